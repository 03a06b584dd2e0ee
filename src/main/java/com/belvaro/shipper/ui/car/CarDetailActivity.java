/*
 * Shows one vehicle's details: type, length, tonnage, axles, brand, fuel type and owner, with the
 * plate number as the title. onCreate binds the first extra it finds in a fixed order:
 * vehicleDetail, then vehicleDetailEntity, then carDetailInfo. If none is present, it loads the
 * detail from the server by driver id. Each bind method fills the same text views from its own
 * model and tracks the last update time to decide whether to set RESULT_OK. Only the carDetailInfo
 * path stores carInfo, and both OBD click handlers depend on it to open an alarm list or an OBD
 * web page.
 */
package com.belvaro.shipper.ui.car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResponseOkListener;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.CommonWebActivity;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.CarInfo;
import com.belvaro.shipper.entity.DriverObdResp;
import com.belvaro.shipper.entity.GeneralCarDetailResp;
import com.belvaro.shipper.entity.GpsRealData;
import com.belvaro.shipper.entity.VehicleDetailEntity;
import com.belvaro.shipper.entity.VehicleDetailResp;
import com.belvaro.shipper.entity.VehicleEx;
import com.belvaro.shipper.entity.VehicleOwner;
import com.belvaro.shipper.service.api.IOBDService;
import com.belvaro.shipper.ui.alarm.AlarmManageActivity;
import com.belvaro.shipper.utils.Utils;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 车辆详情
 */
public
class CarDetailActivity extends CommonAbstractBaseActivity {
    public static final String KEY_HIDE_LOCATION = "KEY_HIDE_LOCATION";
    public static final String KEY_SHOW_CAR_LOCATION = "show_car_location ";
    public static final String KEY_HIDE_EDIT = "isBuildCar";
    public static final String KEY_HIDE_PUSH = "KEY_HIDE_PUSH";
    public static final String KEY_DRIVER_ID = "key_driver_id";
    public static final String KEY_VEHICLE_MONITORING_FLAG = "key_vehicle_monitoring_flag";

    /**
     * Set only by bindCarInfo; stays null on the other bind paths, which makes the OBD status
     * click show a toast and the alarm click do nothing.
     */
    public CarInfo carInfo = null;
    public GeneralCarDetailResp carDetailResp = null;
    public GpsRealData gpsRealData = null;
    public long driverId;
    public VehicleDetailResp vehicleDetailResp;
    public VehicleDetailEntity vehicleDetailEntity;
    /**
     * Set from the intent, then forced to true by each of the three extra-based branches in
     * onCreate; it stays as passed only on the driver-id path.
     */
    public boolean isShow;
    @ViewResource("img_header_icon")
    public ImageView headerIcon;
    @ViewResource("tv_car_type")
    public TextView carTypeText;
    @ViewResource("tv_car_length")
    public TextView carLengthText;
    @ViewResource("tv_car_tonnage")
    public TextView carTonnageText;
    @ViewResource("tv_car_alex")
    public TextView axleNumText;
    @ViewResource("tv_car_brand")
    public TextView carBrandText;
    @ViewResource("tv_fuelType")
    public TextView fuelTypeText;
    @ViewResource("carOwer")
    public TextView ownerNameText;
    @ViewResource("ll_driver_obd_layout")
    public View driverObdLayout;
    @ViewResource("ll_obd_status_layout")
    public View obdStatusLayout;

    public ImageDownLoader imageDownLoader;

    /**
     * Baseline update time in milliseconds, recorded by the first bind that carries one. A later
     * bind with a different time sets RESULT_OK so the caller can tell the data changed. Only a
     * null field gets a value, so the baseline is never moved after that.
     */
    public Long lastUpdateTime;

    /**
     * Each start overload stores its model under its own extra key; onCreate checks these keys in
     * a fixed order, so only one model is expected per intent.
     */
    public static void start(Context context, VehicleDetailEntity vehicleDetailEntity) {
        Intent intent = new Intent(context, CarDetailActivity.class);
        intent.putExtra("isShow", true);
        intent.putExtra("vehicleDetailEntity", vehicleDetailEntity);
        context.startActivity(intent);
    }

    public static void start(Context context, GeneralCarDetailResp carDetailInfo) {
        // Defaults isShow to true.
        start(context, carDetailInfo, true);
    }

    public static void start(Context context, GeneralCarDetailResp carDetailInfo, Boolean isShow) {
        Intent intent = new Intent(context, CarDetailActivity.class);
        intent.putExtra("isShow", isShow);
        intent.putExtra("carDetailInfo", carDetailInfo);
        context.startActivity(intent);
    }

    public static void start(Context context, VehicleDetailResp vehicleDetailResp) {
        Intent intent = new Intent(context, CarDetailActivity.class);
        intent.putExtra("isShow", true);
        intent.putExtra("vehicleDetail", vehicleDetailResp);
        context.startActivity(intent);
    }

    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static CarDetailActivity mDetailActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);
        carDetailResp = (GeneralCarDetailResp) // 使用详情信息
                getIntent().getSerializableExtra("carDetailInfo");

        vehicleDetailResp = (VehicleDetailResp) getIntent().getSerializableExtra("vehicleDetail");
        vehicleDetailEntity = (VehicleDetailEntity) getIntent().getSerializableExtra("vehicleDetailEntity");
        // Defaults to false when the caller did not pass the flag, which is the case when only a
        // driver id is supplied.
        isShow = getIntent().getBooleanExtra("isShow", false);
        mDetailActivity = this;
        onInit();

        imageDownLoader = new ImageDownLoader(this);

        TemplateTitleUtil.registerBackEnvent(this);
        // The bind methods below write into injected views, so injection has to happen before any
        // of them is called.
        ViewInjector.inject(this);
        if (vehicleDetailResp != null) {
            isShow = true;
            bindVehicleDetail(vehicleDetailResp);
        } else if (vehicleDetailEntity != null) {
            isShow = true;
            bindVehicleDetailEntity(vehicleDetailEntity);

        } else if (carDetailResp != null) {
            isShow = true;
            bindCarDetailResp(carDetailResp);
        } else {
            // A missing extra reads as 0, which is treated as invalid: a toast is shown and the
            // screen closes. The return stops onCreate so no load is attempted.
            driverId = getIntent().getLongExtra(KEY_DRIVER_ID, 0);
            if (driverId == 0) {
                toast(R.string.local_error_param);
                finish();
                return;
            }

            loadVehicleDetail();
        }
    }

    @OnClickEvent("ll_driver_obd_layout")
    public void onObdAlarmClicked(View v) {
        // The click is handled only when check() returns false; otherwise it is dropped.
        if (!RepeatClickUtils.check()) {
            if(carInfo!=null) {
                Bundle bundle = new Bundle();
                // Passes the car info's user id to the alarm screen under the CAR_ID key.
                bundle.putLong("CAR_ID", carInfo.getUserId());
                ActivityUtils.gotoModel(this, AlarmManageActivity.class, bundle);
            }
        }
    }

    @OnClickEvent("ll_obd_status_layout")
    public void onObdStatusClicked(View v) {
        if (RepeatClickUtils.check()) {
            return;
        }
        if (carInfo == null) {
            toast("没有车辆信息，不能查询");
            return;
        }
        // If the already-bound car info has an OBD SIM number, the web page opens straight away
        // with the car's own OBD fields. Otherwise openObdWebPage asks the server for the OBD
        // record first.
        if (StringUtils.isNotEmpty(carInfo.getObdSimNo())) {
            HashMap<String, String> map = new HashMap<>();
            String fAppKey = CommonUtils.getStringFromApp(getActivity(), "FAPPKEY");
            // The page address is built from the app's FAPPKEY string via getOS plus a fixed
            // action path; the same construction is repeated in every OBD branch.
            String url = CommonUtils.getOS(getActivity(), fAppKey) + "appApiAction/index.action";
            map.put("obdSimNo", carInfo.getObdSimNo());
            map.put("obdNo", carInfo.getObdNo());
            map.put("driverMobileNo", carInfo.getMobileNo());
            map.put("licensePlateNo", carInfo.getLicensePlateNo());
            Bundle bundle = new Bundle();
            bundle.putString("key_url", url);
            bundle.putSerializable("key_param", map);
            // Passed to the web screen as false in all OBD paths.
            bundle.putBoolean("close_button_mask", false);
            ActivityUtils.gotoModel(getActivity(), CommonWebActivity.class, bundle);
        } else {
            openObdWebPage();
        }
    }

    private void openObdWebPage() {
        // Requests the OBD record for carInfo's id. The two result handlers shown both open the
        // same web page. The parameters are either filled from the returned driver OBD data or
        // left as empty strings, so all four keys are always present.
        HttpClient.sendRequest(this,
                new HttpServicesHolder<IOBDService, DriverObdResp>() {
                    @Override
                    public Observable<DriverObdResp> getHttpObservable(IOBDService service) {
                        return service.getSocialUserInfo(carInfo.getId());
                    }
                },
                new BaseHttpObserver<DriverObdResp>() {
                    @Override
                    public void handleResultOkResp(DriverObdResp carObdResp) {
                        HashMap<String, String> map = buildDefaultParams();
                        // Real values are used only when the response has a driver OBD object with
                        // a non-empty SIM number; a missing object or an empty SIM number falls
                        // through to the empty defaults.
                        if (carObdResp.getDriverObd() != null
                                && StringUtils.isNotEmpty(carObdResp.getDriverObd().getObdSimNo())) {
                            /* 有车辆对应的 OBD 信息的情况 */
                            String fAppKey = CommonUtils.getStringFromApp(CarDetailActivity.this.getActivity(), "FAPPKEY");
                            String url = CommonUtils.getOS(CarDetailActivity.this.getActivity(), fAppKey) + "appApiAction/index.action";
                            map.put("obdSimNo", carObdResp.getDriverObd().getObdSimNo());
                            map.put("obdNo", carObdResp.getDriverObd().getObdNo());
                            map.put("driverMobileNo", carObdResp.getDriverObd().getDriverMobileNo());
                            map.put("licensePlateNo", carObdResp.getDriverObd().getLicensePlateNo());
                            Bundle bundle = new Bundle();
                            bundle.putString("key_url", url);
                            bundle.putSerializable("key_param", map);
                            bundle.putBoolean("close_button_mask", false);
                            ActivityUtils.gotoModel(CarDetailActivity.this.getActivity(), CommonWebActivity.class, bundle);
                        } else {
                            String fAppKey = CommonUtils.getStringFromApp(CarDetailActivity.this.getActivity(), "FAPPKEY");
                            String url = CommonUtils.getOS(CarDetailActivity.this.getActivity(), fAppKey) + "appApiAction/index.action";
                            Bundle bundle = new Bundle();
                            bundle.putString("key_url", url);
                            bundle.putSerializable("key_param", map);
                            bundle.putBoolean("close_button_mask", false);
                            ActivityUtils.gotoModel(CarDetailActivity.this.getActivity(), CommonWebActivity.class, bundle);
                        }
                    }

                    @Override
                    public void handleResultNoDataResp(DriverObdResp carObdResp) {
                        HashMap<String, String> map = buildDefaultParams();
                        /* 当返回数据为空的时候 */
                        String fAppKey = CommonUtils.getStringFromApp(CarDetailActivity.this.getActivity(), "FAPPKEY");
                        String url = CommonUtils.getOS(CarDetailActivity.this.getActivity(), fAppKey) + "appApiAction/index.action";
                        Bundle bundle = new Bundle();
                        bundle.putString("key_url", url);
                        bundle.putSerializable("key_param", map);
                        bundle.putBoolean("close_button_mask", false);
                        ActivityUtils.gotoModel(CarDetailActivity.this.getActivity(), CommonWebActivity.class, bundle);
                    }

                    // Gives each of the four keys an empty string, so the web page always receives
                    // the full parameter set even when no OBD data exists.
                    private HashMap<String, String> buildDefaultParams() {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("obdSimNo", "");
                        map.put("obdNo", "");
                        map.put("driverMobileNo", "");
                        map.put("licensePlateNo", "");
                        return map;
                    }
                });
    }

    private
    void loadVehicleDetail() {
        // Only the success callback is handled here; on success the loaded detail goes through the
        // same bind path as a vehicleDetail extra.
        com.belvaro.shipper.utils.CommonUtils.getVehicleDetail(this, driverId, new ResponseOkListener<VehicleDetailResp>() {
            @Override
            public
            void onResponse(VehicleDetailResp vehicleDetailResp) {
                bindVehicleDetail(vehicleDetailResp);
            }
        });
    }

    /**
     * Binds from the nested vehicle object. The fuel type text comes from the outer response
     * rather than from the vehicle. carInfo is not set on this path.
     */
    private void bindVehicleDetail(VehicleDetailResp vehicleDetailResp) {
        if (vehicleDetailResp == null)
            return;
        VehicleEx vehicleEx = vehicleDetailResp.getVehicle();

        String licensePlateNo = vehicleEx.getLicensePlateNo();
        Utils.getlicensePlateNo(licensePlateNo);
        // The raw plate number from the model is used as the screen title.
        TemplateTitleUtil.setTitle(this, licensePlateNo);

        setText(carTypeText, vehicleEx.getCarType());
        setText(carLengthText, vehicleEx.getCarLength());//车长
        setText(carTonnageText, vehicleEx.getCargoTonnage());//车吨位
        setText(axleNumText, vehicleEx.getAxleNum());//车轴
        setText(carBrandText, vehicleEx.getCarBrand());//车品牌
        setText(fuelTypeText, vehicleDetailResp.getFuelTypeStr()); //燃油类型
        setText(ownerNameText, vehicleEx.getHolderName());//车主姓名

        // A time of 0 means there is no update time, so the RESULT_OK check is skipped. Example:
        // the first bind with 1000 records 1000; a later bind with 2000 sets RESULT_OK and leaves
        // the baseline at 1000.
        if (vehicleEx.getLastUpdateTime() != 0) {
            if (lastUpdateTime != null) {
                if (lastUpdateTime != vehicleEx.getLastUpdateTime()) {
                    setResult(Activity.RESULT_OK);
                }
            } else {
                lastUpdateTime = vehicleEx.getLastUpdateTime();
            }
        }
    }

    /**
     * Same binding as bindVehicleDetail, but the fields come directly from the entity, and 0 again
     * marks a missing update time.
     */
    private void bindVehicleDetailEntity(VehicleDetailEntity vehicleDetailEntity) {
        if (vehicleDetailEntity == null)
            return;
        String licensePlateNo = vehicleDetailEntity.getLicensePlateNo();
        Utils.getlicensePlateNo(licensePlateNo);
        TemplateTitleUtil.setTitle(this, licensePlateNo);

        setText(carTypeText, vehicleDetailEntity.getCarType());
        setText(carLengthText, vehicleDetailEntity.getCarLength());//车长
        setText(carTonnageText, vehicleDetailEntity.getCargoTonnage());//车吨位
        setText(axleNumText, vehicleDetailEntity.getAxleNum());//车轴
        setText(carBrandText, vehicleDetailEntity.getCarBrand());//车品牌
        setText(fuelTypeText, vehicleDetailEntity.getFuelTypeString()); //燃油类型
        setText(ownerNameText, vehicleDetailEntity.getHolderName());//车主姓名

        if (vehicleDetailEntity.getLastUpdateTime() != 0) {
            if (lastUpdateTime != null) {
                if (lastUpdateTime != vehicleDetailEntity.getLastUpdateTime()) {
                    setResult(Activity.RESULT_OK);
                }
            } else {
                lastUpdateTime = vehicleDetailEntity.getLastUpdateTime();
            }
        }
    }

    /**
     * Splits the general response into its car info and owner and hands both to bindCarInfo; a
     * null response leaves the screen unbound.
     */
    private
    void bindCarDetailResp(GeneralCarDetailResp carDetailResp) {
        if (carDetailResp == null)
            return;

        CarInfo carInfo = carDetailResp.getCarInfo();
        VehicleOwner vehicleOwner = carDetailResp.getOwner();
        bindCarInfo(carInfo, vehicleOwner);
    }

    private
    void bindCarInfo(CarInfo carInfo, VehicleOwner vehicleOwner) {
        if (carInfo == null)
            return;

        String licensePlateNo = carInfo.getLicensePlateNo();
        Utils.getlicensePlateNo(licensePlateNo);
        TemplateTitleUtil.setTitle(this, licensePlateNo);
        this.carInfo = carInfo;

        setText(carTypeText, carInfo.getCarType());
        setText(carLengthText, carInfo.getCarLength());//车长
        setText(carTonnageText, carInfo.getCargoTonnage());//车吨位
        setText(axleNumText, carInfo.getAxleNum());//车轴
        setText(carBrandText, carInfo.getCarBrand());//车品牌
        setText(fuelTypeText, carInfo.getFuelTypeString()); //燃油类型
        if (vehicleOwner != null) {
            setText(ownerNameText, vehicleOwner.getOwnerName());//车主姓名
        }

        // Here a null update time marks a missing value. When one is present, getTime() turns it
        // into the long that is compared with and stored in lastUpdateTime.
        if (carInfo.getLastUpdateTime() != null) {
            if (lastUpdateTime != null) {
                if (lastUpdateTime != carInfo.getLastUpdateTime().getTime()) {
                    setResult(Activity.RESULT_OK);
                }
            } else {
                lastUpdateTime = carInfo.getLastUpdateTime().getTime();
            }
        }
    }
}
