/*
 * Reports a user's accumulated online time, serialized by Gson. userId and the total duration are
 * carried as strings, and createTime as a boxed Long.
 */
package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

public class LogOnLineTimeRequest {

  /**
   * userId is a String here, unlike the numeric user ids in the other requests of this package, so
   * callers convert before setting it.
   */
  @SerializedName("userId") public String userId;
  @SerializedName("userType") public Integer userType;
  @SerializedName("os") public String os;  //andro还是ios
  @SerializedName("onlineTotalTime") public String onlineTotalTime;  //在线总时长，毫秒 状态说明 时间戳
  @SerializedName("createTime") public Long createTime; //开始时间，毫秒值

  public Long getCreateTime() {
    return createTime;
  }

  /**
   * The total comes back as the same text that was stored, because no numeric conversion happens
   * in this class.
   */
  public String getOnlineTotalTime() {
    return onlineTotalTime;
  }

  public String getOs() {
    return os;
  }

  public String getUserId() {
    return userId;
  }

  public Integer getUserType() {
    return userType;
  }

  public void setCreateTime(Long createTime) {
    this.createTime = createTime;
  }

  public void setOnlineTotalTime(String onlineTotalTime) {
    this.onlineTotalTime = onlineTotalTime;
  }

  public void setOs(String os) {
    this.os = os;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setUserType(Integer userType) {
    this.userType = userType;
  }
}
