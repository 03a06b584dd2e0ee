/*
 * Declares the Retrofit endpoints for project contracts: the contract summary, saving it, fetching
 * the contract file data and paging contract lines. Calls return Observables that send the request
 * on subscription.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.shipper.entity.ContractSummaryData;
import com.belvaro.shipper.entity.ContractSummaryDetailBean;
import com.belvaro.shipper.entity.ContractSummaryPDFData;
import com.belvaro.shipper.entity.ContractWayBean;
import com.belvaro.shipper.request.UpdateContractSummaryReq;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getContractDetail and getContractSummary hit the same GET URL and differ only in the class the
 * reply is parsed into. getContractWays sends the page number as a primitive, so it is always
 * present in the query.
 */
public interface IcontractSummary {


	/**
	 * 项目合同汇总详情
	 */
	@GET("obd/project/contract/summary/{projectId}")
	Observable<ContractSummaryDetailBean> getContractDetail(@Path("projectId") long projectId);


	/**
	 * 项目页面--->获取合同汇总
	 */
	@GET("obd/project/contract/summary/{projectId}")
	Observable<ContractSummaryData> getContractSummary(@Path("projectId") long projectId);

	/**
	 * 获取项目页面--->合同页面----储存
	 */
	@POST("obd/project/contract/summary/update")
	Observable<BaseResp> updateContractSummary(@Body UpdateContractSummaryReq request);


	/**
	 * 项目页面--->根据项目ID获取PDF文件
	 */
	@GET("obd/project/contract/info/{projectId}")
	Observable<ContractSummaryPDFData> getContractFile(@Path("projectId") long projectId);


	/**
	 * 项目页面--->根据项目ID分页获取线路
	 */
	@GET("obd/project/pageLines/{projectId}")
	Observable<EntityResp<List<ContractWayBean>>> getContractWays(@Path("projectId") long projectId,
					@Query("lineName") String lineName,
					@Query("pageNo") int pageNo);


}
