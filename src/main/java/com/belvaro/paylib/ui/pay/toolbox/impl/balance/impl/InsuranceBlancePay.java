/*
 * Pays an insurance premium from balance through the trade-based balance flow. createTrade adjusts
 * the parent's trade request for insurance orders, and the password dialog gets its own prompt.
 * onSucess turns the trade response into a key/value result page and opens it through PayUtils
 * under the order's own type.
 */
package com.belvaro.paylib.ui.pay.toolbox.impl.balance.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.belvaro.common.network.ResultCode;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.paylib.constant.OrderType;
import com.belvaro.paylib.entity.request.TradeCreateReq;
import com.belvaro.paylib.entity.response.TradereateResp;
import com.belvaro.paylib.ui.pay.toolbox.PayOrder;
import com.belvaro.paylib.ui.pay.toolbox.impl.balance.TradeBlancePay;
import com.belvaro.paylib.ui.payReasult.KeyValuePayResultActivity;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.paylib.view.PayPassDialog;

import java.util.LinkedHashMap;

/**
 * 购买保险时的余额支付
 */
public class InsuranceBlancePay extends TradeBlancePay {

    public InsuranceBlancePay(Context context, PayOrder orderBean) {
        super(context, orderBean);
    }

    @Override
    public TradeCreateReq createTrade() {
        // Starts from the parent's request so every common field is kept; only the id handling
        // changes.
        TradeCreateReq createReq = super.createTrade();
        // 订单号为 "null" 时，id 作为保险 id 提交
        if(orderBean.orderType == OrderType.PAY_INSURANCE && "null".equals(orderBean.orderNo)) {
            // The literal text "null" is compared, not a null reference. The value moves from id
            // to insuranceId and id is cleared, so the request carries only one of them.
            createReq.insuranceId = createReq.id;
            createReq.id = null;
        }
        return createReq;
    }

    @Override
    public PayPassDialog.Builder getPassDialogBuilder() {
        return super.getPassDialogBuilder().passMessage("支付保费");
    }

    @Override
    public void onSucess(TradereateResp response) {
        boolean isSuccess = ResultCode.PASS_OK.getId() == response.getRescode();

        KeyValuePayResultActivity.Builder builder = new KeyValuePayResultActivity.Builder();

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The order number here comes from the response, not from orderBean, unlike the other
        // balance pays.
        params.put("订单编号", response.orderNo);
        if (TextUtils.isEmpty(response.orderNo) && !response.isSuccess()) {
            // When the response has no order number and reports failure, no result page opens at
            // all; a failure that has an order number still shows the failure page.
            return;
        }
        params.put("收款对象", orderBean.to);
        params.put("支付类型", "购买保险");
        params.put("支付金额", DataFormatUtil.RMB_Flex.format(orderBean.amount));

        // Success means rescode equals PASS_OK; any other code gives the failure text.
        builder.isSucess(isSuccess).payResultMsg(isSuccess ? "支付成功" : "支付失败").params(params);

        if (!isSuccess) {
            builder.payResultSubMsg(response.getMessage());
        }

        // context must be an Activity for this cast; any other Context throws ClassCastException.
        PayUtils.jumpToPayResultActivity((Activity) context, orderBean.orderType, response.transactionId, builder);
    }
}
