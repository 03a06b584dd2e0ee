/*
 * Shows ID-card fields taken from an OCR result, lets the user correct them, and sends the
 * confirmed data back to the caller. Intent extras fill the entity and the mode flags, and
 * onCreate relies on them to fill the fields and to pick read-only mode. On confirm, the ID number
 * is checked locally and then with the server. onSubmit checks the fields again, writes them into
 * the entity, and posts an AuthCacheInfo to the owner or driver cache endpoint. When that
 * succeeds, the entity is returned with RESULT_OK; back navigation returns result code 102
 * instead.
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
import com.belvaro.authenticator.api.IAuthenticationService;
import com.belvaro.authenticator.api.ICacheService;
import com.belvaro.authenticator.domain.AuthCacheInfo;
import com.belvaro.common.constant.AppType;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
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

@Route(path = "/ocr/confirm/idCard")
public class ComfirmIdInfoActivity extends CommonAbstractBaseActivity {

    public IAuthenticationService iAuthenticationService = HttpClient.createService(IAuthenticationService.class);
    /**
     * When true, onCreate makes the mNtLin notice visible.
     */
    public boolean isOutMaxSize;//是否从超过最大尺寸跳转

    public boolean mIsOnlyShow;//是否仅展示，不可编辑
    @ViewResource("toolBar")
    public ToolBar toolBar;
    @ViewResource("tv_user_name")
    public TextView tv_user_name;
    @ViewResource("tv_user_idcard_no")
    public TextView tv_user_idcard_no;

    @ViewResource(value = "tv_birth")
    public TextView tv_birth;
    @ViewResource(value = "tv_id_valid")
    public TextView tv_id_valid;
    @ViewResource(value = "driverLicenseSend")
    public EditText driverLicenseSend;

    @ViewResource("ntLin")
    public LinearLayout mNtLin;

    @ViewResource("btn_confirm")
    public Button btn_confirm;

    /**
     * Both input and output: it is read from the intent, created in onSubmit if absent, updated
     * there, and returned under the same extra key.
     */
    public OCRRecognizeEntity mOCRRecognizeEntity;

    @Override
    public void getIntentParamter(Intent localIntent) {
        mOCRRecognizeEntity = (OCRRecognizeEntity) localIntent.getSerializableExtra("IDCardEntity");
        isOutMaxSize = localIntent.getBooleanExtra("key_is_out_size", false);
        mIsOnlyShow = localIntent.getBooleanExtra("is_only_show", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_idcard);
        ViewInjector.inject(this);

        // isShowCallBtn returns false here, so the call action appears only in a subclass that
        // overrides it; otherwise both toolbar right-side views are hidden.
        if (isShowCallBtn()) {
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
        tv_user_name.setFilters(RegexFilters.nameInputFilter);
        tv_user_idcard_no.setFilters(RegexFilters.IDCardInputFilter);

        // The same word-item keys are written back in onSubmit, so the two sets must stay
        // identical or edited values go under different keys.
        if (mOCRRecognizeEntity!=null) {
            ViewUtil.setText(tv_user_name, mOCRRecognizeEntity.getWordItem("姓名"));
            ViewUtil.setText(tv_user_idcard_no, mOCRRecognizeEntity.getWordItem("公民身份号码"));
            ViewUtil.setText(driverLicenseSend, mOCRRecognizeEntity.getWordItem("签发机关"));
            ViewUtil.setText(tv_birth, mOCRRecognizeEntity.getWordItem("出生"));
            ViewUtil.setText(tv_id_valid, mOCRRecognizeEntity.getWordItem("失效日期"));
        }
        if (isOutMaxSize) {
            mNtLin.setVisibility(View.VISIBLE);
        }
        // Read-only mode disables every field and hides the confirm button, so nothing can be
        // submitted from this screen.
        if (mIsOnlyShow) {
            tv_user_name.setEnabled(false);
            tv_user_idcard_no.setEnabled(false);
            btn_confirm.setVisibility(View.GONE);
            toolBar.setTitle("身份证信息");
            tv_birth.setEnabled(false);
            tv_id_valid.setEnabled(false);
            driverLicenseSend.setEnabled(false);
            ViewUtil.hideTextDrawble(tv_birth);
            ViewUtil.hideTextDrawble(tv_id_valid);
        }

    }

    public boolean isShowCallBtn() {
        return false;
    }

    @OnClickEvent(value = ("btn_confirm"))
    public void btn_confirm(View view) {
        // A click that RepeatClickUtils flags as a repeat is dropped.
        if (RepeatClickUtils.check()) return;
        String idCardNo = ViewUtil.getText(tv_user_idcard_no);
        if (!ValidateUtils.validateIsIdCard(idCardNo)) {
            DialogUtils.showDefaultHintCustomDialog(this, "请输入正确的身份证号");
            return;
        }
        checkIdCardNoRegisted(idCardNo);
    }

    private void checkIdCardNoRegisted(final String idCardNo) {
        // onSubmit runs only when the registration check succeeds; autoErrorToast(false) turns off
        // the automatic error toast, and the failure is shown in an alert dialog instead.
        HttpClient.sendRequest(this,
                iAuthenticationService.judgeRegisteredIdCardNo(idCardNo, app.getUserId_2()),
                new BaseHttpObserver<BaseResp>() {
                    @Override
                    public void handleResultOkResp(BaseResp response) {
                        super.handleResultOkResp(response);
                        onSubmit();
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        DialogUtils.alert(ComfirmIdInfoActivity.this, error);
                    }
                }.autoErrorToast(false));
    }

    private void onSubmit() {
        final String userName = ViewUtil.getText(tv_user_name);
        if (TextUtils.isEmpty(userName)) {
            DialogUtils.showDefaultHintCustomDialog(this, "请输入姓名");
            return;
        }
        // Only the two-character minimum is enforced in this method.
        if (userName.length() < 2) {
            DialogUtils.showDefaultHintCustomDialog(this, "请输入2-20位姓名");
            return;
        }
        final String idCardNo = ViewUtil.getText(tv_user_idcard_no);
        // The ID number is read and checked again because the fields are read afresh after the
        // asynchronous registration check.
        if (!ValidateUtils.validateIsIdCard(idCardNo)) {
            DialogUtils.showDefaultHintCustomDialog(this, "请输入正确的身份证号");
            return;
        }

        String birth = ViewUtil.getText(tv_birth);
        String idValid = ViewUtil.getText(tv_id_valid);
        String send = ViewUtil.getText(driverLicenseSend);

        if (mOCRRecognizeEntity == null) {
            mOCRRecognizeEntity = new OCRRecognizeEntity();
        }
        // Writing the edits back means callBackData returns the corrected values, not the raw OCR
        // text.
        mOCRRecognizeEntity.putWordItem("姓名", userName);
        mOCRRecognizeEntity.putWordItem("公民身份号码", idCardNo);
        mOCRRecognizeEntity.putWordItem("出生", birth);
        mOCRRecognizeEntity.putWordItem("失效日期", idValid);
        mOCRRecognizeEntity.putWordItem("签发机关", send);
        HttpClient.sendRequest(this, new HttpServicesHolder<ICacheService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(ICacheService service) {
                AuthCacheInfo authCacheInfo = new AuthCacheInfo();
                // The user id goes into sijiId only in the driver app type.
                if (app.getAppType() == AppType.Driver.getType()) {
                    authCacheInfo.setSijiId(String.valueOf(app.getUserId_2()));
                }
                authCacheInfo.setDriverName(userName);
                authCacheInfo.setIdCardNo(idCardNo);
                // "女" maps to 2 and anything else, including a missing item, maps to 1; sex,
                // address and nation come from OCR data alone and cannot be edited here.
                authCacheInfo.setSex("女".equals(mOCRRecognizeEntity.getWordItem("性别")) ? 2 : 1);
                authCacheInfo.setAddress(mOCRRecognizeEntity.getWordItem("住址"));
                // Parses the birth text written at the step above, so it reflects the user's
                // correction in the yyyyMMdd form set by llBirth.
                authCacheInfo.setBirthday(TimeUtils.ymdIdString2Long(mOCRRecognizeEntity.getWordItem("出生")));
                authCacheInfo.setNation(mOCRRecognizeEntity.getWordItem("民族"));
                authCacheInfo.setIdCardName(userName);
                authCacheInfo.setIdCardPicture(mOCRRecognizeEntity.getImageUrl());
                authCacheInfo.fixPlateNo();
                // A missing "type" extra counts as 1 and goes to the owner endpoint; any other
                // value goes to the driver endpoint and adds the user_mobile extra.
                final int type = getIntent().getIntExtra("type", 1);
                if (type == 1) {
                    return service.catchOwnerInfo(1, authCacheInfo);
                } else {
                    authCacheInfo.setMobileNo(getIntent().getStringExtra("user_mobile"));
                    return service.catchDriverInfo(1, authCacheInfo);
                }
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp response) {
                // The result is returned only after the cache request succeeds.
                callBackData();
            }
        });
    }

    @Override
    public void onBackEvent() {
        // Result code 102 lets the caller tell back navigation apart from a confirmed result.
        setResult(102);
        super.onBackEvent();
    }

    @OnClickEvent(value = ("llBirth"))
    public void llBirth(View view) {
        if (RepeatClickUtils.check()) return;
        TimePickUtils.pickTimeYMDID(this, tv_birth.getText().toString(), new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                tv_birth.setText(TimeUtils.date2String(date, TimeUtils.getFormat("yyyyMMdd")));
            }
        });
    }

    @OnClickEvent(value = ("llIdValid"))
    public void llIdValid(View view) {
        if (RepeatClickUtils.check()) return;
        // Unlike the birth picker, this one writes through date2YmdIdString and calls
        // supportLong(true) on the returned picker.
        TimePickUtils.pickTimeYMDID(this, tv_id_valid.getText().toString(), new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                tv_id_valid.setText(TimeUtils.date2YmdIdString(date));
            }
        }).supportLong(true);
    }

    private void callBackData() {
        Intent intent = getIntent();
        // Reuses the launching intent as the result data, putting the updated entity under the key
        // it was read from.
        intent.putExtra("IDCardEntity", mOCRRecognizeEntity);
        setResult(RESULT_OK, intent);
        finish();
    }
}
