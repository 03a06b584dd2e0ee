// Stand-in for the AMap search SDK (served jar not used: every search goes to AMap servers): names a point by the
// nearest known place and finds the known places a name holds (see core.Places).
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.SearchAnswer;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";
    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        SearchAnswer.post(new Runnable() {
            @Override
            public void run() {
                // query.latLonType is ignored, so a GPS point is named as given, whereas AMap
                // first converts GPS coordinates into its own system.
                Places.Place p = Places.at(context, query.point, query.radius);
                if (l != null) {
                    l.onRegeocodeSearched(new RegeocodeResult(query, p == null ? null : new RegeocodeAddress(p.address, p.city)),
                            AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        SearchAnswer.post(new Runnable() {
            @Override
            public void run() {
                GeocodeResult result = new GeocodeResult(query);
                // query.city does not narrow the search here, unlike AMap.
                for (Places.Place p : Places.named(context, query.locationName)) {
                    result.getGeocodeAddressList().add(new GeocodeAddress(p.point));
                }
                if (l != null) {
                    l.onGeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
