/*
 * Shows an editable form for one of two licenses, picked by the EDIT_MODE extra: 1 is the road
 * transport license and 2 is the qualification license. getIntentParamter reads the extras, merges
 * any OCR result into the matching license entity, and makes sure both entities are non-null.
 * onCreate then reads typeMode and those entities to choose which rows show, which input filters
 * apply, whether the form is read-only and, in mode 1, whether to build the plate keyboard.
 * btn_confirm checks the required fields and copies the form back into the entity. It then either
 * uploads the entity to the cache service or goes straight to callBackData, which returns the
 * entity to the caller.
 */
package com.belvaro.authenticator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obnotia.engine.utils.util.TimeUtils;
import com.obnotia.support.ui.widget.picktime.OnSureLisener;
import com.obnotia.support.ui.widget.picktime.utils.TimePickUtils;
import com.belvaro.authenticator.Constans.CarConstants;
import com.belvaro.authenticator.R;
import com.belvaro.authenticator.api.ICacheService;
import com.belvaro.authenticator.domain.AuthCacheInfo;
import com.belvaro.authenticator.domain.CarInfoData;
import com.belvaro.authenticator.entity.license.QualificationLicenseEntity;
import com.belvaro.authenticator.entity.license.RoadTransportLicenseEntity;
import com.belvaro.authenticator.utils.CarUtils;
import com.belvaro.authenticator.utils.OCRCovertUtils;
import com.belvaro.common.constant.AppType;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.EnumEntity;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.BeanUtils;
import com.belvaro.common.utils.EnumUtils;
import com.belvaro.common.utils.JsonUtils;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.ocrtemplate.domain.OCRRecognizeEntity;
import com.parkingwang.keyboard.OnInputChangedListener;
import com.parkingwang.keyboard.PopupKeyboard;
import com.parkingwang.keyboard.engine.NumberType;
import com.parkingwang.keyboard.view.InputView;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.Date;

/**
 * Reached through this ARouter path. A caller gets RESULT_OK with the edited license, or result
 * code 102 when the user backs out.
 */
@Route(path = "/ocr/confirm/business")
public class ConfirmBussinessInfoActivity extends CommonAbstractBaseActivity {
    /**
     * Set from the EDIT_MODE extra and 0 when the extra is missing. In btn_confirm, callBackData
     * and the upload, any value other than 1 takes the qualification-license path.
     */
    public int typeMode = 0;

    @ViewResource("toolBar")
    public ToolBar toolBar;
    @ViewResource("tvRoadTransportZhengType")
    public CustomItemChosenButton tvRoadTransportZhengType;
    @ViewResource("roadTransportZhengLay")
    public View roadTransportZhengLay;
    @ViewResource("llCreditCode")
    public View llCreditCode;
    @ViewResource("tvCreditCode")
    public EditText tvCreditCode;
    @ViewResource("tvRoadTransportZhengNo")
    public EditText tvRoadTransportZhengNo;
    @ViewResource("tvYeName")
    public EditText tvYeName;
    @ViewResource("btn_confirm")
    public Button btn_confirm;
    @ViewResource("tv_content")
    public EditText tv_content;
    @ViewResource("ll_start_date")
    public View ll_start_date;
    @ViewResource("ll_end_date")
    public View ll_end_date;
    @ViewResource("ll_group")
    public View ll_group;
    @ViewResource("linName")
    public View linName;
    @ViewResource("llIdCard")
    public View llIdCard;
    @ViewResource("tv_end_date")
    public CustomItemChosenButton tv_end_date;//  有效期至
    @ViewResource("tv_content_title")
    public TextView tv_content_title;//证件名称
    @ViewResource("tv_name")
    public EditText tv_name;
    @ViewResource("tv_id_card")
    public EditText tv_id_card;
    @ViewResource("ll_start_dateLine")
    public View ll_start_dateLine;
    @ViewResource("ll_groupLine")
    public View ll_groupLine;
    @ViewResource("linNameLine")
    public View linNameLine;
    @ViewResource("llIdCardLine")
    public View llIdCardLine;
    @ViewResource("tv_end_date_label")
    public TextView tv_end_date_label;
    @ViewResource("ll_first_date")
    public View ll_first_date;
    @ViewResource("ll_first_dateLine")
    public View ll_first_dateLine;
    @ViewResource("ntLin")
    public LinearLayout mNtLin;
    @ViewResource("yeNameLay")
    public View yeNameLay;
    @ViewResource("plateNoLay")
    public View plateNoLay;
    /**
     * The plate row holding this view is set to GONE in mode 1, yet in that mode its number is
     * still filled in, checked and saved.
     */
    @ViewResource("inputView")
    public InputView platNoInputView;
    /**
     * Only showCostomKeyBroad creates this, and only when typeMode is 1. Otherwise it stays null,
     * which is why hidenCusTomKeyBroad checks it before dismissing.
     */
    public PopupKeyboard mPopupKeyboard;
    /**
     * Comes from the key_is_out_size extra; when true, onCreate makes mNtLin visible.
     */
    public boolean isOutMaxSize;
    /**
     * Comes from is_only_show. When true, onCreate skips the input filters, disables the main
     * inputs and hides the confirm button.
     */
    public boolean mIsOnlyShow;
    //车号长度
    public static final int MAX_CAR_LENGHT = 7;

    //道路运输证
    public RoadTransportLicenseEntity roadTransportLicense;
    //从业资格证
    public QualificationLicenseEntity qualificationLicense;

    /**
     * Reuses the launching intent as the result, so the caller's extras come back along with the
     * edited license. Only one license is attached, picked by typeMode, under the same key
     * getIntentParamter read it from.
     */
    private void callBackData() {
        Intent intent = getIntent();
        if (typeMode == 1) {
            intent.putExtra("roadTransportLicense", roadTransportLicense);
        } else {
            intent.putExtra("qualificationLicense", qualificationLicense);
        }

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 根据车牌号码获取车辆信息
     *
     * @param licenseplateno 车牌号
     * @param clearValue     是否清理录入框的值
     */
    private void getCarInfo(final String licenseplateno, final boolean clearValue) {
        HttpClient.sendRequest(null, new HttpServicesHolder<ICacheService, CarInfoData>() {

            @Override
            public Observable<CarInfoData> getHttpObservable(ICacheService apiService) {
                // The plate text is normalized by StringUtils.getLicensePlateNo before it is sent
                // for the lookup.
                return apiService.getExitCarInfo(StringUtils.getLicensePlateNo(licenseplateno));
            }
        }, new BaseHttpObserver<CarInfoData>() {
            @Override
            public void handleResultOkResp(CarInfoData data) {
                // Clearing happens before the null check on the response, so with clearValue true
                // an empty response still wipes these five fields. The expiry date field is not
                // cleared here.
                if (clearValue) {
                    tvRoadTransportZhengNo.setText("");
                    tv_content.setText("");
                    tvYeName.setText("");
                    tvRoadTransportZhengType.setText("");
                    tvCreditCode.setText("");
                }
                // Only mode 1 copies response fields into the form; in any other mode the response
                // is dropped after the optional clearing.
                if (data != null && data.getCacheInfo() != null) {
                    if (typeMode == 1) {//运输证
                        tv_content.setText(data.getCacheInfo().getRoadTransportCertificateNo());
                        tvRoadTransportZhengNo.setText(data.getCacheInfo().getVehicleOperatingNo());
                        tvYeName.setText(data.getCacheInfo().getOperatEstablishmentName());
                        // The server stores operating type as a value, and EnumUtils.findKey turns
                        // it back into the display key shown in the chooser.
                        tvRoadTransportZhengType.setText(EnumUtils.findKey(data.getCacheInfo().getVehicleOperatingType(),
                                CarUtils.getOperatingTypeList())); //营运类型
                        tvCreditCode.setText(data.getCacheInfo().getVehicleBusinessPermitNo());
                        // Expiry is held as epoch milliseconds and shown as yyyy-MM-dd.
                        ViewUtil.setText(tv_end_date, TimeUtils.millis2String(data.getCacheInfo().getOperatingExpireTime(), "yyyy-MM-dd"));
                    }
                }
            }
        });
    }

    public InputMethodManager inputMethodManager;

    @Override
    public void onBackEvent() {
        // Result code 102 lets the caller tell a back press from a confirmed RESULT_OK; it is set
        // before the base handler runs.
        setResult(102);
        super.onBackEvent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confrim_bussiness_info);
        // Used by the plate input's click listener to hide the system soft keyboard while the
        // plate keyboard is shown.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Binds the @ViewResource fields and @OnClickEvent methods. Every view access below needs
        // this to have run, after setContentView.
        ViewInjector.inject(this);

        platNoInputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes focus off the text fields and then hides the system keyboard, so the popup
                // plate keyboard does not sit under the system keyboard.
                setInputViewFocus();
                mPopupKeyboard.show(getActivity());

                if (inputMethodManager != null) {
                    if (inputMethodManager.isActive()) {
                        View view = getActivity().getCurrentFocus();

                        if (view != null) {
                            if (view.getWindowToken() != null) {
                                inputMethodManager.hideSoftInputFromWindow(
                                        view.getWindowToken(),
                                        0);
                            }
                        }
                    }
                }

            }
        });

        // isShowCallBtn returns false here, so the toolbar's right button and text are hidden.
        // Only an override that returns true wires the customer-service call route.
        if (isShowCallBtn()) {
            toolBar.setRightFunClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/public/makeCall").withString("KV_1", ResourceUtil.getString(context, R.string.company_phone)).navigation();
                }
            });
        } else {
            toolBar.setRightTextViewVisibility(View.GONE);
            toolBar.setRightBtnVisibility(View.GONE);
        }

        if (typeMode == 1) {         //运输证
            if (!mIsOnlyShow) {
                // Filters are applied only in editable mode; read-only mode shows whatever text
                // the license holds.
                tv_content.setFilters(RegexFilters.TransportNumber);
                tvRoadTransportZhengNo.setFilters(RegexFilters.TransportNumber);
            }
            yeNameLay.setVisibility(View.VISIBLE);
            plateNoLay.setVisibility(View.GONE);
            roadTransportZhengLay.setVisibility(View.VISIBLE);
            llCreditCode.setVisibility(View.VISIBLE);
            // The 50-character limit on the credit code field is applied even in read-only mode.
            tvCreditCode.setFilters(RegexFilters.getLengthFilter(50));
            if (roadTransportLicense != null) {
                tv_content.setText(roadTransportLicense.getRoadTransportCertificateNo());
                tvRoadTransportZhengNo.setText(roadTransportLicense.getVehicleOperatingNo());
                tvYeName.setText(roadTransportLicense.getOperatEstablishmentName());
                String carNum = roadTransportLicense.getOperatVehiclePlatNo();

                if (StringUtils.isNotEmpty(carNum)) {
                    // The stored plate is stripped of its separator before updateNumber, which
                    // fills the plate input's characters.
                    carNum = StringUtils.getLicensePlateNoNoSplitLine(carNum);
                    platNoInputView.updateNumber(carNum);
                }
                tvRoadTransportZhengType.setText(EnumUtils.findKey(roadTransportLicense.getVehicleOperatingType(), CarUtils.getOperatingTypeList()));
                tvCreditCode.setText(roadTransportLicense.getVehicleBusinessPermitNo());
                ViewUtil.setText(tv_end_date, TimeUtils.millis2String(roadTransportLicense.getOperatingExpireTime(), "yyyy-MM-dd"));
                // In mode 1 the end-date row is made visible only inside this non-null branch.
                ll_end_date.setVisibility(View.VISIBLE);    //道路运输证有效期必显示
                tv_end_date_label.setText("有效期至");
                tv_end_date.setHint("请选择道路运输证有效期到期时间");
            }
        } else if (typeMode == 2) {      //从业资格证
            if (!mIsOnlyShow) {
                tv_content.setFilters(RegexFilters.CONGYEZIGEZHENG);
            }

            // Mode 2 reuses the shared tv_content field, relabeling it for the qualification
            // number.
            tv_content_title.setText("从业资格证号");
            tv_content.setHint("请输入从业资格证号");
            if (qualificationLicense != null) {
                tv_content.setText(qualificationLicense.getQualificationNO());
                tv_name.setText(qualificationLicense.getQualificationName());
                tv_id_card.setText(qualificationLicense.getQualificationIdCardNo());
                ViewUtil.setText(tv_end_date, TimeUtils.millis2String(qualificationLicense.getEndTime(), "yyyy-MM-dd"));
            }
            linName.setVisibility(View.VISIBLE);
            llIdCard.setVisibility(View.VISIBLE);
            ll_end_date.setVisibility(View.VISIBLE);   //从业资格证有效期必显示
            tv_end_date_label.setText("有效期至");
            tv_end_date.setHint("请选择从业资格证有效期到期时间");
            linNameLine.setVisibility(View.VISIBLE);
            llIdCardLine.setVisibility(View.VISIBLE);
        }
        if (isOutMaxSize) {
            mNtLin.setVisibility(View.VISIBLE);
        }
        // Read-only mode disables tv_content, tv_name, tv_id_card and tvCreditCode, and removes
        // the chooser arrow from the operating-type field.
        if (mIsOnlyShow) {
            tv_content.setEnabled(false);
            btn_confirm.setVisibility(View.GONE);
            if (typeMode == 1) {
                toolBar.setTitle("道路运输许可证号");
            } else {
                toolBar.setTitle("从业资格证号");
            }

            tv_name.setEnabled(false);
            tv_id_card.setEnabled(false);
            ViewUtil.hideTextDrawble(tvRoadTransportZhengType);
            tvCreditCode.setEnabled(false);
        }

        // The keyboard is built and then dismissed at once, so it starts out attached but hidden.
        // Each text field's focus listener dismisses it again whenever focus moves.
        if (typeMode == 1) {
            showCostomKeyBroad();
            hidenCusTomKeyBroad();
            tv_content.setOnFocusChangeListener(new MyOnFocusChangeListener());
            tvRoadTransportZhengNo.setOnFocusChangeListener(new MyOnFocusChangeListener());
            tvYeName.setOnFocusChangeListener(new MyOnFocusChangeListener());
            tvRoadTransportZhengType.setOnFocusChangeListener(new MyOnFocusChangeListener());
            tvCreditCode.setOnFocusChangeListener(new MyOnFocusChangeListener());
        }
    }

    /**
     * Ignores hasFocus, so the plate keyboard is dismissed both when a field gains focus and when
     * it loses it.
     */
    private class MyOnFocusChangeListener implements android.view.View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            hidenCusTomKeyBroad();
        }
    }

    @Override
    public boolean checkExtraData() {
        // With typeMode 0 this returns true without asking the base class; any other mode defers
        // to the base check.
        return typeMode == 0 || super.checkExtraData();
    }


    @OnClickEvent(value = "btn_confirm")
    public void btn_confirm(View view) {
        // A true result from RepeatClickUtils.check marks a repeated tap, and the method returns
        // so the license is not submitted twice.
        if (RepeatClickUtils.check()) {
            return;
        }
        // tv_content holds the business permit number in mode 1 and the qualification number in
        // mode 2.
        String confirmNum = ViewUtil.getText(tv_content);
        // The first empty field stops validation with its own alert. For example, in mode 1 with
        // both number fields empty, only the road transport number is reported, because customNum
        // is checked first.
        if (typeMode == 1) {         //运输证
            String customNum = ViewUtil.getText(tvRoadTransportZhengNo);
            if (TextUtils.isEmpty(customNum)) {
                alert("请输入道路运输证号");
                return;
            } else if (TextUtils.isEmpty(confirmNum)) {
                alert("请输入经营许可证号");
                return;
            }
            if (TextUtils.isEmpty(platNoInputView.getNumber())) {
                alert("请输入车牌号");
                return;
            }

            //实际承运人名称
            if (TextUtils.isEmpty(ViewUtil.getText(tvYeName))) {
                alert("请输入实际承运人名称");
                return;
            }

        } else {                     //从业资格证
            if (TextUtils.isEmpty(confirmNum)) {
                alert("请输入从业资格证号");
                return;
            } else if (TextUtils.isEmpty(tv_name.getText().toString())) {
                alert("请输入姓名");
                return;
            } else if (TextUtils.isEmpty(tv_id_card.getText().toString())) {
                alert("请输入身份证号");
                return;
            }
        }
        // The entity is written only after every check passes, so a failed check leaves it
        // untouched.
        if (typeMode == 1) {
            roadTransportLicense.setVehicleOperatingNo(ViewUtil.getText(tvRoadTransportZhengNo));
            roadTransportLicense.setOperatVehiclePlatNo(platNoInputView.getNumber());
            roadTransportLicense.setRoadTransportCertificateNo(confirmNum);
            roadTransportLicense.setOperatEstablishmentName(ViewUtil.getText(tvYeName));
            //营运类型
            roadTransportLicense.setVehicleOperatingType(EnumUtils.findValue(ViewUtil.getText(tvRoadTransportZhengType),
                    CarConstants.OperatingType.NORMAL.getValue(),
                    CarUtils.getOperatingTypeList()));
            roadTransportLicense.setVehicleBusinessPermitNo(ViewUtil.getText(tvCreditCode));
            // The date text is parsed back to milliseconds with TimeUtils.ymdIdString2Long.
            roadTransportLicense.setOperatingExpireTime(TimeUtils.ymdIdString2Long(ViewUtil.getText(tv_end_date)));
        } else if (typeMode == 2) {
            qualificationLicense.setQualificationNO(confirmNum);
            qualificationLicense.setQualificationName(ViewUtil.getText(tv_name));
            qualificationLicense.setQualificationIdCardNo(ViewUtil.getText(tv_id_card));
            qualificationLicense.setEndTime(TimeUtils.ymdIdString2Long(ViewUtil.getText(tv_end_date)));
        }
        // The cacheInfo extra defaults to true, so the upload runs unless the caller passes false.
        // On that path, callBackData runs only from the success handler.
        boolean isCacheInfo = getIntent().getBooleanExtra("cacheInfo", true);
        if (isCacheInfo) {
            HttpClient.sendRequest(this, new HttpServicesHolder<ICacheService, BaseResp>() {

                @Override
                public Observable<BaseResp> getHttpObservable(ICacheService apiService) {
                    AuthCacheInfo info = new AuthCacheInfo();
                    if (typeMode == 1) {
                        // BeanUtils.copy replaces the freshly created info with a copy built from
                        // the entity's fields; the same happens in the other branch.
                        info = BeanUtils.copy(roadTransportLicense, AuthCacheInfo.class);
                        // Only the driver app attaches the current user's id, as a string, to the
                        // cached record.
                        if (ConfirmBussinessInfoActivity.this.app.getAppType() == AppType.Driver.getType()) {
                            info.setSijiId(String.valueOf(ConfirmBussinessInfoActivity.this.app.getUserId_2()));
                        }

                        info.fixPlateNo();
                        return apiService.catchOwnerInfo(15, info);
                    } else {
                        info = BeanUtils.copy(qualificationLicense, AuthCacheInfo.class);
                        if (ConfirmBussinessInfoActivity.this.app.getAppType() == AppType.Driver.getType()) {
                            info.setSijiId(String.valueOf(ConfirmBussinessInfoActivity.this.app.getUserId_2()));
                        }
                        // The qualification upload also carries the mobile number from the
                        // user_mobile extra.
                        info.setMobileNo(getIntent().getStringExtra("user_mobile"));
                        info.fixPlateNo();
                        return apiService.catchDriverInfo(103, info);
                    }
                }
            }, new BaseHttpObserver<BaseResp>() {
                @Override
                public void handleResultOkResp(BaseResp baseResp) {
                    callBackData();
                }
            });
        } else {
            callBackData();
        }
    }

    /**
     * Shows a hint dialog. Every caller returns right after, so each tap reports one problem.
     */
    private void alert(String content) {
        DialogUtils.showDefaultHintCustomDialog(this, content);
    }

    @Override
    public void getIntentParamter(Intent paramsIntent) {
        // typeMode and the flags below come from paramsIntent, while both licenses are read from
        // getIntent().
        typeMode = paramsIntent.getIntExtra("EDIT_MODE", 0);
        roadTransportLicense = (RoadTransportLicenseEntity) getIntent().getSerializableExtra("roadTransportLicense");
        qualificationLicense = (QualificationLicenseEntity) getIntent().getSerializableExtra("qualificationLicense");
        OCRRecognizeEntity ocrRecognizeEntity = (OCRRecognizeEntity) paramsIntent.getSerializableExtra("OCRRRecognizeEntity");
        // The OCR result is merged into the road transport license in mode 1 and into the
        // qualification license in every other mode.
        if (ocrRecognizeEntity != null) {
            if (typeMode == 1) {
                roadTransportLicense = OCRCovertUtils.fillRoadTransportLicense(roadTransportLicense, ocrRecognizeEntity);
            } else {
                qualificationLicense = OCRCovertUtils.fillQualificationLicense(qualificationLicense, ocrRecognizeEntity);
            }
        }
        // Both entities are guaranteed non-null, so onCreate and btn_confirm can call their
        // setters without checks.
        if (roadTransportLicense == null) {
            roadTransportLicense = new RoadTransportLicenseEntity();
        }
        if (qualificationLicense == null) {
            qualificationLicense = new QualificationLicenseEntity();
        }
        isOutMaxSize = paramsIntent.getBooleanExtra("key_is_out_size", false);
        mIsOnlyShow = paramsIntent.getBooleanExtra("is_only_show", false);
        // Logs the OCR entity as JSON under the tag OCR.
        Log.i("OCR", JsonUtils.toString(ocrRecognizeEntity));
    }

    // 选择结束时间
    public void selectEndTime() {
        // Opens the picker seeded with the current date text and writes the chosen date back in
        // yyyyMMdd form.
        TimePickUtils.pickTimeYMDID(this,
                tv_end_date.getText().toString(), new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        tv_end_date.setText(TimeUtils.date2String(date, TimeUtils.getFormat("yyyyMMdd")));
                    }
                });
    }

    public void toGetCarInfo(final String licenseplateno, final boolean clearValue) {
        // Skips lookups for null or short input. For example, a 6-character partial plate returns
        // here, while 7 or more characters send a request.
        if (licenseplateno == null || licenseplateno.length() < MAX_CAR_LENGHT) {
            return;
        }
        getCarInfo(licenseplateno, clearValue);
    }

    /**
     * The date field and its whole row both open the same picker.
     */
    @OnClickEvent(value = "tv_end_date")
    public void tv_end_date(View view) {
        selectEndTime();
    }

    @OnClickEvent(value = "ll_end_date")
    public void ll_end_date(View view) {
        selectEndTime();
    }

    @OnClickEvent(value = {"tvRoadTransportZhengType"})
    public void tvRoadTransportZhengType(View view) {
        // Lists the operating types. The chosen entry's display key goes into the field, and
        // btn_confirm turns it back into a value.
        new ItemSelectDialog<EnumEntity>(this,
                CarUtils.getOperatingTypeList(), true, new ItemSelectDialog.OnItemSelectListener<EnumEntity>() {
            @Override
            public void onSelect(EnumEntity fun) {
                tvRoadTransportZhengType.setText(fun.getKey());
            }
        }).show();
    }

    // check is show call customer service layout
    public boolean isShowCallBtn() {
        // Always false here, so onCreate hides the toolbar's right-hand call controls.
        return false;
    }

    // 隐藏自定义键盘
    private void hidenCusTomKeyBroad() {
        if (mPopupKeyboard != null) {
            mPopupKeyboard.dismiss(this);
        }
    }

    /**
     * 显示键盘
     */
    private void showCostomKeyBroad() {
        // Builds the plate keyboard, attaches it to platNoInputView, and keeps the OK key visible
        // so that the input can complete.
        mPopupKeyboard = new PopupKeyboard(this);
        // 附加到Activity中
        mPopupKeyboard.attach(platNoInputView, this);
        mPopupKeyboard.getKeyboardEngine().setHideOKKey(false);
        mPopupKeyboard.getController()
                .tryLockNewEnergyType(true)
                .setDebugEnabled(true)
                .setSwitchVerify(true)
                .updateInputViewItemsByNumberType(NumberType.NEW_ENERGY)
                .addOnInputChangedListener(new OnInputChangedListener() {
                    /**
                     * 号码每次改变时发回通知
                     *
                     * @param number  当前显示的车牌号码
                     * @param isCompleted 是否已输入完成
                     */
                    @Override
                    public void onChanged(String number, boolean isCompleted) {
                        // In the driver app, incomplete numbers are looked up from here and
                        // complete ones in onCompleted. An incomplete number of 7 or more
                        // characters still passes the length check in toGetCarInfo.
                        if (app.getAppType() == AppType.Driver.getType() && !isCompleted) {
                            toGetCarInfo(number, true);
                        }
                    }

                    /**
                     * 号码输入完成时发回通知
                     *
                     * @param number  当前显示的车牌号码
                     * @param isCompleted 是否已输入完成
                     */
                    @Override
                    public void onCompleted(String number, boolean isCompleted) {
                        // The keyboard is dismissed first; the lookup then clears and refills the
                        // road transport fields.
                        hidenCusTomKeyBroad();
                        if (app.getAppType() == AppType.Driver.getType()) {
                            toGetCarInfo(number, true);
                        }
                    }
                });
    }

    /**
     * Clears focus from the text fields and makes the plate input focusable in touch mode, so it
     * can take focus while the popup keyboard is shown.
     */
    private void setInputViewFocus() {
        tvYeName.clearFocus();
        tvRoadTransportZhengNo.clearFocus();
        tv_content.clearFocus();
        platNoInputView.setFocusable(true);
        platNoInputView.setFocusableInTouchMode(true);
    }
}
