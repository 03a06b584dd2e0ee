/*
 * Shows the outcome of a payment using Intent extras. initViews copies the time, amount, result
 * text, button label, hint flag, a target class name and a forwarding Bundle into the views and
 * fields. The detail button later uses the stored class name and Bundle to open the next screen,
 * or closes this one when no class name was given. onCreate must inflate the layout and run
 * ViewInjector.inject before initViews, because the annotated view fields are null until
 * injection.
 */
package com.belvaro.paylib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.paylib.R;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

/**
 * Registered under this router path so other modules can open the screen by path instead of by
 * class.
 */
@Route(path = "/pay/view/result")
public class PayResultActivity extends CommonAbstractBaseActivity {

	public static final String KEY_PAY_TIME = "key_pay_time";
	public static final String KEY_PAY_AMOUNT = "key_pay_amount";
	public static final String KEY_PAY_HINT_FLAG = "key_pay_hint_flag";
	public static final String KEY_PAY_RESULT_CONTENT = "key_pay_result_content";
	public static final String KEY_PAY_RESULT_BUNDLE = "key_pay_result_bundle";
	
	@ViewResource("btn_back")
	Button btn_back;
	@ViewResource("tv_verify_result")
	TextView mPayResultTV;
	@ViewResource("ll_verify_result")
	View ll_verify_result;
	@ViewResource("ll_content_1_layout")
	View ll_content_1_layout;
	@ViewResource("btn_waybill_detail")
	Button btn_waybill_detail;
	@ViewResource("ll_pay_hint_layout")
	ViewGroup ll_pay_hint_layout;
	@ViewResource("tv_pay_time")
	TextView tv_pay_time;
	@ViewResource("icon_done")
	ImageView icon_done;
	@ViewResource("tv_one_line_result")
	TextView tv_one_line_result;
	@ViewResource("tv_pay_amount")
	TextView tv_pay_amount;
	
	/**
	 * Fully qualified class name from the key_pay_result_class extra; when that extra is missing
	 * it stays null and the detail button behaves like back.
	 */
	String gotoClass;
	private String mPayResultContent;
	private Bundle bundle;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_result);
		onInit();
		ViewInjector.inject(this);
		// This is overwritten straight away by initViews, which hides the hint unless the flag
		// extra is true.
		ll_pay_hint_layout.setVisibility(View.VISIBLE);
		initViews();
	}
	
	@Override
	public void initViews() {
		String time = null;
		String amount = null;
		boolean hintState = false;
		String buttonText = null;
		if(getIntent() != null && getIntent().getExtras() != null){
			gotoClass = getIntent().getExtras().getString("key_pay_result_class");
			buttonText = getIntent().getExtras().getString("key_pay_result_title");
			
			time = getIntent().getStringExtra(KEY_PAY_TIME);
			amount = getIntent().getStringExtra(KEY_PAY_AMOUNT);
			hintState = getIntent().getBooleanExtra(KEY_PAY_HINT_FLAG, false);
			mPayResultContent = getIntent().getStringExtra(KEY_PAY_RESULT_CONTENT);
			bundle = getIntent().getExtras().getBundle(KEY_PAY_RESULT_BUNDLE);
		}
		if(!TextUtils.isEmpty(mPayResultContent)){
			mPayResultTV.setText(mPayResultContent);
		}
		
		if(StringUtils.isNotEmpty(buttonText)){
			btn_waybill_detail.setText(buttonText);
		}
		ll_pay_hint_layout.setVisibility(hintState?View.VISIBLE:View.GONE);
		if(StringUtils.isNotEmpty(time)){
			tv_pay_time.setText(time);
		}
		if(StringUtils.isNotEmpty(amount)){
			// The amount is shown as received with a yuan sign appended, so "12.50" becomes
			// "12.50元"; no number formatting is done here.
			tv_pay_amount.setText(amount + "元");
		}
	}
	
	@Override
	public void onBackEvent() {
		finish();
	}

	@OnClickEvent(value = { "btn_back"})
	public void btnBackOnClickListener(View view) {
		// When RepeatClickUtils.check returns true the tap counts as a repeat and is ignored.
		if (RepeatClickUtils.check()) {
			return;
		}
		onBackEvent();
	}

	@OnClickEvent(value = { "btn_waybill_detail"})
	public void onDetailClick(View view) {
		if (RepeatClickUtils.check()) {
			return;
		}
		if(gotoClass == null){
			onBackEvent();
			return;
		}
		try {
			// Only classes that extend Activity are launched, with the saved Bundle as extras. Any
			// other class, or a name that cannot be loaded, leaves this screen open and unchanged
			// because the exception is caught.
			Class<Activity> parentClass = Activity.class;
			Class childClass = Class.forName(gotoClass);
			if(parentClass.isAssignableFrom(childClass) ){
				ActivityUtils.gotoModel(context, childClass, bundle);
				finish();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onUpdateUI(Object entityResponse, boolean isSucceed) {
	}
	
}
