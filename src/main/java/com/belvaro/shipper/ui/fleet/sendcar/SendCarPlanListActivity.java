/*
 * Reuses the project-plan car dispatch screen unchanged, except for a title bar with back and
 * search icons and its own title.
 */
package com.belvaro.shipper.ui.fleet.sendcar;

import android.view.ViewGroup;

import com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivity;

/**
 * 车队车辆召集：按项目列出计划并派车，沿用计划派车页面
 */
public class SendCarPlanListActivity extends SendCarForProjectPlanActivity {

	@Override
	public void onCreateContentTitle(ViewGroup content) {
		searchBarManager.applyStyleBackAndSearchImg(context, content, "车辆召集");
	}
}
