/*
 * Hosts the history-waybill fragment below a project switcher, with a search panel that can filter
 * by plan. A plan chosen in PlanSelectActivity is kept in selectedProgram and only shows its name.
 * Its id is copied into the search data when the search button is pressed, and the fragment then
 * runs the search. When the project switcher handles a result, the plan filter is reset to all
 * plans and the list reloads. As the RefreshController, the activity lets the fragment refresh
 * only while a project is stored.
 */
package com.belvaro.shipper.ui.job;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.ui.title.BaseDropdownTitleActivity;
import com.belvaro.common.widget.ProjectSwitcher;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.ui.project.plan.PlanSelectActivity;

/**
 * 历史运单界面
 */
public class BillHistoryActivity extends BaseDropdownTitleActivity implements RefreshController {
	/**
	 * Request code for the plan picker, matched in onActivityResult.
	 */
	public static final int CHOICE_PLAN = 200;
	 // 本地记录的选择的计划
    public ProgramListBean selectedProgram;
	public HistoryWaybillFragment waybillFragment;

	public JobTransportSearchView searchView;

	public ProjectSwitcher projectSwitcher;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The project switcher gets the first chance at every result; a project change clears the
		// plan, its name and its id in the search data, then reloads the list.
		if (projectSwitcher.handleActivityResult(requestCode, resultCode, data)) {
			selectedProgram = null;
			searchView.setPlanName("全部计划");
			searchView.searchData.setPlanId(null);
			waybillFragment.refreshData();
		} else if(requestCode == CHOICE_PLAN && resultCode == RESULT_OK){
            // Only a RESULT_OK from the plan picker is read; the plan's id reaches searchData only
            // at the next search press.
            selectedProgram = (ProgramListBean)data.getSerializableExtra("Projectline");
            searchView.setPlanName(selectedProgram.getProgramName());
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	//设置标题
		this.showNormTitleBar("历史运单");
		//设置搜索条件
		searchView = new JobTransportSearchView(this);
		//隐藏运单状态
		searchView.hideWaybillStateView();
		//设置选择计划提示文字
		searchView.setDefaultPlanHint("全部计划");
		searchView.init(new JobTransportSearchView.OnSearchBtnClickListener() {
			
			@Override
			public void onSearchBtnClickListener(JobTransportSearchView.SearchData searchData) {
				// The panel is hidden before the fragment searches; without a chosen plan, planId
				// keeps whatever searchData already holds.
				hideSearchView();
		            if (getSelectedProgram(BillHistoryActivity.this) != null) {
		            	searchData.setPlanId(getSelectedProgram(BillHistoryActivity.this).getId());
		            }
		            waybillFragment.search(searchData);
			}
			
			@Override
			public void choicePlan() {
				startChoicePlanActivity();
			}
		});
		// 显示搜索框
		this.showCustomerSearchView(searchView, false);
    }

    public static ProgramListBean getSelectedProgram(BillHistoryActivity activity) {
        return activity.selectedProgram;
    }

    /**
     * 选择计划
     */
    public void startChoicePlanActivity() {
        Intent intent = new Intent();
        intent.setClass(this, PlanSelectActivity.class);
        // The picker is opened for the current project and asked to offer an all-plans entry.
        intent.putExtra("plan_status", 3);
        intent.putExtra("add_all_plan",true);
        intent.putExtra("parentId", ProjectStore.getProjectId(this));
        startActivityForResult(intent, CHOICE_PLAN);
    }

    @Override
    public void onCreateContentBody(ViewGroup container) {
        View.inflate(context, R.layout.activity_bill_history, container);
      //历史运单Fragment
        waybillFragment = (HistoryWaybillFragment) findFragmentById(R.id.waybillHistory_fragment);
        // The controller is set before the delayed refresh, so that refresh can consult
        // shouldRefresh.
        waybillFragment.setRefreshController(this);
        waybillFragment.refreshDataDelayed();
    }

    @Override
    public void onCreateContentHeader(ViewGroup container) {
        View contentView = View.inflate(context, R.layout.frame_unit_project_switcher, container);
        projectSwitcher = (ProjectSwitcher) contentView.findViewById(R.id.projectSwitcher);
        projectSwitcher.setActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards onResume so the switcher can update its own state.
        projectSwitcher.onResume();
    }

    @Override
    public boolean shouldRefresh() {
        // True only while a project is stored, which gates the fragment's refreshes.
        return ProjectStore.isStoredProject(this);
    }

    public void reset() {
        searchView.reset();
    }
}
