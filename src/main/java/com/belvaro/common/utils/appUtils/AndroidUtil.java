/*
 * Static Android helpers for the running device and app: screen wake locks and brightness, APK
 * installation through a file URI, clipboard access, running-task checks, network state,
 * broadcasts, and launching activities or views. The Context-taking clipboard methods look up the
 * ClipboardManager and delegate to the ClipboardManager overloads at the end, which hold the null
 * checks and exception handling. installApk builds a VIEW Intent and hands it to
 * buildApkUrlToIntent, which chooses a FileProvider content URI or a plain file URI by SDK level.
 * Wake-lock use goes getWakeLock, then acquireWakeLock and releaseWakeLock on the same object. The
 * only shared state is FILE_PROVIDER_SUFFIX.
 */
package com.belvaro.common.utils.appUtils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.tools.logger.Logger;

import java.io.File;
import java.util.List;

@SuppressWarnings("unused")
public class AndroidUtil {
    /**
     * Appended to the package name to form the FileProvider authority in buildApkUrlToIntent;
     * getUriForFile needs that authority to name a configured provider. The field is public and
     * non-final, so changing it alters every later install.
     */
    public static String FILE_PROVIDER_SUFFIX = ".fileprovider";

    /**
     * 获取保持屏幕不变亮的锁,在 activity 的 onResume 方法中使用
     *
     * @param wakeLock
     */
    public static void acquireWakeLock(PowerManager.WakeLock wakeLock) {
        if (wakeLock != null) {
            // WakeLocks are reference-counted by default, so each acquire needs a matching
            // releaseWakeLock call.
            wakeLock.acquire();
        }
    }

    /**
     * 提供一个安装apk的模板
     *
     * @param ctx    当前的最顶端的Activity
     * @param file   将要进行更新的apk
     * @param intent 将要添加数据源的Intent
     */
    public static void buildApkUrlToIntent(Context ctx, File file, Intent intent) {
        // Invalid input is only logged, and intent is left untouched.
        if (ctx == null || file == null || intent == null || !file.exists()) {
            LogUtil.e("参数错误!");
        } else {
            // From Android 7.0 (API 24) onward, file URIs cannot be passed to other apps, so a
            // FileProvider content URI is used with a read grant; for example, package com.example
            // gives the authority com.example.fileprovider.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果 SDK 版本 >= 7.0
                LogUtil.i("android 7.0或以上");
                Uri contentUri = FileProvider.getUriForFile(ctx,
                        AndroidUtil.getApplicationId(ctx) + FILE_PROVIDER_SUFFIX,
                        file);
                LogUtil.i(contentUri.toString());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                LogUtil.i("android 7.0以下");
                // Older versions pass a file URI, so the installer reads the file directly; chmod
                // 644 first makes it readable by others.
                changePermission(file, "644");
                Uri contentUri = Uri.fromFile(file);
                LogUtil.i(contentUri.toString());
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            }
        }
    }

    /**
     * 修改文件的权限
     *
     * @param uri mode
     */
    public static void changePermission(File uri, String mode) {
        // chmod runs as a separate process that is started but not waited on, so the mode may not
        // be applied yet when the method returns; any failure is swallowed.
        try {
            String[] command = {"chmod", mode, uri.toString()};
            // 注意这个命令的次序：chmod rwxrwxrwx filepath
            ProcessBuilder process = new ProcessBuilder(command);
            process.start();
        } catch (Throwable e) {
        }
    }

    /**
     * Delegates to the ClipboardManager overload, which returns the first clip item's text, or an
     * empty string when there is no clip.
     */
    public static CharSequence clipboardContent(Context ctx) {
        return clipboardContent(getClipboardManager(ctx));
    }

    /**
     * 复制数据到剪贴板
     *
     * @param content 复制的字符
     */
    public static void clipboardCopy(Context ctx, String content) {
        clipboardCopy(getClipboardManager(ctx), content);
    }

    /**
     * 获取应用信息
     *
     * @param context
     * @param apppkgname
     * @return
     */
    public static int getAppState(Context context, String apppkgname) {
        // Only the 10 most recent tasks are listed, and index 0 is the foreground task. The result
        // is 1 when apppkgname owns that task, 2 when it tops any other listed task, and 3
        // otherwise or for an empty list.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(10);

        // 判断程序是否在栈顶
        if (list.isEmpty()) {
            return 3;
        }
        if (list.get(0).topActivity.getPackageName().equals(apppkgname)) {
            return 1;// 前台运行
        } else {
            // 判断程序是否在栈里
            for (ActivityManager.RunningTaskInfo info : list) {
                if (info.topActivity.getPackageName().equals(apppkgname)) {
                    return 2;// 后台运行
                }
            }
            return 3;// 未运行
        }
    }

    /**
     * 获取当前应用程序的包名
     *
     * @param pContext 上下文对象
     * @return 返回包名
     */
    public static String getApplicationId(Context pContext) {
        if (pContext == null) {
            return "";
        }
        Context context = pContext.getApplicationContext();
        return context.getPackageName();
    }

    /**
     * context must be non-null here; the ClipboardManager overloads handle a null manager.
     */
    public static ClipboardManager getClipboardManager(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * 获取当前应用程序的分辨率信息
     */
    public static DisplayMetrics getDisplayMetrics(Context pContext) {
        // Returns the application's metrics, or null for a null context or when reading resources
        // throws; the screen size getters turn that null into 0.
        if (pContext != null) {
            try {
                Context context = pContext.getApplicationContext();
                return context.getResources().getDisplayMetrics();
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
        return null;
    }

    /**
     * 获取屏幕的亮度,在 onResume 中使用
     *
     * @return 返回0~1之间的亮度
     */
    public static float getLightValue(Activity me) {
        if (me != null) {
            Window window = me.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                if (layoutParams != null) {
                    // screenBrightness is returned as stored: a 0 to 1 fraction when set, while a
                    // window that never overrides brightness holds BRIGHTNESS_OVERRIDE_NONE, a
                    // negative value, rather than 0.
                    return layoutParams.screenBrightness;
                }
            }
        }
        return 0;
    }

    /**
     * 获取当前应用程序的分辨率高
     *
     * @param pContext 上下文对象
     * @return 返回高分辨率
     */
    public static int getScreenHeightPixels(Context pContext) {
        // Height in pixels from the application's display metrics, or 0 when getDisplayMetrics
        // returns null.
        if (getDisplayMetrics(pContext) != null) {
            return getDisplayMetrics(pContext).heightPixels;
        }
        return 0;
    }

    /**
     * 获取当前应用程序的分辨率宽
     *
     * @param pContext 上下文对象
     * @return 返回分辨的 宽
     */
    public static int getScreenWidthPixels(Context pContext) {
        if (getDisplayMetrics(pContext) != null) {
            return getDisplayMetrics(pContext).widthPixels;
        }
        return 0;
    }

    /**
     * 创建一个控制屏幕不变亮的对象
     *
     * @param me 当前最的Activity
     * @return 返回一个对象, 失败返回null
     */
    public static PowerManager.WakeLock getWakeLock(Activity me) {
        if (me != null) {
            PowerManager pm = (PowerManager) me.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                // FULL_WAKE_LOCK keeps the screen at full brightness. The lock is created unheld
                // with the tag WakeLock, so acquireWakeLock must be called next.
                return pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
            }
        } else {
            return null;
        }
        return null;
    }

    public static void installApk(Context context, File file) {
        try {
            // 执行安装逻辑
            if (null == context || null == file || !file.exists()) {
                LogUtil.e("参数错误!");
                return;
            }
            LogUtil.i(file.getAbsolutePath());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets context be a non-Activity Context. Any exception from URI building or
            // launching, such as no activity to handle the Intent, is shown as a toast.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            buildApkUrlToIntent(context, file, intent);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showMessage("安装失败" + e.toString());
        }
    }

    /**
     * 检查网络
     *
     * @return boolean: 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns true only when an active network exists and reports both isConnected and the
        // CONNECTED state; a missing manager or no active network gives false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查自己应用是否在栈顶
     *
     * @return boolean: 判断当前自己应用是否是栈顶  如果是返回true
     */
    public static boolean isSelfAppInTop(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return false;
            }
            // Only the top task matters, so the package of index 0's top activity is compared with
            // this app's package; any exception yields false.
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(2);
            if (list.isEmpty()) {
                return false;
            } else {
                return list.get(0).topActivity.getPackageName().equals(context.getPackageName());

            }
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 设置屏幕常量,这个方法并不是会去除锁屏,只是保证屏幕不会变暗了而已
     */
    public static void keepScreenOn(Activity me) {
        if (me != null) {
            Window window = me.getWindow();
            if (window != null) {
                // FLAG_KEEP_SCREEN_ON holds the screen on only while this window is visible, and
                // unlike the wake-lock helpers there is no lock to release.
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    /**
     * 可以注册一个广播
     *
     * @param me              缓存当前的页面引用
     * @param broadcast       待注册的广播
     * @param broadcastFilter 广播过滤器
     */
    public static void registerReceiver(Activity me, BroadcastReceiver broadcast, IntentFilter broadcastFilter) {
        if (me != null && broadcast != null && broadcastFilter != null) {
            // The receiver stays registered until unregisterReceiver is called with the same
            // Activity; both helpers skip silently on null arguments.
            me.registerReceiver(broadcast, broadcastFilter);
        }
    }

    /**
     * 释放屏幕不变亮的锁
     */
    public static void releaseWakeLock(PowerManager.WakeLock wakeLock) {
        if (wakeLock != null) {
            // For a reference-counted lock, release throws when the lock is not held, so each call
            // should follow a matching acquireWakeLock.
            wakeLock.release();
        }
    }

    public static void removeClipChangedListener(Context ctx,
            ClipboardManager.OnPrimaryClipChangedListener listener) {
        removeClipChangedListener(getClipboardManager(ctx), listener);
    }

    /**
     * 发送一个没有参数的广播
     *
     * @param ctx    当前最的Activity
     * @param action 信息过滤器
     */
    public static void sendBroadcast(Context ctx, String action) {
        if (ctx != null && !TextUtils.isEmpty(action)) {
            // The Intent carries only the action, with no extras and no target package.
            ctx.sendBroadcast(new Intent(action));
        }
    }

    public static void sendMsg(String phoneNumber, Context context) {
        // The smsto: URI opens an SMS composer addressed to phoneNumber. No NEW_TASK flag is
        // added, so context should be an Activity.
        Uri smsToUri = Uri.parse("smsto:" + phoneNumber);
        Intent mIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
        context.startActivity(mIntent);

    }

    public static void setClipChangedListener(Context ctx,
            ClipboardManager.OnPrimaryClipChangedListener listener) {
        setClipChangedListener(getClipboardManager(ctx), listener);
    }

    /**
     * 设置屏幕的亮度,在 onResume 中使用
     *
     * @param alpha 设定的亮度范围: 0~255
     */
    public static void setLightValue(Activity me, float alpha) {
        if (null == me) {
            return;
        }

        Window window = me.getWindow();
        if (null == window) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (null == layoutParams) {
            return;
        }
        // Scales the 0 to 255 input into the window's 0 to 1 range; for example 255 gives 1.0 and
        // 128 gives about 0.502. setAttributes is needed for the change to take effect.
        layoutParams.screenBrightness = alpha * (1.0f / 255.0f);
        window.setAttributes(layoutParams);
    }

    public static void showHtml(Context context, String url) {
        try {
            // Any exception, such as no app to view the URI, is reported with a toast; no NEW_TASK
            // flag is added.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showMessage("地址错误打开失败");
        }
    }

    /**
     * 直接启动一个Activity
     *
     * @param ctx    当前最的Activity
     * @param cls    将要打开的Activity的class对象
     * @param bundle 携带参数
     */
    public static void startNewActivity(Context ctx, Class<? extends Activity> cls, Bundle bundle) {
        if (ctx != null && cls != null) {
            // NEW_TASK lets a non-Activity Context start the Activity; bundle extras are copied in
            // only when bundle is non-null.
            Intent intent = new Intent(ctx, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (null != bundle) {
                intent.putExtras(bundle);
            }
            ctx.startActivity(intent);
        } else {
            LogUtil.e("startNewActivity 参数错误");
        }

    }

    public static void unregisterReceiver(Activity me, BroadcastReceiver broadcast) {
        if (me != null && broadcast != null) {
            // The framework throws IllegalArgumentException if broadcast was never registered on
            // me, so calls should pair with registerReceiver.
            me.unregisterReceiver(broadcast);
        }
    }

    public static CharSequence clipboardContent(ClipboardManager clipboard) {
        if (clipboard != null) {
            // Only the first item's text is read. getText can be null for a non-text clip and is
            // then returned as is, while no clip or an exception gives an empty string.
            ClipData primaryClip = clipboard.getPrimaryClip();
            try {
                if (primaryClip != null && primaryClip.getItemCount() > 0) {
                    ClipData.Item clipItem = primaryClip.getItemAt(0);
                    return clipItem.getText();
                }
            } catch (Throwable e) {
                Logger.postLog("common", "获取剪贴板异常");
            }
        }
        return "";
    }

    public static void clipboardCopy(ClipboardManager clipboard, String content) {
        try {
            if (clipboard != null) {
                // The label is null; content becomes the single plain-text item of a new primary
                // clip, which replaces the old one.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, content));
            }
        } catch (Throwable e) {
            Logger.postLog("common", "获取剪贴板异常");
        }
    }

    public static void removeClipChangedListener(ClipboardManager clipboard,
            ClipboardManager.OnPrimaryClipChangedListener listener) {
        if (clipboard != null) {
            // Removal must use the same listener instance that setClipChangedListener added; a
            // null manager makes the call a no-op.
            clipboard.removePrimaryClipChangedListener(listener);
        }
    }

    public static void setClipChangedListener(ClipboardManager clipboard,
            ClipboardManager.OnPrimaryClipChangedListener listener) {
        if (clipboard != null) {
            // Each add registers the listener with the manager until it is removed with the same
            // instance.
            clipboard.addPrimaryClipChangedListener(listener);
        }
    }
}
