/*
 * Holds the four integers of the location object that OCREntity reads from JSON, each under a key
 * with the same name as its field. A key absent from the JSON leaves its field at 0, since the
 * implicit no-argument constructor sets no other value.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OCREntityLocation implements Serializable {


    /**
     * width : 239
     * top : 57
     * left : 351
     * height : 102
     */

    @SerializedName("width")
    public int width;
    @SerializedName("top")
    public int top;
    @SerializedName("left")
    public int left;
    @SerializedName("height")
    public int height;


    public int getHeight() {
        return height;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
