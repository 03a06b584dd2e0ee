/*
 * Lists one vehicle's GPS points, page by page, between the start and end dates of a
 * VehicleGpsEntity, showing each point's day, time and location. The RefreshListRetrofitActivity
 * base drives loading: paramterFoundError reads the entity from the intent, getHttpServicesHolder
 * builds each page request, and renderListDatas appends each returned page to the shown list.
 */
package com.belvaro.shipper.ui.car;

import android.widget.BaseAdapter;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.GpsInfo;
import com.belvaro.common.entity.PagedGpsInfoListResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.CarGpsInfoServices;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.VehicleGpsEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆行车轨迹
 * @ClassName CarTrailActivity
 *
 */
public class CarTrailActivity extends RefreshListRetrofitActivity<XListView,GpsInfo,PagedGpsInfoListResp>  {
	
	public VehicleGpsEntity vehicleGps;
	
	@Override
	public BaseAdapter createTempBaseAdapter() {
		BaseAdapter adapter=new CommonAdapter<GpsInfo>(this,mDatas, R.layout.list_item_waybill_location) {

			@Override
			public void convert(ViewHolder helper, GpsInfo item) {
				// The same send time is split into a day column and an hour:minute column.
				helper.setText(R.id.tv_time_day,DateTimeUtils.formatDateTime(item.getSendTime(), "MM-dd"));
				helper.setText(R.id.tv_time_hour,DateTimeUtils.formatDateTime(item.getSendTime(), "HH:mm"));
				helper.setText(R.id.tv_location_city, item.getLocation());
			}
		};
		return adapter;
	}

	@Override
	public HttpServicesHolder<?, PagedGpsInfoListResp> getHttpServicesHolder(final int operationType) {
		return new HttpServicesHolder<CarGpsInfoServices, PagedGpsInfoListResp>() {

			@Override
			public Observable<PagedGpsInfoListResp> getHttpObservable(CarGpsInfoServices service) {
				Map<String, Object> arguments = new HashMap<String, Object>();
				arguments.put("startTime", DateTimeUtils.formatDateTime(vehicleGps.getStartDate(), "yyyyMMddHHmmss"));
				arguments.put("endTime", DateTimeUtils.formatDateTime(vehicleGps.getEndDate(), "yyyyMMddHHmmss"));
				// The operationType passed in by the base class is sent as pageNo, so it picks
				// which page is loaded.
				arguments.put("pageNo",operationType);
				return service.getCarGpsInfo(vehicleGps.getVehicleId(), arguments);
			}
		};
	}


	@Override
	public void initViews() {
		setTitle(getIntent().getStringExtra("KV_1"));
	}
	
	@Override
	public boolean paramterFoundError() {
		// The entity must arrive under "KV_2", because every request reads its dates and vehicle
		// id; when it is missing a toast is shown and true reports the error. Otherwise the base
		// class's check decides.
		vehicleGps=(VehicleGpsEntity) getIntent().getSerializableExtra("KV_2");
		if (vehicleGps==null) {
			toast(R.string.local_error_param);
			return true;
		}
		return super.paramterFoundError();
	}

	@Override
	public void renderListDatas(List<GpsInfo> renderList, PagedGpsInfoListResp dataResp) {
		// Each page's points are added to the list being rendered, not swapped in.
		addListToRenderList(dataResp.getGpsInfos(), renderList);
	}
}
