/*
 * Callback base class with empty default methods, so a caller overrides only the dialog events it
 * needs.
 */
package com.belvaro.paylib.view;

public class SensitiveListener {
    public void onInputFinished(SensitiveDialog dialog, String input,int type) {
    }

    public void onReSendIdentifyCode(SensitiveDialog dialog) {
    }

    public void onCancel(SensitiveDialog dialog){

    }

    public void onConfigClicked(SensitiveDialog sensitiveDialog) {
    }
}
