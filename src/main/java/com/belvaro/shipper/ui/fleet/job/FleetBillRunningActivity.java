/*
 * Lets the user follow running waybills for one project, using the same search-and-pick flow as
 * the history screen. It drives a FleetJobTransportFragment instead of the history fragment, and
 * it keeps the waybill-state filter visible. onActivityResult saves a picked project to
 * ProjectStore and resets the plan. Search presses pass the search data, with any chosen plan id,
 * to the fragment. As the fragment's RefreshController, the activity allows loading only once a
 * project is stored.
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

public class FleetBillRunningActivity extends BaseDropdownTitleActivity implements RefreshController {
    public static final     int     CHOICE_PLAN      = 200;
    public static final     int     CHOICE_PROJECT   = 201;
    public                  FleetJobTransportFragment transportFragment;
    public ProgramListBean selectedPlan;
    /**
     * Holds the latest count passed to updateSendCarFailImageView.
     */
    public long                   sendCarFailId;
    public                  Projectline selectedProject;

    public JobTransportSearchView searchView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing. A null project extra only clears selectedProject.
        if (requestCode == CHOICE_PROJECT && resultCode == Activity.RESULT_OK) {
            selectedProject = (Projectline) IntentUtil.getSerializable(data, "project");
            if (selectedProject != null) {
                // Saved first because shouldRefresh and the plan picker's parentId both read
                // ProjectStore.
                ProjectStore.saveProjectline(this, selectedProject);
                selectedPlan = null;
                searchView.setPlanName("全部计划");
                // Drops the previous project's plan id. The search button only overwrites it when
                // a new plan has been picked.
                searchView.searchData.setPlanId(null);
                transportFragment.setProjectline(selectedProject);
                searchView.setProjectName(selectedProject);
            }
        }
        else if (requestCode == CHOICE_PLAN && resultCode == Activity.RESULT_OK) {
            // The chosen plan waits here until the next search copies its id into the search data.
            selectedPlan = (ProgramListBean) data.getSerializableExtra("Projectline");
            searchView.setPlanName(selectedPlan.getProgramName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        String title = "跟单作业";
        showNormTitleBar(title);

        searchView = new JobTransportSearchView(this);
        // Unlike the history screen, the waybill-state filter is left visible.
        searchView.showSelectProjectView();
        searchView.setDefaultPlanHint("全部计划");
        searchView.init(new JobTransportSearchView.OnSearchBtnClickListener() {
            @Override
            public void choicePlan() {
                // Plans are listed per stored project id, so a project must be chosen first.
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
                // An explicitly picked plan overrides the plan id in the search data before the
                // fragment queries.
                hideSearchView();
                if (selectedPlan != null)
                    searchData.setPlanId(selectedPlan.getId());
                transportFragment.search(searchData);
            }
        });

        searchView.setCallSelectProject(new ICaller() {
            @Override
            public Object call(Object... params) {
                // The result comes back to onActivityResult under CHOICE_PROJECT.
                ProjectManageActivity.start(mThisActivity, CHOICE_PROJECT, false, true, false, null, 2, false, 0);
                return null;
            }
        });
        // Shows null until a project has been restored or picked.
        searchView.setProjectName(selectedProject);

        // The flag is true exactly when no project is stored yet.
        if (ProjectStore.isStoredProject(getActivity())) {
            showCustomerSearchView(searchView, false);
        }
        else {
            showCustomerSearchView(searchView, true);
        }

    }

    @Override
    public void onCreateContentBody(ViewGroup bodyLayout) {
        // Restores the project last saved to ProjectStore, if any.
        if (ProjectStore.isStoredProject(getActivity())) {
            selectedProject = ProjectStore.getProjectline(this);
        }

        View.inflate(context, R.layout.activity_fleet_bill_running, bodyLayout);

        transportFragment = (FleetJobTransportFragment) findFragmentById(R.id.fragment_running_bill);
        transportFragment.setRefreshController(this);
        transportFragment.setProjectline(selectedProject);
        // Loading still depends on shouldRefresh, so nothing is fetched without a stored project.
        transportFragment.refreshDataDelayed();
    }

    public void reset() {
        searchView.reset();
    }

    @Override
    public boolean shouldRefresh() {
        // Becomes true once any project has been saved to ProjectStore.
        return ProjectStore.isStoredProject(this);
    }

    public void startChoicePlanActivity() {
        Intent intent = new Intent();
        intent.setClass(this, PlanSelectActivity.class);
        intent.putExtra("plan_status",3);
        intent.putExtra("add_all_plan", true);
        // The plan list is scoped to the stored project id, matching selectedProject after
        // onActivityResult.
        intent.putExtra("parentId", ProjectStore.getProjectId(this));
        startActivityForResult(intent, CHOICE_PLAN);
    }

    public void updateSendCarFailImageView(long count) {
        sendCarFailId = count;
    }
}
