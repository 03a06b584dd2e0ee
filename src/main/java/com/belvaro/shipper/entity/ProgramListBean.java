/*
 * Carries one transport plan as decoded from JSON by Gson, with each field bound to a JSON key
 * through @SerializedName. Plain getters and setters read or write the public fields with no
 * checks. Several values come in pairs of a code field and a text *Value field, such as
 * packagedForm with packagedFormValue. Only two methods do more than get or set:
 * getPoundCalcTypeText turns poundCalcType into one of two fixed labels, and toCreatePlanRequ
 * copies a subset of the fields into a caller-supplied CreatePlanRequ, swapping poundValue for a
 * fixed string when poundKey is 5 or 6.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.ContractBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProgramListBean implements Serializable {
    /**
     * Fixed label text held as a static constant; Gson skips static fields by default, so it is
     * never read from or written to the JSON.
     */
    public static final String ALL_PLAN = "全部计划";
    /**
     * Numeric pound setting read from the "poundKey" key; toCreatePlanRequ checks it for 5 and 6
     * before deciding which pound value to send, and copies it to the request unchanged.
     */
    @SerializedName("poundKey")
    public int poundKey;

    /**
     * Text pound value as received; it reaches the request only when poundKey is not 5 or 6,
     * otherwise the request gets "-100" in its place.
     */
    @SerializedName("poundValue")
    public String poundValue;

    /**
     * Decoded as a double; its getter sits just below and its setter near the end of the class,
     * and toCreatePlanRequ does not copy it.
     */
    @SerializedName("totalCargo")
    public double totalCargo;

    public double getTotalCargo() {
        return totalCargo;
    }
    //运单运输车辆数

    @SerializedName("countWaybillCar")
    public int countWaybillCar;

    /**
     * Text counterpart of packagedForm; like arrivalAddressValue, loadAddressValue and
     * modelTypeValue, it is never copied by toCreatePlanRequ, which sends the code fields instead.
     */
    @SerializedName("packagedFormValue")
    public String packagedFormValue;

    @SerializedName("arrivalAddressValue")
    public String arrivalAddressValue;

    @SerializedName("modelTypeValue")
    public String modelTypeValue;

    @SerializedName("loadAddressValue")
    public String loadAddressValue;

    /**
     * Stored as the raw int from the JSON; nothing in this class maps it to named states, and it
     * is not copied into the request.
     */
    @SerializedName("programStatus")
    public int programStatus;

    /**
     * Copied straight into the request by toCreatePlanRequ, as are costPrice and cargoPrice;
     * incomePrice and taxRate stay behind, and no price is computed from another here.
     */
    @SerializedName("unitPrice")
    public double unitPrice;

    /**
     * Creation and update times are raw longs with no conversion here; neither is copied into the
     * request.
     */
    @SerializedName("createTime")
    public long createTime;

    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;

    /**
     * Sender, carrier and consignee user ids are plain longs; a missing key leaves 0, which this
     * class does not tell apart from a real id.
     */
    @SerializedName("sendUserId")
    public long sendUserId;

    @SerializedName("transportUserId")
    public long transportUserId;

    @SerializedName("consigneeUserId")
    public long consigneeUserId;

    @SerializedName("projectStatus")
    public int projectStatus;

    @SerializedName("programType")
    public int programType;

    /**
     * Boolean flags stay false when the key is absent, since a primitive boolean cannot hold null.
     */
    @SerializedName("autoDeliveringFlag")
    public boolean autoDeliveringFlag;

    @SerializedName("materialType")
    public int materialType;
    
    @SerializedName("canAssignVehicle")
    public boolean canAssignVehicle;

    /**
     * Held as a string; no parsing of it happens in this class.
     */
    @SerializedName("carImgCfg")
    public String carImgCfg;

    /**
     * Element type is CarInfo, separate from ProgramCarcfgBean; the list is null when the key is
     * missing and is returned and replaced by reference through its getter and setter.
     */
    @SerializedName("programCarcfgList")
    public List<CarInfo> programCarcfgList;

    @SerializedName("projectName")
    public String projectName;

    @SerializedName("lineName")
    public String lineName;

    /**
     * Line id and name are decoded, but toCreatePlanRequ leaves them out.
     */
    @SerializedName("lineId")
    public long lineId;

    @SerializedName("incomePrice")
    public double incomePrice;

    @SerializedName("timestamp")
    public long timestamp;

    /**
     * Copied into the request as is, together with the upLevel and downLevel lists.
     */
    @SerializedName("upType")
    public int upType;

    @SerializedName("id")
    public long id;

    /**
     * AdderBean list passed by reference to the request's setDownLevel; null stays null, as no
     * empty list is substituted.
     */
    @SerializedName("downLevel")
    public List<AdderBean> downLevel;

    @SerializedName("projectId")
    public long projectId;

    /**
     * An int flag rather than a boolean, copied unchanged into the request.
     */
    @SerializedName("isDeductPound")
    public int isDeductPound;

    @SerializedName("freightDeptId")
    public long freightDeptId;

    /**
     * Bound to the key spelled "excutionTime", so the JSON must use that exact spelling to fill
     * it.
     */
    @SerializedName("excutionTime")
    public long excutionTime;

    @SerializedName("createUserId")
    public long createUserId;

    @SerializedName("upLevel")
    public List<AdderBean> upLevel;

    @SerializedName("createOwnerId")
    public long createOwnerId;

    /**
     * toCreatePlanRequ leaves the tax rate out of the request.
     */
    @SerializedName("taxRate")
    public double taxRate;

    @SerializedName("createUserName")
    public String createUserName;

    /**
     * Filled from the JSON key "projectContract" even though the field is named contractBean.
     */
    @SerializedName("projectContract")
    public ContractBean contractBean;

    /**
     * Sent to the request through setPlanName, so plan name and program name are the same value
     * there.
     */
    @SerializedName("programName")
    public String programName;

    @SerializedName("costPrice")
    public double costPrice;

    @SerializedName("departureCity")
    public String departureCity;

    /**
     * 0 selects the first label in getPoundCalcTypeText; every other value, including negatives,
     * selects the second.
     */
    @SerializedName("poundCalcType")
    public int poundCalcType;

    @SerializedName("arrivalCity")
    public String arrivalCity;

    @SerializedName("scanClientType")
    public int scanClientType;

    /**
     * Load and arrival addresses are long ids here, with their text forms in the *Value fields;
     * only these long forms go into the request.
     */
    @SerializedName("loadAddress")
    public long loadAddress;

    /**
     * An int here, while ProjectConfig holds a boolean under the same JSON key.
     */
    @SerializedName("messageSwitch")
    public int messageSwitch;

    @SerializedName("arrivalAddress")
    public long arrivalAddress;

    /**
     * Int driver-fill setting copied into the request; the boxed driverNeedFillData and
     * driverNeedFillBill are not.
     */
    @SerializedName("driverFill")
    public int driverFill;

    /**
     * Warn settings for both addresses are ints copied unchanged by toCreatePlanRequ.
     */
    @SerializedName("arrivalAddressWarn")
    public int arrivalAddressWarn;

    /**
     * Held as an int, while the freight amount is a String; toCreatePlanRequ copies freight but
     * not freightVolume.
     */
    @SerializedName("freightVolume")
    public int  freightVolume;

    @SerializedName("loadAddressWarn")
    public int  loadAddressWarn;

    /**
     * Boxed so that an absent key leaves null rather than 0; toCreatePlanRequ passes that null on
     * unchanged.
     */
    @SerializedName("poundLesser")
    public Integer  poundLesser;

    /**
     * May return null; assigning the result to an int unboxes it and throws NullPointerException
     * in that case.
     */
    public Integer getPoundLesser() {
        return poundLesser;
    }

    public void setPoundLesser(Integer poundLesser) {
        this.poundLesser = poundLesser;
    }

    @SerializedName("modelType")
    public String modelType;

    @SerializedName("contacterName")
    public String contacterName;

    @SerializedName("packagedForm")
    public int packagedForm;

    @SerializedName("contacterTel")
    public String contacterTel;

    @SerializedName("cargoPrice")
    public double cargoPrice;

    @SerializedName("contacterRoleName")
    public String contacterRoleName;

    /**
     * Decoded as a double, not a string, and passed to the request's setProgramNo unchanged.
     */
    @SerializedName("programNo")
    public double programNo;

    /**
     * Filled from the JSON key "contacter"; a boxed Long, so it is null when that key is absent.
     */
    @SerializedName("contacter")
    public Long contacterId;

    @SerializedName("units")
    public String units;

    /**
     * Boxed Integer settings, including driverNeedFillBill and scanQR, keep null when missing,
     * unlike int fields such as driverFill and canCheckQrCode, which default to 0.
     */
    @SerializedName("driverNeedFillData")
    public Integer driverNeedFillData;

    /**
     * Start and end dates are raw longs copied unchanged into the request; nothing here checks
     * that the start precedes the end.
     */
    @SerializedName("programStartDate")
    public long programStartDate;

    @SerializedName("driverNeedFillBill")
    public Integer  driverNeedFillBill;

    @SerializedName("programEndDate")
    public long programEndDate;

    @SerializedName("scanQR")
    public Integer scanQR;

    /**
     * Mileage, carLength and freight stay as text; carLength and freight are copied to the request
     * as strings, and no number is parsed from them here.
     */
    @SerializedName("mileage")
    public String mileage;

    @SerializedName("canCheckQrCode")
    public int canCheckQrCode;

    @SerializedName("carLength")
    public String carLength;

    /**
     * The field name starts with "is", so its getter is isOpenLocationCheck and its setter is
     * setOpenLocationCheck, both touching this same field.
     */
    @SerializedName("isOpenLocationCheck")
    public boolean isOpenLocationCheck;

    @SerializedName("carType")
    public String carType;

    @SerializedName("freight")
    public String freight;

    @SerializedName("cargoDesc")
    public String cargoDesc;

    public long getArrivalAddress() {
        return arrivalAddress;
    }

    public String getArrivalAddressValue() {
        return arrivalAddressValue;
    }

    public int getArrivalAddressWarn() {
        return arrivalAddressWarn;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public int getCanCheckQrCode() {
        return canCheckQrCode;
    }

    public String getCarImgCfg() {
        return carImgCfg;
    }

    public String getCarLength() {
        return carLength;
    }

    public String getCarType() {
        return carType;
    }

    public String getCargoDesc() {
        return cargoDesc;
    }

    public double getCargoPrice() {
        return cargoPrice;
    }

    public long getConsigneeUserId() {
        return consigneeUserId;
    }

    /**
     * Returns the boxed id and may be null.
     */
    public Long getContacterId() {
        return contacterId;
    }

    public String getContacterName() {
        return contacterName;
    }

    public String getContacterRoleName() {
        return contacterRoleName;
    }

    public String getContacterTel() {
        return contacterTel;
    }

    public ContractBean getContractBean() {
        return contractBean;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public int getCountWaybillCar() {
        return countWaybillCar;
    }

    public long getCreateOwnerId() {
        return createOwnerId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public List<AdderBean> getDownLevel() {
        return downLevel;
    }

    public int getDriverFill() {
        return driverFill;
    }

    public Integer getDriverNeedFillBill() {
        return driverNeedFillBill;
    }

    public Integer getDriverNeedFillData() {
        return driverNeedFillData;
    }

    public long getExcutionTime() {
        return excutionTime;
    }

    public String getFreight() {
        return freight;
    }

    public long getFreightDeptId() {
        return freightDeptId;
    }

    public int getFreightVolume() {
        return freightVolume;
    }

    public long getId() {
        return id;
    }

    public double getIncomePrice() {
        return incomePrice;
    }

    public int getIsDeductPound() {
        return isDeductPound;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public long getLineId() {
        return lineId;
    }

    public String getLineName() {
        return lineName;
    }

    public long getLoadAddress() {
        return loadAddress;
    }

    public String getLoadAddressValue() {
        return loadAddressValue;
    }

    public int getLoadAddressWarn() {
        return loadAddressWarn;
    }

    public int getMaterialType() {
        return materialType;
    }

    public int getMessageSwitch() {
        return messageSwitch;
    }

    public String getMileage() {
        return mileage;
    }

    public String getModelType() {
        return modelType;
    }

    public String getModelTypeValue() {
        return modelTypeValue;
    }

    public int getPackagedForm() {
        return packagedForm;
    }

    public String getPackagedFormValue() {
        return packagedFormValue;
    }

    public int getPoundCalcType() {
        return poundCalcType;
    }

    /**
     * Picks the label by an equality test on poundCalcType: 0 gives the sales-unit-price label, 1
     * or any other value gives the cost-unit-price label.
     */
    public String getPoundCalcTypeText(){
        return poundCalcType==0?"以销售单价计算":"以成本单价计算";
    }

    public int getPoundKey() {
        return poundKey;
    }

    public String getPoundValue() {
        return poundValue;
    }

    /**
     * Returns the stored list itself, or null if the JSON had no such key.
     */
    public List<CarInfo> getProgramCarcfgList() {
        return programCarcfgList;
    }

    public long getProgramEndDate() {
        return programEndDate;
    }

    public String getProgramName() {
        return programName;
    }

    public double getProgramNo() {
        return programNo;
    }

    public long getProgramStartDate() {
        return programStartDate;
    }

    public int getProgramStatus() {
        return programStatus;
    }

    public int getProgramType() {
        return programType;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getProjectStatus() {
        return projectStatus;
    }

    public int getScanClientType() {
        return scanClientType;
    }

    public Integer getScanQR() {
        return scanQR;
    }

    public long getSendUserId() {
        return sendUserId;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public long getTimestamp() {
        return timestamp;
    }


    public long getTransportUserId() {
        return transportUserId;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public String getUnits() {
        return units;
    }

    public List<AdderBean> getUpLevel() {
        return upLevel;
    }

    public int getUpType() {
        return upType;
    }

    public boolean isAutoDeliveringFlag() {
        return autoDeliveringFlag;
    }

    public boolean isCanAssignVehicle() {
        return canAssignVehicle;
    }

    public boolean isOpenLocationCheck() {
        return isOpenLocationCheck;
    }

    public void setArrivalAddress(long arrivalAddress) {
        this.arrivalAddress = arrivalAddress;
    }

    public void setArrivalAddressValue(String arrivalAddressValue) {
        this.arrivalAddressValue = arrivalAddressValue;
    }

    public void setArrivalAddressWarn(int arrivalAddressWarn) {
        this.arrivalAddressWarn = arrivalAddressWarn;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public void setAutoDeliveringFlag(boolean autoDeliveringFlag) {
        this.autoDeliveringFlag = autoDeliveringFlag;
    }

    public void setCanAssignVehicle(boolean canAssignVehicle) {
        this.canAssignVehicle = canAssignVehicle;
    }

    public void setCanCheckQrCode(int canCheckQrCode) {
        this.canCheckQrCode = canCheckQrCode;
    }

    public void setCarImgCfg(String carImgCfg) {
        this.carImgCfg = carImgCfg;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCargoDesc(String cargoDesc) {
        this.cargoDesc = cargoDesc;
    }

    public void setCargoPrice(double cargoPrice) {
        this.cargoPrice = cargoPrice;
    }

    public void setConsigneeUserId(long consigneeUserId) {
        this.consigneeUserId = consigneeUserId;
    }

    public void setContacterId(Long contacterId) {
        this.contacterId = contacterId;
    }

    public void setContacterName(String contacterName) {
        this.contacterName = contacterName;
    }

    public void setContacterRoleName(String contacterRoleName) {
        this.contacterRoleName = contacterRoleName;
    }

    public void setContacterTel(String contacterTel) {
        this.contacterTel = contacterTel;
    }

    public void setContractBean(ContractBean contractBean) {
        this.contractBean = contractBean;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public void setCountWaybillCar(int countWaybillCar) {
        this.countWaybillCar = countWaybillCar;
    }

    public void setCreateOwnerId(long createOwnerId) {
        this.createOwnerId = createOwnerId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public void setDownLevel(List<AdderBean> downLevel) {
        this.downLevel = downLevel;
    }

    public void setDriverFill(int driverFill) {
        this.driverFill = driverFill;
    }

    public void setDriverNeedFillBill(Integer driverNeedFillBill) {
        this.driverNeedFillBill = driverNeedFillBill;
    }

    public void setDriverNeedFillData(Integer driverNeedFillData) {
        this.driverNeedFillData = driverNeedFillData;
    }

    public void setExcutionTime(long excutionTime) {
        this.excutionTime = excutionTime;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setFreightDeptId(long freightDeptId) {
        this.freightDeptId = freightDeptId;
    }

    public void setFreightVolume(int freightVolume) {
        this.freightVolume = freightVolume;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIncomePrice(double incomePrice) {
        this.incomePrice = incomePrice;
    }

    public void setIsDeductPound(int isDeductPound) {
        this.isDeductPound = isDeductPound;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLineId(long lineId) {
        this.lineId = lineId;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setLoadAddress(long loadAddress) {
        this.loadAddress = loadAddress;
    }

    public void setLoadAddressValue(String loadAddressValue) {
        this.loadAddressValue = loadAddressValue;
    }

    public void setLoadAddressWarn(int loadAddressWarn) {
        this.loadAddressWarn = loadAddressWarn;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public void setMessageSwitch(int messageSwitch) {
        this.messageSwitch = messageSwitch;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setModelTypeValue(String modelTypeValue) {
        this.modelTypeValue = modelTypeValue;
    }

    /**
     * Writes the isOpenLocationCheck field; the setter name drops the "is" prefix that the field
     * and getter carry.
     */
    public void setOpenLocationCheck(boolean openLocationCheck) {
        isOpenLocationCheck = openLocationCheck;
    }

    public void setPackagedForm(int packagedForm) {
        this.packagedForm = packagedForm;
    }

    public void setPackagedFormValue(String packagedFormValue) {
        this.packagedFormValue = packagedFormValue;
    }

    public void setPoundCalcType(int poundCalcType) {
        this.poundCalcType = poundCalcType;
    }

    public void setPoundKey(int poundKey) {
        this.poundKey = poundKey;
    }

    public void setPoundValue(String poundValue) {
        this.poundValue = poundValue;
    }

    public void setProgramCarcfgList(List<CarInfo> programCarcfgList) {
        this.programCarcfgList = programCarcfgList;
    }

    public void setProgramEndDate(long programEndDate) {
        this.programEndDate = programEndDate;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setProgramNo(double programNo) {
        this.programNo = programNo;
    }

    public void setProgramStartDate(long programStartDate) {
        this.programStartDate = programStartDate;
    }

    public void setProgramStatus(int programStatus) {
        this.programStatus = programStatus;
    }

    public void setProgramType(int programType) {
        this.programType = programType;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectStatus(int projectStatus) {
        this.projectStatus = projectStatus;
    }

    public void setScanClientType(int scanClientType) {
        this.scanClientType = scanClientType;
    }

    public void setScanQR(Integer scanQR) {
        this.scanQR = scanQR;
    }

    public void setSendUserId(long sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Setter for totalCargo, whose field and getter are declared near the top of the class.
     */
    public void setTotalCargo(double totalCargo) {
        this.totalCargo = totalCargo;
    }

    public void setTransportUserId(long transportUserId) {
        this.transportUserId = transportUserId;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setUpLevel(List<AdderBean> upLevel) {
        this.upLevel = upLevel;
    }

    public void setUpType(int upType) {
        this.upType = upType;
    }


    /**
     * Fills the CreatePlanRequ passed in and returns that same object, so the caller can set other
     * fields first and chain on the result. Only the fields named below are written, and any other
     * request field keeps the value the caller gave it. A null requ fails with
     * NullPointerException at the first setter call.
     */
    public CreatePlanRequ toCreatePlanRequ(CreatePlanRequ requ) {

            // poundKey 5 or 6 sends the fixed string "-100" instead of poundValue. For example,
            // poundKey 5 with poundValue "2" sends "-100", while poundKey 3 with "2" sends "2".
            // poundKey itself is still copied below in both cases.
            if (poundKey == 5 || poundKey == 6) {
                requ.setPoundValue("-100");
            } else {
                requ.setPoundValue(poundValue);
            }

            // Straight field-to-setter copies with no conversion; nulls in String, Integer or List
            // fields are passed on as null.
            requ.setCarType(carType);
            requ.setCargoDesc(cargoDesc);
            requ.setPoundKey(poundKey);
            requ.setArrivalAddress(arrivalAddress);
            requ.setArrivalAddressWarn(arrivalAddressWarn);
            requ.setArrivalCity(arrivalCity);
            requ.setCarLength(carLength);
            requ.setCargoPrice(cargoPrice);
            requ.setFreight(freight);
            requ.setDepartureCity(departureCity);
            requ.setLoadAddress(loadAddress);
            requ.setLoadAddressWarn(loadAddressWarn);
            requ.setPackagedForm(packagedForm);
            requ.setPlanName(programName);
            requ.setModelType(modelType);
            requ.setProgramEndDate(programEndDate);
            requ.setProgramStartDate(programStartDate);
            requ.setProjectId(projectId);
            requ.setUnits(units);
            requ.setProgramNo(programNo);
            requ.setUnitPrice(unitPrice);
            requ.setCostPrice(costPrice);
            requ.setUpType(upType);
            // The two AdderBean lists are handed over as the same objects this bean holds.
            requ.setDownLevel(downLevel);
            requ.setUpLevel(upLevel);
            requ.setIsDeductPound(isDeductPound);
            requ.setPoundLesser(poundLesser);
            requ.setDriverFill(driverFill);

        // The same instance that was passed in, now filled.
        return requ;
    }
}
