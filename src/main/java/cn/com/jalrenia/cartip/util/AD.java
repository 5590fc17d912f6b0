/*
 * Gates ad operations on two stored flags. Each load or show method fetches an "ad" value (default
 * "true") and an "is_vip" value (default "false") through T.getSP, and returns early when ads are
 * switched off or the user is a VIP. genAD delegates to genBanner, and the static boolean fields
 * hold process-wide state shared by all callers.
 */
package cn.com.jalrenia.cartip.util;

import android.content.Context;

public class AD {
    public static boolean mHasShowDownloadActive = false;
    public static boolean fullVideo_mHasShowDownloadActive = false;

    public static boolean fullVideoIsLoad = false;// 视频广告是否Load
    public static boolean rewardVideoIsLoad = false;// 激励视频广告是否Load

    public static void genAD(Context activity) {
        genBanner(activity);
    }

    public static void loadFullVideoAd(Context activity) {
        String ad = T.getSP(activity, "AD", "ad", "true");
        String is_vip = T.getSP(activity, "IS_VIP", "is_vip", "false");
        // The comparison is exact and case-sensitive, so only the literal "false" disables ads.
        // Any other stored text, such as "False", leaves them on.
        if (ad.equals("false")) return;
        if (is_vip.equals("true")) return;

    }
    public static void showFullVideoAd(Context activity){
        String ad = T.getSP(activity, "AD", "ad", "true");
        String is_vip = T.getSP(activity, "IS_VIP", "is_vip", "false");
        if (ad.equals("false")) return;
        if (is_vip.equals("true")) return;
    }

    public static void genBanner(Context activity) {
    }

    public static void loadRewardVideo(Context activity) {
        String ad = T.getSP(activity, "AD", "ad", "true");
        String is_vip = T.getSP(activity, "IS_VIP", "is_vip", "false");
        if (ad.equals("false")) return;
        if (is_vip.equals("true")) return;
    }

    public static void showRewardVideo(Context activity) {
        String ad = T.getSP(activity, "AD", "ad", "true");
        String is_vip = T.getSP(activity, "IS_VIP", "is_vip", "false");
        if (ad.equals("false")) return;
        if (is_vip.equals("true")) return;
    }
}
