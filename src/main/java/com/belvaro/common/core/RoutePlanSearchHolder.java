/*
 * Plans driving routes with the AMap RouteSearch created in the constructor. Both searchDriveLine
 * overloads start a new thread that resolves addresses to coordinates through GeocoderService,
 * converts them to LatLonPoint and starts an asynchronous drive-route query. Results go to
 * routeListener, which is reinstalled on routeSearch just before each query, so set it through
 * setOnGetRoutePlanResultListener beforehand. The string overload signals failure with an empty
 * message 0 on the caller's Handler; the SearchEntity overload reports error codes through the
 * listener's onSearchError.
 */
package com.belvaro.common.core;

import android.os.Handler;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.belvaro.common.adapter.OnGetRoutePlanResultListenerAdapter;
import com.belvaro.common.application.FKHEngine;
import com.belvaro.common.entity.AddressEntity;
import com.belvaro.common.entity.SearchEntity;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.service.GeocoderService;
import com.belvaro.common.utils.LatLngUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:路径规划
 */

public class RoutePlanSearchHolder {

    public RouteSearch routeSearch;

    public OnGetRoutePlanResultListenerAdapter routeListener;

    public static RoutePlanSearchHolder newInstance() {
        return new RoutePlanSearchHolder();
    }

    public RoutePlanSearchHolder() {
        // The RouteSearch is built once from the application context and reused by every query.
        routeSearch = new RouteSearch(FKHEngine.mContext);
    }

    public void destroy() {
    }

    /**
     * 路线规划
     *
     * @param start    起始位置
     * @param end      终端位置
     * @param strategy 策略
     */
    public void searchDriveLine(final String start, final String end, final int strategy, final Handler handler) {
        // Geocoding runs on a new thread on each call, so the caller's thread is not held while
        // addresses resolve.
        new Thread() {
            @Override
            public void run() {
                try {
                    MapLatLng wgs84StartLatLng = GeocoderService.geocode(start);
                    if (wgs84StartLatLng == null) {
                        // Failure is signalled only by an empty message with what 0; the route
                        // result itself arrives through routeListener.
                        handler.sendEmptyMessage(0);
                        return;
                    }

                    MapLatLng wgs84EndLatLng = GeocoderService.geocode(end);

                    if (wgs84EndLatLng == null) {
                        handler.sendEmptyMessage(0);
                        return;
                    }

                    LatLonPoint minLatLonPoint = LatLngUtil.convertToLatLonPoint(wgs84StartLatLng);
                    LatLonPoint maxLatLonPoint = LatLngUtil.convertToLatLonPoint(wgs84EndLatLng);

                    routeSearch.setRouteSearchListener(routeListener);

                    RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(minLatLonPoint, maxLatLonPoint);
                    List<LatLonPoint> passedByPoints = new ArrayList<LatLonPoint>();
                    // The numeric strategy is turned into a string so it can pass through
                    // toStrategyCode. No via-points are given, and the last two query arguments
                    // are null and empty.
                    RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mapStrategy(RoutePlanSearchHolder.this, String.valueOf(strategy)), passedByPoints, null, "");
                    routeSearch.calculateDriveRouteAsyn(query);
                } catch (Exception e) {
                    ExceptionCollecter.collect(e);
                    handler.sendEmptyMessage(0);
                }
            }
        }.start();
    }

    /**
     * 设置高德路径规划事件监听
     *
     * @param routeListener
     */
    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListenerAdapter routeListener) {
        this.routeListener = routeListener;
        if (routeSearch != null) {
            routeSearch.setRouteSearchListener(routeListener);
        }
    }


    /**
     * 路线规划
     *
     * @param searchEntity
     * @param strategyCode 策略
     */
    public void searchDriveLine(final SearchEntity searchEntity, final String strategyCode) {
        // Error codes passed to reportError: 1 when the start cannot be resolved, 2 for the end,
        // and 0 when routeSearch is missing or any exception is thrown.
        new Thread() {
            @Override
            public void run() {
                try {
                    MapLatLng startLatLng = resolveAddress(searchEntity.getStartAddress());
                    if (startLatLng == null) {
                        reportError(RoutePlanSearchHolder.this, 1);
                        return;
                    }
                    LatLonPoint wgs84StartPoint = LatLngUtil.convertToLatLonPoint(startLatLng);

                    MapLatLng endLatLng = resolveAddress(searchEntity.getEndAddress());
                    if (endLatLng == null) {
                        reportError(RoutePlanSearchHolder.this, 2);
                        return;
                    }
                    LatLonPoint wgs84EndPoint = LatLngUtil.convertToLatLonPoint(endLatLng);

                    List<LatLonPoint> passedPoints = new ArrayList<>();
                    List<AddressEntity> addresses = searchEntity.getPassAddress();
                    if (addresses != null) {
                        for (AddressEntity addressEntity : addresses) {
                            // Via-points that fail to resolve are skipped silently, so the route
                            // is still planned through the remaining ones.
                            MapLatLng mapLatLng = resolveAddress(addressEntity);
                            if (mapLatLng != null) {
                                LatLonPoint wgs84Point = LatLngUtil.convertToLatLonPoint(mapLatLng);
                                passedPoints.add(wgs84Point);
                            }
                        }
                    }

                    if (routeSearch != null) {
                        int routeStrategy = mapStrategy(RoutePlanSearchHolder.this, strategyCode);
                        routeSearch.setRouteSearchListener(routeListener);

                        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(wgs84StartPoint, wgs84EndPoint);
                        RouteSearch.DriveRouteQuery query;
                        query = new RouteSearch.DriveRouteQuery(fromAndTo, routeStrategy, passedPoints, null, "");

                        routeSearch.calculateDriveRouteAsyn(query);
                    } else {
                        reportError(RoutePlanSearchHolder.this, 0);
                    }
                } catch (Exception e) {
                    ExceptionCollecter.collect(e);
                    reportError(RoutePlanSearchHolder.this, 0);
                }
            }
        }.start();
    }

    /**
     * Static bridge to the private toStrategyCode, used from inside the anonymous threads.
     */
    public static int mapStrategy(RoutePlanSearchHolder holder, String strategy) {
        return holder.toStrategyCode(strategy);
    }

    public static void reportError(RoutePlanSearchHolder holder, int error) {
        holder.notifyError(error);
    }

    /**
     * Errors are dropped when no listener has been set.
     */
    private void notifyError(int error) {
        if (routeListener != null) {
            routeListener.onSearchError(error);
        }
    }

    public static MapLatLng resolveAddress(AddressEntity addressEntity) {
        return resolveLatLng(addressEntity);
    }

    /**
     * Returns the entry's stored point when it has one. Otherwise it geocodes the street address,
     * or the city if the address is blank, and stores the result back into the entity so later
     * calls on the same entry reuse it. A null result is stored too, so the next call geocodes
     * again.
     */
    public static MapLatLng resolveLatLng(AddressEntity addressEntity) {
        if (addressEntity.getLatLng() != null) {
            return addressEntity.getLatLng();
        }
        // Geocodes the street address; an entry that holds only its city geocodes the city.
        addressEntity.setLatLng(geocodeAddress(StringUtils.isNotBlank(addressEntity.getAddress()) ? addressEntity.getAddress() : addressEntity.getCity()));
        return addressEntity.getLatLng();
    }

    /**
     * Blank input and any exception from the geocoder both yield null, so callers only need a null
     * check.
     */
    public static MapLatLng geocodeAddress(String address) {
        MapLatLng startLatLng = null;
        if (StringUtils.isNotBlank(address)) {
            try {
                startLatLng = GeocoderService.geocode(address);
            } catch (Exception e) {
                startLatLng = null;
            }
        }
        return startLatLng;
    }

    /**
     * 策略转换为高德驾车策略值
     */
    public static int toAmapStrategy(int type) {
        // Maps 1 to 2, 2 to 1, 3 to 3 and anything else to 0. This differs from toStrategyCode,
        // which maps "2" to 0.
        int result = 0;
        if (type == 1) {
            result = 2;
        } else if (type == 2) {
            result = 1;
        } else if (type == 3) {
            result = 3;
        }
        return result;
    }

    // 策略编码转换为高德驾车策略值
    private int toStrategyCode(String strategy) {
        // Unknown, empty or null codes fall back to 2, the same value as "1". Calling equals on
        // the literal lets a null strategy reach that fallback instead of throwing.
        if ("1".equals(strategy)) {
            return 2;
        } else if ("2".equals(strategy)) {
            return 0;
        } else if ("3".equals(strategy)) {
            return 3;
        } else if ("4".equals(strategy)) {
            return 4;
        }
        return 2;
    }
}
