/*
 * Carries the parties of a payment in one response: a user, a project balance, and two Shipper
 * records told apart only by their JSON keys, senderShipper and transportShipper. Each is bound by
 * Gson through its SerializedName key and is null when that key is missing.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.shipper.entity.FkhUser;
import com.belvaro.shipper.entity.ProjectBalance;
import com.belvaro.shipper.entity.Shipper;
import com.google.gson.annotations.SerializedName;

public class PayReciver  extends BaseResp{
    @SerializedName("fkhUser")
    public FkhUser fkhUser;
    @SerializedName("projectBalance")
    public ProjectBalance projectBalance;
    /**
     * This field has the same type as transportShipper, so swapping the two annotation keys would
     * silently swap the roles.
     */
    @SerializedName("senderShipper")
    public Shipper senderShipper;
    @SerializedName("transportShipper")
    public Shipper transportShipper;

    public FkhUser getFkhUser() {
        return fkhUser;
    }

    public ProjectBalance getProjectBalance() {
        return projectBalance;
    }

    public Shipper getSenderShipper() {
        return senderShipper;
    }

    public Shipper getTransportShipper() {
        return transportShipper;
    }

    public void setFkhUser(FkhUser fkhUser) {
        this.fkhUser = fkhUser;
    }

    public void setProjectBalance(ProjectBalance projectBalance) {
        this.projectBalance = projectBalance;
    }

    public void setSenderShipper(Shipper senderShipper) {
        this.senderShipper = senderShipper;
    }

    public void setTransportShipper(Shipper transportShipper) {
        this.transportShipper = transportShipper;
    }
}
