/*
 * Plan dispatching screen: a project switcher in the header, a search title bar and a
 * PlanListFragment in the body. The body step creates the fragment and shows it, and both search
 * and project switching reload its first page. After a project switch, a user who is not acting as
 * transporter is sent back with RESULT_OK.
 */
package com.belvaro.shipper.ui.project.plan;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.ui.template.RegularSectionActivity;
import com.belvaro.common.views.searchview.SearchTitleBarManager;
import com.belvaro.common.views.searchview.SearchView;
import com.belvaro.common.widget.ProjectSwitcher;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.car.SendCarProgressActivity;

public class SendCarForProjectPlanActivity extends RegularSectionActivity   {

	/**
	 * Created in onCreateContentBody; the search listener and onActivityResult both use it
	 * afterwards.
	 */
	public PlanListFragment planListFragment;

	/**
	 * Assigned in onCreateContentHeader, so it stays null until the header has been built.
	 */
	public ProjectSwitcher projectSwitcher;

	public SearchTitleBarManager searchBarManager = new SearchTitleBarManager();

	public void getPlanListFragment() {
		this.planListFragment = new PlanListFragment();
	}

	public void handleDispatchingProgress(View containerView) {

		View dispatchingProgress = containerView.findViewById(R.id.dispatchingProgress);
		dispatchingProgress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), SendCarProgressActivity.class);
				startActivity(intent);
			}
		});
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results that the switcher handles lead to the transporter check; any other result
		// is left to the super call.
		if(projectSwitcher.handleActivityResult(requestCode,resultCode,data)){
			// A user who is not acting as transporter leaves this screen with RESULT_OK; otherwise
			// the plan list reloads from page 1 for the new project.
			if (!ProjectStore.asMeTransporter(app)) {
				setResult(RESULT_OK);
				finish();
			}
			else {
				planListFragment.requestPageData(1L);
			}
		}
	}

	@Override
	public void onCreateContentBody(ViewGroup inflater) {
		View containerView = View.inflate(context, R.layout.activity_send_car_for_project_plan, inflater);

		this.getPlanListFragment();
		this.handleDispatchingProgress(containerView);
		this.showPlanListFragment(planListFragment);
	}

	@Override
	public void onCreateContentHeader(ViewGroup header) {
		View view = View.inflate(context, R.layout.frame_unit_project_switcher, header);
		projectSwitcher = (ProjectSwitcher) view.findViewById(R.id.projectSwitcher);
		projectSwitcher.setActivity(this);
	}

	@Override
	public void onCreateContentTitle(ViewGroup content) {
		searchBarManager.applyStyleBackAndSearchImg(context, content, "计划派车");
	}

	@Override
	public void onInitRootViewGroup(ViewGroup rootViewGroup) {
		searchBarManager.applyStyleVisibility(context, rootViewGroup, View.GONE, "请搜索计划名称");
		searchBarManager.setOnSearchBtnListener(new SearchView.OnSearchBtnListener() {
			@Override
			public void getSearchData(String data) {
				// The search key is set before the reload so that the page-1 request uses it.
				planListFragment.setSearchKey(data);
				planListFragment.requestPageData(1L);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Guarded because projectSwitcher is only set once the header has been inflated.
		if (null != projectSwitcher) {
			this.projectSwitcher.onResume();
		}
	}

	private void showPlanListFragment(PlanListFragment planListFragment) {
		this.planListFragment = planListFragment;
		// The refresh is requested before the fragment is attached, so the fragment loads its data
		// after it appears.
		planListFragment.refreshDataDelayed();
		FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.fragment_plan_send_car, planListFragment);
		// Committed with state loss allowed, so the replace still goes through if it runs after
		// the activity state has been saved.
		fragmentTransaction.commitAllowingStateLoss();
	}
}
