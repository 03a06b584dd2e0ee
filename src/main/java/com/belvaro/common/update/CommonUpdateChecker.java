/*
 * Turns a server version response into an upgrade prompt and starts CommonDownloadService with the
 * download URL and hash. The String constructor parses JSON into UpdateInfoResp. checkForUpdates
 * compares its version number with the installed version code before showing the dialog. The
 * UpdateBean overload skips the prompt, cleans UpdateManager's record and downloads again. The
 * type given to the constructor decides whether the dialog can be dismissed.
 */
package com.belvaro.common.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.belvaro.common.builder.BaseEntityBuilder;
import com.belvaro.common.entity.AppVersion;
import com.belvaro.common.entity.UpdateInfoResp;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;

/**
 * 根据服务端返回的版本信息提示升级，确认后由 CommonDownloadService 下载并安装
 */
public class CommonUpdateChecker {
    /** 升级类型：1 可选升级，3 强制升级 */
    public static final int TYPE_OPTIONAL = 1;
    /**
     * Any type other than 3 is handled as optional; only this value makes the dialog
     * non-cancelable with no negative button.
     */
    public static final int TYPE_MANDATORY = 3;

    private final Activity activity;
    private final UpdateInfoResp updateInfo;
    private final int type;

    public CommonUpdateChecker(Activity activity, UpdateInfoResp updateInfo, int type) {
        this.activity = activity;
        this.updateInfo = updateInfo;
        this.type = type;
    }

    public CommonUpdateChecker(Activity activity, String updateJson, int type) {
        // An empty string gives a null updateInfo, which checkForUpdates reports as already up to
        // date.
        this(activity, StringUtils.isEmpty(updateJson) ? null
                : BaseEntityBuilder.getTemplateResult(updateJson, UpdateInfoResp.class), type);
    }

    /**
     * 有新版本时弹出升级提示，否则提示已是最新版本
     */
    public void checkForUpdates() {
        AppVersion appVersion = updateInfo == null ? null : updateInfo.getAppVersion();
        // Example: server versionNo 25 with installed code 25 fails the greater-than test, as does
        // any entry without a download URL, so the user is told the app is current.
        if (appVersion == null || appVersion.getVersionNo() <= SystemUtils.getVersionCode(activity)
                || StringUtils.isEmpty(appVersion.getDownloadUrl())) {
            ToastUtil.showMessage("当前已是最新版本");
            return;
        }
        // The server's MD5 value is passed as the sha argument and ends up in the
        // apk_download_hashcode extra.
        showUpdateDialog(appVersion.getVersionDescription(), appVersion.getDownloadUrl(), appVersion.getMd5Value());
    }

    /**
     * 重新下载已记录的版本：清除本地记录与安装包后重新下载
     */
    public void checkForUpdates(UpdateBean updateBean) {
        if (updateBean == null || StringUtils.isEmpty(updateBean.getUrl())) {
            return;
        }
        String url = updateBean.getUrl();
        String sha = updateBean.getFileSHA();
        // Clears the stored record before the new download starts.
        UpdateManager.clean();
        startDownload(url, sha);
    }

    private void showUpdateDialog(final String content, final String url, final String sha) {
        // The prompt is dropped when there is no activity or it is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final boolean mandatory = type == TYPE_MANDATORY;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("发现新版本");
        builder.setMessage(content);
        // For mandatory updates the back key cannot cancel the dialog.
        builder.setCancelable(!mandatory);
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startDownload(url, sha);
                // 强制升级不能跳过，提示框始终保留
                if (mandatory) {
                    // The positive button closes the dialog, so a new one is built to keep the
                    // prompt up; tapping again reaches startDownload, which shows the downloading
                    // toast while the service runs.
                    showUpdateDialog(content, url, sha);
                }
            }
        });
        if (!mandatory) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Records that the user postponed, then closes the dialog.
                    UpdateManager.saveAlreadyChecked(activity);
                    dialog.dismiss();
                }
            });
        }
        builder.create().show();
    }

    private void startDownload(String url, String sha) {
        // Stops a second service start while a download runs, as after repeated taps on a
        // mandatory prompt.
        if (CommonDownloadService.isRunning()) {
            ToastUtil.showMessage("新版本正在下载中");
            return;
        }
        Intent intent = new Intent(activity, CommonDownloadService.class);
        intent.putExtra("apk_download_url", url);
        intent.putExtra("apk_download_hashcode", sha);
        activity.startService(intent);
        ToastUtil.showMessage("开始下载新版本");
    }
}
