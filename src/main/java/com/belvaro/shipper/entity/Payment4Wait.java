/*
 * Describes one waybill awaiting payment by the shipper, filled by Gson from the JSON key named on
 * each public field. Identity rests on waybillId together with waybillNo: equals and hashCode use
 * exactly these two, and getId and setId also work on waybillId. Beyond plain accessors, it
 * derives display values: colored invoice status text, payee and driver summaries with masked
 * phone numbers, a Date parsed from the string lastUpdateTime, and whether earthworkPayId marks
 * the waybill as special TSF. setPayStateTvColor writes straight to an Android TextView and reads
 * no field of the object.
 */
package com.belvaro.shipper.entity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvaro.common.constant.GlobalConstant;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.SpannableStringUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.paylib.entity.PaymentChannel;
import com.belvaro.shipper.R;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * 货主待支付运单实体类
 */
public class Payment4Wait implements Serializable {
	
	/**
	 * Together with waybillNo, this forms the object's identity in equals and hashCode; getId and
	 * setId read and write it too.
	 */
	@SerializedName("waybillId")
	public long waybillId; // 运单ID
	
	@SerializedName("waybillNo")
	public String waybillNo;	// 运单号
	
	@SerializedName("departureCity")
	public String departureCity;	// 出发城市
	
	@SerializedName("arrivalCity")
	public String arrivalCity;	// 到达城市
	
	@SerializedName("vehicleOwnerId")
	public int vehicleOwnerId;	// 车主ID
	
	@SerializedName("companyId")
	public long companyId;	// 公司ID
	
	@SerializedName("freightAmount")
	public double freightAmount;	// 运费
	
	@SerializedName("waybillCarId")
	public int waybillCarId;
	
	@SerializedName("driverId")
	public long driverId;			// 司机ID
	
	@SerializedName("licensePlateNo")
	public String licensePlateNo;	// 车牌号
	
	@SerializedName("driverName")
	public String driverName;		// 司机名称
	
	@SerializedName("cargoNum")
	public String cargoNum;		// 发货量
	
	@SerializedName("driverMobileNo")
	public String driverMobileNo;	// 手机号码
	
	/**
	 * Display text that getColordInvoiceStatus compares literally to pick its color.
	 */
	@SerializedName("invoiceStatus")
	public String invoiceStatus; //发票状态
	
	@SerializedName("totalPrice")
	public double totalPrice;
	
	@SerializedName("cashPayAmount")
	public double cashPayAmount;   //待付定金

	@SerializedName("companyName")
	public String companyName;		//公司名称
	
	@SerializedName("programName")
	public String programName;		// 项目名
	
	@SerializedName("exceptionStatus")
	public int exceptionStatus;	// 异常状态
	
	@SerializedName("isPayFailed")
	public int isPayFailed;
	
	@SerializedName("gpsCount")
	public int gpsCount;
	
	@SerializedName("parentId")
	public int parentId;			//父运单id
	
	@SerializedName("thirdNo")
	public String thirdNo;		//三方编号
	
	@SerializedName("invoiceId")
	public int invoiceId;

	@SerializedName("programId")
	public long programId;					//项目ID
	
	@SerializedName("projectId")
	public int projectId;					// 项目ID
	
	@SerializedName("projectName")
	public String projectName;				// 项目名称
	
	@SerializedName("hasUploadPicture")
    public boolean hasUploadPicture;      //是否上传单据
	
	@SerializedName("billPassTime")
	public long billPassTime;              //调度审核通过时间
	
	/**
	 * Mapped from the JSON key id but not returned by getId, which returns waybillId; this value
	 * is reachable only through the public field.
	 */
	@SerializedName("id")
	public long id;
	
	@SerializedName("logisticId")
	public long logisticId;				//物流货主id
	
	@SerializedName("payeeMobileNo")
	public String payeeMobileNo;			//收款人手机号
	
	@SerializedName("parentNo")
	public String parentNo;				//父运单号

	@SerializedName("cargoType")
	public String cargoType;						//货物种类
	
	@SerializedName("draweeName")
	public String draweeName;                      //支付货款公司名称
	
	/**
	 * A type from the payment library; Gson builds it from the nested JSON object under this key.
	 */
	@SerializedName("paymentChannel")
	public PaymentChannel paymentChannel;
	
	@SerializedName("runningStatus")
	public int runningStatus;			//运单在途状态
	
	@SerializedName("sijiStatus")
	public int sijiStatus;			//完成状态
	
	@SerializedName("operationUserId")
	public int operationUserId;			//操作人
	
	/**
	 * A boxed Long, so it is null when the JSON lacks the key; isSpecialTSFWaybill reads it.
	 */
	@SerializedName("earthworkPayId")
	public Long earthworkPayId;

	@SerializedName("receiveTime")
	public long receiveTime;				// 接货时间

	@SerializedName("loadingTime")
    public long loadingTime;				// 提货时间

	@SerializedName("vehicleId")
	public long vehicleId;					// 车辆ID

	@SerializedName("vehicleStatus")
	public int vehicleStatus;				// 车辆状态

	@SerializedName("keywords")
	public String keywords;				// 用于搜索关键字

	@SerializedName("payLogisticsAmount")
	public double payLogisticsAmount;		//支付物流费用

	@SerializedName("payLogisticsStatus")
	public int payLogisticsStatus;			//支付物流状态

	@SerializedName("payTransportAmount")
	public double payTransportAmount;			//支付运输费

	@SerializedName("payTransportStatus")
	public int payTransportStatus;			//支付运输状态

	@SerializedName("payDriverAmount")
	public double payDriverAmount;			//支付司机费用

	@SerializedName("payDriverStatus")
	public int payDriverStatus;			//支付司机状态

	@SerializedName("vehicleOwnerType")
	public int vehicleOwnerType;//车主类型

	@SerializedName("signStatus")
	public int signStatus;//签收状态

	@SerializedName("createTime")
	public long createTime;	//运单创建时间
	
	/**
	 * Kept as text, unlike the long createTime; getConvertLastUpdateTime parses it into a Date.
	 */
	@SerializedName("lastUpdateTime")
	public String lastUpdateTime;  //运单最后修改时间

	@SerializedName("payFleetTime")
	public long payFleetTime;			//支付车队费用时间
	
	@Override
	public boolean equals(Object o) {
		// A reference compared with itself is equal without reading any field.
		if(this==o)
			return true;
		
		// Requires the exact same runtime class, so a subclass instance never equals a
		// Payment4Wait even with matching ids; a null argument also fails here.
		if(o!=null && Payment4Wait.class==o.getClass()){
			Payment4Wait other = (Payment4Wait) o;

			// Both ids must match; waybillNo is compared through SystemUtils.equals rather than by
			// reference with ==.
			return waybillId==other.waybillId && SystemUtils.equals(waybillNo, other.waybillNo);
		}
		
		return false;
	}
	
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
	 * Colors the invoice status text: the exact text 未出票 gets GlobalConstant.BLUE, the exact text
	 * 已出票 gets GlobalConstant.GREY, and any other non-empty text is also GREY, so only the first
	 * value stands out. Null or empty text returns an empty string, not a colored span.
	 */
	public CharSequence getColordInvoiceStatus(){
		if ("未出票".equals(invoiceStatus)) {
			return SpannableStringUtil.buildColorText(GlobalConstant.BLUE, invoiceStatus);
		}else if ("已出票".equals(invoiceStatus)) {
			return SpannableStringUtil.buildColorText(GlobalConstant.GREY, invoiceStatus);
		}else {
			if (!TextUtils.isEmpty(invoiceStatus)) {
				return SpannableStringUtil.buildColorText(GlobalConstant.GREY, invoiceStatus);
			}else{
				return "";
			}
		}
	}

	public long getCompanyId() {
		return companyId;
	}
	
	public String getCompanyName() {
		return companyName;
	}
	
	/**
	 * 合成收款人信息，格式:姓名(隐藏部分数字的手机号)
	 * @return
	 */
	public String getComposePayeeInfo(){
		// TextUtils.isEmpty treats null and "" alike, so with no payee number only driverName is
		// returned, even when driverName itself is null.
		if (TextUtils.isEmpty(payeeMobileNo)) {
			return driverName;
		}
		// The name shown is driverName, while the masked number comes from payeeMobileNo; with
		// payee number P the result is driverName followed by the masked P in parentheses.
		return driverName+"("+NumberUtils.getHindPhoneNumerString(payeeMobileNo)+")";
	}

	/**
	 * Formats name(plate/masked mobile), passing the mobile through StringUtils.mastMobile.
	 * StringBuilder appends a null String as the text null, so missing fields show that way. The
	 * result is a plain String returned as a CharSequence.
	 */
	public CharSequence getComposeUserInfo(){
		StringBuilder builder=new StringBuilder();
		builder.append(getDriverName()).append("(").append(getLicensePlateNo()).append("/")
				.append(StringUtils.mastMobile(getDriverMobileNo())).append(")");
		return builder.toString();
	}
	
	/**
	 * string类型转换长整型并且转为Date
	 * @return
	 */
	public Date getConvertLastUpdateTime() {
		Date time = null;
		// Parsing is delegated to DigitUtil.orgParseLong; a null result leaves time null, so
		// callers must handle a null Date.
		Long converTime = DigitUtil.orgParseLong(lastUpdateTime);
		if (converTime != null) {
			// Date(long) reads the number as milliseconds since the epoch, so the text 1000 gives
			// a Date one second after the epoch.
			time =  new Date(converTime);
		}
		return time;
	}
	
	/**
	 * 运单创建时间
	 * @return
	 */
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
	
	public Long getEarthworkPayId() {
		return earthworkPayId;
	}
	
	public int getExceptionStatus() {
		return exceptionStatus;
	}
	
	/**
	 * Uses the same layout as getComposePayeeInfo but masks driverMobileNo instead of
	 * payeeMobileNo, falling back to driverName alone when that number is empty or null.
	 */
	public String getFleetComposePayeeInfo(){
		if (TextUtils.isEmpty(driverMobileNo)) {
			return driverName;
		}
		return driverName+"("+NumberUtils.getHindPhoneNumerString(driverMobileNo)+")";
	}

	public double getFreightAmount() {
		return freightAmount;
	}
	
	public int getGpsCount() {
		return gpsCount;
	}

	/**
	 * Returns waybillId, not the id field.
	 */
	public long getId() {
		return waybillId;
	}
	
	public int getInvoiceId() {
		return invoiceId;
	}
	
	public String getInvoiceStatus() {
		return invoiceStatus;
	}

	public int getIsPayFailed() {
		return isPayFailed;
	}
	
	public String getKeywords() {
		return keywords;
	}

	public String getLastUpdateTime() {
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

	public int getOperationUserId() {
		return operationUserId;
	}
	
	public int getParentId() {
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
	
	public long getPayFleetTime() {
		return payFleetTime;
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
	
	public PaymentChannel getPaymentChannel() {
		return paymentChannel;
	}
	
	public long getProgramId() {
		return programId;
	}

	public String getProgramName() {
		return programName;
	}

	public int getProjectId() {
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

	public int getSignStatus() {
		return signStatus;
	}

	public int getSijiStatus() {
		return sijiStatus;
	}

	public String getThirdNo() {
		return thirdNo;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public long getVehicleId() {
		return vehicleId;
	}

	public int getVehicleOwnerId() {
		return vehicleOwnerId;
	}

	public int getVehicleOwnerType() {
		return vehicleOwnerType;
	}

	public int getVehicleStatus() {
		return vehicleStatus;
	}

	public int getWaybillCarId() {
		return waybillCarId;
	}

	public long getWaybillId() {
		return waybillId;
	}

	public String getWaybillNo() {
		return waybillNo;
	}
	
	/**
	 * Built from the same two fields that equals compares, which keeps equal objects on equal
	 * hashes; any change to equals must change both methods.
	 */
	@Override
	public int hashCode() {
		return SystemUtils.hashCode(waybillId,waybillNo);
	}
	
    public boolean isHasUploadPicture() {
        return hasUploadPicture;
    }

	/**
	 * True when NumberUtils.isNotZero accepts earthworkPayId; PaymentDetailEntity applies the same
	 * test to the first TmsWaybillPay in its list.
	 */
	public boolean isSpecialTSFWaybill(){
		return NumberUtils.isNotZero(earthworkPayId);
	}

	public void setArrivalCity(String arrivalCity) {
		this.arrivalCity = arrivalCity;
	}

	public void setCompanyId(long companyId) {
		this.companyId = companyId;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setDepartureCity(String departureCity) {
		this.departureCity = departureCity;
	}

	public void setDriverId(long driverId) {
		this.driverId = driverId;
	}

	public void setEarthworkPayId(Long earthworkPayId) {
		this.earthworkPayId = earthworkPayId;
	}

	public void setFreightAmount(double freightAmount) {
		this.freightAmount = freightAmount;
	}

	public void setGpsCount(int gpsCount) {
		this.gpsCount = gpsCount;
	}

	public void setHasUploadPicture(boolean hasUploadPicture) {
		this.hasUploadPicture = hasUploadPicture;
	}

	/**
	 * Writes waybillId, so it changes both identity and hash code; an instance already stored in a
	 * HashSet, or used as a HashMap key, is no longer found after this call.
	 */
	public void setId(long id) {
		this.waybillId = id;
	}

	public void setInvoiceStatus(String invoiceStatus) {
		this.invoiceStatus = invoiceStatus;
	}

	public void setIsPayFailed(int isPayFailed) {
		this.isPayFailed = isPayFailed;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	
	/**
	 * Colors the given TextView from the exceptionStatus argument, not from the field of the same
	 * name. The value 1 selects R.color.color_status_red, and every other value, such as 0 or 2,
	 * selects R.color.color_status_green.
	 */
	public void setPayStateTvColor(Context context,TextView payStateView,int exceptionStatus){
		if (exceptionStatus == 1) {
			payStateView.setTextColor(context.getResources().getColor(R.color.color_status_red));
		}else {
			payStateView.setTextColor(context.getResources().getColor(R.color.color_status_green));
		}
	}
	
	public void setPaymentChannel(PaymentChannel paymentChannel) {
		this.paymentChannel = paymentChannel;
	}
	
	public void setProgramName(String programName) {
		this.programName = programName;
	}
	
	public void setSignStatus(int signStatus) {
		this.signStatus = signStatus;
	}

	public void setSijiStatus(int sijiStatus) {
		this.sijiStatus = sijiStatus;
	}

	public void setVehicleId(long vehicleId) {
		this.vehicleId = vehicleId;
	}
	
	public void setVehicleStatus(int vehicleStatus) {
		this.vehicleStatus = vehicleStatus;
	}

	/**
	 * waybillNo is part of the identity just as waybillId is, so the same rule about hashed
	 * collections applies here.
	 */
	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

}
