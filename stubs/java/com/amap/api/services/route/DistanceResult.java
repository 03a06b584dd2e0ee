// Stand-in for the AMap search SDK (served jar not used: every search goes to AMap servers).
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DistanceResult {
    private final List<DistanceItem> items = new ArrayList<>();

    public List<DistanceItem> getDistanceResults() {
        return items;
    }
}
