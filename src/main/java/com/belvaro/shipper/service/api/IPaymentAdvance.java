/*
 * Declares the Retrofit endpoints for prepayments (available prepayments, carrier amount limits,
 * prepayment lists and payment details, saving a new cargo payment, looking up project data by
 * company) and the integer codes they exchange. A nested helper turns a pay-status code into
 * coloured label text for display. Query filters typed Integer or String are left out of the URL
 * when null, so getLpre with a null payStatus sends no status filter at all.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.constant.GlobalConstant;
import com.belvaro.common.entity.NameMapResp;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.utils.stringUtils.SpannableStringUtil;
import com.belvaro.shipper.entity.AvailablePre;
import com.belvaro.shipper.entity.PayCargoEntity;
import com.belvaro.shipper.entity.PrePayInfo;
import com.belvaro.shipper.resp.GetTonpResp;
import com.belvaro.shipper.resp.PrePayHistoryDetail;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IPaymentAdvance {

    /**预付款类型*/
    int PAY_TYPE_PRE_TRANSPORT = 1;
    /**
     * Payment-type codes run from 1 to 3 without gaps.
     */
    int PAY_TYPE_CARGO = 2;
    int PAY_TYPE_TRANSPORT = 3;

    /**货主账户类型*/
    int ACCOUNT_TYPE_MIDDLE = 6;
    /**
     * Account-type codes are not contiguous: 1, 2 and 6.
     */
    int ACCOUNT_TYPE_CARD = 2;
    int ACCOUNT_TYPE_BALANCE = 1;

    /**预付款支付状态：处理中、支付成功、支付失败、已抵扣、可抵扣*/
    int PAY_STATUS_ALL = -1; //全部
    /**
     * Status codes are not in display order; for example PROCESS_FAILURE is 6 while PAY_FAILURE is
     * 3. ALL (-1) lies outside every case, so formatPayStatus falls through to its default for it.
     */
    int PAY_STATUS_INIT = 0; //初始化
    int PAY_STATUS_PROCESS = 1;  //处理中
    int PAY_STATUS_PROCESS_FAILURE = 6;  //打款失败
    /**
     * formatPayStatus renders code 2 with the blue 打款中 (remittance in progress) label.
     */
    int PAY_STATUS_PAY_SUCCESS = 2; //打款中
    int PAY_STATUS_PAY_FAILURE = 3; //支付失败
    /**
     * Codes 4 and 5 carry no inline label; formatPayStatus shows 4 as grey 已抵扣 and 5 as either
     * green 可抵扣 or grey 支付成功.
     */
    int PAY_STATUS_DEDUCT_DO = 4;
    int PAY_STATUS_DEDUCT_CAN = 5;
    /**
     * PAY_TYPE_COMPANY shares the value 7 with PAY_STATUS_CHECK_WAIT; formatPayStatus reads any 7
     * as a status and gives it the red 待复核 label.
     */
    int PAY_TYPE_COMPANY = 7;  //公司账户
    int PAY_STATUS_CHECK_WAIT = 7; // 待复核
    int PAY_STATUS_CHECK_NOT_PASS = 8; // 复核未通过

    /**
     * 获取报单可用预付款
     * @param logisticId
     * @param projectId
     * @param acceptUserId
     * @return
     */
    @GET("ppr/availablepre/{userId}/{projectId}/{acceptUserId}")
    Observable<EntityListResp<AvailablePre>> getAvailablePre(@Path("userId") long logisticId,
                                                             @Path("projectId") long projectId,
                                                             @Path("acceptUserId") long acceptUserId);

    /**
     * 获取承运商额度上限
     * @param projectId
     * @param logisticId
     * @return
     */
    @GET("ppr/logistic/amount_limit/{projectId}/{logisticId}")
    Observable<NameMapResp> getLogisticLimit(@Path("projectId") long projectId,
                                             @Path("logisticId") long logisticId);

    /**
     * 获取预付款详情
     * @param userId 承运商Id
     * @param
     * @return
     */
    @GET("ppr/lpre/{userId}/{projectId}")
    Observable<EntityListResp<PrePayInfo>> getLpre(@Path("userId") long userId,
                                                   @Path("projectId") long projectId,
                                                   @Query("payType") int payType,
                                                   @Query("payStatus") Integer payStatus,
                                                   @Query("keywords") String keywords,
                                                   @Query("pageNo") int pageNo);

    /**
     * 新增货主保存
     * @param payInfo
     * @return
     */
    @POST("ppr/creatrv")
    Observable<BaseResp> createNewCargoPay(@Body PayCargoEntity payInfo);

    /**
     * 根据公司去查项目信息
     * @return
     */
    @GET("ppr/tonp")
    Observable<GetTonpResp> getTonp(@Query("userId") long userId,
                                    @Query("projectId") long projectId);

    /**
     * 查询预付款支付详情
     * @param userId
     * @param projectId
     * @param parentId
     * @return
     */
    @GET("ppr/listPrepayDetail/{userId}/{projectId}")
    Observable<EntityListResp<PrePayHistoryDetail>> listPrepayDetail(@Path("userId") long userId,
                                                                     @Path("projectId") long projectId,
                                                                     @Query("parentId") String parentId);

    class PayStatus {
        /**
         * Maps a status code to coloured text built by SpannableStringUtil.buildColorText. It uses
         * blue for init, processing and remittance, grey for failed, deducted, rejected or,
         * without the flag, paid states, red for awaiting review, and green only for a deductible
         * prepayment when showDeduction is true. Any unknown code, including PAY_STATUS_ALL (-1),
         * gets the same blue 初始化 label as PAY_STATUS_INIT.
         */
        public static CharSequence formatPayStatus(int payState, boolean showDeduction){
            switch (payState){
                case PAY_STATUS_INIT:
                    return SpannableStringUtil.buildColorText(GlobalConstant.BLUE,"初始化");
                case PAY_STATUS_PROCESS:
                    return SpannableStringUtil.buildColorText(GlobalConstant.BLUE,"处理中");
                case PAY_STATUS_PAY_SUCCESS:
                    return SpannableStringUtil.buildColorText(GlobalConstant.BLUE,"打款中");
                case PAY_STATUS_PAY_FAILURE:
                    return SpannableStringUtil.buildColorText(GlobalConstant.GREY,"支付失败");
                case PAY_STATUS_PROCESS_FAILURE:
                    return SpannableStringUtil.buildColorText(GlobalConstant.GREY,"打款失败");
                case PAY_STATUS_DEDUCT_DO:
                    return SpannableStringUtil.buildColorText(GlobalConstant.GREY,"已抵扣");
                case PAY_STATUS_DEDUCT_CAN:
                    // With showDeduction false, code 5 is shown as grey 支付成功 instead, so
                    // formatPayStatus(5, false) yields the success label. Both branches return, so
                    // this case never falls through into PAY_STATUS_CHECK_WAIT.
                    if(showDeduction){
                        return SpannableStringUtil.buildColorText(GlobalConstant.GREEN,"可抵扣");
                    }else{
                        return SpannableStringUtil.buildColorText(GlobalConstant.GREY,"支付成功");
                    }
                case PAY_STATUS_CHECK_WAIT:
                    return SpannableStringUtil.buildColorText(GlobalConstant.RED,"待复核");
                case PAY_STATUS_CHECK_NOT_PASS:
                    return SpannableStringUtil.buildColorText(GlobalConstant.GREY,"复核不通过");
                default:
                    return SpannableStringUtil.buildColorText(GlobalConstant.BLUE,"初始化");
            }
        }
    }
}
