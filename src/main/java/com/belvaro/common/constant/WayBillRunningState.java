/*
 * Lists waybill running states, each with a numeric status and a display name; the nonzero codes
 * come from WaybillRunningStatus, so the two stay in step.
 */
package com.belvaro.common.constant;

/**
 * 运单运行状态，取值与 WaybillRunningStatus 一致
 */
public enum WayBillRunningState {
    UN_DISTRIBUTE(0, "未配货"),
    DISTRIBUTE(WaybillRunningStatus.WAYBILL_STATUS_ALLOW, "配货中"),
    IN_TRANSIT(WaybillRunningStatus.WAYBILL_STATUS_RUN, "运输中");

    private final int status;
    private final String name;

    WayBillRunningState(int status, String name) {
        this.status = status;
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }
}
