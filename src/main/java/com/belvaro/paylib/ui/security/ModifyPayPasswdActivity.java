/*
 * Verifies the current pay password before the user may change it. When passwordInput reports
 * completion, onInputDone calls verifyPayPassword. That method transforms the text with
 * PayUtils.makeMD5Password, keeps the result in encryptedPassword and sends it with
 * PayContextHolder.getUserId(). The response code picks the next step: 1200 opens
 * SetPayPasswdActivity with the old value and setFlag 1, 2055 offers to set a password, 2059
 * offers the forgot-password screen, and anything else shows a toast.
 */
package com.belvaro.paylib.ui.security;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belvaro.common.base.SafeKeyBoardNumberInputActivity;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.filters.RegexInputFilter;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.KeyboardUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.edit.PasswordInputView;
import com.belvaro.pay.api.ISecurityService;
import com.belvaro.paylib.R;
import com.belvaro.paylib.paylogic.PayContextHolder;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

/**修改支付密码页面*/
public class ModifyPayPasswdActivity extends SafeKeyBoardNumberInputActivity
                                                                implements PasswordInputView.OnInputDoneListener, TextWatcher
{

    /** 总的标题 */
	@ViewResource("tv_set_paypwd_title")
    public TextView titleText;
	/** 显示提示 */
    @ViewResource("tv_passwd_hint")
    public TextView hintText;
	@ViewResource("tv_pay_password")
    public PasswordInputView passwordInput;
	@ViewResource("btn_back")
    public Button btnBack;
	@ViewResource("btn_submit")
	public Button submitButton; //确定按钮
	
	/** 加密后的支付密码，用于验证密码接口 */
	public String encryptedPassword = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_pay_password);
		onInit();
		ViewInjector.inject(this);

		initViews();
		bindEditTexts(passwordInput);
	}

    @Override
    public void initViews()
    {
    	passwordInput.setOnInputDoneLinstener(this);
    	passwordInput.addTextChangedListener(this);
    	// Input passes through RegexInputFilter with the [0-9] pattern.
    	passwordInput.setFilters(new InputFilter[]{new RegexInputFilter("[0-9]", true)});
    	// The submit button stays hidden, so verification starts from onInputDone rather than a
    	// tap. afterTextChanged still toggles its enabled state.
    	submitButton.setVisibility(View.GONE);
    	
    	hintText.setText("请输入支付密码，以验证身份");
    	
    	titleText.setText("修改支付密码");
    	
    }

	@OnClickEvent("btn_back")
	public void btnBackOnClickListener(View v)
	{
		if(RepeatClickUtils.check())
			return;

		this.onBackEvent();
	}

	@Override
	public void onBackEvent()
	{
		KeyboardUtils.hideKeyboard(ModifyPayPasswdActivity.this);
		this.finish();
	}

	@Override
	public void onInputDone(String inputText)
	{
		verifyPayPassword(inputText);
	}

	private void verifyPayPassword(String password)
	{
		showLoadingDialog();

		// Kept in a field because both the request holder and the success branch read it after
		// this method returns.
		encryptedPassword = PayUtils.makeMD5Password(password);
		
		HttpClient.sendRequest(this, new HttpServicesHolder<ISecurityService, BaseResp>() {
			
			@Override
			public Observable<BaseResp> getHttpObservable(ISecurityService iService) {
				return iService.verifyPassword(PayContextHolder.getUserId(), encryptedPassword);
			}
		}, new BaseHttpObserver<BaseResp>() {
			
			@Override
			public void onNext(BaseResp resp) {
				// The input is cleared on every server answer, so a retry starts from an empty
				// field.
				passwordInput.setText("");
				int rescode = resp.getRescode();
				if(rescode == 1200) {
					//密码正确，跳转
					//修改支付密码，传递旧的加密密码字符串
					Bundle bundle = new Bundle();
					// The transformed old password, not the plain text, goes on to the next screen
					// under "ppString".
					bundle.putString("ppString", encryptedPassword);
					bundle.putInt("setFlag", 1);
					ActivityUtils.gotoModel(context, SetPayPasswdActivity.class, bundle);
					finish();
				} else if(rescode == 2055) {
					//没有设置支付密码
					showGoPayDialog();
				} else if(2059 == rescode) {
					// Passes the server text through as it is. showForgetPasswordDialog normalizes
					// an empty one before building the dialog.
					showForgetPasswordDialog(resp.getMessage());
				} else {
					Toast.makeText(context,resp.getMessage(),Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void showGoPayDialog()
	{
		DialogUtils.showSettingPayPassword(context, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(ModifyPayPasswdActivity.this, SetPayPasswdActivity.class);
				intent.putExtra("setFlag", 2);
				startActivity(intent);
				finish();
			}
		});
	}

	private void showForgetPasswordDialog(String message)
	{
		// Messages that StringUtils.isEmpty reports as empty are replaced with "" before the
		// dialog is built.
		if(StringUtils.isEmpty(message)) {
			message = "";
		}
		DialogUtils.showForgetPayPassword(ModifyPayPasswdActivity.this, message,
				new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Opens ForgetPayPwdActivity without extras and closes this screen, so Back from
				// there does not return here.
				ActivityUtils.gotoModel(context, ForgetPayPwdActivity.class, null);
				finish();
			}
		});
	}

	/**
	 * Only afterTextChanged does work; the other TextWatcher callbacks are required by the
	 * interface and left empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Enables submitButton only at exactly getPasswordLength() characters. With a length of 6,
		// five digits leave it disabled and the sixth enables it.
		if(s.length() == passwordInput.getPasswordLength()) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
	}
}
