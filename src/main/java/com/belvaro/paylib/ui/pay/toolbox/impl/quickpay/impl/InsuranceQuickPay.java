/*
 * Pays an insurance premium by quick pay, reusing TradeQuickPay's request flow. It changes only
 * the password-dialog prompt and the result screen. onSucess builds an ordered map of order
 * number, payee, payment type and formatted amount. It then opens the result through
 * PayUtils.jumpToPayResultActivity with the order's own type.
 */
package com.belvaro.paylib.ui.pay.toolbox.impl.quickpay.impl;

import android.app.Activity;
import android.content.Context;

import com.belvaro.common.network.ResultCode;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.paylib.entity.QuickPayBankEntity;
import com.belvaro.paylib.entity.response.TradereateResp;
import com.belvaro.paylib.ui.pay.toolbox.PayOrder;
import com.belvaro.paylib.ui.pay.toolbox.impl.quickpay.TradeQuickPay;
import com.belvaro.paylib.ui.payReasult.KeyValuePayResultActivity;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.paylib.view.PayPassDialog;

import java.util.LinkedHashMap;

public class InsuranceQuickPay extends TradeQuickPay {

	public InsuranceQuickPay(Context context, PayOrder orderInfo,QuickPayBankEntity quickPayBankEntity) {
		super(context, orderInfo,quickPayBankEntity);
	}

	@Override
	public PayPassDialog.Builder getPassDialogBuilder() {
		return super.getPassDialogBuilder().passMessage("支付保费");
	}

	@Override
	public void onSucess(TradereateResp resp) {
		// Success only when the response code equals PASS_OK; anything else is shown as a failure
		// with the server message.
		boolean sucess = ResultCode.PASS_OK.getId() == resp.getRescode();
		KeyValuePayResultActivity.Builder builder = new KeyValuePayResultActivity.Builder();
		
		// LinkedHashMap keeps insertion order, so the rows display in the order they are put.
		LinkedHashMap<String, String> parmas = new LinkedHashMap<>();
		parmas.put("订单编号", orderBean.orderNo);
		parmas.put("收款对象", orderBean.to);
		parmas.put("支付类型", "购买保险");
		parmas.put("支付金额", DataFormatUtil.RMB_Flex.format(orderBean.amount));
		
		builder.isSucess(sucess).payResultMsg(sucess ? "支付成功" : "支付失败").params(parmas);
		
		if (!sucess)
			builder.payResultSubMsg(resp.getMessage());
		// The cast requires the context to be an Activity; any other Context throws
		// ClassCastException here.
		PayUtils.jumpToPayResultActivity((Activity)context, orderBean.orderType, resp.transactionId,builder);
	}
}
