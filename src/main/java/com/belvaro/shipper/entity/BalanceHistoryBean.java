/*
 * Holds one balance log entry as Gson reads it from JSON: ids, a money amount, three long time
 * values, a remark, a page value, a query date, and the payment channel with its description and
 * company name. The accessors only pass values through, with no conversion or checks. companyName
 * accepts two JSON keys through the alternate setting of @SerializedName, so payloads using either
 * key fill the same field.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BalanceHistoryBean implements Serializable{
		@SerializedName("id")
		public long id;
		@SerializedName("userId")
		public long userId;
		@SerializedName("projectId")
		public long projectId;
		/**
		 * money is a double amount and stays 0.0 when the key is missing.
		 */
		@SerializedName("money")
		public double money;
		@SerializedName("dateTime")
		public long dateTime;
		@SerializedName("createTime")
		public long createTime;
		@SerializedName("lastTradeTime")
		public long lastTradeTime;
		@SerializedName("remark")
		public String remark;
		/**
		 * page is kept as a String, unlike the numeric fields around it, so any text the JSON
		 * holds is kept unchanged.
		 */
		@SerializedName("page")
		public String page;
		@SerializedName("queryDate")
		public long queryDate;
		@SerializedName("paymentChannel")
		public String paymentChannel;
		@SerializedName("paymentChannelDesc")
		public String paymentChannelDesc;
		/**老版本是paymentCompanyName*/
		@SerializedName(value="companyName", alternate={"paymentCompanyName"})
		public String companyName;
		/**
		 * Gson fills companyName from either companyName or paymentCompanyName. If one object has
		 * both keys, the one read last wins, and serializing writes only companyName.
		 */
		public String getCompanyName() {
			return companyName;
		}
		public long getCreateTime() {
			return createTime;
		}
		public long getDateTime() {
			return dateTime;
		}
		public long getId() {
			return id;
		}
		public long getLastTradeTime() {
			return lastTradeTime;
		}
		public double getMoney() {
			return money;
		}
		public String getPage() {
			return page;
		}
		
		public String getPaymentChannel() {
			return paymentChannel;
		}
		public String getPaymentChannelDesc() {
			return paymentChannelDesc;
		}

		public long getProjectId() {
			return projectId;
		}
		public long getQueryDate() {
			return queryDate;
		}
		public String getRemark() {
			return remark;
		}
		
		public long getUserId() {
			return userId;
		}
		
		public void setCompanyName(String companyName) {
			this.companyName = companyName;
		}
		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}
		public void setDateTime(long dateTime) {
			this.dateTime = dateTime;
		}
		public void setId(long id) {
			this.id = id;
		}
		public void setLastTradeTime(long lastTradeTime) {
			this.lastTradeTime = lastTradeTime;
		}
		public void setMoney(double money) {
			this.money = money;
		}
		public void setPage(String page) {
			this.page = page;
		}
		
		public void setPaymentChannel(String paymentChannel) {
			this.paymentChannel = paymentChannel;
		}
		public void setPaymentChannelDesc(String paymentChannelDesc) {
			this.paymentChannelDesc = paymentChannelDesc;
		}
		public void setProjectId(long projectId) {
			this.projectId = projectId;
		}
		public void setQueryDate(long queryDate) {
			this.queryDate = queryDate;
		}
		public void setRemark(String remark) {
			this.remark = remark;
		}
		
		public void setUserId(long userId) {
			this.userId = userId;
		}
		
		
}
