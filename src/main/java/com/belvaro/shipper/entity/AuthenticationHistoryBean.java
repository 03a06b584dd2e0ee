/*
 * Holds one history record: a long time, a text content and an integer state, with plain
 * accessors. No field has @SerializedName, so Gson's default naming would use the field names as
 * JSON keys.
 */
package com.belvaro.shipper.entity;

import java.io.Serializable;

public class AuthenticationHistoryBean implements Serializable{

	public long time;
	public String content;
	public int state;
	public String getContent() {
		return content;
	}
	public int getState() {
		return state;
	}
	public long getTime() {
		return time;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setTime(long time) {
		this.time = time;
	}
	
}
