/*
 * Map circle overlay for AMap that stores a center and circle options. The circle is only added to
 * the map in drawTo, which applies the current z-index and converted center just before adding it.
 */
package com.belvaro.common.options;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLngBounds;
import com.belvaro.common.mapbase.core.AbsOverlayOptionsHolder;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.utils.LatLngUtil;

public class CircleOptionsHolder extends AbsOverlayOptionsHolder<AMap,CircleOptions,Circle> {
	public MapLatLng center;

	public CircleOptionsHolder() {
		mOverlayOptions=new CircleOptions();
	}

	public CircleOptionsHolder(CircleOptions circleOptions) {
		super(circleOptions);
	}

	public MapLatLng getCenter() {
		return center;
	}

	@Override
	public void drawTo(AMap googleMap) {
		// Nothing is drawn until center has been set, even if a radius was given.
		if(mOverlayOptions !=null && center != null) {
			mOverlayOptions.zIndex(getZIndex());
			mOverlayOptions.center(LatLngUtil.convert(center));
			setOverlay(googleMap.addCircle(mOverlayOptions));
		}
	}

	@Override
	public void doRemoveOverlay() {
		if(mOverlay != null)
			mOverlay.remove();
	}

	/**
	 * Adds the drawn circle's center to the bounds and returns 1. Returns 0 before the circle is
	 * drawn, so undrawn circles do not affect zooming.
	 */
	public int buildZoomParam(LatLngBounds.Builder boundsBuilder) {
		int count = 0;
		if(mOverlay instanceof Circle) {
			boundsBuilder.include(((Circle)mOverlay).getCenter());
			count += 1;
		}
		return count;
	}

	public CircleOptionsHolder center(MapLatLng center) {
		this.center = center;
		invalidate();
		return this;
	}

	public CircleOptionsHolder radius(int radius) {
		// A radius is ignored when the holder has no options object.
		if(mOverlayOptions !=null){
			mOverlayOptions.radius(radius);
			invalidate();
		}
		return this;
	}
}
