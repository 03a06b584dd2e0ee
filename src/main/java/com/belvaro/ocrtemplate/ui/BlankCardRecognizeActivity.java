/*
 * Captures a bank card photo and sends it for recognition as type BLANK, keyed by the signed-in
 * user's mobile number. startAnalysis issues the request, then shows a loading dialog. The
 * observer either puts the card under the data extra with RESULT_OK, or sets KEY_IS_OUT_SIZE when
 * the server returns the OCR count-exceeded code. onCompleted hides the dialog and closes the
 * screen. The ARouter path lets other modules open the screen by route.
 */
package com.belvaro.ocrtemplate.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.constant.UserType;
import com.belvaro.common.entity.BlankInfoBean;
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

@Route(path = "/ocr_template/blank/card")
public class BlankCardRecognizeActivity extends BaseOcrActivity {

    public static BlankCardRecognizeActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public static int mType;


    @Override
    public void onCreateTitle(final LinearLayout titleView) {
        super.onCreateTitle(titleView);
        TitleBar titleBar = new TitleBar(this);
        titleBar.showNormTitleBar();
        titleBar.setCenterContentText("银行卡识别");
        titleView.addView(titleBar);
    }

    @Override
    public void initParams() {
        // The overlay is switched to its wide frame before the base setup runs.
        overlayView.setTypeWide();
        super.initParams();
    }


    @Override
    public void startAnalysis(final String imgurl) {
        File file = new File(imgurl);
        Long businessId = Utils.getBusinessId();
        String ocrKey = FkhApplicationHolder.getFkhApplication().getUserMobile();
        IOCRService.OCRUploader.ocrRecognition(ocrKey, IOCRService.BLANK, UserType.getChannelType(FkhApplicationHolder.getFkhApplication().getUserType()), businessId, file, new BaseHttpObserver<EntityResp<OCRRecognizeEntity>>() {
            @Override
            public void handleResultOkResp(EntityResp<OCRRecognizeEntity> resp) {
                // Each level is null-checked, so a reply without data or without a card block
                // falls to the manual-entry toast. That branch sets no result, so the caller gets
                // RESULT_CANCELED when the screen finishes.
                if (resp != null && resp.getData() != null && resp.getData().getBlankInfoBean() != null) {
                    BlankInfoBean itemBlankInfo = resp.getData().getBlankInfoBean();
                    Intent intent = new Intent();
                    intent.putExtra("data", itemBlankInfo);
                    setResult(RESULT_OK, intent);
                } else {
                    ToastUtil.showMessage("识别失败，请手动填写");
                }
                BlankCardRecognizeActivity.this.finish();
            }

            @Override
            public void handleResultOtherResp(EntityResp<OCRRecognizeEntity> resp) {
                Intent intent = new Intent();
                // Only OCR_OUT_MAX_SIZE produces a result, and it is also RESULT_OK, so the caller
                // must check KEY_IS_OUT_SIZE before reading data. This branch leaves finishing to
                // onCompleted.
                if (resp.getRescode() == Constans.OCR_OUT_MAX_SIZE) {
                    intent.putExtra(Constans.KEY_IS_OUT_SIZE, true);
                    setResult(RESULT_OK, intent);
                } else {
                    ToastUtil.showMessage("识别失败，请手动填写");
                }
            }

            @Override
            public void onCompleted() {
                LoadingDialog.hide();
                BlankCardRecognizeActivity.this.finish();
            }

        });
        LoadingDialog.show(this, "正在识别，请稍等");
    }


    @Override
    public void handleOtherResult(final int requestCode, final int resultCode, final Intent data) {
        // 102 closes the screen without a result; any other code goes with its data to
        // IntentUtil.returnWithResultWhenMatchOk.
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
