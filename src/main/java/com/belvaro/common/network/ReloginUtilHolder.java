/*
 * Process-wide static slot for one ReloginUtils instance: initReloginUtils stores it and
 * getReloginUtils returns it, so the getter yields null until the setter has run, and a later call
 * replaces the earlier value.
 */
package com.belvaro.common.network;

import com.belvaro.common.network.util.ReloginUtils;

public class ReloginUtilHolder {

    // ================================ Attribute ============================================
    public static ReloginUtils reloginUtils = null;

    // ================================ Getters ==============================================

    public static ReloginUtils getReloginUtils() {
        return reloginUtils;
    }

    // ================================ Setters ================================================

    public static void initReloginUtils(ReloginUtils reloginUtils) {
        ReloginUtilHolder.reloginUtils = reloginUtils;

    }


}
