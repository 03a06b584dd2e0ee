/*
 * Transparent activity that asks for runtime permissions on behalf of a caller and returns the
 * outcome through setResult. Callers use the static applyPermissions or callPermission methods,
 * which put the permission names in the Permission_Array extra and start this activity for a
 * result. onCreate reads that array and hands it to an EasyPermissions helper. The activity then
 * finishes with RESULT_OK through onAllPermissionsGranted. On a denial it shows a dialog offering
 * the app settings page, and a return from settings is rechecked in onActivityResult. An empty
 * array, or a device below Android M, finishes at once with RESULT_OK.
 */
package com.belvaro.common.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvaro.common.permission.EasyPermissions;
import com.belvaro.common.views.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/public/permission/dynamic/apply")
public class CommonDynamicPermissions extends FragmentActivity implements  EasyPermissions.PermissionCallbacks{

    /**
     * 待申请的权限数组
     */
    public static final String                                  Permission_Array                    = "Permission_Array";

    /**
     * Manifest permission names that callers can pass in Permission_Array; initPermissionHint has
     * a Chinese label for each of them.
     */
    public static final String                                  Permission_Phone                    = Manifest.permission.CALL_PHONE;           /*电话*/
    public static final String                                  Permission_Location                 = Manifest.permission.ACCESS_FINE_LOCATION; /*定位*/
    public static final String                                  Permission_Contacts                 = Manifest.permission.READ_CONTACTS;        /*联系人*/
    public static final String                                  Permission_Calendar                 = Manifest.permission.WRITE_CALENDAR;       /*日历*/
    public static final String                                  Permission_Camera                   = Manifest.permission.CAMERA;               /*摄像头*/
    public static final String                                  Permission_Audio                    = Manifest.permission.RECORD_AUDIO;         /*录音*/
    public static final String                                  Permission_Sms                      = Manifest.permission.READ_SMS;             /*短消息*/
    public static final String                                  Permission_Storage                  = Manifest.permission.WRITE_EXTERNAL_STORAGE;/*存储*/


    public static final String                                  Permission_Red_Phone_Stste          = Manifest.permission.READ_PHONE_STATE;     /*手机状态*/

    /**
     * Prefixed to the package name to form the URI that opens this app's details screen in system
     * settings.
     */
    public static final String                                  PACKAGE_URL_SCHEME                  = "package:";                            // 方案
    /**
     * Intent extra carrying the caller's request code; onCreate reads it with a default of 0.
     */
    public static final String REQUEST_CODE_APPLY_PERMISSION = "request_code_apply_permission";


    /**
     * Parenthesised list of readable permission labels shown in the request prompt; it is empty
     * when no name is recognised.
     */
    public String  mPermissionsHint;
    public EasyPermissions.PermissionHelper                     mPermissionHelper;
    /**
     * Overwritten in onCreate from the intent. callPermission and the handler overload of
     * applyPermissions do not set that extra, so those launches run with 0.
     */
    public int PERMISSIONS_REQUEST_CODE = 1001;



    private void startAppSettings()
    {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        // Request code 100 is the one onActivityResult watches to recheck permissions after the
        // user returns from settings.
        startActivityForResult(intent, 100);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {

            // The set originally asked for is re-read from the launching intent and checked in
            // full. A missing array counts as not granted, so the caller gets RESULT_CANCELED.
            String[] requested = getIntent() != null ? getIntent().getStringArrayExtra(Permission_Array) : null;
            if (requested != null && hasPermission(this, Arrays.asList(requested))) {
                setResult(Activity.RESULT_OK, getIntent());
            } else {
                setResult(Activity.RESULT_CANCELED, getIntent());
            }
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIntent is dereferenced here before the null check on the next line, so that check
        // never changes the outcome.
        PERMISSIONS_REQUEST_CODE=this.getIntent().getIntExtra(REQUEST_CODE_APPLY_PERMISSION,0);
        final String[] permissions = getIntent() != null ? getIntent().getStringArrayExtra(Permission_Array) : null;
        // A null or empty array means there is nothing to ask for, so the caller gets RESULT_OK
        // with its own intent back.
        if (permissions!=null && permissions.length!=0){

            mPermissionsHint = initPermissionHint(permissions);
            // Below Android M permissions are granted at install time, so no prompt is shown and
            // the result is RESULT_OK.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mPermissionHelper = EasyPermissions.createPermissionHelper(this);
                mPermissionHelper.addCheckPermission(permissions);
                // The listener given to the helper ends the flow with RESULT_CANCELED and no data
                // intent.
                mPermissionHelper.requestPermissions("当前界面缺少必要的权限" + mPermissionsHint + "，是否重新申请？", PERMISSIONS_REQUEST_CODE, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                });
            } else {
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }
        } else {
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        }
    }

    @Override
    public void onAllPermissionsGranted(int requestCode, Object perm) {
        // Returning the launching intent lets the caller read back Permission_Array and any extras
        // it put in, such as the Bundle arguments from applyPermissions.
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // The positive button opens app settings and keeps this activity alive for
        // onActivityResult. The negative button finishes with RESULT_CANCELED and no data.
        DialogUtils.alert(this, true, "提示", "当前界面缺少必要的权限" + initPermissionHint(perms) + "。\n您可以点击\"设置\"-\"权限\"-打开所需权限。",
                "去设置", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                });
    }



    //Android6.0之后权限申请方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // For request code 9001 an empty permissions array is treated as a denial of camera and
        // audio, so the settings dialog still appears. Every other code is forwarded to the
        // helper.
        if (requestCode == CHAT_EQUEST_CODE_APPLY_PERMISSION) {
            if (permissions != null && permissions.length > 0) {
                mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
            } else {
                List<String> perms = new ArrayList<>();
                perms.add(Manifest.permission.CAMERA);
                perms.add(Manifest.permission.RECORD_AUDIO);
                onPermissionsDenied(requestCode, perms);
            }
        } else {
            mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private String initPermissionHint(List<String> permissions) {
        return initPermissionHint(permissions.toArray(new String[permissions.size()]));
    }

    /**
     * Builds the label list. For example, CAMERA then RECORD_AUDIO gives "摄像头，录音，"; the last
     * character is cut and parentheses are added, giving "(摄像头，录音)". Unknown names add nothing, so
     * a list with no recognised names yields "". The READ_PHONE_STATE case ends with an ASCII
     * comma and falls into default, which only breaks.
     */
    private String initPermissionHint(String[] permissions) {
        StringBuilder sb = new StringBuilder();
        for (String _permission : permissions) {
            switch (_permission) {
                case Manifest.permission.CAMERA:
                    sb.append("摄像头，");
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    sb.append("录音，");
                    break;
                case Manifest.permission.READ_CONTACTS:
                    sb.append("联系人，");
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    sb.append("定位，");
                    break;
                case Manifest.permission.CALL_PHONE:
                    sb.append("拨号，");
                    break;
                case Manifest.permission.READ_SMS:
                    sb.append("短消息，");
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    sb.append("存储，");
                    break;
                case Manifest.permission.WRITE_CALENDAR:
                    sb.append("日历，");
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    sb.append("手机状态,");

                default:
                    break;
            }
        }
        if (sb.length() > 0) {
            // Drops the single trailing separator, which is either the full-width or the ASCII
            // comma.
            sb.setLength(sb.length() - 1);
            sb.insert(0, "(");
            sb.append(")");
            return sb.toString();
        }
        return "";
    }


    public static final int CHAT_EQUEST_CODE_APPLY_PERMISSION = 9001;
    /**
     * 使用EasyPermission框架动态申请权限
     *
     * @param activity
     * @param requestCode 申请类型：REQUEST_CODE...
     * @param permissions 待申请的权限。可以多个
     * @return true:已跳转去申请缺少的权限；false:无需申请
     */
    public static boolean applyPermissions(FragmentActivity activity,int requestCode,String... permissions){

        // Returns true only when the request activity was actually launched. It returns false for
        // null or empty input, for a device below M, or when everything is already granted, and in
        // those cases no result callback will arrive.
        boolean flag = false;

        // 检查是否已经申请过该权限
        if ( permissions !=null && permissions.length !=0){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //检测是否有权限
                List<String> permissionsList = new ArrayList<String>();
                for (String permission:permissions
                     ) {
                    // Only permissions not yet granted are forwarded, so the request screen never
                    // prompts for ones already held.
                    boolean is = PermissionChecker.checkSelfPermission(activity,permission)== PackageManager.PERMISSION_GRANTED;
                    if (!is ){
                        permissionsList.add(permission);
                    }
                }
                if (!permissionsList.isEmpty()){
                    //跳转去申请
                    Intent intent = new Intent(activity,CommonDynamicPermissions.class);
                    intent.putExtra(REQUEST_CODE_APPLY_PERMISSION,requestCode);
                    String[] permissionsArr = new String[permissionsList.size()];
                    permissionsArr = permissionsList.toArray(permissionsArr);
                    intent.putExtra(Permission_Array,permissionsArr);
                    // The caller's onActivityResult receives the outcome under the same
                    // requestCode that is also stored in the extra.
                    activity.startActivityForResult(intent,requestCode);
                    flag = true;
                }
            }
        }

        return flag;

    }



    /**
     * 动态申请权限
     * @param requestCode
     * @param activity
     * @param permissions
     */
    public static void callPermission(int requestCode,FragmentActivity activity,String... permissions){
        // Launches unconditionally, with no check of what is already granted. A null varargs array
        // becomes an empty array, which makes the activity return RESULT_OK immediately.
        List<String> permissionsList = new ArrayList<String>();
        if (permissions !=null){
            for (String permission:permissions
                    ) {
                permissionsList.add(permission);
            }
        }
        Intent intent = new Intent(activity,CommonDynamicPermissions.class);
        String[] permissionsArr = new String[permissionsList.size()];
        permissionsArr = permissionsList.toArray(permissionsArr);
        intent.putExtra(Permission_Array,permissionsArr);
        activity.startActivityForResult(intent,requestCode);
    }


    /**
     * Stops at the first missing permission; an empty list returns true.
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull List<String> perms) {
        for (String perm : perms) {
            boolean hasPerm = hasPermission(context, perm);
            if (!hasPerm) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(@NonNull Context context, @NonNull String perm) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below M, only the install-time grant recorded by the package manager is checked.
            return (PackageManager.PERMISSION_GRANTED == context.getPackageManager()
                    .checkPermission(perm, context.getPackageName()));
        } else {
            String op = AppOpsManagerCompat.permissionToOp(perm);
            // When no app-op maps to the permission, it returns true without checking the runtime
            // grant.
            if (TextUtils.isEmpty(op)) {
                return true;
            }
            // isOpPermission
            if (AppOpsManagerCompat.noteProxyOp(context, op, context
                    .getPackageName()) == AppOpsManagerCompat.MODE_IGNORED) {
                return false;
            }

            return ContextCompat.checkSelfPermission(context, perm)
                    == PackageManager.PERMISSION_GRANTED;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        
    }



    /**
     * 使用EasyPermission框架动态申请权限
     *
     * @param requestCode 申请类型：REQUEST_CODE...
     * @param arguments
     * @param activity
     * @param permissions 待申请的权限。可以多个
     *
     */
    public static void applyPermissions(int requestCode, Bundle arguments, CommonAbstractBaseActivity activity,String... permissions){

        // 检查是否已经申请过该权限
        if ( permissions !=null && permissions.length !=0){
            // If nothing is missing, or the device is below M, or no permissions were passed,
            // performPermission is called synchronously with RESULT_OK and an intent holding the
            // arguments. Otherwise the arguments travel in the launch intent and come back in the
            // result data on success.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //检测是否有权限
                List<String> permissionsList = new ArrayList<String>();
                for (String permission:permissions
                        ) {
                    boolean is = PermissionChecker.checkSelfPermission(activity,permission)== PackageManager.PERMISSION_GRANTED;
                    if (!is ){
                        permissionsList.add(permission);
                    }
                }
                if (!permissionsList.isEmpty()){
                    //跳转去申请
                    Intent intent = new Intent(activity,CommonDynamicPermissions.class);
                    if(arguments != null){
                        intent.putExtras(arguments);
                    }
                    String[] permissionsArr = new String[permissionsList.size()];
                    permissionsArr = permissionsList.toArray(permissionsArr);
                    intent.putExtra(Permission_Array,permissionsArr);
                    activity.startActivityForResult(intent,requestCode);
                    return;
                }
            }
            // 已经拥有所有权限
            Intent intent = new Intent();
            if(arguments != null){
                intent.putExtras(arguments);
            }
            activity.performPermission(requestCode,Activity.RESULT_OK, intent);
        }else {
            Intent intent = new Intent();
            if(arguments != null){
                intent.putExtras(arguments);
            }
            activity.performPermission(requestCode,Activity.RESULT_OK, intent);
        }

    }

    /**
     * 使用EasyPermission框架动态申请权限
     *
     * @param requestCode 申请类型：REQUEST_CODE...
     * @param activity
     * @param permissions 待申请的权限。可以多个
     *
     */
    public static void applyPermissions(int requestCode, CommonAbstractBaseActivity activity,String... permissions){
        // The activity is passed as both the launcher and the result handler, which requires
        // CommonAbstractBaseActivity to be a FragmentActivity that implements
        // IActivityResultHandler.
        applyPermissions(requestCode,activity,activity,permissions);
    }



    /**
     * 使用EasyPermission框架动态申请权限
     *
     * @param requestCode 申请类型：REQUEST_CODE...
     * @param activity
     * @param handler
     * @param permissions 待申请的权限。可以多个
     *
     */
    public static void applyPermissions(int requestCode, FragmentActivity activity, IActivityResultHandler handler, String... permissions){

        // Unlike the other overloads this one has no SDK check, so below M it relies on
        // PermissionChecker's install-time answer. The handler receives an intent with no extras.
        Intent intent = new Intent();
        // 检查是否已经申请过该权限
        if ( permissions !=null && permissions.length !=0){
            //检测是否有权限
            List<String> permissionsList = new ArrayList<String>();
            for (String permission:permissions
                    ) {
                boolean is = PermissionChecker.checkSelfPermission(activity,permission)== PackageManager.PERMISSION_GRANTED;
                if (!is ){
                    permissionsList.add(permission);
                }
            }
            if (permissionsList.isEmpty()){
                // 已经申请其所有权限
                handler.performPermission(requestCode, Activity.RESULT_OK, intent);
            }else {
                //跳转去申请
                Intent apply = new Intent(activity,CommonDynamicPermissions.class);
                String[] permissionsArr = new String[permissionsList.size()];
                permissionsArr = permissionsList.toArray(permissionsArr);
                apply.putExtra(Permission_Array,permissionsArr);
                // Launched without the request-code extra, so the activity's EasyPermissions
                // request uses 0 while the caller's onActivityResult still sees requestCode.
                activity.startActivityForResult(apply,requestCode);
            }
        }else {
            handler.performPermission(requestCode, Activity.RESULT_OK, intent);
        }

    }
}
