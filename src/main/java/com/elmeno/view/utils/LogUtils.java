/*
 * Logs an error with its throwable under the tag Constant.MODEL_NAME.
 */
package com.elmeno.view.utils;

import android.util.Log;

import com.elmeno.Constant;

public class LogUtils {

    public static void e(String msg, Throwable tr) {
        Log.e(Constant.MODEL_NAME, String.valueOf(msg), tr);
    }
}
