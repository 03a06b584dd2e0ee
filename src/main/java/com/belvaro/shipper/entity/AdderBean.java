/*
 * Serializable rule that keeps its numbers as strings for JSON and converts them in its getters
 * and setters. The getters parse the text and fall back to a fixed default when it is empty. The
 * setters pass numbers through NumberUtils.subZeroAndDot before storing them. The fields marked
 * @Ignore are plain values held beside the JSON-keyed ones.
 */
package com.belvaro.shipper.entity;

import android.text.TextUtils;

import com.obnotia.network.gson.Ignore;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 调价规则
 */
public class AdderBean implements Serializable{

    @SerializedName("fine")
    public String fine;
    /**
     * Defaults to "-1", so a bean built with the no-argument constructor, or read by Gson from
     * JSON without this key, reports getUpperLimit() as -1.0 instead of 0.
     */
    @SerializedName("upperLimit")
    public String upperLimit = "-1";
    @SerializedName("lowerLimit")
    public String lowerLimit;
    @SerializedName("computationBase")
    public String computationBase;
    @SerializedName("poundVaule")
    public String poundVaule;
    @Ignore
    public String unit;

    @Ignore
    public Integer postion;

    @Ignore
    public Integer type;
    @Ignore
    public String deductNumber;

    public AdderBean() {
    }

    /**
     * Empty text gives 0. Other text goes through Integer.valueOf, so it must hold a whole number:
     * text such as "1.5" throws NumberFormatException.
     */
    public int getComputationBase() {
        if (TextUtils.isEmpty(computationBase)){
            return 0;
        }
        return Integer.valueOf(computationBase);
    }

    public String getDeductNumber() {
        return deductNumber;
    }

    /**
     * Empty text gives -1, the same value that setFine(null) stores, so an unset fine and a null
     * fine read alike.
     */
    public double getFine() {
        if (TextUtils.isEmpty(fine)){
            return -1;
        }
        return DigitUtil.orgParseDouble(fine);
    }

    public double getLowerLimit() {
        if (TextUtils.isEmpty(lowerLimit)){
            return 0;
        }
        // Unparsable text also gives 0, so "abc" and "" both read as a lower limit of 0.
        try {
            return Double.parseDouble(lowerLimit);
        }catch (Exception e){
            return 0;
        }
    }

    public Integer getPostion() {
        return postion;
    }

    public double getPoundVaule() {
        if (TextUtils.isEmpty(poundVaule)){
            return 0;
        }
        return DigitUtil.orgParseDouble(poundVaule);
    }

    public Integer getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Empty or unparsable text gives 0, but the field's initial "-1" gives -1.0, so an untouched
     * bean and a cleared one read differently.
     */
    public double getUpperLimit() {
        if (TextUtils.isEmpty(upperLimit)){
            return 0;
        }
        try {
            return Double.parseDouble(upperLimit);
        }catch (Exception e){
            return 0;
        }
    }

    public void setComputationBase(int computationBase) {
        this.computationBase = NumberUtils.subZeroAndDot(String.valueOf(computationBase));
    }

    public void setDeductNumber(String deductNumber) {
        this.deductNumber = deductNumber;
    }

    public void setFine(Double fine) {
        //fine=-1表示不扣款
        if(fine == null){
            this.fine = "-1";
        }else {
            if (fine < 0)
                this.fine = NumberUtils.subZeroAndDot(String.valueOf(fine));
            else
                this.fine = NumberUtils.subZeroAndDot(fine.toString());
        }
    }

    public void setLowerLimit(double  lowerLimit) {
        this.lowerLimit = NumberUtils.subZeroAndDot(String.valueOf(lowerLimit));
    }

    public void setPostion(Integer postion) {
        this.postion = postion;
    }

    public void setPoundVaule(Double poundVaule) {
        // A null value clears the field, and getPoundVaule then reads it as 0.
        if(poundVaule==null){
            this.poundVaule = null;
        }else {
            if (poundVaule < 0) {
                this.poundVaule = NumberUtils.subZeroAndDot(String.valueOf(poundVaule));
            } else {
                this.poundVaule = NumberUtils.subZeroAndDot(poundVaule.toString());
            }
        }
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUpperLimit(double upperLimit) {
        this.upperLimit = NumberUtils.subZeroAndDot(String.valueOf(upperLimit));
    }
}
