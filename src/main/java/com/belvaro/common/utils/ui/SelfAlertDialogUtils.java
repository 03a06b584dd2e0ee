/*
 * Builds an AlertDialog whose content is a newly inflated layout and returns it without showing
 * it.
 */
package com.belvaro.common.utils.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class SelfAlertDialogUtils {
    public interface OnLayoutInflatedListener{
        /**
         * 系统Dialog创建完成
         */
        void onInflated(AlertDialog alertDialog, View layout);
    }

    /**
     * 自定义系统对话框
     * @param layoutResource 自定义布局
     * @param cancelable 能否取消
     * @param onCreatedListener 系统Dialog创建完成监听
     */
    public static AlertDialog createFromLayout(Context context, int layoutResource, boolean cancelable, OnLayoutInflatedListener onCreatedListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View layout = View.inflate(context, layoutResource, null);
        builder.setView(layout);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(cancelable);
        // The callback receives the dialog and its inflated root before the caller can show it, so
        // views can be bound first.
        if(onCreatedListener != null){
            onCreatedListener.onInflated(alertDialog, layout);
        }
        return alertDialog;
    }
}
