/*
 * Reacts to connectivity-change broadcasts. When connected, it classifies the network, logs it
 * and, if a shipper id is set, calls DCLogger.recover with the application. Update work is
 * restarted only on Wi-Fi and is stopped on any other status or on disconnection.
 */
package com.belvaro.shipper.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.belvaro.common.log.DCLogger;
import com.belvaro.common.net.NetworkService;
import com.belvaro.common.update.UpdateManager;
import com.belvaro.common.utils.logUtils.LoggerCapture;
import com.belvaro.shipper.service.FkhApplication;

/**
 * 网络监听广播接受者
 */
public class ConnectionMonitorReceiver extends BroadcastReceiver {
	/**
	 * Refreshed from the application context on every onReceive, so it stays null until the first
	 * broadcast arrives.
	 */
	public FkhApplication app = null;

	private void checkNetworkType(Context context) {
		NetworkService.CurrentNetworkStatus status = NetworkService.checkMobileNetworkStatus(context);
		switch (status) {
		case NOCONNECTION:
            LoggerCapture.log("# ConnectionMonitorReceiver / network disconnected!");
            break;
		case UNKNOW3G:
		case WIFI:
		case CN3G:
		case UNKNOWNETWORK:
            LoggerCapture.log("# Network is available, updating user's info.");
            // Recovery runs only when the application reports a shipper id greater than zero.
            if (app != null && app.getShipperId() > 0)
                DCLogger.recover(app);
			break;
		case UNAVAILABLE:
            LoggerCapture.log("# ConnectionMonitorReceiver / network disconnected!");
			break;

		}
		
        // Every status other than WIFI, including mobile and unknown networks, stops the update
        // manager.
        if(status==NetworkService.CurrentNetworkStatus.WIFI){
            UpdateManager.reStart();
        }else{
            UpdateManager.stop();
        }
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		app = (FkhApplication) context.getApplicationContext();
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			// If the extra is absent it defaults to false, and the broadcast is treated as a
			// connection.
			boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
			if (!noConnectivity) {
                LoggerCapture.log("# ConnectionMonitorReceiver / connected!");
				checkNetworkType(context);
            } else {
                UpdateManager.stop();
                LoggerCapture.log("# ConnectionMonitorReceiver / network disconnected!");
            }
		}
	}

}
