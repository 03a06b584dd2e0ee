/*
 * Shows Toast messages from any thread by posting work to a Handler on the main Looper, so each
 * Toast is created and shown on the UI thread. One static Toast is kept, and each new message
 * cancels it before making a replacement with ContextEngine.mApplication. Text messages default to
 * LENGTH_LONG and resource-ID messages to LENGTH_SHORT; empty or null text is logged and dropped.
 */
package com.belvaro.runtime.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.belvaro.runtime.context.ContextEngine;
import com.belvaro.runtime.logger.LogEngine;

/**
 * Toast封装
 **/
public class ToastUtils {

    /**
     * Bound to the main Looper when the class loads, so posting works from whatever thread calls
     * showMessage.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());


    // 当前显示的Toast，新消息显示前会先取消它
    public static Toast toast;

    public static Toast getToast(){
        return toast;
    }

    public static void showMessage(String message){
        showMessage(message, Toast.LENGTH_LONG);
    }

    public static void toastNetError() {
        ToastUtils.showMessage("网络异常，请检查您的网络");
    }

    public static void toastServerDataEmpty(){
        ToastUtils.showMessage("服务器返回数据为空！");
    }

    public static void toastServerDataError(){
        ToastUtils.showMessage("服务器返回数据异常");
    }

    public static Toast setToast(Toast toast) {
        ToastUtils.toast = toast;
        return ToastUtils.toast;
    }

    public static void showMessage(int strResID) {
        showMessage(strResID, Toast.LENGTH_SHORT);
    }

    public static void showMessage(final CharSequence message, final int duration) {
        // TextUtils.isEmpty covers both null and zero-length text; the resource-ID variants make
        // no such check.
        if (TextUtils.isEmpty(message)) {
            LogEngine.ddt("[ToastUtil] response message is null");
            return;
        }
        synchronized (handler) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread; cancelling here hides the previous message at once,
                    // so Toasts do not queue up behind each other.
                    if (getToast() != null) {
                        getToast().cancel();
                    }
                    // ContextEngine.mApplication is read when the posted task runs, not when
                    // showMessage was called.
                    setToast(Toast.makeText(ContextEngine.mApplication, message, duration));
                    getToast().setText(message);
                    getToast().show();
                }
            });
        }
    }

    /**
     * 根据资源ID，显示对应的Toast消息
     *
     * @param strResId 资源ID
     * @param duration 显示时间长短参数
     */
    public static void showMessage(final int strResId, final int duration) {
        synchronized (handler) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getToast() != null) {
                        getToast().cancel();
                    }
                    // The ID is resolved against the application's resources, and an unknown ID
                    // makes makeText throw Resources.NotFoundException on the main thread.
                    setToast(Toast.makeText(ContextEngine.mApplication, strResId, duration));
                    getToast().setText(strResId);
                    getToast().show();
                }
            });
        }
    }
}
