/*
 * Finds which runtime permissions an Activity or Fragment lacks and asks the system for them. The
 * outcome goes to the target's own methods, found by reflection through the PermissionStatistics,
 * PermissionGranted and PermissionDenied annotations. Every request reaches checkPermissions,
 * either directly, through needPermission, or through the with/addRequestCode/permissions/request
 * chain. When permissions are missing and Utils.isOverMarshmallow is true, the system dialog is
 * shown, and the host must forward its onRequestPermissionsResult here so dispatchResult can split
 * the answers. On every path that reports a result, the statistics handler runs first and then
 * exactly one of the granted or denied handlers.
 */
package com.tools.permission.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tools.permission.annotations.PermissionDenied;
import com.tools.permission.annotations.PermissionGranted;
import com.tools.permission.annotations.PermissionStatistics;
import com.tools.permission.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public class PermissionHelper {
    /**
     * request() reads this builder-chain state, so requestCode stays 0 and permissionArray stays
     * null unless they are set before it.
     */
    public Object target;
    public int requestCode;
    public String[] permissionArray;

    public PermissionHelper(Object target) {
        this.target = target;
    }

    /**
     * Hosts call this from their own onRequestPermissionsResult so the system's answer reaches
     * their annotated handlers. The Fragment overload below does the same.
     */
    public static void onRequestPermissionsResult(Activity host, int requestCode, String[] permissions, int[] grantResults) {
        dispatchResult(host, requestCode, permissions, grantResults);
    }

    public static void onRequestPermissionsResult(Fragment host, int requestCode, String[] permissions, int[] grantResults) {
        dispatchResult(host, requestCode, permissions, grantResults);
    }

    /**
     * 创建对象
     *
     * @param target
     * @return
     */
    public static PermissionHelper with(Activity target) {
        return new PermissionHelper(target);
    }

    /**
     * 添加请求码
     *
     * @param requestCode
     * @return
     */
    public PermissionHelper addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * 添加请求权限
     *
     * @param permissions
     * @return
     */
    public PermissionHelper permissions(String... permissions) {
        // The varargs array is stored by reference, so if the caller later changes that array,
        // request() checks the changed contents.
        permissionArray = permissions;
        return this;
    }


    /**
     * 权限检测
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void request() {
        checkPermissions(target, requestCode, permissionArray);
    }

    /**
     * 创建对象
     *
     * @param target
     * @return
     */
    public static PermissionHelper with(Fragment target) {
        return new PermissionHelper(target);
    }

    /**
     * 申请权限
     *
     * @param activity
     * @param requestCode
     * @param permission
     */
    public static void needPermission(Activity activity, int requestCode, String permission) {
        // Wraps the single permission so it takes the same path as the array overload.
        String[] permissions = new String[]{permission};
        needPermission(activity, requestCode, permissions);
    }

    /**
     * 申请权限
     *
     * @param fragment
     * @param requestCode
     * @param permission
     */
    public static void needPermission(Fragment fragment, int requestCode, String permission) {
        String[] permissions = new String[]{permission};
        needPermission(fragment, requestCode, permissions);
    }

    /**
     * 申请权限
     *
     * @param target
     * @param requestCode
     * @param permissions
     */
    public static void needPermission(Fragment target, int requestCode, String[] permissions) {
        checkPermissions(target, requestCode, permissions);
    }

    /**
     * 申请权限
     *
     * @param target
     * @param requestCode
     * @param permissions
     */
    public static void needPermission(Activity target, int requestCode, String[] permissions) {
        checkPermissions(target, requestCode, permissions);
    }

    /**
     * 权限检测
     *
     * @param target
     * @param requestCode
     * @param permissions
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void checkPermissions(Object target, int requestCode, String[] permissions) {
        // Utils.findDeniedPermissions fills both sets from the array. Because they are sets, a
        // name listed twice, as in ["A","A"], ends up once.
        Set<String> deniedPermissions = new HashSet<>();
        Set<String> grantedPermissions = new HashSet<>();
        // The check always runs against the Activity returned by Utils.getActivity, whether the
        // target is an Activity or a Fragment.
        Activity activity = Utils.getActivity(target);
        Utils.findDeniedPermissions(activity, deniedPermissions, grantedPermissions, permissions);
        if (deniedPermissions.size() > 0) {
            // Here only the missing permissions are requested and no handler runs yet. The answer
            // comes back later through onRequestPermissionsResult and dispatchResult. A target
            // that is neither an Activity nor a Fragment gets no request and no handler call.
            if (Utils.isOverMarshmallow()) {
                if (target instanceof Activity) {
                    ((Activity) target).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                } else if (target instanceof Fragment) {
                    ((Fragment) target).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                }
            } else {
                // When Utils.isOverMarshmallow is false, nothing is requested, and the missing
                // permissions go straight to the statistics and denied handlers.
                notifyStatistics(target, requestCode, deniedPermissions, grantedPermissions);
                //拒绝权限回调
                notifyDenied(target, requestCode, deniedPermissions);
            }

        } else {
            // Everything is already held, so statistics is reported with an empty denied set and
            // the granted handler runs without any system request.
            notifyStatistics(target, requestCode, deniedPermissions, grantedPermissions);
            //允许权限回调
            notifyGranted(target, requestCode, grantedPermissions);
        }
    }


    /**
     * 权限答应结果
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public static void dispatchResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        // Pairs grantResults[i] with permissions[i], and any code other than PERMISSION_GRANTED
        // counts as denied. Example: permissions [CAMERA, LOCATION] with results [GRANTED, DENIED]
        // give granted {CAMERA} and denied {LOCATION}, so the denied handler runs. An empty
        // grantResults leaves both sets empty, which leads to the granted handler.
        Set<String> grantedPermissions = new HashSet<String>();
        Set<String> deniedPermissions = new HashSet<String>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            } else {
                grantedPermissions.add(permissions[i]);
            }
        }
        notifyStatistics(target, requestCode, deniedPermissions, grantedPermissions);
        // One denied permission is enough to take the denied branch, so the granted handler only
        // runs when nothing was denied.
        if (deniedPermissions.size() > 0) {
            //拒绝权限回调
            notifyDenied(target, requestCode, deniedPermissions);
        } else {
            //允许权限回调
            notifyGranted(target, requestCode, grantedPermissions);
        }
    }


    /**
     * 权限统计回调
     *
     * @param target
     * @param requestCode
     * @param deniedPermissions
     * @param grantedPermissions
     */
    public static void notifyStatistics(Object target, int requestCode, Set<String> deniedPermissions, Set<String> grantedPermissions) {
        // The handler is looked up on the target's runtime class by annotation type and request
        // code. It receives the denied set and then the granted set, so its two Set parameters
        // must be in that order.
        Method method = Utils.findMethodWithRequestCode(target.getClass(), PermissionStatistics.class, requestCode);
        invokeCallback(target, method, deniedPermissions, grantedPermissions);
    }

    /**
     * 允许权限回调
     *
     * @param target
     * @param requestCode
     * @param grantedPermissions
     */
    public static void notifyGranted(Object target, int requestCode, Set<String> grantedPermissions) {
        Method method = Utils.findMethodWithRequestCode(target.getClass(), PermissionGranted.class, requestCode);
        invokeCallback(target, method, grantedPermissions);
    }

    /**
     * 拒绝权限回调
     *
     * @param target
     * @param requestCode
     * @param deniedPermissions
     */
    public static void notifyDenied(Object target, int requestCode, Set<String> deniedPermissions) {
        Method method = Utils.findMethodWithRequestCode(target.getClass(), PermissionDenied.class, requestCode);
        invokeCallback(target, method, deniedPermissions);
    }

    /**
     * 执行权限回调
     *
     * @param target
     * @param method
     * @param permissions
     */
    public static void invokeCallback(Object target, Method method, Set<String>... permissions) {
        // The varargs array becomes Method.invoke's argument array, so each handler must take
        // exactly as many Set parameters as are passed here: one for granted or denied, two for
        // statistics.
        try {
            // A null method means no matching handler was found, and the event is skipped.
            if (method == null) {
                return;
            }
            // Making the method accessible lets private handlers, such as those in
            // PermissionActivity, be invoked.
            if (!method.isAccessible()){
                method.setAccessible(true);
            }
            method.invoke(target, permissions);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
