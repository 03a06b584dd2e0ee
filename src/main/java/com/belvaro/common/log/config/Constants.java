/*
 * Process-wide mutable settings for log collection, plus one unbounded queue of pending
 * TrackRequest items. The flags are plain statics, not volatile, so a write on one thread may not
 * be seen at once on another.
 */
package com.belvaro.common.log.config;

import com.belvaro.common.log.datamodel.TrackRequest;
import com.belvaro.common.log.utils.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 日志采集的全局开关与请求队列
 */
public class Constants {
	/**
	 * 是否是开发模式
	 */
	public static boolean isDevMode = false;
	/**
	 * 是否打开日志记录
	 */
	public static boolean isOpenLogging = false;
	public static Logger.LogLevel LOG_LEVEL = Logger.LogLevel.d;

	/**
	 * 待发送的日志请求队列, 所有采集器共用
	 */
	public static final BlockingQueue<TrackRequest> HTTP_REQUESTS_QUEUE = new LinkedBlockingQueue<TrackRequest>();

	/**
	 * 是否退出客户端
	 */
	public static boolean IS_EXIT_SDCAPP = false;
	/**
	 * 是否已注册HomeActionReceiver标志
	 */
	public static boolean IS_REGISTER_HOMEACTION_RECEIVER = false;
	/**
	 * 最近一次清空队列的时间(毫秒)
	 */
	public static long HTTP_CLEAR_QUEUE_REQUESTS_TIMESTAMP = 0;
}
