/*
 * Wraps each inflated content layout in a vertical LinearLayout under an optional TitleBar, sets
 * the app name resource as the default title, and takes over the back key so that the activity
 * finishes only on a second press within two seconds. On that second press it clears the app's
 * password-check flag, broadcasts the app's exit action and resets the shared HTTP client before
 * finishing. The title helpers all work through mTitleBar, which is set only once a setContentView
 * overload here has run.
 */
package com.belvaro.common.ui.baseactivity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obnotia.network.BaseHttpClient;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.fkhcommonui.R;

public class BaseFragmentActivity extends CommonAbstractBaseActivity {

	public TitleBar		mTitleBar;
	
	private void addView(View contentView, boolean withTitleBar) {
		ViewGroup rootView = getRootView();
		// The bar is built even when it is not added to the root, so the title helpers after
		// setContentView never see a null mTitleBar.
		mTitleBar = new TitleBar(this);
		if (withTitleBar) {
			rootView.addView(mTitleBar, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		rootView.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		String appName =  getResources().getString(R.string.app_name);//应用名称作为默认标题
		if(!TextUtils.isEmpty(appName))
			showOnlyTitleBar(appName);
		// The new root holding the bar and the content becomes the activity's view, not the
		// inflated layout itself.
		super.setContentView(rootView);
	}

	private ViewGroup getRootView() {
		LinearLayout rootView = new LinearLayout(this);
		rootView.setOrientation(LinearLayout.VERTICAL);
		return rootView;
	}
	
	@Override
	public void setContentView(int layoutId) {
		// The single-argument form always includes the title bar.
		addView(getLayoutInflater().inflate(layoutId, null), true);
	}
	
	public void setContentView(int layoutId, boolean withTitleBar) {
		addView(getLayoutInflater().inflate(layoutId, null), withTitleBar);
	}
	
	public void showNormTitleBar() {
		mTitleBar.showNormTitleBar();
	}
	
	public void showOnlyTitleBar(String title) {
		mTitleBar.showOnlyTitleBar();
		this.initTitle(title);
	}
	
	public void showNormTitleBar(String title) {
		this.showNormTitleBar();
		mTitleBar.setCenterContentText(title);
	}
	
	/**
	 * Time of the last back press that showed the hint; it starts at 0, so the first press always
	 * shows the toast.
	 */
	public long mExitTime;

	public void initTitle(String title) {
		mTitleBar.setCenterContentText(title);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void exit() {
		// Example: a press at 10000 ms shows the hint and stores 10000; a press at 11500 (gap
		// 1500) exits; a press at 12500 instead (gap 2500) shows the hint again and restarts the
		// window.
		if ((System.currentTimeMillis() - this.mExitTime) > 2000) {
			Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
			this.mExitTime = System.currentTimeMillis();
		} else {
			app.setAlreadyCheckPwd(false);
			sendBroadcast();
			BaseHttpClient.getHttpclient().reset();
		    finish();
		}
	}

	/**
	 * Overrides the parent's no-argument sendBroadcast so that the exit action name comes from the
	 * app object.
	 */
	@Override
	public void sendBroadcast() {
		Intent intent = new Intent();
		intent.setAction(app.getExitAppBroadCastName());
		sendBroadcast(intent);
	}

}
