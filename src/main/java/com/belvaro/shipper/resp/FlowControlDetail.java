/*
 * Carries one configuration response on top of BaseResp: three user-assignment strings, a
 * short-message switch and three optional numeric limits, all filled by Gson from JSON. The switch
 * is a primitive int and reads 0 when absent. threshold, transportDist and transportTime are
 * Integer and stay null when absent. The accessors only read or replace fields.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class FlowControlDetail extends BaseResp
{
    /**
     * 配置ID
     */
    @SerializedName("cid")
    public int cid;
    /**
     * 通知收货人
     */
    @SerializedName("consigneeAssignUsers")
    public String consigneeAssignUsers;
    /**
     * 是否发送短信
     */
    @SerializedName("sendShortMessage")
    public int sendShortMessage;

    /**
     * 通知发货人
     */
    @SerializedName("senderAssignUsers")
    public String senderAssignUsers;
    /**
     * 阈值
     */
    @SerializedName("threshold")
    public Integer threshold;
    /**
     * 通知承运人
     */
    @SerializedName("transportAssignUsers")
    public String transportAssignUsers;
    /**
     * 运距
     */
    @SerializedName("transportDist")
    public Integer transportDist;

    /**
     * 运输时效
     */
    @SerializedName("transportTime")
    public Integer transportTime;

    /**
     * Gson uses this constructor and then sets the public fields directly, so the setters are
     * bypassed during parsing.
     */
    public FlowControlDetail()
    {
    }

    public int getCid()
    {
        return cid;
    }

    /**
     * The assign-user values are kept as single strings exactly as received; this class does not
     * split or parse them.
     */
    public String getConsigneeAssignUsers()
    {
        return consigneeAssignUsers;
    }

    /**
     * Reads the sendShortMessage field under the accessor name spelled here. Tools that derive
     * property names from accessors see the property as sendShortMessae, while Gson uses the JSON
     * key sendShortMessage.
     */
    public int getSendShortMessae()
    {
        return sendShortMessage;
    }

    public String getSenderAssignUsers()
    {
        return senderAssignUsers;
    }

    /**
     * Integer, so null means the JSON carried no threshold. Unboxing into int without a null check
     * throws NullPointerException.
     */
    public Integer getThreshold()
    {
        return threshold;
    }

    public String getTransportAssignUsers()
    {
        return transportAssignUsers;
    }

    public Integer getTransportDist()
    {
        return transportDist;
    }

    public Integer getTransportTime()
    {
        return transportTime;
    }

    public void setCid(int cid)
    {
        this.cid = cid;
    }

    public void setConsigneeAssignUsers(String consigneeAssignUsers)
    {
        this.consigneeAssignUsers = consigneeAssignUsers;
    }

    public void setSendShortMessae(int sendShortMessage)
    {
        this.sendShortMessage = sendShortMessage;
    }

    public void setSenderAssignUsers(String senderAssignUsers)
    {
        this.senderAssignUsers = senderAssignUsers;
    }

    public void setThreshold(Integer threshold)
    {
        this.threshold = threshold;
    }

    public void setTransportAssignUsers(String transportAssignUsers)
    {
        this.transportAssignUsers = transportAssignUsers;
    }

    public void setTransportDist(Integer transportDist)
    {
        this.transportDist = transportDist;
    }

    public void setTransportTime(Integer transportTime)
    {
        this.transportTime = transportTime;
    }
}
