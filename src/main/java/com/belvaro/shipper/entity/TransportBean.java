/*
 * Carries four flags that Gson reads from JSON and that Java serialization can write out as they
 * stand. Each accessor only returns or stores its own flag.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransportBean implements Serializable {

    /**
     * The JSON keys carry an is prefix that the fields drop, which lets the accessors read
     * isTransport() rather than isIsTransport(). A missing or null key leaves the flag false.
     */
    @SerializedName("isTransport")
    public boolean transport;
    @SerializedName("isAutoDelivering")
    public boolean autoDelivering;
    @SerializedName("isAutoDriver")
    public boolean autoDriver;
    @SerializedName("hasDriverSign")
    public boolean hasDriverSign;

    public void setTransport(boolean transport) {
        this.transport = transport;
    }

    public void setAutoDelivering(boolean autoDelivering) {
        this.autoDelivering = autoDelivering;
    }

    public void setAutoDriver(boolean autoDriver) {
        this.autoDriver = autoDriver;
    }

    public boolean isTransport() {
        return transport;
    }

    public boolean isAutoDelivering() {
        return autoDelivering;
    }

    public boolean isAutoDriver() {
        return autoDriver;
    }

    public boolean isHasDriverSign() {
        return hasDriverSign;
    }

    public void setHasDriverSign(boolean hasDriverSign) {
        this.hasDriverSign = hasDriverSign;
    }
}
