/*
 * Wraps the map SDK's geocoding, reverse-geocoding and route-distance searches behind static
 * helpers, in callback, RxJava and blocking forms. Coordinates from geocodeSDK feed
 * computeDriveLine, and formatDistance turns its DistanceResult into metre or kilometre text.
 * getMileageByCity chains these steps for two place names. The blocking geocode and
 * getMileageByCity start the async call, then wait on the shared LOCK until their callback sets a
 * done flag or TIMEOUT_MS passes. Each search object is built fresh per call from
 * FKHEngine.mContext, so searches share no state.
 */
package com.belvaro.common.service;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.belvaro.common.application.FKHEngine;
import com.belvaro.common.entity.AddressEntity;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.network.Optional;
import com.belvaro.common.network.ResponseListener;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.JsonUtils;
import com.belvaro.common.utils.LatLngUtil;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GeocoderService {

	/**
	 * Upper bound, in milliseconds, that each blocking call waits for its callback; 30000 is
	 * thirty seconds.
	 */
	public static final int TIMEOUT_MS = 30000;
    /**
     * The blocking geocode and getMileageByCity both wait and notify on this one monitor. A notify
     * from either callback wakes every waiter, and each waits on until its own callback answers.
     */
    public static final Object LOCK = new Object();

	public static Object getLock() {
		return LOCK;
	}

	/**
	 * Waits on LOCK, which the caller holds, until done[0] is set or TIMEOUT_MS has passed.
	 */
	private static void awaitAnswer(boolean[] done) throws InterruptedException {
		// The deadline is fixed once, so wake-ups not meant for this caller only shorten the
		// remaining wait and never restart the full 30 seconds. Such wake-ups can be spurious or
		// come from the other blocking method's notify. Example: woken at 12000 ms with done[0]
		// still false, remaining becomes about 18000 and the loop waits again.
		long deadline = System.currentTimeMillis() + TIMEOUT_MS;
		long remaining = TIMEOUT_MS;
		while (!done[0] && remaining > 0) {
			// wait releases LOCK while sleeping, which is what lets the callback enter its own
			// synchronized block and set the flag.
			getLock().wait(remaining);
			remaining = deadline - System.currentTimeMillis();
		}
	}

	/**
	 * Reads only the first DistanceItem. At 1000 metres or more it shows kilometres with one
	 * decimal, so 2345 gives "2.3公里"; below that it shows whole metres through NumberUtils. A null
	 * result or an empty list yields the empty string.
	 */
	public static String formatDistance(DistanceResult result) {

        String distance = "";

        if (result != null && !CollectionUtil.isEmpty(result.getDistanceResults())) {

            DistanceItem mDistanceItem = result.getDistanceResults().get(0);
            double dis = mDistanceItem.getDistance();

            if (dis >= 1000) {

                double disK = (double) dis / 1000;
                distance = String.format("%.1f公里", disK);
            } else {

                distance = String.format("%d米", NumberUtils.parseDoubleToInt(dis));
            }
        }

        LogUtil.printBigLog("geo 计算距离:" + distance);
        return distance;
    }

    /**
     * Defaults the search type to driving distance.
     */
    public static void computeDriveLine(MapLatLng mapLatLng1, MapLatLng mapLatLng2, ResponseListener<DistanceResult> responseListener) {
		computeDriveLine(mapLatLng1, mapLatLng2, DistanceSearch.TYPE_DRIVING_DISTANCE, responseListener);
    }

	/**
	 * Never signals onError: a failed lookup emits Optional.Null() and then completes, so
	 * subscribers must check the Optional's content. Subscription and delivery both run on the io
	 * scheduler.
	 */
	public static Observable<Optional<String>> computeMileageBetweenCity(final String fromCity, final String toCity) {
		return Observable.create(new ObservableOnSubscribe<Optional<String>>() {

            @Override
            public void subscribe(final ObservableEmitter<Optional<String>> emitter) throws Exception {
                getMileageByCity(fromCity, toCity, DistanceSearch.TYPE_DRIVING_DISTANCE, new ResponseListener<String>() {
                    @Override
                    public void onResponse(String content) {
                        emitter.onNext(Optional.wrap(content));
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        Optional<String> tmpObj = Optional.Null();
                        emitter.onNext(tmpObj);
                        emitter.onComplete();
                    }
                });

            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
	}

    /**
     * 地址反解析
     * @param lat
     * @param lng
     * @param idl
     */
	public static void degeocode(double lat, double lng, IResultListener<AddressEntity> idl) {

        degeocodeSDK(lat, lng, idl);
	}

    /**
     * 地址反解析(SDK)
     * @param lat
     * @param lng
     * @param idl
     */
	public static void degeocodeSDK(final double lat, final double lng, final IResultListener<AddressEntity> idl) {

        // A new search object is created per call; only the reverse-geocode callback below does
        // any work.
        GeocodeSearch geocoderSearch = new GeocodeSearch(FKHEngine.mContext);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

            /**
             * 地理编码查询回调
             */
            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }

            /**
             * 逆地理编码查询回调
             */
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

                // Only result code 1000 with a non-null address counts as success; anything else
                // reports null to the listener. The entity keeps the requested lat/lng, not a
                // point taken from the result.
                if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null) {

                    RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                    AddressEntity addressEntity = new AddressEntity();
                    addressEntity.setAddress(regeocodeAddress.getFormatAddress());
                    addressEntity.setCity(regeocodeAddress.getCity());
                    MapLatLng latLng = new MapLatLng(lat, lng);
                    addressEntity.setLatLng(latLng);
                    idl.onResult(addressEntity);
                } else {
                    idl.onResult(null);
                }
            }
        });

        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * Returns the first geocoded point, or null when the address is blank, the lookup fails, or no
     * answer arrives within TIMEOUT_MS. The calling thread is blocked for up to that long.
     */
    public static MapLatLng geocode(final String address) {

        // Starts empty, so a timeout leaves null to return; the callback fills it before setting
        // done.
        final Optional<MapLatLng> holder = Optional.Null();
        final boolean[] done = new boolean[1];

        // LOCK is taken before the request is sent. An answer on another thread can therefore only
        // set done once awaitAnswer releases LOCK inside wait. A blank address answers on this
        // same thread, which already holds LOCK, so done is set before any wait begins.
        synchronized (getLock()) {

            try {
                // 通过发起网络请求经纬度的方式获取数据
                GeocoderService.geocodeSDK(address, new IResultListener<MapLatLng>() {
                    @Override
                    public void onResult(MapLatLng mapLatLng) {

                        holder.setContent(mapLatLng);
                        // 得到结果之后进行解锁,不管操作成功还是失败都执行以下代码
                        synchronized (getLock()) {
                            // Setting done under LOCK before notifyAll keeps the waiter from
                            // missing the answer between its flag check and its wait.
                            done[0] = true;
                            getLock().notifyAll();
                        }
                    }
                });
                // 加锁等待超时时间
                awaitAnswer(done);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                getLock().notifyAll();
            }
        }
        return holder.getContent();
    }

    /**
     * 地址转换(SDK)
     * @param address
     * @param idl
     */
    public static void geocodeSDK(final String address, final IResultListener<MapLatLng> idl) {

        // A blank address answers null synchronously, on the caller's thread, without any query.
        if (StringUtils.isBlank(address)) {
            idl.onResult(null);
            return;
        }

        GeocodeSearch geocoderSearch = new GeocodeSearch(FKHEngine.mContext);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

            /**
             * 地理编码查询回调
             */
            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {

                // Success needs result code 1000 and at least one match; only the first match's
                // point is used.
                if (rCode == 1000 && result != null && !CollectionUtil.isEmpty(result.getGeocodeAddressList())) {

                    GeocodeAddress geocodeAddress = result.getGeocodeAddressList().get(0);

                    MapLatLng latLng = new MapLatLng(geocodeAddress.getLatLonPoint().getLatitude(),
                            geocodeAddress.getLatLonPoint().getLongitude());

                    LogUtil.printBigLog("geocodeSDK:转换address=" + address + "，转换坐标：" + JsonUtils.toString(latLng));

                    idl.onResult(latLng);
                } else {
                    idl.onResult(null);
                }
            }

            /**
             * 逆地理编码查询回调
             */
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            }
        });

        //name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        GeocodeQuery query = new GeocodeQuery(address, null);
        geocoderSearch.getFromLocationNameAsyn(query);
    }

	/**
	 * Blocking form that returns the distance text. It returns an empty string when the lookup
	 * errors or TIMEOUT_MS passes first, because holder starts as "". LOCK is held for the whole
	 * call except while waiting.
	 */
	public static String getMileageByCity(final String fromCity, final String toCity) {
		synchronized (getLock()) {

			final Optional<String> holder = Optional.wrap("");
			final boolean[] done = new boolean[1];
			try {
				// 通过发起网络请求经纬度的方式获取数据
                getMileageByCity(fromCity, toCity, DistanceSearch.TYPE_DRIVING_DISTANCE, new ResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        holder.setContent(response);
                        synchronized (getLock()) {
                            done[0] = true;
                            getLock().notifyAll();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        // An error also counts as an answer: done is set so the waiter returns at
                        // once with empty text.
                        holder.setContent("");
                        synchronized (getLock()) {
                            done[0] = true;
                            getLock().notifyAll();
                        }
                    }
                });
                // 加锁等待超时时间
                awaitAnswer(done);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				getLock().notifyAll();
			}

			return holder.getContent();
		}
    }

    /**
     * Defaults the search type to driving distance.
     */
    public static void getMileageByMapLatLng(final MapLatLng fromMapLatLng, final MapLatLng toMapLatLng, final ResponseListener<String> responseListener) {
        getMileageByMapLatLng(fromMapLatLng, toMapLatLng, DistanceSearch.TYPE_DRIVING_DISTANCE, responseListener);
    }

	/**
	 * 根据两个地点公里数
	 *
	 * @param drivePathResp
	 * @return
	 */
	public static String describeDistance(DistanceResult drivePathResp) {

        return formatDistance(drivePathResp);
    }

    /**
     * Null endpoints fail at once, on the caller's thread, with code "-1". Otherwise a single
     * origin and destination are sent, and only code 1000 with a non-null result counts as
     * success.
     */
    public static void computeDriveLine(MapLatLng fromMapLatLng, MapLatLng toMapLatLng, int type, final ResponseListener<DistanceResult> responseListener) {

        if (fromMapLatLng == null || toMapLatLng == null) {
            responseListener.onError("-1", "计算距离失败");
            return;
        }
        DistanceSearch mDistanceSearch = new DistanceSearch(FKHEngine.mContext);
        mDistanceSearch.setDistanceSearchListener(new DistanceSearch.OnDistanceSearchListener() {

            @Override
            public void onDistanceSearched(DistanceResult result, int errorCode) {

                if(errorCode == 1000 && result != null) {
                    responseListener.onResponse(result);
                } else {
                    responseListener.onError("-1", "计算距离失败");
                }
            }
        });

        LatLonPoint from = new LatLonPoint(fromMapLatLng.getLatitude(), fromMapLatLng.getLongitude());
        LatLonPoint to = new LatLonPoint(toMapLatLng.getLatitude(), toMapLatLng.getLongitude());
        // The SDK takes a list of origins; this query holds just the one start point.
        List<LatLonPoint> points = new ArrayList<>();
        points.add(from);
        DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
        distanceQuery.setOrigins(points);// 设置起点坐标
        distanceQuery.setDestination(to);// 设置终点坐标
        distanceQuery.setType(type);

        mDistanceSearch.calculateRouteDistanceAsyn(distanceQuery);

    }


    /**
     * Adapts the DistanceResult into its formatted text; errors pass through unchanged.
     */
    public static void getMileageByMapLatLng(final MapLatLng fromMapLatLng, final MapLatLng toMapLatLng, final int type, final ResponseListener<String> responseListener) {
		computeDriveLine(fromMapLatLng, toMapLatLng, type, new ResponseListener<DistanceResult>() {

			@Override
			public void onResponse(DistanceResult response) {
				String description = describeDistance(response);
				responseListener.onResponse(description);
            }

            @Override
            public void onError(String errorCode, String message) {
                responseListener.onError(errorCode, message);
            }
        });
    }

    /**
     * 获取两地之间的
     *
     * @param fromCity 当前所在位置
     * @param toCity   目的地 区级
     * @param listener 监听结果
     */
    public static void getMileageByCity(String fromCity, String toCity, ResponseListener<String> listener) {
        // Passes null coordinates, so both city names are geocoded before the distance query.
        getMileageByCity(null, null, DistanceSearch.TYPE_DRIVING_DISTANCE, fromCity, toCity, listener);
    }

    public static void getMileageByCity(String fromCity, String toCity, int type, ResponseListener<String> listener) {
        getMileageByCity(null, null, type, fromCity, toCity, listener);
    }

    /**
     * When LatLngUtil accepts both points, the names are ignored and the distance is queried
     * directly. Otherwise fromCity is geocoded first, then toCity, and both results, possibly
     * null, go to getMileageByMapLatLng. A null point there ends in onError("-1"). The two lookups
     * run one after the other, not in parallel.
     */
    public static void getMileageByCity(final MapLatLng from, final MapLatLng to, final int type, final String fromCity, final String toCity, final ResponseListener<String> listener) {

        if (LatLngUtil.isValidMapLatLng(from) && LatLngUtil.isValidMapLatLng(to)) {
            getMileageByMapLatLng(from, to, type, listener);
        } else {
            final IResultListener<MapLatLng> fromListener = new IResultListener<MapLatLng>() {
                @Override
                public void onResult(final MapLatLng fromLatLng) {
                    geocodeSDK(toCity, new IResultListener<MapLatLng>() {
                        @Override
                        public void onResult(MapLatLng toLatLng) {
                            getMileageByMapLatLng(fromLatLng, toLatLng, type, listener);
                        }
                    });
                }
            };
            geocodeSDK(fromCity, fromListener);
        }
    }

    /**
     * 地址转换
     *
     * @param address
     * @param listener
     */
	public static void geocode(String address, IResultListener<MapLatLng> listener) {
        geocodeSDK(address, listener);
	}

}
