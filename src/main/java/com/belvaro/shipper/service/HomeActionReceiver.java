/*
 * Receiver that caches DCLogger's collected logs when system dialogs close because of the Home or
 * Recents key.
 */
package com.belvaro.shipper.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvaro.common.log.DCLogger;
import com.belvaro.shipper.config.KVPairConst;

/**
 * Registered by FkhApplication.initSdk for CLOSE_SYSTEM_DIALOGS. When the Home or Recents key sends
 * the app to the background, the collected log requests are cached so they survive a kill.
 */
public class HomeActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action are ignored.
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        String reason = intent.getStringExtra(KVPairConst.SYSTEM_REASON);
        // Any other reason, or a missing reason extra, does not trigger caching.
        if (KVPairConst.SYSTEM_HOME_KEY.equals(reason) || KVPairConst.SYSTEM_RECENT_APPS.equals(reason)) {
            DCLogger.cache(context);
        }
    }
}
