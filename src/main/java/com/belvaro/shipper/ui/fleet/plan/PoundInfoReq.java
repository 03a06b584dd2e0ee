/*
 * Request body for updating a plan's pound settings. Gson writes the four fields under their own
 * names, and toPoundInfoReq fills them from the form's CreatePlanRequ.
 */
package com.belvaro.shipper.ui.fleet.plan;

import com.belvaro.shipper.entity.AdderBean;
import com.belvaro.shipper.entity.CreatePlanRequ;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PoundInfoReq {
    @SerializedName("poundKey")
    public Integer poundKey;
    @SerializedName("poundValue")
    public String poundValue;
    @SerializedName("upLevel")
    public List<AdderBean> upLevel;
    @SerializedName("downLevel")
    public List<AdderBean> downLevel;

    /**
     * With a null input every field stays null. Otherwise the two lists are assigned by reference.
     * It returns this, so it can be chained right after the constructor.
     */
    public PoundInfoReq toPoundInfoReq(CreatePlanRequ planRequ) {
        if (planRequ != null) {
            this.upLevel = planRequ.getUpLevel();
            this.downLevel = planRequ.getDownLevel();
            this.poundKey = planRequ.getPoundKey();
            this.poundValue = planRequ.getPoundValue();
        }
        return this;
    }
}
