/*
 * Holds one business certificate for a shipment: send-side and receive-side gross, tare and net
 * weights, pound-difference settings, rounding and deduction amounts, freight and deposit amounts,
 * document image paths and completeness flags. Gson fills the fields from JSON, using the
 * @SerializedName keys where present and the field names elsewhere, and callers read or change
 * them through plain accessors. The correlationLine flag is shared state: while it is true,
 * setUnitPrice and setValuePrice ignore new values. toPoundDifferenceBean copies the
 * pound-difference subset into a PoundDifferenceBean and turns the numeric unit code into a
 * display string.
 */
package com.belvaro.shipper.entity;

import com.belvaro.shipper.constant.UnitConstant;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson leaves a field at its initial value when its key is missing from the JSON. So
 * checkCargoPrice and checkUnitPrice stay true, correlationLine stays false, numbers stay 0, and
 * the strings, adder lists and the boxed poundCalcType stay null.
 */
public class BusinessCertificate implements Serializable {
	/** 三方单号 */
	private String thirdNo;

	/** 磅差计算方式 */
	@SerializedName("poundCalcType")
	private  Integer poundCalcType;



	//上方增值
	private List<AdderBean>  upAdderBeans;
	//下方增值
	private List<AdderBean> downBeans;


	/**
	 * 是否完善三方单号
	 */
	private boolean perfectThirdNo;
	/**
	 *  收货三方单号是否已经完善
	 */
	private boolean perfectReceiveThirdNo;

	/** 应付运费 */
	private double payMoney;
	/** 抹零值 */
	private String poundValue;
	/** 抹零方式 */
	private int poundKey;

	/** 抹零金额 */
	private double cutSmallAmount;

	/** 扣款 */
	private double deductionAmount;

	/** 抹零及扣款的总金额 */
	private double cutDeducAmount;

	//过磅单的金额是否和运单的金额进行金额对比
	private boolean mergeCheckEnter;

	public boolean isMergeCheckEnter() {
		return mergeCheckEnter;
	}

	public void setMergeCheckEnter(boolean mergeCheckEnter) {
		this.mergeCheckEnter = mergeCheckEnter;
	}

	private long waybillCarId;


	public long getWaybillCarId() {
		return waybillCarId;
	}


	public void setWaybillCarId(long waybillCarId) {
		this.waybillCarId = waybillCarId;
	}



	/*********************************
	 * 单证图片 start
	 *****************************************************/
	/** 收货单图片 */
	private String receiveInvoice;
	/** 发货单图片 */
	private String sendInvoice;
	private String image4;
	/** 是否有图 */
	private boolean hasImage;
	/** 发货单证是否完善 */
	private boolean perfectSend;

	/** 收货单证是否完善 */
	private boolean perfectRevice;

	/** 图片地址 */
	private String image1;
	private String image2;
	private String image3;
	/*********************************
	 * 单证图片 end
	 *****************************************************/

	/**
	 * 是否完善
	 */
	private int perfect;

	/**
	 * An int rather than a boolean, copied as is into PoundDifferenceBean.setIsDeductPound, so any
	 * value the server sends passes through, not only 0 or 1.
	 */
	private int isDeductPound;// 是否需要过磅抹零处理
	private int operatorType;// 操作人类型
	/**
	 * The annotation sits between the modifier and the type, but it still binds the JSON key
	 * receiveGrossWeight to this field, and the same holds for the weight fields below.
	 */
	private @SerializedName("receiveGrossWeight")
	double receiveGrossWeight;//收货毛重
	private @SerializedName("receiveNetWeight")
	double receiveNetWeight;//收货净重
	private boolean coalProject;// 是否是煤炭项目
	private @SerializedName("receiveTareWeight")
	double receiveTareWeight;//收货皮重
	private int poundLesser;// 磅差方式
	private @SerializedName("sendGrossWeight")
	double sendGrossWeight;//发货毛重
	private @SerializedName("sendNetWeight")
	double sendNetWeight;//发货净重
	private @SerializedName("sendTareWeight")
	double sendTareWeight;//发货皮重
	private  @SerializedName("depositAmount")double depositAmount;//押金

	private double cashPayAmount;// 运费中实付金额

	public double getCashPayAmount() {
		return cashPayAmount;
	}

	public void setCashPayAmount(double cashPayAmount) {
		this.cashPayAmount = cashPayAmount;
	}

	private @SerializedName("receiptDepositAmount") double receiptDepositAmount;//回单押金
	/**
	 * The BySend weights are a separate set from sendGrossWeight, sendTareWeight and
	 * sendNetWeight, each bound to its own key. Nothing here computes net from gross and tare, so
	 * whoever sets them keeps each triple consistent.
	 */
	private @SerializedName("grossWeightBySend")double grossWeightBySend;//发货单毛重
	private @SerializedName("tareWeightBySend")double tareWeightBySend;//发货单皮重
	private @SerializedName("netWeightBySend")double netWeightBySend;//发货单净重
	/**
	 * poundLesser and allowDifference both hold a pound-difference mode, but they are not
	 * interchangeable: toPoundDifferenceBean sends allowDifference to setPoundDifferenceType and
	 * poundLesser to setPoundLesser.
	 */
	private @SerializedName("allowDifference")int allowDifference;//磅差方式
	/**
	 * One number serves as either an absolute weight difference or a percentage, depending on
	 * allowDifference. toPoundDifferenceBean writes the same text into both the value slot and the
	 * percentage slot of the bean.
	 */
	private @SerializedName("allowDifferenceVal")double allowDifferenceVal;//货物磅差值或百分比
	/**
	 * Kept as text and handed unchanged to PoundDifferenceBean.setAllowDifferenceAmount, so any
	 * number format the server sends is preserved.
	 */
	private @SerializedName("allowDifferenceAmount")String allowDifferenceAmount;


	public int getAllowDifference() {
		return allowDifference;
	}

	public void setAllowDifference(int allowDifference) {
		this.allowDifference = allowDifference;
	}

	public String getAllowDifferenceAmount() {
		return allowDifferenceAmount;
	}

	public void setAllowDifferenceAmount(String allowDifferenceAmount) {
		this.allowDifferenceAmount = allowDifferenceAmount;
	}

	public double getAllowDifferenceVal() {
		return allowDifferenceVal;
	}

	public void setAllowDifferenceVal(double allowDifferenceVal) {
		this.allowDifferenceVal = allowDifferenceVal;
	}

	/** 是否校验货物价格 */
	private boolean checkCargoPrice = true;

	/** 是否校验单价 */
	private boolean checkUnitPrice = true;


	/**
	 * 默认不是联动
	 * 联动时不修改单价和货值
	 */
	private boolean correlationLine = false;

	/**
	 * Turning this on freezes unitPrice and valuePrice, because later calls to their setters are
	 * dropped. Set those prices before enabling it or after disabling it.
	 */
	public void setCorrelationLine(boolean correlationLine) {
		this.correlationLine = correlationLine;
	}

	public boolean isCorrelationLine() {
		return correlationLine;
	}

	public boolean isCheckCargoPrice() {
		return checkCargoPrice;
	}

	public void setCheckCargoPrice(boolean checkCargoPrice) {
		this.checkCargoPrice = checkCargoPrice;
	}

	public boolean isCheckUnitPrice() {
		return checkUnitPrice;
	}

	public void setCheckUnitPrice(boolean checkUnitPrice) {
		this.checkUnitPrice = checkUnitPrice;
	}



	/**
	 * Only unitPrice and valuePrice are guarded by correlationLine. totalPrice and costPrice
	 * always take whatever their setters receive.
	 */
	private @SerializedName("totalPrice")double totalPrice;
	private @SerializedName("unitPrice")      double unitPrice;//单价
	private @SerializedName("valuePrice")     double valuePrice;
	private @SerializedName("costPrice")double costPrice;//成本价

	private @SerializedName("invoice") String invoice;//是否有发票


	/**
	 * Numeric unit code, which toPoundDifferenceBean maps to unit text; 0 when the key is absent.
	 */
	private @SerializedName("unit")int unit;//货物计量单位


	private @SerializedName("materialType")int materialType;//物资类型
	private @SerializedName("showOilUsedCredit")int showOilUsedCredit;//是否显示油卡金额
	private @SerializedName("oilUsedCredit") double oilUsedCredit;//油卡金额

	/**
	 * Passed unchanged to PoundDifferenceBean.setUpType.
	 */
	private @SerializedName("upType")int upType;//回显动作


	public int getUpType() {
		return upType;
	}

	public void setUpType(int upType) {
		this.upType = upType;
	}

	public  int getShowOilUsedCredit() {
		return showOilUsedCredit;
	}

	public  void setShowOilUsedCredit(final int showOilUsedCredit) {
		this.showOilUsedCredit = showOilUsedCredit;
	}

	public  double getOilUsedCredit() {
		return oilUsedCredit;
	}

	public  void setOilUsedCredit(final double oilUsedCredit) {
		this.oilUsedCredit = oilUsedCredit;
	}

	public int getMaterialType() {
		return materialType;
	}

	public void setMaterialType(int materialType) {
		this.materialType = materialType;
	}

	public int getUnit() {
		return unit;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}

	public String getInvoice() {
		return invoice;
	}

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public double getUnitPrice() {
		return unitPrice;
	}

	/**
	 * Stores the value only while correlationLine is false and otherwise returns without change.
	 * For example, with unitPrice 12.5 and correlationLine true, setUnitPrice(13) leaves 12.5.
	 */
	public void setUnitPrice(double unitPrice) {
		if (!correlationLine) {
			this.unitPrice = unitPrice;
		}
	}


	public double getValuePrice() {
		return valuePrice;
	}

	/**
	 * Same guard as setUnitPrice: while correlationLine is true the stored valuePrice stays as it
	 * was.
	 */
	public void setValuePrice(double valuePrice) {
		if (!correlationLine) {
			this.valuePrice = valuePrice;
		}
	}

	public double getCostPrice() {
		return costPrice;
	}

	public void setCostPrice(double costPrice) {
		this.costPrice = costPrice;
	}

	public double getGrossWeightBySend() {
		return grossWeightBySend;
	}

	public void setGrossWeightBySend(double grossWeightBySend) {
		this.grossWeightBySend = grossWeightBySend;
	}

	public double getTareWeightBySend() {
		return tareWeightBySend;
	}

	public void setTareWeightBySend(double tareWeightBySend) {
		this.tareWeightBySend = tareWeightBySend;
	}

	public int getOperatorType() {
		return operatorType;
	}

	public void setOperatorType(int operatorType) {
		this.operatorType = operatorType;
	}

	public int getIsDeductPound() {
		return isDeductPound;
	}

	public void setIsDeductPound(int isDeductPound) {
		this.isDeductPound = isDeductPound;
	}

	public boolean isCoalProject() {
		return coalProject;
	}

	public void setCoalProject(boolean coalProject) {
		this.coalProject = coalProject;
	}

	public int getPerfect() {
		return perfect;
	}

	public void setPerfect(int perfect) {
		this.perfect = perfect;
	}

	public boolean ismHasImage() {
		return hasImage;
	}

	public void setHasImage(boolean hasImage) {
		this.hasImage = hasImage;
	}

	public String getReceiveInvoice() {
		return receiveInvoice;
	}

	public void setReceiveInvoice(String receiveInvoice) {
		this.receiveInvoice = receiveInvoice;
	}

	public String getSendInvoice() {
		return sendInvoice;
	}

	public void setSendInvoice(String sendInvoice) {
		this.sendInvoice = sendInvoice;
	}

	public String getImage1() {
		return image1;
	}

	public void setImage1(String image1) {
		this.image1 = image1;
	}

	public String getImage2() {
		return image2;
	}

	public void setImage2(String image2) {
		this.image2 = image2;
	}

	public String getImage3() {
		return image3;
	}

	public void setImage3(String image3) {
		this.image3 = image3;
	}

	public String getImage4() {
		return image4;
	}

	public void setImage4(String image4) {
		this.image4 = image4;
	}

	public boolean isPerfectSend() {
		return perfectSend;
	}

	public void setPerfectSend(boolean perfectSend) {
		this.perfectSend = perfectSend;
	}

	public boolean isPerfectRevice() {
		return perfectRevice;
	}

	public void setPerfectRevice(boolean perfectRevice) {
		this.perfectRevice = perfectRevice;
	}

	public boolean isPerfectThirdNo() {
		return perfectThirdNo;
	}

	public void setPerfectThirdNo(boolean perfectThirdNo) {
		this.perfectThirdNo = perfectThirdNo;
	}

	public String getThirdNo() {
		return thirdNo;
	}

	public void setThirdNo(String thirdNo) {
		this.thirdNo = thirdNo;
	}

	public double getSendGrossWeight() {
		return sendGrossWeight;
	}

	public void setSendGrossWeight(double sendGrossWeight) {
		this.sendGrossWeight = sendGrossWeight;
	}

	public double getSendNetWeight() {
		return sendNetWeight;
	}

	public void setSendNetWeight(double sendNetWeight) {
		this.sendNetWeight = sendNetWeight;
	}

	public double getDepositAmount() {
		return depositAmount;
	}

	public void setDepositAmount(double depositAmount) {
		this.depositAmount = depositAmount;
	}

	public double getReceiptDepositAmount() {
		return receiptDepositAmount;
	}

	public void setReceiptDepositAmount(double receiptDepositAmount) {
		this.receiptDepositAmount = receiptDepositAmount;
	}

	public double getSendTareWeight() {
		return sendTareWeight;
	}

	public void setSendTareWeight(double sendTareWeight) {
		this.sendTareWeight = sendTareWeight;
	}

	public int getPoundLesser() {
		return poundLesser;
	}

	public void setPoundLesser(int poundLesser) {
		this.poundLesser = poundLesser;
	}

	public double getReceiveTareWeight() {
		return receiveTareWeight;
	}

	public void setReceiveTareWeight(double receiveTareWeight) {
		this.receiveTareWeight = receiveTareWeight;
	}

	public double getReceiveGrossWeight() {
		return receiveGrossWeight;
	}

	public void setReceiveGrossWeight(double receiveGrossWeight) {
		this.receiveGrossWeight = receiveGrossWeight;
	}

	public double getReceiveNetWeight() {
		return receiveNetWeight;
	}

	public void setReceiveNetWeight(double receiveNetWeight) {
		this.receiveNetWeight = receiveNetWeight;
	}

	public double getNetWeightBySend() {
		return netWeightBySend;
	}

	public void setNetWeightBySend(double netWeightBySend) {
		this.netWeightBySend = netWeightBySend;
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

	public double getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}

	public boolean isPerfectReceiveThirdNo() {
		return perfectReceiveThirdNo;
	}

	public void setPerfectReceiveThirdNo(boolean perfectReceiveThirdNo) {
		this.perfectReceiveThirdNo = perfectReceiveThirdNo;
	}


	public double getCutSmallAmount() {
		return cutSmallAmount;
	}

	public void setCutSmallAmount(double cutSmallAmount) {
		this.cutSmallAmount = cutSmallAmount;
	}

	public double getDeductionAmount() {
		return deductionAmount;
	}

	public void setDeductionAmount(double deductionAmount) {
		this.deductionAmount = deductionAmount;
	}

	/**
	 * Stored as given. The setters of cutSmallAmount and deductionAmount do not update it, so the
	 * caller keeps it equal to their sum where that matters; for example, 3.5 plus 10 should be
	 * set here as 13.5.
	 */
	public double getCutDeducAmount() {
		return cutDeducAmount;
	}

	public void setCutDeducAmount(double cutDeducAmount) {
		this.cutDeducAmount = cutDeducAmount;
	}


	public List<AdderBean> getUpAdderBeans() {
		return upAdderBeans;
	}

	public void setUpAdderBeans(List<AdderBean> upAdderBeans) {
		this.upAdderBeans = upAdderBeans;
	}

	public List<AdderBean> getDownBeans() {
		return downBeans;
	}

	public void setDownBeans(List<AdderBean> downBeans) {
		this.downBeans = downBeans;
	}

	public Integer getPoundCalcType() {
		return poundCalcType;
	}

	public void setPoundCalcType(Integer poundCalcType) {
		this.poundCalcType = poundCalcType;
	}

	/**
	 * Builds a new PoundDifferenceBean from the current field values on each call. Only
	 * pound-difference, rounding, operator, calculation-type and adder data are copied, not
	 * weights, prices or images. The upper and lower adder lists are handed over as the same list
	 * references held here.
	 */
	public PoundDifferenceBean toPoundDifferenceBean() {
		PoundDifferenceBean poundDifferenceBean = new PoundDifferenceBean();//磅差的
		poundDifferenceBean.setUpType(upType);
		// Every branch of the switch below assigns unitStr, so this empty start value never
		// reaches setUnit.
		String unitStr = "";
		// Codes 1, 2, 3, 5, 7, 8 and 10 map to fixed characters here, so unit 3 gives 方. Code 11
		// and any other code, such as 4 or 6, are looked up through UnitConstant.getUnitString.
		switch (unit) {
			case 1:
				unitStr="吨";
				break;
			case 2:
				unitStr="件";
				break;
			case 3:
				unitStr="方";
				break;
			case 5:
				unitStr="车";
				break;
			case 7:
				unitStr="台";
				break;
			case 8:
				unitStr="箱";
				break;
			case 10:
				unitStr="趟";
				break;
			case 11:
				unitStr=UnitConstant.getUnitString(11);
				break;
			default:
				unitStr = UnitConstant.getUnitString(unit);
		}

		// Next, allowDifferenceVal is turned into text by string concatenation, so 0.5 becomes
		// "0.5" and 2 becomes "2.0". That one string is used for both the difference value and the
		// percentage.
		poundDifferenceBean.setUnit(unitStr);
		//磅差方式
		poundDifferenceBean.setPoundDifferenceType(this.allowDifference);
		//磅差值
		poundDifferenceBean.setPoundDifferenceValue(this.allowDifferenceVal+"");
		//磅差百分值
		poundDifferenceBean.setPonudDiffBi(this.allowDifferenceVal+"");

		// The operator type, deduction flag, pound-difference mode, rounding key and rounding
		// value are copied as they are, with no defaults or checks applied.
		poundDifferenceBean.setOperatorType(operatorType);

		poundDifferenceBean.setIsDeductPound(isDeductPound);//是否理算
		poundDifferenceBean.setPoundLesser(poundLesser);
		poundDifferenceBean.setPoundKey(poundKey);
		poundDifferenceBean.setPoundValue(poundValue);//抹零值

		// poundCalcType is an Integer and may be null; it is passed on as is.
		poundDifferenceBean.setPoundCalcType(poundCalcType);
		// 磅差金额
		poundDifferenceBean.setAllowDifferenceAmount(allowDifferenceAmount);

		//上方增值
		poundDifferenceBean.setUpAdderBean(upAdderBeans);
		//下方增值
		poundDifferenceBean.setAdderBeans(downBeans);

		poundDifferenceBean.setPoundCalcType(poundCalcType);
		return poundDifferenceBean;
	}
}
