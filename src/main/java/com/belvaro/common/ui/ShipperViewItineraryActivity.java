/*
 * Shows a waybill's itinerary on a map fragment, lets the user switch GPS track types, call the
 * other party, open route planning or view temperature history. The launching intent's TYPE extra
 * (driver, freight department or shipper) decides which footer, float view and phone number are
 * used. The map fragment calls back into this activity to build header, footer and float views,
 * and calls onMapPrepared when ready, which starts the presenter's server request. Results come
 * back through updateRouteResp, renderTitleFunctionButton, showStartAndEndWay and
 * showNotGpsInfoNt. The GPS type and name chosen in the title overflow menu are kept in fields
 * that later requests and the no-track hint read.
 */
package com.belvaro.common.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.belvaro.common.entity.GPSType;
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
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.overflow.OverflowHelper;
import com.belvaro.common.views.overflow.OverflowItem;
import com.belvaro.map.impl.R;
import com.belvaro.map.impl.present.ShipperViewItineraryPresenter;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看行程
 * 
 */
public class ShipperViewItineraryActivity extends CommonAbstractBaseActivity implements MapPreparedListener, IViewCreatorListener {

	public static final String TYPE = "type";
	public static final String BUILD_LINEMARKER = "buildLineMarker";
	public static final String BUILD_LINEMARKER_ID = "buildLineMarkerID";

	public static final int TYPE_FROM_DRIVER = 1;
	public static final int TYPE_FROM_FREIGHTDEPT = 2;
	public static final int TYPE_FROM_SHIPPER = 3;
	/**
	 * Read from the TYPE extra; the default 0 matches none of the three TYPE_FROM constants, so no
	 * type-specific branch runs.
	 */
	public int activityType;

	public LineSearchManager lineSearchManager;
	public OverlayAdapter mOverlayAdapter;
	public BasicMapImplFragment mRoutePlanningFragment;

	/**
	 * Stays null until updateRouteResp runs; the call and navigation handlers ignore clicks until
	 * then.
	 */
	public RouteResp mRouteResp = null;
	public boolean isExit = false;
	/**
	 * Stays -1 until a GPS type is chosen, either by default in renderTitleFunctionButton or from
	 * the overflow menu.
	 */
	public int gpsType = -1;
	/**
	 * 头部信息的Layout
	 */
	public View headerView;

	/**
	 * 气泡上显示内容的View
	 */
	@ViewResource(value = "tv_licensePlateNo")
	public TextView plateNoText;

	@ViewResource(value = "tv_time")
	public TextView timeText;

	@ViewResource(value = "tv_provide")
	public TextView provideText;

	@ViewResource(value = "tv_location")
	public TextView locationText;

	@ViewResource(value = "tv_header_content")
	public TextView headerContentText;

	@ViewResource(value = "vehicle_temperature")
	public View temperatureView;

	/**
	 * While empty, showNotGpsInfoNt falls back to its generic title.
	 */
	public CharSequence gpsTypeName = "";

	/**
	 * 在气泡上显示的图标
	 */
	public ImageView markerImageView;
	public CustomDialog dialog;
	public ShipperViewItineraryPresenter presenter;

	@ViewResource(value = "btn_view_itinerary_navigation")
	public Button navigationButton;

	/**
	 * Fills the header with the GpsInfo stored under "data" in the marker's bundle and, when the
	 * intent carries a nonzero OPEN_LOCATION_ID drawable, shows it as an info window at the
	 * marker. The result of the base adapter is always returned.
	 */
	public OnMarkerClickListenerAdapter markerClickListener = new OnMarkerClickListenerAdapter() {
		@Override
		public boolean onMarkerClicked(Object params, Bundle data) {
			if (data != null) {
				// The marker position goes through convertFromBd0911 before it is used as the info
				// window's coordinates.
				MapLatLng latlng = LatLngConvert.convertFromBd0911(MarkerUtil.getMarkerLatLng(params));
				GpsInfo info = (GpsInfo)data.getSerializable("data");
				if (info != null) {
					ViewUtil.setViewVisibility(headerView, View.VISIBLE);
					ViewUtil.setText(plateNoText, info.getPlateNo());
					ViewUtil.setText(timeText, DateTimeUtils.formatDateTime(info.getSendTime(), "yyyy-MM-dd HH:mm:ss"));
					if (!TextUtils.isEmpty(info.getContent())) {
						ViewUtil.setVisibility(headerContentText, true);
						ViewUtil.setText(headerContentText, info.getContent());
					} else {
						ViewUtil.setVisibility(headerContentText, false);
					}
					ViewUtil.setText(locationText, info.getLocation());
					ViewUtil.setText(provideText, "定位由" + AppCfgConstant.getDeviceTypeName(info.getFromType()) + "设备 " + StringUtils.makeNotNullString(info.getSimNo()) + " 上报");
					int oflID = getIntent().getIntExtra("OPEN_LOCATION_ID", 0);
					if(oflID != 0) {
						// The image view is created on the first click and reused, so later clicks
						// only swap its drawable.
						if(markerImageView == null){
							markerImageView = new ImageView(context);
						}
						ViewUtil.setImageResource(markerImageView, oflID);
					   mRoutePlanningFragment.showInfoWindow(markerImageView,latlng.latitude,latlng.longitude,0);
					}
				}
			}
			return super.onMarkerClicked(params, data);
		}
	};

	public OverflowHelper overflowHelper;
	
	@ViewResource(value = "address")
	public CargoCityLayout mCargoCityLayout;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch(requestCode){
			// 10 is the request code that onNavigationClick passes, so a RESULT_OK return from the
			// condition screen reloads the route data.
			case 10: 
				presenter.requestServerData();
				break;
			}
		}
	}

	@OnClickEvent(value = "btn_view_itinerary_call")
	public void onCallClick(View view) {
		if(mRouteResp == null) {
			return;
		}
		if(RepeatClickUtils.check()){
			return;
		}
		mRouteResp.getMasterMobileNo();
		// The freight department type leaves this empty, so the blank check below returns and no
		// dialog opens.
		String phoneNumber = "";
		switch (activityType) {
		case TYPE_FROM_DRIVER:
			phoneNumber = mRouteResp.getMasterMobileNo();
			break;
		case TYPE_FROM_SHIPPER:
			phoneNumber = mRouteResp.getDriverMobileNo();
			break;
		case TYPE_FROM_FREIGHTDEPT:
			break;
		}
		if (StringUtils.isBlank(phoneNumber)) {
			return;
		}
		// Kept in a field so onDestroy can dismiss it if it is still showing.
		dialog = new CustomDialog(this, false);
		dialog.hiddenTitle();
		dialog.setMessage(phoneNumber);
		dialog.setLeftText("取消");
		dialog.setRightText("确定");
		final String finalPhoneNumber = phoneNumber;
		dialog.setOnRightListener(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				ARouter.getInstance().
						build("/public/makeCall").
						withString("phone_number", finalPhoneNumber).
						navigation();
			}
		});
		dialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_itinerary);

		TemplateTitleUtil.setTitle(this, "查看行程");
		TemplateTitleUtil.registerBackEnvent(this);

		overflowHelper = new OverflowHelper(this);
		// Picking a menu entry hides any open info window and the header, because they belong to
		// the previous track. Only an entry carrying a GPSType updates the selection and triggers
		// a new GPS request.
		overflowHelper.setOnMenuClickedListener(new OverflowHelper.OnMenuClickedListener() {
			@Override
			public void onMenuClicked(OverflowItem item) {
				mRoutePlanningFragment.hideInfoWindow();
				ViewUtil.setViewVisibility(headerView, View.GONE);
				CharSequence text = item.getTitle();
				TemplateTitleUtil.setButtonText(mThisActivity, text);
				GPSType gpsType = (GPSType) item.getAttach("GPSType");
				if (gpsType != null) {
					ShipperViewItineraryActivity.this.gpsType = gpsType.getId();
					ShipperViewItineraryActivity.this.gpsTypeName = gpsType.getName();
					presenter.reRequestGpsInfoList();
					mRoutePlanningFragment.setFloatViewVisibility(View.VISIBLE);
				}
			}
		});
		lineSearchManager = LineSearchManager.newInstance();
		mRoutePlanningFragment = (BasicMapImplFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_route);
		mRoutePlanningFragment.setMapPreparedListener(this);
		mRoutePlanningFragment.setIViewCreatorListener(this);
		mOverlayAdapter = mRoutePlanningFragment.getOverlayAdapter();
		mRoutePlanningFragment.reloadFloatViewGroup();
		mRoutePlanningFragment.setFooterViewVisibility(View.GONE);
		mRoutePlanningFragment.setOnMarkerClickListener(markerClickListener);
		isExit = false;
		// Footer visibility is set for each known type; any other value keeps the footer hidden by
		// the call above.
		activityType = getIntent().getIntExtra(TYPE, 0);
		if (activityType == TYPE_FROM_FREIGHTDEPT) {
			mRoutePlanningFragment.setFooterViewVisibility(View.GONE);
		} else if (activityType == TYPE_FROM_DRIVER) {
			mRoutePlanningFragment.setFooterViewVisibility(View.VISIBLE);
		} else if (activityType == TYPE_FROM_SHIPPER) {
			ViewUtil.setText(navigationButton, R.string.route_planning);
			mRoutePlanningFragment.setFooterViewVisibility(View.GONE);
		}
		// The presenter is built last, after the fragment and listeners exist, because
		// onMapPrepared forwards to it.
		presenter = new ShipperViewItineraryPresenter(this, app);

	}

	@Override
	public void onCreateFloatView(ViewGroup container) {
		ImageView changeGpsTypeView = null;
		// Read again here because the fragment may call this before onCreate reaches its own read
		// of TYPE.
		activityType = getIntent().getIntExtra(ShipperViewItineraryActivity.TYPE, 0);
		switch (activityType) {
		// The driver type inflates no float body, so changeGpsTypeView stays null.
		case TYPE_FROM_DRIVER:
			break;
		case TYPE_FROM_FREIGHTDEPT:
			mRoutePlanningFragment.setFloatViewVisibility(View.VISIBLE);
			View contentView = View.inflate(this, R.layout.view_itinerary_body, container);
			changeGpsTypeView = (ImageView) contentView.findViewById(R.id.change_gps_type);
			changeGpsTypeView.setImageResource(R.drawable.type_waybill_proc);
			break;
		case TYPE_FROM_SHIPPER:
			mRoutePlanningFragment.setFloatViewVisibility(View.VISIBLE);
			View contentView2 = View.inflate(this, R.layout.view_itinerary_body, container);
			// Injects the activity's annotated views, including the shipper-only navigation button
			// and temperature view inside the inflated body.
			ViewInjector.inject(this);
			changeGpsTypeView = (ImageView) contentView2.findViewById(R.id.change_gps_type);
			changeGpsTypeView.setImageResource(R.drawable.type_waybill_proc);
			break;
		}

		ViewUtil.setOnClickListener(changeGpsTypeView, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The activity's own intent is reused with its target changed, so
				// WaybillProcListActivity receives the same extras, such as WAYBILL_ID and TYPE.
				Intent activityIntent = getIntent();
				activityIntent.setClass(ShipperViewItineraryActivity.this, WaybillProcListActivity.class);
				startActivity(activityIntent);
			}
		});
	}

	@Override
	public void onCreateFooterView(ViewGroup container) {
		View view = View.inflate(this, R.layout.frame_layout_routeline_footer, container);
		ViewInjector.inject(this, view);
	}

	@Override
	public void onCreateHeaderView(ViewGroup container) {
		// Shipper apps get the device location layout, which stays hidden until a marker is
		// clicked. Other apps get the line header, which is visible at once.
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
	public void onDestroy() {
		super.onDestroy();
		if (lineSearchManager != null) {
			lineSearchManager.callRelease();
		}
		// Set after release so that other code reading isExit can tell the screen is closing.
		isExit = true;
		if (dialog != null) {
			// Dismissing here keeps a showing dialog from outliving the activity window.
			dialog.dismiss();
			dialog = null;
		}
	}

	@Override
	public void onMapPrepared() {
		presenter.requestServerData();
	}

	@OnClickEvent(value = "btn_view_itinerary_navigation")
	public void onNavigationClick(View view) {
		if(mRouteResp == null) {
			return;
		}
		if(RepeatClickUtils.check()){
			return;
		}
		Bundle bundle=new Bundle();
		// The route object goes through RunTimeCache under "RouteResp" rather than in the bundle;
		// WAYBILL_ID defaults to 0 when the intent lacks it.
		RunTimeCache.instance.put("RouteResp",mRouteResp);
		bundle.putLong("WAYBILL_ID", getIntent().getLongExtra("WAYBILL_ID", 0l));
		// The freight department type puts none of the three flags.
		if(activityType==TYPE_FROM_DRIVER){
			bundle.putBoolean("is_show_way", false);
			bundle.putBoolean("is_can_editor_endway", true);
			bundle.putBoolean("planning_route", false);
		}else if(activityType==TYPE_FROM_SHIPPER){
			bundle.putBoolean("is_show_way", true);
			bundle.putBoolean("is_can_editor_endway", false);
			bundle.putBoolean("planning_route", true);
		}
		UIHelper.startActivityForResult(this, 10,ViewltineraryConditionActivity.class,bundle);
	}

	/**
	 * Builds one overflow item per GPSType and may append a synthetic type 4 entry, then makes the
	 * first non-null item the current selection. For example, types with gpsType 1 and 4 give two
	 * items, no extra entry, and the type 1 item selected. An empty input with no extra entry
	 * leaves the menu and title button unchanged.
	 */
	public void renderTitleFunctionButton(List<GPSType> gpsTypes) {
		OverflowItem chooseItem = null;
		boolean hasZjhz = false;
		List<OverflowItem> overflowItemList = new ArrayList<OverflowItem>();
		if (!CollectionUtil.isEmpty(gpsTypes)) {
			for (GPSType gpsType : gpsTypes) {
				OverflowItem item = new OverflowItem(gpsType.getName());
				item.attachObject("GPSType", gpsType);
				overflowItemList.add(item);
				if (gpsType.getGpsType() == 4) {
					hasZjhz = true;
				}
			}
		}
		// The extra entry needs three conditions: no supplied type had gpsType 4,
		// getHasZhongJiaoAuth() is 1, and the app is a shipper app.
		if (!hasZjhz && app.getHasZhongJiaoAuth() == 1 && app.getAppType() == AppType.Shipper.getType()) {
			GPSType gpsType = new GPSType();
			gpsType.setName("中交轨迹");
			gpsType.setGpsType(4);
			OverflowItem item = new OverflowItem(gpsType.getName());
			item.attachObject("GPSType", gpsType);
			overflowItemList.add(item);
		}
		// The menu and title button are set only when there is an item, so an empty list leaves
		// the button as it was.
		chooseItem = CollectionUtil.findFirstNotNullItem(overflowItemList);
		if (chooseItem != null) {
			overflowHelper.setOverflowItems(overflowItemList);
			GPSType gpsType = (GPSType) chooseItem.getAttach("GPSType");
			// The selection is stored by getId(), which reads the same field as getGpsType() above.
			this.gpsType = gpsType.getId();
			this.gpsTypeName = chooseItem.title;
			TemplateTitleUtil.setButtonVisibility(this, View.VISIBLE);
			TemplateTitleUtil.setButtonText(this, chooseItem.getTitle());
			TemplateTitleUtil.registerButtonEnvent(this, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					overflowHelper.showAsDropDown(v);
				}
			});
			mRoutePlanningFragment.setFloatViewVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows a hint naming the selected track type. For example, with gpsTypeName "中交轨迹" the title
	 * becomes "运单无中交轨迹".
	 */
	public void showNotGpsInfoNt() {
		String title = "运单无轨迹";
		if (!TextUtils.isEmpty(gpsTypeName)) {
			title = "运单无" + gpsTypeName;
		}
		DialogUtils.showDefaultHintDriverCustomDialog(this, title);
	}

	public void showStartAndEndWay(RouteResp routeResp) {
		if (routeResp == null) {
			return;
		}
		// Shipper apps skip the city layout entirely. Otherwise waybillFrom 2 shows cities only,
		// and any other value adds the detailed load and arrival addresses.
		if(AppType.Shipper.getType() != app.getAppType()){
			if(routeResp.getWaybillFrom() == 2){
				mCargoCityLayout.setStartCity(routeResp.getDepartureCity());
				mCargoCityLayout.setEndCity(routeResp.getArrivalCity());
			}else {
				mCargoCityLayout.setStartCity(routeResp.getDepartureCity());
				mCargoCityLayout.setStartDetailedAddr(routeResp.getLoadAddress());
				mCargoCityLayout.setEndCity(routeResp.getArrivalCity());
				mCargoCityLayout.setEndDetailedAddr(routeResp.getArrivalAddress());
			}
		}
	}

	/**
	 * routeResp must not be null, because it is dereferenced right away. Setting it enables the
	 * call and navigation buttons.
	 */
	public void updateRouteResp(RouteResp routeResp) {
		mRouteResp = routeResp;
		// Replaces any GPS points on the response with an empty list.
		mRouteResp.setGpsInfos(new ArrayList<GpsInfo>());
		// Running status 1 or 2 shows the footer; no status hides it here, so an earlier visible
		// footer stays visible.
		if (mRouteResp.getRunningStatus() == 2 || mRouteResp.getRunningStatus() == 1) {
			mRoutePlanningFragment.setFooterViewVisibility(View.VISIBLE);
		}
		ViewUtil.setVisibility(temperatureView, mRouteResp.isTemperatureSystem());
	}
	/**
	 * Opens the temperature history route for this waybill's WAYBILL_ID, which defaults to 0 when
	 * absent.
	 */
	@OnClickEvent(value = "vehicle_temperature") public void  vehicle_temperature(View view){
		ARouter.getInstance().
				build("/temperature/history").
				withLong("WAYBILL_ID", getIntent().getLongExtra("WAYBILL_ID", 0l)).
				navigation();

	}
}
