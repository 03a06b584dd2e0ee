/*
 * Extends the pay contract with two quick-pay steps, requesting the SMS code and checking it.
 */
package com.belvaro.paylib.ui.pay.toolbox.impl.quickpay;

import com.belvaro.paylib.ui.pay.toolbox.Ipay;

public interface IQuickpay extends Ipay {
    /**
     * 请求发送短信
     */
    void sendSms();

    /**
     * 请求验证验证码的有效性
     */
    void reqCheckIdentifyCode();
}
