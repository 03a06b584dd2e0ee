/*
 * Holds an id, code and content triple bound to JSON keys of the same names. Its getters and
 * setters read and write the public fields, and the class is Serializable, so it can go through
 * Java serialization.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductCode implements Serializable {

    @SerializedName("id")
    public long id;

    @SerializedName("code")
    public String code;

    @SerializedName("content")
    public String content;


    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }
}
