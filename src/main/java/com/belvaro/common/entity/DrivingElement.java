/*
 * Represents one entry of a driving search result, pairing a distance with a duration. Each is a
 * DrivingElementValue holding a machine value and a display text, and either can be null when its
 * key is absent from the reply.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

public class DrivingElement {
    @SerializedName("distance")
    public DrivingElementValue distance;
    @SerializedName("duration")
    public DrivingElementValue duration;

    public DrivingElementValue getDistance() {
        return distance;
    }

    public DrivingElementValue getDuration() {
        return duration;
    }

    public void setDistance(DrivingElementValue distance) {
        this.distance = distance;
    }

    public void setDuration(DrivingElementValue duration) {
        this.duration = duration;
    }

}
