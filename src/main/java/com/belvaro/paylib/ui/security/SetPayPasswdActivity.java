/*
 * Collects a six-digit payment password, typed twice, and sends it to the security service. The
 * launching intent's extras decide which of three requests is sent: forget, first-time set, or
 * modify. afterTextChanged runs a two-phase entry. The first full entry is kept in firstPasswd and
 * the field is cleared; the second must match it before submit is enabled. Each request method
 * wraps the password in PayUtils.passwordSalt on both sides and MD5-hashes it before sending. All
 * three responses go through handle(), which either finishes with RESULT_OK or restarts entry.
 */
package com.belvaro.paylib.ui.security;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvaro.common.base.SafeKeyBoardNumberInputActivity;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.filters.RegexInputFilter;
import com.belvaro.common.net.encrypt.DigestUtils;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.viewUtils.KeyboardUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.edit.PasswordInputView;
import com.belvaro.pay.api.ISecurityService;
import com.belvaro.pay.domain.ModifyPasswordRequest;
import com.belvaro.paylib.R;
import com.belvaro.paylib.paylogic.PayContextHolder;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

/**
 * Registers the screen under a router path; the caller is expected to supply the validateCode,
 * setFlag and ppString extras read in initViews.
 */
@Route(path = "/pay/forget/set")
public class SetPayPasswdActivity extends SafeKeyBoardNumberInputActivity implements PasswordInputView.OnInputDoneListener,TextWatcher {

	/**
	 * Sent through setValidateOldPwd: forgetPayPass sends 0 and modifyPayPass sends 1, while
	 * setPayPass sends neither.
	 */
	public static final int UN_NEED_VALIDATEOLDPWD=0;
	public static final int NEED_VALIDATEOLDPWD=1;
	public static final int SET_FLAG_MODIFY=1;//修改支付密码
	public static final int SET_FLAG_NEW=2;//第一次设置支付密码
	public static final int SET_FLAG_FORGET=3;//找回密码
	public static final int REQUST_CODE_PAY_PASS = 1001;
	
	 /**
	  * Overwritten in initViews whenever extras exist; if extras lack setFlag, Bundle.getInt
	  * yields 0, which matches no flag, so onSubmitClick takes the modify branch.
	  */
	 public int mSetFlag = 1;//修改支付密码
	  @ViewResource("btn_back")
	    public Button btn_back;
	    
	    /**
	     * Holds the first complete entry between the two phases; stays null until the first phase
	     * finishes.
	     */
	    public String firstPasswd = null;
	    public String verifyCode = null;
	    /**
	     * Passed to request.from in the forget and modify paths only.
	     */
	    public String oldPassword = null;

	    @OnClickEvent("btn_back")
	    public void btnBackOnClickListener(View view){
	        if(RepeatClickUtils.check()){
	            return;
	        }
	        onBackEvent();
	    }

	    /**
	     * Hides the secure keyboard before finish so it does not stay over the previous screen.
	     */
	    @Override
	    public void onBackEvent(){
	    	KeyboardUtils.hideKeyboard(this);
	        finish();
	    }

	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_set_pay_password);
	        onInit();//注入父类的View
	        // initViews dereferences injected fields such as tv_pay_password and btn_submit, so it
	        // must run after both injection steps.
	        ViewInjector.inject(this);//注入自定义的View
	        initViews();//绑定数据
	        bindEditTexts(tv_pay_password);
	        setKeyBoardType(tv_pay_password, 1);
	    }
	    
	    
	    @ViewResource("btn_submit")
	    public Button btn_submit;
	    @OnClickEvent(value="btn_submit")
	    public void onSubmitClick(View view){
	        if (RepeatClickUtils.check()) {
	            return;
	        }
	       
	        // Despite its name, cardNo is the typed password text.
	        String cardNo = tv_pay_password.getText().toString();
	        if(cardNo==null||cardNo.length()<6){
	            toast("请输入完整的6位密码");
	            return;
	        }
	        
	        if(mSetFlag==SET_FLAG_FORGET){
	        	app.handleTCEvent(this,"忘记支付密码");
	        	forgetPayPass(tv_pay_password.getText().toString());
	        }else if(mSetFlag==SET_FLAG_NEW){
	        	app.handleTCEvent(this,"设置支付密码");
	        	 setPayPass(tv_pay_password.getText().toString());
	        }else{
	        	app.handleTCEvent(this,"修改支付密码");
		        modifyPayPass(tv_pay_password.getText().toString());
	        }

	    }
	  
	    @ViewResource("tv_pay_password")
	    public PasswordInputView tv_pay_password;
	    @ViewResource("tv_passwd_hint")
	    public TextView tv_passwd_hint;
	    
	    @ViewResource("tv_set_paypwd_title")
	    public TextView tv_set_paypwd_title;
	    
	    
		@ViewResource("tv_password_not_same")
	    public TextView tv_password_not_same;
		@ViewResource("tv_terms_of_use")
	    public TextView tv_terms_of_use;
	    public static final int STATUS_FIRST = 1;
	    public static final int STATUS_SECOND = 2;
	    /**
	     * STATUS_FIRST means the first entry is being typed, STATUS_SECOND the confirmation.
	     */
	    public int mStatus = STATUS_FIRST;

	    @Override
	    public void initViews(){
	    	// Without extras, mSetFlag keeps its default of modify and verifyCode and oldPassword
	    	// stay null.
	    	if(getIntent() != null && getIntent().getExtras()!=null){
				verifyCode =getIntent().getExtras().getString("validateCode");
				mSetFlag = getIntent().getExtras().getInt("setFlag");
				oldPassword=getIntent().getExtras().getString("ppString");
	    	}
	    	tv_pay_password.setOnInputDoneLinstener(this);
	    	tv_pay_password.addTextChangedListener(this);
	    	tv_pay_password.setFilters(new InputFilter[]{new RegexInputFilter("[0-9]", true)});
	    	// Stays disabled until a confirmation matches firstPasswd.
	    	btn_submit.setEnabled(false);
	    	// Only the modify flag changes the title; the other flags keep the layout's title.
	    	if(mSetFlag==SET_FLAG_MODIFY){
	    		tv_set_paypwd_title.setText("修改支付密码");
	    	}
	    }
	    
		@Override
		public void onInputDone(String result) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		/**
		 * Example with a password length of 6: typing 123456 stores it, clears the field and shows
		 * the disabled submit. Typing 123456 again enables submit. Typing 654321 instead clears
		 * the field, returns to the first phase, shows the mismatch label and hides submit.
		 */
		@Override
		public void afterTextChanged(Editable s) {
			String input = s.toString();
			// Compared with the view's getPasswordLength rather than the literal 6 used in
			// onSubmitClick.
			if(s.length()==tv_pay_password.getPasswordLength()){
				if(mStatus == STATUS_SECOND){
					if (firstPasswd != null && firstPasswd.equals(input)) {
						btn_submit.setEnabled(true);
					} else {
						tv_pay_password.setText("");
						mStatus = STATUS_FIRST;
						ViewUtil.setVisibility(tv_password_not_same, View.VISIBLE);
						btn_submit.setVisibility(View.GONE);
						tv_passwd_hint.setText("请设置新的支付密码，用于支付");
					}
				}else{
					firstPasswd = input;
					tv_pay_password.setText("");
					mStatus = STATUS_SECOND;
					ViewUtil.setVisibility(tv_password_not_same, View.GONE);
					btn_submit.setVisibility(View.VISIBLE);
					btn_submit.setEnabled(false);
					tv_passwd_hint.setText("请再次输入新的支付密码");
				}
			}else{
				// Any partial length, including the cleared field, disables submit, so deleting a
				// digit after a match blocks submission again.
				btn_submit.setEnabled(false);
			}		
		}

	    /**
	     * Rescode 1200 is treated as success. Only SET_FLAG_NEW gets the "set" text; forget and
	     * modify both show the "modified" text.
	     */
	    public void handle(BaseResp resp) {
	    	if (resp.getRescode() == 1200) {
	    		String message = (SET_FLAG_NEW == mSetFlag ) ? "设置密码成功" : "密码修改成功！";
				app.setHasBalancePwd(true);
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				setResult(RESULT_OK);
				finish();
			} else{
				Toast.makeText(context, resp.getMessage(), Toast.LENGTH_SHORT).show();
				// On failure entry restarts from the first phase; the stale firstPasswd is
				// overwritten by the next full entry.
				tv_pay_password.setText("");
				mStatus = STATUS_FIRST;
			}
	    }
	    
	    /**
	     * Sends the salted hash of salt + password + salt with no old-password check plus the
	     * intent's verification code, keyed by app.getUserId_2().
	     */
	    private void forgetPayPass(final String password){
	    	HttpClient.sendRequest(this, new HttpServicesHolder<ISecurityService, BaseResp>(){
				@Override
				public Observable<BaseResp> getHttpObservable(ISecurityService securityService) {
					String passwd=PayUtils.passwordSalt + password+PayUtils.passwordSalt;
					passwd = DigestUtils.encode(passwd, DigestUtils.ALGORITHM.MD5);
					ModifyPasswordRequest request = new ModifyPasswordRequest();
					request.from(passwd, oldPassword);
					request.setValidateOldPwd(UN_NEED_VALIDATEOLDPWD);
					request.setValidateCode(verifyCode);
					return securityService.createOrModifyPassword(app.getUserId_2(),request);
				}
	    	}, new BaseHttpObserver<BaseResp>(){

				@Override
				public void onNext(BaseResp entity) {
				   handle(entity);
				}
	        });
	    }
	    /**
	     * Asks the server to validate oldPassword and sends no verification code; the user id
	     * comes from PayContextHolder instead of app.
	     */
	    private void modifyPayPass(final String password){
	    	HttpClient.sendRequest(this, new HttpServicesHolder<ISecurityService, BaseResp>(){
				@Override
				public Observable<BaseResp> getHttpObservable(ISecurityService securityService) {
					String passwd=PayUtils.passwordSalt + password+PayUtils.passwordSalt;
					passwd = DigestUtils.encode(passwd, DigestUtils.ALGORITHM.MD5);
					ModifyPasswordRequest request = new ModifyPasswordRequest();
					request.from(passwd, oldPassword);
					request.setValidateOldPwd(NEED_VALIDATEOLDPWD);
					return securityService.createOrModifyPassword(PayContextHolder.getUserId(),request);
				}
	    	}, new BaseHttpObserver<BaseResp>(){


				@Override
				public void onNext(BaseResp entity) {
					  handle(entity);
				}
	        });
	    }
	    
	    /**
	     * Uses a separate endpoint taking only the user id and the salted MD5 hash, with no
	     * ModifyPasswordRequest.
	     */
	    private void setPayPass(final String password){
	    	HttpClient.sendRequest(this, new HttpServicesHolder<ISecurityService, BaseResp>(){
				@Override
				public Observable<BaseResp> getHttpObservable(ISecurityService securityService) {
					String passwd=PayUtils.passwordSalt + password+PayUtils.passwordSalt;
					passwd = DigestUtils.encode(passwd, DigestUtils.ALGORITHM.MD5);
					return securityService.setOrSetPassword(PayContextHolder.getUserId(), passwd);
			   }
	    	}, new BaseHttpObserver<BaseResp>(){
				@Override
				public void onNext(BaseResp entity) {
					handle(entity);
				}
	        });
	    }

}
