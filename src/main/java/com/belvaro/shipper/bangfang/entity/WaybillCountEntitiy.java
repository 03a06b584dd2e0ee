/*
 * Response model that adds one Gson-mapped "totalCount" to the common BaseResp fields; a response
 * without that key leaves the count at 0.
 */
package com.belvaro.shipper.bangfang.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class WaybillCountEntitiy extends BaseResp {

    @SerializedName("totalCount")
    public int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
