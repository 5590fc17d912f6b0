package cn.com.jalrenia.cartip.util;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ADTest {

    @Test
    public void publicCallsRunWithAdsOnOffAndForVip() {
        Application app = RuntimeEnvironment.getApplication();
        String[][] states = {{"true", "false"}, {"false", "false"}, {"true", "true"}};
        for (String[] state : states) {
            T.putSP(app, "AD", "ad", state[0]);
            T.putSP(app, "IS_VIP", "is_vip", state[1]);
            AD.genAD(app);
            AD.loadFullVideoAd(app);
            AD.showFullVideoAd(app);
            AD.loadRewardVideo(app);
            AD.showRewardVideo(app);
        }
        assertFalse(AD.fullVideoIsLoad || AD.rewardVideoIsLoad);
    }
}
