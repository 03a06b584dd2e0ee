/*
 * Performs geocoding, reverse geocoding and driving-distance lookups as HTTP calls to a REST map
 * service, using Retrofit with RxJava and plain callbacks. getRetrofit builds one Retrofit client
 * lazily and every call reuses it, creating a fresh AMapGeocodeApi proxy each time. Geocode
 * responses go through parseLatLng, which turns the first match's "lng,lat" text into a MapLatLng.
 * Route responses go through formatDrivingDistance into metre or kilometre text. The key sent with
 * each request is read from the application's manifest metadata.
 */
package com.belvaro.common.service;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.belvaro.common.entity.AMapGeocodeResp;
import com.belvaro.common.entity.AMapLocationInfo;
import com.belvaro.common.entity.AddressEntity;
import com.belvaro.common.entity.DrivePathResp;
import com.belvaro.common.entity.GaodeApiGeo;
import com.belvaro.common.entity.route.PathSimple;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.network.ObserverImpl;
import com.belvaro.common.network.Optional;
import com.belvaro.common.network.RetrofitHelper;
import com.belvaro.common.utils.ManifestUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.runtime.context.ContextEngine;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GeocoderServiceBk {

	public static final String BASE_URL = "https://restapi.amap.com/";
	public static final String WEB_KEY = "YOUR_AMAP_WEB_KEY";
	public static final String FORMAT_JSON = "json";
	public static Retrofit retrofit;

	/**
	 * Never throws and never returns null: a missing or unparsable point becomes Optional.Null().
	 * This matters because RxJava 2's map rejects null values and would otherwise error the
	 * stream.
	 */
	public static Function<AMapGeocodeResp, Optional<MapLatLng>> mapFunction = new Function<AMapGeocodeResp, Optional<MapLatLng>>() {
		@Override
		public Optional<MapLatLng> apply(AMapGeocodeResp response) throws Exception {

			try {

				MapLatLng latLng = toLatLng(response);
				if (latLng != null) {
					return Optional.wrap(latLng);
				}

			} catch (Exception e) {
			}

			return Optional.Null();
		}
	};

	public static MapLatLng toLatLng(AMapGeocodeResp response) {
		return parseLatLng(response);
	}

	public static String getApiKey() {
		return readMapApiKey();
	}

	public static String readMapApiKey() {
		// The key comes from the manifest meta-data entry MAP_WEB_API_KEY, read through
		// ContextEngine.mApplication.
		return ManifestUtil.getStringMeta(ContextEngine.mApplication, "MAP_WEB_API_KEY");
	}

	/**
	 * Geocodes both cities as two requests combined with combineLatest, then runs the drive-line
	 * request synchronously inside the combiner. Any failure reaches subscribers as an emitted
	 * Optional.Null() followed by completion, never as onError.
	 */
	public static Observable<Optional<String>> computeMileageBetweenCity(final String fromCity, final String toCity) {

		return Observable.create(new ObservableOnSubscribe<Optional<String>>() {

			@Override
			public void subscribe(final ObservableEmitter<Optional<String>> emitter) throws Exception {

				final AMapGeocodeApi mMapGeocodeApi = getRetrofitClient().create(AMapGeocodeApi.class);

				Observable<Optional<MapLatLng>> ob1 = mMapGeocodeApi.geocodeObservable(getApiKey(), FORMAT_JSON, fromCity)
						.map(mapFunction);
				Observable<Optional<MapLatLng>> ob2 = mMapGeocodeApi.geocodeObservable(getApiKey(), FORMAT_JSON, toCity)
						.map(mapFunction);

				Observable.combineLatest(ob1, ob2, new BiFunction<Optional<MapLatLng>, Optional<MapLatLng>, DrivePathResp>() {

					@Override
					public DrivePathResp apply(Optional<MapLatLng> mapLatLngOptional, Optional<MapLatLng> mapLatLngOptional2) throws Exception {

						MapLatLng fromMapLatLng = mapLatLngOptional.getContent();
						MapLatLng toMapLatLng = mapLatLngOptional2.getContent();
						DrivePathResp tmpObj = new DrivePathResp();

						if (fromMapLatLng != null && toMapLatLng != null) {

							Response<DrivePathResp> response;

							try {

								// Coordinates are sent longitude first, as "lng,lat" strings.
								response = mMapGeocodeApi.computeDriveLine(getApiKey(), fromMapLatLng.longitude + "," + fromMapLatLng.latitude,
										toMapLatLng.longitude + "," + toMapLatLng.latitude, "base", new AMapGeocodeApi.DriveLineBuilder().build()).execute();

								return response.body();
							} catch (Exception e) {
								// Status "-1" marks failure; formatDrivingDistance formats only
								// status "1", so this becomes Optional.Null().
								tmpObj.setStatus("-1");
								return tmpObj;
							}
						} else {
							tmpObj.setStatus("-1");
							return tmpObj;
						}
					}
				}).map(new Function<DrivePathResp, Optional<String>>() {

					@Override
					public Optional<String> apply(DrivePathResp drivePathResp) {
						return toDistanceText(drivePathResp);
					}
				}).subscribe(new ObserverImpl<Optional<String>>() {

					@Override
					public void onNext(Optional<String> stringOptional) {
						emitter.onNext(stringOptional);
						emitter.onComplete();
					}

					@Override
					public void onError(Throwable throwable) {
						super.onError(throwable);
						Optional<String> tmpObj = Optional.Null();
						emitter.onNext(tmpObj);
						emitter.onComplete();
					}
				});
			}
		});
	}

	public static Retrofit getRetrofitClient() {
		return getRetrofit();
	}

	public static MapLatLng parseLatLng(AMapGeocodeResp response) {

		try {

			// Only status "1" with at least one geocode is used; any exception, such as from a
			// null geocode list, yields null.
			if (response != null && "1".equals(response.getStatus())) {

				List<AMapLocationInfo> infos = response.getGeocodes();
				if (infos.isEmpty()) {
					return null;
				}

				AMapLocationInfo location = infos.get(0);
				if (location != null) {

					if (!TextUtils.isEmpty(location.getLocation())) {
						String[] latlng = location.getLocation().split(",");
						if (latlng.length == 2) {

							// The location text is "lng,lat", so index 1 is latitude and index 0
							// is longitude: "116.48,39.99" gives lat 39.99, lng 116.48.
							return new MapLatLng(Double.parseDouble(latlng[1]), Double.parseDouble(latlng[0]));
						}
					}
				}
			}

			return null;
		} catch (Exception e) {
			return null;
		}

	}


	public static Observable<Optional<MapLatLng>> convertLatLng(final String address) {
		return getRetrofit().create(AMapGeocodeApi.class).geocodeObservable(readMapApiKey(), FORMAT_JSON, address)
				.map(mapFunction);

	}

	public static Retrofit getRetrofit() {

		// Built on the first call and kept in the static field; later calls reuse it with its
		// logging interceptor and Gson converter.
		if (retrofit == null) {

			OkHttpClient.Builder client = new OkHttpClient.Builder();
			client.interceptors().add(RetrofitHelper.getHttpLoggingInterceptor());
			retrofit = new Retrofit.Builder()
					.baseUrl(BASE_URL)
					.client(client.build())
					.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
					.addConverterFactory(GsonConverterFactory.create(RetrofitHelper.getFormatedGson()))
					.build();
		}

		return retrofit;
	}

	public static void degeocode(double lat, double lng, IResultListener<AddressEntity> idl) {
		// Turns the numbers into strings by concatenation and delegates to the string form.
		degeocode(lat + "", lng + "", idl);
	}

	/**
	 * Synchronous HTTP call on the calling thread; any failure returns null.
	 */
	public static MapLatLng geocode(String address) {
		try {

			Response<AMapGeocodeResp> response = getRetrofit().create(AMapGeocodeApi.class).geocode(readMapApiKey(), "JSON", address).execute();
			return parseLatLng(response.body());
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Returns null for an empty name, a failed geocode of either city, or any exception; otherwise
	 * returns the formatted driving distance. Three HTTP requests run one after another on the
	 * calling thread.
	 */
	public static String getMileageByCity(String fromCity, String toCity) {

		if (StringUtils.isEmpty(fromCity) || StringUtils.isEmpty(toCity)) {
			return null;
		}

		MapLatLng fromMapLatLng = geocode(fromCity);
		MapLatLng toMapLatLng = geocode(toCity);

		if (fromMapLatLng == null || toMapLatLng == null) {
			return null;
		}

		try {

			Response<DrivePathResp> response = getRetrofit().create(AMapGeocodeApi.class).computeDriveLine(getApiKey(),
					fromMapLatLng.longitude + "," + fromMapLatLng.latitude,
					toMapLatLng.longitude + "," + toMapLatLng.latitude, "base",
					new AMapGeocodeApi.DriveLineBuilder().build()).execute();

			return formatDrivingDistance(response.body()).getContent();

		} catch (Exception e) {
			return null;
		}
	}

	public static void degeocode(String lat, String lng, final IResultListener<AddressEntity> idl) {

		// The location parameter is longitude first. Only the formatted address is filled in; city
		// and coordinates stay unset.
		getRetrofit().create(AMapGeocodeApi.class).deGeocode(readMapApiKey(), FORMAT_JSON, lng + "," + lat, new HashMap<>()).enqueue(new Callback<GaodeApiGeo>() {
			@Override
			public void onFailure(Call<GaodeApiGeo> call, Throwable t) {
				idl.onResult(null);
			}

			@Override
			public void onResponse(Call<GaodeApiGeo> call, Response<GaodeApiGeo> response) {
				GaodeApiGeo res = response.body();
				if (res != null && "1".equals(res.getStatus()) && res.getRegeocode() != null) {
					AddressEntity addressEntity = new AddressEntity();
					addressEntity.setAddress(res.getRegeocode().getFormatted_address());
					idl.onResult(addressEntity);
				} else {
					idl.onResult(null);
				}
			}
		});
	}

	public static Optional toDistanceText(DrivePathResp response) {
		return formatDrivingDistance(response);
	}


	public static void geocode(String address, final IResultListener<MapLatLng> idl) {

		// With a null listener or an empty address, nothing is sent and the listener is never
		// called.
		if (idl == null || TextUtils.isEmpty(address)) {
			return;
		}

		try {

			getRetrofit().create(AMapGeocodeApi.class).geocode(readMapApiKey(), FORMAT_JSON, address).enqueue(new Callback<AMapGeocodeResp>() {
				@Override
				public void onFailure(Call<AMapGeocodeResp> call, Throwable t) {
					idl.onResult(null);
				}

				@Override
				public void onResponse(Call<AMapGeocodeResp> call, Response<AMapGeocodeResp> response) {
					idl.onResult(toLatLng(response.body()));
				}
			});
		} catch (Exception e) {
			idl.onResult(null);
		}
	}

	@NonNull
	public static Optional<String> formatDrivingDistance(DrivePathResp response) {

		try {

			// Only status "1" is formatted, using the first path's distance. Above 1000 metres it
			// becomes kilometres with one decimal, so 1500 gives "1.5公里" while exactly 1000 gives
			// "1000米". The int cast drops fractions, so 999.9 gives "999米". Any exception, such as
			// a missing route, yields Optional.Null().
			if (response != null && "1".equals(response.getStatus())) {

				PathSimple path = response.getRoute().getPaths().get(0);
				String distant = path.getDistance();
				double len = NumberUtils.getDoubleValue(distant);
				String result;
				if (len > 1000) {
					result = String.format("%.1f公里", len / 1000);
				} else {
					result = String.format("%d米", (int) len);
				}

				return Optional.wrap(result);
			} else {
				return Optional.Null();
			}

		} catch (Exception e) {
			return Optional.Null();
		}
	}

}
