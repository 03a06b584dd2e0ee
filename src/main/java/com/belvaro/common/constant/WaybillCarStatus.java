/*
 * Status codes for a waybill's vehicle leg, from 0 pending to 13 awaiting confirmation, with two
 * converters to Chinese display text. getQHistoryWaybillCarStatus handles only the states a
 * grab-order history shows. getWaybillCarStatus has a case for every constant. Both return 未知 for
 * codes they do not list.
 */
package com.belvaro.common.constant;

/**
 * 运单
 */
public class WaybillCarStatus {
    /** 待处理 **/
    public final static int WAYBILL_CAR_STATUS_WAIT  = 0;
    /** 已接受 **/
    public final static int WAYBILL_CAR_STATUS_ALLOW = 1;
    /** 已拒绝 **/
    public final static int WAYBILL_CAR_STATUS_DENY  = 2;
    /** 运输中 **/
    public final static int WAYBILL_CAR_STATUS_RUN   = 3;
    /** 已完成 **/
    public final static int WAYBILL_CAR_STATUS_DONE  = 4;
    /** 已超时 **/
    public final static int WAYBILL_CAR_STATUS_TIMEOUT  = 5;
    // 已取消
    public final static int WAYBILL_CAR_STATUS_CANCEL  = 8;
    // 已删除
    public final static int WAYBILL_CAR_STATUS_DELETE  = 9;
    // 已付款
    public final static int WAYBILL_CAR_STATUS_PAY     = 10;
    //退款中
    public final static int WAYBILL_CAR_STATUS_REFUND     = 11;
    // 已退款
    public final static int WAYBILL_CAR_STATUS_REFUND_END     = 12;
    //待确认
    public static final int WAYBILL_CAR_STATUS_WAIT_CONFIRM = 13;
    /**
     * 抢货历史状态
     * @param status 运单车次状态
     * @return 对应文字
     */
    public static String getQHistoryWaybillCarStatus(int status){
        // Code 0 reads 未付款 (unpaid) here but 待处理 in getWaybillCarStatus, so the same status shows
        // different text depending on the method. The accepted, running, done, payment and refund
        // codes all become 未知.
        String carStatusText;
        switch (status){
            case WAYBILL_CAR_STATUS_WAIT:
                carStatusText = "未付款";
                break;
            case WAYBILL_CAR_STATUS_TIMEOUT:
                carStatusText = "已超时";
                break;
            case WAYBILL_CAR_STATUS_DENY:
                carStatusText = "已拒绝";
                break;
            case WAYBILL_CAR_STATUS_CANCEL:
                carStatusText = "已取消";
                break;
            default:
                carStatusText = "未知";
                break;
        }
        return carStatusText;
    }

    /**
     * 获取运单文字状态描述
     * @param carStatus 运单车辆状态
     * @return 文字状态
     */
    public static String getWaybillCarStatus(int carStatus){
        // Code 1 shows 配货中 (dispatching) rather than the 已接受 named in its constant comment; e.g.
        // 11 gives 退款中 and 7 gives 未知.
        String carStatusText;
        switch (carStatus){
            case WAYBILL_CAR_STATUS_ALLOW:
                carStatusText = "配货中";
                break;
            case WAYBILL_CAR_STATUS_DENY:
                carStatusText = "已拒绝";
                break;
            case WAYBILL_CAR_STATUS_WAIT:
                carStatusText = "待处理";
                break;
            case WAYBILL_CAR_STATUS_RUN:
                carStatusText = "运输中";
                break;
            case WAYBILL_CAR_STATUS_DONE:
                carStatusText = "已完成";
                break;
            case WAYBILL_CAR_STATUS_TIMEOUT:
                carStatusText = "已超时";
                break;
            case WAYBILL_CAR_STATUS_CANCEL:
                carStatusText = "已取消";
                break;
            case WAYBILL_CAR_STATUS_DELETE:
                carStatusText = "已删除";
                break;
            case WAYBILL_CAR_STATUS_PAY:
                carStatusText = "已付款";
                break;
            case WAYBILL_CAR_STATUS_REFUND:
                carStatusText = "退款中";
                break;
            case WAYBILL_CAR_STATUS_REFUND_END:
                carStatusText = "已退款";
                break;
            case WAYBILL_CAR_STATUS_WAIT_CONFIRM:
                carStatusText = "待确认";
                break;
            default:
                carStatusText = "未知";
        }
        return carStatusText;
    }
}
