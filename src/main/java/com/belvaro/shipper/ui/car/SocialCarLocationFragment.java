/*
 * Shows the user's cars as markers on a map, with a footer panel for the selected car's plate and
 * address. refreshData starts a load only after the map has loaded; an earlier call sets
 * pendingRefresh, which onMapLoaded answers by messaging refreshHandler, and refreshHandler then
 * calls loadCarList. loadCarList keeps the returned cars that have both coordinates in carItems
 * and redraws every marker through the two inner adapters, which read carItems and selectedCar.
 * Clicking a marker sets selectedCar and redraws the markers so that car gets the pressed icon; it
 * also fills the footer, reverse geocoding the address when the car has none.
 */
package com.belvaro.shipper.ui.car;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.entity.AddressEntity;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.mapbase.core.AbsOverlayOptionsHolder;
import com.belvaro.common.mapbase.core.BitmapDescriptorHolder;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.mapbase.interfac.MarkerAdapter;
import com.belvaro.common.mapbase.interfac.ObjectLatLngAdapter;
import com.belvaro.common.mapbase.utils.MarkerBaseUtil;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.options.MarkerOptionsHolder;
import com.belvaro.common.service.GeocoderService;
import com.belvaro.common.ui.BasicMapImplFragment;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.LatLngConvert;
import com.belvaro.common.utils.MarkerUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.SocialCarItem;
import com.belvaro.shipper.entity.SocialCarResp;
import com.belvaro.shipper.service.api.ICarService;
import com.belvaro.shipper.ui.cargos.PushCargosToSocialUserActivity;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SocialCarLocationFragment extends BasicMapImplFragment {

	public static final String HTTP_KEY_UPDATE_TIME = "http_key_update_time";

	@ViewResource(value = "ll_starend_city")
	public View startEndCityLayout;
	@ViewResource(value = "iv_detail_info_handler")
	public ImageView detailInfoHandler;
	@ViewResource(value = "ll_car_detail_layout")
	public ViewGroup carDetailLayout;
	@ViewResource(value = "tv_licence_plate")
	public TextView licencePlateText;
	@ViewResource(value = "tv_user_name")
	public TextView userNameText;
	@ViewResource(value = "tv_location")
	public TextView locationText;
	public SocialCarItem selectedCar;

	/**
	 * Extra query parameters sent with every car-list request; null until setQueryMap is called.
	 */
	public HashMap<String, String> queryMap = null;

	public HashMap<String, String> getQueryMap() {
		return queryMap;
	}

	public void setQueryMap(HashMap<String, String> queryMap) {
		this.queryMap = queryMap;
	}

	/**
	 * Holds the cars with non-blank coordinates from the last non-empty response; the inner
	 * coordinate adapter reads its size and entries while markers are drawn.
	 */
	public List<SocialCarItem> carItems = new ArrayList<>();
	/**
	 * Stays true until the first non-empty response, so the map is fitted to all markers only once
	 * and later refreshes keep the user's view.
	 */
	public boolean shouldZoomToSpan = true;
	public boolean mapLoaded = false;
	/**
	 * Set by loadCarList; while it is true, onMapLoaded does not replay a deferred refresh.
	 */
	public boolean requestInFlight=false;
	/**
	 * Set when refreshData runs before the map has loaded, and cleared when loadCarList starts.
	 */
	public boolean pendingRefresh=false;
	/**
	 * Both icons are shared by all markers: normalIcon for unselected cars, and pressedIcon for
	 * the car whose vid matches selectedCar.
	 */
	public BitmapDescriptorHolder normalIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.map_car_normal);
	public BitmapDescriptorHolder pressedIcon = MarkerUtil.createBitmapDescriptorHolder(R.drawable.map_car_press);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// mRefreshFlag is inherited; when it is set, the first load is requested here and the flag
		// is cleared so the load is not requested again.
		if (mRefreshFlag) {
			refreshData();
			mRefreshFlag = false;
		}
	}

	@Override
	public void onCreateFooterView(ViewGroup view) {
		// Inflates the footer into the given container and binds the annotated views from it, so
		// the view fields stay null until this runs.
		ViewInjector.inject(this, View.inflate(context, R.layout.frame_social_car_location, view));

		// The user name and start/end city rows stay hidden until a marker is selected.
		userNameText.setVisibility(View.GONE);
		startEndCityLayout.setVisibility(View.GONE);

	}

	@OnClickEvent(value={"iv_detail_info_handler"})
	public void onDetailInfoHandlerClick(View view) {
		// Ignores rapid repeated taps, and nothing toggles while no car is selected.
		if (RepeatClickUtils.check()) {
			return;
		}
		if (selectedCar == null) {
			return;
		}
		// Collapsing also hides the start/end city row, but expanding shows only the detail
		// layout, so the city row stays hidden until the next marker click.
		if (carDetailLayout.getVisibility() == View.VISIBLE) {
			startEndCityLayout.setVisibility(View.GONE);
			carDetailLayout.setVisibility(View.GONE);
			detailInfoHandler.setImageResource(R.drawable.icon_detail_handler_up);
		} else {
			carDetailLayout.setVisibility(View.VISIBLE);
			detailInfoHandler.setImageResource(R.drawable.icon_detail_handler_down);
		}
	}

	@OnClickEvent(value={"ll_car_detail"})
	public void onFunctionCarDetail(View view) {
		if (RepeatClickUtils.check()) {
			return;
		}
		if (selectedCar == null) {
			return;
		}
		Bundle bundle = new Bundle();
		// The detail screen receives the car's vid as the driver id, plus the whole serializable
		// item.
		bundle.putString("key_driver_id", selectedCar.getVid());
		bundle.putSerializable("SocialCarItem", selectedCar);
		ActivityUtils.gotoModel(getActivity(), SocialCarDetailActivity.class, bundle);
	}

	@OnClickEvent(value={"ll_push_cargo"})
	public void onPushCargoClicked(View view) {
		if (RepeatClickUtils.check()) {
			return;
		}
		// Opens the push-cargo screen for the selected car's vid; a tap with no car selected does
		// nothing.
		if (selectedCar != null) {
			Bundle bundle = new Bundle();
			bundle.putString("KEY_VID", selectedCar.getVid());
			ActivityUtils.gotoModel(getActivity(), PushCargosToSocialUserActivity.class, bundle);
		}
	}


	@Override
	public void onMapLoaded() {
		super.onMapLoaded();
		// The zoom is set to level 16 on load; the first non-empty result later replaces it with
		// zoomToSpan.
		zoom(16);
		mapLoaded=true;
		// 地图加载前有被推迟的刷新请求时，在此补发
		if(!requestInFlight&&pendingRefresh)
		{ 
			// Goes through refreshHandler, which starts the load only when the inherited
			// mRefreshFlag is clear.
			refreshHandler.sendEmptyMessage(0);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean onMarkerClicked(Bundle extraInfo) {
		if (extraInfo != null) {
			// Reads the item that SocialCarItemMarkerAdapter stored in each marker's extras under
			// "SocialCarItemBean".
			selectedCar = (SocialCarItem) extraInfo.getSerializable("SocialCarItemBean");
			if (selectedCar != null) {
				// All markers are cleared and redrawn, so the newly selected car gets pressedIcon
				// and the previous one goes back to normalIcon.
				mOverlayAdapter.clean();
				mOverlayAdapter.drawBaseOptionsHolder(
						MarkerBaseUtil.adapterMarkers(new SocialCarItemObjectLatLngAdapter(), new SocialCarItemMarkerAdapter()));
				showSelectedCar();
				startEndCityLayout.setVisibility(View.VISIBLE);
				carDetailLayout.setVisibility(View.VISIBLE);
				detailInfoHandler.setImageResource(R.drawable.icon_detail_handler_down);
			}
		}
		// Always reports the click as handled, even when the extras or the item are missing.
		return true;
	}

	/**
	 * Builds one marker per car, anchored at its centre with z-index 0, and puts the car in the
	 * marker's extras so onMarkerClicked can recover it.
	 */
	class SocialCarItemMarkerAdapter implements MarkerAdapter<SocialCarItem> {

		@Override
		public AbsOverlayOptionsHolder getMarker(int pos, SocialCarItem entity, MapLatLng position) {
			MarkerOptionsHolder options = new MarkerOptionsHolder();
			Bundle extra = new Bundle();
			extra.putSerializable("SocialCarItemBean", entity);
			options.position(position);
			// Cars are matched by vid, not by reference, so the highlight still applies after a
			// reload creates new item objects.
			if (selectedCar == null || !selectedCar.getVid().equals(entity.getVid())) {
				options.icon(normalIcon);
			} else {
				options.icon(pressedIcon);
			}
			options.extraInfo(extra).anchor(0.5f, 0.5f);
			options.zIndex(0);
			return options;
		}

	}

	class SocialCarItemObjectLatLngAdapter implements ObjectLatLngAdapter<SocialCarItem> {

		@Override
		public MapLatLng buildLatLng(int pos, int size, SocialCarItem t) {
			// A car lacking either coordinate gets a null position, though loadCarList already
			// drops such cars from carItems.
			if (t != null && StringUtils.isNotBlank(t.getLon()) && StringUtils.isNotBlank(t.getLat())) {
				// The latitude and longitude strings are parsed to doubles and passed through
				// LatLngConvert.convertFromBd0911 before use on the map.
				MapLatLng startPoint = new MapLatLng(DigitUtil.orgParseDouble(t.getLat()), DigitUtil.parseDouble(t.getLon()));
				return LatLngConvert.convertFromBd0911(startPoint);
			}
			return null;
		}

		@Override
		public int getCount() {
			return CollectionUtil.getSize(carItems);
		}

		@Override
		public SocialCarItem getObject(int index) {
			return carItems.get(index);
		}

	}


	@Override
	public void refreshData() {
		if(mapLoaded)
		{
			loadCarList();
		}
		else
		{
			pendingRefresh=true;
		}
	}

	private void loadCarList() {
		// pendingRefresh is cleared because this load satisfies any deferred request.
		requestInFlight=true;
		pendingRefresh=false;
		Bundle bundle = new Bundle();
		bundle.putLong(HTTP_KEY_UPDATE_TIME, System.currentTimeMillis());
		HttpClient.sendRequest(this, new HttpServicesHolder<ICarService, SocialCarResp>() {
			@Override
			public Observable<SocialCarResp> getHttpObservable(ICarService service) {
				return service.getUserAllCarList(app.getUserId_2(),getQueryMap());
			}
		}, new BaseHttpObserver<SocialCarResp>() {

			@Override
			public void handleResultOkResp(SocialCarResp result) {
				// Drops the response if the fragment has been detached or its view destroyed,
				// because the view fields and the map overlay would then be unusable.
				if(!isAdded()||mView==null)
				{
					return;
				}
				List<SocialCarItem> items = result.getItems();
				// A null or empty list leaves the current markers and carItems unchanged and only
				// shows a toast message.
				if (items != null && items.size() > 0) {
					// The old list is replaced rather than merged, and cars lacking a coordinate
					// are skipped so every entry can be placed on the map.
					carItems.clear();
					for (SocialCarItem item : items) {
						if (item != null && StringUtils.isNotBlank(item.getLon()) && StringUtils.isNotBlank(item.getLat())) {
							carItems.add(item);
						}
					}

					mOverlayAdapter.clean();
					mOverlayAdapter.drawBaseOptionsHolder(MarkerBaseUtil.adapterMarkers(new SocialCarItemObjectLatLngAdapter(), new SocialCarItemMarkerAdapter()));

					if (shouldZoomToSpan) {
						shouldZoomToSpan = false;
						zoomToSpan(mOverlayAdapter);
					}
				} else {
					ToastUtil.showMessage("没有搜索到车辆信息！");
				}
			}
		});
	}

	private void showSelectedCar() {
		if (selectedCar != null) {
			// The plate is shown at once; the address comes from the item, or else is fetched by
			// reverse geocoding from the car's latitude and longitude.
			setText(licencePlateText, selectedCar.getVno());
			if (TextUtils.isEmpty(selectedCar.getLocation())) {
				// Captures the current car so the geocode result is attached to that car even if
				// selectedCar changes before the callback; the stored location then avoids a
				// second lookup when that car is selected again.
				final SocialCarItem car = selectedCar;
				GeocoderService.degeocode(NumberUtils.getDoubleValue(selectedCar.getLat()),
						NumberUtils.getDoubleValue(selectedCar.getLon()), new IResultListener<AddressEntity>() {
					@Override
					public void onResult(AddressEntity result) {
						if (result != null) {
							car.setLocation(result.getAddress());
							// The address is stored on the car it was looked up for, and shown
							// only if that car is still the selected one.
							new Handler().post(new Runnable() {

								@Override
								public void run() {
									if (car == selectedCar) {
										setText(locationText, car.getLocation());
									}
								}
							});

						}
					}
				});
			} else {
				setText(locationText, selectedCar.getLocation());
			}
		} else {
			setText(licencePlateText, "");
			setText(locationText, "");
		}
	}
	/**
	 * A message here starts a load only once the map has loaded and while the inherited
	 * mRefreshFlag is clear; within this class, onMapLoaded is the only sender.
	 */
	public Handler refreshHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if(!mRefreshFlag&&mapLoaded)
			{ 
			loadCarList();
			}
		}
		
	};
}
