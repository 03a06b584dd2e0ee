/*
 * Holds one vehicle telemetry reading, mapped by Gson from JSON keys that match the field names
 * exactly. Each reading ties a waybill and vehicle to a position, heading, place text, temperature
 * and speed at one send time. The chart screen reads only three fields: temperature for the
 * left-axis line, velocity for the right-axis line, and sendTime for the x-axis label. The fields
 * are public and also have plain getters and setters. Readings are attached to chart entries and
 * read back from them by the formatter and the marker.
 */
package com.belvaro.component.temperature.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable so a reading can be passed as a whole object, for example inside a Bundle.
 */
public class VehicleIotData implements Serializable{

    @SerializedName("waybillId")
    public long waybillId;

    @SerializedName("vehicleId")
    public long vehicleId;

    @SerializedName("plateNo")
    public String plateNo;

    @SerializedName("waybillNo")
    public String waybillNo;

    @SerializedName("simNo")
    public String simNo;

    /**
     * A numeric timestamp; the chart formats it as "MM-dd HH:mm" with DateTimeUtils.
     */
    @SerializedName("sendTime")
    public long sendTime;

    @SerializedName("longitude")
    public double longitude;

    @SerializedName("latitude")
    public double latitude;

    @SerializedName("direction")
    public float direction;

    @SerializedName("location")
    public String location;

    /**
     * Plotted against the left y-axis, which starts at 0.
     */
    @SerializedName("temperature")
    public float temperature;

    /**
     * Plotted against the right y-axis, which also starts at 0.
     */
    @SerializedName("velocity")
    public float velocity;

    public long getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(long waybillId) {
        this.waybillId = waybillId;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getSimNo() {
        return simNo;
    }

    public void setSimNo(String simNo) {
        this.simNo = simNo;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getVelocity() {
        return velocity;
    }

    public void setVelocity(float velocity) {
        this.velocity = velocity;
    }
}
