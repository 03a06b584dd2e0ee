/*
 * Lazily builds shared dispatch targets: a main-thread Handler, one HandlerThread with its Handler
 * for serial work, and a thread pool. Every dispatch method calls ensureInit first. quit clears
 * pending work and nulls the fields, so the next dispatch builds fresh ones. executeCall runs a
 * callback inline on the caller's thread and falls back to defaultValue when the callback is null
 * or throws.
 */
package com.belvaro.common.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.interfaces.ITaskCaller;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.runtime.logger.LogEngine;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskManager {
	/* 核心线程数 */
	public static final int CORE_POOL_SIZE = 2;
	/* 最大线程数 */
	public static final int MAX_POOL_SIZE = 5;
	/**
	 * Doubles as the init flag read outside the lock. Because it is volatile and assigned last,
	 * seeing it non-null means the other fields are already set.
	 */
	public static volatile Handler mainHandler;
	public static HandlerThread workerThread;
	public static Handler workerHandler;
	/**
	 * Built with 2 core threads and an unbounded queue. Once both threads are busy, new tasks wait
	 * in the queue rather than spawning threads toward MAX_POOL_SIZE.
	 */
	public static ExecutorService executorService;

	public static void ensureInit() {
		if (mainHandler != null)
			return;
		synchronized (TaskManager.class) {
			if (mainHandler != null)
				return;

			workerThread = new HandlerThread(TaskManager.class.getSimpleName());
			workerThread.start();
			workerHandler = new Handler(workerThread.getLooper());
			/* 实例化线程池,用来并发线程控制的. */
			executorService = new ThreadPoolExecutor(CORE_POOL_SIZE, // 核心线程池数量
					MAX_POOL_SIZE, // 支持最大线程数
					60L, // 当线程数大于核心时，这是多余的空闲线程在终止前等待新任务的最大时间。
					TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
			mainHandler = new Handler(Looper.getMainLooper());
		}
	}

	public static void main(Runnable runnable) {
		ensureInit();
		post(mainHandler, runnable);
	}

	public static  void async(Runnable runnable) {
		ensureInit();
		if(executorService != null)
		executorService.submit(runnable);
	}

	public static void asyncSingle(Runnable runnable) {
		ensureInit();
		// Tasks run one at a time, in post order, on the single worker thread.
		post(workerHandler, runnable);
	}

	public static void asyncNewThread(Runnable runnable) {
		ensureInit();
		// Starts a new thread that uses none of the shared pool or handlers.
		new Thread(runnable).start();
	}

	public static void quit() {
		synchronized (TaskManager.class) {
			if (mainHandler == null)
				return;
			// removeCallbacksAndMessages(null) drops every pending post. Later, shutdownNow
			// interrupts running pool tasks and discards the queued ones.
			mainHandler.removeCallbacksAndMessages(null);
			mainHandler = null;
			workerHandler.removeCallbacksAndMessages(null);
			workerHandler = null;
			workerThread.quit();
			workerThread = null;
			executorService.shutdownNow();
			executorService = null;
		}
	}

	public static Void executeCall(ITaskCaller<Void, Void> callback) {
		return executeCall(null, null, callback);
	}
	public static <Result> Result executeCall(ITaskCaller<Void, Result> callback, Result defaultValue) {
		return executeCall(null, defaultValue, callback);
	}

	/**
	 * Exceptions from callTask are reported and swallowed, so the result stays defaultValue. param
	 * is passed through unchanged.
	 */
	public static <Result, Param> Result executeCall(Param param, Result defaultValue,
			ITaskCaller<Param, Result> callback) {
		if (callback == null) {
			LogUtil.e("callback is null");
			return defaultValue;
		}
		Result result = defaultValue;
		try {
			result = callback.callTask(param,defaultValue);
		}catch (Throwable e){
			ExceptionCollecter.collect(e);
			LogEngine.e("fkh","executeCall",e );
		}

		return result;
	}

	public static void post(Handler handler, Runnable runnable) {
		// A null handler silently drops the runnable.
		if (handler != null)
			handler.post(runnable);
	}
}
