/*
 * Edits the pound-difference and freight settings of a plan request passed in under "data". On
 * start it fills the freight input, picks a PoundView layout by the pricing unit and records a
 * string snapshot of four pound fields. Back, from the title bar or the key, rebuilds that
 * snapshot from PoundView: if nothing changed it closes directly, otherwise it asks before
 * leaving. Save validates PoundView's data through PlanHolder and either shows the error or
 * returns PoundView's request with RESULT_OK.
 */
package com.belvaro.shipper.ui.project.plan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.CreatePlanRequ;
import com.belvaro.shipper.entity.PoundInfo;
import com.belvaro.shipper.ui.project.plan.view.poundviews.PoundView;

public class ChoicePoundDiffentActivity extends BaseTitleActivity {

	public static final String IS_EDITOR = "is_editor";
	/**
	 * Copied from the request; it chooses the PoundView layout and the suffix of the freight unit
	 * label.
	 */
	public String units; // 单位
	/**
	 * Snapshot taken at load, compared on back to detect unsaved changes.
	 */
	public String oldPoundData;
	@ViewInject(R.id.poundView)
	public PoundView poundView;
	@ViewInject(R.id.ll_scoll_more_info)
	public View ll_scoll_more_info;
	@ViewInject(R.id.savePoundType)
	public TextView savePoundType;

	public View transportMoneyView;
	public TextView transportMoneyUnitView;
	public EditText transportMoneyInput;

	/**
	 * Replaced by the intent's request in initData and by PoundView's request in save.
	 */
	public CreatePlanRequ newPlanRequ = new CreatePlanRequ();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choice_pound_diffent);
		showTitle("磅差信息");
		FunnyView.inject(this);
		// Must follow injection because it reads poundView's child views, and precede initData
		// because handlePlanData writes transportMoneyInput.
		bindTransportMoneyViews();
		initData();
	}

	private void bindTransportMoneyViews(){
		transportMoneyView = poundView.transportMoneyView;
		transportMoneyInput = poundView.transportMoneyInput;
		transportMoneyUnitView = poundView.transportMoneyUnit;
		//金额限制
		transportMoneyInput.setFilters(RegexFilters.SInputFilter_MAX_MONEY_VALUE_62);
		transportMoneyInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					// The input type is reapplied through ViewUtil each time the field gains
					// focus.
					ViewUtil.setEditTextInputType(transportMoneyInput, 2);
				}
			}
		});
	}

	public void initData() {
		// The caller must supply a CreatePlanRequ under "data"; handlePlanData reads it without a
		// null check.
		newPlanRequ = (CreatePlanRequ) getIntent().getSerializableExtra("data");

		// 初始化所有磅差信息、
		handlePlanData(newPlanRequ);
		// The snapshot comes from the intent's request while altDialog rebuilds it from PoundView,
		// so an untouched screen counts as unchanged only if PoundView reports the same four
		// values.
		oldPoundData = serializePlanRequ(newPlanRequ);
		LogUtil.d("oldPoundData: "+ oldPoundData);

	}

	public void handlePlanData(CreatePlanRequ newPlanRequ) {

		transportMoneyInput.setText(NumberUtils.subZeroAndDot(""+DigitUtil.parseDouble(newPlanRequ.getFreightCost(), 2)));

		// 获取单位
		units = newPlanRequ.getUnits();

		// The title-bar back arrow goes through the same change check as the back key.
		mTitleBar.setBackImgOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				altDialog();
			}
		});

		// 根据计价单位计算显示信息
		showPoundViewByUnits();
	}

	private void showPoundViewByUnits() {
		// A switch on a String requires units to be non-null; a unit matching no case calls no
		// PoundView method.
		switch (units) {
		case "吨":
		case "方":
		case "立方米":
			poundView.showDunAndFang(newPlanRequ);
			break;
		case "箱":
		case "台":
		case "件":
		case "趟":
			poundView.showTaiAndCount(newPlanRequ);
			break;
		case "车":
			poundView.showCarView(newPlanRequ);
			break;

		}
	}

	public void showTransportMoneyView() {
		transportMoneyView.setVisibility(View.VISIBLE);
		transportMoneyUnitView.setText("元/" + units);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and altDialog decides whether to leave.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			altDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@OnClick(2131298528)
	public void save(View v) {

		// The request is taken from PoundView before validation, so newPlanRequ changes even when
		// the save is rejected.
		newPlanRequ = poundView.getCreatePlanRequ();
		String errorMsg = PlanHolder.checkInputPoundData(poundView.getPoundBean());
		// Any non-empty message blocks the save and keeps the screen open.
		if(!TextUtils.isEmpty(errorMsg)){
			altErrorDialog(errorMsg);
			return;
		}
		finishActivity(newPlanRequ);

	}

	public void altDialog() {

		// 判断是否有改动
		String newPoundData = serializePlanRequ(poundView.getCreatePlanRequ());
		LogUtil.d("newPoundData: "+ newPoundData);
		if(newPoundData.equals(oldPoundData)){
			finish();
			return;
		}
		// The confirm listener finishes without setting a result, so the caller gets Android's
		// default canceled result.
		DialogUtils.showCustomDialog(context, "取消", "直接返回", "当前磅差信息未保存，是否返回？", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				ChoicePoundDiffentActivity.this.finish();
			}
		});
	}
	
	public void altErrorDialog(String errorMsg){
		DialogUtils.showDefaultHintCustomDialog(context,errorMsg);
	}

	public void showTitle(String title) {
		showNormTitleBar(title);
	}

	public void showSaveBtnText(String text) {
		savePoundType.setText(text);
	}

	public void finishActivity(CreatePlanRequ newPlanRequ) {
		Intent intent = new Intent();
		intent.putExtra("data", newPlanRequ);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Concatenates four fields without separators; a null request gives an empty string, and null
	 * fields append the text "null".
	 */
	private String serializePlanRequ(CreatePlanRequ creatPlanRequ){
		StringBuilder sb = new StringBuilder();
		if(creatPlanRequ != null) {
			sb.append(creatPlanRequ.getPoundKey());
			sb.append(creatPlanRequ.getPoundValue());
			sb.append(creatPlanRequ.getUpLevel());
			sb.append(creatPlanRequ.getDownLevel());
		}
		return sb.toString();
	}

	public PoundInfo getPoundInfo(){
		PoundInfo poundInfo = poundView.getPoundInfo();
		String tv = transportMoneyInput.getText().toString();
		// Empty freight text keeps PoundView's value; otherwise the typed amount overrides it.
		if(!TextUtils.isEmpty(tv)){
			poundInfo.setFreightCost(Double.parseDouble(tv));
		}
		return poundInfo;
	}

}
