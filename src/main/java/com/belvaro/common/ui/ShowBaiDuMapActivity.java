/*
 * Displays one location on the map with an address bubble and a marker, then returns on click. The
 * location comes from a serializable "location" extra or, failing that, from "address", "lat" and
 * "lng" extras, with the app's current coordinates as defaults. An empty address closes the screen
 * before the map is touched, and the zoom comes from the NameSpace.zoom extra, defaulting to 17.
 */
package com.belvaro.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvaro.common.constant.NameSpace;
import com.belvaro.common.entity.mapentity.Location;
import com.belvaro.common.mapbase.core.OverlayAdapter;
import com.belvaro.common.utils.MarkerUtil;
import com.belvaro.common.utils.viewUtils.KeyboardUtils;
import com.belvaro.map.impl.R;

/**
 * 
 * @Description:这个Activity是用来显示百度地图的。
 */
@Route(path = "/lbs/location/display")
public class ShowBaiDuMapActivity extends CommonAbstractBaseActivity {

	public BasicMapImplFragment mBaseMapFragment;
	public View viewCache;
	public TextView tvResult;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		// Inflated without a parent because it is not added to the layout; it is passed to
		// showInfoWindow as the bubble.
		viewCache = LayoutInflater.from(this).inflate(R.layout.pop_layout, null);
		tvResult = (TextView)viewCache.findViewById(R.id.location_tips);
		mBaseMapFragment =  (BasicMapImplFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_map);
		initData();
	}

	private void initData(){
		Intent it=getIntent();
		Location loc =(Location) it.getSerializableExtra("location");
		if(loc == null){
			loc = new Location();
			loc.setLocality(it.getStringExtra("address"));
			loc.setLng(it.getDoubleExtra("lng", app.getLongitude()));
			loc.setLat(it.getDoubleExtra("lat", app.getLatitude()));
		}
		
		String address = loc.getLocality();
		// Checked after the fallback, so a location whose locality is empty also finishes the
		// activity.
		if(TextUtils.isEmpty(address)){
			finish();
			return;
		}
		tvResult.setText(address);
		//更新地图定位
		mBaseMapFragment.updateMapStatus(loc.getLat(), loc.getLng(), getIntent().getFloatExtra(NameSpace.zoom, 17.0F));
		mBaseMapFragment.showInfoWindow(viewCache, loc.getLat(), loc.getLng());
		mBaseMapFragment.showZoomControls(true);
		OverlayAdapter overlayAdapter = mBaseMapFragment.getOverlayAdapter();
		/** 标记位置图标 */
		overlayAdapter.drawBaseOptionsHolder(MarkerUtil.createMarker(loc.getLat(), loc.getLng(),R.drawable.icon_marka));
	}
	@Override
	public void onClick(View v) {
		// Hides the keyboard before leaving through the base class's back handling.
		KeyboardUtils.hideKeyboard(this);
		onBackEvent();
	}

}
