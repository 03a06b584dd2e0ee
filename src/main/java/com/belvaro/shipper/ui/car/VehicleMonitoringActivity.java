/*
 * Shows the fleet's vehicles as markers on a map, polls their positions, and shows a detail panel
 * for the one the user taps. onResume fetches the list of vehicle locations. vehicleObserver
 * filters and de-duplicates the result, records each SIM number in locationRequest, redraws the
 * markers through MarkersBuilder and schedules the next poll. The Runnable in
 * scheduleLocationRefresh fires 30 seconds later and repeats the fetch. A marker tap sets
 * selectedVehicle and redraws, so the tapped marker gets its highlighted icon and the detail panel
 * is refilled; the action buttons then pass that vehicle's ids to other screens.
 */
package com.belvaro.shipper.ui.car;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.adapter.OnMapClickListenerAdapter;
import com.belvaro.common.adapter.OnMarkerClickListenerAdapter;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.entity.AddressEntity;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.mapbase.core.AbsOverlayOptionsHolder;
import com.belvaro.common.mapbase.core.BitmapDescriptorHolder;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.mapbase.core.OverlayAdapter;
import com.belvaro.common.mapbase.interfac.IViewCreatorListener;
import com.belvaro.common.mapbase.interfac.MapPreparedListener;
import com.belvaro.common.mapbase.interfac.MarkerAdapter;
import com.belvaro.common.mapbase.interfac.ObjectLatLngAdapter;
import com.belvaro.common.mapbase.utils.LatLngBaseUtil;
import com.belvaro.common.mapbase.utils.MarkerBaseUtil;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.options.MarkerOptionsHolder;
import com.belvaro.common.service.GeocoderService;
import com.belvaro.common.ui.BasicMapImplFragment;
import com.belvaro.common.ui.baseactivity.BaseFragmentActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.LatLngConvert;
import com.belvaro.common.utils.MarkerUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.VehicleGpsEntity;
import com.belvaro.shipper.entity.VehicleLocationRequ;
import com.belvaro.shipper.entity.VehicleMonitoringResp;
import com.belvaro.shipper.service.api.ICarService;
import com.belvaro.shipper.utils.CallUtils;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 车辆监控
 */
public class VehicleMonitoringActivity extends BaseFragmentActivity {

    public static final String HTTP_KEY_UPDATE_TIME = "http_key_update_time";
    public static final String MARKER_BUNDLE_DATA_POSITION = "marker_bundle_data_position";
    /**
     * Poll interval in milliseconds: 30 * 1000 = 30000, passed straight to Handler.postDelayed.
     */
    public static final int UPDATE_LOCATION_DELAY = 30 * 1000;


    /**
     * Both are resolved in initViews and used by every draw and zoom call, so nothing that draws
     * may run before initViews.
     */
    public BasicMapImplFragment mapFragment;
    public OverlayAdapter overlayAdapter;

    @ViewResource("ll_starend_city")
    public View startEndCityLayout;

    @ViewResource("iv_detail_info_handler")
    public ImageView detailInfoHandler;
    @ViewResource("ll_car_detail_layout")
    public ViewGroup carDetailLayout;

    @ViewResource("img_header_icon")
    public ImageView headerIcon;
    @ViewResource("tv_licence_plate")
    public TextView licencePlate;
    @ViewResource("tv_user_name")
    public TextView userName;
    @ViewResource("tv_location")
    public TextView location;

    @ViewResource("tv_function_car_track_layout")
    public ViewGroup functionCarTrackLayout;
    @ViewResource("tv_function_car_track")
    public TextView functionCarTrack;

    @ViewResource("tv_function_car_real_time_tracing_layout")
    public ViewGroup functionCarRealTimeTracingLayout;
    @ViewResource("tv_function_car_real_time_tracing")
    public TextView functionCarRealTimeTracing;
    @ViewResource("tv_function_car_detail_layout")
    public ViewGroup functionCarDetailLayout;
    @ViewResource("tv_function_car_detail")
    public TextView functionCarDetail;
    /**
     * Created in onCreate and used to post and cancel the single pending refreshRunnable.
     */
    public Handler mHandler;
    /**
     * Set only by a marker tap; null until then, and every action button returns early while it is
     * null.
     */
    public VehicleGpsEntity selectedVehicle;
    /**
     * Collects the SIM numbers of drawn vehicles; an empty set stops the polling loop in
     * scheduleLocationRefresh.
     */
    public VehicleLocationRequ locationRequest;
    public View.OnClickListener clickListener;
    public Runnable refreshRunnable;
    public ImageDownLoader imageDownLoader;


    /**
     * Marker icons in normal/highlighted pairs, one pair per source type, picked by getMarkerIcon.
     */
    public BitmapDescriptorHolder obdOnlineIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.obd_online);
    public BitmapDescriptorHolder obdOnlineClickIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.obd_online_click);
    public BitmapDescriptorHolder appOnlineIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.app_online);
    public BitmapDescriptorHolder appOnlineClickIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.app_online_click);
    public BitmapDescriptorHolder mirrorOnlineIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.mirror_onlie);
    public BitmapDescriptorHolder mirrorOnlineClickIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.mirror_onlie_click);
    /**
     * Replaced in place on each successful response and read by marker clicks to redraw with the
     * new selection.
     */
    public List<VehicleGpsEntity> vehicleList = new ArrayList<VehicleGpsEntity>();
    /**
     * Lets only the first successful draw move the camera to fit all markers, so later polls leave
     * the user's view alone.
     */
    public boolean needsInitialZoom = true;
    public MarkersBuilder markersBuilder = new MarkersBuilder();
    public boolean pendingFlag;
    /**
     * Handles every location response, both the first load and the timed polls, and keeps the
     * polling loop going on success and on error.
     */
    public BaseHttpObserver<VehicleMonitoringResp> vehicleObserver = new BaseHttpObserver<VehicleMonitoringResp>() {

        @Override
        public void handleResultOkResp(VehicleMonitoringResp resp) {
            // An empty or missing list shows a toast and returns without touching the map or
            // scheduling the next poll.
            final List<VehicleGpsEntity> vehicles = resp.getVehicles();
            if (CollectionUtil.isEmpty(vehicles)) {
                showNoLocationMessage();
                return;
            }

            // Keyed by SIM number, so only the first entry per SIM is kept; e.g. two entries with
            // SIM "A" yield one marker. A null SIM is a valid HashMap key, so all null-SIM entries
            // share one slot as well.
            HashMap<String, VehicleGpsEntity> hash = new HashMap<>();

            // vehicleList is cleared before filtering, so after this loop it holds only this
            // response's valid vehicles.
            vehicleList.clear();
            for (VehicleGpsEntity entity : vehicles) {
                // Entries with a zero longitude or latitude are dropped; they would otherwise be
                // placed at the coordinate origin.
                if (entity != null && entity.getLongitude() != 0 && entity.getLatitude() != 0) {
                    if (hash.get(entity.getSimNo()) == null) {
                        hash.put(entity.getSimNo(), entity);
                        vehicleList.add(entity);

                        // Only non-empty SIM numbers go into the request, and that set is what
                        // allows scheduleLocationRefresh to run.
                        if (StringUtils.isNotEmpty(entity.getSimNo())) {
                            locationRequest.keepSimNo(entity.getSimNo());
                        }
                    }
                }
            }
            // If every entry was filtered out, the list is empty and drawVehicleMarkers returns
            // early, leaving the previous markers on the map.
            drawVehicleMarkers(vehicleList);
            // When the isRefresh flag is set, the response also refits the camera, but only if at
            // least one SIM number has been recorded; otherwise it shows the no-location toast.
            if (isRefresh) {
                if (!CollectionUtil.isEmpty(locationRequest.getVehicleSimNos())) {
                    mapFragment.zoomToLatLng(overlayAdapter);
                    scheduleLocationRefresh();
                } else {
                    showNoLocationMessage();
                }
            } else {
                // Timed polls just chain the next poll and keep the current camera position.
                scheduleLocationRefresh();
            }
        }

        @Override
        public void handleResultNoDataResp(VehicleMonitoringResp resp) {
        }

        @Override
        public void handleResultOtherResp(VehicleMonitoringResp resp) {
            ToastUtil.showMessage(resp.getMessage());
        }

        /**
         * 页面不显示，终止调用
         * @param resp
         */
        @Override
        public void onNext(VehicleMonitoringResp resp) {
            // Responses that arrive while the map fragment is not running are dropped before any
            // handler runs, so nothing is drawn and the poll is not rescheduled.
            if (!mapFragment.getRunningFlag()) {
                return;
            }
            super.onNext(resp);
        }

        @Override
        public void onError(String msg) {
            ToastUtil.showMessage(msg);
            // Rescheduling on error keeps polling after a failed request, provided the map is
            // running and SIM numbers were recorded earlier.
            scheduleLocationRefresh();
        }
    };

    /**
     * Wires the map fragment's callbacks and the title bar. It must run after ViewInjector.inject
     * and after locationRequest is created in onCreate.
     */
    @Override
    public void initViews() {
        mapFragment = (BasicMapImplFragment) getSupportFragmentManager().findFragmentById(R.id.basicMapImplFragment);
        overlayAdapter = mapFragment.getOverlayAdapter();
        /*
         * 设置地图准备完成监听
         */
        mapFragment.setMapPreparedListener(new MapPreparedListener() {

            @Override
            public void onMapPrepared() {
                // Centers on the app's stored position at zoom 16 if LatLngBaseUtil accepts it;
                // otherwise it only sets zoom level 16.
                MapLatLng latLng = new MapLatLng(app.getLatitude(), app.getLongitude());
                if (LatLngBaseUtil.checkLatLng(latLng)) {
                    mapFragment.zoomToSpan(latLng, 16.0F);
                } else {
                    mapFragment.zoom(16);
                }
            }
        });

        /**
         * 设置点击事件监听
         */
        mapFragment.setOnMapClickListener(new OnMapClickListenerAdapter() {

            @Override
            public void onMapLatLngClick(MapLatLng latLng) {
                // Tapping empty map area hides the detail panel but keeps selectedVehicle, so the
                // handle button can reopen it.
                carDetailLayout.setVisibility(View.GONE);
            }
        });

        mapFragment.setOnMarkerClickListener(new OnMarkerClickListenerAdapter() {

            /**
             *
             * @param extraInfo
             * @return true-超过了当前地图处理; false-地图内部处理(默认定位操作)
             */
            @Override
            public boolean onMarkerClicked(Bundle extraInfo) {

                // The "location" key matches the one MarkersBuilder puts into each marker's
                // extras. Redrawing all markers makes getMarker compare ids again, so the tapped
                // one gets its highlighted icon and the detail panel is refilled.
                if (extraInfo != null) {
					/*
					 * 重选标注
					 */
                    VehicleGpsEntity entity = (VehicleGpsEntity) extraInfo.getSerializable("location");
                    selectedVehicle = entity;
                    if (selectedVehicle != null) {
                        drawVehicleMarkers(vehicleList);
                        startEndCityLayout.setVisibility(View.VISIBLE);
                        carDetailLayout.setVisibility(View.VISIBLE);
                        detailInfoHandler.setImageResource(R.drawable.icon_detail_handler_down);
                    }
                }
                // Always reports the tap as handled, even when the extras are null or carry no
                // vehicle.
                return true;
            }
        });
		/*
		 * 添加地图的View视图
		 */
        mapFragment.setIViewCreatorListener(new IViewCreatorListener() {

            @Override
            public void onCreateHeaderView(ViewGroup parent) {
            }

            @Override
            public void onCreateFooterView(ViewGroup parent) {
            }

            // The footer panel is inflated into the map's float area and injected separately, so
            // the @ViewResource fields declared in that layout get bound; its bottom margin is 30.
            @Override
            public void onCreateFloatView(ViewGroup parent) {
                View rootView = View.inflate(context, R.layout.frame_vehicle_monitor_footer, parent);
                ViewInjector.inject(VehicleMonitoringActivity.this, rootView);
                ViewUtil.setMargin(rootView, true, 0, 0, 0, 30);
            }
        });

        mTitleBar.setTitleText(getResources().getString(R.string.app_name));
        mTitleBar.showImageRightView();
        mTitleBar.setRightImg(R.drawable.title_search);
        mTitleBar.setSearchImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RepeatClickUtils.check returning true means the tap came too soon after the last
                // one and is ignored; every click handler here starts with this guard.
                if (RepeatClickUtils.check()) {
                    return;
                }
                ActivityUtils.gotoModel(getActivity(), CarSearchActivity.class, null);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_monitoring2);
        // Order matters: the layout and base setup come first, then the handler, image loader and
        // request object that callbacks rely on, then view injection, then initViews, which reads
        // injected and created fields.
        onInit();

        mHandler = new Handler();
        imageDownLoader = new ImageDownLoader(this.context);
        locationRequest = new VehicleLocationRequ();
        ViewInjector.inject(this);
        initViews();
    }

    /**
     * Toggles the detail panel for the selected vehicle; hiding also hides the start/end city row,
     * but showing restores only the detail panel.
     */
    @OnClickEvent("iv_detail_info_handler")
    public void onDetailInfoHandlerClick(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }
        if (selectedVehicle == null) {
            return;
        }
        if (carDetailLayout.getVisibility() == View.VISIBLE) {
            startEndCityLayout.setVisibility(View.GONE);
            carDetailLayout.setVisibility(View.GONE);
            detailInfoHandler.setImageResource(R.drawable.icon_detail_handler_up);
        } else {
            carDetailLayout.setVisibility(View.VISIBLE);
            detailInfoHandler.setImageResource(R.drawable.icon_detail_handler_down);
        }
    }

    /**
     * 位置弹出框，拨打电话
     */
    @OnClickEvent("img_call")
    public void onFunctionCall(View view) {
        // Dials only when a vehicle is selected and it has a non-empty driver mobile number,
        // passing the vehicle id along with the number.
        if (selectedVehicle == null) { return; }
        if (RepeatClickUtils.check()) { return; }
        if (StringUtils.isNotEmpty(selectedVehicle.getDriverMobileNo())) {
            CallUtils.makeCall(getActivity(), selectedVehicle.getDriverMobileNo(), selectedVehicle.getVehicleId());
        }
    }
    /**
     * Opens the detail screen for the selected vehicle, passing its vehicle id under
     * "key_driver_id" together with the display flags.
     */
    @OnClickEvent("tv_function_car_detail")
    public void onFunctionCarDetail(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }
        if (selectedVehicle == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", true);
        bundle.putLong("key_driver_id", selectedVehicle.getVehicleId());
        bundle.putBoolean("key_vehicle_monitoring_flag", true);
        bundle.putBoolean("KEY_HIDE_LOCATION", true);
        bundle.putBoolean("isBuildCar", true);
        ActivityUtils.gotoModel(getActivity(), CarDetailActivity.class, bundle);
    }

    /**
     * Opens single-vehicle live tracking with the selected vehicle's SIM number, id and driver
     * mobile number.
     */
    @OnClickEvent("tv_function_car_real_time_tracing")
    public void onFunctionCarRealTimeTracing(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }

        if (selectedVehicle == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("key_vehicle_simno", selectedVehicle.getSimNo());
        bundle.putLong("key_vehicle_id", selectedVehicle.getVehicleId());
        bundle.putString("KV_1", selectedVehicle.getDriverMobileNo());
        ActivityUtils.gotoModel(getActivity(), SingleVehicleMonitoringActivity.class, bundle);
    }

    /**
     * Opens the track history map with the selected vehicle's id under "key_tracking_car_id"; does
     * nothing when no vehicle is selected.
     */
    @OnClickEvent("tv_function_car_track")
    public void onFunctionCarTrack(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }
        if (selectedVehicle != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("key_tracking_car_id", selectedVehicle.getVehicleId());
            ActivityUtils.gotoModel(getActivity(), CarTrackMapViewActivity.class, bundle);
        }
    }

    /**
     * Opens the vehicle management screen with the monitoring flag and an integer 2 under "KV_1".
     */
    @OnClickEvent("ll_search_view")
    public void onGotoSearchClicked(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("key_vehicle_monitoring_flag", true);
        bundle.putInt("KV_1", 2);
        ActivityUtils.gotoModel(getActivity(), CarMgmtActivity.class, bundle);
    }


    @Override
    public void onResume() {
        super.onResume();
        // On the very first resume no SIM numbers exist yet, so this schedules nothing; the loop
        // starts once the fetch below returns vehicles.
        scheduleLocationRefresh();
        requestVehicleLocation(this, true);
    }

    /**
     * 延时刷新车辆位置
     */
    private void scheduleLocationRefresh() {
        // Returns early, scheduling nothing, while the map is not running or before any SIM number
        // has been recorded; this is also how polling stops.
        if (!mapFragment.getRunningFlag()) {
            return;
        }
        if (locationRequest == null || CollectionUtil.isEmpty(locationRequest.getVehicleSimNos())) {
            return;
        }
        // Cancels any pending poll first, so at most one refreshRunnable is queued at a time even
        // when success, error and onResume all call this.
        if (refreshRunnable != null) {
            mHandler.removeCallbacks(refreshRunnable);
        }
        refreshRunnable = new Runnable() {

            @Override
            public void run() {
                LogUtil.d("getDataDelaygetDataDelaygetDataDelay");
                requestVehicleLocation(null, false);
            }
        };
        // The runnable passes a null observer and isRefresh false, so the response comes back
        // through vehicleObserver as a timed poll without a camera refit.
        mHandler.postDelayed(refreshRunnable, UPDATE_LOCATION_DELAY);
    }

    /**
     * Fills the detail panel from selectedVehicle; with no selection it only clears the text
     * fields and leaves the avatar as it was.
     */
    private void showSelectedVehicleInfo() {
        if (selectedVehicle != null) {
            imageDownLoader.setImageView(headerIcon, selectedVehicle.getDriverIcon(), R.drawable.common_user_avatar_circle, false);
            setText(licencePlate, selectedVehicle.getPlateNo());
            setText(userName, selectedVehicle.getDriverName());

            // With no cached address, the coordinates are converted by
            // LatLngConvert.convertFromBd0911 and reverse-geocoded. The result is stored on the
            // entity, so later redraws of the same object skip the lookup.
            if (TextUtils.isEmpty(selectedVehicle.getLocation())) {
                // Captured so the callback updates the vehicle that was selected when the lookup
                // began, not whatever is selected by then.
                final VehicleGpsEntity vehicle = selectedVehicle;
                //从百度坐标转换后再查询地址
                MapLatLng latLng = LatLngConvert.convertFromBd0911(new MapLatLng(selectedVehicle.getLatitude(), selectedVehicle.getLongitude()));
                GeocoderService.degeocode(latLng.latitude, latLng.longitude, new IResultListener<AddressEntity>() {

                    @Override
                    public void onResult(AddressEntity address) {
                        if (address != null) {
                            vehicle.setLocation(address.getAddress());
                            Handler mHandler = new Handler();
                            mHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    // Identity check: if the user picked another vehicle before
                                    // the address arrived, the address is still stored on the
                                    // entity but the label is left alone.
                                    if (vehicle == selectedVehicle) {
                                        setText(location, vehicle.getLocation());
                                    }
                                }
                            });
                        }
                    }
                });
            } else {
                setText(location, selectedVehicle.getLocation());
            }
        } else {
            setText(licencePlate, "");
            setText(userName, "");
            setText(location, "");
        }
    }

    /**
     * 提示没有搜索到车辆位置信息
     */
    private void showNoLocationMessage() {
        ToastUtil.showMessage("没有搜索到车辆位置信息!");
    }

    /**
     * 请求车辆位置列表
     */
    private void requestVehicleLocation(INetObserver netObserver, boolean isRefresh) {
        // Fetches locations for the current user id with both filter arguments null; netObserver
        // and isRefresh are handed to HttpClient, and the result always goes to vehicleObserver.
        HttpClient.sendRequest(netObserver, isRefresh, new HttpServicesHolder<ICarService, VehicleMonitoringResp>() {

            @Override
            public Observable<VehicleMonitoringResp> getHttpObservable(ICarService httpService) {
                return httpService.getVehicleLocation(FkhApplicationHolder.getFkhApplication().getUserId_2(), null, null);
            }
        }, vehicleObserver);
    }

    /**
     * Chooses the icon by source type: 1, 2 and 3 map to their own pairs, and any other value uses
     * the app pair. For example, type 3 when selected gives mirrorOnlineClickIcon, and type 0 when
     * not selected gives appOnlineIcon.
     */
    public BitmapDescriptorHolder getMarkerIcon(int fromType, boolean isSelected) {
        switch (fromType) {
            case 1:
                return isSelected ? obdOnlineClickIcon : obdOnlineIcon;
            case 2:
                return isSelected ? appOnlineClickIcon : appOnlineIcon;
            case 3:
                return isSelected ? mirrorOnlineClickIcon : mirrorOnlineIcon;
            default:
                return isSelected ? appOnlineClickIcon : appOnlineIcon;
        }
    }

    private void drawVehicleMarkers(final List<VehicleGpsEntity> list) {
        // Null or empty input returns before clean(), so the existing markers and the detail panel
        // stay as they are.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Removes every overlay before redrawing, so each call shows exactly the markers built
        // from the list passed in.
        overlayAdapter.clean();

        overlayAdapter.drawBaseOptionsHolder(MarkerBaseUtil.adapterMarkers(new VehicleGpsEntityAdapter(list), markersBuilder));
        // The camera is fitted only on the first draw; refresh responses refit explicitly in
        // vehicleObserver instead.
        if (needsInitialZoom) {
            mapFragment.zoomToLatLng(overlayAdapter);
            needsInitialZoom = false;
        }
        // Runs after every redraw, so both a new tap and each poll refill the detail panel.
        showSelectedVehicleInfo();
    }

    /**
     * Exposes the vehicle list to MarkerBaseUtil.adapterMarkers as indexed objects, each with a
     * converted map position.
     */
    class VehicleGpsEntityAdapter implements ObjectLatLngAdapter<VehicleGpsEntity> {

        public List<VehicleGpsEntity> vehicles;

        public VehicleGpsEntityAdapter(List<VehicleGpsEntity> vs) {
            this.vehicles = vs;
        }

        @Override
        public com.belvaro.common.mapbase.core.MapLatLng buildLatLng(int index, int count, VehicleGpsEntity item) {
            // Zero coordinates yield null instead of a position; other points pass through
            // convertFromBd0911 before they reach MarkersBuilder.
            if (item != null && item.getLongitude() != 0 && item.getLatitude() != 0) {
                return LatLngConvert.convertFromBd0911(new MapLatLng(item.getLatitude(), item.getLongitude()));
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            return CollectionUtil.getSize(vehicles);
        }

        @Override
        public VehicleGpsEntity getObject(int index) {
            return vehicles.get(index);
        }
    }

    /**
     * Builds one marker per vehicle, using the selected vehicle and the icon set from the
     * enclosing activity.
     */
    class MarkersBuilder implements MarkerAdapter<VehicleGpsEntity> {

        @Override
                public AbsOverlayOptionsHolder getMarker(int index, VehicleGpsEntity entity, MapLatLng latLng) {
            MarkerOptionsHolder markerOptions = new MarkerOptionsHolder();
            try {
                Bundle bundle = new Bundle();
                // The entity is stored under "location" so onMarkerClicked can read it back as the
                // new selection.
                bundle.putSerializable("location", entity);
                bundle.putSerializable("FromType", entity.getFromType());
                markerOptions.position(latLng);
                // The selection is matched by vehicle id, not by object, so the highlight survives
                // polls that replace the entities with new objects.
                if (selectedVehicle == null) {
                    markerOptions.icon(getMarkerIcon(entity.getFromType(), false));
                } else if (selectedVehicle.getVehicleId() == entity.getVehicleId()) {
                    markerOptions.icon(getMarkerIcon(entity.getFromType(), true));
                } else {
                    markerOptions.icon(getMarkerIcon(entity.getFromType(), false));
                }

                // The icon is rotated by the vehicle's direction and anchored at its center, so
                // the marker sits on the coordinate.
                markerOptions.rotate(entity.getDirection());
                markerOptions.extraInfo(bundle);
                markerOptions.anchor(0.5f, 0.5f);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return markerOptions;
        }

    }

}
