/*
 * Lets the user confirm or correct a vehicle's driving-license data and hands the result back to
 * the launching screen. The working DrivingLicenseEntity comes from the intent, merged with an OCR
 * result when one is passed, and prefills the form in onCreate. Entering a plate of at least seven
 * characters on the popup plate keyboard asks the server for an existing vehicle record.
 * getCarInfoFinish renders that record and, depending on the app type and the record's state,
 * locks or unlocks the fields through setViewEnable; that lock, together with mIsCarExit, decides
 * how much btn_confirm validates. On confirm, initData copies the form back into the entity, which
 * is optionally posted to the server and then returned with RESULT_OK, while the owner-certificate
 * photo is picked and uploaded through onActivityResult with request code 10.
 */
package com.belvaro.authenticator.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obnotia.engine.utils.util.TimeUtils;
import com.obnotia.support.ui.widget.picktime.OnSureLisener;
import com.obnotia.support.ui.widget.picktime.utils.TimePickUtils;
import com.belvaro.authenticator.R;
import com.belvaro.authenticator.api.ICacheService;
import com.belvaro.authenticator.domain.AuthCacheInfo;
import com.belvaro.authenticator.domain.CarInfoData;
import com.belvaro.authenticator.entity.license.DrivingLicenseEntity;
import com.belvaro.authenticator.utils.CarUtils;
import com.belvaro.authenticator.utils.OCRCovertUtils;
import com.belvaro.common.constant.AppType;
import com.belvaro.common.constant.GlobalConstant;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.EnumEntity;
import com.belvaro.common.entity.UploadRefundReasonEntity;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.interfac.IBigPictureProvider;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.resp.ImageUploadResp;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.AppCacheUtils;
import com.belvaro.common.utils.BeanUtils;
import com.belvaro.common.utils.JsonUtils;
import com.belvaro.common.utils.PhotoUploadHelper;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UrlUtil;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.upload.FormUploadUtil;
import com.belvaro.common.utils.validateUtils.ValidateUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.common.views.viewentity.CustomItemButtonBean;
import com.belvaro.ocrtemplate.domain.OCRRecognizeEntity;
import com.belvaro.ocrtemplate.ui.ORCLicenseRecognizeActivity;
import com.parkingwang.keyboard.OnInputChangedListener;
import com.parkingwang.keyboard.PopupKeyboard;
import com.parkingwang.keyboard.engine.NumberType;
import com.parkingwang.keyboard.view.InputView;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * callBackData puts the edited entity into the returned intent under "drivingLicense"; backing out
 * returns result code 102 instead.
 */
@Route(path = "/ocr/confirm/carInfo")
public class ConfigCarInfoActiivty extends CommonAbstractBaseActivity {
    @ViewResource(value = "toolBar")
    public ToolBar toolBar;
    @ViewResource(value = "btn_confirm")
    public Button btn_confirm;

    @ViewResource(value = "inputView")
    public InputView inputView;
    @ViewResource(value = "tv_car_type")
    public CustomItemChosenButton tv_car_type;
    @ViewResource(value = "tv_car_lenght")
    public CustomItemChosenButton tv_car_lenght;
    @ViewResource(value = "tv_car_alex")
    public CustomItemChosenButton tv_car_alex;
    @ViewResource(value = "tv_fuel_type")
    public CustomItemChosenButton tv_fuel_type;
    @ViewResource(value = "sbtn_receive_msg")
    public ToggleButton sbtn_receive_msg;
    /**
     * Working copy of the license data: filled from the intent in getIntentParamter, written from
     * the form by initData and returned by callBackData. It also holds the real VIN and engine
     * number while the text fields may show a masked form, and it holds the uploaded
     * owner-certificate URL.
     */
    public DrivingLicenseEntity drivingLicense;
    @ViewResource(value = "img_upload")
    public ImageView img_upload;
    @ViewResource(value = "ll_gk_controller")
    public View ll_gk_controller;
    /**
     * Plate keyboard created in showCostomKeyBroad during onCreate; it is null before that, which
     * is why hidenCusTomKeyBroad checks for null.
     */
    public PopupKeyboard mPopupKeyboard;
    /**
     * Becomes true once the server lookup returns a record (set in renderCarInfoToView) and false
     * again after a non-OK lookup reply. btn_confirm skips the detail checks for an existing
     * record unless it is editable, and sends hasRegist as 1 or 0 from this flag.
     */
    public boolean mIsCarExit;
    /**
     * Kept across recreation: saved in onSaveInstanceState under "UploadRefundReasonEntity" and
     * restored, or created empty, in onCreate.
     */
    public UploadRefundReasonEntity refundReason;
    /**
     * Per-user cache directory built in onCreate from the external files dir and the user id; it
     * is passed to PhotoUploadHelper.handleActivityResult when a picked photo comes back.
     */
    public File fileCatch;
    /**
     * Read from the intent extra "key_is_out_size" with a default of false; when it is true,
     * onCreate makes the mNtLin notice visible.
     */
    public boolean isOutMaxSize;
    public InputMethodManager inputMethodManager;
    /**
     * Minimum plate length, in characters, before a lookup is sent: toGetCarInfo ignores a
     * 6-character number and queries a 7- or 8-character one.
     */
    public static final int MAX_CAR_LENGHT = 7;
    @ViewResource(value = "plateColor")
    public CustomItemChosenButton plateColor;
    @ViewResource(value = "carType")
    public CustomItemChosenButton carType;
    @ViewResource(value = "useFor")
    public CustomItemChosenButton useFor;
    @ViewResource(value = "drivingLicenseDate1")
    public CustomItemChosenButton drivingLicenseDate1;
    @ViewResource(value = "drivingLicenseDate2")
    public CustomItemChosenButton drivingLicenseDate2;
    @ViewResource(value = "drivingLicenseSend")
    public EditText drivingLicenseSend;
    @ViewResource(value = "drivingCheckValidDate")
    public CustomItemChosenButton drivingCheckValidDate;

    @ViewResource(value = "tv_car_owner")
    public TextView tv_car_owner;

    @ViewResource(value = "tv_car_id_number")
    public TextView tv_car_id_number;

    @ViewResource(value = "tv_car_engine")
    public TextView tv_car_engine;
    @ViewResource(value = "ntLin")
    public LinearLayout mNtLin;
    /**
     * Masking switch for privateText: while false, the VIN and engine number are shown in full;
     * when true, they are shown with stars in the middle.
     */
    public  boolean privateNoNeed=false;
    /**
     * Record last passed to renderCarInfoToView, possibly null; img_upload previews this record's
     * certificate image when the form is locked.
     */
    public AuthCacheInfo mCarInfoData;

    /**
     * Mirrors the last argument given to setViewEnable. Together with mIsCarExit, it decides
     * whether btn_confirm validates the detail fields and whether img_upload opens the picker or
     * only a preview.
     */
    public boolean mIsUserEditable;

    @Override
    public void onBackEvent() {
        // Result 102 is set before delegating to the base back handling, so the caller can tell a
        // back-out from a confirmed RESULT_OK.
        setResult(102);
        super.onBackEvent();

    }

    @Override
    public void getIntentParamter(Intent intent) {
        drivingLicense = (DrivingLicenseEntity) getIntent().getSerializableExtra("drivingLicense");
        OCRRecognizeEntity carInfo = (OCRRecognizeEntity) intent.getSerializableExtra("OCRRRecognizeEntity");
        // When an OCR result is passed, OCRCovertUtils.fillDrivingLicense merges it into the
        // entity and its return value becomes drivingLicense.
        if (carInfo != null) {
            drivingLicense = OCRCovertUtils.fillDrivingLicense(drivingLicense, carInfo, true);
        }
        // Guarantees a non-null entity, so later code calls its getters and setters without null
        // checks.
        if (drivingLicense == null) drivingLicense = new DrivingLicenseEntity();
        LogUtil.i("OCR_carInfo:" + JsonUtils.toString(carInfo));
        isOutMaxSize = intent.getBooleanExtra("key_is_out_size", false);
    }

    /**
     * 获取车辆信息
     *
     * @param clearWhenEmpty 是否清空输入的信息
     */
    private void getCarInfo(final String licensePlateNo, final boolean clearWhenEmpty) {
        // Queries the server with the plate normalised by StringUtils.getLicensePlateNo, passing
        // null as the first argument where btn_confirm passes the activity. An OK reply goes to
        // getCarInfoFinish with the caller's clearWhenEmpty flag.
        HttpClient.sendRequest(null, new HttpServicesHolder<ICacheService, CarInfoData>() {

            @Override
            public Observable<CarInfoData> getHttpObservable(ICacheService service) {
                return service.getExitCarInfo(StringUtils.getLicensePlateNo(licensePlateNo));
            }
        }, new BaseHttpObserver<CarInfoData>() {
            @Override
            public void handleResultOtherResp(CarInfoData carInfoData) {
                super.handleResultOtherResp(carInfoData);
                // A non-OK reply leaves the form untouched but marks the vehicle as not existing,
                // so btn_confirm validates every field again.
                mIsCarExit = false;
            }

            @Override
            public void handleResultOkResp(CarInfoData carInfoData) {
                getCarInfoFinish(carInfoData, clearWhenEmpty);

            }
        });
    }

    /**
     * Returns false here, so onCreate hides the toolbar's right-side button and text. A subclass
     * can override it to show a button that opens the /public/makeCall route with the company
     * phone.
     */
    public boolean isShowCallBtn(){
        return  false;
    }
    /**
     * Decides, per app type, how a lookup result is shown. Marketing: an existing record only
     * shows the exists dialog; otherwise updateView clears the form when asked and unlocks it.
     * Driver: the dialog is shown for a record, but the record is still rendered, and the lock
     * then depends on the record's source and review state. Shipper: the record is rendered and
     * the form is locked when a record exists. Any other type goes to updateView.
     */
    public void getCarInfoFinish(CarInfoData carInfoData, boolean clearWhenEmpty) {
        if (app.getAppType() == AppType.Marketing.getType()) {//营销人员逻辑
            //自动获取信息后不能注册
            if (carInfoData.getCacheInfo() != null) {
                // The record is not rendered for marketing users; the dialog's button closes this
                // screen.
                altCarExitNt();
            } else {
                // The record is null on this branch, so updateView clears the form when
                // clearWhenEmpty is set and unlocks every field.
                updateView(carInfoData.getCacheInfo(), clearWhenEmpty);
            }
        } else if (app.getAppType() == AppType.Driver.getType()) {

            AuthCacheInfo cacheInfo = carInfoData.getCacheInfo();
            if (carInfoData.getCacheInfo() != null) {
                // The exists dialog does not stop the code below; the fields are still filled and
                // locked or unlocked before the user dismisses it.
                altCarExitNt();
            }
            renderCarInfoToView(cacheInfo, clearWhenEmpty);

            if (cacheInfo != null) {
                // Worked cases: fromTable null or 1 locks the form; authentication 1 locks;
                // authentication 3 unlocks only when firstRegisterUserId equals the current user
                // id; authentication null locks. Any other authentication value matches no case,
                // so the editable state stays as it was before this lookup, because
                // renderCarInfoToView does not change it.
                if (null != cacheInfo.getFromTable() && cacheInfo.getFromTable() != 1) {

                    if (cacheInfo.getAuthentication() != null) {
                        switch (cacheInfo.getAuthentication()) {
                            case 1://审核通过
                                setViewEnable(false);
                                break;
                            case 3: {
                                // firstRegisterUserId is a boxed Long, so it is null-checked
                                // before longValue() and then compared as a primitive. For
                                // example, 1001 against user 1001 unlocks the form, and against
                                // user 1002 it stays locked.
                                boolean hasPermit = cacheInfo.getFirstRegisterUserId() != null &&
                                        (cacheInfo.getFirstRegisterUserId().longValue() == app.getUserId_2());
                                setViewEnable(hasPermit);
                                break;
                            }
                        }
                    } else {
                        setViewEnable(false);
                    }


                } else {
                    setViewEnable(false);
                }

            } else {
                // No record exists for this plate, so the user may fill in every field.
                setViewEnable(true);
            }

        } else if (app.getAppType() == AppType.Shipper.getType()) {

            AuthCacheInfo cacheInfo = carInfoData.getCacheInfo();
            renderCarInfoToView(cacheInfo, clearWhenEmpty);
            if (cacheInfo != null) {
                // For shippers, any existing record locks the form, whatever its review state.
                setViewEnable(false);
            } else {
                setViewEnable(true);
            }
        } else {
            updateView(carInfoData.getCacheInfo(), clearWhenEmpty);
        }
    }

    /**
     * Shows the not-registrable dialog. Its button finishes the static
     * ORCLicenseRecognizeActivity.activity when it is set and then finishes this screen, so the
     * user leaves both screens.
     */
    public void altCarExitNt() {
        DialogUtils.showDefaultHintCustomDialog(ConfigCarInfoActiivty.this, "车辆已存在，无法注册", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Activity activity = ORCLicenseRecognizeActivity.activity;
                if (activity != null) {
                    activity.finish();
                }
                finish();
            }
        });
    }

    /**
     * Attached to the owner, VIN, engine-number and issuing-authority fields in setListener; any
     * focus change, gained or lost, dismisses the plate keyboard.
     */
    protected class MyOnFocusChangeListener implements View.OnFocusChangeListener {

        public MyOnFocusChangeListener() {}

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            hidenCusTomKeyBroad();
        }
    }

    /**
     * Treats any non-empty text containing '*' as masked output of privateText: for example,
     * "ABC***123" counts as masked and empty text does not. Callers then use the real value stored
     * in drivingLicense instead.
     */
    private boolean isPrivateText(String text) {
        if (StringUtils.isNotEmpty(text) && text.contains("*")) {
            return true;
        }
        return false;
    }

    /**
     * Keeps the first head characters and the last end characters and puts count stars between
     * them; count does not depend on how many characters are hidden. Example with (6, 6, 6) on the
     * 17-character "ABCDEFGHJKLMNPRST": "ABCDEF" + "******" + "MNPRST" gives 18 characters with 5
     * hidden. Text whose length is not greater than head or end comes back unchanged.
     */
    private String privateText(int head, int end, int count, String text) {
        // While privateNoNeed is false, the input is returned as it is.
        if(!privateNoNeed){
            return  text;
        }
        if (StringUtils.isNotEmpty(text) && head < text.length() && end < text.length()) {
            String header = text.substring(0, head);
            String tail = text.substring(text.length() - end);
            String c = "";
            for (int i = 0; i < count; i++) {
                c = c.concat("*");
            }
            return header + c + tail;
        } else {
            return text;
        }

    }

    /**
     * Locks or unlocks every detail field and keeps mIsUserEditable in step. The plate input view
     * and img_upload are not disabled here; img_upload checks the flag itself when clicked.
     */
    private void setViewEnable(boolean isEnable) {
        mIsUserEditable = isEnable;
        tv_car_type.setEnabled(isEnable);
        tv_car_alex.setEnabled(isEnable);
        tv_fuel_type.setEnabled(isEnable);
        sbtn_receive_msg.setEnabled(isEnable);
        tv_car_lenght.setEnabled(isEnable);
        tv_car_owner.setEnabled(isEnable);
        tv_car_id_number.setEnabled(isEnable);
        tv_car_engine.setEnabled(isEnable);
        plateColor.setEnabled(isEnable);
        carType.setEnabled(isEnable);
        useFor.setEnabled(isEnable);
        drivingLicenseDate1.setEnabled(isEnable);
        drivingLicenseDate2.setEnabled(isEnable);
        drivingLicenseSend.setEnabled(isEnable);
        drivingCheckValidDate.setEnabled(isEnable);

        // Chooser fields show the more-arrow only when editable; when locked, -1 is passed in its
        // place.
        ViewUtil.setRightImageResource(this, plateColor, isEnable ? R.drawable.search_icon_more : -1);
        ViewUtil.setRightImageResource(this, useFor, isEnable ? R.drawable.search_icon_more : -1);
        ViewUtil.setRightImageResource(this, carType, isEnable ? R.drawable.search_icon_more : -1);
        ViewUtil.setRightImageResource(this, drivingLicenseDate1, isEnable ? R.drawable.search_icon_more : -1);
        ViewUtil.setRightImageResource(this, drivingLicenseDate2, isEnable ? R.drawable.search_icon_more : -1);

        ViewUtil.setRightImageResource(this, tv_car_type, isEnable ? R.drawable.search_icon_more : -1);
        ViewUtil.setRightImageResource(this, tv_car_lenght, isEnable ? R.drawable.search_icon_more : -1);
        ViewUtil.setRightImageResource(this, tv_car_alex, isEnable ? R.drawable.search_icon_more : -1);
        ViewUtil.setRightImageResource(this, tv_fuel_type, isEnable ? R.drawable.search_icon_more : -1);
    }

    /**
     * Picks the fuel list from the plate now in the input view: a plate of up to 7 characters gets
     * fuel oil and LNG, and anything longer, such as an 8-character plate, gets new energy only. A
     * null number also lands in the new-energy branch. The clear flag passed is false.
     */
    private void setFules() {
        String plateNo = inputView.getNumber();
        //先根据车牌长度处理使用列表
        if (plateNo != null && plateNo.length() <= 7) {
            updateChoiceFule(false, false);
        } else {
            updateChoiceFule(true, false);
        }
    }

    /**
     * Builds the fuel options with keys 1 and 2 for fuel oil and LNG, or key 3 for new energy.
     * initData later turns the chosen label into an int through
     * GlobalConstant.convertFuelTypeStringToInt.
     */
    private void updateChoiceFule(boolean isNewEnergy, boolean clear) {
        List<CustomItemButtonBean> objectList = new ArrayList<>();
        if (isNewEnergy) {
            objectList.add(new CustomItemButtonBean(3, "新能源"));
        } else {
            objectList.add(new CustomItemButtonBean(1, "燃油"));
            objectList.add(new CustomItemButtonBean(2, "LNG"));
        }
        tv_fuel_type.setCustomItemList(objectList, clear);
    }

    /**
     * Copies the form into drivingLicense just before it is sent or returned. Text fields are
     * copied as they are, fuel type and plate color are converted to ints, and the three dates are
     * parsed from their shown text by TimeUtils.ymdIdString2Long. btn_confirm calls this after
     * validation.
     */
    public void initData() {
        String licensePlateNo = inputView.getNumber();

        String owner = ViewUtil.getText(tv_car_owner);
        String idNumber = ViewUtil.getText(tv_car_id_number);
        String engineNumber = ViewUtil.getText(tv_car_engine);
        // A masked VIN or engine number is replaced by the real one kept in drivingLicense, so the
        // stars are not written back; for example, a shown "ABCDEF******MNPRST" yields the stored
        // 17-character VIN.
        if (isPrivateText(idNumber)) {
            idNumber = drivingLicense.getVehicleIdentityCode();
        }
        if (isPrivateText(engineNumber)) {
            engineNumber = drivingLicense.getEngineNumber();
        }
        String carType = ViewUtil.getText(tv_car_type);
        String carLength = ViewUtil.getText(tv_car_lenght);
        String axleNum = ViewUtil.getText(tv_car_alex);
        String fuelType = ViewUtil.getText(tv_fuel_type);
        String plantCorlorStr = ViewUtil.getText(plateColor);


        drivingLicense.setLicensePlateNo(licensePlateNo);
        drivingLicense.setHolderName(owner);
        drivingLicense.setCarType(carType);
        drivingLicense.setCarLength(carLength);
        drivingLicense.setAxleNum(axleNum);
        drivingLicense.setVehicleIdentityCode(idNumber);
        drivingLicense.setEngineNumber(engineNumber);
        drivingLicense.setFuelType(GlobalConstant.convertFuelTypeStringToInt(fuelType));
        drivingLicense.setPlateColor(CarUtils.getPlateColorInt(plantCorlorStr));


        // this.carType is the vehicle-type chooser; the local carType above holds the text read
        // from tv_car_type.
        drivingLicense.setVehicleTypeDesc(ViewUtil.getText(this.carType));
        drivingLicense.setUsingNature(ViewUtil.getText(useFor));
        drivingLicense.setLicenceRegistrationDate(TimeUtils.ymdIdString2Long(ViewUtil.getText(drivingLicenseDate1)));
        drivingLicense.setLicenseFirstGetDate(TimeUtils.ymdIdString2Long(ViewUtil.getText(drivingLicenseDate2)));
        drivingLicense.setCheckValidityDate(TimeUtils.ymdIdString2Long(ViewUtil.getText(drivingCheckValidDate)));
        drivingLicense.setLicenceIssuingAuthority(ViewUtil.getText(drivingLicenseSend));
        // With the certificate toggle off, any uploaded URL is dropped so it is not sent; with the
        // toggle on, the URL set by the upload or the prefill is kept.
        if (!sbtn_receive_msg.isChecked()) {
            drivingLicense.setOriginalOwnerCertificate("");
        }


    }


    /**
     * Validation runs in a fixed order and stops at the first failure with a dialog. Plate color,
     * vehicle type and a valid plate are required every time; the detail fields are checked only
     * for a new vehicle or an editable existing one. initData then copies the form, and the entity
     * is either posted to the server first or returned directly.
     */
    @OnClickEvent(value = {"btn_confirm"})
    public void btn_confirm(View view) {

        //禁止重复提交
        if (RepeatClickUtils.check()) {
            return;
        }
        //验证车牌颜色
        String plateColor = ViewUtil.getText(this.plateColor);
        if (StringUtils.isEmpty(plateColor)) {
            DialogUtils.alert(this, "请选择车牌颜色");
            return;
        }
        String carTypeV = ViewUtil.getText(this.carType);
        if (StringUtils.isEmpty(carTypeV)) {
            DialogUtils.alert(this, "请选择车辆类型");
            return;
        }


        // These reads repeat the ones in initData. The VIN and engine number get the same
        // masked-text substitution, so the length checks below measure the real values.
        String licensePlateNo = inputView.getNumber();

        String owner = ViewUtil.getText(tv_car_owner);
        String idNumber = ViewUtil.getText(tv_car_id_number);
        String engineNumber = ViewUtil.getText(tv_car_engine);
        if (isPrivateText(idNumber)) {
            idNumber = drivingLicense.getVehicleIdentityCode();
        }
        if (isPrivateText(engineNumber)) {
            engineNumber = drivingLicense.getEngineNumber();
        }
        String carType = ViewUtil.getText(tv_car_type);
        String carLength = ViewUtil.getText(tv_car_lenght);
        String axleNum = ViewUtil.getText(tv_car_alex);
        String fuelType = ViewUtil.getText(tv_fuel_type);

        if (TextUtils.isEmpty(licensePlateNo)) {
            DialogUtils.showDefaultHintCustomDialog(this, "请输入正确的车牌号码");
            return;
        } else if (!ValidateUtils.validateLicensePlateNum(StringUtils.getLicensePlateNo(licensePlateNo))) {
            DialogUtils.showDefaultHintCustomDialog(this, "请输入正确的车牌号码");
            return;
        }
        // Equivalent to !mIsCarExit || mIsUserEditable: a locked existing record skips every check
        // in this block, including the certificate check; for example, a driver's record with
        // authentication 1 skips them.
        if (!mIsCarExit || (mIsCarExit && mIsUserEditable)) {
            if (TextUtils.isEmpty(owner)) {
                DialogUtils.showDefaultHintCustomDialog(this, "请输入车辆所有人");
                return;
            }
            // Only the lower bound of the 2-50 message is checked here: a one-character owner is
            // rejected and two characters pass.
            if (owner.length() < 2) {
                DialogUtils.showDefaultHintCustomDialog(this, "请输入2-50位车辆所有人");
                return;
            }


            if (TextUtils.isEmpty(idNumber)) {
                DialogUtils.showDefaultHintCustomDialog(this, "请输入车架识别号");
                return;
            }
            // The VIN must have exactly 17 characters; 16 or 18 are rejected.
            if (idNumber.length() != 17) {
                DialogUtils.showDefaultHintCustomDialog(this, "请填写17位数字或字母车架识别号");
                return;
            }


            if (TextUtils.isEmpty(engineNumber)) {
                DialogUtils.showDefaultHintCustomDialog(this, "请输入发动机号");
                return;
            }
            // The engine-number length check is inclusive: 6 and 17 pass, while 5 and 18 are
            // rejected.
            if (engineNumber.length() < 6 || engineNumber.length() > 17) {
                DialogUtils.showDefaultHintCustomDialog(this, "请填写6-17位数字或字母发动机号");
                return;
            }

            if (TextUtils.isEmpty(carType)) {
                DialogUtils.showDefaultHintCustomDialog(this, "请选择车厢类型");
                return;
            }


            if (TextUtils.isEmpty(carLength)) {
                DialogUtils.showDefaultHintCustomDialog(this, "请选择车长");
                return;
            }

            if (TextUtils.isEmpty(axleNum)) {
                DialogUtils.showDefaultHintCustomDialog(this, "请选择车轴");
                return;
            }

            if (TextUtils.isEmpty(fuelType)) {
                DialogUtils.showDefaultHintCustomDialog(this, "请选择燃料类型");
                return;
            }

            String uploadPic = drivingLicense.getOriginalOwnerCertificate();

            // With the toggle on, a certificate URL must already be stored in drivingLicense by a
            // successful upload or by the prefill.
            if (sbtn_receive_msg.isChecked() && TextUtils.isEmpty(uploadPic)) {
                DialogUtils.showDefaultHintCustomDialog(this, "请上传原车主证明");
                return;
            }

        }
        initData();
        // The extra "cacheInfo" defaults to true, so unless the caller passes false, the entity is
        // posted before being returned.
        if (getIntent().getBooleanExtra("cacheInfo", true)) {
            HttpClient.sendRequest(this, new HttpServicesHolder<ICacheService, BaseResp>() {
                @Override
                public Observable<BaseResp> getHttpObservable(ICacheService service) {
                    // The request body is built when the observable is requested. It is a bean
                    // copy of drivingLicense; for driver apps the current user id is set as
                    // sijiId, and hasRegist is 1 for an existing vehicle and 0 otherwise. The
                    // value 14 is passed unchanged as the first argument.
                    AuthCacheInfo authCacheInfo = BeanUtils.copy(drivingLicense, AuthCacheInfo.class);
                    if(app.getAppType()== AppType.Driver.getType()){
                        authCacheInfo.setSijiId(String.valueOf(app.getUserId_2()));
                    }
                    if (mIsCarExit)
                        authCacheInfo.setHasRegist(1);
                    else {
                        authCacheInfo.setHasRegist(0);
                    }
                    authCacheInfo.fixPlateNo();
                    return service.catchOwnerInfo(14, authCacheInfo);
                }
            }, new BaseHttpObserver<BaseResp>() {
                @Override
                public void handleResultOkResp(BaseResp baseResp) {
                    // Only an OK reply returns the data; on any other reply the screen stays open
                    // with the form as entered.
                    callBackData();
                }
            });
        } else {
            callBackData();
        }

    }

    /**
     * Returns the launching intent itself with the entity added, so the caller gets its own extras
     * back alongside "drivingLicense", and then finishes the screen.
     */
    private void callBackData() {
        Intent data = getIntent();
        data.putExtra("drivingLicense", drivingLicense);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Shows a looked-up record and records it in mCarInfoData and mIsCarExit. The VIN and engine
     * number go through privateText for display, while their real values are copied into
     * drivingLicense for initData. A null record clears the form only when clearWhenEmpty is set;
     * otherwise the current entries stay. Editability is not changed here. Each call ends by
     * rebuilding the fuel list.
     */
    private void renderCarInfoToView(AuthCacheInfo cacheInfo, boolean clearWhenEmpty) {
        mCarInfoData=cacheInfo;
        mIsCarExit=mCarInfoData!=null;
        if (cacheInfo != null) {
            ViewUtil.setText(tv_car_type, cacheInfo.getCarType());
            ViewUtil.setText(tv_car_lenght, cacheInfo.getCarLength());
            ViewUtil.setText(tv_car_alex, cacheInfo.getAxleNum());
            ViewUtil.setText(tv_fuel_type, GlobalConstant.convertFuelTypeToString(cacheInfo.getFuelType()));
            ViewUtil.setText(tv_car_owner, cacheInfo.getHolderName());
            ViewUtil.setText(tv_car_id_number, privateText(6, 6, 6, cacheInfo.getVehicleIdentityCode()));
            ViewUtil.setText(tv_car_engine, privateText(2, 2, 4, cacheInfo.getEngineNumber()));
            ViewUtil.setText(plateColor, CarUtils.getPlateColorString(cacheInfo.getPlateColor()));
            ViewUtil.setText(carType, cacheInfo.getVehicleTypeDesc());
            ViewUtil.setText(useFor, cacheInfo.getUsingNature());
            // Dates arrive as millis and are shown as yyyyMMdd text, the same format the date
            // pickers in onClick write.
            ViewUtil.setText(drivingLicenseDate1, TimeUtils.millis2String(cacheInfo.getLicenceRegistrationDate(), TimeUtils.getFormat("yyyyMMdd")));
            ViewUtil.setText(drivingLicenseDate2, TimeUtils.millis2String(cacheInfo.getLicenseFirstGetDate(), TimeUtils.getFormat("yyyyMMdd")));
            ViewUtil.setText(drivingCheckValidDate, TimeUtils.millis2String(cacheInfo.getCheckValidityDate(), TimeUtils.getFormat("yyyyMMdd")));
            ViewUtil.setText(drivingLicenseSend, cacheInfo.getLicenceIssuingAuthority());


            // The certificate toggle, its panel and the stored URL follow the record: an empty URL
            // unchecks the toggle and hides the panel, and a present URL checks the toggle and
            // shows the panel.
            if (TextUtils.isEmpty(cacheInfo.getOriginalOwnerCertificate())) {
                sbtn_receive_msg.setChecked(false);
                drivingLicense.setOriginalOwnerCertificate("");
                ViewUtil.setVisibility(ll_gk_controller, View.GONE);

            } else {
                drivingLicense.setOriginalOwnerCertificate(cacheInfo.getOriginalOwnerCertificate());
                sbtn_receive_msg.setChecked(true);
                ViewUtil.setVisibility(ll_gk_controller, View.VISIBLE);
            }
            drivingLicense.setVehicleIdentityCode(cacheInfo.getVehicleIdentityCode());
            drivingLicense.setEngineNumber(cacheInfo.getEngineNumber());
            showImage(cacheInfo.getOriginalOwnerCertificate());
        } else {
            // The fuel-type text is not reset here; setFules below only rebuilds its option list,
            // with the clear flag false.
            if (clearWhenEmpty) {//清空数据
                ViewUtil.setText(tv_car_type, "");
                ViewUtil.setText(tv_car_lenght, "");
                ViewUtil.setText(tv_car_alex, "");
                ViewUtil.setText(tv_car_owner, "");
                ViewUtil.setText(tv_car_id_number, "");
                ViewUtil.setText(tv_car_engine, "");
                ViewUtil.setText(plateColor, "");
                ViewUtil.setText(carType, "");
                ViewUtil.setText(useFor, "");
                ViewUtil.setText(drivingLicenseDate1, "");
                ViewUtil.setText(drivingLicenseDate2, "");
                ViewUtil.setText(drivingCheckValidDate, "");
                ViewUtil.setText(drivingLicenseSend, "");
                img_upload.setImageResource(R.drawable.refund_upfile_unselected);
                sbtn_receive_msg.setChecked(false);
                ViewUtil.setVisibility(ll_gk_controller, View.GONE);
                drivingLicense.setVehicleIdentityCode("");
                drivingLicense.setEngineNumber("");
                drivingLicense.setOriginalOwnerCertificate("");
            }
        }
        setFules();

    }

    /**
     * Order matters here. The layout is set before ViewInjector binds the annotated fields, and
     * the prefilled values are written before the plate keyboard is created and the listeners are
     * attached. Because of this, the initial setChecked on the toggle does not reach its listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_car_info);
        CarUtils.prepareData(this);
        ViewInjector.inject(this);
        setInputViewFocus();
        inputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap refocuses the plate input, opens the plate keyboard created further
                // down in onCreate, and hides the system soft keyboard when a focused view has a
                // window token.
                setInputViewFocus();
                mPopupKeyboard.show(ConfigCarInfoActiivty.this);
                if (inputMethodManager != null && inputMethodManager.isActive()) {
                    //关闭软键盘
                    View currentFocus = getCurrentFocus();
                    if (currentFocus != null && currentFocus.getWindowToken() != null) {
                        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }

                }
            }
        });
        // Per-user directory under the app's external files dir, built from the user id held by
        // app.
        fileCatch = new File(AppCacheUtils.getExternalFileDir(this) + "/FKH/NewUsers/" + app.getUserId_2() + "/catch/");

        // Restores refundReason after recreation, falling back to a new empty entity.
        if (savedInstanceState != null)
            refundReason = (UploadRefundReasonEntity) savedInstanceState.getSerializable("UploadRefundReasonEntity");

        if (refundReason == null)
            refundReason = new UploadRefundReasonEntity();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (isShowCallBtn()) {
            toolBar.setRightBtnVisibility(View.VISIBLE);
            toolBar.setRightFunClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/public/makeCall")
                            .withString("KV_1", ResourceUtil.getString(context, R.string.company_phone))
                            .navigation();
                }
            });
        } else {
            toolBar.setRightTextViewVisibility(View.GONE);
            toolBar.setRightBtnVisibility(View.GONE);
        }


        // Input filters from RegexFilters limit what can be typed into the owner, VIN and
        // engine-number fields.
        tv_car_owner.setFilters(RegexFilters.nameInputFilter50);
        tv_car_id_number.setFilters(RegexFilters.CodeInputFilter2);
        tv_car_engine.setFilters(RegexFilters.CodeInputFilter2);

        if (drivingLicense != null) {
            String licensePlateNo = drivingLicense.getLicensePlateNo();
            if (!TextUtils.isEmpty(licensePlateNo)) {
                // The plate is shown without its split line; getLicensePlateNo normalises it again
                // for lookup and validation.
                inputView.updateNumber(StringUtils.getLicensePlateNoNoSplitLine(licensePlateNo));

                // The fuel choices follow the stored plate length, and the selection is cleared
                // only when the entity has no fuel type; for example, an 8-character plate with a
                // null fuel type gets the new-energy list, cleared.
                boolean clear = drivingLicense.getFuelType() == null;
                if (licensePlateNo.length() <= 7) {
                    updateChoiceFule(false, clear);
                } else {
                    updateChoiceFule(true, clear);
                }

                // A plate of 7 or more characters, measured on the stored string, triggers a
                // lookup with clearWhenEmpty false, so OCR or intent values stay when the server
                // has no record. The reply arrives asynchronously and may overwrite the values
                // written below.
                if (licensePlateNo.length() >= MAX_CAR_LENGHT) {
                    toGetCarInfo(licensePlateNo, false);
                }
            }

            String idNumber = drivingLicense.getVehicleIdentityCode();
            String engineNumber = drivingLicense.getEngineNumber();


            ViewUtil.setText(tv_car_owner, drivingLicense.getHolderName());

            // The real VIN and engine number stay in drivingLicense; only the shown text can be
            // masked.
            ViewUtil.setText(tv_car_id_number, privateText(6, 6, 6, idNumber));
            ViewUtil.setText(tv_car_engine, privateText(2, 2, 4, engineNumber));

            ViewUtil.setText(tv_car_type, drivingLicense.getCarType());
            ViewUtil.setText(tv_car_lenght, drivingLicense.getCarLength());
            // The certificate toggle is checked when the stored URL is non-blank, and the panel is
            // shown or hidden to match.
            sbtn_receive_msg.setChecked(StringUtils.isNotBlank(drivingLicense.getOriginalOwnerCertificate()));

            ViewUtil.setText(tv_car_alex, drivingLicense.getAxleNum());
            ViewUtil.setText(tv_fuel_type, GlobalConstant.convertFuelTypeToString(drivingLicense.getFuelType()));

            showImage(drivingLicense.getOriginalOwnerCertificate());
            if (sbtn_receive_msg.isChecked()) {
                ViewUtil.setVisibility(ll_gk_controller, View.VISIBLE);
            } else {
                ViewUtil.setVisibility(ll_gk_controller, View.GONE);
            }


            ViewUtil.setText(plateColor, CarUtils.getPlateColorString(drivingLicense.getPlateColor()));
            ViewUtil.setText(carType, drivingLicense.getVehicleTypeDesc());
            ViewUtil.setText(useFor, drivingLicense.getUsingNature());
            ViewUtil.setText(drivingLicenseDate1, TimeUtils.long2YmdIdString(drivingLicense.getLicenceRegistrationDate()));
            ViewUtil.setText(drivingLicenseDate2, TimeUtils.long2YmdIdString(drivingLicense.getLicenseFirstGetDate()));
            ViewUtil.setText(drivingCheckValidDate, TimeUtils.long2YmdIdString(drivingLicense.getCheckValidityDate()));
            ViewUtil.setText(drivingLicenseSend, drivingLicense.getLicenceIssuingAuthority());

            // Rebuilds the fuel list from the plate now in the input view, after the updateNumber
            // call above.
            setFules();
        }

        // The plate keyboard is created and attached only here, after the form has been prefilled.
        showCostomKeyBroad();

        sbtn_receive_msg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking makes the certificate panel INVISIBLE, which keeps its space, while
                // renderCarInfoToView and the prefill above use GONE.
                ViewUtil.setVisibility(ll_gk_controller, isChecked ? View.VISIBLE : View.INVISIBLE);
            }

        });
        setListener();
        // The screen opens with the plate keyboard dismissed; it appears when the input view is
        // tapped.
        hidenCusTomKeyBroad();
        // Shows the mNtLin notice when the intent set "key_is_out_size".
        if ((isOutMaxSize)) {
            mNtLin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lets a subclass or caller change the confirm button label; setTitleText does the same for
     * the toolbar title.
     */
    public void setSubMitText(String textId) {
        btn_confirm.setText(textId);
    }

    public void setTitleText(String text) {
        toolBar.setTitle(text);
    }

    /**
     * Clears focus from the three text fields and makes the plate input focusable, so focus can
     * move to it.
     */
    private void setInputViewFocus() {
        tv_car_owner.clearFocus();
        tv_car_id_number.clearFocus();
        tv_car_engine.clearFocus();
        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
    }

    private void setListener() {
        // A touch anywhere on the main content dismisses the plate keyboard; returning false
        // leaves the touch unconsumed.
        findViewById(R.id.mainContent).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hidenCusTomKeyBroad();
                return false;
            }
        });
        // Focus changes on the text fields and clicks on the three tv_ choosers all dismiss the
        // plate keyboard.
        tv_car_engine.setOnFocusChangeListener(new MyOnFocusChangeListener());
        tv_car_owner.setOnFocusChangeListener(new MyOnFocusChangeListener());
        tv_car_type.setCustomOnClickListener(new MyOnClickListener());
        tv_car_lenght.setCustomOnClickListener(new MyOnClickListener());
        tv_car_alex.setCustomOnClickListener(new MyOnClickListener());
        tv_car_id_number.setOnFocusChangeListener(new MyOnFocusChangeListener());
        drivingLicenseSend.setOnFocusChangeListener(new MyOnFocusChangeListener());


    }

    /**
     * Only dismisses the plate keyboard; it is set as the custom click listener of tv_car_type,
     * tv_car_lenght and tv_car_alex.
     */
    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            hidenCusTomKeyBroad();
        }
    }

    /**
     * Safe to call while mPopupKeyboard is still null.
     */
    private void hidenCusTomKeyBroad() {
        if (mPopupKeyboard != null)
            mPopupKeyboard.dismiss(ConfigCarInfoActiivty.this);
    }

    /**
     * Creates the plate keyboard, attaches it to inputView with the OK key shown, and configures
     * its controller for the new-energy number type. Every change to an incomplete number and
     * every completion goes to toGetCarInfo with clearWhenEmpty true, so a plate without a record
     * clears the form. For example, an incomplete number of 7 characters already triggers a
     * lookup, and completing the plate triggers another.
     */
    private void showCostomKeyBroad() {
        mPopupKeyboard = new PopupKeyboard(this);
        // 弹出自定义键盘
        mPopupKeyboard.attach(inputView, this);
        mPopupKeyboard.getKeyboardEngine().setHideOKKey(false);
        mPopupKeyboard.getController()
                .tryLockNewEnergyType(true)
                .setDebugEnabled(true)
                .setSwitchVerify(true)
                .updateInputViewItemsByNumberType(NumberType.NEW_ENERGY)
                .addOnInputChangedListener(new OnInputChangedListener() {

                    @Override
                    public void onChanged(String number, boolean isCompleted) {
                        if (!isCompleted) {
                            toGetCarInfo(number, true);
                        }
                    }

                    @Override
                    public void onCompleted(String number, boolean isAutoCompleted) {
                        // Completion also closes the keyboard before the lookup.
                        mPopupKeyboard.dismiss(ConfigCarInfoActiivty.this);
                        toGetCarInfo(number, true);
                    }
                });


    }

    /**
     * Lookup guard: a null number or one shorter than MAX_CAR_LENGHT is ignored; for example, 6
     * characters send nothing, while 7 or 8 call getCarInfo.
     */
    public void toGetCarInfo(final String licensePlateNo, final boolean clearWhenEmpty) {
        if (licensePlateNo != null && licensePlateNo.length() >= MAX_CAR_LENGHT) {
            getCarInfo(licensePlateNo, clearWhenEmpty);
        }
    }

    /**
     * Renders the record and unlocks the form only when there is none; a found record is locked.
     */
    public void updateView(AuthCacheInfo cacheInfo, boolean clearWhenEmpty) {
        renderCarInfoToView(cacheInfo, clearWhenEmpty);
        setViewEnable(cacheInfo == null);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves refundReason for the restore in onCreate.
        if (outState != null) outState.putSerializable("UploadRefundReasonEntity", refundReason);
    }

    /**
     * Handles results from the picture picker opened by img_upload with request code 10. RESULT_OK
     * uploads the picked photo, result 1 removes the current certificate, and result 2, checked
     * for any request code, opens the URL from the data as a large image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && 10 == requestCode) {

            // The loading dialog opened here is closed either on an empty output path or in the
            // upload's onCompleted.
            showLoadingDialog();
            PhotoUploadHelper.handleActivityResult(this, data, fileCatch,
                    new PhotoUploadHelper.PictureSelectListener() {

                        @Override
                        public void onPictureIsSelected(Bitmap bitmap,
                                                        final String outFilePath) {
                            // With no output file, the upload stops here with a failure toast.
                            if (TextUtils.isEmpty(outFilePath)) {
                                dismissLoadingDialog();
                                ToastUtil.showUploadImageFail();
                                return;
                            }
                            final File file = new File(outFilePath);
                            FormUploadUtil.uploadPhoto(file, UrlUtil.getBillsUploadUrl(102),
                                    new BaseHttpObserver<ImageUploadResp>() {

                                        @Override
                                        public void handleResultOkResp(ImageUploadResp resp) {
                                            // A successful upload stores the returned URL in
                                            // drivingLicense, where btn_confirm's certificate
                                            // check and initData read it.
                                            drivingLicense.setOriginalOwnerCertificate(resp.getImageUrl());
                                            showImage(resp.getImageUrl());
                                        }

                                        @Override
                                        public void onCompleted() {
                                            dismissLoadingDialog();
                                        }

                                        @Override
                                        public void handleResultOtherResp(
                                                ImageUploadResp resp) {
                                            // A failed upload shows the failure image but leaves
                                            // any earlier URL in drivingLicense.
                                            img_upload.setImageResource(R.drawable.refund_upfile_failure);
                                            super.handleResultOtherResp(resp);
                                        }
                                    });
                        }

                        @Override
                        public boolean deleteOrgPicture() {
                            return false;
                        }
                    });
        } else if (resultCode == 1 && requestCode == 10) {
            // Result 1 clears the image and the stored URL, so a checked toggle fails the
            // certificate check on confirm whenever the detail checks run.
            img_upload.setImageResource(R.drawable.refund_upfile_unselected);
            drivingLicense.setOriginalOwnerCertificate("");
        } else if (resultCode == 2) {
            String url = data.getStringExtra("URL");
            showBigImageView(img_upload, url);
        }
    }

    /**
     * Shared handler for the chooser fields: it ignores repeated taps, dismisses the plate
     * keyboard, then opens the list or date picker for the tapped id.
     */
    @OnClickEvent(value = {"plateColor", "carType", "useFor", "drivingLicenseDate1", "drivingLicenseDate2", "drivingCheckValidDate"})
    @Override
    public void onClick(View v) {
        if (RepeatClickUtils.check()) {
            return;
        }
        hidenCusTomKeyBroad();
        if (v.getId() == R.id.plateColor) {
            // Type 1 tells showSelectLists to write the chosen entry into plateColor; type 2 below
            // writes into useFor.
            showSelectLists(1, CarUtils.getPlateColorList());
        } else if (v.getId() == R.id.carType) {

            // Vehicle types are plain strings and are written into the field exactly as chosen.
            ItemSelectDialog dialog = new ItemSelectDialog<String>(this, CarUtils.getCarTypeList(), false, new ItemSelectDialog.OnItemSelectListener<String>() {
                @Override
                public void onSelect(String carType) {
                    ConfigCarInfoActiivty.this.carType.setText(carType);
                }
            });
            dialog.show();
        } else if (v.getId() == R.id.useFor) {
            showSelectLists(2, CarUtils.getUserForList());
        } else if (v.getId() == R.id.drivingLicenseDate1) {
            // Each date picker starts from the field's current text and writes the picked date
            // back as yyyyMMdd, which initData later parses into millis.
            TimePickUtils.pickTimeYMDID(ConfigCarInfoActiivty.this, drivingLicenseDate1.getText().toString(), new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    drivingLicenseDate1.setText(TimeUtils.date2String(date, TimeUtils.getFormat("yyyyMMdd")));
                }
            });
        } else if (v.getId() == R.id.drivingLicenseDate2) {
            TimePickUtils.pickTimeYMDID(ConfigCarInfoActiivty.this, drivingLicenseDate2.getText().toString(), new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    drivingLicenseDate2.setText(TimeUtils.date2String(date, TimeUtils.getFormat("yyyyMMdd")));
                }
            });
        } else if (v.getId() == R.id.drivingCheckValidDate) {
            TimePickUtils.pickTimeYMDID(ConfigCarInfoActiivty.this, drivingCheckValidDate.getText().toString(), new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    drivingCheckValidDate.setText(TimeUtils.date2String(date, TimeUtils.getFormat("yyyyMMdd")));
                }
            });
        }
    }

    /**
     * Opens the picture picker with request code 10, or only previews the record's certificate
     * when an existing record is locked.
     */
    @OnClickEvent(value = {"img_upload"})
    public void img_upload(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }

        // 判断车辆是否存在, 存在则判断是否可以编辑
        if (mIsCarExit && !mIsUserEditable) {
            // For a locked record, a null mCarInfoData shows nothing, and showBigImageView ignores
            // a null URL.
            if (mCarInfoData != null) {
                String originalOwnerCertificatePicUrl = mCarInfoData.getOriginalOwnerCertificate();
                showBigImageView(img_upload, originalOwnerCertificatePicUrl);
            }
            return;
        }

        Bundle bundle = new Bundle();
        // The picker accepts .jpg, .png and .jpeg. When a URL is already stored, the picker also
        // gets cancelPhoto, HIDE_VIEW_Photo and the URL, and its result comes back to
        // onActivityResult.
        bundle.putBoolean("HidePickPhoto", false);
        bundle.putStringArray("expect_type",
                new String[]{".jpg", ".png", ".jpeg"});
        String url = drivingLicense.getOriginalOwnerCertificate();
        if (StringUtils.isNotEmpty(url)) {
            bundle.putBoolean("cancelPhoto", true);
            bundle.putBoolean("HIDE_VIEW_Photo", false);
            bundle.putString("URL", url);
        }
        ARouter.getInstance().build("/public/picture/select").with(bundle).navigation(this, 10);
    }

    /**
     * Opens a list of EnumEntity rows labelled by getKey. Type 1 writes the chosen key to
     * plateColor, type 2 writes it to useFor, and any other type writes nothing.
     */
    public void showSelectLists(final int type, List<EnumEntity> lists) {
        ItemSelectDialog<EnumEntity> itemSelectDialog = new ItemSelectDialog<EnumEntity>(this, lists, true, new ItemSelectDialog.OnItemSelectListener<EnumEntity>() {
            @Override
            public void onSelect(EnumEntity enumEntity) {
                if (type == 1) {
                    plateColor.setText(enumEntity.getKey());
                } else if (type == 2) {
                    useFor.setText(enumEntity.getKey());
                }
            }
        }) {
            @Override
            public void initializeViews(EnumEntity enumEntity, int position, ItemSelectDialog<EnumEntity>.ItemSelectAdapter.ViewHolder holder) {
                super.initializeViews(enumEntity, position, holder);
                // The row text is set to the key after the base adapter has filled the row.
                holder.tvContent.setText(enumEntity.getKey());
            }
        };
        itemSelectDialog.show();
    }

    /**
     * Loads the certificate image from the URL, or shows the unselected placeholder for an empty
     * one.
     */
    private void showImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageUtils.showImage(img_upload, url);
        } else {
            img_upload.setImageResource(R.drawable.refund_upfile_unselected);
        }


    }

    /**
     * Opens a large-image view. A null URL returns at once; otherwise the URL is mapped by
     * UrlUtil.findMarketingUpdateCarImageUrl and passed to the provider found at the bigMode
     * route, and nothing is shown when no provider is found.
     */
    private void showBigImageView(View view, String url) {
        LogUtil.d("showBigImageViewshowBigImageView: " + url);
        if (url == null) return;
        String findCarImageUrl = UrlUtil.findMarketingUpdateCarImageUrl(url);
        IBigPictureProvider iCommonPath
                = (IBigPictureProvider) ARouter.getInstance().build("/public/picture/display/bigMode").navigation();
        if (null != iCommonPath) {
            iCommonPath.showImage(context, findCarImageUrl, view);
        }
    }


}
