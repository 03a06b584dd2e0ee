/*
 * Lets a user reset the pay password with an SMS code. One button asks the server to send a code
 * for app.getUserId_2() and starts TimeCount, which locks that button for 60 seconds. The other
 * button checks the typed code with the server. When the server answers 1200, the code goes to
 * SetPayPasswdActivity with setFlag 3 and this screen closes. imm and tc are created in initViews,
 * so both exist before any click can reach the handlers.
 */
package com.belvaro.paylib.ui.security;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.validateUtils.ValidateUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.pay.api.ISecurityService;
import com.belvaro.paylib.R;
import com.belvaro.paylib.paylogic.PayContextHolder;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

/**
 * 忘记支付密码页面
 * 
 * 先请求服务器发送密码找回的验证码短信，然后进行验证，验证通过之后进入支付密码设置界面
 */
@Route(path = "/pay/forget/password")
public class ForgetPayPwdActivity extends CommonAbstractBaseActivity {

	/**
	 * Created in initViews with a 60000 ms span and a 1000 ms tick.
	 */
	public TimeCount tc;

	@ViewResource("btn_back")
	public Button btn_back;
	@ViewResource("btn_findpwd")
	public Button btn_findpwd;
	@ViewResource("btn_validcode")
	public Button btn_validcode;
	@ViewResource("et_validcode")
	public EditText et_validcode;
	@ViewResource("tv_reg_username")
	public TextView tv_reg_username;

	public String validCode;
	public InputMethodManager imm;

	/**
	 * 返回
	 */
	@OnClickEvent("btn_back")
	public void btnBackOnClickListener(View v) {
		if (RepeatClickUtils.check()) {
			return;
		}
		this.onBackEvent();
	}

	/**
	 * 验证 进行下一步设置支付密码
	 * 
	 */
	@OnClickEvent("btn_findpwd")
	public void btnFindPwdOnClickListener(View v) {
		if (RepeatClickUtils.check()) {
			return;
		}

		imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 强制隐藏键盘

		validCode = et_validcode.getText().toString();
		// Empty, non-numeric and wrong-length input all get the same alert and send nothing:
		// "12345" fails on its length of 5, and "12a456" fails the number check.
		if (StringUtils.isEmpty(validCode)) {
			DialogUtils.alert(this, "提示", "请输入6位正确的验证码！", "确定", null);
			return;
		} else {
			if (!ValidateUtils.validateIsNumber(validCode)) {
				DialogUtils.alert(this, "提示", "请输入6位正确的验证码！", "确定", null);
				return;
			} else if (validCode.length() != 6) {
				DialogUtils.alert(this, "提示", "请输入6位正确的验证码！", "确定", null);
				return;
			}
		}
		
		HttpClient.sendRequest(this, new HttpServicesHolder<ISecurityService, BaseResp>() {

			@Override
			public Observable<BaseResp> getHttpObservable(ISecurityService iService) {
				// Reads the validCode field, not a local copy, at the moment HttpClient asks for
				// the observable.
				return iService.getCheckForgetPayPasswordCode(app.getUserId_2(), validCode);
			}
		}, new BaseHttpObserver<BaseResp>() {
			@Override
			public void onNext(BaseResp resp) {
				// Only 1200 counts as a match. The code is passed on as "validateCode", and
				// finish() keeps Back on the next screen from returning here.
				if(resp.getRescode() == 1200) {
					Bundle bundle = new Bundle();
					bundle.putString("validateCode", validCode);
					bundle.putInt("setFlag", 3);
					ActivityUtils.gotoModel(context, SetPayPasswdActivity.class, bundle);
					finish();
				} else {
					// Any other code shows the server message, then clears and focuses the field
					// for a fresh entry.
					DialogUtils.alert(getActivity(), "提示", resp.getMessage());
					et_validcode.setText("");
					et_validcode.requestFocus();
				}
			}
		});
	}

	/**
	 * 获取验证码
	 * 
	 */
	@OnClickEvent("btn_validcode")
	public void btnGetValidCodeOnClickListener(View v) {
		if (RepeatClickUtils.check()) {
			return;
		}
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 强制隐藏键盘

		HttpClient.sendRequest(this, new HttpServicesHolder<ISecurityService, BaseResp>() {

			@Override
			public Observable<BaseResp> getHttpObservable(ISecurityService iService) {
				return iService.getForgetPayPasswordCode(app.getUserId_2());
			}
		}, new BaseHttpObserver<BaseResp>() {
			@Override
			public void onNext(BaseResp resp) {
				if(resp.getRescode() == 1200) {
					Toast.makeText(context,"验证码已经发送到您手机，请注意查收！",Toast.LENGTH_LONG).show();
				} else {
					// A refused send is routed to the observer's onError with the server message
					// instead of the toast.
					onError(resp.getMessage());
				}
			}
		});
		// Starts as soon as the request is dispatched, whatever its result, so the button stays
		// locked for 60 seconds even if sending fails.
		tc.start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpp);
		onInit();
		// Injection must follow setContentView and come before initViews, which writes
		// tv_reg_username and sets up the fields the click handlers use.
		ViewInjector.inject(this);
		initViews();
	}

	@Override
	public void initViews() {
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		tc = new TimeCount(60000, 1000);

		tv_reg_username.setText(PayContextHolder.getDisplay());
	}

	@Override
	public void onUpdateUI(Object data, boolean isError) {
	}

	@Override
	public void onBackEvent() {
		finish();
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			btn_validcode.setText("获取验证码");
			btn_validcode.setClickable(true);
			btn_validcode.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			btn_validcode.setClickable(false);
			btn_validcode.setEnabled(false);
			// Integer division truncates, so 59500 ms left shows as 59. Each tick keeps the button
			// disabled until onFinish re-enables it and restores the label.
			btn_validcode.setText((millisUntilFinished / 1000) + "秒 重新获取");
		}
	}
}
