/*
 * Takes an ID card photo without OCR and returns an OCRRecognizeEntity holding only the uploaded
 * image URL. startAnalysis compresses the capture into the app cache directory, then uploads the
 * compressed copy through FormUploadUtil. onCreate must run first because it sets cacheDir, the
 * compression target. Success comes back under result code TO_GET_ID_CARD_PIC, not RESULT_OK, so
 * the caller must test for 304. Upload failures show a toast, delete the compressed copy and leave
 * the screen open.
 */
package com.belvaro.ocrtemplate.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.belvaro.common.network.ObserverImpl;
import com.belvaro.common.resp.ImageUploadResp;
import com.belvaro.common.utils.PhotoUploadHelper;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.IntentUtil;
import com.belvaro.common.utils.fileUtils.FileUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.upload.FormUploadUtil;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.ocrtemplate.api.IOCRService;
import com.belvaro.ocrtemplate.domain.OCRRecognizeEntity;

import java.io.File;

public class IDCardGetPicterActivity extends BaseOcrActivity {

    public static final int TO_GET_ID_CARD_PIC = 304;
    /**
     * Read from the intent in onCreate with ID_CARD as the default; static, so every instance
     * shares the latest value.
     */
    public static int type;
    public File cacheDir = null;

    public static void uploadPicture(IDCardGetPicterActivity activity, String filePath) {
        activity.uploadPhoto(filePath);
    }

    public static void removeTempFile(IDCardGetPicterActivity activity, String filePath) {
        activity.deleteTempFile(filePath);
    }

    @Override
    public void initParams() {
        overlayView.setTypeWide();
        super.initParams();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", IOCRService.ID_CARD);
        cacheDir = new File(getAppCacheUrl());

    }

    @Override
    public void onCreateTitle(final LinearLayout titleView) {
        TitleBar titleBar = new TitleBar(this);
        titleBar.showNormTitleBar();
        titleBar.setCenterContentText("身份证拍摄");
        titleView.addView(titleBar);
    }

    @Override
    public void startAnalysis(final String imgurl) {
        //压缩
        compressAndUpload(imgurl);
    }

    private void compressAndUpload(String imgurl) {
        // Shown before compression and hidden in the upload's onCompleted or onError.
        LoadingDialog.show(this, "上传中，请稍等");
        PhotoUploadHelper.compress(cacheDir, imgurl, new PhotoUploadHelper.PictureSelectListener() {

                    @Override
                    public void onPictureIsSelected(Bitmap bitmap, String newPath) {
                        // Only the compressed newPath is uploaded, and only it is deleted after a
                        // failure; this class never removes the file at imgurl.
                        uploadPicture(IDCardGetPicterActivity.this, newPath);
                    }

                    @Override
                    public boolean deleteOrgPicture() {
                        return false;
                    }
                }
        );
    }

    /**
     * Empty paths are skipped and any exception from the delete is swallowed, so cleanup cannot
     * interrupt the failure handling that calls it.
     */
    private void deleteTempFile(final String imgurl) {
        try {
            if (StringUtils.isNotEmpty(imgurl)) {
                FileUtils.delFile(imgurl);
            }
        } catch (Exception e) {
        }
    }

    private void uploadPhoto(final String filePath) {
        File file = new File(filePath);
        FormUploadUtil.uploadPhoto(file, getUploadImagePath(4), new ObserverImpl<ImageUploadResp>() {

            // Declared on the anonymous observer itself, so only its own callbacks reach it.
            public void onUploadFailed(final String message) {
                ToastUtil.showMessage(message);
                removeTempFile(IDCardGetPicterActivity.this, filePath);
            }

            @Override
            public void onCompleted() {
                LoadingDialog.hide();
            }

            @Override
            public void onError(final Throwable t) {
                LoadingDialog.hide();
                onUploadFailed(t != null ? t.getMessage() : "网络异常,上传失败");
            }

            @Override
            public void onNext(final ImageUploadResp resp) {
                // Only rescode 1200 counts as success; any other code sends the server message
                // through onUploadFailed.
                if (resp.getRescode() != 1200) {
                    onUploadFailed(resp.getMessage());
                } else {
                    Intent intent = new Intent();
                    OCRRecognizeEntity entity = new OCRRecognizeEntity();
                    entity.setImageUrl(resp.getImageUrl());
                    intent.putExtra("IDCardEntity", entity);
                    setResult(TO_GET_ID_CARD_PIC, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Appends the id to a fixed prefix; the call above passes 4 and so uploads to
     * /file/upload/imgs/4.
     */
    public static final String getUploadImagePath(long shopId) {
        StringBuilder sb = new StringBuilder();
        sb.append("/file/upload/imgs/").append(shopId);
        return sb.toString();
    }

    /**
     * Same result handling as the other capture screens: 102 finishes, other codes go to
     * IntentUtil.returnWithResultWhenMatchOk.
     */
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
