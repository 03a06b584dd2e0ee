// Stand-in for the AMap search SDK (served jar not used: every search goes to AMap servers): never handed out (only driving routes are searched).
package com.amap.api.services.route;

public class RideRouteResult {
}
