/*
 * Full-screen help page that loads the URL from the "help_url" extra into a WebView, with
 * JavaScript, DOM storage and geolocation on and file access off. A WebViewClient keeps every
 * followed link inside this WebView, and a WebChromeClient drives a 0-100 progress bar that hides
 * once loading reaches 100. The back key steps back through the WebView history and finishes the
 * activity only when there is nothing to go back to.
 */
package cn.com.jalrenia.cartip;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.com.jalrenia.cartip.util.StatusBarUtils;

public class Help extends Activity {

    static Context self;
    static App app;

    WebView help_webview;
    ProgressBar help_progressBar;
    String help_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        self = this;
        app = (App) getApplication();
        StatusBarUtils.fullScreen((Activity) self);

        if (getIntent() != null) {
            help_url = getIntent().getStringExtra("help_url");
            initView();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void initView() {

        help_webview = this.findViewById(R.id.help_webview);
        help_progressBar = findViewById(R.id.help_progressBar);
        // setMax(100) matches the 0-100 scale WebChromeClient reports in onProgressChanged, so
        // progress values can be passed straight through.
        help_progressBar.setMax(100); // 设置最高100


        int colorWhite = self.getColor(R.color.white);
        int colorPrimary = self.getColor(R.color.colorPrimary);
        // The unfilled track is tinted white and the filled part colorPrimary, both through
        // single-color ColorStateLists.
        help_progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(colorWhite));
        help_progressBar.setProgressTintList(ColorStateList.valueOf(colorPrimary));

        WebSettings help_wSet = help_webview.getSettings();
        help_wSet.setAllowFileAccess(false); // 不允许访问本地文件（android_asset 资源仍可加载）
        help_wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 设置布局算法
        help_wSet.setSupportZoom(true); //是否支持变焦，
        help_wSet.setDisplayZoomControls(false);
        help_wSet.setBuiltInZoomControls(false);   // 是否使用内置的缩放机制，
        help_wSet.setUseWideViewPort(true); // 支持 viewport
        help_wSet.setSupportMultipleWindows(false); // 多窗口
        help_wSet.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        help_wSet.setJavaScriptEnabled(true); // 支持JavaScript脚本
        help_wSet.setGeolocationEnabled(true); // 设置可以访问地理位置

        help_webview.setWebViewClient(new WebViewClient() {

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                view.loadUrl(url);
                return true;
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        help_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Example: at 40 the bar is shown with 40 of 100 filled; at 100 it is hidden, and
                // it reappears if a later page load reports a lower value.
                if (progress == 100) {
                    help_progressBar.setVisibility(View.GONE);
                } else {
                    help_progressBar.setVisibility(View.VISIBLE);
                    help_progressBar.setProgress(progress);
                }
            }
        });
        help_webview.loadUrl(help_url);

    }

    // 按返回键时先在网页中后退，无法后退则关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // canGoBack decides the outcome: with earlier pages in history only the page changes,
            // otherwise the activity closes; either way returning true consumes the key.
            if (help_webview.canGoBack()) {
                help_webview.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
