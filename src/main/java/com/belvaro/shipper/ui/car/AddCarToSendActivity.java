/*
 * Lets the user pick up to carSize vehicles for the plan passed in the intent and hands the chosen
 * list back to the caller. initData seeds the plan, the already chosen cars, the limit and the
 * send mode from intent extras. loadFleets fills the fleet picker, and picking a fleet sets
 * logisticId and reloads the paged vehicle list through getHttpServicesHolder. Tapping an
 * unchecked row first runs a presenter check, carCanUse adds the car when the check passes, and
 * selectCar keeps choiceCars, the row, the chip strip and the confirm button in step. sureChoice
 * returns choiceCars with CHOICE_CAR_OK.
 */
package com.belvaro.shipper.ui.car;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResultCode;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.KeyboardUtils;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.common.views.viewentity.MyCustomItemChoosenEntity;
import com.belvaro.common.widget.InputCarNumberView;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.adapter.SendCarActivityAdapter;
import com.belvaro.shipper.entity.CheckCarBackData;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.ReviceMoneyUserBean;
import com.belvaro.shipper.entity.VehicleBean;
import com.belvaro.shipper.entity.VehicleData;
import com.belvaro.shipper.presenter.AddCarToSendPresenter;
import com.belvaro.shipper.service.api.IGetVehiclesService;
import com.belvaro.shipper.utils.XListStyle;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddCarToSendActivity extends RefreshListRetrofitActivity<XListView, VehicleBean, VehicleData> {
    public static final String PLAN_DATA        = "plan_data";
    public static final String PROJECT_ID       = "project_id";
    public static final String KEY_CHOICE_CAR   = "choice_car";
    public static final String KEY_CAR_SIZE     = "car_size";
    public static final String KEY_IS_SEND_CAR  = "is_send_car";

    /**
     * Result code that sureChoice passes to setResult, so the caller must compare against this
     * value and not RESULT_OK.
     */
    public static final int CHOICE_CAR_OK = 109;
    /**
     * Used as the limit when the KEY_CAR_SIZE extra is absent. Once choiceCars reaches carSize,
     * further unchecked taps only show a toast.
     */
    public static final int DEFAULT_CAN_CHOICE_CAR_SIZE = 50;

    @ViewResource("titleBar")
    public TitleBar titleBar;

    @ViewResource("carTypeTitle")
    public TextView carTypeTitle;

    @ViewResource("carTypecontent")
    public CustomItemChosenButton carTypeChoice;

    @ViewResource("sureChoice")
    public Button sureButton;

    @ViewResource(value = "lineView")
    public View lineView;

    @ViewResource(value = "contentList")
    public XListView carList;

    @ViewResource("inputLicensePlateNo")
    public InputCarNumberView licensePlateInput;

    @ViewResource("choiceCar")
    public LinearLayout choiceCarLayout;

    //-----------选择车辆的布局
    @ViewResource("choiceCarTypeView")
    public View carTypeView;

    /**
     * Normalized plate filter sent with every vehicle request. searchCar sets it, and choosing a
     * fleet resets it to "".
     */
    public String licensePlateNoData;

    public SendCarActivityAdapter carAdapter;

    public AddCarToSendPresenter presenter;

    /**
     * Chosen cars in the order they were picked, which is also the order of the chip strip.
     * initData replaces this list with the "choiceData" extra.
     */
    public List<VehicleBean> choiceCars = new ArrayList<>();
    public int carSize = DEFAULT_CAN_CHOICE_CAR_SIZE;
    public boolean sendCar = true;//默认是可派车
    /**
     * Fleet filter sent with requests: 0 for the "项目车辆" entry, -1 for "所有车辆", otherwise the picked
     * fleet's logistic id. selectCar flags a car as a fleet car only when this is above 0.
     */
    public long logisticId = 0L;
    public ProgramListBean mPlan;
    public List<MyCustomItemChoosenEntity> fleetEntities = new ArrayList<>();

    /**
     * Order matters here: views are injected before any field is touched, and initData runs before
     * the adapter is built because the adapter takes sendCar. initData also runs before
     * loadFleets, which reads mPlan.
     */
    @Override
    public void onCreateContentBody(ViewGroup parent) {
        super.onCreateContentBody(parent);
        LayoutInflater.from(this).inflate(R.layout.activity_add_car_to_send, parent);

        ViewInjector.inject(this);
        licensePlateInput.init(this);
        bindClickListeners();

        // Points the base class's list field at the injected list so that paging drives this view.
        xListView = carList;
        xListView.setPullRefreshEnable(false);
        setTitle("指派车辆");
        presenter = new AddCarToSendPresenter(this);

        initData();

        carAdapter = new SendCarActivityAdapter(this, false, sendCar, mDatas);
        // With null, updateUI skips merging and only notifies the adapter, which draws the empty
        // list.
        updateUI(null);

        XListStyle.setCleanListHeight(xListView);

        loadFleets();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        hideKeyboard();
        return super.onTouchEvent(event);
    }

    @Override
    public void setPullRefreshEnable(boolean enable) {
        xListView.setPullRefreshEnable(false);
    }

    @Override
    public void setPullLoadEnable(boolean enable) {
        super.setPullLoadEnable(true);
    }

    @Override
    public void renderListDatas(List<VehicleBean> list, VehicleData vehicleData) {
        if (null != vehicleData && null != vehicleData.getVehicleBeens()) {
            updateUI(vehicleData);
        }
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        if(null == carAdapter) {
            carAdapter = new SendCarActivityAdapter(this, false, sendCar, mDatas);
        }
        return carAdapter;
    }

    @Override
    public HttpServicesHolder<?, VehicleData> getHttpServicesHolder(final int page) {
        return new HttpServicesHolder<IGetVehiclesService, VehicleData>() {
            @Override
            public Observable<VehicleData> getHttpObservable(IGetVehiclesService service) {
                long projectId = mPlan.getProjectId();
                if(sendCar){
                    return getMyObservable(service, page);
                } else {
                    return service.getAllVehicles(app.getMainAccountId(), app.getUserId_2(), projectId, licensePlateNoData, logisticId, page);
                }
            }
        };
    }

    public Observable<VehicleData> getMyObservable(IGetVehiclesService service, int page) {
        return service.getVehicle(app.getMainAccountId(), app.getUserId_2(), mPlan.getProjectId(), licensePlateNoData, page, logisticId);
    }

    @OnClickEvent(value = {"searchCar"})
    public void searchCar(View v) {
        licensePlateInput.hideKeyboardView(this);
        licensePlateNoData = StringUtils.getLicensePlateNo(licensePlateInput.getText().toString());
        requestPageData(1);
    }

    @OnClickEvent(value = {"sureChoice"})
    public void sureChoice(View v) {
        Intent data = new Intent();
        data.putExtra(KEY_CHOICE_CAR, (Serializable) choiceCars);
        setResult(CHOICE_CAR_OK, data);
        KeyboardUtils.hideKeyboard(getActivity(), v);
        finish();
    }

    /**
     * Called again by updateUI after each page, which replaces the adapter's listener. A checked
     * row is unchecked at once with no server check. An unchecked row is refused when the limit is
     * reached; for example, with carSize 2 and two cars chosen, a third tap shows "最多指派2辆车".
     * Otherwise the presenter checks the car: isCarCanUse in send mode, carHasUse otherwise.
     */
    private void setListener(){
        carAdapter.setOnItemClickListener(new SendCarActivityAdapter.OnItemClickListener() {
            @Override
            public void onUpdateCarClick(VehicleBean vehicleBean, int position) {
            }

            @Override
            public void onChoiceCarClick(VehicleBean vehicleBean) {
                hideKeyboard();
                if (vehicleBean.ismIsChecked()) {
                    selectCar(vehicleBean);
                } else if (!vehicleBean.ismIsChecked() && choiceCars.size() >= carSize) {
                    ToastUtil.showMessage("最多指派" + carSize + "辆车");
                } else {
                    if(sendCar){
                        checkCarIsOk(vehicleBean);
                    } else {
                        presenter.carHasUse(mPlan.getProjectId(), vehicleBean.getVehicleId(), mPlan.getId(), vehicleBean);
                    }
                }
            }
        });
    }

    /**
     * When hasColl is true, builds the bean from the check's data and vBean and toggles it on
     * through selectCar. Otherwise shows msg.
     */
    public void carCanUse(boolean hasColl, String msg, CheckCarBackData data, VehicleBean vBean) {
        if (hasColl) {
            selectCar(data.toVehicleBean(vBean));
        } else {
            ToastUtil.showMessage(msg);
        }
    }

    /**
     * Restores check marks on a freshly loaded page by matching plates against choiceCars, so a
     * car chosen earlier shows as checked again. The page is then appended to mDatas, so pages
     * accumulate.
     */
    public void updateUI(VehicleData vehicleData) {
        if(vehicleData != null){
            List<VehicleBean> vehicleBeens = vehicleData.getVehicleBeens();
            if(choiceCars != null && !choiceCars.isEmpty() && vehicleBeens != null){
                for(VehicleBean ci : choiceCars){
                    for(VehicleBean item : vehicleBeens){
                        if(ci.getLicensePlateNo().equals(item.getLicensePlateNo())){
                            item.setmIsChecked(ci.ismIsChecked());
                        }
                    }
                }
            }
            mDatas.addAll(vehicleBeens);
            setListener();
        }
        carAdapter.notifyDataSetChanged();
    }

    private void hideKeyboard(){
        if(null != licensePlateInput) licensePlateInput.hideKeyboardView(this);
    }

    /**
     * The title label forwards its clicks to the picker. Picking a fleet clears the plate filter
     * and input, shows the fleet name, stores its id in logisticId and refreshes the list.
     */
    private void bindClickListeners() {
        carTypeTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                carTypeChoice.onClick(v);
            }
        });

        carTypeChoice.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {

            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton chosenButton, int position, CustomItemChoosenEntity selectedItem) {
                licensePlateInput.setText("");
                licensePlateNoData = "";
                hideKeyboard();

                carTypeTitle.setText(selectedItem.getText());
                carTypeChoice.resetData("");
                // The cast holds because fleetEntities only ever holds MyCustomItemChoosenEntity
                // items.
                MyCustomItemChoosenEntity entity = (MyCustomItemChoosenEntity)selectedItem;
                logisticId = entity.id;
                onRefresh();
            }
        });
    }

    /**
     * Confirm is disabled while nothing is chosen. Its label carries the count, for example
     * "确定(3)" for three cars.
     */
    private void updateSureButton(){
        if (choiceCars == null || choiceCars.isEmpty()) {
            sureButton.setEnabled(false);
        } else {
            sureButton.setEnabled(true);
        }

        if (choiceCars != null && choiceCars.size() > 0) {
            sureButton.setText("确定(" + choiceCars.size() + ")");
        } else {
            sureButton.setText("确定");
        }
    }

    @SuppressWarnings("unchecked")
    private void initData() {
        mPlan = (ProgramListBean) getIntent().getSerializableExtra(PLAN_DATA);
        // Replaces the default empty list. An empty list is used when the extra is absent.
        choiceCars = (List<VehicleBean>) getIntent().getSerializableExtra("choiceData");
        if (choiceCars == null) {
            choiceCars = new ArrayList<>();
        }
        carSize = getIntent().getIntExtra(KEY_CAR_SIZE, DEFAULT_CAN_CHOICE_CAR_SIZE);
        sendCar = getIntent().getBooleanExtra(KEY_IS_SEND_CAR, true);
        // The chip strip is built only when the caller passed cars that were already chosen.
        if (choiceCars != null && !choiceCars.isEmpty()) {
            showChoiceCars(choiceCars);
        }

        updateSureButton();
    }

    /**
     * Two fixed entries come first, with fleets from the response appended only when it carries
     * PASS_OK and data. The picker list is set on every onSuccess, even one with a failing code,
     * but not on onFail. The loading dialog closes in onCompleted.
     */
    private void loadFleets() {
        fleetEntities.add(new MyCustomItemChoosenEntity(0L, "项目车辆"));
        fleetEntities.add(new MyCustomItemChoosenEntity(-1L, "所有车辆"));
        showLoadingDialog();

        presenter.getFleetsData(app.getUserId_2(), mPlan.getProjectId(), new ICallBack<EntityListResp<ReviceMoneyUserBean>>() {
            @Override
            public void onSuccess(EntityListResp<ReviceMoneyUserBean> resp) {
                if (null != resp && resp.getRescode() == ResultCode.PASS_OK.getId()) {
                    List<ReviceMoneyUserBean> rechargeBeens = resp.getData();
                    if (null != rechargeBeens && !rechargeBeens.isEmpty()) {
                        List<MyCustomItemChoosenEntity> list = new ArrayList<>();
                        for (ReviceMoneyUserBean item : rechargeBeens) {
                            list.add(new MyCustomItemChoosenEntity(item.getLogisticId(), item.getCompanyName()));
                        }

                        if (!list.isEmpty()) {
                            fleetEntities.addAll(list);
                        }
                    }
                }

                carTypeChoice.setCustomItemList(fleetEntities);
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    public void checkCarIsOk(VehicleBean vehicleBean) {
        presenter.isCarCanUse(mPlan.getProjectId(), vehicleBean.getVehicleId(), mPlan.getId(), vehicleBean);
    }

    /**
     * Rebuilds the whole chip strip from the list. Dashes in a plate become line breaks, so
     * "A-12345" shows on two lines.
     */
    private void showChoiceCars(List<VehicleBean> choiceCars) {
        if (null == choiceCars || choiceCars.isEmpty()) {
            choiceCarLayout.setVisibility(View.GONE);
        } else {
            choiceCarLayout.setVisibility(View.VISIBLE);
            choiceCarLayout.removeAllViews();
            for (final VehicleBean item : choiceCars) {
                View view = LayoutInflater.from(this).inflate(R.layout.choice_car_name_item, null);
                TextView carName = (TextView) view.findViewById(R.id.carName);
                carName.setText(item.getLicensePlateNo().replaceAll("-", "\n"));

                choiceCarLayout.addView(view);
                // The tag carries the bean so that the click handler removes exactly this car from
                // choiceCars and unchecks it in the adapter.
                view.setTag(item);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideKeyboard();
                        VehicleBean bean = (VehicleBean) view.getTag();
                        AddCarToSendActivity.this.choiceCars.remove(bean);
                        choiceCarLayout.removeView(view);
                        // The strip is hidden once its last chip is removed.
                        if (choiceCarLayout.getChildCount() <= 0) {
                            choiceCarLayout.setVisibility(View.GONE);
                        } else {
                            choiceCarLayout.setVisibility(View.VISIBLE);
                        }
                        bean.setmIsChecked(false);

                        carAdapter.update(bean);
                        updateSureButton();
                    }
                });
            }
        }
    }

    /**
     * Toggles the car. On uncheck it removes the first chosen car with the same vehicleId. On
     * check it sets fenceType to 2 when the car has a ZJ location and to 1 otherwise, then appends
     * the car. The button, the adapter row and the chips are refreshed afterwards.
     */
    private void selectCar(VehicleBean bean){
        bean.setFleetCar(logisticId > 0);
        bean.setmIsChecked(!bean.ismIsChecked());
        if (!bean.ismIsChecked()) {
            for (VehicleBean mBean : choiceCars) {
                if (mBean.getVehicleId() == bean.getVehicleId()) {
                    choiceCars.remove(mBean);
                    // Stopping right after remove is required, because continuing a for-each over
                    // the list just changed would throw ConcurrentModificationException.
                    break;
                }
            }
        } else {
            if(bean.isHasZJLocation()){
                bean.setFenceType(2);
            } else {
                bean.setFenceType(1);
            }
            choiceCars.add(bean);
        }
        updateSureButton();
        carAdapter.update(bean);
        showChoiceCars(choiceCars);
    }


}
