/*
 * Converts route data into a DrivePolylineOptionsHolder for drawing on a map. adapterLine walks
 * the steps of an AMap DrivePath. It lets the adapter build optional start and end markers from
 * the route's first and last points, then a marker for each step, then the polyline through the
 * inherited createPolyline. adapterGLine instead takes objects and coordinates from an
 * ObjectLatLngAdapter, keeping only pairs where both are non-null. It needs at least two points
 * before it builds the line, a marker for each point carrying its source object, and the point
 * list. Errors in adapterGLine's drawing steps go to ExceptionCollecter instead of propagating.
 */
package com.belvaro.common.utils;

import android.os.Bundle;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.belvaro.common.adapter.IDrivePolylineCreatorAdapter;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.mapbase.interfac.IPolylineCreator;
import com.belvaro.common.mapbase.interfac.ObjectLatLngAdapter;
import com.belvaro.common.mapbase.utils.PolylineBaseUtil;
import com.belvaro.common.options.DrivePolylineOptionsHolder;
import com.belvaro.common.options.MarkerOptionsHolder;
import com.belvaro.common.options.PolylineOptionsHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DriveLineUtil extends PolylineBaseUtil {


	/**
	 * This overload builds no start or end markers.
	 */
	public static DrivePolylineOptionsHolder adapterLine(DrivePath drivePath, IDrivePolylineCreatorAdapter<DriveStep> adapter) {
		return DriveLineUtil.adapterLine(drivePath, false, adapter);
	}
	
	
	/**
	 * 构建路线
	 * @param drivePath 路线数据
	 * @param withStartEndMarker 是否包含开始结束点
	 * @param adapter 构建Marker和路线的适配器
	 * @return 路线配置
	 */
	public static DrivePolylineOptionsHolder adapterLine(
			DrivePath drivePath, boolean withStartEndMarker, 
			IDrivePolylineCreatorAdapter<DriveStep> adapter) {
		// The holder is created first so that every early return still yields a non-null holder,
		// possibly empty.
		final DrivePolylineOptionsHolder optionsHolder = new DrivePolylineOptionsHolder();
		if (null == drivePath || null == adapter) return optionsHolder;
		final List<DriveStep> allSteps = drivePath.getSteps();
		final int allStepCount = allSteps.size();
		// An empty step list produces no markers and no polyline.
		if (allStepCount <= 0) return optionsHolder;
		
		if (withStartEndMarker) {
			final DriveStep firstDriveStep = allSteps.get(0);
			if (null != firstDriveStep) {
				final List<LatLonPoint> firstStepPolylineForStart = firstDriveStep.getPolyline();
				if (null != firstStepPolylineForStart && !firstStepPolylineForStart.isEmpty()) {
					// The start marker uses the first point of the first step. A null step or an
					// empty polyline skips only that marker.
					final LatLonPoint firstPoint = firstStepPolylineForStart.get(0);
					final MapLatLng latLng = new MapLatLng(firstPoint.getLatitude(), firstPoint.getLongitude());
					adapter.onBuildDriveStartMarker(latLng, optionsHolder);
				}
			}
			
			final DriveStep lastDriveStep = allSteps.get(allStepCount - 1);
			if (null != lastDriveStep) {
				final List<LatLonPoint> lastStepPolylineForEnd = lastDriveStep.getPolyline();
				if (null != lastStepPolylineForEnd && !lastStepPolylineForEnd.isEmpty()) {
					// The end marker uses the last point of the last step. With three steps whose
					// last has five points, that is step 2, point 4.
					final LatLonPoint lastPoint = lastStepPolylineForEnd.get(lastStepPolylineForEnd.size() - 1);
					final MapLatLng latLng = new MapLatLng(lastPoint.getLatitude(), lastPoint.getLongitude());
					adapter.onBuildDriveEndMarker(latLng, optionsHolder);
				}
			}
		}
		// 构建节点Marker
		for (int index = 0; index < allStepCount; index++) {
			// The adapter receives the total step count and the index along with each step.
			adapter.onBuildDriveNodeMarker(allStepCount, index, allSteps.get(index), optionsHolder);
		}
		// The polyline is added to the same holder after all markers.
		DriveLineUtil.createPolyline(optionsHolder, adapter);
		return optionsHolder;
	}


	public static <T> DrivePolylineOptionsHolder adapterGLine(ObjectLatLngAdapter<T> objectLatLngAdapter,
													  IPolylineCreator<PolylineOptionsHolder> latLngAdapter) {
		DrivePolylineOptionsHolder markerOptionsHolder = new DrivePolylineOptionsHolder();
		// latLngs and datas are always appended together, so index i in one matches index i in the
		// other. The marker loop below relies on this.
		List<MapLatLng> latLngs = new ArrayList<>();
		final List<T> datas = new ArrayList<>();
		if (null != objectLatLngAdapter && objectLatLngAdapter.getCount() > 0) {
			final int count = objectLatLngAdapter.getCount();
			T object;
			for (int index = 0; index < count; index++) {
				object = objectLatLngAdapter.getObject(index);
				if (null != object) {
					final MapLatLng mapLatLng = objectLatLngAdapter.buildLatLng(index, count, object);
					if (null != mapLatLng) {
						latLngs.add(mapLatLng);
						datas.add(object);
					}
				}
			}
		}
		final int length = latLngs.size();
		// Fewer than two usable points return an empty holder. For example, three objects where
		// two yield null coordinates leave a length of 1.
		if (length < 2) {
			return markerOptionsHolder;
		}

		// A failed polyline is only collected, so markers and points are still built.
		try {
			createPolyline(markerOptionsHolder, latLngAdapter);
		} catch (Exception e) {
			ExceptionCollecter.collect(e);
		}
		if (latLngAdapter.buildLineMarkers()) {
			MarkerOptionsHolder optionsHolder;
			for (int index = 0; index < length; index++) {
				try {
					// Any throwable, including a failed cast, stops the loop. Markers added before
					// the failure are kept and the rest are skipped.
					optionsHolder = (MarkerOptionsHolder) latLngAdapter.buildLatLngMarkerOverlayOptions(latLngs.get(index));
					if (null != optionsHolder) {
						Bundle bundle = new Bundle();
						final T item = datas.get(index);
						// Only Serializable objects are stored under "data". Other objects still
						// get an empty bundle attached.
						if (null != item && item instanceof Serializable) {
							bundle.putSerializable("data", (Serializable) item);
						}
						optionsHolder.extraInfo(bundle);
						markerOptionsHolder.add(optionsHolder);
					}
				} catch (Throwable e) {
					ExceptionCollecter.collect(e);
					break;
				}
			}
		}
		try {
			// The points are set last and independently, so a marker failure does not prevent
			// them.
			markerOptionsHolder.points(latLngs);
		} catch (Exception e) {
			ExceptionCollecter.collect(e);
		}
		return markerOptionsHolder;
	}


}
