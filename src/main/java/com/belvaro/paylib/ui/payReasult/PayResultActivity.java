/*
 * Shows a payment or recharge result from a PayResultBean passed as the "data" extra, plus an
 * optional integer order-type code and order id. onCreate inflates the layout, injects the
 * annotated view fields, and then init fills them from the bean and wires the title bar's left
 * button to ActivityUtils.returnToActivity with MyWalletMainActivity. For recharge and withdraw
 * codes, the submit button opens the transaction detail. For all other codes, it navigates to the
 * route "/pay/result/btn/click" and finishes.
 */
package com.belvaro.paylib.ui.payReasult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ActivityUtils;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.paylib.R;
import com.belvaro.paylib.constant.OrderType;
import com.belvaro.paylib.ui.mywallet.MyWalletMainActivity;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

public class PayResultActivity extends CommonAbstractBaseActivity{

	@ViewResource("payTitle")
	public TitleBar titleBar;
	
	@ViewResource("payUser")
	public TextView payUserText;
	
	@ViewResource("payType")
	public TextView payTypeText;
	
	@ViewResource("payMoney")
	public TextView payMoneyText;
	
	@ViewResource("payResultMsg")
	public TextView resultMsgText;
	
	@ViewResource("submit")
	public Button submitButton;
	
	@ViewResource("payStateImage")
	public ImageView stateImage;

	@ViewResource("payResultContent")
	public View resultContentView;
	
	public PayResultBean resultBean;
	
	@ViewResource("payFailReason")
	public TextView failReasonText;
	
	@ViewResource("paySucDesc")
	public TextView successDescText;
	
	/**
	 * Holds an OrderType.getTypeCode() value, not the enum; 0 when the launcher put no code.
	 */
	public int orderType; //充值订单，跳转到交易详情页
	
	public long orderId;
	/**
	 * All three launchers pass this code to startActivityForResult so the caller can tell this
	 * screen's result apart.
	 */
	public static final int PAY_RESULT_REQUEST_CODE = 590;
	
	private void init(){
		orderType = getIntent().getIntExtra("orderType", 0);
		orderId = getIntent().getLongExtra("ordeId", 0L);
		resultBean = (PayResultBean) getIntent().getSerializableExtra("data");
		
		titleBar.setLeftBtnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityUtils.returnToActivity(PayResultActivity.this, MyWalletMainActivity.class);
			}
		});
		// With a null bean nothing is filled and the layout's defaults stay.
		if(resultBean != null){
			if(!TextUtils.isEmpty(resultBean.getBtnContent())){
				submitButton.setText(resultBean.getBtnContent());
			}
			if(resultBean.isShowPayContent()){
				payUserText.setText(resultBean.getPayUser());
				payTypeText.setText(resultBean.getPayType());
				// Plain double concatenation: 12.5 shows as 12.5元 and 10 as 10.0元.
				payMoneyText.setText(resultBean.getPayMoney() + "元");
			}else{
				 // INVISIBLE keeps the block's space in the layout, unlike the GONE used for the
				 // texts below.
				 resultContentView.setVisibility(View.INVISIBLE);
			}
			resultMsgText.setText(resultBean.getPayResultMsg());
			if(resultBean.isSuccess()){
				stateImage.setImageResource(R.drawable.pay_success_img);
				resultMsgText.setTextColor(getResources().getColor(R.color.color_33bd4d));
			}else{
				stateImage.setImageResource(R.drawable.pay_fail_img);
				resultMsgText.setTextColor(getResources().getColor(R.color.red));
			}
			
			String failReason = resultBean.getPayFailReason();
			if(!TextUtils.isEmpty(failReason)){
				failReasonText.setText(failReason);
			}else{
				failReasonText.setVisibility(View.GONE);
			}
			
			String sucdesc = resultBean.getPaySucDesc();
			if(!TextUtils.isEmpty(sucdesc)){
				successDescText.setVisibility(View.VISIBLE);
				successDescText.setText(sucdesc);
			}else{
				successDescText.setVisibility(View.GONE);
			}
			
		}
	}
	
	/**
	 * No order type or id is put, so init reads 0 for both.
	 */
	public static void startPayResultActivity(Activity activity,
			PayResultBean resultBean) {
		Intent intent = new Intent();
		intent.putExtra("data", resultBean);
		intent.setClass(activity, PayResultActivity.class);
		activity.startActivityForResult(intent,PAY_RESULT_REQUEST_CODE);
	}
	
	public static void startRechargePayResultActivity(Activity activity,long orderId,
			PayResultBean resultBean) {
		Intent intent = new Intent();
		intent.putExtra("data", resultBean);
		intent.putExtra("orderType", OrderType.RECHARGE_ACCOUNT.getTypeCode());
		intent.putExtra("ordeId", orderId);
		intent.setClass(activity, PayResultActivity.class);
		activity.startActivityForResult(intent,PAY_RESULT_REQUEST_CODE);
	}
	
	public static void startPayResultActivity(Activity activity,OrderType orderType,long orderId, PayResultBean resultBean) {
		Intent intent = new Intent();
		intent.putExtra("data", resultBean);
		intent.putExtra("orderType", orderType.getTypeCode());
		intent.putExtra("ordeId", orderId);
		intent.setClass(activity, PayResultActivity.class);
		activity.startActivityForResult(intent,PAY_RESULT_REQUEST_CODE);
	}

	@OnClickEvent("submit")
	public void onBtnClick(View v){
		// Recharge and withdraw with a zero id do nothing and leave the screen open; any other
		// code, including the default 0 unless it equals one of these two, routes and then
		// finishes.
		if(orderType == OrderType.RECHARGE_ACCOUNT.getTypeCode() || orderType == OrderType.WITHDRAW.getTypeCode()){
			if(orderId!=0L){
				PayUtils.goTransationDetailById(PayResultActivity.this, orderId);
			}
		}else{
			ARouter.getInstance().build("/pay/result/btn/click").navigation();
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payresult);
		// init reads the annotated view fields, so it runs after setContentView and this
		// injection.
		ViewInjector.inject(this);
		init();
	}

	public void setImage(int id){
		stateImage.setImageResource(id);
	}
}
