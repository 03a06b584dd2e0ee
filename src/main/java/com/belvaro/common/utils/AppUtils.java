/*
 * Reads the external cache path, checks through PackageManager whether a package is installed, and
 * opens the in-app call screen for a phone number after asking for the call permission. makeCall
 * does nothing for a number that StringUtils rejects. Otherwise the permission request runs first,
 * and the screen opens from its callback with the number stored under the key "KV_1".
 */
package com.belvaro.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belvaro.common.ui.CallActivity;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.tools.permission.interfaces.IPermissionCallback;

import java.util.Objects;
import java.util.Set;

/**
 * 获取应用程序的信息及管理应用程序的类
 */
public class AppUtils {

    /**
     * 获取外部缓存路径
     *
     * @param context
     * @return
     */
    public static String getExternalCacheDir(Context context) {
        return Objects.requireNonNull(context.getExternalCacheDir()).getAbsolutePath();
    }

  

    /**
     * 指定包名的应用是否安装
     *
     * @param packageName
     * @return
     */
    public static boolean isAppInstalled(Context context, @NonNull String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        // getApplicationInfo with flags 0 throws NameNotFoundException for a package that is not
        // installed, and that case maps to false.
        try {
            //如果查询不到应用，则抛出异常 NameNotFoundException
            ApplicationInfo info = pm.getApplicationInfo(packageName,
                    0);
            if (info != null) {
                //已安装
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installed = false;
        }
        return installed;
    }

    /**
     * 拨打电话
     */
    public static void makeCall(Context context, String phone) {
        if (StringUtils.isStringValid(phone)) {
            PermissionUtil.applyCallPhonePermission(context, new IPermissionCallback() {
                @Override
                public void onPermissionResult(boolean grantResult, Set<String> denyPermission) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("KV_1", phone);
                    // This is started inside the callback, so it runs only after the permission
                    // request has reported back.
                    com.belvaro.common.utils.actUtils.ActivityUtils.gotoModel(context, CallActivity.class, bundle);
                }
            });
        }
    }



}
