/*
 * Receives pound settings from a JSON response, with Gson mapping the annotated keys, and extends
 * BaseResp. getCreatePlanRequ carries the up and down level lists, pound key and value, units and
 * freight cost over to a new CreatePlanRequ. The result depends on the fields being filled first.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PoundInfo extends BaseResp {
    @SerializedName("downLevel")
    public List<AdderBean> downLevel;
    @SerializedName("freightCost")
    public double          freightCost;
    @SerializedName("poundKey")
    public int             poundKey;
    @SerializedName("poundValue")
    public String          poundValue;

    /**
     * The JSON key here is "units", while PoundDifferenceBean names its similar field unit.
     */
    @SerializedName("units")
    public String units;

    @SerializedName("upLevel")
    public List<AdderBean> upLevel;

    /**
     * Creates a new CreatePlanRequ on each call and sets six values on it, leaving anything else
     * on the request at its own default. Called before parsing or setting, it passes null lists, a
     * null poundValue and units, and 0 for poundKey and freightCost.
     */
    public CreatePlanRequ getCreatePlanRequ(){
        CreatePlanRequ creatPlanRequ = new CreatePlanRequ();
        creatPlanRequ.setDownLevel(downLevel);
        creatPlanRequ.setUpLevel(upLevel);
        creatPlanRequ.setPoundValue(poundValue);
        creatPlanRequ.setPoundKey(poundKey);
        creatPlanRequ.setUnits(units);
        creatPlanRequ.setFreightCost(freightCost);
        return creatPlanRequ;
    }


    public List<AdderBean> getDownLevel() {
        return downLevel;
    }

    public double getFreightCost() {
        return freightCost;
    }

    public int getPoundKey() {
        return poundKey;
    }

    public String getPoundValue() {
        return poundValue;
    }

    public String getUnits() {
        return units;
    }

    public List<AdderBean> getUpLevel() {
        return upLevel;
    }

    public void setDownLevel(List<AdderBean> downLevel) {
        this.downLevel = downLevel;
    }

    public void setFreightCost(double freightCost) {
        this.freightCost = freightCost;
    }

    public void setPoundKey(int poundKey) {
        this.poundKey = poundKey;
    }

    public void setPoundValue(String poundValue) {
        this.poundValue = poundValue;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setUpLevel(List<AdderBean> upLevel) {
        this.upLevel = upLevel;
    }
}
