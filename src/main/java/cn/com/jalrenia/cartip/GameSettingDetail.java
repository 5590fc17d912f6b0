/*
 * Detail screen that shows the "title" and "html" extras sent by GameSetting. The title goes into
 * a header TextView. The HTML has a placeholder token swapped for the app_name string and is then
 * rendered with Html.fromHtml into a second TextView. The back key closes it.
 */
package cn.com.jalrenia.cartip;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.com.jalrenia.cartip.util.StatusBarUtils;

public class GameSettingDetail extends Activity {
    static Activity self;
    static App app;
    String title;
    String html;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_setting_detail);
        self = this;
        app = (App) getApplication();
        StatusBarUtils.setStatusBarColor(getWindow(), getColor(R.color.bg));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // initView needs a non-null "html" extra, because it calls replace on it.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            html = getIntent().getStringExtra("html");
            initView(html);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void initView(String content) {
        TextView setting_title = findViewById(R.id.setting_title);
        setting_title.setText(title);

        // 用应用名替换占位符
        content = content.replace("$$$$$$$", self.getString(R.string.app_name));
        TextView yingsi_html = findViewById(R.id.yingsi_html);
        yingsi_html.setText(Html.fromHtml(content));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // 按返回键关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
