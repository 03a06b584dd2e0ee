/*
 * Collects a payment certificate for the current project and submits it as an UploadPaymentRequest
 * through IInvoiceService. onCreate binds the views, then init fills the payer, delivery-type and
 * sale-area choices, and the click handlers fill paymentRequest as the user picks a date, a bank,
 * a payer or a type. The photo flow runs from SelectPicActivity through onActivityResult,
 * compression and uploadByPosition, and leaves the uploaded URL in refundReasonEntity. submit
 * calls validateInput, which copies that URL and the typed fields into paymentRequest and checks
 * them in a fixed order, stopping with a toast at the first failure. The bank list is loaded
 * through the presenter, which calls back into showSupportBank.
 */
package com.belvaro.shipper.ui.invoice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ObserverImpl;
import com.belvaro.common.resp.ImageUploadResp;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.photo.SelectPicActivity;
import com.belvaro.common.utils.ImagePreviewHelper;
import com.belvaro.common.utils.PhotoUploadHelper;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UrlUtil;
import com.belvaro.common.utils.fileUtils.FileUtils;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.upload.FormUploadUtil;
import com.belvaro.common.utils.validateUtils.ValidateUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.NumberPickerView;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntityImpl;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.imageviews.NewImageView;
import com.belvaro.common.views.timepicker.DateYyyyMmDdHhMmSsPickerDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.contract.UploadPaymentContract;
import com.belvaro.shipper.contract.presenter.UploadPaymentCertificatePresenter;
import com.belvaro.shipper.entity.SaleAreaResp;
import com.belvaro.shipper.entity.UploadRefundReasonEntity;
import com.belvaro.shipper.request.UploadPaymentRequest;
import com.belvaro.shipper.resp.SupportBankResp;
import com.belvaro.shipper.service.api.IInvoiceService;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UploadPaymentCertificateActivity extends CommonAbstractBaseActivity implements UploadPaymentContract.View {

    /**
     * Created at the end of onCreate, so chooseBank only works after onCreate has run.
     */
    public UploadPaymentCertificatePresenter presenter;

    @ViewInject(R.id.uploadImage)
    public NewImageView uploadImageView;


    @ViewInject(R.id.payMoney)
    public EditText payMoneyInput;

    @ViewInject(R.id.payTime)
    public TextView payTimeView;

    @ViewInject(R.id.payCompan)
    public CustomItemChosenButton payCompanyButton;//付款公司


    @ViewInject(R.id.ll_more_area)
    public View moreAreaLayout;//更多信息布局
    @ViewInject(R.id.et_sender_company_name)
    public EditText senderCompanyNameInput;


    @ViewInject(R.id.tv_free_assiner)
    public CustomItemChosenButton transTypeButton;

    @ViewInject(R.id.et_client_code)
    public EditText clientCodeInput;

    @ViewInject(R.id.et_client_phono)
    public EditText clientPhoneInput;

    @ViewInject(R.id.et_busines_code)
    public EditText salesmanCodeInput;

    @ViewInject(R.id.et_busines_name)
    public EditText salesmanNameInput;

    @ViewInject(R.id.tv_sale_area)
    public NumberPickerView saleAreaPicker;

    @ViewInject(R.id.et_mark)
    public EditText remarkInput;

    @ViewInject(R.id.tv_handler)
    public TextView handlerView;

    @ViewInject(R.id.tvPayBank)
    public TextView payBankView;

    /**
     * Holds the photo state: the compressed local path set in onActivityResult and the remote URL
     * set after a successful upload. validateInput reads only the remote URL.
     */
    public UploadRefundReasonEntity refundReasonEntity = new UploadRefundReasonEntity();

    public ImagePreviewHelper imagePreviewHelper;


    /**
     * Request code used both when starting SelectPicActivity and when matching its result in
     * onActivityResult.
     */
    public static final int PHOTO_REQUEST_CODE = 3;


    /**
     * Cache directory given to PhotoUploadHelper.compress; it is set in init, so a photo result
     * before init would pass null.
     */
    public File cacheFile = null;

    /**
     * Accumulates every value sent on submit; listeners, dialogs and validateInput all write into
     * this one object.
     */
    public UploadPaymentRequest paymentRequest = new UploadPaymentRequest();

    /**
     * Applies input limits, builds the chooser lists and registers their listeners, then requests
     * sale areas. It must run after FunnyView.inject, because every view field it touches is
     * filled by that call.
     */
    private void init() {
        // The amount field uses the shared RegexFilters set; the three text fields below are
        // capped at 30 characters, which matches the 30-character checks in validateInput.
        payMoneyInput.setFilters(RegexFilters.SInputFilter_number_82);

        salesmanCodeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        salesmanNameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        remarkInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});


        List<CustomItemChoosenEntity> chooseItems = new ArrayList<>();
        Projectline projectline = ProjectStore.getProjectline(this);
        // The payer list offers the sender company only when the main account is not the sender
        // user, and the consignee company under the same rule. If the account is neither, both
        // appear; if it is the sender, only the consignee is listed.
        if (app.getMainAccountId() != projectline.getSendUserId()) {
            // Each entry keeps the user id under "code" and the company name under "name"; both
            // the click listener and the default selection below read those keys.
            chooseItems.add(new CustomItemChoosenEntityImpl("发货方:" + projectline.getSendCompanyName())
                    .putInfo("code", Long.valueOf(projectline.getSendUserId()))
                    .putInfo("name", projectline.getSendCompanyName()));
        }
        if (app.getMainAccountId() != projectline.getConsigneeUserId()) {
            chooseItems.add(new CustomItemChoosenEntityImpl("收货方:" + projectline.getConsigneeCompanyName())
                    .putInfo("code", Long.valueOf(projectline.getConsigneeUserId()))
                    .putInfo("name", projectline.getConsigneeCompanyName()));
        }
        payCompanyButton.setCustomItemList(chooseItems);
        payCompanyButton.hiddenTitle();
        // Choosing a payer sets the payer id, shows the name on the button and prefills the
        // editable company name field that validateInput later checks.
        payCompanyButton.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton press, int position, CustomItemChoosenEntity itemEntity) {
                CustomItemChoosenEntityImpl entity = (CustomItemChoosenEntityImpl) itemEntity;
                //请填写付款方:
                senderCompanyNameInput.setText((String) entity.getInfo("name"));
                paymentRequest.setPayOwnerId((Long) entity.getInfo("code"));
                press.setText((String) entity.getInfo("name"));
            }
        });

        // Preselects the first entry so the payer id is set without a tap; with an empty list the
        // id stays unset and validateInput rejects it.
        if (!chooseItems.isEmpty()) {
            CustomItemChoosenEntityImpl entity = (CustomItemChoosenEntityImpl) chooseItems.get(0);
            senderCompanyNameInput.setText((String) entity.getInfo("name"));
            payCompanyButton.setText((String) entity.getInfo("name"));
            paymentRequest.setPayOwnerId((Long) entity.getInfo("code"));
        }

        List<CustomItemChoosenEntity> choiceTranTypes = new ArrayList<>();
        // Each delivery type keeps its request code under "flag", which the listener copies into
        // transType.
        choiceTranTypes.add(new CustomItemChoosenEntityImpl("一票送货").putInfo("flag", "D"));
        choiceTranTypes.add(new CustomItemChoosenEntityImpl("两票送货").putInfo("flag", "E"));
        transTypeButton.hiddenTitle();
        transTypeButton.setCustomItemList(choiceTranTypes, false);

        transTypeButton.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton press, int position, CustomItemChoosenEntity itemEntity) {
                CustomItemChoosenEntityImpl entity = (CustomItemChoosenEntityImpl) itemEntity;
                //flag == D    一票送货， flag == E   两票送货
                paymentRequest.setTransType((String) entity.getInfo("flag"));
            }
        });


        // The operator id is fixed once here, not in validateInput.
        paymentRequest.setOperatorUserId(app.getUserId_2());

        cacheFile = new File(getAppCacheUrl());
        // Picking a sale area stores the entry's "code" as the sale class.
        saleAreaPicker.setOnCustomItemClickListener(new NumberPickerView.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(NumberPickerView issuePicker, CustomItemChoosenEntityImpl entity) {

                paymentRequest.setSaleClass((String) entity.getInfo("code"));

            }
        });


        // Loads sale areas asynchronously, so the picker has no values until the response arrives.
        HttpClient.sendRequest(this, new HttpServicesHolder<IInvoiceService, SaleAreaResp>() {
            @Override
            public Observable<SaleAreaResp> getHttpObservable(IInvoiceService service) {

                return service.getSaleArea();
            }
        }, new BaseHttpObserver<SaleAreaResp>() {
            @Override
            public void handleResultOkResp(SaleAreaResp t) {
                Set<Map.Entry<String, String>> sets = t.getSaleLocations().entrySet();

                List<CustomItemChoosenEntityImpl> list = new ArrayList<>();
                // Each map entry becomes a label of value followed by key in parentheses, with the
                // key kept as "code"; an entry with key "N1" and value "North" shows "North(N1)"
                // and sends "N1".
                for (Map.Entry<String, String> entry : sets) {
                    list.add(new CustomItemChoosenEntityImpl(entry.getValue() + "(" + entry.getKey() + ")").putInfo("code", entry.getKey()));
                }

                saleAreaPicker.setDisplayedValues(list);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before injection so the annotated view ids can be found, and init
        // must follow injection because it uses those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_payment_cer);
        imagePreviewHelper = new ImagePreviewHelper(this);
        FunnyView.inject(this);
        init();
        presenter = new UploadPaymentCertificatePresenter(this);
    }

    @OnClick(R.id.uploadImage)
    public void choiceImage(View v) {
        selectPhotoToUpload();
    }

    @OnClick(R.id.payTime)
    public void choicePayTime(View v) {
        // The picker opens on today's date; the hour, minute and second spinners are hidden so
        // only a day is chosen.
        Date date = DateTimeUtils.parseTimeMillis2Date(System.currentTimeMillis(), "yyyy-MM-dd");
        DateYyyyMmDdHhMmSsPickerDialog mDateTimePicker = new DateYyyyMmDdHhMmSsPickerDialog(context, date);
        mDateTimePicker.getDateTimePicker().mHourSpinner.setVisibility(View.GONE);
        mDateTimePicker.getDateTimePicker().mSecondSpinner.setVisibility(View.GONE);
        mDateTimePicker.getDateTimePicker().mMinuteSpinner.setVisibility(View.GONE);
        mDateTimePicker
                .setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {
                    @Override
                    public void OnDateTimeSet(AlertDialog dialog, long date) {
                        payTimeView.setText(DateTimeUtils.formatDateTime(date, "yyyy-MM-dd"));
                        paymentRequest.setAcceptTime(date);
                    }
                });
        mDateTimePicker.show();
    }

    @OnClick(R.id.tvChoiceBank)
    public void chooseBank(View v) {
        // The presenter fetches the bank list and answers through showSupportBank.
        presenter.getSupportBank();
    }

    @OnClick(R.id.submit)
    public void submit(View view) {
        // Nothing is sent unless every check passes; validateInput also fills the request fields
        // as it goes.
        if (validateInput()) {
            HttpClient.sendRequest(this, new HttpServicesHolder<IInvoiceService, BaseResp>() {
                @Override
                public Observable<BaseResp> getHttpObservable(IInvoiceService service) {
                    // The project id is read at send time and paymentRequest is sent as it stands
                    // after validation.
                    return service.uploadPayMentImage(ProjectStore.getProjectId(UploadPaymentCertificateActivity.this.getActivity()),
                            paymentRequest);
                }
            }, new BaseHttpObserver<BaseResp>() {
                @Override
                public void handleResultOkResp(BaseResp resp) {
                    // On success the server message is shown and RESULT_OK is returned to the
                    // caller before the screen closes; any other response only shows its message
                    // and leaves the form open.
                    super.handleResultOkResp(resp);
                    ToastUtil.showMessage(resp.getMessage());
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void handleResultOtherResp(BaseResp resp) {
                    super.handleResultOtherResp(resp);
                    ToastUtil.showMessage(resp.getMessage());
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the photo request code reaches the compress-and-upload
        // path; any result code of 2 shows the current photo instead.
        if (resultCode == RESULT_OK && requestCode == PHOTO_REQUEST_CODE) {
            if (data != null) {
                int type = data.getIntExtra("type", 0);
                // A type of 1 in the result deletes the previous local photo before the new path
                // is handled.
                if (type == 1) {
                    //将本地图片删除
                    deleteLocalPhoto();
                }
            }
            // A null intent or empty path falls through to the failure toast, so the user can
            // retry.
            String picPath = data != null ? data.getStringExtra("photo_path") : null;
            if (StringUtils.isNotEmpty(picPath)) {
                // The picked image is compressed into cacheFile; the callback gets the compressed
                // path, which is shown, stored as the local path and then uploaded.
                PhotoUploadHelper.compress(cacheFile, picPath, new PhotoUploadHelper.PictureSelectListener() {
                    @Override
                    public void onPictureIsSelected(Bitmap bmp, String path) {
                        uploadImageView.setImageBitmap(bmp);
                        refundReasonEntity.setPhoto1LocalUrl(path);
                        //上传图片
                        uploadByPosition(path, UrlUtil.getBillsUploadUrl(120));
                    }

                    @Override
                    public boolean deleteOrgPicture() {
                        // Returning false tells the helper not to delete the picked source image.
                        return false;
                    }
                });
            } else {
                Log.d("fkh", ">>> picPath is empty!!!");
                ToastUtil.showMessage("获取图片失败，请重试");
            }
        } else if (resultCode == 2) {
            showPhoto();
        }
    }


    @Override
    public void showLoading(String msg) {
        this.showLoadingDialog(msg);
    }

    @Override
    public void hideLoading() {
        this.dismissLoadingDialog();
    }

    @Override
    public Context getContext() {
        return UploadPaymentCertificateActivity.this;
    }

    @Override
    public void showSupportBank(final SupportBankResp supportBankResp) {

        // Names are copied in list order, so the dialog's which index points at the same bank in
        // supportBankResp.list.
        final String[] items = new String[supportBankResp.list.size()];
        for (int i = 0; i < supportBankResp.list.size(); i++) {
            items[i] = supportBankResp.list.get(i).bankName;
        }

        AlertDialog.Builder long_builder = new AlertDialog.Builder(UploadPaymentCertificateActivity.this);
        long_builder.setTitle("请选择收款银行");

        long_builder.setItems(items,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing a bank shows its name and stores its id, replacing whatever id
                        // was held before.
                        SupportBankResp.SupportBank supportBank = supportBankResp.list.get(which);
                        payBankView.setText(items[which]);
                        paymentRequest.setAcceptBankId(supportBank.id);
                    }
                });

        AlertDialog long_dialog = long_builder.create();
        long_dialog.show();
    }


    @OnClick(R.id.rl_handler)
    public void rl_handler(View v) {
        // A repeat click caught by RepeatClickUtils is ignored, so a fast double tap does not
        // toggle twice.
        if (RepeatClickUtils.check()) {
            return;
        }
        // The label and arrow follow the new visibility after the toggle: shown means the collapse
        // text and up arrow, hidden means the add text and down arrow.
        ViewUtil.switchViewVisible(moreAreaLayout);
        if (ViewUtil.isViewVisible(moreAreaLayout)) {
            ViewUtil.setText(handlerView, "收起更多信息");
            ViewUtil.setCompoundDrawables(this, handlerView, 4, R.drawable.arrow_top_grey);
        } else {
            ViewUtil.setText(handlerView, "添加更多信息");
            ViewUtil.setCompoundDrawables(this, handlerView, 4, R.drawable.arrow_buttom_grey);
        }
    }

    private void showPhoto() {
        // Shows the stored local photo path, with the default image as the fallback; the mapper
        // returns null for ids and leaves URLs unchanged.
        imagePreviewHelper.showImage(uploadImageView, refundReasonEntity.getPhoto1LocalUrl(), R.drawable.default_image, new ImagePreviewHelper.BitmapMapper() {

            @Override
            public Bitmap getBitmapToImageViewWithoutId(View v, SparseArray<ImagePreviewHelper.BitmapHolder> bmMap) {
                return null;
            }

            @Override
            public String replaceBitmapUrl(int position, String originalUrl) {
                return originalUrl;
            }
        });


    }

    private void deleteLocalPhoto() {
        // The preview is cleared first, then the file at the stored local path is deleted if a
        // path exists; errors from the delete are ignored and the stored path is not reset.
        uploadImageView.setImageBitmap(null);
        //删除本地图片
        String imageUrl = refundReasonEntity.getPhoto1LocalUrl();
        try {
            if (StringUtils.isNotEmpty(imageUrl)) {
                FileUtils.delFile(imageUrl);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 弹出图片选择器
     */
    public void selectPhotoToUpload() {
        Intent intent = new Intent(this, SelectPicActivity.class);
        // Restricts selection to jpg, png and jpeg files.
        intent.putExtra("expect_type", new String[]{".jpg", ".png", ".jpeg"});
        // The extra is added only when the photo already has both a local path and an uploaded
        // URL.
        if (StringUtils.isNotEmpty(refundReasonEntity.getPhoto1LocalUrl()) && StringUtils.isNotEmpty(refundReasonEntity.getPhoto1Url())) {
            intent.putExtra("HIDE_VIEW_Photo", false);
        }
        startActivityForResult(intent, PHOTO_REQUEST_CODE);
    }

    /**
     * 单张图片上传
     */
    public void uploadByPosition(String fileUrl, String url) {
        LogUtil.d("fkh", "uploadByPosition 上传的图片: " + fileUrl);
        // The loading dialog opened here is closed in onCompleted.
        showLoadingDialog();
        FormUploadUtil.uploadPhoto(new File(fileUrl), url, new ObserverImpl<ImageUploadResp>() {
            @Override
            public void onNext(ImageUploadResp imageUploadResp) {

                // Only result code 1200 with a non-empty image URL counts as success; only then is
                // the remote URL stored for validateInput to use as the voucher.
                if (imageUploadResp.getRescode() == 1200) {


                    if (imageUploadResp != null && !TextUtils.isEmpty(imageUploadResp.getImageUrl())) {
                        //请求成功
                        refundReasonEntity.setPhoto1Url(imageUploadResp.getImageUrl());
                    } else {
                        ToastUtil.showMessage("上传图片失败，请重试");
                    }
                } else {
                    // For any other code the server's message is shown and the previous URL is
                    // kept.
                    ToastUtil.showMessage(imageUploadResp.getMessage());
                }
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                if (e != null) {
                    ToastUtil.showMessage(e.getMessage());
                } else {
                    ToastUtil.showMessage("上传图片失败，请重试");
                }
            }
        });
    }

    /**
     * Checks run in screen order and stop at the first failure with a toast. Fields set before a
     * failure stay on paymentRequest and are overwritten on the next attempt.
     */
    private boolean validateInput() {
        String payMoney = payMoneyInput.getText().toString();
        //acceptVoucher   支付凭证图片地址
        paymentRequest.setAcceptVoucher(refundReasonEntity.getPhoto1Url());
        paymentRequest.setPayType(1);
        if (TextUtils.isEmpty(paymentRequest.getAcceptVoucher())) {
            ToastUtil.showMessage("请上传收款凭证");
            return false;
        }

        if (TextUtils.isEmpty(payMoney)) {
            ToastUtil.showMessage("请输入收款金额");
            return false;
        }

        // The text is parsed after the empty check. Values below 0.01 and values of 1E9 or more
        // are rejected: 0.005 fails the lower bound and 999999999.99 passes.
        double paymentMoney = DigitUtil.parseDouble(payMoney);
        if (paymentMoney < 0.01) {
            ToastUtil.showMessage("请输入1~99999999.99收款金额！");
            return false;
        }

        if (paymentMoney >= 1E9) {
            ToastUtil.showMessage("请输入1~99999999.99收款金额！");
            return false;
        }
        paymentRequest.setAcceptAmount(paymentMoney);

        // An acceptTime of zero or less means no date was picked.
        if (paymentRequest.getAcceptTime() <= 0) {
            ToastUtil.showMessage("请选择收款日期");
            return false;
        }
        if (DateTimeUtils.afterToday(new Date(paymentRequest.getAcceptTime()))) {
            ToastUtil.showMessage("收款日期大于当前时间");
            return false;
        }

        // A payer id of zero or less means no payer was chosen or preselected.
        if (paymentRequest.getPayOwnerId() <= 0) {
            ToastUtil.showMessage("请选择付款公司");
            return false;
        }

        // The request treats -1 as no bank chosen.
        if (-1 == paymentRequest.getAcceptBankId()) {
            ToastUtil.showMessage("请选择收款银行");
            return false;
        }


        //付款方公司名称
        String companyName = ViewUtil.getText(senderCompanyNameInput);
        //flag == D    一票送货， flag == E   两票送货
        String transType = ViewUtil.getText(transTypeButton);
        //具体的客户编号
        String customerNo = ViewUtil.getText(clientCodeInput);
        //客户电话
        String customerPhone = ViewUtil.getText(clientPhoneInput, null);

        String salesManId = ViewUtil.getText(salesmanCodeInput);
        String salesManName = ViewUtil.getText(salesmanNameInput);

        //saleClass 销售区域编码
        String saleArea = ViewUtil.getText(saleAreaPicker, null);

        //备注remark
        String remark = ViewUtil.getText(remarkInput, null);


        // The company name can be edited after it is prefilled, so its length is checked here and
        // must be 5 to 20 characters.
        if (StringUtils.isEmpty(companyName)) {
            ToastUtil.showMessage("请填写付款方");
            return false;
        } else if (companyName.length() < 5 || companyName.length() > 20) {
            ToastUtil.showMessage("请填写5~20字付款公司名称");
            return false;
        }

        paymentRequest.setCompanyName(companyName);
        if (customerNo.length() > 30) {
            ToastUtil.showMessage("客户编码不得超过30字符");
            return false;
        }

        paymentRequest.setCustomerNo(customerNo);

        // The phone is optional; it is checked only when not empty.
        if (StringUtils.isNotEmpty(customerPhone) && !ValidateUtils.validateIsPhone(customerPhone)) {
            ToastUtil.showMessage("客户电话不正确");
            return false;
        }

        paymentRequest.setCustomerPhone(customerPhone);


        // Each flag is true when its field has text.
        boolean isSalesManIdEmpty = StringUtils.isNotEmpty(salesManId);
        boolean isSalesManNameEmpty = StringUtils.isNotEmpty(salesManName);

        // The salesman fields are optional as a pair: if either is filled, both must be filled and
        // each must be at most 30 characters. They are then joined with one space, so code "S01"
        // and name "Sales" give "S01 Sales".
        if (isSalesManIdEmpty || isSalesManNameEmpty) {
            if (!isSalesManIdEmpty) {
                ToastUtil.showMessage("请填写业务员编号");
                return false;
            } else if (salesManId.length() > 30) {
                ToastUtil.showMessage("业务员编号不得超过30字");
                return false;
            } else if (!isSalesManNameEmpty) {
                ToastUtil.showMessage("请填写业务员姓名");
                return false;
            } else if (salesManName.length() > 30) {
                ToastUtil.showMessage("业务员姓名不得超过30字");
                return false;
            }

            paymentRequest.setSalesMan(salesManId + " " + salesManName);
        }

        // The remark is optional but limited to 30 characters; it is stored only after all other
        // checks pass.
        if (StringUtils.isNotEmpty(remark) && remark.length() > 30) {
            ToastUtil.showMessage("备注不得超过30字");
            return false;
        }

        paymentRequest.setRemark(remark);
        return true;
    }


}
