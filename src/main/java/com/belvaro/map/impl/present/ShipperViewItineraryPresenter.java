package com.belvaro.map.impl.present;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belvaro.common.LineSearchManager;
import com.belvaro.common.adapter.DefaultDrivePolylineCreatorAdapterImpl;
import com.belvaro.common.adapter.GPSPolylineAdapter;
import com.belvaro.common.adapter.IResultListenerAdapter;
import com.belvaro.common.cache.RunTimeCache;
import com.belvaro.common.constant.AppType;
import com.belvaro.common.entity.AddressEntity;
import com.belvaro.common.entity.GpsInfo;
import com.belvaro.common.entity.LoadUserDictionary;
import com.belvaro.common.entity.PagedGpsInfoListResp;
import com.belvaro.common.entity.RouteResp;
import com.belvaro.common.entity.SearchEntity;
import com.belvaro.common.entity.WaybillDetail;
import com.belvaro.common.entity.baseentity.EntityListResp;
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
import com.belvaro.common.ui.ShipperViewItineraryActivity;
import com.belvaro.common.utils.CircleUtil;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.DriveLineUtil;
import com.belvaro.common.utils.LatLngConvert;
import com.belvaro.common.utils.LatLngUtil;
import com.belvaro.common.utils.MarkerUtil;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.map.impl.R;
import com.tools.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Presenter bound to one ShipperViewItineraryActivity; it reads that activity's map fragment,
 * overlay adapter, line search manager, intent extras and gpsType, and it calls back into the
 * activity to show route data and empty-track notices.
 */
public class ShipperViewItineraryPresenter {
    /**
     * Matched against RouteResp.getWaybillFrom(): LOAD makes planRoute use the load and unload
     * dictionary coordinates, and RUSH makes it start at the rush location and draw the rush
     * marker.
     */
    public static final int WAYBILL_FROM_LOAD = 1;
    public static final int WAYBILL_FROM_RUSH = 2;
    /**
     * Matched against activity.gpsType. PLATFORM selects LatLngUtil.convertType in GPSAdapter and,
     * when the running status is below 3, the per-day loading path. TRACE plans a drive line
     * through the returned points instead of drawing them raw. Both values suppress the alarm
     * request.
     */
    public static final int GPS_TYPE_PLATFORM = 4;
    /**
     * With this type, requestPagedGpsInfoList builds a searched drive line from the page's points
     * rather than a GPS polyline.
     */
    public static final int GPS_TYPE_TRACE = 5;
    
    // 告警类型常量
    public static final int EVENT_TYPE_ENTER = 3;
    /**
     * Alarm record types handled by the switch in requestTmsAlarmRecord; the other type numbers
     * there (1, 2, 4, 5, 99) have no named constant.
     */
    public static final int EVENT_TYPE_PARK = 6;
    public static final int EVENT_TYPE_OFFLINE = 7;
    /**
     * Created with no Looper argument during construction, so it binds to the constructing
     * thread's Looper and all page requests, renders and alarm requests it queues run on that
     * thread one after another.
     */
    private GpsHandle gpsHandler = new GpsHandle();

    /**
     * Feeds a GpsInfo list to DriveLineUtil.adapterGLine. getObject changes each GpsInfo in place
     * (SIM, plate, coordinates), so other holders of the same objects, such as routeResp's list or
     * allGpsInfos, see the changed values afterwards.
     */
    class GPSAdapter implements ObjectLatLngAdapter<GpsInfo> {
        public List<GpsInfo> gpsInfos;
        /**
         * Only applies when activity.gpsType is not PLATFORM. The one-argument constructor, the
         * one used in this class, leaves it true, so non-platform points go through
         * convertFromBd0911.
         */
        public boolean convertCoords = true;

        public GPSAdapter(List<GpsInfo> list, boolean convertCoords) {
            this.gpsInfos = list;
            this.convertCoords = convertCoords;
        }

        public GPSAdapter(List<GpsInfo> list) {
            gpsInfos = list;
        }

        @Override
        public MapLatLng buildLatLng(int width, int height,
                                     GpsInfo gpsInfo) {
            // Builds the point from the object's current latitude and longitude and returns null
            // when LatLngBaseUtil.checkLatLng rejects it; width and height play no part.
            MapLatLng baiduLatLng = new MapLatLng(gpsInfo.getLatitude(),
                    gpsInfo.getLongitude());
            if (!LatLngBaseUtil.checkLatLng(baiduLatLng)) {
                return null;
            }
            return baiduLatLng;
        }

        @Override
        public int getCount() {
            return gpsInfos == null ? 0 : gpsInfos.size();
        }

        @Override
        public GpsInfo getObject(int index) {
            GpsInfo gps = gpsInfos.get(index);

            if (gps != null) {
                // currentGpsInfo is a presenter field shared by every GPSAdapter instance and
                // cleared only on reload. The first point seen after a reload therefore donates
                // its SIM to every later point, across pages and days.
                if (currentGpsInfo == null) { // 第一条GPS数据
                    currentGpsInfo = gps;
                } else { // 其余数据继承第一条数据的SIM
                    gps.setSimNo(currentGpsInfo.getSimNo());
                }
                // 只有来源类型为1且SIM不为空的数据保留SIM
                if (gps.getFromType() != 1 || gps.getSimNo() == null) {
                    gps.setSimNo("");
                }

                // Points without a plate take the route's licence plate, so marker info bubbles
                // can show it.
                if (TextUtils.isEmpty(gps.getPlateNo())
                        && routeResp != null) {
                    gps.setPlateNo(routeResp.getLicensePlateNo());
                }
                MapLatLng convertedPoint = new MapLatLng(gps
                        .getLatitude(), gps.getLongitude());
                // The conversion is chosen per point. PLATFORM always uses LatLngUtil.convertType,
                // whatever convertCoords says. Other types use convertFromBd0911 only when
                // convertCoords is true. A null result leaves the stored coordinates untouched.
                if (activity.gpsType == GPS_TYPE_PLATFORM) {
                    convertedPoint = LatLngUtil.convertType(convertedPoint);
                } else if (convertCoords) {
                    convertedPoint = LatLngConvert.convertFromBd0911(convertedPoint);
                }
                if (convertedPoint != null) {
                    gps.setLatitude(convertedPoint.latitude);
                    gps.setLongitude(convertedPoint.longitude);
                }
            }
            return gps;
        }
    }

    /**
     * Current route for this screen. It is null from the start of requestServerData until its
     * response arrives, and the GPS callbacks use its identity to discard results that belong to
     * an earlier route object.
     */
    RouteResp routeResp;
    private ShipperViewItineraryActivity activity;
    /**
     * Holds the GPS polyline, begin/end markers, per-point markers, alarm markers and the trace
     * plan line. It is registered with the map fragment in the constructor and cleaned on both
     * kinds of reload, unlike mapOverlayAdapter, which reRequestGpsInfoList leaves alone.
     */
    private OverlayAdapter gpsOverlayAdapter;
    /**
     * One instance is shared by all pages and days, so its marker counter runs on across response
     * boundaries until reset() is called.
     */
    private GPSPolylineAdapterImpl polylineAdapter;
    private LineSearchManager lineSearchManager;
    private CommonBaseApplication application;

    /**
     * One "yyyy-MM-dd" string per calendar day from gpsStartTime to gpsEndTime, filled by
     * buildTripDays and indexed by dayIndex.
     */
    private String[] tripDays;
    /**
     * Holds only the latitude and longitude of the previous day's last point. It is prepended to
     * the next day's list so consecutive day segments join into one line.
     */
    GpsInfo lastPointInfo; // 在GPS获取过程中，保存最后一个GPS点
    private CarGpsInfoServices carGpsService;
    private PagedGpsInfoListResp pagedGpsInfoListResp;

    /**
     * First point handed out by any GPSAdapter since the last reset; its SIM is copied to later
     * points.
     */
    private GpsInfo currentGpsInfo;

    /**
     * dayIndex counts responses already handled in the per-day chain; the chain stops once it
     * reaches dayCount.
     */
    private int dayIndex = 0;// 需要显示第几天的轨迹点
    private int dayCount = 0;// 总共有几天的轨迹点
    /**
     * Every point received in the per-day chain, in day order. The begin marker is drawn when the
     * first non-empty day arrives while this is still empty, the end marker comes from its last
     * item, and it decides whether the empty-track notice shows.
     */
    List<GpsInfo> allGpsInfos = new ArrayList<GpsInfo>();

    private BasicMapImplFragment routePlanningFragment;

    private OverlayAdapter mapOverlayAdapter;
    /**
     * Overlay to fit when there is no focus point. It is set to mapOverlayAdapter after the
     * planned line is drawn, or straight away when material type is 2 and no route is planned.
     */
    private OverlayAdapter fallbackOverlay;
    /**
     * First track point of the first page or day; zoomMapToTrack centres on it at zoom 14 in
     * preference to fitting fallbackOverlay.
     */
    private GpsInfo focusGpsInfo;

    /**
     * The activity must already have its lineSearchManager, mOverlayAdapter and
     * mRoutePlanningFragment set, because they are read here and kept.
     */
    public ShipperViewItineraryPresenter(ShipperViewItineraryActivity activity, CommonBaseApplication application) {
        this.activity = activity;
        lineSearchManager = activity.lineSearchManager;
        this.application = application;
        mapOverlayAdapter = activity.mOverlayAdapter;
        routePlanningFragment = activity.mRoutePlanningFragment;

        polylineAdapter = new GPSPolylineAdapterImpl();
        gpsOverlayAdapter = new OverlayAdapter();
        // Used directly only by requestZjPoints; the other requests get their service through an
        // HttpServicesHolder.
        carGpsService= HttpClient.createService(CarGpsInfoServices.class);
        routePlanningFragment.registerOverleyAdapter(gpsOverlayAdapter);
    }

    /**
     * Reloads only the GPS layer. Static route overlays stay, GPS overlays and per-reload state
     * are cleared, and the track is requested from page 0 at once rather than through the handler.
     * Nothing is requested when no route has been loaded yet.
     */
    public void reRequestGpsInfoList() {
        // Pending page and render messages are dropped first, so a queued request from the
        // previous load cannot append to the fresh list.
        gpsHandler.clearPendingMessages();
        if (gpsOverlayAdapter != null) {
            gpsOverlayAdapter.clean();
        }
        focusGpsInfo = null;
        currentGpsInfo = null;
        if (polylineAdapter != null) {
            polylineAdapter.reset();
        }

        if (routeResp != null) {
            // A fresh list replaces the old one, so paged responses append to an empty track
            // instead of to the previous load's points.
            routeResp.setGpsInfos(new ArrayList<GpsInfo>());

            rebuildMarkerEmitter();

            requestAlarmRecordIfNeeded();

            // A missing WAYBILL_ID extra gives 0, which the paged request sends as a null waybill
            // id.
            requestPagedGpsInfoList(activity.getIntent().getLongExtra("WAYBILL_ID", 0L),
                    routeResp, 0);

        } else {
            RunTimeCache.instance.remove("routeResp");
            RunTimeCache.instance.remove("RouteResp");
        }
    }

    /**
     * Full reload: clears both overlay layers, the cached route and the polyline counters, then
     * fetches the route summary. Its response redraws everything and starts the GPS and alarm
     * requests.
     */
    public void requestServerData() {
        gpsHandler.clearPendingMessages();
        if (mapOverlayAdapter != null) {
            mapOverlayAdapter.clean();
        }
        if (gpsOverlayAdapter != null) {
            gpsOverlayAdapter.clean();
        }

        // Both key spellings are removed from RunTimeCache, here and in reRequestGpsInfoList.
        RunTimeCache.instance.remove("routeResp");
        RunTimeCache.instance.remove("RouteResp");
        if (polylineAdapter != null) {
            polylineAdapter.reset();
        }
        // Clearing the field makes any GPS response still in flight fail its identity check
        // against the new route.
        routeResp = null;

        HttpClient.sendRequest(activity, new HttpServicesHolder<IRouteService, RouteResp>() {
            @Override
            public Observable<RouteResp> getHttpObservable(IRouteService service) {
                return service.getSimpleRouteResp(activity.getIntent().getLongExtra("WAYBILL_ID", 0L));
            }
        }, new BaseHttpObserver<RouteResp>() {

            @Override
            public void handleResultOkResp(RouteResp data) {
                // Per-load state is reset before drawing, so a zoom triggered by this load does
                // not reuse the previous focus point or fallback overlay.
                routeResp = data;
                activity.updateRouteResp(routeResp);
                fallbackOverlay = null;
                focusGpsInfo = null;
                currentGpsInfo = null;
                activity.showStartAndEndWay(data);
                activity.renderTitleFunctionButton(data.getGpsTypes());
                // 画小车
                if (routeResp.getWaybillCarStatus() < 4) {
                    GpsInfo gpsInfo = data.getGpsInfo();
                    if (gpsInfo != null) {
                        MapLatLng mapLatLng = new MapLatLng(gpsInfo.getLatitude(), gpsInfo.getLongitude());
                        mapOverlayAdapter.drawBaseOptionsHolder(MarkerUtil.createMarker(LatLngConvert.convertFromBd0911(mapLatLng), R.drawable.map_car_normal).zIndex(7));
                    }
                }
                // 画出装货点
                LoadUserDictionary loadUserDictionary = data.getLoadUserDictionary();
                // The radius is taken once from the load dictionary and sizes both the load circle
                // and the unload circle below; without a load dictionary it is 0.
                final int radius = loadUserDictionary != null ? loadUserDictionary.getRadius() : 0;
                // With a load dictionary whose centre passes validation, the marker and circle use
                // the route's precomputed load coordinate. Otherwise the departure city is
                // geocoded, and both are drawn later, inside the geocode callback.
                if (loadUserDictionary != null && LatLngBaseUtil.validateLatLng(loadUserDictionary.getCenterLat(), loadUserDictionary.getCenterLng())) {
                    MapLatLng loadUserDictionaryMapLatLng = data.getLoadUserDictionaryMapLatLng();
                    mapOverlayAdapter.drawBaseOptionsHolder(MarkerUtil.createMarker(loadUserDictionaryMapLatLng, R.drawable.icon_over_load).zIndex(5));
                    mapOverlayAdapter.drawBaseOptionsHolder(CircleUtil.buildCircle(loadUserDictionaryMapLatLng, radius,
                            ResourceUtil.getColor(activity, R.color.color_4Dff0000_red)).zIndex(1));
                } else {
                    GeocoderService.geocode(data.getDepartureCity(), new IResultListenerAdapter() {
                        @Override
                        public void onConvertLatLng(MapLatLng latLng) {
                            mapOverlayAdapter.drawBaseOptionsHolder(MarkerUtil.createMarker(latLng, R.drawable.icon_over_load).zIndex(5));
                            mapOverlayAdapter.drawBaseOptionsHolder(CircleUtil.buildCircle(latLng, radius,
                                    ResourceUtil.getColor(activity, R.color.color_4Dff0000_red)).zIndex(1));
                        }
                    });
                }
                // 画出卸货点
                if (data.getMaterialType() != 2) {
                    LoadUserDictionary arrivalUserDictionary = data.getArrivalUserDictionary();
                    if (arrivalUserDictionary != null && LatLngBaseUtil.validateLatLng(arrivalUserDictionary.getCenterLat(), arrivalUserDictionary.getCenterLng())) {
                        MapLatLng arrivalUserDictionaryMapLantLng = routeResp.getArrivalUserDictionaryMapLatLng();
                        mapOverlayAdapter.drawBaseOptionsHolder(MarkerUtil.createMarker(arrivalUserDictionaryMapLantLng, R.drawable.icon_over_unload).zIndex(5));
                        mapOverlayAdapter.drawBaseOptionsHolder(CircleUtil.buildCircle(arrivalUserDictionaryMapLantLng, radius,
                                ResourceUtil.getColor(activity, R.color.color_4Dff0000_red)).zIndex(1));
                    } else {
                        GeocoderService.geocode(data.getArrivalCity(), new IResultListenerAdapter() {
                            @Override
                            public void onConvertLatLng(MapLatLng latLng) {
                                mapOverlayAdapter.drawBaseOptionsHolder(MarkerUtil.createMarker(latLng, R.drawable.icon_over_unload).zIndex(5));
                                mapOverlayAdapter.drawBaseOptionsHolder(CircleUtil.buildCircle(latLng, radius,
                                        ResourceUtil.getColor(activity, R.color.color_4Dff0000_red)).zIndex(1));
                            }
                        });
                    }
                }
                // 画抢单点、交接点
                WaybillDetail waybillDetail = data.getWaybillDetail();
                if (waybillDetail != null) {

                    // The rush marker needs hasRushPoint == 1, a rush location and a RUSH waybill.
                    // The handover marker needs only its own flag and location. Both use the raw
                    // location without conversion.
                    if (waybillDetail.getHasRushPoint() == 1 && waybillDetail.getRushLocation() != null) {
                        if (data.getWaybillFrom() == WAYBILL_FROM_RUSH) {
                            mapOverlayAdapter.drawBaseOptionsHolder(MarkerUtil.createMarkerDefaultAnchor(locationLatLng(waybillDetail.getRushLocation()),
                                    R.drawable.icon_over_recv).zIndex(5));
                        }
                    }
                    if (waybillDetail.getHasHandOverPoint() == 1 && waybillDetail.getHandOverLocation() != null) {
                        mapOverlayAdapter.drawBaseOptionsHolder(MarkerUtil.createMarkerDefaultAnchor(locationLatLng(waybillDetail.getHandOverLocation()),
                                R.drawable.icon_handleover).zIndex(5));
                    }
                }
                // 规划推算路线
                if (data.getMaterialType() != 2) {
                    planRoute(data);
                } else {
                    fallbackOverlay = mapOverlayAdapter;
                }
                // Only posts a log entry.
                rebuildMarkerEmitter();
                // Page 1 goes through the handler, so the GPS request runs on a later loop pass
                // after this callback returns, and only after the alarm message below has been
                // queued.
                gpsHandler.requestFirstPage();
                requestAlarmRecordIfNeeded();
            }

            // Builds the drive-line search for the planned route. A RUSH waybill starts at the
            // converted rush location, passes through the departure city and ends at the arrival
            // city, using route type "1"; without a rush location it runs city to city. A LOAD
            // waybill uses the dictionary coordinates with city and address and the route's own
            // route type. Any other origin only renders what is already drawn.
            private void planRoute(RouteResp data) {
                SearchEntity entity = new SearchEntity();
                if (data.getWaybillFrom() == WAYBILL_FROM_RUSH) {
                    WaybillDetail waybillDetail = data.getWaybillDetail();
                    if (waybillDetail != null && waybillDetail.getRushLocation() != null) {
                        MapLatLng location = convertedLocationLatLng(waybillDetail.getRushLocation());
                        entity.setStartAddress(new AddressEntity(location));
                        entity.addPassAddress(new AddressEntity(data.getDepartureCity()));
                        entity.setEndAddress(new AddressEntity(data.getArrivalCity()));
                    } else {
                        entity.setStartAddress(new AddressEntity(data.getDepartureCity()));
                        entity.setEndAddress(new AddressEntity(data.getArrivalCity()));
                    }
                    lineSearchManager.searchDriveLine("preparePlanLine", entity, "1", new DefaultDrivePolylineCreatorAdapterImpl(true)).subscribe(drivePolylineObserver);
                } else if (data.getWaybillFrom() == WAYBILL_FROM_LOAD) {
                    MapLatLng start = data.getLoadUserDictionaryMapLatLng();
                    MapLatLng end = data.getArrivalUserDictionaryMapLatLng();
                    entity.setStartAddress(new AddressEntity(data.getDepartureCity(), data.getLoadAddress(), start));
                    entity.setEndAddress(new AddressEntity(data.getArrivalCity(), data.getArrivalAddress(), end));
                    lineSearchManager.searchDriveLine("preparePlanLine", entity, data.getRouteType(), new DefaultDrivePolylineCreatorAdapterImpl(true)).subscribe(drivePolylineObserver);
                } else {
                    mapOverlayAdapter.render();
                }
            }

            // Returns null when the location is null or fails validation; otherwise it returns the
            // coordinate passed through convertFromBd0911.
            private MapLatLng convertedLocationLatLng(Location location) {
                MapLatLng mapLatLng = null;
                if (location != null && LatLngBaseUtil.validateLatLng(location.getLat(), location.getLng())) {
                    mapLatLng = new MapLatLng(location.getLat(), location.getLng());
                    mapLatLng = LatLngConvert.convertFromBd0911(mapLatLng);
                }
                return mapLatLng;
            }

            // Unlike convertedLocationLatLng, there is no validation and no conversion here; only
            // a null location gives null.
            private MapLatLng locationLatLng(Location location) {
                MapLatLng mapLatLng = null;
                if (location != null) {

                    mapLatLng = new MapLatLng(location.getLat(), location.getLng());
                }
                return mapLatLng;
            }

            private MapLatLng dictionaryToLatLng(LoadUserDictionary loadUserDictionary) {
                if (loadUserDictionary != null) {
                    MapLatLng latLng = new MapLatLng(loadUserDictionary.getCenterLat(),
                            loadUserDictionary.getCenterLng());
                    if (LatLngBaseUtil.validateLatLng(latLng)) {
                        return LatLngConvert.convertFromBd0911(latLng);
                    }
                }

                return null;
            }

            private AbsOverlayOptionsHolder createLocationMarker(Location location, int markerResId) {
                if (location == null) {
                    return null;
                }
                return MarkerUtil.createMarker(location.getLat(),location.getLng(),markerResId);
            }
        });

    }

    /**
     * Lists every calendar day touched by the GPS window, starting with the start day. Example: a
     * start on day D at 22:00 and an end on day D+2 at 03:00 gives daysBetween = 2 and the entries
     * D, D+1, D+2.
     */
    private String[] buildTripDays(RouteResp routeResp) {
        String[] days = null;
        Date gpsStartTime = new Date();
        // gpsStartTime and gpsEndTime are epoch milliseconds, as their use with Date.setTime
        // shows.
        gpsStartTime.setTime(routeResp.getGpsStartTime());
        Date gpsEndTime = new Date();
        gpsEndTime.setTime(routeResp.getGpsEndTime());
        List<String> dayslist = new ArrayList<String>();
        try {
            dayslist.add(DateTimeUtils.formatDateTime(gpsStartTime,
                    "yyyy-MM-dd"));

            // If daysBetween throws a ParseException, the catch below keeps whatever was added so
            // far, normally just the start day.
            int intervalDays = daysBetween(gpsStartTime, gpsEndTime);
            for (int i = 1; i <= intervalDays; i++) {
                String day = addDay(gpsStartTime, i,
                        "yyyy-MM-dd");
                dayslist.add(day);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        days = new String[dayslist.size()];
        dayslist.toArray(days);
        return days;
    }

    /**
     * Fetches the points for one day window and, from inside its response, requests the next day.
     * Days are therefore fetched strictly one after another, in order, which lastPointInfo and
     * dayIndex depend on.
     */
    private void requestZjPoints(final RouteResp routeResp, String startTime,
                                 String endTime, final long waybillId) {
        HttpClient.sendRequest(activity, carGpsService.zjPoint(waybillId, startTime, endTime, 4), new BaseHttpObserver<PagedGpsInfoListResp>() {
            @Override
            public void handleResultOkResp(PagedGpsInfoListResp data) {
                super.handleResultOkResp(data);
                // A day belonging to an earlier load is ignored.
                if (routeResp != ShipperViewItineraryPresenter.this.routeResp) {
                    return;
                }

                // The list handed to GPSAdapter for this day: the previous day's joining point, if
                // any, followed by this day's points.
                List<GpsInfo> gpsInfos = new ArrayList<GpsInfo>();

                // True only for the first day that returns points, because the begin marker is
                // drawn only while allGpsInfos is still empty.
                boolean isFirstloaded = false;
                if (!CollectionUtil.isEmpty(data.getGpsInfos())) {
                    // The joining point is added only when this day has points, so an empty day
                    // keeps the older joining point for the next non-empty day.
                    if (lastPointInfo != null) {
                        gpsInfos.add(lastPointInfo);
                    }
                    gpsInfos.addAll(data.getGpsInfos());
                    if (allGpsInfos.size() == 0) {
                        GpsInfo firstGPS = CollectionUtil
                                .findFirstItem(data.getGpsInfos());
                        drawInfoMarker(firstGPS, R.drawable.icon_bill_begin);
                        isFirstloaded = true;
                    }

                    allGpsInfos.addAll(data.getGpsInfos());

                    // A new GpsInfo holds just the coordinates, so the joining point has no SIM,
                    // plate or type of its own; GPSAdapter fills those in when it hands the point
                    // out.
                    GpsInfo flyGpsInfo = CollectionUtil.getLastItem(data.getGpsInfos());
                    if (flyGpsInfo != null) {
                        lastPointInfo = new GpsInfo();
                        lastPointInfo.setLongitude(flyGpsInfo.getLongitude());
                        lastPointInfo.setLatitude(flyGpsInfo.getLatitude());

                    }
                }

                // The server's number becomes the spacing for per-point line markers;
                // GPSPolylineAdapterImpl treats null or values up to 1 as every point.
                polylineAdapter.markerInterval = data.getNumber();
                // A polyline is added even for an empty day, from whatever the list holds.
                gpsOverlayAdapter.drawBaseOptionsHolder(DriveLineUtil.adapterGLine(
                        new GPSAdapter(gpsInfos), polylineAdapter).zIndex(2));

                // Only the first non-empty day sets the focus point and zooms the map.
                if (isFirstloaded) {
                    focusGpsInfo = CollectionUtil.getCollectionItem(allGpsInfos, 0, null);
                    zoomMapToTrack();
                }
                // Day windows after the first run from 00:00:01 to 23:59:59, and the last one ends
                // at the real gpsEndTime. Example with three days: the first window is start time
                // to day 0 23:59:59 (from requestTripDays), then day 1 00:00:01 to 23:59:59, then
                // day 2 00:00:01 to the end time.
                dayIndex++;
                if (dayIndex < dayCount) {
                    String nextStartTime = tripDays[dayIndex] + " 00:00:01";
                    String nextEndTime = tripDays[dayIndex] + " 23:59:59";
                    if (dayIndex == dayCount - 1) {
                        nextEndTime = DateTimeUtils.formatDateTime(new Date(
                                routeResp.getGpsEndTime()), "yyyy-MM-dd HH:mm:ss");
                    }
                    requestZjPoints(routeResp, nextStartTime, nextEndTime, waybillId);
                } else {
                    // After the last day the end marker goes on the final collected point, and
                    // only if the route is running (status 3).
                    GpsInfo end = CollectionUtil.getLastItem(allGpsInfos);
                    drawInfoMarkerIf(end, R.drawable.icon_bill_over, isRunning());

                }
                // The empty-track notice appears only once every day has been fetched and none
                // returned points.
                if (dayIndex >= dayCount && allGpsInfos.size() == 0) {
                    activity.showNotGpsInfoNt();
                }
            }
        });

    }

    /**
     * Resets the per-day chain and starts it at day 0. Nothing is requested when tripDays is
     * empty, which happens only if formatting the start day failed.
     */
    private void requestTripDays(long waybillId, RouteResp routeResp) {
        dayIndex = 0;
        dayCount = 0;
        allGpsInfos.clear();
        lastPointInfo = null;
        tripDays = buildTripDays(routeResp);
        if (tripDays.length > 0) {
            dayIndex = 0;
            dayCount = tripDays.length;
            // A one-day window uses the exact start and end times; otherwise the first window ends
            // at 23:59:59 of the start day, and requestZjPoints continues from there.
            if (dayCount == 1) {
                String startTime = DateTimeUtils.formatDateTime(new Date(
                        routeResp.getGpsStartTime()), "yyyy-MM-dd HH:mm:ss");
                String endTime = DateTimeUtils.formatDateTime(new Date(
                        routeResp.getGpsEndTime()), "yyyy-MM-dd HH:mm:ss");
                requestZjPoints(routeResp, startTime, endTime, waybillId);
            } else {
                String startTime = DateTimeUtils.formatDateTime(new Date(
                        routeResp.getGpsStartTime()), "yyyy-MM-dd HH:mm:ss");
                String endTime = tripDays[dayIndex] + " 23:59:59";
                requestZjPoints(routeResp, startTime, endTime, waybillId);
            }
        }
    }

    /**
     * 重新加载GPS
     */
    private void requestPagedGpsInfoList(final long waybillId, final RouteResp routeResp,
                                         final int pageIndex) {
        // The platform type on a route with running status below 3 goes down the per-day chain,
        // and pageIndex is ignored there. All other cases request pages of up to 1000 points
        // between the route's GPS start and end times. A null route requests nothing.
        LogUtil.d("reqeustPagedGPSInfoList");
        if (activity.gpsType == GPS_TYPE_PLATFORM && routeResp != null && routeResp.getRunningStatus() < 3) {
            requestTripDays(waybillId, routeResp);
        } else {
            if (routeResp != null) {
                LogUtil.d("get page date : " + pageIndex);

                HttpClient.sendRequest(activity,new HttpServicesHolder<CarGpsInfoServices,PagedGpsInfoListResp>(){

                    @Override
                    public Observable<PagedGpsInfoListResp> getHttpObservable(CarGpsInfoServices service) {
                        return service.getPagedGpsInfoListResp(
                                routeResp.getCarInfoId(), pageIndex,
                                waybillId == 0 ? null : waybillId,
                                routeResp.getGpsStartTime(),
                                routeResp.getGpsEndTime(),
                                1000, activity.gpsType);
                    }
                }, new BaseHttpObserver<PagedGpsInfoListResp>() {
                    @Override
                    public void handleResultNoDataResp(PagedGpsInfoListResp data) {
                        activity.showNotGpsInfoNt();
                    }

                    @Override
                    public void handleResultOkResp(PagedGpsInfoListResp data) {
                        // A page belonging to an earlier load is ignored.
                        if (routeResp != ShipperViewItineraryPresenter.this.routeResp) {
                            return;
                        }
                        // An empty page shows the notice, but processing continues, so page
                        // markers and the next-page scheduling still run.
                        if (data == null || data.getGpsInfos() == null || data.getGpsInfos().isEmpty()) {
                            activity.showNotGpsInfoNt();
                        }
                        if (!CollectionUtil.isEmpty(data.getGpsInfos())) {
                            // Appends under the presenter's monitor so the route's accumulated
                            // track list is changed by one thread at a time.
                            synchronized (ShipperViewItineraryPresenter.this) {
                                routeResp.getGpsInfos().addAll(data.getGpsInfos());
                            }
                        }
                        // Non-trace types draw the raw points as a polyline that shares
                        // polylineAdapter's marker counter across pages.
                        if (activity.gpsType != GPS_TYPE_TRACE) {
                            polylineAdapter.markerInterval = data.getNumber();
                            gpsOverlayAdapter.drawBaseOptionsHolder(DriveLineUtil.adapterGLine(
                                    new GPSAdapter(data.getGpsInfos()), polylineAdapter).zIndex(2));
                            /**
                             * 获取gps，只在托运人、第一页时对轨迹进行缩放
                             */
                            if (application.getAppType() == AppType.Shipper.getType()) {
                                // reRequestGpsInfoList asks for page 0 and requestFirstPage for
                                // page 1, so both count as the first page for zooming.
                                if ((pageIndex == 1 || pageIndex == 0)) {
                                    focusGpsInfo = CollectionUtil.getCollectionItem(data.getGpsInfos(), 0, null);
                                    zoomMapToTrack();
                                }
                            }
                            PageInfo pageinfo = data.getPageinfo();
                            // The begin and end markers follow the server's currentPage and
                            // totalPages, not the pageIndex that was requested; a single-page
                            // result gets both.
                            if (pageinfo != null) {
                                // 经过起始点
                                if (pageinfo.getCurrentPage() == 1) {
                                    GpsInfo firstGPS = CollectionUtil
                                            .findFirstItem(data.getGpsInfos());
                                    drawInfoMarker(firstGPS, R.drawable.icon_bill_begin);
                                }
                                // 经过结束点
                                if (pageinfo.getCurrentPage() == pageinfo.getTotalPages()) {
                                    GpsInfo lastGPS = CollectionUtil.getLastItem(data.getGpsInfos());
                                    drawInfoMarkerIf(lastGPS, R.drawable.icon_bill_over, isRunning());
                                }
                                // sendNextPageIfAlive queues a render of what has been drawn so
                                // far and then the next page request, so the map updates before
                                // each further fetch.
                                if (pageinfo.getCurrentPage() < pageinfo.getTotalPages()) {
                                    // 按页循环载入数据
                                    gpsHandler.sendNextPageIfAlive(pageinfo);
                                }
                            }
                
                        } else {
                            // Trace mode needs at least two points to plan a drive line: the first
                            // point becomes the start, the last the end, and the rest pass-through
                            // addresses. A single point gets markers only, and an empty page draws
                            // nothing.
                            int size = CollectionUtil.getSize(data.getGpsInfos());
                            if (size >= 2) {
                
                                SearchEntity searchEntity = new SearchEntity();

                                // The per-point marker spacing is clamped to at least 1. Example:
                                // spacing 3 on 7 points puts markers at indexes 0, 3 and 6.
                                int fixedLocationNum = (int) data.getNumber();
                                if(fixedLocationNum<=0){
                                    fixedLocationNum =1;
                                }
                                // In this branch the converted coordinate is used only for the
                                // search and the per-point markers; the GpsInfo keeps its raw
                                // coordinates for the begin/end info markers.
                                for (int i = 0; i < size; i++) {
                                    GpsInfo fixedLocation = data.getGpsInfos().get(i);
                                    MapLatLng convertedPoint =LatLngConvert.convertFromBd0911(new MapLatLng
                                            (fixedLocation.getLatitude(), fixedLocation.getLongitude()));
                                    if (i == 0) {//起点
                                        searchEntity.setStartAddress(new AddressEntity(convertedPoint));
                                        drawInfoMarker(fixedLocation, R.drawable.icon_bill_begin);
                                    } else if (i == size - 1) {//终点
                                        searchEntity.setEndAddress(new AddressEntity(convertedPoint));
                                        drawInfoMarkerIf(fixedLocation, R.drawable.icon_bill_over, isRunning());
                                    } else {//路过点
                                        searchEntity.addPassAddress(new AddressEntity(convertedPoint));
                                    }
                                    try {
                                        // A missing buildLineMarkerID extra (0) turns off
                                        // per-point markers; the begin and end markers are still
                                        // drawn.
                                        int markerResID = activity.getIntent().getIntExtra("buildLineMarkerID",
                                                0);
                                        if (markerResID != 0) {
                                            if (i % fixedLocationNum == 0) {
                                                if (TextUtils.isEmpty(fixedLocation
                                                        .getPlateNo())
                                                        && ShipperViewItineraryPresenter.this.routeResp != null) {
                                                    fixedLocation.setPlateNo(ShipperViewItineraryPresenter.this.routeResp
                                                            .getLicensePlateNo());
                                                }

                                                MarkerOptionsHolder markerOptionsHolder = MarkerUtil.createMarker
                                                        (convertedPoint,
                                                                markerResID);

                                                Bundle bun = new Bundle();
                                                bun.putSerializable("data",
                                                        fixedLocation);
                                                markerOptionsHolder.extraInfo(bun);
                                                gpsOverlayAdapter.drawBaseOptionsHolder(markerOptionsHolder);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (application.getAppType() == AppType.Shipper.getType()) {
                                    if ((pageIndex == 1 || pageIndex == 0)) {
                                        focusGpsInfo = CollectionUtil.getCollectionItem(data.getGpsInfos(), 0, null);
                                        zoomMapToTrack();
                                    }
                                }
                                // The search result reaches planLineObserver, which adds the line
                                // to the GPS layer and renders it. The "gpsPlanLine" tag keeps it
                                // apart from the static "preparePlanLine" search.
                                lineSearchManager.searchDriveLine("gpsPlanLine", searchEntity, "1", new DefaultDrivePolylineCreatorAdapterImpl() {
                                    @Override
                                    public void onBuildColor(DrivePolylineOptionsHolder options) {
                                        // Opaque blue, from the ARGB components given here.
                                        options.color(Color.argb(0xFF, 0x00, 0x87, 0xEE));
                                    }
                                }).subscribe(planLineObserver);
                            } else if (size == 1) {
                                // With one point, that point is converted in place and then gets
                                // the optional per-point marker, the begin marker and, if the
                                // route is running, the end marker, all at the same spot.
                                try {
                                    GpsInfo fixedLocation = data.getGpsInfos().get(0);
                                    if (application.getAppType() == AppType.Shipper.getType()) {
                                        if ((pageIndex == 1 || pageIndex == 0)) {
                                            focusGpsInfo = CollectionUtil.getCollectionItem(data.getGpsInfos(), 0, null);
                                            zoomMapToTrack();
                                        }
                                    }
                                    MapLatLng convertedPoint =
                                            LatLngConvert.convertFromBd0911(new MapLatLng
                                                    (fixedLocation.getLatitude(), fixedLocation.getLongitude()));
                                    if (convertedPoint != null) {
                                        fixedLocation.setLatitude(convertedPoint.latitude);
                                        fixedLocation.setLongitude(convertedPoint.longitude);
                                    }
                                    int markerResID = activity.getIntent().getIntExtra("buildLineMarkerID",
                                            0);
                                    if (markerResID != 0) {
                                        if (TextUtils.isEmpty(fixedLocation
                                                .getPlateNo())
                                                && ShipperViewItineraryPresenter.this.routeResp != null) {
                                            fixedLocation.setPlateNo(ShipperViewItineraryPresenter.this.routeResp
                                                    .getLicensePlateNo());
                                        }

                                        MarkerOptionsHolder markerOptionsHolder =
                                                MarkerUtil.createMarker(convertedPoint,
                                                markerResID);

                                        Bundle bun = new Bundle();
                                        bun.putSerializable("data",
                                                fixedLocation);
                                        markerOptionsHolder.extraInfo(bun);

                                        gpsOverlayAdapter.drawBaseOptionsHolder(markerOptionsHolder);
                                    }
                                    drawInfoMarker(fixedLocation, R.drawable.icon_bill_begin);
                                    drawInfoMarkerIf(fixedLocation, R.drawable.icon_bill_over, isRunning());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Draws one marker per alarm record into the GPS layer, with the record attached as the
     * marker's "data" payload. It is reached through the handler's MSG_REQUEST_ALARM or called
     * directly with a waybill id.
     */
    public void requestTmsAlarmRecord(final long waybillId) {
        //处理运单告警信息
        HttpClient.sendRequest(activity,new HttpServicesHolder<CarGpsInfoServices, EntityListResp<GpsInfo>>() {
            @Override
            public Observable<EntityListResp<GpsInfo>> getHttpObservable(CarGpsInfoServices service) {
                return service.getWaybillAlarmRecord(waybillId);
            }
        }, new BaseHttpObserver<EntityListResp<GpsInfo>>() {
            @Override
            public void handleResultOkResp(EntityListResp<GpsInfo> data) {
                // Records without a plate take the current route's plate when a route is loaded.
                if (!CollectionUtil.isEmpty(data.getData())) {
                    for (GpsInfo eventRecord : data.getData()) {
                        // 置入车牌号
                        if (TextUtils.isEmpty(eventRecord.getPlateNo())) {
                            if (routeResp != null) {
                                eventRecord.setPlateNo(routeResp.getLicensePlateNo());
                            }
                        }
                        MarkerOptionsHolder marker = null;

                        MapLatLng location;
                        // Types 1 and 5 get no marker. Types 3 and 4 use the enter icon and type 2
                        // the load icon, anchored by createMarker. Types 6, 7, 99 and any unknown
                        // type use createMarkerDefaultAnchor.
                        switch (eventRecord.getType()) {
                            case 1:
                            case 5:
                                break;
                            case EVENT_TYPE_ENTER:
                                location = new MapLatLng(eventRecord.getLatitude(), eventRecord
                                        .getLongitude());
                                LatLngConvert.convertNone(location);
                                marker = MarkerUtil.createMarker(location
                                        ,R.drawable.icon_v_enter);
                                break;
                            case EVENT_TYPE_PARK:
                                // The content is rewritten in place with a parking-duration label
                                // in front, so the info window shows the label and the server's
                                // duration text.
                                eventRecord.setContent("车辆异常停车，时长 " + eventRecord.getContent());
                                location = new MapLatLng(eventRecord.getLatitude(), eventRecord
                                        .getLongitude());
                                LatLngConvert.convertNone(location);
                                marker = MarkerUtil.createMarkerDefaultAnchor(location
                                        ,R.drawable.icon_v_park);
                                break;
                            case EVENT_TYPE_OFFLINE:
                                // Same pattern as the parking case, with a device-offline label in
                                // front of the duration.
                                eventRecord.setContent("车辆设备离线，时长 " + eventRecord.getContent());
                                location = new MapLatLng(eventRecord.getLatitude(), eventRecord
                                        .getLongitude());
                                LatLngConvert.convertNone(location);
                                marker = MarkerUtil.createMarkerDefaultAnchor(location
                                        ,R.drawable.icon_v_exc);
                                break;
                            case 4:
                                location = new MapLatLng(eventRecord.getLatitude(), eventRecord
                                        .getLongitude());
                                LatLngConvert.convertNone(location);
                                marker = MarkerUtil.createMarker(location
                                        ,R.drawable.icon_v_enter);
                                break;
                            case 99:
                                location = new MapLatLng(eventRecord.getLatitude(), eventRecord
                                        .getLongitude());
                                LatLngConvert.convertNone(location);
                                marker = MarkerUtil.createMarkerDefaultAnchor(location
                                        ,R.drawable.icon_v_exc);
                                break;
                            case 2:
                                location = new MapLatLng(eventRecord.getLatitude(), eventRecord
                                        .getLongitude());
                                LatLngConvert.convertNone(location);
                                marker = MarkerUtil.createMarker(location
                                        ,R.drawable.icon_v_load);
                                break;
                            default:

                                location = new MapLatLng(eventRecord.getLatitude(), eventRecord
                                        .getLongitude());
                                LatLngConvert.convertNone(location);
                                marker = MarkerUtil.createMarkerDefaultAnchor(location
                                        ,R.drawable.icon_v_exc);
                                break;
                        }
                        // attachInfoToMarker ignores null, so types 1 and 5 pass through without
                        // drawing anything.
                        attachInfoToMarker(marker, eventRecord);
                        if (marker != null) {
                            // zIndex 4 matches the begin/end info markers and sits above the track
                            // polyline (2) and per-point markers (3).
                            marker.setZIndex(4);
                            gpsOverlayAdapter.drawBaseOptionsHolder(marker);
                        }
                    }
                }
            }
        });
    }

    /**
     * Serialises GPS work on the presenter's thread: page requests, renders of the GPS layer and
     * alarm requests. clearPendingMessages drops queued page and render messages on reload but
     * leaves alarm requests queued.
     */
    private class GpsHandle extends Handler {
        public static final int MSG_REQUEST_PAGE = 12;
        public static final int MSG_RENDER = 13;
        public static final int MSG_RENDER_DELAYED = 14;
        public static final int MSG_REQUEST_ALARM = 15;


        /**
         * Stops the page chain once the activity reports it is exiting. Otherwise it queues a
         * render and, while pages remain, a request whose arg1 is the next page number and arg2
         * the total.
         */
        public void sendNextPageIfAlive(PageInfo pageinfo) {
            if (activity.isExit || pageinfo == null) {
                return;
            }
            int nextPage = pageinfo.getCurrentPage() + 1;
            int totalPages = pageinfo.getTotalPages();
            if (nextPage <= totalPages) {
                Message m = obtainMessage(MSG_RENDER);
                m.sendToTarget();
                m = obtainMessage(MSG_REQUEST_PAGE, nextPage, totalPages);
                m.sendToTarget();
            } else {
                // 绘制GPS轨迹
                Message m = obtainMessage(MSG_RENDER);
                m.sendToTarget();
            }
        }

        public void sendNextPage(PageInfo pageinfo) {
            if (pageinfo != null) {
                int nextPage = pageinfo.getCurrentPage() + 1;
                int totalPages = pageinfo.getTotalPages();
                if (nextPage <= totalPages) {
                    Message m = obtainMessage(MSG_RENDER);
                    m.sendToTarget();
                    m = obtainMessage(MSG_REQUEST_PAGE, nextPage, totalPages);
                    m.sendToTarget();
                } else {
                    // 绘制GPS轨迹
                    Message m = obtainMessage(MSG_RENDER);
                    m.sendToTarget();
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REQUEST_PAGE:
                    // The page is requested for whatever routeResp holds when the message is
                    // handled, not when it was queued.
                    int pageIndex = msg.arg1;
                    requestPagedGpsInfoList(activity.getIntent().getLongExtra("WAYBILL_ID",
                            0L), routeResp, pageIndex);
                    break;
                case MSG_RENDER:
                    gpsOverlayAdapter.render();
                    break;
                case MSG_RENDER_DELAYED:
                    gpsOverlayAdapter.render();
                    break;
                case MSG_REQUEST_ALARM:
                    requestTmsAlarmRecord(activity.getIntent().getLongExtra("WAYBILL_ID", 0L));
                    break;
                default:
                    break;
            }
        }

        /**
         * Queues page 1 with both arguments set to 1; handleMessage reads only arg1.
         */
        public void requestFirstPage() {
            int UpdateIndex = 1;//每次客户端手动更新的都是第一页
            Message m = obtainMessage(MSG_REQUEST_PAGE, UpdateIndex, UpdateIndex);
            m.sendToTarget();
        }

        public void clearPendingMessages() {
            removeMessages(MSG_REQUEST_PAGE);
            removeMessages(MSG_RENDER);
            removeMessages(MSG_RENDER_DELAYED);
            if (hasMessages(MSG_REQUEST_PAGE)) {
                removeMessages(MSG_REQUEST_PAGE);
            }
            if (hasMessages(MSG_RENDER)) {
                removeMessages(MSG_RENDER);
            }
            if (hasMessages(MSG_RENDER_DELAYED)) {
                removeMessages(MSG_RENDER_DELAYED);
            }
        }

        public void obtainDelayedRender() {
            obtainMessage(MSG_RENDER_DELAYED);
        }

        /**
         * Queued rather than called directly, so the alarm request runs after messages already in
         * the queue.
         */
        public void requestAlarmRecord() {
            Message m = obtainMessage(MSG_REQUEST_ALARM, 1, 1);
            m.sendToTarget();
        }
    }

    /**
     * Alarm markers are requested for every gpsType except PLATFORM and TRACE.
     */
    private void requestAlarmRecordIfNeeded() {
        final int gpsMode = activity.gpsType;
        if (!(gpsMode == GPS_TYPE_PLATFORM||gpsMode==GPS_TYPE_TRACE)) {
            gpsHandler.requestAlarmRecord();
        }
    }

    /**
     * 将地图视角移动到已存在所有坐标周围，绑定缩放级别
     */
    private void zoomMapToTrack() {
        // A focus point is converted with convertFromBd0911 and centred at zoom 14. Without one,
        // the map fits fallbackOverlay. With neither, the view is left as it is.
        if (focusGpsInfo != null) {
            routePlanningFragment.zoomToSpan(LatLngConvert.convertFromBd0911(new
                    MapLatLng(focusGpsInfo.getLatitude(),
                    focusGpsInfo.getLongitude())), 14F);
        } else {
            if (fallbackOverlay != null) {
                routePlanningFragment.zoomToSpan(fallbackOverlay);
            }
        }
    }


    /**
     * Supplies optional markers along the GPS polyline, every markerInterval-th point, using the
     * icon from the buildLineMarkerID intent extra when the buildLineMarker extra is true.
     */
    class GPSPolylineAdapterImpl extends GPSPolylineAdapter {
        public boolean finished = false;
        /**
         * Set from each response's number before its polyline is built; reset() clears it to null.
         */
        public Integer markerInterval = null;
        /**
         * Counts every point offered for a marker since the last reset, across pages and days.
         * Example with interval 5: a first page of 7 points marks counts 0 and 5, so the next
         * page's first marker falls on its fourth point (count 10).
         */
        public int markerCounter = 0;

        public void reset() {
            this.markerInterval = null;
            this.markerCounter = 0;
            this.finished = true;
        }



        @Override
        public boolean buildLineMarkers() {
            return activity.getIntent().getBooleanExtra("buildLineMarker", false);
        }

        @Override
        public AbsOverlayOptionsHolder buildLatLngMarkerOverlayOptions(MapLatLng latLng) {
            AbsOverlayOptionsHolder marker = null;
            // Null or values of 1 or less mean a marker on every point; this also keeps the modulo
            // below from dividing by zero.
            if (markerInterval == null || markerInterval <= 1) {
                markerInterval = 1;
            }
            try {
                int markerResID = activity.getIntent().getIntExtra("buildLineMarkerID",
                        0);
                if (markerResID != 0) {
                    if (this.markerCounter % markerInterval == 0) {
                        // 按间隔在轨迹点上增加图标
                        marker = MarkerUtil.createMarker(latLng
                                ,markerResID);
                        marker.setZIndex(3);
                    }
                }
                // The counter advances for each point even when no icon is configured, so spacing
                // stays tied to point order.
                this.markerCounter++;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return marker;
        }

    }

    /**
     * Info marker drawn unconditionally, apart from a null point.
     */
    private void drawInfoMarker(GpsInfo gpsInfo, int icon) {
        drawInfoMarkerIf(gpsInfo, icon, true);
    }

    /**
     * Draws the point as-is, without coordinate conversion, with the GpsInfo as its "data" payload
     * at zIndex 4; nothing is drawn when the point is null or needed is false.
     */
    private void drawInfoMarkerIf(GpsInfo gpsInfo, int icon, boolean needed) {
        if (gpsInfo != null && needed) {
            MapLatLng mapLatLng = new MapLatLng(gpsInfo.getLatitude(), gpsInfo.getLongitude());
            final int gpsType = activity.gpsType;
            MarkerOptionsHolder optionsHolder = MarkerUtil.createMarkerDefaultAnchor(mapLatLng, icon);
            attachInfoToMarker(optionsHolder, gpsInfo);
            optionsHolder.zIndex(4);
            gpsOverlayAdapter.drawBaseOptionsHolder(optionsHolder);

        }
    }


    /**
     * Puts the GpsInfo under "data" in a Bundle on the marker so a click handler can read it; a
     * null marker is skipped.
     */
    private void attachInfoToMarker(MarkerOptionsHolder marker, GpsInfo gpsInfo) {
        if (marker != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", gpsInfo);
            marker.extraInfo(bundle);
        }
    }


    /**
     * True only when a route is loaded and its running status is exactly 3; it gates every
     * end-of-trip marker.
     */
    private boolean isRunning() {
        return (routeResp != null && routeResp.getRunningStatus() == 3);
    }

    /**
     * Receives the planned route line. It adds the line to the static layer when present, renders
     * that layer even when no line came back, and then zooms: to the focus point if the track has
     * set one, otherwise to the whole static layer. Errors and completion are ignored.
     */
    private Observer<DrivePolylineOptionsHolder> drivePolylineObserver = new ObserverImpl<DrivePolylineOptionsHolder>(){
        @Override
        public void onNext(DrivePolylineOptionsHolder drivePolylineOptionsHolder) {
            if (drivePolylineOptionsHolder!=null) {
                mapOverlayAdapter.addBaseOptionsHolder(drivePolylineOptionsHolder);
            }
            mapOverlayAdapter.render();
            // The fallback is set only after rendering, so a zoom to the static layer fits
            // overlays that are already drawn.
            fallbackOverlay = mapOverlayAdapter;
            zoomMapToTrack();
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }
    };

    /**
     * Receives the trace-mode plan line and draws it straight into the GPS layer; errors and
     * completion are ignored.
     */
    private Observer<DrivePolylineOptionsHolder> planLineObserver = new ObserverImpl<DrivePolylineOptionsHolder>(){
        @Override
        public void onNext(DrivePolylineOptionsHolder drivePolylineOptionsHolder) {
            gpsOverlayAdapter.addBaseOptionsHolder(drivePolylineOptionsHolder);
            gpsOverlayAdapter.render();
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }
    };

    /**
     * Only posts a "map" log entry; both load paths call it before requesting GPS data.
     */
    private void rebuildMarkerEmitter() {
        Logger.postLog("map", "rebuildMarkerEmitter()" );
    }

    private void emitIfPresent(PublishSubject<GpsInfo> subject, GpsInfo gpsInfo) {
        if (subject != null && gpsInfo != null) {
            subject.onNext(gpsInfo);
            subject.onComplete();
        }
    }

    private void emit(PublishSubject<GpsInfo> subject, GpsInfo gpsInfo) {
        if (subject != null) {
            subject.onNext(gpsInfo);
            subject.onComplete();
        }
    }


    /**
     * 计算两个日期之间相差的天数
     */
    public  int daysBetween(Date smdate, Date bdate) throws ParseException {
        // Both dates are cut to midnight by formatting to "yyyy-MM-dd" and parsing back in the
        // default time zone, and the millisecond difference is then divided by 86,400,000.
        // Example: 23:00 on one day and 01:00 two days later give 2, not 1.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        smdate = sdf.parse(sdf.format(smdate));
        bdate = sdf.parse(sdf.format(bdate));

        Calendar cal = Calendar.getInstance();

        cal.setTime(smdate);
        long timeStart = cal.getTimeInMillis();

        cal.setTime(bdate);
        long timeEnd = cal.getTimeInMillis();

        // Integer division drops any part day, and the later parse turns the long into an int.
        long between_days = (timeEnd - timeStart) / (1000 * 3600 * 24);

        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * 返回某天的结束时间，如传入日期2015-01-09返回 2015-01-09 23:59:59
     */
    public String getDayEnd(Date day) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(day);

        // The digits and colons in the pattern are not pattern letters, so SimpleDateFormat copies
        // "23:59:59" literally after the formatted date.
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd 23:59:59");
        String date_time = formatter.format(cal.getTime());

        return date_time;
    }

    /**
     * Same literal-time trick as getDayEnd, producing the date followed by "00:00:00".
     */
    public String getDayStart(Date day) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(day);

        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd 00:00:00");
        String date_time = formatter.format(cal.getTime());

        return date_time;
    }

    /**
     * 在日期上加若干天，并按给定格式输出
     */
    public static final String addDay(Date day, int num, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar ca = Calendar.getInstance();
        ca.setTime(day);
        // Calendar.DATE arithmetic carries over month and year boundaries, and a negative num
        // moves backwards.
        ca.add(Calendar.DATE, num);
        day = ca.getTime();
        String enddate = sdf.format(day);
        return enddate;
    }

}
