/*
 * Routed screen that hosts LocationPickerFragment, takes its title, button text and button
 * visibility from Intent extras, and starts a location fix on creation. On button press it returns
 * the picked address, the whole SelectPiontEntity, latitude, longitude and the map's zoom level,
 * or shows a toast when no usable point exists yet.
 */
package com.belvaro.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvaro.common.constant.NameSpace;
import com.belvaro.common.entity.SelectPiontEntity;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.map.impl.R;

@Route(path = "/lbs/location/select")
public class LocationSelectActivity extends CommonAbstractBaseActivity {
	public LocationPickerFragment fragment_location;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_select);
		
		TemplateTitleUtil.registerBackEnvent(this);
		
		TemplateTitleUtil.setTitle(this, getIntent().getStringExtra("TITLE"));
		TemplateTitleUtil.setButtonText(this, getIntent().getStringExtra("BUTTON"));
		TemplateTitleUtil.registerButtonEnvent(this, new View.OnClickListener() {
			public void onClick(View v) {
				
				SelectPiontEntity selectPiontEntity = fragment_location.getSelectPiontEntity();
				// A point counts only when it has both a non-blank address and coordinates;
				// otherwise the same toast is shown as when nothing is picked.
				if(selectPiontEntity != null){
					if(StringUtils.isNotBlank(selectPiontEntity.getAddress()) && 
							selectPiontEntity.getLatLng() != null){
						Intent intent = new Intent();
						intent.putExtra("location_address", selectPiontEntity.getAddress());
						intent.putExtra("SelectPiontEntityBean", selectPiontEntity);
						intent.putExtra("location_lat", selectPiontEntity.getLatLng().latitude);
						intent.putExtra("location_lng", selectPiontEntity.getLatLng().longitude);
						intent.putExtra(NameSpace.zoom, fragment_location.getZoomLevel());
						
						setResult(RESULT_OK, intent);
						// setResult keeps only the last call, so the result code delivered is 1,
						// with the same data.
						setResult(1, intent);
						
						onBackEvent();
					} else {
						toast("未定位成功");
					}
				} else {
					toast("未定位成功");
				}
				
				
			}
		});
		TemplateTitleUtil.setButtonVisibility(this, getIntent().getBooleanExtra("BUTTON_VISIBLE", true) ? 
				View.VISIBLE : View.GONE);
		
		fragment_location = (LocationPickerFragment) findFragmentById(R.id.fragment_location);
		// The fragment listens to its own map moves so each new center updates its selected point;
		// the location fix then sets the first one.
		fragment_location.installMapStatusChangeListener(fragment_location);
		fragment_location.locationAndDirectTo();
		fragment_location.setMapCenterVisibility(View.VISIBLE);
	}

}
