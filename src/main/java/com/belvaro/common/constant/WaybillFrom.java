/*
 * Defines the two waybill origin codes and two Chinese prompts that tell the user to handle the
 * cargo in another client.
 */
package com.belvaro.common.constant;

public class WaybillFrom {
    /** 货主 **/
    public final static int WAYBILL_FROM_SHIPPER     = 1;
    /** 车队 **/
    public final static int WAYBILL_FROM_FREIGHTDEPT = 2;

    public final static String WAYBILL_FROM_SHIPPER_CARS_HINT = "该货源在示例货运客户端中操作，请及时前往处理！";
    public final static String WAYBILL_FROM_DRIVER_HINT = "该货源在驾驶员客户端中操作，请及时前往处理！";
}
