/*
 * Each check reads the system's current state and returns it without asking for anything.
 * Requesting a missing permission is left to the caller.
 */
package cn.com.jalrenia.cartip.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

/**
 * The three permissions the tip service needs: overlay, location and notifications.
 */
public class CheckPermissionUtil {

    public static boolean checkoverlay(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Checks only the fine-location permission, not whether GPS is switched on.
     */
    public static boolean isGps(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
