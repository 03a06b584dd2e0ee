/*
 * Holds send-side and receive-side gross, tare and net weights, parsed from a JSON string by
 * fromJson. The weights are boxed Doubles, so a weight absent from the JSON stays null instead of
 * becoming 0.0, which lets callers tell unknown from zero. Net values are stored as given and are
 * never computed here from gross minus tare.
 */
package com.belvaro.shipper.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class WeightEntity {
    @SerializedName("sendGrossWeight")
    public Double sendGrossWeight;
    @SerializedName("sendTareWeight")
    public Double sendTareWeight;
    @SerializedName("sendNetWeight")
    public Double sendNetWeight;

    @SerializedName("receiveGrossWeight")
    public Double receiveGrossWeight;
    @SerializedName("receiveTareWeight")
    public Double receiveTareWeight;
    @SerializedName("receiveNetWeight")
    public Double receiveNetWeight;

    public static WeightEntity fromJson(String str){
        // TextUtils.isEmpty is true for null or zero-length text; in that case parsing is skipped
        // and the result is an entity with all six weights null.
        if(!TextUtils.isEmpty(str)){
            // Other text goes to a new Gson instance, and malformed JSON throws
            // JsonSyntaxException. For example, input with only sendGrossWeight 30.5 sets that
            // field and leaves the other five null.
            return new Gson().fromJson(str,WeightEntity.class);
        }
        return new WeightEntity();
    }

    public Double getReceiveGrossWeight() {
        return receiveGrossWeight;
    }

    public Double getReceiveNetWeight() {
        return receiveNetWeight;
    }

    public Double getReceiveTareWeight() {
        return receiveTareWeight;
    }

    public Double getSendGrossWeight() {
        return sendGrossWeight;
    }

    public Double getSendNetWeight() {
        return sendNetWeight;
    }

    public Double getSendTareWeight() {
        return sendTareWeight;
    }

    public void setReceiveGrossWeight(Double receiveGrossWeight) {
        this.receiveGrossWeight = receiveGrossWeight;
    }

    public void setReceiveNetWeight(Double receiveNetWeight) {
        this.receiveNetWeight = receiveNetWeight;
    }

    public void setReceiveTareWeight(Double receiveTareWeight) {
        this.receiveTareWeight = receiveTareWeight;
    }

    public void setSendGrossWeight(Double sendGrossWeight) {
        this.sendGrossWeight = sendGrossWeight;
    }

    public void setSendNetWeight(Double sendNetWeight) {
        this.sendNetWeight = sendNetWeight;
    }

    public void setSendTareWeight(Double sendTareWeight) {
        this.sendTareWeight = sendTareWeight;
    }
}
