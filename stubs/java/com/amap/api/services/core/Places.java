// Stand-in for the AMap search SDK (served jar not used: every search goes to AMap servers): the places the searches
// know, in place of AMap's map data: the centre of each provincial capital of the app's China-area list, and the device
// position set for the location stand-in (preferences "app_config_test", key "Location") when it carries an address.
// A point is named by that position when it lies within the asked radius of it, else by the nearest capital; a point
// outside China has no address, as from AMap. A name is found by the set address, a city or a province it holds.
package com.amap.api.services.core;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import java.util.ArrayList;
import java.util.List;

public class Places {
    /** Province, city, latitude, longitude of each provincial capital's centre. */
    private static final Object[][] CAPITALS = {
            {"北京市", "北京市", 39.9042, 116.4074}, {"天津市", "天津市", 39.0842, 117.2009},
            {"河北省", "石家庄市", 38.0428, 114.5149}, {"山西省", "太原市", 37.8706, 112.5489},
            {"内蒙古自治区", "呼和浩特市", 40.8424, 111.7490}, {"辽宁省", "沈阳市", 41.8057, 123.4315},
            {"吉林省", "长春市", 43.8171, 125.3235}, {"黑龙江省", "哈尔滨市", 45.8038, 126.5349},
            {"上海市", "上海市", 31.2304, 121.4737}, {"江苏省", "南京市", 32.0603, 118.7969},
            {"浙江省", "杭州市", 30.2741, 120.1551}, {"安徽省", "合肥市", 31.8206, 117.2272},
            {"福建省", "福州市", 26.0745, 119.2965}, {"江西省", "南昌市", 28.6820, 115.8579},
            {"山东省", "济南市", 36.6512, 117.1201}, {"河南省", "郑州市", 34.7466, 113.6254},
            {"湖北省", "武汉市", 30.5928, 114.3055}, {"湖南省", "长沙市", 28.2282, 112.9388},
            {"广东省", "广州市", 23.1291, 113.2644}, {"广西壮族自治区", "南宁市", 22.8170, 108.3665},
            {"海南省", "海口市", 20.0440, 110.1999}, {"重庆市", "重庆市", 29.5630, 106.5516},
            {"四川省", "成都市", 30.5728, 104.0668}, {"贵州省", "贵阳市", 26.6470, 106.6302},
            {"云南省", "昆明市", 25.0389, 102.7183}, {"西藏自治区", "拉萨市", 29.6500, 91.1000},
            {"陕西省", "西安市", 34.3416, 108.9398}, {"甘肃省", "兰州市", 36.0611, 103.8343},
            {"青海省", "西宁市", 36.6171, 101.7782}, {"宁夏回族自治区", "银川市", 38.4872, 106.2309},
            {"新疆维吾尔自治区", "乌鲁木齐市", 43.8256, 87.6168},
    };
    private static final String SUFFIX = "(省|市|壮族自治区|回族自治区|维吾尔自治区|自治区)$";

    public static class Place {
        public final String address, city, province;
        public final LatLonPoint point;

        Place(String address, String city, String province, LatLonPoint point) {
            this.address = address;
            this.city = city;
            this.province = province;
            this.point = point;
        }
    }

    /** The set device position, when it has an address. */
    private static Place located(Context context) {
        AMapLocation l = context == null ? null : AMapLocationClient.readSetting(context);
        if (l == null || l.getErrorCode() != 0 || l.getAddress() == null || l.getAddress().isEmpty()) {
            return null;
        }
        return new Place(l.getAddress(), l.getCity(), l.getProvince(), new LatLonPoint(l.getLatitude(), l.getLongitude()));
    }

    private static List<Place> capitals() {
        List<Place> places = new ArrayList<>();
        for (Object[] c : CAPITALS) {
            String province = (String) c[0], city = (String) c[1];
            places.add(new Place(province.equals(city) ? city : province + city, city, province,
                    new LatLonPoint((Double) c[2], (Double) c[3])));
        }
        return places;
    }

    /** The place naming point: the set position within radius metres, else the nearest capital; null outside China. */
    public static Place at(Context context, LatLonPoint point, float radius) {
        if (point.getLatitude() < 18 || point.getLatitude() > 54 || point.getLongitude() < 73 || point.getLongitude() > 135) {
            return null;
        }
        Place located = located(context);
        if (located != null && distance(located.point, point) <= radius) {
            return located;
        }
        Place nearest = null;
        for (Place p : capitals()) {
            if (nearest == null || distance(p.point, point) < distance(nearest.point, point)) {
                nearest = p;
            }
        }
        return nearest;
    }

    /** The places a text names: the set address it holds, then the capitals of the cities (else the provinces) it names, first named first. */
    public static List<Place> named(Context context, String text) {
        List<Place> found = new ArrayList<>();
        Place located = located(context);
        if (located != null && (text.contains(located.address) || located.address.contains(text))) {
            found.add(located);
        }
        List<Place> capitals = naming(text, true);
        found.addAll(capitals.isEmpty() ? naming(text, false) : capitals);
        return found;
    }

    /** The capitals whose city (or province) text names, or whose address holds text. */
    private static List<Place> naming(final String text, final boolean byCity) {
        List<Place> found = new ArrayList<>();
        for (Place p : capitals()) {
            if (index(text, p, byCity) < Integer.MAX_VALUE || p.address.contains(text)) {
                found.add(p);
            }
        }
        found.sort((a, b) -> Integer.compare(index(text, a, byCity), index(text, b, byCity)));
        return found;
    }

    private static int index(String text, Place p, boolean byCity) {
        int i = text.indexOf((byCity ? p.city : p.province).replaceFirst(SUFFIX, ""));
        return i < 0 ? Integer.MAX_VALUE : i;
    }

    /** Metres between two points along the earth's surface. */
    public static float distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * 6371000 * Math.asin(Math.sqrt(h)));
    }
}
