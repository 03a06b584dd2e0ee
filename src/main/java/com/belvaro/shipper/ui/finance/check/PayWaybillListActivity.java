/*
 * Shows a refreshable list of the waybills behind one payment, using the id passed in the
 * launching intent. The methods override a template base class. getHttpServicesHolder builds the
 * request. renderListDatas passes the response body's list to addListToRenderList together with
 * the current render list. The adapter from createTempBaseAdapter binds each item of mDatas to one
 * row of list_item_pay_waybill.
 */
package com.belvaro.shipper.ui.finance.check;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.resp.GetwbListResp;
import com.belvaro.shipper.service.api.IPaymentPublic;
import com.belvaro.shipper.utils.CommonUtils;

import io.reactivex.Observable;

import java.util.List;

public class PayWaybillListActivity extends RefreshListRetrofitActivity<XListView, GetwbListResp, EntityListResp<GetwbListResp>>{

	@Override
	public HttpServicesHolder<?, EntityListResp<GetwbListResp>> getHttpServicesHolder(int action) {
		return new HttpServicesHolder<IPaymentPublic, EntityListResp<GetwbListResp>>() {
			@Override
			public Observable<EntityListResp<GetwbListResp>> getHttpObservable(IPaymentPublic httpService) {
				// The action argument is ignored, so every load sends the same call: a fixed first
				// argument of 2 and the "paymentId" extra, which becomes 0 when the extra is
				// missing.
				return httpService.getwbtlist(2, getIntent().getLongExtra("paymentId",0L));
			}
		};
	}

	@Override
	public BaseAdapter createTempBaseAdapter() {
		return new CommonAdapter<GetwbListResp>(mThisActivity,mDatas,R.layout.list_item_pay_waybill) {
			@Override
			public void convert(ViewHolder holder, GetwbListResp item) {
				holder.setText(R.id.tv_waybill_no, item.getWaybillNo());
				holder.setText(R.id.tv_project_name, item.getProjectName());
				holder.setText(R.id.tv_plan_name, item.getProgramName());
				// Plate, driver name and phone are joined with single spaces; a null part is
				// printed as the text null.
				holder.setText(R.id.tv_car_info, item.getLicensePlateNo() + " " + item.getDriverName() + " " + item.getDriverMobileNo());
				holder.setText(R.id.tv_send_bill_info, item.getSend());
				holder.setText(R.id.tv_recv_bill_info, item.getReceipt());
				String amount = CommonUtils.prashMoneyWithYuan(item.getTotalPrice());

				// TextUtils.isEmpty treats null and "" alike, so the text in brackets is appended
				// only when otherPay has content, e.g. the formatted total followed by "(X)".
				if(!TextUtils.isEmpty(item.getOtherPay())){
					amount = amount+"("+item.getOtherPay()+")";
				}
				holder.setText(R.id.tv_pay_amount,amount);
			}
		};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the fixed title "运单详情" after the base class has finished its own onCreate.
		setTitle("运单详情");
	}

	@Override
	public void renderListDatas(List<GetwbListResp> datas, EntityListResp<GetwbListResp> jsonObj) {
		// The rows come from the list in the response body, jsonObj.getData(); datas is passed
		// only as the list they are added to.
		addListToRenderList(jsonObj.getData(), datas);
	}
}
