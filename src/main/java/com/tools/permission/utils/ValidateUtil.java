/*
 * Reports whether every value in a set of Android permission results equals
 * PackageManager.PERMISSION_GRANTED.
 */
package com.tools.permission.utils;

import android.content.pm.PackageManager;

public class ValidateUtil {
    /**
     * 检查多个执行结果是不是全部允许
     *
     * @param grantResults 执行结果
     * @return 是否全部被允许
     */
    public static boolean verifyGrants(int... grantResults) {
        // The method returns false at the first result that is not granted. Called with no
        // arguments, the loop never runs and the result is true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
