/*
 * Settings screen that picks its fragment by user type: enterprise owners get
 * EnterpiseOwnerSettingsFragment, everyone else gets SettingsFragment, placed in the content
 * container. When VersionType.shouldOpenSharkSetting("pro") is true, a shake helper is started on
 * resume and stopped on pause. A finished shake calls doExit on the settings fragment.
 */
package com.belvaro.shipper.ui.user;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belvaro.common.constant.UserType;
import com.belvaro.common.constant.VersionType;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.OnShakeHelper;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;
import com.belvaro.shipper.enterpriseowner.setting.EnterpiseOwnerSettingsFragment;
import com.belvaro.shipper.ui.fragment.SettingsFragment;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

/**
 * 设置页面
 *
 */
public class SettingActivity extends CommonAbstractBaseActivity {

    @ViewResource("title")
    public TitleBar titleBar;
    public SettingsFragment settingsFragment;
    /**
     * Only one of the two fragment fields is assigned per creation; the other stays null.
     */
    public EnterpiseOwnerSettingsFragment enterpriseOwnerSettingsFragment;

    /**
     * Stays null unless shaking is enabled, which is why the pause and resume handlers check it.
     */
    public OnShakeHelper shakeHelper = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ViewInjector.inject(this);
        initData();
        initShakeHelper();
    }

    private void initData() {
        titleBar.showNormTitleBar();
        titleBar.setCenterContentText("设置");
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        if(UserType.isEnterpriseOwner(app.getUserType())){
            enterpriseOwnerSettingsFragment = new EnterpiseOwnerSettingsFragment();
            transaction.replace(R.id.content, enterpriseOwnerSettingsFragment);
        }else {
            settingsFragment = new SettingsFragment();
            transaction.replace(R.id.content, settingsFragment);
        }
        // Lets the transaction commit even after state was saved, at the cost that it may not be
        // restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopped on pause and started on resume, so the helper listens only while the screen is
        // in the foreground; the first onResume after onCreate starts it.
        if(shakeHelper != null){
            shakeHelper.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(shakeHelper != null){
            shakeHelper.start();
        }
    }
    
    private void initShakeHelper(){
        if (VersionType.shouldOpenSharkSetting("pro")) {
            shakeHelper = new OnShakeHelper(this, new OnShakeHelper.OnShakeFinishListener() {
                @Override
                public void onShakeFinish() {
                    // Enterprise owners have no settingsFragment, so a shake does nothing for
                    // them.
                    if (SettingActivity.this.settingsFragment != null) {
                        SettingActivity.this.settingsFragment.doExit();
                    }
                }
            });
        }
    }
}
