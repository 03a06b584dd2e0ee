/*
 * Shows one saved bank card passed in by intent, lets the user make it the default card when the
 * app type is Driver, and deletes it after an SMS check. onCreate reads the card and publicType
 * extras, then initViews and fillCardInfo render them. Deletion runs as a chain: a confirm dialog,
 * then requestSmsCode, then a code-entry dialog from PayUtils.reqSendSms, then deleteCard with the
 * entered code. A resend tapped in that dialog goes to resendSmsCode. A successful deletion sets
 * RESULT_OK before finishing, so the caller can reload its list.
 */
package com.belvaro.paylib.ui.card;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belvaro.common.constant.AppType;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.FkhTextUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.paylib.R;
import com.belvaro.paylib.entity.PayBankListEntity;
import com.belvaro.paylib.entity.response.SysSMSCodeResp;
import com.belvaro.paylib.paylogic.PayContextHolder;
import com.belvaro.paylib.service.api.ICreditCardService;
import com.belvaro.paylib.service.api.IGetSMSCodeService;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.paylib.view.PayPassDialog;
import com.tendcloud.tenddata.TCAgent;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

/**
 * 绑定银行卡详情
 */

public class CreditCardDetailActivity extends CommonAbstractBaseActivity {

    @ViewResource(value = "tv_bank_name")
    public TextView bankNameView;
    @ViewResource(value = "tv_credit_card_num")
    public TextView cardNumView;
    @ViewResource(value = "tv_credit_card_bank")
    public TextView bankAddressView;
    @ViewResource(value = "tv_user_name")
    public TextView userNameView;
    @ViewResource(value = "tv_shenfenCode")
    public TextView idCardView;
    @ViewResource(value = "tv_tel_pre")
    public TextView phoneView;
    @ViewResource(value = "ll_card_bank")
    public View cardBankLayout;
    @ViewResource(value = "v_card_bank")
    public View cardBankDivider;
    @ViewResource(value ="setDefaultCarLin")
    public View setDefaultLayout;
    @ViewResource(value ="setDefaultCarTog" )
    public ToggleButton setDefaultToggle;

	@ViewResource(value = "private_lay")
	public View privateLayout;

	@ViewResource(value = "btn_with_bluecolor")
    public Button deleteButton;
	
	public PayBankListEntity bankEntity;
	
    public int publicType;
    @Override
    public void onUpdateUI(Object updateObject, boolean refreshComplete){
    	
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit_card_detail);
		ViewInjector.inject(this);
		
		TemplateTitleUtil.setTitle(this, "银行卡");
		TemplateTitleUtil.registerBackEnvent(this);
		
        // When the caller omits the extra, publicType falls back to 2, which takes the non-1
        // branch in initViews and may show the ID and phone block.
        publicType = getIntent().getIntExtra("publicType", 2);
		// The key is the entity's simple class name, the same key PayBankListEntityAdapter uses
		// when it opens this screen.
		bankEntity = (PayBankListEntity) getIntent().getSerializableExtra(PayBankListEntity.class.getSimpleName());
		// With no card there is nothing to show or delete, so the screen closes before any view is
		// filled.
		if(bankEntity == null){
			toast(R.string.local_error_param);
			finish();
			return;
		}
		initViews();
		fillCardInfo();

	}
	
	
	@Override
	public void initViews() {

		// The default-card row is only made visible for the Driver app type; for other types it
		// keeps the visibility set in the layout.
		if (app.getAppType() == AppType.Driver.getType()) {
			setDefaultLayout.setVisibility(View.VISIBLE);
			// A card that is already the default gets a disabled toggle, so it cannot be switched
			// off here.
			if(bankEntity.getIsDefault()==1){
				setDefaultToggle.setEnabled(false);
			}
			// The checked state is set before the listener is attached, so this first setChecked
			// does not send a request.
			setDefaultToggle.setChecked(bankEntity.getIsDefault() == 1);
			setDefaultToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Any toggle change on a card whose isDefault is 0 sends the request;
					// bankEntity itself is not updated, but the screen finishes on success.
					if(bankEntity.getIsDefault()==0){
						setDefaultBankCard();
					}
				}
			});
		}

		deleteButton.setText("删除");
		
		 // A publicType of 1 hides the ID and phone block. Otherwise the block is only shown when
		 // both the ID card and the reserved phone are non-empty; the early return leaves the
		 // layout's own visibility.
		 if(1 == publicType){
			 privateLayout.setVisibility(View.GONE);
		 }else{
			 if(TextUtils.isEmpty(bankEntity.getIdCard())||TextUtils.isEmpty(bankEntity.getPreMobileNo())){
				 return;
			 }
			 privateLayout.setVisibility(View.VISIBLE);
			idCardView.setText(FkhTextUtils.fromateIdCardNo(bankEntity.getIdCard()));
			phoneView.setText(FkhTextUtils.fromatePhoneNo(bankEntity.getPreMobileNo()));
		 }
	
	}
	
	@OnClickEvent("btn_with_bluecolor")
	public void onDeleteClicked(View v) {
		// A true result from check means this is a repeated click, so it is dropped.
		if(RepeatClickUtils.check()){return;}


		// A card without a positive id never gets the confirm dialog, so the button does nothing
		// for it.
		if (bankEntity != null && bankEntity.getId() > 0) {
			DialogUtils.alert(this, true, "提示", "您确定删除该张银行卡？", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							requestSmsCode();
						}
					}, null);
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

			// Any request code with RESULT_OK is passed up to the caller and closes this screen;
			// startValidateIdentity uses request code 0.
			if(resultCode==RESULT_OK){
				setResult(RESULT_OK);
				finish();
			}
	}
	@Override
	public void onBackEvent() {
		finish();
	}
    
	/**
	 * 设置默认银行卡
	 */
	private void setDefaultBankCard()
	{
		BankModel.setUserDefaultBankCar(this,app.getUserId_2(),bankEntity.getId(),new BaseHttpObserver<BaseResp>() {
			@Override
			public void handleResultOkResp(BaseResp baseResp) {
				// The server's own message is shown. finish below is called without setResult, so
				// the caller gets no RESULT_OK from this path.
				ToastUtil.showMessage(baseResp.getMessage());
				// The list is refreshed only when the static BankcardMgmtActivity.activity is
				// still set when the request succeeds.
				if (BankcardMgmtActivity.activity != null) {
					BankcardMgmtActivity.activity.refreshData();
				}
				finish();
			}
		});
	}
	 /**
	  * This is the first network step after the user confirms. It asks for an SMS code for the
	  * current user with type 2, and on success opens the code-entry dialog.
	  */
	 private void requestSmsCode() {
	    	HttpClient.sendRequest(this,
	        		
	    		HttpClient.createService(IGetSMSCodeService.class).getSMSCodeService(PayContextHolder.getUserId(), 2L, null),
				
	    		new BaseHttpObserver<SysSMSCodeResp>(){

					@Override
					public void handleResultOkResp(SysSMSCodeResp resultData) {
						super.handleResultOkResp(resultData);
						
						// The number shown in the dialog is the account's main mobile from
						// PayContextHolder, not the reserved phone stored on the card.
						final String mainMobilePhoneNo = PayContextHolder.getMainMobile();
						PayUtils.reqSendSms(CreditCardDetailActivity.this, mainMobilePhoneNo, new PayUtils.CheckDialogListener.CheckIdentifyListener() {
							
							@Override
							public void onReSendIdentifyCode(PayPassDialog dialog) {
								resendSmsCode(dialog);
							}
							
							@Override
							public void onIdentifyCode(PayPassDialog dialog, String identifyCode) {
								// The dialog closes before the delete request runs, so after a
								// failed delete the user has to start again from the delete
								// button.
								dialog.dismiss();
								deleteCard(identifyCode);
							}
						});
					}
					
					@Override
					public void onError(String msg) {
						super.onError(msg);
					}
				});
	    }
	 /** 填充银行卡信息 */
    private void fillCardInfo() {
		setText(bankNameView, bankEntity.getBankName());
		setText(bankAddressView, bankEntity.getBankAddress());
		String bankAccountNo = bankEntity.getBankAccountNo();
		// The number is masked by the formatter before it is shown; the list adapter shows it as
		// received.
		bankAccountNo = FkhTextUtils.fromateBankCardNo(bankAccountNo);
		setText(cardNumView, bankAccountNo);
		setText(userNameView, bankEntity.getBankAccountName());
	}
	
	private void deleteCard(final String identityCode) {
		// A named analytics event is recorded before the request is sent, so it counts attempts,
		// not successful deletions.
		TCAgent.onEvent(this, "删除银行卡");
		HttpClient.sendRequest(this,
	            new HttpServicesHolder<ICreditCardService, BaseResp>(){
	                @Override
	                public Observable<BaseResp> getHttpObservable(ICreditCardService iservice) {
	                	return iservice.deleteCreditCard(
	                			CreditCardDetailActivity.this.app.getUserId_2(),
	                    		bankEntity.getId(), identityCode);
	                }
	            },
				
	    		new BaseHttpObserver<BaseResp>(){

					@Override
					public void handleResultNoDataResp(BaseResp resultData) {
						// A reply with no data goes to onError with the server message, so it is
						// reported as a failure and does not close the screen.
						onError(resultData.getMessage());
					}
					@Override
					public void handleResultOkResp(BaseResp resultData) {
						toast("删除成功");
						setResult(RESULT_OK);
						finish();
					}
				});
	    }

	private void resendSmsCode(final PayPassDialog dialog) {
		// The spinner is shown before the request and hidden in both the success and the error
		// callback, so it does not stay on after either outcome.
		dialog.showLoading();
    	// The request uses the same arguments as requestSmsCode but leaves the open dialog in
    	// place, so the user types the new code into it.
    	HttpClient.sendRequest(this,
    		HttpClient.createService(IGetSMSCodeService.class).getSMSCodeService(PayContextHolder.getUserId(), 2L, null),
			new BaseHttpObserver<SysSMSCodeResp>(){

				@Override
				public void handleResultOkResp(SysSMSCodeResp resultData) {
					super.handleResultOkResp(resultData);
					dialog.hideLoading();
				}
				
				@Override
				public void onError(String msg) {
					super.onError(msg);
					dialog.hideLoading();
				}
			});
	}
    
	/**
	 * Opens ValidateIdentityActivity with the card id and type 1 under request code 0; its
	 * RESULT_OK is handled in onActivityResult.
	 */
	private void startValidateIdentity(Long bankCadId) {
		Intent intent = new Intent();
		intent.putExtra("bankCadId", bankCadId);
		intent.setClass(this, ValidateIdentityActivity.class);
		intent.putExtra("type", 1);
		startActivityForResult(intent, 0);
	}
}
