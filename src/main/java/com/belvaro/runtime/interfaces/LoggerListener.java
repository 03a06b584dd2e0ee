package com.belvaro.runtime.interfaces;

import com.belvaro.runtime.domain.LogObject;

/**
 * 一个日志监听器，如果你需要监听日志并对其进行处理，请实现该接口并注册到LoggerPool上
 *
 * <li>注意，注册LoggerListener需要重写hashcode和equal方法使得LoggerListener能被唯一标示</li>
 *
 */
public interface LoggerListener {
	/**
	 *
	 * 当检测到日志产生时触发该函数<li>当需要处理的日志事件太多时监听器可能同时被并发调用</li>
	 * <li>并且该函数不能做耗时任务，请在该函数中作最简单的操作</li> <strong>如有必要请自己进行并发处理</strong>
	 * @param object
	 */
	void onListenLog(LogObject object);
}
