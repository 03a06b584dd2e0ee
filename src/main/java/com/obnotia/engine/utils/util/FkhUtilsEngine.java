package com.obnotia.engine.utils.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * 工具引擎：保存 Application，并记录存活的 Activity（最后一个即栈顶）。
 * FkhApplication 启动时调用 init。
 */
public class FkhUtilsEngine {

    static Application app;
    static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    public static void init(Application application) {
        if (app != null) return;
        app = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { moveToTop(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { moveToTop(activity); }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) {
                synchronized (ACTIVITIES) { ACTIVITIES.remove(activity); }
            }
        });
    }

    static void moveToTop(Activity activity) {
        synchronized (ACTIVITIES) {
            ACTIVITIES.remove(activity);
            ACTIVITIES.addLast(activity);
        }
    }

    public static Application getApp() {
        if (app == null) throw new IllegalStateException("FkhUtilsEngine.init(application) has not been called");
        return app;
    }

    /** 追加一个生命周期回调（需先 init）。 */
    public static void setActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        getApp().registerActivityLifecycleCallbacks(callbacks);
    }
}
