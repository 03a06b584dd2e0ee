/*
 * Models a list reply whose data array Gson maps into Rv records. Each record is a flat set of
 * ids, names, an amount, a status and time values, with bean accessors, on top of the shared
 * BaseResp fields. The only logic is getTypeString, which maps the integer type code to a display
 * label. Everything else stores or returns a field as it was read. Three fields are typed Object,
 * so their JSON shape is kept as Gson builds it rather than fixed to a number or string.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Adds only the data list to the base reply. A reply without a data key leaves it null, so callers
 * should check getData() before iterating it.
 */
public class GetRvListResp extends BaseResp {
    @SerializedName("data")
    public List<Rv> data;
    public List<Rv> getData() {
        return data;
    }

    public void setData(List<Rv> data) {
        this.data = data;
    }

    /**
     * One record of the list. Primitive fields read 0 or 0.0 when their key is absent and String
     * fields read null, so a missing value cannot be told apart from a real zero.
     */
    public static class Rv{

        @SerializedName("id")
        public int id;
        @SerializedName("projectId")
        public int projectId;
        @SerializedName("projectName")
        public String projectName;
        /**
         * Declared Object, so Gson builds whatever the JSON holds: a Double for a number, a String
         * for a string, a map for an object, and null when the key is absent. Callers must check
         * the runtime type before casting.
         */
        @SerializedName("freightDeptId")
        public Object freightDeptId;
        /**
         * Same Object typing as freightDeptId, with the same need to check the runtime type before
         * use.
         */
        @SerializedName("programName")
        public Object programName;
        @SerializedName("ownerId")
        public int ownerId;
        @SerializedName("summary")
        public String summary;
        @SerializedName("amount")
        public double amount;
        @SerializedName("applyUserId")
        public int applyUserId;
        @SerializedName("applyUserName")
        public String applyUserName;
        @SerializedName("reviewUserId")
        public int reviewUserId;
        @SerializedName("reviewUserName")
        public String reviewUserName;
        @SerializedName("type")
        public int type;
        @SerializedName("targetId")
        public String targetId;
        /**
         * Primitive long, so it reads 0 when absent, and its getter hands it back boxed behind an
         * Object return type.
         */
        @SerializedName("userBankCardId")
        public long userBankCardId;
        /**
         * status and type are plain ints; only type is turned into text in this class.
         */
        @SerializedName("status")
        public int status;
        @SerializedName("reviewReason")
        public String reviewReason;
        /**
         * createTime and lastUpdateTime are long numbers here, not Date or String values, so any
         * display formatting happens outside this class.
         */
        @SerializedName("createTime")
        public long createTime;
        @SerializedName("lastUpdateTime")
        public long lastUpdateTime;
        @SerializedName("operateUrl")
        public String operateUrl;
        /**
         * Held as a primitive long, so it is 0 when the key is missing.
         */
        @SerializedName("acceptUserId")
        public long acceptUserId;

        /**
         * Returns Object although the field is a long, so the value is autoboxed into a Long. A
         * caller casting the result must cast to Long, not Integer.
         */
        public Object getAcceptUserId() {
            return acceptUserId;
        }

        public double getAmount() {
            return amount;
        }

        public int getApplyUserId() {
            return applyUserId;
        }

        public String getApplyUserName() {
            return applyUserName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public Object getFreightDeptId() {
            return freightDeptId;
        }

        public int getId() {
            return id;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public String getOperateUrl() {
            return operateUrl;
        }

        public int getOwnerId() {
            return ownerId;
        }

        public Object getProgramName() {
            return programName;
        }

        public int getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getReviewReason() {
            return reviewReason;
        }

        public int getReviewUserId() {
            return reviewUserId;
        }

        public String getReviewUserName() {
            return reviewUserName;
        }

        public int getStatus() {
            return status;
        }

        public String getSummary() {
            return summary;
        }

        public String getTargetId() {
            return targetId;
        }

        public int getType() {
            return type;
        }

        // Label for the cash type code; unknown codes count as freight
        public String getTypeString(){
            // Switches on getType() rather than the field, so a subclass overriding getType()
            // changes the label too. Example: a record whose JSON omits type has type 0, matches
            // no case and gets the default label, as does any unlisted code such as 20.
            switch (getType()) {
                case 21:
                    return "预支付运费";
                case 22:
                    return "货款";
                case 93:
                    return "提现";
                case 111:
                    return "余额分配";
                case 112:
                    return "项目余额转出";
                default:
                    return "运费";
            }
        }

        /**
         * Like getAcceptUserId, this boxes the long field into a Long behind an Object return
         * type.
         */
        public Object getUserBankCardId() {
            return userBankCardId;
        }

        /**
         * The setters behind the Object-returning getters take a primitive long, so values read
         * back always come out as Long.
         */
        public void setAcceptUserId(long acceptUserId) {
            this.acceptUserId = acceptUserId;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setApplyUserId(int applyUserId) {
            this.applyUserId = applyUserId;
        }

        public void setApplyUserName(String applyUserName) {
            this.applyUserName = applyUserName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setFreightDeptId(Object freightDeptId) {
            this.freightDeptId = freightDeptId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setOperateUrl(String operateUrl) {
            this.operateUrl = operateUrl;
        }

        public void setOwnerId(int ownerId) {
            this.ownerId = ownerId;
        }

        public void setProgramName(Object programName) {
            this.programName = programName;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setReviewReason(String reviewReason) {
            this.reviewReason = reviewReason;
        }

        public void setReviewUserId(int reviewUserId) {
            this.reviewUserId = reviewUserId;
        }

        public void setReviewUserName(String reviewUserName) {
            this.reviewUserName = reviewUserName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserBankCardId(long userBankCardId) {
            this.userBankCardId = userBankCardId;
        }
    }
}
