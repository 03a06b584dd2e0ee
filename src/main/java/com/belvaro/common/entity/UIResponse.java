/*
 * Carries a result code and a map of extra Serializable values from one UI step back to its
 * caller. Static factories build an instance with one of the four codes, and putValue chains
 * additions onto it.
 */
package com.belvaro.common.entity;

import java.io.Serializable;
import java.util.HashMap;

public class UIResponse implements Serializable {

	public final static int RESULT_SUCCESS = 0;
	public final static int RESULT_FAILURE = 1;
	public final static int RESULT_CANCEL = 2;
	public final static int RESULT_BACK_FRONT = 3;
	/**
	 * Fixed at construction; values is also final, but only as a reference, and the map it points
	 * to stays mutable.
	 */
	public final int resultCode;
	public final HashMap<String, Serializable> values;

	public UIResponse(int resultCode){
		this.resultCode = resultCode;
		this.values = new HashMap<String, Serializable>();
	}

	public static UIResponse success(){
		return new UIResponse(RESULT_SUCCESS);
	}

	public static UIResponse cancel(){
		return new UIResponse(RESULT_CANCEL);
	}

	public static UIResponse back(){
		return new UIResponse(RESULT_BACK_FRONT);
	}

	public static UIResponse failure(){
		return new UIResponse(RESULT_FAILURE);
	}

	/**
	 * Returns this so calls can be chained; a repeated key replaces the earlier value.
	 */
	public UIResponse putValue(String key, Serializable value){
		this.values.put(key, value);
		return this;
	}

	/**
	 * Returns null both for a key that is missing and for a key stored with a null value.
	 */
	public Serializable getValueByKey(String key){
		return this.values.get(key);
	}

	public int getResultCode(){
		return this.resultCode;
	}

}
