package com.obnotia.network.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "network";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(Throwable e) {
        Log.w(TAG, String.valueOf(e), e);
    }
}
