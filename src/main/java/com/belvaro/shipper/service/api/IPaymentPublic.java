/*
 * Declares the shipper client's payment endpoints as a Retrofit service, together with the status
 * codes and label helpers used to show payment and apply states. Retrofit builds an implementation
 * of the interface. Each method call fills the {placeholders} in its path from @Path arguments,
 * appends @Query arguments to the URL and serializes any @Body object. The returned RxJava
 * Observable sends the request only when it is subscribed. The nested ApplyPayFormat and FuelType
 * classes and the int constants are plain static members, so they can be used without any Retrofit
 * instance.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.constant.GlobalConstant;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.utils.stringUtils.SpannableStringUtil;
import com.belvaro.shipper.entity.AdvancePayRecordResp;
import com.belvaro.shipper.entity.ApplyPayEntity;
import com.belvaro.shipper.entity.BankInfo;
import com.belvaro.shipper.entity.CertificateSendAndReviceRequ;
import com.belvaro.shipper.entity.ComputeResult;
import com.belvaro.shipper.entity.CreateWait4PayEntity;
import com.belvaro.shipper.entity.DocmentFreightBean;
import com.belvaro.shipper.entity.FinishEntity;
import com.belvaro.shipper.entity.PayFailInfoBean;
import com.belvaro.shipper.entity.Payment4Wait;
import com.belvaro.shipper.entity.PaymentDetailEntity;
import com.belvaro.shipper.entity.PeyListEntity;
import com.belvaro.shipper.request.OrsCreatrv;
import com.belvaro.shipper.resp.AcceptShipperListResp;
import com.belvaro.shipper.resp.BatchPayResp;
import com.belvaro.shipper.resp.GetwbListResp;
import com.belvaro.shipper.resp.JuspWaitPayResp;
import com.belvaro.shipper.resp.ListsbpResp;
import com.belvaro.shipper.resp.OrsPhhistory;
import com.belvaro.shipper.resp.PayReciver;
import com.belvaro.shipper.resp.PrivatePayDetaileInfo;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IPaymentPublic {

    /**取消支付单
     *
     * @param userId
     * @param projectId
     * @param paymentId*/

    @DELETE("ors/cancel/{userId}/{projectId}/{paymentId}")
    Observable<BaseResp> deleteOrder(@Path("userId") long userId, @Path("projectId") long projectId,
                                     @Path(value = "paymentId") long paymentId) ;

    /**创建payment 申请(私有 ,可批量)
     * @param userId
     * @param projectId
     * @param acceptUserId
     * @param billIds 运单ids字符串
     * @param from
     */

    @GET("ors/preview")
    Observable<EntityResp<PaymentDetailEntity>> createPayment(@Query("userId") long userId, @Query("projectId") long projectId,
                                                              @Query("acceptUserId") long acceptUserId,@Query("billIds") String billIds,@Query("from") Integer from);
    /** 获取申请车主上支付失败信息
     * @param userId
     * @param projectId
     * @param waybillId*/
    @GET("ors/loadFailureReason/{userId}/{projectId}")
    Observable<EntityListResp<PayFailInfoBean>> getPayFailInfos(@Path("userId") long userId, @Path("projectId") long projectId,
                                                                @Query("waybillId") long waybillId);

    /**
     * Reads one payment's detail. The three ids always go into the path, while detailFlag and
     * billId are optional query strings, and passing null for either drops it from the request.
     */
    @GET("ors/getpd/{userId}/{projectId}/{paymentId}")
    Observable<EntityResp<PaymentDetailEntity>> getPaymentDetail(@Path("userId") long userId, @Path("projectId") long projectId,
                                                                 @Path("paymentId") long paymentId,@Query("detailFlag") String detailFlag,
                                                                 @Query("billId") String billId);

    /**查询私有账户金额*/
    @GET("ors/crtDriver/{userId}/{projectId}")
    Observable<PrivatePayDetaileInfo> getPrivatePayInfo(@Path("userId") long userId, @Path("projectId") long projectId,
                                                        @Query("billIds") String billIds,@Query("from") Integer from);

    /**
     * Takes only the user and project in the path and, unlike the wrapped calls around it, decodes
     * the body directly into PayReciver.
     */
    @GET("ors/getSenderShipper/{userId}/{projectId}")
    Observable<PayReciver> getSenderShipper(@Path("userId") long userId, @Path("projectId") long projectId);

    /**planId ,pageNo,projectId,keywords(搜索keyword)
     * startTime、endTime*/
    @GET("pay/logisticPayBill/list/{userId}")
    Observable<EntityListResp<Payment4Wait>> logisticPayBill(@Path("userId") long userId,@Query("projectId") Long projectId,
                                                             @Query("planId") Long planId,@Query("payDriverStatus") Integer payDriverStatus,
                                                             @Query("payToLogisticsStatus") Integer payToLogisticsStatus,
                                                             @Query("planName") String planName,@Query("keywords") String keywords,
                                                             @Query("startTime") Long startTime,
                                                             @Query("endTime") Long endTime,@Query("pageNo") int pageNo);
    /**授信支付
     * @param userId
     * @param projectId
     * @param targetId  接收者user_id
     * @param waybillId     接收者物流linkId
     * @param publicTag     账户 私  1 or 2
     */
    @GET("ors/listbkc/{targetId}/{userId}/{projectId}/{waybillId}")
    Observable<EntityListResp<BankInfo>> listbkc(@Path("targetId") long targetId,
         @Path("userId") long userId, @Path("projectId") long projectId, @Path("waybillId") Long waybillId,
                                                 @Query("publicTag") String publicTag);

    /**
     * 金额计算
     */
    @POST("ors/motoUpdateTotalPrice/{userId}")
    Observable<EntityListResp<ComputeResult>> motoUpdateTotalPrice(@Path("userId") long userId, @Query("billIds") String billIds, @Body HashMap<String, Object> map);

    /**
     * 获取运单列表
     */
    @GET("ors/getwbtlist/{type}/{id}")
    Observable<EntityListResp<GetwbListResp>> getwbtlist(@Path("type") int type,
                                                         @Path("id") long id);

    /**
     * 获取申请车主上支付信息
     *
     * @param projectId*/
    @GET("shipper/listAcceptShipperByProjectId/{projectId}")
    Observable<AcceptShipperListResp> listAcceptShipperByProjectId(@Path("projectId") long projectId);

    /**
     * 获取物流供应商列表（自身物流列表）
     * @param userId
     * @param projectId
     * @param from //货运端=1 接货端（自身物流）=2  */
    @GET("ors/listPayee/{userId}/{projectId}")
    Observable<EntityListResp<AcceptShipperListResp>> listLogistics(@Path("userId") long userId, @Path("projectId") long projectId,
                                                                    @Query("from") Integer from);
    /**获取支付计划中的运单运费的历史支付信息
     * @param userId
     * @param projectId
     * @param hisType
     * @param paymentId
     * @param acceptOwnerId
     * @param billId
     */
    @GET("ors/getph/{userId}/{projectId}/{hisType}")
    Observable<EntityListResp<OrsPhhistory>> getHistorytlist(@Path("userId") long userId, @Path("projectId") long projectId,
                                                             @Path(value = "hisType") int hisType, @Query(value = "paymentId") Long paymentId,
                                                             @Query(value = "acceptOwnerId") Long acceptOwnerId,@Query(value = "billId") Long billId);

    /**
     * 查询批量支付开关及是否有重复支付运单
     * @param userId
     * @param projectId
     */
    @GET("ors/isShowBatchPay/{userId}/{projectId}")
    Observable<BatchPayResp> isShowBatchPay(@Path("userId") long userId, @Path("projectId") long projectId);

    /**
     * 结束支付计划
     * @param paymentFinish
     */
    @POST("ors/finish")
    Observable<BaseResp> finishOrder(@Body FinishEntity paymentFinish);

    /**
     * 创建ors
     * @param orders
     */
    @POST("ors/creatrv")
    Observable<BaseResp> creatrv(@Body OrsCreatrv orders);

    /**
     * 获取支付信息（计划单）
     * //status(-1全部 1待支付 2通过 3支付失败 4 支付成功) acceptOwnerId(物流id)
     * @param userId
     * @param projectId
     */
    @GET("ors/listsbp/{userId}/{projectId}")
    Observable<ListsbpResp> listsbp(@Path("userId") long userId, @Path("projectId") long projectId,
                                    @Query(value = "status") int status,@Query("acceptOwnerId") Long acceptOwnerId,
                                    @Query("programId") Long programId,
                                    @Query(value = "keywords") String keywords,@Query("pageNo") long pageNo);

    /**查询给司机批量支付
     * @param userId
     * @param projectId
     * @param status    私货：0.未支付，1.已支付 公货：0.待支付, 1.支付失败 2.支付成功 4.支付中
     * @param keywords    计划id 或者计划名称
     * @param pageNo
     * */
    @GET("ors/listsbpDriver/{userId}/{projectId}")
    Observable<EntityListResp<PeyListEntity>> listsbpDriver(@Path("userId") long userId, @Path("projectId") long projectId,
                                                            @Query(value = "status") Integer status,
                                                            @Query(value = "keywords") String keywords,@Query("pageNo") int pageNo);


    /**根据运单ID获取司机绑定银行卡信息（判断是否为中行卡）
     * @param userId
     * @param projectId
     * @param billIds
     */
    @GET("ors/judgmentDriverBindCard/{userId}/{projectId}")
    Observable<JuspWaitPayResp> judgmentDriverBindCard(@Path("userId") long userId, @Path("projectId") long projectId
    ,@Query(value = "billIds") String billIds);

    /**
     * 批量支付列表
     * @param userId
     * @param projectId
     */
    @GET("ors/listPageBatchPay/{userId}/{projectId}")
    Observable<BatchPayResp> listPageBatchPay(@Path("userId") long userId, @Path("projectId") long projectId
                                             ,@Query(value = "pageNo") int pageNo);

    /**
     * 加载支付列表,   查询可以支付计划列表的接口
     * <p>
     * userId 	是 	long 	请求的userId
     * projectId 	是 	long 	请求的projectId
     * acceptUserId 	是 	long 	接受人userId 支付计划用  （收运端）
     * programId 	否 	long 	查询计划用
     * keywords 	否 	string 	  查询keyword
     * pageNo 	否 	long 	查询分页
     *
     * @param userId
     * @param projectId*/
    @GET("ors/listpb/{userId}/{projectId}")
    Observable<EntityListResp<Payment4Wait>> listpb(@Path("userId") long userId, @Path("projectId") long projectId,
                                                    @Query("acceptUserId") long acceptUserId
            ,@Query("programId") Long programId,@Query("keywords") String keywords,@Query("pageNo") long pageNo);


    /**
     * 获取运单预付款记录
     *
     * @param waybillId
     */
    @GET("ors/records/prepayment/{waybillId}")
    Observable<AdvancePayRecordResp> getPrepaymentRecords(@Path("waybillId") long waybillId);

    /** 修改运单界面判断运单在审核中,  防止多理修改问题。
     *
     * @param userId
     * @param projectId
     */
    @GET("tms/waybill/updatePayApply/{userId}/{projectId}")
    Observable<EntityResp<ApplyPayEntity>> getUpdatePayApply(@Path("userId") long userId,
                                                             @Path("projectId") long projectId
                                                            ,@Query("waybillId") long waybillId,@Query("id") long id);

    /** 运单申请审批列表
     *
     * @param userId
     * @param projectId

     */
    @GET("tms/waybill/listPayApply/{userId}/{projectId}")
    Observable<EntityListResp<ApplyPayEntity>> listPayApply(@Path("userId") long userId,
                                                            @Path("projectId") long projectId,
                                                            @Query("payApplyStatus") Integer payApplyStatus,
                                                            @Query("keywords") String keywords,
                                                            @Query("pageNo") int pageNo);


    @HTTP(hasBody = false, method = "GET", path = "tms/waybill/cancelPayApply/{userId}/{projectId}")
    Observable<BaseResp> cancelPayApply(@Path("userId") long userId,
                                        @Path("projectId") long projectId,@Query("id") long id
            ,@Query("rollback") Boolean rollback);

    /**v展开运费详细
     * @param userId
     * @param waybillId
     */

    @POST("waybills/calcTotalPrice/{userId}/{waybillId}")
    Observable<EntityResp<DocmentFreightBean>> getTotalPrice(@Path("userId") long userId, @Path("waybillId")
            long waybillId, @Body CertificateSendAndReviceRequ certificateSendAndReviceRequ);


    /**创建payment 申请(自身物流)*/
    @POST("ors/creatrvDriver")
    Observable<BaseResp> createCheckFromWait4Private(@Body CreateWait4PayEntity createWait4PayInfo);



    /**
     * Nested in an interface, this class is implicitly public and static, so callers reach
     * IPaymentPublic.ApplyPayFormat.format(...) without any instance.
     */
    class ApplyPayFormat{
        /**
         * Turns an apply status into a colored label. Cases 0 to 6 line up with APPLY_STATUS_INIT
         * through APPLY_STATUS_PAY_SUCCESS below, so format(APPLY_STATUS_PROCESS), that is
         * format(4), yields the blue processing text. Any other value, including APPLY_STATUS_ALL
         * (-1), falls to default and returns an empty plain String rather than a colored span.
         */
        public static CharSequence format(int paySatate){
            switch (paySatate){
                case 0:
                    // States 0 and 2 both use GREEN, so color alone does not tell initialized from
                    // passed; only the text does.
                    return SpannableStringUtil.buildColorText(GlobalConstant.GREEN,"初始化");
                case 1:
                    return SpannableStringUtil.buildColorText(GlobalConstant.RED,"待复核");
                case 2:
                    return SpannableStringUtil.buildColorText(GlobalConstant.GREEN,"复核通过");
                case 3:
                    // States 3, 5 and 6 share GREY, which leaves RED for waiting review (1) and
                    // BLUE for processing (4) as the only colors used once.
                    return SpannableStringUtil.buildColorText(GlobalConstant.GREY,"复核不通过");
                case 4:
                    return SpannableStringUtil.buildColorText(GlobalConstant.BLUE,"处理中");
                case 5:
                    return SpannableStringUtil.buildColorText(GlobalConstant.GREY,"支付失败");
                case 6:
                    return SpannableStringUtil.buildColorText(GlobalConstant.GREY,"支付成功");
                default:
                    return "";

            }
        }
        /**
         * Labels a GLP state with the same color set for states 0 to 5, tested as an if-else
         * chain. For example, formatGLP(3) reaches the fourth branch and returns grey text, while
         * a value outside 0..5, such as 6 or -1, reaches the final else and gets an empty String
         * with no color.
         */
        public static CharSequence formatGLP(int glpState){
            if (glpState==0){
                return SpannableStringUtil.buildColorText(GlobalConstant.GREEN,"GLP初始化");
            }else if (glpState==1){
                return SpannableStringUtil.buildColorText(GlobalConstant.RED,"GLP初审中");
            }else if (glpState==2){
                return SpannableStringUtil.buildColorText(GlobalConstant.GREEN,"GLP初审成功");
            }else if (glpState==3){
                return SpannableStringUtil.buildColorText(GlobalConstant.GREY,"GLP初审失败");
            }else if (glpState==4){
                return SpannableStringUtil.buildColorText(GlobalConstant.BLUE,"GLP终审中");
            }else if (glpState==5){
                return SpannableStringUtil.buildColorText(GlobalConstant.GREY,"GLP支付成功");
            }
            else {
                return "";
            }

        }

        /**
         * Answers false only when type equals 1 (the value of APPLY_TYPE_1) and true for every
         * other value, including 0, negative numbers and APPLY_TYPE_2 through APPLY_TYPE_8.
         */
        public static boolean interceptor(int type){
            if(type==1){
                return false;
            }
            return true;
        }
    }

    /**
     * A single static check, reachable as IPaymentPublic.FuelType.isOilType without an instance.
     */
    class FuelType{
        /**
         * Returns true for every type except 2, so isOilType(0) and isOilType(1) are true,
         * isOilType(2) is false, and any unknown value such as 9 is also true.
         */
        public static boolean isOilType(int type){
            return type != 2;
        }
    }



    /**
     * Payment status codes, implicitly public static final like all interface fields. The two
     * aggregate values sit outside the single states: PAY_STATUS_ALL_WAIT (-2) is below failure
     * (-1), and PAY_STATUS_ALL_PAY (3) is above processing (2). This numbering differs from the
     * status values described on listsbp and listsbpDriver, so check which scheme an endpoint
     * takes before passing one.
     */
    int PAY_STATUS_ALL_WAIT = -2;
    int PAY_STATUS_FAILURE = -1;//支付失败
    int PAY_STATUS_WAIT = 0;//待支付
    int PAY_STATUS_PAY = 1;//支付完成
    int PAY_STATUS_RPOCES = 2;//支付中
    int PAY_STATUS_ALL_PAY = 3;//全部已支付运单

    /**
     * Apply status codes. Values 0 to 6 are exactly the cases ApplyPayFormat.format labels, and
     * APPLY_STATUS_ALL (-1) is the one value here with no label, for which format returns an empty
     * String.
     */
    int APPLY_STATUS_ALL = -1;//全部
    int APPLY_STATUS_INIT = 0;//初始化
    int APPLY_STATUS_WAIT4CHECK = 1;//待复核
    int APPLY_STATUS_CHECK_PASS = 2;//复核通过
    int APPLY_STATUS_CHECK_NOT_PASS = 3;//复核不通过
    int APPLY_STATUS_PROCESS = 4;//处理中
    int APPLY_STATUS_PAY_FAILURE = 5;//支付失败
    int APPLY_STATUS_PAY_SUCCESS = 6; //支付成功

    /**
     * Apply types numbered 1 to 8, each equal to its suffix; of these, only APPLY_TYPE_1 makes
     * ApplyPayFormat.interceptor return false.
     */
    int APPLY_TYPE_1 = 1;
    int APPLY_TYPE_2 = 2;
    int APPLY_TYPE_3 = 3;
    int APPLY_TYPE_4 = 4;
    int APPLY_TYPE_5 = 5;
    int APPLY_TYPE_6 = 6;
    int APPLY_TYPE_7 = 7;
    int APPLY_TYPE_8 = 8;

}
