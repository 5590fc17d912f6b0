/*
 * Checks where each GameSetting row leads: the legal-text rows start an activity whose html extra
 * is the locale's text, the feedback row starts Feedback, and the about row builds its HTML from
 * the app name, version and contact email.
 */
package cn.com.jalrenia.cartip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.com.jalrenia.cartip.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GameSettingTest {

    /**
     * Reaches GameSetting the way a user would. It clicks Home's static home_setting view, replays
     * the started intent into a new GameSetting, clicks the given row and returns the intent that
     * row started.
     */
    static Intent open(int row) {
        Robolectric.buildActivity(Home.class).setup().get();
        Home.home_setting.performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GameSetting setting = Robolectric.buildActivity(GameSetting.class, settings).setup().get();
        setting.findViewById(row).performClick();
        return shadowOf(setting).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheDefaultTextsAboutAndFeedback() {
        assertEquals(Constant.yonghuxieyi, open(R.id.setting_yonghuxieyi).getStringExtra("html"));
        assertEquals(Constant.yinsi, open(R.id.setting_yingsi).getStringExtra("html"));
        assertEquals(Constant.list_personal_info, open(R.id.setting_list_personal_info).getStringExtra("html"));
        assertEquals(Constant.list_sdk_info, open(R.id.setting_list_sdk_info).getStringExtra("html"));
        assertEquals(Feedback.class.getName(), open(R.id.setting_feedback).getComponent().getClassName());

        String about = open(R.id.setting_about).getStringExtra("html");
        String name = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        // The about text opens with the app name in an h4 heading, followed by V1.0 default and a
        // line break.
        assertTrue(about, about.startsWith("<br><h4>" + name + "</h4>V1.0 default<br>"));
        assertTrue(about.contains(RuntimeEnvironment.getApplication().getString(R.string.aboutus_email)));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chinaGetsTheSimplifiedTexts() {
        // zh-rCN resources select the _cn constants.
        assertEquals(Constant.list_personal_info_cn, open(R.id.setting_list_personal_info).getStringExtra("html"));
        assertEquals(Constant.list_sdk_info_cn, open(R.id.setting_list_sdk_info).getStringExtra("html"));
    }

    @Test
    @Config(qualifiers = "zh-rHK")
    public void otherChineseGetsTheTraditionalTexts() {
        // zh-rHK is Chinese but not mainland, so it gets the _tw constants.
        assertEquals(Constant.yonghuxieyi_tw, open(R.id.setting_yonghuxieyi).getStringExtra("html"));
        assertEquals(Constant.list_sdk_info_tw, open(R.id.setting_list_sdk_info).getStringExtra("html"));
    }
}
