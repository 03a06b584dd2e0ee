/*
 * Broadcast receiver that reacts to the app's own run broadcast and to connectivity changes.
 * notifyAppRun schedules that broadcast four seconds later. onReceive logs the event, then logs a
 * login message when the stored user id is above zero; for connectivity changes it does so only
 * while the network is available.
 */
package com.belvaro.shipper.service;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.net.NetworkService;
import com.belvaro.common.utils.logUtils.LogUtil;

public class AppRunReceiver extends BroadcastReceiver{
    public static final String APP_RUN_RECEIVER_BROADCAST ="com.belvaro.shipper.APP_RUN_RECEIVER";

    public static void notifyAppRun(final Application application){
        // new Handler() binds to the calling thread's Looper, so the caller must be on a thread
        // that has one, such as the main thread; the delay is 4 * 1000 ms, that is 4 seconds.
        new Handler()
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        application.sendBroadcast(new Intent(APP_RUN_RECEIVER_BROADCAST));
                    }
                },4 * 1000L);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Checking the action first keeps the two triggers apart; any other action is ignored.
        if (APP_RUN_RECEIVER_BROADCAST.equals(intent.getAction())) {
            LogUtil.d("AppRunReceiver APP_RUN_RECEIVER");
            // Only user ids above zero reach the login log line; an id of 0 skips it.
            if(FkhApplicationHolder.getFkhApplication().getUserId_2() > 0L){
                LogUtil.d("login agora");
            }
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            LogUtil.d("AppRunReceiver network changed");
            if (NetworkService.isNetworkAvailable(context)) {
                if (FkhApplicationHolder.getFkhApplication().getUserId_2() > 0L) {
                    LogUtil.d("login agora");
                }
            }
        }
    }
}
