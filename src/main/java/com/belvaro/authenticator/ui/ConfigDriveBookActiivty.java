/*
 * Shows a driver's licence record for the user to check and edit, then validates it, uploads it to
 * a cache service and hands the updated entity back to the caller. The record comes from an intent
 * extra, optionally merged with an OCR result, and is never null afterwards. onCreate binds the
 * record to the views. btn_confirm writes the view contents back into that same object, and the
 * success callback returns it with RESULT_OK. In read-only mode the inputs and date pickers are
 * disabled and the confirm button is hidden, and backing out returns result code 102.
 */
package com.belvaro.authenticator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obnotia.engine.utils.util.TimeUtils;
import com.obnotia.support.ui.widget.picktime.OnSureLisener;
import com.obnotia.support.ui.widget.picktime.utils.TimePickUtils;
import com.belvaro.authenticator.R;
import com.belvaro.authenticator.api.ICacheService;
import com.belvaro.authenticator.domain.AuthCacheInfo;
import com.belvaro.authenticator.entity.license.DriverLicenseEntity;
import com.belvaro.authenticator.utils.OCRCovertUtils;
import com.belvaro.common.constant.AppType;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.BeanUtils;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.validateUtils.ValidateUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.ocrtemplate.domain.OCRRecognizeEntity;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.Date;

@Route(path = "/ocr/confirm/driveBook")
public class ConfigDriveBookActiivty extends CommonAbstractBaseActivity {
    @ViewResource("toolBar")
    public ToolBar toolBar;

    @ViewResource("tv_user_name")
    public TextView tv_user_name;
    @ViewResource("tv_user_idcard_no")
    public TextView tv_user_idcard_no;
    @ViewResource("tv_drive_car_type")
    public TextView tv_drive_car_type;
    @ViewResource("tv_group")
    public EditText tv_group;
    @ViewResource("tv_start_date")
    public TextView tv_start_date;
    @ViewResource("tv_end_date")
    public TextView tv_end_date;
    @ViewResource("ll_start_date")
    public View ll_start_date;
    @ViewResource("ll_end_date")
    public View ll_end_date;
    @ViewResource("btn_confirm")
    public Button btn_confirm;
    @ViewResource("ntLin")
    public LinearLayout mNtLin;

    /**
     * Shared record: filled by getIntentParamter, shown by onCreate, overwritten by btn_confirm
     * and returned in the result intent.
     */
    public DriverLicenseEntity driverLicense;
    /**
     * When true, onCreate makes the ntLin layout visible.
     */
    public boolean isOutMaxSize;
    /**
     * Read-only flag from the "is_only_show" extra; onCreate uses it to lock every input.
     */
    public boolean mIsOnlyShow;
    /**
     * Set only inside the request builder, from the "user_mobile" extra.
     */
    public String mUserMobile;

    /**
     * Always false here, so onCreate hides the toolbar's right controls and never installs the
     * call handler.
     */
    public boolean isShowCallBtn() {
        return false;
    }

    @Override
    public void getIntentParamter(Intent intent) {
        // The licence is read from the activity's own intent, while the OCR extra and both flags
        // come from the intent passed in.
        driverLicense = (DriverLicenseEntity) getIntent().getSerializableExtra("driverLicense");
        OCRRecognizeEntity OCRRRecognizeEntity = (OCRRecognizeEntity) intent.getSerializableExtra("OCRRRecognizeEntity");
        if (OCRRRecognizeEntity != null) {
            // An OCR result is merged into the licence, which may still be null here, and the
            // returned entity replaces it.
            driverLicense = OCRCovertUtils.fillDriverLicense(driverLicense,OCRRRecognizeEntity,true);
        }
        // Guarantees a non-null record, because btn_confirm calls setters on it without checking.
        if (driverLicense == null) {
            driverLicense = new DriverLicenseEntity();
        }
        isOutMaxSize = intent.getBooleanExtra("key_is_out_size", false);
        mIsOnlyShow = intent.getBooleanExtra("is_only_show", false);
    }

    @Override
    public void onBackEvent() {
        // Result code 102 lets the caller tell a back-out apart from the RESULT_OK success path.
        setResult(102);
        super.onBackEvent();
    }

    @Override
    @OnClickEvent({"ll_start_date","ll_end_date"})
    public void onClick(View view) {
        // A true result from RepeatClickUtils.check marks a rapid repeat click, which is dropped.
        if (RepeatClickUtils.check()){
            return;
        }
        if (view.getId() == R.id.ll_start_date) {
            // The picker starts from the text currently shown and writes the chosen date back in
            // the same format that ymdIdString2Long parses on confirm.
            TimePickUtils.pickTimeYMDID(this, tv_start_date.getText().toString(), new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    tv_start_date.setText(TimeUtils.date2YmdIdString(date));
                }
            });
        } else if (view.getId() == R.id.ll_end_date) {
            // The end-date picker differs from the start-date one only by supportLong(true) on the
            // returned picker.
            TimePickUtils.pickTimeYMDID(this, tv_end_date.getText().toString(), new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    tv_end_date.setText(TimeUtils.date2YmdIdString(date));
                }
            }).supportLong(true);
        }

    }

    @OnClickEvent("btn_confirm")
    public void btn_confirm(View view) {
        if (RepeatClickUtils.check()){
            return;
        }
        // Checks run in order: empty name, then length, then ID card, then car type. The first
        // failure shows a dialog and returns before anything is written to driverLicense. For
        // example, a one-character name passes the empty check and stops at the length check.
        String name = ViewUtil.getText(tv_user_name);
        String idcard_no = ViewUtil.getText(tv_user_idcard_no);
        final String driver_card_type = ViewUtil.getText(tv_drive_car_type);
        if (TextUtils.isEmpty(name)) {
            DialogUtils.showDefaultHintCustomDialog(this, "请输入姓名");
            return;
        }

        if (name.length() < 2) {
            DialogUtils.showDefaultHintCustomDialog(this, "请输入2-20个字的姓名");
            return;
        }
        if (!ValidateUtils.validateIsIdCard(idcard_no)) {
            DialogUtils.showDefaultHintCustomDialog(this, "请输入正确的身份证号");
            return;
        }
        if (TextUtils.isEmpty(driver_card_type)) {
            DialogUtils.showDefaultHintCustomDialog(this, "请选择准驾车型");
            return;
        }

        // Fields are copied only after every check passes. The signing organisation and both dates
        // are not validated and are stored as read.
        driverLicense.setDriverName(name);
        driverLicense.setDriverCarNo(idcard_no);
        driverLicense.setLicenseType(driver_card_type);
        driverLicense.setDriverSignOrganization(ViewUtil.getText(tv_group));
        driverLicense.setEffectiveStartDate(TimeUtils.ymdIdString2Long(ViewUtil.getText(tv_start_date)));
        driverLicense.setEffectiveEndDate(TimeUtils.ymdIdString2Long(ViewUtil.getText(tv_end_date)));
        HttpClient.sendRequest(ConfigDriveBookActiivty.this, new HttpServicesHolder<ICacheService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(ICacheService iCacheService) {
                // The body is a copy of driverLicense built when the request is made. Driver-type
                // apps add sijiId from getUserId_2, the mobile comes from the extra, and
                // fixPlateNo runs before it is sent with the constant 3.
                AuthCacheInfo authCacheInfo = BeanUtils.copy(driverLicense, AuthCacheInfo.class);
                if (app.getAppType() == AppType.Driver.getType()) {
                    authCacheInfo.setSijiId(String.valueOf(app.getUserId_2()));
                }
                mUserMobile = getIntent().getStringExtra("user_mobile");
                authCacheInfo.setMobileNo(mUserMobile);
                authCacheInfo.fixPlateNo();
                return iCacheService.catchDriverInfo(3, authCacheInfo);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp baseResp) {
                // Returns the launching intent itself, with the updated licence added under the
                // same "driverLicense" key it was read from.
                Intent intent = getIntent();
                intent.putExtra("driverLicense", driverLicense);
                setResult(RESULT_OK, intent);
                finish();
            }
        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_drver_book);
        // Injection fills the annotated view fields, so it must come after setContentView and
        // before any of them is used.
        ViewInjector.inject(this);
        if(isShowCallBtn()){
            toolBar.setRightFunClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the call route with the company phone string as KV_1; this is reached
                    // only if isShowCallBtn returns true.
                    ARouter.getInstance().build("/public/makeCall")
                            .withString("KV_1",ResourceUtil.getString(context, R.string.company_phone))
                            .navigation();
                }
            });

        }else{
            toolBar.setRightTextViewVisibility(View.GONE);
            toolBar.setRightBtnVisibility(View.GONE);
        }
        // The filters restrict which characters can be typed into the name and ID fields.
        tv_user_name.setFilters(RegexFilters.nameInputFilter);
        tv_user_idcard_no.setFilters(RegexFilters.IDCardInputFilter);
        if (driverLicense != null) {
            tv_user_name.setText(driverLicense.getDriverName());
            String driverCarNo = driverLicense.getDriverCarNo();
            tv_user_idcard_no.setText(driverCarNo);
            String licenseType = driverLicense.getLicenseType();
            // Car type is set only when non-empty, so the layout's own text remains otherwise.
            if (!TextUtils.isEmpty(licenseType)) {
                tv_drive_car_type.setText(licenseType);
            }
            ViewUtil.setText(tv_group, driverLicense.getDriverSignOrganization());
            // Stored dates are converted back to the same text format that the pickers write.
            ViewUtil.setText(tv_start_date, TimeUtils.long2YmdIdString(driverLicense.getEffectiveStartDate()));
            ViewUtil.setText(tv_end_date, TimeUtils.long2YmdIdString(driverLicense.getEffectiveEndDate()));
        }
        // The notice is only ever shown, never hidden, so its default visibility comes from the
        // layout.
        if (isOutMaxSize) {
            mNtLin.setVisibility(View.VISIBLE);
        }
        // Read-only mode disables the fields and both date rows, so onClick cannot open the
        // pickers. It hides confirm so no request can be sent, retitles the toolbar and hides the
        // text drawables on the picker-style fields.
        if (mIsOnlyShow) {
            tv_user_name.setEnabled(false);
            tv_user_idcard_no.setEnabled(false);
            tv_drive_car_type.setEnabled(false);
            btn_confirm.setVisibility(View.GONE);
            toolBar.setTitle("驾驶证信息");
            tv_group.setEnabled(false);
            tv_start_date.setEnabled(false);
            tv_end_date.setEnabled(false);
            ll_start_date.setEnabled(false);
            ll_end_date.setEnabled(false);
            ViewUtil.hideTextDrawble(tv_start_date);
            ViewUtil.hideTextDrawble(tv_end_date);
            ViewUtil.hideTextDrawble(tv_drive_car_type);
        }

    }
}
