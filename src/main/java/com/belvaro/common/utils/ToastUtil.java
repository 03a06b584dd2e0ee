/*
 * Shows toasts from any thread by posting the work to a main-looper Handler. Text toasts share one
 * stored Toast, and the previous one is cancelled first, so a new message replaces the old one
 * instead of queueing behind it. Resource-id toasts and showApiMessage create fresh toasts that
 * are not stored. The show* helpers are fixed-text shortcuts over showMessage.
 */
package com.belvaro.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.commonlib.R;
import com.belvaro.runtime.context.ContextEngine;

public class ToastUtil {
    /**
     * Written by showMessage only inside its main-thread Runnable, so the cancel-and-replace
     * sequence stays on one thread.
     */
    public static Toast toast;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 显示字符串资源对应的文本
     *
     * @param format 字符串资源 id
     */
    public static void showMessage(final int format) {
        showMessage(format, Toast.LENGTH_SHORT);
    }

    public static void showMessage(final int resId, final int duration) {
        synchronized (mainHandler) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Shown with the application context, so no Activity is needed.
                    Toast.makeText(FkhApplicationHolder.getFkhApplication().getContext(), resId, duration).show();
                }
            });
        }
    }

    public static void showMessage(String message) {
        // Text messages default to LENGTH_LONG, while the resource-id overload defaults to
        // LENGTH_SHORT.
        showMessage(message, Toast.LENGTH_LONG);
    }

    public static void showMessage(final CharSequence message, final int duration) {
        // Null or empty text is logged and dropped without any toast.
        if (TextUtils.isEmpty(message)) {
            LogUtil.d("[ToastUtil] response message is null");
            return;
        }
        synchronized (mainHandler) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getToast() != null) {
                        getToast().cancel();
                    }

                    setToast(Toast.makeText(FkhApplicationHolder.getFkhApplication().getContext(), message, duration));
                    getToast().setText(message);
                    getToast().show();

                }
            });
        }
    }

    public static void showApiMessage(CharSequence message) {
        // Unlike showMessage, empty text still shows a toast, with blank text.
        if (TextUtils.isEmpty(message)) {
            LogUtil.d("[ToastUtil] response message is null");
            message = "";
        }
        final CharSequence text = message;
        synchronized (mainHandler) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    // 将布局实例化为视图
                    Toast toast = new Toast(ContextEngine.mApplication);
                    View view = LayoutInflater.from(ContextEngine.mApplication).inflate(
                            R.layout.view_network_response_message, null);
                    ((TextView) view.findViewById(R.id.toast_text)).setText(text);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setView(view);
                    toast.show();

                
                }
            });
        }

    }

    public static void showNetErrorToast() {
        // Only this shortcut passes LENGTH_SHORT; the others go through showMessage(String) and so
        // show for LENGTH_LONG.
        showMessage("网络异常，请检查您的网络", Toast.LENGTH_SHORT);
    }

    public static void showDataEmpt() {
        showMessage("获取数据失败，请重新进入该界面");
    }

    public static void showServerDataError() {
        showMessage("服务器返回数据异常");
    }

    public static void showServerDataEmpt() {
        showMessage("服务器返回数据为空！");
    }

    public static void showUploadImageFail() {
        showMessage("上传图片失败，请重新上传");
    }

    public static Toast getToast() {
        return toast;
    }

    public static Toast setToast(Toast toast) {
        ToastUtil.toast = toast;
        return toast;
    }
}
