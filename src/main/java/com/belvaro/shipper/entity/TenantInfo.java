/*
 * Tenant entry for a user, filled by Gson and read through getters only. Since there are no
 * setters, values such as selected can only be changed after deserialization through the public
 * fields.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 租户
 */
public class TenantInfo implements Serializable {
    /**
     * 用户ID
     */
    @SerializedName("userId")
    public long userId;

    /**
     * 租户ID
     */
    @SerializedName("tenantId")
    public long tenantId;

    @SerializedName("ownerId")
    public long ownerId;

    /**
     * 租户名称
     */
    @SerializedName("tenantName")
    public String tenantName;

    /**
     * 项目数量
     */
    @SerializedName("projectCounts")
    public int projectCounts;

    /**
     * A primitive boolean, so it is false unless the JSON sets it; the numeric ids in this class
     * likewise default to 0.
     */
    @SerializedName("selected")
    public boolean selected;

    public long getOwnerId() {
        return ownerId;
    }

    public int getProjectCounts() {
        return projectCounts;
    }

    public long getTenantId() {
        return tenantId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isSelected() {
        return selected;
    }
}
