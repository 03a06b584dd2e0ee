/*
 * Lets the user pick another project, lists that project's cars for the carrier id passed in as
 * "logisticId", and submits the chosen cars to the current car-queue project. Tapping the project
 * row opens OtherProjectActivity for a result. onActivityResult hands the returned
 * FleetPayeeProject to loadCarsByProject, which refills cars in place and clears selectedCars. The
 * adapter, the select-all click and the submit click all share cars and selectedCars, and each of
 * them enables the submit button only while selectedCars is non-empty. After a successful submit,
 * the activity returns RESULT_OK and closes once the user confirms the summary dialog.
 */
package com.belvaro.shipper.ui.car.carqueque.carmanage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obnotia.support.ui.adapter.BaseListAdapter;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.request.AddFleetPayeeCarReq;
import com.belvaro.shipper.resp.AddFleetPayeeCarResp;
import com.belvaro.shipper.resp.FleetPayeeCar;
import com.belvaro.shipper.resp.FleetPayeeProject;
import com.belvaro.shipper.service.api.IcarqueueService;
import com.belvaro.shipper.ui.car.carqueque.CarqueueUtils;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * 引入其他项目的车
 */
public class ImportOtherProjectCarsActivity extends BaseTitleActivity {

    @ViewInject(R.id.selectProject)
    public KeyValueView projectView;//当前选择的项目名称
    @ViewInject(R.id.allSelect)
    public TextView allSelectView;//全选
    @ViewInject(R.id.carList)
    public ListView carListView;
    @ViewInject(R.id.car_list)
    public View carListContainer;
    @ViewInject(R.id.noDataView)
    public View noDataView;
    @ViewInject(R.id.btn_submit)
    public Button submitButton;

    /**
     * Read from the "logisticId" intent extra, or 0 if the extra is absent. It is forwarded to the
     * project picker and used in both requests.
     */
    public long logisticId;//承运商id
    /**
     * Backing list of the adapter, which receives this same instance at field initialisation. It
     * is declared above the adapter so it is already non-null then, and it must be refilled in
     * place rather than reassigned.
     */
    public ArrayList<FleetPayeeCar> cars = new ArrayList<>();
    /**
     * Holds references taken from cars, so contains and remove depend on FleetPayeeCar equality.
     * It is cleared whenever a new project's cars are loaded.
     */
    public ArrayList<FleetPayeeCar> selectedCars = new ArrayList<>();
    public static final int REQUEST_CODE_ADD = 100;

    /**
     * Each row shows one car. Its check icon toggles the car's membership in selectedCars, unless
     * the car already exists in the target project.
     */
    public BaseListAdapter adapter = new BaseListAdapter<FleetPayeeCar, ViewHolder>(cars, this) {

        @Override
        public void initializeViews(final int position, final FleetPayeeCar car, final ViewHolder holder) {
            holder.checkView.setVisibility(View.VISIBLE);
            // Picks the icon in order: selected gives checkbox_select; otherwise an existing car
            // gives the grey checked icon; otherwise checkbox_norm.
            holder.checkView.setImageResource(selectedCars.contains(car)?R.drawable.checkbox_select:car.isExisted()?R.drawable.checked_huise:R.drawable.checkbox_norm);
            // Disabling the icon keeps existing cars from being tapped into selectedCars.
            // Select-all skips them too.
            holder.checkView.setEnabled(!car.isExisted());//已存在的车辆不可以再选择
            holder.licencePlateView.setText(car.getLicensePlateNo());//车牌号
            holder.axleNumView.setText(car.getAxleNum());//车轴数
            holder.carLengthView.setText(car.getCarLength());//车长
            holder.tonnageView.setText(car.getCargoTonnage());//载重吨
            holder.carTypeView.setText(car.getCarType());//车类型
            holder.infoView.setText(car.getHolderName());//持有人信息
            holder.checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedCars.contains(car)) {
                        selectedCars.remove(car);
                    } else {
                        selectedCars.add(car);
                    }
                    // Rebinds every row so all icons match selectedCars, then enables submit only
                    // if something is still selected.
                    adapter.notifyDataSetChanged();
                    submitButton.setEnabled(!selectedCars.isEmpty());
                }
            });
        }

        @Override
        public ViewHolder getViewHolder(View convertView) {
            return new ViewHolder(convertView);
        }

        @Override
        public int getItemLayout() {
            return R.layout.item_carqueue_managecar;
        }
    };

    /**
     * Caches the row views of item_carqueue_managecar. It is built by getViewHolder for each
     * inflated row.
     */
    class ViewHolder {

        public TextView licencePlateView;
        public TextView infoView;
        public TextView carTypeView;
        public TextView axleNumView;
        public TextView carLengthView;
        public TextView tonnageView;
        public ImageView checkView;

        public ViewHolder(View view) {
            licencePlateView = (TextView) view.findViewById(R.id.tv_licence_plate);
            infoView = (TextView) view.findViewById(R.id.tv_info);
            carTypeView = (TextView) view.findViewById(R.id.tv_car_type);
            axleNumView = (TextView) view.findViewById(R.id.tv_car_alex);
            carLengthView = (TextView) view.findViewById(R.id.tv_car_lenght);
            tonnageView = (TextView) view.findViewById(R.id.tv_car_tonnage);
            checkView = (ImageView) view.findViewById(R.id.checkButton);
        }
    }

    @OnClick({R.id.selectProject, R.id.allSelect, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectProject:
                //跳转其他项目
                Intent intent = new Intent(this, OtherProjectActivity.class);
                intent.putExtra("logisticId", logisticId);
                startActivityForResult(intent, REQUEST_CODE_ADD);
                break;
            case R.id.allSelect:
                //全选
                selectedCars.clear();
                for (FleetPayeeCar car : cars) {
                    if (!car.isExisted()) {
                        selectedCars.add(car);
                    }
                }
                adapter.notifyDataSetChanged();
                submitButton.setEnabled(!selectedCars.isEmpty());
                break;
            case R.id.btn_submit:
                //提交
                submitSelectedCars();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. The picker sets it only when a project row is tapped and
        // always attaches the "fleetPayeeProject" extra.
        if (resultCode == RESULT_OK) {
            //选择项目后，根据项目，加载相应列表数据
            switch (requestCode) {
                case REQUEST_CODE_ADD:
                    FleetPayeeProject fleetPayeeProject = (FleetPayeeProject) data.getExtras().getSerializable("fleetPayeeProject");
                    loadCarsByProject(fleetPayeeProject);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logisticId = getIntent().getLongExtra("logisticId", 0);
        setContentView(R.layout.activity_carqueue_othercars);
        // Injection runs after setContentView so the annotated views can be found. The views are
        // used right after it.
        FunnyView.inject(this);
        showNormTitleBar("其他项目车辆");
        ViewUtil.setTextviewLine(allSelectView);
        carListView.setAdapter(adapter);
    }

    /**
     * 根据所选择的项目，加载其下的车辆
     */
    private void loadCarsByProject(final FleetPayeeProject project) {
        // A null project leaves the current list and selection unchanged.
        if (project != null) {
            projectView.setValue(project.getProjectName());
            HttpClient.sendRequest(this, new HttpServicesHolder<IcarqueueService, EntityListResp<FleetPayeeCar>>() {

                @Override
                public Observable<EntityListResp<FleetPayeeCar>> getHttpObservable(IcarqueueService iservice) {
                    return iservice.listPageFleetPayeeCar(
                            app.getMainAccountId(), project.getId(),
                            logisticId, 1, 1, null, true, CarqueueUtils.getCarqueueProjectId());
                }
            }, new BaseHttpObserver<EntityListResp<FleetPayeeCar>>() {

                @Override
                public void handleResultOkResp(EntityListResp<FleetPayeeCar> entityListResp) {
                    // Refilled in place because the adapter holds this list instance.
                    cars.clear();
                    cars.addAll(entityListResp.getData());
                    // Selections from the previous project are dropped, and submit is disabled
                    // until the user picks again.
                    selectedCars.clear();
                    submitButton.setEnabled(false);
                    noDataView.setVisibility(cars.isEmpty() ? View.VISIBLE : View.GONE);
                    // An empty result shows noDataView and makes the list INVISIBLE rather than
                    // GONE.
                    carListContainer.setVisibility(cars.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onNext(EntityListResp<FleetPayeeCar> entityListResp) {
                    super.onNext(entityListResp);
                    // This runs after the base onNext, so the final visibility of noDataView
                    // follows the response's isNodataError flag.
                    noDataView.setVisibility(entityListResp.isNodataError() ? View.VISIBLE : View.GONE);
                }
            }.setAutoErrorToast(false));
        }
    }

    /**
     * Joins the vehicle ids of selectedCars with commas and no trailing comma. For example, ids
     * 11, 12 and 13 give "11,12,13", one car gives "11", and an empty selection gives "".
     */
    private String getVehicleIdsStr() {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < selectedCars.size(); i++) {
            result.append(selectedCars.get(i).getVehicleId());
            if (i != selectedCars.size() - 1) {
                result.append(",");
            }
        }
        return result.toString();
    }

    /**
     * 将所选择的车辆，添加已存列表中
     */
    private void submitSelectedCars() {
        HttpClient.sendRequest(this, new HttpServicesHolder<IcarqueueService, AddFleetPayeeCarResp>() {

            @Override
            public Observable<AddFleetPayeeCarResp> getHttpObservable(IcarqueueService iservice) {
                AddFleetPayeeCarReq addFleetPayeeCarReq = new AddFleetPayeeCarReq();
                // The target is the current car-queue project from CarqueueUtils, not the project
                // the cars were listed from.
                addFleetPayeeCarReq.setProjectId(CarqueueUtils.getCarqueueProjectId());
                addFleetPayeeCarReq.setOperateUserId(app.getUserId_2());
                addFleetPayeeCarReq.setLogisticId(logisticId);
                addFleetPayeeCarReq.setVehicleIdsStr(getVehicleIdsStr());
                addFleetPayeeCarReq.setShipperUserId(app.getMainAccountId());
                return iservice.addFleetPayeeCar(addFleetPayeeCarReq);
            }
        }, new BaseHttpObserver<AddFleetPayeeCarResp>() {

            @Override
            public void handleResultOkResp(AddFleetPayeeCarResp addFleetPayeeCarResp) {
                String messagePart = "新增车辆成功";
                // A fail count of 0 shows the plain success text. Otherwise the counts are shown,
                // so 3 successes and 1 failure give "添加成功3辆，失败1辆".
                if(addFleetPayeeCarResp.getData().getFailCount()!=0){
                    messagePart = "添加成功"+addFleetPayeeCarResp.getData().getSuccessCount()+"辆，失败"+addFleetPayeeCarResp.getData().getFailCount()+"辆";
                }
                DialogUtils.alertSure(ImportOtherProjectCarsActivity.this, "提示",messagePart, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // RESULT_OK is set only after the user confirms the dialog, so the caller
                        // learns of the import only then.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });
    }
}
