/*
 * Adds one payload of type T to the shared reply envelope, read from data or from one of three
 * alternate keys.
 */
package com.belvaro.common.entity.baseentity;

import com.google.gson.annotations.SerializedName;

public class EntityResp<T> extends BaseResp {

    @SerializedName(value = "data", alternate = {"result", "list", "signData"})
    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
