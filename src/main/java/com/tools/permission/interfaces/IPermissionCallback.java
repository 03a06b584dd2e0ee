package com.tools.permission.interfaces;

import android.app.Activity;
import android.content.Context;

import com.tools.permission.utils.Utils;

import java.util.Set;

public abstract class IPermissionCallback {

    /**
     * Tell the outer callback，which one is denied or granted ,or failure
     * @param success
     * @param permissions
     */
    public abstract void onPermissionResult(boolean success, Set<String> permissions);

    /**
     * Does nothing by default. It is called before onPermissionResult with the denied and granted
     * sets.
     */
    public void statisticsPermission(Set<String> deniedPermissions, Set<String> grantedPermissions){

    }

    public boolean preCheckPermission(Context context, String[] permissions){
        // Any non-Activity context fails the pre-check, so the request goes through
        // PermissionActivity.
        if(context instanceof Activity){
            return  Utils.isAllPermissionsPass(((Activity)context),permissions);
        }
        return false;
    }
}
