/*
 * Injects a shipment view's fields and configures them from a BusinessCertificate's unit code.
 * showSendView first disables the pound view, then picks a label, an input filter, and whether the
 * price rows and pound view are shown. Unit codes not matched by the switch leave only that
 * disabling in effect. showSendView stores the certificate before any mode method runs, which
 * setCarCountMode depends on.
 */
package com.belvaro.shipper.ui.certificates.compent;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.BusinessCertificate;
import com.belvaro.shipper.ui.certificates.poundview.PoundView;

public class SendOtherViewControl {
	@ViewInject(R.id.ll_error_reason)
	public LinearLayout errorReasonLayout;
	@ViewInject(R.id.ll_cargo_price)
	public LinearLayout cargoPriceLayout;
	@ViewInject(R.id.et_free_info_cargo_price_1)
	public EditText cargoPriceEdit;
	@ViewInject(R.id.ll_transhit_price)
	public LinearLayout transhitPriceLayout;
	@ViewInject(R.id.et_free_info_transhit_price_1)
	public EditText transhitPriceEdit;
	@ViewInject(R.id.et_free_info_send_count)
	public EditText sendCountEdit;

	@ViewInject(R.id.tv_lable_1)
	public TextView label;

	@ViewInject(R.id.poundView)
	public PoundView poundView;

	public BusinessCertificate certificate;
	public SendOtherViewControl(View view) {
		init(view);
	}

	public void init(View view) {
		FunnyView.inject(this, view);
	}

	public void setViewEnable(boolean b){
		poundView.setViewEnable(b);
	}
	/**
	 * Codes 3 and 11 give the same volume mode, and codes 2, 8 and 10 share the piece view.
	 */
	public void showSendView(BusinessCertificate certificate) {
		this.certificate = certificate;
		poundView.setViewEnable(false);
		switch (certificate.getUnit()) {
		case 3:
			setVolumeMode();
			break;
		case 2:
		case 10:
		case 8:
			showPieceView(certificate);
			break;
		case 5:
			setCarCountMode();
			break;
		case 7:
			sendCountEdit.setFilters(RegexFilters.SInputFilter_number_value_11);
			// Material type 1 gets only the platform label and skips the price rows and pound
			// view.
			if(certificate.getMaterialType()==1){
				setPlatformCountMode();
				break;
			}
			showPlatformView(certificate);
			break;
		case 11:
			setVolumeMode();
			break;
		}
	}


	private void showPieceView(BusinessCertificate certificate) {
		sendCountEdit
				.setFilters(RegexFilters.SInputFilter_number_value_11);
		// Both branches set the piece label. Only an operator type other than 0 also shows the
		// price rows and the pound view.
		if (certificate.getOperatorType()==0) {
			setPieceCountMode();
		} else {
			setPieceCountMode();
			cargoPriceLayout.setVisibility(View.VISIBLE);
			transhitPriceLayout.setVisibility(View.VISIBLE);
			showPoundView(certificate);
		}

	}

	private void showPlatformView(BusinessCertificate certificate) {
		if (certificate.getOperatorType()==0) {
			setPlatformCountMode();
		} else {
			setPlatformCountMode();
			cargoPriceLayout.setVisibility(View.VISIBLE);
			transhitPriceLayout.setVisibility(View.VISIBLE);
			poundView.setVisibility(View.VISIBLE);
			poundView.showView(certificate.toPoundDifferenceBean());
		}
	}

	private void setPieceCountMode() {
		label.setText("发货件数");
	}

	private void setPlatformCountMode() {
		label.setText("发货台数");
	}

	/**
	 * The count is fixed at 1 and cannot be edited, and the certificate's send net weight is set
	 * to 1 to match.
	 */
	private void setCarCountMode() {
		label.setText("发货车数");
		sendCountEdit.setText("1");
		sendCountEdit.setEnabled(false);
		certificate.setSendNetWeight(1d);
	}


	private void setVolumeMode() {
		sendCountEdit.setFilters(RegexFilters.SInputFilter_number_value_1);
		label.setText("发货方量");

	}


	private void showPoundView(BusinessCertificate certificate) {
		poundView.setVisibility(View.VISIBLE);
		poundView.showView(certificate.toPoundDifferenceBean());

	}

}
