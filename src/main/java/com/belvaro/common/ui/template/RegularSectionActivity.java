/*
 * Template activity that inflates one shared layout with title, container, header, list-body and
 * footer slots, then passes each slot to an overridable hook in a fixed order. onCreate first
 * calls initAndCheckExtra. If that returns true, it shows an error toast and closes the page.
 * Otherwise it binds the slot fields and calls onViewInstanceBegin, the six slot hooks and
 * initViews. It then calls either restoreInstanceState or onCreateNewActivity, depending on saved
 * state, and finally onViewInstanceFinished. The hooks declared here are empty, so subclasses
 * override only the slots they need.
 */
package com.belvaro.common.ui.template;

import android.os.Bundle;
import android.view.ViewGroup;

import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.fkhcommonui.R;

/**
 * 基本规格页面
 */
public abstract class RegularSectionActivity extends CommonAbstractBaseActivity {

	public ViewGroup root_container;

	public ViewGroup fl_container, fl_container_title, fl_container_header, fl_list_container, fl_container_footer;

	public ViewGroup content;

	@Override
	public void onBackEvent() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Invalid extras: report the error and close the page.
		if (initAndCheckExtra()) {
			toast(R.string.local_error_param);
			finish();
			return;
		}

		// Setup the window
		setContentView(R.layout.activity_refresh_list);

		// Slot fields are bound before any hook runs, so subclasses can read them from
		// onViewInstanceBegin onward; when extra validation fails they stay null.
		root_container = (ViewGroup) findViewById(R.id.root_container);
		content = (ViewGroup) findViewById(R.id.content);

		fl_container_title = (ViewGroup) findViewById(R.id.fl_container_title);
		fl_container = (ViewGroup) findViewById(R.id.fl_container);
		fl_container_header = (ViewGroup) findViewById(R.id.fl_container_header);

		fl_list_container = (ViewGroup) findViewById(R.id.fl_list_container);
        fl_container_footer = (ViewGroup) findViewById(R.id.fl_container_footer);

		onViewInstanceBegin();

		// Hook order is root, title, container, header, body, footer, all run before initViews.
		onInitRootViewGroup(root_container);
		onCreateContentTitle(fl_container_title);
		onCreateContentContainer(fl_container);
		onCreateContentHeader(fl_container_header);
		onCreateContentBody(fl_list_container);
		onCreateContentFooter(fl_container_footer);

		initViews();

		// A non-null bundle means the system is recreating the page, so state is restored instead
		// of running first-time setup; exactly one of the two runs.
		if (savedInstanceState != null) {
			restoreInstanceState(savedInstanceState);
		} else {
			onCreateNewActivity();
		}

		onViewInstanceFinished();
	}

    public void onCreateContentTitle(ViewGroup viewGroup){
    }

	public void onCreateContentContainer(ViewGroup viewGroup){
	}

	public void onCreateContentHeader(ViewGroup viewGroup){

	}

	public void onCreateContentBody(ViewGroup viewGroup){
	}

	public void onCreateContentFooter(ViewGroup viewGroup){

	}


	/**
	 * 获取传递参数并且进行检查，如果返回为true表示检查不通过页面跳转结束需要关闭
     */
	public boolean initAndCheckExtra(){
		// Default passes validation; note the inverted sense, where true means the extras are bad
		// and the page closes.
		return false;
	}

	public void onInitRootViewGroup(ViewGroup viewGroup){

	}

	public void onCreateNewActivity(){

	}

	public void restoreInstanceState(Bundle savedInstanceState){

	}

	@Override
	public void onUpdateUI(Object receiver, boolean isSuccess) {

	}

	public void onViewInstanceBegin(){

	}

	public void onViewInstanceFinished(){

	}
}
