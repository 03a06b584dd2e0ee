/*
 * Holds one record linking a project to a bank, a logistics company, a shipper user and a vehicle,
 * plus keywords and two timestamps, decoded by Gson through the @SerializedName keys. Every id is
 * a primitive int and both times are long, so an absent key reads as 0 and cannot be told apart
 * from a real 0. keywords and projectName are the only fields that can be null. The accessors read
 * and replace fields without checks.
 */
package com.belvaro.shipper.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FleetPayeeProject implements Serializable
{
    /**
     * 银行ID
     */
    @SerializedName("bankId")
    public int bankId;
    /**
     * 创建时间
     */
    @SerializedName("createTime")
    public long createTime;
    /**
     * 主键ID
     */
    @SerializedName("id")
    public int id;
    /**
     * 检索关键字
     */
    @SerializedName("keywords")
    public String keywords;
    /**
     * 最后更新时间
     */
    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;
    /**
     * 物流公司ID
     */
    @SerializedName("logisticId")
    public int logisticId;
    /**
     * 操作人ID
     */
    @SerializedName("operateUserId")
    public int operateUserId;
    /**
     * 项目ID
     */
    @SerializedName("projectId")
    public int projectId;
    /**
     * 项目名称
     */
    @SerializedName("projectName")
    public String projectName;
    /**
     * 货主ID
     */
    @SerializedName("shipperUserId")
    public int shipperUserId;
    /**
     * 车辆ID
     */
    @SerializedName("vehicleId")
    public int vehicleId;

    /**
     * Gson calls this no-argument constructor and then writes the public fields directly, skipping
     * the setters.
     */
    public FleetPayeeProject()
    {
    }

    public int getBankId()
    {
        return bankId;
    }

    /**
     * Returned as the raw long from the JSON; no unit conversion or formatting happens here.
     */
    public long getCreateTime()
    {
        return createTime;
    }

    public int getId()
    {
        return id;
    }

    public String getKeywords()
    {
        return keywords;
    }

    public long getLastUpdateTime()
    {
        return lastUpdateTime;
    }

    public int getLogisticId()
    {
        return logisticId;
    }

    public int getOperateUserId()
    {
        return operateUserId;
    }

    /**
     * An int here, while RvDetail in GetRvDetailResp holds projectId as a long. A JSON id above
     * 2147483647 fails to parse into this field with a JsonSyntaxException.
     */
    public int getProjectId()
    {
        return projectId;
    }

    public String getProjectName()
    {
        return projectName;
    }

    public int getShipperUserId()
    {
        return shipperUserId;
    }

    public int getVehicleId()
    {
        return vehicleId;
    }

    public void setBankId(int bankId)
    {
        this.bankId = bankId;
    }

    public void setCreateTime(long createTime)
    {
        this.createTime = createTime;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setKeywords(String keywords)
    {
        this.keywords = keywords;
    }

    public void setLastUpdateTime(long lastUpdateTime)
    {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLogisticId(int logisticId)
    {
        this.logisticId = logisticId;
    }

    public void setOperateUserId(int operateUserId)
    {
        this.operateUserId = operateUserId;
    }

    public void setProjectId(int projectId)
    {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName)
    {
        this.projectName = projectName;
    }

    public void setShipperUserId(int shipperUserId)
    {
        this.shipperUserId = shipperUserId;
    }

    public void setVehicleId(int vehicleId)
    {
        this.vehicleId = vehicleId;
    }
}
