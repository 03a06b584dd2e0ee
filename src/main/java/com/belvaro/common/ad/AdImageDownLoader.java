/*
 * Downloads ad images on a pool of ten threads. Each decoded bitmap is saved into the adcache
 * directory under a generated name, and that name goes to a listener. loadImage registers the URL
 * in tasks before queuing the job, and downloadWithRetry uses that entry as its retry counter. The
 * static helpers read or delete cached files by name; AdDAO calls removeBitmapCache when it prunes
 * ads.
 */
package com.belvaro.common.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belvaro.common.database.table.KeyValue;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.utils.fileUtils.FileUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;

import java.io.File;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 处理广告图片的异步下载请求
 * 提供的方法：
 * 1.{@link #loadImage(String, AsyncImageLoaderListener)}
 * 2.{@link #removeBitmapCache(Context, String)}
 * 
 * 设计思想：
 * 1、建立下载任务的索引表（hashtable),如果下载失败，对相应下载请求最多重试2次
 * 2、使用AsyncImageLoaderListener监听器来回调下载结果
 * 3、对于缓存的内容，文件名为图片hashCode加当前时间
 */
public class AdImageDownLoader {
	/**
	 * 下载图片失败时最多允许的重试次数
	 */
	public static final int MAX_RETRY = 2;

	public static final String CACHE_DIR = "adcache";

	/**
	 * This is 10 * 1024 * 1024 = 10485760 bytes. When the cache directory is larger than this
	 * after a download, loadImage cleans it and clears the task table.
	 */
	public static final long MAX_CACHE_SIZE = 10 * 1024 * 1024;

	public static final String TAG = ImageDownLoader.class.getName();

	// 下载任务及其重试次数
	public Hashtable<String, Integer> tasks;
	// 图片缓存目录
	public File cacheDir;

	public ExecutorService executor;

	public Context context;

	/**
	 * 图像下载结果的回调监听器
	 */
	public interface AsyncImageLoaderListener {
		void onImageLoader(String file);
	}

	/**
	 * 图像下载结果的消息回调
	 */
	static class ImageHandler extends Handler {
		public AsyncImageLoaderListener listener;
		public String imageKey;

		public ImageHandler(String key, AsyncImageLoaderListener listener) {
			this.listener = listener;
			this.imageKey = key;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				KeyValue result = (KeyValue) msg.obj;
				String file = null;
				// Gives the listener the KeyValue key only when its value is a non-null Bitmap,
				// and null otherwise. If a cast fails, the exception is caught and the listener is
				// not called.
				if (result != null && ((Bitmap) result.value) != null) {
					file = result.key;
				}
				this.listener.onImageLoader(file);

			} catch (Exception e) {
			}
		}
	}

	public AdImageDownLoader(Context context) {
		this.context = context;
		this.tasks = new Hashtable<String, Integer>();
		this.executor = Executors.newFixedThreadPool(10);
		this.cacheDir = FileUtils.createFileDir(context, CACHE_DIR);
	}

	/**
	 * shutdownNow stops queued jobs and interrupts running ones. A fresh pool is then created so
	 * later loadImage calls still run. The tasks table is left as it is.
	 */
	public synchronized void cancelTasks() {
		if (this.executor != null) {
			this.executor.shutdownNow();
			this.executor = Executors.newFixedThreadPool(10);
		}
	}

	public Hashtable<String, Integer> getTaskCollection() {
		return tasks;
	}

	/**
	 * 使用线程池下载单个图片
	 * 
	 * @param imageUrl 待下载的图片URL 
	 * @param listener 下载结果的回调监听器
	 */
	public void loadImage(final String imageUrl, final AsyncImageLoaderListener listener) {
		// The listener runs on a pool thread, and only when a bitmap was saved; a failed download
		// or any exception reports nothing.
		Log.i(TAG, "download:" + imageUrl);

		// download image..
		Runnable run = new Runnable() {
			@Override
			public void run() {
				try {
					Bitmap bitmap = AdImageDownLoader.fetchBitmap(AdImageDownLoader.this, imageUrl);
					long cacheSize = FileUtils.getFileSize(cacheDir);
					// The size check runs after the download but before the save, so the new file
					// is written after any cleanup.
					if (cacheSize > MAX_CACHE_SIZE) {
						Log.i(AdImageDownLoader.getTag(), AdImageDownLoader.getCacheDir(AdImageDownLoader.this) + " size has exceed limit." + cacheSize);
						FileUtils.delFile(AdImageDownLoader.getCacheDir(AdImageDownLoader.this), false);
						getTaskMap(AdImageDownLoader.this).clear();
					}
					if (bitmap != null) {
						// The file name is the bitmap's hash code followed by the current
						// milliseconds; hash 42 at 1000 ms gives 421000.
						String key = bitmap.hashCode() + "" + (System.currentTimeMillis());
						FileUtils.savaBitmap(AdImageDownLoader.getCacheDir(AdImageDownLoader.this), key, bitmap);
						listener.onImageLoader(key);
					}
				} catch (Exception ex) {
				}
			}
		};
		// The entry with count 0 has to exist before the job runs, because downloadWithRetry
		// retries only URLs present in tasks.
		this.tasks.put(imageUrl, 0);
		this.executor.execute(run);
	}

	/**
	 * 根据文件名从本地缓存中获取图片
	 * @param context
	 *            上下文
	 * @param fileName
	 *            缓存的文件名
	 * @return 缓存的图片，不存在时为null
	 */
	public static Bitmap getBitmapCache(Context context, String fileName) {
		if (StringUtils.isEmpty(fileName)) {
			return null;
		}
		try {
			Bitmap bitmap = null;
			File cacheDir = FileUtils.createFileDir(context, CACHE_DIR);
			if (FileUtils.isFileExists(cacheDir, fileName)) {
				if (FileUtils.getFileSize(new File(cacheDir, fileName)) > 0) {
					bitmap = BitmapFactory.decodeFile(cacheDir.getPath() + File.separator + fileName);
				}
			}
			return bitmap;
		} catch (OutOfMemoryError ex) {
			return null;
		}
	}

	/**
	 * 从本地缓存中删除指定文件名的数据
	 */
	public static void removeBitmapCache(Context context, String filename) {
		try {
			File cacheDir = FileUtils.createFileDir(context, CACHE_DIR);
			FileUtils.delSDFile(cacheDir.getAbsolutePath() + "/", filename);
		} catch (Exception e) {
		}
	}

	/**
	 * 从源下载图片
	 * 
	 * @param imageUrl
	 *            待下载的图片URL
	 * @return 下载的图片，失败时为null
	 */
	private Bitmap downloadWithRetry(String imageUrl) {
		// Retries by recursion while the URL's count is below MAX_RETRY. Starting from 0, failures
		// raise the count to 1 and then 2, so at most three attempts are made. A URL missing from
		// tasks, for example after another job's cleanup cleared the table, gets one attempt.
		Bitmap bitmap = ImageUtils.downloadBitmap(imageUrl);
		if ((null != this.tasks.get(imageUrl))) {
			int retry = this.tasks.get(imageUrl);
			if ((bitmap == null && retry < MAX_RETRY)) {
				retry++;
				this.tasks.put(imageUrl, retry);
				bitmap = downloadWithRetry(imageUrl);
				Log.i(TAG, "Re-download " + imageUrl + ":" + retry);
			}
		}
		return bitmap;
	}

	public static Bitmap fetchBitmap(AdImageDownLoader adImageDownLoader, String imageUrl) {
		return adImageDownLoader.downloadWithRetry(imageUrl);
	}

	public static Hashtable getTaskMap(AdImageDownLoader adImageDownLoader) {
		return adImageDownLoader.tasks;
	}

	public static File getCacheDir(AdImageDownLoader adImageDownLoader) {
		return adImageDownLoader.cacheDir;
	}

	public static String getTag() {
		return TAG;
	}
}
