/*
 * Lazily builds one process-wide DataCollectorImpl under a class lock; only the first call's
 * context is used, and later contexts are ignored.
 */
package com.belvaro.common.log.service;

import android.content.Context;

public class DataCollectorFactory {
	public static IDataCollector instance;
	
	public static synchronized IDataCollector getInstance(final Context context){
		if(instance == null){
			DataCollectorEngine.start(context);
			instance = new DataCollectorImpl(context);
		}
		return instance;
	}
}
