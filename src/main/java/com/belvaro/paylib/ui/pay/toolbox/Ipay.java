/*
 * Common contract for every payment flow: start a payment, or ask for the pay password.
 */
package com.belvaro.paylib.ui.pay.toolbox;

/**
 * 统一的支付接口
 */
public interface Ipay {

	/**
	 * 发起支付
	 *
	 */
	void pay();

	void reqCheckPayPass();
}
