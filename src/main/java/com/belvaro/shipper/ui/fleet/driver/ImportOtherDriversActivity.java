/*
 * Lets the user pick a source project, lists that project's fleet drivers, lets them tick drivers,
 * and imports the ticked ones into the project whose id came in the starting intent.
 * onActivityResult handles request code 0 and passes the returned Projectline to
 * onProjectSelected, which shows its name and calls loadDrivers. The drivers and selectedDrivers
 * lists are shared by the adapter, the click handlers and the network callbacks. Every change to
 * them is followed by notifyDataSetChanged and a reset of the submit button's enabled state.
 * submitImport sends the selected ids and, after the user confirms the success dialog, finishes
 * with RESULT_OK.
 */
package com.belvaro.shipper.ui.fleet.driver;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnotia.support.ui.adapter.BaseListAdapter;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.resp.FleetDriver;
import com.belvaro.shipper.resp.FleetDriversResp;
import com.belvaro.shipper.service.api.IcarqueueService;
import com.belvaro.shipper.ui.project.ProjectManageActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 新增司机/导入其他项目
 */
public class ImportOtherDriversActivity extends CommonAbstractBaseActivity {
    @BindView(R.id.selectProject)
    public KeyValueView selectProject;
    @BindView(R.id.allSelect)
    public TextView allSelect;
    @BindView(R.id.carList)
    public ListView carList;
    @BindView(R.id.noDataView)
    public TextView noDataView;
    @BindView(R.id.car_list)
    public LinearLayout car_list;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;

    /**
     * Set from the picker result in onActivityResult; it can become null there if the result lacks
     * the "project" extra.
     */
    public Projectline selectedProject;
    public IcarqueueService driverService = HttpClient.createService(IcarqueueService.class);
    /**
     * Passed to the adapter at creation and afterwards only cleared and refilled in place, never
     * reassigned.
     */
    public ArrayList<FleetDriver> drivers = new ArrayList<>();
    /**
     * Matched with contains and remove, so FleetDriver equality decides which rows show as ticked;
     * toggling prevents duplicate entries.
     */
    public ArrayList<FleetDriver> selectedDrivers = new ArrayList<>();

    public BaseListAdapter adapter;
    /**
     * Target project for the import, read from the "projectId" extra; it is 0 when the extra is
     * absent.
     */
    public long projectId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the current list and selection as they were.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK && data != null) {
                selectedProject = (Projectline) data.getSerializableExtra("project");
                if (selectedProject != null) {
                    onProjectSelected(selectedProject);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fleet_driver_import_other);
        ButterKnife.bind(this);
        ViewUtil.setTextviewLine(allSelect);
        projectId = getIntent().getLongExtra("projectId", 0);

        adapter = new BaseListAdapter<FleetDriver, ViewHolder>(drivers, this) {

            @Override
            public void initializeViews(final int position, final FleetDriver driver, final ViewHolder holder) {
                holder.tvName.setText(driver.getDriverName());
                holder.tvInfo.setText(driver.getMobileNo());
                // Icon priority: a ticked driver shows the selected box; otherwise a driver
                // already in the project shows the grey box, and any other driver shows the empty
                // box.
                holder.checkButton.setImageResource(selectedDrivers.contains(driver) ? R.drawable.checkbox_select : driver.isExisted() ? R.drawable.checked_huise : R.drawable.checkbox_norm);
                // Drivers already in the project cannot be ticked by tapping, and select-all skips
                // them as well.
                holder.checkButton.setEnabled(!driver.isExisted());
                // A new listener is set on every bind, so a reused row always toggles the driver
                // now shown in it.
                holder.checkButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedDrivers.contains(driver)) {
                            selectedDrivers.remove(driver);
                        } else {
                            selectedDrivers.add(driver);
                        }
                        // Redraw all rows so the icons match selectedDrivers, and allow submit
                        // only while at least one driver is ticked.
                        adapter.notifyDataSetChanged();
                        btnSubmit.setEnabled(!selectedDrivers.isEmpty());
                    }
                });
            }

            @Override
            public ViewHolder getViewHolder(View convertView) {
                return new ViewHolder(convertView);
            }

            @Override
            public int getItemLayout() {
                return R.layout.item_fleet_other_project_driver;
            }
        };
        carList.setAdapter(adapter);
    }

    @OnClick({R.id.selectProject, R.id.allSelect, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectProject:
                // Opens the project picker; the picked project comes back through
                // onActivityResult.
                ProjectManageActivity.start(this, false, false, 1, false);
                break;
            case R.id.btn_submit:
                submitImport();
                break;
            case R.id.allSelect:
                // Replaces the selection with every listed driver not already in the project. A
                // second tap gives the same set again and does not untick anything.
                selectedDrivers.clear();
                for (FleetDriver driver : drivers) {
                    if (!driver.isExisted()) {
                        selectedDrivers.add(driver);
                    }
                }
                adapter.notifyDataSetChanged();
                btnSubmit.setEnabled(!selectedDrivers.isEmpty());
                break;
        }
    }

    private void loadDrivers(Long projectLineId) {
        // Lists the drivers of the picked project line for the current user and the target
        // projectId.
        HttpClient.sendRequest(this, driverService.listPageFleetDrivers(projectLineId, Long.valueOf(app.getUserId_2()), projectId, null, null), new BaseHttpObserver<FleetDriversResp>() {
            @Override
            public void handleResultOkResp(FleetDriversResp resp) {
                super.handleResultOkResp(resp);
                // A fresh load disables submit and empties both lists, so ticks from a previously
                // picked project never carry over.
                btnSubmit.setEnabled(false);
                drivers.clear();
                selectedDrivers.clear();
                // A null driver list from the server is treated as empty.
                if (resp.getDrivers() != null) {
                    drivers.addAll(resp.getDrivers());
                }
                noDataView.setVisibility(drivers.isEmpty() ? View.VISIBLE : View.GONE);
                // With no drivers the list container becomes INVISIBLE and keeps its layout space
                // instead of collapsing.
                car_list.setVisibility(drivers.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNext(FleetDriversResp resp) {
                super.onNext(resp);
                // Sets the empty view from the response's no-data flag, separately from the
                // list-size check in handleResultOkResp.
                noDataView.setVisibility(resp.isNodataError() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }
        }.autoErrorToast(false));
    }

    private void submitImport() {
        // The body carries driverIdsArr as one comma-separated string, the target projectId and
        // the operating user id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("driverIdsArr", getSelectedDriverIds());
        map.put("projectId", projectId);
        map.put("operateUserId", app.getUserId_2());
        HttpClient.sendRequest(this, driverService.importOtherProjectDrivers(map), new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp resp) {
                super.handleResultOkResp(resp);
                // The activity finishes only after the dialog's button is pressed, so dismissing
                // the dialog in another way leaves the screen open.
                DialogUtils.alertSure(ImportOtherDriversActivity.this, "提示", "新增司机成功", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }
        });
    }

    private void onProjectSelected(Projectline selectedProject) {
        if (selectedProject != null) {
            selectProject.setValue(selectedProject.getProjectName());
            loadDrivers(selectedProject.getId());
        }
    }

    /**
     * Joins the selected drivers' user ids with commas in selection order, with no trailing comma.
     * For example, ids 12, 7 and 30 give "12,7,30"; an empty selection gives "".
     */
    private String getSelectedDriverIds() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < selectedDrivers.size(); i++) {
            FleetDriver driver = selectedDrivers.get(i);
            ids.append(driver.getUserId());
            if (i != selectedDrivers.size() - 1) {
                ids.append(",");
            }
        }
        return ids.toString();
    }

    /**
     * Holds one row's views; it binds in its constructor, and the adapter creates a holder for
     * each row view through getViewHolder.
     */
    class ViewHolder {
        @BindView(R.id.checkButton)
        public ImageView checkButton;
        @BindView(R.id.tv_Name)
        public TextView tvName;
        @BindView(R.id.tv_info)
        public TextView tvInfo;
        @BindView(R.id.itemView)
        public RelativeLayout itemView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
