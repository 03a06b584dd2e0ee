/*
 * Pays a freight charge with a quick-pay bank card. reqCheckIdentifyCode copies the entered
 * balance password, the verification code, outerTxid and the card fields onto the shared
 * freightEntity. It then sends confirmPayment with the current user id and tradeNo, and passes the
 * inherited balancePayResult callback as the response handler. onSucess turns a TradereateResp
 * into a key-value result screen. The password-dialog builder only changes the prompt text.
 */
package com.belvaro.paylib.ui.pay.toolbox.impl.quickpay.impl;

import android.content.Context;
import android.text.TextUtils;

import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResultCode;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.pay.domain.PayFreightEntity;
import com.belvaro.paylib.constant.OrderType;
import com.belvaro.paylib.entity.QuickPayBankEntity;
import com.belvaro.paylib.entity.response.TradereateResp;
import com.belvaro.paylib.paylogic.PayContextHolder;
import com.belvaro.paylib.service.api.IPayService;
import com.belvaro.paylib.ui.pay.toolbox.PayOrder;
import com.belvaro.paylib.ui.pay.toolbox.impl.quickpay.QuickPay;
import com.belvaro.paylib.ui.payReasult.KeyValuePayResultActivity;
import com.belvaro.paylib.view.PayPassDialog;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

public class FreightAmountQuickPay extends QuickPay<TradereateResp> {

	/**
	 * Public and mutated in place by reqCheckIdentifyCode, so values set on one attempt stay on
	 * the entity for the next one.
	 */
	public PayFreightEntity freightEntity; 
	/**
	 * Sent to confirmPayment together with the user id to identify the trade being confirmed.
	 */
	public String tradeNo;
	
	public FreightAmountQuickPay(Context context, PayOrder orderInfo,QuickPayBankEntity quickPayBankEntity,PayFreightEntity freightEntity,String tradeNo) {
		super(context, orderInfo,quickPayBankEntity);
		this.freightEntity = freightEntity;
		this.tradeNo = tradeNo;
	}

	@Override
	public PayPassDialog.Builder getPassDialogBuilder() {
		return super.getPassDialogBuilder().passMessage("支付运费");
	}
	
	@Override
	public void reqCheckIdentifyCode() {
		freightEntity.setBalancePwd(balancePwd);
		// An empty outerTxid is not copied, so any value already on the entity is kept.
		if (!TextUtils.isEmpty(outerTxid))
			freightEntity.setOuterTxid(outerTxid);
		// The card fields and verification code are set only when a bank entity exists; without
		// one the request carries the password plus whatever the entity already held.
		if (null != quickPayBankEntity) {
			freightEntity.setOpenId(quickPayBankEntity.getOpenId());
			freightEntity.setVerifyCode(identifyCode);
			freightEntity.setIssInsCode(quickPayBankEntity.getBankCode());
			freightEntity.setPayCardType(quickPayBankEntity.getBankType());
		}
		HttpClient.sendRequest(this, new HttpServicesHolder<IPayService, TradereateResp>() {
			@Override
			public Observable<TradereateResp> getHttpObservable(IPayService service) {
				// The observable is built when the client asks for it, reading tradeNo and
				// freightEntity at that moment.
				return service.confirmPayment(PayContextHolder.getUserId(),tradeNo, freightEntity);
			}
		}, balancePayResult);
	}

	@Override
	public void onSucess(TradereateResp resp) {
		// Only an exact PASS_OK code counts as success; any other code, including unknown ones,
		// shows the failure layout.
		boolean sucess = ResultCode.PASS_OK.getId() == resp.getRescode();
		KeyValuePayResultActivity.Builder builder = new KeyValuePayResultActivity.Builder();
		
		LinkedHashMap<String, String> parmas = new LinkedHashMap<>();
		parmas.put("订单编号", orderBean.orderNo);
		parmas.put("收款对象", orderBean.to);
		parmas.put("支付类型", "运费支付");
		parmas.put("支付金额", DataFormatUtil.RMB_Flex.format(orderBean.amount));
		
		builder.isSucess(sucess).payResultMsg(sucess ? "支付成功" : "支付失败").params(parmas);
		
		// The server message appears as a sub-line only on failure.
		if (!sucess)
			builder.payResultSubMsg(resp.getMessage());
		// Always opens the result screen with the fixed FREIGHT_PAY_AMOUNT type rather than
		// orderBean.orderType.
		KeyValuePayResultActivity.start(context, OrderType.FREIGHT_PAY_AMOUNT, resp.transactionId,builder);
	}
}
