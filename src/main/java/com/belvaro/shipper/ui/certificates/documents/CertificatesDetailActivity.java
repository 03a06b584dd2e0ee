/*
 * Shows one freight bill (sent or received) for a waybill car and lets a reviewer pass or reject
 * it. onCreate reads the intent extras, sets editability and the footer, and requests the bill
 * detail. On success the loaded bill flows through renderTransport and handleBillLoaded, which
 * calls setupEditMode and then setupPriceFields to fill and lock the views. The reject path goes
 * through a reason dialog to checkBill. The pass path collects card and deposit amounts into
 * billRequest, computes the cash due, asks for confirmation, runs a trajectory check and then
 * calls checkBill. The fields bill and billRequest are shared by all these steps, and a successful
 * checkBill returns result code 3000 with the updated bill.
 */
package com.belvaro.shipper.ui.certificates.documents;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.dialog.CommonSetValueDialog;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.interfaces.IGetDataFinish;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.logUtils.LoggerCapture;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.widget.ShowBigImagePopWindow;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.entity.AgreeBillRequ;
import com.belvaro.shipper.entity.AgreeBillResp;
import com.belvaro.shipper.entity.BillData;
import com.belvaro.shipper.entity.BusinessCertificate;
import com.belvaro.shipper.entity.UploadRefundReasonEntity;
import com.belvaro.shipper.entity.WaybillTms;
import com.belvaro.shipper.service.api.IBillService;
import com.belvaro.shipper.ui.bill.BillUpdateHistoryActivity;
import com.belvaro.shipper.ui.certificates.documents.compent.CarAndUserInfoView;
import com.belvaro.shipper.ui.certificates.documents.compent.DocumentViewUtil;
import com.belvaro.shipper.ui.certificates.documents.compent.UnifiedViewLayout;
import com.belvaro.shipper.ui.common.CertificateJumpLogic;
import com.belvaro.shipper.ui.waybill.WaybillDetailActivity;
import com.belvaro.shipper.widget.itemview.EditTextItemView;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;

/**
 * The screen state lives in public fields: the injected views, the loaded bill, and the
 * billRequest that collects the review decision until checkBill sends it.
 */
public class CertificatesDetailActivity extends BaseTitleActivity {
    /**
     * Values for enterFrom. Only ENTER_FROM_WAYBILL_FILL makes onCreate look at sourceType; any
     * other value gives a read-only screen with the footer hidden.
     */
    public static final int ENTER_FROM_WAYBILL_FILL = 0;
    public static final int ENTER_FROM_WAYBILL_DETAIL = 1;
    /**
     * Read from the "KV_1" extra. A value of -1 means the extra was missing, and onCreate then
     * finishes.
     */
    public long waybillCarId;
    /**
     * Read from the "KV_2" extra and expected to be BILL_TYPE_SEND or BILL_TYPE_RECV. It picks the
     * service call, the layout branches and the check flag read from the bill.
     */
    public int billType;
    public int enterFrom = ENTER_FROM_WAYBILL_FILL;//从运单录入，还是从运单进入单据详情
    /**
     * The field starts at 0, but onCreate reads "KV_4" with a default of 1, so a missing extra
     * behaves like the read-only case 1.
     */
    public int sourceType = 0;//从单据过来(1)还是从单据复核过来(2)
    /**
     * Stays null until the detail request succeeds. The click handlers check for null before they
     * use it, and the amount-change listener in setupPriceFields can replace it.
     */
    public AgreeBill bill;
    /**
     * Filled step by step before checkBill sends it: the waybill car id and bill type in onCreate,
     * then the agree flag, reason and amounts in the click handlers. Values set in one attempt
     * remain on it for later attempts.
     */
    public AgreeBillRequ billRequest = new AgreeBillRequ();
    @ViewInject(R.id.tv_title)
    public TextView titleView;
    @ViewInject(R.id.footer_layout)
    public View footerLayout;
    @ViewInject(R.id.ll_title_container)
    public View titleContainer;
    @ViewInject(R.id.ll_UnifiedViewLayout)
    public UnifiedViewLayout unifiedViewLayout;
    @ViewInject(R.id.ll_waybillcars_info_with_certificates)
    public View carsInfoLayout;
    @ViewInject(R.id.ll_goto_group)
    public View gotoGroupLayout;
    @ViewInject(R.id.tv_cargo_type)
    public TextView cargoTypeView;
    @ViewInject(R.id.btn_pass)
    public Button passButton;
    @ViewInject(R.id.btn_no_pass)
    public Button noPassButton;
    @ViewInject(R.id.img_certificates_photo1)
    public ImageView photo1View;
    @ViewInject(R.id.img_certificates_photo2)
    public ImageView photo2View;
    @ViewInject(R.id.img_certificates_photo3)
    public ImageView photo3View;
    @ViewInject(R.id.img_certificates_photo4)
    public ImageView photo4View;
    @ViewInject(R.id.showNumBer)
    public EditTextItemView showNumberView;
    @ViewInject(R.id.receiptDeposit)
    public EditTextItemView receiptDepositView;
    @ViewInject(R.id.pay_oil)
    public EditTextItemView oilPayView;
    @ViewInject(R.id.pay_etc)
    public EditTextItemView etcPayView;
    @ViewInject(R.id.pay_ycash)
    public EditTextItemView depositPayView;
    @ViewInject(R.id.ll_borrow_amount)
    public View borrowAmountLayout;
    @ViewInject(R.id.tv_borrow_amount)
    public EditTextItemView borrowAmountView;
    @ViewInject(R.id.tv_pay_cash)
    public EditTextItemView payCashView;
    @ViewInject(R.id.carAndUseInfo)
    public CarAndUserInfoView carAndUserInfoView;//车辆和司机信息

    @ViewInject(R.id.huozhidj)
    public EditTextItemView cargoUnitPriceView;     //货值单价
    @ViewInject(R.id.yunshudj)
    public EditTextItemView transportUnitPriceView;      //运输单价
    @ViewInject(R.id.yunshuzj)
    public EditTextItemView transportTotalView;     //运输单据总价
    @ViewInject(R.id.etiv_money_discard)
    public EditTextItemView discardView;
    @ViewInject(R.id.pay_ags)
    public EditTextItemView gasPayView;
    @ViewInject(R.id.transportInfoLin)
    public LinearLayout transportInfoLayout;       //运输信息布局

    @ViewInject(R.id.otherPriceInfo)
    public LinearLayout otherPriceLayout;

    /**
     * Created only when showCertificatePhotos receives a non-blank invoice string. It holds the up
     * to four photo URLs that onReasonPhotoClick reads back.
     */
    public UploadRefundReasonEntity refundReasonEntity;

    /**
     * Bill kinds compared against billType.
     */
    public static final int BILL_TYPE_SEND = 1;
    public static final int BILL_TYPE_RECV = 2;

    /**
     * Values written to billRequest.setAgree for pass and reject.
     */
    public static final int AGREE_TYPE_YES = 1;
    public static final int AGREE_TYPE_NO = 2;

    /**
     * Copied from the "ViewMode" extra. setupEditMode uses it to choose between locked fields and
     * applyEditable.
     */
    public boolean viewMode;

    public ShowBigImagePopWindow bigImagePopWindow;
    /**
     * Comes from the "KV_5" extra and may be null. Only openUpdateHistory needs it.
     */
    public WaybillTms waybillTms;

    /**
     * handleBillLoaded shows this row only for group bills (material type 1). Taps are ignored
     * until a bill is loaded and while RepeatClickUtils reports a repeat.
     */
    @OnClick(R.id.ll_goto_group)
    public void ll_goto_group(View view) {
        if (null != bill && !RepeatClickUtils.check()) {
            CertificateJumpLogic.viewCarTypeCertificate(this, billType, this.bill.getWaybillId());
        }
    }

    @OnClick(R.id.iv_actionbar_back)
    public void onBackClicked(View view) {
        onBackEvent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificates_detail2);
        // Injection has to come before bindFilters and before any view access, because every
        // annotated view field is null until this runs.
        FunnyView.inject(this);
        bindFilters();
        // Extra keys KV_1 to KV_5 carry the waybill car id, bill type, entry point, source type
        // and the serialized WaybillTms.
        waybillCarId = getIntent().getLongExtra("KV_1", -1);
        billType = getIntent().getIntExtra("KV_2", -1);
        enterFrom = getIntent().getIntExtra("KV_3", ENTER_FROM_WAYBILL_FILL);
        sourceType = getIntent().getIntExtra("KV_4", 1);
        waybillTms = (WaybillTms) getIntent().getSerializableExtra("KV_5");
        viewMode = getIntent().getBooleanExtra("ViewMode", false);
        // Without both ids no request can be built, so the screen closes. The return stops the
        // rest of onCreate, including the network call.
        if (waybillCarId == -1 || billType == -1) {
            ToastUtil.showMessage("没有对应的参数");
            finish();
            return;
        }
        // These two values identify the bill in every later checkBill call, whether the bill is
        // passed or rejected.
        billRequest.setWaybillCarId(waybillCarId);
        billRequest.setBillType(billType);

        // Sets up the first layout before any data arrives. For example, enterFrom 0, sourceType 2
        // and ViewMode false give editable fields, the title "复核单据" and a visible pass/reject
        // footer. With enterFrom 0 and a sourceType other than 1 or 2, no branch runs and the
        // layout stays as inflated.
        if(enterFrom==ENTER_FROM_WAYBILL_FILL){
            switch (sourceType){
                case 1://从单据过来
                    setEditable(false);
                    showNormTitleBar(getTitleText());
                    footerLayout.setVisibility(View.GONE);
                    break;
                case 2://从单据复核过来
                    // Reads the same extra already stored in viewMode.
                    if (getIntent().getBooleanExtra("ViewMode", false)) {
                        setEditable(false);
                        showNormTitleBar(getTitleText());
                        footerLayout.setVisibility(View.GONE);
                    } else {
                        setEditable(true);
                        showNormTitleBar("复核单据");
                        footerLayout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }else{
            setEditable(false);
            showNormTitleBar(getTitleText());
            footerLayout.setVisibility(View.GONE);
        }

        // Asynchronous. The success callback below fills the whole screen, and every other
        // callback leaves bill null.
        HttpClient.sendRequest(this, new HttpServicesHolder<IBillService, AgreeBillResp>() {
            @Override
            public Observable<AgreeBillResp> getHttpObservable(IBillService billService) {
                return billService.getBillDetail(waybillCarId, billType);
            }

        }, new BaseHttpObserver<AgreeBillResp>() {
            @Override
            public void handleResultOkResp(AgreeBillResp agreeBillResp) {
                bill = agreeBillResp.getBill();
                // handleBillLoaded(null) shows an error toast and closes the screen.
                if (bill == null) {
                    handleBillLoaded(null);
                    return;
                }
                // When the check flag for this bill type is 0, the calculated oil and gas card
                // amounts replace the stored ones before anything is shown or edited.
                if ((billType == BILL_TYPE_SEND && bill.getCheckSendBill() == 0) || (billType == BILL_TYPE_RECV && bill.getCheckReceiveBill() == 0)) {
                    bill.setOilCardAmount(bill.getCalcOilCardAmount());
                    bill.setGasCardAmount(bill.getCalcGasCardAmount());
                }
                // Copies response-level flags onto the bill, so the later view code that receives
                // only the bill can read them.
                bill.setShowOilUsedCredit(agreeBillResp.getShowOilUsedCredit());
                bill.setCoalProject(agreeBillResp.isCoalProject());
                bill.setPoundLesser(agreeBillResp.getPoundLesser());
                bill.setPerfectThirdNo(agreeBillResp.isPerfectThirdNo());

                // The info view gets 2 for a sent bill and 3 for any other type.
                if (billType == BILL_TYPE_SEND) {
                    carAndUserInfoView.showView(bill, 2, app, CertificatesDetailActivity.this);
                } else {
                    carAndUserInfoView.showView(bill, 3, app, CertificatesDetailActivity.this);
                }


                // The number row changes only when thirdNo is non-empty. It is then shown
                // read-only if ViewUtil.getPoundValue returns text, and hidden otherwise. An empty
                // thirdNo leaves the row as inflated.
                if (!TextUtils.isEmpty(bill.getThirdNo())) {
                    String thirdNumber = ViewUtil.getPoundValue(bill.getThirdNo());
                    if (!TextUtils.isEmpty(thirdNumber)) {
                        showNumberView.setText(thirdNumber);
                        showNumberView.setVisibility(View.VISIBLE);
                        showNumberView.setEditorEnable(false);
                    } else {
                        showNumberView.setVisibility(View.GONE);
                    }
                }

                //显示运输信息
                renderTransport(bill, billType);
                // Runs after renderTransport, so the transport fields are filled before the edit
                // mode and price fields are set.
                handleBillLoaded(bill);
            }
        });

        // The title button and the receipt-deposit setup run right away, without waiting for the
        // detail response.
        initTitle();
        ViewUtil.setReceiptDepositView(receiptDepositView, this);
    }

    private String getTitleText() {
        return "单据详情";
    }

    /**
     * Adds a "历史记录" button on the right of the title that opens the update history.
     */
    private void initTitle() {
        setTitleRightBtnText("历史记录");
        setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUpdateHistory();
            }
        });
    }

    /**
     * 打开运单修改历史
     */
    private void openUpdateHistory() {
        // The history screen is keyed by the waybill id from the WaybillTms extra, not by the
        // loaded bill. Without that extra only a toast is shown.
        if (waybillTms != null) {
            Intent intent = new Intent();
            intent.putExtra("id", waybillTms.getWaybillId());
            intent.setClass(this, BillUpdateHistoryActivity.class);
            startActivity(intent);
        } else {
            ToastUtil.showMessage("参数错误");
        }
    }

    @OnClick(2131297993)
    public void onViewWaybillDetailClicked(View view) {
        // Opens the waybill detail for the loaded bill. The tap does nothing while bill is null or
        // when RepeatClickUtils reports a repeat tap.
        if (!RepeatClickUtils.check()) {
            if (bill != null) {
                WaybillDetailActivity.openActivity(this, bill.getWaybillId(), bill.getFreightDeptId(), bill.getMaterialType());
            }
        }
    }

    /**
     * 显示运输信息
     */
    public void renderTransport(AgreeBill bill, int type) {
        // Sent bills show transport info only when operatorType is 1; received bills always show
        // it. For example, a sent bill with operatorType 2 leaves transportInfoLayout as inflated.
        if (type == BILL_TYPE_SEND) {
            if (bill.getOperatorType() == 1) {
                fillTransportFields(bill);
            }
        } else {
            fillTransportFields(bill);
        }
    }

    /**
     * Recomputes the payable cash with Utils.getPayMoney from the amounts currently on the bill
     * and shows it. It is called after the first fill and after each amount change.
     */
    public void showPayTranspottPrice(AgreeBill bill) {
        ViewUtil.setText(payCashView, NumberUtils.getMoneyString(Utils.getPayMoney(bill)));
    }

    /**
     * 请输入未通过审核的原因
     */
    @OnClick(R.id.btn_no_pass)
    public void onNoPassClicked(final View view) {
        // The reject flow needs a loaded bill to review.
        if (bill == null) {
            ToastUtil.showMessage("数据异常");
            return;
        }
        // Disabling the button blocks a second dialog. It is enabled again on an invalid reason,
        // on cancel, or in checkBill's onComplete.
        view.setEnabled(false);

        TCAgent.onEvent(FkhApplicationHolder.getFkhApplication().getContext(), "单据审核（不通过）");
        // The flag is set before the dialog opens. A later pass overwrites it with AGREE_TYPE_YES.
        billRequest.setAgree(AGREE_TYPE_NO); //2=不同意
        CommonSetValueDialog dialog = CommonSetValueDialog.createValueDialog("提示",
                "请输入不通过审核的原因", 20, new CommonSetValueDialog.OnInputDoneListener() {
                    // The reason is checked on its trimmed length, which must be 3 to 20. For
                    // example, "  ab " trims to 2 characters, so a hint is shown and the button is
                    // enabled again. An accepted reason is stored untrimmed.
                    @Override
                    public void onInputDone(String value) {
//                      Reason:长度 最多20汉字 最少3
                        if (StringUtils.isBlank(value) || value.trim().length() < 3 || value.trim().length() > 20) {
                            DialogUtils.showDefaultHintCustomDialog(getActivity(), getResources().getString(R.string.not_pass_reason));
                            view.setEnabled(true);
                        } else {
                            billRequest.setReason(value);
                            checkBill();
                        }
                    }
                }, new CommonSetValueDialog.OnInputCancelListener() {
                    @Override
                    public void onInputCancel() {
                        view.setEnabled(true);
                    }
                });
        // Three input filters go on the reason field. The character-class pattern allows Latin
        // letters, digits, spaces, line breaks, the listed Chinese and ASCII punctuation, and the
        // U+4E00 to U+9FA5 range. The second RegexInputFilter matches text that contains line
        // breaks and is created with the flag false.
        dialog.addFilter(RegexFilters.NotEnterFilter);
        dialog.addFilter(new RegexInputFilter("^[A-Za-z0-9 \\n\\r，。,.！!、~～?？“”()（）\\[\\]【】\\u4e00-\\u9fa5-—]+$", true));
        dialog.addFilter(new RegexInputFilter("(.*((\\r+)|(\\n+)|(\\r\\n)+|(\\n\\r)+).*)",false));
        dialog.show(getSupportFragmentManager(), CommonSetValueDialog.class.getName());
       // Once the dialog's view is ready, the back key and outside touches can no longer close it.
       // Only its own confirm or cancel callbacks end the flow, and both re-enable or proceed.
       dialog. setOnInViewFinishListener(new CommonSetValueDialog.onInViewFinishListener() {
           @Override
           public void intViewFinish() {
               Dialog dialo = dialog.getDialog();
               if (dialo != null) {
                   dialo.setCancelable(false);
                   dialo.setCanceledOnTouchOutside(false);
               }
           }
       });
    }


    /**
     * 单据通过，那么显示支付的金额，这个金额不可更改
     */
    @OnClick(R.id.btn_pass)
    public void onPassClicked(final View view) {
        // The pass flow reads many bill fields, so it needs a loaded bill.
        if (bill == null) {
            ToastUtil.showMessage("数据异常");
            return;
        }
        // Disabled until the confirm dialog is cancelled, the trajectory check returns,
        // computePayAmount fails, or checkBill completes.
        view.setEnabled(false);
        String message;
        String receiptDeposit = receiptDepositView.getText();
        // otherPriceLayout becomes visible only through setupPriceFields, which runs for received
        // bills and for sent bills with operatorType 1. In that case every blank amount is sent as
        // "0".
        if (otherPriceLayout.getVisibility() == View.VISIBLE) {
            //押金
            if (TextUtils.isEmpty(receiptDeposit)) {
                billRequest.setReceiptDepositAmount("0");
            } else {
                billRequest.setReceiptDepositAmount(receiptDeposit);
            }
            //ETC
            String etcAmount = etcPayView.getText();
            if (TextUtils.isEmpty(etcAmount)) {
                billRequest.setEtcCardAmount("0");
            } else {
                billRequest.setEtcCardAmount(etcAmount);
            }
            //押金
            String depositAmount = depositPayView.getText();
            if (TextUtils.isEmpty(depositAmount)) {
                billRequest.setDepositAmount("0");
            } else {
                billRequest.setDepositAmount(depositAmount);
            }
            //设置油卡/汽油卡
            if (bill.getFuelType() == 2) {
                String gas = gasPayView.getText();
                if (TextUtils.isEmpty(gas)) {
                    billRequest.setGasCardAmount("0");
                } else {
                    billRequest.setGasCardAmount(gas);
                }
            } else {
                String oil = oilPayView.getText();
                if (TextUtils.isEmpty(oil)) {
                    billRequest.setOilCardAmount("0");
                } else {
                    billRequest.setOilCardAmount(oil);
                }
            }
            // computePayAmount throws when an amount is negative. Its message is shown in an
            // alert, the button is enabled again, and nothing is sent.
            double transportCash = 0;
            try {
                transportCash = computePayAmount(billRequest, bill);
            } catch (Exception e) {
                DialogUtils.alert(this, "提示", e.getMessage(), "确定", null);
                view.setEnabled(true);
                return;
            }
            // The cash amount is formatted with Utils.DF_31_22 and also used in the confirmation
            // text below.
            billRequest.setCashPayAmount(Utils.DF_31_22.format(transportCash)); //设置应付现金
            message = "该笔单据应付运费金额为 " + billRequest.getCashPayAmount() + " 元！\n您确定要通过该凭证信息吗?";
        } else {
            // With the price layout hidden, no card amounts are sent. Receipt deposit is sent only
            // when operatorType is 1, and the cash due is the bill's total price.
            if (bill.getOperatorType() == 1) {
                //押金
                if (TextUtils.isEmpty(receiptDeposit)) {
                    billRequest.setReceiptDepositAmount("0");
                } else {
                    billRequest.setReceiptDepositAmount(receiptDeposit);
                }
            }
            billRequest.setCashPayAmount(Utils.DF_31_22.format(bill.getTotalPrice())); //设置应付现金
            message = "您确定要审核通过吗？";
        }
        TCAgent.onEvent(FkhApplicationHolder.getFkhApplication().getContext(), "单据审核（通过）");
        billRequest.setAgree(AGREE_TYPE_YES); //1=同意
        // Confirming runs the trajectory check before submitting. Cancelling only enables
        // passButton again, which here is the same button as view.
        DialogUtils.showShipperCustomDialog(CertificatesDetailActivity.this, message, new DialogInterface.OnClickListener() {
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

    //运单轨迹异常校验
    private void checkWayBillPoint() {
        // Can be reached only from the pass confirm dialog, so bill is normally loaded. The guard
        // still stops a null waybill id from being used.
        if(bill==null){
            return;
        }
        // Status 1 submits at once. Status 0 shows msg, and confirming that dialog still submits,
        // so a failed check is only a warning. Any other status just enables the button again.
        Utils.getWayBillHasPoint(this,bill.getWaybillId(), new IGetDataFinish<BaseResp>() {
            @Override
            public void onResult(BaseResp response, int status, String msg) {
                passButton.setEnabled(true);
                if(status==1){//通过
                    checkBill();
                }else if(status==0){//不通过
                    showMessageDialog(msg);
                }
            }
        });
    }

    /**
     * 出现运单轨迹异常的提示框
     */
    private void showMessageDialog(String msg) {
        // Only a confirm action is wired. Confirming submits the already prepared billRequest.
        DialogUtils.showShipperCustomDialog(context, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkBill();
            }
        });
    }

    /**
     * Shared by both the pass and reject paths. When RepeatClickUtils reports a repeat, nothing is
     * sent.
     */
    private void checkBill() {
        if (RepeatClickUtils.check()) {
            return;
        }
        HttpClient.sendRequest(this, new HttpServicesHolder<IBillService, BillData>() {
            @Override
            public Observable<BillData> getHttpObservable(IBillService billService) {
                // The current user id from app goes with billRequest, which already holds the
                // agree flag and either the reason or the amounts.
                return billService.checkBill(app.getUserId_2(), billRequest);
            }

        }, new BaseHttpObserver<BillData>() {
            @Override
            public void handleResultOkResp(BillData billData) {
                ToastUtil.showMessage(billData.getMessage());
                // The caller receives result code 3000 and the returned bill under the "Bill"
                // extra, then this screen closes.
                Intent intent = new Intent();
                intent.putExtra("Bill", billData.getBill());
                setResult(3000, intent);
                finish();
            }

            // Runs after success, so both buttons are usable again whether or not the screen is
            // closing.
            @Override
            public void onComplete() {
                super.onComplete();
                noPassButton.setEnabled(true);
                passButton.setEnabled(true);
            }
        });

    }


    /**
     * 需要校验每一个值的合法性
     */
    private double computePayAmount(AgreeBillRequ request, AgreeBill bill) throws Exception {
        double oilCardCash = 0; //油卡
        double aSCash = 0; //汽油卡
        double depositCash = 0;//押金
        double etcCash = 0; //etc

        // Only the amount for the bill's fuel type is parsed, and the other card stays 0. For
        // example, fuelType 2 with gas "150" gives a gas amount of 150 and an oil amount of 0, and
        // both values are written to the bill below.
        if (bill.getFuelType() == 2) {
            if (!StringUtils.isBlank(request.getGasCardAmount())) {
                aSCash = DigitUtil.parseDouble(request.getGasCardAmount());
            }
        } else {
            if (!StringUtils.isBlank(request.getOilCardAmount())) {
                oilCardCash = DigitUtil.parseDouble(request.getOilCardAmount());
            }
        }

        // Blank deposit and ETC strings count as 0, so empty fields never fail here.
        if (StringUtils.isBlank(request.getDepositAmount())) {
            depositCash = 0;
        } else {
            depositCash = DigitUtil.parseDouble(request.getDepositAmount());
        }
        if (StringUtils.isBlank(request.getEtcCardAmount())) {
            etcCash = 0;
        } else {
            etcCash = DigitUtil.parseDouble(request.getEtcCardAmount());
        }

        // Each amount is checked only after parsing. Any negative value stops the calculation
        // before the bill is changed, and the caller shows the message.
        if (oilCardCash < 0) {
            throw new Exception("油卡金额必须大于等于0");
        }
        if (aSCash < 0) {
            throw new Exception("气卡金额必须大于等于0");
        }
        if (depositCash < 0) {
            throw new Exception("押金金额必须大于等于0");
        }
        if (etcCash < 0) {
            throw new Exception("ETC金额必须大于等于0");
        }

        // The entered amounts are written onto the loaded bill itself, because Utils.getPayMoney
        // reads them from there. For example, oil "100", ETC "20.5" and a blank deposit with fuel
        // type 1 set oil 100, gas 0, ETC 20.5 and deposit 0, and then the payable is recomputed
        // and shown.
        bill.setOilCardAmount(oilCardCash);
        bill.setGasCardAmount(aSCash);
        bill.setEtcCardAmount(etcCash);
        bill.setDepositAmount(depositCash);
        double payPrice = Utils.getPayMoney(bill);
        ViewUtil.setText(payCashView, NumberUtils.getMoneyString(payPrice));
        return payPrice;
    }


    /**
     * Installs the input filters on the oil, ETC and deposit fields and on the receipt-deposit
     * field. onCreate calls it right after injection, before any data is loaded.
     */
    private void bindFilters() {
        ViewUtil.setOilEtcYcashFilter(oilPayView, etcPayView, depositPayView);
        ViewUtil.setCashFilter(receiptDepositView);
    }

    /**
     * 其他参数信息：押金，etc,油卡/汽油卡
     */
    private void setupPriceFields() {
        // Called only from setupEditMode, after editability is set, so the enabled checks below
        // reflect the mode just chosen.
        otherPriceLayout.setVisibility(View.VISIBLE);    //运费价格设置外层布局
        // An editable field is filled only when its amount is above 0, which leaves it empty for
        // input. A read-only field always shows the money string, including 0.
        if (etcPayView.isEnabled()) {
            if (bill.getEtcCardAmount() > 0) {
                ViewUtil.setText(etcPayView, Utils.getTowFloatAndWithZero(bill.getEtcCardAmount()));
            }
        } else {
            ViewUtil.setText(etcPayView, Utils.getMoneyString(bill.getEtcCardAmount()));
        }
        if (depositPayView.isEnabled()) {
            if (bill.getDepositAmount() > 0) {
                ViewUtil.setText(depositPayView, Utils.getTowFloatAndWithZero(bill.getDepositAmount()));
            }
        } else {
            ViewUtil.setText(depositPayView, Utils.getMoneyString(bill.getDepositAmount()));
        }
        // The enabled state of the oil edit text decides how the oil or gas card content is shown.
        ViewUtil.showPayOilOrASGContent(oilPayView.getEditText().isEnabled(), bill, oilPayView, gasPayView); //显示油卡还是气卡输入框的内容
        DocumentViewUtil.showOilUsedCredit(bill, borrowAmountView);   //显示合计额度
        showPayTranspottPrice(bill);    //首次计算得余额

        // When the screen was not opened from waybill fill, a visible footer with operatorType 1
        // is hidden and the fields are locked. This overrides the edit mode just applied.
        if (enterFrom != ENTER_FROM_WAYBILL_FILL) {
            if (ViewUtil.isViewVisible(footerLayout)) {
                if (bill.getOperatorType() == 1) {
                    ViewUtil.setVisibility(footerLayout, View.GONE);
                    setEditable(false);
                }
            }
        }

        //添加油+etc+押金的改变监听
        ViewUtil viewUtil = new ViewUtil();
        // Each change to the oil, gas, ETC or deposit fields hands back a bill. That bill replaces
        // the field bill and the payable cash is redrawn, so later pass steps read the updated
        // object.
        viewUtil.addOilAndETCAndYajinDataChangeListener(oilPayView, gasPayView, etcPayView, depositPayView, bill, new ViewUtil.ComptyPayPriceChangeListener() {
            @Override
            public void onPayPriceChange(AgreeBill agreeBill) {
                bill = agreeBill;
                showPayTranspottPrice(bill);
            }
        });
    }

    /**
     * 处理要展示的信息
     */
    private void handleBillLoaded(AgreeBill bill) {
        // A missing bill hides the photo area, because a blank invoice string does so, then shows
        // an error and closes the screen.
        if (bill == null) {
            showCertificatePhotos("");
            ToastUtil.showMessage("服务器返回错误");
            finish();
            return;
        }
        // The details are rendered only when the check flag for this bill type is not -1.
        // Otherwise the title, the shared layout and the price fields stay as inflated.
        if ((BILL_TYPE_SEND == billType && bill.getCheckSendBill() != -1) || (BILL_TYPE_RECV == billType && bill.getCheckReceiveBill() != -1)) {

            //题目
            setVisibility(titleContainer, View.VISIBLE);
            //显示公共的信息布局
            setVisibility(unifiedViewLayout, View.VISIBLE);
            // The shared section is drawn before setupEditMode, so the edit mode only changes the
            // price and footer parts.
            unifiedViewLayout.render(bill, billType);

            //是否要显示可编辑状态
            setupEditMode(bill);

            // Group bills show the link row and never their photos. Normal bills show photos only
            // when the invoice string is non-empty.
            if (bill.getMaterialType() == 1) {                   //集团单据
                com.belvaro.common.utils.viewUtils.ViewUtil.setVisibility(gotoGroupLayout, View.VISIBLE);
            } else {                                             //普通单据
                if (!TextUtils.isEmpty(bill.getInvoice())) {
                    showCertificatePhotos(bill.getInvoice());
                }
            }
        }
    }

    /**
     * 设置是否可编辑
     */
    private void setEditable(boolean editable) {
        // Locks or unlocks the oil, ETC and deposit editors. The gas card view is left as it is,
        // and the borrow amount and cash due are always read-only.
        oilPayView.setEditorEnable(editable);
        oilPayView.setEnabled(editable);

        etcPayView.setEditorEnable(editable);
        depositPayView.setEditorEnable(editable);

        borrowAmountView.setEditorEnable(false);
        payCashView.setEditorEnable(false);
    }

    /**
     * Oil and gas cards open only when editing is allowed and the bill allows changing the oil
     * amount. ETC and deposit follow editable alone. For example, editable true with
     * isModifyOilAmount false locks both cards but opens ETC and deposit.
     */
    private void applyEditable(AgreeBill bill, boolean editable) {
        boolean allowOilChange = editable && bill.isModifyOilAmount();
        oilPayView.setEditorEnable(allowOilChange);
        oilPayView.setEnabled(allowOilChange);

        gasPayView.setEditorEnable(allowOilChange);
        gasPayView.setEnabled(allowOilChange);

        etcPayView.setEditorEnable(editable);
        depositPayView.setEditorEnable(editable);

        borrowAmountView.setEditorEnable(false);
        payCashView.setEditorEnable(false);
    }

    /**
     * 根据单据类型设置是否可编辑
     */
    private void setupEditMode(AgreeBill bill) {
        // Here editability depends on viewMode alone and replaces what onCreate set. Sent bills
        // hide the price section unless operatorType is 1. For example, a sent bill with
        // operatorType 2, opened from waybill detail with the footer visible, ends with the footer
        // hidden and no price fields. Received bills always get the price fields.
        switch (billType) {
            case BILL_TYPE_SEND://发出单据
                otherPriceLayout.setVisibility(View.GONE);    //运费价格设置外层布局
                setEditable(false);
                if (enterFrom != ENTER_FROM_WAYBILL_FILL) {
                    if (ViewUtil.isViewVisible(footerLayout)) {
                        if (bill.getOperatorType() == 2) {
                            footerLayout.setVisibility(View.GONE);
                        }
                    }
                }
                if (bill.getOperatorType() == 1) {
                    if (viewMode) {
                        setEditable(false);
                        setupPriceFields();
                    } else {
                        applyEditable(bill, true);
                        setupPriceFields();
                    }
                }
                break;
            case BILL_TYPE_RECV:  //收到单据
                if (viewMode) {
                    setEditable(false);
                    setupPriceFields();
                } else {
                    applyEditable(bill, true);
                    setupPriceFields();
                }
                break;
        }
    }


    /**
     * Takes a comma-separated list of up to four photo URLs. A blank string hides the photo area
     * and leaves refundReasonEntity unchanged.
     */
    private void showCertificatePhotos(String invoiceStr) {
        if (StringUtils.isBlank(invoiceStr)) {
            carsInfoLayout.setVisibility(View.GONE);
            return;
        }
        refundReasonEntity = new UploadRefundReasonEntity();
        carsInfoLayout.setVisibility(View.VISIBLE);
        // String.split drops trailing empty parts, so "a,b" gives 2 photos and "a," gives 1. More
        // than four parts are only logged: the area stays visible but no photo is shown.
        if (invoiceStr.contains(",")) {
            String[] array = invoiceStr.split(",");
            switch (array.length) {
                case 1:
                    photo1View.setVisibility(View.VISIBLE);
                    refundReasonEntity.setPhoto1Url(array[0]);
                    //缩率图url
                    showImage(photo1View, refundReasonEntity.getPhoto1Url());
                    break;
                case 2:
                    photo1View.setVisibility(View.VISIBLE);
                    photo2View.setVisibility(View.VISIBLE);
                    refundReasonEntity.setPhoto1Url(array[0]);
                    refundReasonEntity.setPhoto2Url(array[1]);
                    //缩率图url
                    showImage(photo1View, refundReasonEntity.getPhoto1Url());
                    showImage(photo2View, refundReasonEntity.getPhoto2Url());
                    break;
                case 3:
                    photo1View.setVisibility(View.VISIBLE);
                    photo2View.setVisibility(View.VISIBLE);
                    photo3View.setVisibility(View.VISIBLE);
                    refundReasonEntity.setPhoto1Url(array[0]);
                    refundReasonEntity.setPhoto2Url(array[1]);
                    refundReasonEntity.setPhoto3Url(array[2]);
                    //缩率图url
                    showImage(photo1View, refundReasonEntity.getPhoto1Url());
                    showImage(photo2View, refundReasonEntity.getPhoto2Url());
                    showImage(photo3View, refundReasonEntity.getPhoto3Url());
                    break;
                case 4:
                    photo1View.setVisibility(View.VISIBLE);
                    photo2View.setVisibility(View.VISIBLE);
                    photo3View.setVisibility(View.VISIBLE);
                    photo4View.setVisibility(View.VISIBLE);
                    refundReasonEntity.setPhoto1Url(array[0]);
                    refundReasonEntity.setPhoto2Url(array[1]);
                    refundReasonEntity.setPhoto3Url(array[2]);
                    refundReasonEntity.setPhoto4Url(array[3]);
                    //缩率图url
                    showImage(photo1View, refundReasonEntity.getPhoto1Url());
                    showImage(photo2View, refundReasonEntity.getPhoto2Url());
                    showImage(photo3View, refundReasonEntity.getPhoto3Url());
                    showImage(photo4View, refundReasonEntity.getPhoto4Url());
                    break;
                default:
                    LoggerCapture.log("目前不存在该类型的");
                    break;
            }
        } else {
            // A string without commas is treated as one URL for the first photo.
            photo1View.setVisibility(View.VISIBLE);
            refundReasonEntity.setPhoto1Url(invoiceStr);
            //缩率图url
            showImage(photo1View, refundReasonEntity.getPhoto1Url());
        }
    }

    @OnClick({R.id.img_certificates_photo1, R.id.img_certificates_photo2, R.id.img_certificates_photo3, R.id.img_certificates_photo4})
    public void onReasonPhotoClick(View view) {
        // Reads URLs from refundReasonEntity, which exists whenever showCertificatePhotos has made
        // a photo view visible.
        switch (view.getId()) {
            case R.id.img_certificates_photo1:
                showBigImageView(photo1View, refundReasonEntity.getPhoto1Url());
                break;
            case R.id.img_certificates_photo2:
                showBigImageView(photo2View, refundReasonEntity.getPhoto2Url());
                break;
            case R.id.img_certificates_photo3:
                showBigImageView(photo3View, refundReasonEntity.getPhoto3Url());
                break;
            case R.id.img_certificates_photo4:
                showBigImageView(photo4View, refundReasonEntity.getPhoto4Url());
                break;
        }
    }

    /**
     * Opens the enlarged image next to the tapped thumbnail.
     */
    private void showBigImageView(View view, String url) {
        ViewUtil.showBigImageView(this, view, url);
    }

    private void showImage(ImageView view, final String url) {
        ViewUtil.showImage(view, url);
    }


    /**
     * Shows the transport rows read-only. Unit prices use Utils.getDataRemoveZero with 4, the
     * total uses the money string, and the receipt deposit is filled only when it is above 0.
     */
    private void fillTransportFields(AgreeBill bill) {
        transportInfoLayout.setVisibility(View.VISIBLE);
        cargoUnitPriceView.setVisibility(View.VISIBLE);
        transportTotalView.setVisibility(View.VISIBLE);
        discardView.setVisibility(View.VISIBLE);
        transportUnitPriceView.setVisibility(View.VISIBLE);
        receiptDepositView.setVisibility(View.VISIBLE);

        cargoUnitPriceView.setEditorEnable(false);
        transportTotalView.setEditorEnable(false);
        discardView.setEditorEnable(false);
        transportUnitPriceView.setEditorEnable(false);

        cargoUnitPriceView.setText(Utils.getDataRemoveZero(bill.getValuePrice(), 4));        //货值单价
        transportUnitPriceView.setText(Utils.getDataRemoveZero(bill.getUnitPrice(), 4));  //运价，运输单价

        if(bill.getReceiptDepositAmount()>0){
            ViewUtil.setText(receiptDepositView,Utils.getTowFloatAndWithZero(bill.getReceiptDepositAmount()));
        }
        transportTotalView.setText(NumberUtils.getMoneyString(bill.getTotalPrice()));  //运输单据总价

        // A new BusinessCertificate carries only the cut deduction amount, because showDeductPrice
        // reads the value from a certificate rather than from the bill.
        BusinessCertificate certificate = new BusinessCertificate();
        certificate.setCutDeducAmount(bill.getCutDeducAmount());
        DocumentViewUtil.showDeductPrice(certificate, discardView);                     //扣卷
    }

}
