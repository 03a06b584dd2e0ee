/*
 * Declares the Retrofit calls for projects and their plans (programs): listing, creating, editing,
 * closing, deleting and recovering them, plus company lookups, balances, logs and discussion. Each
 * method maps to one HTTP request. Path arguments are put into the URL, and boxed query arguments
 * may be null. The parsed response arrives through an RxJava Observable, and nothing is sent until
 * it is subscribed. The interface keeps no state between calls and holds only a few constants.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.shipper.entity.BasicRequestTemplate;
import com.belvaro.shipper.entity.CompanyListResp;
import com.belvaro.shipper.entity.ConfigUserData;
import com.belvaro.shipper.entity.CreatePlanRequ;
import com.belvaro.shipper.entity.CreateProjectRequ;
import com.belvaro.shipper.entity.CreateProjectResult;
import com.belvaro.shipper.entity.DiscusseResp;
import com.belvaro.shipper.entity.DoWithDrawProjectListBean;
import com.belvaro.shipper.entity.PlanConfigBean;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.ProjectDetailData;
import com.belvaro.shipper.entity.ProjectDetailResp;
import com.belvaro.shipper.entity.ProjectListResp;
import com.belvaro.shipper.entity.ProjectPlanBean;
import com.belvaro.shipper.entity.SigningBodyBean;
import com.belvaro.shipper.entity.UserGloableProjectCfgResp;
import com.belvaro.shipper.resp.GetProjectTaskResp;
import com.belvaro.shipper.resp.ProjectLogsResp;
import com.belvaro.shipper.ui.company.ChecCompanyResultData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IProjectService {

	 /**
	  * Interface fields are implicitly public static final. The methods here take raw ints, so the
	  * compiler does not limit arguments to these four values.
	  */
	 int STATUS_ALL =0;
	 int STATUS_CLOSE =1;
	 int STATUS_OPEN =2;
	 int STATUS_OPEN_AND_CLOSE =3;
	 /**
	  * A PUT with no body that closes a plan (closeProgram) rather than a whole project. Both ids
	  * travel in the path.
	  */
	 @PUT("obd/project/closeProgram/{ownerId}/{projectId}")
	 Observable<BaseResp> closeProjectPlanning(@Path("ownerId") long ownerId, @Path("projectId") long projectId);


	 /**
	  * isClosed is a path segment, so it is always sent. projectName and the boxed
	  * currentProjectId are left out of the URL when null. pageNo, maxRow and isMotorcadeMgmt are
	  * primitives and always sent, so the caller must supply paging every time.
	  */
	 @GET("obd/project/list/{ownerId}/{isClosed}")
	 Observable<ProjectListResp> getProject(@Path("ownerId") long ownerId, @Path("isClosed") int isClosed,
							   @Query("projectName") String projectName,
							   @Query("pageNo") long pageNo,
							   @Query("currentProjectId") Long currentProjectId,
							   @Query("maxRow") int maxRow,
							   @Query("isMotorcadeMgmt") int isMotorcadeMgmt);

	/**
	 * 根据用户项目查询项目人员信息
	 */
	@GET("obd/project/list/function/{userId}/{projectId}/{funcType}")
	public Observable<ConfigUserData> getProjectUsers(@Path("userId") long userId,
			      @Path("projectId") long projectId, @Path("funcType") int funcType);

	/**
	 * A raw path string, not an annotated call. Unlike the annotation paths it starts with a
	 * slash, which Retrofit would resolve from the host root rather than under the base URL's
	 * path.
	 */
	public String POST_ConfirmProjectPerson = "/obd/project/assign/";

	/**
	 * A PUT with no body to setGlobalProjectId. The resulting user config comes back wrapped in
	 * EntityResp.
	 */
	@PUT("obd/project/setGlobalProjectId/{userId}/{projectId}")
	Observable<EntityResp<UserGloableProjectCfgResp>> cacheUserProject(@Path("userId") long userId, @Path("projectId") long projectId);


	/**
	 * Closes a whole project through a GET with both ids in the path. closeProjectPlanning is the
	 * plan-level counterpart and uses PUT.
	 */
	@GET("obd/project/close/{ownerId}/{projectId}")
	Observable<BaseResp> closeProject(@Path("ownerId") long ownerId, @Path("projectId") long projectId);


	/**
	 * 获取任务
	 * @param userId
	 * @param status
	 * @param pageNo
	 * @return
	 */
	@GET("obd/project/task/page/{userId}/{processStatus}/{pageNo}")
	Observable<GetProjectTaskResp> getProjectTask(@Path("userId") long userId, @Path("processStatus")int status, @Path("pageNo") long pageNo);


	/**
	 * The CreateProjectRequ object is written as the request body by the converter Retrofit is
	 * built with. The new project's result comes back inside EntityResp.
	 */
	@POST("obd/project/add/{ownerId}")
	Observable<EntityResp<CreateProjectResult>> createProject(@Path("ownerId") long ownerId, @Body CreateProjectRequ projectRequ);


	@DELETE("obd/project/del/{userId}/{projectId}")
	Observable<BaseResp> deleteProject(@Path("userId") long userId, @Path("projectId") long projectId);

	/**
	 * Reads from detailAndContract, a different path from getProjectDetail, and returns
	 * ProjectDetailData rather than ProjectDetailResp.
	 */
	@GET("obd/project/detailAndContract/{ownerId}/{projectId}")
	Observable<EntityResp<ProjectDetailData>> getProjectDetailAndContract(@Path("ownerId") long ownerId, @Path("projectId") long projectId);


	/**
	 * companyName is a query value, so Retrofit URL-encodes it, and a null name drops the
	 * parameter.
	 */
	@GET("shipper/checkCompanyName/{userId}")
	Observable<EntityResp<ChecCompanyResultData>> checkCompanyIsExit(@Path("userId") long userId, @Query("companyName") String companyName);


	/**
	 * Here pageNo is a path segment, not a query value as in getProject. type is a primitive and
	 * always sent.
	 */
	@GET("shipper/page/{ownerId}/{pageNo}")
	Observable<CompanyListResp> getCompanyList(@Path("ownerId") long ownerId, @Path("pageNo") long pageNo, @Query("companyName") String name, @Query("type") int type);

	/**
	 * 修改任务
	 * @param userId
	 * @param programId
	 * @param addProgramRequ
	 * @return
	 */
	@PUT("obd/project/updateProgram/{userId}/{programId}")
	Observable<BaseResp> editProjectPlan(@Path("userId") long userId, @Path("programId") long programId, @Body CreatePlanRequ addProgramRequ);


	/**
	 * The second segment is named projectId, but the call targets delProgram, the plan-level
	 * counterpart of deleteProject.
	 */
	@DELETE("obd/project/delProgram/{userId}/{projectId}")
	Observable<BaseResp> deleteProjectPlanning(@Path("userId") long userId, @Path("projectId") long projectId);

	/**
	 * @param isClosed  是否关闭标识
	 * @return
	 */

	@GET("obd/project/listProgram/{ownerId}/{parentId}")
	Observable<EntityResp<ProjectPlanBean>> getProjectPlanningList(@Path("ownerId") long ownerId, @Path("parentId") long parentId, @Query("isClosed") int isClosed, @Query("programId") Long programId, @Query("programName") String programName, @Query("pageNo") long pageNo);

	/**
	 * Shares CreatePlanRequ with editProjectPlan. Adding posts under the owner, while editing puts
	 * under the program id.
	 */
	@POST("obd/project/addProgram/{ownerId}")
	Observable<BaseResp> addProjectPlan(@Path("ownerId") long ownerId, @Body CreatePlanRequ addProgramRequ);


	@GET("obd/project/programDetail/{ownerId}/{projectId}")
	Observable<EntityResp<ProgramListBean>> getProjectPlanDetail(@Path("ownerId") long ownerId, @Path("projectId") long projectId);

	/**
	 * Keyed only by programId, with the configuration in the body. getPlanConfig reads from the
	 * matching getCarImgCfg path.
	 */
	@POST("obd/project/updateCarImgCfg/{programId}")
	Observable<BaseResp> updateCarImgCfg(@Path("programId") long programId, @Body BasicRequestTemplate basicRequestTemplate);



	/**
	 * Both ids are boxed query values, and any that is null is left out, so a caller can ask by
	 * program, by waybill or by both. The data is a list of lists.
	 */
	@GET("obd/project/getCarImgCfg")
	Observable<EntityResp<List<List<PlanConfigBean>>>> getPlanConfig(@Query("programId") Long programId, @Query("waybillId") Long waybillId);

	@GET("obd/project/listAllProjectBalance/{userId}")
	Observable<EntityResp<List<DoWithDrawProjectListBean>>> getAllProjectBalance(@Path("userId") long userId);

	@GET("obd/project/detail/{userId}/{projectId}")
	Observable<EntityResp<ProjectDetailResp>> getProjectDetail(@Path("userId") long userId, @Path("projectId") long projectId);

	@GET("obd/project/discuss/list/{addUserId}")
	Observable<DiscusseResp> getDiscussMessage(@Path("addUserId") long addUserId);

	/**
	 * detail, startTime and endTime are nullable, so a null removes that filter or bound from the
	 * query. pageNo is a primitive and always sent.
	 */
	@GET("obd/project/logs/page/{projectId}")
	Observable<ProjectLogsResp> getProjectLogs(     @Path("projectId") long projectId, @Query("pageNo") int pageNo,
												    @Query("detail") String detail,    @Query("startTime") Long startTime,
													@Query("endTime") Long endTime);

	/**
	 * No user id is sent. A null keyWords makes the request with no filter parameter at all.
	 */
	@GET("obd/project/signingCompanys")
	Observable<EntityResp<List<SigningBodyBean>>> getSigningBody(@Query("keyWords") String keyWords);

	/**
	 * type is a String path segment and Retrofit URL-encodes it. The single id argument stands for
	 * a project or a program, and only type tells them apart.
	 */
	@PUT("obd/project/recoverProject/{userId}/{projectOrProgramId}/{type}")
	Observable<BaseResp> resetprojectOrProgramId(@Path("userId") long userId,
												 @Path("projectOrProgramId") long projectOrProgramId,
												 @Path("type") String type);



	/**
	 * Returns the same ProjectPlanBean as getProjectPlanningList but offers no isClosed or
	 * programId filters.
	 */
	@GET("obd/project/listMotorcadeProgram/{userId}/{projectId}")
	Observable<EntityResp<ProjectPlanBean>> getFleetPlanningList(@Path("userId") long userId,
																 @Path("projectId") long projectId,
																 @Query("programName") String programName,
																 @Query("pageNo") long pageNo);

}
