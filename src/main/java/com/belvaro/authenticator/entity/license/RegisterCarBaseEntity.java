/*
 * Combines the vehicle licence fields inherited from DrivingLicenseEntity with road transport
 * fields. These use the same JSON keys as RoadTransportLicenseEntity plus the checklist key of
 * EnvironmentalChecklistEntity, so one Gson object covers a whole vehicle registration.
 * Serializable comes from the parent. Gson rejects a class whose hierarchy declares one serialized
 * name twice, so a field added here must not reuse a key of DrivingLicenseEntity. fixPlateNo is
 * the one step beyond plain storage, and it only has an effect once the plate fields are filled,
 * since it reads both and writes them back.
 */
package com.belvaro.authenticator.entity.license;

import com.belvaro.common.utils.stringUtils.StringUtils;
import com.google.gson.annotations.SerializedName;

/**
 * @apiNote 车辆注册的基础模型
 */
public class RegisterCarBaseEntity extends DrivingLicenseEntity{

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
     * 道路运输环保登记表
     */
    @SerializedName("vehicleEnvironmentalChecklist")
    public String vehicleEnvironmentalChecklist;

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

    /**
     * Runs both plate numbers through StringUtils.getLicensePlateNo and stores the returned values
     * in place: the inherited licensePlateNo via setLicensePlateNo, and operatVehiclePlatNo via
     * its own setter. The two calls are independent, and calling the method again passes the
     * already rewritten values through once more.
     */
    public void fixPlateNo(){
        setLicensePlateNo(StringUtils.getLicensePlateNo(getLicensePlateNo()));
        setOperatVehiclePlatNo(StringUtils.getLicensePlateNo(getOperatVehiclePlatNo()));
    }

    public String getOperatEstablishmentName() {
        return operatEstablishmentName;
    }

    /**
     * Returns operatVehiclePlatNo as last stored, which after fixPlateNo is the rewritten value
     * rather than the one read from JSON.
     */
    public String getOperatVehiclePlatNo() {
        return operatVehiclePlatNo;
    }

    public Long getOperatingExpireTime() {
        return operatingExpireTime;
    }

    public String getRoadTransportCertificateNo() {
        return roadTransportCertificateNo;
    }

    public String getVehicleBusinessPermitNo() {
        return vehicleBusinessPermitNo;
    }

    public String getVehicleEnvironmentalChecklist() {
        return vehicleEnvironmentalChecklist;
    }

    public String getVehicleOperatingNo() {
        return vehicleOperatingNo;
    }

    public String getVehicleOperatingPicture() {
        return vehicleOperatingPicture;
    }

    /**
     * vehicleOperatingType is an Integer code, null when the key was absent.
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

    public void setVehicleEnvironmentalChecklist(String vehicleEnvironmentalChecklist) {
        this.vehicleEnvironmentalChecklist = vehicleEnvironmentalChecklist;
    }

    public void setVehicleOperatingNo(String vehicleOperatingNo) {
        this.vehicleOperatingNo = vehicleOperatingNo;
    }

    public void setVehicleOperatingPicture(String vehicleOperatingPicture) {
        this.vehicleOperatingPicture = vehicleOperatingPicture;
    }

    public void setVehicleOperatingType(Integer vehicleOperatingType) {
        this.vehicleOperatingType = vehicleOperatingType;
    }
}
