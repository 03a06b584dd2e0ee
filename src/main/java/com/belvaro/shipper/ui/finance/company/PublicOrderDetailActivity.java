/*
 * Shows one public payment's detail and lets the user adjust the amount and then pay, or finish
 * the order. onCreate fetches the detail by the "orderId" extra. The response handler fills the
 * amount, payee and history, and decides which action buttons appear from the history statuses,
 * the "orderStatus" extra and the amount due. The editable amount is capped at 1.2 times the first
 * waybill's due amount: a text watcher opens a reset dialog, and the pay click checks the cap
 * again. Paying and finishing both open screens with request code 11, and an OK result under that
 * code closes this screen with RESULT_OK.
 */
package com.belvaro.shipper.ui.finance.company;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.divider.DividerDecoration;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.textviews.TextWatcherImpl;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.HeadInfo;
import com.belvaro.shipper.entity.PaymentDetailEntity;
import com.belvaro.shipper.entity.TmsWaybillPay;
import com.belvaro.shipper.request.OrsCreatrv;
import com.belvaro.shipper.resp.OrsPhhistory;
import com.belvaro.shipper.service.api.IPaymentPublic;
import com.belvaro.shipper.ui.finance.FinishOrderActivity;
import com.belvaro.shipper.ui.finance.adapter.PaymentAdapter;
import com.belvaro.shipper.ui.finance.wait4pay.SelectPrepayWayActivity;

import io.reactivex.Observable;

import java.util.List;

/**
 * 公共支付详情
 */

public class PublicOrderDetailActivity extends CommonAbstractBaseActivity {
    @ViewInject(R.id.toolBar)
    public ToolBar toolBar;
    @ViewInject(R.id.tv_total_unit)
    public EditText totalUnitInput;
    @ViewInject(R.id.btn_pay)
    public Button payButton;
    @ViewInject(R.id.btn_finish)
    public Button btnFinish;
    @ViewInject(R.id.label_edit)
    public TextView editLabel;
    @ViewInject(R.id.tv_real_pay)
    public TextView realPayView;
    @ViewInject(R.id.tvPayTo)
    public TextView payToView;

    @ViewInject(R.id.btn_cancle)
    public Button cancelButton;

    @ViewInject(R.id.group_handler)
    public View handlerGroup;
    @ViewInject(R.id.ll_finish_or_pay)
    public View finishOrPayLayout;

    @ViewInject(R.id.rc_payment_history)
    public RecyclerView paymentHistoryList;

    @ViewInject(R.id.lay_history)
    public View historyLayout;

    public PaymentAdapter paymentAdapter;
    public PaymentDetailEntity paymentDetailEntity;
    public HeadInfo headInfo;

    public TmsWaybillPay tmsWaybillPay;
    /**
     * Amount due on the first non-null waybill, 0 until the detail loads. It is the base of the
     * 1.2× cap and the value the reset dialog writes back.
     */
    public double needPay = 0.0D;

    /**
     * The payment id is stored under "orderId", which onCreate reads back for the detail request.
     * orderStatus later picks the button layout in the response handler.
     */
    public static void start(Activity context, int requestCode, long paymentId, int orderStatus) {
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", paymentId);
        bundle.putInt("orderStatus", orderStatus);
        Intent intent = new Intent(context, PublicOrderDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_order_detail);
        FunnyView.inject(this);
        initViews();
        paymentHistoryList.setFocusable(false);
        paymentAdapter = new PaymentAdapter(this);
        int space = ViewUtil.dp2px(context, 10);
        DividerDecoration dividerDecoration0 = new DividerDecoration(space, ResourceUtil.getColor(context, R.color.color_E4E9EF));
        paymentHistoryList.addItemDecoration(dividerDecoration0);
        paymentHistoryList.setLayoutManager(new LinearLayoutManager(this));
        paymentHistoryList.setAdapter(paymentAdapter);
        // Opens the waybill list for this payment. Taps do nothing until the detail response has
        // set headInfo.
        toolBar.setRightFunClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headInfo != null) {
                    Bundle bunde = new Bundle();
                    bunde.putLong("paymentId", headInfo.getPaymentId());
                    ActivityUtils.gotoModel(mThisActivity,
                            PublicOrderDetailWaybillListActivity.class, bunde);
                }
            }
        });
        HttpClient.sendRequest(this, new HttpServicesHolder<IPaymentPublic, EntityResp<PaymentDetailEntity>>() {
            @Override
            public Observable<EntityResp<PaymentDetailEntity>> getHttpObservable(IPaymentPublic iPaymentPublic) {
                // A missing "orderId" extra sends 0 as the payment id.
                return iPaymentPublic.getPaymentDetail(
                        app.getUserId_2(),
                        ProjectStore.getProjectId(context),
                        getIntent().getLongExtra("orderId", 0),
                        "Y", null);
            }
        }, new BaseHttpObserver<EntityResp<PaymentDetailEntity>>() {
            @Override
            public void handleResultOkResp(EntityResp<PaymentDetailEntity> result) {
                paymentDetailEntity = result.getData();
                // With no data, every view keeps its layout default and headInfo stays null, so
                // the toolbar and finish actions stay inert.
                if (paymentDetailEntity == null) {
                    return;
                }
                headInfo = paymentDetailEntity.getHeadInfo();

                // Only the first non-null waybill feeds the amount and the pay request. The full
                // list is used only when finishing.
                tmsWaybillPay = CollectionUtil.findFirstNotNullItem(paymentDetailEntity.getWaybillTmsList());
                needPay = tmsWaybillPay != null ? tmsWaybillPay.getNeedPay() : 0d;
                // This setText runs the text watcher, and a value equal to needPay passes both of
                // its checks.
                totalUnitInput.setText(DataFormatUtil.DF_31_22.format(needPay));
                ViewUtil.setVisibility(editLabel, true);
                realPayView.setText(DataFormatUtil.RMB_Simple.format(needPay));
                payToView.setText(headInfo != null ? headInfo.getComposeObjectName() : "");

                // Decides whether the edit label and the finish/pay layout show. Every rule below
                // can only clear it, never set it back.
                boolean bShowGroup = true;
                if (!CollectionUtil.isEmpty(paymentDetailEntity.getPayHis())) {
                    historyLayout.setFocusable(false);
                    historyLayout.setVisibility(View.VISIBLE);
                    paymentAdapter.setEntityTypeList(paymentDetailEntity.getPayHis());
                    paymentAdapter.notifyDataSetChanged();
                    //状态为1或7时隐藏编辑和确认/支付按钮
                    for (OrsPhhistory payHistory : paymentDetailEntity.getPayHis()) {
                        // One history entry with status 1 or 7 is enough to hide the group.
                        if (payHistory.getStatusInt() == 1 ||  payHistory.getStatusInt() == 7) {
                            bShowGroup = false;
                            break;
                        }
                    }

                }

                if (tmsWaybillPay == null || headInfo == null) {
                    bShowGroup = false;
                }

                // Status 0 shows cancel, 2 and 3 hide it, and 1 and 5 hide the whole handler group
                // and clear bShowGroup. Any other value, or a missing extra read as 0, follows
                // those same cases, and unlisted values leave the layout as is.
                switch (getIntent().getIntExtra("orderStatus", 0)) {
                    case 0:
                        ViewUtil.setVisibility(handlerGroup, View.VISIBLE);
                        ViewUtil.setVisibility(cancelButton, View.VISIBLE);
                        break;
                    case 1:
                        ViewUtil.setVisibility(handlerGroup, View.GONE);
                        bShowGroup = false;
                        break;
                    case 2:
                    case 3:
                        ViewUtil.setVisibility(handlerGroup, View.VISIBLE);
                        ViewUtil.setVisibility(cancelButton, View.GONE);
                        break;
                    case 5:
                        ViewUtil.setVisibility(handlerGroup, View.GONE);
                        bShowGroup = false;
                }
                //费用为0时不显示任何按钮
                if (needPay == 0f) {
                    ViewUtil.setVisibility(handlerGroup, View.GONE);
                    bShowGroup = false;
                }
                //修改费用和确认/支付按钮
                ViewUtil.setVisibility(editLabel, bShowGroup);
                ViewUtil.setVisibility(finishOrPayLayout, bShowGroup);
                // Depends only on the special-waybill flag, not on bShowGroup.
                ViewUtil.setVisibility(btnFinish, !paymentDetailEntity.isSpecialTSFWaybill());
            }
        });
    }

    @Override
    public void initViews() {
        totalUnitInput.setFilters(RegexFilters.SInputFilter_number_62);
        totalUnitInput.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable input) {
                // A non-null tag means the reset dialog is writing the amount, so the watcher must
                // not react to its own change and reopen the dialog.
                if (totalUnitInput.getTag() != null) return;
                String text = input.toString();
                // Opens the reset dialog when non-empty text parses to zero or less while
                // something is due, or when the total exceeds 1.2×needPay. With needPay 100, 120
                // passes and 120.01 triggers it.
                if (!TextUtils.isEmpty(text) && DigitUtil.orgParseDouble(text) <= 0 && needPay > 0) {
                    showResetAmountDialog(PublicOrderDetailActivity.this);
                } else {
                    double total = DigitUtil.parseDouble(text);
                    if (total > needPay * 1.2d) {
                        showResetAmountDialog(PublicOrderDetailActivity.this);
                    }
                }
            }
        });
    }

    @OnClick(value = {R.id.btn_finish, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                if (headInfo != null) {
                    // headInfo is non-null only after paymentDetailEntity is set, so the list is
                    // reachable here. Every waybill id is joined with commas and sent with request
                    // code 11.
                    List<TmsWaybillPay> waybillTmsList = paymentDetailEntity.getWaybillTmsList();
                    StringUtils.StringArrayBuilder builder = StringUtils.getStringArrayBuilder();
                    for (TmsWaybillPay item : waybillTmsList) {
                        builder.addString(item.getWaybillId() + "");
                    }
                    FinishOrderActivity.startPublic(this, 11, headInfo.getPaymentId(), headInfo.getAcceptOwnerId() + "", builder.build(","));
                }
                break;
            case R.id.btn_pay:
                Double totalAmount = DigitUtil.orgParseDouble(ViewUtil.getText(totalUnitInput));
                // Repeats the watcher's cap at click time, since the field can still hold an
                // out-of-range value. With needPay 50 the allowed range is above 0 up to 60.
                if (totalAmount <= 0 || totalAmount > needPay * 1.2d) {
                    DialogUtils.alert(this, "提示", ResourceUtil.getString(context, R.string.finance_mgmt_min_limit));
                    return;
                }
                // A missing head returns silently, while a missing waybill shows a toast.
                if (headInfo == null) return;
                if (tmsWaybillPay == null) {
                    ToastUtil.showMessage("没有运单数据！");
                    return;
                }
                applyPay(totalAmount);
                break;
        }
    }

    /**
     * The caller must have checked headInfo and tmsWaybillPay. The request covers one waybill, and
     * amounts take the form "id_amount": waybill 8 and 99.5 give "8_99.5".
     */
    public void applyPay(double totalAmount) {
        OrsCreatrv creatrv = new OrsCreatrv();
        creatrv.setBillPaymentId(headInfo.getPaymentId());
        creatrv.setAcceptUserId(headInfo.getAcceptOwnerId());
        creatrv.setBillIds(String.valueOf(tmsWaybillPay.getWaybillId()));
        creatrv.setAmounts(tmsWaybillPay.getWaybillId() + "_" + totalAmount);
        //进入选择支付方式页面
        SelectPrepayWayActivity.start(PublicOrderDetailActivity.this, 11
                , headInfo.getAcceptCompanyName()
                , totalAmount, creatrv, paymentDetailEntity.getCanUsePayType());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 11 is shared by the pay-way and finish screens, so success from either closes this
        // screen and reports OK to its caller.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick(value = R.id.label_edit)
    public void label_edit(View view) {
        // Ignores the tap when RepeatClickUtils.check() reports a repeat.
        if (RepeatClickUtils.check()) {
            return;
        }
        // The label text is the only edit state. "修改" unlocks and focuses the field and changes
        // the label to "保存". Any other text locks the field and restores "修改".
        if (TextUtils.equals(editLabel.getText().toString(), "修改")) {
            editLabel.setText("保存");
            ViewUtil.setViewClickable(totalUnitInput, true);
            totalUnitInput.setCursorVisible(true);
            totalUnitInput.requestFocus();
        } else {
            editLabel.setText("修改");
            ViewUtil.setViewClickable(totalUnitInput, false);
            totalUnitInput.setCursorVisible(false);
        }
    }

    private void resetAmountOnConfirm() {
        DialogUtils.alert(context, "提示", ResourceUtil.getString(context, R.string.finance_mgmt_min_limit), "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    //设置tag后输入监听跳过回调
                    totalUnitInput.setTag("skip");
                    totalUnitInput.setText(DataFormatUtil.DF_31_22.format(needPay));
                    // Puts the cursor after the restored amount.
                    totalUnitInput.setSelection(totalUnitInput.length());
                } catch (Throwable ig) {
                } finally {
                    // Clearing the tag in finally means later user edits are checked again, even
                    // if setText failed.
                    totalUnitInput.setTag(null);
                }
            }
        });
    }

    /**
     * Forwards to the instance method so the watcher can reach it through the outer activity.
     */
    private static void showResetAmountDialog(PublicOrderDetailActivity activity) {
        activity.resetAmountOnConfirm();
    }
}
