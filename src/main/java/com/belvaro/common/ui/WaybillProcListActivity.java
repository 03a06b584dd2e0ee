/*
 * Shows a waybill's process records as a list loaded through the regular list template. The HTTP
 * holder ignores the page number and requests records for the WAYBILL_ID intent extra, defaulting
 * to 0. The adapter turns each record's type into an icon and, for stop and offline events,
 * prefixes the content with a duration label. Each render appends the new data and then reverses
 * the whole accumulated list.
 */
package com.belvaro.common.ui;

import android.widget.BaseAdapter;
import android.widget.ListView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.GpsInfo;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.CarGpsInfoServices;
import com.belvaro.common.ui.template.RegularListRetrofitActivity;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.map.impl.R;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public class WaybillProcListActivity extends RegularListRetrofitActivity<ListView, GpsInfo, EntityListResp<GpsInfo>>{
	@Override
	public HttpServicesHolder<?, EntityListResp<GpsInfo>> getHttpServicesHolder(int page) {
		return new HttpServicesHolder<CarGpsInfoServices, EntityListResp<GpsInfo>>() {
			@Override
			public Observable<EntityListResp<GpsInfo>> getHttpObservable(CarGpsInfoServices services) {
				// The intent is read at request time, so each load uses the waybill id the
				// activity was started with.
				return services.getWaybillAlarmRecord(WaybillProcListActivity.this.getIntent().getLongExtra("WAYBILL_ID", 0));
			}
		};
	}
	
	@Override
	public void initViews() {
		setTitle("运单进程");
	}

	@Override
	public void updateXListViewAttribute(ListView listView) {
		listView.setDivider(ViewUtil.getColorDrawable(getResources(), R.color.color_ffffff_white));
		// A zero divider height hides the divider even though a white drawable is set.
		listView.setDividerHeight(0);
	}

	@Override
	public BaseAdapter createTempBaseAdapter() {
		return new CommonAdapter<GpsInfo>(this, mDatas, R.layout.layout_waybill_proc_list) {
			
			@Override
			public void convert(ViewHolder item, GpsInfo data) {
				String content = data.getContent();
				// Types 3 and 4 share an icon, and 99 uses the same icon as unknown types.
				switch (data.getType()) {
				case 1:
					item.setImageResource(R.id.img_type, R.drawable.icon_bill_start);
					break;
				case 2:
					item.setImageResource(R.id.img_type, R.drawable.icon_v_load);
					break;
				case 3:
					item.setImageResource(R.id.img_type, R.drawable.icon_v_enter);
					break;
				case 4:
					item.setImageResource(R.id.img_type, R.drawable.icon_v_enter);
					break;
				case 5:
					item.setImageResource(R.id.img_type, R.drawable.icon_bill_end);
					break;
				case 6:
					// Only types 6 and 7 change the text, prefixing the raw content, which holds
					// the duration.
					content = "车辆异常停车，时长 " + data.getContent();
					item.setImageResource(R.id.img_type, R.drawable.icon_v_park);
					break;
				case 7:
					item.setImageResource(R.id.img_type, R.drawable.icon_v_exc);
					content = "车辆设备离线，时长 " + data.getContent();
					break;
				case 99:
					item.setImageResource(R.id.img_type, R.drawable.icon_v_exc);
					break;
				default:
					item.setImageResource(R.id.img_type, R.drawable.icon_v_exc);
					break;
				}
				item.setText(R.id.tv_content, content);
				item.setText(R.id.tv_time, DateTimeUtils.formatDateTime(data.getSendTime(), "yyyy-MM-dd HH:mm:ss"));
			}
		};
	}

	@Override
	public void renderListDatas(List<GpsInfo> listTotal, EntityListResp<GpsInfo> result) {
		addListToRenderList(result.getData(), listTotal);
		// The reversal covers everything in listTotal, including items from earlier renders, not
		// just the new data.
		Collections.reverse(listTotal);
	}
}
