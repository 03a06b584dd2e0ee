/*
 * Records one page visit (page name, URL and creation time) for the table tb_vistpage_log, using
 * the project's own Table, Column and Id annotations alongside Gson key names.
 */
package com.belvaro.common.entity;

import com.belvaro.common.database.annotation.Column;
import com.belvaro.common.database.annotation.Id;
import com.belvaro.common.database.annotation.Table;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Table(name = "tb_vistpage_log")
public class LogVistPageEntity implements Serializable {
    /**
     * Because logId is transient, both Gson's default serialization and Java serialization skip
     * it. It therefore never reaches JSON and reads back as 0 after deserializing.
     */
    @Id
    public transient int logId;

    @Column(column = "pageName")
    @SerializedName("pageName")
    public String pageName;

    @Column(column = "pageUrl")
    @SerializedName("pageUrl")
    public String pageUrl;


    @Column(column = "createTime")
    @SerializedName("createTime")
    public Long createTime;

    public Long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return logId;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setId(int logId) {
        this.logId = logId;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
}
