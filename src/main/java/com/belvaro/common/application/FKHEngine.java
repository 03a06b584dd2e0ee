/*
 * Static holder for the application Context and network state. start must run first, because
 * networkAvailable dereferences mContext when it creates the ConnectivityManager, which is then
 * cached. networkAvailable asks for the active network on each call and returns true only when one
 * exists and is connected or connecting. setNetworkAvailable stores a separate flag and marks it
 * known, and networkAvailable does not read either of these.
 */
package com.belvaro.common.application;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class FKHEngine {
    public static Context mContext;
    public static ConnectivityManager mConnectivityManager;
    public static boolean mNetworkAvailableFlag;
    /**
     * Becomes true on the first setNetworkAvailable call; until then mNetworkAvailableFlag keeps
     * its default of false.
     */
    public static boolean mNetworkStateKnown = false;

    /**
     * Returns true if the network is available.
     */
    public static boolean networkAvailable() {
        boolean networkAvailableFlag = true;
        if (null == mConnectivityManager){
        	// Throws NullPointerException if start has not yet set mContext.
        	mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        if (mConnectivityManager != null){
            NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
            if (info != null){
            	networkAvailableFlag = info.isConnectedOrConnecting();
            }else{
            	networkAvailableFlag = false;
            }
        }else{
        	networkAvailableFlag = false;
        }
        return networkAvailableFlag;
    }

    /**
     * record the state of network
     */
    public static void setNetworkAvailable(boolean available) {
        mNetworkStateKnown = true;
        mNetworkAvailableFlag = available;
    }
    
    /**
     * Init the engine.
     */
    public static synchronized Context start(final Context context) {
        Log.w("engine", "FKH Engine/start # start the engine now...");

        // Each call replaces any Context stored by an earlier call.
        mContext = context;
        return mContext;
    }
    
}
