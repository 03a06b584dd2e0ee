/*
 * Keeps one process-wide map from request ID to callback, so a result arriving in
 * PermissionActivity reaches the callback registered for it. The static methods only forward to
 * PermissionActivity.apply or create a PermissionBuilder. PermissionActivity registers a callback
 * with setCallback before launching itself and removes it once it has a granted or denied result.
 */
package com.tools.permission;

import android.content.Context;

import com.tools.permission.domain.PermissionBuilder;
import com.tools.permission.domain.PermissionObject;
import com.tools.permission.interfaces.IPermissionCallback;
import com.tools.permission.ui.PermissionActivity;

import java.util.HashMap;

public class PermissionManager {

    public static PermissionManager instance = new PermissionManager();
    /**
     * Every access synchronizes on the map itself, so put, get and remove calls from different
     * threads don't interleave.
     */
    public final HashMap<String, IPermissionCallback> callbacks = new HashMap<>();

    public static PermissionManager getInstance() {
        return instance;
    }

    public static void apply(Context context, PermissionObject permissionObject, IPermissionCallback callback) {
        PermissionActivity.apply(context, permissionObject, callback);
    }


    public static void apply(Context context, boolean cleanTask, PermissionObject permissionObject, IPermissionCallback callback) {
        PermissionActivity.apply(context, cleanTask, permissionObject, callback);
    }

    public static PermissionBuilder getBuilder(Context context) {
        return new PermissionBuilder(context);
    }

    public IPermissionCallback getCallback(String requestId) {
        synchronized (callbacks) {
            return callbacks.get(requestId);
        }
    }

    public void setCallback(String requestId, IPermissionCallback callback) {
        synchronized (callbacks) {
            // Registering the same ID again replaces the earlier callback. PermissionActivity uses
            // the random UUID from PermissionObject as the key.
            callbacks.put(requestId, callback);
        }
    }


    public void removeCallback(String requestId) {
        synchronized (callbacks) {
            callbacks.remove(requestId);
        }
    }
}
