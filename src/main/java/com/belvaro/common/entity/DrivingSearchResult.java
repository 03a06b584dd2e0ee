/*
 * Wraps the elements list of a driving search reply. Unlike AMapGeocodeResp.getGeocodes, the
 * getter returns null when the reply had no elements.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DrivingSearchResult {
    @SerializedName("elements")
    public List<DrivingElement> elements;

    public List<DrivingElement> getElements() {
        return this.elements;
    }

    public void setElements(List<DrivingElement> elements) {
        this.elements = elements;
    }
}
