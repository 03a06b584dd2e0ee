/*
 * Holds one row of a payment list as read from JSON: Gson fills each public field from the key
 * named in its @SerializedName, and the class is Serializable, so a whole row can also go through
 * Java serialization. Apart from plain getters and setters, the only logic is in getComposeInfo
 * and getComposeInfoPrivate, which build a display string from a name and a mobile number. Both
 * read the fields directly, so they reflect whatever the last setter call or parse left there.
 * Nothing in the class checks or converts a value on the way in.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.utils.stringUtils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * There is no declared constructor, so the implicit no-argument one leaves numeric fields at 0 and
 * strings at null until Gson or the setters fill them; a key missing from the JSON therefore reads
 * the same as a real 0 or null.
 */
public class PeyListEntity implements Serializable {
    @SerializedName("arrivalCity")
    public String arrivalCity;
    /**
     * Read by getComposeInfo, where an empty value makes the composed text fall back to the driver
     * name alone.
     */
    @SerializedName("driverMobileNo")
    public String driverMobileNo;
    /**
     * The *Time fields are raw long values kept exactly as parsed; this class applies no unit or
     * time-zone conversion, and a missing key leaves 0.
     */
    @SerializedName("billPassTime")
    public long   billPassTime;
    @SerializedName("cargoNum")
    public String cargoNum;
    @SerializedName("cargoType")
    public String cargoType;
    /**
     * Amounts such as this one are held as double, so sums and comparisons can carry binary
     * rounding error; round or format them before showing or comparing.
     */
    @SerializedName("cashPayAmount")
    public double cashPayAmount;
    @SerializedName("createTime")
    public long   createTime;
    @SerializedName("departureCity")
    public String departureCity;
    @SerializedName("draweeName")
    public String draweeName;
    /**
     * Ids are primitive long, so an id missing from the JSON becomes 0 rather than null, and 0 is
     * the only sign that the key was absent.
     */
    @SerializedName("driverId")
    public long   driverId;
    @SerializedName("driverName")
    public String driverName;
    @SerializedName("freightAmount")
    public double freightAmount;
    @SerializedName("id")
    public long   id;
    @SerializedName("invoiceId")
    public long   invoiceId;
    /**
     * Status fields are plain ints; this class gives the numbers no meaning and does not restrict
     * their range.
     */
    @SerializedName("invoiceStatus")
    public int    invoiceStatus;
    @SerializedName("keywords")
    public String keywords;
    @SerializedName("lastUpdateTime")
    public long   lastUpdateTime;
    @SerializedName("licensePlateNo")
    public String licensePlateNo;
    @SerializedName("loadingTime")
    public long   loadingTime;
    @SerializedName("logisticId")
    public long   logisticId;
    @SerializedName("needPay")
    public double needPay;
    @SerializedName("operationUserId")
    public long   operationUserId;
    @SerializedName("parentId")
    public long   parentId;
    /**
     * parentNo is a separate string from parentId; nothing here keeps the two consistent.
     */
    @SerializedName("parentNo")
    public String parentNo;
    @SerializedName("payDriverAmount")
    public double payDriverAmount;
    @SerializedName("payDriverStatus")
    public int    payDriverStatus;
    @SerializedName("payLogisticsAmount")
    public double payLogisticsAmount;
    @SerializedName("payLogisticsStatus")
    public int    payLogisticsStatus;
    @SerializedName("payTransportAmount")
    public double payTransportAmount;
    @SerializedName("payTransportStatus")
    public int    payTransportStatus;
    /**
     * Read by getComposeInfoPrivate in the same way that driverMobileNo is read by getComposeInfo.
     */
    @SerializedName("payeeMobileNo")
    public String payeeMobileNo;
    @SerializedName("payeeName")
    public String payeeName;
    @SerializedName("prePayAmount")
    public double prePayAmount;
    @SerializedName("programId")
    public long   programId;
    @SerializedName("programName")
    public String programName;
    @SerializedName("projectId")
    public long   projectId;
    @SerializedName("projectName")
    public String projectName;
    @SerializedName("receiveTime")
    public long   receiveTime;
    @SerializedName("runningStatus")
    public int    runningStatus;
    @SerializedName("showTime")
    public long   showTime;
    @SerializedName("totalPrice")
    public double totalPrice;
    @SerializedName("vehicleId")
    public long   vehicleId;
    @SerializedName("vehicleOwnerId")
    public long   vehicleOwnerId;
    @SerializedName("vehicleOwnerType")
    public int    vehicleOwnerType;
    @SerializedName("waybillCarId")
    public long   waybillCarId;
    @SerializedName("waybillId")
    public long   waybillId;
    @SerializedName("waybillNo")
    public String waybillNo;


    /**
     * Gson writes the fields directly by reflection, so these getters and the setters further down
     * are used only by application code, not during JSON parsing.
     */
    public String getArrivalCity() {
        return arrivalCity;
    }

    public long getBillPassTime() {
        return billPassTime;
    }

    public String getCargoNum() {
        return cargoNum;
    }

    public String getCargoType() {
        return cargoType;
    }

    public double getCashPayAmount() {
        return cashPayAmount;
    }

    /**
     * Returns driverName alone when StringUtils.isEmpty reports driverMobileNo empty; otherwise it
     * returns driverName, a hyphen, then the result of StringUtils.mastMobile for the number.
     * Example: driverName "Driver" with a number set gives "Driver-" followed by that result. In
     * the second branch, string concatenation turns a null driverName into the text "null",
     * whereas the first branch returns null itself.
     */
    public String getComposeInfo() {
        if (StringUtils.isEmpty(driverMobileNo)) {
            return driverName;
        } else {
            return driverName + "-" + StringUtils.mastMobile(driverMobileNo);
        }
    }

    /**
     * Same composition as getComposeInfo, but over payeeName and payeeMobileNo. An empty payee
     * number returns payeeName unchanged, including null. Otherwise the result is payeeName, then
     * "-", then the StringUtils.mastMobile result.
     */
    public String getComposeInfoPrivate() {
        if (StringUtils.isEmpty(payeeMobileNo)) {
            return payeeName;
        } else {
            return payeeName + "-" + StringUtils.mastMobile(payeeMobileNo);
        }
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public String getDraweeName() {
        return draweeName;
    }

    public long getDriverId() {
        return driverId;
    }

    public String getDriverMobileNo() {
        return driverMobileNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public long getId() {
        return id;
    }

    public long getInvoiceId() {
        return invoiceId;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public String getKeywords() {
        return keywords;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public long getLoadingTime() {
        return loadingTime;
    }

    public long getLogisticId() {
        return logisticId;
    }

    public double getNeedPay() {
        return needPay;
    }

    public long getOperationUserId() {
        return operationUserId;
    }

    public long getParentId() {
        return parentId;
    }

    public String getParentNo() {
        return parentNo;
    }

    public double getPayDriverAmount() {
        return payDriverAmount;
    }

    public int getPayDriverStatus() {
        return payDriverStatus;
    }

    public double getPayLogisticsAmount() {
        return payLogisticsAmount;
    }

    public int getPayLogisticsStatus() {
        return payLogisticsStatus;
    }

    public double getPayTransportAmount() {
        return payTransportAmount;
    }

    public int getPayTransportStatus() {
        return payTransportStatus;
    }

    public String getPayeeMobileNo() {
        return payeeMobileNo;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public double getPrePayAmount() {
        return prePayAmount;
    }

    public long getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public int getRunningStatus() {
        return runningStatus;
    }

    public long getShowTime() {
        return showTime;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public long getVehicleOwnerId() {
        return vehicleOwnerId;
    }

    public int getVehicleOwnerType() {
        return vehicleOwnerType;
    }

    public long getWaybillCarId() {
        return waybillCarId;
    }

    public long getWaybillId() {
        return waybillId;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    /**
     * Setters only assign: none trims, validates or rejects its input, so a negative amount or an
     * empty mobile number is stored as given and is later read as such by the compose methods.
     */
    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public void setBillPassTime(long billPassTime) {
        this.billPassTime = billPassTime;
    }

    public void setCargoNum(String cargoNum) {
        this.cargoNum = cargoNum;
    }

    public void setCargoType(String cargoType) {
        this.cargoType = cargoType;
    }

    public void setCashPayAmount(double cashPayAmount) {
        this.cashPayAmount = cashPayAmount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public void setDraweeName(String draweeName) {
        this.draweeName = draweeName;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    public void setDriverMobileNo(String driverMobileNo) {
        this.driverMobileNo = driverMobileNo;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setFreightAmount(double freightAmount) {
        this.freightAmount = freightAmount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvoiceId(long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public void setLoadingTime(long loadingTime) {
        this.loadingTime = loadingTime;
    }

    public void setLogisticId(long logisticId) {
        this.logisticId = logisticId;
    }

    public void setNeedPay(double needPay) {
        this.needPay = needPay;
    }

    public void setOperationUserId(long operationUserId) {
        this.operationUserId = operationUserId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setParentNo(String parentNo) {
        this.parentNo = parentNo;
    }

    public void setPayDriverAmount(double payDriverAmount) {
        this.payDriverAmount = payDriverAmount;
    }

    public void setPayDriverStatus(int payDriverStatus) {
        this.payDriverStatus = payDriverStatus;
    }

    public void setPayLogisticsAmount(double payLogisticsAmount) {
        this.payLogisticsAmount = payLogisticsAmount;
    }

    public void setPayLogisticsStatus(int payLogisticsStatus) {
        this.payLogisticsStatus = payLogisticsStatus;
    }

    public void setPayTransportAmount(double payTransportAmount) {
        this.payTransportAmount = payTransportAmount;
    }

    public void setPayTransportStatus(int payTransportStatus) {
        this.payTransportStatus = payTransportStatus;
    }

    public void setPayeeMobileNo(String payeeMobileNo) {
        this.payeeMobileNo = payeeMobileNo;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setPrePayAmount(double prePayAmount) {
        this.prePayAmount = prePayAmount;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setRunningStatus(int runningStatus) {
        this.runningStatus = runningStatus;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleOwnerId(long vehicleOwnerId) {
        this.vehicleOwnerId = vehicleOwnerId;
    }

    public void setVehicleOwnerType(int vehicleOwnerType) {
        this.vehicleOwnerType = vehicleOwnerType;
    }

    public void setWaybillCarId(long waybillCarId) {
        this.waybillCarId = waybillCarId;
    }

    public void setWaybillId(long waybillId) {
        this.waybillId = waybillId;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }


}
