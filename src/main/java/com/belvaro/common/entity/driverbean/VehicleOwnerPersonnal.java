/*
 * Holds a personal vehicle owner's identity data, image references and an embedded Vehicle, which
 * Gson maps from JSON by the @SerializedName keys. DriverInfo reaches it through its
 * vehicleOwnerPersonnal field. The nested vehicle is parsed the same way when present. The getters
 * and setters only read and write the public fields.
 */
package com.belvaro.common.entity.driverbean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VehicleOwnerPersonnal implements Serializable {
    /**
     * id
     */
    @SerializedName("id")
    public long id;

    /**
     * 车主id
     */
    @SerializedName("vehicleOwnerId")
    public long vehicleOwnerId;

    /**
     * 身份证号
     */
    @SerializedName("idCard")
    public String idCard;

    /**
     * 车牌号
     */
    @SerializedName("plateNo")
    public String plateNo;



    /**
     * 司机名
     */
    @SerializedName("driverName")
    public String driverName;

    /**
     * 人脸
     */
    @SerializedName("faceImg")
    public String faceImg;

    /**
     * 身份证正面
     */
    @SerializedName("idCardPicture")
    public String idCardPicture;
    /**
     * 身份证反面
     */
    @SerializedName("idCardPictureBack")
    public String idCardPictureBack;
    /**
     * 执照正面
     */
    @SerializedName("drivingPermit")
    public String drivingPermit;

    /**
     * The back side of the permit whose front is in drivingPermit; the two are set independently.
     */
    @SerializedName("drivingPermitBack")
    public String drivingPermitBack;

    /**
     * Null when the key is missing, so code reading vehicle.licensePlateNo must check it first.
     */
    @SerializedName("vehicle")
    public Vehicle vehicle;

    public String getDriverName() {
        return driverName;
    }

    public String getDrivingPermit() {
        return drivingPermit;
    }

    public String getDrivingPermitBack() {
        return drivingPermitBack;
    }

    public String getFaceImg() {
        return faceImg;
    }

    /**
     * id and vehicleOwnerId are primitive longs, so a missing value reads as 0 rather than null.
     */
    public long getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardPicture() {
        return idCardPicture;
    }

    public String getIdCardPictureBack() {
        return idCardPictureBack;
    }

    /**
     * This plate number is separate from vehicle.licensePlateNo, and the class does not keep the
     * two equal.
     */
    public String getPlateNo() {
        return plateNo;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public long getVehicleOwnerId() {
        return vehicleOwnerId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDrivingPermit(String drivingPermit) {
        this.drivingPermit = drivingPermit;
    }

    public void setDrivingPermitBack(String drivingPermitBack) {
        this.drivingPermitBack = drivingPermitBack;
    }

    public void setFaceImg(String faceImg) {
        this.faceImg = faceImg;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardPicture(String idCardPicture) {
        this.idCardPicture = idCardPicture;
    }

    public void setIdCardPictureBack(String idCardPictureBack) {
        this.idCardPictureBack = idCardPictureBack;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    /**
     * Stores the given reference, so later changes to that Vehicle show through this object.
     */
    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public void setVehicleOwnerId(long vehicleOwnerId) {
        this.vehicleOwnerId = vehicleOwnerId;
    }
}
