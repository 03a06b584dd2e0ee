/*
 * Describes a page visit together with a user id, a user type and an os value. It maps to the same
 * tb_vistpage_log table name as LogVistPageEntity and to JSON through Gson. Every field is public,
 * with mirroring getters and setters.
 */
package com.belvaro.common.entity;

import com.belvaro.common.database.annotation.Column;
import com.belvaro.common.database.annotation.Id;
import com.belvaro.common.database.annotation.Table;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Table(name = "tb_vistpage_log")
public class LogVistPageRequest implements Serializable {

    /**
     * Unlike LogVistPageEntity, logId here is not transient. Gson writes it under the field name
     * logId, since no SerializedName is given.
     */
    @Id
    public int logId;

    @Column(column = "userId")
    @SerializedName("userId")
    public String userId;

    @Column(column = "os")
    @SerializedName("os")
    public String os;


    @Column(column = "pageName")
    @SerializedName("pageName")
    public String pageName;

    @Column(column = "pageUrl")
    @SerializedName("pageUrl")
    public String pageUrl;

    /**
     * userType and createTime are boxed, so they may be null when unset. Gson leaves null fields
     * out of its output by default.
     */
    @Column(column = "userType")
    @SerializedName("userType")
    public Integer userType;
    @Column(column = "createTime")
    @SerializedName("createTime")
    public Long createTime;

    public Long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return logId;
    }

    public String getOs() {
        return os;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageUrl() {
        return pageUrl;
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

    public void setId(int logId) {
        this.logId = logId;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }
}
