/*
 * Keeps only the formatted_address string from a JSON object parsed by Gson; any other keys in
 * that object are dropped.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

public class ReGeocode {
    @SerializedName("formatted_address")
    public String formatted_address;

    public String getFormatted_address() {
        return formatted_address;
    }

    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }
}
