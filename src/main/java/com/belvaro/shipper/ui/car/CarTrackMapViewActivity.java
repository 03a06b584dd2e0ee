/*
 * Lets the user pick a start and end time, fetches one car's GPS points for that range, draws the
 * whole route as a textured line, then replays the car marker point by point along it.
 * onSearchClick checks that both times are set and calls queryGpsTrack. A non-empty response
 * clears the old overlays, marker and pending step, then passes the points to applyGpsInfos, which
 * draws the line and starts drawCar. drawCar takes the head of the shared gpsInfos list and posts
 * a step every UPDATE_LOCATION_DELAY ms that fills the popup, moves the marker and schedules the
 * next step until the list is empty. onResume restarts the replay from whatever points remain.
 */
package com.belvaro.shipper.ui.car;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.entity.GpsInfo;
import com.belvaro.common.entity.PagedGpsInfoListResp;
import com.belvaro.common.mapbase.core.BitmapDescriptorHolder;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.mapbase.core.OverlayAdapter;
import com.belvaro.common.mapbase.interfac.MapPreparedListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.options.MarkerOptionsHolder;
import com.belvaro.common.service.CarGpsInfoServices;
import com.belvaro.common.ui.BasicMapImplFragment;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.LatLngConvert;
import com.belvaro.common.utils.MarkerUtil;
import com.belvaro.common.utils.PolylineUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.timepicker.DateYyyyMmDdHhMmSsPickerDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.utils.ShipperUtils;
import com.tendcloud.tenddata.TCAgent;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class CarTrackMapViewActivity extends CommonAbstractBaseActivity {

    public final static String KEY_TRACKING_CAR_ID = "key_tracking_car_id";
    public final static String MARKER_BUNDLE_DATA_POSITION
                                                   = "marker_bundle_data_position";
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000).
     */
    public final static long ONE_DATE_TIME = 86400000L;
    /**
     * One minute in milliseconds; the time picker uses it as the smallest allowed gap between
     * start and end.
     */
    public final static long ONE_MINUTE_TIME = 60000L;
    /**
     * Milliseconds between replay steps, so each point stays on screen for about two seconds.
     */
    public final static int UPDATE_LOCATION_DELAY = 2000;

    @ViewResource("btn_back")
    public Button backButton;

    @ViewResource("tv_function_car_detail")
    public TextView carDetailText;

    @ViewResource("tv_select_start_time")
    public TextView startTimeText;

    @ViewResource("tv_select_end_time")
    public TextView endTimeText;

    @ViewResource("tv_function_car_detail_layout")
    public ViewGroup carDetailLayout;

    @ViewResource("ll_search_layout")
    public ViewGroup searchLayout;


    @ViewResource("ll_car_detail_layout")
    public ViewGroup carDetailContainer;

    @ViewResource("iv_detail_info_handler")
    public ImageView detailInfoHandler;

    @ViewResource("btn_search_hide")
    public TextView searchHideButton;

    @ViewResource("ll_starend_city")
    public View startEndCityView;

    /**
     * Epoch milliseconds cut to the whole minute by the picker; 0 means not chosen yet, which both
     * the picker checks and onSearchClick rely on.
     */
    public long startTime;
    public long endTime;
    /**
     * Read from the intent in initExtras and left at 0 when the extra is absent.
     */
    public long  carId;

    public Handler mHandler;
    /**
     * Points still waiting to be replayed: drawCar removes from the head, so the list shrinks as
     * the marker moves, and drawLine must read it before any removal.
     */
    public List<GpsInfo> gpsInfos;
    /**
     * Set when a query returns points and cleared by showErrorDialog; drawCar and drawLine show
     * the "finished" toast only when it is set, so an empty first resume stays silent.
     */
    public boolean                hasTrackData;
    public View                   popupView;
    /**
     * The one pending replay step, kept so it can be removed before a new step is posted or a new
     * query starts, leaving at most one replay chain alive.
     */
    public Runnable               drawCarTask;

    public BasicMapImplFragment mapFragment;
    public OverlayAdapter      overlayAdapter;

    public MarkerOptionsHolder      marker;
    /**
     * Route points after coordinate conversion, rebuilt from scratch on each drawLine call.
     */
    public List<MapLatLng> routeLatLngs = new Vector<MapLatLng>();

    public BitmapDescriptorHolder lineTexture = null;
    /**
     * Replaced in onCreate by the lenght_pix_32 dimension in pixels.
     */
    public int                    arrowSizePx = 16;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_car_track);
        onInit();
        // Binds the @ViewResource fields and @OnClickEvent handlers; initViews touches
        // detailInfoHandler, so injection has to happen first.
        ViewInjector.inject(this);

        mapFragment = (BasicMapImplFragment) findFragmentById(R.id.fragment_map);
        overlayAdapter = mapFragment.getOverlayAdapter();

        mapFragment.setMapPreparedListener(new MapPreparedListener() {
            @Override
            public void onMapPrepared() {
                // Zoom is set only once the map reports it is ready.
                mapFragment.zoom(16);
            }
        });

        initExtras();
        initViews();

        lineTexture = MarkerUtil.createBitmapDescriptorHolder("arrow_texture.png");

        arrowSizePx = (int) getResources().getDimension(R.dimen.lenght_pix_32);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume gpsInfos is still null and hasTrackData false, so nothing happens;
        // after a pause the replay continues from the next remaining point.
        drawCar();
    }

    private void initExtras() {
        try {
            carId = getIntent().getLongExtra(KEY_TRACKING_CAR_ID, 0);
        } catch (Exception e) {
        }
    }


    @Override
    public void initViews() {
        mHandler = new Handler();
        // Inflated once and reused as the map info window; showCarInfo rewrites its text views for
        // each point.
        popupView = getLayoutInflater().inflate(R.layout.car_track_map_popup_win, null);

        //隐藏标题右侧图标
        detailInfoHandler.setVisibility(View.GONE);
    }

    @OnClickEvent("btn_back")
    public void btnBackOnClickListener(View view) {
        // When RepeatClickUtils.check() returns true the click is ignored; every click handler
        // here starts with this guard.
        if(RepeatClickUtils.check()) {
            return;
        }

        onBackEvent();
    }

    /**
     * 时间选择响应
     * @param view
     */
    @OnClickEvent("tv_select_start_time")
    public void btnSelectStartTimeOnClickListener(View view) {
        if(RepeatClickUtils.check()) {
            return;
        }

        Date date = new Date();
        String startTimeStr = startTimeText.getText().toString();
        // A time shown earlier is parsed back with the same pattern the picker writes, so the
        // dialog opens at the previous choice; otherwise it opens at now.
        if (StringUtils.isNotEmpty(startTimeStr))
        {
            date = DateTimeUtils.formatDateTime(startTimeStr, "yyyy-MM-dd HH:mm");
        }
        showDateTimeDialog(date, startTimeText);
    }

    /**
     * 时间选择响应
     * @param view
     */
    @OnClickEvent("tv_select_end_time")
    public void btnSelectEndTimeOnClickListener(View view) {

        if(RepeatClickUtils.check()) {
            return;
        }

        Date date = new Date();
        String mySubmitTimeEndStr = endTimeText.getText().toString();
        if (StringUtils.isNotEmpty(mySubmitTimeEndStr))
        {
            date = DateTimeUtils.formatDateTime(mySubmitTimeEndStr, "yyyy-MM-dd HH:mm");
        }
        showDateTimeDialog(date, endTimeText);
    }


    public void alert(String msg) {
        DialogUtils.showDefaultHintCustomDialog(context, msg);
    }

    //绘制轨迹task
    public void drawCar() {
        // While the map fragment is not running, nothing is drawn and the point list is left as it
        // is.
        if(!mapFragment.getRunningFlag()){
            return;
        }

        if (gpsInfos != null && !gpsInfos.isEmpty()) {
            //移除数据
            final GpsInfo gpsInfo = gpsInfos.remove(0);
            //开始画点
            if (gpsInfo != null) {
                final MapLatLng latLng = new MapLatLng(gpsInfo.getLatitude(), gpsInfo.getLongitude());

                // Dropping any pending step first means a fresh call never leaves two chains
                // posting in parallel.
                if (drawCarTask != null) {
                    mHandler.removeCallbacks(drawCarTask);
                }
                drawCarTask = new Runnable() {
                    @Override
                    public void run() {
                        showCarInfo(gpsInfo);
                        // Points go through LatLngConvert.convertFromBd0911 before reaching the
                        // map, as in drawLine, so the marker sits on the drawn route.
                        drawMap(LatLngConvert.convertFromBd0911(latLng), gpsInfo);

                        // The next step is scheduled only while points remain, so the chain stops
                        // after the last point is shown.
                        if (null != gpsInfos && !gpsInfos.isEmpty()) {
                            drawCar();
                        }
                    }
                };
                // Even the first point appears only after the two-second delay.
                mHandler.postDelayed(drawCarTask, UPDATE_LOCATION_DELAY);
            }

        } else if (hasTrackData) {
            ToastUtil.showMessage("轨迹绘制完毕！");
        }
    }

    /**
     * 画车轨迹
     */
    public void drawLine()
    {
        if(!mapFragment.getRunningFlag()){
            return;
        }

        if(gpsInfos != null && !gpsInfos.isEmpty())
        {
            // Rebuilt from the full list; applyGpsInfos calls this before drawCar starts removing
            // points.
            routeLatLngs.clear();
            for(GpsInfo info : gpsInfos)
            {
                MapLatLng latLng = new MapLatLng(info.getLatitude(), info.getLongitude());
                routeLatLngs.add(LatLngConvert.convertFromBd0911(latLng));
            }

            // A line needs more than two points: with one or two points only the marker is shown.
            // The line is 20 wide and uses the arrow texture.
            if (routeLatLngs.size() > 2) {
                overlayAdapter.drawBaseOptionsHolder(
                    PolylineUtil.create(20 , routeLatLngs, true, lineTexture));
            }

        }else if (hasTrackData){
            ToastUtil.showMessage("轨迹绘制完毕！");
        }


    }



    /**
     * 画司机车辆 小车图标的地图方法
     *
     * @param latLng
     * @param gpsInfo
     */
    public void drawMap(MapLatLng latLng, GpsInfo gpsInfo) {
        // This always asks for the clicked variant of the icon for the point's source type.
        BitmapDescriptorHolder carIcon = getMarkerIcon(gpsInfo.getFromType(), true);
        // A null marker means a new track: queryGpsTrack resets it after cleaning the overlays, so
        // one marker is created and added, then reused for every later point.
        if (marker == null) {
            marker = MarkerUtil.createMarker(latLng, carIcon, gpsInfo.getDirection());
            overlayAdapter.addBaseOptionsHolder(marker);

            marker.getStatus().updateRedrawFlag(true);
        } else {
            // Existing marker is moved and turned to the point's direction, then invalidated so
            // the next render redraws it.
            marker.position(latLng).rotate(gpsInfo.getDirection());
            marker.getStatus().invalidate();
        }

        // Keeps the map centred on the car at each step.
        mapFragment.updateMapStatus(latLng.latitude, latLng.longitude);

        //显示信息框
        mapFragment.showInfoWindow(popupView, latLng.latitude, latLng.longitude, -27);
        //刷新覆盖层
        overlayAdapter.render();
    }

    /**
     * 时间选择
     *
     * @param datetime
     * @param textView
     */
    public void showDateTimeDialog(final Date datetime, final TextView textView) {
        DateYyyyMmDdHhMmSsPickerDialog dateTimePicker =
                new DateYyyyMmDdHhMmSsPickerDialog(CarTrackMapViewActivity.this, datetime);
        //隐藏秒选择
        dateTimePicker.getDateTimePicker().mSecondSpinner.setVisibility(View.GONE);
        dateTimePicker.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {

            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                // Both now and the chosen time are cut to the whole minute before comparing; at
                // 10:15:40 a pick of 10:15 gives 10:15:00 on both sides and is accepted.
                long nowTime = System.currentTimeMillis();
                // The shared calendar field is reused for both conversions.
                calendar.setTimeInMillis(nowTime);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long nowTime_ = calendar.getTimeInMillis();

                calendar.setTimeInMillis(date);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long date_ = calendar.getTimeInMillis();

                //选择时间不能大于当前时间
                if(nowTime_ < date_) {
                    alert("选取时间不能大于当前时间");
                }
                else {
                    //结束时间提交控件
                    if(endTimeText == textView){
                        //结束时间不能早于开始时间

                        if (startTime != 0 && date_ < startTime + ONE_MINUTE_TIME) {
                            alert("结束时间不能早于开始时间");
                        }
                        else {
                            endTime = date_;
                            String dateText = DateTimeUtils.formatDateTime(date_, "yyyy-MM-dd HH:mm");
                            textView.setText(dateText);
                        }
                    }
                    else {
                        //开始时间不能晚于结束时间
                        if (endTime != 0 && endTime < date_ + ONE_MINUTE_TIME) {
                            alert("结束时间不能早于开始时间");
                        }
                        else {
                            startTime = date_;
                            String dateText = DateTimeUtils.formatDateTime(date_, "yyyy-MM-dd HH:mm");
                            textView.setText(dateText);
                        }
                    }
                }
            }
        });
        dateTimePicker.show();
    }



    /**
     * 显示车辆信息
     */
    private void showCarInfo(GpsInfo gpsInfo) {

        // Defaults shown when a field is missing: blank text and a speed of "0".
        String gps_car_plate_number = "";
        String gps_car_speed = "0";
        String gps_car_position = "";
        String gps_car_mileage = "";
        String gps_car_update_time = "";

        if(gpsInfo != null){

            if (gpsInfo.getPlateNo() != null)
            {
                gps_car_plate_number = gpsInfo.getPlateNo();
            }

            // Speed and mileage pass through CommonUtils.formatFloatString, then get their units
            // appended below.
            gps_car_speed = CommonUtils.formatFloatString(String.valueOf(gpsInfo.getVelocity()));

            if (gpsInfo.getLocation() != null)
            {
                gps_car_position = gpsInfo.getLocation();
            }

            gps_car_mileage = CommonUtils.formatFloatString(String.valueOf(gpsInfo.getMileage()));

            // A send time of 0 or less leaves the update time blank.
            if (gpsInfo.getSendTime() > 0) {
                gps_car_update_time = DateTimeUtils.formatDateTime(gpsInfo.getSendTime(), "yyyy-MM-dd HH:mm:ss");
            }

        }

        TextView car_plate_number = (TextView) popupView.findViewById(R.id.tv_car_plate_number);
        TextView car_speed = (TextView) popupView.findViewById(R.id.tv_car_speed);
        TextView car_mileage = (TextView) popupView.findViewById(R.id.tv_car_mileage);
        TextView car_direction = (TextView) popupView.findViewById(R.id.tv_car_direction);
        TextView car_position = (TextView) popupView.findViewById(R.id.tv_car_location);
        TextView car_update_time = (TextView) popupView.findViewById(R.id.tv_car_update_time);

        car_plate_number.setText(gps_car_plate_number);
        car_speed.setText(gps_car_speed + "km/h");
        car_position.setText(gps_car_position);
        car_mileage.setText(gps_car_mileage + "公里");
        car_update_time.setText(gps_car_update_time);
        car_direction.setText(ShipperUtils.getDirectionDescr(gpsInfo.getDirection()));
    }

    @OnClickEvent("iv_detail_info_handler")
    public void onDetailInfoHandlerClick(View v)
    {
        if(RepeatClickUtils.check())
        {
            return;
        }

        // Toggles the detail panel and flips the handle arrow to match: up when hidden, down when
        // shown.
        if (carDetailContainer.getVisibility() == View.VISIBLE)
        {
            carDetailContainer.setVisibility(View.GONE);
            detailInfoHandler.setImageResource(R.drawable.icon_detail_handler_up);
        }
        else
        {
            carDetailContainer.setVisibility(View.VISIBLE);
            detailInfoHandler.setImageResource(R.drawable.icon_detail_handler_down);
        }
    }

    private void applyGpsInfos(List<GpsInfo> gpsInfos) {
        //添加数据
        if (null == this.gpsInfos) {
            // Points are copied into this activity's own list, so the removals in drawCar never
            // touch the response's list; a null input leaves the list empty and nothing is drawn.
            this.gpsInfos = new Vector<GpsInfo>();
        } else {
            this.gpsInfos.clear();
        }

        if (null != gpsInfos) {
            this.gpsInfos.addAll(gpsInfos);
        }

        //绘制轨迹
        if (null != this.gpsInfos && !this.gpsInfos.isEmpty()) {
            // Order matters: drawCar removes the first point at once, so drawing the line
            // afterwards would leave that point off the route.
            drawLine();
            drawCar();
        }
    }


    private void queryGpsTrack() {
        HttpClient.sendRequest(this, new HttpServicesHolder<CarGpsInfoServices, PagedGpsInfoListResp>() {

                               @Override
                               public Observable<PagedGpsInfoListResp> getHttpObservable(CarGpsInfoServices service) {
                                   Map<String, Object> arguments = new HashMap<String, Object>();
                                   // Both bounds are sent as "yyyyMMddHHmmss" strings, with carId
                                   // passed separately to the service.
                                   arguments.put("startTime", DateTimeUtils.formatDateTime(startTime, "yyyyMMddHHmmss"));
                                   arguments.put("endTime", DateTimeUtils.formatDateTime(endTime, "yyyyMMddHHmmss"));
                                   return service.getCarGpsInfo(carId, arguments);
                               }
                           }, new BaseHttpObserver<PagedGpsInfoListResp>() {
                               @Override
                               public void handleResultNoDataResp(PagedGpsInfoListResp noDataResp) {
                                   // With no data the start/end city view is hidden, and
                                   // showErrorDialog clears hasTrackData.
                                   startEndCityView.setVisibility(View.GONE);
                                   showErrorDialog("暂无定位数据");
                               }

                               @Override
                               public void handleResultOkResp(PagedGpsInfoListResp resp) {

                                   List<GpsInfo> infos = resp.getGpsInfos();
                                   if (infos != null && infos.size() > 0) {
                                       startEndCityView.setVisibility(View.VISIBLE);

                                       // A new result replaces the old one: the route is cleared,
                                       // the marker is dropped with all overlays, and any pending
                                       // step is removed before the new replay starts from the
                                       // first point.
                                       hasTrackData = true;
                                       routeLatLngs.clear();

                                       //更新轨迹图标
                                       marker = null;
                                       overlayAdapter.clean();
                                       //更新当前车辆位置点
                                       if (drawCarTask != null) {
                                           mHandler.removeCallbacks(drawCarTask);
                                       }
                                       //更新轨迹数据
                                       applyGpsInfos(infos);

                                   }else{
                                       startEndCityView.setVisibility(View.GONE);
                                       showErrorDialog("暂无定位数据");
                                   }
                               }

                               @Override
                               public void handleResultOtherResp(PagedGpsInfoListResp response) {
                                   startEndCityView.setVisibility(View.GONE);
                                   // Other responses show the server's own message.
                                   showErrorDialog(response.getMessage());
                               }
                           }

        );
    }


    @OnClickEvent("btn_search")
    public void onSearchClick(View v)
    {
        if(RepeatClickUtils.check())
        {
            return;
        }

        // Both times must be chosen (non-zero) before a query is sent.
        if (startTime <= 0)
        {
            alert("请选取开始时间");
            return;
        }

        if (endTime <= 0)
        {
            alert("请选取结束时间");
            return;
        }

        TCAgent.onEvent(FkhApplicationHolder.getFkhApplication().getContext(), "查询轨迹");


        // Starting a search collapses the search panel and resets the toggle label, matching the
        // hidden state used in onSearchHideClick.
        searchLayout.setVisibility(View.GONE);
        searchHideButton.setText("搜索");

        queryGpsTrack();
    }

    @OnClickEvent("btn_search_hide")
    public void onSearchHideClick(View v)
    {
        if(RepeatClickUtils.check())
        {
            return;
        }

        // Toggles the search panel; the button label says "搜索" while the panel is hidden and "隐藏"
        // while it is shown.
        if (searchLayout.getVisibility() == View.VISIBLE)
        {
            searchLayout.setVisibility(View.GONE);
            searchHideButton.setText("搜索");
        }
        else
        {
            searchLayout.setVisibility(View.VISIBLE);
            searchHideButton.setText("隐藏");
        }
    }

    /**
     * Normal and clicked icons for each of the three source types chosen in getMarkerIcon.
     */
    public BitmapDescriptorHolder obdOnlineIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.obd_online);
    public BitmapDescriptorHolder obdOnlineClickIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.obd_online_click);

    public BitmapDescriptorHolder appOnlineIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.app_online);
    public BitmapDescriptorHolder appOnlineClickIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.app_online_click);

    public BitmapDescriptorHolder mirrorOnlineIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.mirror_onlie);
    public BitmapDescriptorHolder mirrorOnlineClickIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.mirror_onlie_click);
    /**
     * Shared by the time picker callback to cut times to the minute.
     */
    public Calendar calendar = Calendar.getInstance();

    public BitmapDescriptorHolder getMarkerIcon(int source, boolean isClick) {


        // Source 1, 2 and 3 map to the obd, app and mirror icons; any other value falls through to
        // the app icons below.
        switch (source)
        {
            case 1:
                return isClick ? obdOnlineClickIcon : obdOnlineIcon;

            case 2:
                return isClick ? appOnlineClickIcon : appOnlineIcon;

            case 3:
                return isClick ? mirrorOnlineClickIcon : mirrorOnlineIcon;


        }

        return isClick ? appOnlineClickIcon : appOnlineIcon;


    }

    public void showErrorDialog(String msg)
    {
        // Shown as a toast, not a dialog; clearing hasTrackData keeps later drawCar and drawLine
        // calls from showing the finished message.
        hasTrackData = false;
        ToastUtil.showMessage(msg);
    }
}
