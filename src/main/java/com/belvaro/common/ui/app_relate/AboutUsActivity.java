/*
 * Shows the about screen, where the logo text holds a version name built from the launch extras.
 * Each logo tap toggles that name between a short and an expanded form and counts taps toward
 * opening the app logger. The two policy links show HTML from the userAgreement and privacyPolicy
 * fields. While a field is empty, one server request fetches both config keys, getDataFinish
 * copies the values in, and the requested policy is then shown or a failure toast appears.
 */
package com.belvaro.common.ui.app_relate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.common.R;
import com.belvaro.common.constant.VersionType;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.appUtils.AndroidUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.config.domain.AppConfig;
import com.belvaro.config.domain.AppConfigResp;
import com.belvaro.config.service.ConfigModel;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import java.util.List;

/**
 * 我的/关于我们/
 */
public class AboutUsActivity extends CommonAbstractBaseActivity
{

    @ViewResource("btn_back")
    public Button btnBack;

    @ViewResource("iv_logo")
    public TextView logoView;

    @ViewResource("tv_user_agreement")
    public TextView userAgreementView;
    
    /**
     * The version extras are read in getIntentParamter and passed unchanged to
     * VersionType.getVersionName; both policy strings stay null until a config response supplies
     * them.
     */
    public String versionType;
    public String versionTime;
    public String userAgreement, privacyPolicy;
    /**
     * Values for the type argument of loadAndShowPolicy; any value other than SHOW_USER_POLICY is
     * handled as the privacy policy.
     */
    public static final int SHOW_USER_POLICY = 1;
    public static final int SHOW_PRIVACY_POLICY = 2;
    
    public boolean versionExpanded = false;
    public long lastLogoClickTime = 0;
    /**
     * Keeps growing after the seventh tap; lastLogoClickTime is set only while the count is zero,
     * so the time check measures from the first tap.
     */
    public int logoClickCount = 0;
    
    /**
     * These extra keys must match the ones read in getIntentParamter.
     */
    public static void start(Context context, String versionType, String versionTime) {
        context.startActivity(new Intent(context, AboutUsActivity.class)
                .putExtra("versionType", versionType)
                .putExtra("versionTime", versionTime));
    }

    @OnClickEvent("btn_back")
    public void btnBackOnClickListener(View view)
    {
        if (RepeatClickUtils.check()) return;
        onBackEvent();
    }
    
    @OnClickEvent("btn_feedback")
    public void btn_feedback(View view)
    {
        if (RepeatClickUtils.check()) return;
        ARouter.getInstance().build("/feedback/home")
                .navigation();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);

        this.onInit();
        // Injection runs before initViews, which writes to the annotated logoView and
        // userAgreementView fields.
        ViewInjector.inject(this);
        initViews();
    }

    /**
     * A null response or a null or empty list leaves both fields as they were. Every entry is
     * checked, so a key that appears twice keeps its later value, and a key missing from the list
     * leaves its field unchanged.
     */
    public void getDataFinish(AppConfigResp resp) {
        if (resp == null || resp.getAppConfigs() == null || resp.getAppConfigs().isEmpty())
            return;
        List<AppConfig> configList = resp.getAppConfigs();
        for (AppConfig appConfig : configList) {
            if ("USER_AGREEMENT_FKH".equals(appConfig.getConfigKey()))
                userAgreement = appConfig.getConfigValue();
            if ("PRIVACY_POLICY_FKH".equals(appConfig.getConfigKey()))
                privacyPolicy = appConfig.getConfigValue();
        }
    }

    @Override
    public void getIntentParamter(Intent intent)
    {
        versionType = intent.getStringExtra("versionType");
        versionTime = intent.getStringExtra("versionTime");
    }

    @Override
    public void initViews()
    {
        userAgreementView.setVisibility(View.GONE);
        // versionExpanded starts false, so the short form is shown first.
        logoView.setText(VersionType.getVersionName(this, versionType, versionTime, versionExpanded));
    }

    @Override
    public void onUpdateUI(Object data, boolean isRefreshCache)
    {

    }
    
    @OnClickEvent("iv_logo")
    public void iv_logo(View view)
    {
        versionExpanded = !versionExpanded;
        logoView.setText(VersionType.getVersionName(this, versionType, versionTime, versionExpanded));
        long currentClickTime = System.currentTimeMillis();
        // Example: the first tap at t=0 stores the time, taps two to seven only count, and from
        // the eighth tap on the logger opens only when more than 7000 ms have passed since the
        // first tap; an eighth tap at t=8000 opens it, one at t=5000 does not.
        if (logoClickCount >= 7) {
            if (currentClickTime - lastLogoClickTime > 7000) {
                app.openLogger();
            }
        } else if (logoClickCount == 0) {
            lastLogoClickTime = currentClickTime;
        }
        logoClickCount++;
    }
    
    @OnClickEvent("my_info_customer_service_layout")
    public void my_info_customer_service_layout(View v) {
        //联系我们
        if (RepeatClickUtils.check()) return;
        ActivityUtils.gotoModel(context,ContactUsActivity.class,null);
    }
    
    @OnClickEvent(value={"showPrivacyPolicy"})
    public void showPrivacyPolicy(View v)
    {
        // A cached value is shown at once; an empty one starts a fetch that shows the policy when
        // the response arrives.
        if(TextUtils.isEmpty(privacyPolicy))
        {
            loadAndShowPolicy(true, SHOW_PRIVACY_POLICY);
        } else
        {
            AndroidUtil.showHtml(getActivity(), privacyPolicy);
        }
    }
    
    @OnClickEvent(value={"showUserPolicy"})
    public void showUserPolicy(View v)
    {
        if(TextUtils.isEmpty(userAgreement))
        {
            loadAndShowPolicy(true, SHOW_USER_POLICY);
        } else
        {
            AndroidUtil.showHtml(getActivity(), userAgreement);
        }
    }
    
    /**
     * Both keys are requested together, so one successful fetch also caches the other policy for
     * its next click. Both click handlers pass true for show.
     */
    private void loadAndShowPolicy(boolean show, int type)
    {
        showLoadingDialog();
        ConfigModel.getServerConfig2ConfigManager(new IResultListener<AppConfigResp>()
        {
            @Override
            public void onResult(AppConfigResp result)
            {
                // The dialog closes before parsing, so it closes even on a null result; the fields
                // then stay empty and the error toast appears.
                dismissLoadingDialog();
                getDataFinish(result);
                if(show)
                {
                    if (type == SHOW_USER_POLICY)
                    {
                        if (!TextUtils.isEmpty(userAgreement))
                            AndroidUtil.showHtml(getActivity(), userAgreement);
                        else
                            showAgreementError();
                    } else
                    {
                        if (!TextUtils.isEmpty(privacyPolicy))
                            AndroidUtil.showHtml(getActivity(), privacyPolicy);
                        else
                            showAgreementError();
                    }
                }
            }
        }, "USER_AGREEMENT_FKH", "PRIVACY_POLICY_FKH");
    }

    private void showAgreementError()
    {
        ToastUtil.showMessage("用户协议获取失败");
    }
}
