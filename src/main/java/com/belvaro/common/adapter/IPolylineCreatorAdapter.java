/*
 * Default implementation of every IPolylineCreator hook. The style hooks write one default onto
 * the holder: semi-transparent blue (alpha 178), width 9, solid, not focused, and the z-index from
 * getZIndex. The point, texture and marker hooks do nothing, buildLineMarkers returns false and
 * buildLatLngMarkerOverlayOptions returns null. Subclasses override only the hooks whose default
 * they change.
 */
package com.belvaro.common.adapter;

import android.graphics.Color;

import com.belvaro.common.mapbase.core.AbsOverlayOptionsHolder;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.mapbase.interfac.IPolylineCreator;
import com.belvaro.common.options.PolylineOptionsHolder;

/**
 * 设置路径样式规则
 * @param <T> 路径参数类型
 */
public class IPolylineCreatorAdapter<T extends PolylineOptionsHolder> implements IPolylineCreator<T> {
	//默认色
	@Override
	public void onBuildColor(T t){
		t.color(Color.argb(178, 0, 78, 255));
	};
	//默认宽
	@Override
	public void onBuildWidth(T t){
		t.width(9);
	}
	//默认是否虚线
	@Override
	public void onBuildDottedLine(T t){
		t.dottedLine(false);
	}

	//默认z轴位置
	@Override
	public void onBuildZIndex(T t){
		// Reads getZIndex, so overriding that one method changes the line's layer, and in the
		// driving adapter its markers' layer too.
		t.zIndex(getZIndex());
	}
	//默认是否聚焦
	@Override
	public void onBuildFocus(T t){
		t.focus(false);
	}
	
	/**
	 * 增加自定义纹理样式
	 * @param t
	 */
	@Override
	public void onBuildCustomTextureList(T t) {
		
	}


	public void onBuildLineStartMarker(MapLatLng lng,T t) {
	}


	public void onBuildLineEndMarker(MapLatLng lng,T t) {
	}

	/**
	 * 添加经纬点，默认不添加
	 */
	@Override
	public void onBuildPoint(T t) {
	}
	
	public int getZIndex() {
		return 0;
	}

	@Override
	public AbsOverlayOptionsHolder buildLatLngMarkerOverlayOptions(
			MapLatLng latLng) {
		return null;
	}

	@Override
	public boolean buildLineMarkers() {
		return false;
	}


	@Override
	public void onBuildTextureIndex(T t) {
	}
	
}
