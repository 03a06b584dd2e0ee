/*
 * Selects a vehicle by plate number within a program over a time range, using Gson-mapped fields
 * and plain accessors.
 */
package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarRequest implements Serializable{

    @SerializedName("programId") public long programId;

    @SerializedName("licensePlateNo") public  String licensePlateNo;

    /**
     * Both bounds are primitive longs, so an unset bound defaults to 0 and is still sent; nothing
     * here checks that beginTime comes before endTime.
     */
    @SerializedName("beginTime") public long beginTime;

    @SerializedName("endTime") public  long endTime;

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public long getProgramId() {
        return programId;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }
}
