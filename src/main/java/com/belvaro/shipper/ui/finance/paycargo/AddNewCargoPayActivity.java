/*
 * Submits a cargo payment from the current user to a chosen payee. On creation it fetches the
 * sender and transport shippers and offers them in a chooser. Picking one shows its contact text
 * and may hide the confirm button. Tapping the bank field opens an account picker with request
 * code 10, whose result fills selectedBank in onActivityResult. Confirm checks the payee, account
 * and amount, builds a PayCargoEntity, asks for the pay password, then posts the payment and opens
 * a result screen.
 */
package com.belvaro.shipper.ui.finance.paycargo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.IntentUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntityImpl;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.paylib.ui.payReasult.KeyValuePayResultActivity;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.paylib.view.PayPassDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.BankInfo;
import com.belvaro.shipper.entity.PayCargoEntity;
import com.belvaro.shipper.entity.Shipper;
import com.belvaro.shipper.resp.PayReciver;
import com.belvaro.shipper.service.api.IPaymentAdvance;
import com.belvaro.shipper.service.api.IPaymentPublic;
import com.belvaro.shipper.ui.finance.AccountSelectActivity;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 货主支付货款
 * */
public class AddNewCargoPayActivity extends BaseTitleActivity {
	@ViewResource("sp_cargo_weight_unit")
	public CustomItemChosenButton cargoWeightUnitButton;
	@ViewResource("tv_recv_account")
	public TextView recvAccountView;
	@ViewResource("tv_recv_bank")
	public TextView recvBankView;
	@ViewResource("et_money")
	public EditText moneyEdit;
	@ViewResource("et_remark")
	public EditText remarkEdit;
	@ViewResource("ntTv")
	public TextView noticeView;
	@ViewResource("btn_confirm")
	public Button confirmButton;
	
	/**
	 * Payee chosen in the chooser; it is null until the user picks one, and both the bank picker
	 * and confirm refuse to go on without it.
	 */
	public Shipper selectedShipper;
	/**
	 * Account returned by the picker; it is cleared whenever a different shipper is chosen, so an
	 * account picked for the previous payee is not carried over to the new one.
	 */
	public BankInfo selectedBank;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_new_cargo_pay);
		ViewInjector.inject(this);
		
		showNormTitleBar("新增货款");
		this.moneyEdit.setFilters(RegexFilters.SInputFilter_number_82);
		this.remarkEdit.setFilters(RegexFilters.RemarkFilter);
		
		this.cargoWeightUnitButton.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
			@Override
			public void onItemChoosenButtonClick(CustomItemChosenButton btn, int index, CustomItemChoosenEntity entity) {
				CustomItemChoosenEntityImpl itemEntity = (CustomItemChoosenEntityImpl) entity;
				Shipper shipper = (Shipper) itemEntity.getInfo("shipper");
				// This is a reference comparison: picking the same entry again keeps the chosen
				// bank, while picking another entry clears both the bank and its label.
				if(shipper != selectedShipper){
					selectedBank = null;
					ViewUtil.setText(recvBankView, "");
				}
				selectedShipper = shipper;
				// A null shipper is still stored, but the notice, button and account text keep
				// whatever state they had before.
				if(selectedShipper != null){
					String mobile = selectedShipper.getMobileNo();
					String companyTel = selectedShipper.getCompanyTel();
					String text = "";
					// 手机号为空或以M开头时显示提示并隐藏确认按钮
					if(TextUtils.isEmpty(mobile) || mobile.startsWith("M")){
						noticeView.setVisibility(View.VISIBLE);
						confirmButton.setVisibility(View.GONE);
						text = selectedShipper.getShipperName() + "\n" + "公司电话 " + companyTel;
					}else{
						noticeView.setVisibility(View.GONE);
						confirmButton.setVisibility(View.VISIBLE);
						text = selectedShipper.getShipperName() + " " + mobile + "\n" + "公司电话 " + companyTel;
					}
					ViewUtil.setText(recvAccountView, text);
				}
			}
		});
		
		// Loads the payee options once per creation. An entry is added only for a non-null
		// shipper, so the list holds zero, one or two items. Each item carries its Shipper under
		// the key "shipper", which the chooser listener above reads back.
		HttpClient.sendRequest(this, new HttpServicesHolder<IPaymentPublic,PayReciver>() {
			@Override
			public Observable<PayReciver> getHttpObservable(IPaymentPublic service) {
				return service.getSenderShipper(AddNewCargoPayActivity.this.app.getUserId_2(), ProjectStore.getProjectId(AddNewCargoPayActivity.this.context));
			}
		}, new BaseHttpObserver<PayReciver>() {
			@Override
			public void handleResultOkResp(PayReciver data) {
				List<CustomItemChoosenEntity> itemList =new ArrayList<CustomItemChoosenEntity>();

				Shipper senderShipper = data.getSenderShipper();
				if (senderShipper != null) {
					itemList.add(new CustomItemChoosenEntityImpl(senderShipper.getCompanyName()).putInfo("shipper", senderShipper));
				}
				Shipper tansportShipper = data.getTransportShipper();
				if (tansportShipper != null) {
					itemList.add(new CustomItemChoosenEntityImpl(tansportShipper.getCompanyName()).putInfo("shipper", tansportShipper));
				}
				
				cargoWeightUnitButton.setCustomItemList(itemList ,false);
			}
		});
	}
	
	@OnClickEvent("tv_recv_bank")
	public void tv_recv_bank(View view){
		// A true result from check counts as a repeated tap and is ignored; the confirm handler
		// uses the same guard.
		if(RepeatClickUtils.check()){
			return;
		}
		
		if(selectedShipper == null) {
			ToastUtil.showMessage("请选择收款对象");
		}else{
			// Request code 10 must match the check in onActivityResult. The current selection is
			// passed along, so the picker receives the account already chosen.
			AccountSelectActivity.start(AddNewCargoPayActivity.this, 10, selectedShipper.getUserId(), selectedBank);
		}
	}

	@OnClickEvent("btn_confirm")
	public void btn_confirm(View view){
		if(RepeatClickUtils.check()){
			return;
		}
		
		// The flow stops here whenever checkSetPayPassword returns false.
		if(!PayUtils.checkSetPayPassword(AddNewCargoPayActivity.this)){
			return;
		}

		if(selectedShipper == null){
			DialogUtils.alert(AddNewCargoPayActivity.this, "提示", "请选择收款对象");
			return;
		}
		if(selectedBank == null){
			DialogUtils.alert(AddNewCargoPayActivity.this, "提示", "请选择收款方账户");
			return;
		}
		String moneyValue = ViewUtil.getText(moneyEdit, null);
		String remarkString = ViewUtil.getText(remarkEdit, null);

		// An empty amount and a non-positive amount get the same message; for example "0.00"
		// parses to 0 and is rejected by the next check.
		if(TextUtils.isEmpty(moneyValue)){
			DialogUtils.alert(AddNewCargoPayActivity.this, "提示", "请输入1~99999999.99货款支付金额！");
			return;
		}
		
		if(DigitUtil.parseDouble(moneyValue) <= 0){
			DialogUtils.alert(AddNewCargoPayActivity.this, "提示", "请输入1~99999999.99货款支付金额！");
			return;
		}

		final PayCargoEntity entity = new PayCargoEntity();
		entity.setAmount(moneyValue);
		// A bank id of 0 gives account type 1 and any other id gives type 2; for example
		// getBankId() of 0L yields 1 and 35L yields 2.
		entity.setAcceptAccountType(selectedBank.getBankId() == 0L ? 1 : 2);
		entity.setAcceptUserId(selectedShipper.getUserId());
		entity.setUserId(app.getUserId_2());
		entity.setRemark(remarkString);
		entity.setProjectId(ProjectStore.getProjectId(AddNewCargoPayActivity.this));
		entity.setPaymentType(2);
		entity.setBankCardId(selectedBank.getBankIdString());

		// The request is sent only after the password dialog reports input. Cancelling does
		// nothing, so the built entity is simply dropped.
		PayUtils.displayInputPasswordDialog(PayUtils.createWithdrawBuilder(AddNewCargoPayActivity.this).setPasswordInputListener(new PayPassDialog.OnInputDoneListener() {
			@Override
			public void onInputDone(PayPassDialog dialog, String payPasswd) {
				// The dialog is closed before the request is sent. The password is stored in the
				// final entity that this listener captured.
				dialog.dismiss();
				entity.setBalancePwd(payPasswd);
				HttpClient.sendRequest(AddNewCargoPayActivity.this.mThisActivity, new HttpServicesHolder<IPaymentAdvance,BaseResp>() {
					@Override
					public Observable<BaseResp> getHttpObservable(IPaymentAdvance service) {
						return service.createNewCargoPay(entity);
					}
				}, new BaseHttpObserver<BaseResp>() {
					@Override
					public void handleResultOkResp(BaseResp data) {
						// Returning RESULT_OK lets a caller that started this screen with code 10
						// reload its list.
						AddNewCargoPayActivity.this.setResult(RESULT_OK);
						AddNewCargoPayActivity.this.finish();
						KeyValuePayResultActivity.startAsResultAndReturn(AddNewCargoPayActivity.this.context, "支付结果", true , "", "支付申请已成功提交");
					}

					@Override
					public void handleResultOtherResp(BaseResp baseResp) {
						// When handleForgetPayPassword returns true it has handled the response
						// itself, so no failure screen is shown.
						if (!CommonUtils.handleForgetPayPassword(AddNewCargoPayActivity.this.mThisActivity, baseResp)) {
							KeyValuePayResultActivity.startAsResultAndReturn(AddNewCargoPayActivity.this.context, "支付结果", false , "支付失败", baseResp.getMessage());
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
		// Only a successful pick with code 10 is read. If the result holds no bank, selectedBank
		// becomes null and the label keeps its old text.
		if(requestCode == 10 && resultCode == RESULT_OK){
			selectedBank = (BankInfo) IntentUtil.getSerializable(data, "SerialData");
			if(selectedBank != null){
				ViewUtil.setText(recvBankView, selectedBank.getComposeName());
			}
		}
	}
}
