/*
 * Lets the user look up a registered vehicle by licence plate and add it to a carqueue project.
 * CarLicensePlateNoHelper handles plate entry, and when its picker window closes, onDismiss builds
 * the full plate and queries ISpecialCarService for an exact match. The response fills the vehicle
 * info panel and sets mCarInfo. The confirm button is shown only when a vehicle was found with
 * account status 1. Pressing it sends that vehicle's id, the project, user, logistic and main
 * account ids to IcarqueueService, and a reply carrying data shows the server message and closes
 * the screen with RESULT_OK.
 */
package com.belvaro.shipper.ui.car.carqueque.carmanage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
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
import com.belvaro.shipper.request.AddFleetPayeeCarReq;
import com.belvaro.shipper.resp.AddFleetPayeeCarResp;
import com.belvaro.shipper.service.api.ISpecialCarService;
import com.belvaro.shipper.service.api.IcarqueueService;
import com.belvaro.shipper.ui.car.carqueque.CarqueueUtils;
import com.belvaro.shipper.widget.CallView;
import com.belvaro.shipper.widget.CarLicensePlateNoHelper;

import io.reactivex.Observable;

public class CarAddActivity extends CommonAbstractBaseActivity implements PopupWindow.OnDismissListener{



    public String nt = "查无此车，请先在平台注册!\n";

    @ViewInject(R.id.tv_fuelType)
    public TextView tv_fuelType;
    @ViewInject(R.id.sp_car_axle)
    public TextView spCarAxle;
    @ViewInject(R.id.sp_cargo_car_type)
    public TextView spCargoCarType;
    @ViewInject(R.id.sp_car_length)
    public TextView spCarLength;
    @ViewInject(R.id.tv_car_cargo_tonnage)
    public TextView tvCarCargoTonnage;
    @ViewInject(R.id.carOwer)
    public TextView carOwer;
    @ViewInject(R.id.tv_car_brand)
    public TextView tvCarBrand;
    @ViewInject(R.id.carState)
    public TextView carState;
    @ViewInject(R.id.btn_confirm)
    public Button btnConfirm;


    @ViewInject(R.id.et_license_plate_num)
    public CustomItemChosenButton etLicensePlateNum;  //车牌号码
    @ViewInject(R.id.sp_lpn_letter)
    public CustomItemChosenButton spLpnLetter;
    @ViewInject(R.id.sp_city_abbr)
    public CustomItemChosenButton spCityAbbr;
    @ViewInject(R.id.tv_title_lab)
    public TextView tvTitleLab;
    @ViewInject(R.id.notCar)
    public CallView notCar;
    @ViewInject(R.id.addCarInfoLine)
    public LinearLayout addCarInfoLine;

    public CarLicensePlateNoHelper licensePlateNoHelper;
    public SpecialCarQueryResp mSpecialCarQueryResp;
    /**
     * Set by each search response. It is null when the search found no vehicle, and it is read by
     * AddcarToCarqueue, which can only be reached through the confirm button that
     * showCarInfo(true) reveals.
     */
    public Vehicle mCarInfo;

    /**
     * Falls back to 0 when the launching intent has no "logisticId" extra. It is passed unchanged
     * into the add request.
     */
    public long logisticId;
    @ViewInject(R.id.ll_car_license_plate_root)
    public LinearLayout llCarLicensePlateRoot;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carqueque_addcar);
        FunnyView.inject(this);
        logisticId = getIntent().getLongExtra("logisticId",0);
        licensePlateNoHelper = new CarLicensePlateNoHelper();
        // The helper is bound to the plate root layout and reports its window dismissal back to
        // this activity, which is what starts the search.
        licensePlateNoHelper.injectView(findViewById(R.id.ll_car_license_plate_root));
        licensePlateNoHelper.setLicensePlateWindowDismissListener(this);
        TemplateTitleUtil.setTitle(this, "新增专车");
        TemplateTitleUtil.registerBackEnvent(this);
        notCar.setBgColor(getResources().getColor(R.color.white));
    }


    @Override
    public void onDismiss() {
        // A dismissal with nothing entered, for example closing the picker without choosing, sends
        // no query and leaves the panel as it was.
        if (TextUtils.isEmpty(licensePlateNoHelper.getlicensePlate())) {
            return;
        }
        // Any exception while building the plate counts as an incomplete plate. It is logged, the
        // panel switches to the not-found view, and no request is sent.
        try {
            String carNo7 = licensePlateNoHelper.getLicensePlateNo(true);
            // false asks the server for an exact plate match rather than a fuzzy one.
            doSearch(carNo7, false);
        } catch (Exception e) {
            LogUtil.e("车牌号不完整");
            showCarInfo(false);
        }
    }


    /**
     * Maps an account status code to a label, red for every case except 1. For example, 1 gives
     * black "正常", 9 gives red "已停用", and an unlisted code such as 5 keeps the red "未知" default.
     */
    public void setCarState(int state, TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.red));// 所有的都设成红
        String txtState = "未知";
        switch (state) {
            case 0:
                txtState = "审核中";
                break;
            case 1:
                tv.setTextColor(getResources().getColor(R.color.black));
                txtState = "正常";
                break;
            case 2:
                txtState = "不通过";
                break;
            case 9:
                txtState = "已停用";
                break;
        }
        tv.setText(txtState);
    }


    private void doSearch(final String licensePlateNo, final boolean fuzzy) {
        HttpClient.sendRequest(this, new HttpServicesHolder<ISpecialCarService, SpecialCarQueryResp>() {
            @Override
            public Observable<SpecialCarQueryResp> getHttpObservable(ISpecialCarService service) {
                // The query is scoped to the current user's id.
                return service.querySpecialCars(app.getUserId_2(), licensePlateNo, fuzzy);
            }
        }, new BaseHttpObserver<SpecialCarQueryResp>() {
            @Override
            public void handleResultOkResp(SpecialCarQueryResp data) {
                mSpecialCarQueryResp = data;
                displayServerDate(data);
            }
        });
    }

    private void displayServerDate(SpecialCarQueryResp data) {
        // A response without car info means the plate is not registered, so the not-found view is
        // shown instead.
        mCarInfo = data.getCarInfo();
        if (mCarInfo != null) {
            spCarAxle.setText(mCarInfo.getAxleNum());
            spCargoCarType.setText(mCarInfo.getCarType());
            spCarLength.setText(mCarInfo.getCarLength());
            tvCarCargoTonnage.setText(mCarInfo.getCargoTonnage());
            tv_fuelType.setText(mCarInfo.getFuelTypeString());
            tvCarBrand.setText(mCarInfo.getCarBrand());
            setCarState(mCarInfo.getAccountStatus(), carState);
            // When the response has no owner, the owner text is left as it was, which may still
            // hold a previous search's owner.
            if (data.getVehicleOwner() != null && data.getVehicleOwner() != null) {
                ViewUtil.setText(carOwer, data.getVehicleOwner().getOwnerName());
            }
            showCarInfo(true);
        } else {
            showCarInfo(false);
        }
    }

    private void showCarInfo(boolean bShow) {
        // The title is set in both branches, so it changes from its layout value after the first
        // result.
        tvTitleLab.setText("车辆信息");
        if (bShow) {
            btnConfirm.setVisibility(View.VISIBLE);
            notCar.setVisibility(View.GONE);
            addCarInfoLine.setVisibility(View.VISIBLE);

            // Found vehicles whose status is not 1 are still displayed but cannot be added. For
            // example, status 0 (under review) shows the info with the confirm button hidden.
            int state = mCarInfo.getAccountStatus();
            if (state != 1) {
                btnConfirm.setVisibility(View.GONE);
            }
        } else {
            btnConfirm.setVisibility(View.GONE);
            notCar.setVisibility(View.VISIBLE);
            addCarInfoLine.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        // When check() reports true, the click is dropped, so a quick double tap does not send the
        // add request twice.
        if(RepeatClickUtils.check()){
            return;
        }
        AddcarToCarqueue();
    }

    private void AddcarToCarqueue() {
        HttpClient.sendRequest(this, new HttpServicesHolder<IcarqueueService, AddFleetPayeeCarResp>() {
            @Override
            public Observable<AddFleetPayeeCarResp> getHttpObservable(IcarqueueService httpService) {
                AddFleetPayeeCarReq req = new AddFleetPayeeCarReq();
                req.setProjectId(CarqueueUtils.getCarqueueProjectId());
                req.setOperateUserId(app.getUserId_2());
                req.setLogisticId(logisticId);
                // The field takes ids as a string, and here it carries the single found vehicle's
                // id.
                req.setVehicleIdsStr(mCarInfo.getId()+"");
                req.setShipperUserId(app.getMainAccountId());
                return httpService.addFleetPayeeCar(req);
            }
        }, new BaseHttpObserver<AddFleetPayeeCarResp>() {
            @Override
            public void handleResultOkResp(AddFleetPayeeCarResp data) {
                  // If the response has no data, no dialog appears and the screen stays open.
                  // Otherwise the dialog's confirm sets RESULT_OK before finishing, so the caller
                  // can tell a vehicle was added.
                  if(data.getData()!=null){
                      DialogUtils.alertSure(CarAddActivity.this, "提示", data.getData().getMessage(), new DialogInterface.OnClickListener() {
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
}
