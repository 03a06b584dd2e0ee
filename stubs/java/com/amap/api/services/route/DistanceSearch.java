// Stand-in for the AMap search SDK (served jar not used: every search goes to AMap servers): answers each origin's straight-line distance to the destination, in metres.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.SearchAnswer;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {
    public static final int TYPE_DISTANCE = 0;
    public static final int TYPE_DRIVING_DISTANCE = 1;
    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRouteDistanceAsyn(DistanceQuery query) {
        final OnDistanceSearchListener l = listener;
        SearchAnswer.post(new Runnable() {
            @Override
            public void run() {
                DistanceResult result = new DistanceResult();
                for (LatLonPoint origin : query.origins) {
                    // The query type is never read, so even the default driving type gets the same
                    // distance as TYPE_DISTANCE, where AMap gives a road distance for driving.
                    result.getDistanceResults().add(new DistanceItem(Places.distance(origin, query.destination)));
                }
                if (l != null) {
                    l.onDistanceSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int rCode);
    }

    public static class DistanceQuery {
        private List<LatLonPoint> origins = new ArrayList<>();
        private LatLonPoint destination;
        private int type = TYPE_DRIVING_DISTANCE;

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins = origins;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
