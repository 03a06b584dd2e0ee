/*
 * Shows six wheels for year, month, day, hour, minute and second and keeps them in step with one
 * Calendar, mDate. A constructor inflates the layout, stores the optional date, then calls init or
 * initNow. Those methods seed mDate from that date or from the current time, find each wheel, set
 * its range and value, and attach its listener. Each listener turns the wheel's movement into a
 * delta applied with Calendar.add, so the calendar does any carrying between fields. It then calls
 * onDateTimeChanged, which reports the whole moment to the registered callback.
 */
package com.belvaro.common.views.timepicker;

import android.content.Context;
import android.widget.FrameLayout;

import com.belvaro.common.views.numberpicker.NumberPicker;
import com.belvaro.commonlib.R;

import java.util.Calendar;
import java.util.Date;

public class DateYyyyMmDdHhMmSsPicker extends FrameLayout {

    // 日期
    public NumberPicker mYearSpinner;
    public NumberPicker mMonthSpinner;
    public NumberPicker mDaySpinner;
    // 时间
    public NumberPicker mHourSpinner;
    public NumberPicker mMinuteSpinner;
    public NumberPicker mSecondSpinner;
    // 当前日期
    public Calendar mDate;
    // 日期选项
    public String[] mDateDisplayValues = new String[7];
    // 监听器
    public OnDateTimeChangedListener mOnDateTimeChangedListener;

    public interface OnDateTimeChangedListener {
        /**
         * Called after each wheel change; month is Calendar's zero-based MONTH, so a month wheel
         * showing 3 arrives as 2.
         */
        void onDateTimeChanged(DateYyyyMmDdHhMmSsPicker view, Date date,
                               int year, int month, int dayOfMonth, int hourOfDay, int minute, int second);//年月日时分秒
    }

    public NumberPicker.OnValueChangeListener mOnYearChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Applies the change as a delta rather than setting the year, so moving from 2020 to
            // 2023 adds 3; from 29 February 2020 that gives 28 February 2023, because Calendar.add
            // clamps the day.
            mDate.add(Calendar.YEAR, newVal - oldVal);
            // A new year or month can change the month's length, e.g. February has 29 days in 2024
            // but 28 in 2023, so the day wheel's upper bound is recomputed from the updated
            // calendar.
            mDaySpinner.setMaxValue(mDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            onDateTimeChanged();
        }
    };

    public NumberPicker.OnValueChangeListener mOnMonthChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Adding one month to 31 January gives the last day of February, as Calendar.add
            // clamps the day to the new month's length.
            mDate.add(Calendar.MONTH, newVal - oldVal);
            mDaySpinner.setMaxValue(mDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            onDateTimeChanged();
        }
    };

    public NumberPicker.OnValueChangeListener mOnDayChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Adding to DAY_OF_MONTH lets Calendar carry into the month and year if the result
            // passes the month's end.
            mDate.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
            onDateTimeChanged();
        }
    };

    public NumberPicker.OnValueChangeListener mOnHourChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Hour, minute and second deltas work the same way, and Calendar.add carries into
            // larger fields if a sum leaves the field's range.
            mDate.add(Calendar.HOUR_OF_DAY, newVal - oldVal);
            onDateTimeChanged();
        }
    };

    public NumberPicker.OnValueChangeListener mOnMinuteChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            mDate.add(Calendar.MINUTE, newVal - oldVal);
            onDateTimeChanged();
        }
    };

    public NumberPicker.OnValueChangeListener mOnSecondChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            mDate.add(Calendar.SECOND, newVal - oldVal);
            onDateTimeChanged();
        }
    };

    /**
     * The date field must be set before init runs, since init reads it to seed mDate.
     */
    public DateYyyyMmDdHhMmSsPicker(Context context, Date date) {
        super(context);
        inflate(context, R.layout.layout_yyyy_mm_dd_hh_mm_ss_picker, this);
        this.date = date;
        init();
    }

    /**
     * Same as the two-argument constructor but calls initNow, which caps the year wheel at the
     * date's year.
     */
    public DateYyyyMmDdHhMmSsPicker(Context context, Date date, boolean useCurrentTime) {
        super(context);
        inflate(context, R.layout.layout_yyyy_mm_dd_hh_mm_ss_picker, this);
        this.date = date;
        initNow();
    }

    /**
     * Leaves date null, so init seeds mDate with the current time.
     */
    public DateYyyyMmDdHhMmSsPicker(Context context) {
        super(context);
        inflate(context, R.layout.layout_yyyy_mm_dd_hh_mm_ss_picker, this);
        init();
    }

    public Date date;

    /**
     * Each wheel gets its range, then its value, then its listener; because the listener is
     * attached last, seeding the wheels cannot reach mDate through the delta listeners.
     */
    private void init() {
        mDate = Calendar.getInstance();
        if (date != null) {
            mDate.setTime(date);
        }
        // 年滚轮
        mYearSpinner = (NumberPicker) findViewById(R.id.np_year);
        mYearSpinner.setMinValue(1970);
        mYearSpinner.setMaxValue(2099);
        mYearSpinner.setValue(mDate.get(Calendar.YEAR));
        mYearSpinner.setOnValueChangedListener(mOnYearChangedListener);
        // 月滚轮
        mMonthSpinner = (NumberPicker) findViewById(R.id.np_month);
        mMonthSpinner.setMaxValue(12);
        mMonthSpinner.setMinValue(1);
        // Calendar.MONTH is zero-based, so January (0) is shown as 1.
        mMonthSpinner.setValue(mDate.get(Calendar.MONTH) + 1);
        mMonthSpinner.setOnValueChangedListener(mOnMonthChangedListener);
        // 日滚轮
        mDaySpinner = (NumberPicker) findViewById(R.id.np_day);
        mDaySpinner.setMinValue(1);
        // The upper bound is the seeded month's length, e.g. 30 for April, and the year and month
        // listeners keep it current.
        mDaySpinner.setMaxValue(mDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        mDaySpinner.setValue(mDate.get(Calendar.DAY_OF_MONTH));
        mDaySpinner.setOnValueChangedListener(mOnDayChangedListener);
        // 小时滚轮
        mHourSpinner = (NumberPicker) findViewById(R.id.np_hour);
        mHourSpinner.setMinValue(0);
        mHourSpinner.setMaxValue(23);
        mHourSpinner.setValue(mDate.get(Calendar.HOUR_OF_DAY));
        mHourSpinner.setOnValueChangedListener(mOnHourChangedListener);
        // 分钟滚轮
        mMinuteSpinner = (NumberPicker) findViewById(R.id.np_minute);
        mMinuteSpinner.setMinValue(0);
        mMinuteSpinner.setMaxValue(59);
        mMinuteSpinner.setValue(mDate.get(Calendar.MINUTE));
        mMinuteSpinner.setOnValueChangedListener(mOnMinuteChangedListener);
        // 秒滚轮
        mSecondSpinner = (NumberPicker) findViewById(R.id.np_second);
        mSecondSpinner.setMinValue(0);
        mSecondSpinner.setMaxValue(59);
        mSecondSpinner.setValue(mDate.get(Calendar.SECOND));
        mSecondSpinner.setOnValueChangedListener(mOnSecondChangedListener);
    }

    /**
     * 年滚轮的最大值设为所选日期的年份
     */
    private void initNow() {
        mDate = Calendar.getInstance();
        if (date != null) {
            mDate.setTime(date);
        }
        // 年滚轮
        mYearSpinner = (NumberPicker) findViewById(R.id.np_year);
        mYearSpinner.setMinValue(1970);
        // Unlike init, the year wheel ends at the seeded year, e.g. 1970 to 2024 for a date in
        // 2024, or the current year when date is null.
        mYearSpinner.setMaxValue(mDate.get(Calendar.YEAR));
        mYearSpinner.setValue(mDate.get(Calendar.YEAR));
        mYearSpinner.setOnValueChangedListener(mOnYearChangedListener);
        // 月滚轮
        mMonthSpinner = (NumberPicker) findViewById(R.id.np_month);
        mMonthSpinner.setMaxValue(12);
        mMonthSpinner.setMinValue(1);
        mMonthSpinner.setValue(mDate.get(Calendar.MONTH) + 1);
        mMonthSpinner.setOnValueChangedListener(mOnMonthChangedListener);
        // 日滚轮
        mDaySpinner = (NumberPicker) findViewById(R.id.np_day);
        mDaySpinner.setMinValue(1);
        mDaySpinner.setMaxValue(mDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        mDaySpinner.setValue(mDate.get(Calendar.DAY_OF_MONTH));
        mDaySpinner.setOnValueChangedListener(mOnDayChangedListener);
        // 小时滚轮
        mHourSpinner = (NumberPicker) findViewById(R.id.np_hour);
        mHourSpinner.setMinValue(0);
        mHourSpinner.setMaxValue(23);
        mHourSpinner.setValue(mDate.get(Calendar.HOUR_OF_DAY));
        mHourSpinner.setOnValueChangedListener(mOnHourChangedListener);
        // 分钟滚轮
        mMinuteSpinner = (NumberPicker) findViewById(R.id.np_minute);
        mMinuteSpinner.setMinValue(0);
        mMinuteSpinner.setMaxValue(59);
        mMinuteSpinner.setValue(mDate.get(Calendar.MINUTE));
        mMinuteSpinner.setOnValueChangedListener(mOnMinuteChangedListener);
        // 秒滚轮
        mSecondSpinner = (NumberPicker) findViewById(R.id.np_second);
        mSecondSpinner.setMinValue(0);
        mSecondSpinner.setMaxValue(59);
        mSecondSpinner.setValue(mDate.get(Calendar.SECOND));
        mSecondSpinner.setOnValueChangedListener(mOnSecondChangedListener);
    }

    /**
     * Reads every value back from mDate rather than from the wheels, so the callback gets the
     * calendar's result after any carrying.
     */
    private void onDateTimeChanged() {
        if (mOnDateTimeChangedListener != null) {
            mOnDateTimeChangedListener.onDateTimeChanged(this, mDate.getTime(),
                    mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH),
                    mDate.get(Calendar.DAY_OF_MONTH), mDate.get(Calendar.HOUR_OF_DAY),
                    mDate.get(Calendar.MINUTE), mDate.get(Calendar.SECOND));
        }
    }

    /**
     * Only one callback is held; a later call replaces the earlier one, and null stops reporting.
     */
    public void setOnDateTimeChangedListener(OnDateTimeChangedListener callback) {
        mOnDateTimeChangedListener = callback;
    }

}
