/*
 * Lists the waybills under one payment, whose id arrives as the "paymentId" extra from the detail
 * screen's toolbar. It fills hooks of a refreshing-list template: the request to send, the row
 * adapter and how results join the list. Each row shows the waybill number, program, route cities,
 * user info and price fields from one response item.
 */
package com.belvaro.shipper.ui.finance.company;

import android.widget.BaseAdapter;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.ui.CityStringUtil;
import com.belvaro.common.views.cityview.CargoCityLayout;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.resp.GetwbListResp;
import com.belvaro.shipper.service.api.IPaymentPublic;

import io.reactivex.Observable;

import java.util.List;

public class PublicOrderDetailWaybillListActivity extends RefreshListRetrofitActivity<XListView, GetwbListResp, EntityListResp<GetwbListResp>> {
    @Override
    public HttpServicesHolder<?, EntityListResp<GetwbListResp>> getHttpServicesHolder(int pageIndex) {
        return new HttpServicesHolder<IPaymentPublic, EntityListResp<GetwbListResp>>() {
            @Override
            public Observable<EntityListResp<GetwbListResp>> getHttpObservable(IPaymentPublic iPaymentPublic) {
                // pageIndex is not used, so every load sends the same request with 2 and the
                // payment id. A missing extra sends 0.
                return iPaymentPublic.getwbtlist(2, getIntent().getLongExtra("paymentId", 0));
            }
        };
    }

    @Override
    public void initViews() {
        setTitle("运单详情");
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        // Rows bind over mDatas, the same list that renderListDatas appends to.
        return new CommonAdapter<GetwbListResp>(this, mDatas, R.layout.list_item_public_order_waybill) {
            @Override
            public void convert(ViewHolder holder, GetwbListResp item) {
                holder.setText(R.id.tv_waybill_no, item.getWaybillNo());
                holder.setText(R.id.tv_program_name, item.getProgramName());
                CargoCityLayout city = (CargoCityLayout)holder.getView(R.id.cargo_city);
                // Each city string is split into a city part and a detailed address for the route
                // view.
                city.setStartCity(CityStringUtil.getCity(item.getDepartureCity()));
                city.setStartDetailedAddr(CityStringUtil.getAddress(item.getDepartureCity()));
                city.setEndCity(CityStringUtil.getCity(item.getArrivalCity()));
                city.setEndDetailedAddr(CityStringUtil.getAddress(item.getArrivalCity()));
                holder.setText(R.id.tv_userInfo, item.getComposeUserInfo());

                showKeyValue(holder, R.id.kv_cargo_num, item.getCargoCountDesc());
                // Both prices are shown in the simple RMB format.
                showKeyValue(holder, R.id.kv_unit_price, DataFormatUtil.RMB_Simple.format(item.getUnitPrice()));
                showKeyValue(holder, R.id.kv_total_price, DataFormatUtil.RMB_Simple.format(item.getTotalPrice()));
                showKeyValue(holder, R.id.kv_other_pay, item.getOtherPay());
                showKeyValue(holder, R.id.kv_recv_time, item.getReceiveTime());
            }

            // Every id passed here must be a KeyValueView in the row layout, or the cast fails.
            private void showKeyValue(ViewHolder holder,int id,String value) {
                KeyValueView view = (KeyValueView)holder.getView(id);
                view.setValue(value);
            }
        };
    }

    @Override
    public void renderListDatas(List<GetwbListResp> datas, EntityListResp<GetwbListResp> result) {
        // Appends the response's data to the rendered list through the template helper.
        addListToRenderList(result.getData(), datas);
    }
}
