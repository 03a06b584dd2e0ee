/*
 * Lets the user pick another project, load that project's cars and copy a chosen subset into the
 * project this screen was opened with. The flow runs in order: choosing a project returns through
 * onActivityResult, which calls loadProjectCars. That fills allCars and builds a fresh adapter.
 * Row clicks and select-all then edit selectedCars, which submitCars joins into a comma-separated
 * id string. The list callbacks, the click handlers and the submit request all share allCars,
 * selectedCars and adapter, and the submit button is enabled only while selectedCars is non-empty.
 */
package com.belvaro.shipper.ui.fleet.carmag;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaro.common.adapter.BaseCommAdapter;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.resp.AddFleetPayeeCarResp;
import com.belvaro.shipper.resp.FleetPayeeCar;
import com.belvaro.shipper.service.api.IcarqueueService;
import com.belvaro.shipper.ui.project.ProjectManageActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ImportOtherProjectCarsActivity extends BaseTitleActivity {

    @ViewInject(R.id.selectProject)
    public KeyValueView selectProjectView;

    @ViewInject(R.id.allSelect)
    public TextView allSelectView;

    @ViewInject(R.id.myListView)
    public ListView carListView;

    @ViewInject(R.id.noDataView)
    public View emptyView;

    @ViewInject(R.id.car_list)
    public View carListContainer;

    @ViewInject(R.id.btn_submit)
    public Button submitButton;

    /**
     * Target project read from the launching intent; the submit request uses its transport user id
     * and id. The list query sends its id, or null when the intent carried none.
     */
    public Projectline          project;
    /**
     * Source project returned by the picker; its cars are the ones listed.
     */
    public Projectline selectedProject;
    /**
     * Cars of the source project, replaced in place on every successful load; the adapter wraps
     * this same list.
     */
    public ArrayList<FleetPayeeCar> allCars      = new ArrayList<>();
    /**
     * Cars ticked for import; never contains a car whose isExisted() is true, because both
     * select-all and row clicks skip those.
     */
    public ArrayList<FleetPayeeCar> selectedCars = new ArrayList<>();
    public MyAdapter adapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK and a data intent is handled. Picking a new project
        // reloads the list, which also clears the current selection.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            selectedProject = (Projectline) data.getSerializableExtra("project");
            if (selectedProject != null) {
                loadProjectCars(selectedProject);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fleet_othercars);
        project = (Projectline) getIntent().getSerializableExtra("project");
        // The annotated view fields are filled here, after setContentView has inflated the layout
        // they are looked up in.
        FunnyView.inject(this);
        showNormTitleBar("其他项目车辆");
        ViewUtil.setTextviewLine(allSelectView);
    }


    @OnClick({R.id.btn_submit, R.id.selectProject, R.id.allSelect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectProject:
                ProjectManageActivity.start(this, false, false, 1, false);
                break;
            case R.id.btn_submit:
                // 提交
                submitCars();
                break;
            case R.id.allSelect:
                // Select-all replaces the selection rather than adding to it: with three loaded
                // cars of which one already exists, the selection becomes exactly the other two.
                selectedCars.clear();
                for (FleetPayeeCar car : allCars) {
                    if (!car.isExisted()) {
                        selectedCars.add(car);
                    }
                }
                // adapter is still null until the first load succeeds, so select-all before
                // choosing a project only updates the button state.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                submitButton.setEnabled(!selectedCars.isEmpty());
                break;
        }
    }

    private void updateView() {
        carListView.setAdapter(adapter);
    }

    private void loadProjectCars(final Projectline projectLine) {
        if (projectLine != null) {
            selectProjectView.setValue(projectLine.getProjectName());
            showLoadingDialog();
            // The request shows a loading dialog first, and onCompleted dismisses it.
            HttpClient.sendRequest(null, new HttpServicesHolder<IcarqueueService, EntityListResp<FleetPayeeCar>>() {
                                      @Override
                                      public Observable<EntityListResp<FleetPayeeCar>> getHttpObservable(IcarqueueService iService) {
                                          long projectId = projectLine.getId();
                                          // The query sends the source project's transport user id
                                          // and id, the app user id, the fixed arguments 1, 1,
                                          // null and true, and the target project's id when there
                                          // is one.
                                          return iService.listPageFleetPayeeCar(projectLine.getTransportUserId(),
                                                  projectId, app.getUserId_2(), 1, 1, null,
                                                  true,
                                                  project == null ? null : Long.valueOf(project.getId())
                                          );
                                      }
                                  }
                    ,
                    new BaseHttpObserver<EntityListResp<FleetPayeeCar>>() {

                        @Override
                        public void handleResultOkResp(EntityListResp<FleetPayeeCar> respBodyObj) {
                            allCars.clear();
                            allCars.addAll(respBodyObj.getData());
                            // A new list starts with nothing selected, so the submit button is
                            // disabled until the user ticks a row or uses select-all.
                            selectedCars.clear();
                            submitButton.setEnabled(false);
                            emptyView.setVisibility(allCars.isEmpty() ? View.VISIBLE : View.GONE);
                            // INVISIBLE rather than GONE keeps the list container's space in the
                            // layout while the empty view is shown.
                            carListContainer.setVisibility(allCars.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                            // A new adapter is built for each load and attached by updateView,
                            // rather than refreshing the old one.
                            adapter = new MyAdapter(getActivity(), allCars);
                            updateView();
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }
                    }.setAutoErrorToast(true)
            );
        }
    }

    private void submitCars() {
        // Guards the submit button path, so the request is never sent with an empty id string.
        if (selectedCars == null || selectedCars.isEmpty()) {
            ToastUtil.showMessage("请选择车辆");
            return;
        }

        HttpClient.sendRequest(this, new HttpServicesHolder<IcarqueueService, AddFleetPayeeCarResp>() {
                    @Override
                    public Observable<AddFleetPayeeCarResp> getHttpObservable(IcarqueueService iService) {
                        AddFleetCarReq req = new AddFleetCarReq();
                        // The app user id is sent as the logistic id, while the shipper user id
                        // and project id come from the target project, not the source.
                        req.setLogisticId(app.getUserId_2());
                        req.setShipperUserId(project.getTransportUserId());
                        req.setProjectId(project.getId());
                        req.setVehicleIdsStr(getVehicleIds());
                        return iService.addFleetCars(app.getUserId_2(), project.getId(), req);
                    }
                },
                new BaseHttpObserver<AddFleetPayeeCarResp>() {

                    @Override
                    public void handleResultOkResp(AddFleetPayeeCarResp respBodyObj) {
                        // When any car failed, the message reports the success and failure counts.
                        // Otherwise it shows the plain success text.
                        String text = respBodyObj.getData().getFailCount() != 0 ? "添加成功" + respBodyObj.getData().getSuccessCount() + "辆，失败" + respBodyObj.getData().getFailCount() + "辆" : "新增车辆成功";
                        DialogUtils.alertSure(ImportOtherProjectCarsActivity.this,
                                "提示", text, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The result is set and the screen closed only after the
                                        // user confirms the dialog, so the caller sees RESULT_OK
                                        // once the import has been acknowledged.
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                });
                    }
                });
    }

    /**
     * Joins the selected vehicle ids in selection order with commas and no trailing separator: ids
     * 11, 12 and 13 give "11,12,13".
     */
    private String getVehicleIds() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedCars.size(); i++) {
            sb.append(selectedCars.get(i).getVehicleId());
            if (i != selectedCars.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Renders each car row and toggles membership in the activity's selectedCars; it holds no
     * selection state of its own.
     */
    class MyAdapter extends BaseCommAdapter<FleetPayeeCar> {

        public MyAdapter(Context context, List<FleetPayeeCar> list) {
            super(context, list);
        }

        @Override
        public View getView(final FleetPayeeCar car, View convertView, int position) {
            // A new row view is inflated on every call and the passed convertView is ignored, so
            // each row's icon and click listener are always rebuilt from the current selection.
            convertView = LayoutInflater.from(ImportOtherProjectCarsActivity.this).inflate(
                    R.layout.item_carqueue_managecar, null);
            ViewHolder holder = new ViewHolder(convertView);
            holder.checkButton.setVisibility(View.VISIBLE);
            // The icon has three states. Selected cars show the ticked box, cars that already
            // exist show the grey box, and all others show the empty box.
            holder.checkButton.setImageResource(selectedCars.contains(car)
                    ? R.drawable.checkbox_select : car.isExisted() ? R.drawable.checked_huise : R.drawable.checkbox_norm);
            holder.checkButton.setEnabled(!car.isExisted());
            holder.licensePlateView.setText(car.getLicensePlateNo());
            holder.axleNumView.setText(car.getAxleNum());
            holder.carLengthView.setText(car.getCarLength());
            holder.cargoTonnageView.setText(car.getCargoTonnage());
            holder.carTypeView.setText(car.getCarType());
            holder.holderNameView.setText(car.getHolderName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cars that already exist cannot be toggled, matching the disabled check icon.
                    if (car.isExisted()) return;
                    // Toggling relies on List.contains and remove, so a car is matched through
                    // FleetPayeeCar's equals.
                    if (selectedCars.contains(car)) {
                        selectedCars.remove(car);
                    } else {
                        selectedCars.add(car);
                    }
                    // Redraws all rows so the icons match the selection, and enables submit only
                    // while something is selected.
                    adapter.notifyDataSetChanged();
                    submitButton.setEnabled(!selectedCars.isEmpty());
                }
            });
            return convertView;
        }
    }

    /**
     * Holds the row's child views looked up once per inflated row.
     */
    class ViewHolder {
        public TextView  licensePlateView;
        public TextView  holderNameView;
        public TextView  carTypeView;
        public TextView  axleNumView;
        public TextView  carLengthView;
        public TextView  cargoTonnageView;
        public ImageView checkButton;
        public View      itemView;

        public ViewHolder(View view) {
            licensePlateView = (TextView) view.findViewById(R.id.tv_licence_plate);
            // The holder's name is shown in the tv_info field of the row layout.
            holderNameView = (TextView) view.findViewById(R.id.tv_info);
            carTypeView = (TextView) view.findViewById(R.id.tv_car_type);
            axleNumView = (TextView) view.findViewById(R.id.tv_car_alex);
            carLengthView = (TextView) view.findViewById(R.id.tv_car_lenght);
            cargoTonnageView = (TextView) view.findViewById(R.id.tv_car_tonnage);
            checkButton = (ImageView) view.findViewById(R.id.checkButton);
            itemView = view.findViewById(R.id.itemView);
        }
    }

}
