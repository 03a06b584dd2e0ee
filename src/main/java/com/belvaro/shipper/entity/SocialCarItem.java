/*
 * Vehicle entry from a list response, mapped by Gson with every value kept as a String, including
 * coordinates, load and length. The only derived value is getCarColor, which turns the vco code
 * into a colour label for display.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocialCarItem implements Serializable {

    @SerializedName("vid")
    public String vid;
    @SerializedName("img")
    public String img;
    /**
     * Longitude and latitude arrive as text and must be parsed before numeric use; either is null
     * when the JSON omits it.
     */
    @SerializedName("lon")
    public String lon;
    @SerializedName("vehicleLength")
    public String vehicleLength;
    @SerializedName("vco")
    public String vco;
    @SerializedName("lat")
    public String lat;
    @SerializedName("ratifyLoad")
    public String ratifyLoad;
    @SerializedName("vno")
    public String vno;
    /**
     * Kept as raw text; nothing in this class parses it into a time.
     */
    @SerializedName("utc")
    public String utc;
    @SerializedName("vcltype")
    public String vcltype;

    @SerializedName("location")
    public String location;


    /**
     * 汽车车辆颜色  1 蓝色  2 黄色
     */
    public String getCarColor() {
        // As the doc comment says, "1" gives 蓝色 (blue) and "2" gives 黄色 (yellow). Any other code,
        // such as "3" or an empty string, gives an empty label. vco must not be null, because a
        // switch on a null String throws NullPointerException.
        String tmp;
        switch (vco) {
            case "1":
                tmp = "蓝色";
                break;
            case "2":
                tmp = "黄色";
                break;
            default:
                tmp = "";
        }
        return tmp;
    }

    public String getImg() {
        return img;
    }

    public String getLat() {
        return lat;
    }
    public String getLocation() {
        return location;
    }
    public String getLon() {
        return lon;
    }

    public String getRatifyLoad() {
        return ratifyLoad;
    }

    public String getUtc() {
        return utc;
    }

    public String getVcltype() {
        return vcltype;
    }

    public String getVco() {
        return vco;
    }

    public String getVehicleLength() {
        return vehicleLength;
    }

    public String getVid() {
        return vid;
    }

    public String getVno() {
        return vno;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
    public void setLocation(String location) {
        this.location = location;
    }
    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setRatifyLoad(String ratifyLoad) {
        this.ratifyLoad = ratifyLoad;
    }

    public void setUtc(String utc) {
        this.utc = utc;
    }

    public void setVcltype(String vcltype) {
        this.vcltype = vcltype;
    }

    public void setVco(String vco) {
        this.vco = vco;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVno(String vno) {
        this.vno = vno;
    }
}
