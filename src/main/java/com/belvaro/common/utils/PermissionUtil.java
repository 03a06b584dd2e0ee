/*
 * Wraps Android runtime permission requests behind named helpers, each of which picks a permission
 * set, a rationale text and a denial message. Many apply methods go through applyPermissionGroup,
 * which maps a type code to permissions. On an Activity it requests at once and schedules a
 * delayed rationale popup; on any other context it shows a rationale dialog first. Every callback
 * built here starts by calling hidePermissionPopup, which clears the shared static popupRequested
 * flag and dismisses popupDialog, so a pending popup is dropped once a result arrives. On denial,
 * a dialog with the matching message offers to open the app's system settings page, and then the
 * fail callback runs where the method takes one.
 */
package com.belvaro.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import com.belvaro.common.entity.PEntity;
import com.belvaro.common.network.AppRuntime;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.PermissionPopupDialog;
import com.tools.permission.PermissionManager;
import com.tools.permission.domain.PermissionObject;
import com.tools.permission.interfaces.IPermissionCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kr.co.namee.permissiongen.PermissionGen;

/**
 * Holds only static members, and the popup fields are shared by the whole process, so calls from
 * different screens see the same dialog and the same flag.
 */
public class PermissionUtil
{
    /** 第一次申请所有权限的标志 */
    public static final String FIRST_APPLY_PERMISSION_KEY = "first_apply_all_permission";
    /**定位权限拒绝文案*/
    public static final String NO_LOCATION_PERMISSION = "该功能缺少定位权限，请在权限管理中打开";
    /**拨号权限拒绝文案*/
    public static final String NO_PHONE_PERMISSION = "该功能缺少拨号权限，请在权限管理中打开";
    /**读写文件权限拒绝文案*/
    public static final String NOT_FILE_PERMISSION = "该功能缺少文件读写权限，请在权限管理中打开";
    /**录音 读写文件权限拒绝文案*/
    public static final String NOT_RECORD_OR_FILE_PERMISSION = "该功能缺少录音权限或者文件读写权限，请在权限管理中打开";
    /**录音 相机权限拒绝文案*/
    public static final String NOT_RECORD_OR_CAMERA_PERMISSION = "该功能缺少录音权限或者相机权限，请在权限管理中打开";
    /**录音 读写文件 相机 权限拒绝文案*/
    public static final String NOT_RECORD_OR_FILE_OR_CAMERA_PERMISSION = "该功能缺少录音权限或者文件读写权限或者相机权限，请在权限管理中打开";
    /**
     * Denial message for the record-audio request, used by applyRecordPermission and
     * showNoVoicePermissNt.
     */
    public static final String NO_VOICE_PERMISSION = "该功能缺少录音权限，请在权限管理中打开";
    /**相机 读写文件权限拒绝文案*/
    public static final String NOT_CAMERA_OR_FILE_PERMISSION = "该功能缺少相机权限或者文件读写权限，请在权限管理中打开";

    /**
     * Asks once for fine and coarse location through PermissionGen, using a "1" value in the user
     * security prefs file as the marker. The marker is written as soon as the request is issued,
     * before any result comes back. A denial or a dismissed system prompt therefore still counts
     * as done, and later calls do nothing.
     */
    public static void applyAllPermission(Activity activity)
    {
        String has_apply = SharePrefsFileUtils.getSharePrefsFileValue(
            activity, AppRuntime.User_Security_PrefsFileName, FIRST_APPLY_PERMISSION_KEY);
        // Any value other than "1" triggers the request; calling equals on the literal keeps a
        // null prefs value from throwing.
        if (!"1".equals(has_apply))
        {
            // RESULT_CODE is passed as the request code, so the grant result can be matched to
            // this request.
            PermissionGen.with(activity).addRequestCode(RESULT_CODE)
                .permissions(
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION).request();
            SharePrefsFileUtils.setSharePrefsFileValue(
                activity, AppRuntime.User_Security_PrefsFileName, FIRST_APPLY_PERMISSION_KEY, "1");
        }
    }

    /**
     * 申请定位权限
     *
     * @param activity 上下文
     */
    public static void applyLocationPermission(Activity activity)
    {
        // Passes null for both callbacks through the overloads, so the only visible effects are
        // the rationale popup or dialog and, on denial, the settings dialog.
        applyLocationPermission(activity, null);
    }

    /**
     * 申请定位权限
     *
     * @param context 上下文
     */
    public static void applyLocationPermission(Context context, IPermissionCallback successCallback)
    {
        applyLocationPermission(context, successCallback, null);
    }

    /**
     * 申请定位权限
     *
     * @param context         上下文
     * @param successCallback 成功调用此方法
     * @param failCallback    失败调用此方法
     */
    public static void applyLocationPermission(Context context, IPermissionCallback successCallback, IPermissionCallback failCallback)
    {
        // Uses type code LOCATION_PERMISSION, which in applyPermissionGroup adds fine and coarse
        // location and selects the location denial message.
        applyPermissionGroup(context, LOCATION_PERMISSION, successCallback, failCallback);
    }

    /**
     * Hands the permissions straight to PermissionManager, with no rationale popup, no denial
     * dialog and no hidePermissionPopup call; the success callback gets the library's result
     * unchanged.
     */
    public static void applyPermiss(Context context, IPermissionCallback successCallback, String... permissions)
    {
        PermissionObject permissionObject = new PermissionObject();
        permissionObject.setPermissions(permissions);
        PermissionManager.apply(context, permissionObject, successCallback);
    }

    /**
     * Requests fine and coarse location with no rationale. On failure the location denial dialog
     * is shown before the fail callback runs, so the dialog is already up when the caller reacts.
     */
    public static void requestLocationPermission(Context context, IPermissionCallback successCallback, IPermissionCallback failCallback)
    {
        PermissionManager.getBuilder(context)
            .apply(Manifest.permission.ACCESS_FINE_LOCATION)
            .apply(Manifest.permission.ACCESS_COARSE_LOCATION)
            .request(new IPermissionCallback()
        {
            @Override
            public void onPermissionResult(boolean success, Set<String> grantedPermissions)
            {
                // Clearing the flag first means a rationale that showPermissionPopup scheduled but
                // has not yet shown is skipped, and a popup already on screen is dismissed.
                hidePermissionPopup();
                if (success)
                {
                    // Null callbacks are allowed; the success path passes true and the granted set
                    // through.
                    if (null != successCallback)
                        successCallback.onPermissionResult(true, grantedPermissions);
                } else
                {
                    showNoLocationPermissNt(context);
                    if (null != failCallback)
                        failCallback.onPermissionResult(false, grantedPermissions);
                }
            }
        });
    }


    /**
     * 申请拨号权限
     *
     * @param context
     * @param successCallback
     */
    public static void applyCallPhonePermission(Context context, IPermissionCallback successCallback)
    {
        applyCallPhonePermission(context, successCallback, null);
    }

    public static void applyCallPhonePermission(Context context, IPermissionCallback successCallback, IPermissionCallback failCallback)
    {
        applyPermissionGroup(context, PHONE_PERMISSION, successCallback, failCallback);
    }


    /**
     * Follows the same flow as requestLocationPermission, but for CALL_PHONE and with the dialing
     * denial message.
     */
    public static void requestCallPhonePermission(Context context, IPermissionCallback successCallback, IPermissionCallback failCallback)
    {
        PermissionManager.getBuilder(context)
            .apply(Manifest.permission.CALL_PHONE)
            .request(new IPermissionCallback()
        {
            @Override
            public void onPermissionResult(boolean success, Set<String> grantedPermissions)
            {
                hidePermissionPopup();
                if (success)
                {
                    if (null != successCallback)
                        successCallback.onPermissionResult(true, grantedPermissions);
                } else
                {
                    showNotPermissNt(context, NO_PHONE_PERMISSION);
                    if (null != failCallback)
                        failCallback.onPermissionResult(false, grantedPermissions);
                }
            }
        });
    }

    /**
     * 申请文件存储权限
     *
     * @param context
     * @param callback
     */
    public static void applyFileStorePermission(Context context, IPermissionCallback callback)
    {
        applyFileStorePermission(context, callback, null);
    }

    public static void applyFileStorePermission(Context context, IPermissionCallback successCallback, IPermissionCallback failCallback)
    {
        applyPermissionGroup(context, FILE_PERMISSION, successCallback, failCallback);
    }

    /**
     * Asks for write and read external storage in one request. The outcome is the single success
     * flag the library reports for the set, and on failure the file read/write message is shown.
     */
    public static void requestStoragePermission(Context context, IPermissionCallback successCallback, IPermissionCallback failCallback)
    {
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        List<String> requestPermissionList = new ArrayList<>();
        // 写文件权限
        requestPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        requestPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        PermissionManager.getBuilder(context)
            .apply(requestPermissionList.toArray(new String[0]))
            .request(new IPermissionCallback()
        {
            @Override
            public void onPermissionResult(boolean success, Set<String> grantedPermissions)
            {
                hidePermissionPopup();
                if (success)
                {
                    if (null != successCallback)
                        successCallback.onPermissionResult(true, grantedPermissions);
                } else
                {
                    showNotFilePermissNt(context);
                    if (null != failCallback)
                        failCallback.onPermissionResult(false, grantedPermissions);
                }
            }
        });
    }


    /**
     * Write-only variant of requestStoragePermission; its denial message still names file
     * read/write.
     */
    public static void requestWriteStoragePermission(Context context, IPermissionCallback successCallback, IPermissionCallback failCallback)
    {
        PermissionManager.getBuilder(context)
            // 写文件权限
            .apply(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request(new IPermissionCallback()
        {
            @Override
            public void onPermissionResult(boolean success, Set<String> grantedPermissions)
            {
                hidePermissionPopup();
                if (success)
                {
                    if (null != successCallback)
                        successCallback.onPermissionResult(true, grantedPermissions);
                } else
                {
                    showNotFilePermissNt(context);
                    if (null != failCallback)
                        failCallback.onPermissionResult(false, grantedPermissions);
                }
            }
        });
    }


    public static void applyWriteFileStorePermission(Context context, IPermissionCallback callback)
    {
        applyWriteFileStorePermission(context, callback, null);
    }


    /**
     * Type code WRITE_FILE_PERMISSION adds only WRITE_EXTERNAL_STORAGE. applyPermissionGroup sets
     * no message for that case, so its initial NOT_FILE_PERMISSION value is used.
     */
    public static void applyWriteFileStorePermission(Context context, IPermissionCallback successCallback, IPermissionCallback failCallback)
    {
        applyPermissionGroup(context, WRITE_FILE_PERMISSION, successCallback, failCallback);
    }

    /**
     * The raw List is forwarded to requestPermissionList, which copies it into a String array. Its
     * elements must therefore be permission name strings.
     */
    public static void applyPermissionList(Context context, List permissionList, String failMsg, IPermissionCallback successCallback, IPermissionCallback failCallback)
    {
        requestPermissionList(context, permissionList, failMsg, successCallback, failCallback);
    }

    /**
     * Passes null as the cancel listener, so this code attaches no action to cancelling.
     */
    public static void showNotPermissNt(Context context, String message)
    {
        showNoPermissionDialog(context, message, null);
    }

    /**
     * Generic request used by applyPermissionGroup and applyPermissionList. It converts the list
     * to an array and, on denial, shows failMsg in the settings dialog. failMsg can be empty when
     * applyPermissionGroup gets an unknown type.
     */
    public static void requestPermissionList(Context context, List<String> permissionList, final String failMsg, IPermissionCallback successCallback, IPermissionCallback failCallback)
    {
        PermissionManager.getBuilder(context)
            .apply(permissionList.toArray(new String[0]))
            .request(new IPermissionCallback()
        {
            @Override
            public void onPermissionResult(boolean success, Set<String> grantedPermissions)
            {
                hidePermissionPopup();
                if (success)
                {
                    if (null != successCallback)
                        successCallback.onPermissionResult(true, grantedPermissions);
                } else
                {
                    showNotPermissNt(context, failMsg);
                    if (null != failCallback)
                        failCallback.onPermissionResult(false, grantedPermissions);
                }

            }
        });
    }

    /**
     * Requests camera plus write and read storage together; a denial shows the camera-or-file
     * message.
     */
    public static void requestCameraAndStoragePermission(Context context, IPermissionCallback successCallback, IPermissionCallback failCallback)
    {
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        List<String> requestPermissionList = new ArrayList<>();
        // 相机拍摄权限
        requestPermissionList.add(Manifest.permission.CAMERA);
        // 写文件权限
        requestPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        requestPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        PermissionManager.getBuilder(context)
            .apply(requestPermissionList.toArray(new String[0]))
            .request(new IPermissionCallback()
        {
            @Override
            public void onPermissionResult(boolean success, Set<String> grantedPermissions)
            {
                hidePermissionPopup();
                if (success)
                {
                    if (null != successCallback)
                        successCallback.onPermissionResult(true, grantedPermissions);
                } else
                {
                    showNotPermissNt(context, NOT_CAMERA_OR_FILE_PERMISSION);
                    if (null != failCallback)
                        failCallback.onPermissionResult(false, grantedPermissions);
                }
            }
        });
    }

    /**
     * 申请相机权限
     *
     * @param context
     * @param callback
     */
    public static void applyCameraPermission(Context context, IPermissionCallback callback)
    {
        applyCameraPermission(context, callback, null);
    }

    public static void applyCameraPermission(Context context, IPermissionCallback successCallback, IPermissionCallback failCallback)
    {
        applyPermissionGroup(context, CAMERA_PERMISSION, successCallback, failCallback);
    }

    /**
     * 申请相机和文件存储权限
     *
     * @param context
     * @param callback
     */
    public static void applyCameraAndFileStorePermission(Context context, IPermissionCallback callback)
    {
        applyCameraAndFileStorePermission(context, callback, null);
    }
    public static void applyCameraAndFileStorePermission(Context context, IPermissionCallback successCallback, IPermissionCallback failCallback)
    {
        applyPermissionGroup(context, CAMERA_FILE_PERMISSION, successCallback, failCallback);
    }


    /**
     * 申请录音权限
     *
     * @param context
     * @param callback
     */
    public static void applyRecordPermission(Context context, IPermissionCallback callback)
    {
        // Takes only a success callback. On denial the record-audio dialog is the only outcome and
        // the callback is not called at all, so a caller waiting for a false result never gets
        // one.
        PermissionManager.getBuilder(context)
            //录音权限
            .apply(Manifest.permission.RECORD_AUDIO)
            .request(new IPermissionCallback()
        {
            @Override
            public void onPermissionResult(boolean success, Set<String> grantedPermissions)
            {
                hidePermissionPopup();
                if (success)
                {
                    if (null != callback)
                        callback.onPermissionResult(true, grantedPermissions);
                } else
                {
                    showNotPermissNt(context, NO_VOICE_PERMISSION);
                }
            }
        });
    }


    /**
     * Asks for RECORD_AUDIO and WRITE_EXTERNAL_STORAGE but not read storage; as in
     * applyRecordPermission, the callback runs only on success.
     */
    public static void applyRecordAndFileStorePermission(Context context, IPermissionCallback callback)
    {
        PermissionManager.getBuilder(context)
            //录音权限
            .apply(Manifest.permission.RECORD_AUDIO)
            .apply(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request(new IPermissionCallback()
        {
            @Override
            public void onPermissionResult(boolean success, Set<String> grantedPermissions)
            {
                hidePermissionPopup();
                if (success)
                {
                    if (null != callback)
                        callback.onPermissionResult(true, grantedPermissions);
                } else
                {
                    showNotPermissNt(context, NOT_RECORD_OR_FILE_PERMISSION);
                }
            }
        });
    }


    /**
     * Records audio and camera in one request; a denial shows only the record-or-camera dialog and
     * does not call the callback.
     */
    public static void applyRecordAndCameraPermission(Context context, IPermissionCallback callback)
    {
        PermissionManager.getBuilder(context)
            //录音权限
            .apply(Manifest.permission.RECORD_AUDIO)
            .apply(Manifest.permission.CAMERA)
            .request(new IPermissionCallback()
        {
            @Override
            public void onPermissionResult(boolean success, Set<String> grantedPermissions)
            {
                hidePermissionPopup();
                if (success)
                {
                    if (null != callback)
                        callback.onPermissionResult(true, grantedPermissions);
                } else
                {
                    showNotPermissNt(context, NOT_RECORD_OR_CAMERA_PERMISSION);
                }
            }
        });
    }

    /**
     * Covers recording, write storage and camera with the same success-only callback rule as the
     * other record helpers.
     */
    public static void applyRecordAndFileStoreAndCameraPermission(Context context, IPermissionCallback callback)
    {
        PermissionManager.getBuilder(context)
            //录音权限
            .apply(Manifest.permission.RECORD_AUDIO)
            .apply(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .apply(Manifest.permission.CAMERA)
            .request(new IPermissionCallback()
        {
            @Override
            public void onPermissionResult(boolean success, Set<String> grantedPermissions)
            {
                hidePermissionPopup();
                if (success)
                {
                    if (null != callback)
                        callback.onPermissionResult(true, grantedPermissions);
                } else
                {
                    showNotPermissNt(context, NOT_RECORD_OR_FILE_OR_CAMERA_PERMISSION);
                }
            }
        });
    }

    public static void checkFileUrlPermission()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
        {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    /**
     * Runtime permissions do not exist below API 23, so there every permission counts as held.
     * From M onward, ContextCompat is asked whether this one permission is granted.
     */
    public static boolean hasPermission(Context context, String permission)
    {
        return  (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否获取了指定的权限
     *
     * @param context
     * @param permissions
     */
    public static boolean isGranted(Context context, String... permissions)
    {
        // Stops at the first missing permission, and an empty array returns true without any
        // check. For example, isGranted(ctx, CAMERA, CALL_PHONE) with CALL_PHONE missing returns
        // false after two checks.
        for (String permission : permissions)
        {
            if (!hasPermission(context, permission))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a throwaway failure list and returns only whether every result passed.
     */
    public static boolean isAllPermissionPass(@NonNull String[] permissions, @NonNull int[] grantResults)
    {
        return isAllPermissionPass(permissions, grantResults, new ArrayList<PEntity>());
    }

    /**
     * 检查授权结果，未通过的权限放入 failList
     */
    public static boolean isAllPermissionPass(@NonNull String[] permissions, @NonNull int[] grantResults, @NonNull List<PEntity> failList)
    {
        // Clears the caller's list first, so afterwards it holds only failures from this call; the
        // list passed in is modified.
        failList.clear();
        // Loops by permissions.length, so grantResults must be at least that long. With two
        // permissions where the entity for index 1 does not pass, failList ends with one entry and
        // the method returns false. Empty arrays return true.
        for (int i = 0; i < permissions.length; i++)
        {
            PEntity entity = new PEntity(permissions[i], grantResults[i]);
            if (!entity.isPass())
            {
                failList.add(entity);
            }
        }
        return failList.isEmpty();
    }

    /**
     * Request code attached to the PermissionGen request in applyAllPermission.
     */
    public static final int RESULT_CODE = 10090;

    /**
     * Type codes act as switch labels in both getPermissionReason and applyPermissionGroup, so
     * they must stay distinct compile-time constants. Each paired REASON string is the rationale
     * text for its code.
     */
    public static final int CAMERA_FILE_PERMISSION = 2;
    public static final String CAMERA_FILE_PERMISSION_REASON = "App需要访问相机和媒体信息，以便拍摄、上传图片或凭证图片，用于单据审核。";

    public static final int FILE_PERMISSION = 3;
    public static final String FILE_PERMISSION_REASON = "App需要访问媒体信息，以便选取头像或凭证图片，用于单据审核。";

    public static final int PHONE_PERMISSION = 4;
    public static final String PHONE_PERMISSION_REASON = "App需要拨打电话权限，以拨打客服电话或联系人电话。";

    public static final int WRITE_FILE_PERMISSION = 5;
    public static final String WRITE_FILE_PERMISSION_REASON = "App需要访问媒体信息，以下载文件或保存图片";

    public static final int CAMERA_PERMISSION = 6;
    public static final String CAMERA_PERMISSION_REASON = "App需要访问相机,以拍摄、上传图片或进行OCR认证";

    public static final int LOCATION_PERMISSION = 1;
    public static final String LOCATION_PERMISSION_REASON = "App需要获取你的位置信息，确保定位、地图等相关功能正常使用，并便于你找货、位置附近扫码领单和物流进度跟踪。";

    /**
     * Returns the rationale text for a known type code; any other code, such as 7, falls through
     * to the empty reason.
     */
    public static String getPermissionReason(int type)
    {
        String reason = "";
        switch (type)
        {
            case LOCATION_PERMISSION:
                return LOCATION_PERMISSION_REASON;
            case CAMERA_FILE_PERMISSION:
                return CAMERA_FILE_PERMISSION_REASON;
            case FILE_PERMISSION:
                return FILE_PERMISSION_REASON;
            case PHONE_PERMISSION:
                return PHONE_PERMISSION_REASON;
            case WRITE_FILE_PERMISSION:
                return WRITE_FILE_PERMISSION_REASON;
            case CAMERA_PERMISSION:
                return CAMERA_PERMISSION_REASON;
            default:
        }
        return reason;
    }

    /**
     * Maps the type code to a permission list and a denial message, then takes one of three paths.
     * If everything is already granted, it still makes the request, with no popup, so the
     * callbacks fire through the normal callback path. Otherwise an Activity gets the request at
     * once plus a rationale popup 400 ms later. Any other context first sees a rationale dialog
     * and only requests when its positive button is pressed.
     */
    public static void applyPermissionGroup(Context context, int permissionType, IPermissionCallback successCallback, IPermissionCallback failCallback)
    {
        String reason = getPermissionReason(permissionType);
        // This initial value survives only for WRITE_FILE_PERMISSION, the one known case that sets
        // no message.
        String msg = NOT_FILE_PERMISSION;
        List<String> requestPermissionList = new ArrayList<>();

        switch (permissionType)
        {
            case LOCATION_PERMISSION:
                requestPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                requestPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                msg = NO_LOCATION_PERMISSION;
                break;
            case FILE_PERMISSION:
                requestPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                requestPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                msg = NOT_FILE_PERMISSION;
                break;
            case PHONE_PERMISSION:
                requestPermissionList.add(Manifest.permission.CALL_PHONE);
                msg = NO_PHONE_PERMISSION;
                break;
            case WRITE_FILE_PERMISSION:
                requestPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case CAMERA_FILE_PERMISSION:
                requestPermissionList.add(Manifest.permission.CAMERA);
                requestPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                requestPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                msg = NOT_CAMERA_OR_FILE_PERMISSION;
                break;
            case CAMERA_PERMISSION:
                requestPermissionList.add(Manifest.permission.CAMERA);
                msg = NOT_CAMERA_OR_FILE_PERMISSION;
                break;
            // An unknown type leaves the list empty and the message empty. The empty list passes
            // isGranted, so the request goes straight through with nothing to ask.
            default:
                msg = "";
        }

        if (isGranted(context, requestPermissionList.toArray(new String[0])))
        {
            requestPermissionList(context, requestPermissionList, msg, successCallback, failCallback);
        } else
        {
            if (context instanceof Activity)
            {
                // The request is issued before the popup is scheduled; the popup appears only if
                // no result has cleared popupRequested within the delay.
                requestPermissionList(context, requestPermissionList, msg, successCallback, failCallback);
                showPermissionPopup((Activity) context, permissionType);
            } else
            {
                // Copies msg into a final local because the anonymous listener can only capture
                // effectively final variables, and msg is reassigned in the switch.
                final String failMsg = msg;
                // The cancel button gets a null listener, so on cancel this code makes no request
                // and calls neither callback.
                DialogUtils.showDialog(context, "权限说明", reason, "授权", "取消", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        applyPermissionList(context, requestPermissionList, failMsg, successCallback, failCallback);
                    }
                }, null);
            }
        }
    }

    /**
     * Single shared rationale dialog, created lazily by showPopupWindow and cleared by
     * dismissPopupWindow.
     */
    public static PermissionPopupDialog popupDialog;
    /**
     * Handler on the main looper, so the delayed popup task always runs on the UI thread.
     */
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Set when a popup is scheduled and cleared by resetPopupState; the delayed task shows the
     * popup only while this is still true.
     */
    public static boolean popupRequested = false;
    public static boolean isPopupRequested()
    {
        return popupRequested;
    }

    public static void hidePermissionPopup()
    {
        resetPopupState();
    }

    public static void resetPopupState()
    {
        // 二次开关释放
        popupRequested = false;
        // Runs after the flag is cleared, so a delayed task that fires later sees false and does
        // nothing.
        dismissPopupWindow();
    }

    public static void dismissPopupWindow()
    {
        try
        {
            // A dialog that exists but is not showing is left in place, and the next
            // showPopupWindow reuses it instead of building a new one.
            if (popupDialog == null)
            {
                return;
            }
            if (!popupDialog.isShowing())
            {
                return;
            }
            popupDialog.dismiss();
            // The reference is dropped only after an actual dismiss.
            popupDialog = null;
        } catch (Exception e)
        {
            // Exceptions from the dialog are printed and swallowed, so callers never see them.
            e.printStackTrace();
        }

    }

    /**
     * Looks up the activity's decor view and forwards to the three-argument overload, which builds
     * or reuses the dialog.
     */
    public static void showPopupWindow(Activity activity, String reason)
    {

        ViewGroup mContentView = (ViewGroup) activity.getWindow().getDecorView();
        showPopupWindow(activity, mContentView, reason);
    }

    public static void showPopupWindow(Context context, ViewGroup mContentView, String reason)
    {
        try
        {
            if (popupDialog == null)
            {
                // Built with the context of the first call that finds no dialog; later calls reuse
                // it and only replace the message.
                popupDialog = new PermissionPopupDialog(context);
            }
            popupDialog.setMessage(reason);
            popupDialog.show();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void showPermissionPopup(final Activity activity, int type)
    {
        // Dismisses any dialog already showing, then arms the flag for the delayed task.
        dismissPopupWindow();
        popupRequested = true;
        final String reason = getPermissionReason(type);
        final ViewGroup mContentView = (ViewGroup) activity.getWindow().getDecorView();
        // 延迟显示说明弹框，期间若已得到授权结果则不再显示
        HANDLER.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Returns early if a result arrived during the 400 ms delay, since every result
                // callback clears the flag through hidePermissionPopup.
                if (!isPopupRequested())
                {
                    return;
                }
                PermissionUtil.showPopupWindow(activity, mContentView, reason);
            }
        }, 400);
    }


    /**
     * Alert whose positive button opens this app's system details page, addressed by a "package:"
     * URI built from the package name; noListener is passed through as the cancel action.
     */
    public static void showNoPermissionDialog(Context context, String message, DialogInterface.OnClickListener noListener)
    {
        DialogUtils.alert(context,
            true, "提示", message,
            "去设置", "取消",
            new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                }
            }, noListener);
    }

    /**
     * Uses a fixed camera-or-file message. The positive button opens the settings page and then
     * also calls noListener, so a listener passed here runs on both buttons.
     */
    public static void showNotCameraPermissNt(Context context, DialogInterface.OnClickListener noListener)
    {
        DialogUtils.alert(context,
            true, "提示",
            "该功能缺少相机权限或者文件读写权限，请在权限管理中打开",
            "去设置", "取消",
            new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                    noListener.onClick(dialog,which);
                }
            }, noListener);
    }

    /**
     * Convenience wrapper that passes the location denial message to showNotPermissNt; it is
     * called by requestLocationPermission on failure.
     */
    public static void showNoLocationPermissNt(Context context)
    {
        showNotPermissNt(context, NO_LOCATION_PERMISSION);
    }

    /**
     * Passes the record-audio denial message to the shared settings dialog.
     */
    public static void showNoVoicePermissNt(Context context)
    {
        showNotPermissNt(context, NO_VOICE_PERMISSION);
    }

    /**
     * Called on denial by both requestStoragePermission and requestWriteStoragePermission, which
     * is why the write-only request also mentions reading.
     */
    public static void showNotFilePermissNt(Context context)
    {
        showNotPermissNt(context, NOT_FILE_PERMISSION);
    }

}
