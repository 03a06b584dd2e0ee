/*
 * Stores the context passed to start in a static field shared across the process, logs each start
 * and returns that same context.
 */
package com.belvaro.common.log.service;

import android.content.Context;

import com.belvaro.common.log.utils.Logger;

public class DataCollectorEngine {
	public static Context mContext;
	
	public static synchronized Context start(final Context context){
		Logger.log("# DataCollector Engine / start the engine now...");
		
		mContext = context;
		
		return mContext;
	}
}
