/*
 * Handles balance payment of a deposit for a waybill order. It keeps the trade-based balance flow
 * as is and sets only the password prompt text. On response it builds a key/value result page from
 * the order's number, payee and formatted amount. It opens that page through PayUtils under the
 * order's own type, adding the server message when the code is not PASS_OK.
 */
package com.belvaro.paylib.ui.pay.toolbox.impl.balance.impl;

import android.app.Activity;
import android.content.Context;

import com.belvaro.common.network.ResultCode;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.paylib.entity.response.TradereateResp;
import com.belvaro.paylib.ui.pay.toolbox.PayOrder;
import com.belvaro.paylib.ui.pay.toolbox.impl.balance.TradeBlancePay;
import com.belvaro.paylib.ui.payReasult.KeyValuePayResultActivity;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.paylib.view.PayPassDialog;

import java.util.LinkedHashMap;

/**
 * 定金支付--》余额支付
 */
public class WaybillTradeBlancePay extends TradeBlancePay {
    public WaybillTradeBlancePay(Context context, PayOrder orderBean) {
        super(context, orderBean);
    }

    @Override
    public PayPassDialog.Builder getPassDialogBuilder() {
        return super.getPassDialogBuilder().passMessage("支付定金");
    }

    @Override
    public void onSucess(TradereateResp response) {
        // Only PASS_OK counts as success; every other code leads to the failure text.
        boolean isSuccess = ResultCode.PASS_OK.getId() == response.getRescode();

        KeyValuePayResultActivity.Builder builder = new KeyValuePayResultActivity.Builder();

        // Rows keep insertion order, and all their values come from orderBean rather than the
        // response.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("订单编号", orderBean.orderNo);
        params.put("收款对象", orderBean.to);
        params.put("支付类型", "定金支付");
        params.put("支付金额", DataFormatUtil.RMB_Flex.format(orderBean.amount));

        builder.isSucess(isSuccess).payResultMsg(isSuccess ? "支付成功" : "支付失败").params(params);

        if (!isSuccess) {
            // The subtitle is set only on failure, so a successful result shows the main message
            // alone.
            builder.payResultSubMsg(response.getMessage());
        }

        // The cast needs context to be an Activity, or it throws ClassCastException.
        PayUtils.jumpToPayResultActivity((Activity) context, orderBean.orderType, response.transactionId, builder);
    }
}
