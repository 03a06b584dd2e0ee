/*
 * Holds pound-difference settings as plain public fields with getters and setters, without JSON
 * annotations. If Gson serializes it, the field names themselves, such as ponudDiffBi, become the
 * keys. Unlike the neighbouring beans it is not Serializable, so Java serialization of an instance
 * fails.
 */
package com.belvaro.shipper.entity;

import java.util.List;

/**
 * No constructor is declared, so int fields start at 0, Integer, String and list fields at null.
 */
public class PoundDifferenceBean {
    /**
     * ponudDiffBi, allowDifferenceAmount and the other value fields are Strings, so this class
     * does no number parsing or range check and accepts empty or non-numeric text.
     */
    public String ponudDiffBi;
    public String allowDifferenceAmount;
    /**
     * Starts at 0, which is the value an int field gets anyway.
     */
    public int    isDeductPound = 0;
    public int poundDifferenceType;
    /**
     * adderBeans and upAdderBean are independent lists; each stays null until set.
     */
    public List<AdderBean> adderBeans;

    public String poundValue;
    public int poundKey;
    public String unit;
    public int operatorType;
    public String poundDifferenceValue;
    /**
     * poundLesser and poundCalcType are boxed, so they can be null meaning unset, unlike the int
     * fields, which always hold a number; unboxing a null one throws NullPointerException.
     */
    public Integer poundLesser;
    public Integer poundCalcType;
    public int upType;
    public List<AdderBean> upAdderBean;



    public List<AdderBean> getAdderBeans() {
        return adderBeans;
    }

    public String getAllowDifferenceAmount() {
        return allowDifferenceAmount;
    }

    public int getIsDeductPound() {
        return isDeductPound;
    }

    public int getOperatorType() {
        return operatorType;
    }

    public String getPonudDiffBi() {
        return ponudDiffBi;
    }

    public Integer getPoundCalcType() {
        return poundCalcType;
    }

    public int getPoundDifferenceType() {
        return poundDifferenceType;
    }

    public String getPoundDifferenceValue() {
        return poundDifferenceValue;
    }

    public int getPoundKey() {
        return poundKey;
    }

    public Integer getPoundLesser() {
        return poundLesser;
    }

    public String getPoundValue() {
        return poundValue;
    }

    public String getUnit() {
        return unit;
    }

    public List<AdderBean> getUpAdderBean() {
        return upAdderBean;
    }

    public int getUpType() {
        return upType;
    }

    public void setAdderBeans(List<AdderBean> adderBeans) {
        this.adderBeans = adderBeans;
    }

    public void setAllowDifferenceAmount(String allowDifferenceAmount) {
        this.allowDifferenceAmount = allowDifferenceAmount;
    }

    public void setIsDeductPound(int isDeductPound) {
        this.isDeductPound = isDeductPound;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }

    public void setPonudDiffBi(String ponudDiffBi) {
        this.ponudDiffBi = ponudDiffBi;
    }

    public void setPoundCalcType(Integer poundCalcType) {
        this.poundCalcType = poundCalcType;
    }

    public void setPoundDifferenceType(int poundDifferenceType) {
        this.poundDifferenceType = poundDifferenceType;
    }

    public void setPoundDifferenceValue(String poundDifferenceValue) {
        this.poundDifferenceValue = poundDifferenceValue;
    }

    public void setPoundKey(int poundKey) {
        this.poundKey = poundKey;
    }

    public void setPoundLesser(Integer poundLesser) {
        this.poundLesser = poundLesser;
    }

    public void setPoundValue(String poundValue) {
        this.poundValue = poundValue;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUpAdderBean(List<AdderBean> upAdderBean) {
        this.upAdderBean = upAdderBean;
    }

    public void setUpType(int upType) {
        this.upType = upType;
    }
}
