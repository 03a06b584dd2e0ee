/*
 * Drives the driver-qualification screen. It collects the driving licence front and back and the
 * qualification certificate by launching recognition or confirmation screens. It checks them
 * against the ID card data held by the base class and submits everything in one request. getData
 * loads the driver's status: with nothing submitted it uses locally cached data, otherwise it
 * fetches the server copy and passes it through initCacheData. driverLicense and
 * qualificationLicense are the shared state; screens receive them as extras, and onActivityResult
 * replaces or merges the returned copies, then refreshes the label and calls setConfirmBtnState.
 */
package com.belvaro.authenticator.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obnotia.engine.utils.util.TimeUtils;
import com.belvaro.authenticator.R;
import com.belvaro.authenticator.api.IAuthenticationService;
import com.belvaro.authenticator.domain.AuthDriverReq;
import com.belvaro.authenticator.domain.CacheEntity;
import com.belvaro.authenticator.entity.DriverAndOwnerInfoEntity;
import com.belvaro.authenticator.entity.DriverInfoEntity;
import com.belvaro.authenticator.entity.license.DriverLicenseEntity;
import com.belvaro.authenticator.entity.license.QualificationLicenseEntity;
import com.belvaro.authenticator.utils.AuthUtils;
import com.belvaro.authenticator.utils.BeanUtils;
import com.belvaro.authenticator.utils.OCRCovertUtils;
import com.belvaro.authenticator.widget.AuthenticationLabel;
import com.belvaro.common.entity.UIResponse;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.entity.driverbean.DriverInfo;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UrlUtil;
import com.belvaro.common.utils.actUtils.IntentUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.ocrtemplate.domain.OCRRecognizeEntity;
import com.belvaro.ocrtemplate.ui.ORCLicenseRecognizeActivity;
import com.belvaro.ocrtemplate.ui.ORCTemplateRecognizeActivity;
import com.elmeno.view.annotation.ViewResource;

import io.reactivex.Observable;

/**
 * Extends the shared authentication screen with three licence labels; request codes 11 and 13
 * carry driving-licence results and 12 carries qualification results.
 */
public class AuthDriverActivity extends BaseAuthActivity {

    /**
     * Starts null and is set from cached data or from a result screen; renderData reads it without
     * a null check, so it must be set first.
     */
    public DriverLicenseEntity driverLicense;
    /**
     * Has the same lifecycle as driverLicense; isQualificationLicenseOk treats it as complete only
     * when both the certificate number and its picture are present.
     */
    public QualificationLicenseEntity qualificationLicense;


    @ViewResource("al_car_info")
    public AuthenticationLabel al_car_info; //驾驶证正面

    @ViewResource("al_driver_book_back")
    public AuthenticationLabel al_driver_book_back; //驾驶员驾照背面

    @ViewResource("al_car_business")
    public AuthenticationLabel al_car_business; //从业资格证


    /**
     * Built when the activity object is created and used only for the driver-and-owner lookup;
     * submission gets its service through HttpServicesHolder instead.
     */
    public IAuthenticationService authService = HttpClient.createService(IAuthenticationService.class);

    /**
     * 填充已有的认证缓存数据
     *
     * @param cacheEntity 认证缓存数据
     */
    @Override
    public void initCacheData(CacheEntity cacheEntity) {
        // Both licence objects are derived from the same cache entity before the base class
        // handles that entity.
        driverLicense = BeanUtils.copy(cacheEntity, DriverLicenseEntity.class);
        qualificationLicense = BeanUtils.copy(cacheEntity, QualificationLicenseEntity.class);
        super.initCacheData(cacheEntity);

    }

    /**
     * 渲染数据
     */
    @Override
    public void renderData() {
        super.renderData();

        // The uploaded flag for each driving-licence side depends only on a non-blank picture
        // path, while the qualification label below also needs the certificate number.
        updateAuthLabelView(al_car_info, driverLicense.getDriverCarPicture(), StringUtils.isNotBlank(driverLicense.getDriverCarPicture()), true);

        updateAuthLabelView(al_driver_book_back, driverLicense.getDriverCarPictureBack(), StringUtils.isNotBlank(driverLicense.getDriverCarPictureBack()), false);


        updateAuthLabelView(al_car_business, qualificationLicense.getQualificationPicture(), isQualificationLicenseOk(), true);
    }


    /**
     * @return 认证通过或者认证中
     */
    @Override
    public boolean isSuccessOrAuthing() {
        // States 1, 2 and 4 count as passed or in progress; any other value gives false, which
        // keeps the confirm button eligible and lets the detail screens open for editing.
        return (getIsAuthDriver() == 1) || (getIsAuthDriver() == 2) || (getIsAuthDriver() == 4);
    }

    public boolean isQualificationLicenseOk() {
        return (qualificationLicense != null) && !TextUtils.isEmpty(qualificationLicense.getQualificationNO()) && !TextUtils.isEmpty(qualificationLicense.getQualificationPicture());
    }

    public boolean isIdCardSuccessOrAuthing() {

        // Real-name status 2 is the only value that opens the ID confirmation screen in view-only
        // mode.
        return app.getAuthenticationStatus() == 2;
    }

    private boolean isDriverInfoMatched() {
        // Compares the ID card OCR result with the licence: the ID number case-insensitively, so a
        // trailing x matches X, and the name exactly. It fails when either licence field is empty.
        // isCheckInputDataOk calls it only after both licence fields are non-empty, and
        // idCardEntity must be set.
        String IdCardRet = idCardEntity.getWordItem("公民身份号码");
        String nameIdcardRet = idCardEntity.getWordItem("姓名");
        String LicenseName = driverLicense.getDriverName();
        String LicenseIdCard = driverLicense.getDriverCarNo();
        return !(TextUtils.isEmpty(LicenseName) || TextUtils.isEmpty(LicenseIdCard))
                && IdCardRet.equalsIgnoreCase(LicenseIdCard) && nameIdcardRet.equals(LicenseName);
    }


    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void registerListener() {
        super.registerListener();

        // Every handler first asks RepeatClickUtils.check() and drops the click when it reports a
        // repeat.
        al_car_info.setUploadClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatClickUtils.check()) return;
                onDriverBookFrontUploadClick();
            }
        });

        al_car_info.setDescClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatClickUtils.check()) return;
                onDriverBookFrontDescClick();
            }
        });


        // The back-side label gets only an upload handler; it has no view-details action.
        al_driver_book_back.setUploadClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatClickUtils.check()) return;
                onDriverBookBackUploadClick();
            }
        });


        al_car_business.setUploadClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatClickUtils.check()) return;
                onCarBusinessUploadClick();
            }
        });


        al_car_business.setDescClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatClickUtils.check()) return;
                onCarBusinessDescClick();
            }
        });



    }




    @Override
    public void onSubmit() {
        // Submission goes straight to driverAuth, which builds the request from the current
        // licence and ID card objects.
        driverAuth();
    }

    @Override
    public int getAuthState() {
        // Returns the same value as getIsAuthDriver; both read the driver status stored on the
        // application object.
        return app.getIsAuthDriver();
    }




    //点击了查看信息
    public void onCarBusinessDescClick() {
        // In states 1, 2 and 4 the certificate screen opens view-only; otherwise it opens for
        // editing.
        if (isSuccessOrAuthing()) {
            startConfirmBussinessInfoActivity(true);
        } else {
            startConfirmBussinessInfoActivity();
        }
    }

    //点击了 从业资格证上传
    public void onCarBusinessUploadClick() {
        // The upload stops here when isRealNameAuthOKNt reports that real-name authentication has
        // not passed.
        if (!isRealNameAuthOKNt()) return;

        startORCTemplateRecognizeActivity(getRegisterMobile());
    }


    // 点击了上传的  驾驶证背面
    public void onDriverBookBackUploadClick() {

        if (!isRealNameAuthOKNt()) return;

        // The back side reuses the licence recognizer with type 4 and request code 13, and sends
        // the user ID where the front sends the mobile number. Its result is merged into
        // driverLicense rather than replacing it.
        startActivityForResult(new Intent(context, ORCLicenseRecognizeActivity.class)
                .putExtra("driverLicense", driverLicense)
                .putExtra("cacheInfo", cacheInfo())
                .putExtra("userId", app.getUserId_2())
                .putExtra("ocr_key", getRegisterMobile())
                .putExtra("contentType", "general")
                .putExtra("type", 4), 13);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_driver;
    }

    @Override
    public void showOnlyLook(boolean isOnlyLook) {
        super.showOnlyLook(isOnlyLook);
        // View-only mode hides the upload layers and state icons on all three labels and disables
        // them; only the two labels with a details action get the view text.
        if (isOnlyLook) {
            al_car_info.setUploadLayerVisibility(View.GONE);

            al_car_business.setUploadLayerVisibility(View.GONE);//不可上传

            al_car_info.setImageUploadStateVisibility(View.GONE);//不可上传

            al_car_business.setImageUploadStateVisibility(View.GONE);//不可上传


            al_car_info.setDescText("查看信息");

            al_car_business.setDescText("查看信息");


            al_car_info.setViewEnable(false);

            al_car_business.setViewEnable(false);


            /**
             * 驾驶证背面
             */
            al_driver_book_back.setImageUploadStateVisibility(View.GONE);//不可上传

            al_driver_book_back.setUploadLayerVisibility(View.GONE);//不可上传

            al_driver_book_back.setViewEnable(false);//不可点击

        } else {
            // Editing mode makes the description and upload layers visible again and re-enables
            // all three labels.
            al_car_info.setDescVisibility(View.VISIBLE);


            al_car_business.setDescVisibility(View.VISIBLE);

            al_car_info.setUploadLayerVisibility(View.VISIBLE);


            al_car_business.setUploadLayerVisibility(View.VISIBLE);

            al_car_info.setViewEnable(true);

            al_car_business.setViewEnable(true);

            /**
             * 驾驶证背面
             */

            al_driver_book_back.setDescVisibility(View.VISIBLE);

            al_driver_book_back.setUploadLayerVisibility(View.VISIBLE);

            al_driver_book_back.setViewEnable(true);

        }
    }

    @Override
    public void showAuthStateView() {

        // The reject text is built for every state but shown only in states 3 and 5. State 3 marks
        // the licence front as failed; state 5 hides the real-name section, shows the failure on
        // the ID upload label and hides the front label's auth item. States 1 and 4 show
        // in-progress and 2 shows success, and each locks the screen with showOnlyLook(true); any
        // other value changes nothing.
        String rejectText = "失败原因: " + getRejectInfo();
        if (getAuthState() == 3) { //失败

            al_car_info.setFailMessageTv(rejectText);
            al_car_info.showFailState();
        } else if (getAuthState() == 5) {

            /**隐藏实名认证*/
            al_idcard.setVisibility(View.GONE);
            submitRealNameAuth.setVisibility(View.GONE);

            uploadIdCard.setFailMessageTv(rejectText);
            uploadIdCard.setLableTitle(getUploadIdCardTitle());
            uploadIdCard.showFailState();
            al_car_info.hidLabelAuthItem();
        } else if (getAuthState() == 0) {
            al_car_info.showNutAuth();
        } else if ((getAuthState() == 1) || getAuthState() == 4) {
            al_car_info.showAuthingState();
            showOnlyLook(true);
        } else if (getAuthState() == 2) {
            al_car_info.showSuccessState();
            showOnlyLook(true);
        }
    }

    @Override
    public void  showRealNameAuthItemView(OCRRecognizeEntity idCard,OCRRecognizeEntity uploadCard){
        super.showRealNameAuthItemView(idCard,uploadCard);

        // Runs after the base class has drawn the ID card items; when real-name authentication has
        // not passed, it hides the front label's status.
        if (!isAuthRealNameOk()) {
            al_car_info.setAuthStatusVisibility(View.GONE);//实名认证失败
        }

    }


    @Override
    public  int  getIdCardUploadActionType(){
        return  2;
    }


    /**
     * 检查数据是否填写完整
     *
     * @return 返回true表示字段填写完整，否则返回false
     */
    @Override
    public boolean isCheckInputDataOk() {

        // Checks run in a fixed order and stop at the first failure, so the user sees one message
        // at a time: pictures first, then name, ID number and licence class, and the ID match
        // last.
        if (driverLicense == null || TextUtils.isEmpty(driverLicense.getDriverCarPicture())) {
            showErrorMsg("请拍摄机动车驾驶证");
            return false;
        }

        if ((qualificationLicense == null) || TextUtils.isEmpty(qualificationLicense.getQualificationPicture())) {
            showErrorMsg("请拍摄从业资格证");
            return false;
        }

        String driverName = driverLicense.getDriverName();
        String driverCardNo = driverLicense.getDriverCarNo();
        String driverType = driverLicense.getLicenseType();
        if (TextUtils.isEmpty(driverName)) {
            showErrorMsg("请输入姓名");
            return false;
        }

        if (TextUtils.isEmpty(driverCardNo)) {
            showErrorMsg("请输入身份证号");
            return false;
        }

        if (TextUtils.isEmpty(driverType)) {
            showErrorMsg("请选择准驾车型");
            return false;
        }
        if ((qualificationLicense == null) || TextUtils.isEmpty(qualificationLicense.getQualificationPicture())) {
            showErrorMsg("请输入从业资格证");
            return false;
        }

        // Reached only when both licence fields are non-empty. The message includes the ID card
        // number in the form NumberUtils.getHididCardNum returns when one was recognised, and
        // otherwise only the mismatch line.
        if (!isDriverInfoMatched()) {

            String id = null;
            if (idCardEntity != null) {
                id = idCardEntity.getWordItem("公民身份号码");
            }
            showErrorMsg(!TextUtils.isEmpty(id) ? "驾驶证信息与身份证信息不一致\n" + "请使用与" + NumberUtils.getHididCardNum(id) + "身份信息\n相符的姓名与身份证号码" : "驾驶证信息与身份证信息不一致\n");

            return false;
        }
        return true;
    }



    @Override
    public void setConfirmBtnState() {
        // Enabling needs a state other than 1, 2 and 4, passed real-name authentication, and both
        // pictures; names, ID numbers and the licence class are left to isCheckInputDataOk.
        btn_confirm.setEnabled((!isSuccessOrAuthing()&& isAuthRealNameOk()) && (driverLicense != null) && StringUtils.isNotEmpty(driverLicense.getDriverCarPicture()) && (qualificationLicense != null) && StringUtils.isNotEmpty(qualificationLicense.getQualificationPicture()));
    }

    public int getIsAuthDriver() {
        return app.getIsAuthDriver();
    }

    @Override
    public void getData() {
        getDriverDetailInfo();
    }

    @Override
    public String getTitleData() {
        return "驾驶员资格认证";
    }

    @Override
    public String getNtText() {
        return "查看信息";
    }


    @Override
    public void onIdCardDescClick() {
        // Uses the real-name status instead of the driver status, so the ID screen can be
        // view-only while the licence labels stay editable.
        if (isIdCardSuccessOrAuthing()) {

            startComfirmIdInfoActivity(true);
        } else {
            startComfirmIdInfoActivity();
        }
    }


    public void onDriverBookFrontDescClick() {
        if (isSuccessOrAuthing()) {
            startConfigDriveBookActiivty(true);
        } else {
            startConfigDriveBookActiivty();
        }
    }


    public void onDriverBookFrontUploadClick() {
        // The front side launches licence recognition with the registered mobile as the OCR key;
        // the result returns under request code 11.
        if (!isRealNameAuthOKNt()) return;

        startORCLicenseRecognizeActivity(getRegisterMobile());
    }


    public  void  startComfirmIdInfoActivity(){
        startComfirmIdInfoActivity(false);
    }

    public  void startComfirmIdInfoActivity(boolean isOnlyLook){
        // The result comes back under request code 10, for which onActivityResult in this class
        // has no branch.
        startActivityForResult(new Intent(context, (isOnlyLook ? ComfirmIdInfoActivity.class : ComfirmIdInfoActivity.class))
                .putExtra("type", 2)
                .putExtra("cacheInfo", cacheInfo())
                .putExtra("is_only_show", isOnlyLook).putExtra("user_mobile", getRegisterMobile())
                .putExtra("IDCardEntity", idCardEntity), 10);
    }

    public  void startConfigDriveBookActiivty(){

        startConfigDriveBookActiivty(false);
    }


    public  void startConfigDriveBookActiivty(boolean isOnlyLook){
        // Shares request code 11 with the licence recognizer, so whichever screen returns a
        // driverLicense extra replaces the current object in onActivityResult.
        Intent intent = new Intent(context, ConfigDriveBookActiivty.class);
        intent.putExtra("cacheInfo", cacheInfo());
        intent.putExtra("is_only_show", isOnlyLook);
        intent.putExtra("user_mobile", getRegisterMobile());
        intent.putExtra("driverLicense", driverLicense);
        startActivityForResult(intent, 11);
    }


    public void startConfirmBussinessInfoActivity() {
        startConfirmBussinessInfoActivity(false);
    }

    public void startConfirmBussinessInfoActivity(boolean isOnlyLook) {
        // Shares request code 12 with the qualification recognizer; both results are read from the
        // qualificationLicense extra.
        startActivityForResult(new Intent(context, ConfirmBussinessInfoActivity.class)
                .putExtra("cacheInfo", cacheInfo())
                .putExtra("EDIT_MODE", 2)
                .putExtra("is_only_show", isOnlyLook).putExtra("user_mobile", getRegisterMobile())
                .putExtra("qualificationLicense", qualificationLicense), 12);
    }


    /**
     * 从业资格证扫描认证
     */
    public void startORCTemplateRecognizeActivity(String user_mobile) {
        // The ocr_key extra takes the parameter while user_mobile always takes
        // getRegisterMobile(); the caller here passes the same value for both.
        startActivityForResult(new Intent(context, ORCTemplateRecognizeActivity.class)
                .putExtra("qualificationLicense", qualificationLicense)
                .putExtra("cacheInfo", cacheInfo())
                .putExtra("user_mobile", getRegisterMobile())
                .putExtra("ocr_key", user_mobile)
                .putExtra("contentType", "general")
                .putExtra("template", "21dd656ced5748fe225b37ff6f221fa1")
                .putExtra("title", "从业资格证"), 12);
    }


    public void  startORCLicenseRecognizeActivity(String user_mobile){
        // As with the qualification recognizer, ocr_key comes from the parameter; type 2 marks
        // this front-side launch, and the back-side launch uses type 4.
        startActivityForResult(new Intent(context, ORCLicenseRecognizeActivity.class)
                .putExtra("driverLicense", driverLicense)
                .putExtra("cacheInfo", cacheInfo())
                .putExtra("user_mobile", getRegisterMobile())
                .putExtra("ocr_key", user_mobile)
                .putExtra("contentType", "general")
                .putExtra("type", 2), 11);
    }


    public void getDriverDetailInfo() {
        // The loading dialog opens before the call and is closed in onCompleted; a failure shows
        // its message as a toast.
        showLoadingDialog();
        app.getDriverDetailInfo(new ICallBack<DriverInfo>() {
            @Override
            public void onSuccess(DriverInfo driverInfo) {

                // Status 0 means nothing was submitted, so the locally cached entries are used;
                // any other status loads the submitted data from the server.
                if (getApp(AuthDriverActivity.this).getIsAuthDriver() == 0) {//如果认证没有提交，则加载缓存数据

                    getCacheData(driverInfo);
                } else {  //如果认证提交了，则加载服务器数据
                    requestDriverAndOwnerInfo();
                }
            }

            @Override
            public void onFail(String s) {
                ToastUtil.showMessage(s);
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }
        });
    }


    /**
     * Gives the anonymous callback access to this activity's app field.
     */
    public static CommonBaseApplication getApp(AuthDriverActivity authDriverActivity) {
        return authDriverActivity.app;
    }

    /**
     * 请求车主资料
     */

    private void requestDriverAndOwnerInfo() {
        // The user ID is converted with Long.valueOf before the call. The driver part of the
        // response (getSiji) goes to setDriverInfoCache, which handles a null part.
        HttpClient.sendRequest(this, authService.getDriverAndOwnerInfo(Long.valueOf(app.getUserId_2()), 1), new BaseHttpObserver<EntityResp<DriverAndOwnerInfoEntity>>() {
            @Override
            public void handleResultOkResp(EntityResp<DriverAndOwnerInfoEntity> resp) {
                super.handleResultOkResp(resp);
                setDriverInfoCache(resp.getData().getSiji());
            }
        });
    }

    /**
     * 司机认证接口,包括实名认证和资格认证
     */
    public void driverAuth() {

        // The request object is built inside getHttpObservable, at the point where HttpClient asks
        // for the observable, using the licence and ID data held then.
        HttpClient.sendRequest(this, new HttpServicesHolder<IAuthenticationService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IAuthenticationService service) {
                AuthDriverReq req = createAuthDriverReq();
                req.setChannelType(getChannelType());
                return service.driverAuthV2(req);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp resp) {
                // Success shows a confirmation dialog; any other result shows the server's message
                // as a toast.
                altDialog("资格认证信息已提交，我们将尽快为您审核。");
            }

            @Override
            public void handleResultOtherResp(BaseResp resp) {
                ToastUtil.showMessage(resp.getMessage());
            }
        });
    }


    /**
     * 创建司机认证请求
     */
    public AuthDriverReq createAuthDriverReq() {
        // Starts from the fields AuthUtils derives from both licences, then overlays the ID card
        // values. Later steps overwrite earlier ones. For example, the end date is first taken
        // from the back side's expiry field, then replaced by the front side's expiry field
        // whenever that field is non-empty.
        AuthDriverReq req = BeanUtils.copy(AuthUtils.createRegisterDriverBase(driverLicense, qualificationLicense), AuthDriverReq.class);
        req.setSijiId(getSijiId());
        if (null != idCardEntity) {
            req.setDriverName(idCardEntity.getWordItem("姓名"));
            req.setIdCardNo(idCardEntity.getWordItem("公民身份号码"));
            // Sex is 2 only when the OCR value is "女" (female); any other value, including a
            // missing one, gives 1.
            req.setSex("女".equals(idCardEntity.getWordItem("性别")) ? 2 : 1);
            req.setAddress(idCardEntity.getWordItem("住址"));
            req.setBirthday(TimeUtils.ymdIdString2Long(idCardEntity.getWordItem("出生")));
            req.setNation(idCardEntity.getWordItem("民族"));
        }

        if ((idCardBackEntity != null) && StringUtils.isNotEmpty(idCardBackEntity.getImageUrl())) {

            req.setIdCardPictureBack(idCardBackEntity.getImageUrl());

            req.setIdCardBeginDate(TimeUtils.ymdIdString2Long(idCardBackEntity.getWordItem("签发日期")));

            req.setIdCardEndDate(TimeUtils.ymdIdString2Long(idCardBackEntity.getWordItem("失效日期")));

            req.setIdCardSignOrganization(idCardBackEntity.getWordItem("签发机关"));
        }


        if ((idCardEntity != null) && StringUtils.isNotEmpty(idCardEntity.getImageUrl())) {
            req.setIdCardPicture(idCardEntity.getImageUrl());
        }

        if ((idCardEntity != null) && StringUtils.isNotEmpty(idCardEntity.getWordItem("失效日期"))) {

            req.setIdCardEndDate(TimeUtils.ymdIdString2Long(idCardEntity.getWordItem("失效日期")));
        }

        // When an uploaded ID picture applies, it overrides the front image set above. The
        // uploaded entity's URL goes through UrlUtil first; without an uploaded entity, the front
        // image is set again.
        if (isUploadIdCarPic()) {

            if (uploadIdCardEntity != null) {

                req.setIdCardPicture(UrlUtil.findMarketingUpdateDriverImageUrl(uploadIdCardEntity.getImageUrl()));
            } else if (idCardEntity != null) {

                req.setIdCardPicture(idCardEntity.getImageUrl());
            }
        }

        return req;
    }

    private void setDriverInfoCache(DriverInfoEntity driverInfoEntity) {

        // A missing driver part is reported as a server data error and leaves the current licence
        // objects untouched.
        if (driverInfoEntity == null) {
            ToastUtil.showServerDataError();
            return;
        }
        //将缓存数据赋值
        CacheEntity cacheEntity = BeanUtils.copy(driverInfoEntity, CacheEntity.class);
        // Routes server data through the same path as local cache, so both licence objects are
        // rebuilt and the base class receives the same entity.
        initCacheData(cacheEntity);
    }


    /**
     * 覆盖activity的onActivityResult方法，分模块对结果进行处理。
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 22 passes the result up to the caller only when the returned UIResponse code is 3,
        // which the inline note marks as real-name success.
        if (22 == requestCode) {
            //返回的时候，只要信息一致，直接返回上级


            if (resultCode == RESULT_OK) {
                UIResponse response = (UIResponse) IntentUtil.getSerializable(data, "SerialData");
                if (response.getResultCode() == 3) {//实名认证成功
                    IntentUtil.returnWithResultWhenMatchOk(this, resultCode, data);
                }
            }

        } else if (11 == requestCode) {//驾驶证识别成功
            if (resultCode == RESULT_OK) {
                // The returned object replaces driverLicense entirely, then the front label and
                // the confirm button are refreshed.
                driverLicense = (DriverLicenseEntity) IntentUtil.getSerializable(data, "driverLicense");

                displayImageByPath(al_car_info, driverLicense.getDriverCarPicture());
                updateAuthLabelView(al_car_info, driverLicense.getDriverCarPicture(), StringUtils.isNotBlank(driverLicense.getDriverCarPicture()), true);
                setConfirmBtnState();
            }
        } else if (13 == requestCode) {
            if (resultCode == RESULT_OK) {
                OCRRecognizeEntity licenseBackRecognizeEntity = (OCRRecognizeEntity) IntentUtil.getSerializable(data, "OCRRRecognizeEntity");
                // The back side's OCR result is merged into the existing licence by OCRCovertUtils
                // with false as the last argument, instead of replacing the object as code 11
                // does.
                driverLicense = OCRCovertUtils.fillDriverLicense(driverLicense, licenseBackRecognizeEntity, false);
                displayImageByPath(al_driver_book_back, driverLicense.getDriverCarPictureBack());
                updateAuthLabelView(al_driver_book_back, driverLicense.getDriverCarPictureBack(), StringUtils.isNotBlank(driverLicense.getDriverCarPictureBack()), false);
                setConfirmBtnState();
            }
        } else if (12 == requestCode) {//从业资格证识别成功

            if (resultCode == RESULT_OK) {
                // Results from both the confirmation screen and the recognizer arrive here, and
                // each replaces qualificationLicense.
                qualificationLicense = (QualificationLicenseEntity) IntentUtil.getSerializable(data, "qualificationLicense");
                displayImageByPath(al_car_business, qualificationLicense.getQualificationPicture());
                updateAuthLabelView(al_car_business, qualificationLicense.getQualificationPicture(), StringUtils.isNotBlank(qualificationLicense.getQualificationPicture()), true);
                setConfirmBtnState();
            }
        }


    }
}
