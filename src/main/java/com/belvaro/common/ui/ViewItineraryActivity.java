/*
 * Shows a waybill's route on a map and adapts its buttons to the caller type given in the TYPE
 * extra: driver, freight department or shipper. The map fragment comes from the layout. This
 * activity registers as its map-prepared, view-creator and marker-click listener, so map readiness
 * triggers presenter.requestServerData and the header, footer and float views are inflated into
 * containers the fragment supplies. Route data is held in mRouteResp, set through updateRouteResp.
 * The call, navigation and trail-list handlers read it and do nothing, or pass an empty list,
 * while it is null. Navigation opens a condition screen with request code 10, and an OK result
 * reloads the data.
 */
package com.belvaro.common.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.common.LineSearchManager;
import com.belvaro.common.adapter.OnMarkerClickListenerAdapter;
import com.belvaro.common.cache.RunTimeCache;
import com.belvaro.common.constant.AppCfgConstant;
import com.belvaro.common.constant.AppType;
import com.belvaro.common.entity.GpsInfo;
import com.belvaro.common.entity.RouteResp;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.mapbase.core.OverlayAdapter;
import com.belvaro.common.mapbase.interfac.IViewCreatorListener;
import com.belvaro.common.mapbase.interfac.MapPreparedListener;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.LatLngConvert;
import com.belvaro.common.utils.MarkerUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.cityview.CargoCityLayout;
import com.belvaro.common.views.dialog.CustomDialog;
import com.belvaro.map.impl.R;
import com.belvaro.map.impl.present.ViewItineraryPresenter;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看行程
 */
public class ViewItineraryActivity extends CommonAbstractBaseActivity implements MapPreparedListener,
        IViewCreatorListener {
    /**
     * TYPE holds one of the TYPE_FROM_ values below. Any other value, including the default 0,
     * leaves the footer hidden, shows no title button and makes the call button do nothing.
     */
    public static final String TYPE = "type";
    public static final String BUILD_LINEMARKER = "buildLineMarker";
    public static final String BUILD_LINEMARKER_ID = "buildLineMarkerID";

    public static final int TYPE_FROM_FREIGHTDEPT = 2;// 从调度部过来的
    public static final int TYPE_FROM_DRIVER = 1;// 从司机端过来的

    public static final int TYPE_FROM_SHIPPER = 3;// 从货主端过来的

    @ViewResource("btn_view_itinerary_navigation")
    public Button navigationButton;
    public RouteResp mRouteResp = null;

    public boolean isExit = false;

    @ViewResource("address")
    public CargoCityLayout mCargoCityLayout;

    public OverlayAdapter mOverlayAdapter;
    public BasicMapImplFragment mRoutePlanningFragment;

    public int routeType;

    public CustomDialog callDialog;


    /**
     * The float-view toggle switches this between -1 and 4.
     */
    public int gpsType = -1;
    public View headerView;

    @ViewResource("tv_licensePlateNo")
    public TextView plateNoText;

    @ViewResource("tv_time")
    public TextView timeText;

    @ViewResource("tv_provide")
    public TextView provideText;

    @ViewResource("tv_location")
    public TextView locationText;

    public ImageView deviceImage;
    public ViewItineraryPresenter presenter;
    public LineSearchManager lineSearchManager;

    /**
     * On a marker carrying a GpsInfo under "data", fills the header with plate, send time,
     * location and reporting device. When an image resource was passed, it also shows that image
     * in an info window at the marker's converted position. The base adapter's result is returned
     * in every case.
     */
    public OnMarkerClickListenerAdapter markerClickListener = new OnMarkerClickListenerAdapter() {
        @Override
        public boolean onMarkerClicked(Object marker, Bundle extraData) {
            if (extraData != null) {
                MapLatLng latLng = LatLngConvert.convertFromBd0911(MarkerUtil.getMarkerLatLng(marker));
                GpsInfo gpsInfo = (GpsInfo) extraData.getSerializable("data");
                if (gpsInfo != null) {
                    ViewUtil.setViewVisibility(headerView, View.VISIBLE);
                    ViewUtil.setText(plateNoText, gpsInfo.getPlateNo());
                    ViewUtil.setText(timeText, DateTimeUtils.formatDateTime(gpsInfo.getSendTime(), "yyyy-MM-dd HH:mm:ss"));
                    ViewUtil.setText(locationText, gpsInfo.getLocation());
                    ViewUtil.setText(provideText, "定位由" + AppCfgConstant.getDeviceTypeName(gpsInfo.getFromType()) + "设备 " + gpsInfo.getSimNo() + " 上报");

                    // OPEN_LOCATION_ID is an image resource id; 0, also the default when the extra
                    // is absent, skips the info window. The ImageView is created on the first
                    // click and reused afterwards.
                    int resourceId = getIntent().getIntExtra("OPEN_LOCATION_ID", 0);
                    if (resourceId != 0) {
                        if(deviceImage == null){
                            deviceImage = new ImageView(context);
                        }
                        ViewUtil.setImageResource(deviceImage, resourceId);
                        mRoutePlanningFragment.showInfoWindow(deviceImage, latLng.latitude, latLng.longitude, 0);
                    }
                }
            }
            return super.onMarkerClicked(marker, extraData);
        }
    };

    private void showRightBtn() {
        TemplateTitleUtil.setButtonText(ViewItineraryActivity.this, "轨迹列表");
        TemplateTitleUtil.setButtonVisibility(ViewItineraryActivity.this, View.VISIBLE);
        TemplateTitleUtil.registerButtonEnvent(ViewItineraryActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The GPS list is copied under the activity lock and handed over through
                // RunTimeCache key "routeResp". An empty list is used when no route has arrived,
                // so the trail list always gets a list; this activity's extras are passed on
                // unchanged.
                if (mRouteResp != null) {
                    List<GpsInfo> gpsInfos = new ArrayList<>();
                    synchronized (ViewItineraryActivity.this) {
                        CollectionUtil.copy(gpsInfos, mRouteResp.getGpsInfos());
                    }
                    RunTimeCache.instance.put("routeResp", gpsInfos);
                } else {
                    RunTimeCache.instance.put("routeResp", new ArrayList<GpsInfo>());
                }
                Intent intent = new Intent();
                intent.putExtras(getIntent().getExtras());
                intent.setClass(ViewItineraryActivity.this, TrailListActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 10 matches onNavigationClick, so an OK result from the condition screen
            // reloads the route.
            if (requestCode == 10) {
                presenter.requestServerData();
            }
        }
    }

    @OnClickEvent("btn_view_itinerary_call")
    public void onCallClick(View v) {
        if (mRouteResp != null) {
            String callPhone = mRouteResp.getMasterMobileNo();
            if (!RepeatClickUtils.check()) {
                // Example: routeType 3 dials the driver's number and 1 the master's. Type 2, any
                // other type and a blank number all return without a dialog.
                switch (routeType) {
                    case TYPE_FROM_DRIVER:
                        callPhone = mRouteResp.getMasterMobileNo();
                        break;

                    case TYPE_FROM_FREIGHTDEPT:
                        return;

                    case TYPE_FROM_SHIPPER:
                        callPhone = mRouteResp.getDriverMobileNo();
                        break;

                    default:
                        return;
                }
                if(StringUtils.isBlank(callPhone)){
                    return;
                }

                callDialog = new CustomDialog(ViewItineraryActivity.this, false);
                callDialog.hiddenTitle();
                callDialog.setMessage(callPhone);
                callDialog.setLeftText("取消");
                callDialog.setRightText("确定");
                // The number is copied into a final local for the listener; the call goes through
                // the ARouter path only after the right button is pressed.
                final String phoneNumber = callPhone;
                callDialog.setOnRightListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ARouter.getInstance().build("/public/makeCall").withString("phone_number", phoneNumber).navigation();
                    }
                });
                callDialog.show();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_itinerary);
        TemplateTitleUtil.setTitle(this, "查看行程");
        TemplateTitleUtil.registerBackEnvent(ViewItineraryActivity.this);
        lineSearchManager = LineSearchManager.newInstance();
        // The fragment must be declared as fragment_route in this layout. Registering this
        // activity as its listeners is what routes onMapPrepared, the onCreate*View callbacks and
        // marker clicks here.
        mRoutePlanningFragment = (BasicMapImplFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_route);
        mRoutePlanningFragment.setMapPreparedListener(this);
        mRoutePlanningFragment.setIViewCreatorListener(this);
        mOverlayAdapter = mRoutePlanningFragment.getOverlayAdapter();
        mRoutePlanningFragment.reloadFloatViewGroup();
        // The footer starts hidden; in this class only the driver type and updateRouteResp with
        // running status 1 or 2 show it.
        mRoutePlanningFragment.setFooterViewVisibility(View.GONE);
        mRoutePlanningFragment.setOnMarkerClickListener(markerClickListener);

        isExit = false;
        routeType = getIntent().getIntExtra(TYPE, 0);
        if (routeType == TYPE_FROM_FREIGHTDEPT) {
            showRightBtn();
            mRoutePlanningFragment.setFooterViewVisibility(View.GONE);
        } else if(routeType == TYPE_FROM_DRIVER){
            mRoutePlanningFragment.setFooterViewVisibility(View.VISIBLE);
        }else if (routeType == TYPE_FROM_SHIPPER) {
            showRightBtn();
            ViewUtil.setText(navigationButton, R.string.route_planning);
            mRoutePlanningFragment.setFooterViewVisibility(View.GONE);
        }
        // In this class the presenter is asked for data from onMapPrepared, onActivityResult and
        // the GPS-type toggle.
        presenter = new ViewItineraryPresenter(this, app);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the search manager and dismisses any open call dialog so its window is not left
        // attached to a destroyed activity.
        if (lineSearchManager != null) {
            lineSearchManager.callRelease();
        }
        isExit = true;
        if (callDialog != null) {
            callDialog.dismiss();
            callDialog = null;
        }
    }

    @Override
    public void onMapPrepared() {
        presenter.requestServerData();
    }

    @Override
    public void onCreateHeaderView(ViewGroup container) {
        // Shipper apps get the device-location header, hidden until a marker click fills it; other
        // apps get the line header, shown at once. Both are injected into this activity so fields
        // such as plateNoText bind to views in the header.
        if (app.getAppType() == AppType.Shipper.getType()) {
            headerView = View.inflate(this, R.layout.frame_device_location_info, container);
            ViewInjector.inject(this, headerView);
            headerView.setVisibility(View.GONE);
        } else {
            headerView = View.inflate(this, R.layout.frame_layout_line_header, container);
            ViewInjector.inject(this, headerView);
        }
    }

    @Override
    public void onCreateFooterView(ViewGroup container) {
        // Injecting the footer binds the @ViewResource fields and @OnClickEvent handlers whose ids
        // it contains.
        ViewInjector.inject(this, View.inflate(this, R.layout.frame_layout_routeline_footer, container));
    }

    @OnClickEvent("btn_view_itinerary_navigation")
    public void onNavigationClick(View v) {

        if (mRouteResp != null && !RepeatClickUtils.check()) {
            Bundle bundle = new Bundle();
            // The route travels through RunTimeCache key "RouteResp", a different key from the
            // trail list's "routeResp"; WAYBILL_ID falls back to 0 when absent.
            RunTimeCache.instance.put("RouteResp", mRouteResp);
            bundle.putLong("WAYBILL_ID", getIntent().getLongExtra("WAYBILL_ID", 0));
            // Example: a driver gets is_show_way false, is_can_editor_endway true and
            // planning_route false; a shipper gets the opposite three values; any other type sends
            // only WAYBILL_ID.
            switch (routeType) {
                case TYPE_FROM_DRIVER:
                    bundle.putBoolean("is_show_way", false);
                    bundle.putBoolean("is_can_editor_endway", true);
                    bundle.putBoolean("planning_route", false);
                    break;

                case TYPE_FROM_SHIPPER:
                    bundle.putBoolean("is_show_way", true);
                    bundle.putBoolean("is_can_editor_endway", false);
                    bundle.putBoolean("planning_route", true);
                    break;

                default:
                    break;
            }
            UIHelper.startActivityForResult(this, 10, ViewltineraryConditionActivity.class,
                    bundle);
        }
    }


    public void showStartAndEndWay(RouteResp routeResp) {
        if (routeResp != null) {
            // Only non-shipper apps fill the city layout. A waybillFrom of 2 sets just the two
            // cities, and any other value also sets the detailed load and arrival addresses.
            if (AppType.Shipper.getType() != app.getAppType()) {
                if (routeResp.getWaybillFrom() == 2) {
                    mCargoCityLayout.setStartCity(routeResp.getDepartureCity());
                    mCargoCityLayout.setEndCity(routeResp.getArrivalCity());
                } else {
                    mCargoCityLayout.setStartCity(routeResp.getDepartureCity());
                    mCargoCityLayout.setStartDetailedAddr(routeResp.getLoadAddress());
                    mCargoCityLayout.setEndCity(routeResp.getArrivalCity());
                    mCargoCityLayout.setEndDetailedAddr(routeResp.getArrivalAddress());
                }

            }
        }
    }

    @Override
    public void onCreateFloatView(ViewGroup frameLayout) {
        // The GPS-type toggle is added only when getHasZhongJiaoAuth returns 1 and the app is the
        // shipper type; otherwise the float view is left untouched.
        if (app.getHasZhongJiaoAuth() == 1 && app.getAppType() == AppType.Shipper.getType()) {
            mRoutePlanningFragment.setFloatViewVisibility(View.VISIBLE);
            View gpstypeLayout = View.inflate(ViewItineraryActivity.this, R.layout.view_itinerary_body, frameLayout);
            final ImageView changeGpsTypeView = (ImageView) gpstypeLayout.findViewById(R.id.change_gps_type);
            ViewUtil.setOnClickListener(changeGpsTypeView, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (RepeatClickUtils.check()) {
                        return;
                    }

                    // Example: from -1 a click sets 4, hides the title button and shows the
                    // gps_type_system image; the next click restores -1, the button and the
                    // gps_type_zj image. Every accepted click reloads the data.
                    if (gpsType == -1) {
                        gpsType = 4;
                        TemplateTitleUtil.setButtonVisibility(getActivity(), View.GONE);
                        changeGpsTypeView.setImageResource(R.drawable.gps_type_system);
                    } else {
                        gpsType = -1;
                        TemplateTitleUtil.setButtonVisibility(getActivity(), View.VISIBLE);
                        changeGpsTypeView.setImageResource(R.drawable.gps_type_zj);
                    }
                    presenter.requestServerData();
                }
            });
        }
    }

    public void updateRouteResp(RouteResp routeResp) {
        this.mRouteResp = routeResp;
        // The GPS list is replaced with a new empty list, which is what the trail list copies.
        // Running status 1 or 2 shows the footer; other statuses leave it as it was.
        this.mRouteResp.setGpsInfos(new ArrayList());
        if (mRouteResp.getRunningStatus() == 2 || mRouteResp.getRunningStatus() == 1) {
            mRoutePlanningFragment.setFooterViewVisibility(View.VISIBLE);
        }
    }
}
