/*
 * Hosts the running-waybill fragment under a project switcher, with a search panel filtered by
 * plan, a badge for failed car dispatches and a shortcut to the advance-pay bill list. The plan
 * chosen in PlanSelectActivity is kept locally, and its id is added to the search data when the
 * search button is pressed. A project change pushes the new project line to the fragment, resets
 * the plan filter and reloads the list. updateSendCarFailImageView stores the failure count, which
 * sets whether the icon and badge show. Tapping the icon shows that count in a dialog.
 */
package com.belvaro.shipper.ui.job;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.ui.title.BaseDropdownTitleActivity;
import com.belvaro.common.utils.ActivityUtils;
import com.belvaro.common.views.BadgeView;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.widget.ProjectSwitcher;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.ui.finance.advancepay.AdvancePayBillListActivity;
import com.belvaro.shipper.ui.project.plan.PlanSelectActivity;

/**
 * 跟单作业任务界面
 */
public class BillRunningActivity extends BaseDropdownTitleActivity implements RefreshController {
    /**
     * Request code for the plan picker, matched in onActivityResult.
     */
    public static final int CHOICE_PLAN = 200;
    public JobTransportFragment jobTransportFragment;

    public JobTransportSearchView searchView;
    // 本地记录的选择的计划
    public ProgramListBean selectedProgram;

    public ProjectSwitcher projectSwitcher;

    /**
     * The last count passed to updateSendCarFailImageView, reused by the dialog text.
     */
    public long sendCarFailCount;
    // 派车失败的未读条数
    public BadgeView sendCarFailBadge;
    // 派车失败的图片
    public ImageView sendCarFailImage;
    /**
     * Opens the advance-pay bill list when tapped.
     */
    public ImageView prePayImage;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A project change updates the fragment's project line before the reset, so the reload
        // uses the new project.
        if (projectSwitcher.handleActivityResult(requestCode, resultCode, data)) {
            jobTransportFragment.setProjectline(ProjectStore.getProjectline(app));
            selectedProgram = null;
            searchView.setPlanName("全部计划");
            searchView.searchData.setPlanId(null);
            jobTransportFragment.refreshData();
        } else if (requestCode == CHOICE_PLAN && resultCode == RESULT_OK) {
            // Only a RESULT_OK from the plan picker is read; the plan's id is applied to the
            // search data at the next search press.
            selectedProgram = (ProgramListBean) data.getSerializableExtra("Projectline");
            searchView.setPlanName(selectedProgram.getProgramName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置标题
        this.showNormTitleBar("跟单作业");
        // 设置搜索条件
        searchView = new JobTransportSearchView(this);
        // The badge is attached to sendCarFailImage as that field stands when onCreate reaches
        // this line.
        sendCarFailBadge = new BadgeView(this, sendCarFailImage);
        //设置选择计划提示文字
        searchView.setDefaultPlanHint("全部计划");
        searchView.init(new JobTransportSearchView.OnSearchBtnClickListener() {

            @Override
            public void onSearchBtnClickListener(JobTransportSearchView.SearchData searchData) {
                // The panel is hidden before the fragment searches; without a chosen plan, planId
                // keeps its current value in searchData.
                hideSearchView();
                if (getSelectedProgram(BillRunningActivity.this) != null) {
                	searchData.setPlanId(getSelectedProgram(BillRunningActivity.this).getId());
                }
                jobTransportFragment.search(searchData);
            }

            @Override
            public void choicePlan() {
                startChoicePlanActivity();
            }
        });
        // 显示搜索框
        this.showCustomerSearchView(searchView, false);
    }

    public static ProgramListBean getSelectedProgram(BillRunningActivity activity) {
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
        View view = View.inflate(context, R.layout.activity_bill_running, container);
        jobTransportFragment = (JobTransportFragment) findFragmentById(R.id.fragment_running_bill);
        // Controller and project line are set before the delayed refresh, so the first load sees
        // both.
        jobTransportFragment.setRefreshController(this);
        jobTransportFragment.setProjectline(ProjectStore.getProjectline(context));
        jobTransportFragment.refreshDataDelayed();

        sendCarFailImage = (ImageView) view.findViewById(R.id.sendCarFailImage);
        // Tapping the failure icon shows the stored count in a hint dialog.
        sendCarFailImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showSendCarFailCountNt();
            }
        });
        
        prePayImage = (ImageView) view.findViewById(R.id.goPrePay);
        prePayImage.setOnClickListener(v -> {
        	// Opens the advance-pay bill list from this activity.
        	Intent intent = new Intent(getActivity(), AdvancePayBillListActivity.class);
            ActivityUtils.startActivity(getActivity(), intent);	
        });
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

    /** 刷新派车失败通知 */
    public void updateSendCarFailImageView(long nts) {
        // The count is stored first so a later tap on the icon reports the same number.
        this.sendCarFailCount = nts;
        // A positive count shows the icon and badge; zero or a negative count hides both.
        if (sendCarFailCount > 0) {
            sendCarFailImage.setVisibility(View.VISIBLE);
            sendCarFailBadge.setBackgroundResource(R.drawable.unread_count_bg);
            sendCarFailBadge.setBadgePosition(2);
            sendCarFailBadge.setBadgeMargin(50, 0);
            // Counts of 99 and above show "99+", e.g. 120 shows "99+" and 5 shows "5".
            sendCarFailBadge.setText(nts >= 99 ? "99+" : nts + "");
            sendCarFailBadge.show();
        } else {
            sendCarFailImage.setVisibility(View.GONE);
            sendCarFailBadge.hide();
        }
    }

    /**
     * 显示派车失败的通知信息
     */
    public void showSendCarFailCountNt() {
        // Built from sendCarFailCount, so it reflects the last update and not a fresh query.
        String nt = "您有" + sendCarFailCount + "条派车失败记录\n请联系派车人员进入派车进度处理。";
        DialogUtils.showDefaultHintCustomDialog(getActivity(), nt);
    }
}
