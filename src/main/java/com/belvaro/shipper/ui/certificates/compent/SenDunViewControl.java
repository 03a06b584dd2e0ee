/*
 * Shows or hides the rows of the sending-side weighing section according to the certificate.
 * showSendView first splits on whether it is a coal project, then on the operator type, and on
 * both paths finally makes the pound view read-only. Only the non-coal path ends in
 * resetNegWeight, which swaps the editable pound-difference row for a read-only one. The remaining
 * methods pass an edit flag to the pound view or read its allowed-difference values back.
 */
package com.belvaro.shipper.ui.certificates.compent;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.BusinessCertificate;
import com.belvaro.shipper.ui.certificates.poundview.PoundView;

public class SenDunViewControl  {

	@ViewInject(R.id.poundView)
	public PoundView poundView;

	@ViewInject(R.id.ll_send_all)
	public View sendAllLayout;
	@ViewInject(R.id.ll_send_car)
	public View sendCarLayout;
	@ViewInject(R.id.ll_neg_weight_edit)
	public View negWeightEditLayout;
	@ViewInject(R.id.ll_error_reason)
	public View errorReasonLayout;
	@ViewInject(R.id.ll_cargo_price_layout)
	public View cargoPriceLayout;
	@ViewInject(R.id.ll_transfer_price_layout)
	public View transferPriceLayout;
	@ViewInject(R.id.ll_neg_weight)
	public View negWeightLayout;
	@ViewInject(R.id.ll_total_price)
	public View totalPriceLayout;
	@ViewInject(R.id.poundViewLin)
	public View poundViewLayout;
	/**
	 * 装总重量净重
	 */
	@ViewInject(R.id.et_free_info_send_all_wight)
	public EditText sendAllWeightEdit;
	/**
	 * 装空车重量
	 */
	@ViewInject(R.id.et_free_info_send_car_weiht)
	public EditText sendCarWeightEdit;
	/**
	 * 装港口磅差
	 */
	@ViewInject(R.id.et_send_neg_weight)
	public EditText negWeightEdit;

	/**
	 * 装货单价
	 */
	@ViewInject(R.id.et_free_info_cargo_price)
	public EditText cargoPriceEdit;
	/**
	 * 运费单价
	 */
	@ViewInject(R.id.et_free_info_cargo_price)
	public EditText transferPriceEdit;
	/**
	 * 装赔付磅差
	 */
	@ViewInject(R.id.tv_send_neg_weight)
	public TextView sendNegWeightText;

	/**
	 * 装赔付金额
	 */
	@ViewInject(R.id.tv_total_price)
	public TextView totalPriceText;

	/**
	 * init is public, so the same injection can also be run again on another root after
	 * construction.
	 */
	public SenDunViewControl(View mView) {
		init(mView);
	}

	public void init(View mView) {
		FunnyView.inject(this, mView);
	}

	public void showSendView(BusinessCertificate businessCertificate) {
		if (businessCertificate.isCoalProject()) {
			showCoalSendFields(businessCertificate);
		} else {
			showNormalSendFields(businessCertificate);
		}
		// Runs after the field setup, so whichever branch was taken, the pound view stays
		// non-editable until setViewEnable(true) is called.
		poundView.setViewEnable(false);
	}

	private void showNormalSendFields(BusinessCertificate businessCertificate) {
		// Operator type 0 shows only the total and empty-vehicle weight rows. Type 1 adds the
		// price rows, the pound view and the total-price row, and type 2 is the same as 1 without
		// the total-price row. Any other value changes no visibility here but still reaches
		// resetNegWeight.
		switch (businessCertificate.getOperatorType()) {
			case 0:
				sendAllLayout.setVisibility(View.VISIBLE);
				sendCarLayout.setVisibility(View.VISIBLE);
				break;
			case 1:
				sendAllLayout.setVisibility(View.VISIBLE);
				sendCarLayout.setVisibility(View.VISIBLE);
				cargoPriceLayout.setVisibility(View.VISIBLE);
				transferPriceLayout.setVisibility(View.VISIBLE);
				poundView.setVisibility(View.VISIBLE);
				poundViewLayout.setVisibility(View.VISIBLE);
				totalPriceLayout.setVisibility(View.VISIBLE);
				poundView.showView(businessCertificate.toPoundDifferenceBean());
				break;
			case 2:
				sendAllLayout.setVisibility(View.VISIBLE);
				sendCarLayout.setVisibility(View.VISIBLE);
				cargoPriceLayout.setVisibility(View.VISIBLE);
				transferPriceLayout.setVisibility(View.VISIBLE);
				poundView.setVisibility(View.VISIBLE);
				poundViewLayout.setVisibility(View.VISIBLE);
				poundView.showView(businessCertificate.toPoundDifferenceBean());
				break;
		}
		resetNegWeight();
	}

	private void showCoalSendFields(BusinessCertificate businessCertificate) {
		// Both branches show the editable pound-difference row; any operator type other than 0
		// also shows the price rows and fills the pound view.
		if (businessCertificate.getOperatorType() == 0){
			negWeightEditLayout.setVisibility(View.VISIBLE);
		}else{
			negWeightEditLayout.setVisibility(View.VISIBLE);
			cargoPriceLayout.setVisibility(View.VISIBLE);
			transferPriceLayout.setVisibility(View.VISIBLE);
			poundView.setVisibility(View.VISIBLE);
			poundViewLayout.setVisibility(View.VISIBLE);
			poundView.showView(businessCertificate.toPoundDifferenceBean());
		}
	}

	/**
	 * Hides the editable row, shows the read-only one and clears its hint. When ViewUtil.getText,
	 * called with a null default, yields null, the text becomes "0" so the row is not blank.
	 */
	private void resetNegWeight(){
		negWeightEditLayout.setVisibility(View.GONE);
		negWeightLayout.setVisibility(View.VISIBLE);
		ViewUtil.setViewClickable(sendNegWeightText, false);
		ViewUtil.setHint(sendNegWeightText,"");
		if (ViewUtil.getText(sendNegWeightText,null)==null){
			ViewUtil.setText(sendNegWeightText,"0");
		}
	}

	public void setViewEnable(boolean canBeEdit){
		poundView.setViewEnable(canBeEdit);
	}

	/**
	 * Returns an empty string when no pound view was injected, otherwise the pound view's
	 * getBoundPersentBi value.
	 */
	public String getPondDiffBi() {
		if (poundView == null) {
			return "";
		} else {
			return poundView.getBoundPersentBi();
		}
	}

	public String getPondDiffZhi() {
		return poundView.getBounDiffentZhi();
	}
}
