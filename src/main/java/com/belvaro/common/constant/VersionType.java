/*
 * Builds the version strings shown in the app and sent at login, and sorts a build-type string
 * into production or not. The version strings come from the package's version name and code plus
 * an optional COVER_VERSION_CODE meta-data value. The four-argument getVersionName combines the
 * others: production builds get "v" and the version name, and other builds add "-" and the branch
 * name. When isCoverCode is set, the login code is placed between the two.
 */
package com.belvaro.common.constant;

import android.content.Context;

import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.runtime.utils.AppMetaUtils;

public class VersionType {
    public static final String TYPE_PRO = "pro";
    public static final String TYPE_DEV = "devlope";
    public static final String TYPE_TEST = "test";
    public static final String TYPE_STAGING = "staging";

    /**
     * Returns an empty string rather than null when the context is null or the lookup throws.
     */
    public static String getPackageName(Context context){
        String packageName = "";
        if (context != null){
            try {
                packageName = context.getPackageName();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return packageName;
    }

    public static int getVersionCode(Context context) {
        return SystemUtils.getVersionCode(context);
    }

    /**
     * With version code 120 and cover code 3 this gives "120.3"; a cover code of zero or below
     * gives just "120".
     */
    public static String getVersionCodeForLogin(Context context) {
        int coverVersionCode = AppMetaUtils.getIntegerMetaDataValue(context, "COVER_VERSION_CODE");
        if (coverVersionCode <= 0) {
            return "" + VersionType.getVersionCode(context);
        }
        return "" + VersionType.getVersionCode(context) + "." + coverVersionCode;
    }

    public static String getVersionName(Context context) {
        return SystemUtils.getVersionName(context);
    }

    public static String getVersionName(Context context, String versionType, String versionName) {
        return getVersionName(context, versionType, versionName, false);
    }

    /**
     * @param type        版本类型
     * @param versionName 真实版本名称或者分支版本名称
     * @param isCoverCode 是否附加登录用的版本号
     */
    public static String getVersionName(Context context, String type, String versionName, boolean isCoverCode) {
        if (TYPE_PRO.equals(type)) {
            if (isCoverCode) {
                // e.g. version name 2.1.0, version code 120 and cover code 3 yield "v2.1.0.120.3".
                return "v" + getVersionName(context) + "." + getVersionCodeForLogin(context);
            } else {
                return "v" + getVersionName(context);
            }
        } else {
            if (isCoverCode) {
                return "v" + getVersionName(context) + "." + getVersionCodeForLogin(context) + "-" + versionName;
            } else {
                return "v" + getVersionName(context) + "-" + versionName;
            }
        }
    }

    /**
     * Any other string, null included, counts as production. shouldOpenSharkSetting is the exact
     * negation of this check, so the two never return the same answer for one type.
     */
    public static boolean isPro(String type) {
        return !TYPE_DEV.equals(type) && !TYPE_TEST.equals(type) && !TYPE_STAGING.equals(type);
    }

    public static boolean shouldOpenSharkSetting(String type){
        return TYPE_DEV.equals(type) || TYPE_TEST.equals(type) || TYPE_STAGING.equals(type);
    }
}
