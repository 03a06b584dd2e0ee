/*
 * Draws a car's GPS track for a time range on a map fragment, with start, middle and end markers
 * and a purple polyline, and shows the start and end cities and addresses above it. onCreate reads
 * the extras (which createBundle can build), then waits for the map to report that it is ready
 * before loadTrack requests the points. The response goes to GPSAdapter, which converts each point
 * and places markers while DriveLineUtil builds the line from it. Failures and empty results open
 * a dialog that either retries the load or closes the screen. A button swaps to the list screen
 * using the same extras.
 */
package com.belvaro.common.ui.trace;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.belvaro.common.adapter.GPSPolylineAdapter;
import com.belvaro.common.entity.GpsInfo;
import com.belvaro.common.entity.PagedGpsInfoListResp;
import com.belvaro.common.mapbase.core.BitmapDescriptorHolder;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.mapbase.core.OverlayAdapter;
import com.belvaro.common.mapbase.interfac.MapPreparedListener;
import com.belvaro.common.mapbase.interfac.ObjectLatLngAdapter;
import com.belvaro.common.mapbase.utils.LatLngBaseUtil;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.options.DrivePolylineOptionsHolder;
import com.belvaro.common.options.PolylineOptionsHolder;
import com.belvaro.common.service.CarGpsInfoServices;
import com.belvaro.common.ui.BasicMapImplFragment;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.DriveLineUtil;
import com.belvaro.common.utils.LatLngConvert;
import com.belvaro.common.utils.MarkerUtil;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.cityview.CargoCityLayout;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.map.impl.R;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆地图跟踪
 */
public class CarTrackMapViewActivity extends CommonAbstractBaseActivity {

	/**
	 * Extra keys for the city and address texts. createBundle writes them and initExtras reads
	 * them.
	 */
	public static final String KEY_START_CITY = "key_start_city";
	public static final String KEY_END_CITY = "key_start_end";
	public static final String KEY_START_POINT = "key_start_point";
	public static final String KEY_END_POINT = "key_end_point";
	
	@ViewResource("btn_back")
	public Button backButton;
	
	@ViewResource("view_cargo_city_layout")
	public CargoCityLayout cargoCityLayout;
	
	
	/**
	 * Set in initViews from the fragment_map layout fragment. overlayAdapter draws both the
	 * markers and the polyline.
	 */
	public BasicMapImplFragment mapFragment;
	public OverlayAdapter overlayAdapter;

	public long driverId;
	public long carId;
	
	public String startTime,lastUpdateTime,endTime;
	
	public int waybillStatus;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_track_map);
		onInit();
		// Injection has to come before initExtras, which writes into cargoCityLayout.
		ViewInjector.inject(this);
		initExtras();
		initViews();
	}
	
	private void initExtras() {
		try {
			
			driverId = getIntent().getExtras().getLong("driverId");
			carId = getIntent().getExtras().getLong("carId");
			
			startTime = getIntent().getExtras().getString("startTime");
			endTime = getIntent().getExtras().getString("endTime");
			lastUpdateTime = getIntent().getExtras().getString("lastUpdateTime");
			
			waybillStatus = getIntent().getExtras().getInt("waybillStatus");
			
			// Same rule as the list screen: status 3 or above ends at lastUpdateTime, otherwise at
			// the current moment.
			if(waybillStatus >= 3){
				endTime = lastUpdateTime;
			}else{
				endTime = DateTimeUtils.formatDateTime(new Date(), "yyyyMMddHHmmss");	
			}
			
			String startCity = getIntent().getExtras().getString(KEY_START_CITY);
			String endCity = getIntent().getExtras().getString(KEY_END_CITY);
			String starPoint = getIntent().getExtras().getString(KEY_START_POINT);
			String endPoint = getIntent().getExtras().getString(KEY_END_POINT);
			
			// Only non-empty values replace what cargoCityLayout already shows.
			if (StringUtils.isNotEmpty(startCity)){
				cargoCityLayout.setStartCity(startCity);
			}
			if (StringUtils.isNotEmpty(endCity)){
				cargoCityLayout.setEndCity(endCity);
			}
			if (StringUtils.isNotEmpty(starPoint)){
				cargoCityLayout.setStartDetailedAddr(starPoint);
			}
			if (StringUtils.isNotEmpty(endPoint)){
				cargoCityLayout.setEndDetailedAddr(endPoint);
			}
			
		} catch (Exception e) {
			
		}
	}

	public static Bundle createBundle(long driverId, long carId, 
			String startCity, String startPoint, String endCity, String endPoint,
			long startTime,long endTime,int waybillStatus){
		// The two long times are formatted as yyyyMMddHHmmss. endTime is stored under
		// lastUpdateTime, and no endTime key is written because initExtras derives endTime from
		// waybillStatus. currIndex and waybillId are not written, so a list screen opened with
		// this bundle reads 0 for them.
		Bundle bundle = new Bundle();
		bundle.putLong("driverId", driverId);
		bundle.putLong("carId", carId);
		
		bundle.putString("startTime", DateTimeUtils.formatDateTime(startTime, "yyyyMMddHHmmss"));
		bundle.putString("lastUpdateTime", DateTimeUtils.formatDateTime(endTime, "yyyyMMddHHmmss"));
		bundle.putInt("waybillStatus", waybillStatus);
		
		bundle.putString(KEY_START_CITY, startCity);
		bundle.putString(KEY_END_CITY, endCity);
		bundle.putString(KEY_START_POINT, startPoint);
		bundle.putString(KEY_END_POINT, endPoint);
		
		return bundle;
	} 
	
	@OnClickEvent("btn_back")
	public void btnBackOnClickListener(View v){
		if (RepeatClickUtils.check()){
			return;
		}
		onBackEvent();
	}
	
	@OnClickEvent("btn_list")
	public void onMapClick(View v){
		if (RepeatClickUtils.check()){
			return;
		}
		// Opens the list screen with the same extras and finishes, so the two screens replace each
		// other.
		ActivityUtils.gotoModel(this,CarLocationStatusActivity.class, getIntent().getExtras());
		finish();
	}
	
	@Override
	public void onBackEvent() {
		finish();
	}
	
	@Override
	public void initViews() {
		mapFragment = (BasicMapImplFragment) findFragmentById(R.id.fragment_map);
		overlayAdapter = mapFragment.getOverlayAdapter();
		// Loading waits for the map: the track is requested only from onMapPrepared, after zooming
		// to level 21.
		mapFragment.setMapPreparedListener(new MapPreparedListener() {
			
			@Override
			public void onMapPrepared() {
				mapFragment.zoom(21);
				reloadTrack(CarTrackMapViewActivity.this);
			}
		});
	}
	
	@Override
	public void onUpdateUI(Object result, boolean isCache) {
		
	}

	public void showErrorDialog(String message){
		// The message gets a retry question appended. The first listener reloads the track, and
		// the second closes the screen.
		DialogUtils.alert(this, true, "提示", message +"，是否重试？", new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				reloadTrack(CarTrackMapViewActivity.this);
			}
			
		}, new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
			
		});
	}
	
	private void loadTrack() {
		// Recomputed on each load, including retries, so a waybill below status 3 always asks up
		// to the current moment.
		if(waybillStatus >= 3){
			endTime = lastUpdateTime;
		}else{
			endTime = DateTimeUtils.formatDateTime(new Date(), "yyyyMMddHHmmss");	
		}
		
		
		
		HttpClient.sendRequest(this, new HttpServicesHolder<CarGpsInfoServices, PagedGpsInfoListResp>() {

			@Override
			public Observable<PagedGpsInfoListResp> getHttpObservable(
					CarGpsInfoServices httpServices) {
				// Built when the observable is requested, so it reads the endTime just set. No
				// pageNo is sent, unlike in the list screen.
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("startTime", getStartTime(CarTrackMapViewActivity.this));
				params.put("endTime", getEndTime(CarTrackMapViewActivity.this));
				// The request is identified by driverId here, where the list screen passes carId.
				return httpServices.getCarGpsInfo(getDriverId(CarTrackMapViewActivity.this), params);
			}
		}, new BaseHttpObserver<PagedGpsInfoListResp>(){

			@Override
			public void handleResultNoDataResp(
					PagedGpsInfoListResp resp) {
				// A no-data response gets the same retry dialog as an empty point list.
				showErrorDialog("暂无定位数据");
			}

			@Override
			public void handleResultOkResp(
					PagedGpsInfoListResp resp) {
				List<GpsInfo> gpsInfos = resp.getGpsInfos();
				
				if(gpsInfos != null && gpsInfos.size() > 0){


					// While adapterGLine walks GPSAdapter, its buildLatLng also places one marker
					// per valid point. The line is drawn 10 wide in #7d0181.
					DrivePolylineOptionsHolder holder = DriveLineUtil.adapterGLine(new GPSAdapter(gpsInfos), new GPSPolylineAdapter() {
						
						@Override
						public void onBuildWidth(PolylineOptionsHolder holder) {
							holder.setWidth(10);
						}
						
						@Override
						public void onBuildColor(PolylineOptionsHolder holder) {
							holder.color(Color.parseColor("#7d0181"));
						}
					});
					overlayAdapter.drawBaseOptionsHolder(holder);
				}else{
					// A response with an empty or null point list draws nothing and offers a
					// retry.
					showErrorDialog("暂无定位数据");
				}
			}

			@Override
			public void handleResultOtherResp(
					PagedGpsInfoListResp resp) {
				// Any other result code shows the server's message in the retry dialog.
				showErrorDialog(resp.getMessage());
			}

			@Override
			public void onError(String message) {
				// Transport or parse errors also end in the retry dialog.
				showErrorDialog(message);
				
			}
		});
	}
	
	/**
	 * A static entry point so the map and dialog listeners can start loadTrack.
	 */
	public static void reloadTrack(CarTrackMapViewActivity activity){
		activity.loadTrack();
	}
	
	public static long getDriverId(CarTrackMapViewActivity activity){
		return activity.driverId;
	}
	
	public static String getStartTime(CarTrackMapViewActivity activity){
		return activity.startTime;
	}
	
	public static String getEndTime(CarTrackMapViewActivity activity){
		return activity.endTime;
	}

	/**
	 * Supplies GpsInfo points to DriveLineUtil. Each buildLatLng call returns the converted
	 * position and, as a side effect, draws that point's marker.
	 */
	class GPSAdapter implements ObjectLatLngAdapter<GpsInfo> {

		public BitmapDescriptorHolder markerIcon = MarkerUtil.fromResource(R.drawable.track_map_marker);
		public BitmapDescriptorHolder startIcon = MarkerUtil.fromResource(R.drawable.track_icon_st);	
		public BitmapDescriptorHolder endIcon = MarkerUtil.fromResource(R.drawable.track_icon_en);
		
		public List<GpsInfo> gpsInfos;

		public GPSAdapter(List<GpsInfo> gpsList) {
			this.gpsInfos = gpsList;
		}

		@Override
		public MapLatLng buildLatLng(int index, int size, GpsInfo item) {

			// The raw latitude and longitude go through LatLngConvert.convertFromBd0911 before
			// they are checked or drawn.
			MapLatLng latLng = LatLngConvert.convertFromBd0911(new MapLatLng(item.getLatitude(),item.getLongitude()));
			
			// A point that fails checkLatLng returns null and gets no marker.
			if (LatLngBaseUtil.checkLatLng(latLng)) {
				// For size 3: index 0 gets the start icon, 1 the plain marker, and 2 the end icon.
				// For size 1, the single point gets only the start icon.
				if (index == 0) {
					overlayAdapter.drawBaseOptionsHolder(MarkerUtil.createMarker(latLng).icon(startIcon).title("位置" + index));
				} else if (index < size - 1) {
					overlayAdapter.drawBaseOptionsHolder(MarkerUtil.createMarker(latLng).icon(markerIcon).title("位置" + index));
				} else{
					overlayAdapter.drawBaseOptionsHolder(MarkerUtil.createMarker(latLng).icon(endIcon).title("位置" + index));
				}
				
				return latLng;
			}
			return null;
		}

		@Override
		public int getCount() {
			// A null list counts as zero points.
			return gpsInfos == null ? 0 : gpsInfos.size();
		}

		@Override
		public GpsInfo getObject(int index) {
			return gpsInfos.get(index);
		}

	}
	
}
