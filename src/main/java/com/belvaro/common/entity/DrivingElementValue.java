/*
 * Holds one measure from a driving search as two strings, value and text, exactly as the reply
 * gives them. Callers must parse value into a number themselves.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

public class DrivingElementValue {
    @SerializedName("value")
    public String value;
    public String getValue() { return this.value; }

    @SerializedName("text")
    public String text;
    public String getText() { return this.text; }

    public void setValue(String value) {
        this.value = value;
    }

    public void setText(String text) {
        this.text = text;
    }
}
