// Stand-in for the AMap search SDK (served jar not used: every search goes to AMap servers): result codes.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
