/*
 * Main screen activity: it starts and stops CarTipService only when three permission checks pass,
 * edits tip settings through SPUtil and broadcasts each change, and shows the live status the
 * service broadcasts back. Views and the running instance sit in static fields so the static
 * permission dialogs and checkPermission can reach them, which requires onCreate to have run
 * first. onResume shows the account from the local Parse datastore and then from the server,
 * re-checks permissions and service state, and registers the status receiver that onPause removes.
 * onStart spawns a thread that stores remote config in preferences and may offer an update.
 */
package cn.com.jalrenia.cartip;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.carbs.android.library.MDDialog;
import cn.com.jalrenia.cartip.account.AccountCenter;
import cn.com.jalrenia.cartip.manager.TipIconManager;
import cn.com.jalrenia.cartip.service.CarTipService;
import cn.com.jalrenia.cartip.util.CheckPermissionUtil;
import cn.com.jalrenia.cartip.util.Constant;
import cn.com.jalrenia.cartip.util.FindYouHttpPost;
import cn.com.jalrenia.cartip.util.RomUtil;
import cn.com.jalrenia.cartip.util.SPUtil;
import cn.com.jalrenia.cartip.util.StatusBarUtils;
import cn.com.jalrenia.cartip.util.T;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.SaveCallback;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.flag.BubbleFlag;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import com.skydoves.colorpickerview.listeners.ColorListener;
import com.valdesekamdem.library.mdtoast.MDToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class Home extends AppCompatActivity {

    /**
     * Views are static so the static methods below (checkPermission, checkService and the three
     * permission dialogs) can update them without an instance; each onCreate overwrites them with
     * the newest activity's views.
     */
    public static TextView home_start;
    public static ImageView home_setting;
    public static ImageView home_tip_icon;
    public static ImageView home_color;
    public static ImageView home_toggle_count_reduce;
    public static ImageView home_toggle_size_increase;
    public static RelativeLayout home_start_rl;
    public static LinearLayout home_permission_ll;
    public static LinearLayout home_overlay_ll;
    public static LinearLayout home_gps_ll;
    public static LinearLayout home_notif_ll;
    public static TextView home_data_status_tv;
    public static TextView home_data_speed_tv;
    public static TextView home_data_compass_tv;
    public static TextView home_data_satellite_tv;
    public static TextView home_data_provider_tv;
    public static View dialog_tip_icon_view;
    public static RecyclerView dialog_tip_icon_rcv;
    /**
     * The current Home instance, set in onCreate; the static methods and every listener use it as
     * their Context, so none of them may run before onCreate.
     */
    public static Activity self;

    public static ImageView home_toggle_overlay;
    public static ImageView home_toggle_gps;
    public static ImageView home_toggle_notif;

    /**
     * Results of the last checkPermission call; the start button reads these instead of checking
     * again, so they are only as fresh as the last onResume or permission dialog dismissal.
     */
    public static boolean is_overlay;
    public static boolean is_gps;
    public static boolean is_notif;

    /**
     * Account views are instance fields, filled by initAccount and written by refreshAccount,
     * including from its asynchronous Parse callback.
     */
    CircleImageView main_account_head;
    TextView main_account_vip;
    RelativeLayout main_account_rl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        // Assigned before initView and initClickListener because the listeners and helpers they
        // set up take self as their Context.
        self = this;
        StatusBarUtils.setStatusBarColor(getWindow(), getColor(R.color.bg));
        // 状态栏字体颜色 - 浅色模式
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // initView must precede initClickListener, which dereferences the static views it finds;
        // initAccount must precede the refreshAccount call in onResume.
        initView();
        initAccount();
        initClickListener();
    }

    /**
     * Only looks up views and stores them in the static fields; it sets no listeners or state.
     */
    public void initView() {
        home_start_rl = findViewById(R.id.home_start_rl);
        home_permission_ll = findViewById(R.id.home_permission_ll);
        home_overlay_ll = findViewById(R.id.home_overlay_ll);
        home_gps_ll = findViewById(R.id.home_gps_ll);
        home_notif_ll = findViewById(R.id.home_notif_ll);
        home_setting = findViewById(R.id.home_setting);
        home_toggle_overlay = findViewById(R.id.home_toggle_overlay);
        home_toggle_gps = findViewById(R.id.home_toggle_gps);
        home_toggle_notif = findViewById(R.id.home_toggle_notif);
        home_color = findViewById(R.id.home_color);
        home_tip_icon = findViewById(R.id.home_tip_icon);
        home_toggle_count_reduce = findViewById(R.id.home_toggle_count_reduce);
        home_toggle_size_increase = findViewById(R.id.home_toggle_size_increase);
        home_start = findViewById(R.id.home_start);
        home_data_status_tv = findViewById(R.id.home_data_status_tv);
        home_data_speed_tv = findViewById(R.id.home_data_speed_tv);
        home_data_compass_tv = findViewById(R.id.home_data_compass_tv);
        home_data_satellite_tv = findViewById(R.id.home_data_satellite_tv);
        home_data_provider_tv = findViewById(R.id.home_data_provider_tv);
        dialog_tip_icon_view = findViewById(R.id.dialog_tip_icon_view);
        dialog_tip_icon_rcv = findViewById(R.id.dialog_tip_icon_rcv);
    }

    public void initAccount() {
        main_account_rl = findViewById(R.id.main_account_rl);
        main_account_head = findViewById(R.id.main_account_head);
        main_account_vip = findViewById(R.id.main_account_vip);
    }

    // 维护各控件点击事件
    public void initClickListener() {
        // 设置页面
        home_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(self, GameSetting.class));
            }
        });

        // 开始按钮
        home_start_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting or stopping is allowed only when the overlay, location and notification
                // flags from checkPermission are all true; otherwise the permission panel shakes
                // and an error toast appears.
                if (is_overlay && is_gps && is_notif) {
                    // The same button toggles: a running service is stopped, otherwise it is
                    // started, and the label is set to match.
                    if (T.isServiceRunning(self, CarTipService.class)) {
                        // 停止定位
                        stopService(new Intent(self, CarTipService.class));
                        home_start.setText(R.string.start);
                    } else {
                        // The trial limit applies only when the stored ad flag is "true", the VIP
                        // flag "false" and the force-pay flag "true". With the defaults "true",
                        // "false" and "false", the limit stays off until the update check in
                        // onStart stores a force-pay value.
                        String ad_str = T.getSP(self, "AD", "ad", "true");
                        String isvip_str = T.getSP(self, "IS_VIP", "is_vip", "false");
                        String force_pay_str = T.getSP(self, "IS_FORCE_PAY", "is_force_pay", "false");
                        if (ad_str.equals("true") && isvip_str.equals("false") && force_pay_str.equals("true")) {
                            String time_num = T.getSP(self, "TIP_START_TIME", "TIP_START_TIME".toLowerCase(), "0");
                            int time = T.intValue(time_num, 0);
                            // Each gated start adds one to the stored counter before starting.
                            // With time at 3 the check passes and "4" is written back; on the next
                            // tap time is 4, so the user is sent to AccountCenter and the service
                            // is not started. Nothing here resets the counter.
                            if (time >= 4) {
                                Toast.makeText(self, R.string.try_over_toast_tip_start, Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(self, AccountCenter.class);
                                // The return below keeps the service from starting; the same
                                // AccountCenter hand-off ends every trial-limit branch in this
                                // class.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                self.startActivity(intent);
                                return;
                            } else {
                                T.putSP(self, "TIP_START_TIME", "TIP_START_TIME".toLowerCase(), (time + 1) + "");
                            }
                        }
                        // 启动定位
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // From Android O on, a service started this way must become a
                            // foreground service, so the call goes through ApiCompat; below O
                            // plain startService is used.
                            ApiCompat.startForegroundService(Home.this, new Intent(self, CarTipService.class));
                        } else {
                            startService(new Intent(self, CarTipService.class));
                        }
                        // The label switches at once rather than waiting for the service to
                        // report. The receiver resets it to start on an "exit" status, and
                        // checkService syncs it again on resume.
                        home_start.setText(R.string.stop);
                    }
                } else {
                    YoYo.with(Techniques.Shake)
                            .duration(1000)
                            .playOn(home_permission_ll);
                    MDToast mdToast = MDToast.makeText(self, getString(R.string.permission_error), MDToast.LENGTH_SHORT, 2);
                    mdToast.show();

                }
            }
        });

        // 修改前景色
        home_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The color picker is gated like starting, but without the force-pay condition and
                // with a limit of 2: the third attempt, with time at 2, opens AccountCenter
                // instead.
                String ad_str = T.getSP(self, "AD", "ad", "true");
                String isvip_str = T.getSP(self, "IS_VIP", "is_vip", "false");
                if (ad_str.equals("true") && isvip_str.equals("false")) {
                    String time_num = T.getSP(self, "TIP_COLOR_TIME", "TIP_COLOR_TIME".toLowerCase(), "0");
                    int time = T.intValue(time_num, 0);
                    if (time >= 2) {
                        Toast.makeText(self, R.string.try_over_toast_tip_color, Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(self, AccountCenter.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        self.startActivity(intent);
                        return;
                    } else {
                        T.putSP(self, "TIP_COLOR_TIME", "TIP_COLOR_TIME".toLowerCase(), (time + 1) + "");
                    }
                }
                // setCancelable(false) means the dialog closes only through one of its two
                // buttons.
                ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(self, R.style.Dialog95)
                        .setCancelable(false)
                        .setPositiveButton(R.string.param_color_select, new ColorEnvelopeListener() {
                            @Override
                            public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                                // Both buttons and the live listener below do the same three
                                // things: tint the home icon, store the color through SPUtil, and
                                // broadcast the tip-color action so any receiver can read the
                                // stored value again.
                                home_color.setImageTintList(ColorStateList.valueOf(envelope.getColor()));
                                SPUtil.setTipColor(self, envelope.getColor());
                                Intent intent = new Intent(Constant.BROADCAST_INTNET_TIP_COLOR);
                                self.sendBroadcast(intent);
                            }
                        })
                        .setNegativeButton(R.string.param_color_default, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The negative button resets the color to opaque black rather than
                                // just closing.
                                home_color.setImageTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                                SPUtil.setTipColor(self, Color.parseColor("#000000"));
                                Intent intent = new Intent(Constant.BROADCAST_INTNET_TIP_COLOR);
                                self.sendBroadcast(intent);
                            }
                        });
                // The picker opens on the currently stored color.
                builder.getColorPickerView().setInitialColor(SPUtil.getTipColor(self));
                BubbleFlag bubbleFlag = new BubbleFlag(self);
                builder.getColorPickerView().setFlagView(bubbleFlag);
                // This listener fires as the selection changes, so the color is stored and
                // broadcast continuously while dragging, before any button is pressed.
                builder.getColorPickerView().setColorListener(new ColorListener() {
                    @Override
                    public void onColorSelected(int color, boolean fromUser) {
                        home_color.setImageTintList(ColorStateList.valueOf(color));
                        SPUtil.setTipColor(self, color);
                        Intent intent = new Intent(Constant.BROADCAST_INTNET_TIP_COLOR);
                        self.sendBroadcast(intent);
                    }
                });
                builder.show();
            }
        });

        // 标志图标
        TipIconManager.initTipIconDialog(self);

        // 方位数字显示方法
        home_toggle_count_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning the option off is never gated; only switching it on counts against the
                // trial.
                if (SPUtil.getTipCountReduce(self)) {
                    home_toggle_count_reduce.setImageResource(R.drawable.off_button);
                    SPUtil.setTipCountReduce(self, false);
                } else {
                    String ad_str = T.getSP(self, "AD", "ad", "true");
                    String isvip_str = T.getSP(self, "IS_VIP", "is_vip", "false");
                    if (ad_str.equals("true") && isvip_str.equals("false")) {
                        String time_num = T.getSP(self, "TIP_COUNT_TIME", "TIP_COUNT_TIME".toLowerCase(), "0");
                        int time = T.intValue(time_num, 0);
                        // Here the limit is 1: the first enable, with time 0, stores "1" and
                        // succeeds. Any later enable opens AccountCenter and returns before the
                        // broadcast below.
                        if (time >= 1) {
                            Toast.makeText(self, R.string.try_over_toast_tip_count, Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(self, AccountCenter.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            self.startActivity(intent);
                            return;
                        } else {
                            T.putSP(self, "TIP_COUNT_TIME", "TIP_COUNT_TIME".toLowerCase(), (time + 1) + "");
                        }
                    }
                    home_toggle_count_reduce.setImageResource(R.drawable.on_button);
                    SPUtil.setTipCountReduce(self, true);
                }
                // Sent after both the on and the off branch, so listeners read the setting again
                // either way.
                Intent intent = new Intent(Constant.BROADCAST_INTNET_TIP_COUNT_REDUCE);
                self.sendBroadcast(intent);
            }
        });

        // 方位数字尺寸放大
        home_toggle_size_increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the count-reduce toggle: free to disable, one free enable, then
                // AccountCenter.
                if (SPUtil.getTipSizeIncrease(self)) {
                    home_toggle_size_increase.setImageResource(R.drawable.off_button);
                    SPUtil.setTipSizeIncrease(self, false);
                } else {
                    String ad_str = T.getSP(self, "AD", "ad", "true");
                    String isvip_str = T.getSP(self, "IS_VIP", "is_vip", "false");
                    if (ad_str.equals("true") && isvip_str.equals("false")) {
                        String time_num = T.getSP(self, "TIP_SIZE_TIME", "TIP_SIZE_TIME".toLowerCase(), "0");
                        int time = T.intValue(time_num, 0);
                        if (time >= 1) {
                            Toast.makeText(self, R.string.try_over_toast_tip_size, Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(self, AccountCenter.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            self.startActivity(intent);
                            return;
                        } else {
                            T.putSP(self, "TIP_SIZE_TIME", "TIP_SIZE_TIME".toLowerCase(), (time + 1) + "");
                        }
                    }
                    home_toggle_size_increase.setImageResource(R.drawable.on_button);
                    SPUtil.setTipSizeIncrease(self, true);
                }
                // Reached only when the stored value changed, since the limit branch returns
                // earlier.
                Intent intent = new Intent(Constant.BROADCAST_INTNET_TIP_SIZE_INCREASE);
                self.sendBroadcast(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Local account data is shown first. The server fetch follows and calls refreshAccount
        // again once its copy is pinned locally. checkPermission must run here so the is_ flags
        // are current before any start tap.
        refreshAccount();
        getAccountByObjectIdFromServer();
        checkView();
        checkPermission();
        checkService();
        // Listens for the five kinds of status the service reports; the receiver below maps each
        // one to a text view.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.BROADCAST_INTNET_STATUS);
        filter.addAction(Constant.BROADCAST_INTNET_SPEED);
        filter.addAction(Constant.BROADCAST_INTNET_COMPASS);
        filter.addAction(Constant.BROADCAST_INTNET_PROVIDER);
        filter.addAction(Constant.BROADCAST_INTNET_SATELLITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On TIRAMISU and later the export flag must be given; RECEIVER_NOT_EXPORTED limits
            // the receiver to broadcasts from this app.
            ApiCompat.registerReceiver(this, reciver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(reciver, filter);
        }
    }

    @Override
    protected void onPause() {
        // Unregistering in onPause pairs with registering in onResume, so the receiver is
        // registered once while the activity is in the foreground and display updates stop while
        // it is not.
        if (reciver != null) {
            unregisterReceiver(reciver);
        }
        super.onPause();
    }

    public void getAccountByObjectIdFromServer() {
        // 服务端对象ID
        String account_server_id = T.getSP(self, "ACCOUNT_ID", "account_id", "");
        if (!T.isBlank(account_server_id)) {
            // Fetches the account row by object ID in the background; on an error nothing changes
            // and the locally pinned copy stays in use.
            ParseQuery.getQuery(Constant.PARSE_SERVER_DB).getInBackground(account_server_id, new GetCallback<ParseObject>() {
                @Override
                public void done(ParseObject account, ParseException e) {
                    if (e == null) {
                        // Pinning stores the fresh row in the local datastore, which is where
                        // refreshAccount reads from, so it has to finish before refreshAccount is
                        // called.
                        account.pinInBackground(new SaveCallback() {
                            @Override
                            public void done(ParseException e) {
                                if (e == null) {
                                    // Stores the returned object ID again, then refreshes the
                                    // views from the newly pinned copy.
                                    T.putSP(self, "ACCOUNT_ID", "account_id", account.getObjectId());
                                    refreshAccount();
                                } else {
                                    Toast.makeText(self, "用户信息储存失败", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    public void refreshAccount() {
        // Reads only the local datastore, so it works offline but depends on the row having been
        // pinned earlier, for example by getAccountByObjectIdFromServer.
        String account_id = T.getSP(self, "ACCOUNT_ID", "account_id", "");
        if (T.isBlank(account_id)) {
            main_account_head.setImageResource(R.drawable.icon_account_head);
            main_account_vip.setText("未登录");
            T.putSP(self, "IS_VIP", "is_vip", "true");
        } else {
            ParseQuery<ParseObject> query = ParseQuery.getQuery(Constant.PARSE_SERVER_DB);
            query.fromLocalDatastore();
            query.getInBackground(account_id, new GetCallback<ParseObject>() {
                @Override
                public void done(ParseObject account, ParseException e) {
                    if (e == null) {
                        // A non-zero status logs the user out: the row is unpinned, the stored ID
                        // cleared and the VIP flag set to "false".
                        int status = account.getInt("status");
                        if (status != 0) {
                            main_account_head.setImageResource(R.drawable.icon_account_head);
                            main_account_vip.setText("未登陆");
                            account.unpinInBackground();
                            T.putSP(self, "ACCOUNT_ID", "account_id", "");
                            T.putSP(self, "IS_VIP", "is_vip", "false");
                            Toast.makeText(self, "当前用户状态异常", Toast.LENGTH_LONG).show();
                        } else {
                            String head = account.getString("head");
                            if (T.isBlank(head)) {
                                main_account_head.setImageResource(R.drawable.icon_account_head);
                            } else {
                                // Skips the avatar load when the callback arrives after the
                                // activity was destroyed; Glide is given the application context.
                                if (!self.isDestroyed()) {
                                    Glide.with(Home.this.getApplicationContext())
                                            .asBitmap()
                                            .load(head)
                                            .into(main_account_head);
                                }
                            }
                            // vip 1 is time-limited, vip 2 is permanent, and any other value
                            // counts as ordinary. Each branch also writes the VIP flag that the
                            // trial limits above read.
                            int vip = account.getInt("vip");
                            if (vip == 1) {
                                Date expireAt = account.getDate("expireAt");
                                // The difference between now and expireAt, in seconds, picks the
                                // label: a negative value gives 普通 and "false", zero or more gives
                                // 高级 and "true".
                                long diff = T.dateDiff(new Date(), expireAt, Calendar.SECOND);
                                if (diff < 0) {
                                    main_account_vip.setText("普通");
                                    T.putSP(self, "IS_VIP", "is_vip", "false");
                                } else {
                                    main_account_vip.setText("高级");
                                    T.putSP(self, "IS_VIP", "is_vip", "true");
                                }
                            } else if (vip == 2) {
                                main_account_vip.setText("永久");
                                T.putSP(self, "IS_VIP", "is_vip", "true");
                            } else {
                                main_account_vip.setText("普通");
                                T.putSP(self, "IS_VIP", "is_vip", "false");
                            }
                        }
                    }
                }
            });
        }
        // The listener is set again on every refresh; tapping the account row always opens
        // AccountCenter.
        main_account_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(self, AccountCenter.class);
                self.startActivity(intent);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Explains the overlay permission in a dialog. The empty per-button listeners only supply
     * labels; the multi-click listeners do the work.
     */
    public static void getOverlayPermission(Activity context) {
        String message1 = self.getString(R.string.permission_overlay_msg);
        String[] messages = {message1};
        MDDialog mdDialog = new MDDialog.Builder(self)
                .setContentView(R.layout.dialog_yingsi)
                .setIcon(R.drawable.allert)
                .setMessages(messages)
                .setContentTextSizeDp(16)
                .setTitle(self.getString(R.string.permission_overlay_title))
                .setPositiveButton(self.getString(R.string.allow), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .setNegativeButton(self.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .setPositiveButtonMultiListener(new MDDialog.OnMultiClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View clickedView, View relatedView) {
                        dialog.dismiss();
                        // Checked again at click time, so a user who already has the permission is
                        // not sent to settings.
                        if (!Settings.canDrawOverlays(context.getApplicationContext())) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + self.getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                })
                .setNegativeButtonMultiListener(new MDDialog.OnMultiClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View clickedView, View relatedView) {
                        dialog.dismiss();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Every way of closing the dialog re-runs checkPermission, which resets
                        // the toggle to off if the permission is still missing.
                        checkPermission();
                    }
                })
                .setPrimaryTextColor(self.getColor(R.color.colorPrimary))
                .setWidthMaxDp(600)
                .setShowTitle(true)
                .setShowButtons(true)
                .setCancelable(true)
                .create();
        mdDialog.show();

    }

    /**
     * Same dialog pattern for location; Allow asks the system for fine and coarse location in one
     * request.
     */
    public static void getGpsPermission() {
        String message1 = self.getString(R.string.permission_gps_msg);
        String[] messages = {message1};
        MDDialog mdDialog = new MDDialog.Builder(self)
                .setContentView(R.layout.dialog_yingsi)
                .setIcon(R.drawable.allert)
                .setMessages(messages)
                .setContentTextSizeDp(16)
                .setTitle(self.getString(R.string.permission_gps_title))
                .setPositiveButton(self.getString(R.string.allow), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setNegativeButton(self.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setPositiveButtonMultiListener(new MDDialog.OnMultiClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View clickedView, View relatedView) {
                        dialog.dismiss();
                        // The system permission prompt pauses this activity, so the onResume that
                        // follows runs checkPermission again and picks up the result.
                        ActivityCompat.requestPermissions(self, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 1);
                    }
                })
                .setNegativeButtonMultiListener(new MDDialog.OnMultiClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View clickedView, View relatedView) {
                        dialog.dismiss();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        checkPermission();
                    }
                })
                .setPrimaryTextColor(self.getColor(R.color.colorPrimary))
                .setWidthMaxDp(600)
                .setShowTitle(true)
                .setShowButtons(true)
                .setCancelable(true)
                .create();
        mdDialog.show();
    }

    /**
     * Same dialog pattern for notifications; Allow opens this app's notification settings screen.
     */
    public static void getNotifPermission() {
        String message1 = self.getString(R.string.permission_notif_msg);
        String[] messages = {message1};
        MDDialog mdDialog = new MDDialog.Builder(self)
                .setContentView(R.layout.dialog_yingsi)
                .setIcon(R.drawable.allert)
                .setMessages(messages)
                .setContentTextSizeDp(16)
                .setTitle(self.getString(R.string.permission_notif_title))
                .setPositiveButton(self.getString(R.string.allow), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setNegativeButton(self.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setPositiveButtonMultiListener(new MDDialog.OnMultiClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View clickedView, View relatedView) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        // The package extra tells the settings screen which app's notification
                        // settings to show.
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, self.getPackageName());
                        self.startActivity(intent);
                    }
                })
                .setNegativeButtonMultiListener(new MDDialog.OnMultiClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View clickedView, View relatedView) {
                        dialog.dismiss();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        checkPermission();
                    }
                })
                .setPrimaryTextColor(self.getColor(R.color.colorPrimary))
                .setWidthMaxDp(600)
                .setShowTitle(true)
                .setShowButtons(true)
                .setCancelable(true)
                .create();
        mdDialog.show();
    }

    public void checkView() {
        // Any stored provider other than "gps" is shown as network.
        if (SPUtil.getLocationProvider(self).equals("gps")) {
            home_data_provider_tv.setText(R.string.gps);
        } else {
            home_data_provider_tv.setText(R.string.network);
        }

        home_color.setImageTintList(ColorStateList.valueOf(SPUtil.getTipColor(self)));
        String icon = SPUtil.getTipIcon(self);
        // The drawable is looked up by name, "tip_icon_" plus the stored icon value, so a stored
        // "3" selects tip_icon_3; getIdentifier returns 0 when no such drawable exists.
        int resId = self.getResources().getIdentifier("tip_icon_" + icon, "drawable", self.getPackageName());
        home_tip_icon.setImageResource(resId);

        // Toggle images are synced from storage on each resume so they match changes made
        // elsewhere.
        if (SPUtil.getTipCountReduce(self)) {
            home_toggle_count_reduce.setImageResource(R.drawable.on_button);
        } else {
            home_toggle_count_reduce.setImageResource(R.drawable.off_button);
        }
        if (SPUtil.getTipSizeIncrease(self)) {
            home_toggle_size_increase.setImageResource(R.drawable.on_button);
        } else {
            home_toggle_size_increase.setImageResource(R.drawable.off_button);
        }
    }

    /**
     * Static so the permission dialogs' dismiss listeners can call it. It refreshes the three
     * flags, hides the whole panel when all hold, and otherwise shows only the rows still missing.
     */
    public static void checkPermission() {
        is_overlay = CheckPermissionUtil.checkoverlay(self);
        is_gps = CheckPermissionUtil.isGps(self);
        is_notif = CheckPermissionUtil.checkNotificationEnabled(self);
        if (is_overlay && is_gps && is_notif) {
            home_permission_ll.setVisibility(View.GONE);
        } else {
            home_permission_ll.setVisibility(View.VISIBLE);
            // A missing permission always resets its toggle to off with tag "off"; rows already
            // granted are just hidden and their toggles left as they were.
            if (is_overlay) {
                home_overlay_ll.setVisibility(View.GONE);
            } else {
                home_overlay_ll.setVisibility(View.VISIBLE);
                home_toggle_overlay.setImageResource(R.drawable.off_button);
                home_toggle_overlay.setTag("off");
            }

            if (is_gps) {
                home_gps_ll.setVisibility(View.GONE);
            } else {
                home_gps_ll.setVisibility(View.VISIBLE);
                home_toggle_gps.setImageResource(R.drawable.off_button);
                home_toggle_gps.setTag("off");
            }

            if (is_notif) {
                home_notif_ll.setVisibility(View.GONE);
            } else {
                home_notif_ll.setVisibility(View.VISIBLE);
                home_toggle_notif.setImageResource(R.drawable.off_button);
                home_toggle_notif.setTag("off");
            }
        }

        // The tags hold each toggle's state. Tapping while off switches the image to on and opens
        // the matching explanation dialog, whose dismissal resets the toggle if the permission was
        // not granted. Tapping while on only switches back to off. All three listeners are
        // replaced on each call.
        home_toggle_overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = String.valueOf(home_toggle_overlay.getTag());
                if (T.isBlank(tag) || tag.equals("off")) {
                    home_toggle_overlay.setImageResource(R.drawable.on_button);
                    home_toggle_overlay.setTag("on");
                    getOverlayPermission(self);
                } else {
                    home_toggle_overlay.setImageResource(R.drawable.off_button);
                    home_toggle_overlay.setTag("off");
                }
            }
        });
        home_toggle_gps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = String.valueOf(home_toggle_gps.getTag());
                if (T.isBlank(tag) || tag.equals("off")) {
                    home_toggle_gps.setImageResource(R.drawable.on_button);
                    home_toggle_gps.setTag("on");
                    getGpsPermission();
                } else {
                    home_toggle_gps.setImageResource(R.drawable.off_button);
                    home_toggle_gps.setTag("off");
                }
            }
        });
        home_toggle_notif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = String.valueOf(home_toggle_notif.getTag());
                if (T.isBlank(tag) || tag.equals("off")) {
                    home_toggle_notif.setImageResource(R.drawable.on_button);
                    home_toggle_notif.setTag("on");
                    getNotifPermission();
                } else {
                    home_toggle_notif.setImageResource(R.drawable.off_button);
                    home_toggle_notif.setTag("off");
                }
            }
        });
    }

    /**
     * Sets the start label from whether CarTipService is running, correcting it when the service
     * stopped while the activity was not in the foreground.
     */
    public static void checkService() {
        if (T.isServiceRunning(self, CarTipService.class)) {
            home_start.setText(R.string.stop);
        } else {
            home_start.setText(R.string.start);
        }
    }

    /**
     * Dynamically registered without a handler, so it runs on the main thread and can set the text
     * views directly; a null intent or an unknown action changes nothing.
     */
    BroadcastReceiver reciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent && intent.getAction().equals(Constant.BROADCAST_INTNET_STATUS)) {
                String status = intent.getStringExtra("status");
                // The "exit" status only resets the start label; any other status string is shown
                // as it is.
                if ("exit".equals(status)) {
                    home_start.setText(R.string.start);
                } else {
                    home_data_status_tv.setText(status);
                }
            } else if (null != intent && intent.getAction().equals(Constant.BROADCAST_INTNET_SPEED)) {
                // The integer extras default to 0 when missing, so a speed broadcast without a
                // value shows 0 km/h.
                int speed = intent.getIntExtra("speed", 0);
                home_data_speed_tv.setText(speed + " km/h");
            } else if (null != intent && intent.getAction().equals(Constant.BROADCAST_INTNET_COMPASS)) {
                int compass = intent.getIntExtra("compass", 0);
                home_data_compass_tv.setText(compass + " °");
            } else if (null != intent && intent.getAction().equals(Constant.BROADCAST_INTNET_PROVIDER)) {
                String provider = intent.getStringExtra("provider");
                home_data_provider_tv.setText(provider);
            } else if (null != intent && intent.getAction().equals(Constant.BROADCAST_INTNET_SATELLITE)) {
                int satellite = intent.getIntExtra("usedSatelliteCount", 0);
                // Bands the used-satellite count: 0 is none, up to 10 weak, 11 to 20 medium, above
                // 20 strong; for example 15 reads medium and 21 strong.
                if (satellite == 0) {
                    home_data_satellite_tv.setText(R.string.none);
                } else if (satellite <= 10) {
                    home_data_satellite_tv.setText(R.string.weak);
                } else if (satellite > 10 && satellite <= 20) {
                    home_data_satellite_tv.setText(R.string.medium);
                } else {
                    home_data_satellite_tv.setText(R.string.strong);
                }
            }
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 检查更新
    @Override
    protected void onStart() {
        super.onStart();
        // The update check does network I/O, so it runs on a new thread started on every onStart.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // The installed version code is the baseline for both the ad decision and the
                    // update offer.
                    int lastVersionCode = self.getPackageManager().getPackageInfo(self.getPackageName(), 0).versionCode;
                    String channel = "";
                    try {
                        // The channel comes from application meta-data; if reading it throws,
                        // channel stays empty and the default server URL is used.
                        channel = self.getPackageManager().getApplicationInfo(Home.this.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Each known channel name maps to its own config URL; any other channel uses
                    // APP_SERVER_URL.
                    String app_url = Constant.APP_SERVER_URL;
                    if (channel.equals("oppo")) {
                        app_url = Constant.APP_SERVER_URL_OPPO;
                    } else if (channel.equals("vivo")) {
                        app_url = Constant.APP_SERVER_URL_VIVO;
                    } else if (channel.equals("huawei")) {
                        app_url = Constant.APP_SERVER_URL_HUAWEI;
                    } else if (channel.equals("xiaomi")) {
                        app_url = Constant.APP_SERVER_URL_XIAOMI;
                    } else if (channel.equals("honor")) {
                        app_url = Constant.APP_SERVER_URL_HONOR;
                    }
                    JSONObject json = FindYouHttpPost.get(app_url);
                    // A null result skips every preference update and the update offer. Each field
                    // below is stored only when non-blank, so a missing field keeps the old value.
                    if (json != null) {
                        String web_url = json.optString("channel");
                        if (!T.isBlank(web_url)) {
                            T.putSP(self, "CHANNEL", "channel", web_url);
                        }

                        int no_ad_version = T.intValue(json.optString("noadvalue"), 0);
                        String ad = json.optString("ad");
                        if (!T.isBlank(ad)) {
                            // The ad flag becomes "false" when the server's ad is not "true", or
                            // when it is "true" and the installed code equals noadvalue. If
                            // noadvalue reads as 12, installed code 12 gives "false" and 11 gives
                            // "true".
                            if ("true".equals(ad)) {
                                if (lastVersionCode == no_ad_version) {
                                    T.putSP(self, "AD", "ad", "false");
                                } else {
                                    T.putSP(self, "AD", "ad", "true");
                                }
                            } else {
                                T.putSP(self, "AD", "ad", "false");
                            }
                        }

                        // Only stored here; the start button's trial limit reads the force-pay
                        // flag.
                        String is_force_pay = json.optString("is_force_pay");
                        if (!T.isBlank(is_force_pay)) {
                            T.putSP(self, "IS_FORCE_PAY", "is_force_pay", is_force_pay);
                        }

                        String money_server_id = json.optString("money_server_id");
                        if (!T.isBlank(money_server_id)) {
                            T.putSP(self, "MONEY_SERVER_ID", "money_server_id", money_server_id);
                        }

                        String pid = json.optString("pid");
                        if (!T.isBlank(pid)) {
                            T.putSP(self, "PID", "pid", pid);
                        }

                        String realUpdateCode = json.optString("value");
                        String realUpdateName = json.optString("versionName");
                        int realUpdateCodeInt = T.intValue(realUpdateCode, 0);
                        // The dialog appears only when the server's value is greater than the
                        // installed code, for example 13 against 12; an equal or lower code does
                        // nothing.
                        if (realUpdateCodeInt > lastVersionCode) {
                            // This background thread has no Looper, and the dialog needs one to
                            // handle its events; prepare runs only on this branch, once per new
                            // thread.
                            Looper.prepare();
                            String content = getString(R.string.dialog_msg_updateapp) + getString(R.string.dialog_msg_updateapp_version_name) + realUpdateName;
                            // 要使用Builder.create()
                            MDDialog mdDialog;
                            mdDialog = new MDDialog.Builder(self)
                                    .setContentView(R.layout.dialog_update)
                                    .setTitle(getString(R.string.update_title))
                                    .setIcon(R.mipmap.update)
                                    .setContentViewOperator(new MDDialog.ContentViewOperator() {
                                        @Override
                                        public void operate(Dialog dialog, View contentView) {
                                            TextView textView = contentView.findViewById(R.id.dialog_update_txt);
                                            // content is captured from the enclosing scope, so it
                                            // must stay effectively final.
                                            textView.setText(content);
                                        }
                                    })
                                    .setNegativeButton(getString(R.string.update_webpage), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    })
                                    .setPositiveButton(getString(R.string.update_market), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    })
                                    .setNegativeButtonMultiListener(new MDDialog.OnMultiClickListener() {
                                        @Override
                                        public void onClick(Dialog dialog, View clickedView, View relatedView) {
                                            dialog.dismiss();
                                            // Opens the channel page URL read from the config
                                            // above, captured when the dialog was built.
                                            self.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(web_url)));
                                        }
                                    })
                                    .setPositiveButtonMultiListener(new MDDialog.OnMultiClickListener() {
                                        @Override
                                        public void onClick(Dialog dialog, View clickedView, View relatedView) {
                                            dialog.dismiss();
                                            try {
                                                String marketPackage = "";
                                                // A store package is chosen from the RomUtil checks
                                                // so the market link opens in that store; when none
                                                // matches, the chooser lists every app that handles
                                                // the link.
                                                if (RomUtil.isOppo()) {
                                                    marketPackage = "com.heytap.market";
                                                } else if (RomUtil.isVivo()) {
                                                    marketPackage = "com.bbk.appstore";
                                                } else if (RomUtil.isEmui()) {
                                                    marketPackage = "com.huawei.appmarket";
                                                } else if (RomUtil.isMiui()) {
                                                    marketPackage = "com.xiaomi.market";
                                                }
                                                Intent intent = new Intent();
                                                intent.setAction("android.intent.action.VIEW");
                                                // NO_USER_ACTION stops this launch from triggering
                                                // Home's onUserLeaveHint.
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                                if (!TextUtils.isEmpty(marketPackage))
                                                    intent.setPackage(marketPackage);
                                                // The market URI names this app's own package, so
                                                // the store opens on this app's listing.
                                                intent.setData(Uri.parse("market://details?id=" + self.getPackageName()));
                                                // A chooser is shown instead of the bare intent; if
                                                // starting it throws, a toast shows the
                                                // install-market message.
                                                Intent destIntent = Intent.createChooser(intent, self.getString(R.string.dialog_msg_download_market));
                                                self.startActivity(destIntent);
                                            } catch (Exception e) {
                                                Toast.makeText(self, R.string.dialog_msg_installmarket, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    })
                                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialogInterface) {
                                            // Ends Looper.loop() below, so this thread ends with the dialog.
                                            Looper.myLooper().quitSafely();
                                        }
                                    })
                                    .setPrimaryTextColor(self.getColor(R.color.colorPrimary))
                                    .setWidthMaxDp(600)
                                    .setShowTitle(true)
                                    .setShowButtons(true)
                                    .create();
                            mdDialog.show();
                            Looper.loop();
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // Only NameNotFoundException is caught at this level, and it ends the thread
                    // without a dialog.
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

}
