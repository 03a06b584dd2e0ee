/*
 * Hosts a project list fragment below a search title bar and links the two. Building the body
 * inflates the layout, gives the fragment the application and starts a delayed first load. It also
 * resets the bar's search data whenever the fragment refreshes. Root setup hides the search bar,
 * keeps past searches, and passes each submitted keyword to the fragment's searchProject.
 */
package com.belvaro.shipper.ui.project;

import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.interfac.IRefreshListener;
import com.belvaro.common.ui.template.RegularSectionActivity;
import com.belvaro.common.views.searchview.SearchTitleBarManager;
import com.belvaro.common.views.searchview.SearchView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.ui.project.fragment.NormalProjectFragment;

public class ProjectMainActivity extends RegularSectionActivity {
	public NormalProjectFragment projectFragment;
	public SearchTitleBarManager searchTitleBarManager=new SearchTitleBarManager();
	@Override
	public void onCreateContentBody(ViewGroup parent) {
		View.inflate(context, R.layout.activity_project_main, parent);
		projectFragment=(NormalProjectFragment)findFragmentById(R.id.fragment_project);
		projectFragment.setFkhApplication((FkhApplication)app);
		projectFragment.setIRefreshListener(new IRefreshListener() {
			@Override
			public void onRefresh() {
				searchTitleBarManager.resetSearchData();
			}
		});
		projectFragment.refreshDataDelayed();
		
	}

	@Override
	public void onCreateContentTitle(ViewGroup parent) {
		searchTitleBarManager.applyStyleBackAndSearchImg(context, parent, "在建项目");
	}
	@Override
	  public void onInitRootViewGroup(ViewGroup  rootViewGroup) {		
		// The listener reads projectFragment only when a search is submitted, not when it is
		// registered.
		searchTitleBarManager.applyStyleVisibility(context, rootViewGroup, View.GONE,"请搜索项目名称");
		searchTitleBarManager.setKeepSearchRecord(true);
		searchTitleBarManager.setOnSearchBtnListener(new SearchView.OnSearchBtnListener() {
		
		@Override
		public void getSearchData(String getSearchKey) {
			projectFragment.searchProject(getSearchKey);
		}
	   });
	}

}
