/*
 * Screen where the user enters a license plate, looks the vehicle up on the server, reviews its
 * details and adds it to the project passed in the "project" intent extra. Closing the plate
 * picker calls onDismiss, which runs doSearch. The search result goes to displayServerDate, which
 * fills the fields and calls showCarInfo to switch between the details view and the not-found
 * view. The confirm button calls AddcarToCarqueue, which builds an AddFleetCarReq from the project
 * and from the search response stored in mSpecialCarQueryResp. That field and mCarInfo are the
 * state shared between the lookup and the submit.
 */
package com.belvaro.shipper.ui.fleet.carmag;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvaro.common.entity.Projectline;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.SpecialCarQueryResp;
import com.belvaro.shipper.entity.Vehicle;
import com.belvaro.shipper.resp.AddFleetPayeeCarResp;
import com.belvaro.shipper.service.api.ISpecialCarService;
import com.belvaro.shipper.service.api.IcarqueueService;
import com.belvaro.shipper.widget.CallView;
import com.belvaro.shipper.widget.CarLicensePlateNoHelper;

import io.reactivex.Observable;

public class CarAddActivity extends BaseTitleActivity implements PopupWindow.OnDismissListener {

    @ViewInject(R.id.tv_title_lab)
    public TextView tvTitleLab;
    @ViewInject(R.id.ll_car_license_plate_root)
    public LinearLayout llCarLicensePlateRoot;
    @ViewInject(R.id.sp_lpn_letter)
    public CustomItemChosenButton spLpnLetter;
    @ViewInject(R.id.sp_city_abbr)
    public CustomItemChosenButton spCityAbbr;
    @ViewInject(R.id.et_license_plate_num)
    public CustomItemChosenButton etLicensePlateNum;
    @ViewInject(R.id.sp_car_axle)
    public TextView spCarAxle;
    @ViewInject(R.id.sp_cargo_car_type)
    public TextView spCargoCarType;
    @ViewInject(R.id.tv_car_cargo_tonnage)
    public TextView tvCarCargoTonnage;
    @ViewInject(R.id.sp_car_length)
    public TextView spCarLength;
    @ViewInject(R.id.tv_car_brand)
    public TextView tvCarBrand;
    @ViewInject(R.id.carState)
    public TextView carState;
    @ViewInject(R.id.carOwer)
    public TextView carOwer;
    @ViewInject(R.id.btn_confirm)
    public Button btnConfirm;
    @ViewInject(R.id.notCar)
    public CallView notCar;
    @ViewInject(R.id.addCarInfoLine)
    public LinearLayout addCarInfoLine;
    @ViewInject(R.id.tv_fuelType)
    public TextView tv_fuelType;

    public CarLicensePlateNoHelper licensePlateNoHelper;
    public Vehicle mCarInfo;
    public Projectline projectline;
    public SpecialCarQueryResp mSpecialCarQueryResp;
    public String hintText = "查无此车，请先在平台注册!\n";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fleet_addcar);
        // Injection runs after setContentView so the @ViewInject fields can be resolved from the
        // inflated layout.
        FunnyView.inject(this);
        projectline = (Projectline) getIntent().getSerializableExtra("project");
        licensePlateNoHelper = new CarLicensePlateNoHelper();
        licensePlateNoHelper.injectView(findViewById(R.id.ll_car_license_plate_root));
        // Registering this screen as the dismiss listener is what ties plate entry to the vehicle
        // lookup in onDismiss.
        licensePlateNoHelper.setLicensePlateWindowDismissListener(this);

        showNormTitleBar("添加车辆");
        notCar.setBgColor(getResources().getColor(R.color.white));
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        // When check() reports a repeated click, the tap is dropped so a fast double tap does not
        // send the add request twice.
        if (RepeatClickUtils.check()) return;
        AddcarToCarqueue();
    }

    @Override
    public void onDismiss() {
        // With no plate entered, closing the picker does nothing and the current display stays as
        // it is.
        if (TextUtils.isEmpty(licensePlateNoHelper.getlicensePlate())) return;

        try {
            doSearch(licensePlateNoHelper.getLicensePlateNo(true), false);

        } catch (Exception e) {

            // Any exception from building the plate number or starting the request switches the
            // screen to the not-found state: confirm hidden, notCar shown.
            showCarInfo(false);
        }
    }

    /**
     * Queries by plate under the current user id. On success the response is stored before it is
     * displayed, so a later confirm sends the id of the vehicle now on screen.
     */
    private void doSearch(final String plateNo, final boolean exact) {

        HttpClient.sendRequest(this, new HttpServicesHolder<ISpecialCarService, SpecialCarQueryResp>() {
            @Override
            public Observable<SpecialCarQueryResp> getHttpObservable(ISpecialCarService service) {
                return service.querySpecialCars(app.getUserId_2(), plateNo, exact);
            }
        }, new BaseHttpObserver<SpecialCarQueryResp>() {
            @Override
            public void handleResultOkResp(SpecialCarQueryResp resp) {
                mSpecialCarQueryResp = resp;
                displayServerDate(resp);
            }
        });
    }

    private void AddcarToCarqueue() {

        HttpClient.sendRequest(this, new HttpServicesHolder<IcarqueueService, AddFleetPayeeCarResp>() {
            @Override
            public Observable<AddFleetPayeeCarResp> getHttpObservable(IcarqueueService service) {
                // The request is built inside getHttpObservable, so project and vehicle values are
                // read when the call is made, not when the button was set up.
                AddFleetCarReq req = new AddFleetCarReq();
                req.setProjectId(projectline.getId());
                req.setLogisticId(app.getUserId_2());
                req.setShipperUserId(projectline.getTransportUserId());
                // vehicleIdsStr is set only when the search found a car, and otherwise stays
                // unset. A single id is turned into text by concatenation, for example id 123
                // becomes "123".
                if (mSpecialCarQueryResp.getCarInfo() != null) {
                    req.setVehicleIdsStr(mSpecialCarQueryResp.getCarInfo().getId() + "");
                }
                // The project id goes both as a call argument and inside the request body.
                return service.addFleetCars(app.getUserId_2(), projectline.getId(), req);
            }
        }, new BaseHttpObserver<AddFleetPayeeCarResp>() {
            @Override
            public void handleResultOkResp(AddFleetPayeeCarResp resp) {
                // A result dialog appears only when the response carries data. The caller gets
                // RESULT_OK and the screen closes only after the user taps the dialog's button.
                if (resp.getData() != null) {
                    DialogUtils.alertSure(CarAddActivity.this, "提示", resp.getData().getMessage(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * A response with no carInfo produces the not-found view. Otherwise every detail field is
     * overwritten from the new vehicle.
     */
    private void displayServerDate(SpecialCarQueryResp resp) {
        mCarInfo = resp.getCarInfo();
        if (mCarInfo != null) {
            spCarAxle.setText(mCarInfo.getAxleNum());
            spCargoCarType.setText(mCarInfo.getCarType());
            spCarLength.setText(mCarInfo.getCarLength());
            tvCarCargoTonnage.setText(mCarInfo.getCargoTonnage());
            tv_fuelType.setText(mCarInfo.getFuelTypeString());
            tvCarBrand.setText(mCarInfo.getCarBrand());
            setCarState(mCarInfo.getAccountStatus(), carState);
            // The owner name is written only when an owner is present; otherwise carOwer keeps
            // whatever text it had before.
            if (resp.getVehicleOwner() != null) {
                if (resp.getVehicleOwner() != null) {
                    ViewUtil.setText(carOwer, resp.getVehicleOwner().getOwnerName());
                }
            }
            showCarInfo(true);
        } else {
            showCarInfo(false);
        }
    }

    /**
     * The title label is set in both branches, so it changes after the first lookup whatever the
     * outcome.
     */
    private void showCarInfo(boolean isShow) {
        tvTitleLab.setText("车辆信息");
        if (isShow) {
            btnConfirm.setVisibility(View.VISIBLE);
            notCar.setVisibility(View.GONE);
            addCarInfoLine.setVisibility(View.VISIBLE);
            // Details stay visible, but confirm is offered only for account status 1. For example,
            // status 0 shows the car as "审核中" with no add button.
            if (mCarInfo.getAccountStatus() != 1) {
                btnConfirm.setVisibility(View.GONE);
            }
        } else {
            btnConfirm.setVisibility(View.GONE);
            notCar.setVisibility(View.VISIBLE);
            addCarInfoLine.setVisibility(View.GONE);
        }
    }


    /**
     * Starts from "未知" in red and replaces the text for codes 0, 1, 2 and 9. Only 1 turns the text
     * black, so an unlisted code such as 5 shows "未知" in red.
     */
    public void setCarState(int audtiStatus, TextView view) {
        String audtiStatusStr = "未知";
        view.setTextColor(getResources().getColor(R.color.red));
        switch (audtiStatus) {
            case 0:
                audtiStatusStr = "审核中";
                break;
            case 1:
                view.setTextColor(getResources().getColor(R.color.black));
                audtiStatusStr = "正常";
                break;
            case 2:
                audtiStatusStr = "不通过";
                break;
            case 9:
                audtiStatusStr = "已停用";
                break;
        }
        view.setText(audtiStatusStr);
    }
}
