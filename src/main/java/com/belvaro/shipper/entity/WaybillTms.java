/*
 * Flat record for one waybill as Gson reads it from JSON. Each public field takes the value of the
 * key in its @SerializedName, and every getter and setter simply reads or writes that same field,
 * so there is no derived state and no value check. Identifiers and times are longs, status and
 * rating values are ints, and money, quantities and weighing values are Strings, so nothing here
 * parses or formats them. A key absent from the JSON leaves a long or int at 0, a boolean false
 * and a String null, and 0 cannot be told apart from a real zero.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * TMS移动端运单
 */
public class WaybillTms implements Serializable {
 
    /**
     * id, waybillId and waybillCarId come from three different keys and are never kept in step
     * here; setting one leaves the others unchanged.
     */
    @SerializedName("id")                             public long id;
    @SerializedName("waybillNo")                      public String waybillNo;
    /**
     * parentId and parentNo are separate id and text fields with no link kept between them, so
     * code that updates one must update the other itself.
     */
    @SerializedName("parentId")                       public long parentId;
    @SerializedName("parentNo")                       public String parentNo;
    @SerializedName("waybillId")                      public long waybillId;
    @SerializedName("keywords")                       public String keywords;
    /**
     * departureCity and arrivalCity are separate from departurePoint and arrivalPoint further
     * down; each pair comes from its own keys, and nothing keeps them consistent.
     */
    @SerializedName("departureCity")                  public String departureCity;
    @SerializedName("arrivalCity")                    public String arrivalCity;
    @SerializedName("cargoType")                      public String cargoType;
    /**
     * cargoNum and freightAmount are Strings taken verbatim from the JSON, so a value such as
     * 12.50 keeps its textual form and trailing zero. Convert these values before comparing or
     * summing them, because String order puts 100 before 9.
     */
    @SerializedName("cargoNum")                       public String cargoNum;
    @SerializedName("freightAmount")                  public String freightAmount;
    @SerializedName("waybillCarId")                   public long waybillCarId;
    /**
     * projectId with projectName, and programId with programName, are filled independently, so an
     * id can be present while its name is null.
     */
    @SerializedName("projectId")                      public long projectId;
    @SerializedName("projectName")                    public String projectName;
    @SerializedName("programId")                      public long programId;
    @SerializedName("programName")                    public String programName;
    /**
     * Driver id, name and mobile number come from separate keys and are not cross-checked; the
     * same holds for vehicleId and licensePlateNo.
     */
    @SerializedName("driverId")                       public long driverId;
    @SerializedName("driverName")                     public String driverName;
    @SerializedName("driverMobileNo")                 public String driverMobileNo;
    @SerializedName("vehicleId")                      public long vehicleId;
    @SerializedName("licensePlateNo")                 public String licensePlateNo;
    @SerializedName("vehicleOwnerId")                 public long vehicleOwnerId;
    /**
     * An int code stored as received; no meaning is mapped to its values in this class.
     */
    @SerializedName("vehicleOwnerType")               public int vehicleOwnerType;
    @SerializedName("logisticId")                     public long logisticId;
    @SerializedName("invoiceId")                      public long invoiceId;
    /**
     * createTime, lastUpdateTime, the two commented times, payFreightTime and billPassTime are all
     * raw longs with no unit conversion here, and each is 0 when its key is absent.
     */
    @SerializedName("createTime")                     public long createTime;
    @SerializedName("lastUpdateTime")                 public long lastUpdateTime;
    @SerializedName("receiveTime")                    public long receiveTime;    //签收时间
    @SerializedName("loadingTime")                    public long loadingTime;     //装货时间
    @SerializedName("payFreightTime")                 public long payFreightTime;
    /**
     * poundKey is an int and poundValue is a String, read from separate keys; nothing here
     * requires them to be set together.
     */
    @SerializedName("poundKey")                       public int poundKey;
    @SerializedName("poundValue")                        public String poundValue;
    /**
     * canRating is an int rather than a boolean, so its accessors pass the raw number through;
     * rating is likewise a plain int with no range check.
     */
    @SerializedName("canRating")                      public int canRating;
    @SerializedName("rating")                         public int rating;
    /**
     * runningStatus is an int code kept as received, with no mapping to names in this class.
     */
    @SerializedName("runningStatus")                  public int runningStatus;
    @SerializedName("pdfPath")                        public String pdfPath;
    @SerializedName("operationUserId")                public long operationUserId;
    @SerializedName("billPassTime")                   public long billPassTime;
    /**
     * remark and draweeName are free text and are null when their keys are absent.
     */
    @SerializedName("remark")                         public String remark;
    @SerializedName("draweeName")                     public String draweeName;
    /**
     * The JSON key isFlowBill maps to the field flowBill, so the accessors are isFlowBill and
     * setFlowBill. The annotation fixes the key, so renaming the field does not change what is
     * read.
     */
    @SerializedName("isFlowBill")                     public boolean flowBill;
    @SerializedName("departurePoint")                 public String departurePoint;
    @SerializedName("arrivalPoint")                   public String arrivalPoint;
    /**
     * A primitive boolean, so a response without this key reads as false.
     */
    @SerializedName("canCloseWaybill")					public boolean canCloseWaybill;
    
    public boolean isCanCloseWaybill() {
		return canCloseWaybill;
	}

	public void setCanCloseWaybill(boolean canCloseWaybill) {
		this.canCloseWaybill = canCloseWaybill;
	}

	public String getArrivalCity() {
        return arrivalCity;
    }

    public long getBillPassTime() {
        return billPassTime;
    }

    public int getCanRating() {
        return canRating;
    }

    public String getCargoNum() {
        return cargoNum;
    }

    public String getCargoType() {
        return cargoType;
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

    public String getFreightAmount() {
        return freightAmount;
    }

    public long getId() {
        return id;
    }

    public long getInvoiceId() {
        return invoiceId;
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

    public long getLogisticId() {
        return logisticId;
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

    public long getPayFreightTime() {
        return payFreightTime;
    }

    public String getPdfPath() {
        return pdfPath;
    }

    public int getPoundKey() {
        return poundKey;
    }

    public String getPoundValue() {
        return poundValue;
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

    public int getRating() {
        return rating;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public String getRemark() {
        return remark;
    }

    public int getRunningStatus() {
        return runningStatus;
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
     * Returns flowBill, which is the field filled from the JSON key isFlowBill.
     */
    public boolean isFlowBill() {
        return flowBill;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public void setBillPassTime(long billPassTime) {
        this.billPassTime = billPassTime;
    }

    public void setCanRating(int canRating) {
        this.canRating = canRating;
    }

    public void setCargoNum(String cargoNum) {
        this.cargoNum = cargoNum;
    }

    public void setCargoType(String cargoType) {
        this.cargoType = cargoType;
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

    public void setFlowBill(boolean flowBill) {
        this.flowBill = flowBill;
    }

    public void setFreightAmount(String freightAmount) {
        this.freightAmount = freightAmount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvoiceId(long invoiceId) {
        this.invoiceId = invoiceId;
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

    public void setLogisticId(long logisticId) {
        this.logisticId = logisticId;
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

    public void setPayFreightTime(long payFreightTime) {
        this.payFreightTime = payFreightTime;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

    public void setPoundKey(int poundKey) {
        this.poundKey = poundKey;
    }

    public void setPoundValue(String poundValue) {
        this.poundValue = poundValue;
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

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRunningStatus(int runningStatus) {
        this.runningStatus = runningStatus;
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

    public long getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(long loadingTime) {
        this.loadingTime = loadingTime;
    }

	public String getDeparturePoint() {
		return departurePoint;
	}

	public void setDeparturePoint(String departurePoint) {
		this.departurePoint = departurePoint;
	}

	public String getArrivalPoint() {
		return arrivalPoint;
	}

	public void setArrivalPoint(String arrivalPoint) {
		this.arrivalPoint = arrivalPoint;
	}
}
