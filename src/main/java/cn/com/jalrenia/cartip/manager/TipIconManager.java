/*
 * Wires a tip icon picker built from Home's static views: the home tip icon button opens a bottom
 * panel, while a close button and a post-layout step slide it off-screen. A four-column grid of
 * TipIconAdapter cells records the chosen icon. initTipIconDialog needs Home's static views set
 * and an Activity as context, since it casts it to find the close button. Choosing an icon updates
 * the adapter mark, SPUtil, the home button image and sends a broadcast, in that order.
 */
package cn.com.jalrenia.cartip.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.com.jalrenia.cartip.Home;
import cn.com.jalrenia.cartip.R;
import cn.com.jalrenia.cartip.account.AccountCenter;
import cn.com.jalrenia.cartip.adapter.TipIconAdapter;
import cn.com.jalrenia.cartip.util.Constant;
import cn.com.jalrenia.cartip.util.SPUtil;
import cn.com.jalrenia.cartip.util.T;

public class TipIconManager {

    //初始化方法
    public static void initTipIconDialog(final Context self) {

        Home.home_tip_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact "false" counts as non-member. A stored count of 0 writes 1 and
                // opens, 1 writes 2 and opens, and 2 or more shows the toast, opens AccountCenter
                // and returns without opening the panel.
                if (T.getSP(self, "IS_VIP", "is_vip", "false").equals("false")) {
                    //非会员最多可试用两次
                    int clickTipIconListenerTimt = T.intValue(T.getSP(self, "TIP_ICON_TIME", "TIP_ICON_TIME".toLowerCase(), "0"), 0);
                    if (clickTipIconListenerTimt >= 2) {
                        Toast.makeText(self, R.string.try_over_toast_tip_icon, Toast.LENGTH_LONG).show();

                        Intent intent = new Intent(self, AccountCenter.class);
                        // NEW_TASK lets the activity start from a plain Context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        self.startActivity(intent);

                        return;
                    } else {
                        T.putSP(self, "TIP_ICON_TIME", "TIP_ICON_TIME".toLowerCase(), (clickTipIconListenerTimt + 1) + "");
                    }
                }

                showTipIconDialog(self);
            }
        });

        //关闭按钮
        ((Activity) self).findViewById(R.id.dialog_tip_icon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeTipIconDialog();
            }
        });

        // closeTipIconDialog moves the panel by its height, which is 0 before layout.
        Home.dialog_tip_icon_view.post(new Runnable() {
            @Override
            public void run() {
                //布局完成后先把对话框移出屏幕
                closeTipIconDialog();
            }
        });

        Home.dialog_tip_icon_rcv.setLayoutManager(new GridLayoutManager(self, 4));

        Home.dialog_tip_icon_rcv.setAdapter(new TipIconAdapter(self, SPUtil.getTipIcon(self)) {
            @Override
            public void OnItemClick(int position) {
                String icon = TipIconAdapter.icons[position];
                selectTipIcon(icon);
                SPUtil.setTipIcon(self, icon);

                int iconId = self.getResources().getIdentifier("tip_icon_" + icon, "drawable", self.getPackageName());
                Home.home_tip_icon.setImageResource(iconId);

                Intent intent = new Intent(Constant.BROADCAST_INTNET_TIP_ICON);
                self.sendBroadcast(intent);
            }
        });
    }

    public static void showTipIconDialog(Context context) {
        Home.dialog_tip_icon_view.setVisibility(View.VISIBLE);
        Home.dialog_tip_icon_view.animate().translationY(0);
        Home.dialog_tip_icon_view.setClickable(true);
        Home.dialog_tip_icon_view.setFocusable(true);
    }

    public static void closeTipIconDialog() {
        // Moves the panel down by its own height, so a 600 px tall panel gets translationY 600,
        // leaving it visible but just below its laid-out position; clearing clickable and
        // focusable stops it from taking input there.
        Home.dialog_tip_icon_view.animate().translationY(Home.dialog_tip_icon_view.getHeight());
        Home.dialog_tip_icon_view.setClickable(false);
        Home.dialog_tip_icon_view.setFocusable(false);
    }

    /**
     * Rebinds all cells from the name the adapter already holds, without rereading SPUtil; does
     * nothing before an adapter is set.
     */
    public static void refreshTipIconDialog() {
        TipIconAdapter mCustomAdapter = (TipIconAdapter) Home.dialog_tip_icon_rcv.getAdapter();
        if (mCustomAdapter != null) {
            mCustomAdapter.notifyDataSetChanged();
        }
    }
}
