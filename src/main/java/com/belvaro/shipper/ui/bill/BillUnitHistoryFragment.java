/*
 * Adds a hidden filter panel to the bill list and copies the choices made in it into the inherited
 * query fields before it reloads the first page. addSearchConditionToView builds the panel and
 * wires its callbacks. The toolbar toggle in switchSearchVisibility shows the panel, and a tap on
 * its backdrop or its search button toggles it off again. Picking a plan opens PlanSelectActivity
 * under request code 200, and onActivityResult writes the returned plan's name into the panel. The
 * track-check row stays hidden until onProjectConfigPrepare gets a config with track evaluation
 * switched on.
 */
package com.belvaro.shipper.ui.bill;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.common.views.viewentity.CustomItemButtonBean;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.ProjectConfig;
import com.belvaro.shipper.ui.job.JobTransportSearchView;
import com.belvaro.shipper.ui.project.plan.PlanSelectActivity;
import com.belvaro.shipper.widget.itemview.ChoiceCustomItemView;

import java.util.ArrayList;
import java.util.List;

public class BillUnitHistoryFragment extends BillUnitFragment {
    public View trackTypeLayout;
    public ChoiceCustomItemView trackTypeChoice;

    /**
     * Created in addSearchConditionToView; onActivityResult and switchSearchVisibility use it, and
     * onProjectConfigPrepare uses trackTypeLayout, which is also looked up there.
     */
    public JobTransportSearchView searchView;
    /**
     * Set from the plan picker's result; only its name is pushed into the panel here.
     */
    public ProgramListBean        selectedProgram;
    @Override
    public void addSearchConditionToView(ViewGroup mainContainer) {
        searchView = new JobTransportSearchView(getActivity());
        // Starts hidden, so the panel appears only once switchSearchVisibility flips it.
        searchView.setVisibility(View.GONE);
        searchView.hideWaybillStateView();
        searchView.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidSearchView();
            }
        });
        // The label matches the value tested in the search callback, so a plan field left
        // untouched means no plan filter.
        searchView.choicePlanView.setText("全部计划");
        searchView.init(new JobTransportSearchView.OnSearchBtnClickListener() {
            @Override
            public void onSearchBtnClickListener(JobTransportSearchView.SearchData data) {
                hidSearchView();
                // Cleared first so that choosing the all-plans label removes a plan filter left
                // from an earlier search; with null data the other filters keep their old values,
                // but the plan filter is still dropped.
                mPlanName = null;
                if (data != null && !"全部计划".equals(data.getPlanName())) {
                    mPlanName = data.getPlanName();
                }
                if (data != null) {
                    mKeyWord = data.getKeyData();
                    searchTimeType = data.getWayBillTimeType();
                    startTime = data.getStartTime();
                    endTime = data.getEndTime();
                    prepayStatus = data.getPrepayStatus();
                }
                requestFirstPagePageData();
            }

            @Override
            public void choicePlan() {
                startChoicePlanActivity();
            }
        });

        trackTypeLayout = searchView.findViewById(R.id.choiceTrackTypeLay);
        trackTypeLayout.setVisibility(View.GONE);
        trackTypeChoice = searchView.findViewById(R.id.choiceTrackType);
        List<CustomItemChoosenEntity> list = new ArrayList<>();
        // The null code means no track-check filter; the other entries carry codes 0, 1 and 2
        // straight into trackEvaluateType.
        list.add(new CustomItemButtonBean(null, "全部"));
        list.add(new CustomItemButtonBean(0, "无需核验"));
        list.add(new CustomItemButtonBean(1, "系统自动核验"));
        list.add(new CustomItemButtonBean(2, "手动核验"));
        trackTypeChoice.setCustomItemList(list, false);
        trackTypeChoice.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton itemChosenButton, int index, CustomItemChoosenEntity customItemChosenButton) {
                CustomItemButtonBean bean = (CustomItemButtonBean) customItemChosenButton;
                // No request is sent from this click; in this class a reload happens only from the
                // search button.
                trackEvaluateType = bean.code;
            }
        });
        mainContainer.addView(searchView);

    }

    public void hidSearchView() {
        switchSearchVisibility(toolBar);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the plan picker's request code is handled, and a pick that returns no data leaves
        // the previous plan name in place.
        if (requestCode == 200 && data != null) {
            selectedProgram = (ProgramListBean) data.getSerializableExtra("Projectline");
            searchView.setPlanName(selectedProgram.getProgramName());
        }
    }

    @Override
    public void onProjectConfigPrepare(ProjectConfig config) {
        super.onProjectConfigPrepare(config);
        trackTypeLayout.setVisibility(config != null && config.isOpenTrackEvaluate() ? View.VISIBLE : View.GONE);
    }

    public void startChoicePlanActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PlanSelectActivity.class);
        intent.putExtra("plan_status",3);
        intent.putExtra("add_all_plan", true);
        intent.putExtra("parentId", ProjectStore.getProjectId(getActivity()));
        startActivityForResult(intent, 200);
    }

    @Override
    public void switchSearchVisibility(ToolBar toolbar) {
        // Each call flips the panel and swaps the toolbar's right icon: the search drawable while
        // the panel is closed, the other drawable while it is open.
        if (ViewUtil.isViewVisible(searchView)) {
            ViewUtil.setViewVisibility(searchView, View.GONE);
            toolbar.setRightImageRes(R.drawable.title_search);
        }else{
            ViewUtil.setViewVisibility(searchView, View.VISIBLE);
            toolbar.setRightImageRes(R.drawable.cha);
        }


    }
}
