/*
 * Shows the user's vehicles as markers on a map, polls the server for their positions every 30
 * seconds and fills a detail panel for the vehicle whose marker was tapped. onResume sends the
 * first request. locationObserver then rebuilds vehicleList, keeping one entry per SimNo, redraws
 * every marker through drawVehicles and arms the next timed poll with scheduleDelayedRefresh,
 * which loops back into the same observer. Tapping a marker sets selectedVehicle, which the marker
 * builder uses to pick highlighted icons and updateSelectedCarInfo uses for plate, driver and
 * address. The footer buttons open other activities for the selected vehicle.
 */
package com.belvaro.shipper.ui.car;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.entity.AddressEntity;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.mapbase.core.AbsOverlayOptionsHolder;
import com.belvaro.common.mapbase.core.BitmapDescriptorHolder;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.mapbase.interfac.MarkerAdapter;
import com.belvaro.common.mapbase.interfac.ObjectLatLngAdapter;
import com.belvaro.common.mapbase.utils.MarkerBaseUtil;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.options.MarkerOptionsHolder;
import com.belvaro.common.service.GeocoderService;
import com.belvaro.common.ui.BasicMapImplFragment;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.LatLngConvert;
import com.belvaro.common.utils.MapUtil;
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
 * 车辆监控Fragment
 */
public class VehicleMonitoringFragment extends BasicMapImplFragment {

    /**
     * Created in onInit and used only to load the selected driver's avatar into headerIcon.
     */
    public ImageDownLoader imageDownLoader;

    @ViewResource("ll_starend_city")
    public View startEndCityView;
    @ViewResource("iv_detail_info_handler")
    public ImageView detailHandlerIcon;
    @ViewResource("ll_car_detail_layout")
    public ViewGroup carDetailLayout;
    @ViewResource("img_header_icon")
    public ImageView headerIcon;
    @ViewResource("tv_licence_plate")
    public TextView plateNoText;

    @ViewResource("tv_user_name")
    public TextView driverNameText;

    @ViewResource("tv_location")
    public TextView locationText;

    @ViewResource("tv_function_car_track_layout")
    public ViewGroup carTrackLayout;
    @ViewResource("tv_function_car_track")
    public TextView carTrackText;

    @ViewResource("tv_function_car_real_time_tracing_layout")
    public ViewGroup realTimeTracingLayout;
    @ViewResource("tv_function_car_real_time_tracing")
    public TextView realTimeTracingText;

    @ViewResource("tv_function_car_detail_layout")
    public ViewGroup carDetailFunctionLayout;
    @ViewResource("tv_function_car_detail")
    public TextView carDetailText;

    /**
     * Set by setTitleFlag and read again in initViews, so a flag given before the views exist
     * still takes effect.
     */
    public boolean showBackIcon;
    public Button menuButton;
    /**
     * Held so that initViews can attach a listener that setMenuClickListener received before the
     * views were built.
     */
    public View.OnClickListener menuClickListener;

    /**
     * Created in initViews. scheduleDelayedRefresh posts the polling runnable on it, so it must
     * exist before any refresh is scheduled.
     */
    public Handler handler;
    /**
     * Tracks the last posted poll so scheduleDelayedRefresh can cancel it before posting a new
     * one, which keeps at most one poll pending.
     */
    public Runnable refreshRunnable;
    /**
     * Holds the SimNos gathered from responses. scheduleDelayedRefresh polls only while this set
     * is non-empty.
     */
    public VehicleLocationRequ locationRequest;
    /**
     * 30 * 1000 = 30000 ms, the delay passed to postDelayed between two polls.
     */
    public static final int UPDATE_LOCATION_DELAY = 30 * 1000;

    /**
     * Set from a marker's extras in onMarkerClicked. A poll does not replace it, so the panel
     * keeps showing the object taken at click time. Marker highlighting matches it by vehicleId
     * instead.
     */
    public VehicleGpsEntity selectedVehicle;

    public static final String HTTP_KEY_UPDATE_TIME = "http_key_update_time";
    public static final String MARKER_BUNDLE_DATA_POSITION = "marker_bundle_data_position";

    /**
     * Rebuilt from scratch on each non-empty response and redrawn again on marker clicks.
     * VehicleGpsEntityAdapter reads this same list.
     */
    public List<VehicleGpsEntity> vehicleList = new ArrayList<VehicleGpsEntity>();

    /**
     * Cleared after the first draw that has a map, so later polls keep the user's pan and zoom
     * unless the isRefresh branch zooms explicitly.
     */
    public boolean needsInitialZoom = true;	// 是否需要缩放到可视工作区域

    /**
     * 网络请求监听
     */
    public BaseHttpObserver<VehicleMonitoringResp> locationObserver = new BaseHttpObserver<VehicleMonitoringResp>() {
        @Override
        public void handleResultNoDataResp(VehicleMonitoringResp resp) {
        }

        @Override
        public void handleResultOkResp(VehicleMonitoringResp resp) {
            List<VehicleGpsEntity> vehicles = resp.getVehicles();
            // An empty response returns before vehicleList is cleared, so the old markers stay on
            // the map and this path posts no further poll.
            if (CollectionUtil.isEmpty(vehicles)) {
                showNoVehicleToast();
                return;
            }

            // 按SimNo去重
            HashMap<String, VehicleGpsEntity> gpsEntityHashMap = new HashMap<String, VehicleGpsEntity>();

            // 每次更新数据必须清空原有数据
            vehicleList.clear();

            // 遍历获取SimNo
            for (VehicleGpsEntity vehicle : vehicles) {
                // Keeps a vehicle only if it is non-null, both coordinates are non-zero and its
                // SimNo is new. Example: entries with SimNo A, B, A give a list of A and B, and
                // the first A wins. A null SimNo is a valid HashMap key, so only the first vehicle
                // with a null SimNo is kept.
                if (vehicle != null && vehicle.getLongitude() != 0 && vehicle.getLatitude() != 0 && gpsEntityHashMap.get(vehicle.getSimNo()) == null) {
                    gpsEntityHashMap.put(vehicle.getSimNo(), vehicle);
                    vehicleList.add(vehicle);
                    if (StringUtils.isNotEmpty(vehicle.getSimNo())) {
                        // Empty SimNos are still drawn but are not given to locationRequest, so
                        // they never make polling start.
                        locationRequest.keepSimNo(vehicle.getSimNo());
                    }
                }
            }

            // 绘制车辆
            drawVehicles(vehicleList);

            // isRefresh is inherited. When it is set, the map is fitted to all overlays and
            // polling continues only if some SimNo has been kept. Otherwise the no-vehicle toast
            // is shown and no poll is armed.
            if (isRefresh) {
                if (!CollectionUtil.isEmpty(locationRequest.getVehicleSimNos())) {
                    // 缩放地图到地图总能装下全部的Overlay
                    MapUtil.zoomToSpan(mBaiduMap, mOverlayAdapter);
                    scheduleDelayedRefresh();
                } else {
                    showNoVehicleToast();
                }
            } else {
                scheduleDelayedRefresh();
            }
        }

        @Override
        public void handleResultOtherResp(VehicleMonitoringResp resp) {
            ToastUtil.showMessage(resp.getMessage());
        }

        @Override
        public void onNext(VehicleMonitoringResp resp) {
            // Responses that arrive after the fragment is detached or its view is gone are dropped
            // before any handler runs, so no redraw happens and no poll is rescheduled.
            if (isAdded() && mView != null) {
                super.onNext(resp);
            }
        }

        @Override
        public void onError(String message) {
            ToastUtil.showMessage(message);
            // Re-arms the timer so a failed poll is retried after 30 seconds, still subject to the
            // checks in scheduleDelayedRefresh.
            scheduleDelayedRefresh();
        }
    };

    @Override
    public void initViews() {
        super.initViews();
        // 初始化handler
        mMapView.setVisibility(View.INVISIBLE);
        startEndCityView.setVisibility(View.GONE);
        handler = new Handler();
        if (menuClickListener != null) {
            menuButton.setOnClickListener(menuClickListener);
        }
        if (showBackIcon) {
            ViewUtil.setDrawableLeft(context, menuButton, R.drawable.topbar_btn_back);
        }
    }

    @Override
    public void onCreateFooterView(ViewGroup parentView) {
        // With a non-null root, View.inflate attaches the layout and returns the root, so the
        // injection below searches parentView, which now holds the footer's views.
        View footerView = View.inflate(context, R.layout.frame_vehicle_monitor_footer, parentView);
        ViewInjector.inject(this, footerView);
        ViewUtil.setMargin(footerView, true, 0, 0, 0, 30);
    }

    @Override
    public void onCreateHeaderView(ViewGroup parentView) {
    }

    @OnClickEvent("iv_detail_info_handler")
    public void onDetailInfoHandlerClick(View view) {
        // Taps are ignored while no vehicle is selected. Hiding the panel also hides
        // startEndCityView, but showing it leaves that view as it is.
        if (RepeatClickUtils.check()) {
            return;
        }
        if (selectedVehicle == null) {
            return;
        }
        if (carDetailLayout.getVisibility() == View.VISIBLE) {
            startEndCityView.setVisibility(View.GONE);
            carDetailLayout.setVisibility(View.GONE);
            detailHandlerIcon.setImageResource(R.drawable.icon_detail_handler_up);
        } else {
            carDetailLayout.setVisibility(View.VISIBLE);
            detailHandlerIcon.setImageResource(R.drawable.icon_detail_handler_down);
        }
    }

    @OnClickEvent("img_call")
    public void onFunctionCall(View clickView) {
        if (selectedVehicle == null) {
            return;
        }
        if (RepeatClickUtils.check()) {
            return;
        }
        // Dials only when the driver's mobile number is non-empty. The vehicle id goes to
        // CallUtils along with it.
        if (StringUtils.isNotEmpty(selectedVehicle.getDriverMobileNo())) {
            CallUtils.makeCall(getActivity(), selectedVehicle.getDriverMobileNo(), selectedVehicle.getVehicleId());
        }
    }

    @OnClickEvent("tv_function_car_detail")
    public void onFunctionCarDetail(View clickView) {
        if (RepeatClickUtils.check()) {
            return;
        }
        if (selectedVehicle == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", true);
        // The vehicle id is passed under the key key_driver_id.
        bundle.putLong("key_driver_id", selectedVehicle.getVehicleId());
        bundle.putBoolean("key_vehicle_monitoring_flag", true);
        bundle.putBoolean("KEY_HIDE_LOCATION", true);
        bundle.putBoolean("isBuildCar", true);
        ActivityUtils.gotoModel(getActivity(), CarDetailActivity.class, bundle);
    }

    @OnClickEvent("tv_function_car_real_time_tracing")
    public void onFunctionCarRealTimeTracing(View clickView) {
        if (RepeatClickUtils.check()) {
            return;
        }
        if (selectedVehicle == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Hands the SimNo, vehicle id and driver number to the single-vehicle screen.
        bundle.putString("key_vehicle_simno", selectedVehicle.getSimNo());
        bundle.putLong("key_vehicle_id", selectedVehicle.getVehicleId());
        bundle.putString("KV_1", selectedVehicle.getDriverMobileNo());
        ActivityUtils.gotoModel(getActivity(), SingleVehicleMonitoringActivity.class, bundle);
    }

    @OnClickEvent("tv_function_car_track")
    public void onFunctionCarTrack(View clickView) {
        if (RepeatClickUtils.check()) {
            return;
        }
        // Unlike the other buttons, the repeat-click check runs even when no vehicle is selected.
        if (selectedVehicle != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("key_tracking_car_id", selectedVehicle.getVehicleId());
            ActivityUtils.gotoModel(getActivity(), CarTrackMapViewActivity.class, bundle);
        }
    }

    @OnClickEvent("ll_search_view")
    public void onGotoSearchClicked(View clickView) {
        if (RepeatClickUtils.check()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_vehicle_monitoring_flag", true);
        bundle.putInt("KV_1", 2);
        ActivityUtils.gotoModel(getActivity(), CarMgmtActivity.class, bundle);
    }

    @Override
    public void onInit(Context context) {
        super.onInit(context);

        // Both objects exist before views or requests use them. locationRequest must be non-null
        // for the SimNo calls in locationObserver.
        imageDownLoader = new ImageDownLoader(context);

        locationRequest = new VehicleLocationRequ();
    }

    @Override
    public void onMapLatLngClick(MapLatLng latLng) {
        // Only the panel is hidden. selectedVehicle stays set, so its marker keeps the clicked
        // icon and the handler icon can reopen the panel.
        carDetailLayout.setVisibility(View.GONE);
    }

    @Override
    public void onMapLoaded() {
        mMapView.setVisibility(View.VISIBLE);
        // Shows the map that initViews hid, then applies zoom level 16.
        zoom(16);
    }

    @Override
    public boolean onMarkerClicked(Bundle bundle) {
        if (bundle != null) {
            // Reads the entity that MarkersBuilder stored under "location". If the bundle has
            // none, selectedVehicle becomes null but nothing is redrawn, so the old highlight
            // stays on the map.
            selectedVehicle = (VehicleGpsEntity) bundle.getSerializable("location");

            if (selectedVehicle != null) {
                // A full redraw gives the new selection the clicked icon and the previous one the
                // normal icon. drawVehicles also refreshes the panel text.
                drawVehicles(vehicleList);
                startEndCityView.setVisibility(View.VISIBLE);
                carDetailLayout.setVisibility(View.VISIBLE);
                detailHandlerIcon.setImageResource(R.drawable.icon_detail_handler_down);
            }
        }
        // Returns true whether or not a vehicle was found.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume no SimNo is known yet, so this posts nothing and polling starts from
        // the response. On later resumes it re-arms the timer beside the immediate request.
        scheduleDelayedRefresh();
        requestVehicleLocationsForView(true);
    }

    private void requestVehicleLocationsForView(boolean shouldGet) {
        // Passes this fragment to sendRequest, while the timed poll passes null. Both deliver to
        // locationObserver.
        HttpClient.sendRequest(this, shouldGet, new HttpServicesHolder<ICarService, VehicleMonitoringResp>() {
            @Override
            public Observable<VehicleMonitoringResp> getHttpObservable(ICarService applicationService) {
                return applicationService.getVehicleLocation(FkhApplicationHolder.getFkhApplication().getUserId_2(), null, null);
            }
        }, locationObserver);
    }

    public void setMenuClickListener(View.OnClickListener menuLeftClickListener) {
        if (menuButton != null) {
            // The listener is stored in either case, so initViews can attach it if the button is
            // not ready yet.
            menuButton.setOnClickListener(menuLeftClickListener);
        }
        this.menuClickListener = menuLeftClickListener;
    }

    /**
     * 设置标题的返回按钮图标
     *
     * @param isActivity 是否是Activity
     */
    public void setTitleFlag(boolean isActivity) {
        this.showBackIcon = isActivity;
        // The icon is applied now only when the view and button exist. Otherwise initViews applies
        // it from showBackIcon.
        if (isActivity && getView() != null && menuButton != null) {
            ViewUtil.setDrawableLeft(context, menuButton, R.drawable.topbar_btn_back);
        }
    }


    /**
     * 刷新车辆选中信息，与车辆列表选中刷新信息为自己独立的
     */
    private void updateSelectedCarInfo() {
        if (selectedVehicle != null) {
            imageDownLoader.setImageView(headerIcon, selectedVehicle.getDriverIcon(), R.drawable.common_user_avatar_circle, false);
            setText(plateNoText, selectedVehicle.getPlateNo());
            setText(driverNameText, selectedVehicle.getDriverName());

            // The address is looked up only once. The result is stored on the vehicle asked for, so the
            // next call takes the else branch and skips reverse geocoding.
            if (TextUtils.isEmpty(selectedVehicle.getLocation())) {
                // Uses the same LatLngConvert.convertFromBd0911 conversion as the marker positions
                // before reverse geocoding.
                MapLatLng latlng = LatLngConvert.convertFromBd0911(new MapLatLng(selectedVehicle.getLatitude(), selectedVehicle.getLongitude()));
                // Captures the vehicle asked for, so the address is stored on it even if the
                // selection changes before the result arrives.
                final VehicleGpsEntity vehicle = selectedVehicle;
                GeocoderService.degeocode(latlng.latitude, latlng.longitude, new IResultListener<AddressEntity>() {
                    @Override
                    public void onResult(AddressEntity addressEntity) {
                        if (addressEntity != null) {
                            vehicle.setLocation(addressEntity.getAddress());
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // Compares object identity. If another vehicle was selected
                                    // meanwhile, the stored address is kept but the label is left
                                    // alone.
                                    if (vehicle == selectedVehicle) {
                                        setText(locationText, vehicle.getLocation());
                                    }
                                }
                            });
                        }
                    }
                });
            } else {
                setText(locationText, selectedVehicle.getLocation());
            }
        } else {
            // With no selection the three labels are cleared, while headerIcon keeps whatever
            // image it last had.
            setText(plateNoText, "");
            setText(driverNameText, "");
            setText(locationText, "");
        }
    }

    private void showNoVehicleToast() {
        ToastUtil.showMessage("没有搜索到车辆位置信息!");
    }

    private void scheduleDelayedRefresh() {
        // Posts only while the inherited running flag holds, locationRequest exists and at least
        // one SimNo has been kept. Otherwise nothing is posted and any pending poll stays as it
        // is.
        if (getRunningFlag() && locationRequest != null && !CollectionUtil.isEmpty(locationRequest.getVehicleSimNos())) {
            if (refreshRunnable != null) {
                handler.removeCallbacks(refreshRunnable);
            }

            refreshRunnable = new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("getDataDelaygetDataDelaygetDataDelay");
                    // The result reaches locationObserver, which calls this method again, giving a
                    // poll every 30000 ms for as long as responses keep coming.
                    requestVehicleLocations(false);
                }
            };
            handler.postDelayed(refreshRunnable, UPDATE_LOCATION_DELAY);
        }
    }

    private void requestVehicleLocations(boolean shouldGet) {
        HttpClient.sendRequest(null, shouldGet, new HttpServicesHolder<ICarService, VehicleMonitoringResp>() {
            @Override
            public Observable<VehicleMonitoringResp> getHttpObservable(ICarService applicationService) {
                return applicationService.getVehicleLocation(FkhApplicationHolder.getFkhApplication().getUserId_2(), null, null);
            }
        }, locationObserver);
    }


    /////////////////////////////////////////////////////////////////////
    ////////////////////////  地图相关代码  ////////////////////////
    ////////////////////////////////////////////////////////////////////

    public MarkersBuilder markersBuilder = new MarkersBuilder();
    /**
     * Each source type has a normal and a clicked icon. They are created once per fragment and
     * reused on every redraw.
     */
    public BitmapDescriptorHolder onlineObdIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.obd_online);
    public BitmapDescriptorHolder onlineObdClickIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.obd_online_click);

    public BitmapDescriptorHolder onlineAppIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.app_online);
    public BitmapDescriptorHolder onlineAppClickIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.app_online_click);

    public BitmapDescriptorHolder onlineMirrorIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.mirror_onlie);
    public BitmapDescriptorHolder onlineMirrorClickIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.mirror_onlie_click);

    /**
     * FromType 1:obd在线图标
     * 2:app在线图标
     * 3:mirror在线图标
     */
    public BitmapDescriptorHolder getMarkerIcon(int FromType, boolean isClick) {
        // Types 1, 2 and 3 map to their own pair, and any other value falls back to the app icons.
        // Example: FromType 5 with isClick true returns onlineAppClickIcon.
        switch (FromType) {
            case 1:
                if (isClick) {
                    return onlineObdClickIcon;
                } else {
                    return onlineObdIcon;
                }

            case 2:
                if (isClick) {
                    return onlineAppClickIcon;
                } else {
                    return onlineAppIcon;
                }

            case 3:
                if (isClick) {
                    return onlineMirrorClickIcon;
                } else {
                    return onlineMirrorIcon;
                }

            default:
                if (isClick) {
                    return onlineAppClickIcon;
                } else {
                    return onlineAppIcon;
                }
        }
    }

    private void drawVehicles(List<VehicleGpsEntity> vehicles) {
        // An empty list returns before clean(), so the markers already drawn stay visible.
        if (vehicles == null || vehicles.isEmpty()) {
            return;
        }

        // All overlays are removed and rebuilt, so each redraw reflects the current selection and
        // positions.
        mOverlayAdapter.clean();
        mOverlayAdapter.drawBaseOptionsHolder(MarkerBaseUtil.adapterMarkers(new VehicleGpsEntityAdapter(vehicles), markersBuilder));

        // Only the first draw that has a map zooms to fit. Later draws leave the camera alone.
        if (mBaiduMap != null && needsInitialZoom) {
            //缩放地图到地图总能装下全部的Overlay
            MapUtil.zoomToSpan(mBaiduMap, mOverlayAdapter);
            needsInitialZoom = false;
        }
        // Every redraw refreshes the panel. An address is geocoded only while the selected vehicle
        // has none stored.
        updateSelectedCarInfo();
    }

    /**
     * Builds one marker per vehicle and stores the entity in its extras so onMarkerClicked can
     * recover it.
     */
    class MarkersBuilder implements MarkerAdapter<VehicleGpsEntity> {

        @Override
        public AbsOverlayOptionsHolder getMarker(int index, VehicleGpsEntity trackEntity, MapLatLng dPoint) {
            MarkerOptionsHolder options = new MarkerOptionsHolder();
            // Any exception is printed and the holder is still returned, possibly without position
            // or icon.
            try {
                Bundle bundle = new Bundle();
                bundle.putSerializable("location", trackEntity);
                bundle.putSerializable("FromType", trackEntity.getFromType());
                options.position(dPoint);

                // 选中车辆使用点击状态图标
                if (selectedVehicle != null && selectedVehicle.getVehicleId() == trackEntity.getVehicleId()) {
                    options.icon(getMarkerIcon(trackEntity.getFromType(), true));
                } else {
                    options.icon(getMarkerIcon(trackEntity.getFromType(), false));
                }
                options.rotate(trackEntity.getDirection());
                options.extraInfo(bundle);
                // Centres the icon on the position, so the rotation by direction turns it in
                // place.
                options.anchor(0.5f, 0.5f);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return options;
        }
    }

    /**
     * Supplies positions and entities from the list it was given, which drawVehicles passes as
     * vehicleList itself.
     */
    class VehicleGpsEntityAdapter implements ObjectLatLngAdapter<VehicleGpsEntity> {
        public List<VehicleGpsEntity> entities;

        public VehicleGpsEntityAdapter(List<VehicleGpsEntity> vehicles) {
            entities = vehicles;
        }

        @Override
        public MapLatLng buildLatLng(int index, int count, VehicleGpsEntity object) {
            // Returns null for a missing vehicle or a zero coordinate, the same cases that
            // handleResultOkResp filters out.
            if (object == null || object.getLongitude() == 0 || object.getLatitude() == 0) {
                return null;
            }
            return LatLngConvert.convertFromBd0911(new MapLatLng(object.getLatitude(), object.getLongitude()));
        }

        @Override
        public int getCount() {
            return CollectionUtil.getSize(entities);
        }

        @Override
        public VehicleGpsEntity getObject(int index) {
            return entities.get(index);
        }
    }

}
