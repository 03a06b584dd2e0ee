/*
 * Lets the user complete, or only view, the cargo-sent bill chosen by the "KV_1" extra. onCreate
 * loads the bill detail from the server. It stores the result in mAgreeBill and passes it to fill,
 * which shows either the ton layout or the count layout and binds the four photo slots inside that
 * layout. Photo taps set currentIndex, and the upload callbacks, result handling and delete path
 * all read it to find the slot to change, while refundReason holds each slot's path and URL. Edits
 * in the send layouts ask the server for a new total price, and commit validates, builds a
 * BusinessCertificate and submits it.
 */
package com.belvaro.shipper.ui.certificates.documents;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.adapterlib.ImageLoader;
import com.belvaro.common.entity.QRCodeHolder;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.logic.upload.CertificatesLogic;
import com.belvaro.common.logic.upload.ImageUploadHandler;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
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
import com.belvaro.shipper.service.api.IBillService;
import com.belvaro.shipper.service.api.ICertificatesService;
import com.belvaro.shipper.ui.bill.BillUpdateHistoryActivity;
import com.belvaro.shipper.ui.certificates.documents.compent.CarAndUserInfoView;
import com.belvaro.shipper.ui.certificates.documents.compent.IOnEditTextDataChange;
import com.belvaro.shipper.ui.certificates.documents.compent.SendCountLayout;
import com.belvaro.shipper.ui.certificates.documents.compent.SendDunLayout;
import com.belvaro.shipper.ui.common.CertificateJumpLogic;
import com.belvaro.shipper.ui.waybill.WaybillDetailActivity;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;

import java.io.File;

public class UploadSentBillActivity extends BaseTitleActivity implements View.OnClickListener{
	/**
	 * Request code for the picture picker; the OK result starts an upload, and result codes 1 and
	 * 2 from the picker are handled without checking the request code.
	 */
	public static final int REQUEST_UPLOAD_PHOTO = 101;
	/**
	 * When this request returns OK, only the picture cache folder is cleared.
	 */
	public static final int REQUEST_CAPTURE = 100;
	/**
	 * switchSendLayout uses these two values; a bill unit of 0 is also treated as ton mode in
	 * fillBillLayout, checkSendData and requestTotalPrice.
	 */
	public final static int TYPE_DUN = 1;// 吨的传入值为1
	public final static int TYPE_COUNT = 2;// 计数的传入值为2
	/**
	 * Compared with the server result code in submitCertificate; that code shows the server's
	 * message in a hint dialog instead of a toast.
	 */
	public static final int OUT_MAX_PRICE_LIMIT = 2125;//运单价超出最大限制

	public ImageLoader imageLoader;

	@ViewInject(R.id.btn_get_coupon_immeditily)
	public Button btn_get_coupon_immeditily;
	@ViewInject(R.id.uploading_title)
	public TextView uploadingTitleView;
    @ViewInject(R.id.ll_picture_group)
    public ViewGroup pictureGroup;

	@ViewInject(R.id.ll_goto_group)
	public ViewGroup gotoGroup;
	
	public String extraText;
	
	/**
	 * These slots are not injected; bindPhotoViews looks them up inside the chosen send layout, so
	 * they stay null until the bill detail has been filled.
	 */
	public NewImageView iv_reason_photo1;
	public NewImageView iv_reason_photo2;
	public NewImageView iv_reason_photo3;
	public NewImageView iv_reason_photo4;
	/**
	 * Slot index from 0 to 3, set when a slot is tapped and read later by the picker result, the
	 * upload callbacks and the delete path.
	 */
	public int currentIndex = 0;
	/**
	 * Folder that the picker helper uses for selected images; it is emptied when REQUEST_CAPTURE
	 * returns OK.
	 */
	public File catchCacheDir;

    /** 计数布局 */
    @ViewInject(R.id.ll_count_way)
    public SendCountLayout mSendCountLayout;
    /** 发吨的布局 */
    @ViewInject(R.id.ll_dun_way)
    public SendDunLayout mSendDunLayout;

    @ViewInject(R.id.carAndUseInfo)
    public CarAndUserInfoView carAndUserInfoView;

	/**
	 * When true, the header uses showView2, and a bill with no photos and checkSendBill of -1
	 * hides the label.
	 */
	public boolean fromWayBillDetail;
	public TextView lableTextView;

	@ViewInject(R.id.v_btn_container)
	public View v_btn_container;

	/**
	 * Read from the "ViewMode" extra; it hides the button bar, makes photo taps open the large
	 * image, hides empty slots and skips price requests.
	 */
	public boolean viewMode;
	//运单号
	public long waybillId;

	/**
	 * billId is replaced in onCreate by the intent extra, or by the saved value when state is
	 * restored.
	 */
	public UploadSentBillActivity() {
		billId = 0;
	}

	/**
	 * The title depends only on viewMode, so this must run after viewMode is read; the right
	 * button opens the history list.
	 */
	private void initTitle(){
		String title_msg= viewMode ? "单据详情" :"完善单据";
		showNormTitleBar(title_msg);
		setTitleRightBtnText("历史记录");
		setRightBtnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startBillHistory();
			}
		});
	}


    /**
     * Passes the fixed argument 1 and waybillId, the id from the "KV_5" extra.
     */
    @OnClick(R.id.ll_goto_group)
    public void ll_goto_group(View v) {
        if (RepeatClickUtils.check()) {
            return;
        }
        CertificateJumpLogic.viewCarTypeCertificate(this, 1, waybillId);
    }

    /**
     * Checks run in this order: debounce, bill loaded, silent field check shown as a dialog,
     * certificate built, then a price check for operator type 1. A failed price check opens
     * altDialog, which does not submit.
     */
    @OnClick(R.id.btn_upload_ok)
    public void onCommitClicked(View v) {
        if (RepeatClickUtils.check()) {
            return;
        }
        if (mAgreeBill == null) {
            return;
        }
        String msg = checkSendData(true);
        if (!TextUtils.isEmpty(msg)) {
            DialogUtils.showDefaultHintCustomDialog(this, msg);
            return;
        }
        BusinessCertificate cert = buildCertificate();
        if (null == cert) {
            return;
        }
        if (mAgreeBill.getOperatorType() == 1) {
            if (!Utils.isTotalPriceOk(cert.getTotalPrice())) {
                altDialog();
                return;
            }
        }
        submitCertificate(cert);
    }

	@OnClick(R.id.img_back_title)
	public void onBackClicked(View v){
		onBackEvent();
	}

	/**
	 * Does nothing until the bill detail has arrived, because the target screen needs the waybill
	 * id, freight department and material type from it.
	 */
	@OnClick(2131298683)
	public void showWayBillDetail(View v) {
		if (RepeatClickUtils.check()) {
			return;
		}
		if (mAgreeBill != null) {
			WaybillDetailActivity.openActivity(this, mAgreeBill.getWaybillId(), mAgreeBill.getFreightDeptId(),
					mAgreeBill.getMaterialType());
		}
	}

	/**
	 * Views are injected before viewMode is read, so v_btn_container already exists when it is
	 * hidden.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_sent_bill2);
		FunnyView.inject(this);
		imageLoader = ImageLoader.getInstance();
		imageDownLoader = new ImageDownLoader(this);
		viewMode = getIntent().getBooleanExtra("ViewMode",false);
		if (viewMode)
			v_btn_container.setVisibility(View.GONE);
		photoUploadHelper = new PhotoUploadHelper();
		mLocalUploadHandler = new LocalUploadHandler();
		// 选图时图片的缓存目录
		catchCacheDir = new File(AppCacheUtils.getExternalFileDir(this) + "/FKH/NewUsers/" + app.getUserId_2() + "/catch/");

		qrCodeHolder.detachFrom(getIntent());
		billId = getIntent().getLongExtra("KV_1", -1);
		waybillId = getIntent().getLongExtra("KV_5", 0);
		if (billId == -1) {
			ToastUtil.showMessage("参数错误");
			finish();
		}
		extraText = getIntent().getStringExtra("KV_4");
		fromWayBillDetail = getIntent().getBooleanExtra("isFromWayBillDetail",false);
		// Restoring after the intent extras are read lets the saved billId replace the intent
		// value.
		if (null != savedInstanceState) {
			restoreInstanceState(savedInstanceState);
		}
		// Makes sure the photo callbacks and fillPhotoUrls always have an entity to write into.
		if (refundReason == null) {
			refundReason = new UploadRefundReasonEntity();
		}
		// 加载单据详情
		HttpClient.sendRequest(this, new HttpServicesHolder<IBillService, AgreeBillResp>() {
                    @Override
                    public Observable<AgreeBillResp> getHttpObservable(IBillService billService) {
                        return billService.getBillDetail(billId, 1);
                    }
                }, new BaseHttpObserver<AgreeBillResp>() {
                    @Override
                    public void handleResultOkResp(AgreeBillResp resp) {
                        AgreeBill bill = resp.getBill();
                        // Flags that the response holds outside the bill are copied onto it, so
                        // later code can read them from mAgreeBill alone.
                        bill.setShowOilUsedCredit(resp.getShowOilUsedCredit());
                        bill.setCoalProject(resp.isCoalProject());
						bill.setPerfectThirdNo(resp.isPerfectThirdNo());
						bill.setPoundLesser(resp.getPoundLesser());
                        // Must be assigned before fill, because fillPhotoUrls and
                        // requestTotalPrice read mAgreeBill rather than their argument.
                        mAgreeBill = bill;
                        fill(bill);
                    }
                }
        );
        initTitle();
	}

	/**
	 * Order matters: fillBillLayout binds the photo views and sets lableTextView, which
	 * fillPhotoUrls and showImage then use.
	 */
	public void fill(AgreeBill bill) {
		if (bill == null) {
			return;
		}
		if(fromWayBillDetail){
			carAndUserInfoView.showView2(bill, 2, this.app, this);
		}else{
			carAndUserInfoView.showView(bill, 2, this.app, this);
		}
		
		
		qrCodeHolder.setWaybillId(bill.getWaybillId());
		qrCodeHolder.setFreightDeptId(bill.getFreightDeptId());
		// 填充单据信息：(发吨或发数) 所运送的物品以及数量
		fillBillLayout(bill);
		com.belvaro.common.utils.viewUtils.ViewUtil.setViewVisibility(pictureGroup, View.VISIBLE);
		// Invoice URLs from the server are written into refundReason, and they overwrite restored
		// slots wherever the invoice has an entry.
		fillPhotoUrls(bill.getInvoice(), refundReason);
		showImage(refundReason);
	}

	/** 存放图片的地址 */
	public UploadRefundReasonEntity refundReason;

	// 运单车辆的标识
	public long billId;

	/**
	 * Filled with the waybill and freight department ids in fill.
	 */
	public QRCodeHolder qrCodeHolder = new QRCodeHolder();

	public ImageDownLoader imageDownLoader = null;

	public PhotoUploadHelper photoUploadHelper = null;

	/**
	 * Null until the detail request succeeds or state is restored; commit and the waybill link do
	 * nothing while it is null.
	 */
	public AgreeBill mAgreeBill;

	/**
	 * Taps are ignored while an upload runs, so currentIndex cannot move to another slot before
	 * the upload callbacks use it.
	 */
	public void onReasonPhotoClick(View view) {
		if (RepeatClickUtils.check()) {
			return;
		}
		if (mLocalUploadHandler.isHaveSomePhotoUploadding())
			return;

		Bundle bundle = new Bundle();
		switch (view.getId()) {
		case R.id.iv_reason_photo1:
			currentIndex = 0;
			if(viewMode){
				showBigImageView(view, refundReason.getPhoto1Url());
				return;
			}
			// For a slot that already has a URL, the picker gets that URL and the HIDE_VIEW_Photo
			// flag set to false.
			if (StringUtils.isNotBlank(refundReason.getPhoto1Url())) {
				bundle.putBoolean("HIDE_VIEW_Photo", false);
				bundle.putString("URL", refundReason.getPhoto1Url());
			}
			break;
		case R.id.iv_reason_photo2:
			currentIndex = 1;
			if(viewMode){
				showBigImageView(view, refundReason.getPhoto2Url());
				return;
			}
			if (StringUtils.isNotBlank(refundReason.getPhoto2Url())) {
				bundle.putBoolean("HIDE_VIEW_Photo", false);
				bundle.putString("URL", refundReason.getPhoto2Url());
			}
			break;
		case R.id.iv_reason_photo3:
			currentIndex = 2;
			if(viewMode){
				showBigImageView(view, refundReason.getPhoto3Url());
				return;
			}
			if (StringUtils.isNotBlank(refundReason.getPhoto3Url())) {
				bundle.putBoolean("HIDE_VIEW_Photo", false);
				bundle.putString("URL", refundReason.getPhoto3Url());
			}
			break;
		case R.id.iv_reason_photo4:
			currentIndex = 3;
			if(viewMode){
				showBigImageView(view, refundReason.getPhoto4Url());
				return;
			}
			if (StringUtils.isNotBlank(refundReason.getPhoto4Url())) {
				bundle.putBoolean("HIDE_VIEW_Photo", false);
				bundle.putString("URL", refundReason.getPhoto4Url());
			}
			break;
		}
		bundle.putString("btn_view_photo_text", "查看大图");
		// The picker's answer comes back in onActivityResult with REQUEST_UPLOAD_PHOTO.
		UIHelper.startActivityForResult(this, REQUEST_UPLOAD_PHOTO, SelectPicActivity.class, bundle);
	}

	@Override
	public void onActivityResult(final int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (Activity.RESULT_OK == resultCode) {

			switch (requestCode) {
			case REQUEST_UPLOAD_PHOTO:

				// The picked bitmap is shown at once and its path stored, then the upload starts;
				// deleteOrgPicture returning false is passed to the helper.
				photoUploadHelper.afterResultUploadSelectPicture(this, data, catchCacheDir, new PhotoUploadHelper.PictureSelectListener() {

					@Override
					public void onPictureIsSelected(final Bitmap bmp, final String filePath) {
						showPickedPhoto(bmp, filePath);
						uploadByPosition(filePath);
					}

					@Override
					public boolean deleteOrgPicture() {
						return false;
					}
				});
				break;

			case REQUEST_CAPTURE:
				FileUtils.syncCleanFolder(catchCacheDir);

				break;
			default:
				break;
			}

		} else if (2 == resultCode) {
			String url = data.getStringExtra("URL");
			showBigPhotoFromUrl(url);
		} else if (resultCode == 1) {
			refundReason.setPhotoLocalUrl(currentIndex, "");
			refundReason.setPhotoUrl(currentIndex, "");
			ImageView currentImageview = getCurrentPhotoView();
			if (currentImageview != null) {
				currentImageview.setImageResource(R.drawable.refund_upfile_unselected);
			}
		}
	}

	/**
	 * No slot is passed here; the handler callbacks write to whatever slot currentIndex names when
	 * they fire.
	 */
	private void uploadByPosition(String fileName) {
		CertificatesLogic.getInstance().uploadCertificates(this, mLocalUploadHandler, 1, new File(fileName));
	}

	/**
	 * Keys must match restoreInstanceState; waybillId is not saved and is read from the intent
	 * again on recreation.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("waybillCarId", billId);
		outState.putSerializable("refundReason", refundReason);
		outState.putSerializable("mAgreeBill", mAgreeBill);
		outState.putSerializable("currentIndex", currentIndex);
		mSendCountLayout.saveInstanceState(outState);
	}

	/**
	 * Called from onCreate before the detail request returns, so the layouts restore their fields
	 * before fill runs.
	 */
	public void restoreInstanceState(Bundle savedInstanceState) {
		if (null != savedInstanceState) {
			billId = savedInstanceState.getLong("waybillCarId");
			refundReason = (UploadRefundReasonEntity) savedInstanceState.getSerializable("refundReason");
			mAgreeBill = (AgreeBill) savedInstanceState.getSerializable("mAgreeBill");
			currentIndex = savedInstanceState.getInt("currentIndex");
            mSendDunLayout.restoreInstanceState(savedInstanceState);
            mSendCountLayout.restoreInstanceState(savedInstanceState);
		}
	}

	/**
	 * Only the four photo slots are routed here, because bindPhotoViews sets this activity as
	 * their listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_reason_photo1:
		case R.id.iv_reason_photo2:
		case R.id.iv_reason_photo3:
		case R.id.iv_reason_photo4:
			onReasonPhotoClick(v);
			break;
		}
	}
	
	/*** 显示大图*/
	public void showBigImageView(View v,String path){
		ViewUtil.showBigImageView(this, v, path);
	}

	/** 显示已有的图片，查看模式下隐藏没有图片的位置 */
	public void showImage(UploadRefundReasonEntity refund) {
		if (refund == null) {
			return;
		}
		if (StringUtils.isNotBlank(refund.getPhoto1Url())) {
			showImage(iv_reason_photo1, refund.getPhoto1Url());
		} else if (viewMode) {
			iv_reason_photo1.setVisibility(View.GONE);
		}
		if (StringUtils.isNotBlank(refund.getPhoto2Url())) {
			showImage(iv_reason_photo2, refund.getPhoto2Url());
		} else if (viewMode) {
			iv_reason_photo2.setVisibility(View.GONE);
		}
		if (StringUtils.isNotBlank(refund.getPhoto3Url())) {
			showImage(iv_reason_photo3, refund.getPhoto3Url());
		} else if (viewMode) {
			iv_reason_photo3.setVisibility(View.GONE);
		}
		if (StringUtils.isNotBlank(refund.getPhoto4Url())) {
			showImage(iv_reason_photo4, refund.getPhoto4Url());
		} else if (viewMode) {
			iv_reason_photo4.setVisibility(View.GONE);
		}
	}


	// 上传照片处理类
	public LocalUploadHandler mLocalUploadHandler = null;

	/**
	 * Callbacks for the upload started in uploadByPosition; each change goes to the slot in
	 * currentIndex, and both stop and done close the loading dialog.
	 */
	private class LocalUploadHandler extends ImageUploadHandler {

		@Override
		public void onStartUpload() {
			UploadSentBillActivity.this.showLoadingDialog();
		}

		@Override
		public void onUploadFailure(String filePath) {
			// A failed upload clears both path and URL and shows the add-image placeholder, so the
			// slot contributes nothing on commit.
			getCurrentPhotoView().setImageResource(R.drawable.add_default_imag);
			refundReason.setPhotoLocalUrl(currentIndex, "");
			refundReason.setPhotoUrl(currentIndex, "");
		}

		@Override
		public void onUploadSuccess(String url) {
			// Only a successful upload stores a server URL; buildCertificate reads these URLs, not
			// the local paths.
			refundReason.setPhotoUrl(currentIndex, url);
			ViewUtil.showImage(getCurrentPhotoView(), url);
		}

		@Override
		public void onStopUpload() {
			UploadSentBillActivity.this.dismissLoadingDialog();
		}

		@Override
		public void processUploadDone() {
			UploadSentBillActivity.this.dismissLoadingDialog();
		}
	}

	/**
	 * The history screen gets waybillId under "id", not billId.
	 */
	private void startBillHistory() {
		Intent intent = new Intent();
		intent.putExtra("id", waybillId);//运单id
		intent.setClass(this, BillUpdateHistoryActivity.class);
		startActivity(intent);
	}

    /**
     * The local bitmap shows before the upload finishes; only the local path is stored here.
     */
    private void showPickedPhoto(final Bitmap bmp, String path) {
        ImageView currentImageview = getCurrentPhotoView();

        if (currentImageview != null) {
            currentImageview.setImageBitmap(bmp);
        }
        refundReason.setPhotoLocalUrl(currentIndex, path);
    }

    /**
     * Any index outside 0 to 3 falls back to the first slot; the result is null until
     * bindPhotoViews has run.
     */
    private NewImageView getCurrentPhotoView() {
        switch (currentIndex) {
        case 0:
            return iv_reason_photo1;
        case 1:
            return iv_reason_photo2;
        case 2:
            return iv_reason_photo3;
        case 3:
            return iv_reason_photo4;
        }
        return iv_reason_photo1;
    }

    private void showBigPhotoFromUrl(String url) {
        ImageView currentImageView = getCurrentPhotoView();
        showBigImageView(currentImageView, url);
    }

    /**
     * For material types other than 1, a manual bill needs at least one photo; otherwise an alert
     * is shown and nothing is sent.
     */
    private void submitCertificate(final BusinessCertificate cert) {
        if (mAgreeBill.getMaterialType() != 1) {
            if (mAgreeBill.isManual() && TextUtils.isEmpty(cert.getInvoice())) {
                ViewUtil.alertImageEmptyNt(getActivity());
                return;
            }
        }

        HttpClient.sendRequest(this, new HttpServicesHolder<ICertificatesService, BillData>() {
            @Override
            public Observable<BillData> getHttpObservable(ICertificatesService service) {
                // The request carries the user id, billId and a request object built from the
                // certificate.
                return service.fillSendCargoCertificate(UploadSentBillActivity.this.app.getUserId_2(), billId, CertificateRequ.buildFrom(cert));
            }
        }, new BaseHttpObserver<BillData>() {

            @Override
            public void handleResultOkResp(BillData data) {
                // On success an analytics event is recorded with TCAgent, and the response goes to
                // perfectWayBillSuccess.
                TCAgent.onEvent(UploadSentBillActivity.this.app, "确认运达");
                ViewUtil.perfectWayBillSuccess(data, UploadSentBillActivity.this.getActivity());
            }

            @Override
            public void handleResultOtherResp(BillData data) {
                if (data == null) {
                    return;
                }
                int code = data.getRescode();
                // Code 2812 shows a fixed alert saying the shipper's and receiver's sent data
                // differ, and only when context is set.
                if (code == 2812 && UploadSentBillActivity.this.context != null) {
                    DialogUtils.alert(UploadSentBillActivity.this.context, "提示", "发货方与收货方的发货数据不一致！", "确认", null);
                } else if (code == OUT_MAX_PRICE_LIMIT) {
                    DialogUtils.showDefaultHintCustomDialog(UploadSentBillActivity.this.context, data.getMessage());
                } else {
                    ToastUtil.showMessage(data.getMessage());
                }
            }
        });
    }

    /**
     * 校验发车或发吨中填写的信息
     *
     * @param isShowToast 是否需要弹窗提示
     * @return 返回空字符串表明验证通过
     */
    private String checkSendData(boolean isShowToast) {
        // Unit 1 or 0 is checked by the ton layout with the given toast flag; any other unit, e.g.
        // 2, is checked by the count layout, which takes no flag.
        String msg = "";
        if (mAgreeBill.getUnit() == 1 || mAgreeBill.getUnit() == 0) {
            msg = mSendDunLayout.checkSendDunData(isShowToast, false);
        } else {
            msg = mSendCountLayout.checkSendCountData();
        }
        // TextUtils.isEmpty treats null as empty, so a null message from a layout becomes "" and
        // counts as valid.
        return !TextUtils.isEmpty(msg) ? msg : "";
    }



    /**
     * Only requests a new total price, never submits; it acts only for operator type 1 outside
     * view mode and validates without toasts.
     */
    private void submitBillIfValid(AgreeBill bill) {
        if (bill.getOperatorType() == 1) {
            if (viewMode == true) {
                return;
            }
            String msg = checkSendData(false);
            if (TextUtils.isEmpty(msg)) {
                BusinessCertificate cert = buildCertificate();
                if (null != cert) {
                    requestTotalPrice(cert);
                }
            }
        }
    }

    private BusinessCertificate buildCertificate() {
        // The four slot URLs are joined with commas into the invoice string that fillPhotoUrls
        // splits back into slots.
        StringUtils.StringArrayBuilder invoice = StringUtils.getStringArrayBuilder();
        invoice.addString(refundReason.getPhoto1Url());
        invoice.addString(refundReason.getPhoto2Url());
        invoice.addString(refundReason.getPhoto3Url());
        invoice.addString(refundReason.getPhoto4Url());
        String photoUrlStr = invoice.build(",");
        // The layout is chosen by visibility here but by unit in checkSendData; switchSendLayout
        // keeps the two in step, since units 1 and 0 make the ton layout visible.
        if (mSendDunLayout.getVisibility() == View.VISIBLE) {
            mSendDunLayout.showNetWeightView();
            mSendDunLayout.setInvoice(photoUrlStr);
            BusinessCertificate cert =mSendDunLayout.getBusinessCertificate();
			// A third number whose field is hidden is set to null, so it is never sent.
			if (!mSendDunLayout.isThirdNumberVisible()) {//不可见的时候。将该数据去除
				cert.setThirdNo(null);
			}
            return cert;
        } else {
            mSendCountLayout.setInvoice(photoUrlStr);
            return mSendCountLayout.getBusinessCertificate();
        }
    }

    // 显示图片
    public void showImage(ImageView imgViewForUpdate, String photoUrl) {
        ViewUtil.showImage(imgViewForUpdate, photoUrl);
    }

    /**
     * Confirming only recalculates the price through submitBillIfValid; the user has to tap commit
     * again to submit.
     */
    private void altDialog() {
        ViewUtil.altTransportPriceErrorD(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitBillIfValid(mAgreeBill);
            }
        });
    }

    /**
     * Only one layout is visible afterwards; any value other than the two types leaves the
     * visibility as it was.
     */
    private void switchSendLayout(int value) {
        switch (value) {
            case TYPE_COUNT: {// 按量发货
                mSendDunLayout.setVisibility(View.GONE);
                mSendCountLayout.setVisibility(View.VISIBLE);
                break;
            }
            case TYPE_DUN: {// 按吨发货
                mSendDunLayout.setVisibility(View.VISIBLE);
                mSendCountLayout.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * The photo slots live inside each send layout, so they must be looked up in the layout that
     * is shown.
     */
    private void bindPhotoViews(View layout) {
        iv_reason_photo1 = (NewImageView) layout.findViewById(R.id.iv_reason_photo1);
        iv_reason_photo2 = (NewImageView) layout.findViewById(R.id.iv_reason_photo2);
        iv_reason_photo3 = (NewImageView) layout.findViewById(R.id.iv_reason_photo3);
        iv_reason_photo4 = (NewImageView) layout.findViewById(R.id.iv_reason_photo4);
		iv_reason_photo1.setOnClickListener(this);
		iv_reason_photo2.setOnClickListener(this);
		iv_reason_photo3.setOnClickListener(this);
		iv_reason_photo4.setOnClickListener(this);
    }

    private void fillBillLayout(final AgreeBill bill) {
        if (bill.getUnit() == TYPE_DUN || bill.getUnit() == 0) {// 按吨发货
            bindPhotoViews(mSendDunLayout);
            // In both branches the label is taken from the count layout; fillPhotoUrls may hide
            // it.
            lableTextView = (TextView) mSendCountLayout.findViewById(R.id.lableTv);
            mSendDunLayout.fillBillTiUi(bill,viewMode);
            // 显示吨视图
            switchSendLayout(TYPE_DUN);
            // Each change in the price fields triggers another price request.
            mSendDunLayout.addSendDunEdChangeForPrice(new IOnEditTextDataChange() {
                @Override
                public void getData(String text) {
                    submitBillIfValid(bill);
                }
            });
        } else {// 按量发货
            // 显示件数视图
            switchSendLayout(TYPE_COUNT);
            lableTextView = (TextView) mSendCountLayout.findViewById(R.id.lableTv);
            mSendCountLayout.fillBillTiUi(bill,viewMode);
            bindPhotoViews(mSendCountLayout);
            mSendCountLayout.addSendDunEdChangeForPrice(new IOnEditTextDataChange() {
                @Override
                public void getData(String text) {
                    submitBillIfValid(bill);
                }
            });
        }
        // Requests the first total price as soon as the layout is filled.
        submitBillIfValid(bill);
    }

    /**
     * The returned price goes to the ton layout for units 1 and 0. A failure is ignored, and the
     * price already shown stays.
     */
    private void requestTotalPrice(BusinessCertificate cert) {
        if (cert == null) {
            return;
        }
        // Sends waybillId here, while submitCertificate sends billId.
        PublicModel.getTotalPrice(
                app.getUserId_2(),
                waybillId,
                CertificateSendAndReviceRequ.buildFrom(cert),
                new ICallBack<EntityResp<DocmentFreightBean>>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(EntityResp<DocmentFreightBean> entityRep) {
                        if (entityRep != null
                                && entityRep.getData() != null) {
                            // Chooses the layout by unit, the same way checkSendData does.
                            if (mAgreeBill.getUnit() == 1 || mAgreeBill.getUnit() == 0) {
                                mSendDunLayout.showTotalPrice(entityRep.getData());
                            } else {
                                mSendCountLayout.showTotalPrice(entityRep.getData());
                            }

                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {

                    }
                }
        );
    }

    /**
     * A blank string marks the entity as having no images, and may hide the label, then leaves all
     * slots as they are.
     */
    private void fillPhotoUrls(String photoUrlStr, UploadRefundReasonEntity refund) {
        if (StringUtils.isBlank(photoUrlStr)) {
            refund.setImageEmpty(true);
            if (fromWayBillDetail) {//来自运单详情
                // Reads mAgreeBill, so onCreate must assign it before fill runs.
                if (mAgreeBill.getCheckSendBill() == -1) {
                    lableTextView.setVisibility(View.GONE);
                }
            }
            return;
        }
        if (photoUrlStr.contains(",")) {// 转化photo字符串为集合
            // String.split drops trailing empty parts, so "a,b," gives two URLs for slots 1 and 2;
            // five or more parts only log and fill no slot.
            String[] photoUrls = photoUrlStr.split(",");
            switch (photoUrls.length) {
                case 1:
                    refund.setPhoto1Url(photoUrls[0]);
                    break;
                case 2:
                    refund.setPhoto1Url(photoUrls[0]);
                    refund.setPhoto2Url( photoUrls[1]);
                    break;
                case 3:
                    refund.setPhoto1Url(photoUrls[0]);
                    refund.setPhoto2Url( photoUrls[1]);
                    refund.setPhoto3Url( photoUrls[2]);
                    break;
                case 4:
                    refund.setPhoto1Url(photoUrls[0]);
                    refund.setPhoto2Url( photoUrls[1]);
                    refund.setPhoto3Url( photoUrls[2]);
                    refund.setPhoto4Url( photoUrls[3]);
                    break;
                default:
                    LoggerCapture.log("目前不存在该类型的");
                    break;
            }
        } else {// 没有逗号时只有一张图片，直接作为第一张
            refund.setPhoto1Url(photoUrlStr);
        }
    }
}
