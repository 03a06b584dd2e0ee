/*
 * Helpers that move the AMap camera and draw a circle overlay. Point-based methods build a
 * CameraUpdate directly and apply it. Overlay-based methods run FIT_BOUNDS_FUNCTION over an
 * OverlayAdapter's holders on a new thread to gather a LatLngBounds, then apply the resulting
 * update on the main thread. Camera methods check the map for null before moving it. convertLevel
 * maps a distance to a zoom level through fixed thresholds.
 */
package com.belvaro.common.utils;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.belvaro.common.mapbase.core.AbsOverlayOptionsHolder;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.mapbase.core.OverlayAdapter;
import com.belvaro.common.mapbase.utils.LatLngBaseUtil;
import com.belvaro.common.network.ObserverImpl;
import com.belvaro.common.options.CircleOptionsHolder;
import com.belvaro.common.options.DrivePolylineOptionsHolder;
import com.belvaro.common.options.MarkerOptionsHolder;
import com.belvaro.common.ui.BasicMapImplFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 地图工具类
 */
public class MapUtil {

	// 计算地图合适显示所有overlay的工作变换
	public static Function<List<AbsOverlayOptionsHolder>, Observable<CameraUpdate>> FIT_BOUNDS_FUNCTION = new Function<List<AbsOverlayOptionsHolder>, Observable<CameraUpdate>>(){
		// Each marker, drive-polyline and circle holder adds its points to the builder and returns
		// how many it added; holders of any other type are ignored. With at least one point the
		// camera fits those bounds with padding 16. With none it returns zoomBy(16), a relative
		// zoom change rather than a fit.
		@Override
		public Observable<CameraUpdate> apply(List<AbsOverlayOptionsHolder> absOverlayOptionsHoldList) {
			com.amap.api.maps.model.LatLngBounds.Builder builder = new com.amap.api.maps.model.LatLngBounds.Builder();
			int count = 0;
			for(AbsOverlayOptionsHolder absOverlayOptionsHolder:absOverlayOptionsHoldList) {
				if(absOverlayOptionsHolder instanceof MarkerOptionsHolder) {
					count += ((MarkerOptionsHolder)absOverlayOptionsHolder).buildZoomParam(builder);
				} else if (absOverlayOptionsHolder instanceof DrivePolylineOptionsHolder) {
					count += ((DrivePolylineOptionsHolder)absOverlayOptionsHolder).buildZoomParam(builder);
				} else if(absOverlayOptionsHolder instanceof CircleOptionsHolder){
					count += ((CircleOptionsHolder)absOverlayOptionsHolder).buildZoomParam(builder);
				}
			}
			if(count>0) {
				CameraUpdate newLatLngBounds = CameraUpdateFactory.newLatLngBounds(builder.build(),(int)(16));
				return Observable.just(newLatLngBounds);
			} else {
				return Observable.just(CameraUpdateFactory.zoomBy(16));
			}
		}
	};

	/**
	 * 绘制地图上可视范围（红色）
	 * @param circle_latlng 圆的中心点
	 * @param radius 圆的半径
	 */
	public static void drawMapCircle(Context mContext , BasicMapImplFragment basicMapImplFragment, MapLatLng circle_latlng, Integer radius){
		try {
			// A new adapter is registered on every call, even when the radius is null or not
			// positive and nothing is drawn.
			OverlayAdapter  adapter = new OverlayAdapter();
			basicMapImplFragment.registerOverleyAdapter(adapter);
			CircleOptionsHolder circleOptionsHolder = CircleUtil.buildCircle(circle_latlng, radius, mContext.getResources().getColor(com.belvaro.map.impl.R.color.color_4Dff0000_red));
			if(radius != null && radius > 0) {
				adapter.addBaseOptionsHolder(circleOptionsHolder);
				circleOptionsHolder.radius(radius);
				circleOptionsHolder.getStatus().invalidate();
				adapter.render();
			}
		} catch (Exception e) {
			// Any failure, such as a missing color resource, is printed and swallowed, and the
			// caller gets no signal.
			e.printStackTrace();
		}
	}

	public static void drawMyLocation(AMap aMap , float zoomlevel, double latitude, double longitude) {
		if (aMap != null) {
			// Turns on AMap's my-location layer, then centers on the given point at zoom 11
			// through zoomToSpan.
			aMap.setMyLocationEnabled(true);
			zoomToSpan(aMap, new MapLatLng(latitude, longitude));
		}
	}

	public static void zoom(AMap aMap , float zoom) {
		if (aMap != null) {
			aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
		}
	}

	/**
	 * Fits the camera to every point that passes LatLngBaseUtil.validateLatLng, with padding 16.
	 * If no points are given or none pass, the camera stays where it is.
	 */
	public static void zoom(AMap aMap , MapLatLng... mapLatLngs) {
		if (aMap == null) {
			return;
		}
		if (mapLatLngs == null || mapLatLngs.length == 0) {
			return;
		}
		com.amap.api.maps.model.LatLngBounds.Builder builder = new com.amap.api.maps.model.LatLngBounds.Builder();
		int count = 0;
		for (MapLatLng mapLatLng : mapLatLngs) {
			if (LatLngBaseUtil.validateLatLng(mapLatLng)) {
				count++;
				builder.include(LatLngUtil.convert(mapLatLng));
			}
		}
		if (count > 0) {
			CameraUpdate newLatLngBounds = CameraUpdateFactory.newLatLngBounds(builder.build(), (int) (16));
			aMap.moveCamera(newLatLngBounds);
		}
	}

	/**
	 * Recenters without changing zoom; here a null point reaches CameraUpdateFactory, while
	 * locationTo filters it out first.
	 */
	public static void location(AMap aMap , LatLng mapLatLng) {
		if(aMap != null){
			aMap.moveCamera(CameraUpdateFactory.newLatLng(mapLatLng));
		}
	}

	public static void locationTo(AMap aMap , LatLng mapLatLng) {
		if (mapLatLng == null) {
			return ;
		}
		if (aMap != null) {
			location(aMap, mapLatLng);
		}
	}


	public static void zoomToSpan(AMap aMap , MapLatLng mapLatLng) {
		// A single point gets a default zoom of 11.
		zoomToSpan(aMap, mapLatLng, 11);
	}


	/**
	 * The adapter is read before the map check, so it must be non-null even when aMap is null.
	 * Bounds are computed on a new thread and the camera moves on the main thread. Errors are
	 * dropped, and a null or empty overlay list leaves the camera unchanged.
	 */
	public static void zoomToLatLng(AMap aMap , OverlayAdapter adapter) {
		List<AbsOverlayOptionsHolder> absOverlayOptionsHolders = adapter.getOverlayOptions();
		if (aMap == null) {
			return;
		}
		if (absOverlayOptionsHolders != null && !absOverlayOptionsHolders.isEmpty()) {
			Observable.just(absOverlayOptionsHolders)
					.flatMap(FIT_BOUNDS_FUNCTION)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.newThread())
					.subscribe(new ObserverImpl<CameraUpdate>() {
						@Override
						public void onError(Throwable e) {
						}

						@Override
						public void onCompleted() {
						}

						@Override
						public void onNext(CameraUpdate cameraUpdate) {
							aMap.moveCamera(cameraUpdate);
						}
					});
		}


	}


	/**
	 * The point is converted to AMap's LatLng; a null result makes updateMapStatus change only the
	 * zoom.
	 */
	public static void zoomToSpan(AMap aMap , MapLatLng mapLatLng , float zoom) {
		if (aMap == null) {
			return;
		}
		// Moves to the point at the given zoom level.
		updateMapStatus(aMap,LatLngUtil.convert(mapLatLng),zoom);

	}

	/**
	 * Moves to the point and sets the zoom in a single camera update.
	 */
	public static void updateMapStatus(AMap aMap, double latitude, double longitude, float zoom) {
		LatLng chinaLatLng = new LatLng(latitude, longitude);
		if (aMap != null) {
			aMap.moveCamera(
					CameraUpdateFactory.newLatLngZoom(chinaLatLng, zoom));
		}
	}

	public static void updateMapStatus(AMap aMap , LatLng chinaLatLng, float zoom) {
		if (aMap != null) {
			if (chinaLatLng != null) {
				updateMapStatus(aMap, chinaLatLng.latitude, chinaLatLng.longitude, zoom);
			} else {
				zoom(aMap,zoom);
			}
		}
	}

	/**
	 * Runs the same pipeline as zoomToLatLng, with the same precondition that the adapter is
	 * non-null.
	 */
	public static void zoomToSpan(AMap aMap , final OverlayAdapter adapter) {
		List<AbsOverlayOptionsHolder> absOverlayOptionsHolders = adapter.getOverlayOptions();
		if (aMap == null) {
			return;
		}
		if (absOverlayOptionsHolders != null && !absOverlayOptionsHolders.isEmpty()) {
			Observable.just(absOverlayOptionsHolders)
					.flatMap(FIT_BOUNDS_FUNCTION)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.newThread())
					.subscribe(new ObserverImpl<CameraUpdate>() {
						@Override
						public void onError(Throwable e) {
						}

						@Override
						public void onCompleted() {
						}

						@Override
						public void onNext(CameraUpdate cameraUpdate) {
							aMap.moveCamera(cameraUpdate);
						}
					});
		}
	}

	/**
	 * Applies no level offset.
	 */
	public static int convertLevel(long distance){
		return convertLevel(distance,0);
	}
	/**
	 * 根据限定距离转换为对应的地图缩放级别(3-22)
	 * @param distance  2000000 ~~ 2
	 * @param relativeLevel (0,1...)
	 */
	public static int convertLevel(long distance,int relativeLevel) {
		// Thresholds are inclusive upper bounds tested from small to large. Example: distance 150
		// fails 100 but passes 200, giving 16, and relativeLevel 1 turns that into 17. Anything
		// above 1000000 gives 3, and any value up to 2, negatives included, gives 22. The offset
		// is added without clamping, so 22 plus 1 yields 23.
		int mapLevel = 3;
		if(distance<=2){
			mapLevel = 22;// 看见一颗树
		} else if(distance <= 5){
			mapLevel = 21;// 看见两颗树
		} else if (distance <= 10) {
			mapLevel = 20; // 看见二三十颗树
		} else if (distance <= 20) {
			mapLevel = 19; // 看见很大的建筑物聚集区
		} else if (distance <= 50) {
			mapLevel = 18;// 看见较大的建筑物，楼之间的距离小
		} else if (distance <= 100) {
			mapLevel = 17;// 看见街道
		} else if (distance <= 200) {
			mapLevel = 16;// 看见更多的街道
		} else if (distance <= 500) {
			mapLevel = 15;// 看见偏远的街道
		} else if (distance <= 1000) {
			mapLevel = 14;// 看见某个镇
		} else if (distance <= 2000) {
			mapLevel = 13;// 看见较小的村庄
		} else if (distance <= 5000) {
			mapLevel = 12;// 较多的小村庄
		} else if (distance <= 10000) {
			mapLevel = 11;// 城市
		} else if (distance <= 20000) {
			mapLevel = 10;// 较大城市
		} else if (distance <= 25000) {
			mapLevel = 9;// 较大城市群
		} else if (distance <= 50000) {
			mapLevel = 8;// 城市密集群
		} else if (distance <= 100000) {
			mapLevel = 7;// 较大省份
		} else if (distance <= 200000) {
			mapLevel = 6;
		} else if (distance <= 500000) {
			mapLevel = 5;// 看见中国半壁
		} else if (distance <= 1000000) {
			mapLevel = 4;
		} else if (distance <= 2000000) {
			mapLevel = 3;// 整个中国
		} else {
			mapLevel = 3;// 整个中国
		}
		return mapLevel+relativeLevel;
	}

}
