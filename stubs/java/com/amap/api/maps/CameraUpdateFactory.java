// Stand-in for the AMap 3D map SDK (served jar not used: its map needs a native OpenGL renderer): builds camera changes; fitting bounds picks the zoom at which the larger span fills the view.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition from) {
                return new CameraPosition(target, from.zoom);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition from) {
                return new CameraPosition(target, zoom);
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition from) {
                return new CameraPosition(from.target, zoom);
            }
        };
    }

    public static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition from) {
                // The sum is not clamped here, unlike AMap, which keeps zoom within the map's
                // minimum and maximum levels.
                return new CameraPosition(from.target, from.zoom + amount);
            }
        };
    }

    /** padding is in pixels of a view this map does not draw, so it is not applied. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition from) {
                LatLng center = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                        (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
                double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
                        bounds.northeast.longitude - bounds.southwest.longitude);
                // This zoom ignores the view's size; AMap fits the bounds to the view's pixel
                // dimensions.
                float zoom = span <= 0 ? from.zoom : (float) (Math.log(360 / span) / Math.log(2));
                return new CameraPosition(center, zoom);
            }
        };
    }
}
