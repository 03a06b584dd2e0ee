/*
 * Filters AMap marker clicks: only a non-null marker from which MarkerUtil can read a Bundle
 * reaches onMarkerClicked, and any other click returns false. The two-argument hook passes to the
 * Bundle-only one, which returns false by default.
 */
package com.belvaro.common.adapter;

import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.belvaro.common.utils.MarkerUtil;

public class OnMarkerClickListenerAdapter implements AMap.OnMarkerClickListener{

	@Override
	public boolean onMarkerClick(Marker marker) {
		if(marker != null){
			Bundle data = MarkerUtil.getBundleFromMarker(marker);
			if(data != null){
				return onMarkerClicked(marker, data);
			}else{
				return false;
			}
		}else{
			return false;
		}
	}

	/**
	 * Override this one when the handler also needs the clicked marker.
	 */
	public boolean onMarkerClicked(Object eventSource,Bundle data){
		return onMarkerClicked(data);
	}
	
	public boolean onMarkerClicked(Bundle data) {
		return false;
	}
}
