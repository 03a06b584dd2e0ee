/*
 * Holds one company's balance for one payment channel, as returned by the fleet balance request.
 * Gson fills the public fields from the JSON keys named in the annotations. Serializable lets a
 * row travel as an Intent extra, which is how the selection screen returns the chosen company.
 */
package com.belvaro.shipper.ui.fleet.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FleetCompanyAmountEntity implements Serializable {

    @SerializedName("companyId")
    public long    companyId;
    @SerializedName("companyName")
    public String  companyName;
    @SerializedName("channelEnum")
    public String  channelEnum;//支付渠道
    @SerializedName("totalBalance")
    public double  totalBalance;//账户余额

    public String getChannelEnum() {
        return channelEnum;
    }

    public long getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public double getTotalBalance() {
        return totalBalance;
    }

    public void setChannelEnum(String channelEnum) {
        this.channelEnum = channelEnum;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setTotalBalance(double totalBalance) {
        this.totalBalance = totalBalance;
    }
}
