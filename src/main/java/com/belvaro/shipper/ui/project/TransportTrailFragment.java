/*
 * Shows the vehicles of one project line as markers on a map, with a footer panel for the selected
 * vehicle's driver, plate and address. Once the map has loaded, it zooms in and requests vehicle
 * locations for the current user and for the line given through setProjectLine. It draws one
 * marker per vehicle through WaybillLocationAdapter and MarkersBuilder, and fits the view to the
 * markers on the first non-empty response. Tapping a marker stores its vehicle in currentVehicle,
 * which the footer, both call buttons and the marker icon choice all read. A missing address is
 * filled in by reverse geocoding and cached on the vehicle object.
 */
package com.belvaro.shipper.ui.project;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.entity.AddressEntity;
import com.belvaro.common.entity.Projectline;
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
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.LatLngConvert;
import com.belvaro.common.utils.MapUtil;
import com.belvaro.common.utils.MarkerUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.VehicleGpsEntity;
import com.belvaro.shipper.entity.VehicleMonitoringResp;
import com.belvaro.shipper.service.api.ICarService;
import com.belvaro.shipper.utils.CallUtils;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.List;

public class TransportTrailFragment extends BasicMapImplFragment{
    public static final int UPDATE_LOCATION_DELAY = 5 * 1000;

    public static final String HTTP_KEY_UPDATE_TIME = "http_key_update_time";
    public static final String MARKER_BUNDLE_DATA_POSITION = "marker_bundle_data_position";

    /**
     * Must be set before the map finishes loading, because loadVehicleLocations returns without
     * sending a request while it is null.
     */
    public Projectline    projectLine;

    @ViewResource("ll_starend_city")
    public View                   startEndCityLayout;
    @ViewResource("iv_detail_info_handler")
    public ImageView              detailHandlerIcon;
    @ViewResource("img_header_icon")
    public ImageView              headerIcon;
    @ViewResource("tv_licence_plate")
    public TextView               licencePlateText;
    @ViewResource("tv_user_name")
    public TextView               userNameText;
    @ViewResource("tv_location")
    public TextView               locationText;

    @ViewResource("ll_car_detail_layout")
    public ViewGroup              carDetailLayout;
    public ImageDownLoader        imageDownLoader;

    /**
     * Holds the vehicle from the last marker tap and stays null until then. While it is null the
     * detail toggle and call buttons do nothing, and updateCarInfoViews hides and clears the
     * panel.
     */
    public VehicleGpsEntity currentVehicle;
    /**
     * Cleared after the first non-empty response, so the map is fitted to the markers only once
     * and later redraws keep the user's zoom.
     */
    public boolean                                      shouldZoom = true;
    /**
     * Created once, so its two icon holders are reused by every marker and every redraw.
     */
    public final MarkersBuilder markersBuilder = new MarkersBuilder();

    @Override
    public void onCreateFooterView(ViewGroup footerLayout) {
        // Inflating with footerLayout as root attaches the footer to it; the injection then binds
        // the @ViewResource fields, which stay null until this runs.
        View footerView = View.inflate(context, R.layout.frame_transport_trail_footer, footerLayout);
        ViewInjector.inject(this, footerView);
    }

    @OnClickEvent("iv_detail_info_handler")
    public void onDetailInfoHandlerClick(View view){
        if(RepeatClickUtils.check())return;
        if(currentVehicle == null)return;
        // Collapsing hides both the city row and the detail panel, but expanding shows only the
        // detail panel, so the city row stays hidden until the next marker tap.
        if(carDetailLayout.getVisibility() == View.VISIBLE){
            startEndCityLayout.setVisibility(View.GONE);
            carDetailLayout.setVisibility(View.GONE);
            detailHandlerIcon.setImageResource(R.drawable.icon_detail_handler_up);
        }else{
            carDetailLayout.setVisibility(View.VISIBLE);
            detailHandlerIcon.setImageResource(R.drawable.icon_detail_handler_down);
        }
    }

    @OnClickEvent("tv_function_call")
    public void onFunctionCall(View v){
        if(RepeatClickUtils.check()){
            return;
        }

        // With no vehicle or an empty number nothing happens; the alert appears only for a
        // non-empty number that fails mobile-number validation.
        if(currentVehicle != null && StringUtils.isNotEmpty(currentVehicle.getDriverMobileNo())){
            if(CommonUtils.validateIsMobileNum(currentVehicle.getDriverMobileNo())){
                CallUtils.makeCall(getActivity(), currentVehicle.getDriverMobileNo(),currentVehicle.getVehicleId());
            }else{
                DialogUtils.alert(getActivity(),"提示","该车辆还未关联司机");
            }
        }
    }

    @Override
    public void onInit(Context context) {
        imageDownLoader = new ImageDownLoader(context);
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        // Gives the map a close zoom level before any markers exist; the first response later
        // replaces it with a span fit.
        zoom(16);
        loadVehicleLocations();
    }

    @Override
    public boolean onMarkerClicked(Bundle data) {
        super.onMarkerClicked(data);
        if(data != null){
            // The key must match the one MarkersBuilder.getMarker puts into each marker's extra
            // bundle, or every tap reads null.
            VehicleGpsEntity entity = (VehicleGpsEntity) data.getSerializable("location");
            if (entity != null) {
                currentVehicle = entity;
                startEndCityLayout.setVisibility(View.VISIBLE);
                carDetailLayout.setVisibility(View.VISIBLE);
                detailHandlerIcon.setImageResource(R.drawable.icon_detail_handler_down);
            }
                // Runs even when the bundle carries no vehicle, so the panel is redrawn for the
                // previous selection, or cleared if there is none.
                updateCarInfoViews();
        }
        return true;
    }


    public void setProjectLine(Projectline projectLine) {
        this.projectLine = projectLine;
    }

    @OnClickEvent("img_call")
    public void onPhoneCallClicked(View view){
        //拨打电话
        if(currentVehicle != null){
            if(RepeatClickUtils.check()){
                return;
            }

            // Applies the same number rules as onFunctionCall, but the repeat-click check runs
            // only once a vehicle is selected.
            if(StringUtils.isNotEmpty(currentVehicle.getDriverMobileNo())){
                if(CommonUtils.validateIsMobileNum(currentVehicle.getDriverMobileNo())){
                    CallUtils.makeCall(getActivity(), currentVehicle.getDriverMobileNo(),currentVehicle.getVehicleId());
                }else{
                    DialogUtils.alert(getActivity(),"提示","该车辆还未关联司机");
                }
            }
        }
    }

    private void loadVehicleLocations(){
        // getRunningFlag and projectLine both gate the request; either one failing means no
        // markers are drawn.
        if(!getRunningFlag())return;
        if(projectLine == null)return;
        final Bundle reqData = new Bundle();
        reqData.putLong(HTTP_KEY_UPDATE_TIME, System.currentTimeMillis());

        HttpClient.sendRequest(this,new HttpServicesHolder<ICarService,VehicleMonitoringResp>(){
            @Override
            public Observable<VehicleMonitoringResp> getHttpObservable(ICarService iCarService) {
                // Filters by the logged-in user id and the project line id, with the middle
                // argument passed as null.
                return iCarService.getVehicleLocation(app.getUserId_2(),null,projectLine.getId());
            }
        },new BaseHttpObserver<VehicleMonitoringResp>(){
            @Override
            public void handleResultOkResp(VehicleMonitoringResp obj) {
                // The response can arrive after the fragment is detached or its view is gone, and
                // touching the views then would fail, so it is dropped.
                if(!isAdded() || mView == null)return;
                List<VehicleGpsEntity> tempLocations = obj.getVehicles();
                // A null or empty vehicle list leaves the existing markers and panel untouched.
                if(tempLocations != null && tempLocations.size() > 0){
                    // WaybillLocationAdapter supplies each vehicle and its converted position, and
                    // markersBuilder turns each pair into a marker before the overlay adapter
                    // draws them.
                    mOverlayAdapter.drawBaseOptionsHolder(MarkerBaseUtil.adapterMarkers(
                            new WaybillLocationAdapter(tempLocations),markersBuilder));
                    if(shouldZoom){
                        // Fits the map to everything currently held by the overlay adapter.
                        MapUtil.zoomToSpan(mBaiduMap, mOverlayAdapter);
                        shouldZoom = false;
                    }
                    // Refreshes the panel for currentVehicle, which still holds the object from
                    // the last tap rather than an entry from this response.
                    updateCarInfoViews();
                }
            }
        });
    }

        /**
         * Fills the footer from currentVehicle, or hides and clears it when there is no selection.
         * The address comes from the entity when it is cached, otherwise from an asynchronous
         * reverse geocode.
         */
        private void updateCarInfoViews(){
            if(currentVehicle!= null){
                carDetailLayout.setVisibility(View.VISIBLE);
                imageDownLoader.setImageView(headerIcon,currentVehicle.getDriverIcon(),
                        R.drawable.common_user_avatar_circle,false);
                setText(licencePlateText,currentVehicle.getPlateNo());
                setText(userNameText,currentVehicle.getDriverName());
                // An empty location means no cached address: the coordinates are converted and
                // reverse geocoded, and the result is stored on the entity so later calls skip the
                // lookup.
                if(TextUtils.isEmpty(currentVehicle.getLocation())){
                    MapLatLng bdPg = new MapLatLng(currentVehicle.getLatitude(),currentVehicle.getLongitude());
                    MapLatLng bd09 = LatLngConvert.convertFromBd0911(bdPg);
                    // Captures the selection at request time, so a slow result can be checked
                    // against whatever is selected when it arrives.
                    final VehicleGpsEntity vehicle = currentVehicle;
                    GeocoderService.degeocode(bd09.latitude, bd09.longitude, new IResultListener<AddressEntity>(){
                        @Override
                        public void onResult(AddressEntity addressEntity) {
                            if(addressEntity != null){
                                vehicle.setLocation(addressEntity.getAddress());
                                // The no-argument Handler uses the looper of the thread that calls
                                // onResult. The identity check inside keeps a late address for an
                                // old vehicle out of the text view, although that address is still
                                // cached on the old entity.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(vehicle == currentVehicle){
                                            setText(locationText, vehicle.getLocation());
                                        }
                                    }
                                });
                            }
                        }
                    });
                }else{
                    setText(locationText,currentVehicle.getLocation());
                }
            }else{
                // With no selection, the panel is hidden and its texts emptied, so stale data
                // never shows on the next expand.
                carDetailLayout.setVisibility(View.GONE);
                setText(licencePlateText,"");
                setText(userNameText,"");
                setText(locationText,"");
            }
        }

    /**
     * Builds the marker for one vehicle: its position, its icon, and a bundle carrying the vehicle
     * that onMarkerClicked reads back under the key "location".
     */
    class MarkersBuilder implements MarkerAdapter<VehicleGpsEntity> {

        public BitmapDescriptorHolder normalIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.map_car_normal);
        public BitmapDescriptorHolder pressedIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.map_car_press);

        public MarkersBuilder(){
        }

        @Override
        public AbsOverlayOptionsHolder getMarker(int index,VehicleGpsEntity tempLoc,MapLatLng latLng) {
            MarkerOptionsHolder markerOption = new MarkerOptionsHolder();
            try {
                Bundle markerBundleData = new Bundle();
                markerBundleData.putSerializable("location",tempLoc);
                markerOption.position(latLng);
                // Compares by vehicle id rather than by object, so the selected vehicle still gets
                // the pressed icon after a reload delivers a new entity for it. The choice is made
                // only when markers are built.
                if(currentVehicle != null && currentVehicle.getVehicleId() == tempLoc.getVehicleId()){
                    markerOption.icon(pressedIcon);
                }else{
                    markerOption.icon(normalIcon);
                }
                markerOption.extraInfo(markerBundleData);
                // Centres the icon on the position both ways and places markers at z-index 1.
                markerOption.anchor(0.5F, 0.5F);
                markerOption.zIndex(1);
            } catch (Exception e) {
                // Any failure is only printed, and the partly configured marker is still returned.
                e.printStackTrace();
            }

            return markerOption;
        }
    }

    /**
     * Exposes the response list by index to MarkerBaseUtil and converts each vehicle's latitude
     * and longitude with LatLngConvert.
     */
    class WaybillLocationAdapter implements ObjectLatLngAdapter<VehicleGpsEntity>{
        public List<VehicleGpsEntity>   vehicles;
        private WaybillLocationAdapter(List<VehicleGpsEntity> vehicles){
            this.vehicles = vehicles;
        }
        @Override
        public MapLatLng buildLatLng(int positon,int type, VehicleGpsEntity tempLoc) {
            // A zero in either coordinate is treated as having no position, and null is returned
            // for that vehicle instead of a point.
            if(tempLoc.getLongitude() != 0 && tempLoc.getLatitude() != 0){
                MapLatLng bdPg = new MapLatLng(tempLoc.getLatitude(),tempLoc.getLongitude());
                return LatLngConvert.convertFromBd0911(bdPg);
            }else{
                return null;
            }
        }

        @Override
        public int getCount() {
            // A null list counts as zero vehicles; getObject assumes a non-null list.
            return vehicles == null ? 0 : vehicles.size();
        }

        @Override
        public VehicleGpsEntity getObject(int index) {
            return vehicles.get(index);
        }
    }
}
