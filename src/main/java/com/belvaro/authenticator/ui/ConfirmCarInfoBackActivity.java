/*
 * Shows a confirmation screen for the load figures of a vehicle driving licence. The figures are
 * pre-filled from the licence the caller passed in and can be merged with an OCR result.
 * getIntentParamter builds the shared drivingLicense entity, initViews copies its two tonnage
 * values into input fields, and btn_confirm writes the edited values back into that same entity.
 * Unless the launching intent turns caching off, the entity is first uploaded through the cache
 * service, and the screen returns only after a successful response; otherwise it returns at once.
 * The result goes back to the caller on the launching intent.
 */
package com.belvaro.authenticator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvaro.authenticator.R;
import com.belvaro.authenticator.api.ICacheService;
import com.belvaro.authenticator.domain.AuthCacheInfo;
import com.belvaro.authenticator.entity.license.DrivingLicenseEntity;
import com.belvaro.authenticator.utils.OCRCovertUtils;
import com.belvaro.common.constant.AppType;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.BeanUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.ocrtemplate.domain.OCRRecognizeEntity;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

@Route(path = "/ocr/confirm/carInfoBack")
public class ConfirmCarInfoBackActivity extends CommonAbstractBaseActivity {

    @ViewResource("toolBar")
    public ToolBar toolBar;

    /**
     * 核定载质量
     */
    @ViewResource("tv_car_tonnage")
    public EditText tv_car_tonnage;


    /**
     * 总质量
     */
    @ViewResource("tv_car_total_tonnage")
    public EditText tv_car_total_tonnage;

    /**
     * Working licence record used by every method here; getIntentParamter leaves it non-null, and
     * btn_confirm mutates it before returning it in the result.
     */
    public DrivingLicenseEntity drivingLicense;

    @ViewResource("ntLin")
    public LinearLayout mNtLin;
    /**
     * Set from the key_is_out_size extra; when true, initViews makes the ntLin notice row visible,
     * and otherwise the row keeps its layout visibility.
     */
    public boolean isOutMaxSize;

    @Override
    public void getIntentParamter(Intent data) {
        // The base licence comes from the launching intent while the OCR result comes from the
        // passed data intent; OCR values are merged in when present, and an empty entity is
        // created if nothing yields one, so later setters have an object to work on.
        drivingLicense = (DrivingLicenseEntity) getIntent().getSerializableExtra("drivingLicense");
        OCRRecognizeEntity csResult = (OCRRecognizeEntity) data.getSerializableExtra("OCRRRecognizeEntity");
        if (csResult != null) {
            drivingLicense = OCRCovertUtils.fillDrivingLicense(drivingLicense, csResult, false);
        }
        if (drivingLicense == null) {
            drivingLicense = new DrivingLicenseEntity();
        }

        isOutMaxSize = data.getBooleanExtra("key_is_out_size",false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_car_info_back);
        ViewInjector.inject(this);
        initViews();
    }

    @Override
    public void initViews() {
        super.initViews();
        //核定载质量
        tv_car_tonnage.setFilters(com.belvaro.common.constant.RegexFilters.TonnageInputFilter);
        //总质量
        tv_car_total_tonnage.setFilters(RegexFilters.SInputFilter_number_32);
        if (drivingLicense != null) {
            ViewUtil.setText(tv_car_tonnage, drivingLicense.getCargoTonnage());
            ViewUtil.setText(tv_car_total_tonnage, drivingLicense.getTotalQuality());
        }

        //超出限制时显示提示
        if(isOutMaxSize){
            mNtLin.setVisibility(View.VISIBLE);
        }

    }

    @OnClickEvent(value = {"btn_confirm"})
    public void btn_confirm(View v) {
        // A true result from RepeatClickUtils.check marks the tap as a repeat, and it is ignored.
        if (RepeatClickUtils.check()) {
            return;
        }

        // Only the rated load field is required; an empty total mass is accepted and stored as it
        // is.
        String str_car_tonnage = ViewUtil.getText(tv_car_tonnage);
        String str_car_total_tonnage = ViewUtil.getText(tv_car_total_tonnage);

        if (TextUtils.isEmpty(str_car_tonnage)) {
            DialogUtils.showDefaultHintCustomDialog(this, "请输入核定载质量");
            return;
        }

        // Both values are written into the entity before any upload, so the cached copy and the
        // returned result carry the same edited figures.
        drivingLicense.setCargoTonnage(str_car_tonnage);
        drivingLicense.setTotalQuality(str_car_total_tonnage);

        // Caching is on unless the caller passes cacheInfo=false.
        boolean needCache = getIntent().getBooleanExtra("cacheInfo", true);
        if (needCache) {
            HttpClient.sendRequest(this, new HttpServicesHolder<ICacheService, BaseResp>() {
                @Override
                public Observable<BaseResp> getHttpObservable(ICacheService iService) {
                    // The cache payload is a copy of the licence converted to AuthCacheInfo; for
                    // the driver app type the current user's id is added, and fixPlateNo runs on
                    // the copy before it is sent.
                    AuthCacheInfo cacheInfo = BeanUtils.copy(drivingLicense, AuthCacheInfo.class);
                    if (app.getAppType() == AppType.Driver.getType()) {
                        cacheInfo.setSijiId(String.valueOf(app.getUserId_2()));
                    }
                    cacheInfo.fixPlateNo();

                    return iService.catchOwnerInfo(14, cacheInfo);
                }
            }, new BaseHttpObserver<BaseResp>() {
                @Override
                public void handleResultOkResp(BaseResp baseResp) {
                    // callBackData is reached only from this OK handler on the cached path, so the
                    // screen does not return its result when the upload fails.
                    callBackData();
                }
            });
        } else {
            callBackData();
        }

    }

    private void callBackData() {
        // Reuses the launching intent as the result, so every extra the caller sent comes back
        // along with the updated licence.
        Intent data = getIntent();
        data.putExtra("drivingLicense", drivingLicense);
        setResult(RESULT_OK, data);
        finish();
    }


}
