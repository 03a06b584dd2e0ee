/*
 * Callbacks the payment dialog sends for cancel, password entry, code entry and resend.
 */
package com.belvaro.paylib.view;

public interface PayPassDialogListener {
	void onCancle(PayPassDialog d) ;
	void onPass(PayPassDialog d, String pass) ;
	void onIdentifyCode(PayPassDialog d, String identifyCode) ;
	void onReSendIdentifyCode(PayPassDialog d);
}
