/*
 * Collects permission names through a fluent chain. On request, it packs them into a new
 * PermissionObject and passes it, with the clean-task flag and the callback, to
 * PermissionActivity.apply.
 */
package com.tools.permission.domain;

import android.content.Context;
import android.text.TextUtils;

import com.tools.permission.interfaces.IPermissionCallback;
import com.tools.permission.ui.PermissionActivity;

import java.util.HashSet;

public class PermissionBuilder {
    /**
     * This mutable static is copied into cleanTask when each builder is constructed, so changing
     * it affects only builders created afterwards.
     */
    public static boolean CLEAN_TASK_DEFAULT = false;

    public Context context;
    public boolean cleanTask = CLEAN_TASK_DEFAULT;
    /**
     * Being a set, a name passed to apply more than once is stored once, and the array built in
     * request has no guaranteed order.
     */
    public HashSet<String> permissions = new HashSet<>();

    public PermissionBuilder(Context context) {
        this.context = context;
    }

    public PermissionBuilder apply(String... permission) {
        if (null != permission) {
            for (String perm : permission) {
                // Null varargs and null or empty names are skipped, not stored.
                if (!TextUtils.isEmpty(perm)) {
                    this.permissions.add(perm);
                }
            }
        }
        return this;
    }


    public void request(IPermissionCallback callback) {
        PermissionObject param = new PermissionObject();
        param.setPermissions(this.permissions.toArray(new String[]{}));
        PermissionActivity.apply(context, cleanTask, param, callback);
    }


    public PermissionBuilder withCleanTask(boolean cleanTask) {
        this.cleanTask = cleanTask;
        return this;
    }

    public PermissionBuilder withCleanTask() {
        this.cleanTask = true;
        return this;
    }

}
