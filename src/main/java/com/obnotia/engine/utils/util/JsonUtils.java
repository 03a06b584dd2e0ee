package com.obnotia.engine.utils.util;

import org.json.JSONObject;

public class JsonUtils {

    /** 取字符串字段，对象为空或没有该字段时返回 null。 */
    public static String getString(JSONObject jsonObject, String key) {
        if (jsonObject == null || key == null || !jsonObject.has(key) || jsonObject.isNull(key)) return null;
        return jsonObject.optString(key, null);
    }
}
