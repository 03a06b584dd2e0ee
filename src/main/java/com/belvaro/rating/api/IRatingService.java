/*
 * Declares the rating HTTP endpoints as a Retrofit interface. Each method maps to a GET or POST on
 * a path under ratings/ and returns an RxJava Observable that carries the parsed response body.
 * Posting sends a RatingRequ body and yields a BaseResp. checkRating and getRatingContent yield a
 * RatingCheckResp holding one Rating, and the list calls yield a RatingListResp of RatingInfo
 * entries. Several role-specific methods hit the same URL as a generic method given one of the
 * CLIENT_TYPE constants.
 */
package com.belvaro.rating.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.rating.domain.RatingCheckResp;
import com.belvaro.rating.domain.RatingListResp;
import com.belvaro.rating.domain.RatingRequ;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The two overloads of getRecivedRatingListResp, and likewise of getSendRatingListResp, differ in
 * their URL. The one-argument form sends no pageNo query, while the generic form takes a boxed
 * Long pageNo, which Retrofit leaves out of the URL when it is null.
 */
public interface IRatingService {
	/**
	 * Fills the {clientType} path segment; beginRating with "driver" posts to ratings/driver/, the
	 * same URL that beginDriverRating uses.
	 */
	public static final String CLIENT_TYPE_DRIVER = "driver";
	/**
	 * With "shipper", the generic getRecivedRatingListResp builds ratings/shipper/{userId}, the
	 * same path the shipperId-only overload uses.
	 */
	public static final String CLIENT_TYPE_SHIPPER = "shipper";
	/**
	 * With "freight", the generic list calls build the same paths as getFrightdeptRecvedRatingList
	 * and getFrightdeptSendRatingList.
	 */
	public static final String CLIENT_TYPE_FREIGHT = "freight";
	// 发起评价
	@POST("ratings/{clientType}/")
	Observable<BaseResp> beginRating(@Path("clientType") String clientType, @Body RatingRequ ratingRequ);

	// 发起司机评价
	@POST("ratings/driver/")
	Observable<BaseResp> beginDriverRating(@Body RatingRequ ratingRequ);

	// 发起货主评价
	@POST("ratings/shipper/")
	Observable<BaseResp> beginShipperRating(@Body RatingRequ ratingRequ);

	// 发起物流公司评价
	@POST("ratings/freight/")
	Observable<BaseResp> beginFreightRating(@Body RatingRequ ratingRequ);
	
	// 查看评价
	@GET("ratings/check/{waybillId}")
	Observable<RatingCheckResp> checkRating(
			@Path("waybillId") long waybillId,
			@Query("rateFromUserId") long rateFromUserId,
			@Query("rateToUserId") long rateToUserId,
			@Query("ratingType") int ratingType);
	
	/**
	 * 获取评价详情
	 * */
	@GET("ratings/detail/{fromUserId}/{toUserId}/{waybillId}")
	Observable<RatingCheckResp> getRatingContent(@Path("fromUserId") long fromUserId,
			@Path("toUserId") long toUserId,
			@Path("waybillId") long waybillId);
	
	/**
	 * 获取货主信用评价列表
	 * @param shipperId 货主id
	 * */
	@GET("ratings/shipper/{shipperId}")
	Observable<RatingListResp> getRecivedRatingListResp(@Path("shipperId") long shipperId);
	
	/**
	 * 获取货主对外评价列表
	 * @param shipperId 货主id
	 * */
	@GET("ratings/shipper/send/{shipperId}")
	Observable<RatingListResp> getSendRatingListResp(@Path("shipperId") long shipperId);
	
	
	/**
	 * 获取对象收到的评价列表
	 * @param userId 对象id
	 * @param pageNo
	 * */
	@GET("ratings/{clientType}/{userId}")
	Observable<RatingListResp> getRecivedRatingListResp(@Path("clientType")String clientType, 
			@Path("userId")long userId, @Query("pageNo") Long pageNo);
	
	
	/**
	 * 获取物流公司收到的评价列表
	 * @param userId 对象id
	 * @param pageNo
	 * */
	@GET("ratings/freight/{userId}")
	Observable<RatingListResp> getFrightdeptRecvedRatingList(@Path("userId")long userId, @Query("pageNo") long pageNo);
	
	/**
	 * 获取物流公司评价列表
	 * @param userId 对象Id
	 * @param pageNo
	 * */
	@GET("ratings/freight/send/{userId}")
	Observable<RatingListResp> getFrightdeptSendRatingList(@Path("userId")long userId, @Query("pageNo") long pageNo);
	
	/**
	 * 获取司机的收到的评价列表
	 * @param userId 对象Id
	 * @param pageNo
	 * */
	@GET("ratings/driver/{userId}")
	public Observable<RatingListResp> getDriverRecvedRatingList(@Path("userId")long userId, @Query("pageNo") long pageNo);
	
	
	/**
	 * 获取司机的对外评价列表
	 * @param userId 对象Id 
	 * @param pageNo
	 * */
	@GET("ratings/driver/send/{userId}")
	public Observable<RatingListResp> getDriverSendRatingList(@Path("userId")long userId, @Query("pageNo") long pageNo);
	
	/**
	 * 获取对象发出的评价列表
	 * @param userId 对象id
	 * @param pageNo
	 * */
	@GET("ratings/{clientType}/send/{userId}")
	Observable<RatingListResp> getSendRatingListResp(@Path("clientType") String clientType,
			@Path("userId")long userId, @Query("pageNo") Long pageNo);
}
