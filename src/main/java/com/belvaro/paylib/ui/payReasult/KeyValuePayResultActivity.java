/*
 * Shows the outcome of a payment as an icon, a coloured message, an optional sub-message, optional
 * key/value rows and one bottom button. Callers launch it with start, using settings gathered in a
 * Builder, or with either startAsResultAndReturn. Flags, ids and texts travel as intent extras.
 * The rows go into the static resultParams map instead of the intent. onCreate builds the screen
 * from both sources, and the BUTTON_MODE extra decides whether the button goes back or opens the
 * transaction detail for transactionId.
 */
package com.belvaro.paylib.ui.payReasult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.views.keyvalueview.KeyValueListView;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.paylib.R;
import com.belvaro.paylib.constant.OrderType;
import com.belvaro.paylib.ui.utils.PayUtils;

import java.util.LinkedHashMap;

public class KeyValuePayResultActivity extends CommonAbstractBaseActivity {
	public TitleBar             titleBar;
	public TextView             resultMsgView;
	public TextView             resultSubMsgView;
	public Button               submitButton;
	public View                 gapView;

	public boolean              success;
	public boolean              bottomButtonShow;
	public OrderType orderType;
	public long                 transactionId;


	public KeyValueListView keyValueListView;
	public ImageView resultIcon;

	public static final String   RESULT_TEXT = "payResultMsg";
	public static final String   RESULT_TEXT_SUB = "payResultSubMsg";
	public static final String   BUTTON_TEXT = "submitButtonText";
	/**
	 * Intent extra that picks the button's action and visibility rule; only BUTTON_RETURN and
	 * BUTTON_VIEW are handled, so any other value keeps the layout's visibility and makes a click
	 * do nothing.
	 */
	public static final String   BUTTON_MODE="button_model";
	public static final String   TITLE_TEXT="titleText";
	public static final int      BUTTON_RETURN=1;
	public static final int      BUTTON_VIEW=2;

	// Key/value rows shown by the next started activity; cleared on destroy unless it is recreated
	public static LinkedHashMap<String,String> resultParams=new LinkedHashMap<>();

	/**
	 * Collects settings for start; each setter returns the same Builder for chaining, and nothing
	 * is checked until start reads the fields.
	 */
	public static final class Builder{
		public boolean success;
		/**
		 * Defaults to true so the button is offered unless the caller turns it off.
		 */
		public boolean bottomButtonShow=true;
		public String title;
		public LinkedHashMap<String,String> params;
		public String payResultMsg;
		public String payResultSubMsg;
		public String submitButtonText;
		public Builder(){}

		public Builder isSucess(boolean success){
			this.success=success;return this;
		}
		public Builder isBottomButonShow(boolean bottomButtonShow){
			this.bottomButtonShow=bottomButtonShow;return this;
		}
		public Builder setTitle(String title){
			this.title=title;return this;
		}
		public Builder params(LinkedHashMap<String,String> params){
			this.params=params;return this;
		}
		public Builder payResultMsg(String payResultMsg){
			this.payResultMsg=payResultMsg;return this;
		}
		public Builder payResultSubMsg(String payResultSubMsg){
			this.payResultSubMsg=payResultSubMsg;return this;
		}
		public Builder submitButtonText(String submitButtonText){
			this.submitButtonText=submitButtonText;return this;
		}
	}


	/**
	 * Rows are copied with putAll, so later changes to builder.params do not reach the screen, and
	 * a null or empty map leaves resultParams empty and the list hidden. The title, sub-message
	 * and button text are put only when non-empty, so otherwise the layout's defaults stay.
	 */
	public static void start(Context context,OrderType orderType,long transactionId,Builder builder){
		Intent intent=new Intent(context,KeyValuePayResultActivity.class);
		intent.putExtra("isSucess",builder.success);
		intent.putExtra("isBottomButonShow",builder.bottomButtonShow);
		intent.putExtra("orderType",orderType);
		intent.putExtra("transactionId",transactionId);
		if(!TextUtils.isEmpty(builder.title)){
			intent.putExtra(TITLE_TEXT,builder.title);
		}

		// Cleared first so rows from an earlier start never mix with this call's rows.
		resultParams.clear();
        if(builder.params!=null&&!builder.params.isEmpty()){
            resultParams.putAll(builder.params);
        }
		// Put even when null; onCreate then finds the extra but skips the empty value.
		intent.putExtra(RESULT_TEXT,builder.payResultMsg);
		if(!TextUtils.isEmpty(builder.payResultSubMsg)){
			intent.putExtra(RESULT_TEXT_SUB, builder.payResultSubMsg);
		}
		if(!TextUtils.isEmpty(builder.submitButtonText)){
			intent.putExtra(BUTTON_TEXT,builder.submitButtonText);
		}
		context.startActivity(intent);
	}

	/**
	 * Return-only variant: BUTTON_MODE is BUTTON_RETURN and the button text is the fixed literal
	 * below, while transactionId and orderType are not put, so they read as 0 and null.
	 */
	public static void startAsResultAndReturn(Context context,String title,boolean success,String payResultMsg){
		Intent intent=new Intent(context,KeyValuePayResultActivity.class);
		intent.putExtra(TITLE_TEXT,title);
		intent.putExtra("isSucess", success);
		intent.putExtra(BUTTON_MODE,BUTTON_RETURN);
		intent.putExtra(RESULT_TEXT,payResultMsg);
		intent.putExtra(BUTTON_TEXT,"返回");
		context.startActivity(intent);
	}

	public static void startAsResultAndReturn(Context context,String title,boolean success,String payResultMsg,String payResultSubMsg){
		Intent intent=new Intent(context,KeyValuePayResultActivity.class);
		intent.putExtra(TITLE_TEXT,title);
		intent.putExtra("isSucess", success);
		intent.putExtra(BUTTON_MODE,BUTTON_RETURN);
		intent.putExtra(RESULT_TEXT,payResultMsg);
		intent.putExtra(RESULT_TEXT_SUB,payResultSubMsg);
		intent.putExtra(BUTTON_TEXT,"返回");
		context.startActivity(intent);
	}

	/**
	 * Uses the keys written by the start methods; absent extras give orderType null, transactionId
	 * 0, success false and bottomButtonShow true, matching the Builder's defaults.
	 */
	@Override
	public void getIntentParamter(Intent data) {
		orderType = (OrderType)data.getSerializableExtra("orderType");
		transactionId = data.getLongExtra("transactionId",0l);
		success=data.getBooleanExtra("isSucess",false);
		bottomButtonShow=data.getBooleanExtra("isBottomButonShow", true);
	}

	@Override
	public void initViews() {
		gapView=findViewById(R.id.gap15);
		titleBar = (TitleBar) findViewById(R.id.payTitle);
		keyValueListView = (KeyValueListView) findViewById(R.id.keyValueListView);
		resultIcon = (ImageView) findViewById(R.id.payResultIcon);
		resultMsgView = (TextView) findViewById(R.id.payResultMsg);
		resultSubMsgView = (TextView) findViewById(R.id.payResultSubMsg);
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(R.id.submit == v.getId()){
			// Read from the intent on each click with the same BUTTON_VIEW default as onCreate, so
			// both agree when the extra is absent.
			int buttonMode=getIntent().getIntExtra(BUTTON_MODE, BUTTON_VIEW);
			switch(buttonMode){
				case BUTTON_RETURN:
					onBackEvent();
					break;
				case BUTTON_VIEW:
					// A zero id means none was supplied, so a toast reporting the value replaces
					// navigation.
					if(transactionId!=0) {
						PayUtils.goTransationDetailById(this, transactionId);
					}else{
						ToastUtil.showMessage("交易id不正确,transactionId="+transactionId);
					}
					break;
			}
		}else{
			super.onClick(v);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_result_kv);
		initViews();
		if(getIntent().hasExtra(TITLE_TEXT)) {
			titleBar.setTitleText(getIntent().getStringExtra(TITLE_TEXT));
		}
		// The rows are read here, again by an instance recreated for a configuration change.
		if(resultParams!=null&&!resultParams.isEmpty()) {
			keyValueListView.setKeyValues(resultParams, new KeyValueListView.KeyValueListViewListener() {
				@Override
				public void onKeyValueView(String key, String value, KeyValueView keyValueView) {
					keyValueView.setSingleLine(false);
					// Every row may wrap; only the row whose key is exactly this literal gets
					// value text size 14.
					if("订单编号".equals(key)){
						keyValueView.setValueTextSize(14);
					}

				}
			});
		}else{
			gapView.setVisibility(View.GONE);
			keyValueListView.setVisibility(View.GONE);
		}


		if(success){
			resultIcon.setImageResource(R.drawable.pay_success_img);
			resultMsgView.setTextColor(getResources().getColor(R.color.color_33bd4d));
		}else{
			resultIcon.setImageResource(R.drawable.pay_fail_img);
			resultMsgView.setTextColor(getResources().getColor(R.color.red));
		}

		// Each text below is applied only when its extra exists and is non-empty, so a null
		// payResultMsg from start keeps the layout's text.
		if(getIntent().hasExtra(RESULT_TEXT)){
			String resultMsg=getIntent().getStringExtra(RESULT_TEXT);
			if(!TextUtils.isEmpty(resultMsg))
			resultMsgView.setText(resultMsg);
		}
		if(getIntent().hasExtra(RESULT_TEXT_SUB)){
			String resultMsg=getIntent().getStringExtra(RESULT_TEXT_SUB);
			if(!TextUtils.isEmpty(resultMsg))
				resultSubMsgView.setText(resultMsg);
		}
		if(getIntent().hasExtra(BUTTON_TEXT)){
			String buttonText=getIntent().getStringExtra(BUTTON_TEXT);
			if(!TextUtils.isEmpty(buttonText))
				submitButton.setText(buttonText);
		}

		// Example: start with transactionId 0 and bottomButtonShow true puts no BUTTON_MODE, so
		// BUTTON_VIEW applies and the 0 hides the button; a startAsResultAndReturn call gets
		// BUTTON_RETURN and the default true, so the button shows.
		int buttonMode=getIntent().getIntExtra(BUTTON_MODE, BUTTON_VIEW);
		switch(buttonMode){
			case BUTTON_RETURN:
				submitButton.setVisibility(bottomButtonShow?View.VISIBLE:View.GONE);
				break;
			case BUTTON_VIEW:
				submitButton.setVisibility(bottomButtonShow&&transactionId!=0?View.VISIBLE:View.GONE);
				break;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the shared rows so a later start without params shows none. A screen recreated
		// for a configuration change (rotation) reads them again, so they stay.
		if(!isChangingConfigurations())
			resultParams.clear();
	}

}
