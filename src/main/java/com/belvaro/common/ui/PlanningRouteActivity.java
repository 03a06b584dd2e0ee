/*
 * Plans a driving route between two addresses passed in the intent, shows it on a map with its
 * total length, and lets the user save it for a waybill. onCreate binds views and runs initViews.
 * initViews creates the route planner with its result listener, registers this activity with the
 * map fragment and sets up the title and save button. The search starts only when the map reports
 * it is ready. Each result stores the distance, which also unlocks the save button. Saving asks
 * for confirmation, sends the route to the server and, on success, returns RESULT_OK and closes.
 */
package com.belvaro.common.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaro.common.adapter.OnGetRoutePlanResultListenerAdapter;
import com.belvaro.common.core.RoutePlanSearchHolder;
import com.belvaro.common.entity.AddressEntity;
import com.belvaro.common.entity.SearchEntity;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.mapbase.core.AbsOverlayOptionsHolder;
import com.belvaro.common.mapbase.core.OverlayAdapter;
import com.belvaro.common.mapbase.interfac.IViewCreatorListener;
import com.belvaro.common.mapbase.interfac.MapPreparedListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.IRouteService;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.map.impl.R;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

import io.reactivex.Observable;

public class PlanningRouteActivity extends CommonAbstractBaseActivity implements MapPreparedListener,
        IViewCreatorListener{
    //起点
    public static final String START_ADDRESS = "startAddress";
    //终点
    public static final String END_ADDRESS   = "endAddress";
    //运单id
    public long            waybillId;
    //规划路线服务类型
    public int             routeType;
    //起始地址
    public AddressEntity   startAddress;
    //结束地址
    public AddressEntity   endAddress;
    //公里数
    @ViewResource("tv_totalMail")
    public TextView totalMailText;
    //开始地址
    @ViewResource("tv_startAddress")
    public TextView startAddressText;
    //结束地址
    @ViewResource("tv_endAddress")
    public TextView endAddressText;
    //规划路线服务类型
    public static final String PLAN_ROUTE_TYPE = "routeType";
    //规划路线的距离
    public Integer routeDuration;

    public BasicMapImplFragment  mapFragment;//地图控件
    /**
     * Created here and registered with the map fragment in initViews; the result listener draws on
     * this same instance through getOverlayAdapter.
     */
    public OverlayAdapter        overlayAdapter             = new OverlayAdapter() ;
    public RoutePlanSearchHolder routePlanSearchHolder;

    @Override
    public void getIntentParamter(Intent data) {
        // Absent extras leave waybillId and routeType at 0 and the addresses null; null addresses
        // are simply not shown.
        waybillId = data.getLongExtra("WAYBILL_ID", 0L);
        routeType = data.getIntExtra(PLAN_ROUTE_TYPE, 0);
        startAddress = data.getParcelableExtra(START_ADDRESS);
        endAddress = data.getParcelableExtra(END_ADDRESS);
    }

    @Override
    public void initViews() {
        routePlanSearchHolder = RoutePlanSearchHolder.newInstance( );
        routePlanSearchHolder.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListenerAdapter(){
            @Override
            public void onConvertTo(AbsOverlayOptionsHolder routePlanResultHolder, int distance) {
                routeDuration = distance;
                // Distance divided by 1000 with one decimal: 8765 gives 8.765 after the first step
                // as 87.65, rounds to 88, then shows 8.8.
                setText(totalMailText, "全程约" + (Math.round(routeDuration / 100.0) / 10.0) + "公里");
                getOverlayAdapter(PlanningRouteActivity.this).drawBaseOptionsHolder(routePlanResultHolder);

                mapFragment.zoomToLatLng(getOverlayAdapter(PlanningRouteActivity.this));
            }

            @Override
            public int displayIndex() {
                return 3;
            }
        });

        mapFragment = (BasicMapImplFragment) findFragmentById(R.id.fragment_route);
        mapFragment.setMapPreparedListener(this);
        mapFragment.setIViewCreatorListener(this);
        // The adapter must be registered with the map fragment so overlays drawn on it appear on
        // this map.
        mapFragment.registerOverleyAdapter(overlayAdapter);
        mapFragment.reloadFloatViewGroup();
        TemplateTitleUtil.setTitle(this, "规划结果");
        TemplateTitleUtil.registerBackEnvent(this);


        showRightBtn();

        // The address texts are written only for addresses present in the intent.
        if (startAddress != null) setText(startAddressText, startAddress.getAddress());
        if (endAddress   != null) setText(endAddressText, endAddress.getAddress());
    }

    private void showRightBtn( ) {
        TemplateTitleUtil.setButtonText(this, "保存并发送");
        TemplateTitleUtil.setButtonVisibility(this, View.VISIBLE);
        TemplateTitleUtil.registerButtonEnvent(this, new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                // Before any route result the save is refused with a toast asking the user to
                // wait.
                if (routeDuration == null) {
                    ToastUtil.showMessage("正在规划路线,请稍后发送");
                    return;
                }
                // The request is sent only after the user confirms the dialog.
                DialogUtils.showShipperCustomDialog(context, "确定保存路线并发送至驾驶员?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        HttpClient.sendRequest(getActivity(), new HttpServicesHolder<IRouteService, BaseResp>() {
                            @Override
                            public Observable<BaseResp> getHttpObservable(IRouteService service) {
                                // Sends the stored distance multiplied by 1000; as an int product
                                // this stays in range only for values up to 2147483.
                                return service.saveRoutePlan(app.getUserId_2(), waybillId, routeType, routeDuration * 1000);
                            }
                        }, new BaseHttpObserver<BaseResp>() {
                            @Override
                            public void handleResultOkResp(BaseResp resp) {
                                ToastUtil.showMessage(resp.getMessage());
                                // Reports success to the caller only when the server response is
                                // handled as OK.
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planing_route);
        // Binding must precede initViews, which writes to the address text views.
        ViewInjector.inject(this);
        initViews( );
    }

    @Override
    public void onMapPrepared() {
        // The search is started from the map-ready callback rather than from onCreate. The route
        // type is passed as text, so type 2 is sent as "2".
        SearchEntity searchEntity = new SearchEntity();
        searchEntity.setStartAddress(startAddress);
        searchEntity.setEndAddress(endAddress);

        routePlanSearchHolder.searchDriveLine(searchEntity, "" + routeType);
    }

    /**
     * Static accessors over the instance fields; the route listener uses getOverlayAdapter to
     * reach the activity's adapter.
     */
    public static OverlayAdapter getOverlayAdapter(PlanningRouteActivity activity) {
     return activity.overlayAdapter;
    }

    public static long getWaybillId(PlanningRouteActivity activity) {
        return activity.waybillId;
    }

    public static int getRouteType(PlanningRouteActivity activity) {
        return activity.routeType;
    }

    @Override
    public void onCreateFloatView(ViewGroup float_container) {

    }

    @Override
    public void onCreateFooterView(ViewGroup footView) {
        // Inflates the footer into the map fragment's footer container and binds annotated fields
        // against that inflated layout.
        ViewInjector.inject(this, View.inflate(this, R.layout.frame_planning_route_footer, footView));
    }

    @Override
    public void onCreateHeaderView(ViewGroup headView) {

    }

}
