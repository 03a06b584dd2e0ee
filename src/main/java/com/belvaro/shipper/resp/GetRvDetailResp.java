/*
 * Wraps one detail object, read by Gson from the JSON key data into the nested RvDetail class,
 * together with the fields of BaseResp. RvDetail holds ids, amounts, balances and account text for
 * a single record. Its accessors only read and replace fields, and no method here computes one
 * amount from another. Amounts are primitive double except transfee, which is Double, and
 * delayHours is Integer, so those two alone can be null. Every id is long except id, which is int.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetRvDetailResp extends BaseResp
{
    /**
     * The field name rvDetail and the JSON key data differ. The accessors follow the key as
     * getData and setData.
     */
    @SerializedName("data")
    public RvDetail rvDetail;

    public GetRvDetailResp()
    {
    }

    /**
     * Returns null when the response had no data key, so callers must check before reading
     * RvDetail fields.
     */
    public RvDetail getData()
    {
        return rvDetail;
    }

    public void setData(RvDetail rvDetail)
    {
        this.rvDetail = rvDetail;
    }

    /**
     * Static, so an RvDetail can be created without an enclosing GetRvDetailResp, as Gson does
     * when parsing the data key.
     */
    public static class RvDetail implements Serializable {

        /**
         * 主键
         */
        @SerializedName("id")
        public int id;
        /**
         * 付款单ID
         */
        @SerializedName("paymentId")
        public long paymentId;

        /**
         * 账单ID
         */
        @SerializedName("billId")
        public long billId;
        /**
         * 申请时间
         */
        @SerializedName("appliyTime")
        public long appliyTime;

        /**
         * 转账费
         */
        @SerializedName("transfee")
        public Double transfee;
        /**
         * 延期小时数
         */
        @SerializedName("delayHours")
        public Integer delayHours;
        /**
         * 项目ID
         */
        @SerializedName("projectId")
        public long projectId;
        /**
         * 申请金额
         */
        @SerializedName("applyAmount")
        public double applyAmount;
        /**
         * 支付金额
         */
        @SerializedName("payAmount")
        public double payAmount;
        /**
         * 实际到账金额
         */
        @SerializedName("realPayAmount")
        public double realPayAmount;
        /**
         * 申请人
         */
        @SerializedName("applicant")
        public String applicant;
        /**
         * 备注
         */
        @SerializedName("remark")
        public String remark;
        /**
         * 结算类型
         */

        @SerializedName("type")
        public int type;
        /**
         * 抵扣金额
         */
        @SerializedName("deduction")
        public double deduction;
        /**
         * 项目名称
         */
        @SerializedName("projectName")
        public String projectName;
        /**
         * 收款账号
         */

        @SerializedName("acceptMix")
        public String acceptMix;
        /**
         * 收款账号银行
         */
        @SerializedName("acceptBankCode")
        public String acceptBankCode;
        /**
         * 收款账号所有者id
         */
        @SerializedName("acceptOwnerId")
        public long acceptOwnerId;
        /**
         * 卡信息
         */
        @SerializedName("cardInfo")
        public String cardInfo;
        /**
         * 分配金额
         */
        @SerializedName("distributionAmount")
        public double distributionAmount;
        /**
         * 项目余额
         */
        @SerializedName("projectBalance")
        public double projectBalance;
        /**
         * 用户余额
         */
        @SerializedName("userBalance")
        public double userBalance;
        /**
         * A primitive double like the other amounts, so an absent value reads as 0.0. Nothing here
         * relates it to applyAmount, payAmount or withdrawAmount.
         */
        @SerializedName("lastAmount")
        public double lastAmount;
        /**
         * 提现金额
         */
        @SerializedName("withdrawAmount")
        public double withdrawAmount;

        /**
         * Gson calls this constructor and then sets fields directly; doubles start at 0.0 and ids
         * at 0.
         */
        public RvDetail() {
        }

        public String getAcceptBankCode() {
            return acceptBankCode;
        }

        public String getAcceptMix() {
            return acceptMix;
        }

        public long getAcceptOwnerId() {
            return acceptOwnerId;
        }

        public String getApplicant() {
            return applicant;
        }

        /**
         * Spelled appliyTime in the field, the accessors and the JSON key alike. The annotation
         * has to keep that spelling to match the incoming key.
         */
        public long getAppliyTime() {
            return appliyTime;
        }

        /**
         * Amounts are double, so decimal values are binary approximations: 0.1 + 0.2 gives
         * 0.30000000000000004, and exact equality checks between sums can fail.
         */
        public double getApplyAmount() {
            return applyAmount;
        }

        public long getBillId() {
            return billId;
        }

        public String getCardInfo() {
            return cardInfo;
        }

        public double getDeduction() {
            return deduction;
        }

        /**
         * Integer, so this returns null when delayHours is absent. Unboxing it into int then
         * throws NullPointerException.
         */
        public Integer getDelayHours() {
            return delayHours;
        }

        public double getDistributionAmount() {
            return distributionAmount;
        }

        /**
         * id is int, while paymentId, billId, projectId and acceptOwnerId are long. A JSON id
         * above 2147483647 fails to parse into this field.
         */
        public int getId() {
            return id;
        }

        public double getLastAmount() {
            return lastAmount;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public long getPaymentId() {
            return paymentId;
        }

        public double getProjectBalance() {
            return projectBalance;
        }

        public long getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public double getRealPayAmount() {
            return realPayAmount;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * Returns null rather than 0.0 when transfee is absent, unlike the primitive amount fields
         * beside it.
         */
        public Double getTransfee() {
            return transfee;
        }

        /**
         * A plain int with no constants defined here; 0 also results when the key is absent.
         */
        public int getType() {
            return type;
        }

        public double getUserBalance() {
            return userBalance;
        }

        public double getWithdrawAmount() {
            return withdrawAmount;
        }

        /**
         * Setters assign without checking sign or range, so a negative amount or balance is stored
         * as given.
         */
        public void setAcceptBankCode(String acceptBankCode) {
            this.acceptBankCode = acceptBankCode;
        }

        public void setAcceptMix(String acceptMix) {
            this.acceptMix = acceptMix;
        }

        public void setAcceptOwnerId(long acceptOwnerId) {
            this.acceptOwnerId = acceptOwnerId;
        }

        public void setApplicant(String applicant) {
            this.applicant = applicant;
        }

        public void setAppliyTime(long appliyTime) {
            this.appliyTime = appliyTime;
        }

        public void setApplyAmount(double applyAmount) {
            this.applyAmount = applyAmount;
        }

        public void setBillId(long billId) {
            this.billId = billId;
        }

        public void setCardInfo(String cardInfo) {
            this.cardInfo = cardInfo;
        }

        public void setDeduction(double deduction) {
            this.deduction = deduction;
        }

        /**
         * Accepts null, which getDelayHours then returns unchanged.
         */
        public void setDelayHours(Integer delayHours) {
            this.delayHours = delayHours;
        }

        public void setDistributionAmount(double distributionAmount) {
            this.distributionAmount = distributionAmount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLastAmount(double lastAmount) {
            this.lastAmount = lastAmount;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }

        public void setPaymentId(long paymentId) {
            this.paymentId = paymentId;
        }

        public void setProjectBalance(double projectBalance) {
            this.projectBalance = projectBalance;
        }

        public void setProjectId(long projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setRealPayAmount(double realPayAmount) {
            this.realPayAmount = realPayAmount;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Accepts null, unlike the setters for primitive amounts, and getTransfee returns it
         * unchanged.
         */
        public void setTransfee(Double transfee) {
            this.transfee = transfee;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserBalance(double userBalance) {
            this.userBalance = userBalance;
        }

        public void setWithdrawAmount(double withdrawAmount) {
            this.withdrawAmount = withdrawAmount;
        }
    }
}
