// Stand-in for the AMap search SDK (served jar not used: every search goes to AMap servers): an address to look up, optionally within a city.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    public final String locationName;
    public final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
