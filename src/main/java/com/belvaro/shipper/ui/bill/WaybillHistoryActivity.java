/*
 * Lists finished bills in a screen built from the section template: a project switcher header, a
 * toolbar with cancel and search, and a BillUnitHistoryFragment body. The fragment is configured
 * once in onCreateContentBody with the finished-bills filter, the history flag and the current
 * project line. When the project switcher handles an activity result, the fragment takes the new
 * project line, clears its conditions and reloads from the first page.
 */
package com.belvaro.shipper.ui.bill;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.ui.template.RegularSectionActivity;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.common.widget.ProjectSwitcher;
import com.belvaro.shipper.R;

public class WaybillHistoryActivity extends RegularSectionActivity {

    public BillUnitHistoryFragment billHistoryFragment;
    public ProjectSwitcher projectSwitcher;
    public ToolBar toolBar;

    /**
     * Static route to onBackEvent, used by the toolbar's cancel button.
     */
    public static void goBack(WaybillHistoryActivity activity) {
        activity.onBackEvent();
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // Order matters: the new project line is set before the conditions are cleared and the
        // first page requested, so the reload queries the newly chosen project.
        if (projectSwitcher.handleActivityResult(reqCode, resCode, data)) {
            billHistoryFragment.setProjectline(ProjectStore.getProjectline(this));
            billHistoryFragment.resetCondition();
            billHistoryFragment.requestFirstPagePageData();
        }
    }

    @Override
    public void onCreateContentBody(ViewGroup parentView) {
        View.inflate(context, R.layout.activity_waybill_history, parentView);
        billHistoryFragment = (BillUnitHistoryFragment) findFragmentById(R.id.fragment_bill_history);
        billHistoryFragment.setBillTypeSender(BillUnitFragment.BillType.BILL_FINISHED);
        billHistoryFragment.setIsHistoryWayBill(true);
        billHistoryFragment.setProjectline(ProjectStore.getProjectline(this));
        billHistoryFragment.refreshDataDelayed();
        billHistoryFragment.setBillPage(2);
        // toolBar is only assigned in onCreateContentTitle, so the fragment gets null here if the
        // body is built before the title.
        billHistoryFragment.setToolBar(toolBar);
        billHistoryFragment.addSearchConditionToView(fl_container);
    }

    @Override
    public void onCreateContentHeader(ViewGroup parentView) {
        projectSwitcher = new ProjectSwitcher(context);
        parentView.addView(projectSwitcher);
        projectSwitcher.setActivity(this);
    }

    @Override
    public void onCreateContentTitle(ViewGroup parentView) {
        super.onCreateContentTitle(parentView);
        toolBar = new ToolBar(this);
        parentView.addView(toolBar);
        toolBar.setLeftText("取消").setTitle("历史单据").setRightImageRes(R.drawable.title_search).setToolBarMode(0, 1, 1)
                .setLeftFunClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goBack(WaybillHistoryActivity.this);
                    }
                })
                .setRightFunClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        billHistoryFragment.switchSearchVisibility(toolBar);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume to the switcher on every return to the foreground.
        projectSwitcher.onResume();
    }


}
