/*
 * A Runnable that hands one log record to each listener in list order. A throwable from any
 * listener is swallowed and skips every listener after it.
 */
package com.belvaro.runtime.handler;

import com.belvaro.runtime.domain.LogObject;
import com.belvaro.runtime.interfaces.LoggerListener;

import java.util.List;

/**
 * 日志处理器<li>每一个任务对应于一个需要执行的操作，一个操作可能有多个日志监听器</li>
 *
 */
public class LogHandler implements Runnable{

	/**日志对象**/
	public LogObject logObject;
	/**监听器**/
	public List<LoggerListener> listeners;

	public LogHandler(LogObject logObject , List<LoggerListener> listeners){
		this.logObject = logObject;
		this.listeners = listeners;
	}

	@Override
	public void run() {
		try {
			for (LoggerListener loggerListener : listeners) {
				loggerListener.onListenLog(this.logObject);
			}
		} catch (Throwable t) {
		}
	}
}
