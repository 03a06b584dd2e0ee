/*
 * Shows the prepayment records of one waybill in a pull-to-refresh list with a summary header
 * above it. The waybill id is read from the launching intent in initBinderPre, and getData needs
 * it, so it must be read before the first request. initBinder finds the views, and initView binds
 * the refresh layout, list and shared records list to the base class. getData fetches every record
 * in one request; each outcome ends in dealRecvData or dealError, and initializeViews fills one
 * row per record.
 */
package com.belvaro.shipper.ui.finance.advancepay;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obnotia.engine.utils.util.SizeUtils;
import com.obnotia.support.ui.activity.RefreshLoadListViewActivity;
import com.obnotia.support.ui.adapter.QuickListViewViewHolder;
import com.obnotia.support.ui.widget.cptr.PtrClassicFrameLayout;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AdvancePayRecordEntity;
import com.belvaro.shipper.entity.AdvancePayRecordResp;
import com.belvaro.shipper.service.api.IPaymentPublic;

import java.util.ArrayList;
import java.util.List;

public class AdvancePayRecordActivity extends RefreshLoadListViewActivity<AdvancePayRecordEntity, QuickListViewViewHolder> {

    public TextView headInfoView;

    public ListView listView;

    public PtrClassicFrameLayout refreshLoadView;

    public TextView noDataView;

    public IPaymentPublic paymentService = HttpClient.createService(IPaymentPublic.class);

    public List<AdvancePayRecordEntity> records = new ArrayList<>();

    /**
     * Holds -1 when the intent carries no waybillId extra; it is sent to the server unchanged.
     */
    public Long waybillId;

    @Override
    public void getData(int page, boolean xiaLa) {
        HttpClient.sendRequest(
                paymentService.getPrepaymentRecords(waybillId),
                new BaseHttpObserver<AdvancePayRecordResp>() {
                    @Override
                    public void handleResultNoDataResp(AdvancePayRecordResp resp) {
                        super.handleResultNoDataResp(resp);
                        // An empty response still passes the response's own hasMore flag along
                        // with an empty list.
                        dealRecvData(new ArrayList<AdvancePayRecordEntity>(), resp.hasMore());
                    }

                    @Override
                    public void handleResultOkResp(AdvancePayRecordResp resp) {
                        super.handleResultOkResp(resp);
                        // Each amount gets two decimals, so an applied amount of 1200.5 reads as
                        // 1200.50.
                        headInfoView.setText(String.format("已申请金额:%.2f元，支付失败金额:%.2f元，已预付金额:%.2f元", resp.getApplyAmount(), resp.getPayFailAmount(), resp.getPaySuccessAmount()));
                        // Passing false marks the list as complete, so loading more adds nothing
                        // after a full fetch.
                        dealRecvData(resp.getData(), false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any request failure shows the no-data state instead of keeping stale
                        // rows.
                        dealError(mNoDataError);
                    }
                }.autoErrorToast(false));
    }

    @Override
    public void initBinder() {
        headInfoView = (TextView) findViewById(R.id.headInfo);
        listView = findViewById(R.id.list);
        refreshLoadView = findViewById(R.id.refreshLoadView);
        noDataView = findViewById(R.id.noDataView);
    }

    @Override
    public void initBinderPre() {
        super.initBinderPre();
        waybillId = getIntent().getLongExtra("waybillId", -1);
    }

    @Override
    public void initView() {
        // The transparent 10dp divider leaves empty gaps between rows instead of drawn lines.
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
        listView.setDividerHeight(SizeUtils.dp2px(10));

        setNoDataView(noDataView);
        // records is the list the base class fills through dealRecvData and the adapter reads
        // from.
        bindView(refreshLoadView, listView, records);
    }

    @Override
    public QuickListViewViewHolder getViewHolder(View view) {
        return new QuickListViewViewHolder(view);
    }

    @Override
    public void initializeViews(int position, AdvancePayRecordEntity item, QuickListViewViewHolder holder) {
        holder.getKeyValueView(R.id.payTime).setValue(item.getPayTime());
        holder.getKeyValueView(R.id.updateTime).setValue(item.getLastUpdateTime());
        holder.getKeyValueView(R.id.payStatus).setValue(item.getStatus());
        // The status text colour comes from a colour string sent with each record.
        holder.getKeyValueView(R.id.payStatus).setValueTextColor(ResourceUtil.parseColor(item.getStatusColor()));
        // The amount goes through the shared RMB_Flex formatter so it matches other money values
        // in the app.
        holder.getKeyValueView(R.id.payAmount).setValue(DataFormatUtil.RMB_Flex.format(item.getPayAmount()));
        holder.getKeyValueView(R.id.payTo).setValue(item.getAcceptName());
        holder.getKeyValueView(R.id.payAccount).setValue(item.getAccInfo());
        holder.getKeyValueView(R.id.payChannel).setValue(item.getPaymentChannelDesc());
        holder.getKeyValueView(R.id.payMain).setValue(item.getCompanyName());
    }


    @Override
    public int getItemLayout() {
        return R.layout.item_pre_pay_record;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pre_pay_record;
    }
}
