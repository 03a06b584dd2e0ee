/*
 * Lets the user browse past waybills for one project, filtered by plan, time and keyword. onCreate
 * builds a JobTransportSearchView and connects its plan picker to PlanSelectActivity, its project
 * picker to ProjectManageActivity, and its search button to the HistoryWaybillFragment that
 * onCreateContentBody inflates. Picker results come back through onActivityResult. A chosen
 * project is written to ProjectStore and pushed to both the fragment and the search view. The
 * activity is also the fragment's RefreshController, so the list only loads once a project is
 * stored. selectedProject and selectedPlan carry the user's choices between these callbacks.
 */
package com.belvaro.shipper.ui.fleet.job;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.interfaces.ICaller;
import com.belvaro.common.ui.title.BaseDropdownTitleActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.IntentUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.ui.job.JobTransportSearchView;
import com.belvaro.shipper.ui.job.RefreshController;
import com.belvaro.shipper.ui.project.ProjectManageActivity;
import com.belvaro.shipper.ui.project.plan.PlanSelectActivity;

public class FleetBillHistoryActivity extends BaseDropdownTitleActivity implements RefreshController {
    /**
     * Request codes for the plan and project pickers, matched again in onActivityResult.
     */
    public static final int        CHOICE_PLAN      = 200;
    public static final int        CHOICE_PROJECT   = 201;
    /**
     * Bound in onCreateContentBody from the layout's fragment tag.
     */
    public HistoryWaybillFragment  waybillFragment;
    public ProgramListBean selectedPlan;
    public                 Projectline selectedProject;

    public JobTransportSearchView searchView;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves the current project and plan
        // untouched.
        if (requestCode == CHOICE_PROJECT && resultCode == Activity.RESULT_OK) {
            // A missing extra still overwrites selectedProject with null, but then none of the
            // stores or views below are updated.
            selectedProject = (Projectline) IntentUtil.getSerializable(data, "project");
            if (selectedProject != null) {
                // Persisting matters because shouldRefresh and the fragment's request read the
                // project from ProjectStore, not from this field.
                ProjectStore.saveProjectline(this, selectedProject);
                waybillFragment.setProjectline(selectedProject);
                // A plan belongs to one project, so the earlier plan choice is cleared.
                selectedPlan = null;
                searchView.setPlanName("全部计划");
                // The search button copies a plan id into the search data only when selectedPlan
                // is non-null. Without this reset, the old project's plan id would stay in the
                // search data and filter the next search.
                searchView.searchData.setPlanId(null);
                searchView.setProjectName(selectedProject);
            }
        }
        else if (requestCode == CHOICE_PLAN && resultCode == Activity.RESULT_OK) {
            // The plan is only kept here. Its id reaches the query when the user next presses
            // search.
            selectedPlan = (ProgramListBean) data.getSerializableExtra("Projectline");
            searchView.setPlanName(selectedPlan.getProgramName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        String title = "历史运单";
        showNormTitleBar(title);

        searchView = new JobTransportSearchView(this);
        // The history screen drops the waybill-state filter that the running screen keeps.
        searchView.hideWaybillStateView();
        searchView.showSelectProjectView();
        searchView.setDefaultPlanHint("全部计划");
        searchView.init(new JobTransportSearchView.OnSearchBtnClickListener() {
            @Override
            public void choicePlan() {
                // The plan picker is scoped by the stored project id, so choosing a plan requires
                // a project first.
                if (selectedProject == null) {
                    ToastUtil.showMessage("请先选择项目");
                    return;
                }
                else {
                    startChoicePlanActivity();
                }
            }

            @Override
            public void onSearchBtnClickListener(JobTransportSearchView.SearchData searchData) {
                if (selectedProject == null) {
                    ToastUtil.showMessage("请先选择项目");
                    return;
                }
                // The panel closes before the search runs. An explicit plan choice then overrides
                // whatever plan id the search data holds.
                hideSearchView();
                if (selectedPlan != null)
                    searchData.setPlanId(selectedPlan.getId());
                waybillFragment.search(searchData);
            }
        });

        searchView.setCallSelectProject(new ICaller() {
            @Override
            public Object call(Object... params) {
                // Opens the project picker under CHOICE_PROJECT, so the result arrives in
                // onActivityResult.
                ProjectManageActivity.start(mThisActivity, CHOICE_PROJECT, false, true, false, null, 2, false, 0);
                return null;
            }
        });
        // Shows whatever selectedProject holds at this point, which is null if no project has been
        // stored.
        searchView.setProjectName(selectedProject);

        // The flag passed is true exactly when no project has been stored yet.
        if (ProjectStore.isStoredProject(getActivity())) {
            showCustomerSearchView(searchView, false);
        }
        else {
            showCustomerSearchView(searchView, true);
        }

    }

    @Override
    public void onCreateContentBody(ViewGroup bodyLayout) {
        // Restores the last project chosen on any screen that writes to ProjectStore.
        if (ProjectStore.isStoredProject(getActivity())) {
            selectedProject = ProjectStore.getProjectline(this);
        }

        View.inflate(context, R.layout.activity_fleet_bill_history, bodyLayout);

        waybillFragment = (HistoryWaybillFragment) findFragmentById(R.id.waybillHistory_fragment);
        waybillFragment.setProjectline(selectedProject);
        waybillFragment.setRefreshController(this);
        // The fragment's requestPageData asks shouldRefresh first, so without a stored project
        // this delayed refresh loads nothing.
        waybillFragment.refreshDataDelayed();

        // The null check covers a call made before onCreate has built the search view.
        if (searchView != null) {
            searchView.setProjectName(selectedProject);
        }
    }

    /**
     * Clears the search view's fields. The selected project and plan fields here are not touched.
     */
    public void reset() {
        searchView.reset();
    }

    @Override
    public boolean shouldRefresh() {
        // True once a project has been saved, either earlier or through the CHOICE_PROJECT result
        // above.
        return ProjectStore.isStoredProject(this);
    }

    public void startChoicePlanActivity() {
        Intent intent = new Intent();
        intent.setClass(this, PlanSelectActivity.class);
        intent.putExtra("plan_status",3);
        intent.putExtra("add_all_plan", true);
        // parentId comes from ProjectStore, which onActivityResult keeps in step with
        // selectedProject.
        intent.putExtra("parentId", ProjectStore.getProjectId(this));
        startActivityForResult(intent, CHOICE_PLAN);
    }
}
