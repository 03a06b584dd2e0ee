/*
 * Tracks whether the app has any started activity by counting starts minus stops. When the count
 * falls to zero, the shared static flag lo becomes true and the registered lo_2 gets lo(); any
 * later start clears the flag and calls wd().
 */
package com.bytedance.sdk.openadsdk.lo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class lo implements Application.ActivityLifecycleCallbacks{
    /**
     * Static and volatile, so every instance and thread reads the same last-written value.
     */
    public volatile static boolean lo = false;
    public int wd = 0;
    public lo_2 a;

    public Boolean lo() {
        return lo;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        wd++;
        lo = false;
        if (a != null) {
            a.wd();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        wd--;
        if (wd == 0) {
            lo = true;
            if (a != null) {
                a.lo();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public void lo(lo_2 a) {
        this.a = a;
    }

    public interface lo_2 {
        void lo();

        void wd();
    }
}
