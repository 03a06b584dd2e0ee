/*
 * Response wrapper in which Gson reads the JSON key data into a TransportBean. The field stays
 * null when that key is missing or null.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class TransportData extends BaseResp {
    @SerializedName("data")
    public TransportBean transportBean;

    public void setTransportBean(TransportBean transportBean) {
        this.transportBean = transportBean;
    }

    public TransportBean getTransportBean() {
        return transportBean;
    }

}
