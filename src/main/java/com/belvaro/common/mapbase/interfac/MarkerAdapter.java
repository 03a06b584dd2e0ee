/*
 * Builds a marker holder from an index, a data item and its coordinate.
 */
package com.belvaro.common.mapbase.interfac;

import com.belvaro.common.mapbase.core.AbsOverlayOptionsHolder;
import com.belvaro.common.mapbase.core.MapLatLng;

public interface MarkerAdapter<T> {
     AbsOverlayOptionsHolder getMarker(int i, T t, MapLatLng latLng);
}
