/*
 * Names one frequently used vehicle and its owner by id and carries the new remark text. Gson
 * writes the three fields under their annotated keys.
 */
package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

public class UpdateFrequentlyUsedVehicleRemarkReq {
    @SerializedName("frequentlyUsedVehicleId")
    public Long frequentlyUsedVehicleId;
    @SerializedName("ownerId")
    public Long ownerId;
    /**
     * The remark is sent exactly as given. null is omitted under Gson's defaults, while an empty
     * string goes out as "".
     */
    @SerializedName("remark")
    public String remark;

    public Long getFrequentlyUsedVehicleId() {
        return frequentlyUsedVehicleId;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public String getRemark() {
        return remark;
    }

    public void setFrequentlyUsedVehicleId(Long frequentlyUsedVehicleId) {
        this.frequentlyUsedVehicleId = frequentlyUsedVehicleId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
