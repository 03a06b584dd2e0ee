/*
 * Configures a group of vehicles and drivers for a program and project over a time window,
 * serialized by Gson. The vehicleIds, sijiIds, logisticIds and fenceTypes selections are each a
 * single string. The group id and delivery status are boxed and may be null. programId, projectId
 * and both times are primitive longs, so they always appear in the JSON and read 0 when never set.
 */
package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlanConfigReq implements Serializable {

    /**
     * An unset groupId stays null and is left out of Gson's default output, whereas an unset
     * programId or projectId is still sent as 0.
     */
    @SerializedName("groupId") public Long          groupId;

    @SerializedName("groupName") public String          groupName;

    @SerializedName("programId") public long programId;

    @SerializedName("vehicleIds") public String          vehicleIds;

    /**
     * The two bounds are not compared here, so a request with beginTime after endTime passes
     * through unchanged.
     */
    @SerializedName("beginTime") public long            beginTime;

    @SerializedName("endTime") public long            endTime;

    /**
     * cargoNum is text, not a number, so any parsing of it happens outside this class.
     */
    @SerializedName("cargoNum") public String          cargoNum;

    @SerializedName("sijiIds") public String          sijiIds;

    @SerializedName("deliveryStatus") public  Integer deliveryStatus;

    @SerializedName("projectId") public long            projectId;

    @SerializedName("logisticIds") public String          logisticIds;

    @SerializedName("fenceTypes") public String          fenceTypes;

    public long getBeginTime() {
        return beginTime;
    }

    public String getCargoNum() {
        return cargoNum;
    }

    public Integer getDeliveryStatus() {
        return deliveryStatus;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getFenceTypes() {
        return fenceTypes;
    }

    public Long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getLogisticIds() {
        return logisticIds;
    }

    public long getProgramId() {
        return programId;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getSijiIds() {
        return sijiIds;
    }

    public String getVehicleIds() {
        return vehicleIds;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setCargoNum(String cargoNum) {
        this.cargoNum = cargoNum;
    }

    public void setDeliveryStatus(Integer deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFenceTypes(String fenceTypes) {
        this.fenceTypes = fenceTypes;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLogisticIds(String logisticIds) {
        this.logisticIds = logisticIds;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setSijiIds(String sijiIds) {
        this.sijiIds = sijiIds;
    }

    public void setVehicleIds(String vehicleIds) {
        this.vehicleIds = vehicleIds;
    }
}
