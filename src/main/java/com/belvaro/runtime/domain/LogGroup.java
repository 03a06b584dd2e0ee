/*
 * Keeps the listeners registered under one named log group and guards every change to, or copy of,
 * the list by locking on the list itself. A listener is added only once, null is ignored, and
 * readers get a snapshot copy they can iterate while others add or remove.
 */
package com.belvaro.runtime.domain;

import com.belvaro.runtime.interfaces.LoggerListener;

import java.util.ArrayList;
import java.util.List;

public class LogGroup {
	public final List<LoggerListener> listeners = new ArrayList<LoggerListener>();
	public String groupName ;
	public LogGroup(String groupName) {
		super();
		this.groupName = groupName;
	}

	/**
	 * 注册一个监听
	 *
	 * @param listener
	 */
	public void addListener(LoggerListener listener){
		if(listener == null){
			return ;
		}
		synchronized (listeners) {
			// indexOf matches by equals, so a listener equal to one already registered is skipped.
			if(listeners.indexOf(listener) == -1){
				listeners.add(listener);
			}
		}
	}

	/**
	 * 删除所有监听器
	 */
	public void clear(){
		synchronized (listeners) {
			listeners.clear();
		}
	}

	public String getGropuName() {
		return groupName;
	}

	/**
	 * 获取Logger监听器列表 <li>注意，返回的是监听器列表的拷贝</li>
	 */
	public List<LoggerListener> getLoggerListenerList(){
		synchronized (listeners) {
			return new ArrayList<LoggerListener>(listeners) ;
		}
	}

	/**
	 * 移除一个监听器
	 *
	 * @param listener
	 */
	public void removeListener(LoggerListener listener){
		if(listener == null){
			return ;
		}
		synchronized (listeners) {
			listeners.remove(listener) ;
		}
	}
}
