/*
 * Static factories for MarkerOptionsHolder and BitmapDescriptorHolder that build icons through
 * AMap's BitmapDescriptorFactory from resources, assets or bitmaps. Most position-taking
 * createMarker variants test the point with LatLngBaseUtil.checkLatLng, and when it fails they
 * return a holder with no options set. Markers are anchored at 0.5, 0.5 so the icon is centered on
 * the point, except for the createMarkerDefaultAnchor pair. Two readers pull the attached Bundle
 * or the position back out of an AMap Marker.
 */
package com.belvaro.common.utils;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.belvaro.common.mapbase.core.BitmapDescriptorHolder;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.mapbase.utils.LatLngBaseUtil;
import com.belvaro.common.mapbase.utils.MarkerBaseUtil;
import com.belvaro.common.options.MarkerOptionsHolder;

public class MarkerUtil extends MarkerBaseUtil {
    /**
     * Wraps the coordinates and uses the resource-icon variant, so the same point check applies.
     */
    public static MarkerOptionsHolder createMarker(double lat, double lng, int resId) {
        return createMarker(new MapLatLng(lat, lng), resId);
    }

    /**
     * Loads through BitmapDescriptorFactory.fromAsset exactly as fromAsset does; no density
     * scaling happens here.
     */
    public static BitmapDescriptorHolder<?> fromAssetWithDpi(String fileName) {
        return new BitmapDescriptorHolder<>(
                BitmapDescriptorFactory
                        .fromAsset(fileName));
    }

    /**
     * No position is set on this holder.
     */
    public static MarkerOptionsHolder createMarker(int iconResId) {
        MarkerOptionsHolder markerOptionsHolder = new MarkerOptionsHolder();
        markerOptionsHolder.setOverlayOptions(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(iconResId)));
        markerOptionsHolder.anchor(0.5f, 0.5f);
        return markerOptionsHolder;
    }

    public static BitmapDescriptorHolder fromResource(int iconResId) {
        return new BitmapDescriptorHolder<>(
                BitmapDescriptorFactory
                        .fromResource(iconResId));
    }

    public static BitmapDescriptorHolder<?> fromAsset(String fileName) {
        return new BitmapDescriptorHolder<>(
                BitmapDescriptorFactory
                        .fromAsset(fileName));
    }

    /**
     * Unlike the other position variants, this one makes no checkLatLng test; the holder's chained
     * setters take the point, the icon and the rotation directly.
     */
    public static MarkerOptionsHolder createMarker(MapLatLng latLng, BitmapDescriptorHolder bitmapDescriptorHolder, int degree) {
        MarkerOptionsHolder markerOptionsHolder = new MarkerOptionsHolder();
        markerOptionsHolder.position(latLng).icon(bitmapDescriptorHolder).rotate(degree).anchor(0.5f, 0.5f);
        return markerOptionsHolder;
    }

    public static BitmapDescriptorHolder<?> createBitmapDescriptorHolder(int iconResId) {

        return  new BitmapDescriptorHolder<>(
                BitmapDescriptorFactory
                        .fromResource(iconResId));
    }

    /**
     * Uses an asset icon rotated by period; when the point fails checkLatLng, the icon and
     * rotation are skipped as well.
     */
    public static MarkerOptionsHolder createMarker(MapLatLng latLng, float period, String icon) {

        MarkerOptionsHolder markerOptionsHolder = new MarkerOptionsHolder();
        if (LatLngBaseUtil.checkLatLng(latLng)) {
            markerOptionsHolder.setOverlayOptions(new MarkerOptions().icon(BitmapDescriptorFactory
                    .fromAsset(icon)));
            markerOptionsHolder.position(latLng);
            markerOptionsHolder.anchor(0.5f,0.5f);
            markerOptionsHolder.rotate(period);
        }
        return markerOptionsHolder;
    }

    public static MarkerOptionsHolder createMarker(MapLatLng latLng, int iconResId) {

        MarkerOptionsHolder markerOptionsHolder = new MarkerOptionsHolder();
        if (LatLngBaseUtil.checkLatLng(latLng)) {
            markerOptionsHolder.setOverlayOptions(new MarkerOptions().icon(BitmapDescriptorFactory
                    .fromResource(iconResId)));
            markerOptionsHolder.position(latLng);
            markerOptionsHolder.anchor(0.5f,0.5f);
        }
        return markerOptionsHolder;
    }

    public static BitmapDescriptorHolder<?> createBitmapDescriptorHolder(String icon) {
        return new BitmapDescriptorHolder<>(
                BitmapDescriptorFactory
                        .fromAsset(icon));
    }

    public static BitmapDescriptorHolder createBitmapDescriptorHolder(Bitmap icon) {
        return new BitmapDescriptorHolder<>(
                BitmapDescriptorFactory
                        .fromBitmap(icon));
    }


    public static MarkerOptionsHolder createMarker(MapLatLng latLng, String icon) {

        MarkerOptionsHolder markerOptionsHolder = new MarkerOptionsHolder();
        if (LatLngBaseUtil.checkLatLng(latLng)) {
            markerOptionsHolder.setOverlayOptions(new MarkerOptions().icon(BitmapDescriptorFactory
                    .fromAsset(icon)));
            markerOptionsHolder.position(latLng);
            markerOptionsHolder.anchor(0.5f,0.5f);
        }
        return markerOptionsHolder;
    }

    /**
     * Builds the point and delegates to createMarker(MapLatLng), so no icon is set.
     */
    public static MarkerOptionsHolder createMarker(final double lat, final double lng) {
        MapLatLng latLng = new MapLatLng(lat, lng);
        return createMarker(latLng);
    }

    /**
     * Plain MarkerOptions with no icon, so AMap's default marker icon applies.
     */
    public static MarkerOptionsHolder createMarker(MapLatLng latLng) {
        MarkerOptionsHolder markerOptionsHolder = new MarkerOptionsHolder();
        if (LatLngBaseUtil.checkLatLng(latLng)) {
            markerOptionsHolder.setOverlayOptions(new MarkerOptions());
            markerOptionsHolder.position(latLng);
            markerOptionsHolder.anchor(0.5f,0.5f);
        }
        return markerOptionsHolder;
    }

    /**
     * Omits the anchor call, so the anchor stays at the MarkerOptions default instead of the
     * center.
     */
    public static MarkerOptionsHolder createMarkerDefaultAnchor(MapLatLng latLng, int iconResId) {
        MarkerOptionsHolder markerOptionsHolder = new MarkerOptionsHolder();
        if (LatLngBaseUtil.checkLatLng(latLng)) {
            markerOptionsHolder.setOverlayOptions(new MarkerOptions().icon(BitmapDescriptorFactory
                    .fromResource(iconResId)));
            markerOptionsHolder.position(latLng);
        }
        return markerOptionsHolder;

    }

    /**
     * Sets neither a position nor an anchor.
     */
    public static MarkerOptionsHolder createMarkerDefaultAnchor(int iconResId) {
        MarkerOptionsHolder markerOptionsHolder = new MarkerOptionsHolder();
        markerOptionsHolder.setOverlayOptions(new MarkerOptions().icon(BitmapDescriptorFactory
                .fromResource(iconResId)));
        return markerOptionsHolder;
    }

    /**
     * Returns the marker's attached object only if it is a Bundle; a null marker or any other
     * object gives null.
     */
    public static Bundle getBundleFromMarker(Marker markerHolder) {
        if (markerHolder == null) {
            return null;
        }
        com.amap.api.maps.model.Marker marker = markerHolder;
        Object object = marker.getObject();
        if ((object instanceof Bundle)) {
            return (Bundle) object;
        }
        return null;
    }
    /**
     * Non-marker input, including null, gives MapLatLng(0, 0) rather than null, so callers cannot
     * tell it apart from a real point at 0, 0.
     */
    public static MapLatLng getMarkerLatLng(Object object) {
        if ((object instanceof com.amap.api.maps.model.Marker)) {
            Marker markerHolder = (Marker) object;
            return LatLngUtil.convert(markerHolder.getPosition());
        }
        return new MapLatLng(0d, 0d);
    }
}
