/*
 * Shows project tasks in two tabs: to-do with process status 0 and done with status 1. The to-do
 * pager reuses the taskFragment field, while the done pager gets a new instance. Tab setup hides
 * the floating view. updateUI refreshes only the to-do fragment.
 */
package com.belvaro.shipper.ui.user.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.ui.template.TwoPagerSelectFragment;
import com.belvaro.shipper.ui.task.ProjectTaskFragment;

public class BacklogMainFragment extends TwoPagerSelectFragment<ProjectTaskFragment,ProjectTaskFragment> {
    public ProjectTaskFragment taskFragment = new ProjectTaskFragment();
    @Override
    public void onTabMenuInitialization(ViewGroup tabLayout) {
        super.onTabMenuInitialization(tabLayout);
        setText(tv_left_handle, "待办");
        setText(tv_right_handle, "已办");
        mFloadView.setVisibility(View.GONE);
    }



    /**
     * Only records the index in mCurrentIndex; no pager is switched here.
     */
    public void setCurrentItem(int num){
        mCurrentIndex = num;
    }

    public void updateUI(){
        taskFragment.updateUI();
    }

    @Override
    public ProjectTaskFragment instanceLeftPagerFragment() {
        taskFragment.setProcessStatus(0);
        return taskFragment;
    }

    @Override
    public ProjectTaskFragment instanceRightPagerFragment() {
        // This local variable shadows the field, so updateUI never refreshes the done pager.
        ProjectTaskFragment taskFragment = new ProjectTaskFragment();
        taskFragment.setProcessStatus(1);
        return taskFragment;
    }


}
