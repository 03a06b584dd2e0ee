/*
 * Tops up the account balance from a quick-pay bank card. reqCheckIdentifyCode shows loading on
 * the password dialog, fills a RechargeReq from the order number, the card fields, the
 * verification code and outerTxid, and sends it to the recharge endpoint. onSucess clears the
 * loading state and then takes one of three paths: success dismisses the dialog and syncs the
 * balance; a verification-code error keeps the dialog open with the message; any other failure
 * opens the result screen.
 */
package com.belvaro.paylib.ui.pay.toolbox.impl.quickpay.impl;

import android.content.Context;

import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.ResultCode;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.paylib.constant.OrderType;
import com.belvaro.paylib.entity.QuickPayBankEntity;
import com.belvaro.paylib.entity.request.RechargeReq;
import com.belvaro.paylib.entity.response.SimpleTransactionResp;
import com.belvaro.paylib.service.api.RPingAnPayService;
import com.belvaro.paylib.ui.pay.toolbox.PayOrder;
import com.belvaro.paylib.ui.pay.toolbox.impl.quickpay.QuickPay;
import com.belvaro.paylib.ui.payReasult.KeyValuePayResultActivity;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.paylib.view.PayPassDialog;

import java.util.LinkedHashMap;

public class RechargePay extends QuickPay<SimpleTransactionResp> {

	public RechargePay(Context context, PayOrder orderInfo,QuickPayBankEntity quickPayBankEntity) {
		super(context, orderInfo,quickPayBankEntity);
		// Turned off so that this class decides when the dialog closes, in onCheckPasswordError
		// and onSucess.
		autoClosePayDialog = false;
	}
	
	@Override
	public PayPassDialog.Builder getPassDialogBuilder() {
		return super.getPassDialogBuilder().passMessage("余额充值");
	}
	
	@Override
	public void onCheckPasswordError(PayPassDialog dialog, String pass) {
		// A wrong password only closes the dialog; no retry is offered here.
		dialog.dismiss();
	}
	
	@Override
	public void reqCheckIdentifyCode() {
		payPassDialog.showLoading();
		RechargeReq req = new RechargeReq();
		req.orderNo = orderBean.orderNo;
		// quickPayBankEntity is dereferenced without a null check, so a card entity is required
		// for recharge.
		req.openId = quickPayBankEntity.getOpenId();
		req.issInsCode = quickPayBankEntity.getBankCode();
		req.payCardType = quickPayBankEntity.getBankType();
		req.verifyCode = identifyCode;
		req.outerTxid = outerTxid;
		HttpClient.sendRequest(null, HttpClient.createService(RPingAnPayService.class).recharge(req), balancePayResult);
	}

	@Override
	public void onSucess(SimpleTransactionResp resp) {
		boolean sucess = ResultCode.PASS_OK.getId() == resp.getRescode();
		KeyValuePayResultActivity.Builder builder = new KeyValuePayResultActivity.Builder();
		
		LinkedHashMap<String, String> parmas = new LinkedHashMap<>();
		parmas.put("订单编号", orderBean.orderNo);
		parmas.put("收款对象", orderBean.to);
		parmas.put("支付类型", "充值");
		parmas.put("支付金额", DataFormatUtil.RMB_Flex.format(orderBean.amount));
		
		// Hidden before branching so that every outcome clears the loading state.
		payPassDialog.hideLoading();
		if (sucess) {
			payPassDialog.dismiss();
			PayUtils.syncBlance(context);
		} else {
			String message = resp.getMessage();
			// A verification-code error is shown inside the still-open dialog, and the method
			// returns without opening a result screen, so the code can be re-entered.
			if (isIdentifyCodeEror(message)) {
				payPassDialog.setError(message);
				return;
			} else {
				builder.payResultSubMsg(message);
			}
		}
		
		// Uses operation-style wording instead of the payment wording of the other quick pays.
		builder.isSucess(sucess).payResultMsg(sucess ? "操作成功" : "操作失败").params(parmas);
		
		KeyValuePayResultActivity.start(context, OrderType.RECHARGE_ACCOUNT, resp.transactionId,builder);
	}
}
