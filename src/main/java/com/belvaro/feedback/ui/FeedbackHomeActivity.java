/*
 * This activity collects one feedback submission: a type chosen from four tabs, a waybill number
 * when the type is 1, a description of at least ten characters, and one to three photos. Tapping a
 * photo slot opens a picture picker through the router with request code 3, 4 or 5.
 * onActivityResult compresses the picked image into the app cache, and uploadPhoto posts it and
 * stores the returned URL in uploadFileRefund under the slot matching that request code. The
 * submit handler checks the inputs, joins the stored URLs and sends a FeedBackReq through
 * IFeedbackService. feedBackType is the state shared between the tab handlers and submit.
 */
package com.belvaro.feedback.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.common.entity.UploadFileRefund;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.filters.InputFilterEmoji;
import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.ObserverImpl;
import com.belvaro.common.resp.ImageUploadResp;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ActivityUtils;
import com.belvaro.common.utils.PhotoUploadHelper;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.upload.FormUploadUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.feedback.R;
import com.belvaro.feedback.api.IFeedbackService;
import com.belvaro.feedback.domain.FeedBackReq;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import java.io.File;

/**
 * The route path lets other modules open this screen by that string; the launching intent may
 * carry an int extra "feedBackType" to preselect a tab.
 */
@Route(path = "/feedback/home")
public class FeedbackHomeActivity extends CommonAbstractBaseActivity {
    /**
     * The four tab views; selectTab leaves at most one of them checked, and none when the type is
     * outside 1 to 4.
     */
    @ViewResource("tv_feedback")
    public CheckedTextView tvFeedback;

    @ViewResource("tv_score")
    public CheckedTextView tvScore;

    @ViewResource("tv_system")
    public CheckedTextView tvSystem;

    @ViewResource("tv_complaint")
    public CheckedTextView tvComplaint;

    /**
     * Shown only while type 1 is selected; submit reads it only for that type.
     */
    @ViewResource("et_waybillId")
    public EditText etWaybillId;

    @ViewResource("et_advise")
    public EditText etAdvise;

    /**
     * Shows how many photos have been uploaded out of three, refreshed after each successful
     * upload.
     */
    @ViewResource("feedBackImageNumber")
    public TextView feedBackImageNumber;

    @ViewResource("img_first")
    public ImageView imgFirst;
    @ViewResource("img_second")
    public ImageView imgSecond;
    @ViewResource("img_third")
    public ImageView imgThird;


    /**
     * Shows how many of the 200 description characters are still left.
     */
    @ViewResource("inputLimit")
    public TextView inputLimit;

    /**
     * Each request code links a picker result back to one image view and one URL/local-path pair
     * in uploadFileRefund; selectPhotoToUpload turns slot numbers 1 to 3 into these codes.
     */
    public static final int SELECT_PHOTO1 = 3;
    public static final int SELECT_PHOTO2 = 4;
    public static final int SELECT_PHOTO3 = 5;
    @ViewResource("toolBar")
    public ToolBar toolBar;
    /**
     * A slot's URL is set only after a successful upload, so submit treats a non-empty URL as an
     * attached photo; uploading the same slot again overwrites it.
     */
    public UploadFileRefund uploadFileRefund = new UploadFileRefund();
    public IFeedbackService iUserService = HttpClient.createService(IFeedbackService.class);
    /**
     * -1 means no type chosen yet, and submit refuses to send while it stays -1.
     */
    public int feedBackType = -1;

    //拼接非空字符串，以splice分隔
    public static String join(String splice, String... strs) {
        // Example: join(",", "a", null, "b") appends "a," and then "b," and then cuts the trailing
        // separator, giving "a,b"; if every value is empty it returns "".
        StringBuffer sb = new StringBuffer();
        for (String value : strs) {
            if (!TextUtils.isEmpty(value)) {
                sb.append(value);
                if (!TextUtils.isEmpty(splice)) {
                    sb.append(splice);
                }
            }
        }
        if (sb.length() > 0) {
            if (!TextUtils.isEmpty(splice)) {
                // Each non-empty value is followed by the separator, so the buffer always ends
                // with exactly one separator, which is removed here; with an empty separator
                // nothing is appended or cut.
                sb.delete(sb.length() - splice.length(), sb.length());
            }
            return sb.toString();
        } else {
            return "";
        }
    }

    private void selectTab(int feedBackType) {
        // Store the type first, because submit validates against this field rather than against
        // the views.
        this.feedBackType = feedBackType;
        tvFeedback.setChecked(1 == feedBackType ? true : false);
        tvScore.setChecked(2 == feedBackType ? true : false);
        tvSystem.setChecked(3 == feedBackType ? true : false);
        tvComplaint.setChecked(4 == feedBackType ? true : false);
        // The checked tab gets white text and the others gray, and each colour follows the checked
        // state set just above.
        int check = getResources().getColor(R.color.white);
        int uncheck = getResources().getColor(R.color.color_4e4e4e);
        tvFeedback.setTextColor(tvFeedback.isChecked() == true ? check : uncheck);
        tvScore.setTextColor(tvScore.isChecked() == true ? check : uncheck);
        tvSystem.setTextColor(tvSystem.isChecked() == true ? check : uncheck);
        tvComplaint.setTextColor(tvComplaint.isChecked() == true ? check : uncheck);
        // Hiding the waybill field does not clear its text, but submit sends the text only for
        // type 1.
        etWaybillId.setVisibility(1 == feedBackType ? View.VISIBLE : View.GONE);
    }


    private void uploadPhoto(final int requestCode, final File file, final String localPath) {
        // Shows a loading dialog and posts the compressed file to the upload endpoint; requestCode
        // picks the slot, and localPath is the picker's original path rather than the compressed
        // file.
        showLoadingDialog();
        FormUploadUtil.uploadPhoto(file, "/file/upload/imgs/42",
                new ObserverImpl<ImageUploadResp>() {
                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            ToastUtil.showMessage(e.getMessage());
                        } else {
                            ToastUtil.showMessage(e.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Removes the loading dialog once the upload stream finishes.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(ImageUploadResp resp) {
                        // The URL is kept only when the response code equals 1200 and the image
                        // URL is non-empty; otherwise the server message or a retry prompt is
                        // shown and the slot keeps its previous value.
                        if (resp.getRescode() == 1200) {
                            if (resp != null && !TextUtils.isEmpty(resp.getImageUrl())) {
                                if (requestCode == SELECT_PHOTO1) {
                                    uploadFileRefund.setPhoto1Url(resp.getImageUrl());
                                    ImageUtils.showImage(imgFirst, resp.getImageUrl());
                                    uploadFileRefund.setPhoto1LocalUrl(localPath);
                                } else if (requestCode == SELECT_PHOTO2) {
                                    uploadFileRefund.setPhoto2Url(resp.getImageUrl());
                                    ImageUtils.showImage(imgSecond, resp.getImageUrl());
                                    uploadFileRefund.setPhoto2LocalUrl(localPath);
                                } else if (requestCode == SELECT_PHOTO3) {
                                    uploadFileRefund.setPhoto3Url(resp.getImageUrl());
                                    ImageUtils.showImage(imgThird, resp.getImageUrl());
                                    uploadFileRefund.setPhoto3LocalUrl(localPath);
                                }
                                // The counter is taken from uploadFileRefund after the slot has
                                // been updated, so it includes this upload.
                                feedBackImageNumber.setText(String.format("*添加照片%d/3", uploadFileRefund.getSelectPicNumber()));
                            } else {
                                ToastUtil.showMessage("上传图片失败，请重试");
                            }
                        } else {
                            ToastUtil.showMessage(resp.getMessage());
                        }
                    }
                });
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, and only the three photo request codes are
        // handled; the picker returns the chosen file in the "photo_path" extra.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_PHOTO1 || requestCode == SELECT_PHOTO2 || requestCode == SELECT_PHOTO3) {
                final String photoPath = data.getStringExtra("photo_path");
                if (StringUtils.isNotEmpty(photoPath)) {
                    //获取到图片地址,开始压缩
                    String appCacheUrl = getAppCacheUrl();
                    // Compresses into the app cache directory; deleteOrgPicture returning false
                    // keeps the original image, whose path is later saved as the slot's local
                    // path.
                    PhotoUploadHelper.compress(new File(appCacheUrl), photoPath, new PhotoUploadHelper.PictureSelectListener() {
                        @Override
                        public boolean deleteOrgPicture() {
                            //传true,压缩后删除原图
                            return false;
                        }

                        @Override
                        public void onPictureIsSelected(Bitmap bitmap, String filepath) {
                            // requestCode is captured as final so the upload fills the slot that
                            // opened the picker, even though the callback runs later.
                            uploadPhoto(requestCode, new File(filepath), photoPath);
                        }
                    });
                } else {
                    Log.d("fkh", ">>> picPath is empty!!!");
                    ToastUtil.showMessage("获取图片失败，请重试");
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_home);
        // Injection runs after setContentView so the annotated fields can be bound from the
        // inflated layout; toolBar and the other views are used right after this.
        ViewInjector.inject(this);
        // The toolbar's right action opens the feedback history screen.
        toolBar.setRightFunClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(FeedbackHomeActivity.this, FeedBackHistoryActivity.class);
            }
        });
        // With no extra the default -1 leaves every tab unchecked, so the user must pick a type
        // before submitting.
        selectTab(getIntent().getIntExtra("feedBackType", -1));
        etAdvise.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String desc = etAdvise.getText().toString();
                int entryNumber = !TextUtils.isEmpty(desc) ? desc.length() : 0;
                // Example: after 35 characters are typed the label reads "165/200"; this only
                // shows the count and does not limit input.
                inputLimit.setText(String.format("%d/200", 200 - entryNumber));
            }
        });
        // Each field's filter array is replaced by a single emoji filter.
        etWaybillId.setFilters(new InputFilter[]{new InputFilterEmoji()});
        etAdvise.setFilters(new InputFilter[]{new InputFilterEmoji()});
    }


    @OnClickEvent("btn_submit")
    public void onViewClicked(View view) {
        // When check() returns true the click is dropped, so repeated taps do not send the request
        // twice.
        if (RepeatClickUtils.check())
            return;
        // The checks run in order: type, waybill for type 1, a non-blank description of at least
        // 10 characters, then at least one photo; each failure shows an alert and returns before
        // any request is built.
        if (feedBackType == -1) {
            DialogUtils.alert(FeedbackHomeActivity.this, "请选择反馈类型");
            return;
        }
        if (feedBackType == 1) {
            String waybillId = etWaybillId.getText().toString();
            if (TextUtils.isEmpty(waybillId == null ? null : waybillId.trim())) {
                DialogUtils.alert(FeedbackHomeActivity.this, "请填写运单号");
                return;
            }
        }
        String advise = etAdvise.getText().toString();
        if (TextUtils.isEmpty(advise == null ? null : advise.trim())) {
            DialogUtils.alert(FeedbackHomeActivity.this, "请输入至少10个字的描述");

            return;
        }
        // The length counts the untrimmed text, so spaces around at least one visible character
        // count toward the 10.
        if (advise.length() < 10) {
            DialogUtils.alert(FeedbackHomeActivity.this, "请输入至少10个字的描述");
            return;
        }

        FeedBackReq feedBackReq = new FeedBackReq();
        feedBackReq.setFeedbackContent(etAdvise.getText().toString());
        feedBackReq.setFeedBackType(feedBackType);
        feedBackReq.setUserId(app.getUserId_2());
        feedBackReq.setUserType(app.getUserType());
        // The waybill is sent as typed, without trimming, and only for type 1; other types send
        // null.
        feedBackReq.setWaybillNo(feedBackType == 1 ? etWaybillId.getText().toString() : null);
        String photoUrl1 = uploadFileRefund.getPhoto1Url();
        String photoUrl2 = uploadFileRefund.getPhoto2Url();
        String photoUrl3 = uploadFileRefund.getPhoto3Url();

        if (TextUtils.isEmpty(photoUrl1) && TextUtils.isEmpty(photoUrl2) && TextUtils.isEmpty(photoUrl3)) {
            DialogUtils.alert(FeedbackHomeActivity.this, "请上传至少1张照片");
            return;
        }
        // Empty slots are skipped, so photos in slots 1 and 3 only give "url1,url3" with no empty
        // entry between them.
        feedBackReq.setFeedBackImg(join(",", photoUrl1, photoUrl2, photoUrl3));
        // The observer's automatic error toast is turned off so that onError shows its own
        // prefixed message instead. On success the screen sets RESULT_OK and closes through
        // onBackPressed, so the caller receives the result.
        HttpClient.sendRequest(this, iUserService.feedback(feedBackReq), new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp o) {
                super.handleResultOkResp(o);
                ToastUtil.showMessage("提交成功");
                setResult(Activity.RESULT_OK);
                onBackPressed();
            }

            @Override
            public void onError(String errMsg) {
                super.onError(errMsg);
                ToastUtil.showMessage("提交失败:" + errMsg);
            }
        }.setAutoErrorToast(false));
    }

    @OnClickEvent("img_first")
    public void onViewClickedImage1(View view) {
        if (RepeatClickUtils.check())
            return;
        selectPhotoToUpload(1);
    }

    @OnClickEvent("img_second")
    public void onViewClickedImage2(View view) {
        if (RepeatClickUtils.check())
            return;
        selectPhotoToUpload(2);
    }

    @OnClickEvent("img_third")
    public void onViewClickedImage3(View view) {
        if (RepeatClickUtils.check())
            return;
        selectPhotoToUpload(3);
    }

    /**
     * Slots 1 to 3 map to SELECT_PHOTO1 to SELECT_PHOTO3, and any other value opens nothing. The
     * bundle keeps the album option visible and limits the picker to .jpg, .png and .jpeg files.
     */
    public void selectPhotoToUpload(int slot) {
        Bundle param = new Bundle();
        param.putBoolean("HidePickPhoto", false);    // 是否隐藏相册
        param.putStringArray("expect_type", new String[]{".jpg", ".png", ".jpeg"});
        if (1 == slot) {
            ARouter.getInstance().build("/public/picture/select").with(param).navigation(FeedbackHomeActivity.this, SELECT_PHOTO1);
        } else if (2 == slot) {
            ARouter.getInstance().build("/public/picture/select").with(param).navigation(FeedbackHomeActivity.this, SELECT_PHOTO2);
        } else if (3 == slot) {
            ARouter.getInstance().build("/public/picture/select").with(param).navigation(FeedbackHomeActivity.this, SELECT_PHOTO3);
        }
    }


    @OnClickEvent("tv_complaint")
    public void tv_complaint(View view) {
        if (RepeatClickUtils.check())
            return;
        selectTab(4);
    }

    @OnClickEvent("tv_feedback")
    public void tv_feedback(View view) {
        if (RepeatClickUtils.check())
            return;
        selectTab(1);
    }

    @OnClickEvent("tv_score")
    public void tv_score(View view) {
        if (RepeatClickUtils.check())
            return;
        selectTab(2);
    }

    @OnClickEvent("tv_system")
    public void tv_system(View view) {
        if (RepeatClickUtils.check())
            return;
        selectTab(3);
    }
}
