/*
 * Static image helpers with no shared state. They cover display options and display calls for
 * Universal-Image-Loader, sampled decoding from files, size and JPEG-quality compression, blocking
 * HTTP and Base64 decoding, rounded-corner and square scaling, and media scanner notification.
 * ImageDownLoader relies on decodeFile for its cache files and on getRoundedCornerBitmap for round
 * views.
 */
package com.belvaro.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import com.belvaro.runtime.utils.IoUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片解码、压缩、圆角处理及网络图片显示(Universal-Image-Loader)
 */
public class ImageUtils {
    private static final String TAG = "ImageUtils";
    /** 解码时长边的上限，避免大图占用过多内存 */
    private static final int MAX_DECODE_SIZE = 2560;

    public static DisplayImageOptions getOptions() {
        // RGB_565 uses two bytes per pixel instead of four and has no alpha. considerExifParams
        // rotates images by their EXIF orientation.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * @param roundPx    圆角像素，0为直角
     * @param defaultRes 加载中/失败/空地址时显示的图片，0为不显示
     */
    public static DisplayImageOptions getOptions(int roundPx, int defaultRes) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
        if (defaultRes != 0) {
            // The one default image covers loading, failure and an empty URI alike.
            builder.showImageOnLoading(defaultRes).showImageOnFail(defaultRes).showImageForEmptyUri(defaultRes);
        }
        if (roundPx > 0) {
            // The displayer rounds the image when it is shown; the cached bitmap stays unrounded.
            builder.displayer(new RoundedBitmapDisplayer(roundPx));
        }
        return builder.build();
    }

    public static void showImage(ImageView imageView, String url) {
        showImage(imageView, url, getOptions());
    }

    public static void showImage(ImageView imageView, String url, int roundPx) {
        showImage(imageView, url, getOptions(roundPx, 0));
    }

    public static void showImage(ImageView imageView, String url, DisplayImageOptions options) {
        // Returns quietly when ImageLoader has not been initialized, rather than calling
        // displayImage, which needs a configuration first.
        if (imageView == null || !ImageLoader.getInstance().isInited()) {
            return;
        }
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * 按长边不超过2560解码，失败返回null
     */
    public static Bitmap decodeFile(String path) {
        return decodeFile(path, MAX_DECODE_SIZE);
    }

    /**
     * 按采样率解码，使长边不小于且接近reqSize
     */
    public static Bitmap decodeFile(String path, int reqSize) {
        if (path == null || reqSize <= 0) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds pass reads only the header and allocates no pixels; an unreadable file
            // leaves the sizes non-positive, which yields null.
            BitmapFactory.decodeFile(path, options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            if (longSide <= 0) {
                return null;
            }
            int sample = 1;
            // Doubles the power-of-two sample while the halved long side would still be at least
            // reqSize. For example, 4000 px with reqSize 1280 stops at sample 2 and decodes about
            // 2000 px; an image already at or below reqSize keeps sample 1.
            while (longSide / (sample * 2) >= reqSize) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "decode out of memory: " + path);
            return null;
        }
    }

    /**
     * 等比缩小到不超过maxWidth*maxHeight(横竖方向自动对应)，本身较小时原样返回
     */
    public static Bitmap compressBySize(Bitmap bitmap, float maxWidth, float maxHeight) {
        if (bitmap == null || maxWidth <= 0 || maxHeight <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float longMax = Math.max(maxWidth, maxHeight);
        float shortMax = Math.min(maxWidth, maxHeight);
        // Matches the long side to the larger limit and the short side to the smaller, then takes
        // the tighter ratio. For example, 4000 x 3000 within 1280 x 720 gives min(0.32, 0.24) =
        // 0.24, so 960 x 720; a portrait 3000 x 4000 gets 720 x 960.
        float scale = Math.min(longMax / Math.max(width, height), shortMax / Math.min(width, height));
        if (scale >= 1f) {
            return bitmap;
        }
        int newWidth = Math.max(1, Math.round(width * scale));
        int newHeight = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * JPEG压缩，质量逐级降低直到不超过maxKb(最低质量10)
     */
    public static byte[] compressByQuality(Bitmap bitmap, long maxKb) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Steps down by 10 from 100, so there are at most ten encodes. At quality 10 the result is
        // returned even if it is still over the limit; maxKb 200 allows 204800 bytes.
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * 同步下载图片，失败返回null，需在后台线程调用
     */
    public static Bitmap downloadBitmap(String imageUrl) {
        HttpURLConnection connection = null;
        InputStream is = null;
        try {
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            is = connection.getInputStream();
            // Decodes at full size with no sampling, so a large image may hit the OutOfMemoryError
            // branch and return null.
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + imageUrl + ", " + e.getMessage());
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        } finally {
            IoUtils.close(is);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 解码Base64图片，可带"data:image/...;base64,"前缀
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        // Without a comma, indexOf gives -1 and the whole string is decoded; with a data URI
        // prefix, only the text after the first comma is.
        String data = base64.substring(base64.indexOf(',') + 1);
        try {
            // Malformed Base64 throws IllegalArgumentException; bytes that decode but are not an
            // image make decodeByteArray return null.
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 圆角图片，圆角半径为短边的1/8
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // ARGB_8888 keeps the cut-away corners transparent; the source bitmap is left unchanged.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // For example, a 400 x 300 bitmap gets a radius of 37.5 px.
        float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 8f;
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        // SRC_IN draws the source only where the rounded rectangle was already painted, which
        // masks off the corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * 缩放为size*size
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int size) {
        if (bitmap == null || size <= 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // Scales each axis separately, so a non-square input is stretched to a square.
        matrix.postScale((float) size / bitmap.getWidth(), (float) size / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 通知媒体库扫描新保存的图片，使其出现在相册中
     */
    public static void notifyImageChanged(Context context, File imageFile, MediaScannerConnection.OnScanCompletedListener listener) {
        if (context == null || imageFile == null) {
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{imageFile.getAbsolutePath()}, null, listener);
    }
}
