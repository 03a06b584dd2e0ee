/*
 * Enum of picker precisions: each constant carries a date pattern, and the constants differ only
 * in how many time fields the pattern includes.
 */
package com.obnotia.support.ui.widget.picktime.bean;

/**
 * 选择器的精度，getFormat 为该精度对应的时间格式。
 */
public enum DateType {
    TYPE_ALL_ALL("yyyy-MM-dd HH:mm:ss"),
    TYPE_ALL("yyyy-MM-dd HH:mm"),
    TYPE_YMD("yyyy-MM-dd");

    private final String format;

    DateType(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
