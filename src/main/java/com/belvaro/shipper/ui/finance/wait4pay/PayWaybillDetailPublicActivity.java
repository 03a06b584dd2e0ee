/*
 * Shows a payment form for a set of waybills owed to one recipient, lets the user set an amount
 * per waybill, and passes the chosen amounts on to a pay-method screen. onCreate builds a row
 * adapter and asks the server for the payment detail, using the acceptUserId and billIds fields
 * that getIntentParamter fills from the launch intent. The reply is stored in paymentDetail and
 * headInfo, copied into mDatas, and drawn as one row per waybill. Each row's amount field writes
 * straight into its TmsWaybillPay, and a delayed Handler message re-sums mDatas into the total
 * label. The pay and finish buttons each start another screen with request code 11, and an OK
 * result for that code closes this screen with OK as well.
 */
package com.belvaro.shipper.ui.finance.wait4pay;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.ComposeStringBuilder;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.cityview.CargoCityLayout;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.textviews.TextWatcherImpl;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.PayFromType;
import com.belvaro.shipper.entity.HeadInfo;
import com.belvaro.shipper.entity.PaymentDetailEntity;
import com.belvaro.shipper.entity.TmsWaybillPay;
import com.belvaro.shipper.request.OrsCreatrv;
import com.belvaro.shipper.service.api.IPaymentPublic;
import com.belvaro.shipper.ui.finance.FinishOrderActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class PayWaybillDetailPublicActivity extends CommonAbstractBaseActivity {


    @ViewInject(R.id.mTitleBar)
    public TitleBar         mTitleBar;
    @ViewInject(R.id.lable1)
    public TextView         lable1;
    @ViewInject(R.id.nomal_lay)
    public View             normalLayout;
    @ViewInject(R.id.btnPay)
    public Button           btnPay;
    @ViewInject(R.id.btnFinish)
    public Button           btnFinish;
    @ViewInject(R.id.payTo)
    public KeyValueView     payTo;
    @ViewInject(R.id.tag_contains)
    public TextView         tagContains;
    /** 每次重新设置数据列表，自动重新新建一个View列表 */
    @ViewInject(R.id.waybillList)
    public LinearLayout         waybillListLayout;
    @ViewInject(R.id.tv_total_unit)
    public TextView             totalAmountText;
    @ViewInject(R.id.tv_real_pay)
    public TextView             realPayText;
    @ViewInject(R.id.tv_real_payLay)
    public View                         tvRealPayLay;
    /**
     * Binds one TmsWaybillPay to a row layout; renderWaybillRows calls its getView directly
     * instead of attaching it to a list view.
     */
    public CommonAdapter<TmsWaybillPay> waybillAdapter;
    /**
     * Holds the waybills of the current payment; render fills it, and the adapter, the total sum,
     * validation and the request body all read from this same list.
     */
    public List<TmsWaybillPay>  mDatas = new ArrayList<>();
    /**
     * Receives both the debounced update (what 1) and the first update after render (what 2); both
     * cases recompute the sum from mDatas when the message is handled and show it in
     * totalAmountText.
     */
    public Handler              handler = new Handler() {
        // Waybills whose userInputAmount is still null add nothing, so a list with no entries yet
        // gives 0.
        private double sumUserInputAmounts() {
            double sum = 0;
            for (TmsWaybillPay td : mDatas) {
                Double _input = td.getUserInputAmount();
                if (_input != null) {
                    sum += _input;
                }
            }
            return sum;
        }

        @Override
        public void handleMessage(Message msg) {
            double totalAmount = sumUserInputAmounts();
            switch (msg.what) {
                case 1:
                    ViewUtil.setText(totalAmountText, DataFormatUtil.DF_31_22.format(totalAmount));
                    break;
                case 2:
                    ViewUtil.setText(totalAmountText, DataFormatUtil.DF_31_22.format(totalAmount));
                    break;
            }
        }
    };
    /**
     * Falls back to 0 when the intent has no "acceptUserId" extra; it is sent unchanged in both
     * the detail request and the pay request.
     */
    public long             acceptUserId;
    public String           billIds;
    /**
     * Set from the server reply; applyPay later reads its canUsePayType, so applyPay relies on
     * this reply having arrived first.
     */
    public PaymentDetailEntity paymentDetail;
    public String           acceptPublicName;
    /**
     * Stays null until render runs; the pay and finish buttons do nothing while it is null.
     */
    public HeadInfo         headInfo;

    @OnClick(R.id.btnPay)
    public void OnClick(View v) {
        // Returns early when RepeatClickUtils.check() reports true, so a click that follows too
        // closely cannot start the pay screen twice.
        if (RepeatClickUtils.check()) {
            return;
        }
        applyPay();
    }

    public void applyPay() {
        if (headInfo != null) {
            try {
                // A failed check in calPreTotalAmount throws, and its message is shown in an alert
                // instead of opening the pay screen.
                double totalAmount = calPreTotalAmount();
                applyPay(totalAmount, headInfo);
            } catch (Exception e) {
                DialogUtils.alert(mThisActivity, "提示", e.getMessage());
            }
        }
    }

    @OnClick(R.id.btnFinish)
    public void btnFinish(View window) {
        if (headInfo != null) {
            // Joins the id of every loaded waybill with commas, for example ids 5 and 9 give
            // "5,9", and passes them with the payment id and recipient owner id.
            StringUtils.StringArrayBuilder billIdsBuilder = StringUtils.getStringArrayBuilder();
            for (TmsWaybillPay bd : mDatas) {
                billIdsBuilder.addString(bd.getWaybillId() + "");
            }
            FinishOrderActivity.startPublic(this, 11, headInfo.getPaymentId(), headInfo.getAcceptOwnerId() + "", billIdsBuilder.build(","), 1);
        }
    }


    /**
     * Adds up all entered amounts and rejects the whole payment when any waybill's amount is not
     * above 0 or is more than 1.2 times its needPay. For example, needPay 100 accepts 0.01 to 120,
     * and 121 throws with the limit message. An empty list returns 0.
     */
    public double calPreTotalAmount() throws Exception {
        double totalAmount = 0;
        for (TmsWaybillPay td : mDatas) {
            totalAmount += td.getUserInputAmount();
            if (td.getUserInputAmount() <= 0 || td.getUserInputAmount() > td.getNeedPay() * 1.2) {
                throw new Exception(ResourceUtil.getString(context, R.string.finance_mgmt_min_limit));
            }
        }
        if (totalAmount < 0) {
            totalAmount = 0;
        }
        return totalAmount;
    }

    @Override
    public void getIntentParamter(Intent getIntent) {
        acceptUserId = getIntent.getLongExtra("acceptUserId", 0);
        billIds = getIntent.getStringExtra("billIds");
        acceptPublicName = getIntent.getStringExtra("acceptPublicName");
    }

    /**
     * The single source of the "from" value sent in both the detail request and the pay request;
     * returning ADVANCE_PAY would also force canUsePayType to 3 when the reply arrives.
     */
    public Integer getPayFrom() {
        return PayFromType.NORMAL;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 is used both by SelectPrepayWayActivity and by FinishOrderActivity, so a
        // successful result from either closes this screen and reports OK to its caller.
        if (11 == requestCode
                && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_paywaybill_detail);
        FunnyView.inject(this);
        // The button label is set in code here, not taken from the layout.
        btnPay.setText("申请支付");
        initViews();
        waybillListLayout.setFocusable(false);
        // Rows are bound from mDatas each time renderWaybillRows calls getView; convert fills the
        // read-only fields, then wires the editable amount field to the same TmsWaybillPay object.
        waybillAdapter = new CommonAdapter<TmsWaybillPay>(this,mDatas,R.layout.item_finane_waybill_detail) {
            @Override
            public void convert(ViewHolder viewHolder, final TmsWaybillPay td) {
                setKeyValue(viewHolder, R.id.kv_cargo_num_pai, td.getCargoNum());
                viewHolder.setText(R.id.tv_waybill_no,td.getWaybillNo());
                viewHolder.setText(R.id.tv_program_name, td.getProgramName());
                CargoCityLayout cargoCityLayout = (CargoCityLayout) viewHolder.getView(R.id.cargo_city);
                cargoCityLayout.setStartDetailedAddr(td.getDepartureCity());
                cargoCityLayout.setEndDetailedAddr(td.getArrivalCity());
                viewHolder.setText(R.id.tv_userInfo, td.getComposeUserInfo());
                setKeyValue(viewHolder, R.id.kv_prepay_amout, DataFormatUtil.RMB_Simple.format(td.getPrePayAmount()));
                setKeyValue(viewHolder, R.id.kv_cargo_num, td.getCargoCountDesc());
                setKeyValue(viewHolder, R.id.kv_unit_price, DataFormatUtil.RMB_Simple.format(td.getUnitPrice()));
                setKeyValue(viewHolder, R.id.kv_total_price, DataFormatUtil.RMB_Simple.format(td.getTotalPrice()));
                setKeyValue(viewHolder, R.id.kv_prepay_amout, DataFormatUtil.RMB_Simple.format(td.getPrePayAmount()));
                setKeyValue(viewHolder, R.id.kv_other_pay, td.getOtherPay());
                setKeyValue(viewHolder, R.id.kv_recv_time, td.getReceiveTime());
                //支付页面去掉“当前账户”和“接收账号”
                viewHolder.getView(R.id.kv_recv_user).setVisibility(View.GONE);
                // The recipient user and account rows are hidden in every row.
                viewHolder.getView(R.id.kv_recv_account).setVisibility(View.GONE);
                final EditText tvTransportPrice = (EditText) viewHolder.getView(R.id.tv_transeport_price);
                // A waybill with no entered amount shows 0 formatted with the same pattern as a
                // real amount.
                if (td.getUserInputAmount() != null) {
                    tvTransportPrice.setText(DataFormatUtil.DF_31_22.format(td.getUserInputAmount()));
                } else {
                    tvTransportPrice.setText(DataFormatUtil.DF_31_22.format(0L));
                }
                tvTransportPrice.setFilters(RegexFilters.SInputFilter_negative_number_62);
                // Attached on every bind; with rows rebuilt through getView(i, null, ...), each
                // EditText is new and gets one listener.
                tvTransportPrice.addTextChangedListener(new TextWatcherImpl() {
                    // On confirm, resets the amount to exactly needPay. The "skip" tag makes
                    // afterTextChanged ignore the programmatic setText, so the reset does not
                    // trigger the checks or a second dialog. The finally block clears the tag even
                    // if something fails. The cursor is then moved to the end of the new text.
                    private void showLimitDialog() {
                        DialogUtils.alert(PayWaybillDetailPublicActivity.this.context,
                                "提示",
                                ResourceUtil.getString(PayWaybillDetailPublicActivity.this.context,
                                R.string.finance_mgmt_min_limit), "确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            td.setUserInputAmount(td.getNeedPay());
                                            scheduleAmountUpdate();
                                            tvTransportPrice.setTag("skip");
                                            tvTransportPrice.setText(DataFormatUtil.DF_31_22.format(td.getUserInputAmount()));
                                            tvTransportPrice.setSelection(tvTransportPrice.length());
                                        } catch (Throwable throwable) {
                                            throwable.printStackTrace();
                                        } finally {
                                            tvTransportPrice.setTag(null);
                                        }
                                    }
                                });
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // A non-null tag marks text set by the dialog; user edits run with the tag
                        // null.
                        if (tvTransportPrice.getTag() != null) {
                            return;
                        }
                        String newAmountStr = s.toString();
                        // A zero or negative entry is refused only when needPay is above 0; a
                        // waybill with needPay 0 or less skips this check.
                        if (!TextUtils.isEmpty(newAmountStr)
                                && DigitUtil.orgParseDouble(newAmountStr) <= 0
                                && td.getNeedPay() > 0) {
                            showLimitDialog();
                            return;
                        }
                        double newAmount = DigitUtil.parseDouble(s.toString());
                        // Upper limit is 120% of needPay, the same bound calPreTotalAmount
                        // enforces; needPay 50 allows up to 60, and 61 opens the dialog with the
                        // stored amount unchanged.
                        if (newAmount > td.getNeedPay() * 1.2) {
                            showLimitDialog();
                            return;
                        }
                        // Only amounts that pass both checks reach the shared TmsWaybillPay, so
                        // mDatas and the total never hold a value the dialog refused.
                        td.setUserInputAmount(newAmount);
                        scheduleAmountUpdate();
                    }
                });
                // Runs after each row is fully bound; it does nothing in this class.
                onWaybillPayDataSet(viewHolder, td);
            }

            private void setKeyValue(ViewHolder holder, int resId, String value) {
                KeyValueView view = (KeyValueView) holder.getView(resId);
                view.setValue(value);
            }
        };
        // The reply decides the screen's fate: data leads to render, rescode 1902 shows its
        // message and closes on confirm, a base error closes at once, and any other non-OK code is
        // left without action here.
        HttpClient.sendRequest(mThisActivity, new HttpServicesHolder<IPaymentPublic, EntityResp<PaymentDetailEntity>>() {
            @Override
            public Observable<EntityResp<PaymentDetailEntity>> getHttpObservable(IPaymentPublic iPaymentApi) {
                return iPaymentApi.createPayment(PayWaybillDetailPublicActivity.this.app.getUserId_2(), ProjectStore.getProjectId(PayWaybillDetailPublicActivity.this.context),
                        acceptUserId, billIds, getPayFrom());
            }
        }, new BaseHttpObserver<EntityResp<PaymentDetailEntity>>() {
            @Override
            public void handleResultOkResp(final EntityResp<PaymentDetailEntity> respEntity) {
                paymentDetail = respEntity.getData();
                if (paymentDetail != null) {
                    // Null from getPayFrom counts as 0 before the comparison with ADVANCE_PAY.
                    if(NumberUtils.null2ZeroOrSelf(getPayFrom()) == PayFromType.ADVANCE_PAY.intValue()){
                        paymentDetail.setCanUsePayType(3);
                    }
                    render(paymentDetail);
                }
            }
            @Override
            public void handleResultOtherResp(EntityResp<PaymentDetailEntity> respEntity) {
                if (respEntity.getRescode() == 1902) {
                    DialogUtils.showDefaultHintCustomDialog(PayWaybillDetailPublicActivity.this.getActivity(), respEntity.getMessage(),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PayWaybillDetailPublicActivity.this.finish();
                                }
                            });
                }
            }

            @Override
            public void handleErrorBaseResp(BaseResp errorDesc) {
                PayWaybillDetailPublicActivity.this.finish();
            }
        });
    }

    /**
     * Debounces typing: each call drops a pending update and posts a new one 888 ms later, so
     * quick keystrokes cause one recalculation.
     */
    private void scheduleAmountUpdate() {
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 888L);
    }

    /**
     * Sums needPay over all waybills into realPayText, for example needPay 300 and 200 show 500. A
     * first-pay waybill gets needPay minus its receipt deposit as its default amount, for example
     * 300 minus 50 gives 250.
     */
    public void render(PaymentDetailEntity data) {
        headInfo = data.getHeadInfo();
        List<TmsWaybillPay> waybills = data.getWaybillTmsList();
        double totalAmount = 0;
        if (waybills != null) {
            for (TmsWaybillPay td : waybills) {
                totalAmount += td.getNeedPay();
                if (td.isFirstPay()) {
                    // 首付时默认填入应付减去回单押金
                    td.setUserInputAmount(NumberUtils.subDouble(td.getNeedPay(),td.getReceiptDepositAmount()));
                }
            }
        }

        ViewUtil.setText(realPayText, DataFormatUtil.RMB_Simple.format(totalAmount));
        // Posted before mDatas is filled; the handler sums mDatas when it handles the message, not
        // at this point.
        handler.sendEmptyMessage(2);
        // Copies the same objects whose defaults were set above, so rows and totals start from
        // those defaults.
        CollectionUtil.copyAll(mDatas, data.getWaybillTmsList());
        renderWaybillRows();
        ViewUtil.setVisibility(normalLayout, View.VISIBLE);
        if (headInfo != null) {
            ViewUtil.setVisibility(payTo, View.VISIBLE);
            payTo.setSingleLine(false);
            payTo.setValue(headInfo.getComposeObjectName());
        }
    }

    /**
     * Clears the container and adds one freshly bound view per waybill; every row except the last
     * gets a 10 dp bottom margin, so a single row gets none.
     */
    private void renderWaybillRows() {
        waybillListLayout.removeAllViews();
        final int dataSize = mDatas.size();
        for (int i = 0; i < dataSize; i++) {
            View v = waybillAdapter.getView(i, null, waybillListLayout);
            if (i < dataSize - 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, ViewUtil.dp2px(context, 10));
                v.setLayoutParams(params);
            }
            waybillListLayout.addView(v);
        }
    }

    /**
     * Packs the payment id, recipient, bill ids, source and per-waybill amounts into one request
     * and opens SelectPrepayWayActivity with the total and the allowed pay types from
     * paymentDetail.
     */
    public void applyPay(double totalAmount, HeadInfo head) {
        OrsCreatrv orsCreatrv = new OrsCreatrv();
        orsCreatrv.setBillPaymentId(head.getPaymentId());
        orsCreatrv.setAcceptUserId(acceptUserId);
        orsCreatrv.setBillIds(billIds);
        orsCreatrv.setFrom(getPayFrom());
        orsCreatrv.setAmounts(StringUtils.buildStringFromCollection(mDatas, new ComposeStringBuilder<TmsWaybillPay>() {
            @Override
            public String buildItem(TmsWaybillPay value) {
                // Each item is the waybill id and its entered amount joined by "_", for example 42
                // and 150.0 give "42_150.0".
                return value.getWaybillId() + "_" + value.getUserInputAmount();
            }
        }));
        SelectPrepayWayActivity.start(this, 11,
                head.getAcceptCompanyName(), totalAmount, orsCreatrv,paymentDetail.getCanUsePayType());
    }

    /**
     * Called once per bound row with that row's holder and waybill; the body is empty, so
     * subclasses can add work per row.
     */
    public void onWaybillPayDataSet(ViewHolder viewHolder, TmsWaybillPay td) {

    }
}
