/*
 * Serializes a string-keyed map to JSON with a fresh Gson instance, turning any exception thrown
 * during serialization into a null result.
 */
package com.belvaro.common.log.datamodel;

import com.google.gson.Gson;

import java.util.Map;

public class DataConvertor {

	/**
	 * 把参数表转成JSON字符串, 失败时返回null
	 */
	public static String parseMap2Json(Map<String, Object> params) {
		try {
			return new Gson().toJson(params);
		} catch (Exception e) {
			return null;
		}
	}
}
