/*
 * Shows the details of one bank card passed in the launching intent and lets the user delete it.
 * onCreate reads the "publicType" and serialized "PayBankListEntity" extras and finishes early if
 * the card is missing. It then fills either the personal or the corporate section, followed by the
 * fields shared by both. Deleting is a chain: a confirmation dialog, an SMS code request, a
 * code-entry dialog from PayUtils, then the delete request carrying the entered code. On success,
 * or when a started activity returns RESULT_OK, this screen sets RESULT_OK and finishes so the
 * caller can reload its list.
 */
package com.belvaro.shipper.ui.mywallet.card;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.FkhTextUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.paylib.entity.PayBankListEntity;
import com.belvaro.paylib.entity.response.SysSMSCodeResp;
import com.belvaro.paylib.paylogic.PayContextHolder;
import com.belvaro.paylib.service.api.ICreditCardService;
import com.belvaro.paylib.service.api.IGetSMSCodeService;
import com.belvaro.paylib.ui.card.ValidateIdentityActivity;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.paylib.view.PayPassDialog;
import com.belvaro.shipper.R;
import com.tendcloud.tenddata.TCAgent;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

public class CardDetailActivity extends CommonAbstractBaseActivity {
	private static final int REQUEST_CODE_VALIDATEIDENTITY = 0;
	/**
	 * onCreate defaults this to 2 when the extra is absent; only the value 2 takes the personal
	 * branch in initViews, and any other value takes the corporate branch.
	 */
	public int publicType; // 类型，1public是对公，2private是对私

	/**
	 * Assigned once in onCreate; initViews, bindBankInfo and deleteCard read it without null
	 * checks, which holds because onCreate finishes before they run when it is null.
	 */
	public PayBankListEntity bankCard;

	@ViewResource("tv_bank_name")
	public TextView bankNameView;

	@ViewResource("tv_credit_card_bank")
	public TextView bankAddressView;

	@ViewResource("tv_credit_card_num")
	public TextView bankAccountNoView;

	@ViewResource("tv_user_name")
	public TextView bankAccountNameView;

	@ViewResource("ll_card_bank")
	public View bankCardLayout;

	@ViewResource("v_card_bank")
	public View bankCardDivider;

	@ViewResource("private_lay")
	public View privateLayout;

	@ViewResource("tv_shenfenCode")
	public TextView idCardView;

	@ViewResource("tv_tel_pre")
	public TextView telView;

	@ViewResource("public_lay")
	public View	 publicLayout;

	@ViewResource("tv_bankBranch")
	public TextView bankBranchView;

	@ViewResource("btn_with_bluecolor")
	public Button deleteButton;

	@Override
	public void initViews() {
		// The shared blue button is relabelled as the delete action; taps on that id reach
		// onDeleteClicked through the OnClickEvent annotation.
		deleteButton.setText("删除");
		if(2 == publicType) {
			// The personal block needs both the ID number and the reserved phone number, so if
			// either is empty the whole block is hidden rather than shown half filled.
			if(TextUtils.isEmpty(bankCard.getIdCard())||TextUtils.isEmpty(bankCard.getPreMobileNo())){
				privateLayout.setVisibility(View.GONE);

			}else{
				privateLayout.setVisibility(View.VISIBLE);
				idCardView.setText(FkhTextUtils.fromateIdCardNo(bankCard.getIdCard()));
				telView.setText(FkhTextUtils.fromatePhoneNo(bankCard.getPreMobileNo()));
			}
		} else {
			privateLayout.setVisibility(View.GONE);
			if(TextUtils.isEmpty(bankCard.getBankBranch())) {

			} else {
				publicLayout.setVisibility(View.VISIBLE);
				bankBranchView.setText(bankCard.getBankBranch());
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK from a child activity, whatever the request code, is passed on to this
		// screen's caller and closes this screen.
		if(resultCode == RESULT_OK){
			setResult(RESULT_OK);
			finish();
		}

	}

	@Override
	public void onBackEvent() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_detail);
		ViewInjector.inject(this);
		TemplateTitleUtil.setTitle(this, "银行卡");
		TemplateTitleUtil.registerBackEnvent(this);
		// The default of 2 means a launch without this extra is treated as a personal card.
		publicType = getIntent().getIntExtra("publicType", 2);
		bankCard = (PayBankListEntity)getIntent().getSerializableExtra("PayBankListEntity");
		// Finishing and returning here keeps initViews and bindBankInfo from dereferencing a null
		// card.
		if(bankCard == null) {
			toast(R.string.local_error_param);
			finish();
			return;
		}
		initViews();
        bindBankInfo();
	}

	@OnClickEvent("btn_with_bluecolor")
	public void onDeleteClicked(View v) {
		// When RepeatClickUtils.check() returns true, the tap is dropped, so repeated taps cannot
		// stack confirmation dialogs.
		if(RepeatClickUtils.check()) return;
		// Only a card with a positive server id can be deleted; other cards are ignored silently.
		if(null == bankCard || bankCard.getId() <= 0) return;
        // Only the listener passed here continues the flow; the other listener is null, so any
        // other choice in the dialog sends no SMS request.
        DialogUtils.alert(this, true, "提示", "您确定删除该张银行卡？", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 先获取短信验证码
				requestSmsCode();
			}
		},null);

	}

	@Override
	public void onUpdateUI(Object object, boolean isRefresh) {
	}

	/**
	 * Asks the SMS service to send a code for the current user, passing the fixed value 2L as
	 * given. Only after a successful response does it open the code-entry dialog for the main
	 * mobile number. That dialog's callbacks route an entered code to deleteCard and a resend
	 * request to resendSmsCode.
	 */
	private void requestSmsCode() {
		HttpClient.sendRequest(this, HttpClient.createService(IGetSMSCodeService.class).getSMSCodeService(PayContextHolder.getUserId(), 2L, null), new BaseHttpObserver<SysSMSCodeResp>() {
			@Override
			public void handleResultOkResp(SysSMSCodeResp response) {
				super.handleResultOkResp(response);
				/* 显示账户验证弹出框 */
				String mobileNo = PayContextHolder.getMainMobile();
				PayUtils.reqSendSms(CardDetailActivity.this, mobileNo, new PayUtils.CheckDialogListener.CheckIdentifyListener() {
					@Override
					public void onIdentifyCode(PayPassDialog payDialog, String identifyCode) {
						// The dialog is dismissed before the delete request starts, so it does not
						// stay open while the request is in flight.
						payDialog.dismiss();
						deleteCard(identifyCode);

					}

					@Override
					public void onReSendIdentifyCode(PayPassDialog dialog) {
						resendSmsCode(dialog);
					}
				});
			}

			@Override
			public void onError(String errorMsg) {
				super.onError(errorMsg);
			}
		});
	}

	/**
	 * Fills the fields shown for both card types.
	 */
	private void bindBankInfo() {
		setText(bankNameView, bankCard.getBankName());
		setText(bankAddressView,bankCard.getBankAddress());
		// Shows the entity's formatted account number instead of the raw getBankAccountNo value.
		setText(bankAccountNoView, bankCard.getFromateBankAccountNo());
		setText(bankAccountNameView, bankCard.getBankAccountName());
	}

	/**
	 * Sends the user id, the card's server id and the SMS code to the delete endpoint. A response
	 * with no data is turned into an error that carries the server's message. On success it shows
	 * a toast, sets RESULT_OK and finishes, so the list screen reloads.
	 */
	private void deleteCard(final String code){
		// 删除银行卡
		TCAgent.onEvent(this,"删除银行卡");
		HttpClient.sendRequest(this, new HttpServicesHolder<ICreditCardService, BaseResp>() {
			@Override
			public Observable<BaseResp> getHttpObservable(ICreditCardService iCreditCardService) {
				return iCreditCardService.deleteCreditCard(CardDetailActivity.this.app.getUserId_2(), CardDetailActivity.this.bankCard.getId(),code);
			}
		}, new BaseHttpObserver<BaseResp>() {
			@Override
			public void handleResultNoDataResp(BaseResp baseResp) {
				onError(baseResp.getMessage());
			}

			@Override
			public void handleResultOkResp(BaseResp baseResp) {
				toast("删除成功");
				setResult(RESULT_OK);
				finish();
			}
		});

	}

	/**
	 * Sends the same SMS request as requestSmsCode but keeps the existing code dialog open. The
	 * dialog shows its loading state until the request ends.
	 */
	private void resendSmsCode(final PayPassDialog dialog) {
		dialog.showLoading();
		HttpClient.sendRequest(this, HttpClient.createService(IGetSMSCodeService.class).getSMSCodeService(PayContextHolder.getUserId(), 2L, null), new BaseHttpObserver<SysSMSCodeResp>() {
			@Override
			public void handleResultOkResp(SysSMSCodeResp response) {
				super.handleResultOkResp(response);
				// hideLoading is called on both the success path and the error path, so the dialog
				// is not left in its loading state.
				dialog.hideLoading();
			}

			@Override
			public void onError(String errorMsg) {
				super.onError(errorMsg);
				dialog.hideLoading();
			}
		});
	}

	private void startValidateIdentity(Long bankCardId) {
		Intent intent = new Intent();
		intent.putExtra("bankCadId",bankCardId);
		intent.setClass(this,ValidateIdentityActivity.class);
		intent.putExtra("type",1);
		startActivityForResult(intent, REQUEST_CODE_VALIDATEIDENTITY);
	}
}
