/*
 * Describes one vehicle as Gson decodes it from JSON (plate, type, size, ownership, licence and
 * operating-permit fields) and answers three yes/no questions from those fields.
 * existLicenseExpire passes the two status codes through NumberUtils.null2ZeroOrSelf and compares
 * each with 3. isGua looks at how the plate text ends, and isQianYin searches the type
 * description. Both text checks return false whenever StringUtils.isNotEmpty rejects their field.
 * The other methods only read or replace one field each.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FleetPayeeCar implements Serializable
{
    /**
     * 车辆类型
     */
    @SerializedName("carType")
    public String carType;
    /**
     * 车轴数
     */
    @SerializedName("axleNum")
    public String axleNum;
    /**
     * 车长(米)
     */
    @SerializedName("carLength")
    public String carLength;
    /**
     * 吨位
     */
    @SerializedName("cargoTonnage")
    public String cargoTonnage;
    /**
     * 主键id
     */

    @SerializedName("id")
    public int id;
    /**
     * 车辆id
     */
    @SerializedName("vehicleId")
    public int vehicleId;
    /**
     * 车牌号
     */
    @SerializedName("licensePlateNo")
    public String licensePlateNo;
    /**
     * 最后更新时间
     */
    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;
    /**
     * 持有人姓名
     */
    @SerializedName("holderName")
    public String holderName;
    /**
     * 创建时间
     */
    @SerializedName("createTime")
    public long createTime;

    /**
     * 是否免费车辆
     */
    @SerializedName("isFree")
    public int isFree;

    /**
     * 车主名称
     */

    @SerializedName("ownerName")
    public String ownerName;
    /*
        是否注册
     */
    @SerializedName("existed")
    public boolean existed;

    /**
     * 车辆类型
     */
    @SerializedName("vehicleTypeDesc")
    public String vehicleTypeDesc;

    /**
     * 行驶证状态（3：已过期）
     */
    @SerializedName("licenceStatus")
    public Integer licenceStatus;

    /**
     * 道路运营证状态（3：已过期）
     */
    @SerializedName("operatingStatus")
    public Integer operatingStatus;

    /**
     *道路运营证号
     */
    @SerializedName("vehicleOperatingNo")
    public String vehicleOperatingNo;

    /** 联动的车牌 */
    @SerializedName("bindingLicensePlateNo")
    public String bindingLicensePlateNo;

    /**
     * 车牌颜色
     */
    @SerializedName("plateColor")
    public Integer plateColor;

    /**
     * 认证状态
     */
    @SerializedName("authentication")
    public Integer authentication;

    /**
     * 判断行驶证或者道路运营证是否过期
     */
    public boolean existLicenseExpire(){
        // || stops at the first true side. licenceStatus 3 gives true without looking at
        // operatingStatus, licenceStatus 1 with operatingStatus 3 gives true, and 1 with 2 gives
        // false. The null2ZeroOrSelf calls stand between the nullable Integer fields and the
        // comparison.
        return NumberUtils.null2ZeroOrSelf(licenceStatus) == 3
                || NumberUtils.null2ZeroOrSelf(operatingStatus) == 3;
    }


    public Integer getAuthentication() {
        return authentication;
    }

    public String getAxleNum() {
        return axleNum;
    }

    public String getBindingLicensePlateNo() {
        return bindingLicensePlateNo;
    }

    public String getCarLength() {
        return carLength;
    }

    public String getCarType() {
        return carType;
    }

    public String getCargoTonnage() {
        return cargoTonnage;
    }

    /**
     * createTime and lastUpdateTime are primitive long, so a record without them reads as 0, not
     * null.
     */
    public long getCreateTime() {
        return createTime;
    }

    public String getHolderName() { return holderName; }

    public int getId() {
        return id;
    }

    public int getIsFree() {
        return isFree;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * licenceStatus, operatingStatus, plateColor and authentication are Integer, so their getters
     * can return null. Assigning such a result to an int throws NullPointerException.
     */
    public Integer getLicenceStatus() {
        return licenceStatus;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public Integer getOperatingStatus() {
        return operatingStatus;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public Integer getPlateColor() {
        return plateColor;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public String getVehicleOperatingNo() {
        return vehicleOperatingNo;
    }

    public String getVehicleTypeDesc() {
        return vehicleTypeDesc;
    }

    /**
     * The boolean field uses an is-prefixed getter; a missing existed key leaves it false.
     */
    public boolean isExisted() {
        return existed;
    }

    /**
     * Only licensePlateNo decides; carType and vehicleTypeDesc play no part.
     */
    public boolean isGua() {
        //车牌以"挂"结尾即为挂车
        if(StringUtils.isNotEmpty(licensePlateNo))
        {
            // endsWith checks the final character only, so a plate ending in 挂 counts while one
            // with 挂 elsewhere does not.
            return licensePlateNo.endsWith("挂");
        }
        return false;
    }

    /**
     * Decides from vehicleTypeDesc alone; carType is not consulted.
     */
    public boolean isQianYin()
    {
        if(StringUtils.isNotEmpty(vehicleTypeDesc))
        {
            // contains matches the phrase anywhere, so a description with other words around 牵引车
            // still gives true.
            return vehicleTypeDesc.contains("牵引车");
        }
        return false;
    }

    /**
     * Setters replace a field without checks, and Gson does not call them. isGua, isQianYin and
     * existLicenseExpire read the fields at call time, so a new plate or status changes their next
     * result.
     */
    public void setAuthentication(Integer authentication) {
        this.authentication = authentication;
    }

    public void setAxleNum(String axleNum) {
        this.axleNum = axleNum;
    }

    public void setBindingLicensePlateNo(String bindingLicensePlateNo) {
        this.bindingLicensePlateNo = bindingLicensePlateNo;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCargoTonnage(String cargoTonnage) {
        this.cargoTonnage = cargoTonnage;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExisted(boolean existed) {
        this.existed = existed;
    }

    public void setHolderName(String holderName) { this.holderName = holderName; }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLicenceStatus(Integer licenceStatus) {
        this.licenceStatus = licenceStatus;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public void setOperatingStatus(Integer operatingStatus) {
        this.operatingStatus = operatingStatus;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPlateColor(Integer plateColor) {
        this.plateColor = plateColor;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleOperatingNo(String vehicleOperatingNo) {
        this.vehicleOperatingNo = vehicleOperatingNo;
    }

    public void setVehicleTypeDesc(String vehicleTypeDesc) {
        this.vehicleTypeDesc = vehicleTypeDesc;
    }
}
