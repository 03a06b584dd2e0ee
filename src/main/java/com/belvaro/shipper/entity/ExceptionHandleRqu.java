/*
 * Carries the two inputs of an exception-handling request, a status code and a memo, as JSON
 * through Gson; it also implements Serializable so it can be passed whole through Java
 * serialization.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 异常处理请求参数实体类
 */
public class ExceptionHandleRqu implements Serializable{
    /**
     * 异常处理状态EXCEPTIONSTATUS 0 强制运单生效 1 退回原因【1】
     */
    @SerializedName("exceptionStatus")
    public int exceptionStatus;
    /**
     * 单据说明
     */
    @SerializedName("memo")
    public String memo;

    public int getExceptionStatus() {
        return exceptionStatus;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * Any int is stored as given; nothing here limits it to the documented codes 0 and 1.
     */
    public void setExceptionStatus(int exceptionStatus) {
        this.exceptionStatus = exceptionStatus;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
