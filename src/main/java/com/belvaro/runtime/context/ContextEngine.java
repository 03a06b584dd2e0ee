/*
 * Holds process-wide logging switches and the Application, filled from the app manifest's
 * meta-data. installAppContext stores the Application and overrides each level switch with its
 * boolean meta-data entry when present. It takes the tag and filter names from non-empty string
 * entries, then calls AndroidLogRegister.install, whose failures are only logged. The instance
 * getMeta methods read one meta-data value per call through getMetaData and fall back to the given
 * default when no Application is stored or no meta-data is found. All state is static and so is
 * shared by every caller.
 */
package com.belvaro.runtime.context;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.belvaro.runtime.logger.AndroidLogRegister;

/**
 * 替换为全局的上下文
 */
public class ContextEngine {
    /**
     * Defaults kept when the manifest gives no TAG_NAME or LOG_FILTER entry, or gives an empty
     * one.
     */
    public static String appTag = "logger";
    public static String logFilter = "logger";
    public static Application mApplication = null;
    /**
     * installAppContext overwrites each switch from its meta-data key, using the current value as
     * the fallback, so a value set earlier survives only where the manifest lacks that key.
     */
    public static boolean _Error = true;
    public static boolean _Info = true;
    public static boolean _Debug = true;
    public static boolean _Warn = true;
    public static boolean _Default = false;
    public static boolean _Verbose = false;
    //依旧输出日志到系统日志框架
    public static boolean _SystemPrint = false;
    public static boolean _LoggerPoolOpen = true;
    /**
     * Manifest meta-data key names; the first eight are read as booleans, TAG_NAME and LOG_FILTER
     * as strings.
     */
    public static final String PRINT_SWITCHER = "PRINT_SWITCHER";
    public static final String ERROR_SWITCHER = "ERROR_SWITCHER";
    public static final String INFO_SWITCHER = "INFO_SWITCHER";
    public static final String VERBOSE_SWITCHER = "VERBOSE_SWITCHER";
    public static final String DEBUG_SWITCHER = "DEBUG_SWITCHER";
    public static final String WARN_SWITCHER = "WARN_SWITCHER";
    public static final String DEFAULT_SWITCHER = "DEFAULT_SWITCHER";
    public static final String LOGGER_SWITCH_STATUS = "LOGGER_SWITCH_STATUS";
    public static final String TAG_NAME = "TAG_NAME";
    public static final String LOG_FILTER = "LOG_FILTER";

    /**
     * Sets the default switcher.
     *
     * @param value the value
     */
    public static void setAppVersion(boolean value) {
        // Sets _Default; if installAppContext runs afterwards, a DEFAULT_SWITCHER meta-data entry
        // overrides this value.
        _Default = value;
    }

    /**
     * 安装应用: 获取 meta 信息
     */
    public static void installAppContext(Application appContext) {
        // Stored before the null check, so a null argument clears any earlier Application and
        // skips the meta-data read, yet logging is still registered.
        mApplication = appContext;
        Log.i("ContextEngine", "installAppContext...");
        if(mApplication!=null){
            Log.i("ContextEngine", "install AppContext log switcher");
            ApplicationInfo applicationInfo = null;
            final PackageManager pm;
            try {
                pm = mApplication.getPackageManager();
                // A missing manager, info or meta-data (a manifest without meta-data) takes the
                // lookup-failure path below, so logging is still registered.
                if (pm == null) {
                    Log.e("ContextEngine", "PackageManager is null");
                    throw new PackageManager.NameNotFoundException("PackageManager is null");
                }
                // GET_META_DATA is needed for metaData to be filled in; without it the field comes
                // back null.
                applicationInfo = pm.getApplicationInfo(mApplication.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo == null) {
                    Log.e("ContextEngine", "applicationInfo is null");
                    throw new PackageManager.NameNotFoundException("applicationInfo is null");
                }

                if (applicationInfo.metaData == null) {
                    Log.e("ContextEngine", "applicationInfo.metaData is null");
                    throw new PackageManager.NameNotFoundException("applicationInfo.metaData is null");
                }

                // Each switch passes its current value as the fallback, so a missing key leaves it
                // unchanged.
                _Error = getBooleanOrDefault(applicationInfo.metaData, ERROR_SWITCHER, _Error);
                _Info = getBooleanOrDefault(applicationInfo.metaData, INFO_SWITCHER, _Info);
                _Debug = getBooleanOrDefault(applicationInfo.metaData, DEBUG_SWITCHER, _Debug);
                _Warn = getBooleanOrDefault(applicationInfo.metaData, WARN_SWITCHER, _Warn);
                _Verbose = getBooleanOrDefault(applicationInfo.metaData, VERBOSE_SWITCHER, _Verbose);
                _SystemPrint = getBooleanOrDefault(applicationInfo.metaData, PRINT_SWITCHER, _SystemPrint);
                _LoggerPoolOpen = getBooleanOrDefault(applicationInfo.metaData, LOGGER_SWITCH_STATUS, _LoggerPoolOpen);
                _Default = getBooleanOrDefault(applicationInfo.metaData, DEFAULT_SWITCHER, _Default);
            } catch (PackageManager.NameNotFoundException e1) {
                Log.e("ContextEngine", "NameNotFoundException", e1);
                // Clearing applicationInfo makes the tag and filter step skip, so after a failure
                // appTag and logFilter keep their current values.
                applicationInfo = null;
            }

            // 包名查找失败时跳过 TAG_NAME / LOG_FILTER，但仍继续注册日志
            if (applicationInfo != null) {
                // A non-null applicationInfo here implies non-null metaData, since the try block
                // threw otherwise.
                try{
                    // Each string read has its own catch, so a failure on TAG_NAME still lets
                    // LOG_FILTER be read; a missing or empty string keeps the current name.
                    String tagName = applicationInfo.metaData.getString(TAG_NAME);
                    if(!TextUtils.isEmpty(tagName)){
                        appTag = tagName;
                    }
                }catch (Throwable e){

                }
                try{
                    String filter = applicationInfo.metaData.getString(LOG_FILTER);
                    if(!TextUtils.isEmpty(filter)){
                        logFilter = filter;
                    }
                }catch (Throwable e){

                }
            }
        }
        try {
            // Runs after the switches are set and whether or not the meta-data was read; any
            // Throwable it raises is logged and not rethrown.
            AndroidLogRegister.install();
        }catch (Throwable e){
            Log.e("ContextEngine", "Throwable", e);
        }
    }

    /**
     * The third parameter is the fallback, not the error switch. Bundle.getBoolean returns it for
     * a missing key or a non-boolean value, and the exception from a null bundle is caught so the
     * fallback is returned too.
     */
    public static boolean getBooleanOrDefault(Bundle metaData, String strSwitcher, boolean _Error) {
        try {
            return metaData.getBoolean(strSwitcher, _Error);
        } catch (Exception e) {
        }
        return _Error;
    }

    /**
     * 读取 app meta 信息中的bool select指令
     */
    public boolean getMeta(String name, boolean defaultValue) {
        if (null == mApplication) {
            return defaultValue;
        }
        // getMetaData queries the PackageManager afresh on every call, so repeated getMeta calls
        // each repeat the lookup.
        Bundle meta = getMetaData();
        if (meta != null) {
            return meta.getBoolean(name, defaultValue);
        }
        return defaultValue;
    }

    public Bundle getMetaData() {
        // Expects mApplication to be set, which the getMeta overloads check before calling. A
        // failed package lookup is printed and yields null, as does a manifest without meta-data.
        final PackageManager pm = mApplication.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = pm.getApplicationInfo(mApplication.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        if (applicationInfo == null) {
            Log.e("ContextEngine", "applicationInfo is null");
            return null;
        }
        return applicationInfo.metaData;
    }

    /**
     * 读取 app meta 信息中的String select指令
     */
    public String getMeta(String name, String defaultValue) {
        if (null == mApplication) {
            return defaultValue;
        }
        Bundle meta = getMetaData();
        if (meta != null) {
            // With a default given, Bundle.getString returns the default when the key is missing
            // or maps to null.
            return meta.getString(name, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 读取 app meta 信息中的int select指令
     */
    public int getMeta(String name, int defaultValue) {
        if (null == mApplication) {
            return defaultValue;
        }
        Bundle meta = getMetaData();
        if (meta != null) {
            // A missing key or a non-int value gives the default.
            return meta.getInt(name, defaultValue);
        }
        return defaultValue;
    }
}
