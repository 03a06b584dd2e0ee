/*
 * Wraps android.util.Log under the fixed tag DataCollector. log(msg) prints only when both dev
 * mode and logging are on in Constants, at the configured level, while log(level, msg) always
 * prints.
 */
package com.belvaro.common.log.utils;

import android.util.Log;

import com.belvaro.common.log.config.Constants;

public class Logger {	
	
	public enum LogLevel {
		v,
		i,
		d,
		w,
		e
	}
	
	public static void printLog(final LogLevel level, final String tag, final String msg){
		// Null messages are dropped silently.
		if(msg == null){
			return ;
		}
		
		switch(level){
			case v :
				Log.v(tag, msg);
				break;
			case i :
				Log.i(tag, msg);
				break;
			case d :
				Log.d(tag, msg);
				break;
			case w :
				Log.w(tag, msg);
				break;
			case e :
				Log.e(tag, msg);
				break;
			default :
				Log.w(tag, msg);
		}
	}
	
	public static void log(String msg){
		if(Constants.isDevMode){
			if(Constants.isOpenLogging){
				printLog(Constants.LOG_LEVEL, "DataCollector", msg);
			}
		}
	}
	
	public static void log(LogLevel level, String msg){
		printLog(level, "DataCollector", msg);
	}
}
