/*
 * Shows a car's reported GPS positions as a paged, pull-to-refresh list of send time and location,
 * and can swap to the map screen using the same extras. onCreate reads the extras, sets up the
 * list and adapter, then requests page 1. onRefresh starts again at page 1, and onLoadMore asks
 * for the next page. Every request goes through loadGpsInfo, whose response handler fills gpsInfos
 * (the list the adapter shows) and moves the static page counters pageNo and totalPages, which all
 * instances of the class share.
 */
package com.belvaro.common.ui.trace;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.GpsInfo;
import com.belvaro.common.entity.PagedGpsInfoListResp;
import com.belvaro.common.entity.baseentity.PageInfo;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.CarGpsInfoServices;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.map.impl.R;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆位置列表
 */
public class CarLocationStatusActivity extends CommonAbstractBaseActivity implements XListView.IXListViewListener {
	@ViewResource("btn_back")
	public Button backButton;
	
	@ViewResource("lv_car_locations")
	public XListView listView;
	
	@ViewResource("tv_no_content")
	public TextView emptyView;
	
	public CommonAdapter<GpsInfo> adapter ;
	
	public int currIndex;
	public long driverId;
	public long carId;
	public long waybillId;
	
	public String startTime,lastUpdateTime,endTime;
	
	public int waybillStatus;
	
	/**
	 * Static, so every instance shares the paging position. It is -1 until onCreate sets it to 1,
	 * and after each successful page it holds the number of the page to request next.
	 */
	public static int pageNo = -1;
	public static int totalPages;
	
	public long reservedTimestamp;
	public int reservedCount;
	public String reservedTextOne;
	public String reservedTextTwo;
	
	public List<GpsInfo> gpsInfos = new ArrayList<GpsInfo>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_track_list);
		onInit();
		// Injection has to come after setContentView and before initViews and initAdapter, because
		// those use the injected listView.
		ViewInjector.inject(this);
		initExtras();
		initViews();
		initAdapter(savedInstanceState);
		
		// Reset here because the static value may still hold a later page from an earlier list
		// screen.
		pageNo = 1;
		loadGpsInfo(true);
	}

	private void initAdapter(Bundle savedInstanceState) {
		adapter = new CommonAdapter<GpsInfo>(context, gpsInfos, R.layout.carlocation_list_item) {

			@Override
			public void convert(ViewHolder holder, GpsInfo info) {
				// A sendTime of zero or below counts as no time. The time view becomes INVISIBLE,
				// which keeps its layout space, and its text is still overwritten so a recycled
				// row does not show an earlier row's time.
				Date d = null;
				if (info.getSendTime() > 0) {
					d = new Date(info.getSendTime());
				}
				TextView timeView = holder.getView(R.id.tv_time);
				if (d != null) {
					timeView.setVisibility(View.VISIBLE);
					timeView.setText(DateTimeUtils.parseDateTime2ReadableString(d,
							"yyyy-MM-dd HH:mm"));
				}else {
					timeView.setVisibility(View.INVISIBLE);
					timeView.setText(DateTimeUtils.parseDateTime2ReadableString(new Date(),
							"yyyy-MM-dd HH:mm"));
				}
				holder.setText(R.id.tv_location, info.getLocation());
			}
		};
		listView.setAdapter(adapter);
	}
	
	private void initExtras() {
		try {
			
			// If getExtras or any read throws, the exception is caught, and every field after the
			// failing read keeps its default.
			driverId = getIntent().getExtras().getLong("driverId");
			carId = getIntent().getExtras().getLong("carId");
			
			startTime = getIntent().getExtras().getString("startTime");
			
			// The value read here is replaced by the waybillStatus rule below.
			endTime = getIntent().getExtras().getString("endTime");
			lastUpdateTime = getIntent().getExtras().getString("lastUpdateTime");
			
			currIndex = getIntent().getExtras().getInt("currIndex");
			
			waybillId = getIntent().getExtras().getLong("waybillId");
			waybillStatus = getIntent().getExtras().getInt("waybillStatus");
			
			// Status 3 or above ends the range at lastUpdateTime. Lower statuses end it at the
			// current moment, formatted as yyyyMMddHHmmss.
			if(waybillStatus >= 3){
				endTime = lastUpdateTime;
			}else{
				endTime = DateTimeUtils.formatDateTime(new Date(), "yyyyMMddHHmmss");	
			}
			
		} catch (Exception e) {
			
		}
	}

	@OnClickEvent("btn_back")
	public void btnBackOnClickListener(View v){
		if (RepeatClickUtils.check()){
			return;
		}
		onBackEvent();
	}
	
	@OnClickEvent("btn_map")
	public void onMapClick(View v){
		if (RepeatClickUtils.check()){
			return;
		}
		// Passes the same extras to the map screen and finishes, so the two screens replace each
		// other instead of stacking.
		ActivityUtils.gotoModel(this,CarTrackMapViewActivity.class, getIntent().getExtras());
		finish();
	}
	
	@Override
	public void onBackEvent() {
		finish();
	}

	@Override
	public void initViews() {
		
		listView.setPullLoadEnable(true);
		// This activity receives onRefresh and onLoadMore from the list.
		listView.setXListViewListener(this);
	}
	
	public static long getCarId(CarLocationStatusActivity activity) {
		return activity.carId;
	}
	
	public static CommonAdapter getAdapter(CarLocationStatusActivity activity) {
		return activity.adapter;
	}
	
	public static Context contextOf(CarLocationStatusActivity activity) {
		return activity.context;
	}
	
	public static int setPageNo(int pageNo) {
		CarLocationStatusActivity.pageNo = pageNo;
		return pageNo;
	}

	public static int setTotalPages(int totalPages) {
		CarLocationStatusActivity.totalPages = totalPages;
		return totalPages;
	}
	
	public static int nextPage(){
		// Post-increment: returns the current page and leaves pageNo one higher, so 3 is returned
		// and pageNo becomes 4.
		return pageNo++;
	} 
	
	@Override
	public void onUpdateUI(Object result, boolean isCache) {

	}
	
	@Override
	public void onRefresh() {
		// Pull-to-refresh stays off until onNext or onError turns it back on, so a second refresh
		// cannot start while this one is waiting.
		listView.setPullRefreshEnable(false);
		
		pageNo = 1;
		
		loadGpsInfo(true);
		adapter.notifyDataSetChanged();
		
		// The indicators stop right after the request is issued, not in the response handler. The
		// rows themselves change in onNext.
		finishListLoading();	
		
	}

	@Override
	public void onLoadMore() {
		loadGpsInfo(false);
		adapter.notifyDataSetChanged();
		
		finishListLoading();	
	}

	private void finishListLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateTimeUtils.getLongDateTime());
	}
	
	private void loadGpsInfo(final boolean isRefresh){
		// Page 1 always passes. Example: after page 3 of 3 arrives, pageNo is 4, so the next
		// load-more sees 4 > 3 and only shows the last-page toast.
		if(pageNo != 1 && pageNo > totalPages){
			Toast.makeText(context, "已经是最后一页了...", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Recomputed on every load, so for a waybill below status 3 each page request reaches up
		// to the current moment.
		if(waybillStatus >= 3){
			endTime = lastUpdateTime;
		}else{
			endTime = DateTimeUtils.formatDateTime(new Date(), "yyyyMMddHHmmss");	
		}
		
		
		final Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("startTime", startTime);
		params.put("endTime", endTime);
		
		params.put("pageNo", pageNo);
		
		HttpClient.sendRequest(this, isRefresh, new HttpServicesHolder<CarGpsInfoServices, PagedGpsInfoListResp>() {

			@Override
			public Observable<PagedGpsInfoListResp> getHttpObservable(
					CarGpsInfoServices httpServices) {
				// The request is keyed by carId, with the time range and page number as
				// parameters.
				return httpServices.getCarGpsInfo(carId, params);
			}
		}, new BaseHttpObserver<PagedGpsInfoListResp>() {

			@Override
			public void onNext(PagedGpsInfoListResp resp) {
				listView.setPullRefreshEnable(true);
				int resCode = resp.getRescode();
				switch (resCode) {
				case 1200:
					PageInfo pageInfo = resp.getPageinfo();
					// With page info such as currentPage 2 of totalPages 5, pageNo is set to 2 and
					// then advanced to 3, the page onLoadMore asks for next.
					if (pageInfo != null) {
						setPageNo(pageInfo.getCurrentPage());
						setTotalPages(pageInfo.getTotalPages());
						nextPage();
					}
					List<GpsInfo> datas = resp.getGpsInfos();
					if (datas != null && datas.size() > 0) {
						// Load-more appends rows. The list is cleared first on a refresh, or when
						// shouldCleanListPageInfo returns true for this page info.
						if(shouldCleanListPageInfo(pageInfo)|| isRefresh){
							gpsInfos.clear();
						}
						gpsInfos.addAll(datas);
						
						getAdapter(CarLocationStatusActivity.this).notifyDataSetChanged();
						
					} else {
						// An empty page keeps the rows already shown and attaches the empty view
						// to the list.
						listView.setEmptyView(emptyView);
					}
					break;
				// Code 1204 makes no change to the list or the counters.
				case 1204:
				
					break;
				default:
					// Any other code shows the response message.
					Toast.makeText(contextOf(CarLocationStatusActivity.this), resp.getMessage(), Toast.LENGTH_SHORT)
							.show();
				}
			}
			
			@Override
			public void onError(String message) {
				super.onError(message);
				// Turns pull-to-refresh back on after a failure, as onNext does after a response.
				listView.setPullRefreshEnable(true);
			}	
		});
	}
}
