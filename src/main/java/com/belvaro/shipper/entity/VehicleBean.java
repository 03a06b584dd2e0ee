/*
 * Carries one vehicle entry, the element type of the list in VehicleData, on top of whatever
 * BaseResp declares, with plate, size, driver, logistics, bank, GPS and fence fields that Gson
 * reads and writes. Fields with @SerializedName use that key; the rest, such as id, shipperName,
 * checked, getAll, vehicleType, fleetCar, tempLogisticId, autoAssign, programId, beginTime and
 * endTime, use their Java names as keys. vehicleType starts as FLEET from its initializer, and
 * PERSONAL and FLEET are the two named codes for it. The accessors read and write the public
 * fields directly, with ismIsGetAll, setmIsGetAll, ismIsChecked and setmIsChecked as the forms for
 * getAll and checked.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

/**
 * 车辆信息
 *
 */
public class VehicleBean extends BaseResp {


    /**
     * 个人车辆
     */
    public static final int PERSONAL = 1;
    /**
     * 车队车辆
     */
    public static final int FLEET = 2;

    /**
     * 车牌号
     */
    @SerializedName("licensePlateNo")
    public String licensePlateNo;

    /**
     * 车长
     */
    @SerializedName("carLength")
    public String carLength;

    /**
     * 吨位
     */
    @SerializedName("cargoTonnage")
    public String cargoTonnage;

    /**
     * 车型
     */
    @SerializedName("carType")
    public String carType;

    /**
     * 操作的时候选中状态
     */
    public boolean checked;

    /**
     * 是否获取全部
     */
    public boolean getAll = false;


    /**
     * 轴数
     */
    @SerializedName("axleNum")
    public String axleNum;
    /**
     * 专门车辆
     */
    @SerializedName("specialcarType")
    public int specialcarType;


    /**
     * 默认为车队车辆
     */
    public int vehicleType = FLEET;
    /**
     * 司机名称
     */
    @SerializedName("driverName")
    public String driverName;
    /**
     * 手机号
     */
    @SerializedName(value = "mobileNo", alternate = "driverMobile")
    public String mobileNo;

    public long id;
    /**
     * Separate from id with its own key; nothing here copies one into the other.
     */
    @SerializedName("vehicleId")
    public long vehicleId;
    /**
     * One of three logistics ids, with tempLogisticId and fleetLogisticId; each is set on its own
     * and none is derived from another.
     */
    @SerializedName("logisticId")
    public long logisticId;
    /**
     * 货代的userId
     */
    @SerializedName("shipperUserId")
    public long shipperUserId;
    /**
     * 货代名字
     */
    public String shipperName;
    /**
     * Primitive long read from fleetLogisticId, 0 when absent, and independent of logisticId.
     */
    @SerializedName("fleetLogisticId")
    public long fleetLogisticId;

    /**
     * 调度名字
     */
    @SerializedName("companyName")
    public String companyName;

    /**
     * 是否为车队车辆
     */
    public boolean fleetCar;


    /**
     * Primitive long here while Vehicle holds sijiId as a Long, so an absent value is 0 in this
     * class but null there.
     */
    @SerializedName("sijiId")
    public long sijiId;

    /**
     * 临时的物流id
     */
    public long tempLogisticId;
    public int autoAssign;

    /**
     * 自动配载标识
     */
    @SerializedName("runWaybill")
    public int runWaybill;

    /**
     * 自动交付
     */
    @SerializedName("autoDelivering")
    public int autoDelivering;

    public long programId;
    /**
     * Set independently of endTime; this class neither orders nor compares the two.
     */
    public long beginTime;
    public long endTime;

    /**
     * 银行账户名
     */
    @SerializedName("bankAccountName")
    public String bankAccountName;

    /**
     * 银行账户号码
     */
    @SerializedName("bankAccountNo")
    public String bankAccountNo;

    /**
     * 银行名称
     */
    @SerializedName("bankName")
    public String bankName;


    /**
     * 银行 Id
     */
    @SerializedName("bankId")
    public long bankId;

    /**
     * 是否有GPS
     */
    @SerializedName("hasGPS")
    public boolean hasGPS;

    /**
     * 电子围栏类型
     */
    @SerializedName("fenceType")
    public int fenceType;

    /**
     * 电子围栏状态
     */
    @SerializedName("fenceStatus")
    public int fenceStatus;

    @SerializedName(value = "hasDriverSign")
    public boolean hasDriverSign;

    @SerializedName(value = "hasZJLocation")
    public boolean hasZJLocation;

    public boolean ismIsGetAll() {
        return getAll;
    }

    public void setmIsGetAll(boolean getAll) {
        this.getAll = getAll;
    }

    /**
     * Returns checked, false until set; the JSON key is checked, not the accessor's name.
     */
    public boolean ismIsChecked() {
        return checked;
    }

    public void setmIsChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Field initializers run here, so a new instance, including one Gson builds from JSON without
     * a vehicleType key, has vehicleType 2 (FLEET).
     */
    public VehicleBean() {
    }


    public String getAxleNum() {
        return axleNum;
    }

    public void setAxleNum(String axleNum) {
        this.axleNum = axleNum;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    /**
     * Returns FLEET (2) unless set or parsed otherwise, and PERSONAL is 1; setVehicleType stores
     * any int as given, with no range check.
     */
    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * The value may have come in under mobileNo or its alternate key driverMobile; it is written
     * back only as mobileNo.
     */
    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getCargoTonnage() {
        return cargoTonnage;
    }

    public void setCargoTonnage(String cargoTonnage) {
        this.cargoTonnage = cargoTonnage;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public boolean isHasGPS() {
        return hasGPS;
    }

    public void setHasGPS(boolean hasGPS) {
        this.hasGPS = hasGPS;
    }

    public int getSpecialcarType() {
        return specialcarType;
    }

    public void setSpecialcarType(int specialcarType) {
        this.specialcarType = specialcarType;
    }

    public long getLogisticId() {
        return logisticId;
    }

    public void setLogisticId(long logisticId) {
        this.logisticId = logisticId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getShipperUserId() {
        return shipperUserId;
    }

    public void setShipperUserId(long shipperUserId) {
        this.shipperUserId = shipperUserId;
    }

    /**
     * Kept separate from vehicleType; setting one does not update the other, so each has to be set
     * on its own.
     */
    public boolean isFleetCar() {
        return fleetCar;
    }

    public void setFleetCar(boolean fleetCar) {
        this.fleetCar = fleetCar;
    }

    public String getShipperName() {
        return shipperName;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public long getSijiId() {
        return sijiId;
    }

    public void setSijiId(long sijiId) {
        this.sijiId = sijiId;
    }

    public int getAutoAssign() {
        return autoAssign;
    }

    public void setAutoAssign(int autoAssign) {
        this.autoAssign = autoAssign;
    }

    public long getTempLogisticId() {
        return tempLogisticId;
    }

    public void setTempLogisticId(long tempLogisticId) {
        this.tempLogisticId = tempLogisticId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public long getFleetLogisticId() {
        return fleetLogisticId;
    }

    public void setFleetLogisticId(long fleetLogisticId) {
        this.fleetLogisticId = fleetLogisticId;
    }

    public int getRunWaybill() {
        return runWaybill;
    }

    public void setRunWaybill(int runWaybill) {
        this.runWaybill = runWaybill;
    }

    public long getProgramId() {
        return programId;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public int getAutoDelivering() {
        return autoDelivering;
    }

    public void setAutoDelivering(int autoDelivering) {
        this.autoDelivering = autoDelivering;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public long getBankId() {
        return bankId;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public int getFenceType() {
        return fenceType;
    }

    public void setFenceType(int fenceType) {
        this.fenceType = fenceType;
    }

    public int getFenceStatus() {
        return fenceStatus;
    }

    public void setFenceStatus(int fenceStatus) {
        this.fenceStatus = fenceStatus;
    }

    public boolean isHasDriverSign() {
        return hasDriverSign;
    }

    public void setHasDriverSign(boolean hasDriverSign) {
        this.hasDriverSign = hasDriverSign;
    }

    public boolean isHasZJLocation() {
        return hasZJLocation;
    }

    public void setHasZJLocation(boolean hasZJLocation) {
        this.hasZJLocation = hasZJLocation;
    }
}
