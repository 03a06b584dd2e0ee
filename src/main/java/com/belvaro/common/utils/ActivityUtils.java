/*
 * Starts activities from a Context or an Activity, by class or from a prepared Intent, and
 * optionally for a result. returnToActivity also brings an existing instance forward and closes
 * the caller.
 */
package com.belvaro.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityUtils {

    public static void returnToActivity(Context context, Class<?> activityClazz) {
        Intent intent = new Intent(context, activityClazz);
        // CLEAR_TOP together with SINGLE_TOP finishes the activities above an existing instance of
        // the target and hands the intent to that instance, so no new one is created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            // A non-Activity context has no task to launch into, so NEW_TASK is required here or
            // startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void startActivity(Context context, Intent intent){
        context.startActivity(intent);
    }


    public static void startActivityForResult(Activity activity, int requestCode, Intent intent){
        activity.startActivityForResult(intent,requestCode);
    }

    public static void startActivity(Context context, Class<?> sessionClass){
        context.startActivity(new Intent(context,sessionClass));
    }

    public static void startActivityForResult(Activity activity, int requestCode, Class<?> sessionClass){
        activity.startActivityForResult(new Intent(activity,sessionClass), requestCode);
    }
}
