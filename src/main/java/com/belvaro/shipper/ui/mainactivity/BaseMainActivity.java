/*
 * Abstract TabActivity hosting up to five tabs, each backed by an Intent from the subclass's
 * OnCreateActivityN. A null Intent hides the matching radio button and adds no tab. onCreate sets
 * the shared layout and binds the views, and showView rebuilds the tabs, lets the subclass style
 * each button and restores the last tab index from preferences. Checking a radio button switches
 * the tab by tag, records the 0-based index in mCurrentTab and then calls the overridable
 * onCheckedChanged(int) hook.
 */
package com.belvaro.shipper.ui.mainactivity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.belvaro.common.utils.PrefsUtils.PrefUtils;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.shipper.R;

/**
 * Five-tab host. A radio button maps to the tab of its own tag (btn1 to "btn1", and so on up to
 * btn5), so a tab left out shifts no other.
 */
public abstract class BaseMainActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener{

	public RadioGroup radioGroup;
	public RadioButton btn1;
	public RadioButton btn2;
	public RadioButton btn3;
	public RadioButton btn4;
	public RadioButton btn5;
	public TabHost tabHost;
	public TabHost.TabSpec tabSpec1;
	public TabHost.TabSpec tabSpec2;
	public TabHost.TabSpec tabSpec3;
	public TabHost.TabSpec tabSpec4;
	public TabHost.TabSpec tabSpec5;
	public LinearLayout mTitle;
	public View mMyUnRedSize;//"我的"红色小圆圈
	
	/**
	 * The initial 2 never reaches any reader, because showView, called during onCreate, replaces
	 * it with the stored preference.
	 */
	public int mCurrentTab = 2;
	
	private void addSpec(){
		//第一个按钮
		if(OnCreateActivity1() != null){
			// OnCreateActivity1 is invoked twice per tab, once for the null test and once for the
			// content; the same holds for the other four.
			tabSpec1 = ViewUtil.getTabSpec(tabHost, "btn1").setContent(OnCreateActivity1());
			tabHost.addTab(tabSpec1);
		}else{
			ViewUtil.setViewVisibility(btn1, View.GONE);
		}
		//第二个按钮
		if(OnCreateActivity2() != null){
			tabSpec2 = ViewUtil.getTabSpec(tabHost, "btn2").setContent(OnCreateActivity2());
			tabHost.addTab(tabSpec2);
		}else{
			ViewUtil.setViewVisibility(btn2, View.GONE);
		}
		//第三个按钮
		if(OnCreateActivity3() != null){
			tabSpec3 = ViewUtil.getTabSpec(tabHost, "btn3").setContent(OnCreateActivity3());
			tabHost.addTab(tabSpec3);
		}else{
			ViewUtil.setViewVisibility(btn3, View.GONE);
		}
		//第四个按钮
		if(OnCreateActivity4() != null){
			tabSpec4 = ViewUtil.getTabSpec(tabHost, "btn4").setContent(OnCreateActivity4());
			tabHost.addTab(tabSpec4);
		}else{
			ViewUtil.setViewVisibility(btn4, View.GONE);
		}
		//第五个按钮
		if(OnCreateActivity5() != null){
			tabSpec5 = ViewUtil.getTabSpec(tabHost, "btn5").setContent(OnCreateActivity5());
			tabHost.addTab(tabSpec5);
		}else{
			ViewUtil.setViewVisibility(btn5, View.GONE);
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	
		if(checkedId == R.id.btn1){
			tabHost.setCurrentTabByTag("btn1");
			mCurrentTab = 0;
		}else if(checkedId == R.id.btn2){
			tabHost.setCurrentTabByTag("btn2");
			mCurrentTab = 1;
		}else if(checkedId == R.id.btn3){
			tabHost.setCurrentTabByTag("btn3");
			mCurrentTab = 2;
		}else if(checkedId == R.id.btn4){
			tabHost.setCurrentTabByTag("btn4");
			mCurrentTab = 3;
		}else if(checkedId == R.id.btn5){
			tabHost.setCurrentTabByTag("btn5");
			mCurrentTab = 4;
		}
		// Runs even when checkedId matches none of the five buttons, and then passes the previous
		// mCurrentTab unchanged.
		onCheckedChanged(mCurrentTab);
	}
	
	/**
	 * Empty hook for subclasses, called after the tab has already switched.
	 */
	public void onCheckedChanged(int currentTab) {
		
	}

	private void initView(){
		tabHost = getTabHost();
		radioGroup = (RadioGroup)findViewById(R.id.RadioG);
		btn1 = (RadioButton)findViewById(R.id.btn1);
		btn2 = (RadioButton)findViewById(R.id.btn2);
		btn3 = (RadioButton)findViewById(R.id.btn3);
		btn4 = (RadioButton)findViewById(R.id.btn4);
		btn5 = (RadioButton)findViewById(R.id.btn5);
		mTitle = (LinearLayout)findViewById(R.id.title);
		mMyUnRedSize = findViewById(R.id.myUnRedSize);
		showView();
	}
	
	public String getStringData(int id){
		return getResources().getString(id);
	}
	
	public abstract void onCreateBtn1(RadioButton btn1);
	public abstract void onCreateBtn2(RadioButton btn2);
	public abstract void onCreateBtn3(RadioButton btn3);
	public abstract void onCreateBtn4(RadioButton btn4);
	public abstract void onCreateBtn5(RadioButton btn5);
	
	public abstract Intent OnCreateActivity1();
	public abstract Intent OnCreateActivity2();
	public abstract Intent OnCreateActivity3();
	public abstract Intent OnCreateActivity4();
	public abstract Intent OnCreateActivity5();
	
	/**
	 * The default null means nothing is added to mTitle.
	 */
	public View onCreateTitle(){
		return null;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		UIHelper.supportMaxScreen(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_base_main);
		initView();
		// The listener is registered after initView has run showView. The setChecked calls during
		// creation therefore never reach onCheckedChanged, and the tab is switched directly at the
		// end of showView instead.
		radioGroup.setOnCheckedChangeListener(this);
		
		View titleView = onCreateTitle();
		if(titleView != null){
			mTitle.addView(titleView);
		}
	}
	
	/**
	 * Takes an index among the tabs actually added, not the button number: with btn1 hidden, index
	 * 0 is btn2's tab.
	 */
	public void setCurrentTab(int currentTab) {
		tabHost.setCurrentTab(currentTab);
	}
	
	 public void showView() {
			// Clearing first lets showView be called again without adding each tab twice.
			tabHost.clearAllTabs();
			
			// 获取上次显示的页数
			mCurrentTab = PrefUtils.getIntPreferences(this, "update_main_view_file",
					"update_main_view_key", 0);

			addSpec();
			
			// Called for all five buttons, including ones addSpec has already set to GONE.
			onCreateBtn1(btn1);
			onCreateBtn2(btn2);
			onCreateBtn3(btn3);
			onCreateBtn4(btn4);
			onCreateBtn5(btn5);
			
			// A saved index from 0 to 4 checks the matching button and shows that button's tab. Any
			// other value checks none and switches no tab.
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
			// Example: a stored 3 selects tag "btn4". If that button was hidden, no tab carries
			// the tag and the current tab stays where it was.
			tabHost.setCurrentTabByTag("btn" + (mCurrentTab + 1));
	 }
}
