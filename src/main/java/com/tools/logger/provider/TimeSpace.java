/*
 * Renders one date-time field: the constructor fixes a SimpleDateFormat pattern, and build formats
 * the Date last given to setTime in the default locale and time zone.
 */
package com.tools.logger.provider;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeSpace implements FormatBuilder {

    public SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
    public Date time;

    public void setTime(Date time) {
        this.time = time;
    }

    public TimeSpace(String pattern) {
        simpleDateFormat.applyPattern(pattern);
    }

    @Override
    public String build() {
        return simpleDateFormat.format(time);
    }
}
