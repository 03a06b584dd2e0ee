/*
 * Mutable holder pairing an API method name with its JSON body; the fields are public, so the
 * getters and setters are optional ways to reach them.
 */
package com.belvaro.common.log.datamodel;

/**
 * 一条待发送的日志请求: 接口方法和JSON内容
 */
public class TrackRequest {
	public String apiMethod;
	public String jsonString;

	public String getApiMethod() {
		return apiMethod;
	}

	public void setApiMethod(String apiMethod) {
		this.apiMethod = apiMethod;
	}

	public String getJsonString() {
		return jsonString;
	}

	public void setJsonString(String jsonString) {
		this.jsonString = jsonString;
	}
}
