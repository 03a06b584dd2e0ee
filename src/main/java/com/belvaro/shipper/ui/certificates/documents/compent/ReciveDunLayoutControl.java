/*
 * Decides which receiving weight and price fields of a ReciveDunLayout are visible and editable.
 * The constructor copies view references from the layout, so the layout's views must already be
 * injected. showView runs at the end of the layout's renderBusinessCertificate and first chooses
 * the coal or the general arrangement. It then disables inputs in view mode, locks prices for
 * correlation lines, and hides everything when the receipt is not perfected.
 */
package com.belvaro.shipper.ui.certificates.documents.compent;

import android.view.View;

import com.belvaro.shipper.entity.BusinessCertificate;
import com.belvaro.shipper.widget.itemview.EditTextItemView;

public class ReciveDunLayoutControl {
	public ReciveDunLayout dunLayout;
	public EditTextItemView receiveGrossWeightView;
	public EditTextItemView receiveTareWeightView;
	public EditTextItemView receiveNetWeightView;
	public EditTextItemView cargoPriceView;
	public EditTextItemView cargoPriceCostView;
	public EditTextItemView transhipPriceView;
	public ShowPoundView poundView;
	public View poundViewLin;
	public EditTextItemView receiptDepositEd;
	
	public ReciveDunLayoutControl(ReciveDunLayout dunLayout){
		this.dunLayout = dunLayout;
		bindViews();
	}
    /**
     * Hides only the weight, pound, price and deduction views; the layout's hidenInfo covers the
     * remaining sections.
     */
    private void hideAll(){
    	poundView.setVisibility(View.GONE);
    	receiveGrossWeightView.setVisibility(View.GONE);
    	receiveTareWeightView.setVisibility(View.GONE);
    	receiveNetWeightView.setVisibility(View.GONE);
    	poundViewLin.setVisibility(View.GONE);
    	
    	cargoPriceView.setVisibility(View.GONE);
    	cargoPriceCostView.setVisibility(View.GONE);
    	transhipPriceView.setVisibility(View.GONE);
    	
    	dunLayout.tv_deduct_free.setVisibility(View.GONE);
    }
	private void bindViews(){
		receiveGrossWeightView = dunLayout.et_free_info_recive_all_wight;
		receiveTareWeightView = dunLayout.et_free_info_recive_car_weiht;
		receiveNetWeightView = dunLayout.et_recv_neg_weight;
		poundView = dunLayout.poundView;
		poundViewLin = dunLayout.poundViewLin;
		
		cargoPriceView =  dunLayout.et_free_info_cargo_price;
		cargoPriceCostView =  dunLayout.et_free_info_cargo_price_cost;
		transhipPriceView =  dunLayout.et_free_info_transhit_price;
		
		receiptDepositEd = dunLayout.receiptDepositEd;
	}
	/**
	 * Always makes net weight visible. Its start element becomes INVISIBLE, keeping its space,
	 * when net weight is not writable.
	 */
	public void setNegWeightEnable(boolean needwrite){
		receiveNetWeightView.setVisibility(View.VISIBLE);
		if (!needwrite) {
			receiveNetWeightView.setEditorEnable(false);
			receiveNetWeightView.setStartVisibility(View.INVISIBLE);
		} else {
			receiveNetWeightView.setEditorEnable(true);
			receiveNetWeightView.setStartVisibility(View.VISIBLE);
		}
		
	}
	public void setViewEnable(boolean flag){
		receiveGrossWeightView.setEditorEnable(flag);
		receiveTareWeightView.setEditorEnable(flag);
		cargoPriceView.setEditorEnable(flag);
		cargoPriceCostView.setEditorEnable(flag);
		transhipPriceView.setEditorEnable(flag);
	}
	public void showView(final BusinessCertificate DunBusinessCertificate,boolean viewMode) {
		
		if (DunBusinessCertificate.isCoalProject()) {
			showCoalLayout(DunBusinessCertificate);
		} else {
			showGeneralLayout(DunBusinessCertificate);
		}
		
		// Applied after the layout choice, so view mode overrides the editable net weight set by
		// showCoalLayout.
		if (viewMode) {
			setViewEnable(false);
			setNegWeightEnable(false);
			receiveNetWeightView.setStartVisibility(View.GONE);
		}
		
		// Prices are locked for correlation lines even in edit mode.
		if(DunBusinessCertificate.isCorrelationLine()){
			cargoPriceView.setEditorEnable(false);
			cargoPriceCostView.setEditorEnable(false);
			transhipPriceView.setEditorEnable(false);
		}
		
		if(viewMode && !DunBusinessCertificate.isPerfectRevice()){
			dunLayout.hidenInfo();
			hideAll();
		}
		
	}
	
	/**
	 * Net weight is the typed input here, so gross and tare are hidden.
	 */
	private void showCoalLayout(final BusinessCertificate DunBusinessCertificate){
		setNegWeightEnable(true);
		receiveGrossWeightView.setVisibility(View.GONE);
		receiveTareWeightView.setVisibility(View.GONE);
		poundView.setVisibility(View.VISIBLE);
		poundViewLin.setVisibility(View.VISIBLE);
		poundView.showView(DunBusinessCertificate.toPoundDifferenceBean());
	}
	
	/**
	 * Gross and tare are typed here and net weight is derived from them, so net weight is shown
	 * read-only.
	 */
	private void showGeneralLayout(final BusinessCertificate DunBusinessCertificate){
		receiveGrossWeightView.setVisibility(View.VISIBLE);
		receiveTareWeightView.setVisibility(View.VISIBLE);
		receiveNetWeightView.setVisibility(View.VISIBLE);
		
		poundView.setVisibility(View.VISIBLE);
		poundViewLin.setVisibility(View.VISIBLE);
		poundView.showView(DunBusinessCertificate.toPoundDifferenceBean());
		setNegWeightEnable(false);
		
	}
	
}
