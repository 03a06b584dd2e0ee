/*
 * Hosts the profile screen: onCreate sets the layout, then initData places a new ProfileFragment
 * into the R.id.content container.
 */
package com.belvaro.shipper.ui.user;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.user.profile.ProfileFragment;

/**
 * 我的 Fragment
 */
public class ShowUserFragmentActivity extends CommonAbstractBaseActivity {

    public ProfileFragment profileFragment;

    /**
     * 初始化
     */
    private void initData() {
        profileFragment = new ProfileFragment();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content, profileFragment);
        // Committing while allowing state loss lets the transaction run even after the activity
        // state has been saved, at the cost of it not being kept in that saved state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_user);
        initData();
    }
}
