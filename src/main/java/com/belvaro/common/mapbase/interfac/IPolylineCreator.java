/*
 * Callbacks that each fill one property of a polyline holder: color, texture index, custom
 * textures, points, width, z-index, focus and dotted style. It also has a boolean query for line
 * markers and a factory that builds a marker holder for one coordinate.
 */
package com.belvaro.common.mapbase.interfac;

import com.belvaro.common.mapbase.core.AbsOverlayOptionsHolder;
import com.belvaro.common.mapbase.core.MapLatLng;

public interface IPolylineCreator<OverlayOptionsHolder extends AbsOverlayOptionsHolder> {
     void onBuildColor(OverlayOptionsHolder optionsHolder);
     void onBuildTextureIndex(OverlayOptionsHolder optionsHolder);
     void onBuildCustomTextureList(OverlayOptionsHolder optionsHolder);
     void onBuildPoint(OverlayOptionsHolder optionsHolder);
     void onBuildWidth(OverlayOptionsHolder optionsHolder);
     boolean buildLineMarkers();
     AbsOverlayOptionsHolder buildLatLngMarkerOverlayOptions(MapLatLng latLng);
     void onBuildZIndex(OverlayOptionsHolder optionsHolder);
     void onBuildFocus(OverlayOptionsHolder optionsHolder);
     void onBuildDottedLine(OverlayOptionsHolder optionsHolder);
}
