/*
 * Adds a filter panel to a pull-to-refresh list, toggled by the title bar's right button.
 * supportFilter must be called first: it stores the title bar and the two icons, fetches the panel
 * from getFilterView, and wires the button. Showing or hiding the panel swaps the button icon and
 * flips mIsShowSearch, which decides the next toggle.
 */
package com.obnotia.support.ui.activity;

import android.view.View;

import com.belvaro.common.views.titleview.TitleBar;

public abstract class RefreshLoadListViewSupportFilterActivity<T, ViewHolder> extends
		RefreshLoadListViewActivity<T, ViewHolder> {

	public TitleBar titleBar;
	public int filterIcon;
	public int cancelFilterIcon;
	/**
	 * Tracks whether the panel is shown, so each button press does the opposite of the last one.
	 */
	public boolean mIsShowSearch = false;
	public View filterView;
	
	@Override
	public void initView() {
		super.initView();
	}
	
	/**
	 * 显示搜索view
	 */
	public void showFilterView() {
		filterView.setVisibility(View.VISIBLE);
		titleBar.setRightImg(cancelFilterIcon);
		this.mIsShowSearch = true;
	}
	
	/**
	 * 隐藏搜索view
	 */
	public void hiddenFilterView() {
		filterView.setVisibility(View.GONE);
		titleBar.setRightImg(filterIcon);
		this.mIsShowSearch = false;
	}
	
	/**
	 * Called once, from supportFilter.
	 */
	public abstract View getFilterView();
	
	/**
	 * 支持过滤
	 * @param titleBar 标题栏
	 * @param filterIcon 过滤图标
	 * @param cancelFilterIcon 取消过滤图标
	 */
	public void supportFilter(TitleBar titleBar, int filterIcon, int cancelFilterIcon){
		this.titleBar = titleBar;
		this.filterIcon = filterIcon;
		this.cancelFilterIcon = cancelFilterIcon;
		this.filterView = getFilterView();
		// Each press reads mIsShowSearch; the panel starts hidden, so the first press shows it and
		// swaps in cancelFilterIcon.
		this.titleBar.setRightBtnClickListener(v -> {
			if(mIsShowSearch){
				hiddenFilterView();
			}else{
				showFilterView();
			}
		});
		
	}

}
