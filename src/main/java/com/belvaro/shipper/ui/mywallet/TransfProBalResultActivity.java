/*
 * Shows the outcome of a project-balance transfer. A caller launches it through one of the start
 * overloads, which pack the target, amount, success flag, message and reason into intent extras.
 * onCreate inflates and injects the views, then initView reads those extras. Both the confirm
 * button and the back key go to MyWalletActivity rather than the previous screen.
 */
package com.belvaro.shipper.ui.mywallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ActivityUtils;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;

public class TransfProBalResultActivity extends CommonAbstractBaseActivity {
	@ViewInject(R.id.payProject)
	public TextView payProjectText;

	@ViewInject(R.id.tv_label1)
	public TextView label1;

	@ViewInject(R.id.tv_label2)
	public TextView label2;

	@ViewInject(R.id.payMoney)
	public TextView payMoneyText;

	@ViewInject(R.id.titleBar)
	public TitleBar titleBar;

	@ViewInject(R.id.payResultMsg)
	public TextView payResultMsg;

	@ViewInject(R.id.payFailReason)
	public TextView payFailReason;

	@ViewInject(R.id.payStateImage)
	public ImageView payStateImage;

	/**
	 * With type 1, the layout's own labels are kept; type 2 switches the title and labels to
	 * transfer-out wording.
	 */
	public int type = 1;


	private void initView() {
		Intent intent = getIntent();
		// A missing extra keeps type 1.
		type = intent.getIntExtra("type",1);
		if (type == 2){
			titleBar.setTitleText("项目余额转出结果");
			label1.setText("转出项目");
			label2.setText("转出金额");
		}
		payProjectText.setText(intent.getStringExtra("to"));
		String money = intent.getStringExtra("money");
		// The money extra must hold a numeric string such as "12.5", because it goes straight into
		// Double.parseDouble before formatting.
		payMoneyText.setText(NumberUtils.getMoneyWithUnitStrig(Double.parseDouble(money)));

		boolean isSucess = getIntent().getBooleanExtra("isSucess", false);
		// The back arrow is hidden, so the submit button and the back key are the only exits, and
		// both lead to the wallet.
		titleBar.setLeftImageVisibility(View.GONE);
		payResultMsg.setText(intent.getStringExtra("content"));
		// A success message is drawn green, and anything else red; the status image follows the
		// same flag.
		payResultMsg.setTextColor(isSucess?getResources().getColor(R.color.color_33bd4d):getResources().getColor(R.color.red));
		payFailReason.setText(intent.getStringExtra("subMessage"));
		payStateImage.setImageResource(isSucess ?R.drawable.pay_success_img :R.drawable.pay_fail_img);
	}

	/**
	 * This overload always sends type 1, so the default transfer-in labels apply.
	 */
	public static void start(Context context, String to, String money, boolean isSucess, String content, String subMessage) {
		Intent intent = new Intent(context, TransfProBalResultActivity.class);
		intent.putExtra("to", to);
		intent.putExtra("money", money);
		intent.putExtra("isSucess", isSucess);
		intent.putExtra("content", content);
		intent.putExtra("subMessage", subMessage);
		intent.putExtra("type",1);
		context.startActivity(intent);
	}
	/**
	 * This overload lets the caller pick the label set, for example 2 for transfer-out.
	 */
	public static void start(Context context, String to, String money,int type, boolean isSucess, String content, String subMessage) {
		Intent intent = new Intent(context, TransfProBalResultActivity.class);
		intent.putExtra("to", to);
		intent.putExtra("money", money);
		intent.putExtra("isSucess", isSucess);
		intent.putExtra("content", content);
		intent.putExtra("subMessage", subMessage);
		intent.putExtra("type",type);
		context.startActivity(intent);
	}


	public void returnToWallet() {
		// Uses ActivityUtils to return to the wallet screen instead of simply finishing this one.
		ActivityUtils.returnToActivity(this, MyWalletActivity.class);
	}


	@OnClick(R.id.btn_submit)
	public void back(View v) {
		returnToWallet();
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tran_pro_bal_res);
		// Injection must follow setContentView and precede initView, or the annotated view fields
		// would still be null when initView uses them.
		FunnyView.inject(this);
		titleBar.showOnlyTitleBar();
		initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed (returns true), so the default finish never runs and the user
		// lands on the wallet.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnToWallet();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
