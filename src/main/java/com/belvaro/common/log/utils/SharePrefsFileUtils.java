/*
 * Reads and writes string values in a named private SharedPreferences file; each write opens an
 * editor and commits synchronously before returning, ignoring the boolean result.
 */
package com.belvaro.common.log.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefsFileUtils {
	
	public static void clearAllSharePrefsFileValue(final Context context, final String fileName) {
		final SharedPreferences sharePrefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = sharePrefs.edit();
		
		// clear() marks every key for removal and commit applies it, emptying the file.
		editor.clear();
		editor.commit();
	}
	
	public static String getSharePrefsFileValue(final Context context, final String fileName, final String key){
		final SharedPreferences sharePrefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		// A missing key yields an empty string, so callers cannot tell it apart from a stored
		// empty value.
		return sharePrefs.getString(key, "");
	}
	
	public static void removeSharePrefsFileValue(final Context context, final String fileName, final String key){
		final SharedPreferences sharePrefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = sharePrefs.edit();
		
		editor.remove(key);
		editor.commit();
	}
	
	public static void setSharePrefsFileValue(final Context context, final String fileName, final String key, final String value){
		final SharedPreferences sharePrefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = sharePrefs.edit();
		
		editor.putString(key, value);
		editor.commit();
	}

}
