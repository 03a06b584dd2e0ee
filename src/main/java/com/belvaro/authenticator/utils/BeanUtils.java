/*
 * Copies objects by writing them to JSON with Gson and parsing the result into the target type, so
 * only fields with matching names carry over.
 */
package com.belvaro.authenticator.utils;

import com.google.gson.Gson;

public class BeanUtils {
    public static <T> T copy(Object o, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(o), clazz);
    }

    public static Object copyProperties(Object o, Object clazz) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(o), clazz.getClass());
    }
}
