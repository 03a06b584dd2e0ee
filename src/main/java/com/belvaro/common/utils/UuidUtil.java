/*
 * Returns a random UUID with its four hyphens removed, which gives 32 hex characters.
 */
package com.belvaro.common.utils;

import java.util.UUID;

public class UuidUtil {

    /**
     * 32位不含连字符的随机UUID，用作文件名
     */
    public static String generateUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
