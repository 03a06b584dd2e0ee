/*
 * Gson-mapped body for a payment: payer id, balance, amount, order id, pay method id, balance
 * password and a Location. Callers fill it either field by field through the setters or all at
 * once with from.
 */
package com.belvaro.paylib.payentity;

import com.belvaro.common.entity.mapentity.Location;
import com.google.gson.annotations.SerializedName;

public class CreatePayRequest {
    
    @SerializedName("amount")
    public double amount;
    @SerializedName("balance")
    public double balance;
    @SerializedName("balancePwd")
    public String balancePwd;
    /**
     * Location is a type from a common package, and Gson serializes it as a nested JSON object
     * under "location".
     */
    @SerializedName("location")
    public Location location;
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("paymethodId")
    public int paymethodId;
    @SerializedName("userId")
    public long userId;

    /**
     * The parameters come in a different order from the field declarations. Balance and amount are
     * both doubles, so passing them in swapped order still compiles and only swaps the two values.
     */
    public void from(long userId, double balance, double amount, long orderId, int paymethodId, String balancePwd, Location location) {
        this.userId = userId;
        this.balance = balance;
        this.amount = amount;
        this.orderId = orderId;
        this.paymethodId = paymethodId;
        // The balance password is stored as given and goes out in the request body as a plain
        // string field.
        this.balancePwd = balancePwd;
        this.location = location;
    }

    public double getAmount() {
        return amount;
    }

    public double getBalance() {
        return balance;
    }

    public String getBalancePwd() {
        return balancePwd;
    }

    public Location getLocation() {
        return location;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getPaymethodId() {
        return paymethodId;
    }

    public long getUserId() {
        return userId;
    }

    public void setAmount(double neededUpdatePara) {
        this.amount = neededUpdatePara;
    }

    public void setBalance(double neededUpdatePara) {
        this.balance = neededUpdatePara;
    }

    public void setBalancePwd(String neededUpdatePara) {
        this.balancePwd = neededUpdatePara;
    }

    public void setLocation(Location neededUpdatePara) {
        this.location = neededUpdatePara;
    }

    public void setOrderId(long neededUpdatePara) {
        this.orderId = neededUpdatePara;
    }

    public void setPaymethodId(int neededUpdatePara) {
        this.paymethodId = neededUpdatePara;
    }

    public void setUserId(long neededUpdatePara) {
        this.userId = neededUpdatePara;
    }
}
