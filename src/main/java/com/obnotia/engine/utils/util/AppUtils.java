package com.obnotia.engine.utils.util;

public class AppUtils {

    public static String getAppPackageName() {
        return FkhUtilsEngine.getApp().getPackageName();
    }
}
