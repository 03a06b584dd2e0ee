// Stand-in for the AMap location SDK (served jar not used: a fix needs a device and AMap servers): positions here are already in the map's frame, so a conversion returns the point unchanged.
package com.amap.api.location;

import android.content.Context;

public class CoordinateConverter {
    private DPoint point;

    public CoordinateConverter(Context context) {
    }

    /**
     * The type is ignored here; AMap, unlike this stub, converts GPS input to GCJ-02.
     */
    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(DPoint point) {
        this.point = point;
        return this;
    }

    public DPoint convert() throws Exception {
        if (point == null) {
            throw new IllegalArgumentException("no point to convert");
        }
        return new DPoint(point.getLatitude(), point.getLongitude());
    }

    public enum CoordType {
        GPS
    }
}
