/*
 * Describes one project log entry: which project, which user of which type with name and company,
 * a detail text and a creation time. Gson fills each field from its SerializedName key, and the
 * accessors pass values through unchanged.
 */
package com.belvaro.shipper.resp;

import com.google.gson.annotations.SerializedName;

public class ProjectLogEntity {
    /**
     * The id is kept as a String, whereas projectId and userId are longs; a numeric JSON id is
     * still accepted, since Gson reads numbers into String fields as text.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("projectId")
    public long projectId;
    @SerializedName("userId")
    public long userId;
    /**
     * userType is a bare int code with no mapping here, and an absent key reads as 0.
     */
    @SerializedName("userType")
    public int userType;
    @SerializedName("username")
    public String username;
    @SerializedName("userCompanyName")
    public String userCompanyName;

    @SerializedName("detail")
    public String detail;

    @SerializedName("createTime")
    public long createTime;

    public long getCreateTime() {
        return createTime;
    }

    public String getDetail() {
        return detail;
    }

    public String getId() {
        return id;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getUserCompanyName() {
        return userCompanyName;
    }

    public long getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public String getUsername() {
        return username;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setUserCompanyName(String userCompanyName) {
        this.userCompanyName = userCompanyName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
