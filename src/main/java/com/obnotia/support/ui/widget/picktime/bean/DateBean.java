/*
 * Immutable holder for a single Date, set once by the constructor and only read afterwards.
 */
package com.obnotia.support.ui.widget.picktime.bean;

import java.util.Date;

/**
 * 滚轮当前组合出的时间。
 */
public class DateBean {
    private final Date date;

    public DateBean(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
