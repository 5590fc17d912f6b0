/*
 * Thin static wrappers, each making one platform call newer than the app's lowest supported API
 * level. Callers keep the SDK_INT check at the call site; Home, for example, calls
 * startForegroundService only on O and later.
 */
package cn.com.jalrenia.cartip;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.GnssStatus;
import android.view.WindowManager;

import cn.com.jalrenia.cartip.account.AccountCenter;
import cn.com.jalrenia.cartip.service.CarTipService;

public final class ApiCompat {

    private ApiCompat() {
    }

    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    static ComponentName startForegroundService(Home context, Intent intent) {
        return context.startForegroundService(intent);
    }

    /**
     * The three registerReceiver overloads differ only in the context type and pass the export
     * flag through unchanged.
     */
    static Intent registerReceiver(Home context, BroadcastReceiver receiver, IntentFilter filter, int exported) {
        return context.registerReceiver(receiver, filter, exported);
    }

    public static Intent registerReceiver(AccountCenter context, BroadcastReceiver receiver, IntentFilter filter, int exported) {
        return context.registerReceiver(receiver, filter, exported);
    }

    public static Intent registerReceiver(CarTipService context, BroadcastReceiver receiver, IntentFilter filter, int exported) {
        return context.registerReceiver(receiver, filter, exported);
    }

    /**
     * Invokes the callback's own onStopped handler directly; it does not unregister the callback
     * from anything.
     */
    public static void stopCallback(GnssStatus.Callback callback) {
        callback.onStopped();
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }
}
