/*
 * Carries one project record between JSON and the app. Gson fills the public fields by their
 * @SerializedName keys, and because the class is Serializable a whole record can also be passed as
 * a serialized Java object. Every field is public, and most also have a plain getter and setter
 * over the same storage, so direct access and the accessors always see the same value. Only two
 * kinds of accessor do more than pass a value through: getFunctionType parses the stored string
 * into an int, and the departure-address accessors read and write the loadAddress fields.
 */
package com.belvaro.common.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Projectline implements Serializable {
    /**
     * Static, so neither Gson nor Java serialization writes it; it is a shared constant and never
     * part of a record's data.
     */
    public final static int PROJECT_IS_OK = 0;
    /**
     * Primitive fields such as this one keep their default of 0, or false, when the JSON lacks the
     * key, so a missing value reads the same as a real 0.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("projectName")
    public String projectName;// 项目名称
    @SerializedName("projectDesc")
    public String projectDesc;// 项目描述
    @SerializedName("createOwnerId")
    public long createOwnerId;
    @SerializedName("createUserId")
    public long createUserId;
    @SerializedName("createUserName")
    public String createUserName;
    @SerializedName("sendUserId")
    public long sendUserId;// 发货人
    @SerializedName("sendCompanyName")
    public String sendCompanyName;
    @SerializedName("transportUserId")
    public long transportUserId;// 运输货运部
    @SerializedName("transportCompanyName")
    public String transportCompanyName;
    @SerializedName("consigneeUserId")
    public long consigneeUserId;
    @SerializedName("consigneeCompanyName")
    public String consigneeCompanyName;
    @SerializedName("paymentUserId")
    public long paymentUserId;
    @SerializedName("parentProjectId")
    public long parentProjectId;// 父级别项目
    @SerializedName("projectStatus")
    public int projectStatus;
    /**
     * createTime, lastUpdateTime, startDate and endDate are plain long numbers; nothing here
     * converts them to dates or checks that a start comes before its end.
     */
    @SerializedName("createTime")
    public long createTime;
    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;
    @SerializedName("startDate")
    public long startDate;
    @SerializedName("endDate")
    public long endDate;
    /**
     * Boxed Long, unlike the primitive ids, so it stays null when the key is absent; unboxing the
     * getter's result into a long then throws NullPointerException. The same holds for titleName,
     * arrivalAddress and loadAddress.
     */
    @SerializedName("modelType")
    public Long modelType;
    /**
     * Holds a number despite its name; the string titleNameValue is a separate field, set
     * independently, and nothing here keeps the two in step.
     */
    @SerializedName("titleName")
    public Long titleName;
    /**
     * Unlike the long time fields above, these are java.util.Date, so how a JSON value becomes a
     * Date depends on the date handling of the Gson instance that parses it.
     */
    @SerializedName("programStartDate")
    public Date programStartDate;
    @SerializedName("programEndDate")
    public Date programEndDate;
    @SerializedName("arrivalAddress")
    public Long arrivalAddress;
    /**
     * Has no getter or setter under its own name: getDepartureAddress and setDepartureAddress read
     * and write it, while the JSON key stays loadAddress.
     */
    @SerializedName("loadAddress")
    public Long loadAddress;
    @SerializedName("arrivalAddressValue")
    public String arrivalAddressValue;
    /**
     * Reached through getDepartureAddressValue and setDepartureAddressValue, the same renaming as
     * loadAddress.
     */
    @SerializedName("loadAddressValue")
    public String loadAddressValue;
    @SerializedName("modelTypeValue")
    public String modelTypeValue;
    @SerializedName("titleNameValue")
    public String titleNameValue;
    @SerializedName("packagedFormValue")
    public String packagedFormValue;
    @SerializedName("packagedForm")
    public long packagedForm;
    /**
     * A float keeps about seven significant digits, so large values lose precision; for example,
     * 16777217 is stored as 16777216. totalCargo and programNo share this limit.
     */
    @SerializedName("cargoPrice")
    public float cargoPrice;
    /**
     * Separate from parentProjectId: each has its own JSON key and field, and nothing here copies
     * one into the other.
     */
    @SerializedName("parentId")
    public long parentId;
    /**
     * An int flag per address, kept apart from the address codes; only its own accessors read or
     * set it here.
     */
    @SerializedName("loadAddressWarn")
    public int loadAddressWarn;
    @SerializedName("arrivalAddressWarn")
    public int arrivalAddressWarn;
    @SerializedName("materialType")
    public int materialType;// 材料类型
    @SerializedName("netWeightOnly")
    public int netWeightOnly;// 净重收费
    /**
     * Kept as the raw JSON string; getFunctionType converts it to an int on each call, while
     * setFunctionType stores the string unchanged.
     */
    @SerializedName("functionType")
    public String functionType;
    @SerializedName("programName")
    public String programName;
    @SerializedName("programNo")
    public float programNo;
    @SerializedName("totalCargo")
    public float totalCargo;
    @SerializedName("units")
    public String units;
    @SerializedName("departureCity")
    public String departureCity;
    @SerializedName("arrivalCity")
    public String arrivalCity;
    public int globalProjectType;//全球项目标识
    /**
     * A count held as text; getPendingdispatchernum returns it unparsed, so callers must convert
     * it themselves and handle null or non-numeric values.
     */
    @SerializedName("pendingdispatchernum")
    public String pendingdispatchernum;// 未派车数量
    @SerializedName("countWaybillCar")
    public long countWaybillCar;// 车次
    @SerializedName("logisticStatus")
    public int logisticStatus;
    /**
     * Java serialization of a Projectline also writes this object, so ContractBean must itself be
     * Serializable or writing the record fails with NotSerializableException.
     */
    @SerializedName("projectContract")
    public ContractBean projectContract;
    @SerializedName("selfSupport")
    public int selfSupport;
    @SerializedName("userFuncType")
    public int userFuncType;
    @SerializedName("userProjectFuncType")
    public int userProjectFuncType;
    /**
     * Read through isCheckSelf, following the boolean getter convention; it is false when the key
     * is absent.
     */
    @SerializedName("checkSelf")
    public boolean checkSelf;
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectDesc() {
        return projectDesc;
    }

    public void setProjectDesc(String projectDesc) {
        this.projectDesc = projectDesc;
    }

    public long getCreateOwnerId() {
        return createOwnerId;
    }

    public void setCreateOwnerId(long createOwnerId) {
        this.createOwnerId = createOwnerId;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public long getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(long sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendCompanyName() {
        return sendCompanyName;
    }

    public void setSendCompanyName(String sendCompanyName) {
        this.sendCompanyName = sendCompanyName;
    }

    public long getTransportUserId() {
        return transportUserId;
    }

    public void setTransportUserId(long transportUserId) {
        this.transportUserId = transportUserId;
    }

    public String getTransportCompanyName() {
        return transportCompanyName;
    }

    public void setTransportCompanyName(String transportCompanyName) {
        this.transportCompanyName = transportCompanyName;
    }

    public long getConsigneeUserId() {
        return consigneeUserId;
    }

    public void setConsigneeUserId(long consigneeUserId) {
        this.consigneeUserId = consigneeUserId;
    }

    public String getConsigneeCompanyName() {
        return consigneeCompanyName;
    }

    public void setConsigneeCompanyName(String consigneeCompanyName) {
        this.consigneeCompanyName = consigneeCompanyName;
    }

    public long getPaymentUserId() {
        return paymentUserId;
    }

    public void setPaymentUserId(long paymentUserId) {
        this.paymentUserId = paymentUserId;
    }

    public long getParentProjectId() {
        return parentProjectId;
    }

    public void setParentProjectId(long parentProjectId) {
        this.parentProjectId = parentProjectId;
    }

    public int getProjectStatus() {
        return projectStatus;
    }

    public void setProjectStatus(int projectStatus) {
        this.projectStatus = projectStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public Long getModelType() {
        return modelType;
    }

    public void setModelType(Long modelType) {
        this.modelType = modelType;
    }

    public Long getTitleName() {
        return titleName;
    }

    public void setTitleName(Long titleName) {
        this.titleName = titleName;
    }

    public Date getProgramStartDate() {
        return programStartDate;
    }

    public void setProgramStartDate(Date programStartDate) {
        this.programStartDate = programStartDate;
    }

    public Date getProgramEndDate() {
        return programEndDate;
    }

    public void setProgramEndDate(Date programEndDate) {
        this.programEndDate = programEndDate;
    }

    public Long getArrivalAddress() {
        return arrivalAddress;
    }

    public void setArrivalAddress(Long arrivalAddress) {
        this.arrivalAddress = arrivalAddress;
    }

    /**
     * Returns loadAddress, because departure and load name the same stored value; the result may
     * be null.
     */
    public Long getDepartureAddress() {
        return loadAddress;
    }

    /**
     * Writes loadAddress, so the value goes out under the JSON key loadAddress, not under a
     * departure key.
     */
    public void setDepartureAddress(Long departureAddress) {
        this.loadAddress = departureAddress;
    }

    public String getArrivalAddressValue() {
        return arrivalAddressValue;
    }

    public void setArrivalAddressValue(String arrivalAddressValue) {
        this.arrivalAddressValue = arrivalAddressValue;
    }

    public String getDepartureAddressValue() {
        return loadAddressValue;
    }

    public void setDepartureAddressValue(String departureAddressValue) {
        this.loadAddressValue = departureAddressValue;
    }

    public String getModelTypeValue() {
        return modelTypeValue;
    }

    public void setModelTypeValue(String modelTypeValue) {
        this.modelTypeValue = modelTypeValue;
    }

    public String getTitleNameValue() {
        return titleNameValue;
    }

    public void setTitleNameValue(String titleNameValue) {
        this.titleNameValue = titleNameValue;
    }

    public String getPackagedFormValue() {
        return packagedFormValue;
    }

    public void setPackagedFormValue(String packagedFormValue) {
        this.packagedFormValue = packagedFormValue;
    }

    public long getPackagedForm() {
        return packagedForm;
    }

    public void setPackagedForm(long packagedForm) {
        this.packagedForm = packagedForm;
    }

    public float getCargoPrice() {
        return cargoPrice;
    }

    public void setCargoPrice(float cargoPrice) {
        this.cargoPrice = cargoPrice;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public int getLoadAddressWarn() {
        return loadAddressWarn;
    }

    public void setLoadAddressWarn(int loadAddressWarn) {
        this.loadAddressWarn = loadAddressWarn;
    }

    public int getArrivalAddressWarn() {
        return arrivalAddressWarn;
    }

    public void setArrivalAddressWarn(int arrivalAddressWarn) {
        this.arrivalAddressWarn = arrivalAddressWarn;
    }

    public int getMaterialType() {
        return materialType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public int getNetWeightOnly() {
        return netWeightOnly;
    }

    public void setNetWeightOnly(int netWeightOnly) {
        this.netWeightOnly = netWeightOnly;
    }

    public int getLogisticStatus() {
        return logisticStatus;
    }

    public void setLogisticStatus(int logisticStatus) {
        this.logisticStatus = logisticStatus;
    }

    /**
     * The accessor names differ from the field: both read or write projectContract, whose JSON key
     * is projectContract.
     */
    public ContractBean getContractBean() {
        return projectContract;
    }

    public void setContractBean(ContractBean contractBean) {
        projectContract = contractBean;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public float getProgramNo() {
        return programNo;
    }

    public void setProgramNo(float programNo) {
        this.programNo = programNo;
    }

    public int getSelfSupport() {
        return selfSupport;
    }

    public void setSelfSupport(int selfSupport) {
        this.selfSupport = selfSupport;
    }

    public int getUserFuncType() {
        return userFuncType;
    }

    public void setUserFuncType(int userFuncType) {
        this.userFuncType = userFuncType;
    }

    public int getUserProjectFuncType() {
        return userProjectFuncType;
    }

    public void setUserProjectFuncType(int userProjectFuncType) {
        this.userProjectFuncType = userProjectFuncType;
    }

    public boolean isCheckSelf() {
        return checkSelf;
    }

    public void setCheckSelf(boolean checkSelf) {
        this.checkSelf = checkSelf;
    }

    public float getTotalCargo() {
        return totalCargo;
    }

    public void setTotalCargo(float totalCargo) {
        this.totalCargo = totalCargo;
    }

    public String getPendingdispatchernum() {
        return pendingdispatchernum;
    }

    public void setPendingdispatchernum(String pendingdispatchernum) {
        this.pendingdispatchernum = pendingdispatchernum;
    }

    public long getCountWaybillCar() {
        return countWaybillCar;
    }

    public void setCountWaybillCar(long countWaybillCar) {
        this.countWaybillCar = countWaybillCar;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }


    /**
     * TextUtils.isEmpty treats null and the empty string alike, so both give 0. Any other text
     * goes to Integer.parseInt: "12" gives 12, while "1a" or " 3" throw NumberFormatException,
     * which this method doesn't catch. The parse runs on every call; nothing is cached.
     */
    public int getFunctionType() {
        if (TextUtils.isEmpty(functionType))
            return 0;
        return Integer.parseInt(functionType);
    }

    /**
     * Stores the string as given, with no check; a value that isn't a plain integer is only
     * noticed later, when getFunctionType throws. The pair round-trips only for integer text:
     * storing "5" reads back as 5.
     */
    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    public int getGlobalProjectType() {
        return globalProjectType;
    }

    public void setGlobalProjectType(int globalProjectType) {
        this.globalProjectType = globalProjectType;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }
}
