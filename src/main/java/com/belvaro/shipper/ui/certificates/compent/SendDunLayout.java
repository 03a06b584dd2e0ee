/*
 * A form view for a weight-priced shipment certificate that keeps one BusinessCertificate as its
 * model. fillBillTiUi copies a bill into that model and calls renderBusinessCertificate to write
 * it into the weight and price fields. computeFree calls setValueAndCheck, which reads the fields
 * back through fetchValue and validates them before FreeHelper computes the net weight and total,
 * which are then shown. saveInstanceState and restoreInstanceState move the model through a
 * Bundle. The SenDunViewControl built in the constructor handles the allowance inputs and receives
 * the same certificate.
 */
package com.belvaro.shipper.ui.certificates.compent;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.StringHelper;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.entity.BusinessCertificate;
import com.belvaro.shipper.entity.WeightEntity;
import com.belvaro.shipper.utils.FreeHelper;
import com.belvaro.shipper.utils.Utils;

public class SendDunLayout extends LinearLayout implements ViewUtil.ValueBindHelper{
	public boolean viewMode;
	@ViewInject(R.id.et_free_info_send_all_wight)
	public EditText et_free_info_send_all_wight;
	@ViewInject(R.id.et_free_info_send_car_weiht)
	public EditText et_free_info_send_car_weiht;
	@ViewInject(R.id.et_free_info_cargo_price)
	public EditText et_free_info_cargo_price;
	@ViewInject(R.id.et_free_info_transhit_price)
	public EditText et_free_info_transhit_price;

	@ViewInject(R.id.et_send_neg_weight)
	public EditText et_send_neg_weight;
	
	@ViewInject(R.id.ll_cargo_price_layout)
	public View ll_cargo_price_layout;
	
	@ViewInject(R.id.ll_transfer_price_layout)
	public View ll_transfer_price_layout;
	
	@ViewInject(R.id.tv_send_neg_weight)
	public TextView tv_send_neg_weight;
	@ViewInject(R.id.tv_total_price)
	public TextView tv_total_price;
	@ViewInject(R.id.ll_send_all)
	public View ll_send_all;
	@ViewInject(R.id.ll_send_car)
	public View ll_send_car;
	@ViewInject(R.id.ll_neg_weight)
	public View ll_neg_weight;
	
	@ViewInject(R.id.ll_neg_weight_edit)
	public View ll_neg_weight_edit;
	@ViewInject(R.id.ll_total_price)
	public View ll_total_price;

	@ViewInject(R.id.tv_error_reason)
	public TextView tv_error_reason;//驳回原因
	@ViewInject(R.id.ll_error_reason)
	public  View ll_error_reason;
	
	public SenDunViewControl senDunViewControl;
	
	public BusinessCertificate DunBusinessCertificate=new BusinessCertificate();
	public SendDunLayout(Context context) {
		this(context,null);
		this.context=context;
	}
	
	public Context context;

	public SendDunLayout(final Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		
		View view=View.inflate(context, R.layout.frame_send_dun_layout,this);
		FunnyView.inject(this, view);
		
		senDunViewControl=new SenDunViewControl(view);
		// Sets the model's unit to 1 before any bill is loaded.
		DunBusinessCertificate.setUnit(1);
		et_free_info_send_all_wight.setFilters(RegexFilters.SInputFilter_number_value_1);
		et_free_info_send_car_weiht.setFilters(RegexFilters.SInputFilter_number_value_1);
		et_send_neg_weight.setFilters(RegexFilters.SInputFilter_number_value_1);
	}
	
	public void renderBusinessCertificate(){
		// Weights are shown with 3 decimals and prices with 2. This class is passed as the
		// ValueBindHelper, so bindValue below is the helper used here.
		ViewUtil.setText(et_free_info_send_all_wight,DigitUtil.parseDoubleString(DunBusinessCertificate.getSendGrossWeight(),3),this);
		ViewUtil.setText(et_free_info_send_car_weiht,DigitUtil.parseDoubleString(DunBusinessCertificate.getSendTareWeight(),3),this);
		ViewUtil.setText(et_free_info_cargo_price,DigitUtil.parseDoubleString(DunBusinessCertificate.getValuePrice(),2),this);
		ViewUtil.setText(et_free_info_transhit_price,DigitUtil.parseDoubleString(DunBusinessCertificate.getUnitPrice(),2),this);
		ViewUtil.setText(et_send_neg_weight,DigitUtil.parseDoubleString(DunBusinessCertificate.getSendNetWeight(),3),this);
		
		ViewUtil.setText(tv_send_neg_weight,DigitUtil.parseDoubleString(DunBusinessCertificate.getSendNetWeight(),3),this);
		ViewUtil.setText(tv_total_price,DigitUtil.parseDoubleString(DunBusinessCertificate.getTotalPrice()),this);
		
		// The price filters are applied only when the bill is not a correlation line (see
		// setCargoPriceFilter).
		setCargoPriceFilter(RegexFilters.SInputFilter_number_value_2);
		setTransferPriceFilter(RegexFilters.SInputFilter_number_value_2);
		senDunViewControl.showSendView(DunBusinessCertificate);
	}

	/**
	 * Toggles clickability of the gross, tare and two price fields only; the net weight field is
	 * not touched. The clickability of the price fields later decides whether a price is required.
	 */
	public void setFieldEnable(boolean b){
		ViewUtil.setViewClickable(et_free_info_send_all_wight, b);
		ViewUtil.setViewClickable(et_free_info_send_car_weiht, b);
		ViewUtil.setViewClickable(et_free_info_cargo_price, b);
		ViewUtil.setViewClickable(et_free_info_transhit_price, b);
		senDunViewControl.setViewEnable(b);
	}
	
	public void setInvoice(String invoice){
		DunBusinessCertificate.setInvoice(invoice);

	}
	
	private void setCargoPriceFilter(InputFilter[] filters){
		if(!DunBusinessCertificate.isCorrelationLine()){
			et_free_info_cargo_price.setFilters(filters);
		}
	}
	
	private void setTransferPriceFilter(InputFilter[] filters){
		if(!DunBusinessCertificate.isCorrelationLine()){
			et_free_info_transhit_price.setFilters(filters);
		}
	}
	
	/**
	 * 绑定一个BillEntity对象到View，但是不绑定定价计算公式的内容
	 * @param billEntity
	 */
	public void fillBillTiUi(AgreeBill billEntity,boolean viewMode){
		this.viewMode=viewMode;
		DunBusinessCertificate.setPoundLesser(billEntity.getPoundLesser());
		DunBusinessCertificate.setCoalProject(billEntity.isCoalProject());
		DunBusinessCertificate.setIsDeductPound(billEntity.getIsDeductPound());
		DunBusinessCertificate.setMaterialType(billEntity.getMaterialType());
		DunBusinessCertificate.setOperatorType(billEntity.getOperatorType());
		DunBusinessCertificate.setSendGrossWeight(DigitUtil.parseDouble(billEntity.getSendGrossWeight(), 3));
		DunBusinessCertificate.setSendTareWeight(DigitUtil.parseDouble(billEntity.getSendTareWeight(), 3));
		DunBusinessCertificate.setReceiveGrossWeight(DigitUtil.parseDouble(billEntity.getReceiveGrossWeight(),3 ));
		DunBusinessCertificate.setReceiveTareWeight(DigitUtil.parseDouble(billEntity.getReceiveTareWeight(), 3));
		DunBusinessCertificate.setValuePrice(billEntity.getValuePrice());
		DunBusinessCertificate.setUnitPrice(billEntity.getUnitPrice());
		DunBusinessCertificate.setCostPrice(billEntity.getCostPrice());
		DunBusinessCertificate.setPoundCalcType(billEntity.getPoundCalcType());
		DunBusinessCertificate.setSendNetWeight(DigitUtil.parseDouble(billEntity.getSendNetWeight(), 3));
		DunBusinessCertificate.setAllowDifference(billEntity.getAllowDifference());
		DunBusinessCertificate.setAllowDifferenceAmount(billEntity.getAllowDifferenceAmount());
		DunBusinessCertificate.setAllowDifferenceVal(billEntity.getAllowDifferenceVal());
		DunBusinessCertificate.setSendNetWeight(DigitUtil.parseDouble(billEntity.getSendNetWeight(),2));
		DunBusinessCertificate.setTotalPrice(billEntity.getTotalPrice());
		DunBusinessCertificate.setCorrelationLine(billEntity.isCorrelationLine());
		DunBusinessCertificate.setReceiveNetWeight(DigitUtil.parseDouble(billEntity.getReceiveNetWeight(), 3));
		WeightEntity weightEntity= WeightEntity.fromJson(billEntity.getWeightData());
		ConvertUtil.convert(DunBusinessCertificate, weightEntity);
		renderBusinessCertificate();
		
		// Runs after rendering, so it overrides any clickability set earlier. Prices are locked
		// unless the operator type is 1 and the bill is not a correlation line. setValueAndCheck
		// reads this lock, and a locked price is not required.
		if(billEntity.getOperatorType()!=1||billEntity.isCorrelationLine()){
			ViewUtil.setViewClickable(et_free_info_cargo_price, false);
			ViewUtil.setViewClickable(et_free_info_transhit_price, false);
		}
	}
	
	/**
	 * 计算运费
	 * @return
	 */
	public boolean computeFree(){
		// Returns false when validation fails; in that case nothing is computed and the displayed
		// totals keep their old values.
		if(setValueAndCheck()){
			FreeHelper.computDunFree(DunBusinessCertificate);
			// These calls pass no bind helper, unlike renderBusinessCertificate.
			ViewUtil.setText(et_send_neg_weight,DigitUtil.parseDoubleString(DunBusinessCertificate.getSendNetWeight(),3));
			 ViewUtil.setText(tv_send_neg_weight,DigitUtil.parseDoubleString(DunBusinessCertificate.getSendNetWeight(),3));
			 ViewUtil.setText(tv_total_price,DigitUtil.parseDoubleString(DunBusinessCertificate.getTotalPrice()));
			return  true;
		}else {
			return  false;
		}
	}

	/**
	 * 将view中的值填入计算框架
	 * @return
	 */
	public boolean setValueAndCheck(){
		String send_a_wight,
		send_c_weight,transfer_bill_upprice,
		cost_bill_upprice;
		String pondDiff= "";
		String allowDiff = "";
		// Raw texts are captured first, and any failure while reading them returns at once.
		// Because of this, the strings are always assigned before the checks below use them.
		try {
			send_a_wight=et_free_info_send_all_wight.getText().toString();
			send_c_weight=et_free_info_send_car_weiht.getText().toString();
			cost_bill_upprice=et_free_info_cargo_price.getText().toString();
			transfer_bill_upprice=et_free_info_transhit_price.getText().toString();
			
			
			// Allowance mode 3 reads one input and mode 1 reads the other. Mode 2 clears both
			// stored allowance values now, since it has no input.
			switch (DunBusinessCertificate.getAllowDifference()) {
			case 3:
				pondDiff = senDunViewControl.getPondDiffZhi();
				break;
			case 2:
				DunBusinessCertificate.setAllowDifferenceAmount("0");
				DunBusinessCertificate.setAllowDifferenceVal(0d);
				break;
			case 1:
				allowDiff = senDunViewControl.getPondDiffBi();
				break;
			}
			// A price is recorded as required only while its field is clickable, so the lock
			// applied in fillBillTiUi also skips the empty-price checks.
			DunBusinessCertificate.setCheckCargoPrice(ViewUtil.isViewClickable(et_free_info_cargo_price));
			DunBusinessCertificate.setCheckUnitPrice(ViewUtil.isViewClickable(et_free_info_transhit_price));
		} catch (Exception e1) {
			DialogUtils.showDefaultHintCustomDialog(getContext(), e1.toString());
			return false;
		}

		try {
			// A coal project does not require gross or tare here; fetchValue then takes its net
			// weight from its own field.
			if(!DunBusinessCertificate.isCoalProject()){
				StringHelper.checkEmptyString(send_a_wight, "装车毛重不能为空！");
				StringHelper.checkEmptyString(send_c_weight, "装车皮重不能为空！");
			}
			
			if(DunBusinessCertificate.isCheckCargoPrice()){
				StringHelper.checkEmptyString(cost_bill_upprice,"货物销售单价不能为空！");
			}
			if (DunBusinessCertificate.isCheckUnitPrice()){
				StringHelper.checkEmptyString(transfer_bill_upprice, ResourceUtil.getString(context, R.string.transport_unit_price_cannot_be_empty));
			}
			// fetchValue must run before the FreeHelper checks so that the certificate holds the
			// values currently on screen.
			fetchValue();
			FreeHelper.checkShipperFillPrice(DunBusinessCertificate);
			
			// An allowance input is required only while its view is clickable.
			switch (DunBusinessCertificate.getAllowDifference()) {
			case 3:{
				if (ViewUtil.isViewClickable(senDunViewControl.poundView.bounDiffentZhiNum))
					StringHelper.checkEmptyString(pondDiff, "允许误差不能为空！");
				break;
			}
			case 1:{
				if (ViewUtil.isViewClickable(senDunViewControl.poundView.boundPersentBi))
					StringHelper.checkEmptyString(allowDiff, "允许磅差不能为空！");
				break;
			}
			}
			
			FreeHelper.checkShipperSend(DunBusinessCertificate);
		}  catch (Exception e) {
			// Messages are reworded before display. For example, "装车毛重不能为空！" becomes "发货毛重不能为空！".
			// If the exception has no message, the contains call throws, the inner catch swallows
			// it, no dialog is shown, and the method still returns false.
			try {
				String message = e.getMessage();
				if (e.getMessage().contains("运达")) 
					message = message.replaceAll("运达", "收货");
				if (e.getMessage().contains("装车")) 
					message = message.replaceAll("装车", "发货");
				DialogUtils.showDefaultHintCustomDialog(getContext(), message);
			} catch (Throwable e1) {
			}
			return false;

		}
		return true;
	}

	/**
	 * 将页面上的变更对应到计算框架的对应属性上
	 */
	private void fetchValue(){
		if(DunBusinessCertificate.isCoalProject()){
			DunBusinessCertificate.setSendGrossWeight(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_send_all_wight), 3));
			DunBusinessCertificate.setSendTareWeight(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_send_car_weiht), 3));
			DunBusinessCertificate.setSendNetWeight(DigitUtil.parseDouble(ViewUtil.getText(et_send_neg_weight), 3));
		}else {
			DunBusinessCertificate.setSendGrossWeight(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_send_all_wight), 3));
			DunBusinessCertificate.setSendTareWeight(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_send_car_weiht), 3));
			// Net weight is derived as gross minus tare. For example, 30.5 − 12.25 gives 18.25.
			DunBusinessCertificate.setSendNetWeight(DunBusinessCertificate.getSendGrossWeight()-DunBusinessCertificate.getSendTareWeight());
		}
		// The request carries these instead unless the bill's poundLesser is 1.
		DunBusinessCertificate.setGrossWeightBySend(DunBusinessCertificate.getSendGrossWeight());
		DunBusinessCertificate.setTareWeightBySend(DunBusinessCertificate.getSendTareWeight());
		DunBusinessCertificate.setNetWeightBySend(DunBusinessCertificate.getSendNetWeight());
		
		DunBusinessCertificate.setValuePrice(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_cargo_price), 2));
		DunBusinessCertificate.setUnitPrice(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_transhit_price), 2));
		// This keeps only the allowance value that matches the mode. Mode 1 keeps the value and
		// zeroes the amount, mode 3 keeps the amount and zeroes the value, and mode 2 or any other
		// mode zeroes both.
		switch (DunBusinessCertificate.getAllowDifference()) {
		case 1:
		{
			DunBusinessCertificate.setAllowDifferenceAmount("0");
		}break;
		case 2:
		{
			DunBusinessCertificate.setAllowDifferenceVal(0D);
			DunBusinessCertificate.setAllowDifferenceAmount("0");
		}break;
		case 3:
		{
			DunBusinessCertificate.setAllowDifferenceVal(0D);

		}break;
		default:
			DunBusinessCertificate.setAllowDifferenceVal(0D);
			DunBusinessCertificate.setAllowDifferenceAmount("0");
			break;
		}
	}

	public BusinessCertificate getBusinessCertificate(){
		return DunBusinessCertificate;
	}

	@Override
	public boolean bindValue(String textString) {
		if(viewMode)
			return true;
		return DigitUtil.orgParseDouble(textString)==0?false:true;
	}
	
	public void printErrorReason(String errorReason){
		// The reason row is hidden when the text is null or empty.
		ViewUtil.setVisibility(ll_error_reason, TextUtils.isEmpty(errorReason)?View.GONE:View.VISIBLE);
		ViewUtil.setText(tv_error_reason, errorReason);
	}

	public void saveInstanceState(Bundle outState) {
		// Pending edits are pulled into the model first so that the saved certificate matches the
		// screen. This runs without validation.
		fetchValue();
		outState.putSerializable("DunBusinessCertificate", DunBusinessCertificate);
	}
	
	public void restoreInstanceState(Bundle savedInstanceState) {
		if(savedInstanceState!=null){
			// Only the model is replaced; the views show it again only after
			// renderBusinessCertificate or fillBillTiUi runs.
			DunBusinessCertificate=(BusinessCertificate) savedInstanceState.getSerializable("DunBusinessCertificate");
		}
	}
}
