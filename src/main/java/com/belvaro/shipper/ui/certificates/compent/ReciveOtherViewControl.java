/*
 * Configures the receiving-side count section of a certificate screen from a BusinessCertificate.
 * showView picks one bind routine by the certificate's unit code. That routine sets the send and
 * receive labels, the unit suffixes, the input filters and whether the price row and pound view
 * are shown. The views are injected in the constructor, and showView stores the certificate in a
 * field that the truck-count routine reads.
 */
package com.belvaro.shipper.ui.certificates.compent;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.BusinessCertificate;
import com.belvaro.shipper.ui.certificates.poundview.PoundView;

public class ReciveOtherViewControl {

	/**
	 * Set by showView before any bind routine runs; bindCarMode reads this field instead of taking
	 * a parameter, so it depends on that assignment coming first.
	 */
	public BusinessCertificate businessCertificate;

	@ViewInject(R.id.tv_lable_1)
	public TextView        sendLabel;
	@ViewInject(R.id.tv_unit_1)
	public TextView        sendUnit;
	@ViewInject(R.id.tv_lable_2)
	public TextView        receiveLabel;
	@ViewInject(R.id.tv_unit_2)
	public TextView        receiveUnit;
	@ViewInject(R.id.poundView)
	public PoundView		poundView;
	@ViewInject(R.id.ll_cargo_price)
	public LinearLayout    cargoPriceLayout;
	@ViewInject(R.id.et_free_info_send_count)
	public EditText        sendCountEdit;
	@ViewInject(R.id.et_free_info_recive_count)
	public EditText        receiveCountEdit;

	public ReciveOtherViewControl(View mView) {
		FunnyView.inject(this, mView);
	}

	private void bindPlatformMode(BusinessCertificate businessCertificate) {
		sendCountEdit.setFilters(RegexFilters.SInputFilter_number_value_11);
		receiveCountEdit.setFilters(RegexFilters.SInputFilter_number_value_11);
		sendLabel.setText("发货台数");
		sendUnit.setText("台");
		receiveLabel.setText("收货台数");
		receiveUnit.setText("台");
		cargoPriceLayout.setVisibility(View.VISIBLE);
		// Material type 1 hides the pound view; any other value shows it and feeds it the
		// certificate's pound-difference data.
		if (businessCertificate.getMaterialType() != 1) {
			poundView.setVisibility(View.VISIBLE);
			poundView.showView(businessCertificate.toPoundDifferenceBean());
		}else {
			poundView.setVisibility(View.GONE);
		}
	}

	private void bindPieceMode(BusinessCertificate businessCertificate) {
		sendCountEdit.setFilters(RegexFilters.SInputFilter_number_value_11);
		receiveCountEdit.setFilters(RegexFilters.SInputFilter_number_value_11);
		sendLabel.setText("发货件数");
		sendUnit.setText("件");
		receiveLabel.setText("收货件数");
		receiveUnit.setText("件");
		cargoPriceLayout.setVisibility(View.VISIBLE);
		poundView.setVisibility(View.VISIBLE);
		poundView.showView(businessCertificate.toPoundDifferenceBean());
	}

	/**
	 * Unlike the piece and platform routines, this one puts the SInputFilter_number_value_1
	 * filters on both count fields.
	 */
	private void bindCubeMode(BusinessCertificate businessCertificate) {
		sendCountEdit.setFilters(RegexFilters.SInputFilter_number_value_1);
		receiveCountEdit.setFilters(RegexFilters.SInputFilter_number_value_1);
		sendLabel.setText("发货方量");
		sendUnit.setText("方");
		receiveLabel.setText("收货方量");
		receiveUnit.setText("方");
		cargoPriceLayout.setVisibility(View.VISIBLE);
		poundView.setVisibility(View.VISIBLE);
		poundView.showView(businessCertificate.toPoundDifferenceBean());
	}

	/**
	 * Fixes both net weights to 1, writes "1" into both count fields and makes them non-clickable,
	 * so this layout always carries a count of one each way. Input filters and the pound view are
	 * left as they were.
	 */
	private void bindCarMode() {
		businessCertificate.setSendNetWeight(1d);
		businessCertificate.setReceiveNetWeight(1d);
		sendLabel.setText("发货车数");
		sendUnit.setText("车");
		receiveLabel.setText("收货车数");
		receiveUnit.setText("车");
		sendCountEdit.setText("1");
		receiveCountEdit.setText("1");
		ViewUtil.setViewClickable(sendCountEdit, false);
		ViewUtil.setViewClickable(receiveCountEdit, false);
		cargoPriceLayout.setVisibility(View.VISIBLE);
	}

	public void showView(BusinessCertificate businessCertificate){
		this.businessCertificate=businessCertificate;
		// A unit code not listed here, for example 1 or 4, matches no case, so every view keeps
		// whatever state it already had.
		switch (businessCertificate.getUnit()) {
			case 3:
			case 11:
				bindCubeMode(businessCertificate);
				break;
			case 5:
				bindCarMode();
				break;
			case 2:
			case 8:
			case 10:
				bindPieceMode(businessCertificate);
				break;
			case 7:
				bindPlatformMode(businessCertificate);
				break;
		}
	}
}
