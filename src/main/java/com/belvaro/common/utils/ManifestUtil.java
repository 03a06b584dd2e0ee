/*
 * Reads values from the app's manifest meta-data and derives a key for decrypting configured
 * strings. The typed getters look up meta-data by key and fall back to their default only when the
 * lookup throws. getDesKey gathers digests of fixed strings plus several meta-data values and cuts
 * a shrinking character window from each. It then digests the joined text, and getOS passes that
 * key with an encrypted value to TDESDigestUtils.
 */
package com.belvaro.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.belvaro.common.encrypt.MD5Util;
import com.belvaro.common.net.encrypt.TDESDigestUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.runtime.logger.LogEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取配置文件内容。
 */

public class ManifestUtil {
    /**
     * Fed to getDesKey as a digest input, as are the other constants here; changing any of them
     * changes the derived key.
     */
    public static final String User_Agent_Encrypted = "rw5Rb+4krkFi2QDKY5m0A95urZFUeoqY1Npgaco52CpY+zwruWN79A==";
    public static final String APP_KEY = "apikey";
    public static final String CACHE_CONTROL_KEY = "Cache-Control";
    public static final String User_Security_PrefsFileName = "com.belvaro.marketing_f400454ebb57b983599cf362b0ebbaa8";
    public static final String BASE_PACKAGE_NAME = "com.belvaro.marketing";

    public static String getStringMeta(Context context, String key) {
        return getStringMeta(context, key, "");
    }

    public static int getIntMeta(Context context, String key) {
        return getIntMeta(context, key, 0);
    }

    public static boolean getBooleanMeta(Context context, String key) {
        return getBooleanMeta(context, key, false);
    }


    /**
     * A missing key is not an exception, since Bundle.getInt returns 0 then. defaultValue comes
     * back only when the lookup throws, for example when metaData is null.
     */
    public static int getIntMeta(Context context, String key, int defaultValue) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getInt(key);
        } catch (Exception e) {
            LogEngine.edt(e);
            return defaultValue;
        }
    }

    /**
     * A missing key likewise yields null from Bundle.getString, not defaultValue.
     */
    public static String getStringMeta(Context context, String key, String defaultValue) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString(key);
        } catch (Exception e) {
            LogEngine.edt(e);
        }
        return defaultValue;
    }

    public static boolean getBooleanMeta(Context context, String key, boolean defaultValue) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getBoolean(key);
        } catch (Exception e) {
            LogEngine.edt(e);
        }
        return defaultValue;
    }


    /**
     * Returns null for null input; otherwise it decrypts os with the key from getDesKey, which is
     * recomputed on every call.
     */
    public static String getOS(Context context, String os) {

        if (os == null) {
            return null;
        }
        String key = getDesKey(context);
        return TDESDigestUtils.decrypt(key, os);
    }

    /**
     * Collects up to nine strings in a fixed order, some digests of constants and some raw
     * manifest values; the position of each decides which character window it contributes.
     */
    public static String getDesKey(Context context) {
        List<String> strings = new ArrayList<>();
        String appKey = MD5Util.getMessageDigest(APP_KEY.getBytes()).toLowerCase();
        if (appKey != null) {
            strings.add(appKey);
        }
        String cacheControlKey = MD5Util.getMessageDigest(CACHE_CONTROL_KEY.getBytes()).toLowerCase();
        if (cacheControlKey != null) {
            strings.add(cacheControlKey);
        }
        // Meta-data entries absent from the manifest come back null and are skipped, which shifts
        // the position, and so the cut, of every later entry.
        String s = getStringFromApp(context, "YIJI_PARTNE_ID");
        if (s != null) {
            strings.add(s);
        }
        String s1 = MD5Util.getMessageDigest(User_Agent_Encrypted.getBytes()).toLowerCase();
        if (s1 != null) {
            strings.add(s1);
        }
        s = getStringFromApp(context, "SecretKeyPart1");
        if (s != null) {
            strings.add(s);
        }
        s = getStringFromApp(context, "SecretKeyPart2");
        if (s != null) {
            strings.add(s);
        }
        s = getStringFromApp(context, "SecretKeyPart3");
        if (s != null) {
            strings.add(s);
        }
        s = getStringFromApp(context, "PUSH_GROUPID");
        if (s != null) {
            strings.add(s);
        }
        String s2 = MD5Util.getMessageDigest(User_Security_PrefsFileName.getBytes()).toLowerCase();

        if (s2 != null) {
            strings.add(s2);
        }

        // The k-th qualifying string, counting from 0, contributes characters k to 9, so the first
        // gives 10 characters, the second 9 and the third 8. Strings of 10 characters or fewer are
        // skipped and do not advance k.
        StringBuilder result = new StringBuilder();
        int j = 0;
        for (String s3 : strings) {
            if (StringUtils.isNotEmpty(s3) && s3.length() > 10) {
                result.append(s3.substring(j, 10));
                j++;
            }
        }
        // The key is the lowercased MD5Util digest of the joined pieces, so any change to the
        // entries, their order or the manifest values yields a different key.
        return MD5Util.getMessageDigest(result.toString().getBytes()).toLowerCase();
    }

    /**
     * Same lookup as getStringMeta, but failures are silent and give null, which getDesKey uses to
     * skip the entry.
     */
    public static String getStringFromApp(Context context, String key) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString(key);
        } catch (Exception e) {

        }
        return null;
    }
}
