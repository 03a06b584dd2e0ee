/*
 * Carries a single url string, read from and written to the JSON key "url".
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

public class WebNewPageParam {
	@SerializedName("url")
	public String url ;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
