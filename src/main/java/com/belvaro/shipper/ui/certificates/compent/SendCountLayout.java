/*
 * A custom LinearLayout for the sending count section of an agreed bill; it inflates its own
 * layout and keeps a BusinessCertificate as its model. Pound-view handling goes to a
 * SendOtherViewControl built on the same root. fillBillTiUi copies an AgreeBill into the model and
 * renders it, and fillCountValue reads the edits back, validates them and reports a failure in a
 * dialog. saveInstanceState and restoreInstanceState carry the model across recreation, and
 * bindValue is the ViewUtil.ValueBindHelper callback passed to the render calls.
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
import com.belvaro.common.utils.ValueHelper;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.UnitConstant;
import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.entity.BusinessCertificate;
import com.belvaro.shipper.entity.WeightEntity;
import com.belvaro.shipper.utils.FreeHelper;

public class SendCountLayout extends LinearLayout implements ViewUtil.ValueBindHelper {

	/**
	 * Set by fillBillTiUi; while true, bindValue accepts every value.
	 */
	public boolean viewMode;
	/**
	 * The model every method reads and writes; it starts with the constructor defaults and is
	 * replaced as a whole by restoreInstanceState.
	 */
	public BusinessCertificate CountbusinessCertificate = new BusinessCertificate();

	@ViewInject(R.id.tv_lable_1)
	public TextView tv_lable_1;
	@ViewInject(R.id.tv_unit_1)
	public TextView tv_unit_1;
	@ViewInject(R.id.ll_cargo_price)
	public View ll_cargo_price;
	@ViewInject(R.id.et_free_info_send_count)
	public EditText et_free_info_send_count;
	public SendOtherViewControl sendOtherViewControl;
	@ViewInject(R.id.et_free_info_transhit_price_1)
	public EditText et_free_info_transhit_price_1;
	@ViewInject(R.id.et_free_info_cargo_price_1)
	public EditText et_free_info_cargo_price_1;
	@ViewInject(R.id.ll_transhit_price)
	public View ll_transhit_price;
	@ViewInject(R.id.ll_error_reason)
	public View ll_error_reason;
	@ViewInject(R.id.tv_error_reason)
	public TextView tv_error_reason;
	public SendCountLayout(Context context) {
		this(context, null);
	}

	public SendCountLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as the root attaches the layout to this view, and both the control
		// and the injection below search that same tree.
		View mView = View.inflate(context, R.layout.frame_send_count_layout, this);
		sendOtherViewControl = new SendOtherViewControl(mView);
		FunnyView.inject(this, mView);
		// These defaults, unit 2 and allow-difference 3, hold only until fillBillTiUi copies the
		// bill's own values.
		CountbusinessCertificate.setUnit(2);
		CountbusinessCertificate.setAllowDifference(3);
	}

	/**
	 * Writes the model's count and both prices into the edit fields, each with this object as the
	 * bind helper, then relabels everything for the model's unit.
	 */
	public void renderBusinessCertificate() {
		ViewUtil.setText(et_free_info_send_count, UnitConstant.convertUnitValue(
			CountbusinessCertificate.getUnit(), CountbusinessCertificate.getSendNetWeight()), this);
		ViewUtil.setText(et_free_info_cargo_price_1, DigitUtil.parseDoubleString(CountbusinessCertificate.getValuePrice()), this);
		ViewUtil.setText(et_free_info_transhit_price_1, DigitUtil.parseDoubleString(CountbusinessCertificate.getUnitPrice()), this);
		initView(CountbusinessCertificate.getUnit());
	}

	private void initView(int unit) {
		// The label and hint are the unit text with suffix, prefixed with 发货 (send); the unit
		// field shows the plain unit text.
		ViewUtil.setText(tv_lable_1, "发货" + UnitConstant.getUnitStringWithSuffix(unit));
		ViewUtil.setHint(et_free_info_send_count, "请输入发货" + UnitConstant.getUnitStringWithSuffix(unit));
		ViewUtil.setText(tv_unit_1, UnitConstant.getUnitString(unit));
		setCargoPriceFilter(RegexFilters.SInputFilter_number_value_2);
		setTransferPriceFilter(RegexFilters.SInputFilter_number_value_2);
		sendOtherViewControl.showSendView(CountbusinessCertificate);
	}

	/**
	 * 设置货物单价过滤器
	 */
	private void setCargoPriceFilter(InputFilter[] sInputFilter_number_value_2) {
		// For a correlation line no filter is set here, so the field keeps whatever filters it
		// already had.
		if (!CountbusinessCertificate.isCorrelationLine()) {
			et_free_info_cargo_price_1.setFilters(sInputFilter_number_value_2);
		}
	}

	private void setTransferPriceFilter(InputFilter[] sInputFilter_number_value_2) {
		if (!CountbusinessCertificate.isCorrelationLine()) {
			et_free_info_transhit_price_1.setFilters(sInputFilter_number_value_2);
		}
	}

	public void fillBillTiUi(AgreeBill agreeBill, boolean viewMode) {
		this.viewMode = viewMode;
		// Every field is copied, and the bill's weight JSON is merged by ConvertUtil, before
		// rendering, because the rendering and the pound view read the finished model.
		CountbusinessCertificate.setPoundLesser(agreeBill.getPoundLesser());
		CountbusinessCertificate.setMaterialType(agreeBill.getMaterialType());
		CountbusinessCertificate.setOperatorType(agreeBill.getOperatorType());
		CountbusinessCertificate.setSendNetWeight(ValueHelper.convertDouble(agreeBill.getSendNetWeight(), 3));

		CountbusinessCertificate.setValuePrice(agreeBill.getValuePrice());

		CountbusinessCertificate.setUnitPrice(agreeBill.getUnitPrice());
		CountbusinessCertificate.setCostPrice(agreeBill.getCostPrice());
		CountbusinessCertificate.setPoundCalcType(agreeBill.getPoundCalcType());
		CountbusinessCertificate.setUnit(agreeBill.getUnit());
		CountbusinessCertificate.setAllowDifference(agreeBill.getAllowDifference());
		CountbusinessCertificate.setAllowDifferenceAmount("" + ValueHelper.convertDouble(agreeBill.getAllowDifferenceAmount(), 3));
		CountbusinessCertificate.setCorrelationLine(agreeBill.isCorrelationLine());
		ConvertUtil.convert(CountbusinessCertificate, WeightEntity.fromJson(agreeBill.getWeightData()));
		renderBusinessCertificate();
		// The price fields stay editable only when the operator type is 1 and the line is not a
		// correlation line. Locking happens after rendering, so the rendered values stay visible
		// but fixed.
		if (agreeBill.getOperatorType() != 1 || agreeBill.isCorrelationLine()) {
			ViewUtil.setViewClickable(et_free_info_cargo_price_1, false);
			ViewUtil.setViewClickable(et_free_info_transhit_price_1, false);
		}
	}

	public boolean fillCountValue() {
		// An exception from any read, check, parse or FreeHelper call below jumps to the catch,
		// which shows its message and returns false. True means every step passed and the model
		// holds the new values.
		try {
			String sendNetWeight = ViewUtil.getText(et_free_info_send_count);
			StringHelper.checkEmptyString(sendNetWeight, "装车件数不能为空！");
			CountbusinessCertificate.setSendNetWeight(DigitUtil.parseDouble(sendNetWeight, 3));

			// For material type 1 the cargo price is not read at all: it is stored as 0 and not
			// checked.
			if (CountbusinessCertificate.getMaterialType() != 1)
			{
				String cargoPriceStr = ViewUtil.getText(et_free_info_cargo_price_1);
				// Emptiness is checked only while the field is clickable, so a price locked by
				// fillBillTiUi may be empty and is still passed to DigitUtil.parseDouble.
				CountbusinessCertificate.setCheckCargoPrice(ViewUtil.isViewClickable(et_free_info_cargo_price_1));
				if (CountbusinessCertificate.isCheckCargoPrice()){
					StringHelper.checkEmptyString(cargoPriceStr, "货物销售单价不能为空！");
				}
				CountbusinessCertificate.setValuePrice(DigitUtil.parseDouble(cargoPriceStr));

			}else {
				CountbusinessCertificate.setCheckCargoPrice(false);
				CountbusinessCertificate.setValuePrice(0d);
			}

			String unitPriceStr = ViewUtil.getText(et_free_info_transhit_price_1);
			CountbusinessCertificate.setCheckUnitPrice(ViewUtil.isViewClickable(et_free_info_transhit_price_1));
			if (CountbusinessCertificate.isCheckUnitPrice()){
				StringHelper.checkEmptyString(unitPriceStr, ResourceUtil.getString(getContext(),R.string.transport_unit_price_cannot_be_empty));
			}
			CountbusinessCertificate.setUnitPrice(DigitUtil.parseDouble(unitPriceStr));
			FreeHelper.checkShipperFillPrice(CountbusinessCertificate);

			String pondDiffZhi = sendOtherViewControl.poundView.getBounDiffentZhi();
			// The allowed-difference value is required only when its field is clickable,
			// allow-difference is not 2 and the unit is not 5. Either way it is stored as the text
			// of the parsed value.
			if (ViewUtil.isViewClickable(sendOtherViewControl.poundView.bounDiffentZhiNum)
					&& CountbusinessCertificate.getAllowDifference() != 2
					&& CountbusinessCertificate.getUnit() != 5)
			{
				StringHelper.checkEmptyString(pondDiffZhi, "允许误差不能为空！");
			}

			CountbusinessCertificate.setAllowDifferenceAmount("" + DigitUtil.parseDouble(pondDiffZhi, 3));
			FreeHelper.checkShipperSend(CountbusinessCertificate);
		} catch (Exception e) {
			try {
				// A null message makes contains throw; the inner catch swallows that, so false is
				// returned with no dialog.
				String message = e.getMessage();
				// "件数" is replaced with the unit text before "装车" becomes 发货. So "装车件数不能为空！" turns
				// into 发货, then the unit text, then the rest of the message unchanged; "运达"
				// likewise becomes 收货.
				if (message.contains("件数")) {
					message = message.replaceAll("件数", UnitConstant.getUnitStringWithSuffix(CountbusinessCertificate.getUnit()));
				}
				if (message.contains("运达")) {
					message = message.replaceAll("运达", "收货");
				}
				if (message.contains("装车")) {
					message = message.replaceAll("装车", "发货");
				}
				DialogUtils.showDefaultHintCustomDialog(getContext(), message);
			} catch (Throwable ignored) {
			}
			return false;
		}
		return true;
	}

	/**
	 * 执行统一验证
	 */
	@Override
	public boolean bindValue(String value) {
		// In view mode every value binds. Otherwise a value parsed as 0 is rejected and any other
		// number is accepted.
		if (viewMode) {
			return true;
		}
		double amount = DigitUtil.orgParseDouble(value);
		if (amount == 0) {
			return false;
		}
		return true;
	}

	public void printErrorReason(String errorReason) {
		// An empty or null reason hides the row; the text is set either way.
		ViewUtil.setVisibility(ll_error_reason, TextUtils.isEmpty(errorReason) ? GONE : VISIBLE);
		ViewUtil.setText(tv_error_reason, errorReason);
	}

	public void saveInstanceState(Bundle outState) {
		// Reads the current edit text back into the model before serializing, so typing that was
		// not yet validated survives recreation.
		CountbusinessCertificate.setSendNetWeight(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_send_count), 3));
		CountbusinessCertificate.setValuePrice(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_cargo_price_1)));
		CountbusinessCertificate.setUnitPrice(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_transhit_price_1)));
		// The pound value is read only when the pound view exists; otherwise the model keeps its
		// previous allowed-difference amount.
		if (sendOtherViewControl.poundView != null){
			CountbusinessCertificate.setAllowDifferenceAmount(
					""+DigitUtil.parseDouble(sendOtherViewControl.poundView.getBounDiffentZhi(), 3));
		}
		outState.putSerializable("CountbusinessCertificate", CountbusinessCertificate);
	}

	public void restoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Only replaces the model object; no field is re-rendered here.
			CountbusinessCertificate = (BusinessCertificate) savedInstanceState.getSerializable("CountbusinessCertificate");
		}
	}

	public void setFieldEnable(boolean editable) {
		// Toggles all three edit fields and the pound view together. fillCountValue later uses
		// each field's clickability to decide which values must be non-empty.
		ViewUtil.setViewClickable(et_free_info_send_count, editable);
		ViewUtil.setViewClickable(et_free_info_cargo_price_1, editable);
		ViewUtil.setViewClickable(et_free_info_transhit_price_1, editable);
		sendOtherViewControl.setViewEnable(editable);
	}

	public BusinessCertificate getBusinessCertificate() {
		return CountbusinessCertificate;
	}

	public void setInvoice(String s) {
		CountbusinessCertificate.setInvoice(s);
	}
}
