/*
 * Shows a message-center fragment in its layout's content area and gives a frame layout to its ad
 * banner base class through getAdContainer.
 */
package com.belvaro.shipper.ui.message;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obnotia.support.ad.activity.FkhCSJAdBannerActivity;
import com.belvaro.shipper.R;

public class ShowMessageActivity extends FkhCSJAdBannerActivity {

	public FrameLayout adContainer;
	public MsgCenterFragment fragment;

	@Override
	public ViewGroup getAdContainer() {
		return adContainer;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_message);

		// Looked up before loadAd runs, so from then on getAdContainer returns this view rather
		// than null.
		adContainer = (FrameLayout) findViewById(R.id.adContainer);

		initData();
		loadAd();
	}

	private void initData() {
		fragment = new MsgCenterFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// Each onCreate, including a recreation, puts a new fragment in the content area in place
		// of any existing one.
		ft.replace(R.id.content, fragment);
		// Unlike commit, this does not throw if the activity state has already been saved.
		ft.commitAllowingStateLoss();

	}

	@Override
	public String getAdCodeId() {
		return "YOUR_CSJ_AD_CODE_ID";
	}
}
