/*
 * Downloads an APK on the IntentService worker thread, checks its SHA1 against a hash passed in
 * the intent, and then installs it. onHandleIntent streams the response into a cache file while
 * hashing it, and posts progress, finish or cancel messages to the Handler. The Handler updates a
 * single notification with id DOWNLOAD_ID and sends local broadcasts on the "update_app_progress"
 * action, whose boolean extras tell receivers about progress, success or failure. The static
 * downloading flag is true only while onHandleIntent runs and is read through isRunning.
 */
package com.belvaro.common.update;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.belvaro.common.R;
import com.belvaro.common.ui.InstallActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.utils.viewUtils.NotificationUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Random;

/**
 * 文件名： CommonDownloadService.java 作用：文件下载,完成之后安装程序
 */
public class CommonDownloadService extends IntentService {
	/**
	 * Read buffer of 524288 bytes, reused for every read in the download loop.
	 */
	public static final int BUFFER_SIZE = 512 * 1024;
	public static final int DOWNLOAD_ID = 10;
	public NotificationManager notificationManager;
	public NotificationCompat.Builder notificationBuilder;

	/**
	 * Static, so it is shared across service instances. It is set at the start of onHandleIntent
	 * and cleared in its finally block.
	 */
	public static boolean downloading;
	public static final String NoticeType = "DownloadService";
	public static final String WORKER_NAME = "DownloadService";
	/**
	 * bytesToHex indexes this with 4-bit values from 0 to 15.
	 */
	public static String HEX_DIGITS = "0123456789abcdef"; // 用来将字节转换成
															// 16
															// 进制表示的字符
	public static boolean isRunning() {
		return downloading;
	}

	public static final int DOWN_FINISH = 12; // 下载完成
	public static final int DOWN_CANCEL = 13; // 下载失败
	private static final int DOWN_PROGRESS = 11; // 下载进度
	/**
	 * Created when the service is constructed, which Android does on the main thread, so
	 * handleMessage runs there while the download loop runs on the worker.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_PROGRESS:
				showProgress(msg.arg1, (String) msg.obj);
				break;
			case DOWN_FINISH:
				String apkFilePath = (String) msg.obj;
				// An empty path shows a toast and returns without broadcasting, updating the
				// notification or installing.
				if (TextUtils.isEmpty(apkFilePath)) {
					ToastUtil.showMessage("下载失败,apkFilePath is null");
					return;
				}
				broadcastSuccess(apkFilePath);
				File apkFile = new File(apkFilePath);
				notificationBuilder.setContentText(getString(R.string.download_success));
				// Tapping the notification opens InstallActivity with the File as the "APK_FILE"
				// extra. The request code is random from 0 to 99.
				notificationBuilder.setContentIntent(PendingIntent.getActivity(CommonDownloadService.this,
						new Random().nextInt(100), new Intent(CommonDownloadService.this, InstallActivity.class).putExtra("APK_FILE", apkFile),
						PendingIntent.FLAG_UPDATE_CURRENT));
				notificationManager.notify(DOWNLOAD_ID, notificationBuilder.build());
				SystemUtils.installApk(CommonDownloadService.this, apkFile);// 安装文件
				break;
			case DOWN_CANCEL:
				//下载出错带出更新
				broadcastFailure();
				notificationManager.cancel(DOWNLOAD_ID);
			default:
				break;
			}
		}
	};

	public CommonDownloadService() {
		super(WORKER_NAME);
	}

	public void onHandleIntent(Intent intent) {
		downloading = true;
		File apkFile = null;
		FileOutputStream outStream = null;
		InputStream in = null;
		notificationManager = NotificationUtil.getNotificationManager(this);

		notificationBuilder = NotificationUtil.getNotificationBuilder(this);
		String appName = getString(getApplicationInfo().labelRes);
		int icon = getApplicationInfo().icon;
		notificationBuilder.setContentTitle(appName).setSmallIcon(icon);
		String downloadUrl = intent.getStringExtra("apk_download_url");

		intent.getIntExtra(NoticeType, -1);

		String apkFileHashCode = intent.getStringExtra("apk_download_hashcode");

		try {
			if (downloadUrl.contains("?")) {
				downloadUrl = downloadUrl + "&ts=" + System.currentTimeMillis();
			} else {
				downloadUrl = downloadUrl + "?ts=" + System.currentTimeMillis();
			}

			URL myURL = new URL(downloadUrl);
			HttpURLConnection httpConnection = (HttpURLConnection) myURL.openConnection();
			httpConnection.setRequestMethod("GET");
			httpConnection.setDoOutput(false);
			httpConnection.setConnectTimeout(30 * 1000);
			httpConnection.setReadTimeout(30 * 1000);
			httpConnection.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
			httpConnection.setRequestProperty("Charset", "UTF-8");
			httpConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");
			httpConnection.connect();
			
			// The Content-Length value is the divisor for the progress percentage below.
			long bufferSize = httpConnection.getContentLength();
			long updateTotalSize = 0;
			in = httpConnection.getInputStream();

			apkFile = new File(StorageUtils.getCacheDirectory(this), UpdateUtils.getTempFileName(0));
			outStream = new FileOutputStream(apkFile);
			MessageDigest messageDigest = null;
			// If SHA1 is unavailable the digest stays null, and the hash check after the loop then
			// fails, so nothing is installed.
			try {
				messageDigest = MessageDigest.getInstance("SHA1");
			} catch (Throwable e) {
			}

			byte[] buffer = new byte[BUFFER_SIZE];
			int readNumber = 0;
			int oldProgress = 0;
			while ((readNumber = in.read(buffer)) != -1) {
				updateTotalSize += readNumber;
				outStream.write(buffer, 0, readNumber);
				if (messageDigest != null) {
					messageDigest.update(buffer, 0, readNumber);
				}
				// Example: 2621440 of 10485760 bytes gives 262144000 / 10485760 = 25. A message is
				// posted only when the percentage changes, so there is at most one per percentage
				// point.
				int progress = (int) ((updateTotalSize * 100L) / bufferSize);
				
				if(progress != oldProgress){
					handler.obtainMessage(DOWN_PROGRESS, progress, 1, apkFile.getAbsolutePath()).sendToTarget();
				}
				oldProgress = progress;
			}
			// Install proceeds only when the hex SHA1 equals the extra, ignoring case; a null hash
			// never matches.
			if (messageDigest != null && bytesToHex(messageDigest.digest()).equalsIgnoreCase(apkFileHashCode)) {
				Message message = new Message();
				message.what = DOWN_FINISH;
				message.obj = apkFile.getAbsolutePath();
				// Posted with a one-second delay. The handler then broadcasts success, updates the
				// notification and starts installation.
				handler.sendMessageDelayed(message, 1000);
			} else {
				// A mismatch shows a toast and posts DOWN_CANCEL, leaving the downloaded file in
				// the cache directory. This includes a missing hash extra and an unavailable SHA1.
				ToastUtil.showMessage("应用文件和服务端校验不一致，请联系客服");
				handler.sendEmptyMessage(DOWN_CANCEL);
			}


		} catch (Exception e) {
			// Any exception from connecting, reading or writing ends up here. It sends the same
			// failure extras as broadcastFailure directly and removes the notification.
			Log.e(NoticeType, "download apk file error", e);
			LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(CommonDownloadService.this);
			Intent it = new Intent("update_app_progress");
			it.putExtra("update_exception_flag", true);
			it.putExtra("update_succeed_flag", false);
			it.putExtra("update_check_flag", false);
			localBroadcastManager.sendBroadcast(it);
			notificationManager.cancel(DOWNLOAD_ID);
		} finally {
			// The streams are closed whether or not the download succeeded, and downloading is
			// reset last.
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			downloading = false;
		}
	}

	/**
	 * Each byte becomes two lowercase hex characters, high nibble first. For 0xA5, (0xA5 & 0xf0)
	 * >> 4 = 10 gives 'a' and 0x5 gives '5', so the result is "a5". Masking keeps negative bytes
	 * from sign-extending. A 20-byte SHA1 yields 40 characters, and an empty array yields "".
	 */
	public static String bytesToHex(byte[] bytes) {
		String ret = "";
		for (int i = 0; i < bytes.length; i++) {
			ret += HEX_DIGITS.charAt((bytes[i] & 0xf0) >> 4);
			ret += HEX_DIGITS.charAt((bytes[i] & 0xf) >> 0);
		}
		return ret;
	}

	private void showProgress(int progress, String path) {
		// Shows a determinate bar with a maximum of 100. The content intent wraps an empty Intent
		// with request code 0, then progress is broadcast as well.
		notificationBuilder.setContentText(getString(R.string.download_progress, progress)).setProgress(100, progress, false);
		notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
		notificationManager.notify(DOWNLOAD_ID, notificationBuilder.build());
		broadcastProgress(path, progress);
	}

	// 广播下载进度
	private void broadcastProgress(String path, int progress) {
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(CommonDownloadService.this);
		Intent it = new Intent("update_app_progress");
		it.putExtra("update_progress_flag", true);
		// Progress travels in "update" and the file path in "update_path", alongside
		// update_progress_flag set to true.
		it.putExtra("update", progress);
		it.putExtra("update_path", path);
		localBroadcastManager.sendBroadcast(it);
	}

	// 广播更新失败
	private void broadcastFailure() {
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(CommonDownloadService.this);
		Intent it = new Intent("update_app_progress");
		// Failure is marked by exception=true, succeed=false and check=false, the same extras
		// onHandleIntent's catch sends.
		it.putExtra("update_exception_flag", true);
		it.putExtra("update_succeed_flag", false);
		it.putExtra("update_check_flag", false);
		localBroadcastManager.sendBroadcast(it);

	}

	// 广播下载成功
	private void broadcastSuccess(String path) {LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(CommonDownloadService.this);
		Intent it = new Intent("update_app_progress");
		// Success always reports progress 100 and sets the check flag to true, unlike the failure
		// broadcast.
		it.putExtra("update_succeed_flag", true);
		it.putExtra("update", 100);
		it.putExtra("update_check_flag", true);
		it.putExtra("update_path", path);
		localBroadcastManager.sendBroadcast(it);
	}
}
