/*
 * Shows one receipt bill, lets the user enter received quantities and up to four receipt photos,
 * and submits them as a receive-cargo certificate. onCreate reads the intent extras and requests
 * the bill detail; the response is stored in bill and passed to fill, which picks the tonnage or
 * count layout by unit, binds the four photo views inside it and loads the comma-separated invoice
 * into the slots of refundReason. Edits trigger a validated total-price request, and photo uploads
 * write into the slot named by currentIndex. Commit validates, builds the certificate from the
 * visible layout, checks its price and posts it.
 */
package com.belvaro.shipper.ui.certificates.documents;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvaro.adapterlib.ImageLoader;
import com.belvaro.common.entity.QRCodeHolder;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.logic.upload.CertificatesLogic;
import com.belvaro.common.logic.upload.ImageUploadHandler;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.util.ApiTaskSubmitter;
import com.belvaro.common.network.util.TaskSubmitter;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.ui.photo.SelectPicActivity;
import com.belvaro.common.utils.AppCacheUtils;
import com.belvaro.common.utils.PhotoUploadHelper;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.fileUtils.FileUtils;
import com.belvaro.common.utils.logUtils.LoggerCapture;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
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
import com.belvaro.shipper.entity.CertificateSendAndReviceRequ;
import com.belvaro.shipper.entity.DocmentFreightBean;
import com.belvaro.shipper.entity.UploadRefundReasonEntity;
import com.belvaro.shipper.model.PublicModel;
import com.belvaro.shipper.service.api.ICertificatesService;
import com.belvaro.shipper.service.api.IBillService;
import com.belvaro.shipper.ui.bill.BillUpdateHistoryActivity;
import com.belvaro.shipper.ui.certificates.documents.compent.CarAndUserInfoView;
import com.belvaro.shipper.ui.certificates.documents.compent.IOnEditTextDataChange;
import com.belvaro.shipper.ui.certificates.documents.compent.ReciveCountLayout;
import com.belvaro.shipper.ui.certificates.documents.compent.ReciveDunLayout;
import com.belvaro.shipper.ui.common.CertificateJumpLogic;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;

import java.io.File;

public class UploadReciveBillActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * 拍照请求标识
     */
    public static final int REQUEST_TAKE_PHOTO = 100;

    /**
     * 相册照片标识
     */
    public static final int REQUEST_UPLOAD_PHOTO = 101;

    /**
     * Non-OK result codes handled in onActivityResult: 1 clears the current photo slot and 2 opens
     * the returned URL large. Both differ from the platform's RESULT_OK (-1) and RESULT_CANCELED
     * (0), so they never reach the requestCode switch.
     */
    public static final int RESULT_DELETE_PHOTO = 1;
    public static final int RESULT_VIEW_PHOTO = 2;

    /**
     * The four receipt photo slots, in slot order 0 to 3; they are null until fillLayout binds
     * them inside the chosen layout.
     */
    public NewImageView iv_reason_photo5, iv_reason_photo6, iv_reason_photo7, iv_reason_photo8;
    public File cacheDir;
    public ImageLoader imageLoader;
    @ViewInject(R.id.scrollView)
    public ScrollView scrollView;
    /**
     * Read from the KV_1 extra in onCreate and used as the path id of the final submit; -1 there
     * means the extra was missing.
     */
    public long billId = 0;
    public long waybillId;
    public QRCodeHolder qrCodeHolder = new QRCodeHolder();
    public boolean fromWayBillDetail;
    @ViewInject(R.id.bottom_view)
    public View bottom_view;
    public ImageDownLoader imageDownLoader = null;
    @ViewInject(R.id.ll_picture_group)
    public ViewGroup pictureGroupLayout;
    /**
     * Holds a remote URL and a local path for each of the four slots; fillPhotoUrls seeds it from
     * the bill and the upload and delete paths edit the slot at currentIndex.
     */
    public UploadRefundReasonEntity refundReason;
    /**
     * When true the bottom bar is hidden, photo taps only enlarge, empty slots are hidden and no
     * price is computed.
     */
    public boolean viewMode;
    @ViewInject(R.id.ll_count_way)
    public ReciveCountLayout mReciveCountLayout;

    @ViewInject(R.id.ll_dun_way)
    public ReciveDunLayout mReciveDunLayout;
    @ViewInject(R.id.carInfoView)
    public CarAndUserInfoView carInfoView;
    /**
     * Looked up inside whichever layout fillLayout chose, so it may be null; fillPhotoUrls checks
     * that before hiding it.
     */
    public TextView reviceLableTv;
    /**
     * Slot 0 to 3 picked by the last photo tap; the picker result, delete and every upload
     * callback act on whatever slot this names when they run.
     */
    public int currentIndex = 0;
    /**
     * Null until the detail response arrives; commit returns early until then, and validation and
     * submit assume the bill has loaded.
     */
    public AgreeBill bill;
    public PhotoUploadHelper photoUploadHelper = null;
    public String sourceTag;
    public LocalUploadHandler localUploadHandler = null;

    
	/**
	 * The detail request is asynchronous, so bill stays null and the layouts stay unfilled until
	 * handleResultOkResp runs; the title bar is set up right away.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_recive_bill2);
        FunnyView.inject(this);
		imageLoader = ImageLoader.getInstance();
		imageDownLoader = new ImageDownLoader(this);
		photoUploadHelper = new PhotoUploadHelper();
		viewMode = getIntent().getBooleanExtra("ViewMode", false);
		fromWayBillDetail = getIntent().getBooleanExtra("isFromWayBillDetail", false);
		if (viewMode)
			this.bottom_view.setVisibility(View.GONE);
		localUploadHandler = new LocalUploadHandler();

		// Per-user cache folder that receives picked pictures and is emptied after a camera
		// result.
		cacheDir = new File(AppCacheUtils.getExternalFileDir(this)
				+ "/FKH/NewUsers/" + app.getUserId_2() + "/catch/");
		qrCodeHolder.detachFrom(getIntent());
		// Both ids default to -1 when the extra is absent; only a missing bill id ends the screen
		// with a parameter error message.
		waybillId = getIntent().getLongExtra("KV_5", -1);
		billId = getIntent().getLongExtra("KV_1", -1);
		if (billId == -1) {
			ToastUtil.showMessage("参数错误");
			this.finish();
		}
		sourceTag = getIntent().getStringExtra("KV_4");
		
		if(refundReason == null){
			refundReason = new UploadRefundReasonEntity();
		}
	
		
		HttpClient.sendRequest(this, new HttpServicesHolder<IBillService, AgreeBillResp>() {

			@Override
			public Observable<AgreeBillResp> getHttpObservable(IBillService iBillService) {
				return iBillService.getBillDetail(billId, 2);
			}
		}, new BaseHttpObserver<AgreeBillResp>() {
			@Override
			public void handleResultOkResp(AgreeBillResp resp) {
				// Three response-level flags are copied onto the bill before it is stored, so fill
				// and the layouts can read them from the bill alone.
				AgreeBill agreeBill = resp.getBill();
				agreeBill.setShowOilUsedCredit(resp.getShowOilUsedCredit());
				agreeBill.setCoalProject(resp.isCoalProject());
				agreeBill.setPerfectReceiveThirdNo(resp.isPerfectReceiveThirdNo());
				bill = agreeBill;
				fill(bill);
			}
		});

		initTitle();
	}
	
	


	/**
	 * The history screen is keyed by the waybill id, not the bill id.
	 */
	private void openBillHistory() {
        Intent intent = new Intent();
        intent.putExtra("id", waybillId);
        intent.setClass(this, BillUpdateHistoryActivity.class);
        startActivity(intent);
	}


	private void initTitle() {
		showNormTitleBar(viewMode ? "单据详情" : "完善单据");
		setTitleRightBtnText("历史记录");
		setRightBtnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openBillHistory();
			}
		});
	}

	/**
	 * The slot is not passed here; the handler callbacks read currentIndex when they fire, which
	 * is why onReasonPhotoClick refuses new taps while an upload is running.
	 */
	private void uploadByPosition(final String imagePath){
		CertificatesLogic.getInstance().uploadCertificates(this, localUploadHandler, 1, new File(imagePath));
	}

	/**
	 * Builds the certificate from the visible layout and asks for its total price; the result goes
	 * back to the same visible layout, onCompleted closes the loading dialog, and a failure leaves
	 * the old price shown.
	 */
	public void computeFree() {
            BusinessCertificate sd = buildCertificate();
            // A null certificate means there is nothing to price, so no request is sent.
            if (sd == null) {
                return;
            }
            PublicModel.getTotalPrice(app.getUserId_2(), waybillId, CertificateSendAndReviceRequ.buildFrom(sd), new ICallBack<EntityResp<DocmentFreightBean>>() {
                @Override
                public void onSuccess(EntityResp<DocmentFreightBean> resp) {
                    if (resp != null && resp.getData() != null) {
                        if (mReciveDunLayout.getVisibility() == View.VISIBLE) {
                            mReciveDunLayout.showTotalPrice(resp.getData());
                        } else {
                            mReciveCountLayout.showTotalPrice(resp.getData());
                        }
                    }
                }

                @Override
                public void onCompleted() {
                    UploadReciveBillActivity.this.dismissLoadingDialog();
                }

                @Override
                public void onFail(String errorMsg) {

                }
            });
	}

    /**
     * Order matters: fillLayout binds the photo views and the label first, so fillPhotoUrls and
     * showImage that follow find them set.
     */
    public void fill(AgreeBill agreeBill) {
        if(agreeBill == null){
            return;
        }
        // Coming from the waybill detail screen the car and user block uses its second display
        // variant.
        if(fromWayBillDetail){
            carInfoView.showView2(agreeBill, 3, app, this);
        }else{
            carInfoView.showView(agreeBill, 3, app, this);
        }
        pictureGroupLayout.setVisibility(View.VISIBLE);
        qrCodeHolder.setWaybillId(agreeBill.getWaybillId());
        qrCodeHolder.setFreightDeptId(agreeBill.getFreightDeptId() );
        this.fillLayout(agreeBill);
        fillPhotoUrls(agreeBill.getInvoice(), refundReason);
        showImage(refundReason);
    }

	/**
	 * Repeat taps are dropped by RepeatClickUtils before opening the car type certificate view for
	 * this waybill.
	 */
	@OnClick(R.id.ll_group3)
	public void ll_goto_group(View view) {
		if (RepeatClickUtils.check()) {
			return;
		}
		CertificateJumpLogic.viewCarTypeCertificate(this,2,waybillId);

	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's custom view and delete codes arrive as non-OK results, so they are handled
        // here before the success switch.
        if (resultCode != RESULT_OK) {
            if (resultCode == RESULT_VIEW_PHOTO) {
                showBigImageOfCurrent(data.getStringExtra("URL"));
            } else if (resultCode == RESULT_DELETE_PHOTO) {
                // Delete clears both the local path and the uploaded URL of the current slot, so
                // the next buildCertificate leaves that photo out.
                refundReason.setPhotoLocalUrl(currentIndex, "");
                refundReason.setPhotoUrl(currentIndex, "");
                ImageView imageView = getCurrentPhotoView();
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.refund_upfile_unselected);
                }
            }
            return;
        }
        switch (requestCode) {
            // A camera result only empties the cache folder; nothing is shown or uploaded on this
            // path.
            case REQUEST_TAKE_PHOTO:
                FileUtils.syncCleanFolder(cacheDir);
                return;
            case REQUEST_UPLOAD_PHOTO:
                // A picked picture is shown in the current slot at once and then uploaded;
                // deleteOrgPicture returning false keeps the source file.
                photoUploadHelper.afterResultUploadSelectPicture(this, data, cacheDir, new PhotoUploadHelper.PictureSelectListener() {
                    @Override
                    public void onPictureIsSelected(Bitmap bitmap, String imagePath) {
                        setPhotoBitmap(bitmap, imagePath);
                        uploadByPosition(imagePath);

                    }

                    @Override
                    public boolean deleteOrgPicture() {
                        return false;
                    }
                });
                return;
            default:
                return;
        }
    }

    @OnClick(R.id.img_back)
    public void onBackClicked(View view) {
        onBackEvent();
    }

    /**
     * Only the four photo views are routed here, since bindPhotoViews registers this activity as
     * their listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_reason_photo5:
            case R.id.iv_reason_photo6:
            case R.id.iv_reason_photo7:
            case R.id.iv_reason_photo8:
                onReasonPhotoClick(view);
                return;
            default:
                return;
        }
    }

    /**
     * Checks run in this order: repeat tap, bill loaded, full validation, certificate built, price
     * accepted; any failure stops before submitCertificate, and a rejected price opens a dialog
     * that recomputes it.
     */
    @OnClick(R.id.btn_commit)
    public void onCommitClicked(View view) {
      if(RepeatClickUtils.check()){
         return;
      }

        if (this.bill == null) {
            return;
        }
        // True selects the submit-time variant of the tonnage check; the count check takes no
        // flag.
        String validateStr = validateReviceData(true);
        if (!TextUtils.isEmpty(validateStr)) {
            DialogUtils.showDefaultHintCustomDialog(this, validateStr);
            return;
        }

        final BusinessCertificate sd = buildCertificate();
        if (sd == null) {
            ToastUtil.showMessage("数据异常");

            return;
        }

        if (!Utils.isTotalPriceOk(sd.getTotalPrice())) {
                 altDialog();

             return;
         }

         submitCertificate(sd);
    }

    /**
     * Taps are ignored while any upload runs, because the running upload would otherwise write its
     * URL into the newly chosen slot. Example: tap slot 2 while slot 0 uploads, and slot 0's URL
     * would land in slot 2.
     */
    public void onReasonPhotoClick(View view) {
        if (RepeatClickUtils.check())
            return;
        if (this.localUploadHandler.isHaveSomePhotoUploadding())
            return;

        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_reason_photo5:
                // In view mode a tap only enlarges the stored URL, and currentIndex is left
                // unchanged.
                if (viewMode) {
                    showBigImageView(view, refundReason.getPhoto1Url());
                    return;
                }
                currentIndex = 0;
                // A slot that already has a URL passes it to the picker along with a flag so the
                // picker can offer viewing it large; an empty slot opens the picker without them.
                if (StringUtils.isNotBlank(refundReason.getPhoto1Url())) {
                    bundle.putBoolean("HIDE_VIEW_Photo", false);
                    bundle.putString("URL", refundReason
                            .getPhoto1Url());
                }
                break;
            case R.id.iv_reason_photo6:
                if (viewMode) {
                    showBigImageView(view, refundReason.getPhoto2Url());
                    return;
                }
                currentIndex = 1;
                if (StringUtils.isNotBlank(refundReason.getPhoto2Url())) {
                    bundle.putBoolean("HIDE_VIEW_Photo", false);
                    bundle.putString("URL", refundReason
                            .getPhoto2Url());
                }
                break;
            case R.id.iv_reason_photo7:
                if (viewMode) {
                    showBigImageView(view, refundReason.getPhoto3Url());
                    return;
                }
                currentIndex = 2;
                if (StringUtils.isNotBlank(refundReason.getPhoto3Url())) {
                    bundle.putBoolean("HIDE_VIEW_Photo", false);
                    bundle.putString("URL", refundReason
                            .getPhoto3Url());
                }
                break;
            case R.id.iv_reason_photo8:
                if (viewMode) {
                    showBigImageView(view, refundReason.getPhoto4Url());
                    return;
                }
                currentIndex = 3;
                if (StringUtils.isNotBlank(refundReason.getPhoto4Url())) {
                    bundle.putBoolean("HIDE_VIEW_Photo", false);
                    bundle.putString("URL", refundReason
                            .getPhoto4Url());
                }
                break;
        }


        bundle.putString("btn_view_photo_text", "查看大图");
        UIHelper.startActivityForResult(this, REQUEST_UPLOAD_PHOTO, SelectPicActivity.class, bundle);
    }

    /**
     * Restores the bill id from the saved state key when present and otherwise keeps the value
     * read from the intent.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            billId = savedInstanceState.getLong("waybillCarId", billId);
        }
    }

    /**
     * An empty URL is ignored, so tapping an empty slot in view mode does nothing.
     */
    public void showBigImageView(View view, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        ViewUtil.showBigImageView(this, view, imageUrl);
    }

    /**
     * Empty slots are hidden only in view mode; in edit mode they keep their placeholder so the
     * user can still tap to add a photo.
     */
    public void showImage(UploadRefundReasonEntity reasonEntity) {
        if (reasonEntity == null)
            return;
        if (StringUtils.isNotBlank(reasonEntity.getPhoto1Url())) {
            showImage(iv_reason_photo5, reasonEntity.getPhoto1Url());
        } else {
            if (viewMode) {
                iv_reason_photo5.setVisibility(View.GONE);
            }
        }
        if (StringUtils.isNotBlank(reasonEntity.getPhoto2Url())) {
            showImage(iv_reason_photo6, reasonEntity.getPhoto2Url());
        } else {
            if (viewMode) {
                iv_reason_photo6.setVisibility(View.GONE);
            }
        }
        if (StringUtils.isNotBlank(reasonEntity.getPhoto3Url())) {
            showImage(iv_reason_photo7, reasonEntity.getPhoto3Url());
        } else {
            if (viewMode) {
                iv_reason_photo7.setVisibility(View.GONE);
            }
        }

        if (StringUtils.isNotBlank(reasonEntity.getPhoto4Url())) {
            showImage(iv_reason_photo8, reasonEntity.getPhoto4Url());
        } else {
            if (viewMode) {
                iv_reason_photo8.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Maps currentIndex 0 to 3 onto the four views in order; any other value falls back to the
     * first slot. Returns null if fillLayout has not yet bound the views.
     */
    private NewImageView getCurrentPhotoView() {
        NewImageView result = null;
        switch (currentIndex) {
            case 0:
                result = iv_reason_photo5;
                break;
            case 1:
                result = iv_reason_photo6;
                break;
            case 2:
                result = iv_reason_photo7;
                break;
            case 3:
                result = iv_reason_photo8;
                break;
            default:
                result = iv_reason_photo5;
                break;
        }
        return result;
    }

    /**
     * Only the local path is stored here; the slot's remote URL is set later by onUploadSuccess.
     */
    private void setPhotoBitmap(Bitmap bitmap, String filePath) {
        ImageView imageView = getCurrentPhotoView();
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }

        refundReason.setPhotoLocalUrl(currentIndex, filePath);
    }

    private void showBigImageOfCurrent(String url) {
        NewImageView imageView = getCurrentPhotoView();
        showBigImageView(imageView, url);
    }

    /**
     * Returns an empty string when the visible layout's data passes and the layout's message
     * otherwise. Example: unit 0 is checked by the tonnage layout, unit 3 by the count layout.
     */
    private String validateReviceData(boolean isSubmit) {
        String validateStr;
        // Units 0 and 1 use the tonnage check with the submit flag; every other unit uses the
        // count check. Needs bill to be loaded.
        if (this.bill.getUnit() == 1 || this.bill.getUnit() == 0) {
            validateStr = this.mReciveDunLayout.checkoutReviceDunData(isSubmit);
        } else {
            validateStr = this.mReciveCountLayout.checkoutReviceCountData();
        }

        if (!TextUtils.isEmpty(validateStr)) {
            return validateStr;
        }
        return "";
    }

    /**
     * Joins the four slot URLs with commas in slot order, the same format fillPhotoUrls splits,
     * and hands the result to the visible layout before taking its certificate. Visibility decides
     * the layout, and fillLayout makes that match the unit check in validateReviceData.
     */
    private BusinessCertificate buildCertificate() {
        StringUtils.StringArrayBuilder builder = StringUtils.getStringArrayBuilder();
        builder.addString(refundReason.getPhoto1Url());
        builder.addString(refundReason.getPhoto2Url());
        builder.addString(refundReason.getPhoto3Url());
        builder.addString(refundReason.getPhoto4Url());
        String invoice = builder.build(",");

        BusinessCertificate result = null;
        if (mReciveDunLayout.getVisibility() == View.VISIBLE) {
            this.mReciveDunLayout.setInvoice(invoice);

            result = this.mReciveDunLayout.getBusinessCertificate();

            // When the tonnage layout's third number field is hidden, the third number is cleared
            // so none is sent.
            if (!mReciveDunLayout.isThirdNumberVisible()) {
                result.setThirdNo(null);
            }
        } else {
            this.mReciveCountLayout.setInvoice(invoice);
            result = this.mReciveCountLayout.getBusinessCertificate();
        }
        return result;
    }

    /**
     * Drives the loading dialog around uploads and writes each result into the slot at
     * currentIndex when the callback fires.
     */
    private class LocalUploadHandler extends ImageUploadHandler {
        @Override
        public void onStartUpload() {
            UploadReciveBillActivity.this.showLoadingDialog();
        }

        @Override
        public void onStopUpload() {
            UploadReciveBillActivity.this.dismissLoadingDialog();
        }

        @Override
        public void onUploadFailure(String errorMessage) {
            // A failed upload resets the view to the add image and clears both stored values,
            // leaving the slot empty.
            getCurrentPhotoView().setImageResource(R.drawable.add_default_imag);

            refundReason.setPhotoLocalUrl(currentIndex, "");
            refundReason.setPhotoUrl(currentIndex, "");
        }

        @Override
        public void onUploadSuccess(String fileUrl) {
            // Only the remote URL is set, which is what buildCertificate reads for the invoice.
            refundReason.setPhotoUrl(currentIndex, fileUrl);

            ViewUtil.showImage(getCurrentPhotoView(), fileUrl);
        }

        @Override
        public void processUploadDone() {
            UploadReciveBillActivity.this.dismissLoadingDialog();
        }
    }

    public void showImage(ImageView imageView, String imageUrl) {
        ViewUtil.showImage(imageView, imageUrl);
    }

    /**
     * When the material type is not 1 and the bill is manual, an empty invoice blocks the submit
     * with an image alert before any request is made.
     */
    private void submitCertificate(final BusinessCertificate sd) {
        if (this.bill.getMaterialType() != 1)
            if ((this.bill.isManual()) && (TextUtils.isEmpty(sd.getInvoice()))) {
                ViewUtil.alertImageEmptyNt(getActivity());
                return;
            }
        ApiTaskSubmitter.submitRequest(this, sd, new TaskSubmitter<ICertificatesService, BusinessCertificate, BillData>() {

            @Override
            public HttpServicesHolder<ICertificatesService, BillData> createApiExecutor(BusinessCertificate certificate) {
                return new HttpServicesHolder<ICertificatesService, BillData>() {
                    @Override
                    public Observable<BillData> getHttpObservable(ICertificatesService certificatesService) {
                        long userId = app.getUserId_2();
                        CertificateRequ certificateRequ = CertificateRequ.buildFrom(sd);
                        // The request body is rebuilt from the certificate captured by
                        // submitCertificate, and the path uses the user id and the bill id from
                        // the intent.
                        return certificatesService.fillRecvCargoCertificate(userId, billId, certificateRequ);
                    }
                };
            }

            @Override
            public BaseHttpObserver<BillData> createResultHander() {
                return new BaseHttpObserver<BillData>() {
                    @Override
                    public void handleResultOkResp(BillData billData) {
                        TCAgent.onEvent(app, "确认运达");
                        ViewUtil.perfectWayBillSuccess(billData, getActivity());
                    }

                    @Override
                    public void handleResultOtherResp(BillData resp) {
                        if (resp == null) {
                            return;
                        }
                        // Result code 2125 shows its message in a dialog; every other non-OK
                        // response with a body shows it as a toast, and a null body shows nothing.
                        if (resp.getRescode() == 2125) {
                            DialogUtils.showDefaultHintCustomDialog(context, resp.getMessage());
                        } else {
                            ToastUtil.showMessage(resp.getMessage());
                        }
                    }
                };
            }

            // Execution is handed to the activity's doExecuteApiTask with the observer built
            // above.
            @Override
            public void apiTaskExecuteProxy(INetObserver iNetObserver, BusinessCertificate businessCertificate) {
                doExecuteApiTask(iNetObserver, businessCertificate);
            }
        });
    }

    /**
     * A blank invoice marks the images empty and, from the waybill detail screen with
     * checkReceiveBill -1, hides the label. Otherwise the string fills slots in order: "a,b" sets
     * slots 1 and 2, text with no comma fills slot 1 only, and five or more parts are logged and
     * fill none.
     */
    private void fillPhotoUrls(String invoice, UploadRefundReasonEntity refundReasonEntity) {
        if (StringUtils.isBlank(invoice)) {
            refundReasonEntity.setImageEmpty(true);
            if (fromWayBillDetail) {
                // 运单详情中 checkReceiveBill 为 -1 时隐藏回单标签
                if (bill.getCheckReceiveBill() == -1 && reviceLableTv != null) {
                    reviceLableTv.setVisibility(View.GONE);
                }
            }
            return;
        }
        if (invoice.contains(",")) {

            // Java's split drops trailing empty parts, so "a," yields one element and fills only
            // slot 1.
            String[] urls = invoice.split(",");
            switch (urls.length) {
                case 1:
                    refundReasonEntity.setPhoto1Url(urls[0]);
                    break;
                case 2:
                    refundReasonEntity.setPhoto1Url(urls[0]);
                    refundReasonEntity.setPhoto2Url(urls[1]);
                    break;
                case 3:
                    refundReasonEntity.setPhoto1Url(urls[0]);
                    refundReasonEntity.setPhoto2Url(urls[1]);
                    refundReasonEntity.setPhoto3Url(urls[2]);
                    break;
                case 4:
                    refundReasonEntity.setPhoto1Url(urls[0]);
                    refundReasonEntity.setPhoto2Url(urls[1]);
                    refundReasonEntity.setPhoto3Url(urls[2]);
                    refundReasonEntity.setPhoto4Url(urls[3]);
                    break;
                default:
                    LoggerCapture.log("目前不存在该类型的");
            }
        } else {
            refundReasonEntity.setPhoto1Url(invoice);
        }
    }

    /**
     * Only unit 1 shows the tonnage layout; fillLayout passes 1 for units 0 and 1 and 2 for any
     * other.
     */
    private void switchLayoutByUnit(int unit) {
        if (unit != 1) {
            mReciveDunLayout.setVisibility(View.GONE);
            mReciveCountLayout.setVisibility(View.VISIBLE);
        } else {
            mReciveDunLayout.setVisibility(View.VISIBLE);
            mReciveCountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The views are found inside the given layout, so each fill rebinds the fields to the photos
     * of the visible layout.
     */
    private void bindPhotoViews(View view) {
        iv_reason_photo5 = (NewImageView) view.findViewById(R.id.iv_reason_photo5);
        iv_reason_photo6 = (NewImageView) view.findViewById(R.id.iv_reason_photo6);
        iv_reason_photo7 = (NewImageView) view.findViewById(R.id.iv_reason_photo7);
        iv_reason_photo8 = (NewImageView) view.findViewById(R.id.iv_reason_photo8);

        iv_reason_photo5.setOnClickListener(this);
        iv_reason_photo6.setOnClickListener(this);
        iv_reason_photo7.setOnClickListener(this);
        iv_reason_photo8.setOnClickListener(this);
    }

    /**
     * Units 0 and 1 use the tonnage layout and all others the count layout, the same split
     * validateReviceData uses. Each field edit in the chosen layout recomputes the price, and one
     * recompute runs after filling so a price shows without an edit.
     */
    private void fillLayout(AgreeBill bill) {
        if (bill.getUnit() == 1 || bill.getUnit() == 0) {
            switchLayoutByUnit(1);
            bindPhotoViews(mReciveDunLayout);
            reviceLableTv = (TextView) mReciveDunLayout.findViewById(R.id.reviceLableTv);
            mReciveDunLayout.setPayMoney(Utils.getPayMoney(bill));
            if (viewMode) {
                mReciveDunLayout.showOtherInfo(bill, false);
            }
            mReciveDunLayout.fillBillTiUi(bill, viewMode, true);
            mReciveDunLayout.addReviceDunEdChangeForPrice(
                    new IOnEditTextDataChange() {


                        @Override
                        public void getData(String data) {
                            recomputeFreightIfValid();
                        }
                    }
            );
        } else {
            switchLayoutByUnit(2);
            reviceLableTv = (TextView) mReciveCountLayout.findViewById(R.id.reviceLableTv);
            bindPhotoViews(mReciveCountLayout);
            mReciveCountLayout.setPayMoney(Utils.getPayMoney(bill));
            if (viewMode) {
                mReciveCountLayout.showOtherInfo(bill, false);
            }
            mReciveCountLayout.fillBillTiUi(bill, viewMode, true);
            mReciveCountLayout.addReviceCountEdChangeForPrice(
                    new IOnEditTextDataChange() {


                        @Override
                        public void getData(String data) {
                            recomputeFreightIfValid();
                        }
                    }
            );
        }

        recomputeFreightIfValid();
    }

    /**
     * Shown when the built certificate's total price is rejected; the dialog button recomputes the
     * price so the user sees a fresh figure before trying commit again.
     */
    private void altDialog() {
        ViewUtil.altTransportPriceErrorD(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UploadReciveBillActivity.this.recomputeFreightIfValid();
            }
        });
    }

    /**
     * View mode never prices. In edit mode the non-submit validation must pass with an empty
     * message first, so partial input sends no price request.
     */
    private void recomputeFreightIfValid(){
        if (viewMode){
            return;
        }

        if (TextUtils.isEmpty(validateReviceData(false))){
            computeFree();
        }

    }
}
