/*
 * Opens the detail screen for a waybill-count row. onCreate reads the BusinessBean extra "data"
 * and titles the bar with its project name. initView then gives a WaybillFragment that bean and
 * the "Projectline" extra, asks it to load its data, and places it in R.id.content.
 */
package com.belvaro.shipper.ui.business;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belvaro.common.entity.Projectline;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.BusinessBean;

public class BusinnessDatialActivity extends BaseTitleActivity {
    public WaybillFragment waybillFragment;
    public BusinessBean businessBean;

    private void initView() {
        waybillFragment = new WaybillFragment();
        waybillFragment.setBusinessBean(businessBean);
        waybillFragment.setDisplayMenu(false);

        Projectline projectline = (Projectline) getIntent().getSerializableExtra("Projectline");
        waybillFragment.setProjectline(projectline);
        waybillFragment.refreshDataDelayed();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content, waybillFragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_detail);
        showNormTitleBar();
        // The "data" extra must be present; otherwise getProjectName on the next line throws a
        // NullPointerException.
        businessBean = (BusinessBean) getIntent().getSerializableExtra("data");
        mTitleBar.setCenterContentText(businessBean.getProjectName());
        initView();
    }
}
