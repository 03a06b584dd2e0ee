// Stand-in for the AMap search SDK (served jar not used: every search goes to AMap servers): hands a search's answer to its listener on the main thread, as the SDK does.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

public class SearchAnswer {
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
