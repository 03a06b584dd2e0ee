/*
 * Registers and unregisters broadcast receivers on a Context and swallows platform exceptions.
 * Before registering, a non-null receiver is unregistered, so repeated calls leave a single
 * registration.
 */
package com.belvaro.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class ReceiverUtil {

    public static void registerReceiver(Context context, IntentFilter intentFilter, BroadcastReceiver receiver) {
        if (receiver != null) {
            // If the receiver was not registered, the platform throws IllegalArgumentException,
            // which unRegisterReceiver catches and prints.
            unRegisterReceiver(context, receiver);
        }
        try {
            // Any exception from registering is caught and logged here, so callers get no error
            // back.
            context.registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("fkh", "eeeeeeeeeee: "+e.toString());
        }
    }
    public static void unRegisterReceiver(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void isReceiverRegister(Context context){
    }

    public static void queryReceiverRegister(Context context,Intent intent){
    }

}
