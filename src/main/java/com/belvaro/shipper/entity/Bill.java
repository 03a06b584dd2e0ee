/*
 * Holds one shipper-side waybill bill as Gson maps it from JSON, with each annotated field taking
 * the key named in its SerializedName, and implements Serializable so a whole instance can be
 * passed as one object. Most methods only read or write a field. The few that derive values turn
 * review and verification codes into Chinese display labels, join bank, payee or driver fields
 * into display strings, and format quantities through UnitConstant using the unit code.
 * getComposeAccountInfo also recolors a caller's KeyValueView as a side effect. equals and
 * hashCode rest on id and waybillNo alone, so two equal bills can differ in every other field.
 */
package com.belvaro.shipper.entity;

import android.content.Context;
import android.text.TextUtils;

import com.obnotia.network.numberformat.OriginalDouble;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.UnitConstant;
import com.belvaro.shipper.entity.plan.DefaultBankCardBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Setters assign without any checks, so fields keep no invariants between them. Several getters
 * read one field under two names, such as getPlanName and getProgramName, or
 * isOPenReUploadSendBill and isCanUpdateSendImage.
 */
public class Bill implements Serializable {

    public static final int RATING_STATUS_DISABLE = 0;
    public static final int RATING_STATUS_YES = 1;
    public static final int RATING_STATUS_NO = 2;
    /**
     * Slip weights are kept as text in the sendXxxWeight and receiveXxxWeight fields, while
     * tareWeightBySend, grossWeightBySend and netWeightBySend hold numbers. These are separate
     * JSON keys, and nothing in this class converts one group into the other.
     */
    @SerializedName("sendTareWeight")
    public String sendTareWeight;
    /**
     * The JSON key is spelled isOPenReUploadSendBill with this exact casing, and Gson matches keys
     * exactly, so a key cased any other way leaves the flag false. isCanUpdateSendImage reads this
     * same flag.
     */
    @SerializedName("isOPenReUploadSendBill")
    public boolean openReUploadSendBill;
    @SerializedName("lastUpdateEnd")
    public long lastUpdateEnd;
    @SerializedName("vehicleOwnerId")
    public int vehicleOwnerId;
    @SerializedName("runningStatus")
    public int runningStatus;
    @SerializedName("canCloseWaybill")
    public boolean canCloseWaybill;
    @SerializedName("driverIcon")
    public String driverIcon;
    @SerializedName("acceptType")
    public int acceptType;
    @SerializedName("vehicleNo")
    public String vehicleNo;
    @SerializedName("sendGrossWeight")
    public String sendGrossWeight;
    @SerializedName("billStatus")
    public int billStatus ;
    @SerializedName("remark")
    public String remark;
    @SerializedName("driverType")
    public int driverType;
    @SerializedName("departureCity")
    public String departureCity;
    @SerializedName("keywords")
    public String keywords;
    /**
     * Gson builds this class through its no-argument constructor, so this initializer runs first.
     * A response without the isPayChannel key therefore leaves the value at 1, not 0.
     * getIsPayChannel and setIsPayChannel read and write it.
     */
    @SerializedName("isPayChannel")
    public int payChannel = 1;
    /**
     * The same exact-casing rule applies as for the send flag, and isCanUpdateReviceImage reads
     * this field too.
     */
    @SerializedName("isOPenReUploadReceiveBill")
    public boolean openReUploadReceiveBill;
    @SerializedName("projectId")
    public long projectId;
    @SerializedName("offer")
    public double offer;
    @SerializedName("deductionAmount")
    public double deductionAmount;
    /**
     * getComposeLoadVoucher shows this only when invoicePrefix is also present, and joins the two
     * with no separator.
     */
    @SerializedName("uploadVoucher")
    public String uploadVoucher;
    /**
     * May arrive null; getUnitPriceDesc replaces null with an empty string and stores it back.
     */
    @SerializedName("unitPriceDesc")
    public String unitPriceDesc;
    @SerializedName("hasDriverSign")
    public boolean hasDriverSign;
    /**
     * driverName and driverMobileNo feed both getComposeUserInfo and getFleetComposePayeeInfo, and
     * the two methods handle null differently.
     */
    @SerializedName("driverName")
    public String driverName;
    @SerializedName("totalPrice")
    public double totalPrice;
    /**
     * Review code of the receive slip. The status-label methods read -1 and 2 as needing
     * completion, 0 as awaiting review and 1 as passed. getAgreeStatus returns this code for any
     * permission type other than 1.
     */
    @SerializedName("checkReceiveBill")
    public int checkReceiveBill;
    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;
    @SerializedName("departurePoint")
    public String departurePoint;
    /**
     * One of the two fields compared by equals and hashCode. Changing it on a bill already stored
     * in a hash-based collection leaves the bill under its old hash, so later lookups miss it.
     */
    @SerializedName("waybillNo")
    public String waybillNo;
    @SerializedName("driverId")
    public long driverId;
    @SerializedName("thirdNo")
    public String thirdNo;
    @SerializedName("sijiStatus")
    public int sijiStatus;
    @SerializedName("arrivalPoint")
    public String arrivalPoint;
    @SerializedName("arrivalCity")
    public String arrivalCity;
    @SerializedName("contactPhone")
    public String contactPhone;
    @SerializedName("carLength")
    public String carLength;
    @SerializedName("driverMobileNo")
    public String driverMobileNo;
    @SerializedName("operatorType")
    public int operatorType;
    @SerializedName("vehicleId")
    public long vehicleId;
    @SerializedName("ownerName")
    public String ownerName;
    @SerializedName("logisticId")
    public long logisticId;
    @SerializedName("projectName")
    public String projectName;
    @SerializedName("driverPhoto")
    public String driverPhoto;
    /**
     * Review code of the send slip, decoded with the same codes as checkReceiveBill.
     * getAgreeStatus returns it only when the permission type is 1.
     */
    @SerializedName("checkSendBill")
    public int checkSendBill;
    @SerializedName("cargoType")
    public String cargoType;
    @SerializedName("vehicleOwnerType")
    public int vehicleOwnerType;
    @SerializedName("cargoNum")
    public String cargoNum;
    /**
     * The other identity field. equals requires equal ids, and hashCode folds the two 32-bit
     * halves of the id together with XOR.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("parentNo")
    public String parentNo;
    @SerializedName("sendNetWeight")
    public String sendNetWeight;
    @SerializedName("bankCardInfo")
    public String bankCardInfo;
    /**
     * The per-channel amounts from cashPayAmount to depositAmount are float, while most other
     * money fields are double. Values read from JSON into them are therefore held only to float
     * precision.
     */
    @SerializedName("cashPayAmount")
    public float cashPayAmount;
    @SerializedName("oilCardAmount")
    public float oilCardAmount;
    @SerializedName("gasCardAmount")
    public float gasCardAmount;
    @SerializedName("etcCardAmount")
    public float etcCardAmount;
    @SerializedName("depositAmount")
    public float depositAmount;
    @SerializedName("rating")
    public int rating;
    @SerializedName("parentId")
    public long parentId;
    @SerializedName("prePayAmount")
    public double prePayAmount;
    /**
     * The three motorcade amounts are held as OriginalDouble rather than double, and this class
     * only passes them through.
     */
    @SerializedName("motorcadeTotalPrice")
    public OriginalDouble motorcadeTotalPrice;
    @SerializedName("motorcadeCashPayAmount")
    public OriginalDouble motorcadeCashPayAmount;
    @SerializedName("motorcadeUnitPrice")
    public OriginalDouble motorcadeUnitPrice;
    @SerializedName("taxRate")
    public double taxRate;
    @SerializedName("trackEvaluateStatus")
    public int trackEvaluateStatus;
    @SerializedName("invoicePrefix")
    public String invoicePrefix;
    @SerializedName("oilCreditLimit")
    public double oilCreditLimit;
    @SerializedName("oilUsedCredit")
    public double oilUsedCredit;
    @SerializedName("loadingTime")
    public long loadingTime;
    @SerializedName("licensePlateNo")
    public String licensePlateNo;
    @SerializedName("valuePrice")
    public double valuePrice;
    @SerializedName("totalScore")
    public String totalScore;
    @SerializedName("poundLesser")
    public int poundLesser;
    @SerializedName("receiveNetWeight")
    public String receiveNetWeight;
    @SerializedName("receiveGrossWeight")
    public String receiveGrossWeight;
    @SerializedName("editSendTime")
    public long editSendTime;
    @SerializedName("payDriverAmount")
    public double payDriverAmount;
    @SerializedName("exceptionStatus")
    public int exceptionStatus;
    @SerializedName("needPay")
    public double needPay;
    @SerializedName("netWeightBySend")
    public double netWeightBySend;
    @SerializedName("poundKey")
    public int poundKey;
    /**
     * Boxed, unlike the other status codes, so a missing or null key leaves it null. A caller that
     * unboxes getPrePayStatus into an int then throws NullPointerException.
     */
    @SerializedName("prePayStatus")
    public Integer prePayStatus;
    @SerializedName("bankAccountName")
    public String bankAccountName;
    @SerializedName("fuelType")
    public int fuelType;
    @SerializedName("payToLogisticsAmount")
    public double payToLogisticsAmount;
    @SerializedName("allowTime")
    public long allowTime;
    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives: a Double for a number
     * under its default number policy, a String for text, a map for an object, or null.
     * innerTaxRate, payToLogisticsTime and payToTransportTime are typed the same way. Callers must
     * check the runtime type before using any of them.
     */
    @SerializedName("incomePrice")
    public Object incomePrice;
    @SerializedName("poundValue")
    public String poundValue;
    @SerializedName("payTransportStatus")
    public int payTransportStatus;
    @SerializedName("allowDifferenceAmount")
    public String allowDifferenceAmount;
    @SerializedName("uploadReceiveInvoice")
    public String uploadReceiveInvoice;
    @SerializedName("weightType")
    public int weightType;
    @SerializedName("freightAmount")
    public String freightAmount;
    @SerializedName("receiptDepositAmount")
    public double receiptDepositAmount;
    @SerializedName("draweeName")
    public String  draweeName;
    /**
     * Together with bankId, this decides whether getComposeAccountInfo returns account text or the
     * not-supported message. If either one is null or empty, the message is returned.
     */
    @SerializedName("bankAccountNo")
    public String bankAccountNo;
    /**
     * bankType, bankStatus and bankAccountName are read through getters that turn null or empty
     * into an empty string. As a result getComposeAccountInfo never writes the word null for them.
     */
    @SerializedName("bankType")
    public String bankType;
    @SerializedName("bankId")
    public String bankId;
    @SerializedName("payToDriverTime")
    public long payToDriverTime;
    @SerializedName("vehicleBankId")
    public String vehicleBankId;
    @SerializedName("reviewReceiveTime")
    public long reviewReceiveTime;
    @SerializedName("editReceiveTime")
    public long editReceiveTime;
    @SerializedName("allowDifferenceVal")
    public int allowDifferenceVal;
    @SerializedName("canDivideWaybill")
    public boolean canDivideWaybill;
    @SerializedName("invoice")
    public String invoice;
    @SerializedName("invoiceId")
    public long invoiceId;
    // 是否关联线路
    @SerializedName("isCorrelationLine")
    public boolean correlationLine;
    /**
     * Gson fills this from either operationUserId or operUserId. If a response carries both keys,
     * the one that appears last in the JSON wins.
     */
    @SerializedName(alternate = "operUserId", value = "operationUserId")
    public long operationUserId;
    /**
     * Kept apart from waybillNo and id; equals and hashCode ignore it.
     */
    @SerializedName("waybillId")
    public long waybillId;
    @SerializedName("payToLogisticsTime")
    public Object payToLogisticsTime;
    @SerializedName("allowDifference")
    public int allowDifference;
    @SerializedName("paymentChannel")
    public String paymentChannel;
    @SerializedName("isPerfectThirdNo")
    public boolean isPerfectThirdNo;
    @SerializedName("payDriverStatus")
    public int payDriverStatus;
    @SerializedName("units")
    public String units;
    @SerializedName("payToDriverAmount")
    public double payToDriverAmount;
    @SerializedName("lastUpdateStart")
    public long lastUpdateStart;
    @SerializedName("payToDriverStatus")
    public int payToDriverStatus;
    @SerializedName("bankStatus")
    public String bankStatus;
    @SerializedName("payLogisticsStatus")
    public int payLogisticsStatus;
    @SerializedName("waybillCarStatus")
    public int waybillCarStatus;
    /**
     * getComposePayerInfo prints payeeName and payeeMobileNo, not the driver fields.
     */
    @SerializedName("payeeMobileNo")
    public String payeeMobileNo;
    @SerializedName("programName")
    public String programName;
    @SerializedName("unitPrice")
    public double unitPrice;
    @SerializedName("isFlowBill")
    public boolean isFlowBill;
    @SerializedName("zhongqiStatus")
    public int zhongqiStatus;
    @SerializedName("tareWeightBySend")
    public double tareWeightBySend;
    @SerializedName("grossWeightBySend")
    public double grossWeightBySend;
    @SerializedName("uploadSendInvoice")
    public String uploadSendInvoice;
    @SerializedName("canRating")
    public int canRating;
    @SerializedName("pdfPath")
    public String pdfPath;
    /**
     * Unit code that getCargoCountDesc and getUnitString hand to UnitConstant to choose the unit
     * text.
     */
    @SerializedName("unit")
    public int unit;
    @SerializedName("payFreightTime")
    public long payFreightTime;
    /**
     * Boxed so it can be null; isSpecialTSFWaybill pairs it with materialType 2.
     */
    @SerializedName("earthworkPayId")
    public Long earthworkPayId;
    @SerializedName("weightData")
    public String weightData;
    @SerializedName("receiveUploadData")
    public String receiveUploadData;
    @SerializedName("bankName")
    public String bankName;
    @SerializedName("receiveTareWeight")
    public String receiveTareWeight;
    @SerializedName("payeeName")
    public String payeeName;
    @SerializedName("uniquenessKey")
    public String uniquenessKey;
    @SerializedName("checkReceiveBillReason")
    public String checkReceiveBillReason;
    /**
     * isSpecialTSFWaybill compares this with 2.
     */
    @SerializedName("materialType")
    public int materialType;
    @SerializedName("checkType")
    public int checkType;
    /**
     * Fills from programId or, as the alternate key, freightDeptId. When both keys appear, the one
     * later in the JSON is kept.
     */
    @SerializedName(alternate = "freightDeptId", value = "programId")
    public long programId;
    @SerializedName("acceptDriverName")
    public String acceptDriverName;
    @SerializedName("checkSendBillReason")
    public String checkSendBillReason;
    @SerializedName("prePayStatusWarning")
    public boolean prePayStatusWarning;
    @SerializedName("defaultBankCard")
    public DefaultBankCardBean defaultBankCard;
    @SerializedName("payToLogisticsStatus")
    public int payToLogisticsStatus;
    @SerializedName("billPassTime")
    public long billPassTime;
    @SerializedName("payToTransportAmount")
    public double payToTransportAmount;
    @SerializedName("payToTransportTime")
    public Object payToTransportTime;
    @SerializedName("payToTransportStatus")
    public int payToTransportStatus;
    @SerializedName("innerTaxRate")
    public Object innerTaxRate;
    @SerializedName("createTime")
    public long createTime;
    /**
     * A field separate from id; equals and hashCode use id, not this.
     */
    @SerializedName("billId")
    public long billId;
    /**
     * The only timestamp held as a Date rather than an epoch long. The incoming value must
     * therefore be in a form the Gson instance's date handling can parse.
     */
    @SerializedName("receiveTime")
    public Date receiveTime;
    /**
     * Held as text, unlike the long timestamps, and this class never converts it.
     */
    @SerializedName("firstPrePayTime")
    public String firstPrePayTime;

    /**
     * A boxed Boolean that starts at false. setCheck accepts null, and after that a caller that
     * unboxes getCheck throws. This field and the other unannotated fields below carry no
     * SerializedName, so under Gson's default naming they are matched by their own field names.
     */
    public Boolean check = false;
    public double serverTotalPrice;
    /**
     * Null until a caller sets it; nothing here derives it from the receiveNetWeight text.
     */
    public Double receiveNetWeightValue;
    @SerializedName("waybillCarId")
    public long waybillCarId;
    @SerializedName("reviewSendTime")
    public long reviewSendTime;

    public boolean needNt;

    /**
     * Null until a caller sets it, so a missing value stays distinguishable from 0.0.
     */
    public Double computeTotalPrice;

    public boolean enable;

    @SerializedName("cutSmallAmount")
    public double cutSmallAmount;

    public int reviceFunctionType;

    public int sendFunctionType;
    /**
     * getTrackEvaluateTypeText decodes this: only 1 and 2 have their own labels.
     */
    @SerializedName(value = "trackEvaluateType")
    public int trackEvaluateType;
    @SerializedName("evaluateUrl")
    public String evaluateUrl;

    @SerializedName("openTrackEvaluate")
    public int openTrackEvaluate;

    /**
     * Maps trackEvaluateType to a Chinese label. 1 gives system automatic verification and 2 gives
     * manual verification. Every other code, 0 included, falls into the last branch, meaning no
     * verification is needed, so a new code shows that label too.
     */
    public String getTrackEvaluateTypeText() {
        if (trackEvaluateType == 1) {
            return "系统自动核验";
        } else if (trackEvaluateType == 2) {
            return "手动核验";
        } else {
            return "无需核验";
        }
    }

    public int getTrackEvaluateType() {
        return trackEvaluateType;
    }

    public void setTrackEvaluateType(int trackEvaluateType) {
        this.trackEvaluateType = trackEvaluateType;
    }

    public String getEvaluateUrl() {
        return evaluateUrl;
    }

    public void setEvaluateUrl(String evaluateUrl) {
        this.evaluateUrl = evaluateUrl;
    }

    public int getOpenTrackEvaluate() {
        return openTrackEvaluate;
    }

    public void setOpenTrackEvaluate(int openTrackEvaluate) {
        this.openTrackEvaluate = openTrackEvaluate;
    }

    public int getTrackEvaluateStatus() {
        return trackEvaluateStatus;
    }

    public void setTrackEvaluateStatus(int trackEvaluateStatus) {
        this.trackEvaluateStatus = trackEvaluateStatus;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getSendGrossWeight() {
        return sendGrossWeight;
    }

    public void setSendGrossWeight(String sendGrossWeight) {
        this.sendGrossWeight = sendGrossWeight;
    }

    public double getGrossWeightBySend() {
        return grossWeightBySend;
    }

    public void setGrossWeightBySend(double grossWeightBySend) {
        this.grossWeightBySend = grossWeightBySend;
    }

    /**
     * Builds one line of shipped and received quantities, each rendered with the unit suffix that
     * UnitConstant picks for this bill's unit code. The shipped side comes from the numeric
     * netWeightBySend and the received side from the text receiveNetWeight. The two values
     * therefore reach parseUnitValueWithSuffix in different types.
     */
    public String getCargoCountDesc() {
        return String.format("发货%s，收货%s",
                UnitConstant.parseUnitValueWithSuffix(unit, netWeightBySend),
                UnitConstant.parseUnitValueWithSuffix(unit, receiveNetWeight));
    }

    public int getReviceFunctionType() {
        return reviceFunctionType;
    }

    public void setReviceFunctionType(int reviceFunctionType) {
        this.reviceFunctionType = reviceFunctionType;
    }

    public int getSendFunctionType() {
        return sendFunctionType;
    }

    public void setSendFunctionType(int sendFunctionType) {
        this.sendFunctionType = sendFunctionType;
    }

    /**
     * Builds the payee account text shown in a KeyValueView and recolors that view as a side
     * effect. Without both bankId and bankAccountNo, it turns the value red and returns a message
     * that balance receipt is not supported and a bank card must be chosen. isDriverPermission
     * selects the driver or vehicle-owner wording. Otherwise it sets black and returns the
     * formatted account. A null view or context only skips the coloring; the text is returned
     * either way.
     */
    public String getComposeAccountInfo(Context context, KeyValueView keyValueView, boolean isDriverPermission) {
        if (TextUtils.isEmpty(bankId) || TextUtils.isEmpty(bankAccountNo)) {
            // The color is set before the return, so a view that showed an account in black
            // switches to red for the message.
            if (keyValueView != null && context != null) {
                keyValueView.setValueTextColor(context.getResources().getColor(R.color.red));
            }
            if (isDriverPermission) {
                return "驾驶员余额收款不支持，请选择银行卡";
            } else {
                return "车主余额收款不支持，请选择银行卡";
            }
        }
        // Resets the color to black, because the same view may have been turned red by an earlier
        // call made for a bill without an account.
        if (keyValueView != null && context != null) {
            keyValueView.setValueTextColor(context.getResources().getColor(R.color.black));
        }
        String bankNameTmp = bankName ;
        String accountNo = bankAccountNo;
        boolean isEmptyBankName = StringUtils.isEmpty(bankName);
        boolean isEmptyAccountNo = StringUtils.isEmpty(bankAccountNo);

        String info;
        // These locals shadow the fields and go through getters that give an empty string for
        // null, so the concatenation below never inserts the word null.
        String bankStatus = getBankStatus();
        String bankType = getBankType();

        // When both name and number are present, the result has two lines. For example, an empty
        // bankType, account name A, bank name B, number 6222 and an empty status give A, a line
        // break, then B(6222). The later branches drop the parentheses and put a space before the
        // status instead.
        if (!isEmptyBankName && !isEmptyAccountNo) {
            info = bankType + getBankAccountName() + "\n" + bankNameTmp + "(" + accountNo + ")" + bankStatus;
        } else if (!isEmptyBankName) {
            info = bankType + getBankAccountName() + "\n" + bankNameTmp + " " + bankStatus;
        } else if (!isEmptyAccountNo) {
            info = bankType + getBankAccountName() + "\n" + accountNo + " " + bankStatus;
        } else {
            // Empty result when StringUtils.isEmpty reports both bank name and account number as
            // empty.
            info = "";
        }

        return info;
    }

    /**
     * Joins invoicePrefix and uploadVoucher directly, so prefix p/ and voucher a.jpg give p/a.jpg.
     * If either one is null or empty, it returns an empty string rather than half a path.
     */
    public String getComposeLoadVoucher() {

        if (TextUtils.isEmpty(invoicePrefix) || TextUtils.isEmpty(uploadVoucher)) {
            return "";
        }
        return invoicePrefix + uploadVoucher;
    }



    public String getUniquenessKey() {
        return uniquenessKey;
    }

    public void setUniquenessKey(String uniquenessKey) {
        this.uniquenessKey = uniquenessKey;
    }

    public String getDraweeName() {
        return draweeName;
    }

    public void setDraweeName(String draweeName) {
        this.draweeName = draweeName;
    }

    public boolean isPrePayStatusWarning() {
        return prePayStatusWarning;
    }

    public void setPrePayStatusWarning(boolean prePayStatusWarning) {
        this.prePayStatusWarning = prePayStatusWarning;
    }

    public DefaultBankCardBean getDefaultBankCard() {
        return defaultBankCard;
    }

    public void setDefaultBankCard(DefaultBankCardBean defaultBankCard) {
        this.defaultBankCard = defaultBankCard;
    }

    public boolean isOPenReUploadSendBill() {
        return openReUploadSendBill;
    }

    /**
     * This setter and JSON reading both write openReUploadSendBill; Gson sets the field by
     * reflection without calling this method.
     */
    public void setOPenReUploadSendBill(boolean OPenReUploadSendBill) {
        openReUploadSendBill = OPenReUploadSendBill;
    }

    /**
     * Reads the same flag as isOPenReUploadSendBill under a second name, so the two always agree.
     */
    public boolean isCanUpdateSendImage(){
        return openReUploadSendBill;
    }
    public void setPayToLogisticsAmount(double payToLogisticsAmount) {
        this.payToLogisticsAmount = payToLogisticsAmount;
    }

    public boolean isOPenReUploadReceiveBill() {
        return openReUploadReceiveBill;
    }
    /**
     * Reads the same field as isOPenReUploadReceiveBill.
     */
    public boolean isCanUpdateReviceImage(){
        return openReUploadReceiveBill;
    }
    public void setOPenReUploadReceiveBill(boolean OPenReUploadReceiveBill) {
        openReUploadReceiveBill = OPenReUploadReceiveBill;
    }

    public int getPayToLogisticsStatus() {
        return payToLogisticsStatus;
    }

    public void setPayToLogisticsStatus(int payToLogisticsStatus) {
        this.payToLogisticsStatus = payToLogisticsStatus;
    }

    public long getBillPassTime() {
        return billPassTime;
    }

    public void setBillPassTime(long billPassTime) {
        this.billPassTime = billPassTime;
    }

    /**
     * Picks the review code for a permission type. 1 returns checkSendBill, and any other value,
     * including 0 and 2, returns checkReceiveBill.
     */
    public int getAgreeStatus(int funcPermssionType) {
            if (funcPermssionType == 1) {
                return getCheckSendBill();
            }

            return getCheckReceiveBill();
    }


    public int getSijiStatus() {
        return sijiStatus;
    }

    public void setSijiStatus(int sijiStatus) {
        this.sijiStatus = sijiStatus;
    }

    /**
     * Two bills are equal when they are exactly the same Java class, have the same id and have
     * equal waybillNo values. The getClass test means an instance of any subclass never equals a
     * plain Bill, even with matching fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || obj.getClass() != Bill.class) {
            return false;
        }

        Bill bill = (Bill) obj;

        if (id != bill.id) {
            return false;
        }

        // Null-tolerant comparison: a null waybillNo matches only another null.
        if (waybillNo != null ? !waybillNo.equals(bill.waybillNo) : bill.waybillNo != null) {
            return false;
        }

        return true;
    }

    /**
     * Stays consistent with equals because it uses the same two fields. For example, a null
     * waybillNo and id 5 give 31 * 0 + 5 = 5. The shift and XOR fold the long id into an int the
     * same way Long.hashCode does.
     */
    @Override
    public int hashCode() {
        int result  = waybillNo != null ? waybillNo.hashCode() : 0;
        result = 31 * result + (int)(id ^ (id >>> 32));
        return result;
    }

    /**
     * Returns the boxed value, which is null only after setCheck(null).
     */
    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }

    public String getBankCardInfo() {
        return bankCardInfo;
    }

    public void setBankCardInfo(String bankCardInfo) {
        this.bankCardInfo = bankCardInfo;
    }

    public long getEditReceiveTime() {
        return editReceiveTime;
    }

    /**
     * Despite its name, it returns DigitUtil.parseDouble applied to netWeightBySend with 3 as the
     * second argument, not any sequence value.
     */
    public double getCarSequnce(){
       return DigitUtil.parseDouble(netWeightBySend,3);
    }

    public void setEditReceiveTime(long editReceiveTime) {
        this.editReceiveTime = editReceiveTime;
    }


    public float getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(float depositAmount) {
        this.depositAmount = depositAmount;
    }
    public float getGasCardAmount() {
        return gasCardAmount;
    }

    public void setGasCardAmount(float gasCardAmount) {
        this.gasCardAmount = gasCardAmount;
    }
    public float getEtcCardAmount() {
        return etcCardAmount;
    }

    public void setEtcCardAmount(float etcCardAmount) {
        this.etcCardAmount = etcCardAmount;
    }
    public float getOilCardAmount() {
        return oilCardAmount;
    }

    public void setOilCardAmount(float oilCardAmount) {
        this.oilCardAmount = oilCardAmount;
    }
    public float getCashPayAmount() {
        return cashPayAmount;
    }

    public void setCashPayAmount(float cashPayAmount) { this.cashPayAmount = cashPayAmount;
    }
    public long getEditSendTime() {
        return editSendTime;
    }

    public void setEditSendTime(long editSendTime) {
        this.editSendTime = editSendTime;
    }

    public long getReviewReceiveTime() {
        return reviewReceiveTime;
    }

    public void setReviewReceiveTime(long reviewReceiveTime) {
        this.reviewReceiveTime = reviewReceiveTime;
    }

    /**
     * Turns null or empty into an empty string so display code can concatenate it.
     * setBankAccountName still stores whatever it receives.
     */
    public String getBankAccountName() {
        if (TextUtils.isEmpty(bankAccountName)) {
            return "";
        }
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    /**
     * May return null; see the field.
     */
    public Integer getPrePayStatus() {
        return prePayStatus;
    }

    public void setPrePayStatus(Integer prePayStatus) {
        this.prePayStatus = prePayStatus;
    }

    public String getFirstPrePayTime() {
        return firstPrePayTime;
    }

    public void setFirstPrePayTime(String firstPrePayTime) {
        this.firstPrePayTime = firstPrePayTime;
    }

    public int getFuelType() {
        return fuelType;
    }

    public void setFuelType(int fuelType) {
        this.fuelType = fuelType;
    }

    public double getOilCreditLimit() {
        return oilCreditLimit;
    }

    public void setOilCreditLimit(double oilCreditLimit) {
        this.oilCreditLimit = oilCreditLimit;
    }

    public String getInvoicePrefix() {
        return invoicePrefix;
    }

    public OriginalDouble getMotorcadeUnitPrice() {
        return motorcadeUnitPrice;
    }

    public OriginalDouble getMotorcadeCashPayAmount() {
        return motorcadeCashPayAmount;
    }

    public OriginalDouble getMotorcadeTotalPrice() {
        return motorcadeTotalPrice;
    }

    public void setMotorcadeTotalPrice(OriginalDouble motorcadeTotalPrice) {
        this.motorcadeTotalPrice = motorcadeTotalPrice;
    }

    public double getPrePayAmount() {
        return prePayAmount;
    }

    public void setPrePayAmount(double prePayAmount) {
        this.prePayAmount = prePayAmount;
    }

    public long getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(long waybillId) {
        this.waybillId = waybillId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setCanDivideWaybill(boolean canDivideWaybill) {
        this.canDivideWaybill = canDivideWaybill;
    }

    public boolean isCanDivideWaybill() {
        return canDivideWaybill;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public String getDeparturePoint() {
        return departurePoint;
    }

    public void setDeparturePoint(String departurePoint) {
        this.departurePoint = departurePoint;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public String getArrivalPoint() {
        return arrivalPoint;
    }

    public void setArrivalPoint(String arrivalPoint) {
        this.arrivalPoint = arrivalPoint;
    }

    public String getParentNo() {
        return parentNo;
    }

    public void setParentNo(String parentNo) {
        this.parentNo = parentNo;
    }

    public int getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(int billStatus) {
        this.billStatus = billStatus;
    }

    public double getPayToDriverAmount() {
        return payToDriverAmount;
    }

    public void setPayToDriverAmount(double payToDriverAmount) {
        this.payToDriverAmount = payToDriverAmount;
    }

    public long getPayToDriverTime() {
        return payToDriverTime;
    }

    public void setPayToDriverTime(long payToDriverTime) {
        this.payToDriverTime = payToDriverTime;
    }

    public int getPayToDriverStatus() {
        return payToDriverStatus;
    }

    public void setPayToDriverStatus(int payToDriverStatus) {
        this.payToDriverStatus = payToDriverStatus;
    }

    public double getPayDriverAmount() {
        return payDriverAmount;
    }

    public void setPayDriverAmount(double payDriverAmount) {
        this.payDriverAmount = payDriverAmount;
    }

    public int getPayDriverStatus() {
        return payDriverStatus;
    }

    public void setPayDriverStatus(int payDriverStatus) {
        this.payDriverStatus = payDriverStatus;
    }

    public double getPayToTransportAmount() {
        return payToTransportAmount;
    }

    public void setPayToTransportAmount(double payToTransportAmount) {
        this.payToTransportAmount = payToTransportAmount;
    }

    /**
     * Returns the raw Object Gson produced; incomePrice lists the runtime types this can have.
     */
    public Object getPayToTransportTime() {
        return payToTransportTime;
    }

    public void setPayToTransportTime(Object payToTransportTime) {
        this.payToTransportTime = payToTransportTime;
    }

    public int getPayToTransportStatus() {
        return payToTransportStatus;
    }

    public void setPayToTransportStatus(int payToTransportStatus) {
        this.payToTransportStatus = payToTransportStatus;
    }

    public double getPayToLogisticsAmount() {
        return payToLogisticsAmount;
    }

    public Object getPayToLogisticsTime() {
        return payToLogisticsTime;
    }

    public void setPayToLogisticsTime(Object payToLogisticsTime) {
        this.payToLogisticsTime = payToLogisticsTime;
    }

    public int getPayLogisticsStatus() {
        return payLogisticsStatus;
    }

    public void setPayLogisticsStatus(int payLogisticsStatus) {
        this.payLogisticsStatus = payLogisticsStatus;
    }

    public int getPayTransportStatus() {
        return payTransportStatus;
    }

    public void setPayTransportStatus(int payTransportStatus) {
        this.payTransportStatus = payTransportStatus;
    }

    public long getPayFreightTime() {
        return payFreightTime;
    }

    public void setPayFreightTime(long payFreightTime) {
        this.payFreightTime = payFreightTime;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public Object getInnerTaxRate() {
        return innerTaxRate;
    }

    public void setInnerTaxRate(Object innerTaxRate) {
        this.innerTaxRate = innerTaxRate;
    }

    public double getNeedPay() {
        return needPay;
    }

    public void setNeedPay(double needPay) {
        this.needPay = needPay;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCargoType() {
        return cargoType;
    }

    public void setCargoType(String cargoType) {
        this.cargoType = cargoType;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Replaces a null field with an empty string and stores it. From the first call on, the field
     * itself is empty rather than null.
     */
    public String getUnitPriceDesc() {
        if(unitPriceDesc==null){
            unitPriceDesc = "";
        }
        return unitPriceDesc;
    }

    public void setUnitPriceDesc(String unitPriceDesc) {
        this.unitPriceDesc = unitPriceDesc;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public double getCutSmallAmount() {
        return cutSmallAmount;
    }

    /**
     * Alias of getProgramName and setProgramName over the same programName field.
     */
    public String getPlanName() {
        return programName;
    }

    public void setPlanName(String programName) {
        this.programName = programName;
    }

    public boolean isCorrelationLine() {
        return correlationLine;
    }

    public void setCorrelationLine(boolean correlationLine) {
        this.correlationLine = correlationLine;
    }

    public long getOperationUserId() {
        return operationUserId;
    }

    public void setOperationUserId(long operationUserId) {
        this.operationUserId = operationUserId;
    }

    /**
     * Returns freightAmount, which is held as text, not as a number.
     */
    public String getFreight() {
        return freightAmount;
    }

    public void setFreight(String freightAmount) {
        this.freightAmount = freightAmount;
    }

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    /**
     * Reads payChannel, the field filled from the JSON key isPayChannel.
     */
    public int getIsPayChannel() {
        return payChannel;
    }

    public void setIsPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }
    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public double getOffer() {
        return offer;
    }

    public void setOffer(double offer) {
        this.offer = offer;
    }

    public int getExceptionStatus() {
        return exceptionStatus;
    }

    public void setExceptionStatus(int exceptionStatus) {
        this.exceptionStatus = exceptionStatus;
    }

    public int getCanRating() {
        return canRating;
    }

    public void setCanRating(int canRating) {
        this.canRating = canRating;
    }


    public long getLogisticId() {
        return logisticId;
    }

    public void setLogisticId(long logisticId) {
        this.logisticId = logisticId;
    }
    public String getUploadVoucher() {
        return uploadVoucher;
    }

    public String getDriverMobileNo() {
        return driverMobileNo;
    }

    public void setDriverMobileNo(String driverMobileNo) {
        this.driverMobileNo = driverMobileNo;
    }

    public int getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }



    public long getDriverId() {
        return driverId;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    public int getVehicleOwnerType() {
        return vehicleOwnerType;
    }

    public void setVehicleOwnerType(int vehicleOwnerType) {
        this.vehicleOwnerType = vehicleOwnerType;
    }

    public int getWaybillCarStatus() {
        return waybillCarStatus;
    }

    public void setWaybillCarStatus(int waybillCarStatus) {
        this.waybillCarStatus = waybillCarStatus;
    }

    public int getDriverType() {
        return driverType;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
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

    public String getDriverPhoto() {
        return driverPhoto;
    }

    public void setDriverPhoto(String driverPhoto) {
        this.driverPhoto = driverPhoto;
    }

    /**
     * Can return null, unlike the id fields held as primitive long.
     */
    public Long getEarthworkPayId() {
        return earthworkPayId;
    }

    /**
     * True only when materialType is 2 and NumberUtils.isNotZero accepts earthworkPayId. Both must
     * hold, so a bill with material type 2 but no pay id does not qualify.
     */
    public boolean isSpecialTSFWaybill()
    {
        return materialType== 2 && NumberUtils.isNotZero(earthworkPayId);
    }

    public void setEarthworkPayId(Long earthworkPayId) {
        this.earthworkPayId = earthworkPayId;
    }

    public int getCheckReceiveBill() {
        return checkReceiveBill;
    }

    public void setCheckReceiveBill(int checkReceiveBill) {
        this.checkReceiveBill = checkReceiveBill;
    }

    public String getUploadSendInvoice() {
        return uploadSendInvoice;
    }

    public void setUploadSendInvoice(String uploadSendInvoice) {
        this.uploadSendInvoice = uploadSendInvoice;
    }

    public int getCheckSendBill() {
        return checkSendBill;
    }

    public void setCheckSendBill(int checkSendBill) {
        this.checkSendBill = checkSendBill;
    }

    public int getVehicleOwnerId() {
        return vehicleOwnerId;
    }

    public void setVehicleOwnerId(int vehicleOwnerId) {
        this.vehicleOwnerId = vehicleOwnerId;
    }

    public String getVehicleBankId() {
        return vehicleBankId;
    }

    public long getReviewSendTime() {
        return reviewSendTime;
    }

    public void setReviewSendTime(long reviewSendTime) {
        this.reviewSendTime = reviewSendTime;
    }

    public int getRunningStatus() {
        return runningStatus;
    }

    public void setRunningStatus(int runningStatus) {
        this.runningStatus = runningStatus;
    }

    public boolean isHasDriverSign() {
        return hasDriverSign;
    }

    public void setHasDriverSign(boolean hasDriverSign) {
        this.hasDriverSign = hasDriverSign;
    }

    public boolean isCanCloseWaybill() {
        return canCloseWaybill;
    }

    public void setCanCloseWaybill(boolean canCloseWaybill) {
        this.canCloseWaybill = canCloseWaybill;
    }

    public double getOilUsedCredit() {
        return oilUsedCredit;
    }

    public void setOilUsedCredit(double oilUsedCredit) {
        this.oilUsedCredit = oilUsedCredit;
    }

    public int getAcceptType() {
        return acceptType;
    }

    public void setAcceptType(int acceptType) {
        this.acceptType = acceptType;
    }
    public String getDriverIcon() {
        return driverIcon;
    }

    public void setDriverIcon(String driverIcon) {
        this.driverIcon = driverIcon;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public long getBillId() {
        return billId;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPoundValue() {
        return poundValue;
    }

    public void setPoundValue(String poundValue) {
        this.poundValue = poundValue;
    }

    public int getPoundKey() {
        return poundKey;
    }

    public void setPoundKey(int poundKey) {
        this.poundKey = poundKey;
    }

    public int getPoundLesser() {
        return poundLesser;
    }

    public void setPoundLesser(int poundLesser) {
        this.poundLesser = poundLesser;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCargoNum() {
        return cargoNum;
    }

    public void setCargoNum(String cargoNum) {
        this.cargoNum = cargoNum;
    }

    public String getReceiveNetWeight() {
        return receiveNetWeight;
    }

    public void setReceiveNetWeight(String receiveNetWeight) {
        this.receiveNetWeight = receiveNetWeight;
    }

    public String getSendNetWeight() {
        return sendNetWeight;
    }

    public void setSendNetWeight(String sendNetWeight) {
        this.sendNetWeight = sendNetWeight;
    }

    public String getSendTareWeight() {
        return sendTareWeight;
    }

    public void setSendTareWeight(String sendTareWeight) {
        this.sendTareWeight = sendTareWeight;
    }

    public double getNetWeightBySend() {
        return netWeightBySend;
    }

    public void setNetWeightBySend(double netWeightBySend) {
        this.netWeightBySend = netWeightBySend;
    }

    public long getLastUpdateStart() {
        return lastUpdateStart;
    }

    public void setLastUpdateStart(long lastUpdateStart) {
        this.lastUpdateStart = lastUpdateStart;
    }

    public long getLastUpdateEnd() {
        return lastUpdateEnd;
    }

    public void setLastUpdateEnd(long lastUpdateEnd) {
        this.lastUpdateEnd = lastUpdateEnd;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public long getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(long loadingTime) {
        this.loadingTime = loadingTime;
    }

    public long getAllowTime() {
        return allowTime;
    }

    public void setAllowTime(long allowTime) {
        this.allowTime = allowTime;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Gives an empty string for null or empty, like getBankStatus and getBankAccountName, because
     * getComposeAccountInfo puts the result straight in front of the account name.
     */
    public String getBankType() {
        if (TextUtils.isEmpty(bankType)) {
            return "";
        }
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    /**
     * Formats name(plate/mobile), with the mobile passed through StringUtils.mastMobile. Nothing
     * is checked first, so a null name or plate appears in the result as the text null.
     */
    public String getComposeUserInfo() {
        return driverName + "(" + licensePlateNo + "/" + StringUtils.mastMobile(driverMobileNo) + ")";
    }

    /**
     * Shows name(mobile) from the driver fields only when both are non-null and non-empty.
     * Otherwise it returns the label meaning not set, so a name with no mobile is not shown.
     */
    public String getFleetComposePayeeInfo() {
        if (driverName != null && !"".equals(driverName) && driverMobileNo != null && !"".equals(driverMobileNo)) {
            return driverName + "(" + StringUtils.mastMobile(driverMobileNo) + ")";
        } else {
            return "未设置";
        }
    }
    /**
     * Same rule as getFleetComposePayeeInfo, applied to payeeName and payeeMobileNo.
     */
    public String getComposePayerInfo() {
        if (payeeName != null && !"".equals(payeeName) && payeeMobileNo != null && !"".equals(payeeMobileNo)) {
            return payeeName + "(" + StringUtils.mastMobile(payeeMobileNo) + ")";
        } else {
            return "未设置";
        }
    }

    public String getReceiveGrossWeight() {
        return receiveGrossWeight;
    }

    public void setReceiveGrossWeight(String receiveGrossWeight) {
        this.receiveGrossWeight = receiveGrossWeight;
    }   public String getReceiveTareWeight() {
        return receiveTareWeight;
    }

    public void setReceiveTareWeight(String receiveTareWeight) {
        this.receiveTareWeight = receiveTareWeight;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it also changes this bill's
     * value.
     */
    public Date getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(Date receiveTime) {
        this.receiveTime = receiveTime;
    }

    public boolean isNeedNt() {
        return needNt;
    }

    public void setNeedNt(boolean needNt) {
        this.needNt = needNt;
    }

    public String getPdfPath() {
        return pdfPath;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

    public double getTareWeightBySend(){
        return  tareWeightBySend;
    }

    public void setTareWeightBySend(double tareWeightBySend) {
        this.tareWeightBySend = tareWeightBySend;
    }

    public int getAllowDifference() {
        return allowDifference;
    }

    public void setAllowDifference(int allowDifference) {
        this.allowDifference = allowDifference;
    }
    public int getAllowDifferenceVal() {
        return allowDifferenceVal;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public boolean isFlowBill() {
        return isFlowBill;
    }

    public void setFlowBill(boolean flowBill) {
        isFlowBill = flowBill;
    }

    public String getUploadReceiveInvoice() {

        return uploadReceiveInvoice;
    }

    public void setUploadReceiveInvoice(String uploadReceiveInvoice) {
        this.uploadReceiveInvoice = uploadReceiveInvoice;
    }

    public Object getIncomePrice() {
        return incomePrice;
    }

    public void setIncomePrice(Object incomePrice) {
        this.incomePrice = incomePrice;
    }

    public int getWeightType() {
        return weightType;
    }

    public void setWeightType(int weightType) {
        this.weightType = weightType;
    }

    public double getDeductionAmount() {
        return deductionAmount;
    }

    public void setAllowDifferenceVal(int allowDifferenceVal) {
        this.allowDifferenceVal = allowDifferenceVal;
    }

    public String getCheckReceiveBillReason() {
        return checkReceiveBillReason;
    }

    public void setCheckReceiveBillReason(String checkReceiveBillReason) {
        this.checkReceiveBillReason = checkReceiveBillReason;
    }

    /**
     * Gives an empty string for null or empty, so the status can be appended to the account text
     * without a guard.
     */
    public String getBankStatus() {
        if (TextUtils.isEmpty(bankStatus)) {
            return "";
        }
        return bankStatus;
    }

    public void setBankStatus(String bankStatus) {
        this.bankStatus = bankStatus;
    }

    public int getMaterialType() {
        return materialType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public long getWaybillCarId() {
        return waybillCarId;
    }

    public void setWaybillCarId(long waybillCarId) {
        this.waybillCarId = waybillCarId;
    }

    public int getZhongqiStatus() {
        return zhongqiStatus;
    }

    public void setZhongqiStatus(int zhongqiStatus) {
        this.zhongqiStatus = zhongqiStatus;
    }

    public String getWeightData() {
        return weightData;
    }

    public void setWeightData(String weightData) {
        this.weightData = weightData;
    }

    public String getReceiveUploadData() {
        return receiveUploadData;
    }

    public void setReceiveUploadData(String receiveUploadData) {
        this.receiveUploadData = receiveUploadData;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public double getValuePrice() {
        return valuePrice;
    }

    public void setValuePrice(double valuePrice) {
        this.valuePrice = valuePrice;
    }

    public boolean isPerfectThirdNo() {
        return isPerfectThirdNo;
    }

    public void setPerfectThirdNo(boolean perfectThirdNo) {
        isPerfectThirdNo = perfectThirdNo;
    }

    public String getThirdNo() {
        return thirdNo;
    }

    public void setThirdNo(String thirdNo) {
        this.thirdNo = thirdNo;
    }

    public String getAcceptDriverName() {
        return acceptDriverName;
    }

    public void setAcceptDriverName(String acceptDriverName) {
        this.acceptDriverName = acceptDriverName;
    }

    public String getCheckSendBillReason() {
        return checkSendBillReason;
    }

    public void setCheckSendBillReason(String checkSendBillReason) {
        this.checkSendBillReason = checkSendBillReason;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public long getProgramId() {
        return programId;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public double getReceiptDepositAmount() {
        return receiptDepositAmount;
    }

    public void setReceiptDepositAmount(double receiptDepositAmount) {
        this.receiptDepositAmount = receiptDepositAmount;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public double getServerTotalPrice() {
        return serverTotalPrice;
    }

    public void setServerTotalPrice(double serverTotalPrice) {
        this.serverTotalPrice = serverTotalPrice;
    }

    public Double getReceiveNetWeightValue() {
        return receiveNetWeightValue;
    }

    public void setReceiveNetWeightValue(Double receiveNetWeightValue) {
        this.receiveNetWeightValue = receiveNetWeightValue;
    }

    /** 发货单（permissionType 为 1）或收货单的审核状态文字，未知状态视为待完善 */
    public String getBillStatusValue(int permissionType) {
        // For example, permissionType 0 with checkReceiveBill 2 finds no matching branch and keeps
        // this starting label, as does any unknown code on either side.
        String result = "待完善";
        if (permissionType == 1) {
            // The -1 and 2 branches assign the value already set, so send and receive slips end up
            // with the same mapping.
            if (checkSendBill == -1) {
                result = "待完善";
            }else if (checkSendBill == 0) {
                result = "待复核";
            } else if (checkSendBill == 1) {
                result = "已通过";
            } else if (checkSendBill == 2) {
                result = "待完善";
            }
        } else {
            if (checkReceiveBill == -1) {
                result = "待完善";
            } else if (checkReceiveBill == 0) {
                result = "待复核";
            } else if (checkReceiveBill == 1) {
                result = "已通过";
            }
        }

        return result;
    }

    /**
     * 合并收发货单状态值；其中一个为 -1 或 2 时为待完善，两者都为 1 时为已通过，否则为待复核
     */
    public String getBillStatusValueV2() {
        // Every branch below assigns a label, so this empty start value is never returned.
        String result = "";

        // The incomplete test comes first, so it wins over partial progress. Send 1 with receive 2
        // gives the incomplete label, and send 1 with receive 0 falls to pending review. Only 1 on
        // both sides gives passed. An unknown code such as 3 on either side also lands on pending
        // review.
        if(checkSendBill == -1 || checkReceiveBill == -1 || checkSendBill == 2 || checkReceiveBill == 2){
            result = "待完善";
        }else if(checkSendBill == 1 && checkReceiveBill == 1){
            result = "已通过";
        }else{
            result = "待复核";
        }

        return result;
    }

    /**
     * Can return null; see the field.
     */
    public Double getComputeTotalPrice() {
        return computeTotalPrice;
    }

    public void setComputeTotalPrice(Double computeTotalPrice) {
        this.computeTotalPrice = computeTotalPrice;
    }

    /**
     * Returns the unit text UnitConstant gives for this bill's unit code, with 件 passed as the
     * second argument.
     */
    public String getUnitString(){
        return UnitConstant.getUnitString(this.unit, "件");
    }
}
