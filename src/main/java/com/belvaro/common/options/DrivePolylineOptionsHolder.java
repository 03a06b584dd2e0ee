/*
 * Polyline overlay that also owns a list of marker holders, such as markers along a route.
 * Drawing, removal and z-index changes are applied to the line first and then to every non-null
 * marker, while holding the list's lock. Bounds counting adds the line's count to each marker's
 * count.
 */
package com.belvaro.common.options;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolylineOptions;
import com.belvaro.common.mapbase.core.AbsOverlayOptionsHolder;

import java.util.ArrayList;
import java.util.List;

public class DrivePolylineOptionsHolder extends PolylineOptionsHolder {
	/**
	 * getLineMarkers returns this same list, so a caller's changes to it affect what is drawn.
	 */
	public final List<MarkerOptionsHolder> lineMarkers = new ArrayList<>();

	public DrivePolylineOptionsHolder() {
		super();
	}

	public DrivePolylineOptionsHolder(PolylineOptions polylineOptions) {
		super(polylineOptions);
	}

	public void add(MarkerOptionsHolder marker) {
		synchronized (lineMarkers) {
			lineMarkers.add(marker);
		}
	}

	@Override
	public int buildZoomParam(LatLngBounds.Builder boundsBuilder) {
		int count = super.buildZoomParam(boundsBuilder);
		// Each marker contributes 1 only after it has been drawn, so markers that were never drawn
		// are not counted.
		for (MarkerOptionsHolder item : lineMarkers) {
			count += item.buildZoomParam(boundsBuilder);
		}
		return count;
	}

	public List<MarkerOptionsHolder> getLineMarkers() {
		return lineMarkers;
	}

	@Override
	public void removeOverlay() {
		super.removeOverlay();
		synchronized (lineMarkers) {
			for (AbsOverlayOptionsHolder item : lineMarkers) {
				if (item != null)
					item.removeOverlay();
			}
		}
	}

	@Override
	public void drawTo(AMap googleMap) {
		super.drawTo(googleMap);
		synchronized (lineMarkers) {
			for (AbsOverlayOptionsHolder item : lineMarkers) {
				if (item != null)
					item.drawTo(googleMap);
			}
		}
	}

	@Override
	public DrivePolylineOptionsHolder zIndex(int zIndex) {
		super.zIndex(zIndex);
		synchronized (lineMarkers) {
			for (MarkerOptionsHolder item : lineMarkers) {
				if (item != null) {
					item.zIndex(zIndex);
				}
			}
		}
		return this;
	}

}
