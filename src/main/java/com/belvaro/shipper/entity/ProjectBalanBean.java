/*
 * Holds one project's balance entry decoded from JSON: a project id and name plus two double
 * balances, with getters and setters reading and writing the public fields. ProjectBalanData
 * carries a list of these.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProjectBalanBean implements  Serializable {
    @SerializedName("projectId")
    public long projectId;

    @SerializedName("projectName")
    public String projectName;
//    可用项目余额
    @SerializedName("tradeBalance")
    public double tradeBalance;

    /**
     * Kept as its own double beside tradeBalance; no method here adds or compares the two.
     */
    @SerializedName("rechargeBalance")
    public double rechargeBalance;


    public long getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public double getRechargeBalance() {
        return rechargeBalance;
    }

    public double getTradeBalance() {
        return tradeBalance;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRechargeBalance(double rechargeBalance) {
        this.rechargeBalance = rechargeBalance;
    }

    public void setTradeBalance(double tradeBalance) {
        this.tradeBalance = tradeBalance;
    }
}
