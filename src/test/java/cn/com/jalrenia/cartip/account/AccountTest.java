/*
 * Robolectric tests of how the app reads its account from a live Parse server, which must be
 * reachable at Constant.PARSE_SERVER_URL. Each test initializes Parse in setUp and resets it in
 * tearDown. Account rows are created over the Parse REST API, as another device would create them,
 * and their ids are stored in the app's preferences. The tests then start Home or AccountCenter,
 * pump the main looper with Wait.until, and check the account label, the saved preferences and the
 * toasts.
 */
package cn.com.jalrenia.cartip.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import cn.com.jalrenia.cartip.App;
import cn.com.jalrenia.cartip.Home;
import cn.com.jalrenia.cartip.R;
import cn.com.jalrenia.cartip.Wait;
import cn.com.jalrenia.cartip.util.Constant;
import cn.com.jalrenia.cartip.util.T;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseReset;
import com.standin.signin.SignIn;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        App.initParseServer(app);
    }

    @After
    public void tearDown() {
        // Undoes this test's initialization, so the next setUp's App.initParseServer takes effect
        // instead of being kept from an earlier test.
        ParseReset.reset();
    }

    /** Creates an account on the Parse server as another device would, and returns its id. */
    static String createOnServer(String fields) throws Exception {
        // Posts to the REST create-object endpoint for the account class, setting only the
        // application id header. A non-2xx reply makes getInputStream throw, which fails the
        // calling test.
        HttpURLConnection c = (HttpURLConnection) new URL(Constant.PARSE_SERVER_URL + "classes/" + Constant.PARSE_SERVER_DB).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("X-Parse-Application-Id", Constant.PARSE_SERVER_APPID);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(fields.getBytes(StandardCharsets.UTF_8));
        }
        // The create reply is a JSON object, and only its objectId is kept.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("objectId");
    }

    /**
     * Builds a Parse Date value from an offset in milliseconds, so 86400000 gives an ISO-8601 UTC
     * instant one day from now and -86400000 one day ago.
     */
    static String date(long fromNow) {
        return "{\"__type\":\"Date\",\"iso\":\"" + java.time.Instant.ofEpochMilli(System.currentTimeMillis() + fromNow) + "\"}";
    }

    String homeLevel(String fields) throws Exception {
        // The id must be stored before Home is set up, because Home reads the signed-in account
        // from this preference.
        T.putSP(app, "ACCOUNT_ID", "account_id", createOnServer(fields));
        Robolectric.buildActivity(Home.class).setup();
        // The level is filled in after Home's background fetch, so the label stays empty until
        // then, and the first non-empty text is what gets returned.
        Wait.until(() -> !Home.self.<android.widget.TextView>findViewById(R.id.main_account_vip).getText().toString().isEmpty());
        return Home.self.<android.widget.TextView>findViewById(R.id.main_account_vip).getText().toString();
    }

    @Test
    public void homeWithoutAccountShowsSignedOutAndOpensAccountCenter() {
        Robolectric.buildActivity(Home.class).setup();
        // With no stored id the label is checked straight after setup, without any wait.
        assertEquals("未登录", Home.self.<android.widget.TextView>findViewById(R.id.main_account_vip).getText().toString());
        Home.self.findViewById(R.id.main_account_rl).performClick();
        assertEquals(AccountCenter.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsTheLevelOfTheServerAccount() throws Exception {
        // The account has vip 2 and no expireAt.
        assertEquals("永久", homeLevel("{\"status\":0,\"vip\":2}"));
        assertEquals("true", T.getSP(app, "IS_VIP", "is_vip", ""));
    }

    @Test
    public void vipUntilExpiryIsAdvancedThenOrdinary() throws Exception {
        // Each homeLevel call creates a new server row, overwrites the stored id and builds a new
        // Home. The first row expires in a day and the second expired a day ago.
        assertEquals("高级", homeLevel("{\"status\":0,\"vip\":1,\"expireAt\":" + date(86400000) + "}"));
        assertEquals("普通", homeLevel("{\"status\":0,\"vip\":1,\"expireAt\":" + date(-86400000) + "}"));
        assertEquals("false", T.getSP(app, "IS_VIP", "is_vip", ""));
    }

    @Test
    public void abnormalStatusLogsOut() throws Exception {
        assertEquals("未登陆", homeLevel("{\"status\":1,\"vip\":2}"));
        // The default "x" is passed so that a returned "" shows the id was stored as empty, not
        // left absent.
        assertEquals("", T.getSP(app, "ACCOUNT_ID", "account_id", "x"));
        assertEquals("当前用户状态异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInCreatesThePlainAccountAndBuyingStaysUnpaid() throws Exception {
        AccountCenter center = Robolectric.buildActivity(AccountCenter.class).setup().get();
        center.findViewById(R.id.account_info_login_rl).performClick();
        Wait.until(() -> center.account != null);
        String id = T.getSP(app, "ACCOUNT_ID", "account_id", "");
        assertEquals(id, center.account.getObjectId());
        assertEquals("普通", center.account_info_detail_vip.getText().toString());
        assertEquals(View.GONE, center.account_info_login_rl.getVisibility());

        ParseObject onServer = ParseQuery.getQuery(Constant.PARSE_SERVER_DB).get(id);
        assertEquals(0, onServer.getInt("status"));
        String openId = onServer.getString("openid");

        center.findViewById(R.id.account_vip_pay_rl).performClick();
        assertEquals("支付未完成，未开通会员", ShadowToast.getTextOfLatestToast());
        onServer.fetch();
        assertEquals(0, onServer.getInt("vip"));

        // The same device signs in again: its account is found, not made twice.
        T.putSP(app, "ACCOUNT_ID", "account_id", "");
        // This is cleared so that the wait below can only pass on the new sign-in's result. SignIn
        // reuses the openid kept in its own preferences, so the server lookup should find the same
        // row.
        center.account = null;
        SignIn.signIn(center);
        Wait.until(() -> center.account != null);
        assertEquals(id, center.account.getObjectId());
        assertFalse(T.isBlank(openId));
    }
}
