/*
 * Makes a copy of an object by turning it into JSON with Gson and parsing that text into a target
 * class, so fields are matched by their JSON names.
 */
package com.belvaro.shipper.utils;

import com.google.gson.Gson;

public class BeanUtils {

    public static <T> T copy(Object src,Class<T> clazz){
        Gson gson = new Gson();
        String tmp = gson.toJson(src);

        return gson.fromJson(tmp,clazz);
    }

    public static Object copyProperties(Object src,Object dest){
        Gson gson = new Gson();
        String tmp = gson.toJson(src);

        // The dest object is only used for its class: a new instance of that class, built from
        // src's JSON, is returned, and dest itself keeps its values.
        return gson.fromJson(tmp,dest.getClass());
    }

}
