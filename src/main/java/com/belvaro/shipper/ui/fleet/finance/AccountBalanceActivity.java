/*
 * Shows the balance each company holds under one payment channel, and lets the user switch
 * channels. initView works out the starting channel from the Intent and the project data, then
 * binds an adapter to the shared companyAmounts list, then calls getData. getData sends the
 * request for the current channel and refills that same list in place, so the adapter shows the
 * new rows after notifyDataSetChanged. Choosing another channel in the dialog stores it in
 * paymentChannel and calls getData again.
 */
package com.belvaro.shipper.ui.fleet.finance;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnotia.support.ui.activity.BaseActivity;
import com.obnotia.support.ui.adapter.BaseListAdapter;
import com.obnotia.support.ui.adapter.QuickListViewViewHolder;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.paylib.entity.PaymentChannel;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProjectData;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.ui.fleet.entity.FleetCompanyAmountEntity;
import com.belvaro.shipper.ui.fleet.service.FleetService;
import com.belvaro.shipper.utils.PaymentChannelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :账户余额
 */
public class AccountBalanceActivity extends BaseActivity {

    @BindView(R.id.selectPayChannel)
    public KeyValueView selectPayChannel;
    @BindView(R.id.list)
    public ListView list;
    @BindView(R.id.noDataView)
    public TextView noDataView;
    /**
     * One service proxy is created per activity instance; every balance request goes through it.
     */
    public FleetService fleetService = HttpClient.createService(FleetService.class);
    /**
     * Backing list handed to the adapter. It is only cleared and refilled, never replaced, so the
     * adapter always points at the current data.
     */
    public List<FleetCompanyAmountEntity> companyAmounts = new ArrayList<>();
    public BaseListAdapter adapter;
    public ProjectData projectData;
    public List<PaymentChannel> paymentChannels;
    public PaymentChannel paymentChannel;
    public FkhApplication application;

    @Override
    public int getLayout() {
        return R.layout.activity_fleet_account_balance;
    }

    /**
     * The balance is fetched per channel. With no channel chosen, the fixed name below is sent
     * instead.
     */
    public void getData(){
        String channel="CEB_BANK";
        if (paymentChannel!=null) {
            channel = paymentChannel.getName();
        }
        HttpClient.sendRequest(fleetService.getFleetCompanyAmountList(application.getUserId_2(),channel), new BaseHttpObserver<EntityResp<EntityListResp<FleetCompanyAmountEntity>>>() {
            @Override
            public void handleResultOkResp(EntityResp<EntityListResp<FleetCompanyAmountEntity>> respEntityResp) {
                super.handleResultOkResp(respEntityResp);
                // Clears before adding, so a response with no data leaves the list empty and shows
                // the empty-state view, not stale rows.
                companyAmounts.clear();
                if (respEntityResp!=null && respEntityResp.getData()!=null && respEntityResp.getData().getData()!=null){
                    companyAmounts.addAll(respEntityResp.getData().getData());
                }
                // Relies on initView having set adapter before the first getData call.
                adapter.notifyDataSetChanged();
                noDataView.setVisibility(companyAmounts.isEmpty()?View.VISIBLE:View.GONE);
            }
        });
    }

    @Override
    public void initView() {
       application = (FkhApplication) getApplication();
        // The Intent must carry "projectData": the channel setup below dereferences it without a
        // null check.
        projectData = (ProjectData) getIntent().getSerializableExtra("projectData");
        paymentChannel = (PaymentChannel) getIntent().getSerializableExtra("paymentChannel");
        paymentChannels = PaymentChannelUtils.initPaymentChannels(this, projectData.getAllPaymentChannel());
        // Order of fallbacks: a channel passed in the Intent wins. Otherwise the project's default
        // is used, but only when the channel list is empty. For example, with channels [A, B] and
        // project default B, the start channel is A.
        if (paymentChannel == null) {
            paymentChannel = projectData.getPaymentChannel();
            if (!CollectionUtil.isEmpty(paymentChannels)) {
                paymentChannel = paymentChannels.get(0);
            }
        }
        if (paymentChannel != null) {
            selectPayChannel.setValue(paymentChannel.getDesc());
        }

        // The adapter must be assigned before getData runs, because the response handler calls
        // notifyDataSetChanged on it.
        list.setAdapter(adapter=new BaseListAdapter<FleetCompanyAmountEntity, QuickListViewViewHolder>(companyAmounts,this) {
            @Override
            public void initializeViews(int position, FleetCompanyAmountEntity itemData, QuickListViewViewHolder viewHolder) {
                viewHolder.setText(R.id.tv_main_part_name,itemData.getCompanyName());
                viewHolder.setText(R.id.tv_main_part_money, DataFormatUtil.RMB_Flex.format(itemData.getTotalBalance()));
            }

            @Override
            public QuickListViewViewHolder getViewHolder(View convertView) {
                return new QuickListViewViewHolder(convertView);
            }

            @Override
            public int getItemLayout() {
                return R.layout.list_item_main_part_info;
            }
        });
        getData();
    }

    @OnClick(R.id.selectPayChannel)
    public void onViewClicked() {
        // The dialog opens only when there are channels to choose from; otherwise a toast says
        // none are available.
        if (projectData != null && !CollectionUtil.isEmpty(paymentChannels)) {
            new ItemSelectDialog<PaymentChannel>(this, paymentChannels, true, new ItemSelectDialog.OnItemSelectListener<PaymentChannel>() {
                @Override
                public void onSelect(PaymentChannel item) {
                    // The label, the stored channel and the balance request are updated together,
                    // so the list always matches the channel shown.
                    selectPayChannel.setValue(item.getDesc());
                    paymentChannel = item;
                    //更新账户余额
                    getData();
                }
            }) {
                @Override
                public void initializeViews(PaymentChannel object, int position, ItemSelectAdapter.ViewHolder holder) {
                    holder.tvContent.setText(object.getDesc());
                }
            }.show();
        } else {
            ToastUtil.showMessage("暂无支付渠道");
        }
    }
}
