/*
 * Captures the back of an ID card and sends it for recognition as ID_CARD_BACK, using the OCR key
 * taken from the launching intent. The type read in onCreate does not change the request; it is
 * only echoed back in the result. A successful reply goes through finishWithResult to saveResult.
 * saveResult packs the photo path, entity, type and out-of-size flag into a RESULT_OK intent and
 * finishes.
 */
package com.belvaro.ocrtemplate.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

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

public class IDCardBackRecognizeActivity extends BaseOcrActivity {

    public static final int TO_GET_ID_CARD_BACK = 0x324;
    /**
     * Static, so all instances share it and it holds what the most recently created screen read
     * from its intent, defaulting to ID_CARD (1).
     */
    public static int type;

    /**
     * Forwards to the private saveResult on the given screen.
     */
    public static void finishWithResult(IDCardBackRecognizeActivity activity, OCRRecognizeEntity resp, String path,boolean isOutSize) {
        activity.saveResult( resp, path,isOutSize);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", IOCRService.ID_CARD);
    }

    @Override
    public void onCreateTitle(final LinearLayout titleView) {
        TitleBar titleBar = new TitleBar(this);
        titleBar.showNormTitleBar();
        titleBar.setCenterContentText("身份证背面拍摄");
        titleView.addView(titleBar);
    }

    @Override
    public void initParams() {
        overlayView.setTypeWide();
        super.initParams();
    }


    @Override
    public void startAnalysis(final String imgurl) {
        File file = new File(imgurl);
        Long businessId = Utils.getBusinessId();
        String ocrKey = Constans.getOcrKey(getIntent());
        IOCRService.OCRUploader.ocrRecognition(ocrKey,IOCRService.ID_CARD_BACK, UserType.getChannelType(FkhApplicationHolder.getFkhApplication().getUserType()), businessId, file, new BaseHttpObserver<EntityResp<OCRRecognizeEntity>>() {

            @Override
            public void handleResultOkResp(final EntityResp<OCRRecognizeEntity> resp) {
                // getData() is passed unchanged, so a reply without data still returns RESULT_OK
                // with a null IDCardEntity extra.
                finishWithResult(IDCardBackRecognizeActivity.this, resp.getData(),imgurl,false);
            }

            @Override
            public void handleResultOtherResp(EntityResp<OCRRecognizeEntity> resp) {
                // Only the count-exceeded code shows the server's message; other codes show
                // nothing. Neither branch sets a result or finishes the screen.
                if (resp.getRescode() == Constans.OCR_OUT_MAX_SIZE) {
                    ToastUtil.showMessage(resp.getMessage());
                }
            }

            @Override
            public void onCompleted() {
                LoadingDialog.hide();
                super.onCompleted();
            }
        });
        LoadingDialog.show(this, "正在识别，请稍等");

    }

    private void saveResult(final OCRRecognizeEntity resp, final String path,boolean isOutSize) {
        LogUtil.i("OCR", JsonUtils.toString(resp));
        Intent intent = new Intent();
        intent.putExtra("path", path);
        intent.putExtra("IDCardEntity", resp);
        intent.putExtra("type", type);
        // The only call in this class passes false here.
        intent.putExtra(Constans.KEY_IS_OUT_SIZE,isOutSize);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    public void handleOtherResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == 102) {
            finish();
        } else {
            IntentUtil.returnWithResultWhenMatchOk(this, resultCode, data);
        }
    }

    @Override
    public void analysisComplete(boolean success, String classname, String message) {
    }

}
