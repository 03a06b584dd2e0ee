/*
 * Extends ProjectData with company and channel fields, and adds a formatted project balance and a
 * flag raised by any nonzero unavailable balance.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.google.gson.annotations.SerializedName;

public class ProjectBalanceEntity extends ProjectData {


    @SerializedName("companyId")
    public long companyId;
    @SerializedName("companyName")
    public String companyName;
    //项目渠道编号
    @SerializedName("projectChannelCode")
    public String projectChannelCode;

    @SerializedName("unavailableProjectBalance")
    public double unavailableProjectBalance;

    /**
     * Formats the inherited getProjectBalance() value through NumberUtils.getMoneyString and
     * returns that text.
     */
    public String formateProjectBalance(){
        return  NumberUtils.getMoneyString(getProjectBalance());
    }

    public long getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }


    /**
     * True whenever unavailableProjectBalance is not exactly zero: 12.5 or -3 give true, and 0.0
     * gives false.
     */
    public boolean isMultProjectBalance(){
        return  unavailableProjectBalance != 0 ? true : false;
    }


    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
