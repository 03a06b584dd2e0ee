/*
 * Shows one bill's change history as a refreshable list. RefreshListRetrofitActivity drives the
 * paging, and these overrides supply the request, the row extraction and the row binding. The bill
 * id comes from the launching intent's "id" extra and is sent with every page request.
 */
package com.belvaro.shipper.ui.bill;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.BillUpdateHistoryBean;
import com.belvaro.shipper.entity.BillUpdateHistoryData;
import com.belvaro.shipper.service.api.IGetWaybill;

import io.reactivex.Observable;

import java.util.List;

public class BillUpdateHistoryActivity extends RefreshListRetrofitActivity<XListView, BillUpdateHistoryBean, BillUpdateHistoryData> {

    public long billId;

    @Override
    public void initViews() {
        super.initViews();
        // A missing extra yields 0, which is then sent as the bill id.
        billId = getIntent().getLongExtra("id", 0);
        setTitle("单据修改历史");
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
    }

    @Override
    public void renderListDatas(List<BillUpdateHistoryBean> newDatas, BillUpdateHistoryData data) {
        // A null page adds no rows instead of failing.
        if (data != null) {
            newDatas.addAll(data.getDatas());
        }
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {

        return new CommonAdapter<BillUpdateHistoryBean>(this, mDatas, R.layout.list_bill_update_history) {
            @Override
            public void convert(ViewHolder helper, BillUpdateHistoryBean model) {
                // The creation time is shown on a 24-hour clock down to the second.
                helper.setText(R.id.time, DateTimeUtils.formatDateTime(model.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                helper.setText(R.id.content, model.getUpdateDesc());
                helper.setText(R.id.user, model.getHandlerUser());
                helper.setText(R.id.handlerType, model.getHandlerType());
            }
        };
    }

    @Override
    public HttpServicesHolder<?, BillUpdateHistoryData> getHttpServicesHolder(final int type) {
        return new HttpServicesHolder<IGetWaybill, BillUpdateHistoryData>() {

            @Override
            public Observable<BillUpdateHistoryData> getHttpObservable(IGetWaybill service) {
                // The type argument passed in by the base class goes through unchanged alongside
                // the bill id.
                return service.getBillUpdateHistory(billId, type);
            }
        };
    }
}
