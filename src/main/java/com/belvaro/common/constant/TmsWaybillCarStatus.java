/*
 * Integer status codes for a TMS waybill vehicle. They run from 0 pending through accepted,
 * rejected, loaded and arrived to 5 timed out. There is no lookup method, so callers compare
 * against these constants directly.
 */
package com.belvaro.common.constant;

public class TmsWaybillCarStatus {
    /** 待处理 **/
    public final static int TMS_WAYBILL_CAR_STATUS_WAIT  = 0;
    /** 已接受 **/
    public final static int TMS_WAYBILL_CAR_STATUS_ALLOW = 1;
    /** 已拒绝 **/
    public final static int TMS_WAYBILL_CAR_STATUS_DENY  = 2;
    /** 已装货 **/
    public final static int TMS_WAYBILL_CAR_STATUS_LOAD = 3;
    /** 已运达 **/
    public final static int TMS_WAYBILL_CAR_STATUS_ARRIVE = 4;
    /** 已超时 **/
    public final static int TMS_WAYBILL_CAR_STATUS_TIMEOUT = 5;

}
