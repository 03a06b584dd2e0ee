/*
 * Stores the single pending update record (URL, version, content, expected SHA and success flag)
 * in one shared-preferences file, and builds the temp directory and APK file names that
 * UpdateManager downloads into. checkForUpdate asks the upgrade service for the latest version and
 * builds an UpdateBean when that version is newer than the installed one. It passes the bean to
 * UpdateManager.doCheckSucceed before falling back to CommonUpdateChecker. showInstallDialog and
 * showReDownloadDiaolg form a non-cancelable loop in which the user either installs the stored APK
 * or asks for a new download.
 */
package com.belvaro.common.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.entity.AppVersion;
import com.belvaro.common.entity.UpdateInfoResp;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.log.utils.SharePrefsFileUtils;
import com.belvaro.common.net.NetworkService;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.api.IUpgradeService;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class UpdateUtils {
    public static final String FILE_SUFFIX = ".info";
    /**
     * Entry names inside the shared update file. loadUpdateInfo reads all five, saveUpdateInfo
     * writes every one except KEY_SUCCEED, and setLoadSucceed writes KEY_SUCCEED.
     */
    public static final String KEY_URL = "28e09e0d10424a47788b31be0dd4419b";
    public static final String KEY_VERSION = "ea8ec69cca90c2776a1d2655d0a95e01";
    public static final String KEY_SUCCEED = "e19b20bbcb956982c4b7a31e6433029c";
    public static final String KEY_COTENT = "92e3c1f323ac2077999a64dcaf51afef";
    public static final String KEY_SHACODE = "6aa9d3b8e75e213bdc4704ef4a0c8c30";

    /**
     * 检查更新信息
     *
     * @param activity
     * @param appKey
     * @param type
     */
    public static void checkAppUpdate(final Activity activity, final String appKey, final int type) {
        // Without a network nothing happens. The last-check time is read from the preferences file
        // named by appKey, and this method never writes it back itself.
        if (NetworkService.isNetworkAvailable(activity)) {
            //检测上次更新时间
            String lastCheckTime = SharePrefsFileUtils.getSharePrefsFileValue(activity, appKey, "_a40dea85506ddfa18801c2a24cdbd044");

            if (StringUtils.isNotEmpty(lastCheckTime)) {
                Date lastCheck =
                        DateTimeUtils.formatDateTime(lastCheckTime, "yyyy-MM-dd HH:mm:ss");
                boolean checkFlag = DateTimeUtils.getDayDiffFromToday(lastCheck, 0);
                // The server is queried when no time is stored or when getDayDiffFromToday returns
                // false for the stored time.
                if (!checkFlag) {
                    checkForUpdate(activity, type, null);
                }

            } else {
                checkForUpdate(activity, type, null);
            }
        }
    }

    /**
     * 检查更新信息
     *
     * @param activity
     * @param upgradeType
     */
    public static void checkForUpdate(final Activity activity, final int upgradeType,final IResultListener<Integer> resultListener) {
        // Listener results: 1 when the response has no version, the version is not newer, or the
        // update is optional; 2 after a mandatory prompt. No callback fires when doCheckSucceed
        // shows the install dialog or when an exception is caught below.
        BaseHttpObserver<UpdateInfoResp> httpObserver = new BaseHttpObserver<UpdateInfoResp>() {
            @Override
            public void handleResultOkResp(UpdateInfoResp resp) {
                AppVersion appVersion = resp.getAppVersion();
                if (appVersion == null) {
                    if (resultListener != null) {
                        resultListener.onResult(1);
                    }
                    return;
                }

                try {
                    int vcode = appVersion.getVersionNo();
                    // Only a version above the installed versionCode builds a bean. Its success
                    // flag starts false because nothing has been downloaded for it yet.
                    if (vcode > SystemUtils.getVersionCode(activity)) {
                        UpdateBean updateBean = new UpdateBean();
                        updateBean.setAppVersion(vcode);
                        updateBean.setContent(appVersion.getVersionDescription());
                        updateBean.setUrl(appVersion.getDownloadUrl());
                        updateBean.setSucceedFlag(false);
                        updateBean.setFileSHA(appVersion.getMd5Value());

                        // Called before any prompt because it also stops downloads and saves or
                        // clears the stored record.
                        if (UpdateManager.doCheckSucceed(activity, updateBean)) {
                            // 已下载完成，显示安装提示框，不再进行其他交互
                            return;
                        }

                        // A mandatory update always opens the checker with 3. An optional one
                        // opens it with 1 only when isNeedCheckUpdate allows the day's check.
                        if (appVersion.getIsMandatory() == 1) {//如果是强制升级
                            new CommonUpdateChecker(activity, resp, 3).checkForUpdates();
                            if (resultListener != null) {
                                resultListener.onResult(2);
                            }
                        } else {
                            if (UpdateManager.isNeedCheckUpdate(activity)) {
                                new CommonUpdateChecker(activity, resp,
                                        1).checkForUpdates();
                                if (resultListener != null) {
                                    resultListener.onResult(1);
                                }
                            }else{
                                if (resultListener != null) {
                                    resultListener.onResult(1);
                                }
                            }

                        }
                    } else if (resultListener != null) {
                        resultListener.onResult(1);
                    }

                } catch (Exception e) {
                    // Errors are only printed, so the listener gets no result in this case.
                    e.printStackTrace();
                }
            }
        };
        HttpServicesHolder<IUpgradeService, UpdateInfoResp> servicesHolder = new HttpServicesHolder<IUpgradeService, UpdateInfoResp>() {
            @Override
            public Observable<UpdateInfoResp> getHttpObservable(IUpgradeService service) {
                return service.checkUpgrade(upgradeType, SystemUtils.getVersionCode(activity));
            }
        };
        // Turns off the automatic error toast for this observer before the request is sent.
        httpObserver.setAutoErrorToast(false);
        HttpClient.sendRequest(null, servicesHolder,httpObserver,false, false);
    }

    //检查更新信息
    public static void checkUpgrade(Activity activity,int upgradeType, BaseHttpObserver<UpdateInfoResp> observer) {
        // Sends the same request as checkForUpdate, but the caller's observer handles the
        // response, with no bean, record or dialog logic here.
        HttpServicesHolder<IUpgradeService, UpdateInfoResp> servicesHolder = new HttpServicesHolder<IUpgradeService, UpdateInfoResp>() {
            @Override
            public Observable<UpdateInfoResp> getHttpObservable(IUpgradeService service) {
                return service.checkUpgrade(upgradeType, SystemUtils.getVersionCode(activity));
            }
        };
        HttpClient.sendRequest(null, servicesHolder,observer);
    }


    /**
     * @param context
     * @param beforeAppVersion
     */
    public static void deleteTempFile(Context context, int beforeAppVersion) {
        // Returns quietly when the directory is missing. Otherwise it deletes every entry directly
        // inside the temp directory, whatever the version argument is.
        File tempPath = new File(getTempPath());
        if (!tempPath.exists()) {
            return;
        }

        if (tempPath.isDirectory()) {
            String[] children = tempPath.list();
            for (int i = 0; i < children.length; i++) {
                File file = new File(tempPath, children[i]);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * For example, package "com.example.app" with version 12 gives "com.example.app12.apk".
     */
    public static String getTempFileName(int appVersion) {
        String fileName = FkhApplicationHolder.getFkhApplication().getContext().getPackageName()
                + appVersion + ".apk";
        return fileName;
    }

    /**
     * Returns the absolute path of the "temp" folder under the cache directory, creating it on
     * first use along with a .nomedia file. It returns null when there is no cache directory or
     * the folder cannot be created.
     */
    public static String getTempPath() {
        Context context = FkhApplicationHolder.getFkhApplication().getContext();
        File cacheDir = StorageUtils.getCacheDirectory(context);
        if (cacheDir != null && cacheDir.exists()) {
            File file = new File(cacheDir, "temp");
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    Log.w("test", "Unable to create external cache directory");
                    return null;
                }
                try {
                    new File(file, ".nomedia").createNewFile();
                } catch (IOException e) {
                    Log.i("test",
                            "Can't create \".nomedia\" file in application external cache directory");
                }
            }
            // 目录是否已生成
            if (!file.exists()) {
                return null;
            }
            return file.getAbsolutePath();
        }

        return null;
    }

    /**
     * Checks only that the file exists, that the flag is set and that the SHA is non-empty. It
     * does not hash the file, so callers compare the SHA-1 themselves.
     */
    public static boolean isDownLoadSucceed(UpdateBean updateBean) {
        String fileName =
                UpdateUtils.getTempPath() + "/" + getTempFileName(updateBean.getAppVersion());
        File file = new File(fileName);
        return file.exists() && updateBean.isSucceedFlag()
                && StringUtils.isNotEmpty(updateBean.getFileSHA());
    }

    /**
     * Builds a bean from the five stored values. A missing or non-numeric version becomes -1, and
     * success is true only for the exact string "true".
     */
    public static UpdateBean loadUpdateInfo(Context context) {
        UpdateBean updateBean = new UpdateBean();

        String url = SharePrefsFileUtils.getSharePrefsFileValue(context,
                "com.belvaro.marketing_d53c8a9d5848124e4b3cf8ef8da22a1e",
                KEY_URL);
        String versionStr = SharePrefsFileUtils.getSharePrefsFileValue(context,
                "com.belvaro.marketing_d53c8a9d5848124e4b3cf8ef8da22a1e",
                KEY_VERSION);
        String succeedStr = SharePrefsFileUtils.getSharePrefsFileValue(context,
                "com.belvaro.marketing_d53c8a9d5848124e4b3cf8ef8da22a1e",
                KEY_SUCCEED);
        String content = SharePrefsFileUtils.getSharePrefsFileValue(context,
                "com.belvaro.marketing_d53c8a9d5848124e4b3cf8ef8da22a1e",
                KEY_COTENT);
        String fileSHA = SharePrefsFileUtils.getSharePrefsFileValue(context,
                "com.belvaro.marketing_d53c8a9d5848124e4b3cf8ef8da22a1e",
                KEY_SHACODE);

        int version;
        try {
            version = Integer.parseInt(versionStr);
        } catch (NumberFormatException e) {
            version = -1;
        }

        boolean succeed;
        try {
            succeed = "true".equals(succeedStr);
        } catch (Exception ex) {
            succeed = false;
        }
        updateBean.setAppVersion(version);
        updateBean.setUrl(url);
        updateBean.setSucceedFlag(succeed);
        updateBean.setContent(content);
        updateBean.setFileSHA(fileSHA);
        return updateBean;
    }

    /**
     * A null bean is ignored. The success flag is not written here, so a change to it persists
     * only through setLoadSucceed.
     */
    public static void saveUpdateInfo(Context context, UpdateBean updateBean) {
        if (updateBean != null) {
            SharePrefsFileUtils.setSharePrefsFileValue(context,
                    "com.belvaro.marketing_d53c8a9d5848124e4b3cf8ef8da22a1e",
                    KEY_URL, updateBean.getUrl());
            SharePrefsFileUtils.setSharePrefsFileValue(context,
                    "com.belvaro.marketing_d53c8a9d5848124e4b3cf8ef8da22a1e",
                    KEY_VERSION, updateBean.getAppVersion() + "");
            SharePrefsFileUtils.setSharePrefsFileValue(context,
                    "com.belvaro.marketing_d53c8a9d5848124e4b3cf8ef8da22a1e",
                    KEY_COTENT, updateBean.getContent());
            SharePrefsFileUtils.setSharePrefsFileValue(context,
                    "com.belvaro.marketing_d53c8a9d5848124e4b3cf8ef8da22a1e",
                    KEY_SHACODE, updateBean.getFileSHA());
        }
    }

    /**
     * Stores "true" or "false", which loadUpdateInfo turns back into a boolean.
     */
    public static void setLoadSucceed(boolean boo) {
        SharePrefsFileUtils.setSharePrefsFileValue(FkhApplicationHolder.getFkhApplication().getContext(),
                "com.belvaro.marketing_d53c8a9d5848124e4b3cf8ef8da22a1e",
                KEY_SUCCEED, boo + "");
    }

    /**
     * Returns true once installApk returns without throwing. It returns false for a null context,
     * a null file name or any Throwable.
     */
    public static boolean install(Context context, String fileName) {
        try {
            if (context != null && fileName != null) {
                SystemUtils.installApk(context, new File(fileName));
                return true;
            }
        } catch (Throwable ex) {
            return false;
        }
        return false;
    }

    // 显示安装提示框
    public static void showInstallDialog(final Activity activity, final UpdateBean upgradeSucceedInfo) {
        // The version is captured so that the APK path can be rebuilt when the button is clicked.
        final int versionNo = upgradeSucceedInfo.getAppVersion();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Not cancelable, so Back cannot close the prompt. The user has to choose one of the
        // buttons.
        builder.setCancelable(false);
        builder.setMessage(upgradeSucceedInfo.getContent());
        builder.setTitle("更新示例应用到最新版本");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // RepeatClickUtils.check returning true causes the click to be ignored.
                if (RepeatClickUtils.check()) {
                    return;
                }
                UpdateUtils.install(activity,
                        UpdateUtils.getTempPath() + "/" + UpdateUtils.getTempFileName(versionNo));
                // After the installer is started, the dialog is shown again so that returning from
                // the installer lands on the same prompt.
                showInstallDialog(activity, upgradeSucceedInfo);
            }
        });

        builder.setNegativeButton("重新下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (RepeatClickUtils.check()) {
                    return;
                }
                // Opens the confirmation dialog. Its "否" button leads back to this install dialog.
                showReDownloadDiaolg(activity, upgradeSucceedInfo);
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public static void showReDownloadDiaolg(final Activity activity, final UpdateBean upgradeSucceedInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setCancelable(false);
        builder.setMessage("确定重新下载新版本？");
        // The title text comes from ViewUtil.
        builder.setTitle(ViewUtil.getPrompt());

        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (RepeatClickUtils.check()) {
                    return;
                }
                // Passes the stored bean on, together with an empty string and 3, to
                // CommonUpdateChecker.
                new CommonUpdateChecker(activity, "", 3).checkForUpdates(upgradeSucceedInfo);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (RepeatClickUtils.check()) {
                    return;
                }
                // Declining returns to the install prompt, so the loop ends only with installation
                // or a new download.
                showInstallDialog(activity, upgradeSucceedInfo);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        builder.create().show();
    }

}
