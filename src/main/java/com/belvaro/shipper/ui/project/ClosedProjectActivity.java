/*
 * Closed-project screen built on RegularSectionActivity callbacks. The body inflates a layout
 * holding ProjectClosedFragment and starts its delayed load. The title bar gets back and search
 * icons, and the search bar starts hidden and passes each search key to the fragment's search.
 */
package com.belvaro.shipper.ui.project;

import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.ui.template.RegularSectionActivity;
import com.belvaro.common.views.searchview.SearchTitleBarManager;
import com.belvaro.common.views.searchview.SearchView;
import com.belvaro.shipper.R;

/**
 * 历史项目：显示ProjectClosedFragment的项目列表，可按项目名称搜索
 */
public class ClosedProjectActivity extends RegularSectionActivity {
	public ProjectClosedFragment projectFragment;
	public SearchTitleBarManager searchTitleBarManager = new SearchTitleBarManager();

	@Override
	public void onCreateContentBody(ViewGroup parent) {
		View.inflate(context, R.layout.activity_project_closed, parent);
		// projectFragment is assigned here, and the search listener below dereferences it.
		// Searches therefore depend on the body having been created first.
		projectFragment = (ProjectClosedFragment) findFragmentById(R.id.fragment_project_closed);
		projectFragment.refreshDataDelayed();
	}

	@Override
	public void onCreateContentTitle(ViewGroup parent) {
		searchTitleBarManager.applyStyleBackAndSearchImg(context, parent, "历史项目");
	}

	@Override
	public void onInitRootViewGroup(ViewGroup rootViewGroup) {
		searchTitleBarManager.applyStyleVisibility(context, rootViewGroup, View.GONE, "请搜索项目名称");
		searchTitleBarManager.setOnSearchBtnListener(new SearchView.OnSearchBtnListener() {
			@Override
			public void getSearchData(String searchKey) {
				projectFragment.search(searchKey);
			}
		});
	}
}
