package com.umeng.analytics;

// Stand-in for Umeng's MobclickAgent (com.umeng.analytics), which no registry serves. The analytics
// service is not rebuilt: this only keeps the page mode the app set.

public class MobclickAgent {
    public enum PageMode {AUTO, MANUAL}

    public static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
