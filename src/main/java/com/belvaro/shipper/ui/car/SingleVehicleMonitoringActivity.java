/*
 * Shows one vehicle's latest GPS position on a map and keeps refreshing it every ten seconds while
 * the map fragment is running. Once the map is prepared, loadVehicleLocation requests the
 * position. A usable answer goes to drawVehicleOnMap, which moves the marker, extends the track
 * polyline and fills the info panel. Each observer handler then schedules the next request through
 * scheduleLocationRefresh, directly or via showErrorDialog. The chain stops when the map fragment
 * reports it is not running, and onResume restarts it through pollingStopped. The intent's
 * monitoring flag picks the title and visible function entries, and vehicleGps, the last accepted
 * fix, gates the call, detail, track and panel-toggle actions.
 */
package com.belvaro.shipper.ui.car;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.entity.AddressEntity;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.mapbase.core.BitmapDescriptorHolder;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.mapbase.core.OverlayAdapter;
import com.belvaro.common.mapbase.interfac.MapPreparedListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.options.MarkerOptionsHolder;
import com.belvaro.common.options.PolylineOptionsHolder;
import com.belvaro.common.service.GeocoderService;
import com.belvaro.common.ui.BasicMapImplFragment;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.LatLngConvert;
import com.belvaro.common.utils.MarkerUtil;
import com.belvaro.common.utils.PolylineUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.VehicleGpsEntity;
import com.belvaro.shipper.entity.VehicleMonitoringResp;
import com.belvaro.shipper.service.api.ICarService;
import com.belvaro.shipper.utils.CallUtils;
import com.tendcloud.tenddata.TCAgent;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.List;
import java.util.Vector;

public class SingleVehicleMonitoringActivity extends CommonAbstractBaseActivity {
	public final static String HTTP_KEY_UPDATE_TIME = "http_key_update_time";
	/**
	 * Pause in milliseconds between a handled response and the next request: 10 * 1000 = 10,000
	 * ms.
	 */
	public final static int UPDATE_LOCATION_DELAY = 10 * 1000;
	public static final String KEY_VEHICLE_SIMNO = "key_vehicle_simno";
	public static final String KEY_VEHICLE_ID = "key_vehicle_id";
	/**
	 * Read into monitoringFlag, which decides in initViews whether the detail entry or the track
	 * entry is hidden; onFunctionCarDetail also passes true under this key.
	 */
	public static final String KEY_VEHICLE_MONITORING_FLAG = "key_vehicle_monitoring_flag";

	@ViewResource("tv_topbar_title")
	public TextView topbarTitle;
	@ViewResource("ll_car_detail_layout")
	public ViewGroup carDetailLayout;
	@ViewResource("iv_detail_info_handler")
	public ImageView detailInfoHandler;
	@ViewResource("img_header_icon")
	public ImageView headerIcon;

	@ViewResource("tv_licence_plate")
	public TextView licencePlate;
	@ViewResource("tv_user_name")
	public TextView userName;
	@ViewResource("tv_location")
	public TextView locationText;
	@ViewResource("tv_function_car_track_layout")
	public ViewGroup carTrackLayout;
	@ViewResource("tv_function_car_track")
	public TextView carTrackText;
	@ViewResource("v_line_be_tranck")
	public View carTrackLine;

	@ViewResource("tv_function_car_real_time_tracing_layout")
	public ViewGroup realTimeTracingLayout;
	@ViewResource("tv_function_car_real_time_tracing")
	public TextView realTimeTracingText;
	@ViewResource("v_line_be_tracing_car_detail")
	public View realTimeTracingLine;
	@ViewResource("tv_function_car_detail_layout")
	public ViewGroup carDetailEntryLayout;
	@ViewResource("tv_function_car_detail")
	public TextView carDetailEntryText;

	/**
	 * Created in initViews; carries the delayed refresh runnables, which onDestroy removes.
	 */
	public Handler mHandler;
	public BasicMapImplFragment mapFragment;

	public ImageDownLoader imageLoader;

	public MarkerOptionsHolder vehicleMarker;
	public String simNo;
	public long vehicleId;
	/**
	 * Null until a response with a non-zero position arrives, and reset to null when a later
	 * response has none.
	 */
	public VehicleGpsEntity vehicleGps;
	public OverlayAdapter overlayAdapter;
	/**
	 * Converted positions that back the track polyline; entries are added on every draw and never
	 * removed here.
	 */
	public List<MapLatLng> trackPoints = new Vector<MapLatLng>();
	public PolylineOptionsHolder trackPolyline;
	public boolean monitoringFlag;
	public String fallbackMobile;
	/**
	 * Set when a response or a refresh arrives while the map fragment is not running, which ends
	 * the polling chain; onResume checks it to start a new one.
	 */
	private boolean pollingStopped;

	/**
	 * Normal and selected icon pairs for source types 1, 2 and 3, chosen by getMarkerIcon.
	 */
	public BitmapDescriptorHolder obdOnlineIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.obd_online);
	public BitmapDescriptorHolder obdOnlineClickIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.obd_online_click);
	public BitmapDescriptorHolder appOnlineIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.app_online);
	public BitmapDescriptorHolder appOnlineClickIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.app_online_click);
	public BitmapDescriptorHolder mirrorOnlineIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.mirror_onlie);
	public BitmapDescriptorHolder mirrorOnlineClickIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.mirror_onlie_click);

	/**
	 * Any exception is swallowed, leaving the fields at null, 0 or false; must run before
	 * initViews, which reads monitoringFlag.
	 */
	private void initExtras() {
		try {
			simNo = getIntent().getStringExtra(KEY_VEHICLE_SIMNO);
			vehicleId = getIntent().getLongExtra(KEY_VEHICLE_ID, 0);
			monitoringFlag = getIntent().getBooleanExtra(KEY_VEHICLE_MONITORING_FLAG, false);
			// Number tried by onFunctionCall when the driver's own number is empty or fails
			// validation.
			fallbackMobile = getIntent().getStringExtra("KV_1");
		} catch (Exception e) {
		}
	}

	@OnClickEvent("btn_back")
	public void btnBackOnClickListener(View v) {
		if (RepeatClickUtils.check()) {
			return;
		}
		onBackEvent();
	};

	@Override
	public void initViews() {
		mHandler = new Handler();
		// The real-time tracing entry, both separator lines and the detail handler are hidden in
		// either mode.
		if (monitoringFlag) {
			carDetailEntryLayout.setVisibility(View.GONE);
			topbarTitle.setText("监控车辆");
		} else {
			carTrackLayout.setVisibility(View.GONE);
			topbarTitle.setText("实时追踪");
		}
		carTrackLine.setVisibility(View.GONE);
		realTimeTracingLine.setVisibility(View.GONE);
		realTimeTracingLayout.setVisibility(View.GONE);
		detailInfoHandler.setVisibility(View.GONE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_vehicle_monitoring);
		onInit();
		imageLoader = new ImageDownLoader(this);
		mapFragment = (BasicMapImplFragment) findFragmentById(R.id.fragment_map);
		overlayAdapter = mapFragment.getOverlayAdapter();
		// Polling starts only here, after the map is ready: zoom to level 16, then issue the first
		// request.
		mapFragment.setMapPreparedListener(new MapPreparedListener() {

			@Override
			public void onMapPrepared() {

				mapFragment.zoom(16);
				SingleVehicleMonitoringActivity.this.loadVehicleLocation();
			}
		});
		// Views must be injected before initViews touches them.
		ViewInjector.inject(this);
		initExtras();
		initViews();
		TCAgent.onEvent(FkhApplicationHolder.getFkhApplication().getContext(), "监控车辆");
	}

	@Override
	public void onUpdateUI(Object resp, boolean isSucced) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restart only when the chain was cut off; otherwise a request or a delayed refresh is
		// already pending and a second call would run two chains at once.
		if (pollingStopped) {
			pollingStopped = false;
			loadVehicleLocation();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacksAndMessages(null);
	}

	@OnClickEvent("iv_detail_info_handler")
	public void onDetailInfoHandlerClick(View v) {
		// The panel toggles only once a fix exists, and the arrow image flips with it.
		if (vehicleGps != null) {
			if (RepeatClickUtils.check()) {
				return;
			}
			if (carDetailLayout.getVisibility() == View.VISIBLE) {
				carDetailLayout.setVisibility(View.GONE);
				detailInfoHandler.setImageResource(R.drawable.icon_detail_handler_up);
			} else {
				carDetailLayout.setVisibility(View.VISIBLE);
				detailInfoHandler.setImageResource(R.drawable.icon_detail_handler_down);
			}

		}
	}

	@OnClickEvent("img_call")
	public void onFunctionCall(View v) {
		if (RepeatClickUtils.check()) {
			return;
		}
		// The driver's number is preferred, then fallbackMobile; each must be non-empty and pass
		// validateIsMobileNum, otherwise an alert is shown.
		if (vehicleGps != null) {
			String phoneNumber = vehicleGps.getDriverMobileNo();
			if (StringUtils.isNotEmpty(phoneNumber) && CommonUtils.validateIsMobileNum(phoneNumber)) {
				CallUtils.makeCall(this, phoneNumber, vehicleId);
			}else if (StringUtils.isNotEmpty(fallbackMobile) && CommonUtils.validateIsMobileNum(fallbackMobile)){
				CallUtils.makeCall(this, fallbackMobile, vehicleId);
			} else {
				DialogUtils.alert(this, "提示", "该车辆还未关联司机");
			}
		}

	}

	@OnClickEvent("tv_function_car_detail")
	public void onFunctionCarDetail(View v) {
		if (RepeatClickUtils.check()) {
			return;
		}
		if (vehicleGps == null) {
			return;
		}
		Bundle bundle = new Bundle();
		// vehicleId from the intent is sent under the driver-id key.
		bundle.putLong("key_driver_id", vehicleId);
		bundle.putBoolean(KEY_VEHICLE_MONITORING_FLAG, true);
		bundle.putBoolean("isBuildCar", true);
		bundle.putBoolean("KEY_HIDE_LOCATION", true);
		ActivityUtils.gotoModel(getActivity(), CarDetailActivity.class, bundle);
	}

	@OnClickEvent("tv_function_car_real_time_tracing")
	public void onFunctionCarRealTimeTracing(View v) {
		if (RepeatClickUtils.check()) {
			return;
		}

	}

	@OnClickEvent("tv_function_car_track")
	public void onFunctionCarTrack(View v) {
		if (RepeatClickUtils.check()) {
			return;
		}
		if (vehicleGps != null) {
			Bundle bundle = new Bundle();
			// Uses the vehicle id from the fix, not the intent's vehicleId.
			bundle.putLong("key_tracking_car_id", vehicleGps.getVehicleId());
			ActivityUtils.gotoModel(getActivity(), CarTrackMapViewActivity.class, bundle);
		}
	}

	/**
	 * Shows a toast rather than a dialog, then schedules the next refresh, so failed or empty
	 * responses keep polling alive.
	 */
	public void showErrorDialog(String message) {
		ToastUtil.showMessage(message);
		scheduleLocationRefresh();
	}

	private void updateInfoPanel() {
		if (vehicleGps != null) {
			imageLoader.setImageView(headerIcon, vehicleGps.getDriverIcon(), R.drawable.common_user_avatar_circle, false);
			setText(licencePlate, vehicleGps.getPlateNo());
			setText(userName, vehicleGps.getDriverName());
			// Reverse geocoding runs only when the fix has no location text; each poll replaces
			// vehicleGps, so this repeats for every response without one.
			if (TextUtils.isEmpty(vehicleGps.getLocation())) {
				MapLatLng latLng = LatLngConvert.convertFromBd0911(new MapLatLng(vehicleGps.getLatitude(), vehicleGps.getLongitude()));
				GeocoderService.degeocode(latLng.latitude, latLng.longitude, new IResultListener<AddressEntity>() {

					@Override
					public void onResult(AddressEntity resp) {
						// A null result leaves the location text as it was.
						if (resp != null) {
							vehicleGps.setLocation(resp.getAddress());
							new Handler().post(new Runnable() {

								@Override
								public void run() {
									setText(locationText, vehicleGps.getLocation());
								}
							});
						}
					}
				});
			} else {
				setText(locationText, vehicleGps.getLocation());
			}

		} else {
			setText(licencePlate, "");
			setText(userName, "");
			setText(locationText, "");
		}
	}

	private void loadVehicleLocation() {
		// The request sends the application's user id and vehicleId, with null as the third
		// argument.
		HttpClient.sendRequest(null, new HttpServicesHolder<ICarService, VehicleMonitoringResp>() {

			@Override
			public Observable<VehicleMonitoringResp> getHttpObservable(ICarService service) {
				long userId = FkhApplicationHolder.getFkhApplication().getUserId_2();
				return service.getVehicleLocation(userId, vehicleId, null);
			}

		}, new BaseHttpObserver<VehicleMonitoringResp>() {

			@Override
			public void handleResultNoDataResp(VehicleMonitoringResp resp) {
				showErrorDialog("没有搜索到车辆位置信息！");
			};

			@Override
			public void handleResultOkResp(VehicleMonitoringResp resp) {
				List<VehicleGpsEntity> vehicles = resp.getVehicles();
				// An empty or missing list hides the panel but keeps polling through
				// showErrorDialog.
				if (vehicles == null || vehicles.isEmpty()) {
					carDetailLayout.setVisibility(View.GONE);
					showErrorDialog("没有搜索到车辆位置信息！");
				} else {
					// Only the first vehicle in the list is used.
					vehicleGps = vehicles.get(0);
					// A latitude or longitude of exactly 0.0 counts as no fix; clearing vehicleGps
					// disables the actions gated on it until a valid fix arrives.
					if (vehicleGps == null || vehicleGps.getLongitude() == 0.0 || vehicleGps.getLatitude() == 0.0) {
						carDetailLayout.setVisibility(View.GONE);
						vehicleGps = null;
						showErrorDialog("没有搜索到车辆位置信息！");
					} else {
						carDetailLayout.setVisibility(View.VISIBLE);
						drawVehicleOnMap(vehicleGps);
						scheduleLocationRefresh();

					}

				}
			}

			@Override
			public void handleResultOtherResp(VehicleMonitoringResp resp) {
				showErrorDialog(resp.getMessage());
			}

			@Override
			public void onNext(VehicleMonitoringResp resp) {
				// Responses that arrive after the map fragment has stopped are dropped. Nothing
				// schedules the next request then, so this ends the polling chain until onResume.
				if (!mapFragment.getRunningFlag()) {
					pollingStopped = true;
					return;
				}
				super.onNext(resp);
			}

			@Override
			public void onError(String message) {

				showErrorDialog(message);
			}
		});
	}

	private void scheduleLocationRefresh() {
		// Example: the user leaves the screen, a response comes back, no runnable is posted and
		// pollingStopped is set; on return onResume issues one request and the chain resumes.
		if (!mapFragment.getRunningFlag()) {
			pollingStopped = true;
			return;
		}
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				loadVehicleLocation();
			}
		}, UPDATE_LOCATION_DELAY);
	}

	public BitmapDescriptorHolder getMarkerIcon(int fromType, boolean isSelected) {

		// Types 1, 2 and 3 have their own pairs, and any other value falls back to type 2's icons;
		// fromType 5 with isSelected false returns appOnlineIcon.
		switch (fromType) {
		case 1:
			if (isSelected) {
				return obdOnlineClickIcon;
			} else {

				return obdOnlineIcon;
			}
		case 2:
			if (isSelected) {
				return appOnlineClickIcon;
			} else {

				return appOnlineIcon;
			}
		case 3:
			if (isSelected) {
				return mirrorOnlineClickIcon;
			} else {

				return mirrorOnlineIcon;
			}

		default:
			if (isSelected) {
				return appOnlineClickIcon;
			} else {

				return appOnlineIcon;
			}
		}
	}

	private void drawVehicleOnMap(VehicleGpsEntity vehicle) {
		if (vehicle == null) {
			return;
		}
		try {
			// Always draws the selected variant.
			BitmapDescriptorHolder icon = getMarkerIcon(vehicle.getFromType(), true);
			MapLatLng latLng = LatLngConvert.convertFromBd0911( new MapLatLng(vehicle.getLatitude(), vehicle.getLongitude()));
			trackPoints.add(latLng);
			// The marker is created and added to the adapter once; later fixes move and rotate it
			// in place using vehicleGps, which the caller passes in as vehicle.
			if (vehicleMarker == null) {
				vehicleMarker = MarkerUtil.createMarker(latLng).icon(icon).rotate(vehicleGps.getDirection()).anchor(0.5f, 0.5f).zIndex(1);
				overlayAdapter.addBaseOptionsHolder(vehicleMarker);
			} else {
				vehicleMarker.position(latLng).rotate(vehicleGps.getDirection());
			}
			trackPoints.add(latLng);
			mapFragment.updateMapStatus(LatLngConvert.convertFromBd0911( new MapLatLng(vehicle.getLatitude(), vehicle.getLongitude())));
			if (trackPoints.size() > 1) {
				if (trackPolyline == null) {
					trackPolyline = PolylineUtil.create(10).zIndex(0).color(Color.parseColor("#7d0181")).points(trackPoints);

					overlayAdapter.addBaseOptionsHolder(trackPolyline);
				} else {
					trackPolyline.points(trackPoints);
				}
			}

			// Renders after both overlays are updated, then fits the camera to the adapter's
			// overlays before refreshing the panel.
			overlayAdapter.render();
			mapFragment.zoomToSpan(overlayAdapter);

			updateInfoPanel();

		} catch (Exception e) {
		}
	}
}
