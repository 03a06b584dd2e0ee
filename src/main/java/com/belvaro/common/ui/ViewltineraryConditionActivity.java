/*
 * Shows the start and end of a waybill route and lets the user either open route planning or hand
 * the destination to an external navigation app. getIntentParamter reads the waybill id, the
 * planning flag and a RouteResp taken once from RunTimeCache; onCreate injects the views and
 * initView fills the two address fields from that response. startAddress and endAddress are
 * changed in place by the fill methods, the location picker result and geocoding, and
 * onNavigationClicked reads them to build either a planning bundle or a navigation URI.
 */
package com.belvaro.common.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.cache.RunTimeCache;
import com.belvaro.common.constant.RouteType;
import com.belvaro.common.entity.AddressEntity;
import com.belvaro.common.entity.RouteResp;
import com.belvaro.common.entity.SelectPiontEntity;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.mapbase.utils.LatLngBaseUtil;
import com.belvaro.common.service.GeocoderService;
import com.belvaro.common.utils.ClientUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.map.impl.R;
import com.belvaro.runtime.utils.ToastUtils;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

public class ViewltineraryConditionActivity extends CommonAbstractBaseActivity{
	/**
	 * Intent extra keys: the planning flag is read in getIntentParamter, the other two only as
	 * booleans in initView.
	 */
	public static final String IS_PlANNING_ROUTE = "planning_route";
	public static final String IS_SHOW_LIKE_WAY = "is_show_way";
	public static final String IS_ENDWAY_CAN_EDITOE = "is_can_editor_endway";
	@ViewResource("et_start_city")
	public TextView startCityText;
	@ViewResource("et_end_city")
	public TextView endCityText;
	@ViewResource("img_end_city")
	public View endCityImage;
	@ViewResource("wayChoiceLay")
	public LinearLayout wayChoiceLayout;
	@ViewResource("wayChoice")
	public CustomItemChosenButton wayChoice;
	@ViewResource("btn_start_map")
	public Button mapButton;
	public SelectPiontEntity selectedPoint;
	public long waybillId;
	public boolean planningRoute;
	public RouteResp routeResp;
	public RouteType routeType;
	/**
	 * Both addresses are final and only mutated, so every path writes into the same objects that
	 * are later put into the planning bundle.
	 */
	public final AddressEntity startAddress = new AddressEntity();
	public final AddressEntity endAddress = new AddressEntity();
	
	@Override
	public boolean checkExtraData(){
		// Since && binds tighter than ||, this returns true when there is no route response, or
		// when planning with a waybill id of 0; in all other cases the base class decides.
		if(routeResp == null || planningRoute && waybillId == 0)
			return true;
		return super.checkExtraData();
	}
	
	private void initView(){
		if(planningRoute){
			String label = getResources().getString(R.string.route_planning);
			TemplateTitleUtil.setTitle(this, label);
			mapButton.setText(label);
		}else
			TemplateTitleUtil.setTitle(this, "导航");
		// Both flags default to false when the extra is absent, so the route-preference row is
		// hidden and the end field is read-only.
		if(getIntent().getBooleanExtra(IS_SHOW_LIKE_WAY, false))
			wayChoiceLayout.setVisibility(View.VISIBLE);
		else
			wayChoiceLayout.setVisibility(View.GONE);
		if(getIntent().getBooleanExtra(IS_ENDWAY_CAN_EDITOE, false)){
			endCityText.setEnabled(true);
			endCityImage.setVisibility(View.VISIBLE);
		}else{
			endCityText.setEnabled(false);
			endCityImage.setVisibility(View.GONE);
		}
		if(routeResp == null)
			return;
		// The route response picks the layout: planning shows its own load and arrival points;
		// otherwise a car status below 3 targets the loading point and anything else targets the
		// arrival point.
		if(planningRoute)
			fillRouteFromResp();
		else if(routeResp.getWaybillCarStatus() < 3)
			fillDepartureInfo();
		else
			fillArrivalInfo();
	}
	
	private void fillRouteFromResp(){
		int wayCode;
		// An empty route type falls back to code 1; a code matching neither distance nor time
		// priority selects position 2 and LOWEST_FREE_PRIORITY.
		if(!TextUtils.isEmpty(routeResp.getRouteType()))
			wayCode = Integer.parseInt(routeResp.getRouteType());
		else wayCode = 1;
		if(wayCode == RouteType.DISTANCE_PRIORITY.getCode()){
			// Chooser positions are fixed here as 0 for time, 1 for distance and 2 for the third
			// option, so they must match the order of items in wayChoice.
			wayChoice.choicePosition(1);
			routeType = RouteType.DISTANCE_PRIORITY;
		}else if(wayCode == RouteType.TIME_PRIORITY.getCode()){
			wayChoice.choicePosition(0);
			routeType = RouteType.TIME_PRIORITY;
		}else{
			wayChoice.choicePosition(2);
			routeType = RouteType.LOWEST_FREE_PRIORITY;
		}
		
		// Coordinates are copied only when the dictionary entry exists, leaving the latitude and
		// longitude null otherwise so later steps fall back to the address or geocoding.
		if(routeResp.getLoadUserDictionary() != null)
			startAddress.setLatLng(routeResp.getLoadUserDictionaryMapLatLng());
		startAddress.setCity(routeResp.getDepartureCity());
		startAddress.setAddress(routeResp.getLoadAddress());
		String address = routeResp.getDepartureCity();
		// The text field prefers the detailed load address and falls back to the departure city.
		if(StringUtils.isNotEmpty(routeResp.getLoadAddress())){
			address = routeResp.getLoadAddress();
			setText(startCityText, address);
		}else
			setText(startCityText, address);
		
		if(routeResp.getArrivalUserDictionary() != null)
			endAddress.setLatLng(routeResp.getArrivalUserDictionaryMapLatLng());
		endAddress.setCity(routeResp.getArrivalCity());
		endAddress.setAddress(routeResp.getArrivalAddress());
		if(StringUtils.isNotEmpty(routeResp.getArrivalAddress())){
			address = routeResp.getArrivalAddress();
			setText(endCityText, address);
		}else
			setText(endCityText, routeResp.getArrivalCity());
	}
	
	private void fillArrivalInfo(){
		// Outside planning, the start is always the device's current detailed address; only
		// endAddress is filled from the response.
		String address = app.getCurrentDetailAddr();
		setText(startCityText, address);
		// Source 1 gives a detailed address with optional coordinates; source 2 gives only the
		// city, so navigation will have to geocode it; any other value leaves endAddress
		// untouched.
		if(routeResp.getWaybillFrom() == 1){
			address = routeResp.getArrivalAddress();
			if(StringUtils.isNotEmpty(address))
				setText(endCityText, address);
			else
				setText(endCityText, routeResp.getArrivalCity());
			if(routeResp.getArrivalUserDictionary() != null)
				endAddress.setLatLng(routeResp.getArrivalUserDictionaryMapLatLng());
			// This stores the arrival address even when it is empty, while the text field above
			// has already fallen back to the city.
			endAddress.setAddress(address);
			endAddress.setCity(routeResp.getArrivalCity());
		}else if(routeResp.getWaybillFrom() == 2){
			endAddress.setCity(routeResp.getArrivalCity());
			setText(endCityText, routeResp.getArrivalCity());
		}
	}
	
	private void fillDepartureInfo(){
		String address = app.getCurrentDetailAddr();
		setText(startCityText, address);
		// Mirrors fillArrivalInfo but targets the loading point, for cars whose status is still
		// below 3.
		if(routeResp.getWaybillFrom() == 1){
			if(StringUtils.isNotEmpty(routeResp.getLoadAddress())){
				address = routeResp.getLoadAddress();
				setText(endCityText, address);
			}else
				setText(endCityText, routeResp.getDepartureCity());
			if(routeResp.getLoadUserDictionary() != null)
				endAddress.setLatLng(routeResp.getLoadUserDictionaryMapLatLng());
			endAddress.setAddress(routeResp.getLoadAddress());
			endAddress.setCity(routeResp.getDepartureCity());
		}else if(routeResp.getWaybillFrom() == 2){
			endAddress.setCity(routeResp.getDepartureCity());
			setText(endCityText, routeResp.getDepartureCity());
		}
	}

    /**
     * Every message first dismisses the loading dialog. Message 1 builds a navigation URI from
     * endAddress and launches the external app by package; a missing app raises
     * ActivityNotFoundException and shows an alert instead.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            dismissLoadingDialog();
            switch (msg.what) {
                case 0:

                    break;
                case 1:
                    try{
                        StringBuffer stringBuffer  = new StringBuffer();
                        if (endAddress.getLatLng() != null){
                            stringBuffer.append("androidamap://navi?sourceApplication=").append("示例应用");
                            // The URI needs endAddress to have coordinates; for example, a point
                            // at 30.5, 114.3 yields "&lat=30.5&lon=114.3" followed by the address
                            // as poiname.
                            stringBuffer.append("&lat=").append(endAddress.getLatLng().latitude)
                                    .append("&lon=").append(endAddress.getLatLng().longitude);
                            stringBuffer.append("&poiname=").append(endAddress.getAddress())
                                    .append("&dev=").append("0").append("&style=").append("2");
                        }else{
                            ToastUtils.showMessage("目的地经纬度不存在");
                        }
                        Intent intent = new Intent();
                        intent.setPackage("com.autonavi.minimap");
                        intent.setData(Uri.parse(stringBuffer.toString()));
                        startActivity(intent);
                    }catch (ActivityNotFoundException e){
                        DialogUtils.alert(getActivity(), true, "提示", "您尚未安装高德地图app或高德地图app版本过低",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The alert's confirm action asks ClientUtil to obtain the
                                        // map app, passing this activity as context.
                                        ClientUtil.getLatestBaiduMapApp(ViewltineraryConditionActivity.this);
                                    }
                                },null);
                    }
                    break;
            }
        }
    };

	/**
	 * Geocodes the end city in the background and reports through the handler: a non-null result
	 * is stored in endAddress and posts 1 to start navigation, null posts 0. An invalid city
	 * string closes the loading dialog at once without a lookup.
	 */
	private void geocodeEndCity(String endCity){
		if(routeResp == null)
			return;
		showLoadingDialog();
		if(StringUtils.isStringValid(endCity))
			GeocoderService.geocode(endCity, new IResultListener<MapLatLng>() {
					@Override
					public void onResult(MapLatLng result) {
						dismissLoadingDialog();
						// The result is stored before the null check, so a failed lookup also
						// clears any previous coordinates.
						endAddress.setLatLng(result);
						if(result != null)
							handler.sendEmptyMessage(1);
						else
							handler.sendEmptyMessage(0);
					}
				});
		else dismissLoadingDialog();
	}
	
	@Override
	public void initViews() {
	}
	
	@Override
	public void onUpdateUI(Object taskResult, boolean hasMoreData) {
	}
	
	@OnClickEvent("btn_start_map")
	public void onNavigationClicked(View v){
		// A repeated click within the guard's window is dropped, preventing duplicate planning
		// screens or navigation launches.
		if(RepeatClickUtils.check())
			return;
		if(planningRoute){
			// Planning needs at least a coordinate or a non-empty address for the destination.
			if(endAddress.getLatLng() == null && TextUtils.isEmpty(endAddress.getAddress())){
				ToastUtil.showMessage("没有配置目的地，不能规划路线");
				return;
			}
			// Coordinates that fail validation are cleared rather than sent, so the planning
			// screen receives either a valid point or null.
			if(!LatLngBaseUtil.validateLatLng(startAddress.getLatLng()))
				startAddress.setLatLng(null);
			if(!LatLngBaseUtil.validateLatLng(endAddress.getLatLng()))
				endAddress.setLatLng(null);
			Bundle bundle = new Bundle();
			bundle.putLong("WAYBILL_ID", waybillId);
			// routeType is never null here because getIntentParamter gives it a default and the
			// chooser only ever replaces it.
			bundle.putInt("routeType", routeType.getCode());
			bundle.putParcelable("startAddress", startAddress);
			bundle.putParcelable("endAddress", endAddress);
			// Request code 10 is matched in onActivityResult, where a successful plan closes this
			// screen too.
			UIHelper.startActivityForResult(this, 10, PlanningRouteActivity.class, bundle);
		}else if(endAddress.getLatLng() != null){
			handler.sendEmptyMessage(1);
		}else
			geocodeEndCity(endAddress.getCity());
	}
	
	private void setListener(){
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		wayChoice.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
			@Override
			public void onItemChoosenButtonClick(CustomItemChosenButton view, int position, CustomItemChoosenEntity item) {
				String text = item.getText();
				LogUtil.d("setListener: " + text);
				// The preference is chosen by the item's label, not its position; an unrecognised
				// label falls back to distance priority.
				switch(text){
					case "最短距离":
						routeType = RouteType.DISTANCE_PRIORITY;
						break;
					case "避开高速":
						routeType = RouteType.LOWEST_FREE_PRIORITY;
						break;
					case "最少时间":
						routeType = RouteType.TIME_PRIORITY;
						break;
					default:
						routeType = RouteType.DISTANCE_PRIORITY;
						break;
				}
			}
		});
	}

	@Override
	public void getIntentParamter(Intent intent) {
		waybillId = intent.getLongExtra("WAYBILL_ID", 0);
		planningRoute = intent.getBooleanExtra(IS_PlANNING_ROUTE, false);
		routeType = RouteType.DISTANCE_PRIORITY;
		// getOnce suggests a single retrieval from the cache, so the response is read here once
		// and kept in routeResp.
		routeResp = (RouteResp) RunTimeCache.instance.getOnce(RouteResp.class.getSimpleName());
	}
	
	@OnClickEvent("et_end_city")
	public void choiceAddress(View v){
		Intent intent = new Intent();
		// The picker is seeded once from the current end city and coordinates; later opens pass
		// the last chosen point back so the picker starts where the user left it.
		if(selectedPoint == null){
			selectedPoint = new SelectPiontEntity();
			selectedPoint.setAddress(endAddress.getCity());
			selectedPoint.setLatLng(endAddress.getLatLng());
		}
		intent.putExtra(SelectPiontEntity.class.getSimpleName(), selectedPoint);
		intent.putExtra("is_need_floatView", planningRoute);
		intent.setClass(this, LocationActivity.class);
		// Request code 1 is matched in onActivityResult to apply the picked point.
		startActivityForResult(intent, 1);
	}
	
	public void setEndWay(String endWay){
		// An empty address leaves the current text unchanged.
		if(!TextUtils.isEmpty(endWay))
			endCityText.setText(endWay);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// A picked point replaces both the shown text and endAddress's address and coordinates,
		// and is kept in selectedPoint for the next open of the picker.
		if(requestCode == 1 && data != null){
			SelectPiontEntity selectPoint = (SelectPiontEntity) data.getSerializableExtra(SelectPiontEntity.class.getSimpleName());
			if(selectPoint != null){
				setEndWay(selectPoint.getAddress());
				selectedPoint = selectPoint;
				endAddress.setAddress(selectPoint.getAddress());
				endAddress.setLatLng(selectPoint.getLatLng());
			}
		}else if(requestCode == 10 && resultCode == Activity.RESULT_OK){
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_ltinerary_condition);
		// Views must be injected before initView and setListener, which both use the injected
		// fields.
		ViewInjector.inject(this);
		UIHelper.setTextViewClickable(startCityText, false);
		initView();
		setListener();
	}
}
