/*
 * UI hooks that a network request uses: message and toast display, showing and dismissing a
 * loading dialog, and a context.
 */
package com.belvaro.common.interfaces;

import android.app.Dialog;
import android.content.Context;

/**
 *  网络请求的监听器定义。
 */

public interface INetObserver {
    void showApiMessage(String message);
    void showToast(String message);
    Dialog showLoadingDialog();
    void dismissLoadingDialog();
    Context getContent();
}
