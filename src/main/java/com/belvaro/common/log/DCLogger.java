/*
 * Static facade for tracking. The two switches write shared flags in Constants. The remaining
 * lifecycle and tracking entry points accept a context plus a sender, events or cached requests.
 */
package com.belvaro.common.log;

import android.content.Context;

import com.belvaro.common.log.config.Constants;
import com.belvaro.common.log.datamodel.TrackRequest;
import com.belvaro.common.log.service.IHttpSender;

import java.util.List;
import java.util.Map;

public class DCLogger {

    /**
     * @param enable
     * @desc 是否是开发模式
     */
    public static void isDevMode(boolean enable) {

        // Overwrites a static flag, so the last call sets the mode for all code that reads
        // Constants.isDevMode.
        Constants.isDevMode = enable;

    }

    /**
     * @param enabled
     * @desc 是否打开日志记录
     */
    public static void openLogging(boolean enabled) {

        // Like isDevMode, this only overwrites a shared static flag; nothing is started or stopped
        // here.
        Constants.isOpenLogging = enabled;

    }

    // 以下方法当前为空实现

    public static void start(Context context, IHttpSender httpSender) {

    }

    public static void stop(Context context) {

    }


    public static void track(Context context, String eventName, String eventValue) {

    }


    public static void track(Context context, String eventName, Map<String, Object> eventValues) {

    }


    public static void cache(Context context, List<TrackRequest> trackRequests) {
    }

    public static void send(Context context) {
    }

    public static void cache(Context context) {
    }

    public static void recover(Context context) {
    }

}
