/*
 * Lets the user submit an advance payment from the current project's balance to a payee's account.
 * onCreate loads the project info into tonpResp, which supplies the channel, the paying company
 * and the balance. When isTransporter() is true, the payee chooser is filled from the logistic
 * list and confirm stays disabled until a payee is picked and its limit is loaded by
 * loadLogisticLimitFor. Otherwise the payee comes fixed from the response. The payee's account is
 * picked in AccountSelectActivity under request code 10 and comes back through onActivityResult.
 * btn_confirm validates the form, asks for the pay password and posts the payment.
 */
package com.belvaro.shipper.ui.finance.prepay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnotia.engine.utils.util.StringUtils;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.NameMapResp;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResponseOkListener;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntityImpl;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.paylib.entity.PaymentChannel;
import com.belvaro.paylib.ui.payReasult.KeyValuePayResultActivity;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.paylib.view.PayPassDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.BankInfo;
import com.belvaro.shipper.entity.PayCargoEntity;
import com.belvaro.shipper.entity.ProjectBalanceEntity;
import com.belvaro.shipper.entity.RecverInfo;
import com.belvaro.shipper.resp.GetTonpResp;
import com.belvaro.shipper.service.api.IPayInfoService;
import com.belvaro.shipper.service.api.IPaymentAdvance;
import com.belvaro.shipper.ui.finance.AccountSelectActivity;
import com.belvaro.shipper.utils.RetrofitHelperUtils;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * recverInfo, bankInfo, tonpResp and limitAmount are shared between the network callbacks and the
 * click handlers, so each check in btn_confirm reads whatever the latest response or selection
 * left.
 */
public class AddNewPrePayActivity extends BaseTitleActivity{

	/**
	 * 收款方信息
	 */
	public RecverInfo recverInfo;
	
	/**
	 * 收款账户信息
	 */
	public BankInfo bankInfo;
	
	/**
	 * 项目余额信息
	 */
	public GetTonpResp tonpResp;

	/**
	 * 物流公司运费预付限额，为空时不限制
	 */
	public Double limitAmount = null;
	
	/**
	 * When isTransporter() is true, this is a chooser built from the logistic list. Otherwise it
	 * only shows the fixed payee and cannot be clicked.
	 */
	@ViewResource("tv_recv_company")
	public CustomItemChosenButton recvCompanyButton;
	
	@ViewResource("tv_recv_account")
	public TextView recvAccountText;

	@ViewResource("tv_recv_bank")
	public TextView recvBankText;

	/**
	 * Holds the limit text, which is filled only after loadLogisticLimitFor returns.
	 */
	@ViewResource("rl_limit_container")
	public View limitContainer;

	@ViewResource("tv_pre_pay_limit")
	public TextView prePayLimitText;

	@ViewResource("tv_project_balance")
	public TextView projectBalanceText;
	
	@ViewResource("et_money")
	public EditText moneyInput;
	
	@ViewResource("tv_remark")
	public TextView remarkText;

	@ViewResource("tv_paychannel")
	public TextView payChannelText;
	
	@ViewResource("tv_pay_company")
	public TextView payCompanyText;

	@ViewResource("btn_confirm")
	public View confirmButton;
	
	/**
	 * Service behind the balance-with-channel request in loadProjectBalance.
	 */
	public IPayInfoService payInfoService;
	
	/**
	 * Created at construction, so it already exists before onCreate runs.
	 */
	public AddNewPrePayActivity() {
		payInfoService = HttpClient.createService(IPayInfoService.class);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_pre_pay);
        // Must run after setContentView and before any annotated view field is used, or those
        // fields are still null.
        ViewInjector.inject(this);
        this.showNormTitleBar("新增预付款");

        ViewUtil.setVisibility(limitContainer, isTransporter());
        
        recvCompanyButton.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
			
			@Override
			public void onItemChoosenButtonClick(CustomItemChosenButton button, int position,
					CustomItemChoosenEntity chosenEntity) {
				CustomItemChoosenEntityImpl chosenEntityImpl = (CustomItemChoosenEntityImpl) chosenEntity;
				// A null selection is ignored and leaves the current payee, account and limit
				// untouched.
				if (chosenEntityImpl != null) {
					RecverInfo picked = (RecverInfo) chosenEntityImpl.getInfo("RecverInfo");
					// This is a reference comparison, and a different payee object clears the
					// chosen account, since accounts are listed per payee (see tv_recv_bank).
					// Picking the same object again keeps the account.
					if (picked != recverInfo) {
						bankInfo = null;
						ViewUtil.setText(recvBankText, "");
					}
					recverInfo = picked;
					ViewUtil.setText(recvCompanyButton, recverInfo.getCompanyName());
					// The phone number is shown masked here, while the fixed-payee branch in
					// onCreate shows it as returned.
					ViewUtil.setText(recvAccountText, recverInfo.getAcceptUserName() + " " + NumberUtils.getHindPhoneNumerString(recverInfo.getMobileNo()));

					// Each pick resets the limit and disables confirm until the new payee's limit
					// arrives.
					loadLogisticLimitFor(recverInfo);
				}
			}
		});
        
        // With a fixed payee, the chooser's drawable is removed and clicks are turned off, so the
        // listener above never fires.
        if (!isTransporter()) {
        	ViewUtil.setCompoundDrawables(context, recvCompanyButton, 4, null);
        	ViewUtil.setViewClickable(recvCompanyButton, false);
        }
        
        moneyInput.setFilters(RegexFilters.SInputFilter_number_72);
        remarkText.setFilters(RegexFilters.RemarkFilter);
        
        // Requests project info for the current user id and project id. Its callback sets up both
        // user cases.
        HttpClient.sendRequest(this, new HttpServicesHolder<IPaymentAdvance, GetTonpResp>() {
        	@Override
        	public Observable<GetTonpResp> getHttpObservable(IPaymentAdvance paymentService) {
        		return paymentService.getTonp(AddNewPrePayActivity.this.app.getUserId_2(), ProjectStore.getProjectId(AddNewPrePayActivity.this.context));
        	}
		}, new BaseHttpObserver<GetTonpResp>() {
			@Override
			public void handleResultOkResp(GetTonpResp resp) {
				
				// Kept for the balance checks in loadLogisticLimitFor and btn_confirm.
				AddNewPrePayActivity.this.tonpResp = resp;
				
				ViewUtil.setText(payChannelText, resp.getPaymentChannelDesc());
				ViewUtil.setText(payCompanyText,resp.getCompanyName());
				// The balance is parsed to two decimals and then formatted as money for display.
				ViewUtil.setText(projectBalanceText, DataFormatUtil.RMB_Flex.format(DigitUtil.parseDoubleImpl(resp.getProjectBalance(), 2)));
				
				List<CustomItemChoosenEntity> chosenEntities = new ArrayList<CustomItemChoosenEntity>();
				if (isTransporter()) {
					// 此人为货主
					ViewUtil.enableView(confirmButton, false);
					if (!CollectionUtil.isEmpty(resp.getLogisticList())) {
						for(final RecverInfo recvInfo : resp.getLogisticList()) {
							chosenEntities.add(new CustomItemChoosenEntityImpl(recvInfo.getCompanyName())
								.putInfo("RecverInfo", recvInfo));
						}
					}
					// An empty or missing logistic list still sets an empty chooser list.
					recvCompanyButton.setCustomItemList(chosenEntities, false);
				} else {
					// 此人为物流公司
					ViewUtil.enableView(confirmButton, resp.getProjectBalance() > 0);
			    	// When build() returns null, no payee is set, so btn_confirm stops at
			    	// "请选择收款方".
			    	recverInfo = resp.build();
			    	if (recverInfo != null) {
				    	ViewUtil.setText(recvCompanyButton, recverInfo.getCompanyName());
				    	ViewUtil.setText(recvAccountText, recverInfo.getAcceptUserName() + " " + recverInfo.getMobileNo());
			    	} else {
			    		recvCompanyButton.setHint("");
			    	}
				}
			}
		});		
    }
    
    private boolean isTransporter(){
    	return ProjectStore.asMeTransporter(app);
    }
    
    /**
     * Shows a loading dialog, then updates the channel and company text. Each one is updated only
     * when the response carries it, so earlier text stays otherwise.
     */
    private void loadProjectBalance(){
    	
    	showLoadingDialog();

    	RetrofitHelperUtils.sendRequest(this, payInfoService.getProjectBalanceWithChannel(app.getUserId_2(), ProjectStore.getProjectId(this)), new ResponseOkListener<EntityResp<ProjectBalanceEntity>>() {

			@Override
			public void onResponse(EntityResp<ProjectBalanceEntity> response) {
				PaymentChannel paymentChannel = response.getData().getPaymentChannel();
				String companyName = response.getData().getCompanyName();
				
				if(paymentChannel != null)
					ViewUtil.setText(payChannelText, paymentChannel.getDesc());
				
				if(StringUtils.isNotEmpty(companyName))
					ViewUtil.setText(payCompanyText,response.getData().getCompanyName());
			}
		});
    }

	/**
	 * 加载运费垫付的上限金额，仅查询回该物流公司
	 */
	private void loadLogisticLimitFor(final RecverInfo recverInfo) {

		if (isTransporter()) {

			// Clearing the limit and disabling confirm first stops a previous payee's limit from
			// being used while this request is pending.
			limitAmount = null;
			ViewUtil.enableView(confirmButton, false);

			HttpClient.sendRequest(this, new HttpServicesHolder<IPaymentAdvance, NameMapResp>() {
				@Override
				public Observable<NameMapResp> getHttpObservable(IPaymentAdvance paymentAdvance) {
					return paymentAdvance.getLogisticLimit(ProjectStore.getProjectId(AddNewPrePayActivity.this.context), recverInfo.getAcceptUserId());
				}
			}, new BaseHttpObserver<NameMapResp>() {
				@Override
				public void handleResultOkResp(NameMapResp resp) {
					// Overwrites the null set above with the server's value for this payee.
					limitAmount = resp.getDouble("limitAmount");

					// Confirm is enabled only when both the limit and the balance are positive. A
					// non-positive limit is stored as 0.0; for example, a limit of -5 with a
					// balance of 100 becomes 0.0, confirm stays off and the limit text shows zero.
					if (limitAmount <= 0 || tonpResp.getProjectBalance() <= 0) {
						if (limitAmount <= 0)
							limitAmount = 0.0;
						ViewUtil.enableView(confirmButton, false);
					} else {
						ViewUtil.enableView(confirmButton, true);
					}

					ViewUtil.setText(prePayLimitText, DataFormatUtil.RMB_Flex.format(DigitUtil.parseDoubleImpl(limitAmount, 2)));
				}
			});
		}
	}

	@OnClickEvent("btn_confirm")
    public void btn_confirm(View v) {
		// A repeated fast click is dropped here before any validation runs.
		if(RepeatClickUtils.check()){
    		return;
    	}
		// Stops here when no pay password is set.
		if(!PayUtils.checkSetPayPassword(this)){
			return;
		}
    	
		if (recverInfo == null)	{
			DialogUtils.alert(this, "提示", "请选择收款方");
			return;
		}
		
		final String strPriceText = ViewUtil.getText(moneyInput);
		final String remarkStr = ViewUtil.getText(remarkText);

		if (bankInfo == null) {
			DialogUtils.alert(this, "提示", "请选择收款账户");
			return;
		}
		
		// 金额检查
		if (TextUtils.isEmpty(strPriceText)) {
			DialogUtils.alert(this, "提示", "请输入有效的支付金额");
			return;
		}

		// The amount is parsed only to validate it. A text such as "0.00" parses to 0 and is
		// rejected by the check below.
		final double priceDouble = DigitUtil.parseDouble(strPriceText);
		if (priceDouble <= 0) {
			DialogUtils.alert(this, "提示", "请输入有效的支付金额");
			return;
		}
		
		// 项目余额检查，如果不足则不允许付款
		if (tonpResp != null && priceDouble > tonpResp.getProjectBalance()) {
			DialogUtils.alert(this, "提示", "项目余额不足");
			return;
		}

		// 物流（运费垫付）， 运费垫付金额不可超过预付限额
		if (isTransporter() && limitAmount != null && priceDouble > limitAmount) {
			DialogUtils.alert(this, "提示", "预付款支付金额不可超过\n预付限额" + DataFormatUtil.RMB_Flex.format(DigitUtil.parseDoubleImpl(limitAmount, 2)));
			return;
		}

		final PayCargoEntity entity = new PayCargoEntity();
		// The amount is sent as the typed text, not the parsed double.
		entity.setAmount(strPriceText);
		// A bankId of 0 gives account type 1; any other value gives 2.
		entity.setAcceptAccountType(bankInfo.getBankId()==0 ? 1 : 2);
		entity.setAcceptUserId(recverInfo.getAcceptUserId());
		entity.setUserId(app.getUserId_2());
		entity.setRemark(remarkStr);
		entity.setProjectId(ProjectStore.getProjectId(this));
		entity.setPaymentType(1);
		entity.setBankCardId(bankInfo.getBankIdString());

		// Nothing is sent until a password is entered. The password is set on the already-built
		// entity and then posted. Cancelling just closes the dialog and keeps the form as it is.
		PayUtils.displayInputPasswordDialog(PayUtils.createWithdrawBuilder(context)
				.setPasswordInputListener(new PayPassDialog.OnInputDoneListener() {
			@Override
			public void onInputDone(PayPassDialog dialog, String pwd) {
				dialog.dismiss();
				entity.setBalancePwd(pwd);
				HttpClient.sendRequest(AddNewPrePayActivity.this.mThisActivity, new HttpServicesHolder<IPaymentAdvance, BaseResp>() {
					@Override
					public Observable<BaseResp> getHttpObservable(IPaymentAdvance paymentAdvance) {
						return paymentAdvance.createNewCargoPay(entity);
					}
				}, new BaseHttpObserver<BaseResp>(){
					@Override
					public void handleResultOkResp(BaseResp resp) {
						// The result is set and this screen finished before the result screen
						// opens, so going back does not return to the filled form.
						setResult(Activity.RESULT_OK);
						finish();

						KeyValuePayResultActivity.startAsResultAndReturn(AddNewPrePayActivity.this.context, "支付结果", true, "", "支付申请已成功提交！");
					}
					@Override
					public void handleResultOtherResp(BaseResp resp) {
						// When handleForgetPayPassword deals with the response, the failure screen
						// is skipped. Otherwise the server message is shown as a failed payment.
						if(!CommonUtils.handleForgetPayPassword(AddNewPrePayActivity.this.mThisActivity,resp)){
							KeyValuePayResultActivity.startAsResultAndReturn(AddNewPrePayActivity.this.context, "支付结果", false, "支付失败", resp.getMessage());
						}
					}
				});
			}
			@Override
			public void onCancel(PayPassDialog dialog) {

			}
		}));
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 10 matches the one passed to AccountSelectActivity in tv_recv_bank. Other
		// results, or a missing intent, are ignored.
		if (10 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
			this.bankInfo = (BankInfo) data.getSerializableExtra("SerialData");
			// A null extra leaves both the field and the text unchanged.
			if (this.bankInfo != null) {
				ViewUtil.setText(recvBankText, this.bankInfo.getComposeName());
			}				
		}	
	}
	
	@OnClickEvent("tv_recv_bank")
	public void tv_recv_bank(View v){
		if(RepeatClickUtils.check()){
    		return;
    	}
		
		// A payee is needed first, because the account list is requested for that payee's accept
		// user id.
		if(recverInfo == null){
			DialogUtils.alert(this, "提示", "请选择收款方");
	    	return;
	    }
		
		// Passes the current bankInfo along with request code 10. The chosen account comes back in
		// onActivityResult.
		AccountSelectActivity.start(this, 10, recverInfo.getAcceptUserId(), this.bankInfo, null, null, true);		
	}

}
