/*
 * Copies objects by a Gson JSON round trip into a target class.
 */
package com.belvaro.common.utils;

import com.google.gson.Gson;

//没有考虑null和默认值

public class BeanUtils {

    public static <T> T copy(Object source, Class<T> clazz) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(source);
        return gson.fromJson(jsonStr, clazz);
    }

    public static Object copyProperties(Object fromVal, Object toVal) {

        Gson gson = new Gson();
        String jsonStr = gson.toJson(fromVal);
        // Only the class of toVal is used. toVal itself stays unchanged, and a new object is
        // returned.
        return gson.fromJson(jsonStr, toVal.getClass());
    }

}
