/*
 * Supplies the one view given at construction as the info window for every marker; since
 * getInfoWindow returns it, the map displays it as the whole window.
 */
package com.belvaro.common.ui;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

public class WindowInfoAdapterImpl implements AMap.InfoWindowAdapter {
	  public View view;
	  public WindowInfoAdapterImpl(View windowView ){
		  	view = windowView;
	  }	
	@Override
	public View getInfoContents(Marker marker) {
		return view;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		return view;
	}

}
