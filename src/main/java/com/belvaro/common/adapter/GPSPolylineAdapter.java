/*
 * GPS track style: an opaque blue line of width 7 that is focused, with z-index 0 passed through
 * the parent's onBuildZIndex.
 */
package com.belvaro.common.adapter;

import android.graphics.Color;

import com.belvaro.common.options.PolylineOptionsHolder;

/**
 * GPS轨迹路径样式
 */
public class GPSPolylineAdapter extends IPolylineCreatorAdapter<PolylineOptionsHolder> {
	//默认色
	@Override
	public void onBuildColor(PolylineOptionsHolder t){
		t.color(Color.argb(255, 0, 135, 238));
	}
	//默认宽
	@Override
	public void onBuildWidth(PolylineOptionsHolder t){
		t.setWidth(7);
	}
	
	@Override
	public void onBuildFocus(PolylineOptionsHolder polylineOptionsHolder) {
		polylineOptionsHolder.focus(true);
	}
	
	@Override
	public int getZIndex() {
		return 0;
	}

}
