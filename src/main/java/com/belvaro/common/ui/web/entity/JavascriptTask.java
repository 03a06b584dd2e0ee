/*
 * Holds one request from web-page script: the raw JSON text, a digest of that text used as its
 * keyword, and the callback name read from the JSON. fromJson fills only those three fields, so
 * callType and data keep their defaults until set.
 */
package com.belvaro.common.ui.web.entity;

import com.belvaro.common.encrypt.MD5Util;
import com.belvaro.common.network.RetrofitHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * JS请求
 */
public class JavascriptTask implements Serializable{

	public int callType;//请求类型
	public String requestData;//请求数据
	public String data;
	public String callBack;//回调方法
	public String keyword;
	
	public static JavascriptTask fromJson(String json) {

		// The callback comes from the "callback" key and is null when that key is absent.
		Map<String, String> m = RetrofitHelper.fromJson(json, HashMap.class);

		JavascriptTask t = new JavascriptTask();
		t.setRequestData(json);
		// The keyword is the MD5Util digest of the JSON's bytes in the default charset, so
		// identical JSON text gives an identical keyword.
		t.setKeyword(MD5Util.getMessageDigest(json.getBytes()));
		t.setCallBack(m.get("callback"));
		return t;
	}
	public String getCallBack() {
		return callBack;
	}

	public int getCallType() {
		return callType;
	}

	public String getData() {
		return data;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getRequestData() {
		return requestData;
	}

	public void setCallBack(String callBack) {
		this.callBack = callBack;
	}

	public void setCallType(int callType) {
		this.callType = callType;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setRequestData(String requestData) {
		this.requestData = requestData;
	}
}
