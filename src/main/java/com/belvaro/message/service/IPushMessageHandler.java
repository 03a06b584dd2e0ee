/*
 * Provider contract, looked up through ARouter, that PushMsgIntentService uses to build
 * notification tickers, handle decoded transmission messages and react to command results.
 */
package com.belvaro.message.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.message.domain.PushTransmissionMsg;
import com.igexin.sdk.message.GTNotificationMessage;

public interface IPushMessageHandler extends IProvider {
    /**
     * Receives the message type and the title as default; the result becomes the ticker of the
     * transaction notification.
     */
    String getMsgTicker(int msgType, String defaultBody);

    void handleMessageContent(Context context, CommonBaseApplication commonBaseApplication, PushTransmissionMsg pushTransmissionMsg);

    void handleNotificationMessageArrived(Context context, GTNotificationMessage notificationMessage);

    void handleReceiveServerMessage(Context context);
}
