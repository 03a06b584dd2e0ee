/*
 * Renders the receiving-side weighing and pricing form of a BusinessCertificate and writes user
 * input back into that certificate. fillBillTiUi loads bill data into the shared
 * DunBusinessCertificate. When editable, it also installs input filters. It then pushes the
 * certificate's values into the fields, and for non-coal projects it wires gross and tare so that
 * net weight updates as the user types. ReciveDunLayoutControl, created in the constructor,
 * decides which fields are visible and editable. checkoutReviceDunData validates the fields,
 * stores weights and prices in the certificate, and returns the first error message or an empty
 * string.
 */
package com.belvaro.shipper.ui.certificates.documents.compent;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.entity.BusinessCertificate;
import com.belvaro.shipper.entity.DocmentFreightBean;
import com.belvaro.shipper.ui.certificates.documents.Utils;
import com.belvaro.shipper.ui.certificates.documents.ViewUtil;
import com.belvaro.shipper.widget.itemview.EditTextItemView;

/**
 * Passed as the ValueBindHelper argument to ViewUtil.setText in renderBusinessCertificate;
 * bindValue supplies its answers.
 */
public class ReciveDunLayout extends LinearLayout implements ViewUtil.ValueBindHelper{
	@ViewInject(R.id.et_free_info_recive_all_wight)
	public EditTextItemView				et_free_info_recive_all_wight;
	@ViewInject(R.id.et_free_info_recive_car_weiht)
	public EditTextItemView				et_free_info_recive_car_weiht;
	@ViewInject(R.id.et_free_info_cargo_price)
	public EditTextItemView				et_free_info_cargo_price;
	@ViewInject(R.id.et_free_info_cargo_price_cost)
	public EditTextItemView				et_free_info_cargo_price_cost;
	@ViewInject(R.id.et_free_info_transhit_price)
	public EditTextItemView				et_free_info_transhit_price;
	@ViewInject(R.id.et_recv_neg_weight)
	public EditTextItemView				et_recv_neg_weight;
	@ViewInject(R.id.poundView)
	public ShowPoundView poundView;
	@ViewInject(R.id.receiptDeposit)
	public EditTextItemView				receiptDepositEd;
	@ViewInject(R.id.inputNumBer)
	public EditText 						inputNumBer;
	@ViewInject(R.id.showNumBer)
	public EditTextItemView				showNumBer;
	@ViewInject(R.id.otherInfo)
	public View 						  	otherInfoView;
	@ViewInject(R.id.youka)
	public EditTextItemView 				youkaView;
	@ViewInject(R.id.tv_deduct_free)
	public EditTextItemView 				tv_deduct_free;
	@ViewInject(R.id.qiKa)
	public EditTextItemView 				qiKaView;
	@ViewInject(R.id.etc)
	public EditTextItemView 				etcView;
	@ViewInject(R.id.payMoney)
	public EditTextItemView 				payMoneyView;
	@ViewInject(R.id.shouxin)
	public EditTextItemView 				shouxinView;
	@ViewInject(R.id.yajin)
	public EditTextItemView 				yajinView;
	@ViewInject(R.id.tv_total_free)
	public EditTextItemView 				tv_total_free;
	@ViewInject(R.id.transportLable)
	public TextView 						transportLable;
	@ViewInject(R.id.transportPriceView)
	public View 							transportPriceView;
	@ViewInject(R.id.poundViewLin)
	public View 							poundViewLin;

	/**
	 * Both are set by fillBillTiUi. viewMode skips the input filters and makes bindValue accept
	 * every value. isPerfectView decides whether checkoutReviceDunData reads the receipt deposit
	 * back.
	 */
	public boolean viewMode , isPerfectView;

	public ReciveDunLayoutControl 	reciveDunLayoutControl;

	public ReciveDunLayout(Context context) {
		this(context, null);
	}

	/**
	 * Field initializers run before the constructor body, so setUnit(1) below acts on this
	 * instance. Unit 1 is the only unit for which pound numbers are read or shown.
	 */
	public BusinessCertificate DunBusinessCertificate = new BusinessCertificate();
	public ReciveDunLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		DunBusinessCertificate.setUnit(1);
		// Views are inflated into this layout and injected before the control is built, because
		// the control's bindViews copies the injected references and would get nulls earlier.
		View v = View.inflate(context, R.layout.frame_recv_dun_layout2, this);
		FunnyView.inject(this, v);
		reciveDunLayoutControl = new ReciveDunLayoutControl(this);
		ViewUtil.setReceiptDepositView(receiptDepositEd,context);
	}

	/**
	 * Called only in edit mode and only after DocumentViewUtil.initData, so the coal and
	 * correlation-line flags it branches on are already loaded. Net weight gets a filter only for
	 * coal projects, where it is typed rather than computed.
	 */
	private void setFilter() {
		et_free_info_recive_all_wight.setFilters(RegexFilters.SInputFilter_number_value_1);
		et_free_info_recive_car_weiht.setFilters(RegexFilters.SInputFilter_number_value_1);
		DocumentViewUtil.setCargoAndTransPortPriceFilter(DunBusinessCertificate.isCorrelationLine(), et_free_info_cargo_price,
				et_free_info_transhit_price);
		if(DunBusinessCertificate.isCoalProject()){
			et_recv_neg_weight.setFilters(RegexFilters.SInputFilter_number_value_1);
		}
		ViewUtil.setCashFilter(receiptDepositEd);
		if(!DunBusinessCertificate.isCorrelationLine()){
			et_free_info_cargo_price_cost.setFilters(RegexFilters.SInputFilter_MAX_MONEY_VALUE_74);
		}

	}

	public BusinessCertificate getBusinessCertificate() {
		return DunBusinessCertificate;
	}

	/**
	 * The order matters: the certificate is filled first, then filtered, then rendered. Listeners
	 * are attached only after rendering, so the initial setText calls do not trigger a net-weight
	 * recomputation.
	 */
	public void fillBillTiUi(AgreeBill mAgreeBill, boolean viewMode ,boolean isPerfectView) {
		this.viewMode = viewMode;
		this.isPerfectView = isPerfectView;
		DocumentViewUtil.initData(mAgreeBill, DunBusinessCertificate);
		if (!viewMode) {
			setFilter();
		}
		renderBusinessCertificate();
		// In coal projects net weight is entered directly, so it is not derived from gross and
		// tare.
		if(!DunBusinessCertificate.isCoalProject()){
			autoComputeNetWeight();
		}
	}

	/**
	 * Each watcher reads the other field's current text, so net weight is refreshed when either
	 * gross or tare changes. Each call adds new watchers rather than replacing earlier ones.
	 */
	public void autoComputeNetWeight(){
		addEditTextChangedListener(et_free_info_recive_all_wight.editText, new IOnEditTextDataChange() {
			@Override
			public void getData(String text) {
				String all = et_free_info_recive_car_weiht.getText();
				showNetWeight(text,all);
			}
		});
		addEditTextChangedListener(et_free_info_recive_car_weiht.editText, new IOnEditTextDataChange() {
			@Override
			public void getData(String text) {
				String all = et_free_info_recive_all_wight.getText();
				showNetWeight(all,text);
			}
		});
	}

	/**
	 * Shows "0" unless both texts are non-empty and both numbers are positive. For example, gross
	 * 30 and tare 12 display 18, while gross 30 and an empty tare display 0. A tare larger than
	 * the gross still passes the positive check and yields a negative difference.
	 */
	private void showNetWeight(String allStr,String carStr) {
		if (!TextUtils.isEmpty(allStr) && !TextUtils.isEmpty(carStr)) {
			double all = Double.parseDouble(allStr);
			double car = Double.parseDouble(carStr);
			if (all > 0 && car > 0) {
				// The difference is turned into a string and parsed back before rounding; Java's
				// double-to-string round trip keeps the value unchanged.
				String text = all - car + "";
				Double netWeight = DigitUtil.parseDouble(Double.parseDouble(text), 3);
				ViewUtil.setText(et_recv_neg_weight, NumberUtils.subZeroAndDot(netWeight + ""));
			}else{
				ViewUtil.setText(et_recv_neg_weight, "0");
			}
		}else{
			ViewUtil.setText(et_recv_neg_weight, "0");
		}
	}



	/**
	 * Only onTextChanged forwards text. Listeners therefore fire on every keystroke and also on
	 * programmatic setText calls.
	 */
	public void addEditTextChangedListener(EditText editView, final IOnEditTextDataChange listener) {
		editView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String text = s.toString();
				listener.getData(text);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Each callback receives only the text of the field that changed, not a combined value. In
	 * coal projects the net-weight field is watched; otherwise gross and tare are watched. The
	 * three price fields are watched in both cases.
	 */
	public void addReviceDunEdChangeForPrice(final IOnEditTextDataChange listener) {
		if(DunBusinessCertificate.isCoalProject()){
			addEditTextChangedListener(et_recv_neg_weight.editText, new IOnEditTextDataChange() {
				@Override
				public void getData(String text) {
					listener.getData(text);
				}
			});
		}else{
			addEditTextChangedListener(et_free_info_recive_all_wight.editText, new IOnEditTextDataChange() {
				@Override
				public void getData(String text) {
					listener.getData(text);
				}
			});
			addEditTextChangedListener(et_free_info_recive_all_wight.editText, new IOnEditTextDataChange() {
				@Override
				public void getData(String text) {
					listener.getData(text);
				}
			});
			addEditTextChangedListener(et_free_info_recive_car_weiht.editText, new IOnEditTextDataChange() {
				@Override
				public void getData(String text) {
					listener.getData(text);
				}
			});
		}
		addEditTextChangedListener(et_free_info_cargo_price.editText, new IOnEditTextDataChange() {
			@Override
			public void getData(String text) {
				listener.getData(text);
			}
		});
		addEditTextChangedListener(et_free_info_cargo_price_cost.editText, new IOnEditTextDataChange() {
			@Override
			public void getData(String text) {
				listener.getData(text);
			}
		});
		addEditTextChangedListener(et_free_info_cargo_price_cost.editText, new IOnEditTextDataChange() {
			@Override
			public void getData(String text) {
				listener.getData(text);
			}
		});
		addEditTextChangedListener(et_free_info_transhit_price.editText, new IOnEditTextDataChange() {
			@Override
			public void getData(String text) {
				listener.getData(text);
			}
		});
	}

	public void setInvoice(String invoice) {
		DunBusinessCertificate.setInvoice(invoice);
	}
	/**
	 * This overload only updates the displayed text. The double overload only updates the
	 * certificate, and it does not refresh the view.
	 */
	public void setPayMoney(String invoice) {
		payMoneyView.setText(invoice);
	}
	public void setPayMoney(double invoice) {
		if(DunBusinessCertificate != null){
			DunBusinessCertificate.setPayMoney(invoice);
		}
	}

	/**
	 * An empty value is ignored, so the previously stored thirdNo is kept.
	 */
	public void setPoundNumber(String poundNumBer){
		if(!TextUtils.isEmpty(poundNumBer)){
			DunBusinessCertificate.setThirdNo(poundNumBer);
		}
	}
	public void setReviceInvoice(String invoice) {
		DunBusinessCertificate.setReceiveInvoice(invoice);
	}

	public void setSendInvoice(String invoice) {
		DunBusinessCertificate.setSendInvoice(invoice);
	}

	/**
	 * Returns send gross minus send tare, formatted with up to 3 decimals through
	 * Utils.getDataRemoveZero.
	 */
	public String getSendNetWeight() {
		return Utils.getDataRemoveZero(NumberUtils.subDouble(DunBusinessCertificate.getGrossWeightBySend(), DunBusinessCertificate
				.getTareWeightBySend()), 3);
	}

	/**
	 * The first argument becomes the send gross weight and the second the send tare weight. The
	 * third is used only in coal projects. Otherwise net is gross minus tare: for example, 40 and
	 * 15 give 25.
	 */
	public void setSendPMJ(String pi, String mao, String jing) {
		DunBusinessCertificate.setGrossWeightBySend(DigitUtil.parseDouble(pi, 3));
		DunBusinessCertificate.setTareWeightBySend(DigitUtil.parseDouble(mao, 3));
		if(DunBusinessCertificate.isCoalProject()){
			DunBusinessCertificate.setNetWeightBySend(DigitUtil.parseDouble(jing, 3));
		}else{
			double netSendWeight = NumberUtils.subDouble(DunBusinessCertificate.getGrossWeightBySend(), DunBusinessCertificate
					.getTareWeightBySend());
			DunBusinessCertificate.setNetWeightBySend(DigitUtil.parseDouble(netSendWeight, 3));
		}
	}

	/**
	 * Checks run in a fixed order and return at the first failure. Weights are written to the
	 * certificate before the price check runs, so a price error still leaves the new weights
	 * stored.
	 */
	public String checkoutReviceDunData(boolean isPayTranspottPriceChecked) {
		String all = et_free_info_recive_all_wight.getText();
		String car = et_free_info_recive_car_weiht.getText();
		String reciveNET = et_recv_neg_weight.getText();
		if(DunBusinessCertificate.isCoalProject()){
			if (TextUtils.isEmpty(reciveNET) || Double.parseDouble(reciveNET) <= 0) {
				return "请输入收货净重";
			}
		}else{
			if (TextUtils.isEmpty(all) || Double.parseDouble(all) <= 0) {
				return "请输入收货毛重";
			}
			if (TextUtils.isEmpty(car) || Double.parseDouble(car) <= 0) {
				return "请输入收货皮重";
			}
			// Equal values are rejected too: gross 20 with tare 20 fails this check.
			if (Double.parseDouble(all) <= Double.parseDouble(car)) {
				return "收货毛重必须大于收货皮重";
			}
		}

		// Pound numbers are read only when the certificate requires a receive third number and the
		// unit is 1. An invalid entry blocks saving only when isPayTranspottPriceChecked is true.
		if (DunBusinessCertificate.isPerfectReceiveThirdNo()) {
			if(DunBusinessCertificate.getUnit() == 1){

				String pound[] = ViewUtil.getPoundDifference(inputNumBer);

				String result = Utils.checkoutPoundNumBer(pound,false);
				if (!TextUtils.isEmpty(result) && isPayTranspottPriceChecked) {
					return result;
				}if (TextUtils.isEmpty(result)) {
					setPoundNumber(ViewUtil.getPerfectThirdData(pound));
				}
			}

		}

		// Both branches store gross and tare from the fields. Coal keeps the net weight as typed,
		// while the other branch derives it as gross minus tare.
		if(DunBusinessCertificate.isCoalProject()){
			DunBusinessCertificate.setReceiveGrossWeight(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_recive_all_wight), 3));
			DunBusinessCertificate.setReceiveTareWeight(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_recive_car_weiht), 3));
			DunBusinessCertificate.setReceiveNetWeight(DigitUtil.parseDouble(ViewUtil.getText(et_recv_neg_weight), 3));
		}else{
			DunBusinessCertificate.setReceiveGrossWeight(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_recive_all_wight), 3));
			DunBusinessCertificate.setReceiveTareWeight(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_recive_car_weiht), 3));
			double	reciveNetWeight = NumberUtils.subDouble(DunBusinessCertificate.getReceiveGrossWeight(), DunBusinessCertificate.getReceiveTareWeight());
			DunBusinessCertificate.setReceiveNetWeight(DigitUtil.parseDouble(reciveNetWeight, 3));
		}

		String cargoPrice = et_free_info_cargo_price.getText();
		String transhipPrice = et_free_info_transhit_price.getText();
		// An empty price field stores 0. A non-empty one is parsed with a scale of 4; the cost
		// price and the transport price below follow the same rule.
		if (!TextUtils.isEmpty(cargoPrice)) {
			DunBusinessCertificate.setValuePrice(DigitUtil.parseDouble(cargoPrice, 4));
		}else{
			DunBusinessCertificate.setValuePrice(0);
		}
		String cargoPriceCost = et_free_info_cargo_price_cost.getText();
		if (!TextUtils.isEmpty(cargoPriceCost)) {
			DunBusinessCertificate.setCostPrice(DigitUtil.parseDouble(cargoPriceCost, 4));
		}else{
			DunBusinessCertificate.setCostPrice(0);
		}

		if (!TextUtils.isEmpty(transhipPrice)) {
			DunBusinessCertificate.setUnitPrice(DigitUtil.parseDouble(transhipPrice, 4));
		}else{
			DunBusinessCertificate.setUnitPrice(0);
		}
		// Runs on the values just written, so a failure here leaves them in the certificate.
		String result = DocumentViewUtil.checkReviceInputPrice(DunBusinessCertificate);
		if (!TextUtils.isEmpty(result)) {
			return result;
		}
		if (isPerfectView) {
			DunBusinessCertificate.setReceiptDepositAmount(DigitUtil.parseDouble(ViewUtil.getText(receiptDepositEd), 2));
		}
		// Recomputes both net weights without the 3-decimal step used above and writes the receive
		// net back to its field. The send net relies on send gross and tare having been set
		// earlier, for example by setSendPMJ.
		if(!DunBusinessCertificate.isCoalProject()){
			double netSendWeight = NumberUtils.subDouble(DunBusinessCertificate.getGrossWeightBySend(), DunBusinessCertificate
					.getTareWeightBySend());
			DunBusinessCertificate.setNetWeightBySend(netSendWeight);
			double reciveNetWeight = NumberUtils.subDouble(DunBusinessCertificate.getReceiveGrossWeight(), DunBusinessCertificate
					.getReceiveTareWeight());

			DunBusinessCertificate.setReceiveNetWeight(reciveNetWeight);
			String netWeight = Utils.getDataRemoveZero(DunBusinessCertificate.getReceiveNetWeight(), 3);
			ViewUtil.setText(et_recv_neg_weight, netWeight);
		}
		return "";
	}

	public double getTotalPrice() {
		return DunBusinessCertificate.getTotalPrice();
	}

	/**
	 * A null bean is ignored. Otherwise the total is stored first and then displayed together with
	 * the deduction.
	 */
	public void showTotalPrice(DocmentFreightBean docmentFreightBean) {
		if(docmentFreightBean == null){
			return;
		}
		DunBusinessCertificate.setTotalPrice(docmentFreightBean.getTotalPrice());
		DocumentViewUtil.showComputeTotalAndCutDeducPrice(docmentFreightBean,tv_total_free,tv_deduct_free);
	}

	/**
	 * Replaces the whole certificate from the "DunBusinessCertificate" key. The fields are not
	 * refreshed here; that happens only through a later render.
	 */
	public void restoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			DunBusinessCertificate = (BusinessCertificate) savedInstanceState.getSerializable("DunBusinessCertificate");
		}
	}



	/**
	 * 是否有单号的栏位显示出来
	 */
	public boolean isThirdNumberVisible() {
		return ViewUtil.isViewVisible(inputNumBer);
	}

	/**
	 * In view mode every value is accepted. Otherwise a value that parses to zero is rejected:
	 * "0.000" gives false, "1.5" gives true.
	 */
	@Override
	public boolean bindValue(String value) {
		if (viewMode) {
			return true;
		}
		double doubleV = DigitUtil.orgParseDouble(value);
		if (doubleV == 0) {
			return false;
		} else {
			return true;
		}
	}


	/**
	 * Net weight is passed with this helper only in coal projects, where it is an input. Weights
	 * use 3 decimals and prices use 4.
	 */
	public void renderBusinessCertificate(){
		ViewUtil.setText(et_free_info_recive_all_wight,
				Utils.getDataRemoveZero(DunBusinessCertificate.getReceiveGrossWeight(), 3),this);
		ViewUtil.setText(et_free_info_recive_car_weiht,
				Utils.getDataRemoveZero(DunBusinessCertificate.getReceiveTareWeight(), 3),this);
		if(DunBusinessCertificate.isCoalProject()){
			ViewUtil.setText(et_recv_neg_weight,
					Utils.getDataRemoveZero(DunBusinessCertificate.getReceiveNetWeight(), 3),this);
		}else{
			ViewUtil.setText(et_recv_neg_weight,
					Utils.getDataRemoveZero(DunBusinessCertificate.getReceiveNetWeight(), 3));
		}
		// In edit mode the pound input is shown and filled. In view mode a read-only copy appears
		// only if the pound value is non-empty. In every other case the input is hidden.
		if (DunBusinessCertificate.isPerfectReceiveThirdNo() == true && DunBusinessCertificate.getUnit() == 1) {
			String pound = ViewUtil.getPoundValue(DunBusinessCertificate.getThirdNo());
			if (!viewMode) {
				inputNumBer.setVisibility(View.VISIBLE);
				inputNumBer.setText(pound);
			} else {
				if (!TextUtils.isEmpty(pound)) {
					showNumBer.setText(pound);
					showNumBer.setVisibility(VISIBLE);
					showNumBer.setEditorEnable(false);
				}
			}
		} else {
			inputNumBer.setVisibility(View.GONE);
		}

		ViewUtil.setText(et_free_info_cargo_price,
				Utils.getDataRemoveZero(DunBusinessCertificate.getValuePrice(), 4),this);
		ViewUtil.setText(et_free_info_cargo_price_cost,
				Utils.getDataRemoveZero(DunBusinessCertificate.getCostPrice(), 4),this);
		ViewUtil.setText(et_free_info_transhit_price, Utils.getDataRemoveZero(DunBusinessCertificate.getUnitPrice(), 4),this);

		// The deposit is shown only when positive; otherwise the field keeps whatever text it
		// already has.
		if (DunBusinessCertificate.getReceiptDepositAmount() > 0) {
			ViewUtil.setText(receiptDepositEd, Utils.getTowFloatAndWithZero(DunBusinessCertificate.getReceiptDepositAmount()));
		}
		payMoneyView.setText(Utils.getMoneyString(DunBusinessCertificate.getPayMoney()));
		tv_total_free.setText(Utils.getMoneyString(DunBusinessCertificate.getTotalPrice()));
		DocumentViewUtil.showDeductPrice(DunBusinessCertificate, tv_deduct_free);
		// Visibility and enablement are applied last, after every value has been set.
		reciveDunLayoutControl.showView(DunBusinessCertificate, viewMode);
	}


	/**
	 * Toggles the oil card, ETC, deposit and receipt-deposit editors together; the qiKa field is
	 * handled separately by showPayOilOrASGContent.
	 */
	private void setTransportEnable(boolean flag){
		youkaView.setEditorEnable(flag);
		etcView.setEditorEnable(flag);
		yajinView.setEditorEnable(flag);
		receiptDepositEd.setEditorEnable(flag);
	}

	/**
	 * When amounts are editable, each one is written with two decimals only if it is positive.
	 * When read-only, each amount is always written as a money string. Any later change to oil,
	 * ETC or deposit recomputes the pay amount from mCurrentBill.
	 */
	public void showOtherInfo(final AgreeBill mCurrentBill , boolean ismodifyOilAmount) {
		setTransportEnable(ismodifyOilAmount);
		if(ismodifyOilAmount){
			ViewUtil.setOilEtcYcashFilter(youkaView,etcView ,yajinView);
			ViewUtil.setCashFilter(receiptDepositEd);
		}
		otherInfoView.setVisibility(View.VISIBLE);
		if (ismodifyOilAmount) {
			if(mCurrentBill.getEtcCardAmount() > 0){
				ViewUtil.setText(etcView, Utils.getTowFloatAndWithZero(mCurrentBill.getEtcCardAmount()));
			}
		}else{
			ViewUtil.setText(etcView,Utils.getMoneyString(mCurrentBill.getEtcCardAmount()));
		}

		if(ismodifyOilAmount){
			if(mCurrentBill.getDepositAmount() > 0){
				ViewUtil.setText(yajinView, Utils.getTowFloatAndWithZero(mCurrentBill.getDepositAmount()));
			}
		}else{
			ViewUtil.setText(yajinView,Utils.getMoneyString(mCurrentBill.getDepositAmount()));
		}

		if(ismodifyOilAmount){
			if(mCurrentBill.getReceiptDepositAmount() > 0){
				ViewUtil.setText(receiptDepositEd, Utils.getTowFloatAndWithZero(mCurrentBill.getReceiptDepositAmount()));
			}
		}else{
			ViewUtil.setText(receiptDepositEd,Utils.getMoneyString(mCurrentBill.getReceiptDepositAmount()));
		}
		ViewUtil.showPayOilOrASGContent(ismodifyOilAmount && mCurrentBill.isModifyOilAmount(),mCurrentBill, youkaView, qiKaView);
    	DocumentViewUtil.showOilUsedCredit(mCurrentBill,shouxinView);
		ViewUtil viewUtil = new ViewUtil();
		viewUtil.addOilAndETCAndYajinDataChangeListener(youkaView ,qiKaView,etcView, yajinView, mCurrentBill, new ViewUtil.ComptyPayPriceChangeListener() {
			@Override
			public void onPayPriceChange(AgreeBill bill) {
				showPayTranspottPrice(mCurrentBill);
			}
		});
	}


	/**
	 * Only displays the amount computed by Utils.getPayMoney; it does not write it into the
	 * certificate.
	 */
	public void showPayTranspottPrice(AgreeBill bill) {
		double moneyAmout = Utils.getPayMoney(bill);
		ViewUtil.setText(payMoneyView, NumberUtils.getMoneyString(moneyAmout));
	}
	/**
	 * Called by the control in view mode when the receipt is not perfected.
	 */
	public void hidenInfo() {
		otherInfoView.setVisibility(View.GONE);
		transportLable.setVisibility(View.GONE);
		tv_total_free.setVisibility(View.GONE);
		tv_deduct_free.setVisibility(View.GONE);
		receiptDepositEd.setVisibility(View.GONE);
	}
}
