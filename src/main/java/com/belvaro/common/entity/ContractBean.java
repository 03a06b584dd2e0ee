/*
 * Holds a contract's minimum and maximum price and a tax rate in percent. The price getters return
 * after-tax amounts while the setters store the raw ones, so reading back a value just set gives a
 * different number whenever taxRate is not 0.
 */
package com.belvaro.common.entity;

import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContractBean implements Serializable {

    @SerializedName("minPrice")
    public double minPrice;
    @SerializedName("maxPrice")
    public double maxPrice;
    @SerializedName("taxRate")
    public double taxRate;

    public double getMinPrice() {
        // Computes minPrice × (1 − taxRate/100) and passes the result to DigitUtil.parseDouble
        // with 4. For example, minPrice 100 and taxRate 6 give 100 × 0.94 = 94.0.
        return DigitUtil.parseDouble(minPrice * (1 - taxRate / 100), 4);
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        // Uses the same formula as getMinPrice; maxPrice 250 with taxRate 6 gives 235.0, and
        // taxRate 0 returns the stored value unchanged.
        return DigitUtil.parseDouble(maxPrice * (1 - taxRate / 100), 4);
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }
}
