/*
 * Reads values from the application's manifest meta-data. getPackageManager and getApplicationInfo
 * cache their results in static fields, so every later getter reuses the same ApplicationInfo
 * whatever context or flags are passed. The typed getters return a default on a null context, a
 * missing ApplicationInfo or any exception, and log the last two cases.
 */
package com.belvaro.runtime.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * 读取应用程序的信息
 */
public class AppMetaUtils {
    public static final String TAG = "AppMetaUtils";
    /**
     * Cached from the first non-null context; later contexts are ignored.
     */
    public static PackageManager packageManager;
    public static ApplicationInfo applicationInfo;

    public static PackageManager getPackageManager(Context context){
        if(packageManager == null && context != null){
            packageManager = context.getPackageManager();
        }
        return packageManager;
    }

    /**
     * The flags take effect only on the first successful load, and later calls return the cached
     * object even with different flags. A lookup failure from the package manager propagates to
     * the caller.
     */
    public static ApplicationInfo getApplicationInfo(Context context, int flags) throws Exception{
        PackageManager pm = getPackageManager(context);
        if(applicationInfo == null && pm != null){
            applicationInfo = pm.getApplicationInfo(context.getPackageName(), flags);
        }
        return applicationInfo;
    }

    public static boolean getBooleanMetaDataValue(Context context,
                                String key) {
		return getBooleanMetaDataValue(context, key, false);
	}

	/**
	 * Returns the whole meta-data bundle and does not use key. The result is null if the
	 * application declares no meta-data, while a null context or an error yields an empty Bundle.
	 */
	public static Bundle getBundleMetaDataValue(Context context,
            String key) {
		Bundle value = new Bundle();
		if (context == null) {
			return value;
		}
		try {
			ApplicationInfo appInfo = getApplicationInfo(context, PackageManager.GET_META_DATA);
			if (appInfo == null) {
				Log.e(TAG, "applicationInfo is null");
				return value;
			}
			value = appInfo.metaData;
		} catch (Exception e) {
			System.out.println(e.getMessage());
			Log.e(TAG, "applicationInfo or metaData is null");
		}
		return value;
	}

	public static int getIntegerMetaDataValue(Context context,
            String key) {
		int value = 0;
		if (context == null) {
			return 0;
		}
		try {
            ApplicationInfo appInfo = getApplicationInfo(context, PackageManager.GET_META_DATA);
			if (appInfo == null) {
				Log.e(TAG, "applicationInfo is null");
				return 0;
			}
			Bundle bundle = appInfo.metaData;
			// Bundle.getInt returns 0 for a missing key. Null meta-data throws here and is caught,
			// which also yields 0.
			value = bundle.getInt(key);
		} catch (Exception e) {
			System.out.println(e.getMessage());
			Log.e(TAG, "applicationInfo or metaData is null");
		}
		return value;
	}

	public static String getStringMetaDataValue(Context context,
            String key) {
		String value = "";
		if (context == null) {
			return value;
		}
		try {
			ApplicationInfo appInfo = getApplicationInfo(context, PackageManager.GET_META_DATA);
			if (appInfo == null) {
				Log.e(TAG, "applicationInfo is null");
				value = "";
			}else{
				Bundle bundle = appInfo.metaData;
				// A missing key yields null rather than the empty default.
				value = bundle.getString(key);
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
			Log.e(TAG, "applicationInfo or metaData is null");
		}
		return value;
	}

	public static boolean getBooleanMetaDataValue(Context context,
                String key, boolean defaultValue) {
		boolean value = defaultValue;
		if (context == null) {
			return defaultValue;
		}
		try {
            ApplicationInfo appInfo = getApplicationInfo(context, PackageManager.GET_META_DATA);
			if (appInfo == null) {
				Log.e(TAG, "applicationInfo is null");
				return defaultValue;
			}
			Bundle bundle = appInfo.metaData;
			// Null meta-data throws here, and the catch keeps value at defaultValue.
			value = bundle.getBoolean(key, defaultValue);
		} catch (Exception e) {
			System.out.println(e.getMessage());
			Log.e(TAG, "applicationInfo or metaData is null");
		}
		return value;
	}
}
