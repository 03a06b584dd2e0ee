/*
 * Plain holder pairing a display label (pathKey) with an address (pathValue). The picker dialog
 * shows the label and keeps the value.
 */
package com.belvaro.common.ui.test_inner;

public class APIBean {
	
	public String pathKey;
	
	public String pathValue;
	
	public APIBean(String pathKey,String pathValue){
		this.pathKey=pathKey;
		this.pathValue=pathValue;
	}

	public String getPathKey() {
		return pathKey;
	}

	public String getPathValue() {
		return pathValue;
	}

	public void setPathKey(String pathKey) {
		this.pathKey = pathKey;
	}

	public void setPathValue(String pathValue) {
		this.pathValue = pathValue;
	}
}
