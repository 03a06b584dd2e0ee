/*
 * INetObserver backed by a fixed Context. Messages go to ToastUtil, and the loading dialog is
 * shown through LoadingDialog with that context and hidden through its static hide.
 */
package com.belvaro.common.interfaces;

import android.app.Dialog;
import android.content.Context;

import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.views.dialog.LoadingDialog;

public class NetObserverImpl implements INetObserver{

    /**
     * Context given at construction; it is used for the loading dialog and returned by getContent.
     */
    public Context context;

    public NetObserverImpl(Context context) {
        this.context = context;
    }

    @Override
    public void showApiMessage(String message) {
        ToastUtil.showApiMessage(message);
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showMessage(message);
    }

    @Override
    public Dialog showLoadingDialog() {
        return LoadingDialog.show(context);
    }

    @Override
    public void dismissLoadingDialog() {
        LoadingDialog.hide();
    }

    @Override
    public Context getContent() {
        return context;
    }
}
