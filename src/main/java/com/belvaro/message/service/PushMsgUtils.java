/*
 * Static helpers that start and stop the igexin push service and build the auth parameters sent
 * when unbinding. startPushService initialises the SDK and registers PushMsgIntentService to
 * receive its callbacks. stopPushService unbinds the user through the IPushBinder provider and
 * then stops that service.
 */
package com.belvaro.message.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.common.application.FKHEngine;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.network.AppRuntime;
import com.belvaro.common.network.ObserverImpl;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.igexin.sdk.PushManager;
import com.tools.logger.Logger;

import java.util.HashMap;

public class PushMsgUtils {
    /**
     * The map always holds the token; apikey is added only when the app key stored in the user
     * security preferences is non-empty.
     */
    public static HashMap<String, Object> buildAuthParams() {
        HashMap<String, Object> hashMap = new HashMap();
        hashMap.put("token", FkhApplicationHolder.getFkhApplication().getToken());
        String sharePrefsFileValue = SharePrefsFileUtils.getSharePrefsFileValue(FKHEngine.mContext, AppRuntime.User_Security_PrefsFileName, AppRuntime.APP_KEY);
        if (StringUtils.isNotEmpty(sharePrefsFileValue)) {
            hashMap.put("apikey", sharePrefsFileValue);
        }
        return hashMap;
    }

    public static void preInit(Context context) {
        PushManager.getInstance().preInit(context);
    }

    public static void startPushService(Context context) {
        Logger.postLog("push", "startPushService");
        // With a null context only the start log line is written.
        if (context != null) {
            try {
                // Both calls receive the application context; any Throwable from them is swallowed
                // silently, and the finish log line is then skipped.
                PushManager.getInstance().initialize(context.getApplicationContext());
                PushManager.getInstance().registerPushIntentService(context.getApplicationContext(), PushMsgIntentService.class);
                Logger.postLog("push", "push service start finished");
            } catch (Throwable th) {
            }
        }
    }

    /**
     * The user with userId is unbound before the service is stopped. The service still stops when the
     * provider is not an IPushBinder. Any Throwable is printed and not rethrown.
     */
    public static void stopPushService(Context context, INetObserver iNetObserver, long userId, ObserverImpl<BaseResp> respObserver) {
        Logger.postLog("push", "stopPushService");
        try {
            Object navigation = ARouter.getInstance().build("/app/push/provider").navigation();
            if (navigation instanceof IPushBinder) {
                ((IPushBinder) navigation).unBindPush(iNetObserver, buildAuthParams(), userId, null);
            }
            if (context != null) {
                // A null context skips stopping the service, but completion is still logged.
                context.stopService(new Intent(context, PushMsgIntentService.class));
            }
            Logger.postLog("push", "push service stop finished");
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
