/*
 * Server response for a plan's pound info, parsed by Gson. The "data" JSON field maps to
 * poundInfo; PlanListFragment reads it to open the pound editor.
 */
package com.belvaro.shipper.ui.fleet.plan;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.shipper.entity.PoundInfo;
import com.google.gson.annotations.SerializedName;

public class PoundData extends BaseResp{
    /**
     * Null when the response has no "data" field; PlanListFragment then opens nothing.
     */
    @SerializedName("data")
    public PoundInfo poundInfo;

    @SerializedName("globalProjectType")
    public int globalProjectType;

    public int getGlobalProjectType() {
        return globalProjectType;
    }

    public PoundInfo getPoundInfo() {
        return poundInfo;
    }

    public void setGlobalProjectType(int globalProjectType) {
        this.globalProjectType = globalProjectType;
    }

    public void setPoundInfo(PoundInfo poundInfo) {
        this.poundInfo = poundInfo;
    }
}
