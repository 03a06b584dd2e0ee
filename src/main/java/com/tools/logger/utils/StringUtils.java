/*
 * Null-tolerant string checks; the blank and not-empty checks strip only space characters, so tabs
 * or newlines still count as content.
 */
package com.tools.logger.utils;

public class StringUtils {


    public static boolean isStringBlank(String input) {
        return input == null || "".equals(input.replaceAll(" ", ""));
    }

    public static boolean isStringEmpty(String input) {
        return input == null || "".equals(input);
    }

    public static boolean isStringNotEmpty(String input) {
        return input != null && !"".equals(input.replaceAll(" ", ""));

    }

}
