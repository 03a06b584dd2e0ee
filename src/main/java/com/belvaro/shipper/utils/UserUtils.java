/*
 * Stores the needCloseRecharge flag in the default SPUtils instance; it reads false until set.
 */
package com.belvaro.shipper.utils;

import com.obnotia.engine.utils.util.SPUtils;

public class UserUtils {

    public static boolean isNeedCloseRecharge() {
        return SPUtils.getInstance().getBoolean("needCloseRecharge", false);
    }

    public static void setNeedCloseRecharge(boolean needCloseRecharge) {
        SPUtils.getInstance().put( "needCloseRecharge", needCloseRecharge);
    }
}
