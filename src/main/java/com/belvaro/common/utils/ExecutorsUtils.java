/*
 * Lazily creates a shared fixed pool of three threads and runs submitted tasks on it. getInstance
 * builds a new pool when none exists or the current one has been shut down.
 */
package com.belvaro.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池
 */
public class ExecutorsUtils {
	public static ExecutorService executor;
	public static final int threadCount = 3;
	public static void execute(Runnable command){
		getInstance().execute(command);
	}
	public static ExecutorService getInstance(){
		if(executor==null||executor.isShutdown()){
			executor= Executors.newFixedThreadPool(threadCount);
		}
		return executor;
	}
}
