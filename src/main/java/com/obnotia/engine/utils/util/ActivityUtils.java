package com.obnotia.engine.utils.util;

import android.app.Activity;

public class ActivityUtils {

    /** 栈顶（最近创建或恢复、且未销毁）的 Activity，没有则返回 null。 */
    public static Activity getTopActivity() {
        synchronized (FkhUtilsEngine.ACTIVITIES) {
            for (int i = FkhUtilsEngine.ACTIVITIES.size() - 1; i >= 0; i--) {
                Activity activity = FkhUtilsEngine.ACTIVITIES.get(i);
                if (!activity.isFinishing()) return activity;
            }
        }
        return null;
    }
}
