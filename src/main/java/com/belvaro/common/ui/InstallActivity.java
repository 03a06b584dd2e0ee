/*
 * Runs the system installer for an APK file after making sure the app may install packages.
 * installApk checks its inputs and that the file exists, then starts this activity with the File
 * in the "APK_FILE" extra. onCreate reads the file back, and checkInstallPermission picks the
 * path. Below API 26, or with the permission already granted, it installs at once; otherwise it
 * requests REQUEST_INSTALL_PACKAGES, sometimes after an explanation dialog. On API 26 or later a
 * refusal sends the user to the unknown-sources settings page, and these paths end in
 * installAndFinish or in a failure toast followed by finish.
 */
package com.belvaro.common.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.views.dialog.DialogUtils;

import java.io.File;

/**
 *Activity to install APK
 **/
public class InstallActivity extends CommonAbstractBaseActivity
{
    /**
     * Request codes that match each outgoing request to its callback: this one routes the settings
     * page to onActivityResult, and the next one routes the permission request to
     * onRequestPermissionsResult.
     */
    public static final int GET_UNKNOWN_APP_SOURCES = 1111;
    public static final int INSTALL_PACKAGES_REQUESTCODE = 1212;

    /**
     * String overload: rejects a null context or empty path with a log entry, and otherwise
     * delegates to the File overload.
     */
    public static void installApk(Context context, String filePath)
    {
        if (context == null || TextUtils.isEmpty(filePath))
        {
            LogUtil.e("installApk 参数错误 " + filePath);
            return;
        }
        installApk(context, new File(filePath));
    }

    public static void installApk(Context context, File apkFile)
    {
        if (context == null || apkFile == null)
        {
            LogUtil.e("installApk 参数错误 " + apkFile);
            return;
        }

        if (apkFile.exists())
        {
            // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not itself an
            // activity, such as an application or service context.
            context.startActivity(new Intent(context, InstallActivity.class)
                    .putExtra("APK_FILE", apkFile)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        else
        {
            LogUtil.e("apk file not exists : " + apkFile);
        }
    }

    public File apkFile;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The File travels as a Serializable extra, so it is cast back here and later handed
        // unchanged to installAndFinish.
        apkFile = (File) getIntent().getSerializableExtra("APK_FILE");

        checkInstallPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case GET_UNKNOWN_APP_SOURCES:
                // Coming back from settings checks again rather than assuming the toggle was
                // turned on. If it was, installation goes ahead at once; otherwise the page closes.
                if (Build.VERSION.SDK_INT >= 26 && context.getPackageManager().canRequestPackageInstalls())
                {
                    installAndFinish();
                }
                else
                {
                    ToastUtil.showMessage("没有相关权限，安装失败");
                    InstallActivity.this.finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            case INSTALL_PACKAGES_REQUESTCODE:
                // An empty grantResults array counts as a refusal, just like an explicit denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    installAndFinish();
                } else if(Build.VERSION.SDK_INT  >=  26) {
                    // On API 26 and later a refusal is not final: the settings page can still turn
                    // the toggle on, and its result comes back through onActivityResult.
                    openUnknownSourcesSettings();
                } else {
                    ToastUtil.showMessage("没有相关权限，安装失败");
                    InstallActivity.this.finish();
                }

                break;
            default:
                break;
        }
    }

    private void checkInstallPermission()
    {
        if (Build.VERSION.SDK_INT >= 26)
        { // 8.0权限
            if (context.getPackageManager().canRequestPackageInstalls())
            {
                installAndFinish();
            }
            else //如果权限还没开启
            {
                //判断是否需要请求，即判断用户是否选择过 不再询问，如果选择过，我们再请求没用
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.REQUEST_INSTALL_PACKAGES))
                {
                    DialogUtils.showDialog(this,
                            "安装权限",
                            "安装该APK需要打开"+"\"允许来自此来源\"，现在去开启此权限？",
                            "开启",
                            "取消",
                            new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    ActivityCompat.requestPermissions(mThisActivity, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES},
                                            INSTALL_PACKAGES_REQUESTCODE);
                                }
                            },
                            new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    //没有权限
                                    ToastUtil.showMessage("没有相关权限，安装失败");
                                    InstallActivity.this.finish();
                                }
                            });

                }
                else
                {
                    //请求权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES},
                            INSTALL_PACKAGES_REQUESTCODE);
                }
            }
        }
        else
        {
            installAndFinish();
        }
    }

    /**
     * Hands the file to SystemUtils.installApk and then closes this activity, leaving the rest of
     * the install to that call.
     */
    private void installAndFinish()
    {
        SystemUtils.installApk(context, apkFile);

        finish();
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourcesSettings()
    {
        // The "package:" URI points the settings screen at this app's own toggle. Starting it with
        // GET_UNKNOWN_APP_SOURCES brings control back to onActivityResult.
        String packageName = getPackageName();
        Uri packageUri = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
    }
}
