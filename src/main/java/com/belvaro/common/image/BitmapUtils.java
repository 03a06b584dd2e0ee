/*
 * Helpers for capturing, cropping, compressing and rotating photos. camera and crop build system
 * intents and start them for a result with the caller's request code; the crop methods return the
 * Uri where the output will be written. The compression helpers round-trip bitmaps through JPEG
 * bytes: compressImage lowers quality for large images, subsamples toward the requested size, then
 * passes the result to compressBitmapToSizeLimit, which steps quality down toward a 100 KB cap.
 * The file variants use ImageUtils and SystemUtils to write compressed bytes to disk.
 * getBitmapDegree reads EXIF orientation as degrees, which rotate can apply.
 */
package com.belvaro.common.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.belvaro.common.utils.AppCacheUtils;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.utils.fileUtils.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Encodes to JPEG and decodes the bytes again, so the returned bitmap is a new object carrying
     * the quality loss; the input is neither changed nor recycled.
     */
    public static Bitmap compressBitMap(Bitmap baseBitmap, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baseBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] byteArray = baos.toByteArray();
        Bitmap resultBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

        // Integer division means any bitmap under 1 MB logs as 0M.
        Log.i("acme", "压缩后图片的大小" +
                resultBitmap.getByteCount()/1024/1024 + "M宽度为" +
                resultBitmap.getWidth() + "高度为" +
                resultBitmap.getHeight()+"bytes.length=  " +
                byteArray.length/1024 + "KB" + "quality="+ quality);

        return resultBitmap;
    }

    /**
     * 拍照
     *
     * @param targetDir    拍照保存的目录
     * @param newFileName  拍照保存的文件名
     * @param requestCode  拍照请求码
     */
    public static void camera(Activity activity, int requestCode, File targetDir, String newFileName) {
        // Joins the directory and file name into the capture target and delegates to the File
        // overload.
        File tempFile = new File(targetDir,newFileName);
        camera(activity,requestCode, tempFile);
    }

    public static void camera(Activity activity, int requestCode,File tempFile) {
        // 拍照 请求码
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an sd card no output Uri is set; the camera app then typically returns only a
        // small thumbnail in the result data.
        if (FileUtils.hasSdcard()) {
            // The file is exposed through AppCacheUtils as a Uri the camera app can write to.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, AppCacheUtils.getUriFromFile(activity,tempFile));
            intent.putExtra("orientation", 0);
        }
        // The result arrives in the activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 压缩到指定位图大小(单位:k)
     */
    public static Bitmap compressBitmapToSizeLimit(Bitmap bitmap) {
        // Lowers JPEG quality in steps of 10 until the encoding is at most 100 KB or quality 0
        // has been tried. Each pass
        // compresses before decrementing, so the first pass repeats quality 100.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Starting quality; the loop below lowers it by 10 per pass.
        int options = 100;

        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            // Clears the previous attempt so the size check only measures the latest encoding.
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            // Integer KB division means 103423 bytes count as 100 KB and end the loop, while
            // 103424 bytes count as 101 KB and continue.
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // A new bitmap is decoded from the final bytes; the caller's original bitmap is not
        // recycled here.
        bitmap = BitmapFactory.decodeStream(isBm, null, null);
        Log.d("acme", " compress size: " + bitmap.getByteCount() + " width: " + bitmap.getWidth() + " heigth:" + bitmap.getHeight() + "压缩后图片的大小" + bitmap.getByteCount() / 1024);
        return bitmap;
    }

    /**
     * 回收
     */
    public static void recycle(Object object) {
        // Null and non-Bitmap objects are ignored.
        if (object instanceof Bitmap) {
            recycleBitmap(( Bitmap ) object);
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // Skips null and already recycled bitmaps.
        if (isBitmapAvailable(bitmap)) {
            bitmap.recycle();
        }
    }

    public static boolean isBitmapAvailable(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * 裁剪图片
     *
     * @param uri 待裁剪的图片路径
     * @param requestId 裁剪的请求码
     */
    public static Uri cropPhoto(Activity activity,int requestId,Uri uri) {
        // Uses a default output size of 200 by 200.
        return cropPhoto(activity, requestId, uri,200,200);
    }

    /**
     * Subdirectory under the sd card path where compressByQuality writes its files.
     */
    public static final String FKH_IMAGE_PATH = "/acme_image/";

    public static Uri cropPhoto(Activity activity, int requestId,Uri uri, int outputX,int outputY) {
        return crop(activity, requestId, uri, outputX, outputY);
    }

    public static  File lastCutFile() {
        // Fixed file name at the root of external storage.
        return new File(Environment.getExternalStorageDirectory(), "FA0989CDA0");
    }

    public static Uri crop(Activity activity, int requestCode, Uri uri, int outputWidth, int outputHeight) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");// uri是已经选择的图片Uri

        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例

        intent.putExtra("aspectX", 1);
        // A 1:1 ratio locks the crop frame to a square.
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", outputWidth);
        intent.putExtra("outputY", outputHeight);

        intent.putExtra("outputFormat", "JPEG");// 输出图片的格式

        intent.putExtra("noFaceDetection", true); // 去除人脸检测
        // Asks for the cropped bitmap in the result data and also sets an output Uri below, so
        // callers can read either.
        intent.putExtra("return-data", true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The output path is fixed, so each crop overwrites the previous small.jpg.
        Uri parse = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, parse);
        // Replaces the earlier outputFormat extra; both values are "JPEG".
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
        // Returned so the caller can read the file after the result comes back.
        return parse;
    }

    /**
     * Same crop request, but the result goes to the fragment's onActivityResult and is written to
     * the caller's outFile.
     */
    public static Uri crop(Fragment fragment, int requestCode, Uri uri, int outputWidth, int outputHeight,File outFile) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");// uri是已经选择的图片Uri

        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例

        intent.putExtra("aspectX", 1);// 宽比例
        intent.putExtra("aspectY", 1);// 髙比例

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", outputWidth);
        intent.putExtra("outputY", outputHeight);

        intent.putExtra("outputFormat", "JPEG");// 输出图片的格式

        intent.putExtra("noFaceDetection", true); // 去除人脸检测
        intent.putExtra("return-data", true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        Uri cropFile = Uri.fromFile(outFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,cropFile );
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        fragment.startActivityForResult(intent, requestCode);
        return cropFile;
    }
    /**
     * 加载本地图片所需的
     * @param path 图片路径
     */
    public void getBitMap(String path) {
        /**
         * options.inJustDecodeBounds = true; 这里设为true,即只获取图片大小 设为false即为将图片文件读入内存
         * decodeFile执行之后options的outHeight，outWidth被赋值了。
         */
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A first pass only reads the dimensions into options without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // 取较小的那个
        int size = Math.min(options.outHeight, options.outWidth);
        // 如果比设定的最小宽度minSize还要小，则不进行缩放
        int minSize = 100;
        if (size > minSize) {
            // 获取缩放比例
            float scale = (float) size / minSize;
            // For 3000x4000 the shorter side is 3000, so the scale is 30.0 and the sample size is
            // 30; the decoder may round a sample size down to a power of two.
            size = (int) scale;
        } else {
            // An image whose shorter side is 100 or less gets a sample size of 8.
            size = 8;
        }
        options.inJustDecodeBounds = false;
        // The same options object is reused, now set to decode the pixels.
        options.inSampleSize = size;// 采样率
        // 创建一个bitmap，这里是原始图片大小的一个size分之一因为我的采样率是size
        Bitmap bitMap = BitmapFactory.decodeFile(path, options);
        Log.d("acme", "size: " + bitMap.getByteCount() + " width: " + bitMap.getWidth() + " heigth:" + bitMap.getHeight() + "压缩后图片的大小" + bitMap.getByteCount() / 1024 / 1024);
    }

    public static Bitmap compressImage(Bitmap srcBitMap, int pixWidth, int pixHeight) {
        // 开始压缩
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        srcBitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // JPEG是有损压缩图片格式，quality=100为100%无压缩，把不压缩的图片放入baos中。
        if (baos.toByteArray().length / 1024 > 1024) {
            // 内存中的尺寸大于1M就执行压缩，此处用50%的质量来压缩内存中的图片，重置内存。 并把质量压缩到50%并输出。
            baos.reset();
            // Only a single 50% pass is made; an image still over 1 MB goes on unchanged.
            srcBitMap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }

        // 开始读入图片，此处需要把options.inJustDecodeBounds 设为true
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options BitmapOptions = new BitmapFactory.Options();
        BitmapOptions.inJustDecodeBounds = true;
        // Reads only the bounds of the JPEG bytes; the stream is used up, so a new stream is
        // opened for the real decode.
        BitmapFactory.decodeStream(isBm, null, BitmapOptions);
        BitmapOptions.inJustDecodeBounds = false;

        // 计算缩放比
        int outWidth = BitmapOptions.outWidth;
        int outHeight = BitmapOptions.outHeight;
        int scale=1;
        // The scale follows the longer side: 2000x1500 with pixWidth 480 gives 2000/480 = 4.16, so
        // 4. A square image matches neither branch and keeps scale 1.
        if (outWidth > outHeight&&outWidth > pixWidth) {
            scale = (int) (outWidth / ( float ) pixWidth);
        } else if (outWidth < outHeight && outHeight > pixHeight) {
            scale = (int) (BitmapOptions.outHeight / ( float ) pixHeight);
        }
        // Keeps the sample size at least 1 when the quotient truncates to 0 or below.
        if (scale <= 0)
            scale = 1;
        BitmapOptions.inSampleSize = scale;// 设置缩放比例

        // 重新读入图片，把options.inJustDecodeBounds 设回false了，注意此处options已经写入了inSampleSize。
        srcBitMap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, BitmapOptions);
        // The subsampled bitmap then goes through the quality loop, which holds it near 100 KB of
        // JPEG.
        srcBitMap = BitmapUtils.compressBitmapToSizeLimit(srcBitMap);
        Log.d("acme", "compress size: " + srcBitMap.getByteCount() + " width: " + srcBitMap.getWidth() + " heigth:" + srcBitMap.getHeight() + "压缩后图片的大小" + srcBitMap.getByteCount() / 1024);

        return srcBitMap;
    }



    /**
     * 旋转Bitmap, 失败时返回原图
     */

    public static Bitmap rotate(Bitmap bitmap, int orientationDegree) {

        // Starts as the input, so the original is returned when createBitmap throws.
        Bitmap bm = bitmap;
        try {
            Matrix m = new Matrix();
            m.postRotate(orientationDegree);
            // Filtering smooths the rotated pixels; the input bitmap is left for the caller to
            // recycle.
            bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        } catch (Exception e) {
        }
        return bm;
    }

    /**
     * 根据路径读取图片EXIF中的旋转角度
     *
     * @param imgPath 图片路径
     * @return 旋转角度
     */
    public static int getBitmapDegree(String imgPath) {
        // Stays 0 for a missing or normal tag, flipped or transposed orientations, and read
        // errors.
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(imgPath);

            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(

                    ExifInterface.TAG_ORIENTATION,

                    ExifInterface.ORIENTATION_NORMAL);
            Log.e("dev", "orientation" + orientation);

            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:

                    degree = 90;

                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:

                    degree = 180;

                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:

                    degree = 270;

                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;

    }

    public static File compressBySize(String filePath, String targetDir, String newFileName) {
        // With no target directory the source file is returned without compressing.
        if(targetDir == null ) return new File(filePath);
        return compressBySize(filePath,new File(targetDir),newFileName);
    }

    /**
     * 压缩到指定尺寸
     *
     * @param filePath 源图片路径
     * @param targetDir 保存目录
     * @param newFileName 保存文件名
     */
    public static File compressBySize(String filePath,File targetDir, String newFileName) {
        // Size bounds passed to ImageUtils.compressBySize.
        float reqWidth = 1280f,reqHeight = 960f;
        try {
            Bitmap bitmap = ImageUtils.compressBySize(ImageUtils.decodeFile(filePath), reqWidth, reqHeight);
            SystemUtils.writeStream(ImageUtils.compressByQuality(bitmap, 400L), targetDir, newFileName);
            bitmap = ImageUtils.compressBySize(bitmap, 100f, 100f);
            // The recycle happens only after the bytes have been written.
            if (bitmap != null) bitmap.recycle();
        } catch (Throwable throwable1) {
            // Failures are only printed, so the method still returns the target path.
            throwable1.printStackTrace();
        }
        // This File is returned whether or not the write succeeded.
        return new File(targetDir,newFileName);
    }

    /**
     * 压缩到指定质量
     *
     * @return compress file
     */
    public static File compressByQuality(Bitmap bitmap, int baseOptions) {
        byte[] byteArray = ImageUtils.compressByQuality(bitmap, baseOptions);
        String sdCardPath = FileUtils.getSdCardPath();
        // Returns null when no sd card path is available.
        if (!TextUtils.isEmpty(sdCardPath)) {
            File file = new File(sdCardPath + FKH_IMAGE_PATH);
            // Creates the image directory if it is missing.
            if (!file.exists()) {
                file.mkdirs();
            }
            // The current time in milliseconds makes each file name distinct.
            File comFile = SystemUtils.writeStream(byteArray, new File(file.getPath()), System.currentTimeMillis() + "_acme_picture.jpg");
            return comFile;
        }
        return null;
    }
}
