/*
 * Robolectric tests of SplashActivity's consent flow. A first launch shows the consent dialog,
 * agreeing stores consent and the server's ad switch before Home opens, cancelling finishes
 * without storing consent, and a stored consent skips the dialog. The dialog's links open
 * GameSettingDetail with the legal text chosen by locale.
 */
package cn.com.jalrenia.cartip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cn.com.jalrenia.cartip.util.Constant;
import cn.com.jalrenia.cartip.util.T;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void agreeSavesConsentFetchesAdSwitchAndOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(cn.carbs.android.library.R.id.btn_yes).performClick();

        Intent[] home = new Intent[1];
        // Home is started asynchronously after agreeing, so the test waits for it; by then AD
        // holds the server's true.
        Wait.until(() -> (home[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Home.class.getName(), home[0].getComponent().getClassName());
        assertEquals("true", T.getSP(app, "IS_AGREE_YINGSI", "is_agree_yingsi", "false"));
        assertEquals("true", T.getSP(app, "AD", "ad", ""));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancelFinishesWithoutSavingConsent() {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(cn.carbs.android.library.R.id.btn_no).performClick();
        // Cancelling finishes the splash and leaves IS_AGREE_YINGSI at its false default.
        assertTrue(splash.isFinishing());
        assertEquals("false", T.getSP(app, "IS_AGREE_YINGSI", "is_agree_yingsi", "false"));
    }

    @Test
    public void laterLaunchSkipsTheDialog() {
        Application app = RuntimeEnvironment.getApplication();
        // With consent already stored, no dialog is built and an activity still starts after the
        // wait.
        T.putSP(app, "IS_AGREE_YINGSI", "is_agree_yingsi", "true");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(null, ShadowDialog.getLatestDialog());
        Wait.until(() -> shadowOf(app).getNextStartedActivity() != null);
    }

    /** Clicks the link of the dialog text that covers the given title. */
    static Intent clickLink(int title) {
        // Builds a fresh splash, so each call has a new dialog to click in. It then returns the
        // intent started by the link.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yingsi_txt);
        Spanned spanned = (Spanned) text.getText();
        // at is the title's offset, and getSpans over its first character finds the ClickableSpan
        // that covers the title.
        int at = spanned.toString().indexOf(splash.getString(title));
        spanned.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(text);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void linksOpenTheTextsInTheDefaultLanguage() {
        Intent agreement = clickLink(R.string.yonghuxieyi);
        // The agreement link opens GameSettingDetail with the default-locale text.
        assertEquals(GameSettingDetail.class.getName(), agreement.getComponent().getClassName());
        assertEquals(Constant.yonghuxieyi, agreement.getStringExtra("html"));
        assertEquals(Constant.yinsi, clickLink(R.string.yinsi).getStringExtra("html"));

        // Feeding the same intent to GameSettingDetail shows the text with the app name in place
        // of the placeholder.
        GameSettingDetail detail = Robolectric.buildActivity(GameSettingDetail.class, agreement).setup().get();
        String shown = ((TextView) detail.findViewById(R.id.yingsi_html)).getText().toString();
        assertTrue(shown.contains(detail.getString(R.string.app_name)));
        assertFalse(shown.contains("$$$$$$$"));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void linksOpenSimplifiedChineseInChina() {
        // zh-rCN resources pick the _cn texts for both links.
        assertEquals(Constant.yonghuxieyi_cn, clickLink(R.string.yonghuxieyi).getStringExtra("html"));
        assertEquals(Constant.yinsi_cn, clickLink(R.string.yinsi).getStringExtra("html"));
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void linksOpenTraditionalChineseElsewhere() {
        // zh-rTW picks the _tw texts for both links.
        assertEquals(Constant.yonghuxieyi_tw, clickLink(R.string.yonghuxieyi).getStringExtra("html"));
        assertEquals(Constant.yinsi_tw, clickLink(R.string.yinsi).getStringExtra("html"));
    }
}
