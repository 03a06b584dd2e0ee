/*
 * Holds the result of a real-name verification call as Gson maps it from JSON: a numeric success
 * code, a message and a separate contract message, each with a getter and setter.
 */
package com.belvaro.authenticator.domain;

import com.google.gson.annotations.SerializedName;

public class AuthRealNameRsp {
    /**
     * success is an int, so a response without this key reads as 0.
     */
    @SerializedName("success")
    public int success;

    @SerializedName("message")
    public String message;

    @SerializedName("contractMessage")
    public String contractMessage;


    public String getContractMessage() {
        return contractMessage;
    }

    public void setContractMessage(String contractMessage) {
        this.contractMessage = contractMessage;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
