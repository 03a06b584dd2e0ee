/*
 * Holds two strings read from or written to the JSON keys flag and path. Unlike most entities
 * here, it is not Serializable.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

public class PictureSelector {
	@SerializedName("flag")
	public String flag;

	@SerializedName("path")
	public String path;

	public String getFlag() {
		return flag;
	}

	public String getPath() {
		return path;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setPath(String path) {
		this.path = path;
	}

}
