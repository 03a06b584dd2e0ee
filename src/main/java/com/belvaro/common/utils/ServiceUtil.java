package com.belvaro.common.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvaro.common.exception.ExceptionCollecter;

public class ServiceUtil {

    /**
     * Changes the passed intent: the action is set only when non-empty, and bundle extras are
     * merged in. Any failure, including a null context or intent, goes to ExceptionCollecter
     * instead of being thrown.
     */
    public static void startService(Context context, Intent intent, String action, Bundle bundle) {
        try {
            if (!TextUtils.isEmpty(action)) {
                intent.setAction(action);
            }

            if(bundle != null) {
                intent.putExtras(bundle);
            }

            context.startService(intent);
        } catch (Throwable e) {
            ExceptionCollecter.collect(e);
        }
    }

    /**
     * No catch here: exceptions from startService reach the caller.
     */
    public static void startServiceImpl(Context context, Intent intent) {
        context.startService(intent);
    }

    /**
     * Stops the service by explicit component; failures are collected, not thrown.
     */
    public static void stopService(Context context,  Class<?> claz){
        try {
            Intent intent = new Intent(context,claz);
            context.stopService(intent);
        } catch (Throwable e) {
            ExceptionCollecter.collect(e);
        }
    }

    /**
     * Request that a given application service be started.
     * If Service is not running, the service object will be instantiated,
     * the class's onCreate() method called, and onStart().
     *
     */
    public static void startService(Context context, Class<?> claz, String action,Bundle bundle) {
        startService(context,new Intent(context, claz),action,bundle);
    }

    /**
     * Request that a given application service be started.
     * If Service is not running, the service object will be instantiated,
     * the class's onCreate() method called, and onStart().
     *
     */
    public static void startService(Context context, String clazName,String action,Bundle bundle) {
        Intent intent = new Intent();
        // setClassName takes the package from context, so clazName must be a fully qualified class
        // in this app's package.
        intent.setClassName(context,clazName);
        startService(context,intent,action,bundle);
    }

    /**
     * Request that a given application service be started.
     * If Service is not running, the service object will be instantiated,
     * the class's onCreate() method called, and onStart().
     *
     */
    public static void startService(Context context, String clazName,String action) {
        startService(context,clazName,action,null);
    }

    /**
     * Request that a given application service be started.
     * If Service is not running, the service object will be instantiated,
     * the class's onCreate() method called, and onStart().
     *
     */
    public static void startService(Context context, Class<?> claz,String action) {
        startService(context,claz,action,null);
    }
    /**
     * Request that a given application service be started.
     * If Service is not running, the service object will be instantiated,
     * the class's onCreate() method called, and onStart().
     *
     *
     */
    public static void startService(Context context, Class<?> claz) {
        startService(context,claz,null,null);
    }

    /**
     * Unlike the four-argument overload, this leaves the intent's action and extras unchanged.
     */
    public static void startService(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (Throwable e) {
            ExceptionCollecter.collect(e);
        }
    }

    public static void startService(Context context, String clazName) {
        // This catch also covers building the intent in the class-name overload, which runs
        // outside that overload's own try.
        try {
            startService(context,clazName,null,null);
        } catch (Throwable e) {
            ExceptionCollecter.collect(e);
        }
    }

}
