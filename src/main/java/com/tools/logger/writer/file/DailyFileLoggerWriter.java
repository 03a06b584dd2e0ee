/*
 * File writer that starts a new file after each local midnight and names files by date only, so
 * writes on the same day share one file.
 */
package com.tools.logger.writer.file;

import com.tools.logger.parma.LoggerParameter;

import java.util.Date;

public class DailyFileLoggerWriter extends FileLoggerWriter {

    public long nextDayStart;
    public Date mNextDate = new Date(0);

    @Override
    public boolean shouldCreateNewFile(String category) {
        long systemTime = System.currentTimeMillis();
        // Advances the boundary by one day per call, so after an idle gap of several days later
        // calls keep returning true until it passes the current time.
        if (systemTime > nextDayStart) {
            mNextDate.setDate(mNextDate.getDate() + 1);
            nextDayStart = mNextDate.getTime();
            return true;
        }
        return super.shouldCreateNewFile(category);
    }

    @Override
    public void initLoggerPrinter(LoggerParameter loggerParameter) {
        super.initLoggerPrinter(loggerParameter);
        Date mNow = new Date();
        mNextDate.setYear(mNow.getYear());
        // Day 1 comes first so a leftover day such as 31 cannot roll setMonth into the next month;
        // setDate(today + 1) then normalises, e.g. January 32 becomes February 1.
        mNextDate.setDate(1);
        mNextDate.setMonth(mNow.getMonth());
        mNextDate.setDate(mNow.getDate() + 1);
        mNextDate.setHours(0);
        mNextDate.setMinutes(0);
        mNextDate.setSeconds(0);
        nextDayStart = mNextDate.getTime();
    }

    @Override
    public final void initProviderFormat(LoggerParameter loggerParameter) {
        mNameProvider.initFormat("#prefix#y-#M-#d#suffix");
    }
}
