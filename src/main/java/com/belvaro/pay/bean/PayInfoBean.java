/*
 * Collects the values used to pay for one cargo order: route and cargo text, the freight
 * department's contacts, insurance labels, the user's balance and password flag, and the payment
 * entities. The 14-argument constructor fills only the cargo and contact strings plus resultTitle
 * and className. The type, insurance fields, userBalance, hasBalancePwd, payOrderEntity and order
 * keep their defaults until their setters are called. Implementing Serializable lets the whole
 * bean be passed as one value.
 */
package com.belvaro.pay.bean;

import android.text.TextUtils;

import com.belvaro.pay.domain.PayOrderEntity;

import java.io.Serializable;

/**
 * Fields are public and also have getters and setters, so code can bypass the getters; this
 * matters only for cargoFreight, whose getter rewrites the value.
 */
public class PayInfoBean implements Serializable {

    // 用于付款的支付信息

    public int type;

    public String insuranceTitle;

    public String insuranceDesc;
    /**
     * Stored as an int while the other insurance fields are strings; it stays 0 until
     * setInsuranceLogo runs.
     */
    public int insuranceLogo;

    public String resultTitle;
    /**
     * className is only stored and returned here; nothing in this class reads it.
     */
    public String className;
    public int orderType;
    public String startCity;
    public String endCity;
    /**
     * Kept raw; read it through getCargoFreight to get the fallback text for an empty value or 面议.
     */
    public String cargoFreight;
    public String cargoWeight;
    public String cargoType;
    public String cargoId;
    public String freightDeptName;
    public String freightDeptMobile;
    public String backupMobileNo;
    public String freightDeptAddr;
    public String contactName;

    /**
     * userBalance and hasBalancePwd share names with fields of GetPayOrderResp and
     * OrderDetailResp, but here they are filled only through the setters or by direct assignment.
     */
    public double userBalance;
    public boolean hasBalancePwd;

    /**
     * payOrderEntity and order are held by reference, so changes made to those objects elsewhere
     * show through this bean.
     */
    public PayOrderEntity payOrderEntity;

    public Order order;

    /**
     * Leaves every field at its default: 0, false or null.
     */
    public PayInfoBean() {
    }

    /**
     * Arguments are positional and every one is a String except orderType, so swapping two string
     * arguments still compiles; freightDeptMobile and backupMobileNo sit next to each other and
     * are easy to exchange.
     */
    public PayInfoBean(
            int orderType,
            String startCity,
            String endCity,
            String cargoFreight,
            String cargoWeight,
            String cargoType,
            String cargoId,
            String freightDeptName,
            String freightDeptMobile,
            String backupMobileNo,
            String freightDeptAddr,
            String contactName,
            String resultTitle,
            String className) {
        this.orderType = orderType;
        this.startCity = startCity;
        this.endCity = endCity;
        this.cargoFreight = cargoFreight;
        this.cargoWeight = cargoWeight;
        this.cargoType = cargoType;
        this.cargoId = cargoId;
        this.freightDeptName = freightDeptName;
        this.freightDeptMobile = freightDeptMobile;
        this.backupMobileNo = backupMobileNo;
        this.freightDeptAddr = freightDeptAddr;
        this.contactName = contactName;
        this.resultTitle = resultTitle;
        this.className = className;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public String getBackupMobileNo() {
        return backupMobileNo;
    }

    public void setBackupMobileNo(String backupMobileNo) {
        this.backupMobileNo = backupMobileNo;
    }

    public int getInsuranceLogo() {
        return insuranceLogo;
    }

    public void setInsuranceLogo(int insuranceLogo) {
        this.insuranceLogo = insuranceLogo;
    }

    public PayOrderEntity getPayOrderEntity() {
        return payOrderEntity;
    }

    public void setPayOrderEntity(PayOrderEntity payOrderEntity) {
        this.payOrderEntity = payOrderEntity;
    }

    public boolean isHasBalancePwd() {
        return hasBalancePwd;
    }

    public void setHasBalancePwd(boolean hasBalancePwd) {
        this.hasBalancePwd = hasBalancePwd;
    }

    public double getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(double userBalance) {
        this.userBalance = userBalance;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getResultTitle() {
        return resultTitle;
    }

    public void setResultTitle(String resultTitle) {
        this.resultTitle = resultTitle;
    }

    /**
     * type is not set by either constructor, so it reads 0 until setType is called.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getFreightDeptAddr() {
        return freightDeptAddr;
    }

    public void setFreightDeptAddr(String freightDeptAddr) {
        this.freightDeptAddr = freightDeptAddr;
    }

    public String getInsuranceDesc() {
        return insuranceDesc;
    }

    public void setInsuranceDesc(String insuranceDesc) {
        this.insuranceDesc = insuranceDesc;
    }

    public String getInsuranceTitle() {
        return insuranceTitle;
    }

    public void setInsuranceTitle(String insuranceTitle) {
        this.insuranceTitle = insuranceTitle;
    }

    public String getFreightDeptMobile() {
        return freightDeptMobile;
    }

    public void setFreightDeptMobile(String freightDeptMobile) {
        this.freightDeptMobile = freightDeptMobile;
    }

    public String getFreightDeptName() {
        return freightDeptName;
    }

    public void setFreightDeptName(String freightDeptName) {
        this.freightDeptName = freightDeptName;
    }

    /**
     * Example: null or "" returns "运费面议", "面议" also returns "运费面议", and "1200" comes back
     * unchanged; TextUtils.isEmpty covers both null and empty.
     */
    public String getCargoFreight() {
        if (TextUtils.isEmpty(cargoFreight) || "面议".equals(cargoFreight))
            return "运费面议";
        else
            return cargoFreight;
    }

    /**
     * Stores the value as given; the fallback applies only when it is read through
     * getCargoFreight.
     */
    public void setCargoFreight(String cargoFreight) {
        this.cargoFreight = cargoFreight;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public String getCargoType() {
        return cargoType;
    }

    public void setCargoType(String cargoType) {
        this.cargoType = cargoType;
    }

    public String getCargoId() {
        return cargoId;
    }

    public void setCargoId(String cargoId) {
        this.cargoId = cargoId;
    }

    public String getCargoWeight() {
        return cargoWeight;
    }

    public void setCargoWeight(String cargoWeight) {
        this.cargoWeight = cargoWeight;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
