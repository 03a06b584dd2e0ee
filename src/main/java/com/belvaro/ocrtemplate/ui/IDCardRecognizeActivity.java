/*
 * Captures a photo of an ID card and uploads it for recognition with recognition type 1, along
 * with the OCR key from the launch intent, the user's channel type and the business id. A loading
 * dialog is shown while the request runs and is hidden in onCompleted. A successful response, or
 * one with rescode 20006, goes through openConfirm to navigateToConfirm. That method opens the ID
 * card confirm route with request code 1 and passes along the static card type. Results from that
 * page come back through handleOtherResult.
 */
package com.belvaro.ocrtemplate.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.constant.UserType;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.utils.JsonUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.IntentUtil;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.ocrtemplate.api.IOCRService;
import com.belvaro.ocrtemplate.constans.Constans;
import com.belvaro.ocrtemplate.domain.OCRRecognizeEntity;
import com.belvaro.ocrtemplate.utils.Utils;

import java.io.File;

public class IDCardRecognizeActivity extends BaseOcrActivity{

    /**
     * Static, so every instance shares it. Each onCreate overwrites it with the "type" extra, or
     * with 1 when that extra is missing.
     */
    public static int cardType;
    @Override
    public void initParams() {
        // The overlay is switched to the wide type before the base class initialises its
        // parameters.
        overlayView.setTypeWide();
        super.initParams();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardType = getIntent().getIntExtra("type",1);
    }

    @Override
    public void handleOtherResult(int requestCode, int resultCode, Intent data) {
        // Result code 102 closes this screen without setting a result. Every other code goes, with
        // its data, to IntentUtil.returnWithResultWhenMatchOk.
        if(resultCode == 102) {
            finish();
        }else{
            IntentUtil.returnWithResultWhenMatchOk(IDCardRecognizeActivity.this,resultCode,data);
        }
    }

    @Override
    public void onCreateTitle(LinearLayout rlTitleLayout) {
        TitleBar titleBar = new TitleBar(this);
        titleBar.showNormTitleBar();
        titleBar.setCenterContentText("身份证拍摄");
        rlTitleLayout.addView(titleBar);
    }

    @Override
    public void startAnalysis(final String path){
        String ocrKey = Constans.getOcrKey(getIntent());
        Long id = Utils.getBusinessId();
        IOCRService.OCRUploader.ocrRecognition(ocrKey, 1, UserType.getChannelType(FkhApplicationHolder.getFkhApplication().getUserType()), id, new File(path), new BaseHttpObserver<EntityResp<OCRRecognizeEntity>>() {

            @Override
            public void handleResultOkResp(EntityResp<OCRRecognizeEntity> resp) {
                openConfirm(IDCardRecognizeActivity.this, resp.getData(), path, false);
            }

            @Override
            public void handleResultOtherResp(EntityResp<OCRRecognizeEntity> resp) {
                // Rescode 20006 still opens the confirm page with the returned data, but with
                // isOutSize true. Any other code only shows the server message.
                if((resp.getRescode()) == 20006){
                    OCRRecognizeEntity recognizeEntity = resp.getData();
                    openConfirm(IDCardRecognizeActivity.this, recognizeEntity, path, true);
                }
                else{
                    ToastUtil.showMessage(resp.getMessage());
                }
            }

            @Override
            public void onCompleted() {
                // The dialog is hidden on completion, whichever handler ran.
                LoadingDialog.hide();
                super.onCompleted();
            }
        });
        // The dialog is shown after the request has been handed to the observer.
        LoadingDialog.show(IDCardRecognizeActivity.this, "正在识别，请稍等");
    }
    /**
     * 打开身份证确认页面
     * @param it
     * @param IDCardEntity
     * @param path
     */
    public static void openConfirm(IDCardRecognizeActivity it, OCRRecognizeEntity IDCardEntity, String path, boolean isOutSize){
        it.navigateToConfirm(IDCardEntity, path, isOutSize);
    }

    /**
     * 跳转到身份证确认页面
     * @param IDCardEntity
     * @param path
     */
    private void navigateToConfirm(OCRRecognizeEntity IDCardEntity,String path, boolean isOutSize){

        LogUtil.i("OCR", JsonUtils.toString(IDCardEntity));
        // Starts from the bundle attached to the launch intent, so whatever the caller attached
        // reaches the confirm page along with the path, entity, card type and out-of-size flag.
        Bundle mBundle = IntentUtil.getAttachBundle(getIntent());
        mBundle.putString("path", path);
        mBundle.putSerializable("IDCardEntity", IDCardEntity);
        mBundle.putInt("type", cardType);
        mBundle.putBoolean("key_is_out_size", isOutSize);
        // Request code 1 means the confirm page's result arrives back at this activity.
        ARouter.getInstance().build("/ocr/confirm/idCard").with(mBundle).navigation(this, 1);
    }

    @Override
    public void analysisComplete(boolean done, String identify, String errorMsg) {
    }
}
