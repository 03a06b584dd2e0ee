/*
 * A mutable log record with type, subtype, message, throwable, tag, filter, group, thread and time
 * fields and a map of extras. Setters return this so a record can be built in one chained call,
 * and buildTag turns filter, tag and group into one tag string.
 */
package com.belvaro.runtime.domain;

import android.util.Log;

import java.util.HashMap;

public class LogObject {
	public static final int VERBOSE = Log.VERBOSE;
	public static final int DEBUG = Log.DEBUG;
	public static final int INFO = Log.INFO;
	public static final int WARN = Log.WARN;
	public static final int ERROR = Log.ERROR;
	public static final int ASSERT = Log.ASSERT;
	/**
	 * Codes from 100 up stay apart from the Android priority values copied above, which run from 2
	 * to 7.
	 */
	public static final int LOGGER = 100;
	public static final int EXCEPTION = 101;
	public static final int CRASH = 102;
	public static final int HTTP = 103;
	public static final int FILE = 104;
	public static final int CONFIGURE = 105;
	public int logType;
	public int subType;
	/***
	 * 日志消息
	 */
	public String message;
	/***
	 * 异常信息
	 */
	public Throwable throwable;
	public String tag;
	public String filter;
	/**分组ID**/
	public String logGroupId;
	/**日志的Extra数据**/
	public final HashMap<String, Object> extras = new HashMap<String, Object>();
	/**线程名**/
	public String threadName ;
	/**
	 * 线程id
	 */
	public long threadId ;
	public long logTime;

	public LogObject() {
		super();
	}

	/**
	 * Has a side effect: a null group id is set to "default" on the record before the tag is
	 * built.
	 */
	public String buildTag() {
		if(this.logGroupId == null){
			this.logGroupId = "default";
		}
		// When the filter equals the tag, the tag is left out so it is not repeated: filter "app",
		// tag "app", group "Main" gives "app_main", while tag "net" gives "app_net_main". A null
		// filter or tag is written as the text "null".
		if(this.filter != null && this.filter.equals(tag)){
			return this.filter + "_" + this.logGroupId.toLowerCase();
		}
		return this.filter + "_" + this.tag + "_" + this.logGroupId.toLowerCase();
	}

	public Object getExtra(String exraName){
		return extras.get(exraName) ;
	}


	public String getFilter() {
		return filter;
	}


	public String getLogGroupId() {
		return logGroupId;
	}

	/**
	 * 获取日志产生时间
	 */
	public long getLogTime() {
		return logTime;
	}

	public int getLogType() {
		return logType;
	}

	public String getMessage() {
		return message;
	}

	public int getSubType() {
		return subType;
	}

	public String getTag() {
		return tag;
	}

	public long getThreadId() {
		return threadId;
	}

	public String getThreadName() {
		return threadName;
	}

	public Throwable getThrowable() {
		return throwable;
	}

	/**
	 * A null name is ignored and the record is returned unchanged; a null value is stored under
	 * its name.
	 */
	public LogObject setExtra(String name, Object value){
		if(name != null){
			this.extras.put(name, value) ;
		}
		return this;
	}

	public LogObject setFilter(String filter) {
		this.filter = filter;
		return this;
	}
	public LogObject setLogGroupId(String logGroupId) {
		this.logGroupId = logGroupId;
		return this;
	}
	public LogObject setLogTime(long logTime) {
		this.logTime = logTime;
		return this ;
	}
	public LogObject setLogType(int logType) {
		this.logType = logType;
		return this ;
	}
	public LogObject setMessage(String message) {
		this.message = message;
		return this ;
	}

	public LogObject setSubType(int subType) {
		this.subType = subType;
		return this ;
	}

	public LogObject setTag(String tag) {
		this.tag = tag;
		return this ;
	}
	public LogObject setThreadId(long threadId) {
		this.threadId = threadId;
		return this ;
	}
	public LogObject setThreadName(String threadName) {
		this.threadName = threadName;
		return this ;
	}
	public LogObject setThrowable(Throwable throwable) {
		this.throwable = throwable;
		return this ;
	}
	@Override
	public String toString() {
		// Only type, subtype, tag, message, throwable and group go into the text; filter, extras,
		// thread and time are left out.
		return new StringBuilder().append("LogObject{").append("logType=")
				.append(logType).append(", subType=").append(subType)
				.append(", tag='").append(tag).append('\'')
				.append(", message='").append(message).append('\'')
				.append(", throwable=").append(throwable)
				.append(", logGroupId='").append(logGroupId).append('\'')
				.append('}').toString();
	}
}
