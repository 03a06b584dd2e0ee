/*
 * Opens one of two plan selection screens for the current project and expects a result back.
 */
package com.belvaro.shipper.utils;

import android.app.Activity;
import android.content.Intent;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.shipper.bangfang.activity.BFBoundBillUploadPlanSelectActivity;
import com.belvaro.shipper.ui.project.plan.PlanSelectActivity;

public class PlanUtils
{
    
    public static void selectPlan(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, PlanSelectActivity.class);
        // Both methods pass the same extras: plan status 3, the add-all flag set to true and the
        // current project id as parentId.
        intent.putExtra("plan_status", 3);
        intent.putExtra("add_all_plan", true);
        intent.putExtra("parentId", ProjectStore.getProjectId(activity));
        // Both methods share request code 200, so onActivityResult cannot tell the two screens
        // apart by request code alone.
        activity.startActivityForResult(intent, 200);
    }
    
    
    public static void boundBillUploadselectPlan(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, BFBoundBillUploadPlanSelectActivity.class);
        intent.putExtra("plan_status", 3);
        intent.putExtra("add_all_plan", true);
        intent.putExtra("parentId", ProjectStore.getProjectId(activity));
        activity.startActivityForResult(intent, 200);
    }
}
