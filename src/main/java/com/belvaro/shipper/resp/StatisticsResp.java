/*
 * Holds a user's activity counters: online time, waybills done and handled, rating, cargo sent,
 * rushed and pushed, followed freight departments and car changes. All fields use boxed Integer or
 * Long, so a key missing from the JSON leaves null rather than 0, and the getters return that null
 * as is.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class StatisticsResp extends BaseResp {

    /**
     * userId is a Long rather than a long, so unboxing a null userId into a long throws
     * NullPointerException.
     */
    @SerializedName("userId")
    public Long userId;

    /* 用户类型 */
    @SerializedName("userType")
    public Integer userType;

    /* 累计在线时长 */
    @SerializedName("onlineTime")
    public Long onlineTime;

    /* 完成运单数 */
    @SerializedName("waybillDoneCount")
    public Integer waybillDoneCount;

    /* 承接运单数 */
    @SerializedName("waybillHandlerCount")
    public Integer waybillHandlerCount;

    /* 累计评分 */
    @SerializedName("ratingCount")
    public Integer ratingCount;

    /* 送货成功数 */
    @SerializedName("sendCargoCount")
    public Integer sendCargoCount;

    /* 抢货成功数 */
    @SerializedName("rushCargoCount")
    public Integer rushCargoCount;

    /* 推货次数 */
    @SerializedName("pushCargoCount")
    public Integer pushCargoCount;

    /* 关注货运部数 */
    @SerializedName("followFreightDeptCount")
    public Integer followFreightDeptCount;

    /* 换车次数 */
    @SerializedName("changeCarCount")
    public Integer changeCarCount;

    /**
     * Every getter here returns a boxed value that may be null. Assigning it to an int or long, or
     * doing arithmetic on it, unboxes it and throws NullPointerException when the key was absent;
     * int done = getWaybillDoneCount() fails, for example, if waybillDoneCount was never sent.
     */
    public Integer getChangeCarCount() {
        return changeCarCount;
    }

    public Integer getFollowFreightDeptCount() {
        return followFreightDeptCount;
    }

    public Long getOnlineTime() {
        return onlineTime;
    }

    public Integer getPushCargoCount() {
        return pushCargoCount;
    }

    public Integer getRatingCount() {
        return ratingCount;
    }

    public Integer getRushCargoCount() {
        return rushCargoCount;
    }

    public Integer getSendCargoCount() {
        return sendCargoCount;
    }

    public Long getUserId() {
        return userId;
    }

    public Integer getUserType() {
        return userType;
    }

    public Integer getWaybillDoneCount() {
        return waybillDoneCount;
    }

    public Integer getWaybillHandlerCount() {
        return waybillHandlerCount;
    }

    public void setChangeCarCount(Integer changeCarCount) {
        this.changeCarCount = changeCarCount;
    }

    public void setFollowFreightDeptCount(Integer followFreightDeptCount) {
        this.followFreightDeptCount = followFreightDeptCount;
    }

    /**
     * Accepts null, which clears the value rather than setting it to zero.
     */
    public void setOnlineTime(Long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setPushCargoCount(Integer pushCargoCount) {
        this.pushCargoCount = pushCargoCount;
    }

    public void setRatingCount(Integer ratingCount) {
        this.ratingCount = ratingCount;
    }

    public void setRushCargoCount(Integer rushCargoCount) {
        this.rushCargoCount = rushCargoCount;
    }

    public void setSendCargoCount(Integer sendCargoCount) {
        this.sendCargoCount = sendCargoCount;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public void setWaybillDoneCount(Integer waybillDoneCount) {
        this.waybillDoneCount = waybillDoneCount;
    }

    public void setWaybillHandlerCount(Integer waybillHandlerCount) {
        this.waybillHandlerCount = waybillHandlerCount;
    }
}
