/*
 * Shows the result of a payment review, whether it passed or failed, along with the project,
 * applied amount, applicant and apply time of one receivable detail. Callers open it through the
 * start overloads, which pack the outcome, fail reason, detail and withdraw flag into intent
 * extras. onCreate reads the extras back under the same keys and fills the injected views. The
 * confirm button, the toolbar's left button and the back key each return to PayFlowReviewActivity
 * through ActivityUtils.returnToActivity.
 */
package com.belvaro.shipper.ui.finance.check;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotia.engine.utils.util.TimeUtils;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ActivityUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.shipper.R;
import com.belvaro.shipper.resp.GetRvDetailResp;
import com.belvaro.shipper.utils.CommonUtils;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

public class PayReviewResultActivity extends CommonAbstractBaseActivity{
	@ViewResource("tv_project_name")
	public TextView projectNameText;
	@ViewResource("tv_apply_money")
	public TextView applyMoneyText;
	@ViewResource("tv_apply_user")
	public TextView applicantText;
	@ViewResource("tv_apply_time")
	public TextView applyTimeText;
	@ViewResource("imageview")
	public ImageView statusImage;
	@ViewResource("tv_status")
	public TextView statusText;
	@ViewResource("tv_no_pass_becouse")
	public TextView failReasonText;
	@ViewResource("toolBar")
	public ToolBar  toolBar;
	@ViewResource("projectView")
	public View projectView;
	
	/**
	 * When true, onCreate hides the project section.
	 */
	public boolean isWithdraw;
	
	/**
	 * Convenience overload that passes isWithdraw as false.
	 */
	public static void start(Context context,
			boolean isSuccess, GetRvDetailResp.RvDetail rvDetail, String failReason) {
		start(context,isSuccess, rvDetail, failReason, false);
	}

	public static void start(Context context,
			boolean isSuccess, GetRvDetailResp.RvDetail rvDetail,
			String failReason,boolean isWithdraw) {
		Intent intent = new Intent(context, PayReviewResultActivity.class);
		// These keys must match the ones read in onCreate. rvDetail travels as a Serializable
		// extra.
		intent.putExtra("isSuccess", isSuccess);
		intent.putExtra("failReson", failReason);
		intent.putExtra("rvDetail", rvDetail);
		intent.putExtra("isWithdraw", isWithdraw);
		context.startActivity(intent);
	}

	@OnClickEvent("btn_confirm")
	public void btn_confirm(View v){
		// When check() returns true, the tap is ignored so repeated taps don't trigger navigation
		// twice.
		if(RepeatClickUtils.check()){
			return;
		}
		
		ActivityUtils.returnToActivity(this,PayFlowReviewActivity.class);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_review_result);
		// Runs after setContentView so the @ViewResource fields can be resolved against the
		// inflated layout.
		ViewInjector.inject(this);
		Intent intent = getIntent();
		boolean isSuccess = intent.getBooleanExtra("isSuccess", false);
		String failReason = intent.getStringExtra("failReson");
		isWithdraw = intent.getBooleanExtra("isWithdraw", false);
		GetRvDetailResp.RvDetail rvDetail = (GetRvDetailResp.RvDetail) intent.getSerializableExtra("rvDetail");
		projectNameText.setText(rvDetail.getProjectName());
		applyMoneyText.setText(CommonUtils.prashMoneyWithYuan(rvDetail.getApplyAmount()));
		// The apply time is treated as epoch milliseconds when it is formatted.
		applyTimeText.setText(TimeUtils.millis2String(rvDetail.getAppliyTime()));
		applicantText.setText(rvDetail.getApplicant());
		statusImage.setImageResource(isSuccess?R.drawable.pay_success_img:R.drawable.pay_fail_img);
		// The fail reason appears only for a failed review with a non-empty reason. Otherwise the
		// view keeps the visibility set in its layout.
		if(!TextUtils.isEmpty(failReason)&&!isSuccess){
			failReasonText.setVisibility(View.VISIBLE);
			failReasonText.setText(failReason);
		}
		statusText.setText(isSuccess?"复核通过":"复核未通过");
		toolBar.setLeftFunClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityUtils.returnToActivity(PayReviewResultActivity.this,PayFlowReviewActivity.class);
			}
		});
		
		if(isWithdraw) {
			projectView.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key and returns true, so the default back handling does not run and
		// the user goes to the review flow instead.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityUtils.returnToActivity(this,PayFlowReviewActivity.class);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
