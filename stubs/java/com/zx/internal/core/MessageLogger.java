// Stand-in for the ZX ID SDK core (not served by Maven Central; reads device ids on a device): logs a failed start with its prefix.
package com.zx.internal.core;

import android.util.Log;

public class MessageLogger {
    public static void logFailure(Throwable throwable, StringBuilder prefix) {
        Log.e("ZXCore", prefix.append(throwable).toString(), throwable);
    }
}
