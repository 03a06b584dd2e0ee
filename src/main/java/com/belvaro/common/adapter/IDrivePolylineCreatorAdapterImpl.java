/*
 * Default driving-route builder for AMap DriveStep data. Each onBuildDriveNodeMarker call converts
 * one step's polyline to LatLng and appends it to the shared points field. When openStepNode is
 * on, it also adds a marker at the step's first point. onBuildPoint then hands the gathered points
 * to the holder, so every step must be fed in before it runs. The texture list, texture indexes
 * and dotted line are applied only when textureIndexes is non-empty.
 */
package com.belvaro.common.adapter;

import android.os.Bundle;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DriveStep;
import com.belvaro.common.options.DrivePolylineOptionsHolder;
import com.belvaro.common.options.MarkerOptionsHolder;
import com.belvaro.common.utils.LatLngUtil;
import com.belvaro.common.utils.MarkerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认实现类
 */
public class IDrivePolylineCreatorAdapterImpl extends IDrivePolylineCreatorAdapter<DriveStep> {

	public int nodeIndex = 0;
	/**
	 * Gathers points across all step calls and is never cleared here, so reusing one instance for
	 * a second route appends to the first route's points.
	 */
	public List<LatLng> points = new ArrayList<LatLng>();
	
	/**
	 * Public, and filled from outside; while it is empty, no textures or dotted line are applied.
	 */
	public ArrayList<Integer> textureIndexes = new ArrayList<Integer>();
	

	/**
	 * Builds a new list of five asset textures on each call.
	 */
	private List<BitmapDescriptor> buildTextureBitmaps(){
		ArrayList<BitmapDescriptor>  msBitmapDescriptors = new ArrayList<BitmapDescriptor>();
		msBitmapDescriptors.add(BitmapDescriptorFactory.fromAsset("Icon_road_blue_arrow.png"));
		msBitmapDescriptors.add(BitmapDescriptorFactory.fromAsset("Icon_road_green_arrow.png"));
		msBitmapDescriptors.add(BitmapDescriptorFactory.fromAsset("Icon_road_yellow_arrow.png"));
		msBitmapDescriptors.add(BitmapDescriptorFactory.fromAsset("Icon_road_red_arrow.png"));
		msBitmapDescriptors.add(BitmapDescriptorFactory.fromAsset("Icon_road_nofocus.png"));
		return msBitmapDescriptors;
	}
	
	
	public void onBuildEverPoint(int routeIndex,int index,int txtureResourceIndex ,LatLng latlan, List<LatLng> points,DrivePolylineOptionsHolder drivePolylineOptionsHolder) {
		// Appends to the list passed in, not necessarily the field; the other parameters are not
		// used here.
		points.add(latlan);
	}
	
	
	public void createNodeStartMarkerBitmapDescriptor(MarkerOptionsHolder markerOptionsHolder) {
		
		markerOptionsHolder.icon(MarkerUtil.fromAssetWithDpi("Icon_line_node.png"));
	}

	public void createNodeEndMarkerBitmapDescriptor(MarkerOptionsHolder markerOptionsHolder) {
		
		markerOptionsHolder.icon(MarkerUtil.fromAssetWithDpi("Icon_line_node.png"));
	}

	@Override
	public void onBuildDriveNodeMarker(int routeIndex,int index,DriveStep driveStep,DrivePolylineOptionsHolder drivePolylineOptionsHolder) {
		// A null step adds neither points nor a marker.
		if(driveStep == null)
			return;
		Bundle ext = new Bundle();
		// The second parameter is stored under the key "index" in the marker's extra info.
		ext.putInt("index", index);
		
		List<LatLonPoint> latlons = driveStep.getPolyline();
		
		if(latlons != null){
			// Points are appended even when openStepNode is false; only the marker depends on the
			// flag.
			appendPoints(latlons,points);
			
			if(openStepNode()){
				if(latlons.isEmpty() == false){
					// The marker sits at the first point of the step, which is why an empty
					// polyline gets no marker.
					MarkerOptionsHolder holder = MarkerUtil.createMarker(LatLngUtil.convert(latlons.get(0)));
					holder.zIndex(getZIndex()).extraInfo(ext);
					
					createNodeStartMarkerBitmapDescriptor(holder);
					//插入node路线
					drivePolylineOptionsHolder.add(holder);
				}
			}
		}
		
	}
	
	/**
	 * 默认或自定义颜色的滚动纹理
	 * @param drivePolylineOptionsHolder
	 */
	@Override
	public void onBuildCustomTextureList(DrivePolylineOptionsHolder drivePolylineOptionsHolder) {
		if(textureIndexes != null && textureIndexes.size() > 0){
			// A fresh texture list is built on each call.
			drivePolylineOptionsHolder.customTextureList(buildTextureBitmaps());
			
		}
	}
	/**
	 * 是否虚线
	 * @param drivePolylineOptionsHolder
	 */
	@Override
	public void onBuildDottedLine(DrivePolylineOptionsHolder drivePolylineOptionsHolder) {
		if(textureIndexes != null && textureIndexes.size() > 0){
			drivePolylineOptionsHolder.dottedLine(true);
		}
	}
	@Override
	public void onBuildPoint(DrivePolylineOptionsHolder drivePolylineOptionsHolder) {
		// Passes the whole gathered list, which is empty if no step was fed in.
		drivePolylineOptionsHolder.addOrgPoints(points);
	}
	/**
	 * 设置纹理索引
	 * @param drivePolylineOptionsHolder
	 */
	@Override
	public void onBuildTextureIndex(DrivePolylineOptionsHolder drivePolylineOptionsHolder) {
		if(textureIndexes != null && textureIndexes.size() > 0){
			drivePolylineOptionsHolder.textureIndex(textureIndexes);
		}
	}
	
	/**
	 * Returns without work when either list is null; otherwise each LatLonPoint is converted and
	 * appended in order.
	 */
	private void appendPoints(List<LatLonPoint> latlons,List<LatLng> points){
		if(latlons == null){
			return;
		}
		if(points == null){
			return;
		}
		for(LatLonPoint latlon : latlons){
			points.add(LatLngUtil.convertToLatLng(latlon));
		}
	}
	
}
