/*
 * Adds null-tolerant parsing and lookups on top of JSONUtil: fromJson uses org.json for JSONObject
 * and JSONArray targets and Gson for every other class, while the getters return defaults instead
 * of failing on a null object.
 */
package com.belvaro.common.utils;

import com.belvaro.runtime.utils.JSONUtil;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON解析与取值；取值沿用 runtime 包中的 JSONUtil，这里补充解析与空对象保护
 */
public class JsonUtil extends JSONUtil {

    /**
     * 解析失败或json为null时返回null
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            // Identity comparison on the class, so a subclass of JSONObject goes to Gson instead.
            if (clazz == JSONObject.class) {
                return (T) new JSONObject(json);
            }
            if (clazz == JSONArray.class) {
                return (T) new JSONArray(json);
            }
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Integer getInt(JSONObject jsonObject, String key, int defaultValue) {
        // Example: a null object with default 5 returns 5 without calling getIntObj.
        return jsonObject == null ? defaultValue : getIntObj(jsonObject, key, defaultValue);
    }

    /**
     * 不存在或为null时返回空串
     */
    public static String getString(JSONObject jsonObject, String key) {
        return jsonObject == null ? "" : JSONUtil.getString(jsonObject, key);
    }
}
