/*
 * Shows the signed-in account, a Parse object pinned in the local datastore and found again
 * through the object id stored with T.putSP. A sign-in result arrives as a broadcast and passes
 * through findOrCreateAccount, then pinAndStore, then refreshAccount. A VIP purchase changes that
 * same account object, saves it to the server and goes through pinAndStore again. refreshAccount
 * is the only method that fills the views and the account field, and buyVip needs that field.
 * Toasts and T calls go through the static self.
 */
package cn.com.jalrenia.cartip.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.jalrenia.cartip.ApiCompat;
import cn.com.jalrenia.cartip.R;
import cn.com.jalrenia.cartip.util.Constant;
import cn.com.jalrenia.cartip.util.StatusBarUtils;
import cn.com.jalrenia.cartip.util.T;

import com.bumptech.glide.Glide;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.standin.billing.Billing;
import com.standin.signin.SignIn;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Date;

/**
 * Account screen: signs the user in, finds or creates the account on the Parse server, shows it
 * with its level, and buys VIP through the billing service.
 */
public class AccountCenter extends AppCompatActivity {
    /**
     * 365 days in milliseconds is 31,536,000,000, which does not fit in an int. The L on the first
     * factor makes the whole product long.
     */
    static final long YEAR_MS = 365L * 24 * 3600 * 1000;

    /**
     * Set in onCreate. The lambdas and listeners use it as their context.
     */
    public static AccountCenter self;

    CircleImageView account_info_head;
    TextView account_info_detail_nickname;
    TextView account_info_detail_vip;
    TextView account_info_detail_expire;
    LinearLayout account_info_detail_ll;
    RelativeLayout account_info_login_rl;
    RelativeLayout account_vip_pay_rl;
    /**
     * The account as last loaded from the local datastore. It is null while signed out or before
     * the first load finishes, and buyVip refuses to go on without it.
     */
    ParseObject account;

    /**
     * Receives the open id and nickname carried by the sign-in broadcast while the activity is
     * registered.
     */
    BroadcastReceiver signInReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            findOrCreateAccount(intent.getStringExtra(SignIn.EXTRA_OPEN_ID), intent.getStringExtra(SignIn.EXTRA_NICKNAME));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_center);
        self = this;
        StatusBarUtils.setStatusBarColor(getWindow(), getColor(R.color.bg));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        account_info_head = findViewById(R.id.account_info_head);
        account_info_detail_nickname = findViewById(R.id.account_info_detail_nickname);
        account_info_detail_vip = findViewById(R.id.account_info_detail_vip);
        account_info_detail_expire = findViewById(R.id.account_info_detail_expire);
        account_info_detail_ll = findViewById(R.id.account_info_detail_ll);
        account_info_login_rl = findViewById(R.id.account_info_login_rl);
        account_vip_pay_rl = findViewById(R.id.account_vip_pay_rl);

        // Sign-in finishes asynchronously and its result comes back through signInReceiver.
        account_info_login_rl.setOnClickListener(v -> SignIn.signIn(self));
        account_vip_pay_rl.setOnClickListener(v -> buyVip());

        // Not exported, so only broadcasts sent from inside the app reach it. refreshAccount runs
        // last because it touches the views bound above.
        ApiCompat.registerReceiver(this, signInReceiver, new IntentFilter(SignIn.ACTION_SIGNED_IN), Context.RECEIVER_NOT_EXPORTED);
        refreshAccount();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so no broadcast reaches a destroyed activity.
        unregisterReceiver(signInReceiver);
        super.onDestroy();
    }

    /**
     * Looks the user up by openid and uses the first match. A missing record (OBJECT_NOT_FOUND)
     * creates one with an empty head, status 0 and vip 0, and saves it before pinning. Any other
     * query error, or a failed save, only shows the failure toast.
     */
    public void findOrCreateAccount(String openId, String nickname) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery(Constant.PARSE_SERVER_DB);
        query.whereEqualTo("openid", openId);
        query.getFirstInBackground((found, e) -> {
            if (e == null) {
                pinAndStore(found);
            } else if (e.getCode() == ParseException.OBJECT_NOT_FOUND) {
                ParseObject created = new ParseObject(Constant.PARSE_SERVER_DB);
                created.put("openid", openId);
                created.put("nickname", nickname);
                created.put("head", "");
                created.put("status", 0);
                created.put("vip", 0);
                created.saveInBackground(e2 -> {
                    if (e2 == null) {
                        pinAndStore(created);
                    } else {
                        Toast.makeText(self, "登录失败", Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                Toast.makeText(self, "登录失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The object is pinned before its id is stored, because refreshAccount reads the account only
     * from the local datastore. If pinning fails, no id is stored and the toast reports it.
     */
    void pinAndStore(ParseObject found) {
        found.pinInBackground(e -> {
            if (e == null) {
                T.putSP(self, "ACCOUNT_ID", "account_id", found.getObjectId());
                refreshAccount();
            } else {
                Toast.makeText(self, "用户信息储存失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void refreshAccount() {
        String account_id = T.getSP(self, "ACCOUNT_ID", "account_id", "");
        // A blank id shows the sign-in row and the default head, and drops any loaded account.
        if (T.isBlank(account_id)) {
            account = null;
            account_info_login_rl.setVisibility(View.VISIBLE);
            account_info_detail_ll.setVisibility(View.GONE);
            account_info_head.setImageResource(R.drawable.icon_account_head);
            return;
        }
        ParseQuery<ParseObject> query = ParseQuery.getQuery(Constant.PARSE_SERVER_DB);
        // Only the pinned copy is read, not the server, so the screen shows what pinAndStore last
        // saved.
        query.fromLocalDatastore();
        query.getInBackground(account_id, (found, e) -> {
            // On an error the screen keeps whatever it showed before.
            if (e != null) {
                return;
            }
            account = found;
            account_info_login_rl.setVisibility(View.GONE);
            account_info_detail_ll.setVisibility(View.VISIBLE);
            account_info_detail_nickname.setText(found.getString("nickname"));
            String head = found.getString("head");
            if (T.isBlank(head)) {
                account_info_head.setImageResource(R.drawable.icon_account_head);
            } else if (!isDestroyed()) {
                Glide.with(getApplicationContext()).asBitmap().load(head).into(account_info_head);
            }
            int vip = found.getInt("vip");
            Date expireAt = found.getDate("expireAt");
            // vip 1 shows the paid level with its expiry date only while the T.dateDiff check
            // against now holds. vip 2 has no expiry. Every other case, including a vip 1 that
            // fails the check, shows the ordinary level.
            if (vip == 1 && T.dateDiff(new Date(), expireAt, Calendar.SECOND) >= 0) {
                account_info_detail_vip.setText("高级");
                account_info_detail_expire.setText(android.text.format.DateFormat.format("yyyy-MM-dd", expireAt));
            } else if (vip == 2) {
                account_info_detail_vip.setText("永久");
                account_info_detail_expire.setText("");
            } else {
                account_info_detail_vip.setText("普通");
                account_info_detail_expire.setText("");
            }
        });
    }

    public void buyVip() {
        if (account == null) {
            Toast.makeText(self, "请先登录", Toast.LENGTH_LONG).show();
            return;
        }
        // The product bought is whatever T.getSP returns for MONEY_SERVER_ID. The payment outcome
        // comes back as a boolean.
        String product = T.getSP(self, "MONEY_SERVER_ID", "money_server_id", "");
        Billing.pay(self, product, paid -> {
            if (!paid) {
                Toast.makeText(self, "支付未完成，未开通会员", Toast.LENGTH_LONG).show();
                return;
            }
            // Expiry is set one year from now, not from any earlier expireAt. A successful save
            // re-pins and refreshes the screen; a failed save shows nothing.
            account.put("vip", 1);
            account.put("expireAt", new Date(System.currentTimeMillis() + YEAR_MS));
            account.saveInBackground(e -> {
                if (e == null) {
                    pinAndStore(account);
                }
            });
        });
    }
}
