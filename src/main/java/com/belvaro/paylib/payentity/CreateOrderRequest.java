/*
 * Gson-mapped order request body with an amount, a string id and an int order type, each with a
 * plain getter and setter. Fields keep Java defaults (0.0, null, 0) until set.
 */
package com.belvaro.paylib.payentity;

import com.google.gson.annotations.SerializedName;

public class CreateOrderRequest {
    @SerializedName("amount")
    public double amount;
    @SerializedName("id")
    public String id;
    @SerializedName("orderType")
    public int orderType;


    public double getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setAmount(double neededUpdatePara) {
        this.amount = neededUpdatePara;
    }

    public void setId(String neededUpdatePara) {
        this.id = neededUpdatePara;
    }

    public void setOrderType(int neededUpdatePara) {
        this.orderType = neededUpdatePara;
    }
}
