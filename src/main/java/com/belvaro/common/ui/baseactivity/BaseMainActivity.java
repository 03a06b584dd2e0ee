/*
 * Hosts up to five child activities as tabs of a TabHost, switched by a RadioGroup of five
 * buttons. Subclasses supply one Intent per tab, where null leaves that tab out and sets its
 * button to GONE; they also configure each button and may add a title view. onCreate inflates the
 * fixed layout, binds the views, builds the tabs through updateView and only then registers this
 * class as the group's listener. Tabs are tagged "btn1" to "btn5", and mCurrentTab keeps the
 * button index 0 to 4, which updateView uses to reselect a tab and check the matching button after
 * each rebuild.
 */
package com.belvaro.common.ui.baseactivity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.fkhcommonui.R;

@SuppressWarnings("deprecation")
public abstract class BaseMainActivity extends TabActivity implements
		RadioGroup.OnCheckedChangeListener {

	public TabHost			tabHost;
	public TabHost.TabSpec			tabSpec1;
	public TabHost.TabSpec			tabSpec2;
	public TabHost.TabSpec			tabSpec3;
	public TabHost.TabSpec			tabSpec4;
	public TabHost.TabSpec			tabSpec5;
	public RadioGroup		radioGroup;
	public RadioButton	btn1;
	public RadioButton	btn2;
	public RadioButton	btn3;
	public RadioButton	btn4;
	public RadioButton	btn5;
	
	public View			mSocialSize; //社区的未读标记
	public View			mMyUnRedSize; //"我的"的未读标记
	public LinearLayout mTitle;
	
	/**
	 * Index of the selected button, 0 to 4; it defaults to the third one.
	 */
	public int mCurrentTab = 2;

	/**
	 * Each non-null OnCreateActivityN is called twice, once for the null test and once for the tab
	 * content, so a subclass should return an equivalent intent on both calls.
	 */
	private void addSpec() {
		if (OnCreateActivity1() != null) {
			tabSpec1 = ViewUtil.getTabSpec(tabHost, "btn1").setContent(
					OnCreateActivity1());
			tabHost.addTab(tabSpec1);
		} else {
			ViewUtil.setViewVisibility(btn1, View.GONE);
		}
		
		if (OnCreateActivity2() != null) {
			tabSpec2 = ViewUtil.getTabSpec(tabHost, "btn2").setContent(
					OnCreateActivity2());
			tabHost.addTab(tabSpec2);
		} else {
			ViewUtil.setViewVisibility(btn2, View.GONE);
		}
		if (OnCreateActivity3() != null) {
			tabSpec3 = ViewUtil.getTabSpec(tabHost, "btn3").setContent(
					OnCreateActivity3());
			tabHost.addTab(tabSpec3);
		} else {
			ViewUtil.setViewVisibility(btn3, View.GONE);
		}
		if (OnCreateActivity4() != null) {
			tabSpec4 = ViewUtil.getTabSpec(tabHost, "btn4").setContent(
					OnCreateActivity4());
			tabHost.addTab(tabSpec4);
		} else {
			ViewUtil.setViewVisibility(btn4, View.GONE);
		}
		if (OnCreateActivity5() != null) {
			tabSpec5 = ViewUtil.getTabSpec(tabHost, "btn5").setContent(
					OnCreateActivity5());
			tabHost.addTab(tabSpec5);
		} else {
			ViewUtil.setViewVisibility(btn5, View.GONE);
		}
	}
	
	private void initView() {
		tabHost = getTabHost();

		radioGroup = (RadioGroup) findViewById(R.id.RadioG);

		btn1 = (RadioButton) findViewById(R.id.btn1);
		btn2 = (RadioButton) findViewById(R.id.btn2);
		btn3 = (RadioButton) findViewById(R.id.btn3);
		btn4 = (RadioButton) findViewById(R.id.btn4);
		btn5 = (RadioButton) findViewById(R.id.btn5);
		
		mTitle = (LinearLayout) findViewById(R.id.title);
		mSocialSize = findViewById(R.id.socialSize);
		mMyUnRedSize = findViewById(R.id.myUnRedSize);
		// Tabs are built at the end of view binding, so every button and tab field has to be
		// assigned before updateView runs.
		this.updateView();
	}
	
	public String getStringData(int resId) {
		return getResources().getString(resId);
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {
		// Button N selects its tab by tag, so a skipped earlier tab does not shift it.
		if (checkId == R.id.btn1) {
			tabHost.setCurrentTabByTag("btn1");
			mCurrentTab = 0;
		} else if (checkId == R.id.btn2) {
			tabHost.setCurrentTabByTag("btn2");
			mCurrentTab = 1;
		} else if (checkId == R.id.btn3) {
			tabHost.setCurrentTabByTag("btn3");
			mCurrentTab = 2;
		} else if (checkId == R.id.btn4) {
			tabHost.setCurrentTabByTag("btn4");
			mCurrentTab = 3;
		} else if (checkId == R.id.btn5) {
			tabHost.setCurrentTabByTag("btn5");
			mCurrentTab = 4;
		}
		// Passes the button index to the overridable hook after the tab has switched.
		onCheckedChanged(mCurrentTab);
	}
	
	public abstract Intent OnCreateActivity1();
	public abstract Intent OnCreateActivity2();
	public abstract Intent OnCreateActivity3();
	public abstract Intent OnCreateActivity4();
	public abstract Intent OnCreateActivity5();

	public abstract void onCreateBtn1(RadioButton button);
	public abstract void onCreateBtn2(RadioButton button);
	public abstract void onCreateBtn3(RadioButton button);
	public abstract void onCreateBtn4(RadioButton button);
	public abstract void onCreateBtn5(RadioButton button);
	
	/**
	 * Empty by default; subclasses override it to react to a tab change.
	 */
	public void onCheckedChanged(int mCurrentTab) {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		UIHelper.supportMaxScreen(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_main);
		initView();
		// The listener is attached after updateView has already checked the first button, so that
		// initial check never reaches onCheckedChanged; only later selections do.
		radioGroup.setOnCheckedChangeListener(this);
		View titleView = onCreateTitle();
		if(titleView != null) {
			mTitle.addView(titleView);
		}
	}
	
	/**
	 * Returning null adds nothing to mTitle; subclasses override this to supply a title view.
	 */
	public View onCreateTitle() {
		return null;
	}
	public void setCurrentTab(int currentTab) {
		tabHost.setCurrentTab(currentTab);
	}

	public void updateView() {
		// Clearing first means updateView can be called again to rebuild the tabs, for example
		// after a subclass changes which intents are non-null.
		tabHost.clearAllTabs();
		addSpec();
		// TabHost.setCurrentTab takes a position among the tabs that were actually added, while
		// onCheckedChanged selects by tag.
		setCurrentTab(mCurrentTab);
		// Buttons are configured after the tabs exist and before one is checked.
		onCreateBtn1(btn1);
		onCreateBtn2(btn2);
		onCreateBtn3(btn3);
		onCreateBtn4(btn4);
		onCreateBtn5(btn5);
		// A value outside 0 to 4 leaves every button's checked state as it was.
		switch (mCurrentTab) {
			case 0:
				btn1.setChecked(true);
				break;
			case 1:
				btn2.setChecked(true);
				break;
			case 2:
				btn3.setChecked(true);
				break;
			case 3:
				btn4.setChecked(true);
				break;
			case 4:
				btn5.setChecked(true);
				break;
		}
	}
}
