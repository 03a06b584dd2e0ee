package com.belvaro.runtime.interfaces;

import org.json.JSONObject;

/**
 * 一个JSON转换器
 *
 * @param <T>
 */
public class JSONConvert<T> {
	/**
	 * 当转换异常时回调的方法，默认打印异常堆栈
	 *
	 * @param t
	 */
	public void onError(Throwable t){
		// A null throwable is ignored. fromJSON and toJSON do nothing here and have to be
		// overridden.
		if(t != null){
			t.printStackTrace();
		}
	}

	/**
	 * 将一个JSONObject对象转T
	 *
	 * @param source
	 * @param target
	 */
	public void fromJSON(JSONObject source , T target){

	}

	/**
	 * 将T对象转为JSONObject对象
	 *
	 * @param source
	 * @param target
	 */
	public void toJSON(JSONObject source , T target){

	}

}
