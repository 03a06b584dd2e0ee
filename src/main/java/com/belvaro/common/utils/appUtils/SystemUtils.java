/*
 * Static Android helpers cover device identity, APK install intents, package and version lookups,
 * display metrics, string masking and stream handling. Device identity flows from getDeviceId to
 * getSystemDeviceId, which caches an ID in a file under the external files directory. When that
 * file gives nothing, it falls back to getDeviceIdentifier, which tries telephony, then
 * ANDROID_ID, then a hash of Build fields. installApk builds an ACTION_VIEW intent and hands it to
 * buildApkUrlToIntent, which appends the public static mutable FILE_PROVIDER_SUFFIX to the package
 * name to form the FileProvider authority. scanStream drives an OnStreamScanListener through a
 * fixed callback order.
 */
package com.belvaro.common.utils.appUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.utils.AppCacheUtils;
import com.belvaro.common.utils.ManifestUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.fileUtils.FileUtil;
import com.belvaro.common.utils.fileUtils.FileUtils;
import com.belvaro.common.utils.logUtils.LogUtil;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;

public class SystemUtils {
    /**
     * 7.0 系统文件提供者
     */
    public static      String  FILE_PROVIDER_SUFFIX = ".fileprovider";

    /**
     * 获取设备号
     *
     * @param context 应用上下文
     * @return null 获取不到
     */
    public static String getDeviceIdentifier(Context context) {
        String deviceId = null;
        // Any Throwable from the telephony lookup is swallowed, for example a missing permission
        // or a null service, so deviceId stays null and the fallbacks below still run.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // ANDROID_ID is consulted only on API 26 and above; on older versions an empty telephony
        // ID goes straight to generateId.
        if (TextUtils.isEmpty(deviceId) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // If generateId also throws, the method returns null, so callers must handle a null
        // result.
        if (TextUtils.isEmpty(deviceId)) {
            try {
                deviceId = generateId();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return deviceId;
    }


    /**
     * 设置apk的url到Intent中
     *
     * @param context 应用上下文
     * @param apk apk
     * @param intent Intent对象
     */
    public static void buildApkUrlToIntent(Context context, File apk, Intent intent) {

        // Any missing argument or a nonexistent file leaves the intent untouched, and the caller
        // still receives it without data.
        if (context == null || apk == null || intent == null || !apk.exists()) {
            LogUtil.e("参数错误!");
            return;
        }

        // On API 24 and above a content URI is required; getUriForFile throws
        // IllegalArgumentException when no FileProvider with this authority is declared for the
        // file's location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogUtil.i("android 7.0或以上");
            Uri apkUri = FileProvider.getUriForFile(context, getApplicationId(context) + FILE_PROVIDER_SUFFIX, apk);
            LogUtil.i(apkUri.toString());
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            LogUtil.i("android 7.0以下");
            // Below API 24 the installer reads the file directly through a file URI, so the file
            // is first made readable by group and others (owner rw, others r).
            changePermission(apk, "644");// 修改权限
            Uri uri = Uri.fromFile(apk);
            LogUtil.i(uri.toString());
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
    }

    public static void call(Context context, String phone)
    {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call;
        // NEW_TASK lets this start from a non-Activity context.
        Intent localIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                + phone));
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(localIntent);
    }

    /**
     * 修改文件的权限
     *
     * @param filePath 文件
     * @param permCode 权限码；　"777"、"664"
     */
    public static void changePermission(File filePath, String permCode) {
        try {
            // The chmod process is started but not awaited and its exit status is not read, so
            // this returns before the mode change is applied. Start failures are silently ignored.
            String[] command = {"chmod", permCode, filePath.toString()};
            new ProcessBuilder(command).start();
        } catch (Throwable e) {
        }

    }

    /**
     * 关闭可关闭的对象
     *
     * @param closeableObject 可关闭对象
     */
    public static void close(Closeable closeableObject) {
        if (null != closeableObject) {
            try {
                // IOException from close is ignored, so callers can use this in finally blocks
                // without nested try.
                closeableObject.close();
            } catch (IOException exception) {
            }
        }
    }

    /**
     * 将输入流转换成字符串
     *
     * @param is 要转换的输入流
     * @return 转换后的字符串
     * @throws IOException IO错误
     */
    public static String convertStreamToString(InputStream is) throws IOException {

        StringBuilder sb = new StringBuilder();
        // The reader uses the platform default charset and is not closed here, so the caller still
        // owns the stream.
        BufferedReader bfReader = new BufferedReader(new InputStreamReader(is), 1024);

        String line = null;

        // readLine strips line terminators and nothing is re-added, so "a\nb" becomes "ab".
        while ((line = bfReader.readLine()) != null) {
            sb.append(line);
        }

        return sb.toString();
    }


    /**
     * 比较两个元素是否相同
     *
     * @param element1 元素1
     * @param element2 元素2
     * @return true,元素相同或者元素都为null;false,元素不同
     */
    public static boolean equals(Object element1, Object element2) {

        // && binds tighter than ||: two nulls match through ==, and a null first element with a
        // non-null second gives false.
        return element1 == element2 || null != element1 && element1.equals(element2);
    }

    public static String generateId() {

        // The concatenated Build fields feed a name-based (MD5, version 3) UUID, and removing the
        // hyphens leaves 32 hex characters. The result is deterministic, so devices with identical
        // Build values get the same ID.
        return UUID.nameUUIDFromBytes((Build.BOARD + Build.BRAND + Build.CPU_ABI
                + Build.DEVICE + Build.DISPLAY + Build.HOST + Build.ID
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT
                + Build.TAGS + Build.TYPE + Build.USER + Build.BOOTLOADER).getBytes()).toString().replaceAll("-", "");

    }

    /**
     * 获取设备品牌及型号
     *
     * @return 设备品牌及型号
     */
    public static final String getAndroidVersion() {
        // Despite the method name, this returns brand and model such as "BRAND/MODEL", not the OS
        // version.
        return Build.BRAND + "/" + Build.MODEL;
    }

    public static synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // When the manifest label is a literal string rather than a resource, labelRes is 0
            // and getString throws; the catch then yields "".
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取应用的Application Id,7.0需要
     *
     * @param context 应用上下文
     * @return String
     */
    public static String getApplicationId(Context context) {

        if (context != null) {
            // The package name comes from the application context, so it is the same whichever
            // component's context is passed.
            return context.getApplicationContext().getPackageName();
        }
        return "";
    }

    public static ApplicationInfo getApplicationInfo(Context context, int flag) throws PackageManager.NameNotFoundException {

        PackageManager pm = getPackageManager(context);
        return pm.getApplicationInfo(context.getPackageName(), flag);
    }

    public static ApplicationInfo getApplicationInfo(Context context) throws PackageManager.NameNotFoundException {

        PackageManager pm = getPackageManager(context);
        return pm.getApplicationInfo(context.getPackageName(), 0);
    }

    public static String getApplicationPackageName(Context context) {

        // On failure getPackageInfo returns a blank PackageInfo instead of null, so packageName
        // can be null here despite the check.
        PackageInfo info = getPackageInfo(context);
        return null != info ? info.packageName : "";

    }

    /**
     * 获取系统设备号
     *
     * @param context 应用上下文
     * @param useSystemDeviceId 是否使用sd卡内的系统设备号
     * @return 系统设备号
     */
    public static String getDeviceId(Context context, boolean useSystemDeviceId) {
        String deviceId = null;
        // When useSystemDeviceId is false, nothing is looked up and null is returned.
        if (useSystemDeviceId) {
            try {
                deviceId = SystemUtils.getSystemDeviceId(context);
                try {
                    // A numeric ID that parses to zero, such as "0" or "000", is treated as absent
                    // and becomes null. A null ID also reaches this parse and throws
                    // NumberFormatException, which leaves it null.
                    long id = Long.parseLong(deviceId);
                    if (0 == id) {
                        deviceId = null;
                    }
                } catch (NumberFormatException e) {
                    // 非数字的设备号原样返回
                }
            } catch (Exception ex) {
                // Any failure reading or creating the cache file lands here, and deviceId is still
                // null because getSystemDeviceId never returned.
                LogUtil.printBigLog("eeeeeeeeeeeee: " + ex.toString());
            }
        }
        return deviceId;
    }

    /**
     * 获取系统设备号
     *
     * @param context 应用上下文
     * @return 系统设备号
     */
    public static String getDeviceId(Context context) {

        return getDeviceId(context, true);
    }

    /**
     * 获取系统SDK版本号
     *
     * @return 系统SDK版本号
     */
    public static final String getDeviceName() {
        return String.valueOf(android.os.Build.VERSION.SDK_INT);
    }

    public static int getDisplayDensityDpi(Context context) {

        int densityDpi = 0;

        densityDpi = getDisplayMetrics(context).densityDpi;

        return densityDpi;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {

        DisplayMetrics dm = new DisplayMetrics();

        // Metrics come from the application context's resources, not from any particular Activity
        // passed in.
        return context.getApplicationContext().getResources().getDisplayMetrics();

    }

    public static String getImagePathFromPDF(String path) {
        if (!TextUtils.isEmpty(path)) {
            // The pattern replaces every ".pdf" anywhere in the path and is case-sensitive:
            // "a.pdf/b.pdf" becomes "a.png/b.png", while ".PDF" stays unchanged.
            return path.replaceAll("\\.pdf", ".png");
        }
        return path;
    }

    public static String getMetaData(Context context, String key) {

        String value = null;
        try {

            // GET_META_DATA is needed for metaData to be filled. A key that is absent yields null,
            // as does a failed package lookup.
            ApplicationInfo info = getApplicationInfo(context, PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            value = data.getString(key);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获取设备型号
     *
     * @return 设备型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取移动国家码
     *
     * @return String
     */
    public static final String getNetworkCode() {
        // Uses the globally held application context, so it works without a caller context.
        // getSimOperator returns the SIM's MCC followed by its MNC.
        Context context = FkhApplicationHolder.getFkhApplication().getContext();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager == null) {
            return null;
        } else {
            return telephonyManager.getSimOperator();
        }
    }

    public static PackageInfo getPackageInfo(Context context) {

        PackageManager pm = null;
        PackageInfo pi = null;

        try {
            pm = getPackageManager(context);
            // Any exception yields an empty PackageInfo rather than null, so callers must check
            // fields rather than the reference.
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            return new PackageInfo();
        }
        return pi;
    }

    /**
     * 获取PackageManager对象
     *
     * @param context 上下文对象
     * @return PackageManager对象
     */
    public static PackageManager getPackageManager(Context context) {

        return context.getPackageManager();
    }

    /**
     * 将手机号码第4至7位替换成星号
     *
     * @param phoneNumber String
     * @return String
     */
    public static String getPhoneAddStart(String phoneNumber) {

        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }

        String starPhone = "";
        // Characters at indices 3 to 6 are masked: "12345678901" becomes "123****8901". Input
        // shorter than 7 characters makes substring throw StringIndexOutOfBoundsException.
        starPhone += phoneNumber.substring(0, 3) + "****"
                + phoneNumber.substring(7, phoneNumber.length());
        return starPhone;
    }

    public static int getSDK() {
        return Build.VERSION.SDK_INT;
    }

    public static int getScreenHeightPixels(Context context) {

        int pixels = 0;

        pixels = getDisplayMetrics(context).heightPixels;

        return pixels;
    }

    public static int getScreenWidthPixels(Context context) {

        int pixels = 0;
        pixels = getDisplayMetrics(context).widthPixels;
        return pixels;
    }

    public static String getStarString(String s, int startIndex, int endIndex) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        // Any out-of-range or inverted index returns the input unchanged rather than throwing.
        if (startIndex >= s.length() || startIndex < 0) {
            return s;
        }
        // endIndex is exclusive but must be strictly below the length, so the last character can
        // never be masked.
        if (endIndex >= s.length() || endIndex < 0) {
            return s;
        }
        if (startIndex >= endIndex) {
            return s;
        }
        String starStr = "";
        for (int i = startIndex; i < endIndex; i++) {
            starStr = starStr + "*";
        }
        // Example: ("abcdef", 1, 4) masks indices 1 to 3 and returns "a***ef".
        s = s.substring(0, startIndex) + starStr + s.substring(endIndex, s.length());
        return s;
    }


    /**
     * 获取系统设备号，存于sd卡内
     *
     * @param context 应用上下文
     * @return 系统设备号
     */
    public static String getSystemDeviceId(Context context) {
        File cacheDir = new File(AppCacheUtils.getExternalFileDir(context));
        // The ID is persisted in a hidden file under the app's external files directory, so it
        // survives across launches until that directory is cleared.
        File deviceFile = new File(cacheDir, "FKH/.deviceInfo");
        String deviceId = null;
        if (deviceFile.exists()) {
            if (deviceFile.canRead()) {
                byte[] deviceIdBytes = FileUtil.readFile(deviceFile.getAbsolutePath());
                // If the file is readable but empty, the ID is regenerated and written back only
                // when the file is writable.
                if (deviceIdBytes == null || deviceIdBytes.length <= 0) {
                    deviceId = SystemUtils.getDeviceIdentifier(context);
                    if (deviceFile.canWrite()) {
                        FileUtil.savePicter(deviceFile, deviceId.getBytes());
                    }
                } else {
                    // Stored bytes are decoded with the default charset, the same one used by
                    // getBytes when writing.
                    deviceId = new String(deviceIdBytes);
                }
            } else {
                // If the file is unreadable, a fresh ID is returned but not persisted, so each
                // call recomputes it.
                deviceId = SystemUtils.getDeviceIdentifier(context);
            }

        } else {
            deviceId = SystemUtils.getDeviceIdentifier(context);
            FileUtil.makeFileExists(deviceFile);
            // If getDeviceIdentifier returned null, getBytes throws NullPointerException here;
            // getDeviceId catches it and returns null.
            FileUtil.savePicter(deviceFile, deviceId.getBytes());
        }
        return deviceId;
    }

    /**
     * 获取货车图片上传地址
     */
    public static String getUploadCarImageUrl(long orderId, long orderDtlId, int vehicleType, int fileId) {

        // Returns a relative path, for example (7, 8, 1, 2) gives "/file/wpeImgUpload/7/8/1/2";
        // the caller supplies the host.
        return "/file/wpeImgUpload/" + orderId + "/" + orderDtlId + "/" + vehicleType + "/" + fileId;
    }

    /**
     * 获取图片上传的URL
     *
     * @param accType API账户类型
     * @param userId 用户Id
     * @param fileId 文件Id
     * @return 图片上传的URL
     */
    public static String getUploadImageUrl(int accType, long userId, int fileId) {

        // Also a relative path: (1, 42, 3) gives "/business/register/upload/1/42/3".
        return "/business/register/upload/" + accType + "/" + userId + "/" + fileId;
    }

    /**
     * 获取应用版本号,使用默认值
     *
     * @param context 应用上下文
     * @return 应用版本号
     */
    public static int getVersionCode(Context context) {

        return getVersionCode(context, 0);
    }

    /**
     * 获取应用版本号,使用默认值
     *
     * @param context 应用上下文
     * @param defaultCode 默认版本号
     * @return 应用版本号
     */
    public static int getVersionCode(Context context, int defaultCode) {

        // The manifest flag USE_VERSION_DEFINE lets USER_VERSION_CODE override the package's real
        // versionCode.
        if (ManifestUtil.getBooleanMeta(context, "USE_VERSION_DEFINE", false)) {
            return ManifestUtil.getIntMeta(context, "USER_VERSION_CODE", defaultCode);
        } else {
            PackageManager packageManager = context.getPackageManager();

            try {
                PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

                return packInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();

                return defaultCode;
            }

        }
    }

    /**
     * 获取应用版本名,使用默认版本名
     *
     * @param context 应用上下文
     * @return 默认值泛化类型为String,默认值为"unknown"
     */
    public static String getVersionName(Context context) {

        return getVersionName(context, "unknown");
    }

    /**
     * 获取应用版本名
     *
     * @param context 应用上下文
     * @param defaultVersionName 默认版本名
     * @return 应用版本名
     */
    public static String getVersionName(Context context, String defaultVersionName) {
        // A null context falls back to the application holder's context, so this can be called
        // before any component context is at hand.
        if (context == null && FkhApplicationHolder.getFkhApplication() != null && FkhApplicationHolder.getFkhApplication().getContext() != null) {

            context = FkhApplicationHolder.getFkhApplication().getContext();
        }

        if (context == null) {

            return defaultVersionName;
        }

        // The same manifest override as in getVersionCode applies, using USER_VERSION_NAME.
        if (ManifestUtil.getBooleanMeta(context, "USE_VERSION_DEFINE", false)) {
            return ManifestUtil.getStringMeta(context, "USER_VERSION_NAME", defaultVersionName);
        } else {
            PackageManager packageManager = context.getPackageManager();

            try {
                PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

                return packInfo.versionName;

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return defaultVersionName;
            }
        }
    }

    public static int hashCode(Object... values) {

        if (null == values) {
            return 0;
        }

        // Uses the same 31-multiplier scheme as Arrays.hashCode: hashCode("a") is 31 + 97 = 128, a
        // single null argument gives 31, and a null array gives 0.
        int hash = 1;

        for (Object value : values) {
            hash = hash * 31 + (null == value ? 0 : value.hashCode());
        }

        return hash;

    }

    public static void installApk(Context context, File file) {
        try {
            // The arguments are checked here as well as in buildApkUrlToIntent, so an invalid call
            // never starts an Activity.
            if (null == context || null == file || !file.exists()) {
                LogUtil.e("参数错误!");
                return;
            }

            LogUtil.i(file.getAbsolutePath());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the context may be an Application rather than an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            buildApkUrlToIntent(context, file, intent);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, including no Activity able to handle the intent, is reported to the
            // user as a toast.
            ToastUtil.showMessage("安装失败" + e.toString());
        }
    }


    public static void scanStream(InputStream is, OnStreamScanListener listener) {
        if (null != listener) {
            try {
                // Callbacks run in a fixed order: onScanStart once, then onStreamScan per chunk,
                // then onScanEnd with the total. Any Exception, including IOExceptions thrown by
                // the callbacks themselves, goes to onExceptionOccuerd, and onFinish always runs
                // last.
                listener.onScanStart();
                // A single 10240-byte buffer is reused for every read, so a listener must copy or
                // consume the chunk before returning.
                byte[] buffer = new byte[1 * 10 * 1024];
                int readSize = 0;
                long totalReadBytes = 0;
                while (-1 != (readSize = is.read(buffer, 0, buffer.length))) {
                    totalReadBytes += readSize;
                    // readed is cumulative and includes the current chunk: a 25000-byte stream
                    // gives chunks of 10240, 10240 and 4520 with totals 10240, 20480 and 25000.
                    // The stream is not closed here.
                    listener.onStreamScan(buffer, 0, readSize, totalReadBytes);
                }
                listener.onScanEnd(totalReadBytes);
            } catch (Exception e) {
                listener.onExceptionOccuerd(e);
            } finally {
                listener.onFinish();
            }
        } else {
            // With no listener the stream is not read at all.
            System.err.println("没有设置流扫描监听");
        }
    }

    public static void sendMsg(String mobile, Context context)
    {
        // The smsto URI opens the messaging composer with the recipient filled in; nothing is sent
        // automatically.
        Uri smsToUri = Uri.parse("smsto:" + mobile);
        Intent localIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
        context.startActivity(localIntent);
    }

    public static void sleep(long sleeptime) {
        try {
            // An interrupt ends the sleep early and is only printed, so the thread's interrupt
            // status stays cleared.
            Thread.sleep(sleeptime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when any step of the write failed.
     */
    public static File writeStream(byte[] byt, File path, String fileName) {
        FileOutputStream fos = null;
        File file = null;
        try {
            // The directory and file are created through FileUtils before the write. The whole
            // array is written in one call, and the stream is closed in finally on both success
            // and failure.
            FileUtils.createSDDir(path);
            file = FileUtils.createSDFile(path, fileName);
            fos = new FileOutputStream(file);
            fos.write(byt);
            fos.flush();
        } catch (Throwable e) {
            Log.e("TEST", "write the inputstream to SD failed, e:" + e.getLocalizedMessage());
            file = null;
        } finally {
            close(fos);
        }
        return file;
    }


    /**
     * Callback contract for scanStream. The callbacks declared with IOException may throw it, and
     * scanStream routes the exception to onExceptionOccuerd before calling onFinish.
     */
    public static interface OnStreamScanListener {
        public void onScanStart() throws IOException;

        public void onStreamScan(byte[] buffer, int start, int readLen, long readed) throws IOException;

        public void onScanEnd(long totalLen) throws IOException;

        public void onExceptionOccuerd(Exception exception);

        public void onFinish();
    }

}
