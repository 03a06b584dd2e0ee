/*
 * Adds a prefix-based bulk delete on top of the inherited read and write helpers. removeAll scans
 * every key in the named preferences file and collects those that start with the prefix. It then
 * removes them all through one editor and commits synchronously.
 */
package com.belvaro.common.utils.PrefsUtils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 按文件名与key读写SharedPreferences，基础读写沿用 common.log.utils 中的同名实现。
 */
public class SharePrefsFileUtils extends com.belvaro.common.log.utils.SharePrefsFileUtils {

    /**
     * 删除文件中所有以prefix开头的key
     */
    public static void removeAll(final Context context, final String fileName, final String prefix) {
        if (context == null || prefix == null) {
            return;
        }
        SharedPreferences sharePrefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Keys are gathered first and removed afterwards, so the editor is only opened when at
        // least one key matches.
        List<String> keys = new ArrayList<String>();
        for (String key : sharePrefs.getAll().keySet()) {
            // An empty prefix matches every key, which clears the whole file.
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        if (keys.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = sharePrefs.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }
}
