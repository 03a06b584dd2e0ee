/*
 * Runs the vehicle-owner qualification screen. Four upload labels collect the driving licence
 * front and back, the road transport licence and the environmental checklist. Each label opens an
 * OCR or confirm activity under a request code, and onActivityResult stores the returned value in
 * the matching entity field and redraws that label. getData fetches driver details, then either
 * hands off to getCacheData or loads owner info from the server, which ends in initCacheData
 * filling the three entity fields. Submitting runs the checks in carOwnerAuth, then face live
 * detection (request 222); a passing result calls commitDateToServer, which rebuilds body and
 * posts it.
 */
package com.belvaro.authenticator.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.authenticator.Constans.CarConstants;
import com.belvaro.authenticator.R;
import com.belvaro.authenticator.api.IAuthenticationService;
import com.belvaro.authenticator.domain.AuthOwnerReq;
import com.belvaro.authenticator.domain.CacheEntity;
import com.belvaro.authenticator.domain.DriverCacheData;
import com.belvaro.authenticator.entity.DriverAndOwnerInfoEntity;
import com.belvaro.authenticator.entity.OwnerInfoEntity;
import com.belvaro.authenticator.entity.license.DrivingLicenseEntity;
import com.belvaro.authenticator.entity.license.EnvironmentalChecklistEntity;
import com.belvaro.authenticator.entity.license.RoadTransportLicenseEntity;
import com.belvaro.authenticator.utils.AuthUtils;
import com.belvaro.authenticator.utils.BeanUtils;
import com.belvaro.authenticator.widget.AuthenticationLabel;
import com.belvaro.common.entity.UIResponse;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.entity.driverbean.DriverInfo;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UrlUtil;
import com.belvaro.common.utils.actUtils.IntentUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.ocrtemplate.domain.OCRRecognizeEntity;
import com.belvaro.ocrtemplate.ui.ORCLicenseRecognizeActivity;
import com.belvaro.ocrtemplate.ui.ORCTemplateRecognizeActivity;
import com.tools.permission.interfaces.IPermissionCallback;
import com.elmeno.view.annotation.ViewResource;

import io.reactivex.Observable;

import java.util.Set;

public class AuthCarOwnerActivity extends BaseAuthActivity {

    @ViewResource("al_car_info")
    public AuthenticationLabel al_car_info;

    @ViewResource("al_car_business")
    public AuthenticationLabel al_car_business;

    @ViewResource("al_car_info_back")
    public AuthenticationLabel al_car_info_back;

    @ViewResource("al_car_huanbao_bill")
    public AuthenticationLabel al_car_huanbao_bill;

    /**
     * Request sent to vehicleOwnerAuth. initInputData replaces the whole object before each send
     * and in getInputData, so values set on it anywhere else are lost.
     */
    public AuthOwnerReq body = new AuthOwnerReq();
    /**
     * Holds both the front and back picture of the licence. Request codes 11 and 13 replace the
     * whole object, as does initCacheData. It starts null, and renderData and carOwnerAuth
     * dereference it directly, so one of those must have set it first.
     */
    public DrivingLicenseEntity drivingLicense;//车辆信息
    public RoadTransportLicenseEntity roadTransportLicense;//车辆经营证明
    /**
     * Created eagerly, but initCacheData overwrites it with a copy from the cache, and request 15
     * only updates its checklist picture.
     */
    public EnvironmentalChecklistEntity environmentalChecklist = new EnvironmentalChecklistEntity();//环保清单
    /**
     * Used only by loadDriverAndOwnerInfo; commitDateToServer receives its own service instance
     * through HttpServicesHolder.
     */
    public IAuthenticationService authService = HttpClient.createService(IAuthenticationService.class);

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_car_owner;
    }

    @Override
    public void initCacheData(CacheEntity data) {
        drivingLicense = BeanUtils.copy(data, DrivingLicenseEntity.class);
        roadTransportLicense = BeanUtils.copy(data, RoadTransportLicenseEntity.class);
        environmentalChecklist = BeanUtils.copy(data, EnvironmentalChecklistEntity.class);
        super.initCacheData(data);
    }

    @Override
    public String getTitleData() {
        return "车主资格认证";
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public String getUploadIdCardTitle() {
        return "车主资格认证";
    }

    @Override
    public void onSubmit() {
        carOwnerAuth();
    }

    @Override
    public int getAuthState() {
        return app.getIsAuthOwner();
    }

    @Override
    public void showAuthStateView() {
        String failText = "失败原因: " + getRejectInfo();
        if (getAuthState() == 3) {
            al_car_info.setFailMessageTv(failText);
            al_car_info.showFailState();
        } else if (getAuthState() == 5) {
            al_idcard.setVisibility(View.GONE);
            submitRealNameAuth.setVisibility(View.GONE);
            uploadIdCard.setFailMessageTv(failText);
            uploadIdCard.setLableTitle(getUploadIdCardTitle());
            uploadIdCard.showFailState();
            al_car_info.hidLabelAuthItem();
        } else if (getAuthState() == 0) {
            al_car_info.showNutAuth();
        } else if (getAuthState() == 1 || getAuthState() == 4) {
            al_car_info.showAuthingState();
            showOnlyLook(true);
        } else if (getAuthState() == 2) {
            al_car_info.showSuccessState();
            showOnlyLook(true);
        }
    }

    @Override
    public String getNtText() {
        return "查看信息";
    }

    @Override
    public void renderData() {
        super.renderData();
        updateAuthLabelView(al_car_info, drivingLicense.getVehicleLicensePicture(),
                StringUtils.isNotBlank(drivingLicense.getVehicleLicensePicture()), true);
        updateAuthLabelView(al_car_info_back, drivingLicense.getVehicleLicensePictureBack(),
                StringUtils.isNotBlank(drivingLicense.getVehicleLicensePictureBack()), true);
        updateAuthLabelView(al_car_business, roadTransportLicense.getVehicleOperatingPicture(),
                StringUtils.isNotBlank(roadTransportLicense.getVehicleOperatingPicture()), true);
        updateAuthLabelView(al_car_huanbao_bill, environmentalChecklist.getVehicleEnvironmentalChecklist(),
                StringUtils.isNotBlank(environmentalChecklist.getVehicleEnvironmentalChecklist()), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        al_car_business.setVisibility(isBluePlateCar(drivingLicense) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void registerListener() {
        // The first four listeners return early when RepeatClickUtils.check() reports a repeated
        // click. The licence-back and checklist listeners launch their screens directly.
        super.registerListener();
        al_car_info.setUploadClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatClickUtils.check()) {
                    return;
                }
                onCarInfoUploadClick();
            }
        });
        al_car_info.setDescClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatClickUtils.check()) {
                    return;
                }
                onCarInfoDescClick();
            }
        });
        al_car_business.setUploadClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatClickUtils.check()) {
                    return;
                }
                onCarBusinessUploadClick();
            }
        });
        al_car_business.setDescClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatClickUtils.check()) {
                    return;
                }
                onCarBusinessDescClick();
            }
        });
        //选择环保清单
        al_car_huanbao_bill.setUploadClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checklist recognition uses type 5 and request 15. The result branch reads the
                // image URL from the "OCRRRecognizeEntity" extra.
                startActivityForResult(new Intent(context, ORCLicenseRecognizeActivity.class)
                        .putExtra("cacheInfo", isGetCacheData())
                        .putExtra("userId", app.getUserId_2())
                        .putExtra("ocr_key", getRegisterMobile())
                        .putExtra("contentType", "general")
                        .putExtra("type", 5), 15);
            }
        });
        al_car_info_back.setUploadClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back-side recognition passes app.getUserMobile() as ocr_key, while the other
                // uploads use getRegisterMobile(). Request 13 is shared with the confirm screen
                // below, so both come back through one branch, which reads "drivingLicense".
                startActivityForResult(new Intent(context, ORCLicenseRecognizeActivity.class)
                        .putExtra("drivingLicense", drivingLicense)
                        .putExtra("cacheInfo", isGetCacheData())
                        .putExtra("userId", app.getUserId_2())
                        .putExtra("ocr_key", app.getUserMobile())
                        .putExtra("contentType", "general")
                        .putExtra("type", 3), 13);
            }
        });
        al_car_info_back.setDescClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, ConfirmCarInfoBackActivity.class)
                        .putExtra("cacheInfo", isGetCacheData())
                        .putExtra("drivingLicense", drivingLicense), 13);
            }
        });
    }

    @Override
    public boolean isSuccessOrAuthing() {
        // True for states 1, 2 and 4, the same states in which showAuthStateView turns on
        // read-only mode. The confirm screens receive this value as is_only_show.
        return app.getIsAuthOwner() == 1
                || app.getIsAuthOwner() == 2
                || app.getIsAuthOwner() == 4;
    }

    public void commitDateToServer(final boolean canSubmitServer, final String faceImg) {
        // initInputData runs first so the request reflects the current entities. faceImg is set
        // inside getHttpObservable, after that rebuild, so the rebuild cannot overwrite it. Only a
        // successful response shows the submitted dialog.
        initInputData();
        HttpClient.sendRequest(this, new HttpServicesHolder<IAuthenticationService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IAuthenticationService iAuthenticationService) {
                body.setFaceImg(faceImg);
                return iAuthenticationService.vehicleOwnerAuth(body);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp baseResp) {
                altDialog("资格认证信息已提交，我们将尽快为您审核。");
            }
        });
    }

    /**
     * 判断车辆是否为蓝牌车
     */
    public boolean isBluePlateCar(DrivingLicenseEntity drivingLicense) {
        // Compares the plate colour with the BLUE constant's value. A null licence returns false
        // and is treated as non-blue, which requires the road transport licence.
        return (drivingLicense != null && drivingLicense.getPlateColor() == CarConstants.PlateColor.BLUE.getValue());
    }

    /**
     * 校验车主证件照片，通过后进行人脸识别
     */
    public void carOwnerAuth() {
        // Checks run in order: licence front, licence back, road transport licence (non-blue
        // plates only), then checklist. The first missing picture shows its hint and stops, so the
        // user sees one message at a time. Once all are present, camera and storage permissions
        // are requested. The face detection route then opens with request 222.
        if (StringUtils.isEmpty(drivingLicense.getVehicleLicensePicture())) {
            DialogUtils.showDefaultHintCustomDialog(this, "请拍摄机动车行驶证主页");
            return;
        }
        if (StringUtils.isEmpty(drivingLicense.getVehicleLicensePictureBack())) {
            DialogUtils.showDefaultHintCustomDialog(this, "请拍摄机动车行驶证副页");
            return;
        }
        if (!isBluePlateCar(drivingLicense)) {
            if (StringUtils.isEmpty(roadTransportLicense.getVehicleOperatingPicture())) {
                DialogUtils.showDefaultHintCustomDialog(this, "请拍摄道路运输证");
                return;
            }
        }
        if (StringUtils.isEmpty(environmentalChecklist.getVehicleEnvironmentalChecklist())) {
            DialogUtils.showDefaultHintCustomDialog(this, "请拍摄车辆环保清单");
            return;
        }
        PermissionUtil.applyCameraAndFileStorePermission(this, new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean result, Set<String> deniedPermissions) {
                Bundle bundle = new Bundle();
                // idCardEntity is dereferenced without a null check, so this step expects the
                // real-name OCR data to be loaded already.
                bundle.putString("idCardNo", idCardEntity.getWordItem("公民身份号码"));
                bundle.putString("driverName", idCardEntity.getWordItem("姓名"));
                ARouter.getInstance().build("/face/live/detect").with(bundle).navigation(getActivity(), 222);
            }
        });
    }

    @Override
    public void onIdCardDescClick() {
        // Uses request 10. This class's onActivityResult has no branch for 10; it only forwards
        // the result to super first.
        startActivityForResult(new Intent(context, ComfirmIdInfoActivity.class)
                .putExtra("type", 1)
                .putExtra("is_only_show", isSuccessOrAuthing())
                .putExtra("cacheInfo", isGetCacheData())
                .putExtra("IDCardEntity", idCardEntity), 10);
    }

    public void onCarInfoDescClick() {
        // Request 11 shares its result branch with onCarInfoUploadClick, so the edited licence
        // replaces drivingLicense the same way.
        startActivityForResult(new Intent(context, ConfigCarInfoActiivty.class)
                .putExtra("drivingLicense", drivingLicense)
                .putExtra("cacheInfo", isGetCacheData())
                .putExtra("is_only_show", isSuccessOrAuthing())
                .putExtra("type", 1)
                .putExtra("drivingLicense", drivingLicense), 11);
    }

    public void onCarInfoUploadClick() {
        // Both upload handlers stop unless isRealNameAuthOKNt passes; recognition here uses type 1
        // and returns under request 11.
        if (!isRealNameAuthOKNt()) {
            return;
        }
        startActivityForResult(new Intent(context, ORCLicenseRecognizeActivity.class)
                .putExtra("drivingLicense", drivingLicense)
                .putExtra("cacheInfo", isGetCacheData())
                .putExtra("ocr_key", getRegisterMobile())
                .putExtra("contentType", "general")
                .putExtra("type", 1), 11);
    }

    public void onCarBusinessDescClick() {
        // Opens the road transport confirm screen with EDIT_MODE 1. The request 12 branch replaces
        // roadTransportLicense from the "roadTransportLicense" extra.
        startActivityForResult(new Intent(context, ConfirmBussinessInfoActivity.class)
                .putExtra("cacheInfo", isGetCacheData())
                .putExtra("is_only_show", isSuccessOrAuthing())
                .putExtra("EDIT_MODE", 1)
                .putExtra("roadTransportLicense", roadTransportLicense), 12);
    }

    public void onCarBusinessUploadClick() {
        // Template recognition titled as the road transport licence; it shares request 12 with the
        // confirm screen above.
        if (!isRealNameAuthOKNt()) {
            return;
        }
        startActivityForResult(new Intent(context, ORCTemplateRecognizeActivity.class)
                .putExtra("cacheInfo", isGetCacheData())
                .putExtra("ocr_key", getRegisterMobile())
                .putExtra("contentType", "general")
                .putExtra("template", "YOUR_OCR_TEMPLATE_ID")
                .putExtra("title", "道路运输证"), 12);
    }

    public boolean isGetCacheData() {
        // Always true, so every screen launched here receives cacheInfo = true.
        return true;
    }

    public AuthOwnerReq getInputData() {
        // Rebuilds body before returning it, so callers get values taken from the current
        // entities.
        initInputData();
        return body;
    }

    public void getDriverInfo() {
        // The loading dialog is closed in onCompleted. In state 0 the data comes from
        // getCacheData; otherwise owner info is loaded from the server. A failure shows its
        // message as a toast.
        showLoadingDialog();
        app.getDriverDetailInfo(new ICallBack<DriverInfo>() {
            @Override
            public void onSuccess(DriverInfo driverInfo) {
                if (app.getIsAuthOwner() == 0) {
                    getCacheData(driverInfo);
                } else {
                    loadDriverAndOwnerInfo();
                }
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onFail(String s) {
                ToastUtil.showMessage(s);
            }
        });
    }

    private void showSubmittedDialog() {
        altDialog("资格认证信息已提交，我们将尽快为您审核。");
    }

    @Override
    public void showRealNameAuthItemView(OCRRecognizeEntity idCardEntity, OCRRecognizeEntity uploadIdCardEntity) {
        super.showRealNameAuthItemView(idCardEntity, uploadIdCardEntity);
        if (!isAuthRealNameOk()) {
            al_car_info.setAuthStatusVisibility(View.GONE);
        }
    }

    @Override
    public void getData() {
        getDriverInfo();
    }

    @Override
    public void setConfirmBtnState() {
        if (isBluePlateCar(drivingLicense)) {
            btn_confirm.setEnabled(!isSuccessOrAuthing() && isAuthRealNameOk()
                    && drivingLicense != null
                    && StringUtils.isNotEmpty(drivingLicense.getVehicleLicensePicture()));
        } else {
            btn_confirm.setEnabled(!isSuccessOrAuthing() && isAuthRealNameOk()
                    && drivingLicense != null
                    && StringUtils.isNotEmpty(drivingLicense.getVehicleLicensePicture())
                    && roadTransportLicense != null
                    && StringUtils.isNotEmpty(roadTransportLicense.getVehicleOperatingPicture()));
        }
    }

    @Override
    public void showOnlyLook(boolean isOnly) {
        super.showOnlyLook(isOnly);
        if (isOnly) {
            al_car_info.setUploadLayerVisibility(View.GONE);
            al_car_business.setUploadLayerVisibility(View.GONE);
            al_car_info.setImageUploadStateVisibility(View.GONE);
            al_car_business.setImageUploadStateVisibility(View.GONE);
            al_car_info.setDescText("查看信息");
            al_car_business.setDescText("查看信息");
            al_car_info.setViewEnable(false);
            al_car_business.setViewEnable(false);
            al_car_info_back.setUploadLayerVisibility(View.GONE);
            al_car_info_back.setImageUploadStateVisibility(View.GONE);
            al_car_info_back.setDescText("查看信息");
            al_car_info_back.setViewEnable(false);
            al_car_huanbao_bill.setImageUploadStateVisibility(View.GONE);
            al_car_huanbao_bill.setUploadLayerVisibility(View.GONE);
            al_car_huanbao_bill.setViewEnable(false);
        } else {
            al_car_info.setDescVisibility(View.VISIBLE);
            al_car_business.setDescVisibility(View.VISIBLE);
            al_car_info.setUploadLayerVisibility(View.VISIBLE);
            al_car_business.setUploadLayerVisibility(View.VISIBLE);
            al_car_info.setViewEnable(true);
            al_car_business.setViewEnable(true);
            al_car_info_back.setDescVisibility(View.VISIBLE);
            al_car_info_back.setUploadLayerVisibility(View.VISIBLE);
            al_car_info_back.setViewEnable(true);
            al_car_huanbao_bill.setDescVisibility(View.VISIBLE);
            al_car_huanbao_bill.setUploadLayerVisibility(View.VISIBLE);
            al_car_huanbao_bill.setViewEnable(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Face detection result, handled only on RESULT_OK. When the UIResponse code is 0, a true
        // "result" submits with the returned faceImg, and a false one shows "msg". Code 3 closes
        // the screen. Any other code does nothing.
        if (requestCode == 222) {
            if (Activity.RESULT_OK == resultCode) {
                UIResponse uiResponse = (UIResponse) IntentUtil.getSerializable(data, "SerialData");
                if (uiResponse.getResultCode() == 0) {
                    boolean result = IntentUtil.getBoolean(data, "result", false);
                    if (result) {
                        String faceImg = data.getStringExtra("faceImg");
                        commitDateToServer(true, faceImg);
                    } else {
                        String message = data.getStringExtra("msg");
                        DialogUtils.showDefaultHintCustomDialog(getActivity(), message);
                    }
                } else if (uiResponse.getResultCode() == 3) {
                    finish();
                }
            }
        } else if (15 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // Only the checklist URL changes on the existing entity, so its other fields are
                // kept. The confirm button is then re-evaluated.
                OCRRecognizeEntity ocrEntity = (OCRRecognizeEntity) IntentUtil.getSerializable(data, "OCRRRecognizeEntity");
                environmentalChecklist.setVehicleEnvironmentalChecklist(ocrEntity.getImageUrl());
                displayImageByPath(al_car_huanbao_bill, environmentalChecklist.getVehicleEnvironmentalChecklist());
                updateAuthLabelView(al_car_huanbao_bill, environmentalChecklist.getVehicleEnvironmentalChecklist(),
                        StringUtils.isNotBlank(environmentalChecklist.getVehicleEnvironmentalChecklist()), false);
                setConfirmBtnState();
            }
        } else if (11 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // Requests 11 and 13 both replace the whole licence object, so the returned entity
                // must carry both sides. Only the label for the side just edited is redrawn.
                drivingLicense = (DrivingLicenseEntity) IntentUtil.getSerializable(data, "drivingLicense");
                displayImageByPath(al_car_info, drivingLicense.getVehicleLicensePicture());

                updateAuthLabelView(al_car_info, drivingLicense.getVehicleLicensePicture(),
                        StringUtils.isNotBlank(drivingLicense.getVehicleLicensePicture()), true);
                setConfirmBtnState();
            }
        } else if (12 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // Replaces the road transport entity; the new picture is drawn and the button
                // state is re-evaluated.
                roadTransportLicense = (RoadTransportLicenseEntity) IntentUtil.getSerializable(data, "roadTransportLicense");
                displayImageByPath(al_car_business, roadTransportLicense.getVehicleOperatingPicture());

                updateAuthLabelView(al_car_business, roadTransportLicense.getVehicleOperatingPicture(),
                        StringUtils.isNotBlank(roadTransportLicense.getVehicleOperatingPicture()), true);
                setConfirmBtnState();
            }
        } else if (13 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                drivingLicense = (DrivingLicenseEntity) IntentUtil.getSerializable(data, "drivingLicense");
                displayImageByPath(al_car_info_back, drivingLicense.getVehicleLicensePictureBack());

                updateAuthLabelView(al_car_info_back, drivingLicense.getVehicleLicensePictureBack(),
                        StringUtils.isNotBlank(drivingLicense.getVehicleLicensePictureBack()), true);
                setConfirmBtnState();
            }
        }
    }

    public void initInputData() {
        //车辆信息、车辆经营证明、环保清单信息
        body = AuthUtils.createAuthOwnerReq(drivingLicense, roadTransportLicense, environmentalChecklist);
        //身份证信息 -- 姓名
        body.setSijiId(app.getUserId_2());
        if (idCardEntity != null) {
            body.setDriverName(idCardEntity.getWordItem("姓名"));
        }
        if (isUploadIdCarPic()) {
            if (uploadIdCardEntity != null) {
                String imageUrl = UrlUtil.findMarketingUpdateDriverImageUrl(uploadIdCardEntity.getImageUrl());
                body.setIdCardPicture(imageUrl);
            } else if (idCardEntity != null) {
                body.setIdCardPicture(idCardEntity.getImageUrl());
            }
        }
    }

    @Override
    public void updateView(EntityResp<DriverCacheData> driverCacheDataEntityResp) {
        CacheEntity cacheEntity = new CacheEntity();
        if (driverCacheDataEntityResp.getData() != null && driverCacheDataEntityResp.getData().getCacheEntity() != null) {
            cacheEntity = driverCacheDataEntityResp.getData().getCacheEntity();
            if (null == cacheEntity) {
                cacheEntity = new CacheEntity();
            }
            initCacheData(cacheEntity);
        }
    }

    private void loadDriverAndOwnerInfo() {
        // Requests owner info for the user id with the argument 2. The response's
        // getDriverAllCatchInfo result goes to applyOwnerInfo.
        HttpClient.sendRequest(this, authService.getDriverAndOwnerInfo(Long.valueOf(app.getUserId_2()), 2), new BaseHttpObserver<EntityResp<DriverAndOwnerInfoEntity>>() {
            @Override
            public void handleResultOkResp(EntityResp<DriverAndOwnerInfoEntity> driverAndOwnerInfoEntityEntityResp) {
                super.handleResultOkResp(driverAndOwnerInfoEntityEntityResp);
                applyOwnerInfo(driverAndOwnerInfoEntityEntityResp.getData().getDriverAllCatchInfo());
            }

        });
    }

    public void initView(String title, String btnTitle) {
        // An empty title or button text leaves the current text unchanged.
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setTitleText(title);
        }
        if (!TextUtils.isEmpty(btnTitle)) {
            btn_confirm.setText(btnTitle);
        }
    }

    private void applyOwnerInfo(OwnerInfoEntity ownerInfoEntity) {
        // A null owner info still calls initCacheData, with an empty CacheEntity, so the three
        // entity fields become copies of an empty object instead of null.
        CacheEntity data = new CacheEntity();
        if (null != ownerInfoEntity) {
            data = BeanUtils.copy(ownerInfoEntity, CacheEntity.class);
        }
        initCacheData(data);
    }

}
