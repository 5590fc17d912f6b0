/*
 * Stateless helpers that wrap Android services: single-key string reads and writes in named
 * private SharedPreferences files, lenient integer parsing, connectivity and running-service
 * checks, the manifest channel, and elapsed time in whole units.
 */
package cn.com.jalrenia.cartip.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Calendar;
import java.util.Date;

/**
 * Small helpers: named SharedPreferences files, number parsing, network, services and dates.
 */
public class T {

    /**
     * Each name is its own preferences file, so a value is only found by reading with the same
     * name and key it was written with, as with IS_VIP/is_vip.
     */
    public static String getSP(Context context, String name, String key, String defValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putSP(Context context, String name, String key, String value) {
        // apply() writes to disk in the background, while the in-memory value is readable at once.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static int intValue(String value, int defValue) {
        // Surrounding spaces are ignored, so " 12 " gives 12. A null, "" or "12a" throws inside
        // the try and yields defValue.
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isServiceRunning(Context context, Class<?> service) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The UMENG_CHANNEL meta-data of the manifest, or "" when it is missing. */
    public static String getChannel(Context context) {
        try {
            String channel = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
            return channel == null ? "" : channel;
        } catch (Exception e) {
            return "";
        }
    }

    /** How many whole units of the Calendar field lie from the first date to the second. */
    public static long dateDiff(Date from, Date to, int field) {
        // The difference is truncated toward zero and is negative when to precedes from. Any field
        // other than SECOND, MINUTE or HOUR_OF_DAY counts days; for example, 5,400,000 ms gives 1
        // with HOUR_OF_DAY and 90 with MINUTE.
        long millis = to.getTime() - from.getTime();
        switch (field) {
            case Calendar.SECOND:
                return millis / 1000;
            case Calendar.MINUTE:
                return millis / 60000;
            case Calendar.HOUR_OF_DAY:
                return millis / 3600000;
            default:
                return millis / 86400000;
        }
    }
}
