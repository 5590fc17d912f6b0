package com.umeng.commonsdk;

// Stand-in for Umeng's analytics SDK set-up (com.umeng.commonsdk), which no registry serves. The
// analytics service is not rebuilt: these calls do nothing.

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
