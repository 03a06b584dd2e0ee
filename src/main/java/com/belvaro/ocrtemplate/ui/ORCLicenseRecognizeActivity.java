/*
 * Photographs a vehicle licence, driving licence, their back pages or an environmental list,
 * chosen by the "type" intent extra, and uploads the photo for recognition. startAnalysis maps
 * licenseType to the recognition type it sends: 1→14, 2→3, 3→20, 4→25, 5→106. It then shows a
 * loading dialog that the observer hides when the request completes. Types 1 to 3 open an ARouter
 * confirm page with request code 1, and that page's result returns through handleOtherResult.
 * Types 4 and 5 skip confirmation and finish at once, returning the recognised entity.
 */
package com.belvaro.ocrtemplate.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.constant.UserType;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.IntentUtil;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.ocrtemplate.api.IOCRService;
import com.belvaro.ocrtemplate.constans.Constans;
import com.belvaro.ocrtemplate.domain.OCRRecognizeEntity;
import com.belvaro.ocrtemplate.utils.Utils;

import java.io.File;

public class ORCLicenseRecognizeActivity extends BaseOcrActivity{

    /**
     * Holds 0 when the intent has no "type" extra, in which case onCreate finishes the activity.
     * Values 1 to 5 match the constants below.
     */
    public int licenseType;
    public static final int VEHICLE_LICENSE = 1;//行驶证
    public static final int DRIVER_LICENSE = 2;//驾驶证
    public static final int VEHICLE_LICENSE_BACK = 3;//行驶证副页
    public static final int DRIVER_LICENSE_BACK = 4;//驾驶证副页
    public static final int CAR_HUANBAO_BILL = 5;//环保清单
    /**
     * Refers to the most recently created instance and is reassigned in each onCreate.
     */
    public static ORCLicenseRecognizeActivity activity;
    @Override
    public void initParams() {
        overlayView.setTypeWide();
        super.initParams();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = this;
        // Both fields are assigned before super.onCreate, so they are already set for anything the
        // base class calls during creation, such as onCreateTitle.
        licenseType = getIntent().getIntExtra("type", 0);
        super.onCreate(savedInstanceState);
        if (licenseType == 0) {
            finish();
        }
    }

    @Override
    public void handleOtherResult(int requestCode, int resultCode, Intent data) {
        // Result code 102 closes this screen. Other codes are passed with their data to
        // IntentUtil.returnWithResultWhenMatchOk.
        if(resultCode == 102) {
            finish();
        }else{
            IntentUtil.returnWithResultWhenMatchOk(ORCLicenseRecognizeActivity.this,resultCode,data);
        }
    }

    @Override
    public void onCreateTitle(LinearLayout rlTitleLayout) {
        TitleBar titleBar = new TitleBar(this);
        titleBar.showNormTitleBar();
        // A type without a branch here leaves the title text unset.
        if(licenseType==VEHICLE_LICENSE){
            titleBar.setCenterContentText("行驶证");
        }
        else if(licenseType==DRIVER_LICENSE){
            titleBar.setCenterContentText("驾驶证");
        }
        else if(licenseType==VEHICLE_LICENSE_BACK){
            titleBar.setCenterContentText("行驶证副页");
        }
        else if(licenseType==DRIVER_LICENSE_BACK){
            titleBar.setCenterContentText("驾驶证副页");
        }
        else if(licenseType == CAR_HUANBAO_BILL){
            titleBar.setCenterContentText("环保清单");
        }
        rlTitleLayout.addView(titleBar);
    }

    @Override
    public void analysisComplete(boolean done, String identify, String errorMsg) {
    }


    @Override
    public void startAnalysis(final String path) {
        // These three values are computed once and used by whichever branch runs.
        int channelType = UserType.getChannelType(FkhApplicationHolder.getFkhApplication().getUserType());
        String ocrKey = Constans.getOcrKey(getIntent());
        Long id = Utils.getBusinessId();

        if (licenseType == VEHICLE_LICENSE) {
            IOCRService.OCRUploader.ocrRecognition(ocrKey, 14, channelType, id, new File(path),
                    new BaseHttpObserver<EntityResp<OCRRecognizeEntity>>() {

                        @Override
                        public void handleResultOkResp(EntityResp<OCRRecognizeEntity> resp) {
                            Bundle mBundle = IntentUtil.getAttachBundle(ORCLicenseRecognizeActivity.this.getIntent());
                            mBundle.putString("path", path);
                            OCRRecognizeEntity recognizeEntity = resp.getData();
                            mBundle.putSerializable("OCRRRecognizeEntity", resp.getData());
                            ARouter.getInstance().build("/ocr/confirm/carInfo").with(mBundle).navigation(ORCLicenseRecognizeActivity.this, 1);
                        }

                        @Override
                        public void handleResultOtherResp(EntityResp<OCRRecognizeEntity> resp) {
                            Bundle mBundle = IntentUtil.getAttachBundle(ORCLicenseRecognizeActivity.this.getIntent());
                            // Rescode 20006 still opens the car info confirm page, with
                            // key_is_out_size set to true. Other codes only show the server
                            // message.
                            if ((resp.getRescode()) == 20006) {
                                mBundle.putBoolean("key_is_out_size", true);
                                mBundle.putSerializable("OCRRRecognizeEntity", resp.getData());
                                ARouter.getInstance().build("/ocr/confirm/carInfo").with(mBundle).navigation(ORCLicenseRecognizeActivity.this, 1);
                            } else {
                                ToastUtil.showMessage(resp.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                            LoadingDialog.hide();
                        }
                    });
        } else if (licenseType == DRIVER_LICENSE) {
            IOCRService.OCRUploader.ocrRecognition(ocrKey, 3, channelType, id, new File(path),
                    new BaseHttpObserver<EntityResp<OCRRecognizeEntity>>() {

                        @Override
                        public void handleResultOkResp(EntityResp<OCRRecognizeEntity> resp) {
                            Bundle mBundle = IntentUtil.getAttachBundle(ORCLicenseRecognizeActivity.this.getIntent());
                            mBundle.putString("path", path);
                            mBundle.putSerializable("OCRRRecognizeEntity", resp.getData());
                            ARouter.getInstance().build("/ocr/confirm/driveBook").with(mBundle).navigation(ORCLicenseRecognizeActivity.this, 1);
                        }

                        @Override
                        public void handleResultOtherResp(EntityResp<OCRRecognizeEntity> resp) {
                            Bundle mBundle = IntentUtil.getAttachBundle(ORCLicenseRecognizeActivity.this.getIntent());
                            // Handled the same way as the vehicle licence, but on the driveBook
                            // route.
                            if ((resp.getRescode()) == 20006) {
                                mBundle.putBoolean("key_is_out_size", true);
                                mBundle.putSerializable("OCRRRecognizeEntity", resp.getData());
                                ARouter.getInstance().build("/ocr/confirm/driveBook").with(mBundle).navigation(ORCLicenseRecognizeActivity.this, 1);
                            } else {
                                ToastUtil.showMessage(resp.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                            LoadingDialog.hide();
                            super.onCompleted();
                        }
                    });
        } else if (licenseType == VEHICLE_LICENSE_BACK) {
            // On success, this branch puts only the entity into the bundle, not the photo path.
            IOCRService.OCRUploader.ocrRecognition(ocrKey, 20, channelType, id, new File(path),
                    new BaseHttpObserver<EntityResp<OCRRecognizeEntity>>() {
                        @Override
                        public void handleResultOkResp(EntityResp<OCRRecognizeEntity> resp) {
                            Bundle mBundle = IntentUtil.getAttachBundle(ORCLicenseRecognizeActivity.this.getIntent());
                            mBundle.putSerializable("OCRRRecognizeEntity", resp.getData());
                            ARouter.getInstance().build("/ocr/confirm/carInfoBack").with(mBundle).navigation(
                                    ORCLicenseRecognizeActivity.this, 1);
                        }

                        @Override
                        public void handleResultOtherResp(EntityResp<OCRRecognizeEntity> resp) {
                            Bundle mBundle = IntentUtil.getAttachBundle(ORCLicenseRecognizeActivity.this.getIntent());
                            // Every non-OK response still opens the back-page confirm page with
                            // whatever data the response holds. Rescode 20006 also sets
                            // key_is_out_size.
                            if ((resp.getRescode()) == 20006) {
                                mBundle.putBoolean("key_is_out_size", true);
                            }
                            mBundle.putSerializable("OCRRRecognizeEntity", resp.getData());
                            ARouter.getInstance().build("/ocr/confirm/carInfoBack").with(mBundle).navigation(
                                    ORCLicenseRecognizeActivity.this, 1);
                        }

                        @Override
                        public void onCompleted() {
                            LoadingDialog.hide();
                        }
                    });
        } else if (licenseType == DRIVER_LICENSE_BACK || licenseType == CAR_HUANBAO_BILL) {
            // Both types share one observer; only the recognition type differs. For example,
            // licenseType 5 sends 106 and licenseType 4 sends 25.
            IOCRService.OCRUploader.ocrRecognition(ocrKey,licenseType == CAR_HUANBAO_BILL ? 106 : 25, channelType, id, new File(path),
                    new BaseHttpObserver<EntityResp<OCRRecognizeEntity>>() {
                        @Override
                        public void handleResultOkResp(EntityResp<OCRRecognizeEntity> resp) {
                            deliverResult(ORCLicenseRecognizeActivity.this, resp.getData());
                        }

                        @Override
                        public void handleResultOtherResp(EntityResp<OCRRecognizeEntity> resp) {
                            // Rescode 20006 returns the response data. Any other code returns an
                            // empty OCRRecognizeEntity and then shows the message, so the caller
                            // gets RESULT_OK in every case.
                            if ((resp.getRescode()) == 20006) {
                                deliverResult(ORCLicenseRecognizeActivity.this, resp.getData());
                            } else {
                                deliverResult(ORCLicenseRecognizeActivity.this, new OCRRecognizeEntity());
                                ToastUtil.showMessage(resp.getMessage());
                            }
                        }
                        @Override
                        public void onCompleted() {
                            LoadingDialog.hide();
                            super.onCompleted();
                        }
                    });
        }
        // A single call shows the dialog for whichever branch issued the request.
        LoadingDialog.show(ORCLicenseRecognizeActivity.this, "正在识别，请稍等");
    }

    /**
     * A static entry point the anonymous observers use to close this activity with a result.
     */
    public static void deliverResult(ORCLicenseRecognizeActivity it, OCRRecognizeEntity entity) {
        it.finishWithResult(entity);
    }

    private void finishWithResult(OCRRecognizeEntity entity) {
        // Reuses the launch intent, so the caller receives its original extras plus the entity
        // under "OCRRRecognizeEntity".
        Intent intent = getIntent();
        intent.putExtra("OCRRRecognizeEntity", entity);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
