/*
 * Gson helpers that share one lazily created Gson, plus parseJsonToMap, which copies the top-level
 * keys of a JSON object into a caller-supplied map using org.json.
 */
package com.belvaro.common.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json 工具类
 *
 **/
public class JsonUtils {
    public static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static <T> T parse(String text, Class<T> clazz) {
        Gson gson = getGson();
        return gson.fromJson(text,clazz);
    }

    /**
     * Only the top level is flattened: nested values are stored as the JSONObject or JSONArray
     * org.json returns, and existing keys in values are overwritten. Null or malformed json leaves
     * values unchanged, with errors only printed.
     */
    public static void parseJsonToMap(String json, HashMap<String, Object> values) {
        try {
            if (json == null) {
                return;
            }
            JSONObject result = new JSONObject(json);
            Iterator iterator = result.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Object value = result.get(key);
                values.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String toString(Object obj) {
        return getGson().toJson(obj);
    }
    public static <T> T parse(String text, Type type) {
        Gson gson = getGson();
        return gson.fromJson(text,type);
    }
}
