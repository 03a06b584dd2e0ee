/*
 * Lets the user move balance into a chosen project. The project comes from the stored project or
 * from ProjectManageActivity. Its ProjectBalanceEntity is either passed in or loaded, then bound
 * to show balance, company and channel. When the company row is enabled, the user must pick a
 * MainPartEntity from MainPartListSelectActivity, and its amount replaces the shown balance.
 * submit checks project, amount, balance, balance password and remark, then calls
 * IPayService.validateAmount and starts ProjectBlanceTransferIn only when that succeeds.
 * projectline, balanceEntity and mainPart are the state shared across these steps.
 */
package com.belvaro.shipper.ui.mywallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResponseOkListener;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.paylib.service.api.IPayService;
import com.belvaro.paylib.ui.pay.toolbox.PayOrder;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProjectBalanceEntity;
import com.belvaro.shipper.request.MainPartEntity;
import com.belvaro.shipper.service.api.IPayInfoService;
import com.belvaro.shipper.ui.pay.toolbox.impl.ProjectBlanceTransferIn;
import com.belvaro.shipper.ui.project.ProjectManageActivity;
import com.belvaro.shipper.utils.RetrofitHelperUtils;

import io.reactivex.Observable;

public class TransferProjectBalanceActivity extends CommonAbstractBaseActivity {
	@ViewInject(R.id.transferMoney)
	public EditText transferMoneyInput;
	@ViewInject(R.id.blanceSize)
	public TextView balanceSizeText;
	@ViewInject(R.id.projectName)
	public TextView projectNameView;
	public Projectline projectline;
	public ProjectBalanceEntity balanceEntity;
	/**
	 * The service is created once, at field initialization, and loadProjectBalance reuses it.
	 */
	public IPayInfoService payInfoService = HttpClient.createService(IPayInfoService.class);
    @ViewInject(R.id.et_remark)
    public EditText remarkInput;
  @ViewInject(R.id.function_main_part)
    public View mainPartView;
  @ViewInject(R.id.tv_main_part)
    public TextView mainPartText;
  @ViewInject(R.id.multChannelTip)
    public TextView multChannelTip;
  @ViewInject(R.id.btn_submit)
    public Button submitButton;
  @ViewInject(R.id.projectBanlance)
    public KeyValueView projectBalanceView;
	
    @OnClick(R.id.function_main_part)
    public void function_main_part(View v) {
    	// The method returns early when RepeatClickUtils.check reports a repeated tap, so only one
    	// picker opens.
    	if(RepeatClickUtils.check()) return;
    	Intent intent = new Intent(this,MainPartListSelectActivity.class);
    	intent.putExtra("data", balanceEntity);
    	// The picker receives the current balance entity, and its answer arrives in
    	// onActivityResult under request code 10.
    	startActivityForResult(intent , 10);
    }

    public MainPartEntity mainPart;
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Cancelled results and results without data are ignored, which leaves the current
    	// selection as it was.
    	if(resultCode == Activity.RESULT_OK){
    		if(data != null){
    			if(requestCode == 10){
    				mainPart = (MainPartEntity) data.getSerializableExtra("MainPartEntity");
    				if(mainPart != null){
    					balanceSizeText.setText(NumberUtils.getMoneyString(mainPart.getAmount()));
    					mainPartText.setText(mainPart.getCompanyName());
    				}
    			}
    			else {
    				// Any request code other than 10 is treated as a project selection.
    				projectline = (Projectline) data.getSerializableExtra("project");
    				if(projectline != null){
    					// A company picked for the previous project no longer applies, so it is
    					// cleared before the new balance is loaded.
    					mainPart = null;
    					projectNameView.setText(projectline.getProjectName());
    					loadProjectBalance();
    				}
    			}
    		}
    	}
    }
    
	@OnClick(R.id.choiceProjectFrame)
	public void choiceProject(final View view) {
		ProjectManageActivity.start(this, false,true,false);
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_project_balance);
		FunnyView.inject(this);
		// A stored project is preselected, so the balance can be loaded without any user choice.
		if(ProjectStore.isStoredProject(this)){
			projectline = ProjectStore.getProjectline(this);
		}

    remarkInput.setFilters(RegexFilters.RemarkFilter_20);
    transferMoneyInput.setFilters(RegexFilters.SInputFilter_number_Big2);
		balanceEntity =(ProjectBalanceEntity) getIntent().getSerializableExtra("data");
		// When no entity was passed in, the balance is fetched; loadProjectBalance does nothing
		// while projectline is still null.
		if(balanceEntity == null){
			loadProjectBalance();
		}
		else{
			bindBalance(balanceEntity);
		}
	}

	@OnClick(R.id.btn_submit)
	public void submit(View v) {
		if(projectline == null){

			DialogUtils.alert(this, "提示", "请先选择项目", "确定", null);
			return;
		}
		String value = transferMoneyInput.getText().toString();
		if (TextUtils.isEmpty(value)) {
			DialogUtils.alert(this, "提示", "请输入转入金额", "确定", null);
			return;

		}
		// A parse failure leaves 0, which then fails the 0.01 check below, so unparseable input
		// gets the greater-than-zero alert.
		double transferMoney = 0;
		try{
			transferMoney = DigitUtil.orgParseDouble(value);
		}
		catch (Exception e){
			e.printStackTrace();
		}

		// 0.01 is the smallest accepted amount, so 0.001 is rejected while 0.01 passes.
		if(transferMoney <  0.01 ){
			DialogUtils.alert(this, "提示", "请输入大于0的转入金额");
			return;
		}
        // payOrder.data later carries companyId and remark for the transfer step.
        final PayOrder payOrder =new PayOrder("", "", projectline.getProgramName(), transferMoney, null);


    // bindBalance enables this row only when the balance entity has no company name, so the user's
    // own choice is then required and checked against its amount. For example, an amount of 100.00
    // with a transfer of 150 gives the insufficient-balance alert.
    if(ViewUtil.isViewEnabled(mainPartView)){
      if(mainPart == null){
        DialogUtils.alert(this, "提示", "请选择主体");
        return;
      }
      else if(mainPart.getAmount() < transferMoney){
        DialogUtils.alert(this, "提示", "余额不足");
        return;
      }
      else{
        payOrder.data.putLong("companyId", mainPart.getCompanyId());
      }
    }
    else{
      // When the company is fixed, the limit is the entity's own balance and its companyId is
      // used.
      if(balanceEntity.getFkhUserBalance() < transferMoney){
		DialogUtils.alert(this, "提示", "余额不足");
		return;
	}
    payOrder.data.putLong("companyId", balanceEntity.getCompanyId());
    }




        // Without a balance password, the user is sent toward setting one, and no request is made.
        if (app.getHasBalancePwd() == false) {
			PayUtils.displayJumpSettingPasswordDialog(this);
			return;
		}
    String remark=ViewUtil.getText(remarkInput);
    // An empty remark passes, but a one-character remark is rejected, so any non-empty remark
    // needs at least 2 characters.
    if(!StringUtils.isEmpty(remark)&&remark.length()<2){
      DialogUtils.alert(this,"提示","请输入2-20字备注信息");
      return;
    }
    payOrder.data.putString("remark",remark);
    // Copied into a final local so the anonymous request holder can read it.
    final double finalTransferMoney=transferMoney;
    HttpClient.sendRequest(mThisActivity, new HttpServicesHolder<IPayService,BaseResp>() {
      @Override
      public Observable<BaseResp> getHttpObservable(IPayService iService) {
        return iService.validateAmount(2, finalTransferMoney);
      }

    }, new BaseHttpObserver<BaseResp>() {
      @Override
      public void handleResultOkResp(BaseResp data) {
        // The transfer itself starts only after the server accepts the amount.
        payTransferIn(payOrder);
      }
    });

	}

private void loadProjectBalance() {
		if(projectline == null){
			return;
		}
		// The response replaces balanceEntity before binding, so submit later checks against the
		// freshly loaded values.
		RetrofitHelperUtils.sendRequest(false, this, payInfoService.getProjectBalanceWithChannel(app.getUserId_2(), projectline.getId()), new ResponseOkListener<EntityResp<ProjectBalanceEntity>>() {

			@Override
			public void onResponse(EntityResp<ProjectBalanceEntity> resp) {
				balanceEntity = resp.getData();
        bindBalance(balanceEntity);
			}
		});
	}

  private void bindBalance(ProjectBalanceEntity data) {
    if(data == null){
      return;
    }
		// The balance is drawn in red and formatted as money.
		balanceSizeText.setTextColor(Color.parseColor("#D9001B"));
		balanceSizeText.setText(NumberUtils.getMoneyString(data.getFkhUserBalance()));
  // When a payment channel exists, its description and a dash prefix the company name. The channel
  // is read from balanceEntity, which every caller has just set to data.
  String aux = (balanceEntity.getPaymentChannel() != null ? (balanceEntity.getPaymentChannel().getDesc() + "-") : "")+data.getCompanyName();
    ViewUtil.setText(mainPartText, String.format(aux));
    // A known company locks the row and removes its arrow; without one, the row is enabled with a
    // more icon so the user must pick.
    if(!TextUtils.isEmpty(data.getCompanyName())){
      ViewUtil.enableView(mainPartView, false);
      ViewUtil.setCompoundDrawables(context, mainPartText, 4, null);
    }
    else{
      ViewUtil.enableView(mainPartView, true);
      ViewUtil.setCompoundDrawables(context, mainPartText, 4, R.drawable.icon_more);
    }
    if (projectline != null) {
      projectNameView.setText(projectline.getProjectName());
      multChannelTip.setVisibility(data.isMultProjectBalance() ? View.VISIBLE : View.GONE);
      // A multi-channel balance shows the tip and disables submit, so no transfer can start from
      // this screen.
      submitButton.setEnabled(!data.isMultProjectBalance());
      projectBalanceView.setValue(data.formateProjectBalance());
    }
  }

  private void payTransferIn(PayOrder payOrder) {
    // The project, the order (with companyId and remark) and the context go to
    // ProjectBlanceTransferIn, which carries out the payment.
    new ProjectBlanceTransferIn(context, payOrder, projectline).pay();
  }


}
