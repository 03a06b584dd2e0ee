/*
 * Fixes the coordinate type of IObjectLatLngAdapter to MapLatLng and adds no methods.
 */
package com.belvaro.common.mapbase.interfac;

import com.belvaro.common.mapbase.core.MapLatLng;

public interface ObjectLatLngAdapter<T> extends IObjectLatLngAdapter<T, MapLatLng> {
}
