/*
 * Shows the deduction records of one advance payment as a refreshable list. initView reads the
 * PrePayInfo passed under "prePayInfo", shows its amount and hands the list widgets and the shared
 * details list to the base class. getData fetches the records for that payment's id and routes the
 * result to dealRecvData or the error to dealError. initializeViews fills each row through
 * ViewHolder.
 */
package com.belvaro.shipper.ui.finance.prepay;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnotia.engine.utils.util.TimeUtils;
import com.obnotia.support.ui.activity.RefreshLoadListViewActivity;
import com.obnotia.support.ui.widget.cptr.PtrClassicFrameLayout;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.PrePayInfo;
import com.belvaro.shipper.resp.PrePayHistoryDetail;
import com.belvaro.shipper.service.api.IPaymentAdvance;

import java.util.ArrayList;
import java.util.List;

/**
 * 预付款抵扣记录
 */
public class PrePayHistoryActivity extends RefreshLoadListViewActivity<PrePayHistoryDetail, PrePayHistoryActivity.ViewHolder>{

    @BindView(R.id.preAmount)
    public TextView preAmount;
    @BindView(R.id.refreshLoadView)
    public PtrClassicFrameLayout refreshLoadView;
    @BindView(R.id.list)
    public ListView list;
    @BindView(R.id.noDataView)
    public TextView noDataView;

    public CommonBaseApplication app;
    public PrePayInfo prePayInfo;
    public List<PrePayHistoryDetail> details = new ArrayList<>();
    public IPaymentAdvance paymentService;

    /**
     * The service is created at construction, before initView or getData runs.
     */
    public PrePayHistoryActivity(){this.paymentService = HttpClient.createService(IPaymentAdvance.class);}

    @Override
    public int getLayout() {
        return R.layout.activity_prepay_record;
    }

    @Override
    public void initView() {
        app = (CommonBaseApplication) getApplication();
        // The intent must carry "prePayInfo". Its id is used by every getData call, and its amount
        // fills the header.
        prePayInfo = (PrePayInfo) getIntent().getSerializableExtra("prePayInfo");
        preAmount.setText(NumberUtils.getTwoBitString(prePayInfo.getPayAmount()));
        setNoDataView(noDataView);
        // details is the same list the base class fills from dealRecvData.
        bindView(refreshLoadView,list,details);
    }

    @Override
    public void getData(int page, boolean showDialog) {
        // Every call requests by user id, project id and payment id.
        HttpClient.sendRequest(paymentService.listPrepayDetail(app.getUserId_2(), ProjectStore.getProjectId(this),prePayInfo.getId()), new BaseHttpObserver<EntityListResp<PrePayHistoryDetail>>(){
            @Override
            public void handleResultOkResp(EntityListResp<PrePayHistoryDetail> resp) {
                super.handleResultOkResp(resp);
                dealRecvData(resp.getData() , false);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Lets the base class handle the error after the observer's own handling.
                dealError(msg);
            }
        });
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_prepay_record;
    }

    @Override
    public ViewHolder getViewHolder(View vh) {
        return new ViewHolder(vh);
    }

    @Override
    public void initializeViews(int position, PrePayHistoryDetail model, ViewHolder viewHolder) {
        // Both amounts are shown with two decimals, for example 12.5 and 87.5 give
        // "运费抵扣12.50元,剩余可抵扣87.50元". The second figure is getPayAmount.
        viewHolder.title.setText(String.format("运费抵扣%.2f元,剩余可抵扣%.2f元",model.getUseAmount(),model.getPayAmount()));
        viewHolder.time.setText(TimeUtils.millis2String(model.getLastUpdateTime()));
    }

    class ViewHolder{
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.time)
        public TextView time;
        /**
         * Binds title and time from the row view, which getViewHolder passes in.
         */
        public ViewHolder (View view){
            ButterKnife.bind(this, view);
        }

    }
}
