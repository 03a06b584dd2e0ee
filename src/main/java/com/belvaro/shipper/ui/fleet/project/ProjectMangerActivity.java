/*
 * Fleet project hub: shows the stored project in a key/value row, lets the user pick a fleet
 * project, and opens car, driver and plan management. A picked project comes back through
 * onActivityResult, where it is saved to ProjectStore and written into the row. Plan management
 * reads the stored project id, so it stays blocked until a project has been stored.
 */
package com.belvaro.shipper.ui.fleet.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.fleet.carmag.CarMangerActivity;
import com.belvaro.shipper.ui.fleet.driver.DriverManageActivity;
import com.belvaro.shipper.ui.fleet.plan.PlanMangerActivity;
import com.belvaro.shipper.ui.project.ProjectManageActivity;

/**
 * 车队项目管理：选择车队项目，进入车辆管理、司机管理、计划管理
 */
public class ProjectMangerActivity extends BaseTitleActivity implements View.OnClickListener {

	public KeyValueView projectView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fleet_project_manger);
		showNormTitleBar("项目管理");
		projectView = (KeyValueView) findViewById(R.id.selectProject);
		projectView.setKey("选择项目");
		Projectline projectline = ProjectStore.getProjectline(this);
		// The project name is shown only when ProjectStore reports a stored project and the stored
		// line is non-null; otherwise the row shows the "please choose" prompt.
		projectView.setValue(ProjectStore.isStoredProject(this) && projectline != null ? projectline.getProjectName() : "请选择项目");
		projectView.setOnClickListener(this);
		findViewById(R.id.tv_car_mag).setOnClickListener(this);
		findViewById(R.id.tv_driver_mag).setOnClickListener(this);
		findViewById(R.id.tv_plan_mag).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.selectProject:
				// 车队项目（isMotorcadeMgmt=1），选中的项目由本页保存
				ProjectManageActivity.start(this, false, false, 1, true);
				break;
			case R.id.tv_car_mag:
				startActivity(new Intent(this, CarMangerActivity.class));
				break;
			case R.id.tv_driver_mag:
				startActivity(new Intent(this, DriverManageActivity.class));
				break;
			case R.id.tv_plan_mag:
				// Without a stored project there is no id to pass as the "id" extra, so a toast is
				// shown and the plan screen is not opened.
				if (!ProjectStore.isStoredProject(this)) {
					ToastUtil.showMessage("请先选择项目");
					return;
				}
				startActivity(new Intent(this, PlanMangerActivity.class).putExtra("id", ProjectStore.getProjectId(this)));
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 with RESULT_OK and a non-null intent is handled; a cancelled pick
		// leaves both the stored project and the row unchanged.
		if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
			Projectline projectline = (Projectline) data.getSerializableExtra(ProjectManageActivity.KEY_PROJECT);
			if (projectline != null) {
				// The project is saved before the row is updated, so later plan clicks use this
				// project's id. A missing KEY_PROJECT extra is ignored.
				ProjectStore.saveProjectline(this, projectline);
				projectView.setValue(projectline.getProjectName());
			}
		}
	}
}
