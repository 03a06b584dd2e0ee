/*
 * Lets the user enter or view the receiving certificate for a waybill. It loads the bill detail
 * over HTTP and fills either the per-ton or the per-count entry layout, chosen by the bill's unit.
 * It also manages up to four proof photos and submits the finished certificate. The four photo
 * slots share currentPhotoIndex: a tap sets it and opens SelectPicActivity, then onActivityResult
 * and LocalUploadHandler write the local path and the uploaded URL into refundReason at that
 * index. On commit, the visible layout validates and prices the entry, and the uploaded URLs are
 * joined into its invoice. submitCertificate then asks for confirmation when sent and received
 * weights differ by a tenth or more. mAgreeBill, refundReason, the photo index and both layouts'
 * state go into the saved Bundle, so a recreated activity rebuilds the form without a second
 * request.
 */
package com.belvaro.shipper.ui.certificates;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvaro.adapterlib.ImageLoader;
import com.belvaro.common.entity.QRCodeHolder;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.logic.upload.CertificatesLogic;
import com.belvaro.common.logic.upload.ImageUploadHandler;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.util.ApiTaskSubmitter;
import com.belvaro.common.network.util.TaskSubmitter;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.photo.SelectPicActivity;
import com.belvaro.common.utils.AppCacheUtils;
import com.belvaro.common.utils.ImagePreviewHelper;
import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.common.utils.PhotoUploadHelper;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.UrlUtil;
import com.belvaro.common.utils.fileUtils.FileUtils;
import com.belvaro.common.utils.logUtils.LoggerCapture;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.imageviews.NewImageView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.entity.AgreeBillResp;
import com.belvaro.shipper.entity.BillData;
import com.belvaro.shipper.entity.BusinessCertificate;
import com.belvaro.shipper.entity.CertificateRequ;
import com.belvaro.shipper.entity.UploadRefundReasonEntity;
import com.belvaro.shipper.service.api.ICertificatesService;
import com.belvaro.shipper.service.api.IBillService;
import com.belvaro.shipper.ui.bill.BillUpdateHistoryActivity;
import com.belvaro.shipper.ui.certificates.compent.ReciveCountLayout;
import com.belvaro.shipper.ui.certificates.compent.ReciveDunLayout;
import com.belvaro.shipper.ui.common.CertificateJumpLogic;
import com.belvaro.shipper.widget.CarView;
import com.tools.permission.interfaces.IPermissionCallback;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Set;

/**
 * Exactly one of dunLayout and countLayout is visible at a time, and every commit, compute and
 * error path checks dunLayout's visibility to decide which layout to use.
 */
public class UploadReciveBillActivity extends CommonAbstractBaseActivity {

    @ViewInject(R.id.ll_dun_way)
    public ReciveDunLayout dunLayout;
    @ViewInject(R.id.ll_count_way)
    public ReciveCountLayout countLayout;
    @ViewInject(R.id.scrollView)
    public ScrollView scrollView;

    /**
     * Layout selectors for switchWayLayout: a bill unit of 0 or 1 maps to WAY_DUN, and any other
     * unit maps to WAY_COUNT.
     */
    public static final int WAY_DUN    = 1;
    public static final int WAY_COUNT  = 2;
    public static final int REQUEST_CAPTURE = 100;
    public static final int REQUEST_SELECT_PICTURE = 101;
    /**
     * Holds the local file path and the uploaded URL for each of the four photo slots (index 0 to
     * 3), plus an image-empty flag. It survives recreation through the saved Bundle.
     */
    public UploadRefundReasonEntity refundReason;
    public ImagePreviewHelper imagePreviewHelper;
    /**
     * Per-user scratch folder under the external files dir, handed to PhotoUploadHelper for picked
     * pictures. It is emptied on a first launch and after a capture result.
     */
    public File cacheDir;

    /**
     * 运单ID
     */
    public long waybillId   = 0;
    /**
     * Read from the KV_5 extra, defaulting to -1. It is used only to open the history screen and
     * the certificate viewer, never for loading or submitting.
     */
    public long billId;

    /**
     * Filled from the launching Intent, then overwritten with the waybill and freight dept ids of
     * the loaded bill.
     */
    public QRCodeHolder qrCodeHolder = new QRCodeHolder();
    public ImageLoader imageLoader;
    public ImageDownLoader imageDownLoader = null;

    /**
     * True when launched with the ViewMode extra. It changes the title, hides empty photo slots
     * and locks every field and the submit buttons.
     */
    public boolean     isViewMode;

    @ViewInject(R.id.tv_no_pass_becouse)         public TextView     noPassReasonView;

    @ViewInject(R.id.et_license_plate_num)       public TextView   licensePlateView;
    @ViewInject(R.id.et_user_name)               public TextView          driverNameView;


    @ViewInject(R.id.iv_reason_photo1)          public NewImageView  photoView1;
    @ViewInject(R.id.iv_reason_photo2)          public NewImageView  photoView2;
    @ViewInject(R.id.iv_reason_photo3)          public NewImageView  photoView3;
    @ViewInject(R.id.iv_reason_photo4)          public NewImageView  photoView4;

    @ViewInject(R.id.v_btn_container)           public View          buttonContainer;
    @ViewInject(R.id.btn_get_coupon_immeditily)   public Button        commitButton;
    @ViewInject(R.id.btn_comput_free)           public View          computeFreeView;
    @ViewInject(R.id.tv_title)                  public TextView      titleView;
    @ViewInject(R.id.uploading_title)           public TextView      uploadingTitleView;
    /**
     * Slot (0 to 3) that the next picker result, upload callback or delete result applies to. Only
     * a photo tap changes it, and a restore sets it back.
     */
    public int currentPhotoIndex = 0;

    @ViewInject(R.id.ll_upload_pic)             public View           uploadPicLayout;
    @ViewInject(R.id.ll_picture_group)             public ViewGroup           pictureGroup;
    @ViewInject(R.id.ll_goto_group)             public ViewGroup           gotoGroup;
    @ViewInject(R.id.tv_goto_type)             public TextView           gotoTypeView;

    @ViewInject(R.id.carView)            public CarView carView;

    public PhotoUploadHelper          photoUploadHelper = null;
    public LocalUploadHandler         uploadHandler     = null;
    public String                     extraText;

    /**
     * 处理业务图像返回结果
     */
    private class LocalUploadHandler extends ImageUploadHandler{
        @Override
        public void onStartUpload() {
            showLoadingDialog();
        }

        @Override
        public void onStopUpload() {
            dismissLoadingDialog();
        }

        /**
         * Clears both the local path and the remote URL of the current slot and shows the empty
         * placeholder again. This undoes the preview that showPhotoBitmap set before the upload
         * began, so the slot never keeps a local image without a matching URL.
         */
        @Override
        public void onUploadFailure(String errorStr){
            ToastUtil.showMessage(errorStr);
            refundReason.setPhotoLocalUrl(currentPhotoIndex, "");
            refundReason.setPhotoUrl(currentPhotoIndex, "");
            NewImageView photoView = getCurrentPhotoView();
            if (photoView != null) {
                photoView.setImageResource(R.drawable.refund_upfile_unselected);
            }
        }

        /**
         * Only the remote URL is stored here. The local path was already set by showPhotoBitmap,
         * so renderPhotos keeps preferring the local file for this slot.
         */
        @Override
        public void onUploadSuccess(String photoUrl) {
            refundReason.setPhotoUrl(currentPhotoIndex, photoUrl);
        }

        @Override
        public void processUploadDone() {
            dismissLoadingDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_recive_bill);
        FunnyView.inject(this);

        imageLoader         = ImageLoader.getInstance();
        imageDownLoader     = new ImageDownLoader(this);
        photoUploadHelper   = new PhotoUploadHelper();
        // Must be read before initView and fill, because both branch on it.
        isViewMode          = getIntent().getBooleanExtra("ViewMode", false);
        uploadHandler       = new LocalUploadHandler();
        imagePreviewHelper  = new ImagePreviewHelper(this);
        // The folder is per user, so cached pictures of different accounts do not mix.
        cacheDir            = new File(AppCacheUtils.getExternalFileDir(this)
                +"/FKH/NewUsers/"+app.getUserId_2()+"/catch/");

        qrCodeHolder.detachFrom(getIntent());

        // The KV_5 and KV_1 extras carry the bill id and the waybill id. Only a missing waybill id
        // (-1) finishes the screen with an error toast.
        billId = getIntent().getLongExtra("KV_5", -1);
        waybillId = getIntent().getLongExtra("KV_1", -1);
        if (waybillId == -1) {
            ToastUtil.showMessage("参数错误");
            finish();
        }

        extraText = getIntent().getStringExtra("KV_4");

        // On a first launch, storage permission is requested and the cache folder is emptied
        // whatever the outcome. On recreation, saved fields and both layouts are restored instead,
        // before initView and fill read them.
        if (savedInstanceState == null){
            PermissionUtil.applyFileStorePermission(this, new IPermissionCallback() {
                @Override
                public void onPermissionResult(boolean allPermGranted, Set<String> deniedPermissions) {
                    FileUtils.syncCleanFolder(cacheDir);
                }
            });
        }else {
            restoreInstanceState(savedInstanceState);
        }

        // Covers both a first launch and a Bundle that held no refundReason, so later code can
        // assume it is non-null.
        if (refundReason == null) {
            refundReason = new UploadRefundReasonEntity();
        }

        initView();

        commitButton.setText("确定提交");

        // If a bill was saved, the form is rebuilt from it and the method returns without a
        // network request. The layout matching the saved unit is shown and re-rendered from its
        // restored certificate, then fill runs with restored=true so the saved photos and entries
        // are not overwritten by server data.
        if (savedInstanceState != null && mAgreeBill != null){
            if (mAgreeBill.getUnit() == 0 || mAgreeBill.getUnit() == 1){
                switchWayLayout(WAY_DUN);
                dunLayout.renderBusinessCertificate();
            }else {
                switchWayLayout(WAY_COUNT);
                countLayout.renderBusinessCertificate();
            }
            fill(mAgreeBill, true);
            return;
        }

        // First load: fetches the bill detail for waybillId, copies the oil-credit and
        // coal-project flags from the response onto the bill, and keeps it as mAgreeBill. That
        // field is what submitCertificate and onSaveInstanceState later rely on.
        HttpClient.sendRequest(this, new HttpServicesHolder<IBillService, AgreeBillResp>() {
            @Override
            public Observable<AgreeBillResp> getHttpObservable(IBillService api) {
                return api.getBillDetail(waybillId, 2);
            }
        }, new BaseHttpObserver<AgreeBillResp>() {
            @Override
            public void handleResultOkResp(AgreeBillResp agreeBillResp) {
                AgreeBill bill = agreeBillResp.getBill();
                bill.setShowOilUsedCredit(agreeBillResp.getShowOilUsedCredit());
                bill.setCoalProject(agreeBillResp.isCoalProject());
                mAgreeBill = bill;
                qrCodeHolder.setWaybillId(bill.getWaybillId());
                qrCodeHolder.setFreightDeptId(bill.getFreightDeptId());
                fill(bill, false);
            }
        });
    }

    private void initView() {
        if (isViewMode) {
            titleView.setText("收货凭证");
        } else {
            titleView.setText("完善收货凭证");
        }
        uploadingTitleView.setText("已上传收货凭证");

        TemplateTitleUtil.setButtonText(this, "历史记录");
        TemplateTitleUtil.registerBackEnvent(this);
        TemplateTitleUtil.registerButtonEnvent(this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openBillHistory();
            }
        });

        ViewUtil.setText(gotoTypeView, "查看收货凭证");
    }

    /**
     * Passes billId, not waybillId, under the "id" extra.
     */
    private void openBillHistory() {
        Intent mainIntent = new Intent();
        mainIntent.putExtra("id", billId);
        mainIntent.setClass(this, BillUpdateHistoryActivity.class);
        startActivity(mainIntent);
    }

    private void showCarInfo(AgreeBill agreeBill) {
        carView.showCarInfo(agreeBill, app);
    }

    @OnClick(R.id.ll_goto_group)
    public void ll_goto_group(View view) {
        // Ignores rapid repeat taps, so the viewer screen is not opened twice.
        if (RepeatClickUtils.check()) {
            return;
        }

        CertificateJumpLogic.viewCarTypeCertificate(this, 2, billId);
    }

    @OnClick({R.id.iv_reason_photo1,R.id.iv_reason_photo2,R.id.iv_reason_photo3,R.id.iv_reason_photo4})
    public void onReasonPhotoClick(View view) {
        if (RepeatClickUtils.check()){
            return;
        }

        // No slot can be picked while an upload runs, because the upload callbacks write to
        // whatever currentPhotoIndex holds when they fire.
        if (uploadHandler.isHaveSomePhotoUploadding()) {
            return;
        }

        // An empty bundle is sent for an empty slot. For a filled slot the bundle carries
        // HIDE_VIEW_Photo=false and a URL, with the local path preferred over the uploaded URL.
        // For example, a slot that holds both a local path and a remote URL sends the local path.
        Bundle bundle = new Bundle();
        switch (view.getId()){
            case R.id.iv_reason_photo1:
                currentPhotoIndex = 0;
                if (StringUtils.isNotBlank(refundReason.getPhoto1LocalUrl())) {
                    bundle.putBoolean("HIDE_VIEW_Photo", false);
                    bundle.putString("URL", refundReason.getPhoto1LocalUrl());
                } else if (StringUtils.isNotBlank(refundReason.getPhoto1Url())){
                    bundle.putBoolean("HIDE_VIEW_Photo", false);
                    bundle.putString("URL", refundReason.getPhoto1Url());
                }
                break;

            case R.id.iv_reason_photo2:
                currentPhotoIndex = 1;
                if (StringUtils.isNotBlank(refundReason.getPhoto2LocalUrl())) {
                    bundle.putBoolean("HIDE_VIEW_Photo", false);
                    bundle.putString("URL", refundReason.getPhoto2LocalUrl());
                } else if (StringUtils.isNotBlank(refundReason.getPhoto2Url())){
                    bundle.putBoolean("HIDE_VIEW_Photo", false);
                    bundle.putString("URL", refundReason.getPhoto2Url());
                }
                break;

            case R.id.iv_reason_photo3:
                currentPhotoIndex = 2;
                if (StringUtils.isNotBlank(refundReason.getPhoto3LocalUrl())) {
                    bundle.putBoolean("HIDE_VIEW_Photo", false);
                    bundle.putString("URL", refundReason.getPhoto3LocalUrl());
                } else if (StringUtils.isNotBlank(refundReason.getPhoto3Url())){
                    bundle.putBoolean("HIDE_VIEW_Photo", false);
                    bundle.putString("URL", refundReason.getPhoto3Url());
                }
                break;

            case R.id.iv_reason_photo4:
                currentPhotoIndex = 3;
                if (StringUtils.isNotBlank(refundReason.getPhoto4LocalUrl())) {
                    bundle.putBoolean("HIDE_VIEW_Photo", false);
                    bundle.putString("URL", refundReason.getPhoto4LocalUrl());
                } else if (StringUtils.isNotBlank(refundReason.getPhoto4Url())){
                    bundle.putBoolean("HIDE_VIEW_Photo", false);
                    bundle.putString("URL", refundReason.getPhoto4Url());
                }
                break;
        }
        // The picker result comes back in onActivityResult. Its resultCode chooses between a new
        // picture, a preview or a delete for the slot chosen above.
        UIHelper.startActivityForResult(this, REQUEST_SELECT_PICTURE, SelectPicActivity.class, bundle);
    }

    /**
     * Maps currentPhotoIndex to its view. Any index outside 0 to 3 gives null, and every caller
     * checks for that.
     */
    private NewImageView getCurrentPhotoView() {
        switch (currentPhotoIndex) {
            case 0:
                return photoView1;

            case 1:
                return photoView2;

            case 2:
                return photoView3;

            case 3:
                return photoView4;

            default:
                return null;
        }
    }

    /**
     * Shows the picked bitmap at once and records its local path. The upload that follows only
     * adds the remote URL.
     */
    private void showPhotoBitmap(Bitmap bitmap, String absPath) {
        NewImageView photoView = getCurrentPhotoView();
        
        if (photoView != null) {
            photoView.setImageBitmap(bitmap);
        }

        refundReason.setPhotoLocalUrl(currentPhotoIndex, absPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK results are handled by request code. Result codes 2 and 1 are handled without
        // looking at requestCode: 2 previews the URL returned by the picker, and 1 empties the
        // current slot.
        if (resultCode == RESULT_OK){
            switch (requestCode) {
                case REQUEST_CAPTURE:
                    FileUtils.syncCleanFolder(cacheDir);
                    break;

                case REQUEST_SELECT_PICTURE:
                    // Shows the picked picture before it is uploaded, so the slot's local path is
                    // already set if the upload fails and clears it. deleteOrgPicture returns
                    // false.
                    photoUploadHelper.afterResultUploadSelectPicture(this, data, cacheDir, new PhotoUploadHelper.PictureSelectListener() {

                        @Override
                        public void onPictureIsSelected(Bitmap photoBitmap, String absFilePath) {
                            showPhotoBitmap(photoBitmap, absFilePath);
                            uploadByPosition(absFilePath);
                        }

                        @Override
                        public boolean deleteOrgPicture() {
                            return false;
                        }
                    });

                    break;
            }
        } else if (resultCode == 2) {
            previewPhoto(data.getStringExtra("URL"));
        } else if (resultCode == 1) {
            // Clears both paths and restores the placeholder, the same reset as a failed upload.
            refundReason.setPhotoLocalUrl(currentPhotoIndex, "");
            refundReason.setPhotoUrl(currentPhotoIndex, "");
            NewImageView photoView = getCurrentPhotoView();

            if (photoView != null) {
                photoView.setImageResource(R.drawable.refund_upfile_unselected);
            }
        }
    }
    
    /**
     * The file is uploaded through CertificatesLogic with the fixed argument 1. Results arrive in
     * uploadHandler, which applies them to currentPhotoIndex.
     */
    private void uploadByPosition(String filePath) {
        CertificatesLogic.getInstance().uploadCertificates(this, uploadHandler,
                1,
                new File(filePath));
    }

    private void previewPhoto(String netUrlPath) {
        NewImageView photoView = getCurrentPhotoView();

        if (photoView != null) {
            // Each preview URL is passed through UrlUtil.findWaybillUrlBy. No cached bitmap is
            // offered, because getBitmapToImageViewWithoutId returns null.
            imagePreviewHelper.showImage(photoView, netUrlPath, new ImagePreviewHelper.BitmapMapper() {
                @Override
                public String replaceBitmapUrl(int index, String netUrl) {
                    return UrlUtil.findWaybillUrlBy(netUrl);
                }

                @Override
                public Bitmap getBitmapToImageViewWithoutId(View relatedView, SparseArray<ImagePreviewHelper.BitmapHolder> cachedBitmapMap) {
                    return null;
                }
            });
        }
    }

    @OnClick(R.id.v_back)
    public void onBackClicked(View view) {
        onBackEvent();
    }

    @OnClick(R.id.btn_get_coupon_immeditily)
    public void onCommitClicked(View view) {
        // Only the uploaded URLs of the four slots are joined with commas. Local paths are never
        // sent, so a picture whose upload failed or is still running is not part of the invoice.
        StringUtils.StringArrayBuilder imageArray = StringUtils.getStringArrayBuilder();
        imageArray.addString(refundReason.getPhoto1Url());
        imageArray.addString(refundReason.getPhoto2Url());
        imageArray.addString(refundReason.getPhoto3Url());
        imageArray.addString(refundReason.getPhoto4Url());

        String imageString = imageArray.build(",");
        
        // Same sequence for either layout: validate the fields, and if the total is under 0.001
        // call computeFreeOnly once. If the total is still 0.0001 or less, show an alert and stop.
        // Otherwise the image string becomes the invoice and the layout's certificate is
        // submitted.
        if (dunLayout.getVisibility() == View.VISIBLE) {
            if (!dunLayout.setValueAndCheck()) {
                return;
            }
            if (dunLayout.getTotalPrice() < 0.001) {
                dunLayout.computeFreeOnly();
            }
            if (dunLayout.getTotalPrice() <= 0.0001) {
                DialogUtils.alert(this, "提示", ResourceUtil.getString(context, R.string.transport_total_price_must_lgt_zero), "确定", null);
                return;
            }
            dunLayout.setInvoice(imageString);
            submitCertificate(dunLayout.getBusinessCertificate());
        } else {
            if (!countLayout.fillCountValue()) {
                return;
            }
            if (countLayout.getTotalPrice() < 0.001) {
                countLayout.computeFreeOnly();
            }
            if (countLayout.getTotalPrice() <= 0.0001) {
                DialogUtils.alert(this, "提示", ResourceUtil.getString(context, R.string.transport_total_price_must_lgt_zero), "确定", null);
                return;
            }
            countLayout.setInvoice(imageString);
            submitCertificate(countLayout.getBusinessCertificate());
        }
    }

    /**
     * Only the visible layout computes. Repeat taps are ignored.
     */
    @OnClick(R.id.btn_comput_free)
    public void onComputClicked(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }

        if (dunLayout.getVisibility() == View.VISIBLE) {
            dunLayout.computeFree();
        } else {
            countLayout.computeFree();
        }
    }
    
    /**
     * Three hooks run the submit. createResultHander handles the response, apiTaskExecuteProxy
     * decides whether and when to send, and createApiExecutor builds the HTTP call. It needs
     * mAgreeBill to be loaded.
     */
    private void submitCertificate(final BusinessCertificate businessCertificate) {
        // At least one photo URL is required only when the bill is manual and its material type is
        // not 1. For material type 1, an empty invoice is allowed.
        if (mAgreeBill.getMaterialType() != 1 && mAgreeBill.isManual()
                && TextUtils.isEmpty(businessCertificate.getInvoice())) {
            DialogUtils.alert(context, "提示", "至少要上传一张凭证图片", "确认", null);
            return;
        }

        ApiTaskSubmitter.submitRequest(this, businessCertificate, new TaskSubmitter<ICertificatesService, BusinessCertificate, BillData>() {

            @Override
            public BaseHttpObserver<BillData> createResultHander() {
                return new BaseHttpObserver<BillData>() {
                    @Override
                    public void handleResultOkResp(BillData resp) {
                        // On success the returned bill goes back to the caller under "Bill", with
                        // result code 20, and the screen closes.
                        TCAgent.onEvent(app, "确认运达");

                        Intent intent = new Intent();
                        intent.putExtra("Bill", resp.getBill());
                        setResult(20, intent);
                        finish();
                    }

                    @Override
                    public void handleResultOtherResp(BillData resp) {
                        // Result code 2812 (when the context is still available) shows a
                        // data-mismatch alert and writes the server message into the visible
                        // layout. Every other non-OK code falls back to the base observer.
                        if (resp.getRescode() == 2812
                                &&
                                context != null) {
                            DialogUtils.alert(context, "提示",
                                    "发货方与收货方的发货数据不一致！",
                                    "确认", null);

                            if (dunLayout.getVisibility() == View.VISIBLE) {
                                dunLayout.printErrorReason(resp.getMessage());
                            } else {
                                countLayout.printErrorReason(resp.getMessage());
                            }
                        } else {
                            super.handleResultOtherResp(resp);
                        }
                    }
                };
            }

            @Override
            public void apiTaskExecuteProxy(final INetObserver observer, final BusinessCertificate certificate) {
                // Compares the larger and smaller of the sent and received net weights, so the
                // order of the two does not matter. Equal weights are submitted at once.
                double send = Math.max(businessCertificate.getSendNetWeight(), businessCertificate.getReceiveNetWeight());
                double recive = Math.min(businessCertificate.getSendNetWeight(), businessCertificate.getReceiveNetWeight());

                BigDecimal bigDecimal_send = new BigDecimal(send);
                BigDecimal bigDecimal_recive = new BigDecimal(recive);
                if (bigDecimal_send.equals(bigDecimal_recive)) {
                    doExecuteApiTask(observer, certificate);
                } else {
                    // Both the difference and the limit (a tenth of the larger weight) are rounded
                    // half-up to 3 decimals. Example: 10 and 8.5 give a diff of 1.500 against a
                    // limit of 1.000, so a confirm dialog appears. 10 and 9.5 give 0.500, which is
                    // under the limit, so the certificate is sent directly.
                    BigDecimal diff = bigDecimal_send.subtract(bigDecimal_recive)
                            .setScale(3, RoundingMode.HALF_UP);
                    BigDecimal linner = bigDecimal_send.multiply(new BigDecimal(0.1)).setScale(3, RoundingMode.HALF_UP);

                    if (diff.compareTo(linner) >= 0) {
                        // Only "确定" sends the request. "取消" has a null listener, so nothing is
                        // sent and the form stays open for editing.
                        DialogUtils.alert(context, true, "提示", "发货量与收货量差值较大，是否继续？", "确定", "取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        doExecuteApiTask(observer, certificate);
                                    }
                                }, null);
                    } else {
                        doExecuteApiTask(observer, certificate);
                    }
                }
            }

            @Override
            public HttpServicesHolder<ICertificatesService, BillData> createApiExecutor(BusinessCertificate certificate) {
                return new HttpServicesHolder<ICertificatesService, BillData>() {
                    @Override
                    public Observable<BillData> getHttpObservable(ICertificatesService api) {
                        // The request body is built from the layout's certificate together with
                        // the current user id and waybillId.
                        long uid = app.getUserId_2();
                        return api.fillRecvCargoCertificate(uid, waybillId, CertificateRequ.buildFrom(businessCertificate));
                    }
                };
            }
        });
    }
    
    /**
     * Splits the server's comma-joined invoice into photo slots 1 to 4 in order. "a,b" fills slots
     * 1 and 2. "a" has no comma and fills slot 1. "a,b,c,d,e" has 5 parts, so it is only logged
     * and no slot is filled. A blank string sets the image-empty flag instead.
     */
    private void parsePhotoUrls(String bridgedPhotoUrls, UploadRefundReasonEntity refundReason) {
        if (StringUtils.isBlank(bridgedPhotoUrls)) {
            refundReason.setImageEmpty(true);
            return;
        }
        if (bridgedPhotoUrls.contains(",")) {
            // String.split drops trailing empty parts, so "a,b," gives 2 parts. A leading empty
            // part stays, so ",a" sets an empty slot 1 and puts "a" in slot 2.
            String[] split = bridgedPhotoUrls.split(",");
            switch (split.length) {
                case 1: {
                    refundReason.setPhoto1Url(split[0]);
                    break;
                }
                case 2: {
                    refundReason.setPhoto1Url(split[0]);
                    refundReason.setPhoto2Url(split[1]);
                    break;
                }
                case 3: {
                    refundReason.setPhoto1Url(split[0]);
                    refundReason.setPhoto2Url(split[1]);
                    refundReason.setPhoto3Url(split[2]);
                    break;
                }
                case 4: {
                    refundReason.setPhoto1Url(split[0]);
                    refundReason.setPhoto2Url(split[1]);
                    refundReason.setPhoto3Url(split[2]);
                    refundReason.setPhoto4Url(split[3]);
                    break;
                }
                default:
                    LoggerCapture.log("目前不存在该类型的");
                    break;
            }
        } else {
            refundReason.setPhoto1Url(bridgedPhotoUrls);
        }
        
    }

    /**
     * For each slot, a local file is loaded before a remote URL, and the remote load shows a
     * failure icon when it fails. In view mode, an empty slot is hidden, and the whole upload area
     * is hidden when the bill had no images at all. In edit mode, empty slots keep their
     * placeholder so they can still be tapped.
     */
    private void renderPhotos(UploadRefundReasonEntity refundReason) {
        if (refundReason == null) {
            return ;
        }

        if (refundReason.isImageEmpty() && isViewMode) {
            uploadPicLayout.setVisibility(View.GONE);
            return;
        }
        if (StringUtils.isNotBlank(refundReason.getPhoto1LocalUrl())) {
            imageLoader.loadImage(refundReason.getPhoto1LocalUrl(), photoView1,
                     R.drawable.refund_upfile_unselected, null, null);
        } else if (StringUtils.isNotBlank(refundReason.getPhoto1Url())) {
            imageDownLoader.setImageView(photoView1, refundReason.getPhoto1Url(), R.drawable.icon_photo_load_failure, false);
        } else if (isViewMode){
            photoView1.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(refundReason.getPhoto2LocalUrl())) {
            imageLoader.loadImage(refundReason.getPhoto2LocalUrl(), photoView2,
                     R.drawable.refund_upfile_unselected, null, null);
        } else if (StringUtils.isNotBlank(refundReason.getPhoto2Url())) {
            imageDownLoader.setImageView(photoView2, refundReason.getPhoto2Url(), R.drawable.icon_photo_load_failure, false);
        } else  if (isViewMode){
            photoView2.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(refundReason.getPhoto3LocalUrl())) {
            imageLoader.loadImage(refundReason.getPhoto3LocalUrl(), photoView3,
                     R.drawable.refund_upfile_unselected, null, null);
        } else if (StringUtils.isNotBlank(refundReason.getPhoto3Url())) {
            imageDownLoader.setImageView(photoView3, refundReason.getPhoto3Url(), R.drawable.icon_photo_load_failure, false);
        } else  if (isViewMode){
            photoView3.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(refundReason.getPhoto4LocalUrl())) {
            imageLoader.loadImage(refundReason.getPhoto4LocalUrl(), photoView4,
                    R.drawable.refund_upfile_unselected, null, null);
        } else if (StringUtils.isNotBlank(refundReason.getPhoto4Url())) {
            imageDownLoader.setImageView(photoView4, refundReason.getPhoto4Url(), R.drawable.icon_photo_load_failure, false);
            return ;
        }
        else  if (isViewMode){
            photoView4.setVisibility(View.GONE);
            return ;
        }
       

    }

    // 1 = 按吨, 其他 = 按数量
    private void switchWayLayout(int way) {
        // Any value other than WAY_DUN shows the count layout.
        switch (way) {

            case WAY_DUN:
                dunLayout.setVisibility(View.VISIBLE);
                countLayout.setVisibility(View.GONE);
                break;

            default:
                dunLayout.setVisibility(View.GONE);
                countLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Only check statuses -1 to 2 fill the form and choose a layout. Any other status leaves both
     * unfilled. The photo area and car info are set up in every case. A restored bill keeps the
     * saved entries and photos instead of the server's.
     */
    private void fill(AgreeBill bill, boolean restored){
        // Nothing is rendered for a null bill, including the photos and car info below.
        if (bill == null) {
            return ;
        }

        int checkStatus = bill.getCheckReceiveBill();

        switch (checkStatus) {
            case -1: {
                fillBillInfo(bill, restored);
                break;
            }
            case 0: {
                fillBillInfo(bill, restored);
                break;
            }

            case 1: {
                fillBillInfo(bill, restored);
                break;
            }
            case 2:
                fillBillInfo(bill, restored);
                break;
        }

        // Material type 1 shows the link to the certificate viewer in place of the photo group.
        // The two groups are only ever made visible here, never hidden.
        if (bill.getMaterialType() == 1) {
            ViewUtil.setViewVisibility(gotoGroup, View.VISIBLE);
        } else {
            ViewUtil.setViewVisibility(pictureGroup, View.VISIBLE);
        }

        // Photos are parsed from the server invoice only on a fresh load. A restored refundReason
        // already holds the user's local paths and uploaded URLs.
        if (!restored) {
            parsePhotoUrls(bill.getInvoice(), refundReason);
        }
        
        renderPhotos(refundReason);
        showCarInfo(bill);
    }

    private void fillBillInfo(AgreeBill bill, boolean restored) {
        String reason = bill.getCheckReceiveBillReason();

        // The review-failure reason is shown with a fixed prefix only when the bill carries one.
        // Otherwise the view is hidden.
        if (StringUtils.isNotBlank(reason)){
            noPassReasonView.setVisibility(View.VISIBLE);
            noPassReasonView.setText(String.format("复核不通过, 原因：%s", reason));

        }else {
            noPassReasonView.setVisibility(View.GONE);
        }

        setText(licensePlateView, bill.getLicensePlateNo());
        setText(driverNameView, bill.getDriverName());
        
        if (bill.getUnit() == 1 || bill.getUnit() == 0) {
            switchWayLayout(WAY_DUN);
            setVisibility(computeFreeView, View.VISIBLE);
            // Server values are written into the layout only on a fresh load. On restore, the
            // layout already holds the user's edits from its own restoreInstanceState.
            if (!restored) {
                dunLayout.fillBillTiUi(bill, isViewMode);
            }

            // View mode, or operator type 1, locks the form: fields are disabled, photo taps are
            // blocked and the submit buttons are hidden.
            if (isViewMode || bill.getOperatorType() == 1) {
                dunLayout.setFieldEnable(false);
                ViewUtil.setViewClickable(photoView1, false);
                ViewUtil.setViewClickable(photoView2, false);
                ViewUtil.setViewClickable(photoView3, false);
                ViewUtil.setViewClickable(photoView4, false);
                ViewUtil.setVisibility(buttonContainer, View.GONE);
            }
        } else {
            switchWayLayout(WAY_COUNT);
            setVisibility(computeFreeView, View.VISIBLE);
            if (!restored) {
                countLayout.fillBillTiUi(bill, isViewMode);
            }

            if (isViewMode || bill.getOperatorType() == 1) {
                countLayout.setFieldEnable(false);
                ViewUtil.setViewClickable(photoView1, false);
                ViewUtil.setViewClickable(photoView2, false);
                ViewUtil.setViewClickable(photoView3, false);
                ViewUtil.setViewClickable(photoView4, false);
                ViewUtil.setVisibility(buttonContainer, View.GONE);
            }
        }
    }

    /**
     * Set by the first-load request or by restoreInstanceState. A null value means the bill never
     * loaded, and the restore path in onCreate then falls back to a new request.
     */
    public AgreeBill mAgreeBill;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys written here must match the ones read in restoreInstanceState. Both layouts
        // save their state whichever one is visible.
        super.onSaveInstanceState(outState);
        outState.putLong("waybillCarId", waybillId);
        outState.putSerializable("mAgreeBill", mAgreeBill);
        outState.putSerializable("refundReason", refundReason);
        outState.putSerializable("currentIndex", currentPhotoIndex);

        dunLayout.saveInstanceState(outState);
        countLayout.saveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this after onCreate, so it only re-reads the waybill id. The rest of the
        // state was already applied by restoreInstanceState from inside onCreate.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            waybillId = savedInstanceState.getLong("waybillCarId");
        }
    }

    /**
     * Called from onCreate before initView and fill, so the fields and both layouts hold the saved
     * values by the time the form is rebuilt.
     */
    public void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            waybillId = savedInstanceState.getLong("waybillCarId");
            mAgreeBill = (AgreeBill) savedInstanceState.getSerializable("mAgreeBill");
            refundReason = (UploadRefundReasonEntity) savedInstanceState.getSerializable("refundReason");
            currentPhotoIndex = savedInstanceState.getInt("currentIndex");
            dunLayout.restoreInstanceState(savedInstanceState);
            countLayout.restoreInstanceState(savedInstanceState);
        }
    }
}
