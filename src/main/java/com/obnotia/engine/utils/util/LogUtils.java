package com.obnotia.engine.utils.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "FkhUtils";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
