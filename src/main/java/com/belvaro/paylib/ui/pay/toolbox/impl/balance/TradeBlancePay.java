/*
 * Balance payment that sends a trade-create request built from the order, user id, stored password
 * and optional SMS code. The response goes to the shared balancePayResult observer, which reports
 * the outcome to the listener and to onSucess.
 */
package com.belvaro.paylib.ui.pay.toolbox.impl.balance;

import android.content.Context;
import android.text.TextUtils;

import com.belvaro.common.network.HttpClient;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.paylib.constant.PaymentMethod;
import com.belvaro.paylib.entity.request.TradeCreateReq;
import com.belvaro.paylib.entity.response.TradereateResp;
import com.belvaro.paylib.service.api.IPayService;
import com.belvaro.paylib.ui.pay.toolbox.PayOrder;

/**
 * 入口： {@link PayFactory#pay(Context, PayOrder, QuickPayBankEntity, IResultListener)}
 **/
public abstract class TradeBlancePay extends BlancePay<TradereateResp> {

    public TradeBlancePay(Context context, PayOrder orderBean) {
        super(context, orderBean);
    }

    @Override
    public void onBalancePwd(String pwd) {
        // The request is rebuilt from the current fields, so the pwd argument itself is not read;
        // it relies on balancePwd being set first.
        TradeCreateReq req = createTrade();
        HttpClient.sendRequest(this, HttpClient.createService(IPayService.class).paTradeCreate(req), balancePayResult);
    }

    public TradeCreateReq createTrade() {
        TradeCreateReq req = new TradeCreateReq();
        req.payUserId = String.valueOf(uid);  //支付人
        // Two-decimal string form of amount, matching what the password dialog displays.
        req.orderAmount = NumberUtils.getTwoBitString(orderBean.amount); //订单金额
        req.paymentMethod = PaymentMethod.BALANCE.getTypeCode(); //支付方式：余额
        req.orderType = orderBean.orderType.getTypeCode(); //订单类型
        req.balancePwd = balancePwd; //支付密码
        // A null orderId becomes the text "null" here rather than failing.
        req.id = String.valueOf(orderBean.orderId); //订单id
        // The code is sent only when the SMS step was required and a non-empty code was entered.
        if (isNeedSmsCode && !TextUtils.isEmpty(mIdentifyCode)) // 需要短信验证码时带上验证码
            req.verifyCode = mIdentifyCode;
        return req;
    }
}
