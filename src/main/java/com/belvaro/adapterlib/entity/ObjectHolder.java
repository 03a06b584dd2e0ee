package com.belvaro.adapterlib.entity;

/**
 * Holds a data value with a title and foot text. Any field may be null.
 */
public class ObjectHolder<T> {
    public T data;
    public String foot;
    public String title;

    public String getTitle() {
        return this.title;
    }

    public String getFoot() {
        return this.foot;
    }

    public T getData() {
        return this.data;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setFoot(String str) {
        this.foot = str;
    }

    public void setData(T t) {
        this.data = t;
    }
}
