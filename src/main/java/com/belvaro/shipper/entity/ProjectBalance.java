/*
 * Holds a project balance record with ids, three double balances and two timestamps, as plain
 * public fields read and written through getters and setters. There is no @SerializedName here, so
 * JSON mapping by a library such as Gson would match these exact field names.
 */
package com.belvaro.shipper.entity;

import java.io.Serializable;

public class ProjectBalance implements Serializable {
    /**
     * Record id, separate from projectId and the user and owner ids below.
     */
    public long id;
    public long projectId;
    public  long userId;           //货主ID
    public  long ownerId;          //运单所有者
    public double tradeBalance;    //项目可用余额
    /**
     * Stored alongside tradeBalance and userBalance; each balance is set and returned on its own,
     * with no total computed here.
     */
    public double rechargeBalance;
    /**
     * Both times are raw longs with no unit conversion in this class.
     */
    public long createTime;
    public long lastUpdateTime;
    public double userBalance;     //账户余额

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public long getProjectId() {
        return projectId;
    }

    public double getRechargeBalance() {
        return rechargeBalance;
    }

    public double getTradeBalance() {
        return tradeBalance;
    }

    public double getUserBalance() {
        return userBalance;
    }

    public long getUserId() {
        return userId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setRechargeBalance(double rechargeBalance) {
        this.rechargeBalance = rechargeBalance;
    }

    public void setTradeBalance(double tradeBalance) {
        this.tradeBalance = tradeBalance;
    }

    public void setUserBalance(double userBalance) {
        this.userBalance = userBalance;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
