/*
 * Receives AMap route search callbacks and turns the first driving path of a successful result
 * into polyline options, which go with the path's distance to the overridable onConvertTo. A null
 * result, an empty or missing path list, or any code other than 1000 goes to onNoLineFind instead,
 * whose default shows a toast. onSearchFinished runs before those checks on every driving
 * callback. The value returned by displayIndex, which subclasses override, picks the styling: the
 * three itinerary and plan codes get a fixed width of 10 and custom start and end icons, and the
 * default search view returns true from openTraffic and false from openStepNode. The bus, ride and
 * walk callbacks do nothing.
 */
package com.belvaro.common.adapter;

import android.graphics.Color;

import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.belvaro.common.mapbase.core.AbsOverlayOptionsHolder;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.options.DrivePolylineOptionsHolder;
import com.belvaro.common.options.MarkerOptionsHolder;
import com.belvaro.common.utils.DriveLineUtil;
import com.belvaro.common.utils.MarkerUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.map.impl.R;

import java.util.List;

public class OnGetRoutePlanResultListenerAdapter implements RouteSearch.OnRouteSearchListener{
	/**
	 * View-type codes for displayIndex: SEARCH_RESULT takes the traffic-styled branch, and the
	 * other three take the fixed-width branch.
	 */
	public static final int SEARCH_RESULT = 0;
	public static final int VIEW_ITINERARY = 1;
	public static final int VIEW_TRANSPORT = 2;
	public static final int PLAN_ITINERARY = 3;
	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int errorNo) {
		// Placed before the checks, so it fires even when the search fails.
		onSearchFinished();
		if (result == null) {
			onNoLineFind();
			return;
		}
		List<DrivePath> paths = result.getPaths();
		if(paths == null || paths.isEmpty()){
			onNoLineFind();
			return;
		}
		// 1000 is the AMap success code
		if (errorNo != 1000) {
			onNoLineFind();
			return;
		}
		// Only the first path is drawn, and any other paths in the result are ignored.
		final DrivePath drivePath = paths.get(0);
		final int viewType = displayIndex();
		if(viewType == VIEW_ITINERARY||viewType == VIEW_TRANSPORT||viewType == PLAN_ITINERARY){
			IDrivePolylineCreatorAdapterImpl adapterImpl = new IDrivePolylineCreatorAdapterImpl() {
				@Override
				public void onBuildDriveStartMarker(MapLatLng pointLatLng,DrivePolylineOptionsHolder polylineOptions) {
					// Start and end markers fall through to the base behaviour only in
					// PLAN_ITINERARY; for VIEW_ITINERARY and VIEW_TRANSPORT these overrides add
					// nothing.
					if(PLAN_ITINERARY == viewType){
						super.onBuildDriveStartMarker(pointLatLng, polylineOptions);
					}
				}
				
				@Override
				public void onBuildDriveEndMarker(MapLatLng pointLatLng,DrivePolylineOptionsHolder polylineOptions) {
					if(PLAN_ITINERARY == viewType){
						super.onBuildDriveEndMarker(pointLatLng,polylineOptions);
					}
				}
				
				@Override
				public void onBuildColor(DrivePolylineOptionsHolder polylineOptions) {
					// Opaque green, with alpha 255, red 0, green 211 and blue 40.
					polylineOptions.color(Color.argb(255, 0, 211, 40));
				}

				@Override
				public void onBuildWidth(DrivePolylineOptionsHolder polylineOptions) {
					polylineOptions.width(10);
				}
				
				@Override
				public void createStartMarkerBitmapDescriptor(MarkerOptionsHolder markerOptions) {
					markerOptions.icon(MarkerUtil.createBitmapDescriptorHolder(R.drawable.icon_over_load));
				}
				
				@Override
				public void createEndMarkerBitmapDescriptor(MarkerOptionsHolder markerOptions) {
					markerOptions.icon(MarkerUtil.createBitmapDescriptorHolder(R.drawable.icon_over_unload));
				}
			};
			AbsOverlayOptionsHolder polylineBuilder = DriveLineUtil.adapterLine(drivePath, adapterImpl);
			// The float distance is truncated to int, so 1234.9 is passed as 1234.
			onConvertTo(polylineBuilder,(int) drivePath.getDistance());
		}else{
			// Default SEARCH_RESULT styling, which keeps the base width and marker icons.
			IDrivePolylineCreatorAdapterImpl adapterImpl = new IDrivePolylineCreatorAdapterImpl() {
				@Override
				public boolean openTraffic() {
					return true;
				}

				@Override
				public boolean openStepNode() {
					return false;
				}
				@Override
				public void onBuildColor(DrivePolylineOptionsHolder polylineOptions) {
					polylineOptions.color(Color.argb(255, 0, 211, 40));
				}
			};
			AbsOverlayOptionsHolder polylineBuilder = DriveLineUtil.adapterLine(drivePath, adapterImpl);
			onConvertTo(polylineBuilder,(int) drivePath.getDistance());
		}
	}
	/**
	 * Subclasses override this to choose the styling branch in onDriveRouteSearched.
	 */
	public int displayIndex() {
		return SEARCH_RESULT;
	}
	/**
	 * Empty hook that receives the built options and the truncated distance on success.
	 */
	public void onConvertTo(AbsOverlayOptionsHolder polylineBuilder,int distance){

	}
	/**
	 * Default failure handling, shared by every failure case above.
	 */
	public void onNoLineFind(){
		ToastUtil.showMessage("抱歉，查找路线失败!");
	}
	
	@Override
	public void onBusRouteSearched(BusRouteResult busRouteResult, int errorNo) {
		
	}
	@Override
	public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorNo) {
	}
	@Override
	public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorNo) {

	}

	/**
	 * Not called by anything in this class.
	 */
	public void onSearchError(int errorNo){
	}
	public void onSearchFinished(){
	}
}
