// Stand-in for the ZX ID SDK core (not served by Maven Central; reads device ids on a device): logs an SDK exception.
package com.zx.internal.core;

import android.util.Log;

public class ExceptionLogger {
    public static void log(Throwable throwable) {
        Log.w("ZXCore", throwable);
    }
}
