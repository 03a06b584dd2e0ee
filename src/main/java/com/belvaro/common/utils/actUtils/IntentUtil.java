/*
 * Static helpers for Android Intents that do three jobs: launch system activities (image crop,
 * gallery pick, URL view), read extras from a possibly null Intent with a fallback value, and
 * finish an Activity with a result. The launch helpers only build and start the Intent; the
 * caller's onActivityResult later receives the requestCode. getPickFilePath then turns that result
 * Intent into a file path and checks its extension against a list such as NORMAL_IMAGE_EXTENSION.
 * Gallery picks through reqPhotoAlbumSelect go through PermissionUtil's storage-permission request
 * first, and the picker starts from its callback. No state is kept between calls.
 */
package com.belvaro.common.utils.actUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.common.utils.RealPathUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.tools.permission.interfaces.IPermissionCallback;

import java.io.Serializable;
import java.util.Set;

@SuppressWarnings("unused")
public class IntentUtil {

    public static final String TAG = "IntentUtil";

    /** 常用的图片文件扩展 */
    public static final String[] NORMAL_IMAGE_EXTENSION = {".jpg", ".png", ".jpeg"};

    /**
     * 裁剪图片
     *
     * @param ctx
     * @param requestCode
     * @param takedPhotoUri
     * @param cropedPhotoUri
     */
    public static void crop(Activity ctx, int requestCode, Uri takedPhotoUri,
            Uri cropedPhotoUri) {
        // 启动图像裁剪  
        Intent intent = new Intent("com.android.camera.action.CROP");

        // The source image goes in as the Intent data with a wildcard image type, so the crop
        // activity reads it from takedPhotoUri.
        intent.setDataAndType(takedPhotoUri, "image/*");

        intent.putExtra("crop", "true");

        // The read and write grants let the crop activity open the source URI and write to
        // cropedPhotoUri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        intent.putExtra("aspectX", 1);// 这两项为裁剪框的比例.  

        intent.putExtra("aspectY", 1); // x:y=1:1  

        // outputX and outputY request a 200x200 pixel result, which matches the 1:1 aspect set
        // above.
        intent.putExtra("outputX", 200);  //图片输出大小  

        intent.putExtra("outputY", 200);

        intent.putExtra("outputFormat", "JPEG");

        intent.putExtra("noFaceDetection", true);

        // return-data asks for the cropped bitmap inside the result Intent, while output also
        // names cropedPhotoUri as a destination; which of the two is honoured is up to the crop
        // activity.
        intent.putExtra("return-data", true);

        intent.putExtra("output", cropedPhotoUri);

        // This is the same key as above, and the extras keep the last value put; the enum's
        // toString is its name, JPEG.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        // The result arrives in ctx.onActivityResult with this requestCode.
        ctx.startActivityForResult(intent, requestCode);
    }

    /**
     * 获取一个非空的bundle对象
     *
     * @param intent
     */
    public static Bundle getAttachBundle(Intent intent) {
        // A null intent and an intent without extras both fall back to a fresh empty Bundle, so
        // callers can read from the result without null checks; writes to that fallback bundle
        // never reach any intent.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                return extras;
            }
        }
        return new Bundle();
    }

    public static boolean getBoolean(Intent intent, String key, boolean defaultValue) {
        // hasExtra is checked first, so a null intent and a missing key both give defaultValue.
        if (intent != null && intent.hasExtra(key)) {
            return intent.getBooleanExtra(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 获取图片文件
     *
     * @param context
     * @param data
     * @return
     */
    public static String getPickFilePath(Context context, Intent data, String[] fileExtensions) {
        // Expects the Intent from a picker result. A null Intent or one without a data URI shows a
        // toast and returns an empty string, the same value used for a rejected extension.
        if (data == null || data.getData() == null) {
            ToastUtil.showMessage("选择图片文件出错");
            return "";
        }
        Uri selectPicUri = data.getData();
        String imagePath = RealPathUtils.getPathFixFilePath(context, selectPicUri);
        LogUtil.i(TAG, "imagePath = " + imagePath);
        // When RealPathUtils cannot resolve the URI to a path, a toast is shown and the method
        // falls through to return that null, not the empty string.
        if (imagePath == null) {
            ToastUtil.showMessage("选择文件不正确");
        } else {
            //过滤文件
            if (fileExtensions != null && fileExtensions.length > 0) {
                //默认格式不正确,校验是否属于指定文件
                boolean isRightFile = false;
                // Matching is a case-sensitive suffix test. With NORMAL_IMAGE_EXTENSION, a path
                // ending in .jpeg passes while one ending in .JPG does not. A null or empty
                // extension list skips filtering entirely.
                for (String extension : fileExtensions) {
                    if (imagePath.endsWith(extension)) {
                        //如果格式相同就跳出
                        isRightFile = true;
                        break;
                    }
                }
                if (!isRightFile) {
                    //后缀不匹配
                    int len = fileExtensions.length;
                    String fileFormat = "";
                    // Builds the text for the toast by appending each extension followed by a
                    // pipe, then drops the trailing pipe; for example {".jpg", ".png"} becomes
                    // ".jpg|.png".
                    for (int i = 0; i < len; i++) {
                        fileFormat += fileExtensions[i];
                        fileFormat += "|";
                    }
                    if (fileFormat.contains("|")) {
                        fileFormat = fileFormat.substring(0, fileFormat.length() - 1);
                    }
                    ToastUtil.showMessage(String.format("格式不正确!需要(%s)类型的文件", fileFormat));
                    return "";
                }
            }
        }
        return imagePath;
    }

    public static int getInt(Intent intent, String key, int defaultValue) {
        if (intent != null && intent.hasExtra(key)) {
            return intent.getIntExtra(key, defaultValue);
        }
        return defaultValue;
    }

    public static Serializable getSerializable(Intent intent, String key) {
        if (intent != null) {
            return intent.getSerializableExtra(key);
        }
        return null;
    }

    /**
     * Returns null both for a null intent and for a missing key.
     */
    public static String getString(Intent intent, String key) {
        if (intent != null) {
            return intent.getStringExtra(key);
        }
        return null;
    }

    public static String getString(Intent intent, String key, String defaultValue) {
        if (intent != null) {
            String temp = intent.getStringExtra(key);
            // An empty string and a missing key both give defaultValue.
            return TextUtils.isEmpty(temp) ? defaultValue : temp;
        }
        return null;
    }

    /**
     * 将某个Intent的某个参数复制到一个Bundle中,其中指定的参数一定是boolean类型的 <br>
     * <br>
     * 当从 Intent 中没有读到数据时,此时放置到 Bundle中的值全部为true
     *
     * @param old         旧式包含数据的Intent
     * @param now         人人在等待数据对象的Bundle
     * @param attribution 从Intent读取的属性名字
     */
    public static void moveAttributeBoolean(Intent old, Bundle now, String attribution) {
        // Any null argument or an empty attribute name makes the call a no-op, and now is left
        // unchanged.
        if (old != null && now != null && !TextUtils.isEmpty(attribution)) {
            // 默认值,当取不到值时,全部放置true
            boolean isDefaultValue = true;
            // getBooleanExtra yields true when the key is absent, so once the guard passes the
            // bundle always receives the key; for example, an intent without the attribute leaves
            // now holding attribution=true.
            boolean checkEndvalue = old.getBooleanExtra(attribution, isDefaultValue);
            now.putBoolean(attribution, checkEndvalue);
        }
    }

    /**
     * 将某个Intent的某个参数复制到一个Bundle中,其中指定的参数一定是boolean类型的
     *
     * @param old          旧式包含数据的Intent
     * @param now          人人在等待数据对象的Bundle
     * @param attribution  从Intent读取的属性名字
     * @param defaultValue 默认的值,当获取不到值时放置的值
     */
    public static void moveAttributeBoolean(Intent old, Bundle now, String attribution, boolean defaultValue) {
        if (old != null && now != null && !TextUtils.isEmpty(attribution)) {
            boolean checkEndvalue = old.getBooleanExtra(attribution, defaultValue);
            now.putBoolean(attribution, checkEndvalue);
        }
    }

    /**
     * 打系统相册
     *
     * @param ctx
     * @param requestCode
     */
    public static void openSystemAlbum(Activity ctx, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Pointing ACTION_PICK at the external images collection limits the picker to media-store
        // images. The chosen item's URI comes back as the result Intent's data, which
        // getPickFilePath can read.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ctx.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开URL
     *
     * @param url
     */
    public static void openUrl(Context ctx, String url) {
        if (ctx == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showMessage("url 地址为空!");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets ctx be a non-Activity Context. A null ctx returns silently and an empty
        // url shows a toast; if no app can view the URI, startActivity throws
        // ActivityNotFoundException to the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * 打开URL
     *
     * @param url
     */
    public static void openUrlForResult(Activity ctx, int requestCode, String url) {
        if (ctx == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showMessage("url 地址为空!");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Unlike openUrl, no NEW_TASK flag is added; the result is reported to
        // ctx.onActivityResult with requestCode.
        ctx.startActivityForResult(intent, requestCode);
    }

    /**
     * 申请申请权限
     *
     * @param activity
     */
    public static void reqPhotoAlbumSelect(final Activity activity, final int requestCode) {
        // The picker is started from inside the permission callback, so it opens only after
        // applyFileStorePermission reports back.
        PermissionUtil.applyFileStorePermission(activity, new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean allGranted, Set<String> deniedPermissions) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");//选择图片
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.startActivityForResult(intent, requestCode);
            }
        });
    }

    public static void reqPhotoAlbumSelect(final Fragment ctx, final int requestCode) {
        // The permission request uses the fragment's Context, but the picker is launched through
        // the fragment itself, so the result is delivered to the fragment's onActivityResult.
        PermissionUtil.applyFileStorePermission(ctx.getContext(), new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean allGranted, Set<String> deniedPermissions) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");//选择图片
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                ctx.startActivityForResult(intent, requestCode);
            }
        });
    }

    /**
     * 关闭当前Activity,并带回数据到上一个Activity
     *
     * @param me     将要关闭的Activity
     * @param result 为 true 时才设置 RESULT_OK 并关闭
     * @param next   带回数据的Intent
     */
    public static void returnWithResultWhenMatch(Activity me, boolean result, Intent next) {
        // When result is false or me is null, nothing happens: the Activity stays open and no
        // result is set.
        if (me != null && result) {
            me.setResult(Activity.RESULT_OK, next);
            me.finish();
        }
    }

    /**
     * 当状态为 RESULT_OK 时关闭当前Activity,并带回数据到上一个Activity
     *
     * @param me     将要关闭的Activity
     * @param result 返回是的状态,正常状态是 RESULT_OK 的状态
     * @param next   带回数据的Intent
     */
    public static void returnWithResultWhenMatchOk(Activity me, int result, Intent next) {
        // Only RESULT_OK (-1) finishes the Activity; for example RESULT_CANCELED (0) gives false
        // and leaves it open.
        returnWithResultWhenMatch(me, result == Activity.RESULT_OK, next);
    }
}
