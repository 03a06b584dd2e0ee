/*
 * Contact page with a back button that finishes the activity, plus rows for calling the company
 * phone and opening an online consultation page. Every click handler first returns early when
 * RepeatClickUtils.check() is true.
 */
package com.belvaro.common.ui.app_relate;

import android.os.Bundle;
import android.view.View;

import com.belvaro.common.R;
import com.belvaro.common.ui.CallActivity;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.event.OnClickEvent;

/**
 * 联系我们页面
 */
public class ContactUsActivity extends CommonAbstractBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactme);

        this.onInit();
        ViewInjector.inject(this);
        initViews();
    }

    /**
     * Overrides the base back handling so this screen simply finishes.
     */
    @Override
    public void onBackEvent() {
        finish();
    }

    @Override
    public void initViews()
    {
    }

    @Override
    public void onUpdateUI(Object data, boolean isRefreshCache)
    {
    }

    @OnClickEvent("btn_back")
    public void btnBackOnClickListener(View view)
    {
        if (RepeatClickUtils.check()) return;
        onBackEvent();
    }

    @OnClickEvent("v_service_telnum")
    public void btnCustomerServiceOnClickListener(View view) {
        if (RepeatClickUtils.check()) return;
        // Records a named analytics event with value 0 before placing a call to the number from
        // the company_phone string resource.
        TalkingDataSDK.onEvent(this,"联系客服",0.0d,null);
        CallActivity.makeCall(this, ResourceUtil.getString(context, R.string.company_phone));
    }

    @OnClickEvent("v_service_qqgrp")
    public void btnQQOnClickListener(View view) {
        if (RepeatClickUtils.check()) return;
        // The pageName and pageUrl keys match the extras read by
        // WebPageDetailsActivity.initExtras, which uses them for the title and the loaded URL.
        Bundle bundle = new Bundle();
        bundle.putString("pageName", "在线咨询");
        bundle.putString("pageUrl", "http://wpa.b.qq.com/cgi/wpa.php?ln=1&key=YOUR_QQ_WPA_KEY");
        ActivityUtils.gotoModel(context,WebPageDetailsActivity.class,bundle);
    }

    @OnClickEvent("v_service_weixin")
    public void btnWeiXinOnClickListener(View view) {
        if (RepeatClickUtils.check()) return;
    }

    @OnClickEvent("v_service_weixin_sub")
    public void btnWeiXinSubOnClickListener(View view) {
        if (RepeatClickUtils.check()) return;
    }
}
