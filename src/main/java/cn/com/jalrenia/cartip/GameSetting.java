/*
 * Settings menu whose rows each open another screen: four rows open GameSettingDetail with a
 * "title" and an "html" extra, and the feedback row opens Feedback. The device language and
 * country are read once in onCreate and captured by the click listeners, which choose among three
 * localized HTML constants. The about-us HTML is built once from the package label and version
 * name, a channel value from T and three string resources, then handed to its listener as a final
 * copy. The back key closes the screen.
 */
package cn.com.jalrenia.cartip;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.jalrenia.cartip.util.Constant;
import cn.com.jalrenia.cartip.util.StatusBarUtils;
import cn.com.jalrenia.cartip.util.T;

import java.util.Locale;

public class GameSetting extends Activity {

    public static GameSetting self;
    static App app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_setting);
        self = this;
        app = (App) getApplication();
        StatusBarUtils.setStatusBarColor(getWindow(), getColor(R.color.bg));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // 获得当前手机的语言和国家
        Locale locale = self.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();

        RelativeLayout setting_yonghuxieyi =GameSetting.this.findViewById(R.id.setting_yonghuxieyi);
        setting_yonghuxieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(self, GameSettingDetail.class);
                // GameSettingDetail reads these exact extra keys, "title" and "html", so renaming
                // them here breaks that screen.
                intent.putExtra("title", getString(R.string.yonghuxieyi));
                // Selection rule used by every localized row: language "zh" with country "CN"
                // picks the _cn text, "zh" with any other country (for example "TW" or "HK") picks
                // the _tw text, and every other language, such as "en" with "US", picks the
                // unsuffixed text.
                if (language.equals("zh")) {
                    if (country.equals("CN")) {
                        intent.putExtra("html", Constant.yonghuxieyi_cn);
                    } else {
                        intent.putExtra("html", Constant.yonghuxieyi_tw);
                    }
                } else {
                    intent.putExtra("html", Constant.yonghuxieyi);
                }
                GameSetting.this.startActivity(intent);
            }
        });

        RelativeLayout setting_yingsi = GameSetting.this.findViewById(R.id.setting_yingsi);
        setting_yingsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(self, GameSettingDetail.class);
                intent.putExtra("title", getString(R.string.yinsi));
                if (language.equals("zh")) {
                    if (country.equals("CN")) {
                        intent.putExtra("html", Constant.yinsi_cn);
                    } else {
                        intent.putExtra("html", Constant.yinsi_tw);
                    }
                } else {
                    intent.putExtra("html", Constant.yinsi);
                }
                GameSetting.this.startActivity(intent);
            }
        });

        RelativeLayout setting_feedback = GameSetting.this.findViewById(R.id.setting_feedback);
        setting_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Feedback gets no extras; it builds its content from its own input fields.
                intent.setClass(self, Feedback.class);
                GameSetting.this.startActivity(intent);
            }
        });

        String app_name = "";
        String versionName = "";
        // The label comes from applicationInfo.labelRes, a resource id resolved through
        // getResources; if the package lookup throws, both values keep their initial values and
        // the about text is still built, only without name and version.
        try {
            versionName = self.getPackageManager().getPackageInfo(self.getPackageName(), 0).versionName;
            int labelRid = self.getPackageManager().getPackageInfo(self.getPackageName(), 0).applicationInfo.labelRes;
            app_name = self.getResources().getString(labelRid);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Example: for label N and version name V the text is a line break, a level-four heading
        // N, then "V" followed by V, a space and the channel, then the company, email and address
        // strings separated by <br>.
        String html = "<br>" +
                "<h4>" + app_name + "</h4>" +
                "V" + versionName +
                " " + T.getChannel(self) + "<br>";

        html += getString(R.string.aboutus_company) + "<br>";
        html += getString(R.string.aboutus_email) + "<br>";
        html += getString(R.string.aboutus_address);

        // Copied into a final local so the anonymous listener can capture it; html itself is
        // reassigned above and so cannot be captured.
        final String aboutus = html;

        RelativeLayout setting_about = GameSetting.this.findViewById(R.id.setting_about);
        setting_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(self, GameSettingDetail.class);
                intent.putExtra("title", getString(R.string.aboutus));
                intent.putExtra("html", aboutus);
                GameSetting.this.startActivity(intent);
            }
        });

        // The personal-information and SDK lists follow the same zh/CN, zh/other, default rule as
        // the agreement and privacy rows.
        RelativeLayout setting_list_personal_info = GameSetting.this.findViewById(R.id.setting_list_personal_info);
        setting_list_personal_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(self, GameSettingDetail.class);
                intent.putExtra("title", getString(R.string.list_personal_info));
                if (language.equals("zh")) {
                    if (country.equals("CN")) {
                        intent.putExtra("html", Constant.list_personal_info_cn);
                    } else {
                        intent.putExtra("html", Constant.list_personal_info_tw);
                    }
                } else {
                    intent.putExtra("html", Constant.list_personal_info);
                }
                GameSetting.this.startActivity(intent);
            }
        });

        RelativeLayout setting_list_sdk_info = GameSetting.this.findViewById(R.id.setting_list_sdk_info);
        setting_list_sdk_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(self, GameSettingDetail.class);
                intent.putExtra("title", getString(R.string.list_sdk_info));
                if (language.equals("zh")) {
                    if (country.equals("CN")) {
                        intent.putExtra("html", Constant.list_sdk_info_cn);
                    } else {
                        intent.putExtra("html", Constant.list_sdk_info_tw);
                    }
                } else {
                    intent.putExtra("html", Constant.list_sdk_info);
                }
                GameSetting.this.startActivity(intent);
            }
        });


    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    // 按返回键关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key-down by finishing and returning true; other keys and actions go to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
