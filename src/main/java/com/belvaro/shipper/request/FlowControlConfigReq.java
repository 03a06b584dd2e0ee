/*
 * Holds the settings of a flow-control configuration for a program, project and user, mapped to
 * JSON by Gson. Some accessors convert between a boxed field and a primitive: getProgramId and
 * setProgramId use long while programId is a Long, and getUserId and setUserId use Long while
 * userId is a long.
 */
package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

public class FlowControlConfigReq {

    @SerializedName("programId") public  Long programId;
    @SerializedName("cid") public  Long cid;
    //项目id
    @SerializedName("projectId") public  Long projectId;
    //用户id
    @SerializedName("userId") public  long userId;
    //运输时长
    @SerializedName("transportTime") public  Integer transportTime;
    /**
     * Like transportTime, this is a boxed Integer, so either limit can be left null; this class
     * fixes no unit for it.
     */
    @SerializedName("transportDist") public  Integer transportDist;
    //临界值时长
    @SerializedName("threshold") public  Integer threshold;
    //短信通知
    @SerializedName("sendShortMessage") public  int sendShortMessage;
    //配置用户
    @SerializedName("configUsers") public  String configUsers;

    public Long getCid() {
        return cid;
    }

    /**
     * The configured users travel as a single string, and this class does not parse it.
     */
    public String getConfigUsers() {
        return configUsers;
    }

    public long getProgramId() {
        return programId;
    }

    public Long getProjectId() {
        return projectId;
    }

    /**
     * sendShortMessage is a primitive int, so Gson always writes it and it reads 0 when never set.
     */
    public int getSendShortMessage() {
        return sendShortMessage;
    }

    public Integer getThreshold() {
        return threshold;
    }

    public Integer getTransportDist() {
        return transportDist;
    }

    public Integer getTransportTime() {
        return transportTime;
    }

    public Long getUserId() {
        return userId;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public void setConfigUsers(String configUsers) {
        this.configUsers = configUsers;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public void setSendShortMessage(int sendShortMessage) {
        this.sendShortMessage = sendShortMessage;
    }

    public void setThreshold(Integer threshold) {
        this.threshold = threshold;
    }

    public void setTransportDist(Integer transportDist) {
        this.transportDist = transportDist;
    }

    public void setTransportTime(Integer transportTime) {
        this.transportTime = transportTime;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
