/*
 * Reports connectivity on Android by querying the ConnectivityManager and TelephonyManager
 * services obtained from a Context. The Wi-Fi and mobile checks return NetworkInfo.State names,
 * which callers compare with CONNECTED as text. checkMobileNetworkStatus combines SIM state,
 * overall connectivity and those two states into one CurrentNetworkStatus. isNetWorkAvailable adds
 * retries over a shared static counter and is synchronized so concurrent callers do not interleave
 * updates to it.
 */
package com.belvaro.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.telephony.TelephonyManager;

import com.belvaro.common.utils.actUtils.ActivityUtils;

public class NetworkService {

	public static enum CurrentNetworkStatus {
		WIFI,
		CN3G,
		UNKNOW3G,
		UNKNOWNETWORK,
		UNAVAILABLE,
		NOCONNECTION;		
	}
	    
	public static String check3GNetworkStatus(Context context) {
        ConnectivityManager connMgr = getConnectivityManager(context);
        State state = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        return state.toString();
    }
	
	/**
	 * With a ready SIM, Wi-Fi wins over mobile, and a connection on neither gives UNKNOWNETWORK.
	 * With any other SIM state only Wi-Fi counts and everything else is NOCONNECTION. UNKNOW3G and
	 * UNAVAILABLE are never returned here.
	 */
	public static CurrentNetworkStatus checkMobileNetworkStatus(Context context) {
		TelephonyManager telephony = getTelephonyManager(context);
		switch(telephony.getSimState()) {
		case TelephonyManager.SIM_STATE_READY:
			if(isNetworkAvailable(context)) {
				if("CONNECTED".equals(checkWIFINetworkStatus(context))) {
					return CurrentNetworkStatus.WIFI;
				} else if("CONNECTED".equals(check3GNetworkStatus(context))) {
					return CurrentNetworkStatus.CN3G;
				} else {
					return CurrentNetworkStatus.UNKNOWNETWORK;
				}
			} else {
				return CurrentNetworkStatus.NOCONNECTION;			
			}
		default:
			if(isNetworkAvailable(context)) {
				if("CONNECTED".equals(checkWIFINetworkStatus(context))) {
					return CurrentNetworkStatus.WIFI;
				}
			}
			return CurrentNetworkStatus.NOCONNECTION;
		}
	}
	
    public static String checkWIFINetworkStatus(Context context) {
        ConnectivityManager connMgr = getConnectivityManager(context);
        State state = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        return state.toString();
    }
    
    public static ConnectivityManager getConnectivityManager(Context context) {
    	return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
    
    public static String getNetworkOperator(Context context) {
    	return getTelephonyManager(context).getNetworkOperator();
    }
    
    public static String getNetworkOperatorName(Context context) {
    	return getTelephonyManager(context).getNetworkOperatorName();
    }    
    
    public static String getSimOperator(Context context) {
    	return getTelephonyManager(context).getSimOperator();
    } 
    
    public static String getSimOperatorName(Context context) {
    	return getTelephonyManager(context).getSimOperatorName();
    }
    
    public static TelephonyManager getTelephonyManager(Context context) {
    	return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

	public static final int MAX_RETRIES = 5;

	/**
	 * Shared by all callers and changed by isNetWorkAvailable; it is restored to MAX_RETRIES when
	 * a retry finds the network or when the retries run out.
	 */
	public static int retryCount = MAX_RETRIES;
	
    // retries with a short sleep, since the network may be briefly unavailable
	public static synchronized boolean isNetWorkAvailable(Context ctx) {
		// Each failed retry sleeps, rechecks and recurses with one fewer retry: the counter goes
		// 5, 4, 3, 2, 1, 0. A lasting outage therefore costs five sleeps before the final check
		// resets it to 5 and returns false.
		if (!isNetworkAvailable(ctx)) {
			if (retryCount > 0) {
				 ActivityUtils.sleep(1);
				 if (!isNetworkAvailable(ctx)) {
					 retryCount--;
					 return isNetWorkAvailable(ctx);					
				 }
				 retryCount = MAX_RETRIES;
			}
			if (retryCount == 0) {
				if (!isNetworkAvailable(ctx)) {
					retryCount = MAX_RETRIES;
					return false;
				}		
			}
		}
		// Reached when the network was up at first or a retry found it; checking once more makes
		// the result reflect the latest state.
		return isNetworkAvailable(ctx);
	}
	
	public static boolean isNetworkAvailable(Context ctx){
		NetworkInfo info = getConnectivityManager(ctx).getActiveNetworkInfo();
		// A network that is still connecting, or no active network at all, counts as unavailable.
		return info != null && info.isConnected();
	}
}
