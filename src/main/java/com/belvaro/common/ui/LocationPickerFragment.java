/*
 * Map fragment that locates the device, centers the map on it with a marker and shows the address
 * in its header text view. selectedEntity holds the current pick: locationAndDirectTo sets it from
 * the location fix, and onMapPointSelected replaces it whenever a map move reports a new center
 * point. When the fix has no address, it is filled in by reverse geocoding.
 */
package com.belvaro.common.ui;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaro.common.entity.AddressEntity;
import com.belvaro.common.entity.SelectPiontEntity;
import com.belvaro.common.entity.mapentity.LocationHolder;
import com.belvaro.common.interfac.ILocationResultListener;
import com.belvaro.common.interfac.OnMapPointSelectedListener;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.location.BDLocationService;
import com.belvaro.common.service.GeocoderService;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.map.impl.R;

public class LocationPickerFragment extends BasicMapImplFragment implements OnMapPointSelectedListener {
	public SelectPiontEntity selectedEntity;
	public TextView locationView;
	
	public final SelectPiontEntity getSelectPiontEntity() {
		return selectedEntity;
	}
	
	/**
	 * 定位并且显示在中心点
	 */
	public void locationAndDirectTo() {
		BDLocationService.startLocation(context,new ILocationResultListener() {
			public void onLocationFinished(final LocationHolder locationHolder) {
				// A failed fix leaves selectedEntity as it was, which stays null if nothing was
				// picked before.
				if (!locationHolder.isLocationSuccess()) {
					return;
				}
				
				selectedEntity = new SelectPiontEntity();
				selectedEntity.setAddress(locationHolder.getAddress());
				selectedEntity.setLatLng(locationHolder.getLatitude(), locationHolder.getLongitude());
				
				drawMyLocation(locationHolder.getRadius(), 
								locationHolder.getLatitude(), locationHolder.getLongitude());
				
				updateMapStatus(locationHolder.getLatitude(), locationHolder.getLongitude(), 15.0F);
				if(StringUtils.isNotBlank(locationHolder.getAddress())){
					// The text update is posted through a Handler bound to the looper of the
					// thread running this callback rather than set inline.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							// 显示地址
							setText(locationView, locationHolder.getAddress());
						}
					});
				} else {
					// Captured so the geocoded address lands on the entity from this fix even if a
					// map move has replaced selectedEntity in the meantime.
					final SelectPiontEntity fixEntity = selectedEntity;
					GeocoderService.degeocode(locationHolder.getLatitude(), 
							locationHolder.getLongitude(), new IResultListener<AddressEntity>() {
						public void onResult(final AddressEntity resultEntity) {
							new Handler().post(new Runnable() {
								public void run() {
									// 显示地址
									String address = resultEntity != null ? 
														resultEntity.getAddress() : ""; 
									fixEntity.setAddress(address);
									setText(locationView, address);
								}
							});
						}
	
					});
				}
			}
		});	}
	
	@Override
	public void onCreateHeaderView(ViewGroup container) {
		View headerView = View.inflate(context, R.layout.frame_location_pick_layout, container);
		locationView = (TextView) headerView.findViewById(R.id.tv_location);
	}
	
	@Override
	public void onMapPointSelected(SelectPiontEntity entity) {
		selectedEntity = entity;
		locationView.setText(entity.getAddress());
	}
}
