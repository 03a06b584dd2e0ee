/*
 * Completes the quick-pay flow for trade orders. After the SMS code is entered,
 * reqCheckIdentifyCode builds a trade request with createTrade, posts it to paTradeCreate and
 * hands the response to balancePayResult. createTrade gathers the user id, amount, order type and
 * the password saved earlier in QuickPay. It also adds the SMS transaction id and card details
 * collected there.
 */
package com.belvaro.paylib.ui.pay.toolbox.impl.quickpay;

import android.content.Context;
import android.text.TextUtils;

import com.belvaro.common.network.HttpClient;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.paylib.constant.PaymentMethod;
import com.belvaro.paylib.entity.QuickPayBankEntity;
import com.belvaro.paylib.entity.request.TradeCreateReq;
import com.belvaro.paylib.entity.response.TradereateResp;
import com.belvaro.paylib.service.api.IPayService;
import com.belvaro.paylib.ui.pay.toolbox.PayOrder;

public abstract class TradeQuickPay extends QuickPay<TradereateResp> {

    public TradeQuickPay(Context context, PayOrder orderBean, QuickPayBankEntity quickPayBankEntity) {
        super(context, orderBean, quickPayBankEntity);
    }

    @Override
    public void reqCheckIdentifyCode() {
        // The request is built at call time, so it carries identifyCode and outerTxid as they
        // stand when the code is entered.
        HttpClient.sendRequest(this, HttpClient.createService(IPayService.class).paTradeCreate(createTrade()), balancePayResult);
    }

    public TradeCreateReq createTrade() {
        TradeCreateReq req = new TradeCreateReq();
        req.payUserId = String.valueOf(uid);
        req.orderAmount = NumberUtils.getTwoBitString(orderBean.amount);
        // The payment method is fixed to PINGAN_KHPAYMENT for every trade built here.
        req.paymentMethod = PaymentMethod.PINGAN_KHPAYMENT.getTypeCode();
        req.orderType = orderBean.orderType.getTypeCode();
        req.balancePwd = balancePwd;
        // Left unset when the SMS step has not stored a transaction id.
        if (!TextUtils.isEmpty(outerTxid)) {
            req.outerTxid = outerTxid;
        }
        // Card fields and the code are sent only with a card; without one the request has no
        // openId or verifyCode.
        if (quickPayBankEntity != null) {
            req.openId = quickPayBankEntity.getOpenId();
            req.verifyCode = identifyCode;
            req.issInsCode = quickPayBankEntity.getBankCode();
            req.payCardType = quickPayBankEntity.getBankType();
        }

        // The order id is sent as text in id.
        req.id = String.valueOf(orderBean.orderId);
        return req;
    }

}
