/*
 * Runs a withdrawal screen: it loads the withdrawable balance, offers withdrawal channels and a
 * target bank card, checks the typed amount on every edit, and then submits through a chain of
 * confirm dialog, server amount check, pay-password entry, SMS code and the apply request. Balance
 * data comes from the launching intent, from values built locally for the Shipper app type, or
 * from a balance request. The bank card list must already be in RunTimeCache under
 * "PayBankListResp", and it is removed from there on destroy. The chosen channel in
 * mCustomItemChoosenEntityImpl decides which balance getUserBalance returns and whether only
 * same-name cards are picked. Empty public hooks (submitCheck, onChannelChanged,
 * appendApplyDoWithdrawParams) let subclasses veto a submit, react to a channel change or add
 * request fields.
 */
package com.belvaro.paylib.ui.withdraw;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.cache.RunTimeCache;
import com.belvaro.common.constant.AppType;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.constant.UserType;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.interfaces.ITaskCaller;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResultCode;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.actUtils.IntentUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntityImpl;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.textviews.TextWatcherImpl;
import com.belvaro.paylib.R;
import com.belvaro.paylib.adapter.BankItemHelper;
import com.belvaro.paylib.entity.ApplyDoWithDrawRequ;
import com.belvaro.paylib.entity.GetUserBalanceResp;
import com.belvaro.paylib.entity.PayBankListEntity;
import com.belvaro.paylib.entity.PayBankListResp;
import com.belvaro.paylib.entity.response.SysSMSCodeResp;
import com.belvaro.paylib.serverApi.IWithdrawService;
import com.belvaro.paylib.service.api.IBalanceService;
import com.belvaro.paylib.service.api.IGetSMSCodeService;
import com.belvaro.paylib.service.api.IPayService;
import com.belvaro.paylib.ui.security.ForgetPayPwdActivity;
import com.belvaro.paylib.ui.security.SetPayPasswdActivity;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.paylib.view.PayPassDialog;
import com.belvaro.runtime.logger.LogEngine;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class DoWithDrawActivity extends CommonAbstractBaseActivity {

	@ViewResource("et_withdraw_balance")
	public EditText et_withdraw_balance;
	@ViewResource("btn_submit")
	public Button btnSubmit;
	@ViewResource("selectBaCardLay")
	public View selectBaCardLay;
	@ViewResource("ll_card_bank")
	public View ll_card_bank;
	@ViewResource("main_body_lay")
	public View main_body_lay;
	@ViewResource("main_body_kv")
	public View main_body_kv;

	@ViewResource("ll_channel_container")
	public View ll_channel_container;
	@ViewResource("cicb_withdraw_channel")
	public CustomItemChosenButton cicb_withdraw_channel;
	@ViewResource("paymentChannelLable")
	public TextView paymentChannelLable;

	@ViewResource("cicb_withdraw_main_body")
	public CustomItemChosenButton cicb_withdraw_main_body;

	@ViewResource("tv_sum_desc")
	public TextView tv_sum_desc;

	public static final int TO_CHOICE_PROJECT = 20;
	/**
	 * showPasswordDialog's success path passes the same value 100 to setResult as a literal.
	 */
	public static final int WITHDRAWAL_OK = 100;
	/**
	 * Request code used when opening SetPayPasswdActivity from showGoPayDialog.
	 */
	public static final int REQUST_CODE_PAY_PASS = 1001;
	/**
	 * Currently chosen channel, or null when loadWithdrawChannel built no channels; with null,
	 * getUserBalance falls back to the normal balance.
	 */
	public CustomItemChoosenEntityImpl mCustomItemChoosenEntityImpl;
	/**
	 * The same list object is cleared and refilled on each load, so cicb_withdraw_channel always
	 * receives this instance.
	 */
	public final  List<CustomItemChoosenEntityImpl> customItemList = new ArrayList<CustomItemChoosenEntityImpl>();
	/**
	 * Stays null until the intent or the balance request supplies it; while null,
	 * handleTextChanged keeps submit disabled and getUserBalance returns 0.
	 */
	public GetUserBalanceResp balanceResp = null;
	/**
	 * Read from RunTimeCache; initViews and performChannelClicked read its card list directly.
	 * When it is missing, checkExtraData returns true without calling the super check.
	 */
	public PayBankListResp bankListResp = null;

	/**
	 * Target card; only showBankCard sets it, and only with a non-null entity. The submit click
	 * stops with an alert while it is null.
	 */
	public PayBankListEntity bankEntity;
	/**
	 * Set by handleTextChanged; empty text or a null balanceResp leaves the previous value here
	 * but disables submit.
	 */
	public double withdrawAmount;
	/**
	 * applyWithdraw turns this into delay hours: true sends 0, false sends 24.
	 */
	public boolean immediateArrival = true;

	@OnClickEvent("btn_back")
	public void btnBackOnClickListener(View v) {
		if(RepeatClickUtils.check())return;
		onBackEvent();
	}

	@OnClickEvent("btn_submit")
	public void btnOnSubmitClick(View v) {
		if(RepeatClickUtils.check())return;

		// submitCheck always returns true here; a subclass override can stop the submit.
		if(!submitCheck()) return;

		if (null == bankEntity) {
			DialogUtils.alert(this, "提示", "请选择提现到的银行卡");
			return;
		}

		// Nothing is sent until the continue listener fires; the message shows withdrawAmount
		// formatted with DF_41_22.
		DialogUtils.showDefaultDriverCustomDialog(this, "确认提现", "取消",
				"继续提现", "预计提现到账" + DataFormatUtil.DF_41_22.format(withdrawAmount) +  "元", null,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						HttpClient.sendRequest(mThisActivity,
								new HttpServicesHolder<IPayService, BaseResp>() {
									@Override
									public Observable<BaseResp> getHttpObservable(IPayService service) {
										// Only an OK result moves on to the password step; any
										// other result goes to BaseHttpObserver's own handling.
										return service.validateAmount(1,withdrawAmount);
									}

								}, new BaseHttpObserver<BaseResp>() {
									@Override
									public void handleResultOkResp(BaseResp response) {
										checkBalancePwdAndShowDialog();
									}
								});

					}

					// Sends users with a balance password to the password-plus-SMS dialog, with
					// the amount formatted by DF_31_22. Users without one are asked to set it
					// first.
					private void checkBalancePwdAndShowDialog() {
						if(app.getHasBalancePwd()){
							if(app.getAppType()== AppType.Shipper.getType()){
								showCodeAndPasswordDialog(DataFormatUtil.DF_31_22.format(withdrawAmount), bankEntity, immediateArrival);
							}else{
								showCodeAndPasswordDialog(DataFormatUtil.DF_31_22.format(withdrawAmount), bankEntity, immediateArrival);
							}
						} else {
							// 未设置交易密码, 转到支付密码设置页面
							showGoPayDialog();
						}
					}
				});

	}


	@SuppressWarnings("unchecked")
	@Override
	public boolean checkExtraData() {
		// May be absent; the request built in doInitSubOnCreate then fills balanceResp.
		balanceResp = (GetUserBalanceResp) getIntent().getSerializableExtra("GetUserBalanceResp");
		this.bankListResp = (PayBankListResp) RunTimeCache.instance.get("PayBankListResp");
		if (null == this.bankListResp)
			return true;
		return super.checkExtraData();
	}

	@Override
	public void doInitSubOnCreate(Bundle savedInstanceState, final Intent intent) {
		// Views must be injected before initViews, which uses them straight away.
		setContentView(R.layout.activity_do_withdraw_paylib);
		ViewInjector.inject(this);
		initViews();
		HttpClient.sendRequest(this,
				new HttpServicesHolder<IBalanceService, GetUserBalanceResp>() {
					@Override
					public Observable<GetUserBalanceResp> getHttpObservable(IBalanceService service) {
						// A balance passed in the intent is reused as is, with no network call.
						if (balanceResp != null) {
							return Observable.just(balanceResp);
						}
						// For the Shipper app type the response is built from intent extras and
						// marked ResultCode.PASS_OK, like a successful server reply. A missing
						// extra becomes 0.00, so its channel balance reads as zero.
						if(app.getAppType()==AppType.Shipper.getType()){
							balanceResp = new GetUserBalanceResp();
							balanceResp.setRescode(ResultCode.PASS_OK.getId());
							if(UserType.isFleet(app.getUserType())){
								//车队
								balanceResp.setUserBalance(intent.getDoubleExtra("withdrawAmount",0.00));
								balanceResp.setMybankV2WithdrawBalance(intent.getDoubleExtra("mybankV2WithdrawAmount",0.00));
								balanceResp.setEVERCNBJHZ1_AvaliableBalance(intent.getDoubleExtra("mybankV3WithdrawAmount",0.00));

							}else if(UserType.isShipper(app.getUserType())){
								//货主
								balanceResp.setUserBalance(intent.getDoubleExtra("withdrawAmount",0.00));
								balanceResp.setEVERCNBJHZ1_AvaliableBalance(intent.getDoubleExtra("mybankV3WithdrawAmount",0.00));
							}else{//司机、车主: the wallet hands on its CEB balance, which the ceiling reads
								balanceResp.setUserBalance(intent.getDoubleExtra("withdrawAmount",0.00));
								balanceResp.setEVERCNBJHZ1_AvaliableBalance(intent.getDoubleExtra("withdrawAmount",0.00));
							}
							return Observable.just(balanceResp);
						}

						// Other app types ask the server, passing the user id and the current
						// time.
						return service.getUserBlance(
								app.getUserId_2(),
								DateTimeUtils.getCurrentTimeMillis());
					}

				},
				new BaseHttpObserver<GetUserBalanceResp>() {
					@Override
					public void handleResultOkResp(GetUserBalanceResp response) {
						// Channels are rebuilt from the fresh balance first, because the
						// description below depends on the channel chosen there.
						balanceResp = response;
						loadWithdrawChannel(balanceResp);

						tv_sum_desc.setTextColor(getResources().getColor(R.color.color_666666_black));
						tv_sum_desc.setText(getResources().getString(R.string.withdraw_desc_1,NumberUtils.getMoneyString(getUserBalance())));
					}

				});
	}

	/**
	 * Picks the balance by channel code. With CEB_BANK and an EVERCNBJHZ1 balance of 250.5 it
	 * returns 250.5; an unknown code returns 0; no channel returns the normal balance.
	 */
	public double getUserBalance(){
		if (balanceResp == null) {
			return 0D;
		}

		if(mCustomItemChoosenEntityImpl!=null){
			if("MYBANK".equals(mCustomItemChoosenEntityImpl.getInfo("code"))){
				return balanceResp.getNormalBalance();
			}else if("MYBANK_CLOUD".equals(mCustomItemChoosenEntityImpl.getInfo("code"))){
				return balanceResp.getMybankV2WithdrawBalance();
			}else if("CEB_BANK".equals(mCustomItemChoosenEntityImpl.getInfo("code"))){
				return balanceResp.getEVERCNBJHZ1_AvaliableBalance();
			}
			return 0D;
		}
		return balanceResp.getNormalBalance();
	}

	/**
	 * publicType is 1 for shippers, 2 for fleets and 0 otherwise. SameNameFlag follows the current
	 * channel. isAddBlank is false for the Shipper app type and is otherwise copied from the
	 * launching intent. onActivityResult handles the result under request code 110.
	 */
	public void goPersonCard(PayBankListEntity entity) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("KV_1", entity);
		if(UserType.isShipper(app.getUserType())){
			bundle.putInt("publicType", 1);
		}else if(UserType.isFleet(app.getUserType())){
			bundle.putInt("publicType", 2);
		}else{
			bundle.putInt("publicType", 0);
		}
		bundle.putBoolean("SameNameFlag",needSameNameCredit());
		if (app.getAppType()==AppType.Shipper.getType()) {
			bundle.putBoolean("isAddBlank", false);
		} else {
			IntentUtil.moveAttributeBoolean(getIntent(),bundle, "isAddBlank");
		}
		UIHelper.startActivityForResult(getActivity(), 110, PersonCreditCardActivity.class, bundle);
	}

	/**
	 * Example with a balance of 100: "100.01" shows the red over-limit text and disables submit;
	 * "0.004" only disables submit; "50" restores the normal text and enables submit.
	 */
	public void handleTextChanged(String editableText){
		if(balanceResp == null){
			btnSubmit.setEnabled(false);
			return;
		}
		if(TextUtils.isEmpty(editableText)){
			btnSubmit.setEnabled(false);
			return;
		}
		withdrawAmount = DigitUtil.parseDouble(editableText);
		if(withdrawAmount>getUserBalance()){
			tv_sum_desc.setTextColor(getResources().getColor(R.color.color_ff3333_red));
			tv_sum_desc.setText("输入金额超出可提现金额");
			btnSubmit.setEnabled(false);
		}else if(withdrawAmount<0.005){
			btnSubmit.setEnabled(false);
		}else{
			tv_sum_desc.setTextColor(getResources().getColor(R.color.color_666666_black));
			tv_sum_desc.setText(getResources().getString(R.string.withdraw_desc_1,NumberUtils.getMoneyString(getUserBalance())));
			btnSubmit.setEnabled(true);
		}

	}

	@Override
	public void initViews() {
		cicb_withdraw_channel.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
			@Override
			public void onItemChoosenButtonClick(CustomItemChosenButton chosenButton, int flag,
					CustomItemChoosenEntity customEntity) {
				// The selection is stored first, because performChannelClicked and
				// onChannelChanged both read the field.
				mCustomItemChoosenEntityImpl = (CustomItemChoosenEntityImpl) customEntity;
				performChannelClicked();
				onChannelChanged(mCustomItemChoosenEntityImpl);
			}
		});

		// balanceResp here can only come from the intent; if it is null, the channel list is empty
		// and the selection is null.
		loadWithdrawChannel(balanceResp);

		if(!UserType.isFleet(app.getUserType())){
			// When the channel needs same-name credit, a card qualifies by isSameNameFlag;
			// otherwise the callback returns lastResult unchanged and CollectionUtil.scanDataList
			// makes the choice. A null result is ignored by showBankCard.
			PayBankListEntity bankCard = CollectionUtil.scanDataList(bankListResp.getUserbankcards(), new ITaskCaller<PayBankListEntity, Boolean>() {
				@Override
				public Boolean callTask(PayBankListEntity payBankListEntity, Boolean lastResult) {
					if (needSameNameCredit())
						return payBankListEntity.isSameNameFlag();
					return lastResult;
				}
			});
			showBankCard(bankCard);
		}


		// The filter limits what can be typed; the watcher below then re-checks every change.
		et_withdraw_balance.setFilters(RegexFilters.SInputFilter_number_92);
		et_withdraw_balance.addTextChangedListener(new TextWatcherImpl() {
			@Override
			public void doAfterTextChanged(Editable s) {
				handleTextChanged(s.toString());
			}
		});
	}

	public void loadWithdrawChannel(GetUserBalanceResp balanceResp) {
		// Cleared before refilling, because the list instance is shared with the channel button.
		customItemList.clear();

		// The CEB channel is offered only above 0.001. With 0.0005 no channel exists, so the
		// selection becomes null and getUserBalance uses the normal balance.
		if( balanceResp!=null &&  balanceResp.getEVERCNBJHZ1_AvaliableBalance() >0.001 ){
			customItemList.add(new CustomItemChoosenEntityImpl("光大渠道").putInfo("code", "CEB_BANK"));
		}

		cicb_withdraw_channel.setCustomItemList(customItemList);

		if (!customItemList.isEmpty()) {
			mCustomItemChoosenEntityImpl = customItemList.get(0);
		} else {
			mCustomItemChoosenEntityImpl= null;
		}

		// Brings the description, button state and default card in line with the new selection.
		performChannelClicked();

		// The chooser appears only with two or more channels; a single channel is selected without
		// being shown.
		if(customItemList.size()>1){
			ll_channel_container.setVisibility(View.VISIBLE);
		} else {
			ll_channel_container.setVisibility(View.GONE);
		}
	}

	/**
	 * Empty hook. Only the channel click listener calls it, after performChannelClicked;
	 * loadWithdrawChannel does not.
	 */
	public void onChannelChanged(CustomItemChoosenEntityImpl mCustomItemChoosenEntityImpl) {

	}

	public boolean needSameNameCredit(){
		// Only the MYBANK_CLOUD code requires a card in the user's own name.
		return (mCustomItemChoosenEntityImpl!=null && "MYBANK_CLOUD".equals(mCustomItemChoosenEntityImpl.getInfo("code")));
	}

	/**
	 * 选择提现渠道
	 */
	public void performChannelClicked() {
		// The description is reset before re-checking the current text, so an over-limit warning
		// from handleTextChanged overrides it.
		tv_sum_desc.setTextColor(getResources().getColor(R.color.color_666666_black));
		tv_sum_desc.setText(getResources().getString(R.string.withdraw_desc_1,NumberUtils.getMoneyString(getUserBalance())));

		handleTextChanged(et_withdraw_balance.getText().toString());

		// The card is picked again because the same-name rule can change with the channel.
		PayBankListEntity bankCard = CollectionUtil.scanDataList(bankListResp.getUserbankcards(), new ITaskCaller<PayBankListEntity, Boolean>() {
			@Override
			public Boolean callTask(PayBankListEntity payBankListEntity, Boolean b) {
				if (needSameNameCredit())
					return payBankListEntity.isSameNameFlag();
				return b;
			}
		});
		showBankCard(bankCard);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Result from goPersonCard. A refreshed card list in the cache replaces the held one,
			// and a returned card becomes the target.
			case 110:
				if (resultCode == RESULT_OK) {
					PayBankListResp refreshed = (PayBankListResp) RunTimeCache.instance.get("PayBankListResp");
					if (refreshed != null)
						this.bankListResp = refreshed;
					PayBankListEntity selected = (PayBankListEntity) IntentUtil.getSerializable(data, "PayBankListEntity");
					if (null != selected)
						showBankCard(selected);
				}

			default:
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the list this screen read; a new launch needs it put into the cache again, since
		// checkExtraData reads it there.
		RunTimeCache.instance.remove("PayBankListResp");
	}

	@OnClickEvent("tv_withraw_all")
	public void onWithdrawAllClick(View v){
		if(RepeatClickUtils.check())return;
		// setText fires the text watcher, so the full balance is checked and submit is enabled
		// like a typed value.
		et_withdraw_balance.setText(DataFormatUtil.DF_31_22.format(getUserBalance()));
	}

	public boolean submitCheck(){
		return  true;
	}

	public void showGoPayDialog() {
		DialogUtils.showSettingPayPassword(context, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(DoWithDrawActivity.this, SetPayPasswdActivity.class);
				// Opens the set-password screen with setFlag 2.
				intent.putExtra("setFlag",2);
				startActivityForResult(intent, REQUST_CODE_PAY_PASS);
			}
		});
	}

	/**
	 * onBalancePwd keeps the password on the dialog under "balancePwd" and requests an SMS code;
	 * onIdentifyCode reads it back and applies with the code. onNotSetPass does nothing here.
	 */
	public void showCodeAndPasswordDialog(final String amount, final PayBankListEntity bankEntity, final boolean immediate) {
		PayPassDialog.Builder builder = PayPassDialog.defaultPassDialogBuilder(this, Double.parseDouble(amount));
		PayUtils.reqCheckPayPassAndSendSms(app, app.getUserId_2(), builder, new PayUtils.CheckDialogListener.CheckPassListener() {
			@Override
			public void onNotSetPass(PayPassDialog payPassDialog) {

			}

			@Override
			public void onFail(PayPassDialog payPassDialog, String errMsg) {
				ToastUtil.showMessage(errMsg);
			}

			@Override
			public void onBalancePwd(PayPassDialog dialog, String pwd) {
				dialog.keepData("balancePwd", pwd);
				sendSmsCode(dialog, smsCodeUserId());
			}
		}, new PayUtils.CheckDialogListener.CheckIdentifyListener() {
			@Override
			public void onIdentifyCode(final PayPassDialog dialog, String code) {
				// A second confirm under the "doWithDraw" key within 1000 ms is logged and
				// dropped, so one code cannot be submitted twice.
				if (RepeatClickUtils.check("doWithDraw", 1000l, 1)){
					LogEngine.idt("检测到重复提现操作!!!");
					return;
				}
				String balancePwd = dialog.getData("balancePwd");
				applyWithdraw(bankEntity, amount, balancePwd, code, immediate,
						new BaseHttpObserver<BaseResp>() {
							@Override
							public void handleResultOkResp(BaseResp response) {
								dialog.dismiss();
								ToastUtil.showMessage("提现成功");
								setResult(RESULT_OK);
								finish();
							}

							@Override
							public void handleResultOtherResp(BaseResp response) {
								// 2055 leads to the set-password prompt and 2059 to the
								// forgot-password dialog. 2009 keeps the dialog open with the
								// error so the code can be entered again; every other code
								// dismisses the dialog and shows a toast.
								if (response.getRescode() == 2055) {
									dialog.dismiss();
									showGoPayDialog();
								} else if (2059 == response.getRescode()) {
									dialog.dismiss();
									showForgetPayPasswordDialog(response.getMessage());
								}else if (2049 == response.getRescode()) {
									dialog.dismiss();
									ToastUtil.showMessage(response.getMessage());
								} else if(2009 == response.getRescode()){
									dialog.setError(response.getMessage());
									ToastUtil.showMessage(response.getMessage());
								}else{
									dialog.dismiss();
									ToastUtil.showMessage(response.getMessage());
								}
							}

							@Override
							public void onError(String errorMessage) {
								super.onError(errorMessage);
								// An error message containing "验证码" keeps the dialog open with
								// that error; any other error closes it.
								if (!TextUtils.isEmpty(errorMessage) && errorMessage.contains("验证码")){
									dialog.setError(errorMessage);
								} else {
									dialog.dismiss();
									ToastUtil.showMessage(errorMessage);
								}
							}
					});
			}

			@Override
			public void onReSendIdentifyCode(PayPassDialog dialog) {
				// Resending uses the same user id choice as the first send.
				sendSmsCode(dialog, smsCodeUserId());
			}
		});
	}


	/**
	 * Password-only variant: no SMS code is sent, the dialog closes before the request, and
	 * success finishes with result code 100.
	 */
	public void showPasswordDialog(final String amount, final PayBankListEntity bankEntity, final boolean immediate) {
		PayUtils.displayInputPasswordDialog(PayUtils.createWithdrawBuilder(this).setPasswordInputListener(new PayPassDialog.OnInputDoneListener() {

					@Override
					public void onInputDone(final PayPassDialog dialog, final String password) {
						dialog.dismiss();
						applyWithdraw(bankEntity, amount, password, null, immediate,
								new BaseHttpObserver<BaseResp>() {
									@Override
									public void handleResultOkResp(BaseResp response) {
										ToastUtil.showMessage("申请成功，请等待处理");
										setResult(100);
										finish();
									}

									@Override
									public void handleResultOtherResp(BaseResp response) {
										if (response.getRescode() == 2055) {
											showGoPayDialog();
										} else if (2059 == response.getRescode()) {
											showForgetPayPasswordDialog(response.getMessage());
										}else if (2049 == response.getRescode()) {
											ToastUtil.showMessage(response.getMessage());
										}  else{
											ToastUtil.showMessage(response.getMessage());
										}
									}
								});

					}

					@Override
					public void onCancel(PayPassDialog dialog) {

					}
				}));
	}



	private void showBankCard(final PayBankListEntity entity) {
		// A null entity leaves the current card in place.
		if(entity == null) return;
		bankEntity=entity;
		BankItemHelper.renderPayBankListEntity(this,
				ll_card_bank, entity, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping the rendered card opens the card list with that card passed in.
						goPersonCard(entity);
					}
				});
	}
	
	private long smsCodeUserId() {
		// For the Shipper app type with user type 31 the code goes to the main account id;
		// otherwise it goes to getUserId_2.
		return app.getAppType()== AppType.Shipper.getType() && app.getUserType()==31 ? app.getMainAccountId() : app.getUserId_2();
	}

	private void sendSmsCode(final PayPassDialog dialog, long userId) {
		// The loading state is cleared both on an OK reply and in onComplete.
		dialog.showLoading();
		HttpClient.sendRequest(this, new HttpServicesHolder<IGetSMSCodeService, SysSMSCodeResp>() {
			@Override
			public Observable<SysSMSCodeResp> getHttpObservable(IGetSMSCodeService service) {
				return service.getSMSCodeService(userId, 3L, null);
			}

		}, new BaseHttpObserver<SysSMSCodeResp>() {
			@Override
			public void handleResultOkResp(SysSMSCodeResp response) {
				dialog.hideLoading();
				dialog.showIdentifyDialog(PayUtils
						.formatetPayIdentifyTelText(response.getUserMobileNo()));
			}

			@Override
			public void onComplete() {
				super.onComplete();
				dialog.hideLoading();
			}

		});
	}
	
	private void applyWithdraw(final PayBankListEntity entity, final String amount, final String pwd, final String code, final boolean immediate,
			BaseHttpObserver<BaseResp> observer) {
		// An event labelled "提现" is recorded through the app before the request is sent.
		app.handleTCEvent(FkhApplicationHolder.getFkhApplication().getContext(),"提现");
		HttpClient.sendRequest(mThisActivity, new HttpServicesHolder<IWithdrawService, BaseResp>() {

			@Override
			public Observable<BaseResp> getHttpObservable(IWithdrawService service) {
				ApplyDoWithDrawRequ requ = new ApplyDoWithDrawRequ();
				requ.setUserId(FkhApplicationHolder.getFkhApplication().getUserId_2());
				requ.setUserType(FkhApplicationHolder.getFkhApplication().getUserType());
				requ.setAmount(amount);
				requ.setBankCardId(entity.getId());
				requ.setBalancePwd(pwd);
				// immediate true maps to 0 delay hours, false to 24.
				requ.setDelayHours(immediate?0:24);
				requ.setSmsCode(code);
				// Runs last, so a subclass can add or overwrite fields on the request before it is
				// sent.
				appendApplyDoWithdrawParams(requ);
				return service
						.applyDoWithdraw(requ);
			}
		},observer);
	}

	public void appendApplyDoWithdrawParams(ApplyDoWithDrawRequ requ) {

	}

	private void showForgetPayPasswordDialog(String message) {
		// The dialog's button opens ForgetPayPwdActivity.
		DialogUtils.showForgetPayPassword(context, message, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				ActivityUtils.gotoModel(context,
						ForgetPayPwdActivity.class, null);
			}
		});
	}

}
