/*
 * A screen that splits a waybill across up to MAX_CARS vehicles, each shown as a
 * CarDismantlingView row. A row asks this activity to open the carrier, car or goods picker. The
 * activity saves that row's callback in callBack and currentCarView, and onActivityResult routes
 * the picker's result back through it. The rows share products, whose carId tags mark which row
 * owns each product, and chosenCars, which is keyed by plate. Save checks the address and the
 * carrier, then lets DismantlingPresenter build and send the request from the rows.
 */
package com.belvaro.shipper.ui.job.carjob;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.entity.SelectPiontEntity;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.ui.LocationActivity;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AddressBean;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.entity.TransportEntity;
import com.belvaro.shipper.entity.VehicleBean;
import com.belvaro.shipper.presenter.DismantlingPresenter;
import com.belvaro.shipper.request.DivideWaybillReq;
import com.belvaro.shipper.ui.car.carproject.AddCarActivity;
import com.belvaro.shipper.ui.project.plan.ChoiceCarrierActivity;
import com.belvaro.shipper.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DismantlingActivity extends BaseTitleActivity {
    @ViewInject(R.id.mainContent)
    public LinearLayout mainContent;
    /**
     * Request codes for startActivityForResult, told apart in onActivityResult.
     */
    public static final int CHOICE_CARRIER = 0x1;
    public static final int CHOICE_CAR = 0x2;
    public static final int CHOICE_ADDRESS = 0x3;
    public static final int CHOICE_GOODS = 0x4;
    @ViewInject(R.id.choiceAddress)
    public TextView addressView;
    @ViewInject(R.id.addCar)
    public Button addCarButton;
    @ViewInject(R.id.saveBtn)
    public Button saveButton;
    public Bill bill;
    public SelectPiontEntity selectedPoint;
    public DismantlingPresenter presenter;
    /**
     * The callback of the row that opened the latest picker. This single slot is overwritten by
     * each launch.
     */
    public CarDismantlingView.onChoiceCallBack callBack;

    /**
     * Once there are five rows the add button is hidden, and removing one shows it again.
     */
    public static final int MAX_CARS = 5;
    public List<CarDismantlingView> carViews = new ArrayList<>();
    public List<ProductBean> products = new ArrayList<>();
    /**
     * Holds the last carrier picked on any row. Save checks only this field.
     */
    public TransportEntity transport;
    public CarDismantlingView currentCarView;
    /**
     * Keyed by license plate, matching the removal in deleteCar. A car picker result replaces the
     * whole map.
     */
    public HashMap<String,VehicleBean> chosenCars = new HashMap<>();



    private void updateAddCarButton() {
        addCarButton.setVisibility(carViews.size() >= MAX_CARS ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads the bill from the "data" extra, then asks the presenter to load the plan's car config
     * and the waybill's address.
     */
    private void init(){
        bill = (Bill) getIntent().getSerializableExtra("data");
        presenter.getProgramCarcfg(bill.getProgramId(),bill.getWaybillId());
        presenter.getAddress(bill.getWaybillId());
    }

    private void initView(){
        addCarView();
    }

    @OnClick(R.id.addCar)
    public void addCar(View view) {
        addCarView();
    }


    @OnClick(R.id.choiceAddress)
    public void choiceAddress(View view) {
        // Returns early when RepeatClickUtils.check() returns true.
        if (RepeatClickUtils.check())
            return;
        Intent intent = new Intent();
        intent.putExtra("SelectPiontEntity", this.selectedPoint);
        intent.putExtra("SELECT_MODE", false);
        intent.setClass(this, LocationActivity.class);
        intent.putExtra("is_need_floatView", false);
        startActivityForResult(intent, CHOICE_ADDRESS);
    }

    public void choiceCar(CarDismantlingView.onChoiceCallBack back, VehicleBean v, CarDismantlingView carDismantlingView){
        callBack = back;
        currentCarView = carDismantlingView;
        Intent intent = new Intent();
        intent.putExtra("allChoiceData",chosenCars);
        intent.putExtra("currentChoiceData",v);
        intent.putExtra("mIsDismantling",true);
        intent.setClass(this, AddCarActivity.class);
        intent.putExtra("plan_id", bill.getProgramId());
        intent.putExtra("project_id", bill.getProjectId());
        startActivityForResult(intent, CHOICE_CAR);
    }

    public void choiceCarrier(CarDismantlingView.onChoiceCallBack back, CarDismantlingView view){
        currentCarView = view;
        callBack = back;
        Intent intent = new Intent();
        intent.putExtra("projectId", this.bill.getProjectId());
        intent.setClass(this, ChoiceCarrierActivity.class);
        startActivityForResult(intent, CHOICE_CARRIER);
    }

    /**
     * Sends all products together with the row's id so the picker can filter by carId.
     */
    public void choiceGoods(CarDismantlingView.onChoiceCallBack back, CarDismantlingView view){
        currentCarView = view;
        callBack = back;
        Intent intent = new Intent();
        intent.putExtra("data", (Serializable) products);
        intent.putExtra("viewId",view.getId());
        intent.setClass(this, ChoiceGoodsActivity.class);
        startActivityForResult(intent, CHOICE_GOODS);
    }


    public void divideWaybillOk() {
        setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A carrier result is accepted only with result code 1012. Any other code is ignored.
        if (requestCode == CHOICE_CARRIER && resultCode == 1012) {
            if(callBack != null){
                transport = (TransportEntity) intent.getSerializableExtra("data");
                callBack.setTransport(transport);
            }
        }else if(requestCode == CHOICE_CAR && intent !=null){
            if(callBack != null){
                VehicleBean data = (VehicleBean) intent.getSerializableExtra("data");
                HashMap<String,VehicleBean> chosenCar = (HashMap<String, VehicleBean>) intent.getSerializableExtra("datas");
                callBack.setCar(data);
                // Clearing before putAll makes the map an exact copy of the picker's version, so
                // plates that were let go in the picker disappear here too.
                chosenCars.clear();
                chosenCars.putAll(chosenCar);
            }
        }else if (requestCode == CHOICE_ADDRESS && intent !=null){
            selectedPoint = (SelectPiontEntity) intent.getSerializableExtra("SelectPiontEntity");
            addressView.setText(selectedPoint.getAddress());
        }else if(requestCode == CHOICE_GOODS && intent!=null){
            if(callBack != null){
                List<ProductBean> productBeans = (List<ProductBean>) intent.getSerializableExtra("choiceData");
                callBack.setProduct(productBeans);
                // Replaces the product list with the returned one so the carId tags persist for
                // the next goods picker.
                products = (List<ProductBean>) intent.getSerializableExtra("allData");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dismantling);
        presenter = new DismantlingPresenter(this);
        showNormTitleBar("拆单运输");
        FunnyView.inject(this);
        initView();
        init();
    }


    /**
     * Checks come in this order: address with coordinates, then carrier. An exception thrown while
     * building or sending the request is shown as a toast, not propagated.
     */
    @OnClick(R.id.saveBtn)
    public void saveBtn(View view) {
        DivideWaybillReq waybillReq = new DivideWaybillReq();
        if(selectedPoint == null || selectedPoint.getLatLng()==null){
            ToastUtil.showMessage("请选择拆单地址");
            return;
        }
        if (transport == null){
            ToastUtil.showMessage(Utils.getNoChiceCarrierNt(context));
            return;
        }
        MapLatLng latLng = selectedPoint.getLatLng();
        waybillReq.setLat(latLng.latitude);
        waybillReq.setLng(latLng.longitude);
        waybillReq.setHandoverAdress(this.addressView.getText().toString());
        waybillReq.setwParentId(this.bill.getParentId());
        waybillReq.setPlanId(bill.getProgramId());
        waybillReq.setDivideWaybillPerson(app.getUserName());
        try {
            presenter.initCarData(waybillReq,this.carViews);
            presenter.divideWaybill(app.getUserId_2(),waybillReq);
        }catch (Exception e){
            ToastUtil.showMessage(e.getMessage());
        }

    }

    /**
     * Prefills the address from the server. Building a SelectPiontEntity with coordinates lets
     * save pass its address check without opening the map.
     */
    public void showAddress(AddressBean o) {
        String address = o.getAddress();
        if (address == null || TextUtils.isEmpty(address)) {
            return;
        }
        this.addressView.setText(o.getAddress());
        this.selectedPoint = new SelectPiontEntity();
        this.selectedPoint.setAddress(address);
        MapLatLng latLng = new MapLatLng();
        latLng.setLatLng(o.getLat(),o.getLng());
        this.selectedPoint.setLatLng(latLng);
    }

    /**
     * The list is stored only when it is non-empty. Labels are then numbered in order, e.g. three
     * products get 1, 2 and 3.
     */
    public void updateView(List<ProductBean> productBeans){
        if(productBeans != null && !productBeans.isEmpty()){
            this.products = productBeans;
        }
        for (int i = 0 ;i< productBeans.size() ; i++){
            ProductBean bean = productBeans.get(i);
            bean.setLable(i+1);
        }
    }

    /**
     * The row is registered, attached and wired for deletion before updateView relabels every row.
     * That way the new row's id equals its 1-based position.
     */
    private void addCarView(){
        CarDismantlingView view = new CarDismantlingView(this);
        carViews.add(view);
        mainContent.addView(view);
        view.setOnDeleteClickListener(new CarDismantlingView.DeleteCarListener() {
            @Override
            public void deleteCar(CarDismantlingView v, VehicleBean vehicleBean) {
                removeCarView(v);
                if(vehicleBean!=null) {
                    chosenCars.remove(vehicleBean.getLicensePlateNo());
                }
            }
        });
        updateView();
        updateAddCarButton();
    }


    /**
     * Renumbers rows 1 to n. setLable also resets each row's id, so the ids stay contiguous after
     * a removal.
     */
    private void updateView(){
        for (int i = 0 ; i < carViews.size(); i++){
            CarDismantlingView view = carViews.get(i);
            view.setLable(i+1);
        }
    }

    /**
     * Order matters here, because getId still returns the removed row's old number until
     * relabeling. Example with rows 1, 2 and 3, removing row 2: products tagged 2 are freed,
     * products tagged 3 become 2, and updateView then renumbers the old row 3 to 2.
     */
    private void removeCarView(CarDismantlingView view) {
        carViews.remove(view);
        mainContent.removeView(view);
        clearProductsForCar(view.getId());
        for (ProductBean productBean : products) {
            if (productBean.getCarId() > view.getId()) {
                productBean.setCarId(productBean.getCarId() - 1);
            }
        }
        updateView();
        updateAddCarButton();
    }

    /**
     * Freed products go back to carId 0 and unchecked, so any row's goods picker lists them again.
     */
    private void clearProductsForCar(int viewId) {
        for (ProductBean productBean : products) {
            if (productBean.getCarId() == viewId) {
                productBean.setCarId(0);
                productBean.setChecked(false);
            }
        }
    }

}
