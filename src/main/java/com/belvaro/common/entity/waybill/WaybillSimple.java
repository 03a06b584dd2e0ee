/*
 * Holds one waybill, with its vehicle and driver assignment and the shipper details, as a flat
 * Serializable bean; each @SerializedName annotation gives the JSON key Gson uses for that field.
 * The public fields and the getter/setter pairs read and write the same storage with no checks, so
 * a value set either way is seen by both. equals and hashCode are built over the same set of
 * fields, so a field added to one must be added to the other. Only three accessors do more than
 * pass a value through: getWaybillFrom replaces a null with 0 and stores it,
 * isFromSpecialFreightDept turns an int flag into a boolean, and isSubWaybill compares the parent
 * id with recordId.
 */
package com.belvaro.common.entity.waybill;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * 运单简化对象
 */
public class WaybillSimple implements Serializable {

	/**
	 * Java serialization checks this value when a stored instance is read back, so it stays fixed
	 * when fields change unless older serialized forms are meant to be rejected;
	 * getSerialVersionUID at the end repeats it as a separate literal.
	 */
	public static final long serialVersionUID = 4085535392415659441L;

	/**
	 * The JSON key is "id" while the field is recordId; getId and setId follow the key. It is the
	 * value isSubWaybill compares against parentWaybillId, and a null here makes that method
	 * return false.
	 */
	@SerializedName("id")
	public Long recordId;
	
	@SerializedName("canRating")
	public int canRating;						// 是否可以评价: 0-未评价,1-已评价,2-不能评价

	@SerializedName("waybillNo")
	public String waybillNo;

	@SerializedName("departureCity")
	public String departureCity;

	@SerializedName("arrivalCity")
	public String arrivalCity;
	
	@SerializedName("cargoType")
	public String cargoType;
	
	@SerializedName("materialType")
	public int materialType;						// 货物类型; 0:物资，1：国材,2:混合物资
	
	@SerializedName("cargoNum")
	public String cargoNum;
	
	@SerializedName("mileage")
	public String mileage;
	
	@SerializedName("freight")
	public String freight;

	@SerializedName("carType")
	public String carType;

	@SerializedName("carLength")
	public String carLength;

	@SerializedName("cargoDesc")
	public String cargoDesc;

	@SerializedName("freightDeptId")
	public Long freightDeptId;

	@SerializedName("freightDeptName")
	public String freightDeptName;							// 货运部/公司名称

	/**
	 * Read through isFromSpecialFreightDept, which treats only the exact value 1 as true; no
	 * setter exists, so the value arrives through JSON or direct field access.
	 */
	@SerializedName("specialFreightDept")
	public int specialFreightDept;							// 是否是展示用货运部 specialFreightDept=1

	@SerializedName("freightDeptLocality")
	public String freightDeptLocality;

	@SerializedName("checkSendBill")
	public int checkSendBill;								// 是否需要发货回单 0 不需要 ，1需要
	@SerializedName("contactName")
	public String contactName;

	@SerializedName("checkReceiveBill")
	public int checkReceiveBill;							// 是否需要收货回单 0不需要 ，1需要
	@SerializedName("contactDeptName")
	public String contactDeptName;

	@SerializedName("freightBusinessType")
	public int freightBusinessType;						// 货运业务类型 0-接单（通过抢单、转单、发单 接的单）；1-干线（干线运单）

	@SerializedName("contactMobileNo")
	public String contactMobileNo;

	@SerializedName("serviceAmount")
	public double serviceAmount;
	
	@SerializedName("managerName")
	public String managerName;
	
	@SerializedName("freightAmount")
	public double freightAmount;							// 运费金额
	
	@SerializedName("managerMobileNo")
	public String managerMobileNo;
	
	@SerializedName("transportContractId")
	public Long transportContractId;						// 运输合同ID
	
	/**
	 * Boxed, so JSON can leave it null; getWaybillFrom turns that null into 0 on first read and
	 * stores the 0, which the other boxed status fields below never do.
	 */
	@SerializedName("waybillFrom")
	public Integer waybillFrom;							// 运单来源：0-抢单、派单生成、1-合同生成
	
	/**
	 * Unlike waybillFrom, a null here is returned as null by its getter, so callers must handle it
	 * before unboxing.
	 */
	@SerializedName("waybillStatus")
	public Integer waybillStatus;							// 运单状态
	
	@SerializedName("hasActivityCar")
	public Integer hasActivityCar;							// 是否是活动车的运单
	
	/**
	 * The Date fields are mutable objects, and their getters return the stored instance itself, so
	 * a caller that changes a returned Date changes this waybill and its hashCode.
	 */
	@SerializedName("rushTime")
	public Date rushTime;									// 抢单时间

	@SerializedName("loadingTime")
	public Date loadingTime;
	
	@SerializedName("createTime")
	public Date createTime;
	@SerializedName("receiveTime")
	public Date receiveTime;

	@SerializedName("lastUpdateTime")
	public Date lastUpdateTime;

	@SerializedName("acceptStatus")
	public Integer acceptStatus;			// 接单状态，2--已接，3--已拒

	@SerializedName("waybillCarStatus")
	public Integer waybillCarStatus;		// 运力状态，2--执行中，3--已完成

	/**
	 * Returns true only when the other object is exactly a WaybillSimple and every compared field
	 * matches; primitives are compared with !=, object fields with equals, and two nulls count as
	 * a match. canRating, materialType, specialFreightDept, checkSendBill, checkReceiveBill,
	 * freightBusinessType, serviceAmount, freightAmount, transportContractId, waybillType and
	 * every field declared after licensePlateNo take no part, so objects differing only in those
	 * compare equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Using getClass rather than instanceof means an instance of a subclass never equals a
		// plain WaybillSimple, which keeps the relation symmetric; a null argument is rejected
		// here, before any field is read.
		if (o == null || WaybillSimple.class != o.getClass()) {
			return false;
		}

		WaybillSimple that = (WaybillSimple) o;

		// The primitive fields are checked first: they have no null case, and for the long fields
		// != compares the full 64-bit values.
		if (isRush != that.isRush) {
			return false;
		}
		if (resendTime != that.resendTime) {
			return false;
		}
		if (resendCount != that.resendCount) {
			return false;
		}
		if (freightDeptSendCount != that.freightDeptSendCount) {
			return false;
		}
		if (freightDeptTurnover != that.freightDeptTurnover) {
			return false;
		}
		if (waybillCarId != that.waybillCarId) {
			return false;
		}
		// Each object field follows one pattern: when this side is non-null, its equals decides;
		// when it is null, the fields match only if the other side is null too. Example: 5L
		// against 5L matches, null against 5L does not, and null against null does.
		if (recordId != null ? !recordId.equals(that.recordId) : that.recordId != null) {
			return false;
		}
		if (waybillNo != null ? !waybillNo.equals(that.waybillNo) : that.waybillNo != null) {
			return false;
		}
		if (departureCity != null ? !departureCity.equals(that.departureCity) : that.departureCity != null) {
			return false;
		}
		if (arrivalCity != null ? !arrivalCity.equals(that.arrivalCity) : that.arrivalCity != null) {
			return false;
		}
		if (cargoType != null ? !cargoType.equals(that.cargoType) : that.cargoType != null) {
			return false;
		}
		if (cargoNum != null ? !cargoNum.equals(that.cargoNum) : that.cargoNum != null) {
			return false;
		}
		if (mileage != null ? !mileage.equals(that.mileage) : that.mileage != null) {
			return false;
		}
		if (freight != null ? !freight.equals(that.freight) : that.freight != null) {
			return false;
		}
		if (carType != null ? !carType.equals(that.carType) : that.carType != null) {
			return false;
		}
		if (carLength != null ? !carLength.equals(that.carLength) : that.carLength != null) {
			return false;
		}
		if (cargoDesc != null ? !cargoDesc.equals(that.cargoDesc) : that.cargoDesc != null) {
			return false;
		}
		if (freightDeptId != null ? !freightDeptId.equals(that.freightDeptId) : that.freightDeptId != null) {
			return false;
		}
		if (freightDeptName != null ? !freightDeptName.equals(that.freightDeptName) : that.freightDeptName != null) {
			return false;
		}
		if (freightDeptLocality != null ? !freightDeptLocality.equals(that.freightDeptLocality) : that.freightDeptLocality != null) {
			return false;
		}
		if (contactName != null ? !contactName.equals(that.contactName) : that.contactName != null) {
			return false;
		}
		if (contactDeptName != null ? !contactDeptName.equals(that.contactDeptName) : that.contactDeptName != null) {
			return false;
		}
		if (contactMobileNo != null ? !contactMobileNo.equals(that.contactMobileNo) : that.contactMobileNo != null) {
			return false;
		}
		if (managerName != null ? !managerName.equals(that.managerName) : that.managerName != null) {
			return false;
		}
		if (managerMobileNo != null ? !managerMobileNo.equals(that.managerMobileNo) : that.managerMobileNo != null) {
			return false;
		}
		if (waybillFrom != null ? !waybillFrom.equals(that.waybillFrom) : that.waybillFrom != null) {
			return false;
		}
		if (waybillStatus != null ? !waybillStatus.equals(that.waybillStatus) : that.waybillStatus != null) {
			return false;
		}
		if (hasActivityCar != null ? !hasActivityCar.equals(that.hasActivityCar) : that.hasActivityCar != null) {
			return false;
		}
		// Date.equals compares the millisecond instants, so two separate Date objects holding the
		// same time match.
		if (rushTime != null ? !rushTime.equals(that.rushTime) : that.rushTime != null) {
			return false;
		}
		if (loadingTime != null ? !loadingTime.equals(that.loadingTime) : that.loadingTime != null) {
			return false;
		}
		if (createTime != null ? !createTime.equals(that.createTime) : that.createTime != null) {
			return false;
		}
		if (receiveTime != null ? !receiveTime.equals(that.receiveTime) : that.receiveTime != null) {
			return false;
		}
		if (lastUpdateTime != null ? !lastUpdateTime.equals(that.lastUpdateTime) : that.lastUpdateTime != null) {
			return false;
		}
		if (acceptStatus != null ? !acceptStatus.equals(that.acceptStatus) : that.acceptStatus != null) {
			return false;
		}
		if (waybillCarStatus != null ? !waybillCarStatus.equals(that.waybillCarStatus) : that.waybillCarStatus != null) {
			return false;
		}
		if (freightDeptAddr != null ? !freightDeptAddr.equals(that.freightDeptAddr) : that.freightDeptAddr != null) {
			return false;
		}
		if (freightDeptIcon != null ? !freightDeptIcon.equals(that.freightDeptIcon) : that.freightDeptIcon != null) {
			return false;
		}
		if (backupMobileNo != null ? !backupMobileNo.equals(that.backupMobileNo) : that.backupMobileNo != null) {
			return false;
		}
		if (departurePoint != null ? !departurePoint.equals(that.departurePoint) : that.departurePoint != null) {
			return false;
		}
		if (arrivalPoint != null ? !arrivalPoint.equals(that.arrivalPoint) : that.arrivalPoint != null) {
			return false;
		}
		// payAmount is a Float, so Float.equals compares bit patterns: 0.0f and -0.0f do not
		// match, while two NaN values do.
		if (payAmount != null ? !payAmount.equals(that.payAmount) : that.payAmount != null) {
			return false;
		}
		if (driverName != null ? !driverName.equals(that.driverName) : that.driverName != null) {
			return false;
		}
		if (driverMobile != null ? !driverMobile.equals(that.driverMobile) : that.driverMobile != null) {
			return false;
		}
		// The last field's comparison is returned directly, so reaching this line with a match
		// means all the compared fields matched.
		return licensePlateNo != null ? licensePlateNo.equals(that.licensePlateNo) : that.licensePlateNo == null;

	}

	/**
	 * Folds the same fields that equals compares into one int, so equal objects always get equal
	 * hashes. Each step multiplies the running value by 31 and adds the next field's hash, with
	 * null adding 0, and overflow simply wraps. Because the fields are public and mutable,
	 * changing a compared field after the object is stored in a HashSet or used as a HashMap key
	 * changes its hash, and the entry can no longer be found.
	 */
	@Override
	public int hashCode() {
		// Example: with recordId null the start is 0; if waybillNo is also null the next step
		// gives 31 * 0 + 0 = 0, so an object whose compared fields are all null or zero hashes to
		// 0.
		int result = recordId != null ? recordId.hashCode() : 0;
		result = 31 * result + (waybillNo != null ? waybillNo.hashCode() : 0);
		result = 31 * result + (departureCity != null ? departureCity.hashCode() : 0);
		result = 31 * result + (arrivalCity != null ? arrivalCity.hashCode() : 0);
		result = 31 * result + (cargoType != null ? cargoType.hashCode() : 0);
		result = 31 * result + (cargoNum != null ? cargoNum.hashCode() : 0);
		result = 31 * result + (mileage != null ? mileage.hashCode() : 0);
		result = 31 * result + (freight != null ? freight.hashCode() : 0);
		result = 31 * result + (carType != null ? carType.hashCode() : 0);
		result = 31 * result + (carLength != null ? carLength.hashCode() : 0);
		result = 31 * result + (cargoDesc != null ? cargoDesc.hashCode() : 0);
		result = 31 * result + (freightDeptId != null ? freightDeptId.hashCode() : 0);
		result = 31 * result + (freightDeptName != null ? freightDeptName.hashCode() : 0);
		result = 31 * result + (freightDeptLocality != null ? freightDeptLocality.hashCode() : 0);
		result = 31 * result + (contactName != null ? contactName.hashCode() : 0);
		result = 31 * result + (contactDeptName != null ? contactDeptName.hashCode() : 0);
		result = 31 * result + (contactMobileNo != null ? contactMobileNo.hashCode() : 0);
		result = 31 * result + (managerName != null ? managerName.hashCode() : 0);
		result = 31 * result + (managerMobileNo != null ? managerMobileNo.hashCode() : 0);
		result = 31 * result + (waybillFrom != null ? waybillFrom.hashCode() : 0);
		result = 31 * result + (waybillStatus != null ? waybillStatus.hashCode() : 0);
		result = 31 * result + (hasActivityCar != null ? hasActivityCar.hashCode() : 0);
		result = 31 * result + (rushTime != null ? rushTime.hashCode() : 0);
		result = 31 * result + (loadingTime != null ? loadingTime.hashCode() : 0);
		result = 31 * result + (createTime != null ? createTime.hashCode() : 0);
		result = 31 * result + (receiveTime != null ? receiveTime.hashCode() : 0);
		result = 31 * result + (lastUpdateTime != null ? lastUpdateTime.hashCode() : 0);
		result = 31 * result + (acceptStatus != null ? acceptStatus.hashCode() : 0);
		result = 31 * result + (waybillCarStatus != null ? waybillCarStatus.hashCode() : 0);
		// The int fields contribute their own values directly, which is what Integer.hashCode
		// would give.
		result = 31 * result + isRush;
		result = 31 * result + resendTime;
		result = 31 * result + resendCount;
		result = 31 * result + (freightDeptAddr != null ? freightDeptAddr.hashCode() : 0);
		result = 31 * result + (freightDeptIcon != null ? freightDeptIcon.hashCode() : 0);
		// A long is folded by XORing its upper 32 bits into the lower 32 bits, as Long.hashCode
		// does: 5 gives 5, and 1L << 32 gives 1.
		result = 31 * result + (int) (freightDeptSendCount ^ (freightDeptSendCount >>> 32));
		result = 31 * result + (int) (freightDeptTurnover ^ (freightDeptTurnover >>> 32));
		result = 31 * result + (backupMobileNo != null ? backupMobileNo.hashCode() : 0);
		result = 31 * result + (departurePoint != null ? departurePoint.hashCode() : 0);
		result = 31 * result + (arrivalPoint != null ? arrivalPoint.hashCode() : 0);
		result = 31 * result + (int) (waybillCarId ^ (waybillCarId >>> 32));
		result = 31 * result + (payAmount != null ? payAmount.hashCode() : 0);
		result = 31 * result + (driverName != null ? driverName.hashCode() : 0);
		result = 31 * result + (driverMobile != null ? driverMobile.hashCode() : 0);
		result = 31 * result + (licensePlateNo != null ? licensePlateNo.hashCode() : 0);
		return result;
	}

	/**
	 * The JSON key is "type", and the accessors getType and setType follow that key; this field is
	 * not compared by equals.
	 */
	@SerializedName("type")
	public int waybillType;								// 运单类型

	// ==========================运力相关属性===================================
	@SerializedName("isRush")
	public int isRush;										// 是否是抢单车牌 0 否 1 是
	/**
	 * resendTime and resendCount are stored as independent ints, and this class does no comparison
	 * between them.
	 */
	@SerializedName("resendTime")
	public int resendTime;									// 可发次数 减车牌形式只能发送指定次数的

	@SerializedName("resendCount")
	public int resendCount;								// 已发次数

	@SerializedName("freightDeptAddr")
	public String freightDeptAddr;

	@SerializedName("freightDeptIcon")
	public String freightDeptIcon;

	/**
	 * Stored as a long; the setters come in int and long overloads that both write this field.
	 */
	@SerializedName("freightDeptSendCount")
	public long freightDeptSendCount;						// 发货年运量

	@SerializedName("freightDeptTurnover")
	public long freightDeptTurnover;						// 发货月运量

	@SerializedName("backupMobileNo")
	public String backupMobileNo;							// 货运部备用电话
	
	@SerializedName("departurePoint")
	public String departurePoint;							// 装货地点
	
	@SerializedName("arrivalPoint")
	public String arrivalPoint;							// 卸货地点
	
	/**
	 * A primitive, so a missing JSON value leaves 0 rather than null, and equals compares it with
	 * !=.
	 */
	@SerializedName("waybillCarId")
	public long waybillCarId;
	
	/**
	 * Held as a Float, which keeps about seven significant digits: 16777217 cannot be represented
	 * and is stored as 16777216.
	 */
	@SerializedName("payAmount")
	public Float payAmount;								// 已支付运费
	
	@SerializedName("driverName")
	public String driverName;
	
	@SerializedName("driverMobile")
	public String driverMobile;

	@SerializedName("licensePlateNo")
	public String licensePlateNo;
	// =========================运力车牌属性=======================================
	
	// ============关联字段========================
	@SerializedName("projectName")
	public String projectName;
	
	@SerializedName("shipperId")
	public long shipperId;
	
	@SerializedName("shipperIcon")
	public String shipperIcon;
	
	@SerializedName("shipperMobileNo")
	public String shipperMobileNo;
	
	@SerializedName("shipperCompanyName")
	public String shipperCompanyName;
	
	@SerializedName("shipperCompanyAddr")
	public String shipperCompanyAddr;
	
    /**
     * Starts as true. When Gson builds the object through the implicit no-argument constructor and
     * the JSON lacks this key, the field keeps true.
     */
    @SerializedName("canUploadReceiveInvoice")
    public boolean canUploadReceiveInvoice = true;  // 能否上传收货发票
	
	/**
	 * Set explicitly to 0, the same value Java would give by default, so an absent JSON key leaves
	 * 0.
	 */
	@SerializedName("scanQR")
	public int scanQR = 0;  	// 能否扫描二维码

	@SerializedName("poundKey")
	public int poundKey;

	@SerializedName("poundValue")
	public String poundValue;
	@SerializedName("waybillId")
	public long waybillId;
	@SerializedName("driverId")
	public long driverId;
	@SerializedName("projectId")
	public long projectId;
	@SerializedName("pdfPath")
	public String pdfPath;
	@SerializedName("parentWaybillNo")
	public String parentWaybillNo;
	/**
	 * isSubWaybill treats 0 here as having no parent.
	 */
	@SerializedName("parentWaybillId")
	public long parentWaybillId;
	@SerializedName("runningStatus")
	public int runningStatus;
	/**
	 * Both fill flags start at 0 and keep that value when the JSON omits their keys.
	 */
	@SerializedName("driverNeedFillData")
	public int driverNeedFillData = 0;  	// 0 不需要 1需要
	@SerializedName("driverNeedFillBill")
	public int driverNeedFillBill = 0;  	// 0 不需要 1需要

	public Integer getAcceptStatus() {
		return acceptStatus;
	}

	public void setAcceptStatus(Integer acceptStatus) {
		this.acceptStatus = acceptStatus;
	}

	public Integer getWaybillCarStatus() {
		return waybillCarStatus;
	}

	public void setWaybillCarStatus(Integer waybillCarStatus) {
		this.waybillCarStatus = waybillCarStatus;
	}

	public boolean isCanUploadReceiveInvoice() {
		return canUploadReceiveInvoice;
	}
	
	public void setCanUploadReceiveInvoice(boolean canUploadReceiveInvoice) {
		this.canUploadReceiveInvoice = canUploadReceiveInvoice;
	}
	
	public int getRunningStatus() {
		return runningStatus;
	}

	public void setRunningStatus(int runningStatus) {
		this.runningStatus = runningStatus;
	}

	public String getParentWaybillNo() {
		return parentWaybillNo;
	}

	public void setParentWaybillNo(String parentWaybillNo) {
		this.parentWaybillNo = parentWaybillNo;
	}

	public long getParentWaybillId() {
		return parentWaybillId;
	}

	public void setParentWaybillId(long parentWaybillId) {
		this.parentWaybillId = parentWaybillId;
	}
	
	public String getPdfPath() {
		return pdfPath;
	}

	public void setPdfPath(String pdfPath) {
		this.pdfPath = pdfPath;
	}

	public int getMaterialType() {
		return materialType;
	}

	public void setMaterialType(int materialType) {
		this.materialType = materialType;
	}
	
	public long getDriverId() {
		return driverId;
	}

	public void setDriverId(long driverId) {
		this.driverId = driverId;
	}

	public long getProjectId() {
		return projectId;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}

	public double getFreightAmount() {
		return freightAmount;
	}

	public void setFreightAmount(double freightAmount) {
		this.freightAmount = freightAmount;
	}

	public int getCanRating() {
		return canRating;
	}

	public void setCanRating(int canRating) {
		this.canRating = canRating;
	}
	
	public long getWaybillId() {
		return waybillId;
	}

	public void setWaybillId(long waybillId) {
		this.waybillId = waybillId;
	}

	/**
	 * The getter and setter work on recordId under the property name "id", so bean-based tools see
	 * a property called id rather than recordId.
	 */
	public Long getId() {
		return recordId;
	}

	public void setId(Long recordId) {
		this.recordId = recordId;
	}


	public Long getFreightDeptId() {
		return freightDeptId;
	}

	public void setFreightDeptId(Long freightDeptId) {
		this.freightDeptId = freightDeptId;
	}

	public int getPoundKey() {
		return poundKey;
	}

	public void setPoundKey(int poundKey) {
		this.poundKey = poundKey;
	}

	public String getPoundValue() {
		return poundValue;
	}

	public void setPoundValue(String poundValue) {
		this.poundValue = poundValue;
	}

	public String getCarLength() {
		return carLength;
	}

	public void setCarLength(String carLength) {
		this.carLength = carLength;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public String getLicensePlateNo() {
		return licensePlateNo;
	}

	public void setLicensePlateNo(String licensePlateNo) {
		this.licensePlateNo = licensePlateNo;
	}

	public long getWaybillCarId() {
		return waybillCarId;
	}

	public void setWaybillCarId(long waybillCarId) {
		this.waybillCarId = waybillCarId;
	}

	public String getFreightDeptLocality() {
		return freightDeptLocality;
	}

	public void setFreightDeptLocality(String freightDeptLocality) {
		this.freightDeptLocality = freightDeptLocality;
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

	public Float getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(Float payAmount) {
		this.payAmount = payAmount;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getDriverMobile() {
		return driverMobile;
	}

	public void setDriverMobile(String driverMobile) {
		this.driverMobile = driverMobile;
	}

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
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

	public String getCargoType() {
		return cargoType;
	}

	public void setCargoType(String cargoType) {
		this.cargoType = cargoType;
	}

	public String getCargoNum() {
		return cargoNum;
	}

	public void setCargoNum(String cargoNum) {
		this.cargoNum = cargoNum;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getCargoDesc() {
		return cargoDesc;
	}

	public void setCargoDesc(String cargoDesc) {
		this.cargoDesc = cargoDesc;
	}

	public String getFreightDeptName() {
		return freightDeptName;
	}

	/**
	 * Returns true only when the flag is exactly 1; 0, 2 or any other value gives false.
	 */
	public boolean isFromSpecialFreightDept() {
		return (specialFreightDept == 1) ? true : false;
	}

	public void setFreightDeptName(String freightDeptName) {
		this.freightDeptName = freightDeptName;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactDeptName() {
		return contactDeptName;
	}

	public void setContactDeptName(String contactDeptName) {
		this.contactDeptName = contactDeptName;
	}

	public String getContactMobileNo() {
		return contactMobileNo;
	}

	public void setContactMobileNo(String contactMobileNo) {
		this.contactMobileNo = contactMobileNo;
	}

	public String getManagerName() {
		return managerName;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}

	public String getManagerMobileNo() {
		return managerMobileNo;
	}

	public void setManagerMobileNo(String managerMobileNo) {
		this.managerMobileNo = managerMobileNo;
	}
	
	public Long getTransportContractId() {
		return transportContractId;
	}

	public void setTransportContractId(Long transportContractId) {
		this.transportContractId = transportContractId;
	}

	/**
	 * Reads waybillType under the property name "type", matching its JSON key.
	 */
	public int getType() {
		return waybillType;
	}

	public void setType(int waybillType) {
		this.waybillType = waybillType;
	}

	public int getIsRush() {
		return isRush;
	}

	public void setIsRush(int isRush) {
		this.isRush = isRush;
	}

	public int getResendTime() {
		return resendTime;
	}

	public void setResendTime(int resendTime) {
		this.resendTime = resendTime;
	}

	public int getResendCount() {
		return resendCount;
	}

	public void setResendCount(int resendCount) {
		this.resendCount = resendCount;
	}

	public String getFreightDeptAddr() {
		return freightDeptAddr;
	}

	public void setFreightDeptAddr(String freightDeptAddr) {
		this.freightDeptAddr = freightDeptAddr;
	}

	public String getFreightDeptIcon() {
		return freightDeptIcon;
	}

	public void setFreightDeptIcon(String freightDeptIcon) {
		this.freightDeptIcon = freightDeptIcon;
	}

	public long getFreightDeptSendCount() {
		return freightDeptSendCount;
	}

	/**
	 * Called with an int argument, this overload is chosen and the value widens to long, storing
	 * the same number the long overload would: setFreightDeptSendCount(7) leaves 7L.
	 */
	public void setFreightDeptSendCount(int freightDeptSendCount) {
		this.freightDeptSendCount = freightDeptSendCount;
	}

	public void setFreightDeptSendCount(long freightDeptSendCount) {
		this.freightDeptSendCount = freightDeptSendCount;
	}

	public long getFreightDeptTurnover() {
		return freightDeptTurnover;
	}

	/**
	 * Same pair of overloads as for the send count; an int argument widens to the same long value.
	 */
	public void setFreightDeptTurnover(int freightDeptTurnover) {
		this.freightDeptTurnover = freightDeptTurnover;
	}

	public void setFreightDeptTurnover(long freightDeptTurnover) {
		this.freightDeptTurnover = freightDeptTurnover;
	}

	public String getBackupMobileNo() {
		return backupMobileNo;
	}

	public void setBackupMobileNo(String backupMobileNo) {
		this.backupMobileNo = backupMobileNo;
	}

	public int getCheckSendBill() {
		return checkSendBill;
	}

	public void setCheckSendBill(int checkSendBill) {
		this.checkSendBill = checkSendBill;
	}

	public int getCheckReceiveBill() {
		return checkReceiveBill;
	}

	public void setCheckReceiveBill(int checkReceiveBill) {
		this.checkReceiveBill = checkReceiveBill;
	}

	
	public double getServiceAmount() {
		return serviceAmount;
	}

	
	public void setServiceAmount(double serviceAmount) {
		this.serviceAmount = serviceAmount;
	}

	public Date getLoadingTime() {
		return loadingTime;
	}

	public void setLoadingTime(Date loadingTime) {
		this.loadingTime = loadingTime;
	}
	
	public String getShipperIcon() {
		return shipperIcon;
	}

	public void setShipperIcon(String shipperIcon) {
		this.shipperIcon = shipperIcon;
	}

	public long getShipperId() {
		return shipperId;
	}

	public void setShipperId(long shipperId) {
		this.shipperId = shipperId;
	}

	public String getShipperCompanyName() {
		return shipperCompanyName;
	}

	public void setShipperCompanyName(String shipperCompanyName) {
		this.shipperCompanyName = shipperCompanyName;
	}

	public String getShipperMobileNo() {
		return shipperMobileNo;
	}

	public void setShipperMobileNo(String shipperMobileNo) {
		this.shipperMobileNo = shipperMobileNo;
	}

	public String getShipperCompanyAddr() {
		return shipperCompanyAddr;
	}

	public void setShipperCompanyAddr(String shipperCompanyAddr) {
		this.shipperCompanyAddr = shipperCompanyAddr;
	}
	
	/**
	 * Not a pure getter: a null field is overwritten with 0 before returning, so callers never
	 * receive null. After that first read the object no longer equals an otherwise identical one
	 * whose waybillFrom is still null. Its hashCode stays the same, because null and Integer 0
	 * both add 0.
	 */
	public Integer getWaybillFrom() {
		if (waybillFrom == null) {
			waybillFrom = 0;
		}
		return waybillFrom;
	}

	public void setWaybillFrom(Integer waybillFrom) {
		this.waybillFrom = waybillFrom;
	}

	public Integer getWaybillStatus() {
		return waybillStatus;
	}

	public void setWaybillStatus(Integer waybillStatus) {
		this.waybillStatus = waybillStatus;
	}

	public Date getCreateTime() {
		return createTime;
	}
	public Date getReceiveTime(){return receiveTime;}

	public Date getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public void setReceiveTime(Date receiveTime){this.receiveTime = receiveTime;}

	public void setLastUpdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public Date getRushTime() {
		return rushTime;
	}
	
	public void setRushTime(Date rushTime) {
		this.rushTime = rushTime;
	}
	
	public Integer getHasActivityCar() {
		return hasActivityCar;
	}
	
	public void setHasActivityCar(Integer hasActivityCar) {
		this.hasActivityCar = hasActivityCar;
	}
	
	public int getScanQR() {
		return scanQR;
	}
	
	public void setScanQR(int scanQR) {
		this.scanQR = scanQR;
	}
	
	public int getDriverNeedFillData() {
		return driverNeedFillData;
	}
	
	public void setDriverNeedFillData(int driverNeedFillData) {
		this.driverNeedFillData = driverNeedFillData;
	}
	
	public int getDriverNeedFillBill() {
		return driverNeedFillBill;
	}
	
	public void setDriverNeedFillBill(int driverNeedFillBill) {
		this.driverNeedFillBill = driverNeedFillBill;
	}

	/**
	 * 是否是干线运单
	 */
	public int getFreightBusinessType() {
		// Returns the raw int from freightBusinessType, not a boolean; callers compare it against
		// the values listed on that field.
		return freightBusinessType;
	}

	/**
	 * 是否是干线运单
	 */
	public void setFreightBusinessType(int freightBusinessType) {
		this.freightBusinessType = freightBusinessType;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	/**
	 * 是否是子单
	 */
	public boolean isSubWaybill() {
		
		// Required before the comparison below, which unboxes recordId and would throw
		// NullPointerException on null; a waybill without an id is reported as not a sub-waybill.
		if (recordId == null)
			return false;
		
		// The Long is unboxed, so the ids are compared as numbers. Example: recordId 42 with
		// parentWaybillId 7 gives true; parentWaybillId 42, pointing at itself, gives false;
		// parentWaybillId 0 gives false.
		if (parentWaybillId != 0 && parentWaybillId != recordId) {
			return true;
		}
		
		return false;
	}

	/**
	 * Returns its own literal instead of reading serialVersionUID, so a change to the constant has
	 * to be repeated here to keep the two equal.
	 */
	public static long getSerialVersionUID() {
		return 4085535392415659441L;
	}

}
