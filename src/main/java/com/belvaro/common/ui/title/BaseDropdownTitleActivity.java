/*
 * Activity base that wraps each subclass layout in a shared frame: title bar, a collapsible search
 * panel with an overlay, a header slot and a content slot. onCreate inflates the frame, installs
 * it as the window content, then calls onCreateContentHeader and onCreateContentBody so subclasses
 * can fill the slots. setContentView(int) is overridden to inflate into the content slot, so it
 * works only after onCreate has built the frame. showSearchView or showCustomerSearchView wires
 * the title's right button and the overlay to toggle the panel, swapping the icon between search
 * and close.
 */
package com.belvaro.common.ui.title;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.R;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.views.searchview.DropdownSearchView;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.common.views.viewentity.SearchViewBean;

public class BaseDropdownTitleActivity extends CommonAbstractBaseActivity {
	/**
	 * These view references are filled by getRootView and stay null until onCreate runs.
	 */
	public TitleBar mTitleBar;
	public FrameLayout mainContentView;
	public  DropdownSearchView searchView;
	public View searchViewLin;
	public View emptyView;
	public LinearLayout searchViewParent;
	public FrameLayout headerContainer;
	
	
	

	/**
	 * 设置搜索view的显示或者隐藏，改变标题图片
	 * @param visible
	 * 是否显示,true:显示,false:不显示
	 */
	private void setSearchVisible(boolean visible) {
		
		// With false only the icon changes. The panel keeps whatever visibility it already had.
		if (visible) {
			//显示搜索框
			searchViewLin.setVisibility(View.VISIBLE);
			//将标题按钮切换为关闭按钮
			setTitleRightBtnImg(R.drawable.cha_image);
		} else {
			//将标题按钮切换为搜索按钮
			setTitleRightBtnImg(R.drawable.title_search);
		}
	}
	
	/**
	 * 初始化各种监听器
	 */
	private void initListeners() {
		// Runs again on every showSearchView or showCustomerSearchView call, setting both
		// listeners afresh.
		setEmptyViewListener();
		setRightButtonListener();
	}
	/**
	 * 设置空布局监听器
	 */
	private void setEmptyViewListener(){
		// Tapping emptyView hides the panel and restores the search icon.
		emptyView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//隐藏搜索框
				searchViewLin.setVisibility(View.GONE);
				//将标题按钮切换为搜索按钮
				setTitleRightBtnImg(R.drawable.title_search);
			}
		});
	}
	
	/**
	 * 设置右侧按钮的监听器
	 */
	private void setRightButtonListener() {
		mTitleBar.setRightBtnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Toggles on the panel's current visibility, so hideSearchView and overlay taps
				// stay in step with this button.
				if ( searchViewLin.getVisibility() == View.VISIBLE ) {
					//隐藏搜索框
					searchViewLin.setVisibility(View.GONE);
					//将标题按钮切换为搜索按钮
					setTitleRightBtnImg(R.drawable.title_search);
				} else {
					//显示搜索框
					searchViewLin.setVisibility(View.VISIBLE);
					//将标题按钮切换为关闭按钮
					setTitleRightBtnImg(R.drawable.cha_image);
				}
			}
		});
	}
	
	private View getRootView(){
		// Inflated with no parent; onCreate passes the result to setContentView(View) to make it
		// the window content.
		View rootView = LayoutInflater.from( this ).inflate(R.layout.base_dropdown_search_view, null);
		mTitleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
		searchView = (DropdownSearchView) rootView.findViewById(R.id.searchView);
		mainContentView = (FrameLayout) rootView.findViewById(R.id.mainContent);
		searchViewLin = rootView.findViewById(R.id.searchViewLin);
		emptyView = rootView.findViewById(R.id.emptyView);
		searchViewParent = (LinearLayout)rootView.findViewById(R.id.searchViewParentLin);
		headerContainer=(FrameLayout) rootView.findViewById(R.id.fl_container_header);
		return rootView;
	}
	
	@Override
	public Fragment findFragmentById(int id){
		// Fragment lookups go through the support fragment manager.
		return getSupportFragmentManager().findFragmentById(id);
	}
	
	public void hideSearchView(){
		searchViewLin.setVisibility(View.GONE);
		setTitleRightBtnImg(R.drawable.title_search);
	}

	public void initTitle( String title ) {
		mTitleBar.setCenterContentText(title);
	}
	 
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState );
		// Passing a View selects Activity's setContentView(View), not the int override below. That
		// makes the frame the window content, and later calls with a layout id land in
		// mainContentView.
		setContentView(getRootView());
		// The hooks run right after the frame exists and receive the still-empty header and
		// content containers.
		onCreateContentHeader(headerContainer);
		onCreateContentBody(mainContentView);
	}
	
	public void onCreateContentBody(ViewGroup container){
		
	}
	
	public void onCreateContentHeader(ViewGroup container){
		
	}

	public void onSearchBtnClick(String text){
		
	}

	public void onSearchItem1Click(){
		
	}
	
	public void setChosenButton1ClickListener(View.OnClickListener listener){
		// chosenButton fields belong to DropdownSearchView and are reachable only after onCreate.
		searchView.chosenButton.setOnClickListener(listener);
	}
	
	public void setChosenButton2ClickListener(View.OnClickListener listener){
		searchView.chosenButton2.setOnClickListener(listener);
	}
	
	public void setChosenButton3ClickListener(View.OnClickListener listener){
		searchView.chosenButton3.setOnClickListener(listener);
	}
	
	/**
	 * 将子布局的视图添加到主布局中
	 * @param layoutResID
	 * 要添加到主布局的子布局id
	 */
	@Override
	public void setContentView(int layoutResID) {
		// Appends to mainContentView rather than replacing the window, so calling it twice stacks
		// both layouts.
		LayoutInflater.from( this ).inflate( layoutResID, mainContentView );
	}

	public void setOnSearchBtnClickListener(DropdownSearchView.OnSearchClickListener searchClickListener) {
		searchView.setOnSearchListener(searchClickListener);

	}

	@Override
	public void setText (TextView textView, String text) {
		// A null TextView is ignored, and null text is passed on as is.
		if (textView != null) {
			textView.setText(text);
		}
	}
	
	/**
	 * 设置标题右侧的图片按钮图片
	 * @param drawableResId
	 */
	public void setTitleRightBtnImg(int drawableResId) {
		mTitleBar.setRightImg(drawableResId);
	}

	/**
	 * All children of searchViewParent are removed first, so only the given view remains.
	 */
	public void showCustomerSearchView(View view, boolean showRightBtn ) {
		setSearchVisible(showRightBtn);
		initListeners();
		searchViewParent.removeAllViews();
		searchViewParent.addView(view );
	}
	
	
	
	/**
	 * 设置为普通标题栏
	 */
	public void showNormTitleBar() {
		mTitleBar.showNormTitleBar();
	}

	public void showSearchView(SearchViewBean bean, boolean showRightBtn) {
		setSearchVisible(showRightBtn);
		initListeners();
		// Fills the built-in DropdownSearchView from the bean rather than a custom view.
		searchView.showSearchView(bean);
	}

	public void setText(int viewId, String text) {
		// Looks the view up by id in the activity. A missing view is skipped, and null or empty
		// text clears the field.
		TextView textView = (TextView) this.findViewById(viewId);
		if (textView != null && !TextUtils.isEmpty(text)) {
			textView.setText(text);
		} else if (textView != null) {
			textView.setText("");
		}
	}

	/**
	 * 设置为普通标题栏，并显示标题
	 * @param title
	 * 要显示的标题
	 */
	public void showNormTitleBar(String title) {
		// Switches to the plain title bar before setting the text.
		showNormTitleBar();
		mTitleBar.setCenterContentText(title);
	}
	

 

}
