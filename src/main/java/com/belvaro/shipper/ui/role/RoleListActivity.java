/*
 * Hosts RoleListFragment under a search title bar, either to manage roles or, when the intent flag
 * is set, to pick one. In pick mode the fragment reports the chosen UserRole. Its id and name go
 * back to the caller as extras with RESULT_OK, and the activity finishes. Keywords from the title
 * bar go to the fragment's search, and refreshDatas reloads it.
 */
package com.belvaro.shipper.ui.role;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.ui.template.RegularSectionActivity;
import com.belvaro.common.views.searchview.SearchTitleBarManager;
import com.belvaro.common.views.searchview.SearchView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.UserRole;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

public class RoleListActivity extends RegularSectionActivity
{
	/**
	 * Intent boolean that switches the screen to pick mode; it defaults to false.
	 */
	public static final String KEY_SELECT_ROLE_FLAG = "key_select_role_flag";
	public static final String KEY_ROLE_ID          = "key_role_id";
	public static final String KEY_ROLE_NAME        = "key_role_name";

	public SearchTitleBarManager searchTitleBarManager =new SearchTitleBarManager();

	@ViewResource("title_layout")
	public View      titleLayout;

	@ViewResource("tv_title")
	public TextView titleView;

	public boolean selectFlag = false;

	@Override
	public void getIntentParamter(Intent intent) {
		selectFlag = getIntent().getBooleanExtra(KEY_SELECT_ROLE_FLAG, false);
	}

	@OnClickEvent("btn_back")
	public void onBackClicked(View v) {
		this.onBackEvent();
	}

	@Override
	public void onCreateContentBody(ViewGroup viewGroup) {
		super.onCreateContentBody(viewGroup);
		View.inflate(context, R.layout.activity_role_list, viewGroup);
		ViewInjector.inject(this);

		initViews();

		// roleListFragment is assigned only here, so the search listener and refreshDatas depend
		// on onCreateContentBody having run first.
		roleListFragment = (RoleListFragment) findFragmentById(R.id.role_list_fragment);
		roleListFragment.setSelectFlag(selectFlag, new IResultListener<UserRole>() {
			@Override
			public void onResult(UserRole userRole) {
				Intent intent = new Intent();
				intent.putExtra(KEY_ROLE_ID, userRole.getId());
				intent.putExtra(KEY_ROLE_NAME, userRole.getRoleName());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		roleListFragment.refreshData();
	}

	@Override
	public void onCreateContentTitle(ViewGroup viewGroup) {
		// Pick mode and manage mode differ only in the title text here.
		if (selectFlag) {
			searchTitleBarManager.applyStyleBackAndSearchImg(context, viewGroup, "角色选择");
		} else {
			searchTitleBarManager.applyStyleBackAndSearchImg(context, viewGroup, "角色管理");
		}
	}

	@Override
	public void onInitRootViewGroup(ViewGroup viewGroup) {
		// The search view starts hidden, with a hint asking for a role name.
		searchTitleBarManager.applyStyleVisibility(context, viewGroup, View.GONE, "请搜索角色名称");
		searchTitleBarManager.setOnSearchBtnListener(new SearchView.OnSearchBtnListener() {
			@Override
			public void getSearchData(String keyword) {
				roleListFragment.search(keyword);
			}
		});
	}

	public void refreshDatas()
	{
		roleListFragment.refreshData();
	}

	public RoleListFragment roleListFragment;
}
