/*
 * install copies the logging settings from ContextEngine into LogEngine and starts the logger
 * pool. It then replaces the listeners of the VERBOSE, DEBUG, INFO, WARN, ERROR and "default"
 * groups with listeners that print to Logcat through printLagerLog.
 */
package com.belvaro.runtime.logger;

import android.text.TextUtils;
import android.util.Log;

import com.belvaro.runtime.context.ContextEngine;
import com.belvaro.runtime.domain.LogObject;
import com.belvaro.runtime.interfaces.LoggerListener;

/**
 * 将android 自带的Log 显示方法注入 到 LogEngine 中
 *
 */
public class AndroidLogRegister {

	/**
	 * 安装Android日志输出监听器
	 */
	public synchronized static void install(){
		//初始化配置参数
		LogEngine.appTag = ContextEngine.appTag;
		LogEngine.logFilter = ContextEngine.logFilter;
		LogEngine._Error = ContextEngine._Error ;
		LogEngine._Info = ContextEngine._Info ;
		LogEngine._Debug = ContextEngine._Debug ;
		LogEngine._Warn = ContextEngine._Warn ;
		LogEngine._Verbose = ContextEngine._Verbose;
		LogEngine._Default = ContextEngine._Default ;
		LogEngine._SystemPrint = ContextEngine._SystemPrint ;
		LogEngine._LoggerPoolOpen = ContextEngine._LoggerPoolOpen ;

		LoggerListener androidLoggListener = new LoggerListener() {
			@Override
			public void onListenLog(LogObject object) {
				// Subtype 1 prints the raw message, subtypes 2 and 3 print the formatted record,
				// and any other subtype prints nothing.
				switch (object.getSubType()) {
				case 1:
					printLagerLog(object.getLogType(), object.buildTag(), object.getMessage());
					break;
				case 2:
					printLagerLog(object.getLogType(), object.buildTag(), LogEngine.formatLogObject(object));
					break;
				case 3:
					printLagerLog(object.getLogType(), object.buildTag(), LogEngine.formatLogObject(object));
					break;
				default:
					break;
				}
			}
		};

		// The pool is started before the group listeners are replaced.
		LogEngine.LoggerPool.instance.startListenLogger(null) ;
		LogEngine.LoggerPool.instance.replaceLogGroupAllWithOne("VERBOSE", androidLoggListener);
		LogEngine.LoggerPool.instance.replaceLogGroupAllWithOne("DEBUG", androidLoggListener);
		LogEngine.LoggerPool.instance.replaceLogGroupAllWithOne("INFO", androidLoggListener);
		LogEngine.LoggerPool.instance.replaceLogGroupAllWithOne("WARN", androidLoggListener);
		LogEngine.LoggerPool.instance.replaceLogGroupAllWithOne("ERROR", androidLoggListener);
		LogEngine.LoggerPool.instance.replaceLogGroupAllWithOne("default", new LoggerListener() {
			@Override
			public void onListenLog(LogObject object) {
				// Always prints at DEBUG, whatever the record's log type.
				printLagerLog(Log.DEBUG, object.buildTag(), LogEngine.formatLogObject(object));
			}
		});
	}

	public static int printLagerLog(int priority, String tag, String msg) {
		// Returns 0 only for a null message. Any other message returns 1, including an empty one,
		// which prints nothing.
		if (msg == null) {
			return 0;
		}
		String strLiWL = msg;
		int intLiAddIndex =0;

		// 按3072个字符分段输出，避免单条日志过长被截断
		while (strLiWL.length() > 3072) {
			// A 7000-character message prints characters 0 to 3072 and then 3072 to 6144, which
			// leaves 856 characters for the final print.
			int endIndex = intLiAddIndex + 3072;
			Log.println(priority, tag, msg.substring(intLiAddIndex , endIndex));
			strLiWL=msg.substring( endIndex );
			intLiAddIndex = endIndex;
		}
		if (!TextUtils.isEmpty(strLiWL)) {
			Log.println(priority, tag, strLiWL);
		}
		return 1;
	}
}
