/*
 * Shows a pull-to-refresh list of exception reports for one waybill, opened from the flow map with
 * that screen's intent extras. The base list activity asks getHttpServicesHolder for the request,
 * hands each response to renderListDatas to fill the list, and the adapter from
 * createTempBaseAdapter binds each report into a row. The header shows the plate and waybill
 * number taken from the serialized bill extra.
 */
package com.belvaro.shipper.ui.map.cargoflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.service.api.IExceptionReport;
import com.belvaro.shipper.ui.report.bean.ExceptionReportBean;
import com.belvaro.shipper.utils.XListStyle;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlowAbnormalActivity extends RefreshListRetrofitActivity<XListView, ExceptionReportBean, EntityResp<EntityListResp<ExceptionReportBean>>>{

	@Override
	public BaseAdapter createTempBaseAdapter() {
		// Rows reuse the waybill track layout; each report fills in type, device ID, content,
		// creation time and address.
		return new CommonAdapter<ExceptionReportBean>(context, mDatas, R.layout.activity_waybill_track) {

			@Override
			public void convert(ViewHolder helper, ExceptionReportBean exceptionBean) {
				helper
						.setText(R.id.tv_type, exceptionBean.getExceptionTypeString())
						.setText(R.id.tv_device, "设备ID:" + exceptionBean.getDeviceNo())
						.setText(R.id.tv_trace_info, exceptionBean.getContent())
						.setText(R.id.tv_trace_time, DateTimeUtils.formatDateTime(exceptionBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"))
						.setText(R.id.tv_trace_address, exceptionBean.getAddress())
				;
			}
		};
	}

	@Override
	public HttpServicesHolder<?, EntityResp<EntityListResp<ExceptionReportBean>>> getHttpServicesHolder(int tag) {
		return new HttpServicesHolder<IExceptionReport, EntityResp<EntityListResp<ExceptionReportBean>>>(){

			@Override
			public Observable<EntityResp<EntityListResp<ExceptionReportBean>>> getHttpObservable(IExceptionReport service) {
				// Filters by the waybillNo extra as the keyword, and every query sends type -1
				// unchanged. The tag from the base class goes straight through as the second
				// argument, next to the project ID read from ProjectStore.
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("keyWords", getIntent().getStringExtra("waybillNo"));
				params.put("type", -1);
				return service.getExceptionReports(ProjectStore.getProjectId(context), tag, params);
			}
		};
	}

	@Override
	public void initViews() {
		setTitle("异常信息");
	}

	@Override
	public void onCreateContentHeader(ViewGroup headerView) {
		View view = View.inflate(FlowAbnormalActivity.this, R.layout.header_exception_info, headerView);
		TextView tvLicencePlate = (TextView) view.findViewById(R.id.tv_licence_plate);
		TextView tvWaybillNo = (TextView) view.findViewById(R.id.tv_waybill_no);
		// The bill extra is optional; without it the header views keep whatever text the layout
		// gives them.
		Bill bill = (Bill) getIntent().getSerializableExtra("bill");
		if (null != bill){
			ViewUtil.setText(tvLicencePlate, bill.getLicensePlateNo());
			ViewUtil.setText(tvWaybillNo, bill.getWaybillNo());
		}
	}

	@Override
	public void renderListDatas(List<ExceptionReportBean> taskResult, EntityResp<EntityListResp<ExceptionReportBean>> result) {
		// Only the inner list of a non-null data wrapper is appended to taskResult, so a response
		// with null data adds no rows.
		if(result.getData() != null)
			addListToRenderList(result.getData().getData(),  taskResult);
	}

	@Override
	public void updateXListViewAttribute(XListView pullToRefreshXListView) {
		XListStyle.setListViewSeparateLineStyle(pullToRefreshXListView, getResources());
	}
}
