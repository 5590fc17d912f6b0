/*
 * Shows the launch screen: it sets a transparent status bar that content draws under and plays a
 * zoom animation on the background. On a first run it holds the app behind a privacy-consent
 * dialog whose two inline links open agreement pages chosen by locale. Once consent is given or
 * was recorded earlier, getServerIsAd starts a worker thread that picks a config URL by channel
 * and writes an ad flag from the reply. It then posts message 0 to the handler, which calls
 * howToShowSplash and then jump to open Home and finish. Declining the dialog finishes the
 * activity without opening Home.
 */
package cn.com.jalrenia.cartip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.carbs.android.library.MDDialog;
import cn.com.jalrenia.cartip.util.Constant;
import cn.com.jalrenia.cartip.util.FindYouHttpPost;
import cn.com.jalrenia.cartip.util.T;

import java.util.Locale;

import org.json.JSONObject;

public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity";
    private RelativeLayout container;
    static App app;
    /**
     * Set in onCreate; the worker thread in getServerIsAd reads self for the package manager and
     * for T.putSP.
     */
    static Context self;
    /**
     * Set by each onResume and cleared by each onPause, so the jump inside onResume runs only when
     * onResume fires twice with no onPause between.
     */
    boolean isGoToHome = false;

    /**
     * Created with the activity on the main thread, so handleMessage runs there; message 0 signals
     * that the ad config step is over, successful or not, and leads to jump through
     * howToShowSplash.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                howToShowSplash();
            }
            super.handleMessage(msg);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        self = this;
        app = (App) getApplication();

        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both
        // needed for setStatusBarColor to take effect; the layout flags let the splash draw under
        // the transparent status bar while keeping insets stable.
        Window window = getWindow();
        window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);


        initYingSiDialog(self);

        ImageView splash_bg = findViewById(R.id.splash_bg);
        Animation animationSet = AnimationUtils.loadAnimation(this, R.anim.zoon_in);
        splash_bg.startAnimation(animationSet);
    }

    public void initView() {
        container = this.findViewById(R.id.splash_container);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isGoToHome) {
            jump();
        }
        isGoToHome = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isGoToHome = false;
    }

    /**
     * Finishing after starting Home keeps the splash out of the back stack.
     */
    private void jump() {
        Intent i = new Intent(this, Home.class);
        startActivity(i);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    /**
     * Entered only after consent, either from the dialog's agree handler or directly when consent
     * was already recorded; App.appInit and initView run on the calling thread before the request
     * thread starts.
     */
    public void getServerIsAd() {
        App.appInit(self);

        initView();

        // 按渠道向服务器查询广告开关，结果存入 SP 后进入首页
        new Thread() {
            @Override
            public void run() {
                boolean is_ad = false;
                try {
                    PackageInfo packageInfo = self.getPackageManager().getPackageInfo(self.getPackageName(), 0);
                    int versionCode = packageInfo.versionCode;

                    int noadvalue = 0;
                    String channelId = "";
                    // A missing meta-data bundle throws here and leaves channelId empty, so the
                    // default URL is used; if the bundle lacks the key, channelId becomes null and
                    // the first equals below throws into the outer catch, so no request is made
                    // and the flow still reaches message 0.
                    try {
                        channelId = self.getPackageManager().getApplicationInfo(getPackageName(),
                                PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Five channel names each select their own config URL; any other value,
                    // including the empty default, keeps Constant.APP_SERVER_URL.
                    String URL = Constant.APP_SERVER_URL;
                    if (channelId.equals("oppo")) {
                        URL = Constant.APP_SERVER_URL_OPPO;
                    } else if (channelId.equals("vivo")) {
                        URL = Constant.APP_SERVER_URL_VIVO;
                    } else if (channelId.equals("huawei")) {
                        URL = Constant.APP_SERVER_URL_HUAWEI;
                    } else if (channelId.equals("xiaomi")) {
                        URL = Constant.APP_SERVER_URL_XIAOMI;
                    } else if (channelId.equals("honor")) {
                        URL = Constant.APP_SERVER_URL_HONOR;
                    }
                    JSONObject result_adconfig = FindYouHttpPost.get(URL);
                    // A null reply writes nothing, leaving whatever ad flag was written before.
                    if (result_adconfig != null) {
                        String noadvalue_str = result_adconfig.optString("noadvalue");
                        noadvalue = T.intValue(noadvalue_str, 0);

                        String adConfig = result_adconfig.optString("ad");
                        // A blank ad field also writes nothing. With ad "true", "false" is written
                        // only when this build's versionCode equals noadvalue: versionCode 12 with
                        // noadvalue 12 writes "false", with noadvalue 11 writes "true". Any other
                        // non-blank ad value writes "false".
                        if (!T.isBlank(adConfig)) {
                            is_ad = "true".equals(adConfig);
                            if (is_ad) {
                                if (versionCode == noadvalue) {
                                    T.putSP(self, "AD", "ad", "false");
                                } else {
                                    T.putSP(self, "AD", "ad", "true");
                                }
                            } else {
                                T.putSP(self, "AD", "ad", "false");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Sent after both catches, so every path, including a network or parsing failure,
                // still moves on to Home.
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    public void loadTTSplashAd() {

    }


    public void howToShowSplash() {
        jump();

    }

    public void initYingSiDialog(Context self) {
        String isAgreeYingsi = T.getSP(self, "IS_AGREE_YINGSI", "is_agree_yingsi", "false");
        // Only the exact string "false", which is also the default passed to T.getSP, shows the
        // dialog; any other value goes straight to getServerIsAd.
        if (isAgreeYingsi.equals("false")) {
            // 获取系统locale
            Resources resources = self.getResources();
            Configuration configuration = resources.getConfiguration();
            // Read once here and captured by both link spans: zh with CN picks the _cn page, zh
            // with any other country, such as TW or HK, picks _tw, and every other language picks
            // the base constant.
            Locale locale = configuration.locale;
            String languages = locale.getLanguage();
            String country = locale.getCountry();

            new MDDialog.Builder(self)
                    .setContentView(R.layout.dialog_yingsi)
                    .setContentViewOperator(new MDDialog.ContentViewOperator() {
                        @Override
                        public void operate(Dialog mdDialog, View contentView) {
                            // Not cancelable, so back press or an outside touch cannot close the
                            // dialog and the user must agree or decline.
                            mdDialog.setCancelable(false);

                            //噢，对了，添加隐私协议的链接
                            TextView txt = contentView.findViewById(R.id.dialog_yingsi_txt);
                            // The same content resource is appended here and searched below, so
                            // offsets found in txtya line up with the builder's text.
                            SpannableStringBuilder style = new SpannableStringBuilder();
                            style.append(getString(R.string.yinsi_dialog_content));

                            ClickableSpan clickableSpan = new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    Intent intent = new Intent();
                                    intent.setClass(self, GameSettingDetail.class);
                                    intent.putExtra("title", getString(R.string.yonghuxieyi));
                                    if (languages.equals("zh")) {
                                        if (country.equals("CN")) {
                                            intent.putExtra("html", Constant.yonghuxieyi_cn);
                                        } else {
                                            intent.putExtra("html", Constant.yonghuxieyi_tw);
                                        }
                                    } else {
                                        intent.putExtra("html", Constant.yonghuxieyi);
                                    }
                                    self.startActivity(intent);
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    super.updateDrawState(ds);
                                    // Link text draws in a fixed blue without underline over
                                    // white; the yinsi span below uses the same styling.
                                    ds.setColor(Color.parseColor("#3698fd"));
                                    ds.setUnderlineText(false);
                                    ds.bgColor = Color.parseColor("#FFFFFF");
                                }
                            };

                            ClickableSpan yinsi = new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    Intent intent = new Intent();
                                    intent.setClass(self, GameSettingDetail.class);
                                    intent.putExtra("title", getString(R.string.yinsi));
                                    if (languages.equals("zh")) {
                                        if (country.equals("CN")) {
                                            intent.putExtra("html", Constant.yinsi_cn);
                                        } else {
                                            intent.putExtra("html", Constant.yinsi_tw);
                                        }
                                    } else {
                                        intent.putExtra("html", Constant.yinsi);
                                    }
                                    self.startActivity(intent);
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(Color.parseColor("#3698fd"));
                                    ds.setUnderlineText(false);
                                    ds.bgColor = Color.parseColor("#FFFFFF");
                                }
                            };

                            // Each span covers the first occurrence of its label: a label starting
                            // at index 10 with 4 chars gives a span from 10 to 14, end exclusive.
                            // Both labels must occur in the content string; otherwise indexOf
                            // gives -1 and setSpan throws.
                            String txtya = getString(R.string.yinsi_dialog_content);
                            int indexOfSo = txtya.indexOf(getString(R.string.yonghuxieyi));
                            int indexOfEo = indexOfSo + (getString(R.string.yonghuxieyi)).length();

                            int indexOfSo2 = txtya.indexOf(getString(R.string.yinsi));
                            int indexOfEo2 = indexOfSo2 + (getString(R.string.yinsi)).length();

                            style.setSpan(clickableSpan, indexOfSo, indexOfEo, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            style.setSpan(yinsi, indexOfSo2, indexOfEo2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Without LinkMovementMethod the TextView would not route taps to the
                            // ClickableSpans.
                            txt.setMovementMethod(LinkMovementMethod.getInstance());
                            txt.setText(style);
                        }
                    })
                    .setTitle(getString(R.string.yinsi_dialog_title))
                    .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .setPositiveButton(getString(R.string.agree), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .setPositiveButtonMultiListener(new MDDialog.OnMultiClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View clickedView, View textView2WillDismiss) {
                            // Writes "true" under the same keys checked at the top of this method,
                            // so a later check that reads it back skips the dialog; then starts
                            // the ad config request that ends in jump.
                            dialog.dismiss();
                            T.putSP(self, "IS_AGREE_YINGSI", "is_agree_yingsi", "true");
                            getServerIsAd();
                        }
                    })
                    .setNegativeButtonMultiListener(new MDDialog.OnMultiClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View clickedView, View textView2WillDismiss) {
                            // Finishes the splash without opening Home and without writing
                            // consent, so the check still finds "false" on the next run.
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setWidthMaxDp(600)
                    .setShowTitle(true)
                    .setShowButtons(true)
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            getServerIsAd();
        }
    }

}
