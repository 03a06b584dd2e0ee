/*
 * A thread that downloads one file to filePath/fileName, resuming from the length already on disk
 * through an HTTP Range request. When done, it compares the file's SHA-1 with the expected value
 * and reports the outcome through UpdateUtils.setLoadSucceed. siteStop may be called from another
 * thread: it sets a volatile flag that the copy loop polls and interrupts the thread, and a
 * stopped run neither verifies nor reports.
 */
package com.belvaro.common.down.multidown;

import com.belvaro.common.encrypt.CheckCodeUtils;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.update.UpdateUtils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * 后台下载安装包: 已有部分文件时按 Range 断点续传, 完成后校验SHA-1, 一致时记录下载成功。
 * siteStop() 停止下载, 已下载的部分保留以便续传。
 */
public class DownFileFetch extends Thread {
	public final DownFileInfoBean info;
	private volatile boolean stopped = false;

	public DownFileFetch(DownFileInfoBean info) {
		this.info = info;
	}

	public void siteStop() {
		stopped = true;
		interrupt();
	}

	@Override
	public void run() {
		if (info.filePath == null) {
			return;
		}
		File file = new File(info.filePath, info.fileName);
		HttpURLConnection connection = null;
		try {
			long start = file.exists() ? file.length() : 0;
			connection = (HttpURLConnection) new URL(info.url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			if (start > 0) {
				connection.setRequestProperty("Range", "bytes=" + start + "-");
			}
			int code = connection.getResponseCode();
			// 416 means the requested range starts past the end, so the existing file is taken as
			// complete and goes straight to verification.
			if (code == 416) {
				// 文件已完整
				start = file.length();
			} else if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL) {
				if (code == HttpURLConnection.HTTP_OK) {
					// Together with setLength below, a 200 reply truncates the partial file and
					// rewrites it from byte zero.
					start = 0; // 服务器不支持续传, 从头下载
				}
				try (InputStream in = connection.getInputStream();
					 RandomAccessFile out = new RandomAccessFile(file, "rw")) {
					out.setLength(start);
					out.seek(start);
					byte[] buffer = new byte[8192];
					int count;
					while (!stopped && (count = in.read(buffer)) != -1) {
						out.write(buffer, 0, count);
					}
				}
			} else {
				// Any other status leaves the file untouched and reports nothing.
				return;
			}
			if (stopped) {
				return;
			}
			String sha = CheckCodeUtils.getSHA1(file);
			// A null expected hash always counts as a failure.
			boolean succeed = info.fileSHA != null && info.fileSHA.toLowerCase(Locale.CHINA).equals(sha);
			if (!succeed) {
				// 校验失败的文件不能续传, 删除后下次重新下载
				file.delete();
			}
			UpdateUtils.setLoadSucceed(succeed);
		} catch (Exception e) {
			// Errors raised after a stop was requested are expected and are not collected.
			if (!stopped) {
				ExceptionCollecter.collect(e);
			}
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
