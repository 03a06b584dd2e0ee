/*
 * Lists the fleet payees for the current user and project, and returns the one that is tapped.
 * getData asks the car-queue service for the payee list and passes the rows and the has-more flag
 * to the base list activity, or passes its error text to dealError. initView reads the user, the
 * project and the preselected id, then binds the refresh view and the list to receivers. A tap
 * puts the tapped bean in the result under "receiverUser" and finishes.
 */
package com.belvaro.shipper.ui.finance.earthworkpay;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.obnotia.support.ui.activity.RefreshLoadListViewActivity;
import com.obnotia.support.ui.adapter.QuickListViewViewHolder;
import com.obnotia.support.ui.widget.cptr.PtrClassicFrameLayout;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.ResponseListener;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ReviceMoneyUserBean;
import com.belvaro.shipper.service.api.IcarqueueService;
import com.belvaro.shipper.utils.RetrofitHelperUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车队支付收款方的界面
 */
public class SelectFleetPayReceiverActivity extends RefreshLoadListViewActivity<ReviceMoneyUserBean, QuickListViewViewHolder> {

    @BindView(R.id.list)
    public ListView list;
    @BindView(R.id.refreshLoadView)
    public PtrClassicFrameLayout refreshLoadView;
    @BindView(R.id.noDataView)
    public TextView noDataView;

    public CommonBaseApplication application;
    /**
     * Created once per activity through HttpClient and used for every page request.
     */
    public IcarqueueService carQueueService = HttpClient.createService(IcarqueueService.class);
    /**
     * selectedId comes from the "selectId" extra, or -1 when it is absent; projectId comes from
     * ProjectStore.
     */
    public Long selectedId, projectId;
    /**
     * The backing list given to bindView, and read by the item click to find the tapped receiver.
     */
    public List<ReviceMoneyUserBean> receivers = new ArrayList<ReviceMoneyUserBean>();

    @Override
    public void getData(int position, final boolean isClear) {

        // The position and isClear arguments are not used, so every load sends the same fixed
        // query arguments.
        RetrofitHelperUtils.sendRequest(true, this, carQueueService.getfleetPayeeList(application.getUserId_2(),
                projectId, 1L, null, null, 1, null), new ResponseListener<EntityListResp<ReviceMoneyUserBean>>() {
            @Override
            public void onResponse(EntityListResp<ReviceMoneyUserBean> response) {
                // The base class receives the rows along with whether more pages exist.
                dealRecvData(response.getData(),response.hasMore());
            }
            @Override
            public void onError(String status, String promot) {
                dealError(promot);
            }
        });
    }

    @Override
    public void initView() {
        // getData reads application and projectId, so both are set before super.initView and
        // bindView.
        application = (CommonBaseApplication) getApplication();
        projectId = ProjectStore.getProjectId(this);
        selectedId = getIntent().getLongExtra("selectId",-1);
        super.initView();
        bindView(refreshLoadView,list,receivers);

        list.setOnItemClickListener((parent,view,position,id)->{
            Intent intent = new Intent();
            // The key must match the one that PayWaybillDetailPublicSpecPayActivity reads in
            // onActivityResult.
            intent.putExtra("receiverUser",receivers.get(position));
            setResult(RESULT_OK,intent);
            finish();
        });
    }

    @Override
    public QuickListViewViewHolder getViewHolder(View convertView) {
        return new QuickListViewViewHolder(convertView);
    }

    @Override
    public void initializeViews(int position, ReviceMoneyUserBean item, QuickListViewViewHolder holder) {
        // Checks only the row whose id equals selectedId; with the default of -1, a row is checked
        // only if its id is -1.
        holder.getCheckBox(R.id.checkbox).setChecked(selectedId !=null && (item.getId()==selectedId.longValue()));
        holder.getTextView(R.id.fleetName).setText(item.getCompanyName());
        holder.getTextView(R.id.userName).setText(item.getShipperName());
        holder.getTextView(R.id.userPhone).setText(item.getMobileNo());

    }

    @Override
    public int getItemLayout() {
        return R.layout.item_earthwork_pay_fleet_receiver;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_earthwork_pay_fleet_receiver;
    }
}
