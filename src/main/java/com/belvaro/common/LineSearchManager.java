/*
 * Plans a driving route between two addresses with optional waypoints and returns the first path
 * as polyline options through an RxJava Observable. On subscription it works on a new thread. It
 * resolves each address to a coordinate, geocoding when none is stored, and builds a drive query
 * whose mode is mapped from the route strategy string. It then starts an asynchronous AMap route
 * search. The search callback emits the converted path or an error, and the result is delivered on
 * the Android main thread. RouteSearch objects are cached per route key in routeSearchMap and
 * reused across searches until callRelease empties them.
 */
package com.belvaro.common;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.belvaro.common.adapter.IDrivePolylineCreatorAdapterImpl;
import com.belvaro.common.adapter.OnGetRoutePlanResultListenerAdapter;
import com.belvaro.common.entity.AddressEntity;
import com.belvaro.common.entity.SearchEntity;
import com.belvaro.common.mapbase.core.AbsOverlayOptionsHolder;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.options.DrivePolylineOptionsHolder;
import com.belvaro.common.service.GeocoderService;
import com.belvaro.common.utils.DriveLineUtil;
import com.belvaro.common.utils.LatLngUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.runtime.context.ContextEngine;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LineSearchManager {

    /**
     * This map is keyed by routePathKey. Entries are added lazily inside subscribe, and each reuse
     * replaces the route search listener.
     */
    public HashMap<String, RouteSearch> routeSearchMap = new HashMap<>();

    /**
     * 获取实例对象
     *
     * @return 返回对象
     */
    public static LineSearchManager newInstance() {
        // Each call returns a separate manager with its own cache, not a shared instance.
        return new LineSearchManager();
    }

    /**
     * Removes the cached RouteSearch entries through the iterator. That is the form of removal
     * allowed while iterating a HashMap key set.
     */
    public void callRelease() {
        Iterator<String> iterator = routeSearchMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            RouteSearch routeSearch = routeSearchMap.get(key);
            if (routeSearch != null) {
                iterator.remove();
            }
        }
    }

    /**
     * 搜索行车路线
     *
     * @param routePathKey 路线搜索缓存键
     * @param searchOpt    搜索类
     * @param routeMode    行车策略
     * @param htmlAdapter  线型生成适配器
     */
    public Observable<DrivePolylineOptionsHolder> searchDriveLine(final String routePathKey,
                                                                  SearchEntity searchOpt,
                                                                  final String routeMode,
                                                                  final IDrivePolylineCreatorAdapterImpl htmlAdapter) {
        // searchOpt must be non-null. Its start, end and pass-by addresses are forwarded
        // unchanged.
        return searchDriveLine(
                routePathKey,
                searchOpt.getStartAddress(),
                searchOpt.getEndAddress(),
                searchOpt.getPassAddress(),
                routeMode,
                htmlAdapter
        );
    }

    public Observable<DrivePolylineOptionsHolder> searchDriveLine(final String routePathKey,
                                                                  final AddressEntity fromLocation,
                                                                  final AddressEntity toLocation,
                                                                  final List<AddressEntity> passByList,
                                                                  final String routeMode,
                                                                  final IDrivePolylineCreatorAdapterImpl htmlAdapter) {
        // Nothing runs until subscription, and each subscription starts a new search.
        return Observable
                .create(new ObservableOnSubscribe<DrivePolylineOptionsHolder>() {

                    /**
                     * 将行车策略转换为驾车查询模式
                     *
                     * @param routeMode
                     * @return
                     */
                    private int convertRouteMode(String routeMode) {
                        // Maps strategy strings to query mode values: "1" gives 2, "2" gives 0,
                        // "3" gives 1 and "4" gives 4. Anything else, including null, falls back
                        // to 2.
                        if ("1".equals(routeMode)) {
                            return 2;
                        } else if ("2".equals(routeMode)) {
                            return 0;
                        } else if ("3".equals(routeMode)) {
                            return 1;
                        } else if ("4".equals(routeMode)) {
                            return 4;
                        }
                        return 2;
                    }

                    @Override
                    public void subscribe(@NonNull final ObservableEmitter<DrivePolylineOptionsHolder> observableEmitter
                    ) throws Exception {

                        OnGetRoutePlanResultListenerAdapter listenerAdapter = new OnGetRoutePlanResultListenerAdapter() {

                            @Override
                            public void onConvertTo(AbsOverlayOptionsHolder holder, int index) {
                                super.onConvertTo(holder, index);
                            }

                            @Override
                            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
                                // A null result, or one without paths, is an error whatever
                                // errorCode says. This check also keeps get(0) below from running
                                // on an empty list.
                                if (driveRouteResult == null
                                        || driveRouteResult.getPaths().isEmpty()) {
                                    observableEmitter.onError(new RuntimeException("抱歉，查找路线失败!"));
                                    return;
                                }
                                // Only code 1000 with a non-empty result emits, and only the first
                                // path is converted, by DriveLineUtil.adapterLine with
                                // htmlAdapter. Any other code ends the stream with the same error
                                // message.
                                switch (errorCode) {
                                    case 1000:
                                        // 常量 AMapException.CODE_AMAP_SUCCESS 代表成功。
                                        observableEmitter.onNext(DriveLineUtil.adapterLine(driveRouteResult.getPaths().get(0), htmlAdapter));
                                        break;
                                    default:
                                        observableEmitter.onError(new RuntimeException("抱歉，查找路线失败!"));
                                        break;
                                }
                            }
                        };
                        // The RouteSearch for this key is reused if cached; otherwise it is built
                        // with ContextEngine.mApplication and stored. The listener is set on the
                        // shared object, so a newer search on the same key replaces the listener
                        // of one still pending.
                        RouteSearch routeSearch = routeSearchMap.get(routePathKey);
                        if (null == routeSearch) {
                            routeSearch = new RouteSearch(ContextEngine.mApplication);
                            routeSearchMap.put(routePathKey, routeSearch);
                        }
                        routeSearch.setRouteSearchListener(listenerAdapter);
                        MapLatLng fromPoint = getLatLngFromAddress(fromLocation);
                        // Observable.create passes exceptions thrown inside subscribe to the
                        // subscriber's onError. A missing start or end therefore reaches the
                        // caller as an error rather than crashing the thread.
                        if (fromPoint == null) {
                            throw new RuntimeException("出发地不能为空！");
                        }
                        //获取出发地坐标
                        LatLonPoint fromAndTo = LatLngUtil.convertToLatLonPoint(fromPoint);
                        //获取目的地坐标
                        MapLatLng toPoint = getLatLngFromAddress(toLocation);
                        if (toPoint == null) {
                            throw new RuntimeException("目的地不能为空！");
                        }
                        // This local toLocation is the converted end point and hides the
                        // toLocation parameter for the rest of the method.
                        LatLonPoint toLocation = LatLngUtil.convertToLatLonPoint(toPoint);
                        //途径点
                        List<LatLonPoint> passByLatLonPointList = new ArrayList<>();
                        // Waypoints that resolve to null coordinates are dropped, so the query may
                        // carry fewer points than passByList. A null list gives an empty waypoint
                        // list.
                        if (passByList != null) {
                            for (AddressEntity entity : passByList) {
                                MapLatLng passByLocation = getLatLngFromAddress(entity);
                                if (passByLocation != null) {
                                    passByLatLonPointList.add(LatLngUtil.convertToLatLonPoint(passByLocation));
                                }
                            }
                        }
                        routeSearch.setRouteSearchListener(listenerAdapter);
                        RouteSearch.FromAndTo fromAndToObj = new RouteSearch.FromAndTo(fromAndTo, toLocation);
                        //将模式转换
                        int mode = convertRouteMode(routeMode);
                        // The query passes the converted mode and the waypoints, with no avoid
                        // areas and an empty avoid road.
                        RouteSearch.DriveRouteQuery driveQuery = new RouteSearch.DriveRouteQuery(fromAndToObj, mode, passByLatLonPointList, null, "");
                        //异步路径规划驾车模式查询
                        routeSearch.calculateDriveRouteAsyn(driveQuery);
                    }

                    // Returns the entity's stored coordinate if present. Otherwise it geocodes the
                    // street address (the city when it holds no address) synchronously on this thread
                    // and writes the result, or null on blank city or failure, back into the caller's
                    // entity. Later calls with the same entity reuse the coordinate it stored. A null
                    // entity throws.
                    private MapLatLng getLatLngFromAddress(AddressEntity entity) {
                        if (entity.getLatLng() != null) {
                            return entity.getLatLng();
                        }
                        if (StringUtils.isNotBlank(entity.getCity())) {
                            try {
                                // Any exception from geocode is caught and leaves null stored. The
                                // first check only skips on a non-null coordinate, so the next
                                // call on this entity geocodes again.
                                MapLatLng latLng = GeocoderService.geocode(StringUtils.isNotBlank(entity.getAddress()) ? entity.getAddress() : entity.getCity());
                                entity.setLatLng(latLng);
                            } catch (Exception e) {
                                entity.setLatLng(null);
                            }
                        } else {
                            entity.setLatLng(null);
                        }
                        return entity.getLatLng();
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

    }


}
