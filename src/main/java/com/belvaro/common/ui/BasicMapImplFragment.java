/*
 * Hosts an AMap MapView inside a fragment body. onCreateBodyView inflates the layout, creates the
 * MapView and a shared MarkerOptionsHolder, and registers that holder with mOverlayAdapter.
 * initViews then configures the map and registers this fragment as its load, click and
 * marker-click listener, so it must run after onCreateBodyView has set mMapView. Map and marker
 * clicks go first to the overridable hooks onMapLatLngClick and onMarkerClicked, then to any
 * listener set from outside. Camera, zoom and span changes are delegated to MapUtil, and the
 * lifecycle overrides forward pause, resume and destroy to the MapView.
 */
package com.belvaro.common.ui;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.belvaro.common.interfac.OnGetGeoCoderResultListenerImpl;
import com.belvaro.common.interfac.OnMapPointSelectedListener;
import com.belvaro.common.mapbase.core.AbsOverlayOptionsHolder;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.mapbase.core.OverlayAdapter;
import com.belvaro.common.mapbase.utils.LatLngBaseUtil;
import com.belvaro.common.options.CircleOptionsHolder;
import com.belvaro.common.options.MarkerOptionsHolder;
import com.belvaro.common.options.PolylineOptionsHolder;
import com.belvaro.common.utils.LatLngUtil;
import com.belvaro.common.utils.MapUtil;
import com.belvaro.common.utils.MarkerUtil;
import com.belvaro.map.impl.R;
import com.belvaro.runtime.logger.LogEngine;

public class BasicMapImplFragment extends AbsMapBaseFragment implements AMap.OnMapClickListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener{
	/**
	 * Set in both onCreateBodyView and initViews and nulled in onDestroy; methods that null-check
	 * it become no-ops after that.
	 */
	public AMap mBaiduMap;
	/**
	 * Optional outside listeners, each called after this fragment's own hook so subclasses see a
	 * click first.
	 */
	public AMap.OnMapClickListener mapClickListener;
	public AMap.OnMarkerClickListener markerClickListener;
	/**
	 * Shared marker used by the holder-less showInfoWindow and hideInfoWindow; it is registered
	 * with mOverlayAdapter so the adapter can draw or redraw it.
	 */
	public MarkerOptionsHolder markerOptionsHolder;
	public MapView mMapView;
	/**
	 * Center-pin image from the layout; its setters do nothing until onCreateBodyView has found
	 * it.
	 */
	public ImageView mapCenter;

	@Override
	public final void adapter(AbsOverlayOptionsHolder optionsHolder) {
		// Dispatches on the concrete holder type so each drawTo receives the map; any other holder
		// type, or a call made while the map is null, draws nothing.
		if (null != mBaiduMap) {
			if(optionsHolder instanceof MarkerOptionsHolder){
				((MarkerOptionsHolder)optionsHolder).drawTo(mBaiduMap);
			}else if(optionsHolder instanceof PolylineOptionsHolder){
				((PolylineOptionsHolder)optionsHolder).drawTo(mBaiduMap);
			}else if(optionsHolder instanceof CircleOptionsHolder){
				((CircleOptionsHolder)optionsHolder).drawTo(mBaiduMap);
			}
		}
	}

	public void addMarker(MarkerOptions options){
		mBaiduMap.addMarker(options);
	}

	@Override
	public final void cleanMap() {
		if (null != mBaiduMap) {
			mBaiduMap.clear();
		}
	}

	public void drawMyLocation(float zoomLevel, double latitude, double longitude){
		MapUtil.drawMyLocation(mBaiduMap, zoomLevel, latitude, longitude);
	}

	public AMap getBaiduMap(){
		return this.mBaiduMap;
	}

	public MapLatLng getMyLocation(){
		// Returns null both when the map is gone and when no location fix exists yet.
		if(mBaiduMap != null && mBaiduMap.getMyLocation() != null){
			return new MapLatLng(mBaiduMap.getMyLocation().getLatitude(), mBaiduMap.getMyLocation().getLongitude());
		}
		return null;
	}

	@Override
	public float getZoomLevel() {
		// Reads the live camera zoom, falling back to the base-class value when there is no map.
		if(mBaiduMap != null) {
			return mBaiduMap.getCameraPosition().zoom;
		}
		return super.getZoomLevel();
	}

	public void hideInfoWindow() {
		if(mBaiduMap != null) {
			// Only the shared holder's marker is touched; other holders need the overload that
			// takes a holder.
			Marker marker = markerOptionsHolder.getOverlay();
			if(marker != null && marker.isInfoWindowShown()) {
				marker.hideInfoWindow();
			}
		}
	}

	@Override
	public void initViews() {
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
			@Override
			public void onMyLocationChange(Location location) {

			}
		});

		// The style refreshes every 2000 ms and is set before the layer is disabled, so it applies
		// once a caller enables my-location.
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.interval(2000);
		myLocationStyle.myLocationType(1);
		myLocationStyle.showMyLocation(true);
		mBaiduMap.setMyLocationStyle(myLocationStyle);
		mBaiduMap.setMyLocationEnabled(false);

		mBaiduMap.setOnMapLoadedListener(this);


		// Zoom is bounded to the levels 2 through 20.
		mBaiduMap.setMinZoomLevel(2);
		mBaiduMap.setMaxZoomLevel(20);
		UiSettings uiSettings = mBaiduMap.getUiSettings();
		// Zoom buttons and rotation are off, and pinch zoom scales around the map center, under
		// the mapCenter pin.
		uiSettings.setZoomControlsEnabled(false);
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setGestureScaleByMapCenter(true);

		// Routes taps through onMarkerClick and onMapClick below, which in turn reach the
		// externally set listeners.
		mBaiduMap.setOnMarkerClickListener(this);
		mBaiduMap.setOnMapClickListener(this);
	}

	public void installMapStatusChangeListener(OnMapPointSelectedListener onMapPointSelectedListener) {
		if(mBaiduMap != null) {
			// Each call replaces the previous camera-change listener.
			mBaiduMap.setOnCameraChangeListener(new OnGetGeoCoderResultListenerImpl(onMapPointSelectedListener));
		}
	}

	public void locationTo(LatLng latLng) {
		MapUtil.locationTo(mBaiduMap, latLng);
	}

	@Override
	public void onCreateBodyView(ViewGroup container, Bundle savedInstanceState) {
		// Passing container as root attaches the layout to it and returns container, so the
		// findViewById calls search inside it.
		View view = View.inflate(context, R.layout.frame_baidu_map_base, container);
		mMapView = (MapView) view.findViewById(R.id.map_view);
		// The MapView needs onCreate with the saved state before its map is used.
		mMapView.onCreate(savedInstanceState);
		mBaiduMap = mMapView.getMap();
		mapCenter = (ImageView) view.findViewById(R.id.map_center);
		// A fresh holder per body view; onDestroyView clears the map and calls
		// mOverlayAdapter.clean.
		markerOptionsHolder = new MarkerOptionsHolder();
		mOverlayAdapter.addBaseOptionsHolder(markerOptionsHolder);
	}

	@Override
	public void onDestroy() {
		// The MapView is destroyed before the location layer is switched off, and the field is
		// then nulled.
		super.onDestroy();
		if(mMapView != null) mMapView.onDestroy();
		if (mBaiduMap != null) {
			mBaiduMap.setMyLocationEnabled(false);
		}
		mBaiduMap = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(mBaiduMap != null) {
			mBaiduMap.clear();
		}
		mOverlayAdapter.clean();
	}

	@Override
	public final void onMapClick(LatLng latLng) {
		// The subclass hook gets a converted MapLatLng, while the outside listener gets the raw
		// LatLng.
		onMapLatLngClick(LatLngUtil.convert(latLng));
		if(mapClickListener != null) mapClickListener.onMapClick(latLng);
	}

	@Override
	public final boolean onMarkerClick(Marker marker) {
		// The hook runs only for markers that carry a Bundle, and its result is ignored; the click
		// counts as consumed only if the outside listener returns true.
		if (marker != null) {
			Bundle bundle = MarkerUtil.getBundleFromMarker(marker);
			if(bundle != null) onMarkerClicked(bundle);
		}
		if(markerClickListener != null) return markerClickListener.onMarkerClick(marker);
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		if(mMapView != null) mMapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if(mMapView != null) mMapView.onResume();
	}

	public void setInfoWindowAdapter(View view) {
		// Replaces the map-wide adapter, so every marker's info window uses this view.
		mBaiduMap.setInfoWindowAdapter(new WindowInfoAdapterImpl(view));
	}

	public void setMapCenterIcon(int iconId) {
		if(mapCenter != null) mapCenter.setImageResource(iconId);
	}

	public void setMapCenterVisibility(int visibility){
		if(mapCenter != null) mapCenter.setVisibility(visibility);
	}

	public void setOnMapClickListener(AMap.OnMapClickListener mapClickListener){
		this.mapClickListener = mapClickListener;
	}

	public void setOnMarkerClickListener(AMap.OnMarkerClickListener markerClickListener){
		this.markerClickListener = markerClickListener;
	}

	public void showInfoWindow(View titleView, double latitude, double longitude) {
		// Uses the shared markerOptionsHolder with a heightOffset of -90.
		showInfoWindow(titleView, latitude, longitude, -90);
	}


	public void showZoomControls(boolean visibility){
	}

	public void updateCenter(MapLatLng point) {
		MapUtil.locationTo(mBaiduMap, LatLngUtil.convert(point));
	}
	
	public void updateMapStatus(double latitude, double longitude, float zoomLevel) {
		MapUtil.updateMapStatus(mBaiduMap, latitude, longitude, zoomLevel);
	}
	
	@Override
	public void zoom(int zoomTo){
		MapUtil.zoom(mBaiduMap, zoomTo);
	}
	
	public void zoomToLatLng(OverlayAdapter mOverlayAdapter) {
		MapUtil.zoomToLatLng(mBaiduMap, mOverlayAdapter);
	}

	public void zoomToMapLatLng(MapLatLng latLng, boolean validateLatLng) {
		// With validation on, an invalid point is only logged and the camera stays put; without
		// it, the point goes straight to MapUtil.zoomToSpan.
		if(validateLatLng){
			if (LatLngBaseUtil.validateLatLng(latLng))
				MapUtil.zoomToSpan(mBaiduMap, latLng);
			else
				LogEngine.e("fkh", "validateLatLng false!");
		}else{
			MapUtil.zoomToSpan(mBaiduMap, latLng);
		}
	}

	public void zoomToSpan(OverlayAdapter mOverlayAdapter) {
		MapUtil.zoomToSpan(mBaiduMap, mOverlayAdapter);
	}
	
	/**
	 * An existing marker has any open window closed. Without a marker, the holder is redrawn from
	 * cache when its status is cached, or drawn fresh otherwise. The adapter is then set map-wide,
	 * the holder moved to the given point, and the window opened on whatever marker the holder now
	 * has; if none exists, nothing shows.
	 */
	public void showInfoWindow(View view, double latitude, double longitude, int heightOffset){
		if(mBaiduMap != null){
			Marker marker = markerOptionsHolder.getOverlay();
			if(marker != null){
				if(marker.isInfoWindowShown()){
					marker.hideInfoWindow();
				}
			}else{
				if(markerOptionsHolder.getStatus().isCached()){
					mOverlayAdapter.reDrawOverlayOptionsHolder(markerOptionsHolder);
				}else{
					mOverlayAdapter.drawBaseOptionsHolder(markerOptionsHolder);
				}
			}
			mBaiduMap.setInfoWindowAdapter(new WindowInfoAdapterImpl(view));
			markerOptionsHolder.position(new MapLatLng(latitude, longitude));
			marker = markerOptionsHolder.getOverlay();

			if(marker != null) {
				marker.showInfoWindow();
			}
		}
	}

	public void updateMapStatus(double latitude, double longitude) {
		if(mBaiduMap != null){
			MapUtil.locationTo(mBaiduMap, new LatLng(latitude, longitude));
		}		
	}

	/**
	 * Subclass hook called on every map click before the outside listener; empty by default.
	 */
	public void onMapLatLngClick(MapLatLng latLng) {

	}

	/**
	 * Receives the Bundle stored on a clicked marker; onMarkerClick discards the return value.
	 */
	public boolean onMarkerClicked(Bundle bundle) {
		return false;
	}
	public void zoomToSpan(MapLatLng northeast, float padding) {
		MapUtil.zoomToSpan(mBaiduMap, northeast, padding);
	}

	public void zoomToSpan(MapLatLng southwest) {
		MapUtil.zoomToSpan(mBaiduMap, southwest);
	}

	/**
	 * 更新地图中心点位置
	 */
	public void updateMapStatus(MapLatLng center) {
		if(mBaiduMap != null && center != null){
			MapUtil.locationTo(mBaiduMap, new LatLng(center.latitude, center.longitude));
		}
	}

	/**
	 * Passes all points to MapUtil.zoom; a call with exactly one point resolves to
	 * zoomToSpan(MapLatLng) instead, because Java prefers the fixed-arity overload.
	 */
	public void zoomToSpan(MapLatLng... latLng){
		MapUtil.zoom(mBaiduMap, latLng);
	}

	/**
	 * A holder not yet drawn has no marker and is left as it is.
	 */
	public void hideInfoWindow(MarkerOptionsHolder holder) {
		if(mBaiduMap != null) {
			Marker marker = holder.getOverlay();
			if(marker != null && marker.isInfoWindowShown()) {
				marker.hideInfoWindow();
			}
		}
	}

	/**
	 * Same draw-then-show sequence as the shared-marker version, applied to the caller's holder;
	 * the map-wide adapter set here replaces the one installed by any earlier call.
	 */
	public void showInfoWindow(MarkerOptionsHolder holder, View view, double latitude, double longitude, int heightOffset){
		if(mBaiduMap != null){
			Marker marker = holder.getOverlay();
			if(marker != null){
				if(marker.isInfoWindowShown()){
					marker.hideInfoWindow();
				}
			}else{
				if(holder.getStatus().isCached()){
					mOverlayAdapter.reDrawOverlayOptionsHolder(holder);
				}else{
					mOverlayAdapter.drawBaseOptionsHolder(holder);
				}
			}
			mBaiduMap.setInfoWindowAdapter(new WindowInfoAdapterImpl(view));
			holder.position(new MapLatLng(latitude, longitude));
			marker = holder.getOverlay();

			if(marker != null) {
				marker.showInfoWindow();
			}
		}
	}
}
