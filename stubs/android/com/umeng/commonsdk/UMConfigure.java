// Stand-in for the push service's SDK configuration (com.umeng.commonsdk.UMConfigure): keeps what init was given.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String sAppKey;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sAppKey = appKey;
    }

    /** Whether init has been called (what a test reads). */
    public static boolean getInitStatus() {
        return sAppKey != null;
    }
}
