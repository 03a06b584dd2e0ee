/*
 * Queues an APK download with the platform DownloadManager, limited to Wi-Fi and not while
 * roaming, with a notification during and after the transfer, saved under the app's external files
 * Downloads folder with the given name.
 */
package com.belvaro.common.utils.fileUtils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class SystemDownloadUtils {
    /**
     * 调用系统自带下载器进行下载
     * @param url 下载地址
     * @param fileName 保存文件名称
     */
    public static void downloadApk(Context context, String url, String fileName) {
        // DownloadManager.Request accepts only http and https URIs and throws
        // IllegalArgumentException for any other scheme.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        //指定只能在 wifi 下下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setMimeType("application/vnd.android.package-archive");
        //下载中及完成后都显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("应用:"+fileName);
        request.setDescription("正在下载应用...");
        request.setAllowedOverRoaming(false);
        //允许媒体扫描器扫描该文件
        request.allowScanningByMediaScanner();

        //保存到应用外部文件目录的下载文件夹
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,fileName);
        DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        if(null!=downloadManager){
            // The id returned by enqueue is not kept, and when the service lookup gives null the
            // method returns without queuing or reporting anything.
            downloadManager.enqueue(request);
        }

    }
}
