/*
 * Keeps a static set of device ids, filled once when the class loads, and exposes the current
 * device's Android ID; checkSupportDevice runs no check, so the activity is never restricted by
 * it.
 */
package com.belvaro.shipper.bangfang.utils;

import android.app.Activity;

import com.obnotia.engine.utils.util.DeviceUtils;

import java.util.HashSet;
import java.util.Set;

public class SupportDeviceManager {

    /**
     * getSupportDeviceIds returns this same public instance, so callers can change the set.
     */
    public static Set<String >supportDeviceIds = new HashSet<String>();

    static {
        supportDeviceIds.add("ad57ac9085159868");
        supportDeviceIds.add("f77db3ec537d4cfc");
        supportDeviceIds.add("1d0346321f262eb3");
    }

    public static String getDeviceId() {
        return DeviceUtils.getAndroidID();
    }

    public static Set<String> getSupportDeviceIds() {
        return supportDeviceIds;
    }

    public static void checkSupportDevice(Activity activity) {
        // 不做设备限制
    }

}
