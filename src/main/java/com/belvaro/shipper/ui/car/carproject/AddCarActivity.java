/*
 * Lets the user search vehicles by licence plate, pick one for a plan, and return it to the
 * caller. A search stores the trimmed plate and requests page 1; getHttpServicesHolder builds the
 * vehicle service call, and loaded rows land in mDatas, which carAdapter displays. Tapping an
 * unchecked row asks AddCarPresenter whether the vehicle can be used, and a successful result
 * given to carCanUse becomes currentVehicle and re-marks the list; tapping a checked row clears
 * it. Driver changes go through UpdateCarUserActivity and come back in onActivityResult, and
 * submit returns the selection with RESULT_OK.
 */
package com.belvaro.shipper.ui.car.carproject;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.adapter.SendCarActivityAdapter;
import com.belvaro.shipper.entity.CarDriver;
import com.belvaro.shipper.entity.CheckCarBackData;
import com.belvaro.shipper.entity.VehicleBean;
import com.belvaro.shipper.entity.VehicleData;
import com.belvaro.shipper.presenter.AddCarPresenter;
import com.belvaro.shipper.service.api.IGetVehiclesService;
import com.belvaro.shipper.ui.project.plan.UpdateCarUserActivity;
import com.belvaro.shipper.utils.Utils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择车辆
 */
public class AddCarActivity extends RefreshListRetrofitActivity<XListView, VehicleBean, VehicleData> {
    /**
     * Intent extra keys read in onCreateContentBody; DispatchCarActivity uses them to launch this
     * screen, and PLAN_ID is also forwarded to UpdateCarUserActivity.
     */
    public static final String PROJECT_ID = "project_id";
    public static final String PLAN_ID    = "plan_id";
    @ViewInject(R.id.searchCar)
    public Button   searchButton;
    @ViewInject(R.id.inputLicensePlateNo)
    public EditText licensePlateInput;
    @ViewInject(R.id.submit)
    public Button   submitButton;
    public long   projectId;
    public long   planId;
    public String searchPlateNo;

    public SendCarActivityAdapter carAdapter;
    /**
     * Keyed by licence plate. DispatchCarActivity sends no "allChoiceData" extra, so this can be
     * null, which is why every access checks for null.
     */
    public HashMap<String, VehicleBean> chosenVehicles; // 已经选择过的车辆
    /**
     * Can be a separate object from the matching row in mDatas, for example one deserialized from
     * the launching intent, so it is matched by plate or vehicle id and never by identity.
     */
    public VehicleBean                  currentVehicle; // 当前选择的车辆
    public boolean            isDismantling;
    public AddCarPresenter    presenter;
    /**
     * Starts non-null but is replaced by whatever "ChoiceDriver" extra arrives with result 201,
     * which may be null.
     */
    public CarDriver          driver = new CarDriver();

    @Override
    public void onCreateContentBody(ViewGroup parent) {
        LayoutInflater.from(this).inflate(R.layout.activity_car_projcet_add_car, parent);
        // Either extra may be absent; the cast then yields null and the screen starts with no
        // selection.
        chosenVehicles = (HashMap<String, VehicleBean>) this.getIntent().getSerializableExtra("allChoiceData");
        currentVehicle = (VehicleBean) this.getIntent().getSerializableExtra("currentChoiceData");
        isDismantling = getIntent().getBooleanExtra("mIsDismantling", false);
        // Missing ids fall back to 0 and are still passed to the presenter and to the vehicle
        // query.
        projectId = getIntent().getLongExtra(PROJECT_ID, 0);
        planId = getIntent().getLongExtra(PLAN_ID, 0);
        // Injection runs after the layout is inflated so that the annotated views can be found.
        FunnyView.inject(this);
        xListView = findViewById(R.id.carList);
        setTitle("指派车辆");
        init();
    }

    private void init() {
        presenter = new AddCarPresenter(this);
        carAdapter = new SendCarActivityAdapter(this, true, true, this.mDatas);
        carAdapter.setOnItemClickListener(new SendCarActivityAdapter.OnItemClickListener() {
            @Override
            public void onChoiceCarClick(VehicleBean item) {
                // Rows with a non-zero runWaybill ignore taps; addVehiclesWithState sets it to 1
                // for vehicles already held in chosenVehicles.
                if (item.getRunWaybill() != 0) return;
                if (item.ismIsChecked()) {
                    uncheckVehicle(item);
                    carAdapter.notifyDataSetChanged();
                    currentVehicle = null;
                    if (chosenVehicles != null) chosenVehicles.remove(item.getLicensePlateNo());
                } else
                    presenter.isCarCanUse(projectId, item.getVehicleId(), planId, item);
            }

            @Override
            public void onUpdateCarClick(VehicleBean item, int position) {
                if (item.getRunWaybill() != 0) return;
                startUpdateCarActivity(item, position);
            }
        });
    }

    /**
     * On success the previous choice's plate is removed before the new one is put, so this screen
     * keeps one entry of its own: choosing plate B while A is current removes A and adds B. On
     * failure only the message is shown and the selection is unchanged.
     */
    public void carCanUse(boolean success, String message, CheckCarBackData data, VehicleBean vehicleBean) {
        if (success) {
            if (currentVehicle != null && chosenVehicles != null) chosenVehicles.remove(currentVehicle.getLicensePlateNo());
            currentVehicle = data.toVehicleBean(vehicleBean);
            if (chosenVehicles != null) chosenVehicles.put(vehicleBean.getLicensePlateNo(), currentVehicle);
            updateViewChoice();
        } else {
            ToastUtil.showMessage(message);
        }
    }

    // 更新页面选择的车辆信息
    public void updateViewChoice() {
        markCheckedVehicle(currentVehicle);
        carAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.searchCar)
    public void searchCar(View view) {
        // Whitespace-only input passes isEmpty but trims to length 0 and gets the two-character
        // message; " A " trims to "A" and is rejected too.
        String editable = licensePlateInput.getText().toString();
        if (TextUtils.isEmpty(editable)) {
            ToastUtil.showMessage("请输入车牌号码");
            return;
        }
        String trim = editable.trim();
        if (trim.length() < 2) {
            ToastUtil.showMessage("请输入至少两位");

            return;
        }
        // Read by getHttpServicesHolder when the request is built; before the first search it is
        // null.
        searchPlateNo = trim;
        requestPageData(1);
    }

    @Override
    public void setPullRefreshEnable(boolean enable) {
        // Ignores the argument and always turns pull-to-refresh off.
        xListView.setPullRefreshEnable(false);
    }

    @Override
    public HttpServicesHolder<?, VehicleData> getHttpServicesHolder(final int pageNo) {
        return new HttpServicesHolder<IGetVehiclesService, VehicleData>() {


            @Override
            public Observable<VehicleData> getHttpObservable(IGetVehiclesService service) {
                // pageNo is fixed per holder, while projectId and searchPlateNo are read when the
                // observable is created.
                return service.getVehicle(app.getMainAccountId(), app.getUserId_2(), projectId, searchPlateNo, pageNo, 0L);
            }
        };
    }

    @OnClick({R.id.submit})
    public void submit(View view) {
        // Both a selected vehicle and a bound driver name are required; a driver chosen through
        // UpdateCarUserActivity supplies that name.
        if (currentVehicle == null) {
            ToastUtil.showMessage("请选择车辆");
            return;
        }
        if (TextUtils.isEmpty(currentVehicle.getDriverName())) {
            ToastUtil.showMessage("车辆未绑定司机");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("data", currentVehicle);
        intent.putExtra("datas", chosenVehicles);
        // RESULT_OK is what DispatchCarActivity checks. "datas" may be null.
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Replaces the whole list rather than appending, then reapplies the checkmark so the current
     * selection stays marked after a new search; in dismantling mode rows are first locked or
     * unlocked.
     */
    public void updateUI(VehicleData data) {
        if (data != null) {
            this.mDatas.clear();
            this.mDatas.addAll(data.getVehicleBeens());
            if (this.isDismantling) {
                // Called with mDatas itself, so the final addAll is skipped and only runWaybill
                // flags change.
                addVehiclesWithState(mDatas);
            }
            updateViewChoice();
        } else {
            ToastUtil.showMessage("没有搜索到车辆");
        }
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return carAdapter;
    }

    @Override
    public void renderListDatas(List<VehicleBean> mDatas, VehicleData data) {
        // Appending a page is left to the base-class helper; a null page adds nothing.
        if (data != null) {
            addListToRenderList(data.getVehicleBeens(), mDatas);
        }
    }

    /**
     * @param vehicle 选中的车辆
     */
    private void markCheckedVehicle(VehicleBean vehicle) {
        if (vehicle == null) return;
        List<VehicleBean> cars = this.mDatas;
        for (VehicleBean v : cars) {
            if (v.getLicensePlateNo().equals(vehicle.getLicensePlateNo())) {
                v.setmIsChecked(true);
            } else {
                v.setmIsChecked(false);
            }
        }
    }

    private void uncheckVehicle(VehicleBean vehicle) {
        // Clears only the matching row and leaves the other flags untouched, unlike
        // markCheckedVehicle.
        if (vehicle == null) return;
        List<VehicleBean> cars = this.mDatas;
        for (VehicleBean v : cars) {
            if (v.getLicensePlateNo().equals(vehicle.getLicensePlateNo())) {
                v.setmIsChecked(false);
            }
        }
    }

    private void addVehiclesWithState(List<VehicleBean> vehicles) {
        // Each row whose plate is in chosenVehicles is locked with runWaybill 1; with plates A and
        // B chosen, both rows are locked.
        if (chosenVehicles != null && !chosenVehicles.isEmpty()) {
            for (VehicleBean v : vehicles) {
                String licensePlateNo = v.getLicensePlateNo();
                for (VehicleBean ov : chosenVehicles.values()) {
                    if (licensePlateNo.equals(ov.getLicensePlateNo())) {
                        v.setRunWaybill(1);
                    }
                }
            }
        }
        // The current selection is then set back to 0 so it can still be deselected or edited
        // although it is also in chosenVehicles.
        if (this.currentVehicle != null) {
            for (VehicleBean v : this.mDatas) {
                if (this.currentVehicle.getLicensePlateNo().equals(v.getLicensePlateNo())) {
                    v.setRunWaybill(0);
                }
            }
        }

        // 已在列表中的车辆不再重复添加
        if (vehicles != this.mDatas) {
            this.mDatas.addAll(vehicles);
        }
    }

    private void startUpdateCarActivity(VehicleBean item, int position) {
        Intent intent = new Intent();
        intent.putExtra("mIsSendCar", true);
        intent.putExtra("data", item);
        intent.putExtra("pos", position);
        intent.putExtra(PLAN_ID, planId);
        // The drivers of all chosen vehicles go out as "check_driver", derived by
        // Utils.getCheckDrivers from the map's values.
        intent.putExtra("check_driver", Utils.getCheckDrivers(this.getChosenList()));
        intent.setClass(this, UpdateCarUserActivity.class);
        intent.putExtra(ProjectStore.KEY_PROJECT_TYPE,
                this.getIntent().getIntExtra(ProjectStore.KEY_PROJECT_TYPE, 0));
        startActivityForResult(intent, 0);
    }

    private List<VehicleBean> getChosenList() {
        List<VehicleBean> list = new ArrayList<>();
        if (chosenVehicles != null)
            for (VehicleBean bean : chosenVehicles.values())
                list.add(bean);
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code; 201 carries the chosen driver in
        // "ChoiceDriver".
        if (resultCode == 201) {
            this.driver = (CarDriver) data.getSerializableExtra("ChoiceDriver");
            if (this.driver != null) {
                String dName = driver.getDriverName();
                long dId = driver.getUserId();
                // The row position travels to UpdateCarUserActivity and back, and defaults to 0 if
                // missing.
                int pos = data.getIntExtra("pos", 0);

                VehicleBean car = mDatas.get(pos);
                // Matched by vehicle id because currentVehicle may be a different object from the
                // row; both get the driver name and id, so submit sees the change.
                if (currentVehicle != null)
                    if (currentVehicle.getVehicleId() == car.getVehicleId()) {
                        currentVehicle.setDriverName(dName);
                        currentVehicle.setSijiId(dId);
                    }
                car.setDriverName(dName);
                car.setSijiId(dId);
                carAdapter.notifyDataSetChanged();
            }
        }
    }
}
