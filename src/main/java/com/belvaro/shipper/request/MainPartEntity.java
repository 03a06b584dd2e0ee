/*
 * Represents one main-part record, with company, project, balance and switch states, read from or
 * written to JSON by Gson. Most fields are primitives, so missing keys read as 0 or 0.0, while
 * channel, companyName and bookkeepingKey stay null. The accessors are plain pass-throughs, and
 * getId and setId reach the recordId field.
 */
package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//主體信息
public class MainPartEntity implements Serializable {

    /**
     * Gson reads and writes this field under the key id, and the accessors are named getId and
     * setId after the key rather than after the field.
     */
    @SerializedName("id") public  long recordId;

    @SerializedName("userId") public  long userId;

    //項目id
    @SerializedName("projectId") public  long  projectId;

    //公司id
    @SerializedName("companyId") public  long companyId;

    @SerializedName("companyName") public  String companyName;

    @SerializedName("channel") public String channel;

    @SerializedName("configType") public  int configType;

    //是否開啟流控主體(0：否，1：是)
    @SerializedName("isDefault") public  int isDefault;

    //記賬開關狀態(0：开启， 1：关闭，2：体验中。)
    @SerializedName("bookkeepingKey") public String bookkeepingKey;

    @SerializedName("createTime") public  long createTime;

    //餘額
    @SerializedName("amount") public  double amount;

    /**
     * The balance is a double, so sums carry binary floating-point rounding; for example, 0.1 plus
     * 0.2 does not give exactly 0.3.
     */
    public double getAmount() {
        return amount;
    }

    /**
     * The noted states are numbers, but the value is held as a String, so callers compare text
     * such as "0" rather than ints.
     */
    public String getBookkeepingKey() {
        return bookkeepingKey;
    }

    public String getChannel() {
        return channel;
    }

    public long getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getConfigType() {
        return configType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return recordId;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public long getProjectId() {
        return projectId;
    }

    public long getUserId() {
        return userId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBookkeepingKey(String bookkeepingKey) {
        this.bookkeepingKey = bookkeepingKey;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setConfigType(int configType) {
        this.configType = configType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long recordId) {
        this.recordId = recordId;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
