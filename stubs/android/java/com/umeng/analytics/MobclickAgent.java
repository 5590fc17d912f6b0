package com.umeng.analytics;

// Stand-in for Umeng's MobclickAgent (com.umeng.analytics), which no registry serves. The analytics
// service is not rebuilt: this call does nothing.

public class MobclickAgent {
    public enum PageMode {AUTO}

    public static void setPageCollectionMode(PageMode mode) {
    }
}
