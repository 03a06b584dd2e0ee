// Stand-in for the AMap search SDK (served jar not used: every search goes to AMap servers): a keyword to suggest for, within a city.
package com.amap.api.services.help;

public class InputtipsQuery {
    public final String keyword;
    public final String city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }
}
