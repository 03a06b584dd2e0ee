/*
 * Rejects names that are empty, or that hold nothing but the dot-like characters removed by
 * replaceAll.
 */
package com.belvaro.common.utils;

import android.text.TextUtils;

public class AppValidateUtils {

    public static boolean checkUserName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        String newName = name.replaceAll("[\u2022\u00b7.\\uff0e]", "");
        return !TextUtils.isEmpty(newName);
    }

}
