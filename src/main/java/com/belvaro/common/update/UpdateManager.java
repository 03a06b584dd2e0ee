/*
 * Manages the background download of a newer APK and the later prompt to install it, sharing one
 * DownFileFetch through a static field. init and reStart compare the update record stored by
 * UpdateUtils with a new or saved one, remove stale temp files and records, and start a fetch on
 * Wi-Fi only. stop halts the shared fetch and clears it. doCheckSucceed receives the version the
 * server reports; if a verified file for a version newer than the installed one is already on
 * disk, it posts the install dialog to the main thread. clean resets the record, and
 * isNeedCheckUpdate with saveAlreadyChecked keeps a once-per-day check timestamp.
 */
package com.belvaro.common.update;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.down.multidown.DownFileFetch;
import com.belvaro.common.down.multidown.DownFileInfoBean;
import com.belvaro.common.encrypt.CheckCodeUtils;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.net.NetworkService;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public class UpdateManager {
    /**
     * The fetch currently running, or null when none is. reStart does nothing while this is
     * non-null, so every path that ends a download has to reset it through stop or
     * setDownloadFetch(null).
     */
    public static DownFileFetch downloadFetch;

    public static DownFileFetch getDownloadFetch() {
        return downloadFetch;
    }

    /**
     * Returns the value just stored, which lets init start the new fetch in the same expression.
     */
    public static DownFileFetch setDownloadFetch(DownFileFetch downloadFetch) {
        UpdateManager.downloadFetch = downloadFetch;
        return UpdateManager.downloadFetch;
    }

    /**
     * 停止服务
     */
    @SuppressWarnings("all")
    public static void stop() {
        // Any exception from siteStop is swallowed so that the field is still cleared below even
        // if stopping fails.
        try {
            if (downloadFetch != null) {
                downloadFetch.siteStop();
            }
        } catch (Exception ex) {
        }
        downloadFetch = null;
    }

    /**
     * 异步初始化
     *
     * @param context
     */
    public static synchronized void init(final Context context, final UpdateBean newBean) {
        // The synchronized lock is held only while the thread is created and started. The body
        // below runs after init has returned.
        Thread initThread = new Thread() {
            public void run() {
                UpdateBean oldBean = UpdateUtils.loadUpdateInfo(context);

                // There are three cases. A stored version older than the new one (for example 5
                // against 6) saves the new record and deletes the temp files. A stored download
                // that is complete is kept only when the checks below pass and is otherwise reset.
                // In any other case the record is replaced but the files are left alone.
                if (oldBean.getAppVersion() < newBean.getAppVersion()) {
                    //记录版本低于新版本
                    //重置更新信息
                    //删除安装文件
                    newBean.setSucceedFlag(false);
                    UpdateUtils.saveUpdateInfo(context, newBean);
                    UpdateUtils.deleteTempFile(context, oldBean.getAppVersion());
                } else if (UpdateUtils.isDownLoadSucceed(oldBean)) {
                    //当前下载文件版本正常
                    if (newBean.getAppVersion() != oldBean.getAppVersion()
                            || (oldBean.getUrl() == null || oldBean.getUrl().equals(newBean.getUrl()))
                            && (oldBean.getFileSHA() == null || oldBean.getFileSHA().equals(newBean.getFileSHA()))) {
                        //如果版本不同，或URL、SHA与下载一致，并且文件SHA与实际文件SHA一致，不进行任何操作
                        File downFile = new File(UpdateUtils.getTempPath() + "/" + UpdateUtils.getTempFileName(oldBean.getAppVersion()));
                        // The code reaches this point when the versions differ, or when the stored
                        // URL and SHA are each null or equal to the new ones, because && binds
                        // tighter than ||. It returns only when the file exists and its SHA-1
                        // equals the stored SHA in lower case.
                        if (downFile.exists()) {
                            String fileMD5 = CheckCodeUtils.getSHA1(downFile);
                            if (oldBean.getFileSHA() != null && oldBean.getFileSHA().toLowerCase(Locale.CHINA).equals(fileMD5)) {
                                // Returning leaves the verified file, the stored record and any
                                // running fetch untouched.
                                return;
                            }
                        }
                    }
                    //清空安装信息与文件
                    newBean.setSucceedFlag(false);
                    UpdateUtils.saveUpdateInfo(context, newBean);
                    UpdateUtils.deleteTempFile(context, oldBean.getAppVersion());
                } else {
                    //未下载完成，重置更新信息
                    newBean.setSucceedFlag(false);
                    UpdateUtils.saveUpdateInfo(context, newBean);
                }
                // Any fetch still running is stopped first so that only one writes into the temp
                // directory.
                if (getDownloadFetch() != null) {
                    getDownloadFetch().siteStop();
                    setDownloadFetch(null);
                }

                // Appends a ts parameter holding the current milliseconds, so every request URL is
                // different. For example, "a.apk?x=1" becomes "a.apk?x=1&ts=…" and "a.apk" becomes
                // "a.apk?ts=…".
                String tempUrl = newBean.getUrl();
                if (tempUrl.contains("?")) {
                    tempUrl += ("&ts=" + System.currentTimeMillis());
                } else {
                    tempUrl += ("?ts=" + System.currentTimeMillis());
                }

                // The target is the temp directory plus the package name followed by the version
                // and ".apk". The expected SHA goes to the fetcher with it.
                DownFileInfoBean downFileInfoBean = new DownFileInfoBean(tempUrl,
                        UpdateUtils.getTempPath(),
                        UpdateUtils.getTempFileName(newBean.getAppVersion()),
                        newBean.getFileSHA());

                try {
                    NetworkService.CurrentNetworkStatus currentNetworkStatus =
                            NetworkService.checkMobileNetworkStatus(context);
                    // 只wifi下才启动下载服务
                    if (currentNetworkStatus == NetworkService.CurrentNetworkStatus.WIFI) {
                        // On any status other than WIFI, no fetch is created and downloadFetch
                        // stays null, so a later reStart can still begin the download.
                        setDownloadFetch(new DownFileFetch(downFileInfoBean));
                        getDownloadFetch().start();
                    }
                } catch (Exception ex) {
                    // Failures in the network check or in starting the fetch are reported rather
                    // than thrown out of the thread.
                    ExceptionCollecter.collect(ex);
                }
            }
        };
        initThread.start();
    }

    /**
     * Returns true only when the install dialog has been posted. A null bean, an empty URL or an
     * empty SHA returns false without touching state.
     */
    public static boolean doCheckSucceed(final Activity context,
                                         UpdateBean remoteBean) {

        if (remoteBean == null || StringUtils.isEmpty(remoteBean.getUrl())
                || StringUtils.isEmpty(remoteBean.getFileSHA())) {
            return false;
        }

        // Stops any running download before the record and the temp files may be reset.
        stop();
        UpdateBean localBean = UpdateUtils.loadUpdateInfo(context);
        int nowAppVersion = SystemUtils.getVersionCode(context);

        // Three branches. A stored version lower than the remote one replaces the record. An equal
        // version whose non-null stored URL or SHA differs from the remote one also replaces it
        // and deletes the files. Otherwise the stored record is kept and checked for installation.
        if (localBean.getAppVersion() < remoteBean.getAppVersion()) {
            // 本地记录版本比远程的低，清空local相关信息
            remoteBean.setSucceedFlag(false);
            UpdateUtils.saveUpdateInfo(context, remoteBean);
            UpdateUtils.deleteTempFile(context, localBean.getAppVersion());

        } else if (remoteBean.getAppVersion() == localBean.getAppVersion() &&
                ((localBean.getUrl() != null && !localBean.getUrl().equals(remoteBean.getUrl()))
                        ||
                        (localBean.getFileSHA() != null && !localBean.getFileSHA().equals(remoteBean.getFileSHA())))
                ) {
            // 如果本地版本等于远程版本，并且本地url与远程不一样或者sha不一样，清空并且重新下载安装
            remoteBean.setSucceedFlag(false);
            UpdateUtils.saveUpdateInfo(context, remoteBean);
            UpdateUtils.deleteTempFile(context, localBean.getAppVersion());
        } else {
            // 本地记录版本不低于远程版本
            if (UpdateUtils.isDownLoadSucceed(localBean)) {
                // Hashes the saved APK. The dialog appears only if this hash matches the stored
                // SHA and the installed versionCode is lower. For example, installed 10 with a
                // verified stored 12 shows the dialog.
                String fileSHA = CheckCodeUtils.getSHA1(
                        UpdateUtils.getTempPath() + "/" + UpdateUtils.getTempFileName(localBean.getAppVersion()));
                if (localBean.getFileSHA() != null && localBean.getFileSHA().toLowerCase(Locale.CHINA).equals(fileSHA) && nowAppVersion < localBean.getAppVersion()) {
                    // 如果已经下载成功，并且检查成功，进行提示安装
                    final UpdateBean aboutToInstallBean = localBean;
                    // The dialog has to be created on the main thread, and this method can run
                    // from a network callback, so it is posted to the activity's main looper.
                    new Handler(context.getMainLooper()).post(new Runnable() {
                        public void run() {
                            UpdateUtils.showInstallDialog(context, aboutToInstallBean);
                        }
                    });

                    return true;
                }
            }

            // From here on, remoteBean refers to the stored record, so the cleanup below acts on
            // what is saved.
            remoteBean = localBean;
        }


        // 已安装版本不低于记录版本时清空更新信息
        if (nowAppVersion >= remoteBean.getAppVersion()) {

            // An installed version at or above the record's version makes the record obsolete.
            // With installed 12 and record 12, the files are deleted, the URL and content are
            // cleared, the version is set to -1, the SHA is kept and the success flag is set to
            // false.
            UpdateUtils.deleteTempFile(context, remoteBean.getAppVersion());
            remoteBean.setUrl(null);
            remoteBean.setAppVersion(-1);
            remoteBean.setContent(null);
            UpdateUtils.saveUpdateInfo(context, remoteBean);
            UpdateUtils.setLoadSucceed(false);
        }

        return false;
    }

    /**
     * Resets the stored record without checking the installed version. Unlike doCheckSucceed, it
     * reads the context from the application holder.
     */
    public static void clean() {
        UpdateManager.stop();
        Context context = FkhApplicationHolder.getFkhApplication().getContext();
        UpdateBean oldBean = UpdateUtils.loadUpdateInfo(FkhApplicationHolder.getFkhApplication().getContext());
        UpdateUtils.deleteTempFile(context, oldBean.getAppVersion());
        oldBean.setUrl(null);
        oldBean.setAppVersion(-1);
        oldBean.setContent(null);
        UpdateUtils.saveUpdateInfo(context, oldBean);
        UpdateUtils.setLoadSucceed(false);
    }

    /**
     * Runs reStart on its own thread, because reStart hashes the file and reads preferences and
     * network state.
     */
    public static void reStartByThread() {
        new Thread() {
            @Override
            public void run() {
                reStart();
            }
        }.start();
    }

    /**
     * 重新启动服务
     *
     */
    public static synchronized void reStart() {
        // A fetch that is already running means there is nothing to restart.
        if (downloadFetch != null) {
            return;
        }
        try {
            Context context = FkhApplicationHolder.getFkhApplication().getContext();
            int nowAppVersion = SystemUtils.getVersionCode(context);
            UpdateBean localBean = UpdateUtils.loadUpdateInfo(FkhApplicationHolder.getFkhApplication().getContext());

            // An empty record loads version -1, so any installed version clears it here. A record
            // at or below the installed version is cleared the same way.
            if (nowAppVersion >= localBean.getAppVersion()) {
                UpdateUtils.deleteTempFile(context, localBean.getAppVersion());
                localBean.setUrl(null);
                localBean.setAppVersion(-1);
                localBean.setContent(null);
                UpdateUtils.saveUpdateInfo(context, localBean);
                UpdateUtils.setLoadSucceed(false);
                Log.e("test", "Do not need reStart!");
                return;
            }

            File tempFile = new File(UpdateUtils.getTempPath() + "/" + UpdateUtils.getTempFileName(localBean.getAppVersion()));
            // A restart happens only when the version is positive, the URL is non-empty and the
            // download is not verified. That means it is either not marked as succeeded or the
            // file's SHA-1 differs from the stored one. A succeeded download whose hash matches
            // stops here.
            if (!(localBean.getAppVersion() > 0
                    && !StringUtils.isEmpty(localBean.getUrl())
                    && (!UpdateUtils.isDownLoadSucceed(localBean) ||
                    !(localBean.getFileSHA() != null
                    && localBean.getFileSHA().toLowerCase(Locale.CHINA).equals(CheckCodeUtils.getSHA1(tempFile)))))) {
                Log.e("test", "Do not need reStart!");
                return;
            }

            // 重新下载
            String tempUrl = localBean.getUrl();
            if (tempUrl.contains("?")) {
                tempUrl += ("&ts=" + System.currentTimeMillis());
            } else {
                tempUrl += ("?ts=" + System.currentTimeMillis());
            }

            DownFileInfoBean downFileInfoBean = new DownFileInfoBean(tempUrl,
                    UpdateUtils.getTempPath(),
                    UpdateUtils.getTempFileName(localBean.getAppVersion()),
                    localBean.getFileSHA());

            NetworkService.CurrentNetworkStatus currentNetworkStatus =
                    NetworkService
                            .checkMobileNetworkStatus(FkhApplicationHolder
                                    .getFkhApplication().getContext());

            if (currentNetworkStatus == NetworkService.CurrentNetworkStatus.WIFI) {
                // Clears any fetch another path may have set since the null check above, before
                // the new one is assigned.
                stop();
                downloadFetch = new DownFileFetch(downFileInfoBean);
                downloadFetch.start();
            }
        } catch (Exception ex) {
            ExceptionCollecter.collect(ex);
        }
    }

    /**
     * Returns true when no timestamp is stored, or when the stored time falls on a different day
     * from now. For example, a check saved yesterday evening gives true and one saved earlier
     * today gives false.
     */
    public static boolean isNeedCheckUpdate(Context context) {
        boolean checkFlag = true;
        // The same file and key that saveAlreadyChecked writes, parsed with the same pattern.
        String lastCheckTime = SharePrefsFileUtils.getSharePrefsFileValue(context,
                "com.belvaro.marketing_d53c8a9d5848124e4b3cf8ef8da22a1e", "_a40dea85506ddfa18801c2a24cdbd044");
        if (StringUtils.isNotEmpty(lastCheckTime)) {
            checkFlag = !DateTimeUtils.isSameDay(
                            DateTimeUtils.formatDateTime(lastCheckTime, "yyyy-MM-dd HH:mm:ss").getTime(),
                            System.currentTimeMillis());

        }
        return checkFlag;
    }

    /**
     * Stores the current time as yyyy-MM-dd HH:mm:ss, the format isNeedCheckUpdate parses back.
     */
    public static void saveAlreadyChecked(Context context) {
        SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.marketing_d53c8a9d5848124e4b3cf8ef8da22a1e",
                "_a40dea85506ddfa18801c2a24cdbd044",
                DateTimeUtils.formatDateTime(new Date(), "yyyy-MM-dd HH:mm:ss"));
    }
}
