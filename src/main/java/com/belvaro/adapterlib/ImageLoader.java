/*
 * Loads local image files into ImageView widgets, using the cache and executor inherited from
 * OriginalImageLoader. A request checks the cache and answers at once on a hit. On a miss it
 * decodes on the executor, stores the bitmap and posts the result to the main thread. The view's
 * tag holds the requested key, so a finished load replaces the picture only if the view still
 * wants that key.
 */
package com.belvaro.adapterlib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.ImageView;

/**
 * 本地图片加载器: 在 OriginalImageLoader (缓存、线程池、压缩) 之上加默认图和加载完成回调
 */
public class ImageLoader extends OriginalImageLoader {

    public static ImageLoader loader;

    /**
     * Bound to the main looper, so callbacks posted through it run on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface AsyncImageLoaderListener {
        /**
         * 在主线程回调, 解码失败时 bitmap 为 null
         */
        void onImageLoader(Bitmap bitmap);
    }

    public ImageLoader(int threadCount, Type type) {
        super(threadCount, type);
    }

    public static ImageLoader getInstance() {
        return getInstance(1, Type.LIFO);
    }

    /**
     * 单例, 已创建后参数被忽略
     */
    public static synchronized ImageLoader getInstance(int threadCount, Type type) {
        // Only the first call builds the loader, so getInstance(3, type) after getInstance() still
        // has one thread.
        if (loader == null) {
            loader = new ImageLoader(threadCount, type);
        }
        return loader;
    }

    public void loadImage(String key, ImageView imageView) {
        loadImage(key, imageView, 0, 0);
    }

    /**
     * 先显示默认图, 加载成功后替换; width/height 为无法测量控件时使用的尺寸, 可为 null
     */
    public void loadImage(final String key, final ImageView imageView, int defaultResId, Integer width, Integer height) {
        // Setting the tag before any async work means a later request on a recycled view
        // overwrites it, and the earlier load then leaves the view alone.
        imageView.setTag(key);
        if (defaultResId != 0) {
            imageView.setImageResource(defaultResId);
        }
        // Null sizes become 0, which decode treats as absent.
        loadBitmap(key, imageView, width == null ? 0 : width, height == null ? 0 : height, new AsyncImageLoaderListener() {
            @Override
            public void onImageLoader(Bitmap bitmap) {
                // Skips a null result, keeping the placeholder, and skips a stale one, e.g. a row
                // recycled from key A to key B while A was decoding.
                if (bitmap != null && key.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * 只解码并回调, 由调用方决定如何显示
     */
    public void loadImage(String key, ImageView imageView, AsyncImageLoaderListener listener) {
        loadBitmap(key, imageView, 0, 0, listener);
    }

    private void loadBitmap(final String key, final ImageView imageView, final int w, final int h,
                            final AsyncImageLoaderListener listener) {
        // A cache hit calls the listener synchronously on the caller's thread, not through
        // mainHandler.
        Bitmap cached = cache.get(key);
        if (cached != null) {
            listener.onImageLoader(cached);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(key, imageView, w, h);
                // When two decodes of one key overlap, only the first bitmap is stored, but each
                // listener still gets its own bitmap.
                if (bitmap != null && cache.get(key) == null) {
                    cache.put(key, bitmap);
                }
                // The listener is always called on the main thread, with null when decoding
                // failed.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onImageLoader(bitmap);
                    }
                });
            }
        });
    }

    /**
     * 按控件尺寸 (其次 w/h, 最后屏幕尺寸) 计算采样率后解码
     */
    private static Bitmap decode(String path, ImageView imageView, int w, int h) {
        DisplayMetrics metrics = imageView.getResources().getDisplayMetrics();
        // The target size is the view's measured size, then the caller's w/h, then the screen;
        // e.g. an unmeasured view with w=0 uses metrics.widthPixels.
        int reqWidth = imageView.getWidth() > 0 ? imageView.getWidth() : (w > 0 ? w : metrics.widthPixels);
        int reqHeight = imageView.getHeight() > 0 ? imageView.getHeight() : (h > 0 ? h : metrics.heightPixels);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Downsampling happens only when both sides exceed the target: 4000x3000 against 1000x800
        // gives round(4000/1000)=4, while 4000x600 keeps 1.
        if (options.outWidth > reqWidth && options.outHeight > reqHeight) {
            inSampleSize = Math.max(1, Math.round((float) options.outWidth / reqWidth));
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
