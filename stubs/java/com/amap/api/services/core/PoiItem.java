// Stand-in for the AMap search SDK (served jar not used: every search goes to AMap servers): a place found (none ever is here).
package com.amap.api.services.core;

public class PoiItem {
    private final String adName, snippet, tel;
    private final LatLonPoint point;

    public PoiItem(String adName, String snippet, String tel, LatLonPoint point) {
        this.adName = adName;
        this.snippet = snippet;
        this.tel = tel;
        this.point = point;
    }

    public String getAdName() {
        return adName;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getTel() {
        return tel;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
