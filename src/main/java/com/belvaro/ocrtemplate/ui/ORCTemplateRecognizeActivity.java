/*
 * Photographs a document for a recognition template chosen by the "template" intent extra and
 * uploads it for recognition. The page title comes from the "title" extra. startAnalysis knows two
 * template ids: one sends recognition type 15 and later EDIT_MODE 1, the other sends 103 and
 * EDIT_MODE 2, and both use the business confirm route. A successful response, or rescode 20006
 * with key_is_out_size set, opens that route with request code 1, whose result returns through
 * handleOtherResult. Other codes only show the server message.
 */
package com.belvaro.ocrtemplate.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

public class ORCTemplateRecognizeActivity extends BaseOcrActivity{

    /**
     * An empty or missing value makes onCreate finish the activity.
     */
    public String templateId;
    @Override
    public void initParams() {
        overlayView.setTypeWide();
        super.initParams();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the id is already available during base class creation.
        templateId = getIntent().getStringExtra("template");
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(templateId)) {
            finish();
        }
    }

    @Override
    public void handleOtherResult(int requestCode, int resultCode, Intent data) {
        // Result code 102 closes this screen. Other codes go with their data to
        // IntentUtil.returnWithResultWhenMatchOk.
        if(resultCode == 102) {
            finish();
        }else{
            IntentUtil.returnWithResultWhenMatchOk(ORCTemplateRecognizeActivity.this,resultCode,data);
        }
    }

    @Override
    public void onCreateTitle(LinearLayout rlTitleLayout) {
        TitleBar titleBar = new TitleBar(this);
        titleBar.showNormTitleBar();
        // The title is taken directly from the "title" extra.
        titleBar.setCenterContentText(getIntent().getStringExtra("title"));
        rlTitleLayout.addView(titleBar);
    }

    @Override
    public void analysisComplete(boolean done, String identify, String errorMsg) {
    }


    @Override
    public void startAnalysis(final String path) {
        int channelType = UserType.getChannelType(FkhApplicationHolder.getFkhApplication().getUserType());
        String ocrKey = Constans.getOcrKey(getIntent());
        Long id = Utils.getBusinessId();

        // The first known template sends recognition type 15 and marks the confirm page with
        // EDIT_MODE 1.
        if ("92cd00957bf2b18480dbe86244536bef".equals(templateId)) {
            IOCRService.OCRUploader.ocrRecognition(ocrKey, 15, channelType, id, new File(path), new BaseHttpObserver<EntityResp<OCRRecognizeEntity>>() {

                        @Override
                        public void handleResultOkResp(EntityResp<OCRRecognizeEntity> resp) {
                            Bundle mBundle = IntentUtil.getAttachBundle(ORCTemplateRecognizeActivity.this.getIntent());
                            mBundle.putString("path", path);
                            mBundle.putInt("EDIT_MODE" , 1);
                            mBundle.putSerializable("OCRRRecognizeEntity", resp.getData());
                            ARouter.getInstance().build("/ocr/confirm/business").with(mBundle).navigation(ORCTemplateRecognizeActivity.this, 1);
                        }

                        @Override
                        public void handleResultOtherResp(EntityResp<OCRRecognizeEntity> resp) {
                            Bundle mBundle = IntentUtil.getAttachBundle(ORCTemplateRecognizeActivity.this.getIntent());
                            // Rescode 20006 opens the same confirm page with key_is_out_size but
                            // without the photo path. Other codes only show the message.
                            if((resp.getRescode()) == 20006){
                                mBundle.putBoolean("key_is_out_size",true);
                                mBundle.putInt("EDIT_MODE" , 1);
                                mBundle.putSerializable("OCRRRecognizeEntity", resp.getData());
                                ARouter.getInstance().build("/ocr/confirm/business").with(mBundle).navigation(ORCTemplateRecognizeActivity.this, 1);
                            }
                            else{
                                ToastUtil.showMessage(resp.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                            LoadingDialog.hide();
                            super.onCompleted();
                        }
                    });

        } else if ("21dd656ced5748fe225b37ff6f221fa1".equals(templateId)) {
            // The second known template sends recognition type 103 and marks the confirm page with
            // EDIT_MODE 2. Otherwise its handling matches the first.
            IOCRService.OCRUploader.ocrRecognition(ocrKey, 103, channelType, id, new File(path), new BaseHttpObserver<EntityResp<OCRRecognizeEntity>>() {

                @Override
                public void handleResultOkResp(EntityResp<OCRRecognizeEntity> resp) {
                    Bundle mBundle = IntentUtil.getAttachBundle(ORCTemplateRecognizeActivity.this.getIntent());
                    mBundle.putString("path", path);
                    mBundle.putInt("EDIT_MODE" , 2);
                    mBundle.putSerializable("OCRRRecognizeEntity", resp.getData());
                    ARouter.getInstance().build("/ocr/confirm/business").with(mBundle).navigation(ORCTemplateRecognizeActivity.this, 1);
                }

                @Override
                public void handleResultOtherResp(EntityResp<OCRRecognizeEntity> resp) {
                    Bundle mBundle = IntentUtil.getAttachBundle(ORCTemplateRecognizeActivity.this.getIntent());
                    if((resp.getRescode()) == 20006){
                        mBundle.putBoolean("key_is_out_size",true);
                        mBundle.putInt("EDIT_MODE" , 2);
                        mBundle.putSerializable("OCRRRecognizeEntity", resp.getData());
                        ARouter.getInstance().build("/ocr/confirm/business").with(mBundle).navigation(ORCTemplateRecognizeActivity.this, 1);
                    }
                    else{
                        ToastUtil.showMessage(resp.getMessage());
                    }
                }

                @Override
                public void onCompleted() {
                    // Hides the dialog however the request ended.
                    LoadingDialog.hide();
                    super.onCompleted();
                }
            });

        } else {
            // 未知模板不做识别
            return;
        }
        // Reached only after a request was issued, because an unknown template returns earlier and
        // never shows a dialog.
        LoadingDialog.show(ORCTemplateRecognizeActivity.this, "正在识别，请稍等");
    }
}
