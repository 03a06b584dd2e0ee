/*
 * Abstract base for restoring a session: subclasses supply the login request as an Observable and
 * judge its response in tipReLogin, while redirectTo runs the request synchronously under the
 * instance lock. A success stamps lastLoginTime, so requests failing within the next ten seconds
 * return true without logging in again. A failure clears the login status and posts the dialog to
 * the main thread.
 */
package com.belvaro.common.network.util;

import android.os.Handler;
import android.os.Looper;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.exception.ExceptionCollecter;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

/**
 * 令牌失效后的重新登录流程: 子类提供登录请求与响应处理, 这里负责同步重登、记录登录时间和弹出重新登录对话框
 */
public abstract class ReloginUtils {
	/**
	 * 上次登录后这段时间内不再重复登录(同时失效的多个请求只触发一次重登)
	 */
	public static final long RELOGIN_INTERVAL_MILLIS = 10 * 1000;

	public final FkhApplicationHolder.FkhApplicationInterface applicationInterface;
	/**
	 * Bound to the main looper, so showReLoginDialog runs on the UI thread whichever thread called
	 * redirectTo.
	 */
	public final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * volatile because updateLoginTime is public and may be called outside the synchronized
	 * redirectTo.
	 */
	public volatile long lastLoginTime = 0;

	public ReloginUtils(FkhApplicationHolder.FkhApplicationInterface applicationInterface) {
		this.applicationInterface = applicationInterface;
	}

	public abstract String getLoginUrl();

	public abstract String getLoginJson();

	public abstract Observable<JsonObject> getReloginServices() throws Exception;

	public abstract void showReLoginDialog();

	/**
	 * 处理重登响应, 成功返回true
	 */
	public abstract boolean tipReLogin(Object jsonstr);

	public void updateLoginTime() {
		lastLoginTime = System.currentTimeMillis();
	}

	/**
	 * 在当前线程同步重新登录, 成功返回true; 失败时弹出重新登录对话框
	 */
	public synchronized boolean redirectTo() {
		// Example: a login stamped 4000 ms ago gives 4000 < 10000, so the caller goes on without
		// another login request.
		if (System.currentTimeMillis() - lastLoginTime < RELOGIN_INTERVAL_MILLIS) {
			return true;
		}
		try {
			// Blocks the calling thread until the first emission; a source that completes without
			// emitting throws, which lands in the catch below.
			JsonObject response = getReloginServices().blockingFirst();
			if (tipReLogin(response.toString())) {
				updateLoginTime();
				return true;
			}
		} catch (Exception e) {
			ExceptionCollecter.collect(e);
		}
		// Reached both when tipReLogin returns false and when the request or its handling throws.
		applicationInterface.setLoginStatus(false);
		postShowReloginDialog();
		return false;
	}

	/**
	 * 在主线程弹出重新登录对话框
	 */
	public void postShowReloginDialog() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				showReLoginDialog();
			}
		});
	}
}
