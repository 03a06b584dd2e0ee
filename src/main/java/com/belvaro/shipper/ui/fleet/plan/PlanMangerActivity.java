/*
 * Hosts PlanListFragment under a title bar that holds a plan-name search field. The project id
 * comes from the "id" extra and is handed to the fragment before the first page is requested. A
 * search passes the typed keyword to the fragment, which reloads from page 1. Any result returned
 * with RESULT_OK refreshes the list.
 */
package com.belvaro.shipper.ui.fleet.plan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.belvaro.common.ui.title.BaseDropdownTitleActivity;
import com.belvaro.common.views.searchview.DropdownSearchView;
import com.belvaro.common.views.viewentity.SearchViewBean;
import com.belvaro.shipper.R;

public class PlanMangerActivity extends BaseDropdownTitleActivity {

    public PlanListFragment planListFragment;
    /**
     * Despite the name, it holds the value given to the fragment as its project id.
     */
    public long planId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No request code is checked, so any screen that returns RESULT_OK triggers a refresh; the
        // null check covers a missing fragment.
        if (resultCode == Activity.RESULT_OK) {
            if (planListFragment != null) {
                planListFragment.refreshData();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fleet_plan_manger);
        planId = this.getIntent().getLongExtra("id", 0);

        // The fragment must be present in the layout; its project id is set before the first
        // request so page 1 uses it.
        planListFragment = (PlanListFragment) findFragmentById(R.id.projectList);
        planListFragment.setProjectId(planId);
        planListFragment.requestPageData(1);

        initTitle();
    }

    private void initTitle() {
        showNormTitleBar("计划管理");
        SearchViewBean bean = new SearchViewBean();
        bean.setTitle2("计划名称");
        bean.setHint2("请输入计划名称");
        this.searchView.setEditTextGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        this.searchView.hindItem1();
        showSearchView(bean, false);

        setOnSearchBtnClickListener(new DropdownSearchView.OnSearchClickListener() {

            @Override
            public void onSearchClick(String v) {
                // The keyword is read from the search view rather than from the callback argument,
                // and it is read before the view is hidden.
                String v1 = searchView.getInputKey();
                hideSearchView();
                planListFragment.setSearchPlan(v1);
            }
        });
    }
}
