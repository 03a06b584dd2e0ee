/*
 * Partial INetObserver with toast and loading-dialog behavior already filled in. Subclasses supply
 * only getContent, which showLoadingDialog uses as the dialog context.
 */
package com.belvaro.common.interfaces;

import android.app.Dialog;

import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.views.dialog.LoadingDialog;

public abstract class SimpleNetObserver implements INetObserver {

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
        return LoadingDialog.show(getContent());
    }

    @Override
    public void dismissLoadingDialog() {
        // Hides through LoadingDialog's static hide, not through the Dialog instance returned
        // earlier.
        LoadingDialog.hide();
    }

}
