/*
 * Settings screen: onCreate sets the layout, binds views, shows the title "设置" and then initData
 * puts a new SettingsFragment into the R.id.content container, keeping it in settingsFragment.
 */
package com.belvaro.shipper.ui.fleet.setting;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.shipper.R;
import com.elmeno.ViewInjector;

public class SettingActivity extends BaseTitleActivity {

    public SettingsFragment settingsFragment;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fleet_setting);
        ViewInjector.inject(this);
        showNormTitleBar("设置");
        initData();
    }

    private void initData(){
        settingsFragment = new SettingsFragment();
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.content, settingsFragment);
        // commitAllowingStateLoss lets the commit run even after state was saved, at the cost of
        // this transaction possibly not being restored.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
