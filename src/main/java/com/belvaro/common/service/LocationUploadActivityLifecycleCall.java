/*
 * Activity lifecycle hook that keeps LocationUploadService in step with the visible screen. The
 * service is stopped whenever a login screen resumes. It is started on resume only for a logged-in
 * user, and only when two gates both pass: no start in the last 10 seconds, and no location tick
 * within spaceTime. LocationUploadService writes the static lastLocationTime on each timer tick
 * and sets spaceTime from its configured interval.
 */
package com.belvaro.common.service;

import android.app.Activity;

import com.belvaro.common.interfaces.LoginActivityInterface;
import com.belvaro.common.utils.ServiceUtil;
import com.tools.logger.Logger;

public class LocationUploadActivityLifecycleCall extends ActivityLifecycleCallbacksImpl{
    /**
     * Supplies getUserId_2(); a value above 0 is taken as logged in.
     */
    public CommonBaseApplication application;

    public LocationUploadActivityLifecycleCall(CommonBaseApplication application) {
        this.application = application;
    }

    //上一次启动定位服务的时间戳(如果一直没启动，代表还没登录或者正处于登录状态)
    public Long lastServiceStartTime = null;

    /**
     * 最近上传定位的事件戳
     */
    public static Long lastLocationTime = null;
    /**
     * 用户间隔时间
     */
    public static long spaceTime = 60 * 1000;
    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        // One timestamp is read here and shared by both gates below, so they compare against the
        // same moment.
        long currentTimeMillis = System.currentTimeMillis();
        if (activity instanceof LoginActivityInterface) {   //这是登录界面
            // Runs on every login-screen resume, whether or not the service is running.
            ServiceUtil.stopService(activity, LocationUploadService.class);     //停止上传服务
        } else if (application.getUserId_2() > 0) {
            //检测是否启动了服务, 距上次启动，超过10秒钟；或者没有启动
            if ( lastServiceStartTime == null || lastServiceStartTime < currentTimeMillis - 10 * 1000) {
                //距上次定位超过间隔时间，或者还没有定位过
                if (lastLocationTime == null || lastLocationTime < currentTimeMillis - spaceTime) {
                    // Example: spaceTime 60000, lastLocationTime 30000, now 100000. Since 30000 <
                    // 40000, the service starts, and lastServiceStartTime then blocks another
                    // start until more than 10 s pass.
                    Logger.postLog("location","启动定位上报服务!");
                    //更新启动时间戳
                    lastServiceStartTime = currentTimeMillis;
                    //已登录状态 启动上传服务
                    ServiceUtil.startService(activity, LocationUploadService.class);
                }
            }
        }
    }

}
