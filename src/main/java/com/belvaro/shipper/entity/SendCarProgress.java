/*
 * Holds one progress entry read by Gson: who acted, which cargo, vehicle, logistic and program it
 * concerns, the driver details, two auto flags, a status code with a reason, and two timestamps.
 * All fields are public, and operationUser is the only one with a setter, so other values change
 * only through Gson or direct field writes.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendCarProgress implements Serializable {
    @SerializedName("id")
    public long id;
    @SerializedName("operationUser")
    public String operationUser;
    @SerializedName("cargoNum")
    public String cargoNum;
    @SerializedName("plateNo")
    public String plateNo;
    @SerializedName("logisticId")
    public long logisticId;
    @SerializedName("sijiInfo")
    public String sijiInfo;
    @SerializedName("userId")
    public long userId;
    @SerializedName("vehicleId")
    public long vehicleId;
    /**
     * The JSON key "sijiName" is bound to the field driverName, so getDriverName reads it.
     */
    @SerializedName("sijiName")
    public String driverName;
    @SerializedName("sijiMobileNo")
    public String sijiMobileNo;
    @SerializedName("payeeInfo")
    public String payeeInfo;
    @SerializedName("projectId")
    public long projectId;
    @SerializedName("programId")
    public long programId;
    @SerializedName("programName")
    public String programName;
    /**
     * autoLoad and autoArrive are primitive here, unlike the boxed flags in SendCarParameter, so a
     * missing key reads as 0 instead of null.
     */
    @SerializedName("autoLoad")
    public int autoLoad;
    @SerializedName("autoArrive")
    public int autoArrive;
    /**
     * status is a raw int with no mapping in this class, and a missing key reads as 0.
     */
    @SerializedName("status")
    public int status;
    @SerializedName("reason")
    public String reason;
    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;
    @SerializedName("createTime")
    public long createTime;

    public int getAutoArrive() {
        return autoArrive;
    }

    public int getAutoLoad() {
        return autoLoad;
    }

    public String getCargoNum() {
        return cargoNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDriverName() {
        return driverName;
    }

    public long getId() {
        return id;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public long getLogisticId() {
        return logisticId;
    }

    public String getOperationUser() {
        return operationUser;
    }

    public String getPayeeInfo() {
        return payeeInfo;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public long getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getReason() {
        return reason;
    }

    public String getSijiInfo() {
        return sijiInfo;
    }

    public int getStatus() {
        return status;
    }

    public long getUserId() {
        return userId;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    /**
     * The only mutator; it replaces operationUser on this instance and touches nothing else.
     */
    public void setOperationUser(String operationUser) {
        this.operationUser = operationUser;
    }
}
