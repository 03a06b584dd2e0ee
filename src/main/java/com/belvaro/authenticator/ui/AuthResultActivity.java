/*
 * Shows the outcome of a vehicle-owner or driver authentication and lets the user close it or
 * retry. The launching intent's "result" and "Template" extras are read first, and they choose
 * between a submission-result layout (template 1) and a verifying-result layout (template 2); a
 * "type" extra picks owner (1) or driver (2) wording. The confirm button reads the same fields
 * again to decide whether to just finish or to reopen the matching authentication screen. The
 * cancel button always finishes with a back response.
 */
package com.belvaro.authenticator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.authenticator.R;
import com.belvaro.common.entity.UIResponse;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.titleview.ToolBar;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

public class AuthResultActivity extends CommonAbstractBaseActivity {

	@ViewResource(value = "toolBar")
	public ToolBar toolBar;

	@ViewResource(value = "img_result")
	public ImageView imgResult;
	@ViewResource(value = "tv_sum")
	public TextView tvSum;
	@ViewResource(value = "tv_result")
	public TextView tvResult;
	@ViewResource(value = "btn_confirm")
	public TextView btnConfirm;
	@ViewResource(value = "btn_cancel")
	public TextView btnCancel;
	/**
	 * Layout variant from the "Template" extra; only 1 and 2 change the screen, and confirm treats
	 * every value other than 2 like template 1.
	 */
	public int template;
	/**
	 * Whether authentication succeeded; it drives both the displayed state and the confirm
	 * button's behaviour.
	 */
	public boolean success = false;

	@Override
	public void getIntentParamter(Intent intent) {
		// Missing extras give false and 0, so a bare intent shows no template and confirm takes
		// the failure branch.
		success = intent.getBooleanExtra("result", false);
		template = intent.getIntExtra("Template", 0);
	}

	@Override
	public void doInitSubOnCreate(Bundle savedInstanceState, Intent intent) {
		setContentView(R.layout.activity_authen_result);
		ViewInjector.inject(this);

		// Any other template leaves the inflated layout unchanged.
		switch (template) {
		case 1:
			showResult(intent, success);
			break;
		case 2:
			showVerifying(intent, success);
			break;
		}

	}

	/**
	 * The second parameter is the success flag; on success only the confirm button stays visible,
	 * and on failure cancel is shown as well.
	 */
	private void showResult(Intent intent, boolean addactId) {
		int type = intent.getIntExtra("type", 0);
		// A type other than 1 or 2 keeps the toolbar's own title and sets no result text or button
		// label below.
		switch (type) {
		case 1:
			toolBar.setTitle("认证车主");
			break;
		case 2:
			toolBar.setTitle("认证司机");
			break;
		}
		if (addactId) {
			ViewUtil.setImageResource(imgResult, R.drawable.icon_success_img);
			ViewUtil.setTextViewColor(tvSum, R.color.color_33bd4d);
			ViewUtil.setText(tvSum, "认证提交成功");
			switch (type) {
			case 1:
				ViewUtil.setText(tvResult, R.string.common_auth_result_text_car_owner);
				break;
			case 2:
				ViewUtil.setText(tvResult, R.string.common_auth_result_text_car_driver);
				break;
			}
			ViewUtil.setVisibility(tvResult, true);
			ViewUtil.setText(btnConfirm, "完成");
			ViewUtil.setVisibility(btnCancel, View.INVISIBLE);
		} else {
			ViewUtil.setImageResource(imgResult, R.drawable.icon_fail_img);
			ViewUtil.setTextViewColor(tvSum, R.color.color_ff3c3c);
			ViewUtil.setText(tvSum, "认证失败");
			ViewUtil.setVisibility(tvResult, true);
			
			// The failure reason comes from the "reson" extra and may be absent.
			ViewUtil.setText(tvResult, intent.getStringExtra("reson"));
			
			switch (type) {
			case 1:
				ViewUtil.setText(btnConfirm, "重新识别认证");
				break;
			case 2:
				ViewUtil.setText(btnConfirm, "继续认证");
				break;
			}
			ViewUtil.setVisibility(btnCancel, true);
		}
	}

	/**
	 * Cancel is hidden in both branches, so confirm is the only way out here apart from system
	 * back.
	 */
	private void showVerifying(Intent intent, boolean addactId) {
		toolBar.setTitle("认证结果");
		ViewUtil.setVisibility(btnCancel, View.INVISIBLE);
		int type = intent.getIntExtra("type", 0);
		if (addactId) {
			ViewUtil.setImageResource(imgResult, R.drawable.icon_success_img);
			ViewUtil.setTextViewColor(tvSum, R.color.color_33bd4d);
			ViewUtil.setText(tvSum, "认证中");
			switch (type) {
			case 1:
				ViewUtil.setText(tvResult, R.string.common_auth_result_text_car_owner);
				break;
			case 2:
				ViewUtil.setText(tvResult, R.string.common_auth_result_text_car_driver);
				break;
			}
			ViewUtil.setVisibility(tvResult, true);
			ViewUtil.setText(btnConfirm, "完成");
		} else {
			ViewUtil.setImageResource(imgResult, R.drawable.icon_fail_img);
			ViewUtil.setTextViewColor(tvSum, R.color.color_ff3c3c);
			ViewUtil.setText(tvSum, "认证失败");
			ViewUtil.setVisibility(tvResult, true);
			ViewUtil.setText(tvResult, intent.getStringExtra("reson"));
			ViewUtil.setText(btnConfirm, "重新认证");
		}
	}

	@OnClickEvent(value = { "btn_cancel" })
	public void btn_cancel(View v) {
		// Ignores a click that comes too soon after the previous one, so the activity is not
		// finished twice.
		if (RepeatClickUtils.check()) {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("SerialData", UIResponse.back());
		setResult(RESULT_OK, intent);
		finish();
	}

	@OnClickEvent(value = { "btn_confirm" })
	public void btn_confirm(View v) {
		if (RepeatClickUtils.check()) {
			return;
		}
		if (template == 2) {
			if (success) {
				this.setResult(RESULT_OK);
				this.finish();
			} else {
				// Here a missing type defaults to 1, which reopens the car-owner screen.
				int type = getIntent().getIntExtra("type", 1);
				Intent intent = new Intent();
				switch (type) {
				case 1:
					intent.setClass(this, AuthCarOwnerActivity.class);
					break;
				case 2:
					intent.setClass(this, AuthDriverActivity.class);
					break;
				}
				this.startActivity(intent);
				setResult(RESULT_OK);
				finish();
			}
		} else {
			if (success) {
				this.setResult(RESULT_OK);
				this.finish();
			} else {
				int type = getIntent().getIntExtra("type", 0);
				Intent intent = new Intent();
				// Copies every original extra, so the retry screen gets the same input; the intent
				// is also returned as the result data.
				intent.putExtras(getIntent());
				switch (type) {
				case 1:
					intent.setClass(this, AuthCarOwnerActivity.class);
					break;
				case 2:
					intent.setClass(this, AuthDriverActivity.class);
					break;
				}	
				this.startActivity(intent);
				setResult(RESULT_OK, intent);
				this.finish();
			}
		}

	}

}
