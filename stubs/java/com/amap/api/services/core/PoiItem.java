// Stand-in for the AMap search SDK (served jar not used: every search goes to AMap servers): a place found (none ever is here).
package com.amap.api.services.core;

public class PoiItem {
    private final String title, snippet, tel;
    private final LatLonPoint point;

    public PoiItem(String title, String snippet, String tel, LatLonPoint point) {
        this.title = title;
        this.snippet = snippet;
        this.tel = tel;
        this.point = point;
    }

    public String getTitle() {
        return title;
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
