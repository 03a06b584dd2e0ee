/*
 * Shows one payment transaction in detail and lets the user act on a pending refund. Launch passes
 * a transactionId extra, which getIntentParamter reads, and onCreate wires two list views and two
 * proof-picture groups before requesting the detail from IPayService. Each successful response is
 * stored in mGetTransactionDetailResp and then handed to renderTemplateUI, which picks a row
 * layout by transaction type and shows or hides the waybill, refund, refuse, prompt and button
 * sections. The agree, refuse and result callbacks all end by fetching the detail again, so the
 * screen is rebuilt from fresh server data after every refund action.
 */
package com.belvaro.paylib.ui.record;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.common.constant.AppType;
import com.belvaro.common.constant.WaybillStatus;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CallActivity;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.UrlUtil;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.timeUtils.TimeFormat;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.CustomDialog;
import com.belvaro.common.views.divider.RecycleViewDivider;
import com.belvaro.common.widget.PictureViewGroup;
import com.belvaro.pay.api.IRefundService;
import com.belvaro.pay.domain.HandleRefundReq;
import com.belvaro.paylib.R;
import com.belvaro.paylib.constant.PayConstant;
import com.belvaro.paylib.entity.response.GetTransactionDetailResp;
import com.belvaro.paylib.service.api.IPayService;
import com.tendcloud.tenddata.TCAgent;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reachable through ARouter at this path as well as through start; in both cases the id must
 * arrive as a long extra named "transactionId" for getIntentParamter to find it.
 */
@Route(path = "/pay/transaction/detail")
public class RecordDetailActivity extends CommonAbstractBaseActivity {

    /**
     * Group indexes given to the two PictureViewGroups through setIndex; they come back as
     * pictureGroupIndex in PictureViewProviderImpl and pick which proof list supplies the image
     * URLs.
     */
    public static final int PICTURE_GROUP_REFUND = (1);
    public static final int PICTURE_GROUP_REFUSE = (2);
    /**
     * Shared by both picture groups; it tells their images apart only by the index each group was
     * given.
     */
    public PictureViewProviderImpl mPictureViewProviderImpl;
    /**
     * Latest successful detail response, null until the first request succeeds; the click
     * handlers, the status builder and the picture provider all read it, and each checks for null
     * first.
     */
    public GetTransactionDetailResp mGetTransactionDetailResp;
    /**
     * Does nothing for an id of 0 or below, so callers get no screen and no error for an invalid
     * id.
     */
    public static void start(Context context, long transactionId) {
        if (transactionId > 0) {
            Intent intent = new Intent(context, RecordDetailActivity.class);
            intent.putExtra("transactionId", transactionId);
            context.startActivity(intent);
        }
    }
    /**
     * Returns true when transactionId is still 0, which is the default getIntentParamter stores
     * when the extra is missing; otherwise the base class decides.
     */
    @Override
    public boolean checkExtraData() {
        return transactionId == 0 || super.checkExtraData();
    }

    @ViewResource("mFirstRecyclerView")
    public RecyclerView mFirstRecyclerView;
    @ViewResource("mSecondRecyclerView")
    public RecyclerView mSecondRecyclerView;

    @ViewResource("ll_waybill_layout")
    public View ll_waybill_layout;
    @ViewResource("tv_waybill_time")
    public TextView tv_waybill_time;

    @ViewResource("ll_refund_layout")
    public View ll_refund_layout;
    @ViewResource("tv_refund_time")
    public TextView tv_refund_time;
    @ViewResource("tv_refund_reson")
    public TextView tv_refund_reson;
    @ViewResource("refund_picture")
    public PictureViewGroup refund_picture;

    @ViewResource("ll_refuse_layout")
    public View ll_refuse_layout;
    @ViewResource("tv_refuse_time")
    public TextView tv_refuse_time;
    @ViewResource("tv_refuse_reson")
    public TextView tv_refuse_reson;
    @ViewResource("refuse_picture")
    public PictureViewGroup refuse_picture;

    @ViewResource("ll_prom_handle")
    public View ll_prom_handle;
    @ViewResource("rl_company_tel")
    public View rl_company_tel;
    @ViewResource("ll_btn_layout")
    public View ll_btn_layout;

    /**
     * Rows for the two lists; renderTemplateUI empties and refills these same instances, then
     * notifies the adapters that were built around them in onCreate.
     */
    public List<HashMap<String, Object>> firstDataSet = new ArrayList<>();
    public List<HashMap<String, Object>> secondDataSet = new ArrayList<>();
    public long transactionId;

    @Override
    public void getIntentParamter(Intent intent) {
        // A missing extra leaves 0 here, and that value is what checkExtraData tests.
        transactionId = intent.getLongExtra("transactionId", 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_record_detail);
        // Fills the @ViewResource fields, so every view access below must come after this call.
        ViewInjector.inject(this);
        mPictureViewProviderImpl = new PictureViewProviderImpl();
        mFirstRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each list gets a divider one unit thick in line_color between rows.
        mFirstRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ResourceUtil.getColor(this, R.color.line_color)));
        mFirstRecyclerView.setAdapter(new ItemAdapter(mThisActivity, firstDataSet));
        // Both lists sit inside the page layout, and this helper is applied to each one.
        ViewUtil.setNestedScrollingEnabled(mFirstRecyclerView);

        mSecondRecyclerView = (RecyclerView) findViewById(R.id.mSecondRecyclerView);
        mSecondRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSecondRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ResourceUtil.getColor(this, R.color.line_color)));
        mSecondRecyclerView.setAdapter(new ItemAdapter(mThisActivity, secondDataSet));
        ViewUtil.setNestedScrollingEnabled(mSecondRecyclerView);

        // Both picture groups are given the same provider but different indexes, so the refund
        // group reads the driver proofs and the refuse group reads the freight proofs.
        refund_picture.setNetObserver(this);
        refund_picture.setIndex(PICTURE_GROUP_REFUND);
        refund_picture.setPictureViewGroupListener(mPictureViewProviderImpl);

        refuse_picture.setNetObserver(this);
        refuse_picture.setIndex(PICTURE_GROUP_REFUSE);
        refuse_picture.setPictureViewGroupListener(mPictureViewProviderImpl);
        // Sent last, after the adapters and picture groups are set up, because the response
        // handler fills those adapters and asks the picture groups to load.
        getTransactionDetail();

    }


    /**
     * Builds the eight-row payment layout: order number, amount, reason, status, payment method,
     * payee, receiving account and payment time, plus a ninth row when a deal time is present.
     */
    private void loadPayDataSet(List<HashMap<String, Object>> dataSet, GetTransactionDetailResp detailResp) {
        dataSet.add(ItemAdapter.buildDataItem("订单号码", detailResp.getOrderNo()));
        dataSet.add(ItemAdapter.buildDataItem("付款金额", formatMoney(detailResp.getAmount())));
        dataSet.add(ItemAdapter.buildDataItem("付款原因", detailResp.getTransactionDesc()));
        dataSet.add(ItemAdapter.buildDataItem("交易状态", buildTransactionStatus(detailResp)));
        dataSet.add(ItemAdapter.buildDataItem("付款方式", detailResp.getPaymentMethodDesc()));
        dataSet.add(ItemAdapter.buildDataItem("收款对象", detailResp.getUserDesc()));
        dataSet.add(ItemAdapter.buildDataItem("收款账户", detailResp.getAcceptMethodDesc()));
        dataSet.add(ItemAdapter.buildDataItem("支付时间", DateTimeUtils.formatDateTime(detailResp.getPaymentTime(), TimeFormat.YYYY_MM_DD_HMS)));
        if (shouldDisplayDealTime(detailResp)) {
            dataSet.add(ItemAdapter.buildDataItem("成功时间", DateTimeUtils.formatDateTime(detailResp.getDealTime(), TimeFormat.YYYY_MM_DD_HMS)));
        }
    }

    /**
     * Collection layout with six rows; it has no payment method or account rows and uses the
     * counterparty description as the payer.
     */
    private void loadGatheringDataSet(List<HashMap<String, Object>> dataSet, GetTransactionDetailResp detailResp) {
        dataSet.add(ItemAdapter.buildDataItem("订单号码", detailResp.getOrderNo()));
        dataSet.add(ItemAdapter.buildDataItem("收款金额", formatMoney(detailResp.getAmount())));
        dataSet.add(ItemAdapter.buildDataItem("收款原因", detailResp.getTransactionDesc()));
        dataSet.add(ItemAdapter.buildDataItem("交易状态", buildTransactionStatus(detailResp)));
        dataSet.add(ItemAdapter.buildDataItem("付款对象", detailResp.getUserDesc()));
        dataSet.add(ItemAdapter.buildDataItem("支付时间", DateTimeUtils.formatDateTime(detailResp.getPaymentTime(), TimeFormat.YYYY_MM_DD_HMS)));
        if (shouldDisplayDealTime(detailResp)) {
            dataSet.add(ItemAdapter.buildDataItem("成功时间", DateTimeUtils.formatDateTime(detailResp.getDealTime(), TimeFormat.YYYY_MM_DD_HMS)));
        }
    }

    /**
     * Same rows as the collection layout, but the optional last row uses the arrival-time label
     * instead of the success-time label.
     */
    private void loadConvertDataSet(List<HashMap<String, Object>> dataSet, GetTransactionDetailResp detailResp) {
        dataSet.add(ItemAdapter.buildDataItem("订单号码", detailResp.getOrderNo()));
        dataSet.add(ItemAdapter.buildDataItem("收款金额", formatMoney(detailResp.getAmount())));
        dataSet.add(ItemAdapter.buildDataItem("收款原因", detailResp.getTransactionDesc()));
        dataSet.add(ItemAdapter.buildDataItem("交易状态", buildTransactionStatus(detailResp)));
        dataSet.add(ItemAdapter.buildDataItem("付款对象", detailResp.getUserDesc()));
        dataSet.add(ItemAdapter.buildDataItem("支付时间", DateTimeUtils.formatDateTime(detailResp.getPaymentTime(), TimeFormat.YYYY_MM_DD_HMS)));
        if (shouldDisplayDealTime(detailResp)) {
            dataSet.add(ItemAdapter.buildDataItem("到账时间", DateTimeUtils.formatDateTime(detailResp.getDealTime(), TimeFormat.YYYY_MM_DD_HMS)));
        }
    }

    /**
     * Row for row the same as loadPayDataSet; it is kept as a separate method for transaction type
     * 12.
     */
    private void loadConvertToOtherDataSet(List<HashMap<String, Object>> dataSet, GetTransactionDetailResp detailResp) {
        dataSet.add(ItemAdapter.buildDataItem("订单号码", detailResp.getOrderNo()));
        dataSet.add(ItemAdapter.buildDataItem("付款金额", formatMoney(detailResp.getAmount())));
        dataSet.add(ItemAdapter.buildDataItem("付款原因", detailResp.getTransactionDesc()));
        dataSet.add(ItemAdapter.buildDataItem("交易状态", buildTransactionStatus(detailResp)));
        dataSet.add(ItemAdapter.buildDataItem("付款方式", detailResp.getPaymentMethodDesc()));
        dataSet.add(ItemAdapter.buildDataItem("收款对象", detailResp.getUserDesc()));
        dataSet.add(ItemAdapter.buildDataItem("收款账户", detailResp.getAcceptMethodDesc()));
        dataSet.add(ItemAdapter.buildDataItem("支付时间", DateTimeUtils.formatDateTime(detailResp.getPaymentTime(), TimeFormat.YYYY_MM_DD_HMS)));
        if (shouldDisplayDealTime(detailResp)) {
            dataSet.add(ItemAdapter.buildDataItem("成功时间", DateTimeUtils.formatDateTime(detailResp.getDealTime(), TimeFormat.YYYY_MM_DD_HMS)));
        }
    }

    /**
     * Used by type 10; the rows match loadPayDataSet.
     */
    private void loadExchangeDataSet(List<HashMap<String, Object>> dataSet, GetTransactionDetailResp detailResp) {
        dataSet.add(ItemAdapter.buildDataItem("订单号码", detailResp.getOrderNo()));
        dataSet.add(ItemAdapter.buildDataItem("付款金额", formatMoney(detailResp.getAmount())));
        dataSet.add(ItemAdapter.buildDataItem("付款原因", detailResp.getTransactionDesc()));
        dataSet.add(ItemAdapter.buildDataItem("交易状态", buildTransactionStatus(detailResp)));
        dataSet.add(ItemAdapter.buildDataItem("付款方式", detailResp.getPaymentMethodDesc()));
        dataSet.add(ItemAdapter.buildDataItem("收款对象", detailResp.getUserDesc()));
        dataSet.add(ItemAdapter.buildDataItem("收款账户", detailResp.getAcceptMethodDesc()));
        dataSet.add(ItemAdapter.buildDataItem("支付时间", DateTimeUtils.formatDateTime(detailResp.getPaymentTime(), TimeFormat.YYYY_MM_DD_HMS)));
        if (shouldDisplayDealTime(detailResp)) {
            dataSet.add(ItemAdapter.buildDataItem("成功时间", DateTimeUtils.formatDateTime(detailResp.getDealTime(), TimeFormat.YYYY_MM_DD_HMS)));
        }
    }

    /**
     * Recharge layout: the payment method description appears as the channel and the payment time
     * as the recharge time, with an optional arrival row.
     */
    private void loadRechargeDataSet(List<HashMap<String, Object>> dataSet, GetTransactionDetailResp detailResp) {
        dataSet.add(ItemAdapter.buildDataItem("订单号码", detailResp.getOrderNo()));
        dataSet.add(ItemAdapter.buildDataItem("充值金额", formatMoney(detailResp.getAmount())));
        dataSet.add(ItemAdapter.buildDataItem("充值渠道", detailResp.getPaymentMethodDesc()));
        dataSet.add(ItemAdapter.buildDataItem("交易状态", buildTransactionStatus(detailResp)));
        dataSet.add(ItemAdapter.buildDataItem("充值时间", DateTimeUtils.formatDateTime(detailResp.getPaymentTime(), TimeFormat.YYYY_MM_DD_HMS)));
        if (shouldDisplayDealTime(detailResp)) {
            dataSet.add(ItemAdapter.buildDataItem("到账时间", DateTimeUtils.formatDateTime(detailResp.getDealTime(), TimeFormat.YYYY_MM_DD_HMS)));
        }
    }

    /**
     * Withdrawal layout: the accept-method description appears as the bank card, and the optional
     * last row is the arrival time.
     */
    private void loadWithdrawDataSet(List<HashMap<String, Object>> dataSet, GetTransactionDetailResp detailResp) {
        dataSet.add(ItemAdapter.buildDataItem("订单号码", detailResp.getOrderNo()));
        dataSet.add(ItemAdapter.buildDataItem("提现金额", formatMoney(detailResp.getAmount())));
        dataSet.add(ItemAdapter.buildDataItem("提现银行卡", detailResp.getAcceptMethodDesc()));
        dataSet.add(ItemAdapter.buildDataItem("交易状态", buildTransactionStatus(detailResp)));
        dataSet.add(ItemAdapter.buildDataItem("提现时间", DateTimeUtils.formatDateTime(detailResp.getPaymentTime(), TimeFormat.YYYY_MM_DD_HMS)));
        if (shouldDisplayDealTime(detailResp)) {
            dataSet.add(ItemAdapter.buildDataItem("到账时间", DateTimeUtils.formatDateTime(detailResp.getDealTime(), TimeFormat.YYYY_MM_DD_HMS)));
        }
    }

    /**
     * Shared by types 8 and 11; it has the same rows as loadPayDataSet.
     */
    private void loadOtherPayDataSet(List<HashMap<String, Object>> dataSet, GetTransactionDetailResp detailResp) {
        dataSet.add(ItemAdapter.buildDataItem("订单号码", detailResp.getOrderNo()));
        dataSet.add(ItemAdapter.buildDataItem("付款金额", formatMoney(detailResp.getAmount())));
        dataSet.add(ItemAdapter.buildDataItem("付款原因", detailResp.getTransactionDesc()));
        dataSet.add(ItemAdapter.buildDataItem("交易状态", buildTransactionStatus(detailResp)));
        dataSet.add(ItemAdapter.buildDataItem("付款方式", detailResp.getPaymentMethodDesc()));
        dataSet.add(ItemAdapter.buildDataItem("收款对象", detailResp.getUserDesc()));
        dataSet.add(ItemAdapter.buildDataItem("收款账户", detailResp.getAcceptMethodDesc()));
        dataSet.add(ItemAdapter.buildDataItem("支付时间", DateTimeUtils.formatDateTime(detailResp.getPaymentTime(), TimeFormat.YYYY_MM_DD_HMS)));
        if (shouldDisplayDealTime(detailResp)) {
            dataSet.add(ItemAdapter.buildDataItem("成功时间", DateTimeUtils.formatDateTime(detailResp.getDealTime(), TimeFormat.YYYY_MM_DD_HMS)));
        }
    }

    /**
     * Fills the second list with waybill status, waybill number, route and cargo. The status text
     * comes from WaybillStatus using four fields of the response, and the route row contains a
     * line break, e.g. departure A and arrival B give "自 A" on one line and "至 B" on the next.
     */
    private void loadWaybillInfo(List<HashMap<String, Object>> dataSet, GetTransactionDetailResp detailResp) {
        dataSet.add(ItemAdapter.buildDataItem("运单状态", WaybillStatus.getWayBillState(detailResp.getWaybillFrom(), detailResp.getRunningStatus(), detailResp.getWaybillStatus(), detailResp.getWaybillCarStatus())));
        dataSet.add(ItemAdapter.buildDataItem("运单号", detailResp.getWaybillNo()));
        dataSet.add(ItemAdapter.buildDataItem("货源路线", "自 " + detailResp.getDepartureCity() + "\n至 " + detailResp.getArrivalCity()));
        dataSet.add(ItemAdapter.buildDataItem("货源详情", detailResp.getCargoDesc()));
    }


    /**
     * A deal time of 0 or less means none was recorded, so every layout skips its final time row
     * in that case.
     */
    private boolean shouldDisplayDealTime(GetTransactionDetailResp detailResp) {
        return detailResp.getDealTime() > 0;
    }

    /**
     * Formats with the shared DF_41_22 pattern and appends the 元 unit; every amount row uses this
     * formatter.
     */
    private String formatMoney(double money) {
        return DataFormatUtil.DF_41_22.format(money) + "元";
    }

    /**
     * Chooses the type from the stored field but the status from the argument; the two are the
     * same object on the normal path, because getTransactionDetail stores the response before it
     * renders.
     */
    private CharSequence buildTransactionStatus(GetTransactionDetailResp detailResp) {
        if (mGetTransactionDetailResp != null && 6 == mGetTransactionDetailResp.getTransactionType()) {
            // Only a type 6 transaction with status 6, viewed in the Freightdept app, gets the
            // fixed blue refund-in-progress label. For example, type 6 and status 6 in the Driver
            // app fall through to PayConstant's coloured status, as does every other type.
            if ((detailResp.getTransactionStatus() == 6 && app.getAppType() == AppType.Freightdept.getType())) {
                return ItemAdapter.buildColorText(this, "退款中", R.color.color_077eec);
            } else {
                return PayConstant.getColoredPayStatus(detailResp.getTransactionStatus());
            }
        } else {
            return PayConstant.getColoredPayStatus(detailResp.getTransactionStatus());
        }
    }

    /**
     * Rebuilds the whole screen from one response and can run many times, because each refund
     * action fetches again. That is why both lists are cleared and the three optional views are
     * hidden first: without this, rows would be doubled and buttons would stay shown after the
     * status changes.
     */
    private void renderTemplateUI(GetTransactionDetailResp detailResp) {
        firstDataSet.clear();
        secondDataSet.clear();
        ViewUtil.setVisibility(ll_prom_handle, View.GONE);
        ViewUtil.setVisibility(rl_company_tel, View.GONE);
        ViewUtil.setVisibility(ll_btn_layout, View.GONE);
        // Several type codes share one layout. Types that have no case here, such as 22, get the
        // payment layout from the default branch, and only types 5, 6, 7, 15, 18 and 20 fill the
        // waybill list.
        switch (detailResp.getTransactionType()) {
            case 1:
            case 16:
            case 21:
                loadRechargeDataSet(firstDataSet, detailResp);
                break;

            case 2:
                // nothing is listed for this type
                break;

            case 3:
                loadConvertDataSet(firstDataSet, detailResp);
                break;

            case 6:
                loadGatheringDataSet(firstDataSet, detailResp);
                loadWaybillInfo(secondDataSet, detailResp);
                // The agree and refuse buttons appear only for the same type, status and app
                // combination that buildTransactionStatus labels as refund-in-progress.
                if (detailResp.getTransactionStatus() == 6 && app.getAppType() == AppType.Freightdept.getType()) {
                    ViewUtil.setVisibility(ll_btn_layout, View.VISIBLE);
                }
                break;

            case 7:
                loadRefundDataSet(firstDataSet, detailResp);
                loadWaybillInfo(secondDataSet, detailResp);
                // For a type 7 refund with status 8, viewed in the Driver app, the prompt and the
                // company phone row are shown; rl_company_tel then opens the dialer.
                if (detailResp.getTransactionStatus() == 8 && app.getAppType() == AppType.Driver.getType()) {
                    ViewUtil.setVisibility(ll_prom_handle, View.VISIBLE);
                    ViewUtil.setVisibility(rl_company_tel, View.VISIBLE);
                }
                break;

            case 8:
                loadOtherPayDataSet(firstDataSet, detailResp);
                break;

            case 9:
                loadRedPackageDataSet(firstDataSet, detailResp);
                break;

            case 10:
                loadExchangeDataSet(firstDataSet, detailResp);
                break;

            case 11:
                loadOtherPayDataSet(firstDataSet, detailResp);
                break;

            case 12:
                loadConvertToOtherDataSet(firstDataSet, detailResp);
                break;

            case 13:
                loadConvertDataSet(firstDataSet, detailResp);
                break;

            case 4:
            case 14:
            case 17:
            case 19:
            case 24:
                loadWithdrawDataSet(firstDataSet, detailResp);
                break;

            case 5:
            case 15:
            case 18:
            case 20:
                loadPayDataSet(firstDataSet, detailResp);
                loadWaybillInfo(secondDataSet, detailResp);
                break;
            default:
                loadPayDataSet(firstDataSet, detailResp);
                break;
        }

        // Only the first list is refreshed unconditionally; the second is refreshed below, only
        // when the waybill section is shown.
        mFirstRecyclerView.getAdapter().notifyDataSetChanged();

        // The waybill section depends on the waybill number rather than on the type, so a type
        // with no waybill rows can still show the header and time while its list stays empty.
        if (!TextUtils.isEmpty(detailResp.getWaybillNo())) {
            ll_waybill_layout.setVisibility(View.VISIBLE);
            // Uses the waybill creation time with a literal pattern, not a TimeFormat constant.
            ViewUtil.setText(tv_waybill_time, DateTimeUtils.formatDateTime(detailResp.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            // The second list is notified only when rows were added to it in this pass.
            if (!secondDataSet.isEmpty()) {
                mSecondRecyclerView.getAdapter().notifyDataSetChanged();
            }
        } else {
            ViewUtil.setVisibility(ll_waybill_layout, View.GONE);
        }

        // A non-empty driver reason shows the refund section with its apply time.
        // loadPictureByProvider then asks PictureViewProviderImpl for URLs, which reads them from
        // mGetTransactionDetailResp, so the field must already hold this response.
        if (!TextUtils.isEmpty(detailResp.getDriverReason())) {
            ViewUtil.setVisibility(ll_refund_layout, View.VISIBLE);
            ViewUtil.setText(tv_refund_time, DateTimeUtils.formatDateTime(detailResp.getApplyTime(), TimeFormat.YYYY_MM_DD_HMS));
            ViewUtil.setText(tv_refund_reson, detailResp.getDriverReason());
            refund_picture.loadPictureByProvider();
        } else {
            ViewUtil.setVisibility(ll_refund_layout, View.GONE);
        }

        // The refuse section works the same way, keyed on the freight reason and the refund time,
        // and its images come from the freight proof list.
        if (!TextUtils.isEmpty(detailResp.getFreightReason())) {
            ViewUtil.setVisibility(ll_refuse_layout, View.VISIBLE);
            ViewUtil.setText(tv_refuse_time, DateTimeUtils.formatDateTime(detailResp.getRefundTime(), TimeFormat.YYYY_MM_DD_HMS));
            ViewUtil.setText(tv_refuse_reson, detailResp.getFreightReason());
            refuse_picture.loadPictureByProvider();
        } else {
            ViewUtil.setVisibility(ll_refuse_layout, View.GONE);
        }
    }

    /**
     * Used by type 9; it repeats the collection layout row for row, including the success-time
     * label.
     */
    private void loadRedPackageDataSet(List<HashMap<String, Object>> dataSet, GetTransactionDetailResp detailResp) {
        dataSet.add(ItemAdapter.buildDataItem("订单号码", detailResp.getOrderNo()));
        dataSet.add(ItemAdapter.buildDataItem("收款金额", formatMoney(detailResp.getAmount())));
        dataSet.add(ItemAdapter.buildDataItem("收款原因", detailResp.getTransactionDesc()));
        dataSet.add(ItemAdapter.buildDataItem("交易状态", buildTransactionStatus(detailResp)));
        dataSet.add(ItemAdapter.buildDataItem("付款对象", detailResp.getUserDesc()));
        dataSet.add(ItemAdapter.buildDataItem("支付时间", DateTimeUtils.formatDateTime(detailResp.getPaymentTime(), TimeFormat.YYYY_MM_DD_HMS)));
        if (shouldDisplayDealTime(detailResp)) {
            dataSet.add(ItemAdapter.buildDataItem("成功时间", DateTimeUtils.formatDateTime(detailResp.getDealTime(), TimeFormat.YYYY_MM_DD_HMS)));
        }
    }

    /**
     * Refund layout with only four rows and an optional arrival time, since it has no payment
     * method, payee or payment time.
     */
    private void loadRefundDataSet(List<HashMap<String, Object>> dataSet, GetTransactionDetailResp detailResp) {
        dataSet.add(ItemAdapter.buildDataItem("订单号码", detailResp.getOrderNo()));
        dataSet.add(ItemAdapter.buildDataItem("退款金额", formatMoney(detailResp.getAmount())));
        dataSet.add(ItemAdapter.buildDataItem("退款原因", detailResp.getTransactionDesc()));
        dataSet.add(ItemAdapter.buildDataItem("交易状态", buildTransactionStatus(detailResp)));
        if (shouldDisplayDealTime(detailResp)) {
            dataSet.add(ItemAdapter.buildDataItem("到账时间", DateTimeUtils.formatDateTime(detailResp.getDealTime(), TimeFormat.YYYY_MM_DD_HMS)));
        }
    }

    /**
     * Bound to the btn_agree view by ViewInjector, and does nothing until a detail has loaded,
     * since the request needs its waybillCarId.
     */
    @OnClickEvent("btn_agree")
    public void btn_agree(View v) {
        if (mGetTransactionDetailResp == null)
            return;
        // The request is sent only from the confirm button; cancel just closes the dialog.
        new CustomDialog(this).setTitle("确认同意退款？")
                .setMessage("退款后, 信息费将全额退还给驾驶员")
                .setLeftText("取消")
                .setLeftButtonTextColor(ResourceUtil.getColor(this, R.color.color_0085ff))
                .setRightText("确定")
                .setRightButtonTextColor(ResourceUtil.getColor(this, R.color.color_FF1F1F))
                .setOnRightListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The analytics event is sent before the request, so it is counted even
                        // when the request fails.
                        TCAgent.onEvent(app, "同意退款");
                        HttpClient.sendRequest(mThisActivity, new HttpServicesHolder<IRefundService, BaseResp>() {
                            @Override
                            public Observable<BaseResp> getHttpObservable(IRefundService netInterface) {
                                // Agreement is sent as agree = 1, together with the freight
                                // department id from app.getUserId_2 and the waybill car id from
                                // the stored detail.
                                HandleRefundReq req = new HandleRefundReq();
                                req.setFreightDeptId(app.getUserId_2());
                                req.setWaybillCarId(mGetTransactionDetailResp.getWaybillCarId());
                                req.setAgree(1);
                                return netInterface.handleRefundRequest(req);
                            }
                        }, new BaseHttpObserver<BaseResp>() {

                            @Override
                            public void handleResultOkResp(BaseResp paramT) {
                                // Marks the result OK for whoever started this screen, then
                                // fetches again so the new status can hide the buttons.
                                setResult(Activity.RESULT_OK);
                                getTransactionDetail();
                            }
                        });
                    }
                }).show();
    }

    @OnClickEvent("btn_refuse")
    public void btn_refuse(View v) {
        if (mGetTransactionDetailResp == null)
            return;
        // Opens the refuse screen with request code 10; onActivityResult looks for that same code.
        ARouter.getInstance().build("/app/refund/free").withLong("waybillCarId", mGetTransactionDetailResp.getWaybillCarId()).navigation(this, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when the refuse screen returned OK for request code 10; a cancelled
        // result or any other code leaves the screen as it is.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            getTransactionDetail();
        }
    }

    @OnClickEvent("rl_company_tel")
    public void rl_company_tel(View v) {
        // When RepeatClickUtils.check() reports true, the tap is dropped before any call is
        // placed.
        if (RepeatClickUtils.check()) {
            return;
        }
        // The number comes from the company_phone string resource, not from the transaction.
        CallActivity.makeCall(this, ResourceUtil.getString(this, R.string.company_phone));
    }

    /**
     * Called from onCreate and after each successful refund action. Only the OK path is handled
     * here, so a failed request leaves the previous content on screen.
     */
    private void getTransactionDetail() {
        HttpClient.sendRequest(this, new HttpServicesHolder<IPayService, GetTransactionDetailResp>() {

            @Override
            public Observable<GetTransactionDetailResp> getHttpObservable(IPayService netInterface) {
                return netInterface.getTransactionDetail(transactionId);
            }
        }, new BaseHttpObserver<GetTransactionDetailResp>() {

            @Override
            public void handleResultOkResp(GetTransactionDetailResp paramT) {
                // Stored before rendering because buildTransactionStatus and the picture provider
                // read the field, not the argument.
                mGetTransactionDetailResp = paramT;
                renderTemplateUI(paramT);
            }
        });
    }


    /**
     * Supplies the picture groups from the comma-separated proof fields of the stored response:
     * slot viewId gets the entry at that position.
     */
    private class PictureViewProviderImpl extends PictureViewGroup.PictureViewGroupListener {
        @Override
        public int mapEmptyUrlImageVisibility(PictureViewGroup pictureViewGroup, int pictureGroupIndex, int viewId) {
            // Slots with no URL are hidden, not shown as empty placeholders.
            return View.GONE;
        }

        @Override
        public int provideDefaultResId(PictureViewGroup pictureViewGroup, int pictureGroupIndex, int viewId) {
            return R.drawable.pic_upload_default;
        }

        @Override
        public String provideOriginalUrl(PictureViewGroup pictureViewGroup, int pictureGroupIndex, int viewId) {
            // The full-size URL is derived from the thumbnail URL through
            // UrlUtil.getRefundImageOrgPath. An empty thumbnail, such as the one a leading comma
            // produces in the proof string, falls back to the base class.
            String imageUrl = provideThumbnailUrl(pictureViewGroup, pictureGroupIndex, viewId);
            if (!TextUtils.isEmpty(imageUrl)) {
                return UrlUtil.getRefundImageOrgPath(imageUrl);
            }
            return super.provideOriginalUrl(pictureViewGroup, pictureGroupIndex, viewId);
        }

        @Override
        public String provideThumbnailUrl(PictureViewGroup pictureViewGroup, int pictureGroupIndex, int viewId) {
            // With no response loaded, or an index that is neither group, every slot falls back to
            // the base class.
            if (mGetTransactionDetailResp != null) {
                switch (pictureGroupIndex) {
                    case PICTURE_GROUP_REFUND:
                        String driverProof = mGetTransactionDetailResp.getDriverProof();
                        if (!TextUtils.isEmpty(driverProof)) {
                            // Example: "a.jpg,b.jpg" gives b.jpg for viewId 1, while viewId 2 is
                            // past the end and falls back to the base class. String.split drops
                            // trailing empty entries, so "a.jpg," has only one entry.
                            String[] proofs = driverProof.split(",");
                            if (proofs.length > viewId) {
                                return proofs[viewId];
                            }
                        }
                        break;
                    // Same indexing as the refund group, applied to the freight proof list.
                    case PICTURE_GROUP_REFUSE:
                        String freightProof = mGetTransactionDetailResp.getFreightProof();
                        if (!TextUtils.isEmpty(freightProof)) {
                            String[] proofs = freightProof.split(",");
                            if (proofs.length > viewId) {
                                return proofs[viewId];
                            }
                        }
                        break;
                }
            }
            return super.provideThumbnailUrl(pictureViewGroup, pictureGroupIndex, viewId);
        }
    }
}
