/*
 * Holds the result of a scan confirmation on top of BaseResp: the funcType that ran, and the
 * freight department, owner, project, user and waybill ids involved. Static constants name two
 * funcType values and a set of waybill result codes. This class only declares those constants and
 * never reads them itself.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class ScanConfirmResp extends BaseResp {
    /**
     * Only the values 1 and 3 are named; any other funcType has no constant here.
     */
    public static final int FuncTypeLoad = 1;  //装货
    public static final int FuncTypeRecv = 3;  //收货

    /**
     * The codes are plain ints that follow no sequence (2101, 2102, 2500, and 4002 to 4006 without
     * 4005), so compare against these names, not ranges.
     */
    public static final int WAYBILL_NOT_EXIT = 2101;
    public static final int WAYBILL_FREIGHTDEPT_INVALIED = 2500;
    public static final int WAYBILL_STATUS_CHANGE_FALSE = 2102;
    public static final int WAYBILL_NOT_A_OPERATOR = 4002; //非运营商
    public static final int WAYBILL_NO_PROMISS = 4003; //无操作权限
    public static final int WAYBILL_NOT_SENDER = 4004; //非发货方
    public static final int WAYBILL_NOT_RECIVER = 4006; //非收货方


    @SerializedName("funcType")
    public int funcType;  //1装货 3收货
    @SerializedName("freightDeptId")
    public long freightDeptId;
    @SerializedName("ownerId")
    public long ownerId;
    @SerializedName("projectId")
    public long projectId;
    @SerializedName("userId")
    public long userId;
    @SerializedName("waybillId")
    public long waybillId;

    public long getFreightDeptId() {
        return freightDeptId;
    }

    public int getFuncType() {
        return funcType;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public long getProjectId() {
        return projectId;
    }

    public long getUserId() {
        return userId;
    }

    public long getWaybillId() {
        return waybillId;
    }

    public void setFreightDeptId(long freightDeptId) {
        this.freightDeptId = freightDeptId;
    }

    public void setFuncType(int funcType) {
        this.funcType = funcType;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWaybillId(long waybillId) {
        this.waybillId = waybillId;
    }
}
