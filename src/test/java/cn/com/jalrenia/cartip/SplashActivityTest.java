package cn.com.jalrenia.cartip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import cn.com.jalrenia.cartip.util.T;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        Wait.until(() -> (home[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Home.class.getName(), home[0].getComponent().getClassName());
        assertEquals("true", T.getSP(app, "IS_AGREE_YINGSI", "is_agree_yingsi", "false"));
        assertEquals("true", T.getSP(app, "AD", "ad", ""));
        assertTrue(splash.isFinishing());
    }
}
