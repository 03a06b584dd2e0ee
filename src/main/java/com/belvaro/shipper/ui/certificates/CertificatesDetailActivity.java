/*
 * Shows one sender or receiver bill for a waybill car (measurement data, payment split and voucher
 * photos) and lets the user approve or reject it. onCreate reads the KV_1 to KV_5 extras and
 * rejects a missing car id or bill type. It then sets titles and editability from billType,
 * entryFrom and agreeType, and requests the bill detail; the response is stored in bill and
 * rendered by applyBill and applyCarInfo. The pass and no-pass handlers fill the shared request
 * object and then call submitFrom, which posts checkBill and finishes with result code 20.
 */
package com.belvaro.shipper.ui.certificates;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.dialog.CommonSetValueDialog;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.utils.ImagePopupShowHelper;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UrlUtil;
import com.belvaro.common.utils.logUtils.LoggerCapture;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.entity.AgreeBillRequ;
import com.belvaro.shipper.entity.AgreeBillResp;
import com.belvaro.shipper.entity.BillData;
import com.belvaro.shipper.entity.WaybillTms;
import com.belvaro.shipper.service.api.IBillService;
import com.belvaro.shipper.ui.bill.BillUpdateHistoryActivity;
import com.belvaro.shipper.ui.certificates.compent.UnifiedViewLayout;
import com.belvaro.shipper.ui.common.CertificateJumpLogic;
import com.belvaro.shipper.ui.waybill.WaybillDetailActivity;
import com.belvaro.shipper.utils.Utils;
import com.belvaro.shipper.widget.CarView;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;

/**
 *  查看凭证信息详情界面
 */
public class CertificatesDetailActivity extends CommonAbstractBaseActivity {

	/**
	 * Entry points read from KV_3; only ENTER_FROM_WAYBILL_FILL can show the waybill row, the
	 * footer buttons and editable amount fields.
	 */
	public static final int ENTER_FROM_WAYBILL_FILL = 0;
	public static final int ENTER_FROM_WAYBILL_DETAIL = 1;

	/**
	 * Values read from KV_4, and also the agree flag written into request when submitting.
	 */
	public static final int AGREE_TYPE_YES = 1;
	public static final int AGREE_TYPE_NO = 2;
	/**
	 * Values of KV_2; they pick the sender or receiver titles, check flags and reasons, and are
	 * passed to both server calls.
	 */
	public static final int BILL_TYPE_SEND = 1;
	public static final int BILL_TYPE_RECV = 2;

	@ViewInject(R.id.tv_title)
	public TextView titleView;
	@ViewInject(R.id.carView)
	public CarView carView;
	@ViewInject(R.id.ll_view_waybill_detail)
	public View waybillDetailView;
	@ViewInject(R.id.footer_layout)
	public View footerLayout;
	/**
	 * 标题--车辆信息，某送货单位计量信息，某送货单位业务单据（凭证）
	 */
	@ViewInject(R.id.ll_title_container)
	public View titleContainer;
	/**
	 *  发货方/收货方计量信息
	 */
	@ViewInject(R.id.tv_way_title)
	public TextView wayTitleView;
	/**
	 *  发货方/收货方凭证图片
	 */
	@ViewInject(R.id.tv_way_title_2)
	public TextView wayTitleView2;
	/**
	 * 内容-计量信息
	 */
	@ViewInject(R.id.ll_UnifiedViewLayout)
	public UnifiedViewLayout unifiedViewLayout;
	/**
	 * 根据不同的material_type显示 withCertificates 或 withoutCertificates
	 */
	@ViewInject(R.id.ll_waybillcars_info_with_certificates)
	public View withCertificatesView;
	/**
	 * Shown only by applyBill when the material type is 1.
	 */
	@ViewInject(R.id.ll_goto_group)
	public View gotoGroupView;
	/**
	 * 点击事件：前往货物小组信息。（ll_goto_group）
	 */
	@OnClick(R.id.ll_goto_group)
	public void ll_goto_group(View view){
		//货物分组
		if(bill != null && !RepeatClickUtils.check()) {
			// Acts only once the bill has loaded and RepeatClickUtils.check() returns false; the
			// current billType and the bill's waybill id are passed along.
			CertificateJumpLogic.viewCarTypeCertificate(
					this, billType, bill.getWaybillId());
		}
	}

	@ViewInject(R.id.tv_cargo_type)
	public TextView cargoTypeView;
	@ViewInject(R.id.tv_pay_cash)
	public TextView payCashView;
	@ViewInject(R.id.et_license_plate_num)
	public TextView licensePlateView;
	@ViewInject(R.id.et_user_name)
	public TextView userNameView;
	@ViewInject(R.id.ll_waybillcars_info_without_certificates)
	public View withoutCertificatesView;
	@ViewInject(R.id.img_certificates_photo1)
	public ImageView certificatesPhoto1;
	@ViewInject(R.id.img_certificates_photo2)
	public ImageView certificatesPhoto2;
	@ViewInject(R.id.img_certificates_photo3)
	public ImageView certificatesPhoto3;
	@ViewInject(R.id.img_certificates_photo4)
	public ImageView certificatesPhoto4;
	//无需凭证的显示
	/** 凭证信息栏头 */
	@ViewInject(R.id.ll_pic_title)
	public View picTitleView;
	/** 红线 */
	@ViewInject(R.id.ll_pic_line_title)
	public View picLineTitleView;
	/** 凭证信息内容 */
	@ViewInject(R.id.ll_pic_container_title)
	public View picContainerTitleView;
	@ViewInject(R.id.ll_no_pass_becouse)
	public View noPassView;
	@ViewInject(R.id.tv_no_pass_becouse)
	public TextView noPassReasonView;
	/**KV_3：进入入口 0：运单填写界面，进入； 1：运单详情进入*/
	public int entryFrom = ENTER_FROM_WAYBILL_FILL;
	/**KV_4：审核类型*/
	public int agreeType = 0;
	/**KV_1:waybillCarId KV_2:billType，调接口用*/
	public long waybillCarId;
	/**
	 * Read from KV_2 and fixed for the life of the screen; the render and submit steps all branch
	 * on it.
	 */
	public int billType;
	/**
	 * Set only from KV_5, which openActivity supplies and prepareIntent does not; when null, plate
	 * and driver stay unset and history shows an error toast.
	 */
	public WaybillTms waybillTms;
	/** 收货方单据时显示 */
	@ViewInject(R.id.ll_exchange_container)
	public View exchangeContainer;
	@ViewInject(R.id.et_pay_oil)
	public EditText payOilEdit;
	@ViewInject(R.id.et_pay_etc)
	public EditText payEtcEdit;
	@ViewInject(R.id.et_pay_ycash)
	public EditText payDepositEdit;
	@ViewInject(R.id.ll_borrow_amount)
	public View borrowAmountView;
	@ViewInject(R.id.tv_borrow_amount)
	public TextView borrowAmountText;

	/**
	 * Null until the detail response arrives, so every click handler checks it first;
	 * calculateCashPay later overwrites its card and deposit amounts.
	 */
	public AgreeBill bill;
	/**
	 * Shared by both review paths; car id and bill type are set once in onCreate, while agree,
	 * reason and amounts are set just before submitFrom sends it.
	 */
	public AgreeBillRequ request = new AgreeBillRequ();
	/**
	 * Holds the photo URLs bound by showInvoicePhotos, so the popup in onReasonPhotoClick can find
	 * them by view.
	 */
	public ImagePopupShowHelper imagePopupHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imagePopupHelper = new ImagePopupShowHelper(this);
		setContentView(R.layout.activity_certificates_detail);
		// Runs after setContentView so the injected ids resolve in the inflated layout; every
		// field access below depends on it.
		FunnyView.inject(this);
		initTitle();
		//设置背景色
		ViewUtil.setBackgroundColor(carView, R.color.page_bg);
		ViewUtil.setTextViewColor(carView.getTitleTextView(),R.color.color_666666_black);
		//获取数据
		Intent intent = getIntent();
		// -1 is the missing-value marker checked just below; both car id and bill type must be
		// present.
		waybillCarId = intent.getLongExtra("KV_1",-1);
		billType = intent.getIntExtra("KV_2",-1);
		entryFrom = intent.getIntExtra("KV_3", ENTER_FROM_WAYBILL_FILL);
		// A caller that omits KV_4 gets the read-only approved layout.
		agreeType = intent.getIntExtra("KV_4", AGREE_TYPE_YES);
		waybillTms = (WaybillTms) intent.getSerializableExtra("KV_5");
		//判断数据是否完整
		if(waybillCarId == -1 || billType == -1){
			ToastUtil.showMessage("没有对应的参数");
			finish();
			return;
		}
		request.setWaybillCarId(waybillCarId);
		request.setBillType(billType);
		// Any other bill type keeps the layout's default titles.
		switch (billType){
			case BILL_TYPE_SEND: //发货方
				wayTitleView.setText("发货方计量信息");
				wayTitleView2.setText("发货方凭证图片");
				cargoTypeView.setText("发货方货物明细");
				break;
			case BILL_TYPE_RECV:
				wayTitleView.setText("收货方计量信息");
				wayTitleView2.setText("收货方凭证图片");
				cargoTypeView.setText("收货方货物明细");
				break;
		}
		// All three editable amounts share one input filter.
		payOilEdit.setFilters(RegexFilters.SInputFilter_number_72);
		payEtcEdit.setFilters(RegexFilters.SInputFilter_number_72);
		payDepositEdit.setFilters(RegexFilters.SInputFilter_number_72);
		// Only the combination of waybill-fill entry, AGREE_TYPE_NO and no ViewMode extra makes
		// the amounts editable and shows the pass/reject footer and the reason row; every other
		// combination is view-only.
		if (ENTER_FROM_WAYBILL_FILL == entryFrom) {
			//从运单录入界面进来显示运单信息
			waybillDetailView.setVisibility(View.VISIBLE); //只有这里显示运单信息
			// An agreeType other than 1 or 2 leaves these views as the layout defines them.
			switch (agreeType){
				case AGREE_TYPE_YES: //不可操作，只能查看
					ViewUtil.setViewClickable(payOilEdit, false);
					ViewUtil.setViewClickable(payEtcEdit, false);
					ViewUtil.setViewClickable(payDepositEdit, false);
					titleView.setText("凭证信息");
					footerLayout.setVisibility(View.GONE);
					noPassView.setVisibility(View.GONE);
					break;
				case AGREE_TYPE_NO:
					// ViewMode defaults to false, so a rejected bill opens in review mode unless
					// the caller asks otherwise.
					if (getIntent().getBooleanExtra("ViewMode", false)) {
						//只能查看
						ViewUtil.setViewClickable(payOilEdit, false);
						ViewUtil.setViewClickable(payEtcEdit, false);
						ViewUtil.setViewClickable(payDepositEdit, false);
						titleView.setText("凭证信息");
						footerLayout.setVisibility(View.GONE);
						noPassView.setVisibility(View.GONE);
					}else{
						ViewUtil.setViewClickable(payOilEdit, true);
						ViewUtil.setViewClickable(payEtcEdit, true);
						ViewUtil.setViewClickable(payDepositEdit, true);
						titleView.setText("凭证复核详情");
						footerLayout.setVisibility(View.VISIBLE);
						noPassView.setVisibility(View.VISIBLE);
					}
					break;
			}
		} else {
			//其他入口进来不显示运单信息
			ViewUtil.setViewClickable(payOilEdit, false);
			ViewUtil.setViewClickable(payEtcEdit, false);
			ViewUtil.setViewClickable(payDepositEdit, false);
			titleView.setText("凭证信息");
			waybillDetailView.setVisibility(View.GONE);
			footerLayout.setVisibility(View.GONE);
			noPassView.setVisibility(View.GONE);
		}
		// Plate and driver come from the intent object, not from the server response.
		if (waybillTms != null) {
			setText(licensePlateView, waybillTms.getLicensePlateNo());
			setText(userNameView, waybillTms.getDriverName());
		}
		showLoadingDialog();
		HttpClient.sendRequest(this, new HttpServicesHolder<IBillService, AgreeBillResp>() {
			@Override
			public Observable<AgreeBillResp> getHttpObservable(IBillService service) {
				return service.getBillDetail(waybillCarId, billType);
			}
		}, new BaseHttpObserver<AgreeBillResp>() {
			@Override
			public void handleResultOkResp(AgreeBillResp o) {
				// Copies three response-level flags onto the bill so the render methods read
				// everything from one AgreeBill; showPaymentFields uses the oil credit flag.
				bill = o.getBill();
				if (bill != null) {
					bill.setShowOilUsedCredit(o.getShowOilUsedCredit());
					bill.setCoalProject(o.isCoalProject());
					bill.setPoundLesser(o.getPoundLesser());
				}
				applyBill(bill);
				applyCarInfo(bill);
			}
		});
	}
	/**
	 * CarView draws the vehicle block from the bill and the application object.
	 */
	private void applyCarInfo(final AgreeBill result){
		//设置数据
		carView.showCarInfo(result,app);
	}

	private void applyBill(final AgreeBill result){
		// A missing bill switches to the empty-voucher view, shows an error toast and closes the
		// screen.
		if (result == null){
			showInvoicePhotos("");
			ToastUtil.showMessage("服务器返回错误");
			finish();
			return;
		}
		// The measurement section, payment fields and reason text are filled only when this side's
		// check flag is not -1; otherwise footer and reason row keep the visibility onCreate gave
		// them.
		if((BILL_TYPE_SEND == billType && result.getCheckSendBill() != -1)
				|| (BILL_TYPE_RECV == billType && result.getCheckReceiveBill() != -1)){
			/** 计量单（运单）信息有数据就显示布局*/
			setVisibility(titleContainer, View.VISIBLE);
			setVisibility(unifiedViewLayout, View.VISIBLE);
			unifiedViewLayout.render(result,billType);
			showPaymentFields(result);
			//显示原因和原因的通过失败
			showReasonText(result);
		}
		// Material type 1 shows the voucher header and the group link but loads no photos and
		// hides the no-voucher view; any other type depends on the invoice string being non-empty.
		if(result.getMaterialType() == 1){
			//无需凭证，该货物类别无需发货单，只能填写一个货物小组的信息
			setCertificatesVisible(View.VISIBLE);
			//点击事件
			ViewUtil.setViewVisibility(gotoGroupView, View.VISIBLE);
			withoutCertificatesView.setVisibility(View.GONE);
		} else {
			//需要发货单
			if(!TextUtils.isEmpty(result.getInvoice())) {
				//显示发货单
				setCertificatesVisible(View.VISIBLE);
				showInvoicePhotos(result.getInvoice());
			}else{
				//不显示任何东西
				setCertificatesVisible(View.GONE);
			}
		}
	}
	/**
	 * The header, red line and content container are always toggled together.
	 */
	private void setCertificatesVisible(int visible){
		//凭证信息
		picTitleView.setVisibility(visible);
		picLineTitleView.setVisibility(visible);
		picContainerTitleView.setVisibility(visible);
	}
	/**
	 * The invoice is a comma-separated list of image references shown in order in up to four
	 * slots, each with its index. For example "a,b,c" fills photos 1 to 3, and "a," splits to one
	 * element because Java drops trailing empty strings. Five or more parts only log and show no
	 * photo, and a blank value shows the no-voucher view.
	 */
	private void showInvoicePhotos(String invoice) {
		if (StringUtils.isBlank(invoice)){
			withoutCertificatesView.setVisibility(View.VISIBLE);
			withCertificatesView.setVisibility(View.GONE);
		}else {
			//显示发货单
			withoutCertificatesView.setVisibility(View.GONE);
			withCertificatesView.setVisibility(View.VISIBLE);
			if(invoice.contains(",")) {
				String[] invoices = invoice.split(",");
				switch (invoices.length) {
					case 1:
						certificatesPhoto1.setVisibility(View.VISIBLE);
						imagePopupHelper.setmImageBitmap(certificatesPhoto1,invoices[0],0);
						break;
					case 2:
						certificatesPhoto1.setVisibility(View.VISIBLE);
						certificatesPhoto2.setVisibility(View.VISIBLE);
						imagePopupHelper.setmImageBitmap(certificatesPhoto1,invoices[0],0);
						imagePopupHelper.setmImageBitmap(certificatesPhoto2,invoices[1],1);
						break;
					case 3:
						certificatesPhoto1.setVisibility(View.VISIBLE);
						certificatesPhoto2.setVisibility(View.VISIBLE);
						certificatesPhoto3.setVisibility(View.VISIBLE);
						imagePopupHelper.setmImageBitmap(certificatesPhoto1,invoices[0],0);
						imagePopupHelper.setmImageBitmap(certificatesPhoto2,invoices[1],1);
						imagePopupHelper.setmImageBitmap(certificatesPhoto3,invoices[2],2);
						break;
					case 4:
						certificatesPhoto1.setVisibility(View.VISIBLE);
						certificatesPhoto2.setVisibility(View.VISIBLE);
						certificatesPhoto3.setVisibility(View.VISIBLE);
						certificatesPhoto4.setVisibility(View.VISIBLE);
						imagePopupHelper.setmImageBitmap(certificatesPhoto1,invoices[0],0);
						imagePopupHelper.setmImageBitmap(certificatesPhoto2,invoices[1],1);
						imagePopupHelper.setmImageBitmap(certificatesPhoto3,invoices[2],2);
						imagePopupHelper.setmImageBitmap(certificatesPhoto4,invoices[3],3);
						break;
					default:
						LoggerCapture.log("目前不存在该类型的");
						break;
				}
			}else {
				certificatesPhoto1.setVisibility(View.VISIBLE);
				imagePopupHelper.setmImageBitmap(certificatesPhoto1,invoice,0);
			}
		}
	}
	/**
	 * Sender bills hide the exchange block; receiver bills show it and fill the cash, ETC, oil,
	 * deposit and optional oil-credit amounts.
	 */
	private void showPaymentFields(AgreeBill result){
		//需要显示的支付信息
		switch (billType){
			case BILL_TYPE_SEND:
				exchangeContainer.setVisibility(View.GONE);
				if((entryFrom != ENTER_FROM_WAYBILL_FILL) &&
						ViewUtil.isViewVisible(footerLayout) &&
						result.getOperatorType() == 2) {
					ViewUtil.setVisibility(footerLayout,View.GONE);
				}
				break;
			case BILL_TYPE_RECV:
				exchangeContainer.setVisibility(View.VISIBLE);

				// A cash amount within 0.001 of zero is rebuilt and written back into the bill.
				// For example, total 1000, ETC 100, oil 200, oil credit 50 and deposit 30 give
				// 1000-100-200-50+30 = 680.
				if (Math.abs(result.getCashPayAmount()) < 0.001) {//老数据的现金支付为0，修改为总运费扣除现成支付的费用

					result.setCashPayAmount(result.getTotalPrice()-result.getEtcCardAmount() - result.getOilCardAmount()-result.getOilUsedCredit()+result.getDepositAmount());
				}
				ViewUtil.setText(payCashView, DigitUtil.parseDoubleStringWithTrunk(result.getCashPayAmount()));
				ViewUtil.setText(payEtcEdit, DigitUtil.parseDoubleStringWithTrunk(result.getEtcCardAmount()));
				ViewUtil.setText(payOilEdit, DigitUtil.parseDoubleStringWithTrunk(result.getOilCardAmount()));
				// The credit row is only ever made visible here, so when the flag is not 1 it
				// keeps its layout visibility.
				if (result.getShowOilUsedCredit() == 1) {
					ViewUtil.setVisibility(borrowAmountView, View.VISIBLE);
					ViewUtil.setText(borrowAmountText, DigitUtil.parseDoubleStringWithTrunk(result.getOilUsedCredit()));
				}
				ViewUtil.setText(payDepositEdit, DigitUtil.parseDoubleStringWithTrunk(result.getDepositAmount()));

				if((entryFrom != ENTER_FROM_WAYBILL_FILL) &&
						ViewUtil.isViewVisible(footerLayout) &&
						result.getOperatorType() == 1) {
					ViewUtil.setVisibility(footerLayout,View.GONE);
					//设置成不可碰
					ViewUtil.setViewClickable(payCashView, false);
					ViewUtil.setViewClickable(payEtcEdit, false);
					ViewUtil.setViewClickable(payOilEdit, false);
					ViewUtil.setViewClickable(payDepositEdit, false);
				}
				break;
		}
	}

	/**
	 * A non-blank reason for the current side is shown; otherwise the reason row is hidden. Any
	 * other bill type leaves the row as onCreate set it.
	 */
	private void showReasonText(AgreeBill bill) {
		//显示原因和原因的通过失败(billType) 1:发货  2：收货
		switch (billType) {
			case BILL_TYPE_SEND: //发货方
				if (StringUtils.isNotBlank(bill.getCheckSendBillReason()))
					noPassReasonView.setText(bill.getCheckSendBillReason());
				else noPassView.setVisibility(View.GONE);
				break;
			case BILL_TYPE_RECV:
				if (StringUtils.isNotBlank(bill.getCheckReceiveBillReason()))
					noPassReasonView.setText(bill.getCheckReceiveBillReason());
				else noPassView.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * 初始化Title,设置右边button
	 */
	private void initTitle() {
		// The title's right button opens the edit history for the waybill.
		TemplateTitleUtil.setButtonText(this, "历史记录");
		TemplateTitleUtil.registerButtonEnvent(this, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//查看历史记录
				openHistory();
			}
		});
	}

	//点击事件
	@OnClick(R.id.btn_back)
	public void onBackClicked(View v) {
		onBackEvent();
	}

	/**
	 * 点击事件：查看运单详情
	 */
	@OnClick(R.id.ll_view_waybill_detail)
	public void onViewWaybillDetailClicked(View view) {
		// Needs the loaded bill for the waybill id, freight department and material type.
		if (!RepeatClickUtils.check()){
			if (bill != null) {
				WaybillDetailActivity.openActivity(this,bill.getWaybillId(),bill.getFreightDeptId(),bill.getMaterialType());
			}
		}
	}

	/**查看凭证图片*/
	@OnClick({R.id.img_certificates_photo1,
			R.id.img_certificates_photo2, R.id.img_certificates_photo3,
			R.id.img_certificates_photo4})
	public void onReasonPhotoClick(View view) {
		// Before showing the popup, the stored URL is passed through UrlUtil.findWaybillUrlBy; the
		// fallback for views without an id returns no bitmap.
		imagePopupHelper.onImageViewClick((ImageView) view, new ImagePopupShowHelper.BitmapMapper() {
			@Override
			public String replaceBitmapUrl(int viewId, String bitmapUrl) {
				return UrlUtil.findWaybillUrlBy(bitmapUrl);
			}

			@Override
			public Bitmap getBitmapToImageViewWithoutId(ImageView imageView, SparseArray<ImagePopupShowHelper.BitmapHolder> mBitmapLoader) {
				return null;
			}
		});
	}

	/**
	 * 审核不通过事件
	 */
	@OnClick(R.id.loss_btn)
	public void onNoPassClicked(View v) {
		// Does nothing until the bill detail has loaded.
		if (bill == null || RepeatClickUtils.check())
			return;
		TCAgent.onEvent(FkhApplicationHolder.getFkhApplication().getContext(), "单据审核（不通过）");
		// Set before the dialog opens; a later pass sets it back to yes.
		request.setAgree(AGREE_TYPE_NO);
		// Input is capped at 30 characters, and only a reason of at least 5 characters after
		// trimming is submitted. For example "  ab  " trims to 2 and only shows a toast; the
		// untrimmed text is what gets stored.
		CommonSetValueDialog dialog = CommonSetValueDialog.createValueDialog("提示", "请输入不通过审核的原因", 30,
				new CommonSetValueDialog.OnInputDoneListener() {
					@Override
					public void onInputDone(String text) {
						if (!StringUtils.isBlank(text) && text.trim().length() >= 5){
							request.setReason(text);
							submitFrom();
						}else{
							ToastUtil.showMessage("请输入5-30个字的原因");
						}
					}
				});
		// Three filters are stacked: NotEnterFilter, a whitelist of letters, digits, spaces, CJK
		// characters and the listed punctuation, and a line-break pattern passed with false.
		dialog.addFilter(RegexFilters.NotEnterFilter);
		dialog.addFilter(new RegexInputFilter("^[A-Za-z0-9 \\n\\r，。,.！!、~～?？“”()（）\\[\\]【】\\u4e00-\\u9fa5-—]+$", true));
		dialog.addFilter(new RegexInputFilter("(.*((\\r+)|(\\n+)|(\\r\\n)+|(\\n\\r)+).*)", false));
		dialog.show(getSupportFragmentManager(), CommonSetValueDialog.class.getName());
	}

	/**
	 * 审核通过事件
	 */
	@OnClick(R.id.pass_btn)
	public void onPassClicked(View v) {
		// The exchange block is visible only for receiver bills whose measurement section was
		// shown, so only then are the edited amounts checked and cash computed; otherwise cash is
		// the bill's total price.
		if (bill == null || RepeatClickUtils.check())
			return;
		//计算出支付金额
		String payMsg;
		//显示兑换的界面的时候
		if (exchangeContainer.getVisibility() == View.VISIBLE) {
			request.setEtcCardAmount(payEtcEdit.getText().toString());
			request.setDepositAmount(payDepositEdit.getText().toString());
			request.setOilCardAmount(payOilEdit.getText().toString());
			double payMoney = 0;
			try {
				// Any exception, including a negative amount, shows its message in an alert and
				// stops before anything is sent.
				payMoney = calculateCashPay(request, bill);
			} catch (Exception e) {
				DialogUtils.alert(this, "提示",
						e.getMessage(), "确定", null);
				return;
			}
			// The cash amount goes into the request as text formatted by Utils.DF_31_22, and the
			// same text appears in the confirmation message.
			request.setCashPayAmount(Utils.DF_31_22.format(payMoney));
			payMsg = "该笔单据现金结算为 " + request.getCashPayAmount() + " 元！\n您确定要通过该凭证信息吗?";
		} else {
			request.setCashPayAmount(Utils.DF_31_22.format(bill.getTotalPrice()));
			payMsg = "您确定要审核通过吗？";
		}
		TCAgent.onEvent(FkhApplicationHolder.getFkhApplication().getContext(), "单据审核（通过）");
		request.setAgree(AGREE_TYPE_YES);
		// The request is sent only when the user confirms; cancelling leaves the request and the
		// updated bill amounts in place.
		DialogUtils.showShipperCustomDialog(this, payMsg,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						submitFrom();
					}

				});

	}

	/**
	 * 申请跳转到 历史记录界面
	 */
	private void openHistory() {
		// The history screen takes the waybill id from waybillTms, so it needs the KV_5 extra.
		if (waybillTms != null) {
			Intent intent = new Intent();
			intent.putExtra("id", waybillTms.getWaybillId());
			intent.setClass(this, BillUpdateHistoryActivity.class);
			startActivity(intent);
		} else {
			ToastUtil.showMessage("参数错误");
		}
	}

	/**
	 * 校验输入的各项金额并计算现金支付金额
	 */
	private double calculateCashPay(AgreeBillRequ agreeRequest, AgreeBill agreeBill) throws Exception {
		double oilAmount, gasAmount, xcash;
		double EtcCardAmount;
		if (StringUtils.isBlank(agreeRequest.getOilCardAmount())) {
			oilAmount = 0;
		} else {
			oilAmount = DigitUtil.parseDouble(agreeRequest.getOilCardAmount());
		}
		if (StringUtils.isBlank(agreeRequest.getGasCardAmount())) {
			gasAmount = 0;
		} else {
			gasAmount = DigitUtil.parseDouble(agreeRequest.getGasCardAmount());
		}
		if (StringUtils.isBlank(agreeRequest.getDepositAmount())) {
			xcash = 0;
		} else {
			xcash = DigitUtil.parseDouble(agreeRequest.getDepositAmount());
		}
		if (StringUtils.isBlank(agreeRequest.getEtcCardAmount())) {
			EtcCardAmount = 0;
		} else {
			EtcCardAmount = DigitUtil.parseDouble(agreeRequest.getEtcCardAmount());
		}
		if (oilAmount < 0) {
			throw new Exception("油卡金额必须大于等于0");
		}
		if (gasAmount < 0) {
			throw new Exception("气卡金额必须大于等于0");
		}
		if (xcash < 0) {
			throw new Exception("押金金额必须大于等于0");
		}
		if (EtcCardAmount < 0) {
			throw new Exception("ETC金额必须大于等于0");
		}
		// This changes the loaded bill itself, so the values stay even if the confirmation is
		// later cancelled.
		agreeBill.setOilCardAmount(oilAmount);
		agreeBill.setGasCardAmount(gasAmount);
		agreeBill.setEtcCardAmount(EtcCardAmount);
		agreeBill.setDepositAmount(xcash);

		double payMoney = com.belvaro.shipper.ui.certificates.documents.Utils.getPayMoney(agreeBill);
		com.belvaro.shipper.ui.certificates.documents.ViewUtil.setText(payCashView, NumberUtils.getMoneyString(payMoney));

		return payMoney;
	}

	/**
	 * 提交审核
	 */
	private void submitFrom() {
		// Also guards the calls made from the dialog callbacks against repeated submission.
		if(RepeatClickUtils.check()) {
			return;
		}
		HttpClient.sendRequest(this,
				new HttpServicesHolder<IBillService, BillData>() {
					@Override
					public Observable<BillData> getHttpObservable(IBillService service) {
						// Sends the current user id together with the shared request as filled by
						// the pass or reject path.
						return service.checkBill(app.getUserId_2(),request);
					}
				},
				new BaseHttpObserver<BillData>() {
					@Override
					public void handleResultOkResp(BillData billData) {
						ToastUtil.showMessage("处理成功");
						Intent intent = new Intent();
						intent.putExtra("Bill", billData.getBill());
						// The caller receives result code 20 with the server's updated bill under
						// "Bill".
						setResult(20, intent);
						finish();
					}
				}
		);
	}

	/**
	 * Copies all five extras from CertificateInfo, including the waybill car object used for
	 * plate, driver and history, and starts the screen for result with request code 10.
	 */
	public static void openActivity(Activity from,CertificateInfo info){
		Intent intent = new Intent();
		intent.setClass(from,CertificatesDetailActivity.class);
		intent.putExtra("KV_1",info.getWaybillCar().getWaybillCarId());
		intent.putExtra("KV_2",info.getBillType());
		intent.putExtra("KV_3",info.getEntryFrom());
		intent.putExtra("KV_4",info.getAgreeType());
		intent.putExtra("KV_5",info.getWaybillCar());
		from.startActivityForResult(intent, 10);
	}

	/**
	 * Builds the same extras except KV_5, so the screen opens without plate, driver or history;
	 * the caller decides how to start it.
	 */
	public static Intent prepareIntent(Context context, long waybillCarId, int billType, int entryFrom, int agreeType) {
		Intent intent = new Intent();
		intent.setClass(context, CertificatesDetailActivity.class);
		intent.putExtra("KV_1", waybillCarId);
		intent.putExtra("KV_2", billType);
		intent.putExtra("KV_3", entryFrom);
		intent.putExtra("KV_4", agreeType);
		return intent;
	}

}
