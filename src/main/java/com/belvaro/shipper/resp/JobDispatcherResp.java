/*
 * Holds a page of Bill items from the transports key, plus a signing flag, a material type, a
 * failed-send count and an upload-time flag. Some accessor names differ from the JSON keys:
 * getDispatchers wraps transports and getSendCarFailCount wraps sendFailedCount. It overrides
 * hasMore so paging still works when the reply has no page info. The base rule applies when
 * getPageinfo() returns a value, and a list-size guess applies otherwise.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.shipper.entity.Bill;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobDispatcherResp extends BaseResp {
    @SerializedName("transports")
    public List<Bill> transports;
    @SerializedName("isSignAuth")
    public boolean isSignAuth = false;
    @SerializedName("materialType")
    public int materialType;

    @SerializedName("sendFailedCount")
    public long sendFailedCount;
    @SerializedName("showUploadTime")
    public boolean showUploadTime;

    public List<Bill> getDispatchers() {
        return transports;
    }

    public int getMaterialType() {
        return materialType;
    }

    public long getSendCarFailCount() {
        return sendFailedCount;
    }

    public boolean getShowUploadTime() {
        return showUploadTime;
    }

    public boolean isSignAuth() {
        return isSignAuth;
    }

    public void setDispatchers(List<Bill> transports) {
        this.transports = transports;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public void setSendCarFailCount(long sendCarFailCount) {
        this.sendFailedCount = sendCarFailCount;
    }

    public void setShowUploadTime(boolean showUploadTime) {
        this.showUploadTime = showUploadTime;
    }

    public void setSignAuth(boolean signAuth) {
        isSignAuth = signAuth;
    }

    @Override
    public boolean hasMore(){
        // Without page info, a full page of 10 means more may follow
        if(getPageinfo() == null){
            // isNotEmpty runs first, so a null list returns false instead of throwing on size().
            // Example: 10 or more items give true, while 9 items, an empty list or a null list
            // give false. A last page of exactly 10 therefore still reports more, even if none
            // exist.
            return CollectionUtil.isNotEmpty(getDispatchers()) && getDispatchers().size() >= 10;
        }else{
            return super.hasMore();
        }
    }

}
