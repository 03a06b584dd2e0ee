/*
 * Holds a non-null, non-empty string check.
 */
package com.elmeno.view.utils;

public class StringUitls {

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }
}
