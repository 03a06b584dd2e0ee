/*
 * Binds a bank card to a fleet payee record and returns the server's updated record to the caller.
 * The screen shows the payee passed in the launch intent, and when editing an existing account it
 * first fetches that payee's account number and mobile. Two pieces of state drive what is shown
 * and submitted: receiveMoneyUser, the payee, and selectedBank, the card picked in the picker
 * screen. updateView renders whichever is present, with the picked card taking priority.
 * Confirming requests an SMS code, and the code entered in the SMS dialog is attached to the
 * request before submitAddCard sends it.
 */
package com.belvaro.shipper.ui.fleet.cheques;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.FkhTextUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.paylib.entity.PayBankListEntity;
import com.belvaro.paylib.entity.response.SysSMSCodeResp;
import com.belvaro.paylib.service.api.IGetSMSCodeService;
import com.belvaro.paylib.view.SensitiveDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ReviceMoneyUserBean;
import com.belvaro.shipper.service.api.ICardService;
import com.belvaro.shipper.ui.bankcard.AddBlankReq;
import com.belvaro.shipper.ui.pay.withdraw.SelectWithdrawCreditCardActivity;
import com.belvaro.shipper.utils.SensitiveUtil;
import com.belvaro.shipper.widget.itemview.EditTextItemView;
import com.belvaro.shipper.widget.itemview.TextviewItemView;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

/**
 * Every text field is read-only (editing is disabled at the end of doInitSubOnCreate), so the form
 * only ever shows data copied from the payee or the picked card.
 */
public class AddChequesActivity extends CommonAbstractBaseActivity {

	@ViewResource("toolBar")
	public ToolBar toolBar;
    
    @ViewResource("ll_project_name")
    public TextviewItemView projectNameItem;

    @ViewResource("checkbox_person")
    public CheckBox personCheckBox;

    @ViewResource("checkbox_enterprise")
    public CheckBox enterpriseCheckBox;

    @ViewResource("etiv_account")
    public EditTextItemView accountNameItem;

    @ViewResource("etiv_person_idcard")
    public EditTextItemView idCardItem;
    
    @ViewResource("ll_type")
    public View typeLayout;

    @ViewResource("cicb_type")
    public CustomItemChosenButton typeButton;

    @ViewResource("etiv_bank_account")
    public EditTextItemView bankAccountItem;

    @ViewResource("etiv_bank_center")
    public EditTextItemView bankCenterItem;

    @ViewResource("etiv_person_mobile")
    public EditTextItemView mobileItem;
 
    @ViewResource("bankCardInfoLay")
    public View bankCardInfoLayout;

    /**
     * Payee from the launch extra; getDetail patches its bank account number and pre-registered
     * mobile in place. Its id is used as the record id in every request.
     */
    public ReviceMoneyUserBean receiveMoneyUser;

	/**
	 * Read from the "isNewAccount" extra, which defaults to true when absent; false switches the
	 * title and triggers getDetail.
	 */
	public boolean newAccount;
	
	/**
	 * Card chosen in the picker under request code 1000; the toolbar's right button sets it back
	 * to null.
	 */
	public PayBankListEntity selectedBank;
	
	@Override
	public void getIntentParamter(Intent intent) {
		// Runs before doInitSubOnCreate in the base class flow, since onCreate code below
		// dereferences receiveMoneyUser.
		receiveMoneyUser = (ReviceMoneyUserBean) intent.getSerializableExtra("ReviceMoneyUserBean");
	}

	private void getDetail() {

		// Only the account number and mobile are copied from the response; the other payee fields
		// keep the values from the intent. With no picked card, updateView then renders the payee
		// branch.
		HttpClient.sendRequest(this, new HttpServicesHolder<ICardService, EntityResp<ReviceMoneyUserBean>>() {

			@Override
			public Observable<EntityResp<ReviceMoneyUserBean>> getHttpObservable(ICardService requestImpl) {
				return requestImpl.getFleetPayeeDetail(receiveMoneyUser.getId());
			}
		}, new BaseHttpObserver<EntityResp<ReviceMoneyUserBean>>() {
			@Override
			public void handleResultOkResp(EntityResp<ReviceMoneyUserBean> resp) {
				if(resp.getData()!=null){
					receiveMoneyUser.setBankAccountNo(resp.getData().getBankAccountNo());
					receiveMoneyUser.setPreMobileNo(resp.getData().getPreMobileNo());
					updateView();
				}
			}
		});
	}

	@Override
	public boolean checkExtraData() {
		// A missing payee still passes this check; only a present one is checked by the base
		// class.
		if(receiveMoneyUser!=null){
			return super.checkExtraData();
		}else {
			return true;
		}
	}

	@Override
	public void doInitSubOnCreate(Bundle savedInstanceState, Intent intent) {
		setContentView(R.layout.activity_add_cheques);
		ViewInjector.inject(this);
		newAccount = intent.getBooleanExtra("isNewAccount",true);
		if(!newAccount){
			toolBar.setTitle("修改收款信息");
			getDetail();

		}
		// Right button resets the form. If the payee has a positive bankId, its saved bank data is
		// shown again; otherwise the fields are emptied and the chooser is cleared. Both paths
		// hide the card info block and drop the picked card, so a later confirm falls back to the
		// payee's bankId.
		toolBar.setRightFunClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(receiveMoneyUser!=null&&receiveMoneyUser.getBankId()!=null&&receiveMoneyUser.getBankId()>0) {
					bankCardInfoLayout.setVisibility(View.GONE);
					accountNameItem.setText(receiveMoneyUser.getBankAccountName());
					idCardItem.setText(FkhTextUtils.fromateIdCardNo(receiveMoneyUser.getIdCard() + ""));
					typeButton.setText((receiveMoneyUser.getBankName() + ""));
					bankAccountItem.setText(receiveMoneyUser.getBankAccountNo() + "");
					mobileItem.setText(FkhTextUtils.fromatePhoneNo(receiveMoneyUser.getPreMobileNo() + ""));
					selectedBank = null;
				}
				else {
					bankCardInfoLayout.setVisibility(View.GONE);
					accountNameItem.setText("");
					idCardItem.setText("");
					bankAccountItem.setText("");
					mobileItem.setText("");
					typeButton.clean();
					selectedBank = null;
				}
			}
		});

		typeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openBankCardPicker();
			}
		});
		projectNameItem.setText(receiveMoneyUser.getProjectName());
		RegexFilters.setInputTypeChineseName(accountNameItem.getEditText());
		ViewUtil.setKeyboardTypeToNumber(bankAccountItem.editText);
		// Starts in person mode, which shows the bank chooser, account and mobile rows and hides
		// the bank center row.
		switchAccountType(true);
		
		accountNameItem.setEditorEnable(false);
		idCardItem.setEditorEnable(false);
		bankAccountItem.setEditorEnable(false);
		mobileItem.setEditorEnable(false);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored. Any OK result for a request code other than
		// 1000 is passed back to this screen's caller as RESULT_OK, and the screen closes.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1000:	// 选择银行卡返回
					selectedBank = (PayBankListEntity) data.getSerializableExtra("PayBankListEntity");
					updateView();
					break;
				default:
					setResult(RESULT_OK);
					finish();
			}
		}
	}
	
	private void openBankCardPicker() {
		// The current selection is passed in, so the picker can start from the previously chosen
		// card.
		SelectWithdrawCreditCardActivity.startForResult(this, 1000, selectedBank);
	}


	/**
	 * Priority order: picked card, then payee, then nothing. For example, after getDetail with no
	 * card picked, the payee's account name, masked id card, bank name, account number and mobile
	 * are shown.
	 */
	private void updateView() {
		   if(selectedBank != null) {
			   bankCardInfoLayout.setVisibility(View.VISIBLE);
			   accountNameItem.setText(selectedBank.getBankAccountName());
			   idCardItem.setText(FkhTextUtils.fromateIdCardNo((selectedBank.getIdCard())+""));
			   typeButton.setText(""+selectedBank.getBankName());
			   bankAccountItem.setText((selectedBank.getBankAccountNo())+"");
			   mobileItem.setText(FkhTextUtils.fromatePhoneNo((selectedBank.getPreMobileNo())+""));
			}
		   else if(receiveMoneyUser != null) {

			   bankCardInfoLayout.setVisibility(View.VISIBLE);
			   accountNameItem.setText(receiveMoneyUser.getBankAccountName());
			   idCardItem.setText(FkhTextUtils.fromateIdCardNo(receiveMoneyUser.getIdCard() + ""));
			   typeButton.setText((receiveMoneyUser.getBankName() + ""));
			   bankAccountItem.setText(receiveMoneyUser.getBankAccountNo() + "");
			   mobileItem.setText(FkhTextUtils.fromatePhoneNo(receiveMoneyUser.getPreMobileNo() + ""));

		}else
			bankCardInfoLayout.setVisibility(View.GONE);
		
	}

	// 新增银行卡
	@OnClickEvent("btn_confirm")
	public void btn_confirm(View view) {
		// A true result marks a repeated tap and the click is dropped, so one tap cannot request
		// two SMS codes.
		if (RepeatClickUtils.check()) {
			return;
		}
        final AddBlankReq req = new AddBlankReq();
		// A newly picked card wins. Without one, the payee must already have a bankId, not absent or 0.
		// The record id always comes from receiveMoneyUser.
		if(selectedBank!=null){
			req.setBankId(selectedBank.getId());
			req.setId(receiveMoneyUser.getId());
		}
		else if(receiveMoneyUser==null || receiveMoneyUser.getBankId()==null || receiveMoneyUser.getBankId()==0l){
			DialogUtils.showDefaultHintCustomDialog(this, "请选择银行卡");
			return;
		}
		else{
			req.setBankId(receiveMoneyUser.getBankId());
			req.setId(receiveMoneyUser.getId());
		}
	   
		// Any exception thrown while validating or starting the SMS flow is shown in a hint
		// dialog, and no code is requested.
		try {
			
			checkRequest(req);
            SensitiveUtil.sendSmsCode(this,new SensitiveUtil.ISMSHelper<SysSMSCodeResp>() {

                @Override
                public void buildSmsWindow(SysSMSCodeResp sysSMSCodeResp,SensitiveDialog.Builder builder) {
                    builder.passTitle("请输入验证码").message("验证码已发送至" + NumberUtils.getHindPhoneNumerString(sysSMSCodeResp.getUserMobileNo()) + ",请查收");

                }

                @Override
                public HttpServicesHolder<?, SysSMSCodeResp> getHttpServicesHolder(int type) {
                    return new HttpServicesHolder<IGetSMSCodeService, SysSMSCodeResp>() {
                        @Override
                        public Observable<SysSMSCodeResp> getHttpObservable(IGetSMSCodeService requestImpl) {
                            // The SMS code is requested for the logged-in user and the payee's
                            // record id, not for the picked card.
                            return requestImpl.getSMSCode(app.getUserId_2(), 1L, receiveMoneyUser.getId());
                        }
                    };
                }

                @Override
                public void onSmsInputFinished(final SensitiveDialog dialog, String smsCode,int errorCode) {
                    // The same req instance built above is reused, so the bank id and record id
                    // chosen at tap time are what get submitted.
                    req.setSmsCode(smsCode);
                    submitAddCard(dialog, req);
                }
            });
		}catch (Exception e) {
			DialogUtils.showDefaultHintCustomDialog(this, e.getMessage());
		}
	}

	
	/**
	 * Enterprise mode hides the bank chooser, account and mobile rows and shows the bank center
	 * row. The account name and id card rows stay visible in both modes.
	 */
	@OnClickEvent("fl_enterprise")
	public void fl_enterprise(View view) {
		if(RepeatClickUtils.check()) {
			return;
		}
		switchAccountType(false);
	}
	
	@OnClickEvent("fl_person")
	public void fl_person(View view) {
		if(RepeatClickUtils.check()) {
			return;
		}
		switchAccountType(true);
	}

	
	/**
	 * The two checkboxes are always set opposite to each other, so exactly one account type shows
	 * as checked.
	 */
	private void switchAccountType(boolean isPersonType){
		personCheckBox.setChecked(isPersonType);
		enterpriseCheckBox.setChecked(!isPersonType);
		
		if(isPersonType){
			ViewUtil.setVisibility(accountNameItem, true);
			ViewUtil.setVisibility(idCardItem, true);
			ViewUtil.setVisibility(typeLayout, true);
			ViewUtil.setVisibility(bankAccountItem, true);
			ViewUtil.setVisibility(bankCenterItem, false);
			ViewUtil.setVisibility(mobileItem, true);
		}else{
			ViewUtil.setVisibility(accountNameItem, true);
			ViewUtil.setVisibility(idCardItem, true);
			ViewUtil.setVisibility(typeLayout, false);
			ViewUtil.setVisibility(bankAccountItem, false);
			ViewUtil.setVisibility(bankCenterItem, true);
			ViewUtil.setVisibility(mobileItem, false);
		}
	}
	
	/**
	 * Any exception thrown here carries the message that btn_confirm shows to the user.
	 */
	private void checkRequest(AddBlankReq req) throws Exception  {
	}
	
	/**
	 * 提交
	 * */
	private void submitAddCard(final SensitiveDialog dialog,final AddBlankReq req){
		// Sent after the user finishes typing the SMS code.
		HttpClient.sendRequest(this, new HttpServicesHolder<ICardService, EntityResp<ReviceMoneyUserBean>>() {
			@Override
			public Observable<EntityResp<ReviceMoneyUserBean>> getHttpObservable(ICardService service) {
				return service.addCreditCardRequest(req);
			}
		} , new BaseHttpObserver<EntityResp<ReviceMoneyUserBean>>() {

			// The dialog is dismissed only on an OK response. The screen closes only when the
			// response also carries data; with null data it stays open after the toast.
			@Override
			public void handleResultOkResp(EntityResp<ReviceMoneyUserBean> resp) {
				dialog.dismiss();
				ToastUtil.showMessage(resp.getMessage());
				ReviceMoneyUserBean addReviceMoneyUser =  	resp.getData();
				if(addReviceMoneyUser!=null){
				  	setResultFromActivity( addReviceMoneyUser);
				}
			}

			// On a non-OK response only the server message is shown and the SMS dialog stays open.
			@Override
			public void handleResultOtherResp(EntityResp<ReviceMoneyUserBean> resp) {
				ToastUtil.showMessage(resp.getMessage());
			}
		});
	}

	private void setResultFromActivity(ReviceMoneyUserBean addReviceMoneyUser) {
		// The launch intent is reused as the result intent, so the caller gets back its original
		// extras, including "position", alongside the new record under "SerialData".
		setResult(RESULT_OK, getIntent().putExtra("SerialData",addReviceMoneyUser));
		finish();
	}
	
	/**
	 * Uses request code 11; callers match on it to receive the "SerialData" result. position is
	 * only carried along so that it comes back in the result intent.
	 */
	public static void start(Activity activity, boolean newAccount, int position, ReviceMoneyUserBean receiveMoneyUser){
		activity.startActivityForResult(new Intent(activity, AddChequesActivity.class)
				.putExtra("ReviceMoneyUserBean", receiveMoneyUser)
				.putExtra("position", position)
				.putExtra("isNewAccount", newAccount), 11);
	}
}
