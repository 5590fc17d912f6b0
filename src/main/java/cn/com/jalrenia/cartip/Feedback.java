/*
 * Feedback screen that reads a message and a phone number and, when the commit button is pressed,
 * runs three checks in order: network available, message not blank, phone not blank. The first
 * failing check writes its own string into the error TextView and stops. Only when all three pass
 * does that same TextView show the success string. The back key closes the screen.
 */
package cn.com.jalrenia.cartip;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalrenia.cartip.util.StatusBarUtils;
import cn.com.jalrenia.cartip.util.T;

public class Feedback extends Activity {

    static Activity self;
    static App app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        // The click listener below reads this static for the network check, so it must be assigned
        // before any click can happen.
        self = this;
        app = (App) getApplication();
        StatusBarUtils.setStatusBarColor(getWindow(), getColor(R.color.bg));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // 必传入数据
        EditText content = this.findViewById(R.id.feedback_content);
        EditText phone = this.findViewById(R.id.feedback_phone);
        TextView error = this.findViewById(R.id.feedback_error);
        //提交意见
        Button feedback_commit = this.findViewById(R.id.feedback_commit);
        feedback_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contentStr = content.getText().toString();
                String phoneStr = phone.getText().toString();
                // Network is checked before the fields, so with no connection and an empty message
                // the user sees the network error, not the empty-content one.
                if (!T.isNetworkAvailable(self)) {
                    error.setText(R.string.feedback_newwork_error);
                    return;
                }
                if (T.isBlank(contentStr)) {
                    error.setText(R.string.feedback_content_null);
                    return;
                }
                if (T.isBlank(phoneStr)) {
                    error.setText(R.string.feedback_phone_null);
                    return;
                }
                error.setText(R.string.feedback_submit_success);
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
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
