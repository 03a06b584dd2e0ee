/*
 * Unchecked exception that carries the server's BaseResp alongside the usual message and cause, so
 * a catcher can read the response body that triggered it; each constructor passes its arguments to
 * the matching RuntimeException constructor and then stores the response.
 */
package com.belvaro.common.network.restful;

import android.annotation.TargetApi;
import android.os.Build;

import com.belvaro.common.entity.baseentity.BaseResp;

public class ResponseException extends RuntimeException{
	public BaseResp baseResp;

	public ResponseException(BaseResp baseResp) {
		this.baseResp = baseResp;
	}

	public BaseResp getBaseResp() {
		return baseResp;
	}

	public ResponseException(String message, BaseResp baseResp) {
		super(message);
		this.baseResp = baseResp;
	}

	public ResponseException(String message, Throwable cause, BaseResp baseResp) {
		super(message, cause);
		this.baseResp = baseResp;
	}

	public ResponseException(Throwable cause, BaseResp baseResp) {
		super(cause);
		this.baseResp = baseResp;
	}

	/**
	 * The RuntimeException constructor taking suppression and stack-trace flags only exists on
	 * Android from API level N, so this overload is marked for that level.
	 */
	@TargetApi(Build.VERSION_CODES.N)
	public ResponseException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace, BaseResp baseResp) {
		super(message, cause, enableSuppression, writableStackTrace);
		this.baseResp = baseResp;
	}

}
