/*
 * Static entry point for location lookups, delegating to one ILocationRequest kept in a static
 * field and set through setILocationResultImpl. Until a provider is set, both start methods only
 * log an error, and the result callback is never called. startLocation first asks PermissionUtil
 * for location permission and continues through one of two callbacks. startLocationNotCheckPermiss
 * calls the provider directly.
 */
package com.belvaro.common.location;

import android.content.Context;

import com.belvaro.common.entity.mapentity.LocationHolder;
import com.belvaro.common.interfaces.locationImp.ILocationRequest;
import com.belvaro.common.interfaces.locationImp.ILocationResult;
import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.tools.permission.interfaces.IPermissionCallback;

import java.util.Set;

public class BDLocationService {

    public static ILocationRequest locationRequest;

    public static ILocationRequest getLocationRequest() {
        return locationRequest;
    }

    public static void setILocationResultImpl(ILocationRequest locationRequest) {
        BDLocationService.locationRequest = locationRequest;
    }


    public static void startLocation(final Context context, final ILocationResult result) {
        if (locationRequest != null) {
            PermissionUtil.applyLocationPermission(context,
                    new IPermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean isAllPermissionsAllowed, Set<String> permissions) {
                            getLocationRequest().startLocation(context, result);
                        }
                    },
                    new IPermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean isAllPermissionsAllowed, Set<String> deniedPermissions) {
                            result.onLocationFinished(new LocationHolder());
                        }
                    });
        } else {
            LogUtil.e("BDLocationService", "没有初始化定位对象");
        }
    }

    /**
     * No permission check is made here, so the caller must already hold location permission.
     */
    public static void startLocationNotCheckPermiss(Context context, ILocationResult result) {
        if (locationRequest != null) {
            getLocationRequest().startLocation(context, result);
        } else {
            LogUtil.e("BDLocationService", "没有初始化定位对象");
        }
    }

}
