/*
 * Declares Retrofit GET endpoints that fetch waybill route data and push a planned route, each
 * returning an RxJava Observable, along with waybill status codes and a GPS page size.
 */
package com.belvaro.common.service;

import com.belvaro.common.entity.RouteResp;
import com.belvaro.common.entity.baseentity.BaseResp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface IRouteService {

	/**
	 * The status codes 1, 2, 3, 9 and 13 are not contiguous, so they must be matched by exact
	 * value, not by range.
	 */
	int WAYBILL_STATUS_ALLOW = 1;
	int WAYBILL_STATUS_RUN = 2;
	int WAYBILL_STATUS_DONE = 3;

	/**
	 * 未确认
	 */
	int WAYBILL_STATUS_WAIT_CONFIRM = 13;
	int WAYBILL_STATUS_DELETE = 9;

	int DEFAULT_GPS_PAGE_SIZE = 1000;

	/**
	 * 获得用户日志轨迹
	 *
	 */
	@GET("waybills/process/{waybillCarId}")
	Observable<RouteResp> getRouteResp(@Path("waybillCarId") long waybillCarId);

	/**
	 * 获得用户日志轨迹
	 *
	 */
	@GET("waybills/process/noGpsList/{waybillId}")
	Observable<RouteResp> getSimpleRouteResp(@Path("waybillId") long waybillId);

	/**
	 * 推送规划路线
	 *
	 */
	@GET("waybills/planRoute/pushToSiji/{userId}/{waybillId}/{routeType}/{distance}")
	Observable<BaseResp> saveRoutePlan(@Path("userId") long userId,
									   @Path("waybillId") long waybillId,
									   @Path("routeType") long routeType,
									   @Path("distance") int distance);

}
