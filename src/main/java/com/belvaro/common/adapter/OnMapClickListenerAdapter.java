/*
 * Converts AMap click coordinates through LatLngUtil into MapLatLng and forwards them to
 * onMapLatLngClick, an empty hook for subclasses.
 */
package com.belvaro.common.adapter;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.utils.LatLngUtil;

public class OnMapClickListenerAdapter implements AMap.OnMapClickListener{

	@Override
	public void onMapClick(LatLng latlng) {
		onMapLatLngClick(LatLngUtil.convert(latlng));
	}

	public void onMapLatLngClick(MapLatLng latlng){
		
	}
}
