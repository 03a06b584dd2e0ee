/*
 * Lets a shipper view or complete the delivery certificate for one waybill car. On a fresh start
 * the bill is fetched from the server; after recreation the saved bill, photo slots and layout
 * state are reused. The bill's unit picks the tonnage layout or the per-vehicle layout. Each of
 * four photo slots is picked and uploaded on its own. photoIndex is the shared state that ties a
 * click, the picker result and the upload callbacks to one slot. On submit, the uploaded URLs are
 * joined with commas into the visible layout's certificate and sent to the server.
 */
package com.belvaro.shipper.ui.certificates;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.adapterlib.ImageLoader;
import com.belvaro.common.entity.QRCodeHolder;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.logic.upload.CertificatesLogic;
import com.belvaro.common.logic.upload.ImageUploadHandler;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.photo.SelectPicActivity;
import com.belvaro.common.utils.AppCacheUtils;
import com.belvaro.common.utils.ImagePreviewHelper;
import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.common.utils.PhotoUploadHelper;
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
import com.belvaro.shipper.service.api.IBillService;
import com.belvaro.shipper.service.api.ICertificatesService;
import com.belvaro.shipper.ui.bill.BillUpdateHistoryActivity;
import com.belvaro.shipper.ui.certificates.compent.SendCountLayout;
import com.belvaro.shipper.ui.certificates.compent.SendDunLayout;
import com.belvaro.shipper.ui.common.CertificateJumpLogic;
import com.belvaro.shipper.widget.CarView;
import com.tendcloud.tenddata.TCAgent;
import com.tools.permission.interfaces.IPermissionCallback;

import io.reactivex.Observable;

import java.io.File;
import java.util.Set;

public class UploadSentBillActivity extends CommonAbstractBaseActivity {

	/**
	 * Compared with bill.getUnit(); fill and onCreate also treat unit 0 as MODE_DUN, so any unit
	 * other than 0, 1 or 2 falls into the per-vehicle branch.
	 */
	public static final int MODE_DUN = 1;
	public static final int MODE_COUNT = 2;
	/**
	 * On an OK result this request code only empties cacheDir; it carries no photo data.
	 */
	public final static int REQUEST_CLEAN_CACHE = 100;
	public final static int REQUEST_PICK_PHOTO = 101;
	/**
	 * Stays null until the detail request succeeds or a saved copy is restored; onCommitClicked
	 * refuses to submit while it is null.
	 */
	public AgreeBill bill;

	/**
	 * Holds four photo slots, indexed 0 to 3 by photoIndex, each with a local file path and an
	 * uploaded URL.
	 */
	public UploadRefundReasonEntity refundReason;

	@ViewInject(R.id.tv_no_pass_becouse)
	public TextView reasonText;// 无法通过的原因

	@ViewInject(R.id.et_license_plate_num)
	public TextView plateNumText;// 车牌号
	@ViewInject(R.id.et_user_name)
	public TextView userNameText;// 姓名

	@ViewInject(R.id.iv_reason_photo1)
	public NewImageView        photoView1;// 第一张照片
	@ViewInject(R.id.iv_reason_photo2)
	public NewImageView        photoView2;// 第二张照片
	@ViewInject(R.id.iv_reason_photo3)
	public NewImageView        photoView3;// 第三张照片
	@ViewInject(R.id.iv_reason_photo4)
	public NewImageView        photoView4;// 第四张照片
	@ViewInject(R.id.tv_title)
	public TextView titleText;// 标题
	@ViewInject(R.id.v_btn_container)
	public View     buttonContainer;// 按钮
	@ViewInject(R.id.btn_get_coupon_immeditily)
	public Button   confirmButton;
	@ViewInject(R.id.btn_cancel)
	public Button   cancelButton;

	@ViewInject(R.id.uploading_title)
	public TextView uploadingTitle;
	@ViewInject(R.id.ll_upload_pic)
	public View     uploadPicLayout;// 上传发货凭证

	@ViewInject(R.id.ll_dun_way)
	public SendDunLayout dunLayout;// 按照吨位凭证布局
	@ViewInject(R.id.ll_count_way)
	public SendCountLayout countLayout;// 按照车凭证布局
	/**
	 * Per-user scratch folder: selected pictures are processed into it, and it is emptied on a
	 * fresh start and on REQUEST_CLEAN_CACHE.
	 */
	public File cacheDir;

	@ViewInject(R.id.ll_picture_group)
	public ViewGroup pictureGroup;

	@ViewInject(R.id.ll_goto_group)
	public ViewGroup gotoGroup;

	@ViewInject(R.id.tv_goto_type)//文字
	public TextView gotoTypeText;
	/**
	 * The intent default of -1 marks a missing KV_1 extra, which onCreate reports as a parameter
	 * error.
	 */
	public long waybillCarId=0;
	public long billId;
	public String extraValue;

	@ViewInject(R.id.carView)
	public CarView carView;
	public QRCodeHolder qrCodeHolder=new QRCodeHolder();

	public ImageLoader imageLoader;
	public ImageDownLoader mImageDownLoader = null;
	public ImagePreviewHelper photoPreviewHelper;
	public boolean viewMode;
	/**
	 * Slot 0 to 3 that the last photo click chose; the upload callbacks and onActivityResult write
	 * to whatever slot it names when they run.
	 */
	public int photoIndex = 0;
	public PhotoUploadHelper photoUploadHelper = null;
	public LocalUploadHandler uploadHandler = null;

	/**
	 * Routes upload results into the slot that photoIndex names when the callback fires. This is
	 * correct only because onReasonPhotoClick blocks new clicks while an upload is running.
	 */
	private class LocalUploadHandler extends ImageUploadHandler{
		@Override
		public void onUploadSuccess(String resultUrl) {
			refundReason.setPhotoUrl(photoIndex, resultUrl);
		}

		@Override
		public void onUploadFailure(String msg) {
			ToastUtil.showMessage(msg);
			// Clears both the local path and the URL, so that renderPhotos, submit and the next
			// click all see the slot as empty.
			refundReason.setPhotoLocalUrl(photoIndex, "");
			refundReason.setPhotoUrl(photoIndex, "");
			ImageView currentPhotoView = getCurrentPhotoView();
			if (currentPhotoView != null) {
				currentPhotoView.setImageResource(R.drawable.refund_upfile_unselected);
			}
		}

		@Override
		public void onStartUpload() {
			showLoadingDialog();
		}

		@Override
		public void onStopUpload() {
			dismissLoadingDialog();
		}

		@Override
		public void processUploadDone() {
			dismissLoadingDialog();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_sent_bill);
		FunnyView.inject(this);
		imageLoader = ImageLoader.getInstance();
		mImageDownLoader = new ImageDownLoader(this);
		photoPreviewHelper = new ImagePreviewHelper(this);
		viewMode = getIntent().getBooleanExtra("ViewMode", false);
		photoUploadHelper = new PhotoUploadHelper();
		uploadHandler = new LocalUploadHandler();

		// The folder is keyed by user id, so cleaning it never touches another user's cached
		// pictures.
		cacheDir = new File(AppCacheUtils.getExternalFileDir(this) + "/FKH/NewUsers/" + app.getUserId_2() + "/catch/");

		// Reads the waybill and freight department ids from the intent; they are overwritten with
		// the server's values once the bill loads.
		qrCodeHolder.detachFrom(getIntent());
		waybillCarId = getIntent().getLongExtra("KV_1",-1);
		billId= getIntent().getLongExtra("KV_5",0);
		if(waybillCarId == -1){
			ToastUtil.showMessage("参数错误");
			finish();
		}
		extraValue = getIntent().getStringExtra("KV_4");
		// On a fresh start the cache is cleaned inside the permission callback whatever the
		// result, since pass is ignored. After recreation, saved state is restored instead, and
		// this must happen after FunnyView.inject because the layouts are used.
		if(savedInstanceState==null){
			PermissionUtil.applyFileStorePermission(this, new IPermissionCallback() {
				@Override
				public void onPermissionResult(boolean pass, Set<String> permissions) {
					FileUtils.syncCleanFolder(cacheDir);
				}
			});
		}else{
			restoreInstanceState(savedInstanceState);
		}
		// Covers a fresh start, and a saved bundle that held no entity.
		if(refundReason==null){
			refundReason = new UploadRefundReasonEntity();
		}
		initView();

		confirmButton.setText("确定提交");
		// 没有已保存的运单时从服务端加载
		if(savedInstanceState==null || bill==null){
			// The success path copies the response-level oil-credit and coal-project flags into
			// the bill before storing it. It then calls fill with restored false, so the layouts
			// are filled and the photo slots parsed from the invoice.
			HttpClient.sendRequest(this, new HttpServicesHolder<IBillService, AgreeBillResp>() {
				@Override
				public Observable<AgreeBillResp> getHttpObservable(IBillService service) {
					return service
							.getBillDetail(waybillCarId,1);
				}
			}, new BaseHttpObserver<AgreeBillResp>(){
				@Override
				public void handleResultOkResp(AgreeBillResp result) {
					AgreeBill bill = result.getBill();
					bill.setShowOilUsedCredit(result.getShowOilUsedCredit());
					bill.setCoalProject(result.isCoalProject());
					UploadSentBillActivity.this.bill=bill;
					qrCodeHolder.setWaybillId(bill.getWaybillId());
					qrCodeHolder.setFreightDeptId(bill.getFreightDeptId());
					fill(bill, false);
				}
			});
		}else{
			// Restored path: the layouts already hold their saved values, so they are only shown
			// and re-rendered, and fill is told to skip refilling and reparsing.
			if(bill.getUnit() == MODE_DUN||bill.getUnit() == 0) {//如果为按吨
				switchSendMode(MODE_DUN);
				dunLayout.renderBusinessCertificate();
			} else{//如果为按车
				switchSendMode(MODE_COUNT);
				countLayout.renderBusinessCertificate();
			}
			fill(bill, true);
		}
	}

	@OnClick(R.id.ll_goto_group)
	public void ll_goto_group(View view) {
		// Ignores rapid repeated taps.
		if(RepeatClickUtils.check())
		{
			return;
		}
		CertificateJumpLogic.viewCarTypeCertificate(this, 1, billId);
	}

	private void initView(){
		if(viewMode){
			titleText.setText("发货凭证");
		} else{
			titleText.setText("完善发货凭证");
		}
		uploadingTitle.setText("已上传发货凭证");

		TemplateTitleUtil.registerBackEnvent(this);
		TemplateTitleUtil.setButtonText(this,"历史记录");
		TemplateTitleUtil.registerButtonEnvent(this,new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				openBillUpdateHistory();
			}
		});

		ViewUtil.setText(gotoTypeText, "查看发货凭证");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result goes by request code. Result codes 2 (preview) and 1 (delete) come
		// from the picker whatever the request code, and both act on the slot in photoIndex.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CLEAN_CACHE:
					FileUtils.syncCleanFolder(cacheDir);
					break;
				case REQUEST_PICK_PHOTO://upload
					// The helper processes the chosen picture into cacheDir. The callback shows it
					// in the current slot and starts its upload. Returning false from
					// deleteOrgPicture keeps the user's original file.
					photoUploadHelper.afterResultUploadSelectPicture(this, data, cacheDir, new PhotoUploadHelper.PictureSelectListener(){
						@Override
						public void onPictureIsSelected(Bitmap bitmap, String path) {
							showPhotoBitmap(bitmap, path);
							uploadByPosition(path);
						}

						@Override
						public boolean deleteOrgPicture() {
							return false;
						}
					});
					break;
				default:
					break;
			}
		} else if (resultCode == 2) {//预览
			// The preview result carries the image address under the same URL key that
			// onReasonPhotoClick sends.
			String path = data.getStringExtra("URL");
			showPhotoPreview(path);
		} else if (resultCode == 1) {//删除
			refundReason.setPhotoLocalUrl(photoIndex, "");
			refundReason.setPhotoUrl(photoIndex, "");
			ImageView currentPhotoView = getCurrentPhotoView();
			if (currentPhotoView != null) {
				currentPhotoView.setImageResource(R.drawable.refund_upfile_unselected);
			}
		}
	}

	private void uploadByPosition(String path) {
		// Uploads a single file. Success or failure arrives later through uploadHandler, which
		// writes to the slot in photoIndex.
		CertificatesLogic.getInstance().uploadCertificates(this, uploadHandler, 1, new File(path));
	}

	@OnClick(R.id.btn_cancel)
	public void btn_cancel(View v){
		// Only the tonnage layout has a freight computation here, so in per-vehicle mode this
		// button does nothing.
		if (dunLayout.getVisibility()==View.VISIBLE){
			dunLayout.computeFree();
		}
	}

	@OnClick(R.id.tv_back)
	public void onBackClicked(View view){
		onBackEvent();
	}

	@OnClick(R.id.btn_get_coupon_immeditily)
	public void onCommitClicked(View view){
		if(bill==null){
			ToastUtil.showDataEmpt();
			return;
		}
		// Joins the four uploaded URLs, not the local paths, in slot order with commas;
		// parsePhotoUrls reads this same format back from the bill's invoice.
		StringUtils.StringArrayBuilder builder=StringUtils.getStringArrayBuilder();
		builder.addString(refundReason.getPhoto1Url());
		builder.addString(refundReason.getPhoto2Url());
		builder.addString(refundReason.getPhoto3Url());
		builder.addString(refundReason.getPhoto4Url());
		String certificateUrl=builder.build(",");

		// The visible layout decides which certificate is validated and sent. A failed check
		// returns before any request, leaving the user's entries untouched.
		if(dunLayout.getVisibility()==View.VISIBLE){
			if(!dunLayout.setValueAndCheck()){
				return;
			}
			// Freight is recomputed from the checked values before the invoice is attached and the
			// certificate is taken.
			dunLayout.computeFree();
			dunLayout.setInvoice(certificateUrl);
			submitCertificate(dunLayout.getBusinessCertificate());
		}else{
			if(!countLayout.fillCountValue()){
				return;
			}
			countLayout.setInvoice(certificateUrl);
			submitCertificate(countLayout.getBusinessCertificate());
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The keys here must match restoreInstanceState. Each layout saves its own fields into the
		// same bundle.
		outState.putLong("waybillCarId",waybillCarId);
		outState.putSerializable("refundReason",refundReason);
		outState.putSerializable("mAgreeBill",bill);
		outState.putSerializable("currentIndex",photoIndex);
		dunLayout.saveInstanceState(outState);
		countLayout.saveInstanceState(outState);
	}

	/**
	 * Must run after FunnyView.inject, because it restores state into the injected layouts.
	 */
	public void restoreInstanceState(Bundle savedInstanceState){
		if (savedInstanceState!=null){
			waybillCarId=savedInstanceState.getLong("waybillCarId");
			refundReason=(UploadRefundReasonEntity) savedInstanceState.getSerializable("refundReason");
			bill=(AgreeBill) savedInstanceState.getSerializable("mAgreeBill");
			photoIndex=savedInstanceState.getInt("currentIndex");
			dunLayout.restoreInstanceState(savedInstanceState);
			countLayout.restoreInstanceState(savedInstanceState);
		}
	}

	/**
	 * Passes the picker the slot's current image, preferring the local file over the uploaded URL.
	 * An empty slot sends an empty bundle, so the picker gets neither a URL nor the
	 * HIDE_VIEW_Photo flag.
	 */
	@OnClick({ R.id.iv_reason_photo1, R.id.iv_reason_photo2, R.id.iv_reason_photo3, R.id.iv_reason_photo4 })
	public void onReasonPhotoClick(View v) {
		if(RepeatClickUtils.check()){
			return;
		}
		// Blocks a new pick while an upload is running; otherwise photoIndex would change and the
		// pending callback would write into the wrong slot.
		if(uploadHandler.isHaveSomePhotoUploadding()){
			return;
		}

		Bundle b = new Bundle();
		switch (v.getId()) {
			case R.id.iv_reason_photo1:
				photoIndex = 0;//上传凭证，在第一张
				if (StringUtils.isNotBlank(refundReason.getPhoto1LocalUrl())) {
					b.putBoolean("HIDE_VIEW_Photo",false);
					b.putString("URL", refundReason.getPhoto1LocalUrl());//优先使用本地图片
				} else {
					if (StringUtils.isNotBlank(refundReason.getPhoto1Url())) {
						b.putBoolean("HIDE_VIEW_Photo",false);
						b.putString("URL", refundReason.getPhoto1Url());//本地图片为空时使用已上传的图片url
					}
				}
				break;
			case R.id.iv_reason_photo2:
				photoIndex = 1;
				if (StringUtils.isNotBlank(refundReason.getPhoto2LocalUrl())) {
					b.putBoolean("HIDE_VIEW_Photo",false);
					b.putString("URL", refundReason.getPhoto2LocalUrl());
				} else {
					if (StringUtils.isNotBlank(refundReason.getPhoto2Url())) {
						b.putBoolean("HIDE_VIEW_Photo",false);
						b.putString("URL", refundReason.getPhoto2Url());
					}
				}
				break;
			case R.id.iv_reason_photo3:
				photoIndex = 2;
				if (StringUtils.isNotBlank(refundReason.getPhoto3LocalUrl())) {
					b.putBoolean("HIDE_VIEW_Photo",false);
					b.putString("URL", refundReason.getPhoto3LocalUrl());
				} else {
					if (StringUtils.isNotBlank(refundReason.getPhoto3Url())) {
						b.putBoolean("HIDE_VIEW_Photo",false);
						b.putString("URL", refundReason.getPhoto3Url());
					}
				}
				break;
			case R.id.iv_reason_photo4:
				photoIndex = 3;
				if (StringUtils.isNotBlank(refundReason.getPhoto4LocalUrl())) {
					b.putBoolean("HIDE_VIEW_Photo",false);
					b.putString("URL", refundReason.getPhoto4LocalUrl());
				} else {
					if (StringUtils.isNotBlank(refundReason.getPhoto4Url())) {
						b.putBoolean("HIDE_VIEW_Photo",false);
						b.putString("URL", refundReason.getPhoto4Url());
					}
				}
				break;
		}
		UIHelper.startActivityForResult(this, REQUEST_PICK_PHOTO, SelectPicActivity.class, b);
	}

	private void openBillUpdateHistory(){
		Intent intent=new Intent();
		intent.putExtra("id",billId);
		intent.setClass(this, BillUpdateHistoryActivity.class);
		startActivity(intent);
	}

	/**
	 * Maps photoIndex to its view. Any value outside 0 to 3 returns null, which every caller
	 * checks.
	 */
	private NewImageView getCurrentPhotoView(){
		NewImageView photoView = null;
		switch (photoIndex) {
			case 0:
				photoView = photoView1;
				break;
			case 1:
				photoView = photoView2;
				break;
			case 2:
				photoView = photoView3;
				break;
			case 3:
				photoView = photoView4;
				break;
			default:
				break;
		}
		return photoView;
	}

	private void showPhotoBitmap(Bitmap bitmap,String path){
		ImageView photoView = getCurrentPhotoView();
		if(photoView!=null) {
			photoView.setImageBitmap(bitmap);
		}
		// Recording the local path makes renderPhotos and the next click prefer this file over any
		// uploaded URL in the slot.
		refundReason.setPhotoLocalUrl(photoIndex, path);
	}

	private void showPhotoPreview(String url){
		NewImageView photoView = getCurrentPhotoView();
		if(photoView!=null){
			// Addresses are passed through UrlUtil.findWaybillUrlBy before display. Returning null
			// from getBitmapToImageViewWithoutId supplies no ready bitmap.
			photoPreviewHelper.showImage(photoView, url, new ImagePreviewHelper.BitmapMapper() {
				@Override
				public String replaceBitmapUrl(int index, String url) {
					return UrlUtil.findWaybillUrlBy(url);
				}

				@Override
				public Bitmap getBitmapToImageViewWithoutId(View view, SparseArray<ImagePreviewHelper.BitmapHolder> holderSparseArray) {
					return null;
				}
			});
		}
	}

	private void submitCertificate(final BusinessCertificate businessCertificate){
		// When the material type is not 1 and the bill is manual, at least one uploaded photo is
		// required. With material type 1, fill shows the certificate link group instead of the
		// photo group.
		if(bill.getMaterialType()!=1&&bill.isManual()){
			if(TextUtils.isEmpty(businessCertificate.getInvoice())){
				DialogUtils.alert(context, "提示", "至少要上传一张凭证图片","确认",null);
				return;
			}
		}
		HttpClient.sendRequest(this, new HttpServicesHolder<ICertificatesService, BillData>(){
			@Override
			public Observable<BillData> getHttpObservable(ICertificatesService certificatesService) {
				// The user id, waybillCarId and a request built from the layout's certificate are
				// sent together.
				return certificatesService.fillSendCargoCertificate(app.getUserId_2(),waybillCarId,CertificateRequ.buildFrom(businessCertificate));
			}
		},new BaseHttpObserver<BillData>(){
			@Override
			public void handleResultOkResp(BillData result) {
				TCAgent.onEvent(app,"确认运达");
				Intent intent=new Intent();
				intent.putExtra("Bill", result.getBill());
				// Returns the updated bill to the caller under result code 20 and closes the
				// screen.
				setResult(20,intent);
				finish();
			}

			@Override
			public void handleResultOtherResp(BillData resp) {
				// Code 2812 is the server's mismatch between shipper and receiver data. Besides
				// the alert, the server message goes to whichever layout is visible. Any other
				// code gets the default handling.
				if(resp.getRescode()==2812&&context!=null){
					DialogUtils.alert(context, "提示", "发货方与收货方的发货数据不一致！","确认",null);
					if (dunLayout.getVisibility()==View.VISIBLE){
						dunLayout.printErrorReason(resp.getMessage());
					}else{
						countLayout.printErrorReason(resp.getMessage());
					}
				} else{
					super.handleResultOtherResp(resp);
				}
			}
		});
	}

	/**
	 * A mode other than the two constants leaves both layouts as they are.
	 */
	private void switchSendMode(int mode) {
		switch (mode) {
			case MODE_DUN:
				dunLayout.setVisibility(View.VISIBLE);
				countLayout.setVisibility(View.GONE);
				break;

			case MODE_COUNT:
				dunLayout.setVisibility(View.GONE);
				countLayout.setVisibility(View.VISIBLE);
				break;
		}

	}

	/**
	 * Shows the review rejection reason when present, then fills the layout for the bill's unit, unless
	 * restored: after recreation the layouts already hold their saved entries.
	 */
	private void showBillState(AgreeBill b, boolean restored)
	{
		String reason = b.getCheckSendBillReason();
		if(StringUtils.isNotBlank(reason))
		{
			reasonText.setVisibility(View.VISIBLE);
			// The server reason is inserted after the fixed prefix, for example reason "weight"
			// gives the prefix followed by "weight".
			reasonText.setText(String.format("复核不通过, 原因：%s", reason));

		}
		else
		{
			reasonText.setVisibility(View.GONE);
		}

		// Unit 0 is handled as tonnage, the same as MODE_DUN.
		if(b.getUnit()==MODE_DUN||b.getUnit()==0){//如果为按吨
			if (!restored) {
				dunLayout.fillBillTiUi(b, viewMode);
			}

			// View mode, or operator type 2, makes the screen read-only: fields and photos stop
			// responding, and the submit and cancel buttons are hidden.
			if(viewMode ||b.getOperatorType() == 2)
			{
				dunLayout.setFieldEnable(false);
				ViewUtil.setViewClickable(photoView1, false);
				ViewUtil.setViewClickable(photoView2, false);
				ViewUtil.setViewClickable(photoView3, false);
				ViewUtil.setViewClickable(photoView4, false);
				ViewUtil.setVisibility(buttonContainer, View.GONE);
			}
			switchSendMode(MODE_DUN);
			// Only in tonnage mode does operator type 1 reveal the cancel button, which recomputes
			// freight.
			if (b.getOperatorType() == 1) {
				ViewUtil.setVisibility(cancelButton, View.VISIBLE);
			}
		}else{//如果为按车
			switchSendMode(MODE_COUNT);
			if (!restored) {
				countLayout.fillBillTiUi(b,viewMode);
			}
			if(viewMode ||b.getOperatorType() == 2)
			{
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
	 * Fills the URL slots from the comma-joined invoice. For example, "a,b,c" splits to length 3
	 * and fills slots one to three, and "a" alone fills slot one. A blank invoice marks the entity
	 * image-empty. Because Java's split drops trailing empty strings, "a,," yields length 1. More
	 * than four parts are only logged, and no slot is filled.
	 */
	private void parsePhotoUrls(String invoice, UploadRefundReasonEntity refundReason)
	{
		if(StringUtils.isBlank(invoice))
		{
			refundReason.setImageEmpty(true);
		}
		else if(invoice.contains(","))
		{
			String[] list = invoice.split(",");
			switch (list.length)
			{
				case 1:
					refundReason.setPhoto1Url(list[0]);
					break;
				case 2:
					refundReason.setPhoto1Url(list[0]);
					refundReason.setPhoto2Url(list[1]);
					break;
				case 3:
					refundReason.setPhoto1Url(list[0]);
					refundReason.setPhoto2Url(list[1]);
					refundReason.setPhoto3Url(list[2]);
					break;
				case 4:
					refundReason.setPhoto1Url(list[0]);
					refundReason.setPhoto2Url(list[1]);
					refundReason.setPhoto3Url(list[2]);
					refundReason.setPhoto4Url(list[3]);
					break;
				default:
					LoggerCapture.log("目前不存在该类型的");
					break;
			}
		}
		else
		{
			refundReason.setPhoto1Url(invoice);
		}
	}

	/**
	 * For each slot, a local file loads with the unselected placeholder; failing that, the
	 * uploaded URL downloads with the failure icon. A slot with neither is hidden only in view
	 * mode, so in edit mode it stays as an empty picker.
	 */
	private void renderPhotos(UploadRefundReasonEntity refund)
	{
		if (refund == null)
		{
			return;
		}

		// In view mode, a bill with no invoice images hides the whole upload section.
		if(refund.isImageEmpty() && viewMode){
			uploadPicLayout.setVisibility(View.GONE);
			return;
		}

		if(StringUtils.isNotBlank(refund.getPhoto1LocalUrl()))
		{
			imageLoader.loadImage(refund.getPhoto1LocalUrl(),photoView1, R.drawable.refund_upfile_unselected,null,null);
		}
		else if(StringUtils.isNotBlank(refund.getPhoto1Url()))
		{
			mImageDownLoader.setImageView(photoView1, refund.getPhoto1Url(), R.drawable.icon_photo_load_failure, false);
		}
		else if(viewMode)
		{
			photoView1.setVisibility(View.GONE);
		}

		if(StringUtils.isNotBlank(refund.getPhoto2LocalUrl()))
		{
			imageLoader.loadImage(refund.getPhoto2LocalUrl(),photoView2, R.drawable.refund_upfile_unselected,null,null);
		}
		else if(StringUtils.isNotBlank(refund.getPhoto2Url()))
		{
			mImageDownLoader.setImageView(photoView2, refund.getPhoto2Url(), R.drawable.icon_photo_load_failure, false);
		}
		else if(viewMode)
		{
			photoView2.setVisibility(View.GONE);
		}

		if(StringUtils.isNotBlank(refund.getPhoto3LocalUrl()))
		{
			imageLoader.loadImage(refund.getPhoto3LocalUrl(),photoView3, R.drawable.refund_upfile_unselected,null,null);
		}
		else if(StringUtils.isNotBlank(refund.getPhoto3Url()))
		{
			mImageDownLoader.setImageView(photoView3, refund.getPhoto3Url(), R.drawable.icon_photo_load_failure, false);
		}
		else if(viewMode)
		{
			photoView3.setVisibility(View.GONE);
		}

		if(StringUtils.isNotBlank(refund.getPhoto4LocalUrl()))
		{
			imageLoader.loadImage(refund.getPhoto4LocalUrl(),photoView4, R.drawable.refund_upfile_unselected,null,null);
		}
		else if(StringUtils.isNotBlank(refund.getPhoto4Url()))
		{
			mImageDownLoader.setImageView(photoView4, refund.getPhoto4Url(), R.drawable.icon_photo_load_failure, false);
		}
		else if(viewMode)
		{
			photoView4.setVisibility(View.GONE);
		}

	}

	/**
	 * Shared by the fresh and restored paths. The restored flag decides whether the layouts and
	 * photo slots are rebuilt from the bill or kept from saved state.
	 */
	private void fill(AgreeBill b, boolean restored){
		if (b == null){
			return;
		}
		int isCheck= b.getCheckSendBill();
		// Check states -1, 0, 1 and 2 all render the bill state; any other value skips it, leaving
		// the reason and layouts as inflated.
		switch(isCheck){
			case -1:
				showBillState(b, restored);
				break;
			case 0:
			case 1:
			case 2:
				showBillState(b, restored);
				break;
		}

		// Material type 1 shows the link to the certificate view, and every other type shows the
		// photo group; neither group is hidden here.
		if (b.getMaterialType()==1){
			ViewUtil.setViewVisibility(gotoGroup,View.VISIBLE);
		}else{
			ViewUtil.setViewVisibility(pictureGroup,View.VISIBLE);
		}
		// Skipped after restore because the restored entity already holds the local paths and
		// URLs, including photos not yet submitted.
		if (!restored) {
			parsePhotoUrls(b.getInvoice(), refundReason);
		}
		renderPhotos(refundReason);

		carView.showCarInfo(b,app);
	}



}
