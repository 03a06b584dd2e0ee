/*
 * Abstract lat-lng adapter that also yields an int color for an item from two given colors.
 */
package com.belvaro.common.interfac;

import com.belvaro.common.mapbase.interfac.ObjectLatLngAdapter;

public abstract class GradientColorPolyLineBuilder<T> implements ObjectLatLngAdapter<T> {

    public abstract int buildColor(int color1, int color2, T t);

}
