/*
 * Loads one waybill's route from the server and draws it on the activity's map: a car marker, load
 * and unload markers, rush and hand-over markers, a planned drive line, then the recorded GPS
 * track page by page. requestServerData first clears queued handler messages, overlays, cache
 * entries and polyline state, then draws the static markers and starts both the route search and
 * the first GPS page once the route response arrives. GPS pages are chained through the GpsHandle
 * handler: each response draws its slice, zooms on page 1 and posts the next page request. A page
 * whose response object differs from the current routeResp is dropped. drivePolylineObserver is
 * shared by the route search and the gpsType 5 path.
 */
package com.belvaro.map.impl.present;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belvaro.common.LineSearchManager;
import com.belvaro.common.adapter.DefaultDrivePolylineCreatorAdapterImpl;
import com.belvaro.common.adapter.GPSPolylineAdapter;
import com.belvaro.common.adapter.IResultListenerAdapter;
import com.belvaro.common.cache.RunTimeCache;
import com.belvaro.common.entity.AddressEntity;
import com.belvaro.common.entity.GpsInfo;
import com.belvaro.common.entity.LoadUserDictionary;
import com.belvaro.common.entity.PagedGpsInfoListResp;
import com.belvaro.common.entity.RouteResp;
import com.belvaro.common.entity.SearchEntity;
import com.belvaro.common.entity.WaybillDetail;
import com.belvaro.common.entity.baseentity.PageInfo;
import com.belvaro.common.entity.mapentity.Location;
import com.belvaro.common.mapbase.core.AbsOverlayOptionsHolder;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.mapbase.core.OverlayAdapter;
import com.belvaro.common.mapbase.interfac.ObjectLatLngAdapter;
import com.belvaro.common.mapbase.utils.LatLngBaseUtil;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ObserverImpl;
import com.belvaro.common.options.DrivePolylineOptionsHolder;
import com.belvaro.common.options.MarkerOptionsHolder;
import com.belvaro.common.service.CarGpsInfoServices;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.service.GeocoderService;
import com.belvaro.common.service.IRouteService;
import com.belvaro.common.ui.BasicMapImplFragment;
import com.belvaro.common.ui.ViewItineraryActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.DriveLineUtil;
import com.belvaro.common.utils.LatLngConvert;
import com.belvaro.common.utils.LatLngUtil;
import com.belvaro.common.utils.MarkerUtil;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.map.impl.R;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

public class ViewItineraryPresenter {

    public ViewItineraryActivity activity;
    public LineSearchManager lineSearchManager;
    public CommonBaseApplication application;


    /**
     * Copied from the activity at construction. Every marker and line is drawn into it, and
     * requestServerData cleans it before each load.
     */
    public OverlayAdapter overlayAdapter;
    /**
     * Set to overlayAdapter once a drive line arrives. zoomToRouteOrGps falls back to it only when
     * no focus GPS point is known.
     */
    public OverlayAdapter routeOverlay;
    public BasicMapImplFragment mapFragment;

    public GPSPolylineAdapterImpl gpsPolylineAdapter;

    /**
     * Created with the no-argument Handler constructor, so it binds to the looper of the thread
     * that builds the presenter, and all page requests and renders run there.
     */
    public GpsHandle gpsHandle = new GpsHandle();

    /**
     * First GpsInfo passed through GPSAdapter.getObject in the current load. Later points copy its
     * sim number, and it is reset on each new route response.
     */
    public GpsInfo currentGpsInfo;
    /**
     * First point of GPS page 1. When it is non-null, zooming centres on it instead of on the
     * route overlay.
     */
    public GpsInfo focusGpsInfo;

    /**
     * Overlay drawing order, where higher values draw above lower ones: the vehicle marker (7)
     * sits over the load and unload markers (5), which sit over the GPS line (2).
     */
    public static final int startZIndex = 1;

    public static final int gpsLineZIndex = 2;

    public static final int routeZIndex = 3;

    public static final int carZIndex = 4;

    public static final int markerZIndex = 5;

    public static final int handOverZIndex = 6;

    public static final int vehicleZIndex = 7;



    /**
     * Response of the current load, set to null when a reload starts. GPS page responses compare
     * their own captured copy against it by identity to detect stale pages.
     */
    public RouteResp routeResp;

    /**
     * The activity's lineSearchManager, mOverlayAdapter and mRoutePlanningFragment are copied once
     * here, so they must already be set, and later reassignments on the activity are not seen.
     */
    public ViewItineraryPresenter(ViewItineraryActivity activity, CommonBaseApplication application){
        this.activity        = activity;
        this.lineSearchManager = activity.lineSearchManager;
        this.application     = application;
        this.overlayAdapter  = activity.mOverlayAdapter;
        this.mapFragment     = activity.mRoutePlanningFragment;

        gpsPolylineAdapter = new GPSPolylineAdapterImpl();
    }

    public void requestServerData() {
        // Queued page requests and renders from a previous load are dropped first, so none of them
        // fires against the reset state.
        gpsHandle.clearMessages();

        if(overlayAdapter != null) {
            overlayAdapter.clean();
        }

        RunTimeCache.instance.remove("routeResp");
        RunTimeCache.instance.remove("RouteResp");
        if(gpsPolylineAdapter != null) {
            gpsPolylineAdapter.resetState();
        }

        // With this null, an in-flight GPS page of the old load fails its identity check, and a
        // queued page request would pass null and do nothing.
        routeResp = null;
        HttpClient.sendRequest(activity, new HttpServicesHolder<IRouteService, RouteResp>() {

            @Override
            public Observable<RouteResp> getHttpObservable(IRouteService iRouteService) {
                // The waybill id comes from the launching intent; it is 0 when the extra is
                // absent.
                long waybillId = activity.getIntent().getLongExtra("WAYBILL_ID", 0);
                return iRouteService.getSimpleRouteResp(waybillId);
            }
        }, new BaseHttpObserver<RouteResp>() {

            @Override
            public void handleResultOkResp(final RouteResp routeResp) {
                // Stored before any drawing, so GPS pages started below compare against this exact
                // instance.
                ViewItineraryPresenter.this.routeResp = routeResp;
                activity.updateRouteResp(routeResp);
                // Zoom target and sim-number state are cleared, so values from the previous load
                // don't leak into this one.
                routeOverlay = null;
                focusGpsInfo = null;
                currentGpsInfo = null;

                // Static markers are drawn first; the route search then renders the adapter when
                // its line arrives, or renders directly for an unknown waybill source.
                activity.showStartAndEndWay(routeResp);
                drawCarMarker(routeResp);
                drawLoadAndUnloadMarkers(routeResp);
                drawRushAndHandOverMarkers(routeResp);
                searchRouteLine(routeResp);

                // Only posts page 1 to the handler, so the request runs after this callback
                // returns.
                gpsHandle.sendFirstPage();
            }

            // Returns null for a null location. The callers below check the location first, so
            // zIndex is never called on null.
            private AbsOverlayOptionsHolder createLocationMarker(Location location, int resId) {
                if(location != null) {
                    MapLatLng latLng = new MapLatLng(
                            location.getLat(),
                            location.getLng()
                    );
                    latLng = LatLngConvert.convertFromBd0911(latLng);
                    return MarkerUtil.createMarker(latLng, resId);
                }
                return null;
            }

            // Returns null when the dictionary is null or its centre fails validateLatLng;
            // otherwise it returns the centre after convertFromBd0911.
            private MapLatLng dictionaryToLatLng(LoadUserDictionary dictionary) {
                if (dictionary != null) {
                    MapLatLng latlng = new MapLatLng(dictionary.getCenterLat(), dictionary.getCenterLng());
                    if (LatLngBaseUtil.validateLatLng(latlng)) {
                        return LatLngConvert.convertFromBd0911(latlng);
                    }
                }
                return null;
            }

            // Validates the raw latitude and longitude before converting, returning null for a
            // null or invalid location.
            private MapLatLng locationToLatLng(Location location) {
                if (location != null) {
                    MapLatLng latlng = new MapLatLng(location.getLat(), location.getLng());
                    if (LatLngBaseUtil.validateLatLng(location.getLat(), location.getLng())) {
                        return LatLngConvert.convertFromBd0911(latlng);
                    }
                }
                return null;
            }


            // The rush marker needs flag 1, a location and waybill source 2. The hand-over marker
            // needs only flag 1 and a location, whatever the source.
            private void drawRushAndHandOverMarkers(RouteResp routeResp) {
                WaybillDetail waybillDetail = routeResp.getWaybillDetail();
                if (waybillDetail != null) {
                    if (waybillDetail.getHasRushPoint() == 1 && waybillDetail.getRushLocation() != null
                            && routeResp.getWaybillFrom() == 2) {
                        AbsOverlayOptionsHolder rushMarker = createLocationMarker(waybillDetail.getRushLocation(),
                                R.drawable.icon_over_recv);
                        overlayAdapter.drawBaseOptionsHolder(rushMarker.zIndex(markerZIndex));
                    }

                    if (waybillDetail.getHasHandOverPoint() == 1
                            && waybillDetail.getHandOverLocation() != null) {
                        AbsOverlayOptionsHolder handoverMarker = createLocationMarker(waybillDetail.getHandOverLocation(),
                                R.drawable.icon_handleover);
                        overlayAdapter.drawBaseOptionsHolder(handoverMarker.zIndex(markerZIndex));
                    }
                }
            }

            // For each end, a missing dictionary or invalid centre falls back to geocoding the
            // city name. That marker is drawn only when the asynchronous callback arrives;
            // otherwise the dictionary coordinate from routeResp is drawn at once.
            private void drawLoadAndUnloadMarkers(RouteResp routeResp) {
                LoadUserDictionary loadUserDictionary = routeResp.getLoadUserDictionary();
                if (loadUserDictionary == null || !LatLngBaseUtil.validateLatLng(loadUserDictionary.getCenterLat(),
                        loadUserDictionary.getCenterLng())) {
                    GeocoderService.geocode(routeResp.getDepartureCity(), new IResultListenerAdapter() {
                        @Override
                        public void onConvertLatLng(MapLatLng mapLatLng) {
                            overlayAdapter.drawBaseOptionsHolder(MarkerUtil.createMarker(mapLatLng,
                                    R.drawable.icon_over_load).zIndex(markerZIndex));
                        }
                    });
                } else {
                    MapLatLng loadDictionaryMapLatLng = routeResp.getLoadUserDictionaryMapLatLng();
                    overlayAdapter.drawBaseOptionsHolder(MarkerUtil.createMarker(loadDictionaryMapLatLng,
                            R.drawable.icon_over_load).zIndex(markerZIndex));
                }
                LoadUserDictionary unLoadUserDictionary = routeResp.getArrivalUserDictionary();
                if (unLoadUserDictionary == null || !LatLngBaseUtil.validateLatLng(unLoadUserDictionary.getCenterLat(),
                        unLoadUserDictionary.getCenterLng())) {
                    GeocoderService.geocode(routeResp.getArrivalCity(), new IResultListenerAdapter() {
                        @Override
                        public void onConvertLatLng(MapLatLng mapLatLng) {
                            overlayAdapter.drawBaseOptionsHolder(MarkerUtil.createMarker(mapLatLng,
                                    R.drawable.icon_over_unload).zIndex(markerZIndex));
                        }
                    });
                } else {
                    MapLatLng unloadDictionaryMapLatLng = routeResp.getArrivalUserDictionaryMapLatLng();
                    overlayAdapter.drawBaseOptionsHolder(MarkerUtil.createMarker(unloadDictionaryMapLatLng,
                            R.drawable.icon_over_unload).zIndex(markerZIndex));
                }
            }

            // Source 2 plans from the rush location through the departure city to the arrival city
            // when a rush location exists, otherwise city to city, always with route type "1".
            // Source 1 uses the load and arrival addresses with their dictionary coordinates and
            // the response's own route type.
            private void searchRouteLine(RouteResp routeResp) {
                SearchEntity searchEntity = new SearchEntity();
                if (routeResp.getWaybillFrom() == 2) {
                    WaybillDetail waybillDetail = routeResp.getWaybillDetail();
                    if (waybillDetail != null && waybillDetail.getRushLocation() != null) {
                        searchEntity.setStartAddress(new AddressEntity(locationToLatLng(waybillDetail.getRushLocation())));
                        searchEntity.addPassAddress(new AddressEntity(routeResp.getDepartureCity()));
                        searchEntity.setEndAddress(new AddressEntity(routeResp.getArrivalCity()));
                    } else {
                        searchEntity.setStartAddress(new AddressEntity(routeResp.getDepartureCity()));
                        searchEntity.setEndAddress(new AddressEntity(routeResp.getArrivalCity()));
                    }
                    lineSearchManager.searchDriveLine("preparePlanLine", searchEntity, "1",
                            new DefaultDrivePolylineCreatorAdapterImpl(true))
                            .subscribe(drivePolylineObserver);
                } else if (routeResp.getWaybillFrom() == 1) {
                    MapLatLng startPoint = routeResp.getLoadUserDictionaryMapLatLng();
                    MapLatLng endPoint = routeResp.getArrivalUserDictionaryMapLatLng();
                    searchEntity.setStartAddress(new AddressEntity(routeResp.getDepartureCity(), routeResp.getLoadAddress(), startPoint));
                    searchEntity.setEndAddress(new AddressEntity(routeResp.getArrivalCity(), routeResp.getArrivalAddress(), endPoint));
                    lineSearchManager.searchDriveLine("preparePlanLine", searchEntity, routeResp.getRouteType(),
                            new DefaultDrivePolylineCreatorAdapterImpl(true))
                            .subscribe(drivePolylineObserver);
                } else {
                    // No route is searched for other sources, so this render is what shows the
                    // markers drawn so far.
                    overlayAdapter.render();
                }
            }

            // The car is drawn only for a status below 4: status 3 draws it, while 4 and above do
            // not.
            private void drawCarMarker(RouteResp routeResp) {
                if(routeResp.getWaybillCarStatus() < 4) {
                    GpsInfo gpsInfo = routeResp.getGpsInfo();
                    if(gpsInfo != null) {
                        AbsOverlayOptionsHolder carMarker = MarkerUtil.createMarker(LatLngConvert.convertFromBd0911(new MapLatLng(
                                gpsInfo.getLatitude(), gpsInfo.getLongitude()
                        )), R.drawable.map_car_normal).zIndex(vehicleZIndex);
                        overlayAdapter.drawBaseOptionsHolder(carMarker);
                    }
                }
            }

        });
    }
    /**
     * Each emitted line is added and rendered right away. Completion and errors are ignored, so a
     * failed search leaves the markers as already drawn.
     */
    public Observer<DrivePolylineOptionsHolder> drivePolylineObserver = new ObserverImpl<DrivePolylineOptionsHolder>()
    {
        @Override
        public void onNext(DrivePolylineOptionsHolder value) {
            overlayAdapter.addBaseOptionsHolder(value);
            overlayAdapter.render();
            // Recording the overlay here lets zoomToRouteOrGps fall back to the route when no GPS
            // focus point exists.
            routeOverlay = overlayAdapter;
            zoomToRouteOrGps();
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

    };

    /**
     * Called both when a route line arrives and on GPS page 1, and the focus point always wins. If
     * the route arrives first, the map zooms to it and then re-zooms to the first GPS point at
     * level 12.5 when page 1 lands.
     */
    private void zoomToRouteOrGps() {
        if(focusGpsInfo != null) {
            mapFragment.zoomToSpan(LatLngConvert.convertFromBd0911(new MapLatLng(focusGpsInfo.getLatitude(), focusGpsInfo.getLongitude()))
                    , 12.5f);
        } else if(routeOverlay != null) {
            mapFragment.zoomToSpan(routeOverlay);
        }
    }



    /**
     * Asks for one page of up to 1000 GPS points for the car between the route's GPS start and end
     * times. Nothing happens when routeResp is null.
     */
    private void requestPagedGpsInfoList(long id, RouteResp routeResp, final int page) {
        LogUtil.d("reqeustPagedGPSInfoList");
        if(routeResp != null) {
            LogUtil.d("get page date : " + page);
            // Kept so the response can be matched against the presenter's current routeResp.
            final RouteResp capturedRouteResp = routeResp;
            final int capturedPage = page;
            HttpClient.sendRequest(null, new HttpServicesHolder<CarGpsInfoServices, PagedGpsInfoListResp>() {
                @Override
                public Observable<PagedGpsInfoListResp> getHttpObservable(CarGpsInfoServices services) {
                    // An id of 0 is sent as null rather than as 0.
                    return services.getPagedGpsInfoListResp(routeResp.getCarInfoId(), page,
                            (id == 0) ? null : Long.valueOf(id),
                            routeResp.getGpsStartTime(),
                            routeResp.getGpsEndTime(), 1000, activity.gpsType);
                }
            }, new BaseHttpObserver<PagedGpsInfoListResp>() {
                @Override
                public void handleResultOkResp(PagedGpsInfoListResp resp) {
                    // A page belonging to an earlier load is ignored.
                    if (capturedRouteResp != ViewItineraryPresenter.this.routeResp) {
                        return;
                    }
                    int gpsType = activity.gpsType;
                    // Any gpsType other than 5 draws the raw track page by page. Type 5 instead
                    // plans a drive line through the points of page 1 only, because that branch
                    // never schedules another page.
                    if (gpsType != 5) {
                        // The page is appended to the route's full point list under the
                        // presenter's lock.
                        synchronized (ViewItineraryPresenter.this) {
                            capturedRouteResp.getGpsInfos().addAll(resp.getGpsInfos());
                        }
                        // The server's number becomes the marker spacing for
                        // buildLatLngMarkerOverlayOptions, where null or 0 later falls back to 2.
                        gpsPolylineAdapter.markerInterval = resp.getNumber();
                        // Each page is drawn as its own polyline segment on top of the earlier
                        // pages.
                        overlayAdapter.drawBaseOptionsHolder(
                                DriveLineUtil.adapterGLine(new GPSAdapter(resp.getGpsInfos()), gpsPolylineAdapter)
                                        .zIndex(gpsLineZIndex));
                        // Only page 1 sets the focus point (null is passed as the fallback when
                        // the list is empty) and triggers a zoom.
                        if (capturedPage == 1) {
                            focusGpsInfo = CollectionUtil.getCollectionItem(resp.getGpsInfos(), 0, null);
                            zoomToRouteOrGps();
                        }
                        PageInfo pageInfo = resp.getPageinfo();
                        if (pageInfo != null) {
                            // With page 2 of 3, page 3 is scheduled; at page 3 of 3 paging stops.
                            if (pageInfo.getCurrentPage() < pageInfo.getTotalPages()) {
                                gpsHandle.scheduleNextPageIfAlive(pageInfo);
                            }
                        }
                    } else {
                        // Plan a drive line through the returned GPS points
                        int size = CollectionUtil.getSize(resp.getGpsInfos());
                        // At least two points are needed to form a start and an end.
                        if (size < 2) {
                            return;
                        }
                        SearchEntity searchEntity = new SearchEntity();
                        // The first point is the start, the last is the end and the rest are pass
                        // points; for example, 4 points give a start, 2 pass points and an end.
                        for (int i = 0; i < size; i++) {
                            GpsInfo gpsInfo = resp.getGpsInfos().get(i);
                            MapLatLng mapLatLng = LatLngConvert.convertFromBd0911(
                                    new MapLatLng(gpsInfo.getLatitude(), gpsInfo.getLongitude()));
                            if (i == 0) {
                                searchEntity.setStartAddress(new AddressEntity(mapLatLng));
                            } else if (i == size - 1) {
                                searchEntity.setEndAddress(new AddressEntity(mapLatLng));
                            } else {
                                searchEntity.addPassAddress(new AddressEntity(mapLatLng));
                            }
                        }
                        // The result goes through drivePolylineObserver, so it also sets
                        // routeOverlay and zooms.
                        lineSearchManager.searchDriveLine("preparePlanLine",
                                searchEntity, "1",
                                new DefaultDrivePolylineCreatorAdapterImpl())
                                .subscribe(drivePolylineObserver);
                    }
                }
            });
        }
    }

    /**
     * Runs page requests and renders on its looper. For page requests, arg1 carries the page
     * number and arg2 the total pages.
     */
    private class GpsHandle extends Handler {
        public static final int MSG_REQUEST_PAGE = 12;
        public static final int MSG_RENDER = 13;
        public static final int MSG_RENDER_FINAL  = 14;


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REQUEST_PAGE:
                    // Uses the presenter's current routeResp rather than the one that was current
                    // when the message was posted, so a request queued before a reset follows the
                    // new state.
                    requestPagedGpsInfoList(activity.getIntent().getLongExtra("WAYBILL_ID", 0), routeResp, msg.arg1);
                    break;
                case MSG_RENDER:
                    overlayAdapter.render();
                    break;
                case MSG_RENDER_FINAL:
                    overlayAdapter.render();
                    break;
                default:
                    break;
            }
        }

        /**
         * Stops once the activity reports isExit. A render is posted before the next request so
         * the pages drawn so far show while it loads; for example, page 1 of 3 posts a render and
         * then a request for page 2 with arg2 3.
         */
        public void scheduleNextPageIfAlive(PageInfo pageInfo) {
            if(!activity.isExit && pageInfo != null) {
                int currentPage = pageInfo.getCurrentPage() + 1;
                int totalPage = pageInfo.getTotalPages();
                if (currentPage <= totalPage) {
                    obtainMessage(MSG_RENDER).sendToTarget();
                    obtainMessage(MSG_REQUEST_PAGE, currentPage, totalPage).sendToTarget();
                } else {
                    obtainMessage(MSG_RENDER).sendToTarget();
                }
            }
        }

        /**
         * Same scheduling as scheduleNextPageIfAlive but without the activity exit check.
         */
        public void scheduleNextPage(PageInfo pageInfo) {
            if(pageInfo != null) {
                int currentPage = pageInfo.getCurrentPage() + 1;
                int totalPage = pageInfo.getTotalPages();
                if (currentPage <= totalPage) {
                    obtainMessage(MSG_RENDER).sendToTarget();
                    obtainMessage(MSG_REQUEST_PAGE, currentPage, totalPage).sendToTarget();
                } else {
                    obtainMessage(MSG_RENDER).sendToTarget();
                }
            }
        }

        public void sendFinalRender() {
            obtainMessage(MSG_RENDER_FINAL);
        }

        /**
         * Removes pending messages of all three codes, so nothing queued by an earlier load runs
         * after a reset.
         */
        public void clearMessages() {
            removeMessages(MSG_REQUEST_PAGE);
            removeMessages(MSG_RENDER);
            removeMessages(MSG_RENDER_FINAL);

            if(hasMessages(MSG_REQUEST_PAGE)) {
                removeMessages(MSG_REQUEST_PAGE);
            }
            if(hasMessages(MSG_RENDER)) {
                removeMessages(MSG_RENDER);
            }
            if(hasMessages(MSG_RENDER_FINAL)) {
                removeMessages(MSG_RENDER_FINAL);
            }
        }

        public void sendFirstPage() {
            // Page 1 is requested; arg2 is not read by handleMessage.
            obtainMessage(MSG_REQUEST_PAGE, 1, 1).sendToTarget();
        }
    }



    /**
     * Feeds GpsInfo items to DriveLineUtil.adapterGLine. getObject rewrites each item in place,
     * and those items are the same objects appended to the route's point list.
     */
    class GPSAdapter implements ObjectLatLngAdapter<GpsInfo> {
        public List<GpsInfo> gpsInfos;
        /**
         * Defaults to true. Only the two-argument constructor can turn it off, and it is read only
         * in getObject.
         */
        public boolean convertCoordinates = true;

        public GPSAdapter(List<GpsInfo> gpsInfos) {
            this.gpsInfos = gpsInfos;
        }

        public GPSAdapter(List<GpsInfo> gpsInfos, boolean convert) {
            this.gpsInfos = gpsInfos;
            this.convertCoordinates = convert;
        }

        @Override
        public MapLatLng buildLatLng(int index, int total, GpsInfo gpsInfo) {
            MapLatLng latLng = new MapLatLng(gpsInfo.getLatitude(), gpsInfo.getLongitude());
            if(LatLngBaseUtil.checkLatLng(latLng)) {
                return latLng;
            }
            return null;
        }

        @Override
        public int getCount() {
            // A null list counts as zero points.
            return gpsInfos == null ? 0 : gpsInfos.size();
        }

        /**
         * Each call writes converted coordinates back into the element, so an element passed
         * through more than once is converted again.
         */
        @Override
        public GpsInfo getObject(int index) {
            GpsInfo gpsInfo = gpsInfos.get(index);
            if(gpsInfo != null) {
                // currentGpsInfo survives across pages until the next route response, so every
                // later point of the load takes the first point's sim number.
                if(currentGpsInfo == null) {
                    currentGpsInfo = gpsInfo;
                } else {
                    gpsInfo.setSimNo(currentGpsInfo.getSimNo());
                }
                // For example, if the first point has fromType 1 and a sim number, a later point
                // with fromType 2 still ends up with an empty string.
                if(gpsInfo.getFromType() != 1 || gpsInfo.getSimNo() == null) {
                    gpsInfo.setSimNo("");
                }
                // A missing plate is filled from the route's licence plate.
                if(TextUtils.isEmpty(gpsInfo.getPlateNo())) {
                    if(routeResp != null) {
                        gpsInfo.setPlateNo(routeResp.getLicensePlateNo());
                    }
                }
                MapLatLng latLng = new MapLatLng(gpsInfo.getLatitude(), gpsInfo.getLongitude());
                // Type 4 always uses LatLngUtil.convertType, whatever convertCoordinates says.
                if(activity.gpsType == 4) {
                    latLng = LatLngUtil.convertType(latLng);
                } else if(convertCoordinates){
                    latLng = LatLngConvert.convertFromBd0911(latLng);
                }
                // A null conversion result leaves the original coordinates in place.
                if (latLng != null) {
                    gpsInfo.setLatitude(latLng.latitude);
                    gpsInfo.setLongitude(latLng.longitude);
                }
            }
            return gpsInfo;
        }
    }

    /**
     * Adds point markers along the GPS line when the intent enables them, placing one every
     * markerInterval-th point counted across all pages.
     */
    class GPSPolylineAdapterImpl extends GPSPolylineAdapter {

        public boolean resetPending = false;
        public Integer markerInterval = null;

        public GPSPolylineAdapterImpl() {
        }

        /**
         * Called at the start of each load, so spacing restarts at the first point of the new
         * track.
         */
        public void resetState() {
            markerInterval = null;
            markerCounter= 0;
            resetPending = true;
        }

        @Override
        public boolean buildLineMarkers() {
            // Markers are off unless the launching intent sets this extra to true.
            return activity.getIntent().getBooleanExtra("buildLineMarker", false);
        }


        /**
         * Counts points across every page since the last reset, so spacing continues over page
         * boundaries.
         */
        public int markerCounter = 0;

        @Override
        public AbsOverlayOptionsHolder buildLatLngMarkerOverlayOptions(MapLatLng latlng) {
            // A zero interval would make the modulo below throw ArithmeticException, so null and 0
            // both become 2.
            if(markerInterval == null || markerInterval == 0) {
                markerInterval = 2;
            }
            MarkerOptionsHolder rs = null;
            try {
                int markerResId = activity.getIntent().getIntExtra("buildLineMarkerID", 0);
                // No marker is drawn when the intent gives no resource id. With interval 3, points
                // 0, 3, 6 and so on get markers.
                if(markerResId != 0 && markerCounter % markerInterval == 0) {
                    rs = MarkerUtil.createMarker(latlng, markerResId);
                }
                markerCounter++;
            }catch (Exception e) {
                e.printStackTrace();
            }

            return rs;
        }
    }


}
