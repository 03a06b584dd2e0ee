/*
 * Loads network images in three tiers: a process-wide LruCache of bitmaps, files in the app cache
 * directory named by MD5Util.MD5Encode of the URL, and HTTP downloads. loadImage answers from
 * memory on the calling thread. Otherwise it runs fetch on a three-thread pool; fetch downloads
 * when no non-empty cache file exists, decodes with sampling, stores the bitmap in memory and
 * posts the result to the main thread. setImageView builds on loadImage and uses the view's tag to
 * drop results for a view that has since been given another URL. cancelTasks replaces the pool.
 */
package com.belvaro.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.belvaro.common.encrypt.MD5Util;
import com.belvaro.common.utils.fileUtils.FileUtil;
import com.belvaro.runtime.utils.IoUtils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片异步加载：内存缓存(进程内共享) + 磁盘缓存(应用缓存目录)，结果在主线程回调
 */
public class ImageDownLoader {
    private static final String TAG = "ImageDownLoader";
    private static final String CACHE_DIR = "imagecache";
    /** 未指定尺寸时解码的长边上限 */
    private static final int DEFAULT_SIZE = 1280;

    /**
     * Shared by all instances and sized in bytes through getByteCount, e.g. a 256 MB heap limit
     * gives about 32 MB of bitmaps. The least recently used entries are evicted first.
     */
    private static final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    private final File cacheDir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Not final, because cancelTasks swaps it for a new pool.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * 图片加载结果回调，失败时bitmap为null
     */
    public interface AsyncImageLoaderListener {
        void onImageLoader(Bitmap bitmap);
    }

    public ImageDownLoader(Context context) {
        this.cacheDir = new File(context.getApplicationContext().getCacheDir(), CACHE_DIR);
    }

    /**
     * 内存缓存中的图片，未缓存或已回收返回null
     */
    public Bitmap getBitmapCache(String url) {
        if (url == null) {
            return null;
        }
        Bitmap bitmap = memoryCache.get(url);
        // A recycled bitmap can no longer be drawn, so it is dropped from the cache and reported
        // as a miss.
        if (bitmap != null && bitmap.isRecycled()) {
            memoryCache.remove(url);
            return null;
        }
        return bitmap;
    }

    public void putBitmapToCache(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            memoryCache.put(url, bitmap);
        }
    }

    public void removeBitmapCache(String url) {
        if (url == null) {
            return;
        }
        memoryCache.remove(url);
        // Deletes the disk copy too, so the next load goes back to the network.
        File file = getCacheFile(url);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 依次从内存、磁盘、网络获取图片，按reqWidth*reqHeight采样解码后回调
     */
    public void loadImage(final String url, final int reqWidth, final int reqHeight, final AsyncImageLoaderListener listener) {
        Bitmap cached = getBitmapCache(url);
        // A null or empty URL answers at once with null. Both this case and a memory hit call the
        // listener on the calling thread rather than through the handler.
        if (cached != null || TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onImageLoader(cached);
            }
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The larger requested side becomes the sampling target, e.g. a request of 200 x
                // 600 decodes with a long side near 600 or more.
                final Bitmap bitmap = fetch(url, Math.max(reqWidth, reqHeight));
                // Posting puts listener calls on the main thread, where views may be touched.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onImageLoader(bitmap);
                        }
                    }
                });
            }
        });
    }

    public void setImageView(ImageView imageView, String url, int defaultResId) {
        setImageView(imageView, url, defaultResId, false);
    }

    /**
     * 先显示默认图，加载成功后显示图片；视图被复用加载其他地址时丢弃旧结果
     *
     * @param round 是否显示为圆角图片(头像)
     */
    public void setImageView(final ImageView imageView, final String url, int defaultResId, final boolean round) {
        if (imageView == null) {
            return;
        }
        // The tag is set before any early return, so a view reused for a null or empty URL also
        // discards late results from its previous URL.
        imageView.setTag(url);
        Bitmap cached = getBitmapCache(url);
        if (cached != null) {
            // Rounding creates a new bitmap on every display; the cache keeps only the unrounded
            // original.
            imageView.setImageBitmap(round ? ImageUtils.getRoundedCornerBitmap(cached) : cached);
            return;
        }
        if (defaultResId != 0) {
            imageView.setImageResource(defaultResId);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        loadImage(url, DEFAULT_SIZE, DEFAULT_SIZE, new AsyncImageLoaderListener() {
            @Override
            public void onImageLoader(Bitmap bitmap) {
                if (bitmap != null && url.equals(imageView.getTag())) {
                    imageView.setImageBitmap(round ? ImageUtils.getRoundedCornerBitmap(bitmap) : bitmap);
                }
            }
        });
    }

    /**
     * 停止所有未完成的加载
     */
    public synchronized void cancelTasks() {
        // shutdownNow interrupts running loads and drops queued ones, whose listeners are then
        // never called.
        executor.shutdownNow();
        executor = Executors.newFixedThreadPool(3);
    }

    private Bitmap fetch(String url, int reqSize) {
        File file = getCacheFile(url);
        // A zero-length file is treated as missing, so a file left empty by an earlier failed
        // write triggers a new download.
        if (!file.isFile() || file.length() == 0) {
            if (!download(url, file)) {
                return null;
            }
        }
        // A reqSize of 0 or below falls back to 1280 on the long side.
        Bitmap bitmap = ImageUtils.decodeFile(file.getAbsolutePath(), reqSize > 0 ? reqSize : DEFAULT_SIZE);
        if (bitmap == null) {
            // 缓存文件损坏，删除后下次重新下载
            file.delete();
            return null;
        }
        putBitmapToCache(url, bitmap);
        return bitmap;
    }

    private boolean download(String url, File target) {
        HttpURLConnection connection = null;
        InputStream is = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            is = connection.getInputStream();
            boolean ok = FileUtil.writeFileFromIS(target, is);
            if (!ok) {
                // Deletes what was written, so a truncated image is not served from disk later.
                target.delete();
            }
            return ok;
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + url + ", " + e.getMessage());
            target.delete();
            return false;
        } finally {
            IoUtils.close(is);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private File getCacheFile(String url) {
        return new File(cacheDir, MD5Util.MD5Encode(url, "utf-8"));
    }
}
