/*
 * Response wrapper that Gson fills with two lists of TransportEntity; the remaining fields come
 * from BaseResp.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @类描述：物流公司
 */
public class TransportEntityResp extends BaseResp {
    /**
     * On reading, either shippers or logisticsList fills this list, and serialization writes
     * shippers. A missing key leaves this list, or allShippers, null rather than empty.
     */
    @SerializedName(value = "shippers", alternate = {"logisticsList"})
    public List<TransportEntity> shippers;

    @SerializedName("allShippers")
    public List<TransportEntity> allShippers;

    public List<TransportEntity> getAllShippers() {
        return allShippers;
    }

    public void setAllShippers(List<TransportEntity> allShippers) {
        this.allShippers = allShippers;
    }

    public List<TransportEntity> getShippers() {
        return shippers;
    }
    public void setShippers(List<TransportEntity> shippers) {
        this.shippers = shippers;
    }

}
