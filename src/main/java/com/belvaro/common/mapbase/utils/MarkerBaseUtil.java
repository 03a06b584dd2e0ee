/*
 * Turns the items of an ObjectLatLngAdapter into marker option holders. Any item whose object,
 * coordinate or built marker is null is skipped. The MarkerAdapter is called once for each item
 * that has both an object and a coordinate.
 */
package com.belvaro.common.mapbase.utils;

import com.belvaro.common.mapbase.core.AbsOverlayOptionsHolder;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.mapbase.interfac.MarkerAdapter;
import com.belvaro.common.mapbase.interfac.ObjectLatLngAdapter;

import java.util.ArrayList;
import java.util.List;

public class MarkerBaseUtil {


    public static  <T, LatLng> List<AbsOverlayOptionsHolder> adapterMarkers(ObjectLatLngAdapter<T> objectLatLngAdapter, MarkerAdapter<T> markerAdapter){
        List< AbsOverlayOptionsHolder> overlayOptionsHolders = new ArrayList<>();
        // A null adapter, or a count of zero or less, yields an empty list.
        if(objectLatLngAdapter == null || objectLatLngAdapter.getCount() <= 0)
            return overlayOptionsHolders;
        int count = objectLatLngAdapter.getCount(), index = 0;
        for (int i = 0; i < count; i++) {
            T object = objectLatLngAdapter.getObject(i);
            if(object == null){
                continue;
            }
            MapLatLng latLng = objectLatLngAdapter.buildLatLng(i, count, object);
            if(latLng == null){
                continue;
            }
            // index counts only the markers actually added. Example: if item 1 is skipped, item 2
            // is built with index 1.
            AbsOverlayOptionsHolder optionsHolder = markerAdapter.getMarker(index, object, latLng);
            if(optionsHolder == null)
                continue;
            overlayOptionsHolders.add(optionsHolder);
            index +=1;
        }
        return overlayOptionsHolders;
    }
}
