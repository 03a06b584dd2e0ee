/*
 * Parses JSON text into clazz with the Gson instance from RetrofitHelper, returning null for null
 * text or any exception while parsing.
 */
package com.belvaro.common.utils;

import com.belvaro.common.network.RetrofitHelper;

public class JSONUtil {
    public static <T> T getTemplateResult(String text, Class<T> clazz) {
        if (text == null) {
            return null;
        }
        try {
            return RetrofitHelper.getGsonInstance().fromJson(text, clazz);
        } catch (Exception e) {
            // 解析失败时返回 null
        }
        return null;
    }
}
