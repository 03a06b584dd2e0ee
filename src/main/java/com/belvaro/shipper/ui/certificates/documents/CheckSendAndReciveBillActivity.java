/*
 * Loads one waybill car's bill from the server, shows its send and receive figures and up to eight
 * invoice photos, and lets the shipper approve or reject the bill. onCreate reads the intent
 * extras and requests the bill detail, and the success handler hands the bill to fill, which binds
 * the layouts and photos. Approving goes through pass, calculatePayMoney, a confirm dialog,
 * checkWayBillPoint and then submitCheck. Rejecting goes through notPass, a reason dialog and then
 * submitCheck. Both paths write into the shared agreeRequest and read agreeBill. The two decision
 * buttons are disabled while a decision is pending and enabled again on cancel, on error or when
 * the request completes.
 */
package com.belvaro.shipper.ui.certificates.documents;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvaro.adapterlib.ImageLoader;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.dialog.CommonSetValueDialog;
import com.belvaro.common.entity.QRCodeHolder;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.interfaces.IGetDataFinish;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.utils.AppCacheUtils;
import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.common.utils.PhotoUploadHelper;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.fileUtils.FileUtils;
import com.belvaro.common.utils.logUtils.LoggerCapture;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.imageviews.NewImageView;
import com.belvaro.common.widget.ShowBigImagePopWindow;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.entity.AgreeBillRequ;
import com.belvaro.shipper.entity.AgreeBillResp;
import com.belvaro.shipper.entity.BillData;
import com.belvaro.shipper.entity.UploadRefundReasonEntity;
import com.belvaro.shipper.service.api.IBillService;
import com.belvaro.shipper.ui.bill.BillUpdateHistoryActivity;
import com.belvaro.shipper.ui.certificates.documents.compent.CarAndUserInfoView;
import com.belvaro.shipper.ui.certificates.documents.compent.ReciveCountLayout;
import com.belvaro.shipper.ui.certificates.documents.compent.ReciveDunLayout;
import com.belvaro.shipper.ui.certificates.documents.compent.SendCountLayout;
import com.belvaro.shipper.ui.certificates.documents.compent.SendDunLayout;
import com.belvaro.shipper.ui.common.CertificateJumpLogic;
import com.tools.permission.interfaces.IPermissionCallback;

import io.reactivex.Observable;

import java.io.File;
import java.util.Set;

/**
 * 功能描述：发送与收货单据复核确认界面
 */
public class CheckSendAndReciveBillActivity extends BaseTitleActivity{

    /**
     * The receive and send layouts come in two pairs. The Dun pair is used when the bill's unit is
     * 0 or 1 and the Count pair for any other unit; switchDunLayout shows one pair and hides the
     * other.
     */
    @ViewInject(R.id.t_ReciveDunLayout) public ReciveDunLayout receiveDunLayout;
    @ViewInject(R.id.t_ReciveCountLayout) public ReciveCountLayout receiveCountLayout;
    @ViewInject(R.id.send_dun_way) public SendDunLayout sendDunLayout;
    @ViewInject(R.id.send_Count_view) public SendCountLayout sendCountLayout;
    @ViewInject(R.id.scrollView) public ScrollView scrollView;
    @ViewInject(R.id.carInfoView) public CarAndUserInfoView carInfoView;

    /**
     * switchDunLayout only tests for 1, so TYPE_SEND selects the Dun pair and TYPE_RECEIVE, like
     * any other value, selects the Count pair.
     */
    public static final int TYPE_SEND = 1, TYPE_RECEIVE = 2, REQUEST_CODE_PHOTO = 100;

    /**
     * Holds the bill returned by getBillDetail, or the one restored from saved state. It is null
     * until then, and pass and checkWayBillPoint return early while it is null.
     */
    public AgreeBill agreeBill;

    /**
     * Comes from the "KV_5" extra and defaults to -1. It is used only when opening the car-type
     * certificate.
     */
    public long waybillId;
    /**
     * Comes from the "ViewMode" extra. It hides the bottom bar, switches the title, and is passed
     * negated to showOtherInfo.
     */
    public boolean viewMode;
    @ViewInject(R.id.bottom_view)
    public View bottomView;
    @ViewInject(R.id.pass)
    public Button passButton;
    @ViewInject(R.id.notPass)
    public Button notPassButton;

    public ShowBigImagePopWindow mImagePopWindow;
    /**
     * pass fills these from the receive layout that is currently visible. An empty text is sent to
     * the server as "0".
     */
    public String etcAmountText;
    public String oilAmountText;
    public String depositAmountText;
    public String gasAmountText;

    /**
     * Photo slots 1 to 4 hold the send invoice paths and slots 5 to 8 the receive invoice paths.
     * bindFirstPhotoViews and bindSecondPhotoViews re-point these fields at the image views inside
     * whichever layout pair is in use.
     */
    @ViewInject(R.id.iv_reason_photo1)
    public NewImageView reasonPhoto1View;

    @ViewInject(R.id.iv_reason_photo2)
    public NewImageView reasonPhoto2View;

    @ViewInject(R.id.iv_reason_photo3)
    public NewImageView reasonPhoto3View;

    @ViewInject(R.id.iv_reason_photo4)
    public NewImageView reasonPhoto4View;

    @ViewInject(R.id.iv_reason_photo5)
    public NewImageView reasonPhoto5View;

    @ViewInject(R.id.iv_reason_photo6)
    public NewImageView reasonPhoto6View;

    @ViewInject(R.id.iv_reason_photo7)
    public NewImageView reasonPhoto7View;

    @ViewInject(R.id.iv_reason_photo8)
    public NewImageView reasonPhoto8View;

    /**
     * Hidden in count mode by bindBillDetail.
     */
    @ViewInject(R.id.v_btn_container)
    public View btnContainer;
    @ViewInject(R.id.tv_title)
    public TextView titleView;

    @ViewInject(R.id.uploading_title)
    public TextView uploadingTitleView;

    @ViewInject(R.id.ll_upload_pic)
    public View uploadPicView;

    @ViewInject(R.id.ll_picture_group)
    public ViewGroup picGroup;

    /**
     * gotoGroup is made visible when the bill's materialType is 1, and picGroup otherwise.
     */
    @ViewInject(R.id.ll_goto_group)
    public ViewGroup gotoGroup;

    public String extraString;

    public ImageLoader imageLoader;

    /**
     * Holds the eight photo paths that fill extracts from the bill. It is saved under
     * "refundReason", and onCreate creates an empty one if nothing was restored.
     */
    public UploadRefundReasonEntity refundReasonEntity;

    /**
     * A per-user cache folder under the app's external file dir. It is cleared after the activity
     * is recreated.
     */
    public File cacheDir;
    public long waybillCarId = 0;
    /**
     * Filled from the intent in onCreate; fill then sets the waybill and freight department ids
     * from the loaded bill.
     */
    public QRCodeHolder qrCodeHolder = new QRCodeHolder();
    public ImageDownLoader imageDownLoader = null;
    public int currentIndex = 0;
    public PhotoUploadHelper photoUploadHelper = null;

    /**
     * Prepended to every stored photo path before the photo is shown or enlarged. It stays empty
     * until the bill detail arrives and invoicePrefix is copied in.
     */
    public String photoUrlPrefix = "";

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only waybillCarId is read here. onCreate restores the rest of the saved state through
        // restoreInstanceState.
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            waybillCarId = savedInstanceState.getLong("waybillCarId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys written here are the ones restoreInstanceState reads back; receiveDunLayout
        // handles its own state separately.
        outState.putLong("waybillCarId", waybillCarId);
        outState.putSerializable("mAgreeBill", agreeBill);
        outState.putSerializable("refundReason", refundReasonEntity);
        outState.putSerializable("currentIndex", currentIndex);
    }

    /**
     * The order matters. bindBillDetail re-points the photo view fields at the visible layout, the
     * two fill helpers then put paths into refundReasonEntity, and only after that does
     * showPhotoViews load images into those views.
     */
    private void fill(AgreeBill bill){
        if (bill == null)
            return ;
        carInfoView.showView(bill, 1, app, this);
        qrCodeHolder.setWaybillId(bill.getWaybillId());
        qrCodeHolder.setFreightDeptId(bill.getFreightDeptId());

        bindBillDetail(bill);

        if (bill.getMaterialType() == 1) {
            com.belvaro.common.utils.viewUtils.ViewUtil.setViewVisibility(gotoGroup, View.VISIBLE);
        } else {
            com.belvaro.common.utils.viewUtils.ViewUtil.setViewVisibility(picGroup, View.VISIBLE);
        }

        // Send paths go to slots 1 to 4 and receive paths to slots 5 to 8. A blank send or receive
        // string sets the empty-image flag instead.
        fillSendPhotoUrls(bill.getUploadSendInvoice(), refundReasonEntity);
        fillReceivePhotoUrls(bill.getUploadReceiveInvoice(), refundReasonEntity);
        showPhotoViews(refundReasonEntity);
    }

    /**
     * Reached through switchDunLayout, so the title bar is set up only after the bill detail has
     * loaded. The right button opens the update history, which reads agreeBill.
     */
    private void initView() {
        showNormTitleBar((viewMode ? "单据详情" : "复核单据"));
        setTitleRightBtnText("历史记录");
        setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUpdateHistory();
            }
        });
    }


    /**
     * This is the listener the two bind helpers attach to the photo views. It forwards the eight
     * photo ids to onReasonPhotoClick and ignores every other id.
     */
    @Override
    public void onClick(View v) {

        switch(v.getId()){
            case R.id.iv_reason_photo1:
            case R.id.iv_reason_photo2:
            case R.id.iv_reason_photo3:
            case R.id.iv_reason_photo4:
            case R.id.iv_reason_photo5:
            case R.id.iv_reason_photo6:
            case R.id.iv_reason_photo7:
            case R.id.iv_reason_photo8:
                onReasonPhotoClick(v);
                break;
            default:
                break;
        }
    }

    /**
     * A null path shows nothing. Otherwise the prefix and path are joined: with prefix "p/" and
     * path "a.jpg", the enlarged image is loaded from "p/a.jpg".
     */
    private void showBigImageView(View v, String url) {

        if (null == url) {
            return;
        }
        ViewUtil.showBigImageView(this, v, photoUrlPrefix + url);
    }

    @OnClick(R.id.ll_goto_group)
    public void ll_goto_group(View view) {
        // RepeatClickUtils.check returns true for a click that comes too soon after the last one,
        // and such a click is dropped.
        if (RepeatClickUtils.check())
            return;
        CertificateJumpLogic.viewCarTypeCertificate(this, 2, waybillId);
    }

    @OnClick({R.id.iv_reason_photo1, R.id.iv_reason_photo2, R.id.iv_reason_photo3, R.id.iv_reason_photo4,
            R.id.iv_reason_photo5, R.id.iv_reason_photo6, R.id.iv_reason_photo7, R.id.iv_reason_photo8})
    public void onReasonPhotoClick(View view) {
        if (RepeatClickUtils.check())
            return;
        switch (view.getId()) {
            case R.id.iv_reason_photo1:
                showBigImageView(view, refundReasonEntity.getPhoto1Url());
                break;
            case R.id.iv_reason_photo2:
                showBigImageView(view, refundReasonEntity.getPhoto2Url());
                break;
            case R.id.iv_reason_photo3:
                showBigImageView(view, refundReasonEntity.getPhoto3Url());
                break;
            case R.id.iv_reason_photo4:
                showBigImageView(view, refundReasonEntity.getPhoto4Url());
                break;
            case R.id.iv_reason_photo5:
                showBigImageView(view, refundReasonEntity.getPhoto5Url());
                break;
            case R.id.iv_reason_photo6:
                showBigImageView(view, refundReasonEntity.getPhoto6Url());
                break;
            case R.id.iv_reason_photo7:
                showBigImageView(view, refundReasonEntity.getPhoto7Url());
                break;
            case R.id.iv_reason_photo8:
                showBigImageView(view, refundReasonEntity.getPhoto8Url());
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.notPass)
    public void notPass(View v){
        v.setEnabled(false);
        agreeRequest.setAgree(2);
        final CommonSetValueDialog valueDialog = CommonSetValueDialog.createValueDialog("提示", "请输入不通过审核的原因", 20, new CommonSetValueDialog.OnInputDoneListener() {

            @Override
            public void onInputDone(String value) {
                if (StringUtils.isBlank(value) || value.trim().length() < 3
                        || value.trim().length() > 20) {
                    DialogUtils.showDefaultHintCustomDialog(getActivity(), getResources().getString(R.string.not_pass_reason));
                    notPassButton.setEnabled(true);
                } else {
                    agreeRequest.setReason(value);
                    submitCheck();
                }

            }
        },new CommonSetValueDialog.OnInputCancelListener() {
            @Override
            public void onInputCancel() {
                notPassButton.setEnabled(true);
            }
        });
        // Three input filters limit what can be typed into the reason field.
        valueDialog.addFilter(RegexFilters.NotEnterFilter);
        valueDialog.addFilter(new RegexInputFilter("^[A-Za-z0-9 \\n\\r\uff0c\u3002,.\uff01!\u3001~\uff5e?\uff1f\u201c\u201d()\uff08\uff09\\[\\]\u3010\u3011\\u4e00-\\u9fa5-\u2014]+$", true));
        valueDialog.addFilter(new RegexInputFilter("(.*((\\r+)|(\\n+)|(\\r\\n)+|(\\n\\r)+).*)", false));
        valueDialog.show(getSupportFragmentManager(), CommonSetValueDialog.class.getName());
        // Once the dialog view exists, cancelling by the back key or by an outside touch is
        // switched off. The dialog can then end only through its own callbacks, and these are the
        // ones that enable the button again.
        valueDialog.setOnInViewFinishListener(new CommonSetValueDialog.onInViewFinishListener() {
            @Override
            public void intViewFinish() {
                Dialog dialog = valueDialog.getDialog();
                if (dialog != null) {
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                }
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onBackClicked(View target){
        onBackEvent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_send_recive);
        FunnyView.inject(this);
        imageLoader = ImageLoader.getInstance();
        imageDownLoader = new ImageDownLoader(this);
        photoUploadHelper = new PhotoUploadHelper();

        viewMode = getIntent().getBooleanExtra("ViewMode", false);
        if (viewMode) {
            bottomView.setVisibility(View.GONE);
        }

        // The cache path includes the user id, so each user gets a separate folder.
        cacheDir = new File(AppCacheUtils.getExternalFileDir(this) + "/FKH/NewUsers/"
                + app.getUserId_2() + "/catch/");
        qrCodeHolder.detachFrom(getIntent());

        waybillId = getIntent().getLongExtra("KV_5", -1L);
        waybillCarId = getIntent().getLongExtra("KV_1", -1L);

        // A missing "KV_1" extra shows a toast and finishes the activity.
        if (waybillCarId == -1L) {
            ToastUtil.showMessage("参数错误");
            finish();
        }
        extraString = getIntent().getStringExtra("KV_4");

        // On recreation the saved state is read first. The cache folder is then cleared once the
        // storage permission callback fires, whether or not the permission was granted.
        if (savedInstanceState != null) {
            restoreInstanceState(savedInstanceState);
            PermissionUtil.applyFileStorePermission(this, new IPermissionCallback() {
                @Override
                public void onPermissionResult(boolean allPermissionGrant, Set<String> permissionSet) {
                    FileUtils.syncCleanFolder(cacheDir);
                }
            });
        }

        // fill writes photo paths into this entity, so it must not be null when the detail
        // arrives.
        if (refundReasonEntity == null) {
            refundReasonEntity = new UploadRefundReasonEntity();
        }
        // Fetches the bill detail for waybillCarId with a second argument of 2. Only the success
        // path is handled here.
        HttpClient.sendRequest(this, new HttpServicesHolder<IBillService, AgreeBillResp>() {
            @Override
            public Observable<AgreeBillResp> getHttpObservable(IBillService iBillService) {
                return iBillService.getBillDetail(waybillCarId, 2);
            }
        }, new BaseHttpObserver<AgreeBillResp>() {
            @Override
            public void handleResultOkResp(AgreeBillResp result) {
                AgreeBill bill = result.getBill();
                // If either the send bill or the receive bill has not been checked yet (flag 0),
                // the oil and gas card amounts are replaced with their calculated values before
                // display.
                if (bill.getCheckSendBill() == 0 || bill.getCheckReceiveBill() == 0) {
                    //单据未复核过时，卡金额取计算值
                    bill.setOilCardAmount(bill.getCalcOilCardAmount());
                    bill.setGasCardAmount(bill.getCalcGasCardAmount());
                }
                bill.setShowOilUsedCredit(result.getShowOilUsedCredit());
                bill.setCoalProject(result.isCoalProject());
                // The flag is set to true if either of the two response flags is set. It is never
                // cleared here.
                if (result.isPerfectThirdNo()
                        || result.isPerfectReceiveThirdNo()) {
                    bill.setPerfectThirdNo(true);
                }

                // agreeBill and the prefix are assigned before fill so that photo loading already
                // sees the prefix.
                agreeBill = bill;
                photoUrlPrefix = bill.getInvoicePrefix();
                fill(bill);
            }
        });

    }

    /**
     * Reads back every key that onSaveInstanceState writes and lets receiveDunLayout restore its
     * own fields.
     */
    public void restoreInstanceState(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            waybillCarId = savedInstanceState.getLong("waybillCarId");
            agreeBill = (AgreeBill) savedInstanceState.getSerializable("mAgreeBill");
            refundReasonEntity = (UploadRefundReasonEntity) savedInstanceState.getSerializable("refundReason");
            currentIndex = savedInstanceState.getInt("currentIndex");
            receiveDunLayout.restoreInstanceState(savedInstanceState);
        }
    }

    @OnClick(R.id.pass)
    public void pass(View view){
        if (agreeBill == null) {
            ToastUtil.showMessage("数据异常");
            return;
        }
        view.setEnabled(false);
        String ReceiptDeposit =null;
        // Unit 0 or 1 means the Dun layout; bindBillDetail and calculatePayMoney use the same
        // test.
        if (agreeBill.getUnit() == 1 || agreeBill.getUnit() == 0) {
            // 顿
            etcAmountText = receiveDunLayout.etcView.getText();
            oilAmountText = receiveDunLayout.youkaView.getText();
            gasAmountText = receiveDunLayout.qiKaView.getText();
            depositAmountText = receiveDunLayout.yajinView.getText();
            ReceiptDeposit = receiveDunLayout.receiptDepositEd.getText();
        } else {
            etcAmountText = receiveCountLayout.etcView.getText();
            oilAmountText = receiveCountLayout.youkaView.getText();
            gasAmountText = receiveCountLayout.qiKaView.getText();
            depositAmountText = receiveCountLayout.yajinView.getText();
            ReceiptDeposit = receiveCountLayout.receiptDepositEd.getText();
        }
        // Each empty amount field is sent as "0" so that the request always carries a value.
        if (TextUtils.isEmpty(ReceiptDeposit)){
            agreeRequest.setReceiptDepositAmount("0");
        }else {
            agreeRequest.setReceiptDepositAmount(ReceiptDeposit);
        }
        if (TextUtils.isEmpty(etcAmountText)) {
            agreeRequest.setEtcCardAmount("0");
        } else {
            agreeRequest.setEtcCardAmount(etcAmountText);
        }
        if (TextUtils.isEmpty(depositAmountText)) {
            agreeRequest.setDepositAmount("0");
        } else {
            agreeRequest.setDepositAmount(depositAmountText);
        }
        // When fuelType is 2 only the gas card amount is written, and otherwise only the oil card
        // amount; the other card field of agreeRequest is not touched here.
        if(agreeBill.getFuelType() == 2){ // 优先判断加载是什么卡，再根据当前卡是否有输入金额，来设置提交给服务器的值
            if (TextUtils.isEmpty(gasAmountText)) {
                agreeRequest.setGasCardAmount("0");
            } else {
                agreeRequest.setGasCardAmount(gasAmountText);
            }
        }else{
            if (TextUtils.isEmpty(oilAmountText)) {
                agreeRequest.setOilCardAmount("0");
            } else {
                agreeRequest.setOilCardAmount(oilAmountText);
            }
        }

        double payMoney;
        try {
            // calculatePayMoney throws with a message for any negative amount. The message is
            // shown in an alert, the button is enabled again, and nothing is sent.
            payMoney = calculatePayMoney(agreeRequest, agreeBill);
        } catch (Exception e) {
            DialogUtils.alert(this, "提示", e.getMessage(), "确定",null);
            view.setEnabled(true);
            return;
        }
        // 将经过计算后的应付运费金额保存到提交给服务器的实体类中
        agreeRequest.setCashPayAmount(com.belvaro.shipper.utils.Utils.DF_31_22.format(payMoney));
        String msg =  "该笔单据应付运费金额为 "+ agreeRequest.getCashPayAmount() + " 元！\n"
                +"您确定要通过该凭证信息吗?";
        // Setting agree to 1 here replaces a 2 that a cancelled rejection may have left in the
        // shared request.
        agreeRequest.setAgree(1);

        // Confirming goes on to the waybill point check. Cancelling only enables the pass button
        // again.
        DialogUtils.showShipperCustomDialog(CheckSendAndReciveBillActivity.this, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkWayBillPoint();
            }
        }, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                passButton.setEnabled(true);
            }
        });

    }

    /**
     * dunType 1 shows the Dun pair and any other value shows the Count pair. initView runs on
     * every call.
     */
    private void switchDunLayout(int dunType) {
        if (dunType != 1) {
            receiveDunLayout.setVisibility(View.GONE);
            receiveCountLayout.setVisibility(View.VISIBLE);
            sendCountLayout.setVisibility(View.VISIBLE);
            sendDunLayout.setVisibility(View.GONE);
        } else {
            receiveDunLayout.setVisibility(View.VISIBLE);
            receiveCountLayout.setVisibility(View.GONE);
            sendDunLayout.setVisibility(View.VISIBLE);
            sendCountLayout.setVisibility(View.GONE);
        }
        initView();
    }

    /**
     * Fills slots 1 to 4. A string with commas is split; split drops trailing empty parts, so "a,"
     * yields one part and sets only slot 1. "a,b,c" sets slots 1 to 3. More than four parts is
     * only logged and fills no slot. A string without a comma goes into slot 1 as a whole.
     */
    private void fillSendPhotoUrls(String uploadedSendInvoice, UploadRefundReasonEntity refundReasonEntity) {
        if (StringUtils.isBlank(uploadedSendInvoice)) {
            refundReasonEntity.setImageEmpty(true);
        } else {
            if (uploadedSendInvoice.contains(",")) {
                String[] pics = uploadedSendInvoice.split(",");
                switch (pics.length) {
                    case 1:
                        refundReasonEntity.setPhoto1Url(pics[0]);
                        break;
                    case 2:
                        refundReasonEntity.setPhoto1Url(pics[0]);
                        refundReasonEntity.setPhoto2Url(pics[1]);
                        break;
                    case 3:
                        refundReasonEntity.setPhoto1Url(pics[0]);
                        refundReasonEntity.setPhoto2Url(pics[1]);
                        refundReasonEntity.setPhoto3Url(pics[2]);
                        break;
                    case 4:
                        refundReasonEntity.setPhoto1Url(pics[0]);
                        refundReasonEntity.setPhoto2Url(pics[1]);
                        refundReasonEntity.setPhoto3Url(pics[2]);
                        refundReasonEntity.setPhoto4Url(pics[3]);
                        break;
                    default:
                        LoggerCapture.log("目前不存在该类型的");
                        break;
                }
            } else {
                refundReasonEntity.setPhoto1Url(uploadedSendInvoice);
            }
        }
    }

    /**
     * The same rules as fillSendPhotoUrls, but the parts go into slots 5 to 8.
     */
    private void fillReceivePhotoUrls(String uploadedReceiveInvoice, UploadRefundReasonEntity refundReasonEntity) {
        if (StringUtils.isBlank(uploadedReceiveInvoice)) {
            refundReasonEntity.setImageEmpty(true);
        } else {
            if (uploadedReceiveInvoice.contains(",")) {
                String[] pics = uploadedReceiveInvoice.split(",");
                switch (pics.length) {
                    case 1:
                        refundReasonEntity.setPhoto5Url(pics[0]);
                        break;
                    case 2:
                        refundReasonEntity.setPhoto5Url(pics[0]);
                        refundReasonEntity.setPhoto6Url(pics[1]);
                        break;
                    case 3:
                        refundReasonEntity.setPhoto5Url(pics[0]);
                        refundReasonEntity.setPhoto6Url(pics[1]);
                        refundReasonEntity.setPhoto7Url(pics[2]);
                        break;
                    case 4:
                        refundReasonEntity.setPhoto5Url(pics[0]);
                        refundReasonEntity.setPhoto6Url(pics[1]);
                        refundReasonEntity.setPhoto7Url(pics[2]);
                        refundReasonEntity.setPhoto8Url(pics[3]);
                        break;
                    default:
                        LoggerCapture.log("目前不存在该类型的");
                        break;
                }
            } else {
                refundReasonEntity.setPhoto5Url(uploadedReceiveInvoice);
            }
        }
    }

    /**
     * Looks up slots 1 to 4 inside the given layout, replacing the injected references, and
     * registers the activity as their click listener so that onClick receives the taps.
     */
    private void bindFirstPhotoViews(View imageView) {

        reasonPhoto1View = (NewImageView) imageView.findViewById(R.id.iv_reason_photo1);
        reasonPhoto2View = (NewImageView) imageView.findViewById(R.id.iv_reason_photo2);
        reasonPhoto3View = (NewImageView) imageView.findViewById(R.id.iv_reason_photo3);
        reasonPhoto4View = (NewImageView) imageView.findViewById(R.id.iv_reason_photo4);
        reasonPhoto1View.setOnClickListener(this);
        reasonPhoto2View.setOnClickListener(this);
        reasonPhoto3View.setOnClickListener(this);
        reasonPhoto4View.setOnClickListener(this);
    }

    /**
     * The pass button is enabled again before the result is checked. A result of 1 submits
     * directly, 0 shows msg in a dialog whose confirm still submits, and any other value only
     * enables the button.
     */
    private void checkWayBillPoint() {

        if(agreeBill==null){
            return;
        }

        Utils.getWayBillHasPoint(this, agreeBill.getWaybillId(), new IGetDataFinish<BaseResp>() {
            @Override
            public void onResult(BaseResp response, int result, String msg) {

                passButton.setEnabled(true);

                if (result == 1) {
                    submitCheck();
                } else if (result == 0) {
                    showErrorDialog(msg);
                }

            }
        });
    }

    /**
     * For each slot, a non-blank local path wins over the remote path. When both are blank the
     * view is set to GONE.
     */
    private void showPhotoViews(UploadRefundReasonEntity refundReasonEntity) {
        if (refundReasonEntity == null) {
            return;
        }
        if (StringUtils.isNotBlank(refundReasonEntity.getPhoto1LocalUrl())) {
            loadPhotoImage(reasonPhoto1View, refundReasonEntity.getPhoto1LocalUrl());
        } else {
            if (StringUtils.isNotBlank(refundReasonEntity.getPhoto1Url())) {
                loadPhotoImage(reasonPhoto1View, refundReasonEntity.getPhoto1Url());
            } else {
                reasonPhoto1View.setVisibility(View.GONE);
            }
        }

        if (StringUtils.isNotBlank(refundReasonEntity.getPhoto2LocalUrl())) {
            loadPhotoImage(reasonPhoto2View, refundReasonEntity.getPhoto2LocalUrl());
        } else {
            if (StringUtils.isNotBlank(refundReasonEntity.getPhoto2Url())) {
                loadPhotoImage(reasonPhoto2View, refundReasonEntity.getPhoto2Url());
            } else {
                reasonPhoto2View.setVisibility(View.GONE);
            }
        }

        if (StringUtils.isNotBlank(refundReasonEntity.getPhoto3LocalUrl())) {
            loadPhotoImage(reasonPhoto3View, refundReasonEntity.getPhoto3LocalUrl());
        } else {
            if (StringUtils.isNotBlank(refundReasonEntity.getPhoto3Url())) {
                loadPhotoImage(reasonPhoto3View, refundReasonEntity.getPhoto3Url());
            } else {
                reasonPhoto3View.setVisibility(View.GONE);
            }
        }

        if (StringUtils.isNotBlank(refundReasonEntity.getPhoto4LocalUrl())) {
            loadPhotoImage(reasonPhoto4View, refundReasonEntity.getPhoto4LocalUrl());
        } else {
            if (StringUtils.isNotBlank(refundReasonEntity.getPhoto4Url())) {
                loadPhotoImage(reasonPhoto4View, refundReasonEntity.getPhoto4Url());
            } else {
                reasonPhoto4View.setVisibility(View.GONE);
            }
        }

        if (StringUtils.isNotBlank(refundReasonEntity.getPhoto5LocalUrl())) {
            loadPhotoImage(reasonPhoto5View, refundReasonEntity.getPhoto5LocalUrl());
        } else {
            if (StringUtils.isNotBlank(refundReasonEntity.getPhoto5Url())) {
                loadPhotoImage(reasonPhoto5View, refundReasonEntity.getPhoto5Url());
            } else {
                reasonPhoto5View.setVisibility(View.GONE);
            }
        }

        if (StringUtils.isNotBlank(refundReasonEntity.getPhoto6LocalUrl())) {
            loadPhotoImage(reasonPhoto6View, refundReasonEntity.getPhoto6LocalUrl());
        } else {
            if (StringUtils.isNotBlank(refundReasonEntity.getPhoto6Url())) {
                loadPhotoImage(reasonPhoto6View, refundReasonEntity.getPhoto6Url());
            } else {
                reasonPhoto6View.setVisibility(View.GONE);
            }
        }

        if (StringUtils.isNotBlank(refundReasonEntity.getPhoto7LocalUrl())) {
            loadPhotoImage(reasonPhoto7View, refundReasonEntity.getPhoto7LocalUrl());
        } else {
            if (StringUtils.isNotBlank(refundReasonEntity.getPhoto7Url())) {
                loadPhotoImage(reasonPhoto7View, refundReasonEntity.getPhoto7Url());
            } else {
                reasonPhoto7View.setVisibility(View.GONE);
            }
        }

        if (StringUtils.isNotBlank(refundReasonEntity.getPhoto8LocalUrl())) {
            loadPhotoImage(reasonPhoto8View, refundReasonEntity.getPhoto8LocalUrl());
        } else {
            if (StringUtils.isNotBlank(refundReasonEntity.getPhoto8Url())) {
                loadPhotoImage(reasonPhoto8View, refundReasonEntity.getPhoto8Url());
            } else {
                reasonPhoto8View.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The prefix is added to both local and remote paths alike.
     */
    private void loadPhotoImage(NewImageView targetView, String photoUrl) {
        ViewUtil.showImage(targetView, photoUrlPrefix + photoUrl);
    }


    /**
     * Binds slots 5 to 8 from the receive layout and routes their clicks to onClick.
     */
    private void bindSecondPhotoViews(View imageView) {
        reasonPhoto5View = (NewImageView) imageView.findViewById(R.id.iv_reason_photo5);
        reasonPhoto6View = (NewImageView) imageView.findViewById(R.id.iv_reason_photo6);
        reasonPhoto7View = (NewImageView) imageView.findViewById(R.id.iv_reason_photo7);
        reasonPhoto8View = (NewImageView) imageView.findViewById(R.id.iv_reason_photo8);
        reasonPhoto5View.setOnClickListener(this);
        reasonPhoto6View.setOnClickListener(this);
        reasonPhoto7View.setOnClickListener(this);
        reasonPhoto8View.setOnClickListener(this);
    }

    /**
     * Sets the merge-check flag on the bill, then shows and fills one layout pair. In the Dun
     * branch the negative-weight editors are made read-only; in the Count branch the button
     * container is hidden.
     */
    private void bindBillDetail(AgreeBill bill) {
        bill.setMergeCheckEnter(true);
        if (bill.getUnit() == 1 || bill.getUnit() == 0) {
            // 顿
            switchDunLayout(TYPE_SEND);
            bindFirstPhotoViews(sendDunLayout);
            bindSecondPhotoViews(receiveDunLayout);
            // This first pay amount comes from the bill as loaded. pass recomputes it from the
            // amounts entered.
            receiveDunLayout.setPayMoney(Utils.getPayMoney(bill));
            receiveDunLayout.fillBillTiUi(bill, true, false);
            receiveDunLayout.showOtherInfo(bill, !viewMode);
            sendDunLayout.fillBillTiUi(bill, true);
            sendDunLayout.et_send_neg_weight
                    .setEditorEnable(false);
            receiveDunLayout.et_recv_neg_weight
                    .setEditorEnable(false);
        } else {
            bindFirstPhotoViews(sendCountLayout);
            bindSecondPhotoViews(receiveCountLayout);
            switchDunLayout(TYPE_RECEIVE);

            receiveCountLayout.showOtherInfo(bill, !viewMode);
            receiveCountLayout.setPayMoney(Utils.getPayMoney(bill));
            receiveCountLayout.fillBillTiUi(bill, true, false);

            sendCountLayout.fillBillTiUi(bill, true);
            com.belvaro.common.utils.viewUtils.ViewUtil.setVisibility(btnContainer, View.GONE);
        }

    }

    /**
     * Sends the waybill id as "id". This reads agreeBill, which is set only after the detail has
     * loaded.
     */
    private void openUpdateHistory() {
        Intent intent = new Intent();
        intent.putExtra("id", agreeBill.getWaybillId());
        intent.setClass(CheckSendAndReciveBillActivity.this, BillUpdateHistoryActivity.class);
        startActivity(intent);
    }

    /**
     * A single request object reused across every attempt. pass and notPass write the decision and
     * the amounts into it, and submitCheck adds waybillCarId.
     */
    public AgreeBillRequ agreeRequest = new AgreeBillRequ();

    private void submitCheck() {
        // Repeated calls that come too soon are dropped, which also covers a confirm and an error
        // dialog both leading here.
        if (RepeatClickUtils.check()) {
            // 重复点击
            return;
        }

        HttpClient.sendRequest(this, new HttpServicesHolder<IBillService, BillData>() {
            @Override
            public Observable<BillData> getHttpObservable(IBillService iBillService) {
                // The id is taken from the loaded bill, not from the intent extra.
                long waybillCarId = agreeBill.getWaybillCarId();
                agreeRequest.setWaybillCarId( waybillCarId);
                return iBillService.checkSendAndReviceBill(app.getUserId_2() , waybillCarId, agreeRequest);
            }
        }, new BaseHttpObserver<BillData>() {
            @Override
            public void handleResultOkResp(BillData billData) {
                // On success the returned bill goes back under "Bill" with result code 3000 and
                // the activity finishes.
                ToastUtil.showMessage(billData.getMessage());
                Intent intent = new Intent();
                intent.putExtra("Bill", billData.getBill());
                setResult(3000, intent);
                finish();
            }

            @Override
            public void onComplete() {
                // Runs when the request completes, and enables both decision buttons again.
                super.onComplete();
                passButton.setEnabled(true);
                notPassButton.setEnabled(true);
            }
        });

    }

    /**
     * The dialog's confirm action submits anyway, so the user can go ahead despite the point
     * check.
     */
    private void showErrorDialog(String msg) {
        DialogUtils.showShipperCustomDialog(context, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitCheck();
            }
        });
    }

    /**
     * Parses the entered amounts. Only the card that matches fuelType is counted, and the other
     * stays 0. Any negative value throws with a message. All four values are then written back
     * into the bill, which sets the unused card to 0, before Utils.getPayMoney computes the
     * result. Example: fuelType 1, oil "100", deposit "0" and ETC "20.5" give oil 100, gas 0,
     * deposit 0 and ETC 20.5 on the bill.
     */
    private double calculatePayMoney(AgreeBillRequ agreeRequest, AgreeBill mCurBill) throws Exception {

        double oilMoney = 0.00, gasMonery = 0.00, depositMoney = 0.00, etcMoney = 0.00;
        //计算油卡或者气卡
        if(mCurBill.getFuelType() == 2){
            if (!StringUtils.isBlank(agreeRequest.getGasCardAmount())) {
                gasMonery = DigitUtil.parseDouble(agreeRequest.getGasCardAmount());
            }
        }else{
            if (!StringUtils.isBlank(agreeRequest.getOilCardAmount())) {
                oilMoney = DigitUtil.parseDouble(agreeRequest.getOilCardAmount());
            }
        }
        //计算押金
        if (!StringUtils.isBlank(agreeRequest.getDepositAmount())) {
            depositMoney = DigitUtil.parseDouble(agreeRequest.getDepositAmount());
        }
        //计算ETC
        if (!StringUtils.isBlank(agreeRequest.getEtcCardAmount())) {
            etcMoney = DigitUtil.parseDouble(agreeRequest.getEtcCardAmount());
        }
        // The oil check applies only to non-gas bills and the gas check only to gas bills,
        // matching which value was parsed above.
        if (oilMoney < 0 && mCurBill.getFuelType() != 2) {
            throw new Exception("油卡金额必须大于等于0");
        }
        if (gasMonery < 0 && mCurBill.getFuelType() == 2) {
            throw new Exception("气卡金额必须大于等于0");
        }
        if (depositMoney < 0) {
            throw new Exception("押金金额必须大于等于0");
        }
        if (etcMoney < 0) {
            throw new Exception("ETC金额必须大于等于0");
        }

        mCurBill.setOilCardAmount(oilMoney);
        mCurBill.setGasCardAmount(gasMonery);
        mCurBill.setEtcCardAmount(etcMoney);
        mCurBill.setDepositAmount(depositMoney);
        double payMoneyResult = Utils.getPayMoney(mCurBill);
        //将经过计算得到的值展示在页面上
        if (agreeBill.getUnit() == 1 || agreeBill.getUnit() == 0) {
            receiveDunLayout.setPayMoney(NumberUtils.getMoneyString(payMoneyResult));
        } else {
            receiveCountLayout.setPayMoney(NumberUtils.getMoneyString(payMoneyResult));
        }

        return payMoneyResult;
    }
}
