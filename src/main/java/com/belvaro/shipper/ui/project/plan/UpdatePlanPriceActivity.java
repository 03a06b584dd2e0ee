/*
 * Edits the freight price of one plan passed in the intent under "plan". initData fills the fields
 * from that plan, and initView hides the cargo and cost price rows for material type 2 and offers
 * three billing-time choices that set the request type. The two date pickers write formatted times
 * into the request and keep the chosen millis so each picker reopens at its last choice. submit
 * checks the required fields, fills the shared request, lets the presenter validate it and sends
 * it only when no error text comes back.
 */
package com.belvaro.shipper.ui.project.plan;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.timepicker.DateYyyyMmDdHhMmSsPickerDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.UpdatePlanPriceRequ;
import com.belvaro.shipper.presenter.UpdatePlanPricePresenter;
import com.belvaro.shipper.ui.project.plan.logic.CicbBase;
import com.belvaro.shipper.utils.CommonUtils;
import com.belvaro.shipper.widget.itemview.ChoiceCustomItemView;
import com.belvaro.shipper.widget.itemview.ChoiceTextItemView;
import com.belvaro.shipper.widget.itemview.NormEditTextItemView;
import com.belvaro.shipper.widget.itemview.TextviewItemView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 计划调价
 */
public class UpdatePlanPriceActivity extends BaseTitleActivity {

	@ViewInject(R.id.planNameView)
	public TextviewItemView planNameView;

	@ViewInject(R.id.transportPriceView)
	public NormEditTextItemView transportPriceView;

	@ViewInject(R.id.goodPriceView)
	public NormEditTextItemView goodPriceView;

	@ViewInject(R.id.goodPriceView_cost)
	public NormEditTextItemView goodPriceCostView;

	@ViewInject(R.id.choiceStartTime)
	public ChoiceTextItemView startTimeView;
	@ViewInject(R.id.goodPriceRe)
	public View goodPriceLayout;
	@ViewInject(R.id.goodPriceRe_cost)
	public View goodPriceCostLayout;

	@ViewInject(R.id.choiceEndTime)
	public ChoiceTextItemView endTimeView;

	@ViewInject(R.id.payType)
	public ChoiceCustomItemView payTypeView;
	@ViewInject(R.id.unit)
	public TextView unitView;

	public UpdatePlanPricePresenter presenter;

	public long startTime;

	public long endTime;

	public ProgramListBean program;

	public UpdatePlanPriceRequ request = new UpdatePlanPriceRequ();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_plan_price);
		showNormTitleBar("运费调价");
		// Type 0 matches the first billing-time choice, so the request has a type even if the user
		// never picks one.
		request.setType(0);
		presenter = new UpdatePlanPricePresenter(this);
		// Injection must come before initData and initView, which both use the injected views.
		FunnyView.inject(this);
		initData();
		initView();
		CommonUtils.hideSoftKeyboard(this);
	}

	private void initData() {
		// 序列化
		program = (ProgramListBean) getIntent().getSerializableExtra("plan");
		planNameView.setText(program.getProgramName());
		// 处理数据
		transportPriceView.setText(NumberUtils.subZeroAndDot("" + program.getUnitPrice()));
		goodPriceView.setText(NumberUtils.subZeroAndDot("" + program.getCargoPrice()));
		goodPriceCostView.setText(NumberUtils.subZeroAndDot("" + program.getCostPrice()));
		unitView.setText("元/" + program.getUnits());

	}

	private void initView() {
		payTypeView.hiddenTitle();
		planNameView.setLineMargin(0);
		goodPriceView.setFilters(RegexFilters.SInputFilter_MAX_MONEY_VALUE_74);
		goodPriceCostView.setFilters(RegexFilters.SInputFilter_MAX_MONEY_VALUE_74);
		// Material type 2 hides both the cargo and the cost price rows; submit skips their empty
		// checks for the same type.
		if (program.getMaterialType() == 2) {
			goodPriceLayout.setVisibility(View.GONE);
			goodPriceCostLayout.setVisibility(View.GONE);
		} else {
			goodPriceLayout.setVisibility(View.VISIBLE);
			goodPriceCostLayout.setVisibility(View.VISIBLE);
		}
		List<CustomItemChoosenEntity> listdatas = new ArrayList<CustomItemChoosenEntity>();
		// The codes 0, 1 and 2 become the request type through the click listener below.
		CicbBase base = new CicbBase(0, "以派车时间计算运费");
		listdatas.add(base);
		CicbBase base3 = new CicbBase(1, "以发货时间计算运费");
		listdatas.add(base3);
		CicbBase base4 = new CicbBase(2, "以收货时间计算运费");
		listdatas.add(base4);

		payTypeView.setCustomItemList(listdatas);
		payTypeView.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
			@Override
			public void onItemChoosenButtonClick(CustomItemChosenButton view, int pos, CustomItemChoosenEntity entity) {
				CicbBase base = (CicbBase) entity;
				request.setType((int)base.code);
			}
		});
	}

	/**
	 * 选择结束时间
	 *
	 * @param view
	 */
	@OnClick(R.id.choiceEndTime)
	public void choiceEndTime(View view) {
		Date datetime = new Date(System.currentTimeMillis());
		// The picker opens at the current time until an end time has been chosen, then at that
		// chosen time.
		if (endTime > 0) {
			datetime = new Date(endTime);
		}
		DateYyyyMmDdHhMmSsPickerDialog timePickerDialog = new DateYyyyMmDdHhMmSsPickerDialog(this, datetime);
		timePickerDialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {
			@Override
			public void OnDateTimeSet(AlertDialog dialog, long date) {
				// The millis are kept only to reopen the picker; the request gets the "yyyy-MM-dd
				// HH:mm:ss" string.
				endTime = date;
				String timeStr = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd HH:mm:ss");
				request.setExecutionEndTime(timeStr);
				endTimeView.setText(timeStr);
			}
		});
		// 显示dialog
		timePickerDialog.show();

	}

	/**
	 * 选择开始时间
	 *
	 * @param view
	 */
	@OnClick(R.id.choiceStartTime)
	public void choiceStartTime(View view) {
		Date datetime = new Date(System.currentTimeMillis());
		// Same rule as the end time: current time until a start time has been chosen.
		if (startTime > 0) {
			datetime = new Date(startTime);
		}
		DateYyyyMmDdHhMmSsPickerDialog timePickerDialog = new DateYyyyMmDdHhMmSsPickerDialog(this, datetime);
		timePickerDialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {
			@Override
			public void OnDateTimeSet(AlertDialog dialog, long date) {
				startTime = date;
				String timeStr = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd HH:mm:ss");
				request.setExecutionStartTime(timeStr);
				startTimeView.setText(timeStr);
			}
		});
		// 显示dialog
		timePickerDialog.show();

	}

	@OnClick(R.id.submit)
	public void submit(View view) {
		String transportPriceStr = transportPriceView.getText();
		String goodsPriceStr = goodPriceView.getText();
		// The transport price is required for every material type.
		if (TextUtils.isEmpty(transportPriceStr)) {
			DialogUtils.SingleButtonStyle.showNegativeButton(context, PlanHolder.getPlanErrorTrsportPriceNt());
			return;
		}
		String goodsPriceCoStr = goodPriceCostView.getText();
		// Cargo and cost prices are required only when the material type is not 2.
		if (TextUtils.isEmpty(goodsPriceStr)&&program.getMaterialType() != 2) {
			DialogUtils.SingleButtonStyle.showNegativeButton(context, PlanHolder.getErrorCargoPriceNt());
			return;
		}
		if (TextUtils.isEmpty(goodsPriceCoStr)&&program.getMaterialType() != 2) {
			DialogUtils.SingleButtonStyle.showNegativeButton(context, PlanHolder.getErrorCostPriceNt());
			return;
		}
		// For type 2 the cargo price is forced to 0. The cost price is still parsed from the
		// hidden field, which initData prefilled, so a plan with cost price 12 sends 12.
		if (program.getMaterialType() != 2) {
			request.setCargoPrice(DigitUtil.orgParseDouble(goodsPriceStr));
		}else {
			request.setCargoPrice(0d);
		}
		request.setCostPrice(DigitUtil.orgParseDouble(goodsPriceCoStr));
		request.setUnitPrice(DigitUtil.orgParseDouble(transportPriceStr));
		request.setUserId(app.getUserId_2());
		request.setPlanId(program.getId());
		// A non-empty error text from the presenter is shown as a toast and stops the submit
		// before anything is sent.
		String errInfo = presenter.checkInputData(request,program.getMaterialType());
		if (!TextUtils.isEmpty(errInfo)) {
			ToastUtil.showMessage(errInfo);
			return;
		}
		// Reached only after every check passes; the request also carries the type and any times
		// set earlier.
		presenter.updatePlanPrice(request);
	}

}
