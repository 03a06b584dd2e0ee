/*
 * Carries one data object of any type together with a title string and a foot string, each read
 * and written through plain getters and setters.
 */
package com.belvaro.adapterlib.entity;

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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFoot(String foot) {
        this.foot = foot;
    }

    public void setData(T t) {
        this.data = t;
    }
}
