/*
 * Fragment counterpart of BaseDropdownTitleActivity: the same title bar, collapsible search panel,
 * header slot and content slot. getView(layoutResID) builds the frame, fires the header and body
 * hooks, then inflates the given layout into the content slot and returns the root. showSearchView
 * or showCustomerSearchView wires the title button and overlay to toggle the panel. Those calls
 * also forward the search bar's left button to onLeftSearchBtnClick. The view fields stay null
 * until getView runs, so every other method needs it first.
 */
package com.belvaro.common.ui.title;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belvaro.common.R;
import com.belvaro.common.ui.CommonAbstractBaseFragment;
import com.belvaro.common.views.searchview.DropdownSearchView;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.common.views.viewentity.SearchViewBean;

/**
 * 带有下拉search,以及title 的fragment
 *
 */
public class BaseDropdownTitleFragment extends CommonAbstractBaseFragment {

	/**
	 * Set by createRootView on each getView call.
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
			// 显示搜索框
			searchViewLin.setVisibility(View.VISIBLE);
			// 将标题按钮切换为关闭按钮
			setTitleRightBtnImg(R.drawable.cha_image);
		} else {
			// 将标题按钮切换为搜索按钮
			setTitleRightBtnImg(R.drawable.title_search);
		}
	}
	
	private void initListeners() {
		setEmptyViewListener();
		setRightButtonListener();
		// The search bar's left button is routed to the onLeftSearchBtnClick hook, which does
		// nothing unless overridden.
		searchView.setLeftBtnClicklistener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLeftSearchBtnClick();
			}
		});
	}


	/**
	 * 设置标题栏右侧按钮的监听
	 */
	private void setRightButtonListener() {
		mTitleBar.setRightBtnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Toggles on the panel's current visibility, so hideSearchView and overlay taps
				// stay in step with this button.
				if (searchViewLin.getVisibility() == View.VISIBLE) {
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
	
	/**
	 * 设置空布局监听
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
	 * 初始化主布局，并创建标题栏、搜索栏和内容view
	 * @return
	 */
	private View createRootView() {
		// 创建主布局
		View rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.base_dropdown_search_view, null);
		// 实例化标题栏
		mTitleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
		//实例化搜索布局
		searchView = (DropdownSearchView) rootView.findViewById(R.id.searchView);
		//实例化内容view
		mainContentView = (FrameLayout) rootView
				.findViewById(R.id.mainContent);
		// These lookups by id come from the same layout the activity uses, so both bases share one
		// frame structure.
		searchViewLin = rootView.findViewById(R.id.searchViewLin);
		emptyView = rootView.findViewById(R.id.emptyView);
		searchViewParent = (LinearLayout)rootView.findViewById(R.id.searchViewParentLin);
		headerContainer=(FrameLayout) rootView.findViewById(R.id.fl_container_header);
		return rootView;
	}
	
	/**
	 * 隐藏搜索框,并改变搜索按钮
	 */
	public void hideSearchView() {
		searchViewLin.setVisibility(View.GONE);
		setTitleRightBtnImg(R.drawable.title_search);
	}

	/**
	 * 初始化标题并设置显示文本
	 * 
	 * @param title
	 * 标题文本
	 */
	public void initTitle(String title) {
		mTitleBar.setCenterContentText(title);
	}

	/**
	 * 将子布局的视图添加到主布局中
	 * 
	 * @param layoutResID
	 * 要添加到主布局的子布局id
	 */
	public View getView(int layoutResID) {
		//创建主布局
		View rootView = createRootView();
        // The hooks run before the layout below is inflated, so onCreateContentBody sees an empty
        // mainContentView. Anything it adds comes before the layout's views.
        onCreateContentHeader( headerContainer);
        onCreateContentBody(mainContentView);

		//将子布局加入到主布局中
		LayoutInflater.from(getActivity()).inflate(layoutResID, mainContentView);
		
		// The caller gets the whole frame, not the inflated child. Each call builds a new frame
		// and rebinds every field.
		return rootView;
	}

	/**
	 * 设置下拉item的点击监听事件
	 *
	 */
	public void setChosenButton1ClickListener(View.OnClickListener listener){
		// chosenButton fields belong to DropdownSearchView and are reachable only after getView.
		searchView.chosenButton.setOnClickListener(listener);
	}	
	
	public void setChosenButton2ClickListener(View.OnClickListener listener){
		searchView.chosenButton2.setOnClickListener(listener);
	}
	
	public void setChosenButton3ClickListener(View.OnClickListener listener){
		searchView.chosenButton3.setOnClickListener(listener);
	}
	
	public void onCreateContentBody(ViewGroup container) {

	}
	
	public void onCreateContentHeader(ViewGroup container) {

	}

	public void onSearchBtnClick(String text) {

	}

	public void onSearchItem1Click() {

	}

	/**
	 * 设置搜索的监听事件
	 * 

	 */
	public void setOnSearchBtnClickListener(DropdownSearchView.OnSearchClickListener searchClickListener) {
		searchView.setOnSearchListener(searchClickListener);
	}

	/**
	 * 设置标题栏右侧按钮的图片
	 */
	public void setTitleRightBtnImg(int drawableResId) {
		mTitleBar.setRightImg(drawableResId);
	}
	
	/**
	 * Empty hook for the search bar's left button, wired in initListeners.
	 */
	public void onLeftSearchBtnClick(){}

	/**
	 * 显示搜索view
	 * @param view
	 * @param showRightBtn
	 */
	public void showCustomerSearchView(View view, boolean showRightBtn ) {
		setSearchVisible(showRightBtn);
		initListeners();
		// All children of searchViewParent are removed first, so only the given view remains.
		searchViewParent.removeAllViews();
		searchViewParent.addView(view );
	}
	
	/**
	 * 显示普通的标题栏
	 */
	public void showNormTitleBar() {
		mTitleBar.showNormTitleBar();
	}
	
	/**
	 * 显示搜索布局
	 * 
	 * @param bean
	 * @param showRightBtn
	 */
	public void showSearchView(SearchViewBean bean, boolean showRightBtn) {
		setSearchVisible(showRightBtn);
		initListeners();
		// Fills the built-in DropdownSearchView from the bean rather than a custom view.
		searchView.showSearchView(bean);
	}

	/**
	 * 显示普通标题栏，并设置标题的显示文本
	 * 
	 * @param title
	 * 标题文本
	 */
	public void showNormTitleBar(String title) {
		// Switches to the plain title bar before setting the text.
		showNormTitleBar();
		mTitleBar.setCenterContentText(title);
	}
}
