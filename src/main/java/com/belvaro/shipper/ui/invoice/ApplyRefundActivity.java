/*
 * Collects an offline refund against one receivable record, which getIntentParamter takes from the
 * intent, and builds it up in a single RefundRequ that outlives activity recreation through saved
 * instance state. Tapping the voucher picture opens SelectPicActivity, and onActivityResult shows
 * the chosen file and uploads it. A successful upload's image url becomes the request's voucher.
 * The date picker fills the accept time, and the confirm handler copies the amount, remark and
 * record fields into the request. ApiTaskSubmitter then validates the request before calling
 * applyInvoiceRefund. Validation or request errors appear in an alert, and success returns
 * RESULT_OK and closes the screen.
 */
package com.belvaro.shipper.ui.invoice;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ObserverImpl;
import com.belvaro.common.network.util.ApiTaskSubmitter;
import com.belvaro.common.network.util.TaskSubmitter;
import com.belvaro.common.resp.ImageUploadResp;
import com.belvaro.common.ui.photo.SelectPicActivity;
import com.belvaro.common.ui.template.RegularSectionActivity;
import com.belvaro.common.utils.AppCacheUtils;
import com.belvaro.common.utils.PhotoUploadHelper;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UrlUtil;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.upload.FormUploadUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.timepicker.DateYyyyMmDdPickerDialog;
import com.belvaro.common.widget.SinglePictureView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ReceivableHistoryBean;
import com.belvaro.shipper.request.RefundRequ;
import com.belvaro.shipper.service.api.IInvoiceService;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.io.File;
import java.util.Date;

/**
 * Implements PictureUrlProvider so the voucher view reads its local and uploaded urls straight
 * from refundRequest. What it displays therefore always matches the request that will be
 * submitted.
 */
public class ApplyRefundActivity extends RegularSectionActivity
        implements SinglePictureView.PictureUrlProvider{

    @ViewResource("img_upload")
    public SinglePictureView voucherPicture;

    @ViewResource("et_invoice_money")
    public EditText moneyInput;

    @ViewResource("tv_time")
    public TextView  timeView;

    @ViewResource("et_recver_name")
    public TextView  receiverNameView;

    @ViewResource("et_remark")
    public EditText  remarkInput;

    @ViewResource("btn_confirm")
    public Button    confirmButton;

    /**
     * The request being built; the date picker, picture selection, upload callback and confirm
     * handler all write to it, and it is saved and restored across recreation.
     */
    public RefundRequ refundRequest;

    /**
     * Per-user folder under the app's external file directory, handed to PhotoUploadHelper when a
     * picked picture is processed.
     */
    public File cacheDir;

    /**
     * The record being refunded; it supplies the id, title, payer and accepted amount used to fill
     * and bound the request.
     */
    public ReceivableHistoryBean receivableHistory;

    @OnClickEvent(value = "btn_confirm")
    public void btn_confirm(View view){
        // When RepeatClickUtils.check() reports true the tap ends here with no effect.
        if(RepeatClickUtils.check()) return;
        refundRequest.setOperatorUserId(app.getUserId_2());
        String inputMoney = ViewUtil.getText(moneyInput);
        // An empty field becomes a null amount rather than a parse attempt, so the validator
        // reports a missing amount instead of a wrong value.
        if(TextUtils.isEmpty(inputMoney)){
            refundRequest.setAcceptAmount(null);
        } else {
            refundRequest.setAcceptAmount(DigitUtil.parseDouble(inputMoney));
        }
        refundRequest.setFreightAcceptId(receivableHistory.getId());
        refundRequest.setCompanyName(receivableHistory.getTitleText());
        refundRequest.setPayType(2);
        refundRequest.setPayOwnerId(receivableHistory.getPayOwnerId());
        refundRequest.setRemark(ViewUtil.getText(remarkInput, null));

        // The submitter receives the request, a validator, an executor factory and a result
        // handler, plus a listener that shows an exception's message in an alert; the messages
        // thrown below are the user-facing texts.
        ApiTaskSubmitter.submitRequest(this, refundRequest,
                new TaskSubmitter<IInvoiceService, RefundRequ, BaseResp>() {
                    @Override
                    public void checkSubmitParameter(RefundRequ submitContent) throws Exception {
                        // Checks run in a fixed order and the first failure wins: voucher
                        // uploaded, amount present, at least 0.01, within the received amount,
                        // within maxEnableRefundMoney when set, date chosen, date not after today.
                        if(StringUtils.isEmpty(refundRequest.getAcceptVoucher())){
                            throw new Exception("请上传退款凭证");
                        }
                        if(refundRequest.getAcceptAmount() == null){
                            throw new Exception("请输入退款金额");
                        }
                        // Entering 0 or 0.004 parses to a value below 0.01 and is rejected here.
                        if(refundRequest.getAcceptAmount() < 0.01){
                            throw new Exception("退款金额不能为0");
                        }
                        if(refundRequest.getAcceptAmount() > receivableHistory.getAcceptAmount()){
                            throw new Exception("退款金额不能大于收款金额");
                        }
                        // The extra ceiling applies only when maxEnableRefundMoney is set; with
                        // 100 received and 30 refundable, entering 50 passes the previous check
                        // but fails here, and the message quotes the 30.
                        if(receivableHistory.maxEnableRefundMoney != null
                                && refundRequest.getAcceptAmount() > receivableHistory.maxEnableRefundMoney){
                            throw new Exception("当前可退金额:" + NumberUtils.getTwoBitString(receivableHistory.maxEnableRefundMoney) + "元");
                        }

                        if(refundRequest.getAcceptTime() == null){
                            throw new Exception("请选择线下退款日期");
                        }
                        if(DateTimeUtils.afterToday(new Date(refundRequest.getAcceptTime()))){
                            throw new Exception("退款日期大于当前时间");
                        }
                    }

                    @Override
                    public HttpServicesHolder<IInvoiceService, BaseResp> createApiExecutor(
                            final RefundRequ submitContent)
                    {
                        return new    HttpServicesHolder<IInvoiceService, BaseResp>()
                        {
                            @Override
                            public Observable<BaseResp> getHttpObservable(IInvoiceService api) {
                                // The project id comes from ProjectStore and is sent together with
                                // the validated request body.
                                return api.applyInvoiceRefund(
                                        ProjectStore.getProjectId(ApplyRefundActivity.this.context)
                                        ,submitContent);
                            }
                        };
                    }

                    @Override
                    public BaseHttpObserver<BaseResp> createResultHander() {
                        return new BaseHttpObserver<BaseResp>(){
                            @Override
                            public void handleResultOkResp(BaseResp s)
                            {
                                ToastUtil.showMessage("操作成功");
                                // The result code is set before finish so the launching screen
                                // receives RESULT_OK.
                                ApplyRefundActivity.this.setResult(RESULT_OK);
                                ApplyRefundActivity.this.finish();
                            }
                        };
                    }
                }, new IResultListener<Exception>() {
                    @Override
                    public void onResult(Exception exception) {
                        DialogUtils.alert(ApplyRefundActivity.this.context,"提示",exception.getMessage(),"确定",null);
                    }
                });
    }

    @Override
    public void getIntentParamter(Intent intent) {
        receivableHistory = (ReceivableHistoryBean) intent.getSerializableExtra("SerialData");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A selected picture arrives with RESULT_OK and is decoded through PhotoUploadHelper using
        // cacheDir.
        if(resultCode == RESULT_OK){
            PhotoUploadHelper.handleActivityResult(this, intent, cacheDir, new PhotoUploadHelper.PictureSelectListener() {
                @Override
                public boolean deleteOrgPicture() {
                    return false;
                }

                @Override
                public void onPictureIsSelected(Bitmap bitmap, String selectPicPath) {
                    // The local path is stored before the upload starts, so the view can show the
                    // file even if the upload later fails; the voucher url is set only by a
                    // successful upload.
                    refundRequest.setLocalUrl(selectPicPath);
                    voucherPicture.setImageBitmap(bitmap);
                    uploadByPosition(selectPicPath, UrlUtil.getBillsUploadUrl(120));
                }
            });
        }
        else if(resultCode == 2){
            voucherPicture.displayLargePicture();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);
        TemplateTitleUtil.setTitle(ApplyRefundActivity.this,"新增退款");
        TemplateTitleUtil.registerBackEnvent(this);
        ViewInjector.inject(ApplyRefundActivity.this);

        // A fresh request on first start; after recreation the saved one brings back the picked
        // date, local path and uploaded voucher url.
        if(savedInstanceState == null){
            refundRequest = new RefundRequ();
        } else {
            refundRequest = (RefundRequ) savedInstanceState.getSerializable("RefundRequ");
        }

        // The folder path is built from the external file dir and the user id, so each user's
        // picture cache stays separate.
        cacheDir = new File(AppCacheUtils.getExternalFileDir(this)+"/FKH/NewUsers/" + app.getUserId_2() + "/catch/");
        voucherPicture.setPictureUrlProvider(this);
        // The interceptor replaces the view's own click handling and opens SelectPicActivity with
        // request code 10, accepting .jpg, .png and .jpeg files.
        voucherPicture.setPictureClickInterceptor(new SinglePictureView.PictureClickInterceptor() {
            @Override
            public boolean interceptClickEvent(ImageView imageView, int resId) {
                Intent intent = new Intent(ApplyRefundActivity.this.context,
                        SelectPicActivity.class);
                intent.putExtra("cancelPhoto",false);
                intent.putExtra("HidePickPhoto",false);
                intent.putExtra("expect_type", new String[]{".jpg", ".png", ".jpeg"});
                // The view-photo option is switched on only when a local or uploaded picture
                // already exists.
                if(StringUtils.isNotEmpty(refundRequest.getLocalUrl())
                        || StringUtils.isNotEmpty(refundRequest.getAcceptVoucher())){
                    intent.putExtra("HIDE_VIEW_Photo",false);
                }
                startActivityForResult(intent, 10);
                return true;
            }
        });
        voucherPicture.setLocalBitmapDecoder(new SinglePictureView.LocalBitmapDecoder() {
            @Override
            public Bitmap decodeLocalPicture(String localUrl, int resId) {
                return ImageUtils.decodeFile(localUrl);
            }
        });
        // This must follow the assignment of refundRequest, because the provider methods read it
        // to decide what to load.
        voucherPicture.loadPictureByProvider();

        // Receiver name is read from the record here, so receivableHistory must already be filled
        // when onCreate runs.
        ViewUtil.setText(receiverNameView,receivableHistory.getTitleText());
        moneyInput.setFilters(RegexFilters.SInputFilter_number_92);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the request keeps the picture urls and date through recreation. The amount and
        // remark live only in their input fields until confirm copies them.
        outState.putSerializable("RefundRequ", refundRequest);
    }

    /**
     * Picture urls for the voucher {@link SinglePictureView}.
     */
    @Override
    public String provideOriginalUrl(int index) {
        // The original is the local file path, and the thumbnail is the uploaded url. The index is
        // ignored because the view holds one picture.
        return refundRequest.getLocalUrl();
    }

    @Override
    public String provideThumbnailUrl(int index) {
        return refundRequest.getAcceptVoucher();
    }

    @Override
    public int provideDefaultResId(int index) {
        return R.drawable.refund_upfile_unselected;
    }


    @OnClickEvent(value = "tv_time")
    public void tv_time(View view){
        if(RepeatClickUtils.check()) return;
        // The picker opens on the previously chosen date if one exists, otherwise on today.
        Date d = new Date();
        d.setTime(System.currentTimeMillis());
        if(refundRequest.getAcceptTime() != null){
            d.setTime(refundRequest.getAcceptTime());
        }

        // The old date is cleared before the dialog shows, so closing it without choosing leaves
        // no date, and confirm then asks for one.
        timeView.setText("");
        refundRequest.setAcceptTime(null);

        DateYyyyMmDdPickerDialog dateTimePickerDialog = new DateYyyyMmDdPickerDialog(context,d);
        dateTimePickerDialog.setOnDateTimeSetListener(new DateYyyyMmDdPickerDialog.OnDateTimeSetListener()
        {
            @Override
            public void OnDateTimeSet(AlertDialog dialog1, long date) {
                // The label shows yyyy-MM-dd, while the request keeps the raw millisecond value
                // that the validator compares with today.
                timeView.setText(DateTimeUtils.formatDateTime(date, "yyyy-MM-dd"));
                refundRequest.setAcceptTime(date);
            }
        });
        dateTimePickerDialog.show();
    }


    /**
     * 上传图片
     */
    public void uploadByPosition(String url, String uploadUrl){
        LogUtil.d("fkh", "uploadByPosition 上传的图片: " + url);
        // The loading dialog shown here is dismissed in onCompleted.
        showLoadingDialog();
        FormUploadUtil.uploadPhoto(new File(url), uploadUrl, new ObserverImpl<ImageUploadResp>(){
            @Override
            public void onNext(ImageUploadResp resp) {
                // Only a response with rescode 1200 and a non-empty image url updates the voucher.
                // Any other outcome shows a toast and leaves the previous voucher url in place.
                if(resp != null){
                    if(resp.getRescode() == 1200){
                        if(!TextUtils.isEmpty(resp.getImageUrl())){
                            refundRequest.setAcceptVoucher(resp.getImageUrl());
                        }else {
                            ToastUtil.showMessage("上传图片失败，请重试");
                        }
                    }else {
                        ToastUtil.showMessage(resp.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A null throwable falls back to the generic upload-failed message.
                if(e!=null){
                    ToastUtil.showMessage(e.getMessage());
                }else {
                    ToastUtil.showMessage("上传图片失败，请重试");
                }
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }
        });
    }
}
