/*
 * Pairs a display text with an integer value and type through plain accessors. Nothing in this
 * class limits which constants may fill value or type.
 */
package com.belvaro.shipper.ui.project.plan.view.poundviews;

public class PoundItemBean {
    public String text;
    public int value;
    public int type;

    public PoundItemBean(String text, int value, int type) {
        this.text = text;
        this.value = value;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {

        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
