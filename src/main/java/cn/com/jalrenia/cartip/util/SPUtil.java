/*
 * Wraps the app's default SharedPreferences with typed getters and setters for a location source,
 * a tip colour, a tip icon and two on/off tip switches. Each setter writes with apply(), which
 * updates the in-memory values at once and persists to disk asynchronously, so a getter called
 * afterwards in the same process already sees the new value. Each getter supplies its own default
 * when the key is absent.
 */
package cn.com.jalrenia.cartip.util;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;

public class SPUtil {
    public static final String LOCATION_PROVIDER = "LOCATION_PROVIDER";// 定位源
    public static final String TIP_COLOR = "TIP_COLOR";// TIP 颜色
    public static final String TIP_ICON = "TIP_ICON";// TIP 图案
    public static final String TIP_COUNT_REDUCE = "TIP_COUNT_REDUCE";// 是否自动递减TIP数值
    public static final String TIP_SIZE_INCREASE = "TIP_SIZE_INCREASE";// 是否自动逐渐增大TIP的比例

    // 定位源
    public static String getLocationProvider(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getString(LOCATION_PROVIDER,"gps");
    }
    public static void setLocationProvider(Context context, String locationProvider){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(LOCATION_PROVIDER,locationProvider).apply();
    }

    // TIP颜色
    public static void setTipColor(Context context, int color) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putInt(TIP_COLOR,color).apply();
    }

    public static int getTipColor(Context context) {
        // The default is opaque black, 0xFF000000, because parseColor gives a six-digit hex colour
        // full alpha.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(TIP_COLOR,Color.parseColor("#000000"));
    }

    // TIP 图案
    public static void setTipIcon(Context context,String tipIcon){
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString(TIP_ICON,tipIcon).apply();
    }
    public static String getTipIcon(Context context){
        // A missing icon comes back as the four-letter string "null", not a Java null, so callers
        // must compare text rather than test for null.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(TIP_ICON,"null");
    }

    // 是否自动递减数值
    public static void setTipCountReduce(Context context,boolean auto){
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean(TIP_COUNT_REDUCE,auto).apply();
    }

    /**
     * Both tip switches read false until a setter has stored a value.
     */
    public  static boolean getTipCountReduce(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(TIP_COUNT_REDUCE,false);
    }

    // 是否自动逐渐增大
    public static void setTipSizeIncrease(Context context,boolean increase){
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean(TIP_SIZE_INCREASE,increase).apply();
    }

    public  static boolean getTipSizeIncrease(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(TIP_SIZE_INCREASE,false);
    }
}
