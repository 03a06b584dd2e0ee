/*
 * Reads and writes typed values (String, int, boolean, long, float) in Android SharedPreferences
 * files named by prefName, always opened with MODE_PRIVATE. Three entry points reach the same
 * store: the outer static methods take a Context from the caller, Config binds one file name and
 * borrows ContextEngine.mApplication on first use, and Engine reads ContextEngine.mApplication on
 * every call. CachedConfig keeps one Config per file name so repeated lookups share an object.
 * When no Context is available, getters return the supplied default (hasKey returns false) and
 * writers do nothing. Writes go through Editor.apply.
 */
package com.belvaro.runtime.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvaro.runtime.context.ContextEngine;

import java.util.HashMap;

/**
 * SharedPreferences工具类
 * <p>
 * 一般用于保存一些配置项
 */
public class PrefUtils {
    /**
     * 缓存已创建的Config对象，按配置文件名复用
     **/
    public static class CachedConfig{
        /**缓存当前打开过的配置文件*/
        public final static HashMap<String, Config> configs = new HashMap<String, Config>();

        /**
         * 返回当前改key的Preference配置文件
         * 若已经存在，则直接返回缓存的配置对象；若未初始化，则先初始化，并加入到缓存中
         * @param prefName
         * @return
         */
        public static Config getPrefConfig(String prefName){
            // A null result from get is the only sign that the name is not cached yet, so a Config
            // is built and stored; a second call with the same prefName, say "user", returns that
            // same instance.
            Config config = configs.get(prefName);
            if (config == null){
                config = new Config(prefName);
                configs.put(prefName, config);
            }
            return config;
        }
    }


    /**取出一个String值(无缺省值)*/
    public static String getStringPreferences( Context context, String prefName, String key ){
        // Delegates with an empty-string default, so a missing key and a null Context give the
        // same result.
        return getStringPreferences(context, prefName, key, "");
    }

    /**取出一个String值(有缺省值)*/
    public static String getStringPreferences( Context context, String prefName, String key, String strDefault ){
        // A null Context counts as having no store: the caller's default comes back instead of an
        // exception.
        if (context == null) return strDefault;
        // getString also returns strDefault when the key is absent; if the key holds a value of
        // another type, SharedPreferences throws ClassCastException.
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, strDefault);
    }

    /**存一个String值*/
    public static void setStringPreferences( Context context, String prefName, String key, String value )	{
        // With a null Context the write is silently dropped and the caller gets no sign that
        // nothing was saved.
        if (context == null) return;
        // Writes the same key once through a new, uncached Config, which resolves its own Context
        // from ContextEngine.mApplication and does nothing while that is null, and then again
        // below through the caller's Context.
        new Config(prefName).setStringPreferences(key, value);
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply updates the in-memory map at once and writes to disk in the background, so a get
        // that follows in this process already sees the value.
        editor.apply();
    }

    /**取出一个int值(无缺省值)*/
    public static int  getIntPreferences( Context context, String prefName, String key ){
        // A missing key or a null Context yields 0, which cannot be told apart from a stored 0;
        // hasKey tells the cases apart.
        return getIntPreferences(context, prefName, key, 0);
    }

    /**取出一个int值(有缺省值)*/
    public static int getIntPreferences( Context context, String prefName, String key, int iDefault ){
        if (context == null) return iDefault;
        // Throws ClassCastException if the key was stored with another type, for example by
        // setStringPreferences.
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getInt(key, iDefault);
    }

    /**存一个int值*/
    public static void setIntPreferences( Context context, String prefName, String key, int value ){
        if (context == null) return;
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**取出一个boolean值(无缺省值)*/
    public static boolean getBooleanPreferences( Context context, String prefName, String key ){
        // A false default means an unset flag reads as off.
        return getBooleanPreferences(context, prefName, key, false);
    }

    /**取出一个boolean值(有缺省值)*/
    public static boolean getBooleanPreferences( Context context, String prefName, String key,boolean bDefault){
        if (context == null) return bDefault;
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getBoolean(key, bDefault);
    }

    /**存一个boolean值*/
    public static void setBooleanPreferences( Context context, String prefName, String key, boolean value){
        if (context == null) return;
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**取出一个long值(无缺省值)*/
    public static long getLongPreferences(Context context, String prefName, String key){
        // As with the int getter, 0L from here may mean either a stored zero or no value at all.
        return getLongPreferences(context, prefName, key, 0L);
    }

    /**取出一个long值(有缺省值)*/
    public static long getLongPreferences(Context context, String prefName, String key, long dDefault ){
        if (context == null) return dDefault;
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getLong(key, dDefault);
    }

    /**存一个long值*/
    public static void setLongPreferences(Context context, String prefName, String key, long value ){
        if (context == null) return;
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**取出一个float值(无缺省值)*/
    public static float getFloatPreferences(Context context, String prefName, String key){
        // The 0.0F default is returned for a missing key as well as for a null Context.
        return getFloatPreferences(context, prefName, key, 0.0F);
    }

    /**取出一个float值(有缺省值)*/
    public static float getFloatPreferences(Context context, String prefName, String key, float fValue){
        if (context == null) return fValue;
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getFloat(key, fValue);
    }

    /**存一个float值*/
    public static void setFloatPreferences(Context context, String prefName, String  key, float value){
        if (context == null) return;
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    /** 删除Preference文件里所有key-value */
    public static void clear(Context context, String prefName) {
        if (context == null) return;
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        // clear drops every key in this file, not just the keys written through this class.
        editor.clear();
        editor.apply();
    }

    /** 是否含有当前的key */
    public static boolean hasKey(Context context, String prefName, String key) {
        // Without a Context the key is reported absent, even if it exists on disk.
        if (context == null) return false;
        // contains checks presence only, so a key stored with any value type counts.
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).contains(key);
    }

    /** 删除Preference文件里指定key-value */
    public static void remove(Context context, String prefName, String key) {
        if (context == null) return;
        // Removing a key that is not present leaves the file unchanged; the chained edit and apply
        // commit only this one removal.
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    /** 保存一个Preference*/
    public static class Config {
        /**
         * Starts null and is filled by ensureContext on first use; since the field is public, a
         * caller may set its own Context first, and ensureContext then keeps it.
         */
        public Context context;
        /**
         * Name of the file that every method of this Config uses, apart from clear, which takes
         * its own name.
         */
        public final String prefName;

        /**
         * No Context is needed here, so a Config can be built before ContextEngine.mApplication is
         * set; the Context is resolved on first use.
         */
        public Config(String prefName) {
            this.prefName = prefName;
            this.context = null;
        }

        /**
         * 确保Context是可用的
         * @Title: ensureContext
         * @return boolean true，确保成功；false，不可用的Context
         */
        private boolean ensureContext(){
            // Only a null context is replaced, and once the application Context is copied in it
            // stays, so later changes to ContextEngine.mApplication do not reach this Config.
            if (this.context == null){
                if (ContextEngine.mApplication != null){
                    this.context = ContextEngine.mApplication;
                }else {
                    // Returning false lets each caller fall back to its default or skip the write
                    // instead of using a null context.
                    return false;
                }
            }
            return true;
        }

        /**取出一个String值(无缺省值)*/
        public String getStringPreferences( String key ){
            return getStringPreferences(key, "");
        }

        /**取出一个String值(有缺省值)*/
        public String getStringPreferences( String key, String strDefault )
        {
            // Returns strDefault both when no Context can be resolved and when the key is missing.
            if (!ensureContext()) return strDefault;
            SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            String value = pref.getString(key,strDefault);
            return value;
        }

        /**存一个String值*/
        public void setStringPreferences( String  key, String value )
        {
            // If no Context can be resolved yet, the value is dropped, not queued for later.
            if (!ensureContext()) return;
            SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(key, value);
            editor.apply();
        }

        /**取出一个int值(无缺省值)*/
        public int getIntPreferences( String key )
        {
            return getIntPreferences( key, 0);
        }

        /**取出一个int值(有缺省值)*/
        public int getIntPreferences( String key, int iDefault )
        {
            // A key holding a non-int value makes getInt throw ClassCastException instead of
            // returning iDefault.
            if (!ensureContext()) return iDefault;
            SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            int value = pref.getInt(key, iDefault);
            return value;
        }

        /**存一个int值*/
        public void setIntPreferences( String  key, int value )
        {
            if (!ensureContext()) return ;
            SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(key, value);
            editor .apply();
        }

        /**取出一个boolean值(无缺省值)*/
        public boolean getBooleanPreferences( String key )
        {
            return getBooleanPreferences( key, false);
        }

        /**取出一个boolean值(有缺省值)*/
        public boolean getBooleanPreferences(String key,boolean bDefault)
        {
            if (!ensureContext()) return bDefault;
            SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            boolean value = pref.getBoolean(key, bDefault);
            return value;
        }

        /**存一个boolean值*/
        public void setBooleanPreferences( String  key, boolean value)
        {
            if (!ensureContext()) return;
            SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(key, value);
            editor .apply();
        }

        /**取出一个long值(无缺省值)*/
        public long getLongPreferences(String key)
        {
            // The int literal 0 widens to 0L, so an unset key reads as 0.
            return getLongPreferences(key, 0);
        }

        /**取出一个long值(有缺省值)*/
        public long getLongPreferences(String key, long dDefault )
        {
            // Like the other getters, the result cannot tell a stored dDefault apart from a
            // missing key.
            if (!ensureContext()) return dDefault;
            SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            long value = pref.getLong(key, dDefault);
            return value;
        }

        /**存一个long值*/
        public void setLongPreferences(String key, long value )
        {
            if (!ensureContext()) return;
            SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong(key, value);
            editor.apply();
        }

        /**取出一个float值(无缺省值)*/
        public float getFloatPreferences(String key)
        {
            // The int literal 0 widens to 0.0f for the default.
            return getFloatPreferences(key, 0);
        }

        /**取出一个float值(有缺省值)*/
        public float getFloatPreferences(String key, float fValue)
        {
            if (!ensureContext()) return fValue;
            SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            float value = pref.getFloat(key, fValue);
            return value;
        }

        /**存一个float值*/
        public void setFloatPreferences(String  key, float value)
        {
            if (!ensureContext()) return ;
            SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putFloat(key, value);
            editor.apply();
        }

        /** 删除指定名字的Preference文件里所有key-value */
        public void clear(String name){
            // Without a Context the clear is skipped silently.
            if (!ensureContext()) return;
            // Opens the file named by the argument, not this Config's prefName; passing prefName
            // clears this Config's own file.
            SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.clear();
            editor.apply();
        }

        /** 是否含有当前的key */
        public boolean hasKey(String key) {
            // With no Context resolved, the key is reported absent.
            if (!ensureContext()) return false;
            SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            return sp.contains(key);
        }

        /** 删除Preference文件里指定key-value */
        public void remove(String key) {
            if (!ensureContext()) return;
            SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            // Only this key is removed; the other entries in the file are kept.
            sp.edit().remove(key).apply();
        }
    }

    /**
     * 直接使用ContextEngine.mApplication读写Preference
     */
    public static class Engine{
        /** 取出一个String值(无缺省值) */
        public static String getStringPreferences(String prefName, String key){
            // Empty-string default, used both for a missing key and for an unset application.
            return getStringPreferences(prefName, key, "");
        }

        /**取出一个String值(有缺省值) */
        public static String getStringPreferences(String prefName, String key, String strDefault){
            // ContextEngine.mApplication is read on each call, unlike Config, which keeps the
            // first Context it finds; while it is null, the default comes back.
            if (ContextEngine.mApplication == null) return strDefault;
            // Within one process getSharedPreferences returns one shared instance per file name,
            // so values written for the same prefName through the outer methods, Config or Engine
            // are all visible here.
            SharedPreferences pref = ContextEngine.mApplication.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            String value = pref.getString(key, strDefault);
            return value;
        }

        /**存一个String值*/
        public static void setStringPreferences(String prefName, String key, String value){
            // Before the application is set, writes are dropped without notice.
            if (ContextEngine.mApplication == null) return;
            SharedPreferences pref = ContextEngine.mApplication.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(key, value);
            editor.apply();
        }

        /**取出一个int值(无缺省值)*/
        public static int getIntPreferences(String prefName, String key){
            return getIntPreferences(prefName, key, 0);
        }

        /**取出一个int值(有缺省值)*/
        public static int getIntPreferences(String prefName, String key, int iDefault){
            // A key stored with another type makes getInt throw ClassCastException.
            if (ContextEngine.mApplication == null) return iDefault;
            SharedPreferences pref = ContextEngine.mApplication.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            int value = pref.getInt(key, iDefault);
            return value;
        }

        /**存一个int值*/
        public static void setIntPreferences(String prefName, String key, int value){
            if (ContextEngine.mApplication == null) return;
            SharedPreferences pref = ContextEngine.mApplication.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(key, value);
            editor.apply();
        }

        /**取出一个boolean值(无缺省值)*/
        public static boolean getBooleanPreferences(String prefName, String key){
            return getBooleanPreferences(prefName, key, false);
        }

        /**取出一个boolean值(有缺省值)*/
        public static boolean getBooleanPreferences(String prefName, String key, boolean bDefault){
            // An unset key or application reads as bDefault.
            if (ContextEngine.mApplication == null) return bDefault;
            SharedPreferences pref = ContextEngine.mApplication.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            boolean value = pref.getBoolean(key, bDefault);
            return value;
        }

        /**存一个boolean值*/
        public static void setBooleanPreferences(String prefName, String key, boolean value){
            if (ContextEngine.mApplication == null) return;
            SharedPreferences pref = ContextEngine.mApplication.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }

        /**取出一个long值(无缺省值)*/
        public static long getLongPreferences(String prefName, String key){
            // The int literal 0 widens to long 0.
            return getLongPreferences(prefName, key, 0);
        }

        /**取出一个long值(有缺省值)*/
        public static long getLongPreferences(String prefName, String key, long dDefault){
            if (ContextEngine.mApplication == null) return dDefault;
            SharedPreferences pref = ContextEngine.mApplication.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            long value = pref.getLong(key, dDefault);
            return value;
        }

        /**存一个long值*/
        public static void setLongPreferences(String prefName, String key, long value){
            if (ContextEngine.mApplication == null) return;
            SharedPreferences pref = ContextEngine.mApplication.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong(key, value);
            editor.apply();
        }

        /**取出一个float值(无缺省值)*/
        public static float getFloatPreferences(String prefName, String key){
            // The int literal 0 widens to float 0.0f.
            return getFloatPreferences(prefName, key, 0);
        }

        /**取出一个float值(有缺省值)*/
        public static float getFloatPreferences(String prefName, String key, float fValue){
            if (ContextEngine.mApplication == null) return fValue;
            SharedPreferences pref = ContextEngine.mApplication.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            float value = pref.getFloat(key, fValue);
            return value;
        }

        /**存一个float值*/
        public static void setFloatPreferences(String prefName, String key, float value){
            if (ContextEngine.mApplication == null) return;
            SharedPreferences pref = ContextEngine.mApplication.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putFloat(key, value);
            editor.apply();
        }

        /** 删除Preference文件里所有key-value */
        public static void clear(String prefName){
            // With no application set, the file is left as is.
            if (ContextEngine.mApplication == null) return;
            SharedPreferences sp = ContextEngine.mApplication.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.clear();
            editor.apply();
        }

        /** 是否含有当前的key */
        public static boolean hasKey(String prefName, String key){
            // Reports false before the application is set, even if the key exists on disk.
            if (ContextEngine.mApplication == null) return false;
            SharedPreferences sp = ContextEngine.mApplication.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            return sp.contains(key);
        }

        /** 删除Preference文件里指定key-value */
        public static void remove(String prefName, String key){
            if (ContextEngine.mApplication == null) return;
            SharedPreferences sp = ContextEngine.mApplication.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            // Removing a key that is absent leaves the file unchanged.
            sp.edit().remove(key).apply();
        }
    }
}
