/*
 * Groups a user id, a project type and waybill ids for a bill check, mapped by Gson; all stay null
 * until set.
 */
package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CheckBillRequ implements Serializable {
    @SerializedName("userId") public Long          userId;

    @SerializedName("globalProjectType") public  Integer globalProjectType;

    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * up in this request.
     */
    @SerializedName("waybillIds") public  List<Long> waybillIds;

    public Integer getGlobalProjectType() {
        return globalProjectType;
    }

    public Long getUserId() {
        return userId;
    }

    public List<Long> getWaybillIds() {
        return waybillIds;
    }

    public void setGlobalProjectType(Integer globalProjectType) {
        this.globalProjectType = globalProjectType;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setWaybillIds(List<Long> waybillIds) {
        this.waybillIds = waybillIds;
    }
}
