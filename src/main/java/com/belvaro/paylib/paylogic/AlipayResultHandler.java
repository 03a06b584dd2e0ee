/*
 * Takes the Alipay result message on the main thread and sorts it by status code into a success,
 * pending, cancel or failure callback. Messages with any other what are ignored. For a matching
 * message, onPayResult runs first with the parsed result, then exactly one status callback
 * follows.
 */
package com.belvaro.paylib.paylogic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.Map;

/**
 * 在主线程接收 PayUtils.pay 发回的支付宝结果, 按结果码分发:
 * 9000 支付成功; 8000/6004 结果待确认; 6001 用户取消; 其他为失败
 */
public abstract class AlipayResultHandler extends Handler {

    public AlipayResultHandler() {
        // The handler is bound to the main looper, so handleMessage runs on the UI thread whatever
        // thread sends the message.
        super(Looper.getMainLooper());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (msg.what != PayUtils.SDK_PAY_FLAG) {
            return;
        }
        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
        onPayResult(payResult);
        String status = payResult.getResultStatus();
        if ("9000".equals(status)) {
            onPaySuccess();
        } else if ("8000".equals(status) || "6004".equals(status)) {
            onUpdatePayResult(true);
        } else if ("6001".equals(status)) {
            onPayCanceled();
        } else {
            // Failure shows the memo, or a default text when the memo is null or empty, and then
            // reports false.
            showMessage(TextUtils.isEmpty(payResult.getMemo()) ? "支付失败" : payResult.getMemo());
            onUpdatePayResult(false);
        }
    }

    public abstract void onPaySuccess();

    public abstract void onPayCanceled();

    public abstract void onPayResult(PayResult payResult);

    public abstract void showMessage(String msg);

    /**
     * true: 支付结果待确认; false: 支付失败
     */
    public abstract void onUpdatePayResult(boolean paySuccess);
}
