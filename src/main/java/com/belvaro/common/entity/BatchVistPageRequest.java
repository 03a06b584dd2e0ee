/*
 * Request body that Gson serializes to upload a batch of page-visit records in one call. The OS,
 * user id and user type are sent once alongside the list rather than inside each record.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BatchVistPageRequest {
    @SerializedName("list")
    public List<LogVistPageEntity> list;

    public List<LogVistPageEntity> getList() {
        return list;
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

    public void setList(List<LogVistPageEntity> list) {
        this.list = list;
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

    @SerializedName("os")
    public String os;
    @SerializedName("userId")
    public String userId;
    @SerializedName("userType")
    public Integer userType;
}

// 上传访问数据数据请求实体(APP)
