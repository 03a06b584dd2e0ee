/*
 * Static helpers for runtime permissions. They resolve an Activity from an Activity or framework
 * Fragment, sort permissions into granted and denied sets, and check that all are granted. They
 * also find, by reflection, the annotated method whose requestCode matches. Below API 23 every
 * permission counts as granted.
 */
package com.tools.permission.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Set;

public class Utils {

    public static boolean isOverMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** target 为 Activity 或 Fragment 时返回其 Activity，否则 null。 */
    public static Activity getActivity(Object target) {
        if (target instanceof Activity) return (Activity) target;
        // Only android.app.Fragment is recognised; a detached fragment returns a null Activity,
        // which isGranted later treats as denied.
        if (target instanceof Fragment) return ((Fragment) target).getActivity();
        return null;
    }

    /** 按当前授权状态把 permissions 分到 denied / granted 两个集合。 */
    public static void findDeniedPermissions(Activity activity, Set<String> denied, Set<String> granted, String... permissions) {
        // A null array changes neither set; both sets must be non-null and are added to, never
        // cleared.
        if (permissions == null) return;
        for (String permission : permissions) {
            if (isGranted(activity, permission)) granted.add(permission);
            else denied.add(permission);
        }
    }

    /**
     * A null or empty array counts as all granted.
     */
    public static boolean isAllPermissionsPass(Activity activity, String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (!isGranted(activity, permission)) return false;
            }
        }
        return true;
    }

    private static boolean isGranted(Activity activity, String permission) {
        // Runtime permission checks exist from API 23 (M); on those releases a null activity
        // counts as denied.
        if (!isOverMarshmallow()) return true;
        return activity != null && activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** 在 clazz（含父类）中找带 annotation 且 requestCode() 等于 requestCode 的方法。 */
    public static Method findMethodWithRequestCode(Class<?> clazz, Class<? extends Annotation> annotation, int requestCode) {
        // Walks from clazz up through its superclasses, stopping before Object; the first match is
        // returned, so a subclass method wins over one in a superclass.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Annotation a = method.getAnnotation(annotation);
                if (a == null) continue;
                try {
                    // The annotation must declare requestCode(); if that lookup or the call fails,
                    // the stack trace is printed and the search moves on.
                    Object code = annotation.getMethod("requestCode").invoke(a);
                    // The boxed Integer is unboxed, so == compares the values.
                    if (code instanceof Integer && (Integer) code == requestCode) return method;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
