/*
 * Driving-route style built on IDrivePolylineCreatorAdapterImpl: an opaque green line of width 10,
 * its own start and end icons, and start and end markers only when markersEnabled is true. With
 * the flag off, the start and end hooks do nothing, so the holder gets no start or end marker and
 * the icon methods below are never reached through them.
 */
package com.belvaro.common.adapter;

import android.graphics.Color;

import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.options.DrivePolylineOptionsHolder;
import com.belvaro.common.options.MarkerOptionsHolder;
import com.belvaro.common.utils.MarkerUtil;
import com.belvaro.map.impl.R;

public class DefaultDrivePolylineCreatorAdapterImpl extends IDrivePolylineCreatorAdapterImpl{
	/**
	 * Public, so it can be changed after construction, but it must be set before the route's
	 * markers are built.
	 */
	public boolean markersEnabled = false;
	public DefaultDrivePolylineCreatorAdapterImpl()
	{
		this.markersEnabled = false;
	}
	
	public DefaultDrivePolylineCreatorAdapterImpl(boolean enabled)
	{
		this.markersEnabled = enabled;
			
	}

	@Override
	public void onBuildColor(DrivePolylineOptionsHolder t) {
		// Alpha 255 makes the line fully opaque.
		t.color(Color.argb(255, 0, 211, 40));
	}

	@Override
	public void onBuildWidth(DrivePolylineOptionsHolder t) {
		t.width(10);
	}
	
	
	@Override
	public void createStartMarkerBitmapDescriptor(MarkerOptionsHolder markerOptionsHolder) {

		markerOptionsHolder.icon(MarkerUtil.createBitmapDescriptorHolder(R.drawable.icon_over_load));
	}
	
	
	@Override
	public void onBuildDriveEndMarker(MapLatLng lng,DrivePolylineOptionsHolder drivePolylineOptionsHolder) {
		if (markersEnabled) {
			// The parent creates the marker, sets its z-index and calls
			// createEndMarkerBitmapDescriptor below.
			super.onBuildDriveEndMarker(lng, drivePolylineOptionsHolder);
		}
	}

	@Override
	public void onBuildDriveStartMarker(MapLatLng lng,DrivePolylineOptionsHolder drivePolylineOptionsHolder) {
		if (markersEnabled) {
			super.onBuildDriveStartMarker(lng, drivePolylineOptionsHolder);
		}
	}
	
	@Override
	public void createEndMarkerBitmapDescriptor(MarkerOptionsHolder markerOptionsHolder) {
		markerOptionsHolder.icon(MarkerUtil.createBitmapDescriptorHolder(R.drawable.icon_over_unload));
	}

}
