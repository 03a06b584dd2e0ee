/*
 * Holds the common envelope of a server reply: a result code, message, timestamp and optional
 * paging block. It turns the code into yes-or-no checks. Gson fills the public fields by key,
 * subclasses add a data payload, and wrap copies one reply's envelope onto another.
 */
package com.belvaro.common.entity.baseentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResp implements Serializable {

    public static final int OPERATE_SUCCESS = 1200;
    public static final int OPERATE_UPDATE = 1404;


    /**
     * Gson reads the block from any of the three keys and writes it back as pageinfo.
     */
    @SerializedName(value = "pageinfo", alternate = {"pageInfo", "page"})
    public PageInfo pageinfo;

    @SerializedName("rescode")
    public int rescode;

    @SerializedName("message")
    public String message;

    @SerializedName("timestamp")
    public long timestamp;


    public String getMessage() {
        return message;
    }

    public PageInfo getPageinfo() {
        return pageinfo;
    }

    public int getRescode() {
        return rescode;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Page 2 of 3 gives true and 3 of 3 gives false; a reply with no paging block gives false.
     */
    public boolean hasMore() {
        return null != pageinfo && pageinfo.getCurrentPage() < pageinfo.getTotalPages();
    }
    public boolean isNodataError() {
        // A null or empty message is skipped before contains is called, so only code 1204 can
        // match then.
        return getRescode() == 1204 || (!TextUtils.isEmpty(message) && message.contains("暂无内容"));
    }

    public boolean isServerUpdate() {
        return rescode == OPERATE_UPDATE;
    }

    public boolean isSuccess() {
        return rescode == OPERATE_SUCCESS;
    }

    public boolean isTokenTimeout(){
        return 10000 == rescode
                || 10005 == rescode
                || 10008 == rescode
                || 10002 == rescode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPageinfo(PageInfo pageinfo) {
        this.pageinfo = pageinfo;
    }

    public void setRescode(int rescode) {
        this.rescode = rescode;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Copies only the four envelope fields and returns this so calls can chain; subclass data is
     * kept, and pageinfo is shared by reference.
     */
    public BaseResp wrap(BaseResp resp) {
        this.rescode = resp.rescode;
        this.message = resp.message;
        this.pageinfo = resp.pageinfo;
        this.timestamp = resp.timestamp;
        return this;
    }
}
