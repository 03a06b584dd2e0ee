/*
 * Lets the user view or complete the send and receive certificates for one waybill, including its
 * weights or counts, freight and up to eight proof photos. onCreate reads the waybill id from the
 * intent and requests the bill detail. The response then flows through fill and applyBillLayout,
 * which pick the ton or count layouts, bind the photo views and compute an initial freight. Photo
 * slots one to four belong to the send layout and five to eight to the receive layout. A tap
 * records the slot in currentPhotoIndex, the picker result is previewed and uploaded, and the
 * upload reply is stored into reasonEntity at that same index. Committing validates the inputs,
 * builds a BusinessCertificate from the visible layouts and the joined photo URLs, checks the
 * total price and submits it.
 */
package com.belvaro.shipper.ui.certificates.documents;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvaro.adapterlib.ImageLoader;
import com.belvaro.common.entity.QRCodeHolder;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.util.ApiTaskSubmitter;
import com.belvaro.common.network.util.TaskSubmitter;
import com.belvaro.common.resp.ImageUploadResp;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.ui.photo.SelectPicActivity;
import com.belvaro.common.utils.AppCacheUtils;
import com.belvaro.common.utils.ImagePreviewHelper;
import com.belvaro.common.utils.PhotoUploadHelper;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.UrlUtil;
import com.belvaro.common.utils.fileUtils.FileUtils;
import com.belvaro.common.utils.logUtils.LoggerCapture;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.upload.FormUploadUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.imageviews.NewImageView;
import com.belvaro.common.widget.ShowBigImagePopWindow;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.entity.AgreeBillResp;
import com.belvaro.shipper.entity.BillData;
import com.belvaro.shipper.entity.BusinessCertificate;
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
import com.belvaro.shipper.ui.certificates.documents.compent.SendCountLayout;
import com.belvaro.shipper.ui.certificates.documents.compent.SendDunLayout;
import com.belvaro.shipper.ui.common.CertificateJumpLogic;

import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;

import java.io.File;

public class UploadSendAndReciveBillActivity extends BaseTitleActivity
{
	/**
	 * Receive-side layout for ton-based bills. It is shown only when switchLayout gets LAYOUT_DUN,
	 * and its visibility later decides which branch buildCertificate and computeFree take.
	 */
	@ViewInject(R.id.t_ReciveDunLayout)
	public ReciveDunLayout				reciveDunLayout;
	@ViewInject(R.id.t_ReciveCountLayout)
	public ReciveCountLayout			reciveCountLayout;
	/**
	 * Send-side layout for ton-based bills. applyBillLayout rebinds photo slots one to four to
	 * views found inside it.
	 */
	@ViewInject(R.id.send_dun_way)	
	public SendDunLayout				sendDunLayout;
	@ViewInject(R.id.send_Count_view)
	public SendCountLayout				sendCountLayout;
	@ViewInject(R.id.scrollView)
	public ScrollView					scrollView;

	/**
	 * Bottom area that onCreate hides when the screen opens in view mode.
	 */
	@ViewInject(R.id.bottom_view)
	public View						bottomView;
	@ViewInject(R.id.carInfoView)
	public CarAndUserInfoView          carInfoView;


	/**
	 * Values for switchLayout. applyBillLayout passes the literals 1 and 2, which match these, and
	 * any value other than LAYOUT_DUN selects the count layouts.
	 */
	public static final int			LAYOUT_DUN		= 1;
	public static final int			LAYOUT_COUNT	= 2;

	
	/**
	 * Stays null until the bill detail response arrives, so onCommitClicked and refreshFreight
	 * check it before use.
	 */
	public AgreeBill bill;

	/**
	 * Department id from the "KV_5" extra, or -1 if absent. It is passed to the freight
	 * calculation and to the vehicle certificate screen.
	 */
	public long						deptId;

	/**
	 * Read from the "ViewMode" extra. When true, the screen is read-only: photo taps show a large
	 * image, freight is not recomputed and blank photo slots are hidden.
	 */
	public boolean						viewMode;

	public final static int			REQUEST_CAPTURE				= 100;

	public final static int			REQUEST_SELECT_PICTURE		= 101;

	/**
	 * Holds the eight slot URLs, each as a server suffix plus a local path. The photo click,
	 * upload and build steps all index it through currentPhotoIndex.
	 */
	public UploadRefundReasonEntity		reasonEntity;
	/**
	 * These injected photo fields are replaced in applyBillLayout by the views found inside the
	 * active send and receive layouts.
	 */
	@ViewInject(R.id.iv_reason_photo1)
	public NewImageView reasonPhoto1;
	@ViewInject(R.id.iv_reason_photo2)
	public NewImageView reasonPhoto2;
	@ViewInject(R.id.iv_reason_photo3)
	public NewImageView reasonPhoto3;
	@ViewInject(R.id.iv_reason_photo4)
	public NewImageView reasonPhoto4;
	@ViewInject(R.id.iv_reason_photo5)
	public NewImageView reasonPhoto5;
	@ViewInject(R.id.iv_reason_photo6)
	public NewImageView reasonPhoto6;
	@ViewInject(R.id.iv_reason_photo7)
	public NewImageView reasonPhoto7;
	@ViewInject(R.id.iv_reason_photo8)
	public NewImageView reasonPhoto8;
	
	@ViewInject(R.id.v_btn_container)
	public View		 btnContainer;
	@ViewInject(R.id.btn_get_coupon_immeditily)
	public Button		  commitButton;

	/**
	 * Per-user scratch folder under the app's external files directory. It is handed to the
	 * picture helper and emptied after a capture result.
	 */
	public File				  cacheDir;

	public ImagePreviewHelper	  imagePreviewHelper;

	@ViewInject(R.id.tv_title)
	public TextView titleView;
	public String uploadPath;
	
	@ViewInject(R.id.uploading_title)
	public TextView uploadingTitle;
	
	@ViewInject(R.id.ll_upload_pic)
	public View uploadPicLayout; // 传图片
	
	@ViewInject(R.id.ll_picture_group)
	public ViewGroup pictureGroup; //传图片
	
	@ViewInject(R.id.ll_goto_group)
	public ViewGroup gotoGroup; //上传车辆
	
	public ImageLoader imageLoader;
	
	public ShowBigImagePopWindow bigImagePopWindow;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_send_recive);
		FunnyView.inject(this);
		imageLoader = ImageLoader.getInstance();
		imageDownLoader = new ImageDownLoader(this);
		photoUploadHelper = new PhotoUploadHelper();
		viewMode = getIntent().getBooleanExtra("ViewMode", false);
		if (viewMode)
		{
			bottomView.setVisibility(View.GONE);
		}
		imagePreviewHelper = new ImagePreviewHelper(this);
		
		// The path includes the user id, so each user gets a separate folder.
		cacheDir = new File(AppCacheUtils.getExternalFileDir(this) + "/FKH/NewUsers/" + app
			.getUserId_2() + "/catch/");
		qrCodeHolder.detachFrom(getIntent());
		// If the waybill id is missing, the -1 default triggers the error toast and finish below.
		deptId = getIntent().getLongExtra("KV_5", -1);
		billId = getIntent().getLongExtra("KV_1", -1);
		if (billId == -1)
		{
			ToastUtil.showMessage("参数错误");
			finish();
		}
		if (reasonEntity == null)
		{
			reasonEntity = new UploadRefundReasonEntity();
		}
		// The detail request runs asynchronously, so every field filled from the bill stays unset
		// until handleResultOkResp runs.
		HttpClient.sendRequest(this, new HttpServicesHolder<IBillService, AgreeBillResp>(){
			
			@Override
			public Observable<AgreeBillResp> getHttpObservable(IBillService billService)
			{
				return billService.getBillDetail(billId, 2);
			}
		}, new BaseHttpObserver<AgreeBillResp>()
		{
			@Override
			public void handleResultOkResp(AgreeBillResp resp)
			{
				AgreeBill b = resp.getBill();
				b.setShowOilUsedCredit(resp.getShowOilUsedCredit()); // 是否显示加油,
																	 // 余额信息
				b.setCoalProject(resp.isCoalProject());
				// Either flag marks the bill as needing pound numbers. buildCertificate reads this
				// flag to decide whether to validate and copy the pound number.
				if (resp.isPerfectThirdNo() || resp.isPerfectReceiveThirdNo()) // 设置标志，以便于显示：
																			   //修复磅单/直接输入磅单号//
				{
					b.setPerfectThirdNo(true);
				}
				bill = b;
				// The prefix must be set before fill, because showPhoto and showBigImageView
				// prepend it to every stored URL suffix.
				imagePrefix = b.getInvoicePrefix();
				fill(bill);
			}
		});
	
	}
	
	/**
	 * Starts at 0 but is overwritten in onCreate from the "KV_1" extra, and is also sent as the
	 * waybill id on submit.
	 */
	public long	   billId	   = 0;

	
	@OnClick(R.id.ll_goto_group)
	public void ll_goto_group(View view){
		// Ignores a tap that RepeatClickUtils treats as a repeated click.
		if (RepeatClickUtils.check())
		{
			return;
		}
		
		CertificateJumpLogic.viewCarTypeCertificate(this, 2, deptId);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles three outcomes. RESULT_OK carries a captured or selected picture, result code 2
		// asks to show the current slot's URL large, and result code 1 clears the current slot.
		if (resultCode == RESULT_OK)
		{
			if (requestCode == REQUEST_CAPTURE)
			{
				// Only the scratch folder is cleaned here; no upload starts for this request code.
				FileUtils.syncCleanFolder(cacheDir);
			}
			else if (requestCode == REQUEST_SELECT_PICTURE)
			{
				// The helper decodes the selection into a bitmap and a path to send. The preview
				// is shown first, then the upload starts for the slot in currentPhotoIndex.
				photoUploadHelper.afterResultUploadSelectPicture(this, data, cacheDir, new PhotoUploadHelper.PictureSelectListener(){ //数据回来了；
					
					@Override
					public void onPictureIsSelected(Bitmap bitmap, String picturePathForSend)
					{
						setPhotoPreview(bitmap, picturePathForSend);
						//上传：
						uploadByPosition(picturePathForSend);
					}
					
					@Override
					public boolean deleteOrgPicture()
					{
						return false;
					}
				});
				
			}
		}else if(resultCode == 2){//显示大图
			String pic_url = data.getStringExtra("URL");
			showCurrentBigImage(pic_url);
		}else if(resultCode == 1){//删除图片
			// Both the local path and the server URL are cleared so that buildCertificate no
			// longer includes this slot, and the view is reset to the unselected drawable.
			reasonEntity.setPhotoLocalUrl(currentPhotoIndex, "");
			reasonEntity.setPhotoUrl(currentPhotoIndex, "");
			ImageView currentView = getCurrentPhotoView();
			if(currentView != null)
			{
				currentView.setImageResource(R.drawable.refund_upfile_unselected);
			}
		}
	}


	@OnClick(R.id.iv_img_back)
	public void onBackClicked(View view)
	{
		onBackEvent();
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.iv_reason_photo1:
			case R.id.iv_reason_photo2:
			case R.id.iv_reason_photo3:
			case R.id.iv_reason_photo4:
			case R.id.iv_reason_photo5:
			case R.id.iv_reason_photo6:
			case R.id.iv_reason_photo7:
			case R.id.iv_reason_photo8:
				onReasonPhotoClick(view);
				break;
		}
	}

	@OnClick(R.id.btn_get_coupon_immeditily)
	public void onCommitClicked(View view)
	{
		if (RepeatClickUtils.check())
		{
			return;
		}
		if (bill == null)
		{
			ToastUtil.showDataEmpt();
			return;
		}
		String error = checkInputErrors(true);
		
		if (!TextUtils.isEmpty(error))
		{
			DialogUtils.showDefaultHintCustomDialog(this, error);
			return;
		}
		
		BusinessCertificate certificate = buildCertificate(true);
		
		if(certificate==null){	
			return;
		}
				
		// When the total price is rejected, no submission happens. The dialog's button only
		// recomputes the freight, so the user has to tap commit again.
		if(!Utils.isTotalPriceOk(certificate.getTotalPrice())){
			altDialog();
			return;
		}
	
		submitCertificate(certificate);
	}
	
	/**
	 * 提示用户，是否确定提交0运费的单子？
	 */
	private void altDialog()
	{
		ViewUtil.altTransportPriceErrorD(this, new DialogInterface.OnClickListener(){
			
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				refreshFreight();
			}
		});
		
	}

	@OnClick({R.id.iv_reason_photo1, R.id.iv_reason_photo2,
			  R.id.iv_reason_photo3, R.id.iv_reason_photo4,
			  R.id.iv_reason_photo5, R.id.iv_reason_photo6,
			  R.id.iv_reason_photo7, R.id.iv_reason_photo8})
	public void onReasonPhotoClick(View view) {
		if(RepeatClickUtils.check()) {
			return;
		}
		Bundle bundle = new Bundle();
		switch (view.getId()) {
		
			case R.id.iv_reason_photo1:
				
				if (viewMode){
					showBigImageView(view, reasonEntity.getPhoto1Url());
					return;
				}
				
				// The picker result is applied to whichever slot this index names when it returns,
				// so each case must set it before the picker starts.
				currentPhotoIndex = 0;
				if(!TextUtils.isEmpty(reasonEntity.getPhoto1Url())){
					bundle.putBoolean("HIDE_VIEW_Photo", false);
					bundle.putString("URL", reasonEntity.getPhoto1Url());
				}
				break;
			case R.id.iv_reason_photo2:
				if (viewMode) {
					showBigImageView(view, reasonEntity.getPhoto2Url());
					return;
				}
				
				currentPhotoIndex = 1;
				if(!TextUtils.isEmpty(reasonEntity.getPhoto2Url())){
					bundle.putBoolean("HIDE_VIEW_Photo", false);
					bundle.putString("URL", reasonEntity.getPhoto2Url());
				}
				break;
			case R.id.iv_reason_photo3:
				if (viewMode){
					showBigImageView(view, reasonEntity.getPhoto3Url());
					return;
				}
				
				currentPhotoIndex = 2;
				if(!TextUtils.isEmpty(reasonEntity.getPhoto3Url())){
					bundle.putBoolean("HIDE_VIEW_Photo", false);
					bundle.putString("URL", reasonEntity.getPhoto3Url());
				}
				break;
			case R.id.iv_reason_photo4:
				
				if (viewMode) {
					showBigImageView(view, reasonEntity.getPhoto4Url());
					return;
				}
				
				currentPhotoIndex = 3;
				if(!TextUtils.isEmpty(reasonEntity.getPhoto4Url())){
					bundle.putBoolean("HIDE_VIEW_Photo", false);
					bundle.putString("URL", reasonEntity.getPhoto4Url());
				}
				break;
			case R.id.iv_reason_photo5:
				
				if (viewMode) {
					showBigImageView(view, reasonEntity.getPhoto5Url());
					return;
				}
				
				currentPhotoIndex = 4;
				if(!TextUtils.isEmpty(reasonEntity.getPhoto5Url())){
					bundle.putBoolean("HIDE_VIEW_Photo", false);
					bundle.putString("URL", reasonEntity.getPhoto5Url());
				}
				break;
			case R.id.iv_reason_photo6:
				
				if (viewMode) {
					showBigImageView(view, reasonEntity.getPhoto6Url());
					return;
				}
				
				currentPhotoIndex = 5;
				if(!TextUtils.isEmpty(reasonEntity.getPhoto6Url())){
					bundle.putBoolean("HIDE_VIEW_Photo", false);
					bundle.putString("URL", reasonEntity.getPhoto6Url());
				}
				break;
			case R.id.iv_reason_photo7:
				
				if (viewMode) {
					showBigImageView(view, reasonEntity.getPhoto7Url());
					return;
				}
				
				currentPhotoIndex = 6;
				if(!TextUtils.isEmpty(reasonEntity.getPhoto7Url())){
					bundle.putBoolean("HIDE_VIEW_Photo", false);
					bundle.putString("URL", reasonEntity.getPhoto7Url());
				}
				break;
			case R.id.iv_reason_photo8:
				
				if (viewMode) {
					showBigImageView(view, reasonEntity.getPhoto8Url());
					return;
				}
				
				currentPhotoIndex = 7;
				if(!TextUtils.isEmpty(reasonEntity.getPhoto8Url())){
					bundle.putBoolean("HIDE_VIEW_Photo", false);
					bundle.putString("URL", reasonEntity.getPhoto8Url());
				}
				break;
			default:
				break;
		}
		bundle.putString("btn_view_photo_text", "查看大图");
		// The request code REQUEST_SELECT_PICTURE routes the picker's OK result to the upload
		// branch of onActivityResult.
		UIHelper.startActivityForResult(UploadSendAndReciveBillActivity.this, REQUEST_SELECT_PICTURE, 
				SelectPicActivity.class, bundle);  //跳转到图片选择界面
	}

	
	 private  void  uploadByPosition(String filePath){
		 uploadImage(filePath);
	 }


	
	/**
	 * 打开历史记录
	 */
	private void openBillHistory() {
		// Returns quietly until the bill detail has loaded, because the waybill id comes from it.
		if (bill == null) {
			return;
		}
		Intent intent = new Intent();

		intent.putExtra("id", bill.getWaybillId());
		intent.setClass(UploadSendAndReciveBillActivity.this, BillUpdateHistoryActivity.class);
		startActivity(intent);
	
	}

	/**
	 * 刷新运费；
	 */
	private void refreshFreight() {
		// Recomputes the freight only in edit mode, for a loaded bill whose inputs pass
		// validation. Validation runs with assignNumberCheck false, so missing assigned numbers do
		// not block the estimate.
		if(viewMode) return;
		
		if(this.bill != null && TextUtils.isEmpty(checkInputErrors(false))) { //无错误提示时，才计算运费；
			
			this.computeFree();
		}
	
	}

	/**
	 * 检查输入内容是否有缺失；
	 */
	private String checkInputErrors(boolean assignNumberCheck) {
		// Units 1 and 0 check the ton layouts and every other unit the count layouts. The send-side
		// error is reported before the receive-side one, and "" means no error.
		if (bill.getUnit() == 1 || bill.getUnit() == 0) // 吨单；
		{
			String error1 = sendDunLayout.checkSendDunData(assignNumberCheck, true);
			String error2 = reciveDunLayout.checkoutReviceDunData(assignNumberCheck);

			if (!TextUtils.isEmpty(error1) || !TextUtils.isEmpty(error2)) {
				return TextUtils.isEmpty(error1) ? error2 : error1;
			}else{
				return "";
			}
		}

		// 件单：
		String error1 = sendCountLayout.checkSendCountData();
		String error2 = reciveCountLayout.checkoutReviceCountData();

		if (!TextUtils.isEmpty(error1) || !TextUtils.isEmpty(error2)) {
			return TextUtils.isEmpty(error1) ? error2 : error1;
		}
		
		return "";
	}


	private void switchLayout(int layout)
	{
		switch (layout)
		{
			case LAYOUT_DUN:
				reciveDunLayout.setVisibility(View.VISIBLE);
				reciveCountLayout.setVisibility(View.GONE);

				sendDunLayout.setVisibility(View.VISIBLE);
				sendCountLayout.setVisibility(View.GONE);

				break;
			default:
				reciveDunLayout.setVisibility(View.GONE);
				reciveCountLayout.setVisibility(View.VISIBLE);

				sendCountLayout.setVisibility(View.VISIBLE);
				sendDunLayout.setVisibility(View.GONE);
				break;
		}
		initView();
	}

	private void initView()
	{
		// The title depends on the mode, while the history button is added in both modes.
		if (viewMode)
		{
			showNormTitleBar("单据详情");
		}
		else
		{
			showNormTitleBar("完善单据");
		}

		setTitleRightBtnText("历史记录");
		setRightBtnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view)
			{
				openBillHistory();
			}
		});

	}

	/**
	 * 更新寄出的重量；
	 */
	private void updateSendWeights()
	{
		// Copies the three send-side ton fields (total weight, car weight and the net weight
		// field) into the receive layout. The certificate the receive layout builds therefore
		// includes the send weights as they are at that moment.
		reciveDunLayout.setSendPMJ(sendDunLayout.et_free_info_send_all_wight.getText(),
				sendDunLayout.et_free_info_send_car_weiht.getText(),
				sendDunLayout.et_send_neg_weight.getText());
	}


	private void fill(AgreeBill bill)
	{
		// A null bill leaves the screen empty. This method is only reached from the detail
		// response, after imagePrefix is set.
		if (bill == null)
		{
			return;
		}
		
		carInfoView.showView(bill,1,app,this);
		
		// The QR code holder is given the waybill and freight department ids of the loaded bill.
		qrCodeHolder.setWaybillId(bill.getWaybillId());
		qrCodeHolder.setFreightDeptId(bill.getFreightDeptId());
		
		// Must run before showPhotos. It rebinds reasonPhoto1 to reasonPhoto8 to the views inside
		// the chosen layouts, and showPhotos writes into those fields.
		applyBillLayout(bill);

		//判断是传图片还是去关联车辆：
		if(bill.getMaterialType() == 1) //先关联车辆；
		{
			com.belvaro.common.utils.viewUtils.ViewUtil.setViewVisibility(gotoGroup, View.VISIBLE);
		}else{
			com.belvaro.common.utils.viewUtils.ViewUtil.setViewVisibility(pictureGroup, View.VISIBLE);
		}
		
		// The send invoice string fills slots one to four and the receive invoice string fills
		// slots five to eight.
		fillUpperPhotoUrls(bill.getUploadSendInvoice(), reasonEntity);
		fillLowerPhotoUrls(bill.getUploadReceiveInvoice(), reasonEntity);
		
		//显示；
		showPhotos(reasonEntity);
		
	}

	/**
	 * 获取当前照片控件
	 */
	private NewImageView getCurrentPhotoView()
	{
		// Maps the 0-based slot index to its view. For example, index 4 returns reasonPhoto5. Any
		// value outside 0 to 7 gives null, which callers that check for null skip.
		switch (currentPhotoIndex)
		{
			case 0:
				return reasonPhoto1;
			case 1:
				return reasonPhoto2;
			case 2:
				return reasonPhoto3;
			case 3:
				return reasonPhoto4;
			case 4:
				return reasonPhoto5;
			case 5:
				return reasonPhoto6;
			case 6:
				return reasonPhoto7;
			case 7:
				return reasonPhoto8;
			default:
				return null;
		}

	}

	private void applyBillLayout(AgreeBill bill)
	{
		// Unit 1 or 0 selects the ton layouts; any other unit selects the count layouts, matching
		// the split in checkInputErrors.
		bill.setMergeCheckEnter(true);

		if (bill.getUnit() == 1 || bill.getUnit() == 0) // 吨单
		{
			switchLayout(1);

			// In the ton branch each layout is filled before its photo views are bound, while the
			// count branch binds the receive photos before filling.
			reciveDunLayout.fillBillTiUi(bill, viewMode, true);
			reciveDunLayout.setPayMoney(Utils.getPayMoney(bill));
			this.bindLastPhotoViews(reciveDunLayout);

			sendDunLayout.fillBillTiUi(bill, viewMode);
			sendDunLayout.hidenTransportPrice();
			this.bindFirstPhotoViews(sendDunLayout);

			// Every edit in a price-relevant send or receive field calls refreshFreight, so the
			// shown total follows the inputs.
			sendDunLayout.addSendDunEdChangeForPrice(new IOnEditTextDataChange(){
				@Override
				public void getData(String net)
				{
					refreshFreight();
				}
			});

			reciveDunLayout.addReviceDunEdChangeForPrice(new IOnEditTextDataChange(){
				@Override
				public void getData(String net)
				{
					refreshFreight();
				}
			});

		}
		else // 件单:
		{
			switchLayout(2);

			this.bindLastPhotoViews(reciveCountLayout);
			reciveCountLayout.setPayMoney(Utils.getPayMoney(bill)); // 实付金额
			
			reciveCountLayout.fillBillTiUi(bill, viewMode, true);
			sendCountLayout.fillBillTiUi(bill, this.viewMode);
			this.bindFirstPhotoViews(sendCountLayout);
			
			sendCountLayout.addSendDunEdChangeForPrice(new IOnEditTextDataChange(){
				@Override
				public void getData(String net)
				{
					refreshFreight();
				}
			});


			reciveCountLayout.addReviceCountEdChangeForPrice(new IOnEditTextDataChange(){
				@Override
				public void getData(String net)
				{
					refreshFreight();
				}
			});
		}

		
		//刷新运费
		refreshFreight();
	}


	/**
	 * Server URL prefix from the bill detail. It stays "" until that response arrives.
	 */
	public String				imagePrefix	= "";

	public ImageDownLoader		imageDownLoader;

	public PhotoUploadHelper	photoUploadHelper;

	/**
	 * Index 0 to 7 of the photo slot being edited. It is shared by the click handler, the picker
	 * result, the preview and the upload callbacks.
	 */
	public int					currentPhotoIndex = 0;
	
	public QRCodeHolder		qrCodeHolder = new QRCodeHolder();

	private void showPhotos(UploadRefundReasonEntity data)
	{
		// A slot with a non-blank URL is loaded as prefix plus suffix. A blank slot is hidden in
		// view mode and left as it is in edit mode, so it can still be tapped to add a photo.
		if (data == null)
		{
			return;
		}
		if (StringUtils.isNotBlank(data.getPhoto1Url()))
		{
			this.showPhoto(reasonPhoto1, data.getPhoto1Url());
		}else{
			if(viewMode){
				reasonPhoto1.setVisibility(View.GONE);
			}
		}
		if (StringUtils.isNotBlank(data.getPhoto2Url()))
		{
			this.showPhoto(reasonPhoto2, data.getPhoto2Url());
		}else{
			if(viewMode){
				reasonPhoto2.setVisibility(View.GONE);
			}
		}
		if (StringUtils.isNotBlank(data.getPhoto3Url()))
		{
			this.showPhoto(reasonPhoto3, data.getPhoto3Url());
		}else{
			if(viewMode){
				reasonPhoto3.setVisibility(View.GONE);
			}
		}
		if (StringUtils.isNotBlank(data.getPhoto4Url()))
		{
			this.showPhoto(reasonPhoto4, data.getPhoto4Url());
		}else{
			if(viewMode){
				reasonPhoto4.setVisibility(View.GONE);
			}
		}
		if (StringUtils.isNotBlank(data.getPhoto5Url()))
		{
			this.showPhoto(reasonPhoto5, data.getPhoto5Url());
		}
		else{
			if(viewMode){
				reasonPhoto5.setVisibility(View.GONE);
			}
		}
		if (StringUtils.isNotBlank(data.getPhoto6Url()))
		{
			this.showPhoto(reasonPhoto6, data.getPhoto6Url());
		}
		else{
			if(viewMode){
				reasonPhoto6.setVisibility(View.GONE);
			}
		}
		if (StringUtils.isNotBlank(data.getPhoto7Url()))
		{
			this.showPhoto(reasonPhoto7, data.getPhoto7Url());
		}
		else{
			if(viewMode){
				reasonPhoto7.setVisibility(View.GONE);
			}
		}
		if (StringUtils.isNotBlank(data.getPhoto8Url()))
		{
			this.showPhoto(reasonPhoto8, data.getPhoto8Url());
		}
		else{
			if(viewMode){
				reasonPhoto8.setVisibility(View.GONE);
			}
		}
	}
	
	private void showPhoto(NewImageView newImageView, String newImageViewUrl) {
		// Stored URLs are suffixes, so the full address is built from imagePrefix plus the suffix.
		ViewUtil.showImage(newImageView, imagePrefix + newImageViewUrl); //拼接成URL：
	}

	/**
	 * 第一次称重：
	 */
	private void bindFirstPhotoViews(View view)
	{
		reasonPhoto1 = (NewImageView) view.findViewById(R.id.iv_reason_photo1);
		reasonPhoto2 = (NewImageView) view.findViewById(R.id.iv_reason_photo2);
		reasonPhoto3 = (NewImageView) view.findViewById(R.id.iv_reason_photo3);
		reasonPhoto4 = (NewImageView) view.findViewById(R.id.iv_reason_photo4);
		reasonPhoto1.setOnClickListener(this);
		reasonPhoto2.setOnClickListener(this);
		reasonPhoto3.setOnClickListener(this);
		reasonPhoto4.setOnClickListener(this);
	}




	/**
	 * 第二次状态：
	 */
	private void bindLastPhotoViews(View view)
	{
		reasonPhoto5 = (NewImageView) view.findViewById(R.id.iv_reason_photo5);
		reasonPhoto6 = (NewImageView) view.findViewById(R.id.iv_reason_photo6);
		reasonPhoto7 = (NewImageView) view.findViewById(R.id.iv_reason_photo7);
		reasonPhoto8 = (NewImageView) view.findViewById(R.id.iv_reason_photo8);
		reasonPhoto5.setOnClickListener(this);
		reasonPhoto6.setOnClickListener(this);
		reasonPhoto7.setOnClickListener(this);
		reasonPhoto8.setOnClickListener(this);
	}



	private void setPhotoPreview(Bitmap bitmap, String localUrl)
	{
		ImageView currentPhotoView = getCurrentPhotoView();
		if (currentPhotoView != null)
		{
			currentPhotoView.setImageBitmap(bitmap);
		}
		reasonEntity.setPhotoLocalUrl(currentPhotoIndex, localUrl);
	}




	/**
	 * 把寄出凭证的地址拆分到前四张照片；
	 */
	private void fillUpperPhotoUrls(String photoUrls, UploadRefundReasonEntity entity)
	{
		if (StringUtils.isBlank(photoUrls))
		{
			entity.setImageEmpty(true);
			return;
		}

		if (photoUrls.contains(","))
		{
			// String.split drops trailing empty parts, so "a.jpg," gives one element and takes
			// case 1.
			String[] photoSplits = photoUrls.split(",");

			switch (photoSplits.length)
			{
				
				case 1:
					
					entity.setPhoto1Url(photoSplits[0]);
					break;
				case 2:
					
					entity.setPhoto1Url(photoSplits[0]);
					entity.setPhoto2Url(photoSplits[1]);
					break;
				case 3:
					
					entity.setPhoto1Url(photoSplits[0]);
					entity.setPhoto2Url(photoSplits[1]);
					entity.setPhoto3Url(photoSplits[2]);
					break;
				case 4:
					
					entity.setPhoto1Url(photoSplits[0]);
					entity.setPhoto2Url(photoSplits[1]);
					entity.setPhoto3Url(photoSplits[2]);
					entity.setPhoto4Url(photoSplits[3]);
					break;
				// Five or more parts are only logged, and none of slots one to four is set.
				default:
					
					LoggerCapture.log("目前不存在该类型的");
					break;
			}
			
		}
		else
		{
			entity.setPhoto1Url(photoUrls);
		}
	}

	/**
	 * 把收方凭证的地址拆分到后四张照片；
	 */
	private void fillLowerPhotoUrls(String photoUrls, UploadRefundReasonEntity entity)
	{
		if (StringUtils.isBlank(photoUrls))
		{
			entity.setImageEmpty(true);
			return;
		}

		if (photoUrls.contains(","))
		{
			String[] photoSplits = photoUrls.split(",");

			switch (photoSplits.length)
			{
				
				case 1:
					
					entity.setPhoto5Url(photoSplits[0]);
					break;
				case 2:
					
					entity.setPhoto5Url(photoSplits[0]);
					entity.setPhoto6Url(photoSplits[1]);
					break;
				case 3:
					
					entity.setPhoto5Url(photoSplits[0]);
					entity.setPhoto6Url(photoSplits[1]);
					entity.setPhoto7Url(photoSplits[2]);
					break;
				case 4:
					
					entity.setPhoto5Url(photoSplits[0]);
					entity.setPhoto6Url(photoSplits[1]);
					entity.setPhoto7Url(photoSplits[2]);
					entity.setPhoto8Url(photoSplits[3]);
					break;
				default:
					
					LoggerCapture.log("目前不存在该类型的");
					break;
			}
			
		}
		else
		{
			entity.setPhoto5Url(photoUrls);
		}
	}

	private void showBigImageView(View header, String url)
	{
		// Only a null URL is skipped here; the full address is formed from imagePrefix plus the
		// stored suffix.
		if(url==null){
			return;
		}
		ViewUtil.showBigImageView(this, header, imagePrefix + url);
	}
	
	private void showCurrentBigImage(String url){
		showBigImageView(this.getCurrentPhotoView(),url);
	}
	
	/**
	 * Joins slots one to four into the send invoice and slots five to eight into the receive
	 * invoice with commas, writes both into the visible receive layout, and returns the
	 * certificate that layout builds. A null return means a pound-number dialog was shown and the
	 * caller should stop.
	 */
	private BusinessCertificate buildCertificate(boolean assignNumberCheck){
		String sendInvoice1 = null;
		String sendInvoice2 = null;

		StringUtils.StringArrayBuilder phtoBuilder = StringUtils.getStringArrayBuilder();
		phtoBuilder.addString(reasonEntity.getPhoto1Url());
		phtoBuilder.addString(reasonEntity.getPhoto2Url());
		phtoBuilder.addString(reasonEntity.getPhoto3Url());
		phtoBuilder.addString(reasonEntity.getPhoto4Url());

		sendInvoice1 = phtoBuilder.build(",");

		StringUtils.StringArrayBuilder phtoBuilder1 = StringUtils.getStringArrayBuilder();
		phtoBuilder1.addString(reasonEntity.getPhoto5Url());
		phtoBuilder1.addString(reasonEntity.getPhoto6Url());
		phtoBuilder1.addString(reasonEntity.getPhoto7Url());
		phtoBuilder1.addString(reasonEntity.getPhoto8Url());

		sendInvoice2 = phtoBuilder1.build(","); // 收方凭证


		// The visibility of the ton receive layout, set by switchLayout, decides whether ton or
		// count data is built.
		if (reciveDunLayout.getVisibility() == View.VISIBLE)
		{
			// The pound numbers are read before validation so that the same values are checked and
			// copied.
			String proviousOldBarCode[] = sendDunLayout.getPerfectThirdNos();// 之前的磅单号；


			reciveDunLayout.setSendInvoice(sendInvoice1);
			reciveDunLayout.setReviceInvoice(sendInvoice2);

			//补全磅单
			if (bill.isPerfectThirdNo() && bill.getUnit() == 1)
			{
				// Pound numbers are checked only for unit 1, not unit 0. An error stops the build
				// only when assignNumberCheck is true; with false, as in computeFree, the build
				// continues without copying the number.
				final String thirdNoError = Utils.checkoutPoundNumBer(proviousOldBarCode, true);

				if (!TextUtils.isEmpty(thirdNoError) && assignNumberCheck)
				{
					DialogUtils.showDefaultHintCustomDialog(UploadSendAndReciveBillActivity.this, thirdNoError); // 补充完整磅单；
					return null;
				}
				else if (TextUtils.isEmpty(thirdNoError))
				{
					reciveDunLayout.setPoundNumber(sendDunLayout.getPerfectThirdNo());
				}
			}

			// The send weights are copied just before the certificate is built, so the build sees
			// the current send-side values.
			updateSendWeights();

			final BusinessCertificate result = reciveDunLayout.getBusinessCertificate();

			// When the send layout does not show the third-number field, the certificate's third
			// number is cleared.
			if (!sendDunLayout.isThirdNumberVisible())
			{
				result.setThirdNo(null);
			}

			return result;
		}
		else
		{
			reciveCountLayout.setReviceInvoice(sendInvoice2);
			reciveCountLayout.setSendInvoice(sendInvoice1);

			// The send count layout's net value is passed on as the send count of the receive
			// certificate. If that layout returns null, the step is skipped.
			BusinessCertificate sendCouCertificate = sendCountLayout.getBusinessCertificate();

			if (sendCouCertificate != null)
			{
				reciveCountLayout.setSendCount(sendCouCertificate.getNetWeightBySend());
			}

			final BusinessCertificate result = reciveCountLayout.getBusinessCertificate();

			return result;
		}
	}
	
	private void submitCertificate(final BusinessCertificate certificate){ //下一步； 发送请求； 同时判断是否需要上传图片：
		
		// If the material type is not 1, the bill is manual and every invoice field is empty, the
		// user is alerted and nothing is submitted.
		if (bill.getMaterialType() != 1 && bill.isManual() && TextUtils.isEmpty(certificate.getInvoice())
				&& TextUtils.isEmpty(certificate.getInvoice()) && TextUtils.isEmpty(certificate.getReceiveInvoice())
				&& TextUtils.isEmpty(certificate.getSendInvoice()))
		{
			ViewUtil.alertImageEmptyNt(getActivity());
			return;
		}
		
		ApiTaskSubmitter.submitRequest(this, certificate,new TaskSubmitter<ICertificatesService, BusinessCertificate, BillData>(){
			@Override
			public void apiTaskExecuteProxy(INetObserver mApiTaskListener, BusinessCertificate certificate)
			{
				// The actual call is delegated to doExecuteApiTask with the listener supplied by
				// ApiTaskSubmitter.
				doExecuteApiTask(mApiTaskListener, certificate);
			}

			@Override
			public BaseHttpObserver<BillData> createResultHander()
			{
				return new BaseHttpObserver<BillData>(){
					@Override
					public void handleResultOkResp(BillData certificateResp)
					{
						// 点击运达：
						TCAgent.onEvent(app, "确认运达"); 

						// On success, an analytics event is recorded and
						// ViewUtil.perfectWayBillSuccess receives the response.
						ViewUtil.perfectWayBillSuccess(certificateResp, UploadSendAndReciveBillActivity.this.getActivity());
					}

					@Override
					public void handleResultOtherResp(BillData resp)
					{
						if (resp == null)
						{
							return;
						}

						// Result code 2125 is shown in a dialog; any other non-OK message is shown
						// as a toast.
						if (resp.getRescode() == 2125) // 重复提交； 此时弹窗提示
						{
							DialogUtils.showDefaultHintCustomDialog(context, resp.getMessage());
						}
						else
						{
							ToastUtil.showMessage(resp.getMessage());
						}
					}
				};
			}

			@Override
			public HttpServicesHolder<ICertificatesService, BillData> createApiExecutor(
					BusinessCertificate taskParam)
			{
				return new HttpServicesHolder<ICertificatesService, BillData>(){
					@Override
					public Observable<BillData> getHttpObservable(ICertificatesService certificatesService)
					{
						// Uses the certificate captured from submitCertificate rather than
						// taskParam, and stamps it with billId just before it is converted into
						// the request.
						certificate.setWaybillCarId(billId);
												
						long userId = app.getUserId_2();
						return certificatesService.fillSendAndRecvCargoCertificate(userId, billId,CertificateSendAndReviceRequ.buildFrom(certificate));
					}
				};
			}
		});	
		
	}



	/**
	 * 计算运费；
	 */
	private void computeFree()
	{
		// Builds with assignNumberCheck false so that pound-number errors never open a dialog
		// during live price updates. A null result means there is nothing to price.
		final BusinessCertificate trans = buildCertificate(false); // 不检查输入是否缺失；
		if(trans == null){
			return;
		}
		                         
		long userId = app.getUserId_2();

		PublicModel.getTotalPrice(userId, this.deptId, CertificateSendAndReviceRequ.buildFrom(trans), new ICallBack<EntityResp<DocmentFreightBean>>(){

			@Override
			public void onSuccess(EntityResp<DocmentFreightBean> result)
			{
				// The returned freight is shown in the receive layout that is currently visible,
				// ton or count.
				if (result != null && result.getData() != null)
				{
					if (reciveDunLayout.getVisibility() == View.VISIBLE)
					{
						reciveDunLayout.showTotalPrice(result.getData());
					}
					else
					{
						reciveCountLayout.showTotalPrice(result.getData());
					}
				}
			}

			@Override
			public void onCompleted()
			{
				// Dismisses the loading dialog when the request completes; onFail only shows the
				// message.
				dismissLoadingDialog();
			}

			@Override
			public void onFail(String result)
			{
				ToastUtil.showMessage(result);
			}


		});
	}

	
	public void uploadImage(String filePath) {
		// Shows the loading dialog, which onCompleted dismisses, and uploads the file as a form to
		// the bills upload URL.
		final String uploadUrl = UrlUtil.getBillsUploadUrl(1);
		this.showLoadingDialog();
		FormUploadUtil.uploadPhoto(new File(filePath), uploadUrl, new BaseHttpObserver<ImageUploadResp>() {
			
			@Override
			public void handleResultOkResp(ImageUploadResp resp) {
				// The server suffix is stored for the slot named by currentPhotoIndex when the
				// reply arrives, not when the upload started. The view then loads the full image
				// URL from the same reply.
				reasonEntity.setPhotoUrl(currentPhotoIndex, resp.getImageUrlSuffix()); 
				ImageView currentPhotoView = getCurrentPhotoView();
				ViewUtil.showImage(currentPhotoView, resp.getImageUrl());
			}
			
			@Override
			public void handleResultOtherResp(ImageUploadResp resp) {
				super.handleResultOtherResp(resp);
				// A non-OK reply resets the current slot's view to the add-photo drawable, but the
				// local path stored by setPhotoPreview stays in reasonEntity.
				ImageView currentPhotoView = getCurrentPhotoView();
				currentPhotoView.setImageResource(R.drawable.add_default_imag);
			}
			
			@Override
			public void onCompleted() {
				UploadSendAndReciveBillActivity.this.dismissLoadingDialog();
			}
			
			@Override
			public void onError(Throwable e) {
				// A null throwable falls back to the "上传失败" message before the slot is reset to
				// the add-photo drawable.
				ToastUtil.showMessage(e != null?e.getMessage():"上传失败");
				ImageView currentPhotoView = getCurrentPhotoView();
				currentPhotoView.setImageResource(R.drawable.add_default_imag);
			}
		});	
		
	}
	
	
}
