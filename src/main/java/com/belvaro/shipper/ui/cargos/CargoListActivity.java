/*
 * Hosts the cargo list fragment under a title bar with a project switcher and a button that opens
 * the grab-bill driver screen. Project-switch results arrive in onActivityResult. If the switcher
 * handled the result and ProjectStore.asMeTransporter returns false, the screen closes with
 * RESULT_OK; otherwise the list reloads from page 1.
 */
package com.belvaro.shipper.ui.cargos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.widget.ProjectSwitcher;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.cargos.fragment.CargoListFragment;
import com.belvaro.shipper.ui.driver.ProjectGrabBillDriverActivity;

/**
 * 发货找车页面
 *
 */
public class CargoListActivity extends BaseTitleActivity {
	
	public CargoListFragment cargoListFragment;
    public ProjectSwitcher projectSwitcher;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        if (projectSwitcher.handleActivityResult(requestCode, resultCode, data)) {
            if (!ProjectStore.asMeTransporter(app)) {
                setResult(RESULT_OK);
                finish();
                return;
            }
            cargoListFragment.requestPageData(1L);
        }
	}

    @Override
	public void onResume() {
		super.onResume();
		// The switcher is refreshed on every resume.
		this.projectSwitcher.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cargo_list);
        // The fragment comes from the layout, so it can only be looked up after setContentView.
        cargoListFragment = (CargoListFragment) findFragmentById(R.id.cargoListFragment);
        cargoListFragment.refreshData();
		showNormTitleBar();
		mTitleBar.setCenterContentText("发货找车");
        projectSwitcher = (ProjectSwitcher) findViewById(R.id.projectSwitcher);
		projectSwitcher.setActivity(this);
		mTitleBar.setRightBtnText("抢单司机");
        mTitleBar.setRightBtnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				UIHelper.startActivityForResult(getActivity(), 10,
						ProjectGrabBillDriverActivity.class, bundle);
			}
		});
	}
}
