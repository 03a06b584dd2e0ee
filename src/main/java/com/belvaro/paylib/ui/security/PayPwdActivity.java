/*
 * Acts as the hub for pay-password upkeep and routes to the set, modify or forgot screens
 * depending on app.getHasBalancePwd(). If no password exists when it opens, it launches
 * SetPayPasswdActivity for result with setFlag 2. It closes itself when that screen returns and
 * the flag is still false. isShipper comes from the starting intent and is forwarded only to
 * ForgetPayPwdActivity.
 */
package com.belvaro.paylib.ui.security;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.paylib.R;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

public class PayPwdActivity extends CommonAbstractBaseActivity
{

    @ViewResource(value = "btn_back")
    public Button btnBack;
    
	/** 区分是否是货主  默认参数设置为false 为司机 */
	public boolean isShipper = false;
	

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout is set before isShipper is read and the views are injected. A missing
        // "isShipper" extra yields false.
        setContentView(R.layout.activity_pay_pwd);
        // 接收司机端与货主的区分，判断货主与司机逻辑的区分
        isShipper = getIntent().getBooleanExtra("isShipper", false);
        onInit();
        ViewInjector.inject(this);

        initViews();
    }

    @Override
    public void initViews()
    {
    	// 未设置支付密码时跳转至设置支付密码页面
    	if (!app.getHasBalancePwd())
    	{
    		Bundle bundle = new Bundle();
    		bundle.putInt("setFlag", 2);
    		Intent intent = new Intent(this, SetPayPasswdActivity.class);
    		intent.putExtras(bundle);
    		// onActivityResult checks request code 1 to decide whether to close this screen.
    		startActivityForResult(intent, 1);
    	}
        

    }

    @Override
    public void onUpdateUI(Object data, boolean isError)
    {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	if (requestCode == 1) {
    		// The resultCode is ignored and only app.getHasBalancePwd() decides. Returning from
    		// the set screen while the flag is still false closes this screen too.
    		if (!app.getHasBalancePwd()) {
    			this.finish();
    		}
    	}
    	super.onActivityResult(requestCode, resultCode, data);
    }
    @OnClickEvent("btn_back")
    public void btnBackOnClickListener(View v)
    {
        // 双击控制
        if(RepeatClickUtils.check())
            return;

        this.onBackEvent();
    }
    // 忘记支付密码
    @OnClickEvent("rl_forget_pwd")
	public void btnForgetOnClick(View v)
	{
		// 双击控制
		if(RepeatClickUtils.check())
			return;

		Intent intent = new Intent();
        intent.putExtra("isShipper", isShipper);
        intent.setClass(this, ForgetPayPwdActivity.class);
        startActivity(intent);
	}
    //修改密码
    @OnClickEvent("rl_modify_pwd")
    public void btnModifyOnClick(View v)
    {
    	// 双击控制
		if(RepeatClickUtils.check())
			return;

		// Without a password, modify falls back to the set screen with setFlag 2, the same flag
		// used on open.
		if (!app.getHasBalancePwd()) {
			Bundle bundle = new Bundle();
			bundle.putInt("setFlag", 2);
			ActivityUtils.gotoModel(context, SetPayPasswdActivity.class, bundle);
		} else {
			ActivityUtils.gotoModel(context, ModifyPayPasswdActivity.class, null);
		}
    }

    @Override
    public void onBackEvent()
    {
        this.finish();
    }
}
