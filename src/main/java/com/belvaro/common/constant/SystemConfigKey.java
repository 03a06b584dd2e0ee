/*
 * Wraps one private SharedPreferences file used as a small configuration store. Every helper
 * reopens that file from the given Context through getSystemConfigFile. Writers commit with
 * apply(), so a read in the same process sees the new value at once, but the disk write is not
 * awaited.
 */
package com.belvaro.common.constant;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreference 文件
 */
public class SystemConfigKey {

    // 上传坐标的时间间隔, 在不同的情况下，使用不同的频度
    // 上传坐标频度(空闲时间的频度)
    public final static String KEY_GPS_UPLOAD_FREE_TIME = "free_time";
    // 上传坐标频度(忙碌时间频度)
    public final static String KEY_GPS_UPLOAD_BUSY_TIME = "busy_time";
    // 上传坐标频度(当前使用)
    public final static String KEY_GPS_UPLOAD_TIME = "KGUT";

    public static SharedPreferences.Editor getSystemConfigEditor(Context context){
        return getSystemConfigFile(context).edit();
    }

    public static boolean contains(Context context, String key){
        return getSystemConfigFile(context).contains(key);
    }

    public static int getInt(Context context, String key, int defaultVal){
        return getSystemConfigFile(context).getInt(key, defaultVal);
    }

    /**
     * The default is an int widened to long, so a caller cannot pass a default outside int range.
     */
    public static long getLong(Context context, String key, int defaultVal){
        return getSystemConfigFile(context).getLong(key, defaultVal);
    }

    public static SharedPreferences getSystemConfigFile(Context context){
        return context.getSharedPreferences("eb40540fca3347d15221d7bd0c69ba1", Context.MODE_PRIVATE);
    }

    public static void remove(Context context, String key){
        SharedPreferences.Editor edit = getSystemConfigFile(context).edit();
        edit.remove(key);
        edit.apply();
    }

    /**
     * Each setter builds a fresh editor and applies it straight away, so writing several keys is
     * never done as one batch.
     */
    public static void setInt(Context context, String key, int value){
        getSystemConfigEditor(context).putInt(key, value).apply();
    }

    public static void setLong(Context context, String key, long value){
        getSystemConfigEditor(context).putLong(key, value).apply();
    }
}
