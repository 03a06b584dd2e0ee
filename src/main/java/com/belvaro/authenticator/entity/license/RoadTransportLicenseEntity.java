/*
 * Holds the fields read from a road transport certificate as a Gson data object: text fields as
 * String, the expiry date as Long and the operating type as an Integer code, each null until set
 * or filled from JSON. RegisterCarBaseEntity repeats these eight fields under identical JSON keys.
 * A change to a key here leaves that class unchanged, and the two would then no longer read the
 * same JSON.
 */
package com.belvaro.authenticator.entity.license;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @apiNote 道路运输证图片信息事件实体
 */
public class RoadTransportLicenseEntity implements Serializable{

    /**
     * 企业名称
     */
    @SerializedName("operatEstablishmentName")
    public String operatEstablishmentName;

    /**
     * 经营车牌号
     */
    @SerializedName("operatVehiclePlatNo")
    public String operatVehiclePlatNo;

    /**
     * 到期日期
     */
    @SerializedName("operatingExpireTime")
    public Long operatingExpireTime;

    /**
     * 道路运输证
     */
    @SerializedName("roadTransportCertificateNo")
    public String roadTransportCertificateNo;

    /**
     * 车辆经营许可证的证件号码
     */
    @SerializedName("vehicleBusinessPermitNo")
    public String vehicleBusinessPermitNo;

    /**
     * 车辆经营证件号
     */
    @SerializedName("vehicleOperatingNo")
    public String vehicleOperatingNo;

    /**
     * 证件照片
     */
    @SerializedName("vehicleOperatingPicture")
    public String vehicleOperatingPicture;


    /**
     * 经营方式
     */
    @SerializedName("vehicleOperatingType")
    public Integer vehicleOperatingType;

    public String getOperatEstablishmentName() {
        return operatEstablishmentName;
    }

    /**
     * Unlike RegisterCarBaseEntity, this class has no fixPlateNo step, so the plate number is
     * returned exactly as read or set.
     */
    public String getOperatVehiclePlatNo() {
        return operatVehiclePlatNo;
    }

    /**
     * Boxed Long; unboxing a missing expiry date into a long throws NullPointerException.
     */
    public Long getOperatingExpireTime() {
        return operatingExpireTime;
    }

    public String getRoadTransportCertificateNo() {
        return roadTransportCertificateNo;
    }

    public String getVehicleBusinessPermitNo() {
        return vehicleBusinessPermitNo;
    }

    public String getVehicleOperatingNo() {
        return vehicleOperatingNo;
    }

    /**
     * The picture field is a plain String; this class does not load or check it.
     */
    public String getVehicleOperatingPicture() {
        return vehicleOperatingPicture;
    }

    /**
     * The Integer code is returned as it is; this class holds no table of its values.
     */
    public Integer getVehicleOperatingType() {
        return vehicleOperatingType;
    }


    public void setOperatEstablishmentName(String operatEstablishmentName) {
        this.operatEstablishmentName = operatEstablishmentName;
    }

    public void setOperatVehiclePlatNo(String operatVehiclePlatNo) {
        this.operatVehiclePlatNo = operatVehiclePlatNo;
    }

    public void setOperatingExpireTime(Long operatingExpireTime) {
        this.operatingExpireTime = operatingExpireTime;
    }

    public void setRoadTransportCertificateNo(String roadTransportCertificateNo) {
        this.roadTransportCertificateNo = roadTransportCertificateNo;
    }

    public void setVehicleBusinessPermitNo(String vehicleBusinessPermitNo) {
        this.vehicleBusinessPermitNo = vehicleBusinessPermitNo;
    }

    public void setVehicleOperatingNo(String vehicleOperatingNo) {
        this.vehicleOperatingNo = vehicleOperatingNo;
    }

    public void setVehicleOperatingPicture(String vehicleOperatingPicture) {
        this.vehicleOperatingPicture = vehicleOperatingPicture;
    }

    /**
     * Like every setter here, it overwrites the field without checking the value.
     */
    public void setVehicleOperatingType(Integer vehicleOperatingType) {
        this.vehicleOperatingType = vehicleOperatingType;
    }
}
