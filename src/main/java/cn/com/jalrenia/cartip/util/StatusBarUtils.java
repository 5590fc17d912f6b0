/*
 * Adjusts the system bars of an activity's window: one call paints the status bar a solid colour,
 * and the other hides it for full-screen display.
 */
package cn.com.jalrenia.cartip.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and full-screen mode for the activities.
 */
public class StatusBarUtils {

    public static void setStatusBarColor(Window window, int color) {
        // Translucent status must be cleared and system-bar backgrounds enabled, or the colour set
        // next is not drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void fullScreen(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
