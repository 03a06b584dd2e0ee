/*
 * Adds start, end and node marker steps for driving routes to the polyline defaults. The generic
 * line start and end hooks forward to onBuildDriveStartMarker and onBuildDriveEndMarker. Those
 * create a marker at the given point, give it the z-index from getSEZIndex, let the overridable
 * create*BitmapDescriptor choose the icon, and attach it to the holder as its start or end marker.
 * Subclasses can swap only the icons or replace the whole step, as
 * DefaultDrivePolylineCreatorAdapterImpl does to turn markers off. The node marker hook is empty,
 * and openTraffic and openStepNode default to false.
 */
package com.belvaro.common.adapter;

import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.options.DrivePolylineOptionsHolder;
import com.belvaro.common.options.MarkerOptionsHolder;
import com.belvaro.common.utils.MarkerUtil;
import com.belvaro.map.impl.R;

/**
 * 
 * 设置路径生成策略和起点和终点标记生成策略,driveStep为路径节点详情
 * 
 * @param <NodeEntity> 路径节点类型
 */
public class IDrivePolylineCreatorAdapter<NodeEntity> extends IPolylineCreatorAdapter<DrivePolylineOptionsHolder> {
	

	/**
	 * 创建起点Marker的 BitmapDescriptor
	 * @param markerOptionsHolder
	 */
	public void createStartMarkerBitmapDescriptor(MarkerOptionsHolder markerOptionsHolder) {

		markerOptionsHolder.icon(MarkerUtil.createBitmapDescriptorHolder(R.drawable.icon_st));
	}

	/**
	 * 创建到终Marker的 BitmapDescriptor
	 * @param markerOptionsHolder
	 */
	public void createEndMarkerBitmapDescriptor(MarkerOptionsHolder markerOptionsHolder) {
		
		markerOptionsHolder.icon(MarkerUtil.createBitmapDescriptorHolder(R.drawable.icon_en));
	}
	
	
	/**
	 * 构建起点Marker 
	 */
	@Override
	public void onBuildLineStartMarker(MapLatLng lng,DrivePolylineOptionsHolder drivePolylineOptionsHolder) {
		// Forwarding lets subclasses override the drive-specific step while callers keep using the
		// generic hook.
		onBuildDriveStartMarker(lng, drivePolylineOptionsHolder);
	}
	public void onBuildDriveStartMarker(MapLatLng lng,DrivePolylineOptionsHolder drivePolylineOptionsHolder) {
	
		MarkerOptionsHolder markerOptionsHolder = MarkerUtil.createMarker(lng);
		// The z-index is set before the icon, so an icon override cannot be affected by it.
		markerOptionsHolder.zIndex(getSEZIndex());
		
		createStartMarkerBitmapDescriptor(markerOptionsHolder);
		
		drivePolylineOptionsHolder.setStartMarker(markerOptionsHolder);
		
	}
	
	/**
	 * 构建终点Marker 
	 */
	@Override
	public void onBuildLineEndMarker(MapLatLng lng,DrivePolylineOptionsHolder drivePolylineOptionsHolder) {
		onBuildDriveEndMarker(lng, drivePolylineOptionsHolder);
	}

	public void onBuildDriveEndMarker(MapLatLng lng,DrivePolylineOptionsHolder drivePolylineOptionsHolder) {
		
		MarkerOptionsHolder markerOptionsHolder = MarkerUtil.createMarker(lng);
		markerOptionsHolder.zIndex(getSEZIndex());
		
		createEndMarkerBitmapDescriptor(markerOptionsHolder);
		
		drivePolylineOptionsHolder.setEndMarker(markerOptionsHolder);
		
	}
	public int getSEZIndex() {
		// By default markers share the line's z-index, which is 0 in the base, unless a subclass
		// overrides this or getZIndex.
		return getZIndex();
	}
	
	/**
	 * 构建路径节点Marker 
	 */
	public void onBuildDriveNodeMarker(int index,int length,NodeEntity t,DrivePolylineOptionsHolder drivePolylineOptionsHolder) {
	}
	
	public boolean openTraffic(){
		return false;
	}
	
	public boolean openStepNode(){
		// IDrivePolylineCreatorAdapterImpl checks this flag before adding a marker for each step.
		return false;
	}
	
}
