package com.belvaro.shipper.ui.fleet.project;

import android.view.ViewGroup;

import com.belvaro.shipper.ui.project.ProjectMainActivity;

/**
 * 车队项目管理：车队参与的在建项目列表，沿用在建项目页面
 */
public class ProjectMangerActivity extends ProjectMainActivity {

	@Override
	public void onCreateContentTitle(ViewGroup parent) {
		searchTitleBarManager.applyStyleBackAndSearchImg(context, parent, "项目管理");
	}
}
