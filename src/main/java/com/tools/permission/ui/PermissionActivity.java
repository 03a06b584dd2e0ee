/*
 * Runs one permission request per launch. apply first answers without any UI when the object or ID
 * is missing, the list is empty, the pre-check passes, or Utils.isOverMarshmallow is false.
 * Otherwise it registers the callback in PermissionManager under the request ID and starts this
 * activity with the PermissionObject as an extra. onCreate reads the object back and hands the
 * permissions to PermissionHelper, and the system's answer returns through
 * onRequestPermissionsResult. PermissionHelper then reflectively calls the annotated
 * statisticsPermission, followed by onPermissionGranted or onPermissionDenied. Those handlers
 * broadcast the outcome, pass it to the stored callback, drop the registration and finish.
 */
package com.tools.permission.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.belvaro.runtime.logger.LogEngine;
import com.tools.permission.PermissionManager;
import com.tools.permission.annotations.PermissionDenied;
import com.tools.permission.annotations.PermissionGranted;
import com.tools.permission.annotations.PermissionStatistics;
import com.tools.permission.core.PermissionHelper;
import com.tools.permission.domain.PermissionObject;
import com.tools.permission.interfaces.IPermissionCallback;
import com.tools.permission.utils.Utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PermissionActivity extends Activity {
    public PermissionObject permissionObject;
    /**
     * Every launch uses this one request code, which matches the annotations on the handlers
     * below, and PermissionHelper finds those handlers by this value.
     */
    public static final int REQUEST_CODE = 0;


    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void apply(Context context, PermissionObject param, IPermissionCallback callback) {
        apply(context, false, param, callback);
    }

    public static <T> boolean isEmptyArray(T[] array) {
        return array == null || array.length == 0;
    }

    public static void apply(Context context, boolean cleanTask, PermissionObject param, IPermissionCallback callback) {
        // A missing object or request ID fails at once: the callback receives empty sets for
        // statistics, then onPermissionResult(false, empty set).
        if (null == param || TextUtils.isEmpty(param.getRequestId())) {
            LogEngine.e("permission", "请求对象为空");
            showToast(context, "申请动态权限，缺少参数！");
            if (null != callback) {
                callback.statisticsPermission(new HashSet<String>(), new HashSet<String>());
                callback.onPermissionResult(false, new HashSet<String>());
            }
            return;
        }
        // A null or empty permission list counts as success with empty sets, and the activity is
        // not started.
        if (isEmptyArray(param.getPermissions())) {
            LogEngine.e("permission", "请求权限为空，直接通过");
            if (null != callback) {
                callback.statisticsPermission(new HashSet<String>(), new HashSet<String>());
                callback.onPermissionResult(true, new HashSet<String>());
            }
            return;
        }
        // The default preCheckPermission uses Utils.isAllPermissionsPass for Activity contexts and
        // returns false otherwise. With that default, and always with a null callback, a
        // non-Activity context goes to the launch branch.
        if (Utils.isOverMarshmallow()) {
            LogEngine.e("permission", "系统版本>=23");
            //已经通过检查
            if (null != callback && callback.preCheckPermission(context,param.getPermissions())) {
                LogEngine.e("permission", "检查权限已通过");
                Set<String> grantedPermissions = new HashSet<>(Arrays.asList(param.getPermissions()));
                callback.statisticsPermission(new HashSet<String>(), grantedPermissions);
                callback.onPermissionResult(true, grantedPermissions);
            }else {
                LogEngine.e("permission", "开始申请权限");
                // The callback has to be stored before startActivity, because the new activity can
                // only find it by request ID. A null callback is stored as well, and later lookups
                // then deliver nothing.
                PermissionManager.getInstance().setCallback(param.getRequestId(), callback);
                if (cleanTask) {
                    // FLAG_ACTIVITY_NEW_TASK allows a non-Activity context to start the activity.
                    // FLAG_ACTIVITY_CLEAR_TASK also clears any existing task the activity would
                    // join before it starts.
                    context.startActivity(new Intent(context, PermissionActivity.class)
                            .putExtra(PermissionObject.class.getSimpleName(), param)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION));
                } else {
                    context.startActivity(new Intent(context, PermissionActivity.class)
                            .putExtra(PermissionObject.class.getSimpleName(), param)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION));
                }
            }
        } else {
            // On this path the held and missing split is computed directly and delivered with no
            // UI. A non-Activity context skips the check, so both sets stay empty and the result
            // is success with an empty set.
            LogEngine.e("permission", "系统版本<23");
            if (null != callback) {
                Set<String> deniedPermissions = new HashSet<String>();
                Set<String> grantedPermissions = new HashSet<String>();
                if(context instanceof Activity) {
                    Activity activity = (Activity)context;
                    Utils.findDeniedPermissions(activity, deniedPermissions, grantedPermissions, param.getPermissions());
                }
                callback.statisticsPermission(deniedPermissions, grantedPermissions);
                if (deniedPermissions.isEmpty()) {
                    //没有拒绝权限
                    callback.onPermissionResult(true, grantedPermissions);
                } else {
                    //拒绝权限回调
                    callback.onPermissionResult(false, deniedPermissions);
                }
            }
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and later, the status and navigation bars become transparent and content is
        // laid out beneath them. KitKat gets translucent bars instead.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        LogEngine.e("permission", "申请权限页面已打开");
        startRequest();
    }

    /**
     * 动态请求权限
     */
    private void startRequest() {
        // The object arrives as the Serializable extra under the class's simple name, the same key
        // that apply writes.
        permissionObject = (PermissionObject) getIntent().getSerializableExtra(PermissionObject.class.getSimpleName());
        // Without an object or ID there is no key to find a callback, so the activity finishes
        // without calling one.
        if (null == permissionObject) {
            showToast(PermissionActivity.this, "申请动态权限，缺少参数！");
            callFinish();
            return;
        }
        if (TextUtils.isEmpty(permissionObject.getRequestId())) {
            showToast(PermissionActivity.this, "申请动态权限，缺少参数！");
            callFinish();
            return;
        }
        // An empty list drops the registration and finishes without invoking the callback.
        if (isEmptyArray(permissionObject.getPermissions())) {
            PermissionManager.getInstance().removeCallback(permissionObject.getRequestId());
            showToast(PermissionActivity.this, "申请动态权限，缺少参数！");
            callFinish();
            return;
        }
        LogEngine.e("permission", "执行申请权限列表:" + permissionObject.getPermissions());
        // Handlers are found on this activity by REQUEST_CODE. If every permission is already
        // held, PermissionHelper calls the granted handler right away and shows no dialog.
        PermissionHelper.with(PermissionActivity.this)
                .addRequestCode(REQUEST_CODE)
                .permissions(permissionObject.getPermissions())
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // PermissionHelper splits the answers and calls the statistics handler on this activity,
        // then the granted or denied handler. permissionObject has already been set by
        // startRequest during onCreate.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogEngine.e("permission", "执行申请权限结果：" + permissionObject.getPermissions());
        PermissionHelper.onRequestPermissionsResult(PermissionActivity.this, requestCode, permissions, grantResults);
    }


    /**
     * This private handler is reached only by reflection through PermissionHelper.invokeCallback,
     * which makes it accessible first.
     */
    @PermissionGranted(requestCode = REQUEST_CODE)
    private void onPermissionGranted(Set<String> grantedPermissions) {
        LogEngine.e("permission", "申请权限通过");
        // The broadcast carries a HashSet copy under permissionSet with status true, so receivers
        // get the outcome even when no callback was registered.
        sendBroadcast(new Intent("com.tools.permission.status.checked").putExtra("permissionSet", new HashSet<String>(grantedPermissions)).putExtra("status", true));
        // The callback is fetched before its entry is removed, so a later lookup for this ID finds
        // nothing while this call still delivers the result.
        IPermissionCallback callback = PermissionManager.getInstance().getCallback(permissionObject.getRequestId());
        PermissionManager.getInstance().removeCallback(permissionObject.getRequestId());
        if (null != callback) {
            callback.onPermissionResult(true, grantedPermissions);
        }
        // RESULT_OK is set before callFinish closes the activity without an exit animation.
        setResult(RESULT_OK);
        callFinish();
    }

    @PermissionDenied(requestCode = REQUEST_CODE)
    private void onPermissionDenied(Set<String> deniedPermissions) {
        LogEngine.e("permission", "申请权限拒绝");
        // When a failureResponse is set, it is shown as a toast before the denied result goes out.
        if (!TextUtils.isEmpty(permissionObject.getFailureResponse())) {
            showToast(PermissionActivity.this, permissionObject.getFailureResponse());
        }
        // Same broadcast action as on grant, carrying a copy of the denied set with status false.
        sendBroadcast(new Intent("com.tools.permission.status.checked").putExtra("permissionSet", new HashSet<String>(deniedPermissions)).putExtra("status", false));
        IPermissionCallback callback = PermissionManager.getInstance().getCallback(permissionObject.getRequestId());
        PermissionManager.getInstance().removeCallback(permissionObject.getRequestId());
        if (null != callback) {
            callback.onPermissionResult(false, deniedPermissions);
        }
        setResult(RESULT_CANCELED);
        callFinish();
    }

    /**
     * PermissionHelper runs this before the granted or denied handler, while the registration
     * still exists, so the callback's statisticsPermission sees both sets first.
     */
    @PermissionStatistics(requestCode = REQUEST_CODE)
    public void statisticsPermission(Set<String> deniedPermissions, Set<String> grantedPermissions) {
        IPermissionCallback callback = PermissionManager.getInstance().getCallback(permissionObject.getRequestId());
        if (null != callback) {
            callback.statisticsPermission(deniedPermissions, grantedPermissions);
        }
    }


    /**
     * Calling overridePendingTransition(0, 0) right after finish suppresses the exit animation,
     * matching the NO_ANIMATION flag used at launch.
     */
    public void callFinish() {
        finish();
        overridePendingTransition(0, 0);
    }
}
