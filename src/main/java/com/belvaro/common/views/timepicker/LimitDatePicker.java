/*
 * Builds a six-column date-time picker (year, month, day, hour, minute, second) whose column
 * ranges are recomputed so that only moments between mMinDate and mMaxDate can be shown. The
 * constructor settles the two limits and the starting moment. initView then inflates the layout,
 * points mCalendar at that moment and calls updateSectionArea. updateSectionArea fixes the year
 * range and descends field by field through the min/max helpers, narrowing a column only while
 * every larger field equals the matching limit's field. Each spinner listener shifts mCalendar by
 * the spinner's delta and calls onDateTimeChanged, which reruns updateSectionArea on the new
 * moment: an accepted moment becomes lastSelectDate and is reported, and a rejected one is rolled
 * back to lastSelectDate.
 */
package com.belvaro.common.views.timepicker;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.FrameLayout;

import com.belvaro.common.views.numberpicker.NumberPicker;
import com.belvaro.commonlib.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 通过numberpicker对年、月、日、时、分、秒进行限定，选择范围在最小时间与最大时间之间
 */
public class LimitDatePicker extends FrameLayout {
    /**
     * Lower bound. The constructor always leaves it non-null, using the epoch from
     * setMinTimeData(null) when none is given or when the start date lies before it.
     */
    @Nullable
    public Date mMinDate;//最小时间
    /**
     * Upper bound. The constructor always leaves it non-null, using setMaxTimeData's default when
     * none is given or when the start date lies after it.
     */
    @Nullable public Date mMaxDate;//最大时间
    /**
     * Starting moment. When no date is given, it is the same instance as mMaxDate, not a copy.
     */
    public Date mCurrentDate;//当前时间
    /**
     * Working calendar. Each spinner listener moves it by the spinner delta, and onDateTimeChanged
     * reads the candidate moment from it.
     */
    public Calendar mCalendar;
    /**
     * Scratch calendar set to the moment under test so that getActualMaximum gives that month's
     * day count. It is also handed on to the min/max helpers.
     */
    public Calendar mCompute;//计算限定时间区域，最小的可能性最大值的基准
    /**
     * Holds Date.getYear() values (calendar year minus 1900). Its range and the rollback in
     * onDateTimeChanged use the same scale.
     */
    public NumberPicker mYearSpinner;
    /**
     * Holds 0-based months 0..11, matching both Date.getMonth and Calendar.MONTH.
     */
    public NumberPicker mMonthSpinner;
    public NumberPicker mDaySpinner;
    public NumberPicker mHourSpinner;
    public NumberPicker mMinuteSpinner;
    public NumberPicker mSecondSpinner;
    /**
     * This field also gates all change handling: onDateTimeChanged does nothing while it is null.
     */
    public OnDateTimeChangedListener mOnDateTimeChangedListener;//结果回调
    /**
     * Last moment that passed updateSectionArea, restored when a new moment is rejected. It is
     * assigned only in onDateTimeChanged and in handleSameYear's middle-month branch.
     */
    public Date                      lastSelectDate;
    public NumberPicker.OnValueChangeListener mOnYearChangedListener   = new NumberPicker.OnValueChangeListener() {
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Adding the delta instead of setting the field lets Calendar adjust smaller fields.
            // For example, Feb 29 moved one year forward becomes Feb 28.
            mCalendar.add(Calendar.YEAR, newVal - oldVal);
            // A year change can change February's length, so the day column's upper bound is
            // refreshed from the moved calendar before validation.
            mDaySpinner.setMaxValue(mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            onDateTimeChanged();
        }
    };
    public NumberPicker.OnValueChangeListener mOnMonthChangedListener  = new NumberPicker.OnValueChangeListener() {
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Example: on Jan 31, moving the month spinner 0→1 adds one month. Calendar.add clamps
            // this to Feb 28 in a non-leap year, and the next line caps the day column at 28.
            mCalendar.add(Calendar.MONTH, newVal - oldVal);
            mDaySpinner.setMaxValue(mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            onDateTimeChanged();
        }
    };
    public NumberPicker.OnValueChangeListener mOnDayChangedListener    = new NumberPicker.OnValueChangeListener() {
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // If the column reports a move from 31 to 1, the delta is -30, so the calendar stays
            // in the same month instead of rolling into the next.
            mCalendar.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
            onDateTimeChanged();
        }
    };
    public NumberPicker.OnValueChangeListener mOnHourChangedListener   = new NumberPicker.OnValueChangeListener() {
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // The difference of spinner values is applied, so 23→0 subtracts 23 hours and keeps
            // the same day.
            mCalendar.add(Calendar.HOUR_OF_DAY, newVal - oldVal);
            onDateTimeChanged();
        }
    };
    public NumberPicker.OnValueChangeListener mOnMinuteChangedListener = new NumberPicker.OnValueChangeListener() {
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Same delta rule as the other columns: 59→0 subtracts 59 minutes and does not carry
            // into the hour.
            mCalendar.add(Calendar.MINUTE, newVal - oldVal);
            onDateTimeChanged();
        }
    };
    public NumberPicker.OnValueChangeListener mOnSecondChangedListener = new NumberPicker.OnValueChangeListener() {
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // A seconds wrap such as 0→59 adds 59 seconds within the same minute.
            mCalendar.add(Calendar.SECOND, newVal - oldVal);
            onDateTimeChanged();
        }
    };


    public LimitDatePicker(Context context, @Nullable Date minDate, @Nullable Date maxDate, @Nullable Date currentDate) {
        super(context);
        // Limits are stored before setCurrentDate because it compares the start date against them
        // and may reset a limit the date falls outside.
        setMinTimeData(minDate);
        setMaxTimeData(maxDate);
        setCurrentDate(currentDate);
        // initView needs the limits and the current date to be set
        initView(context);
    }

    /**
     * Calendar.MONTH is 0-based, so this yields 1..12; for example, MONTH 0 gives 1.
     */
    private int getConvertMonth() {
        return mCalendar.get(Calendar.MONTH) + 1;
    }

    //return 是否处理成功 如果maxdate 的小时小于item的小时，则不合理，返回false
    private boolean handleMaxSameDay(final Date current, final Calendar calendar) {
        // Reached once day, month and year equal mMaxDate's. Hours are capped at the limit's hour,
        // and minutes and seconds are capped only if the hour matches too.
        mHourSpinner.setMinValue(0);
        mHourSpinner.setMaxValue(mMaxDate.getHours());
        mHourSpinner.setValue(current.getHours());
        if (mMaxDate.getHours() == current.getHours()) {

            return handleMaxSameHour(current, calendar);

        } else if (mMaxDate.getHours() < current.getHours()) {
            // An hour past the limit's hour means the moment is after mMaxDate, and the false
            // result makes updateSectionArea reject it.
            return false;
        } else {
            // The hour is below the limit's hour, so minutes and seconds are unrestricted.
            mMinuteSpinner.setMinValue(0);
            mMinuteSpinner.setMaxValue(59);
            mMinuteSpinner.setValue(current.getMinutes());

            mSecondSpinner.setMinValue(0);
            mSecondSpinner.setMaxValue(59);
            mSecondSpinner.setValue(current.getSeconds());
            return true;
        }
    }

    //return 是否处理成功 如果maxdate 的分钟小于item的分钟，则不合理，返回false
    private boolean handleMaxSameHour(final Date current, final Calendar calendar) {
        // Minutes are capped at mMaxDate's minute, and seconds are capped only when the minute
        // matches too. Example: limit 17:30:15 and moment 17:30:10 give minutes 0..30 and seconds
        // 0..15, returning true.
        mMinuteSpinner.setMinValue(0);
        mMinuteSpinner.setMaxValue(mMaxDate.getMinutes());
        mMinuteSpinner.setValue(current.getMinutes());
        if (mMaxDate.getMinutes() == current.getMinutes()) {
            mSecondSpinner.setMinValue(0);
            mSecondSpinner.setMaxValue(mMaxDate.getSeconds());
            mSecondSpinner.setValue(current.getSeconds());
            return true;
        } else if (mMaxDate.getMinutes() < current.getMinutes()) {
            return false;
        } else {
            mSecondSpinner.setMinValue(0);
            mSecondSpinner.setMaxValue(59);
            mSecondSpinner.setValue(current.getSeconds());
            return true;
        }

    }

    //return 是否处理成功 如果maxdate 的天小于item的天，则不合理，返回false
    private boolean handleMaxSameMonth(final Date current, final Calendar calendar) {

        // The day column runs from 1 to the limit's day because the moment shares the limit's year
        // and month.
        mDaySpinner.setMinValue(1);
        mDaySpinner.setMaxValue(mMaxDate.getDate());
        mDaySpinner.setValue(current.getDate());
        if (mMaxDate.getDate() == current.getDate()) {

            return handleMaxSameDay(current, calendar);

        } else if (mMaxDate.getDate() < current.getDate()) {
            return false;

        } else {
            mHourSpinner.setMinValue(0);
            mHourSpinner.setMaxValue(23);
            mHourSpinner.setValue(current.getHours());

            mMinuteSpinner.setMinValue(0);
            mMinuteSpinner.setMaxValue(59);
            mMinuteSpinner.setValue(current.getMinutes());

            mSecondSpinner.setMinValue(0);
            mSecondSpinner.setMaxValue(59);
            mSecondSpinner.setValue(current.getSeconds());
            return true;
        }
    }

    //return 是否处理成功 如果maxdate 的月份小于item的月份，则不合理，返回false
    private boolean handleMaxSameYear(final Date current) {

        // mCompute tracks the moment's month so the day column can be sized to it when the month
        // is below the limit's month.
        mCompute.setTime(current);
        mMonthSpinner.setMinValue(0);
        // Months after mMaxDate's month cannot be picked within the limit's year.
        mMonthSpinner.setMaxValue(mMaxDate.getMonth());
        mMonthSpinner.setValue(current.getMonth());
        if (mMaxDate.getMonth() == current.getMonth()) {
            return handleMaxSameMonth(current, mCompute);
        } else if (mMaxDate.getMonth() < current.getMonth()) {
            return false;

        } else {
            mDaySpinner.setMinValue(1);
            // Example: a moment in April gets a day column of 1..30.
            mDaySpinner.setMaxValue(mCompute.getActualMaximum(Calendar.DAY_OF_MONTH));
            mDaySpinner.setValue(current.getDate());

            mHourSpinner.setMinValue(0);
            mHourSpinner.setMaxValue(23);
            mHourSpinner.setValue(current.getHours());

            mMinuteSpinner.setMinValue(0);
            mMinuteSpinner.setMaxValue(59);
            mMinuteSpinner.setValue(current.getMinutes());

            mSecondSpinner.setMinValue(0);
            mSecondSpinner.setMaxValue(59);
            mSecondSpinner.setValue(current.getSeconds());
            return true;
        }


    }


    //return 是否处理成功 如果mindate 的小时大于item的小时，则不合理，返回false
    private boolean handleMinSameDay(final Date currentDate, final Calendar calendar) {
        // Mirror of handleMaxSameDay: hours start at mMinDate's hour and run to 23.
        mHourSpinner.setMinValue(mMinDate.getHours());
        mHourSpinner.setMaxValue(23);
        mHourSpinner.setValue(currentDate.getHours());
        if (mMinDate.getHours() == currentDate.getHours()) {

            return handleMinSameHour(currentDate, calendar);

        } else if (mMinDate.getHours() > currentDate.getHours()) {
            // An hour before the limit's hour means the moment precedes mMinDate.
            return false;
        } else {
            mMinuteSpinner.setMinValue(0);
            mMinuteSpinner.setMaxValue(59);
            mMinuteSpinner.setValue(currentDate.getMinutes());

            mSecondSpinner.setMinValue(0);
            mSecondSpinner.setMaxValue(59);
            mSecondSpinner.setValue(currentDate.getSeconds());
            return true;
        }
    }

    //return 是否处理成功 如果mindate 的分钟大于item的分钟，则不合理，返回false
    private boolean handleMinSameHour(final Date currentDate, final Calendar calendar) {
        // Minutes start at the limit's minute, and seconds start at the limit's second only when
        // the minute also matches. Example: limit 08:30:20 and moment 08:30:45 give minutes 30..59
        // and seconds 20..59.
        mMinuteSpinner.setMinValue(mMinDate.getMinutes());
        mMinuteSpinner.setMaxValue(59);
        mMinuteSpinner.setValue(currentDate.getMinutes());
        if (mMinDate.getMinutes() == currentDate.getMinutes()) {
            mSecondSpinner.setMinValue(mMinDate.getSeconds());
            mSecondSpinner.setMaxValue(59);
            mSecondSpinner.setValue(currentDate.getSeconds());
            return true;
        } else if (mMinDate.getMinutes() > currentDate.getMinutes()) {
            return false;
        } else {
            mSecondSpinner.setMinValue(0);
            mSecondSpinner.setMaxValue(59);
            mSecondSpinner.setValue(currentDate.getSeconds());
            return true;
        }
    }

    //return 是否处理成功 如果mindate 的天大于item的天，则不合理，返回false
    private boolean handleMinSameMonth(final Date currentDate, final Calendar calendar) {
        // The lower day bound comes from mMinDate and the upper from the calendar passed in, which
        // callers set to the moment. A February moment therefore tops out at 28 or 29.
        mDaySpinner.setMinValue(mMinDate.getDate());
        mDaySpinner.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        mDaySpinner.setValue(currentDate.getDate());
        if (mMinDate.getDate() == currentDate.getDate()) {
            return handleMinSameDay(currentDate, calendar);
        } else if (mMinDate.getDate() > currentDate.getDate()) {
            return false;
        } else {
            mHourSpinner.setMinValue(0);
            mHourSpinner.setMaxValue(23);
            mHourSpinner.setValue(currentDate.getHours());

            mMinuteSpinner.setMinValue(0);
            mMinuteSpinner.setMaxValue(59);
            mMinuteSpinner.setValue(currentDate.getMinutes());

            mSecondSpinner.setMinValue(0);
            mSecondSpinner.setMaxValue(59);
            mSecondSpinner.setValue(currentDate.getSeconds());
            return true;
        }
    }

    //return 是否处理成功 如果mindate 的月份大于item的月份，则不合理，返回false
    private boolean handleMinSameYear(final Date currentDate) {
        // Lower-limit year: months run from mMinDate's month up to 11.
        mCompute.setTime(currentDate);
        mMonthSpinner.setMinValue(mMinDate.getMonth());
        mMonthSpinner.setMaxValue(11);
        mMonthSpinner.setValue(currentDate.getMonth());
        if (mMinDate.getMonth() == currentDate.getMonth()) {
            return handleMinSameMonth(currentDate, mCompute);
        } else if (mMinDate.getMonth() > currentDate.getMonth()) {
            return false;

        } else {
            // The month is after the limit's month, so every smaller column is unrestricted apart
            // from the month's day count.
            mDaySpinner.setMinValue(1);
            mDaySpinner.setMaxValue(mCompute.getActualMaximum(Calendar.DAY_OF_MONTH));
            mDaySpinner.setValue(currentDate.getDate());

            mHourSpinner.setMinValue(0);
            mHourSpinner.setMaxValue(23);
            mHourSpinner.setValue(currentDate.getHours());

            mMinuteSpinner.setMinValue(0);
            mMinuteSpinner.setMaxValue(59);
            mMinuteSpinner.setValue(currentDate.getMinutes());

            mSecondSpinner.setMinValue(0);
            mSecondSpinner.setMaxValue(59);
            mSecondSpinner.setValue(currentDate.getSeconds());
            return true;
        }
    }

    //return 是否处理成功 mindate和maxdate在同一个月份时的处理，不在范围内返回false
    private boolean handleSameMonth(final Date current) {
        // Both limits share the moment's year and month, so the day column is bounded on both
        // sides. Each deeper level splits the same way: both limits equal, strictly between, only
        // the lower limit equal, or only the upper limit equal.
        mDaySpinner.setMinValue(mMinDate.getDate());
        mDaySpinner.setMaxValue(mMaxDate.getDate());
        mDaySpinner.setValue(current.getDate());
        if (mMinDate.getDate() == current.getDate() && mMaxDate.getDate() == current.getDate()) {
            mHourSpinner.setMinValue(mMinDate.getHours());
            mHourSpinner.setMaxValue(mMaxDate.getHours());
            mHourSpinner.setValue(current.getHours());
            // Example: limits day 10 08:30:00 and day 10 17:00:00 with moment day 10 08:45:20 give
            // hours 8..17. Only the lower hour matches, so handleMinSameHour sets minutes 30..59
            // and seconds 0..59.
            if (mMinDate.getHours() == current.getHours() && mMaxDate.getHours() == current.getHours()) {

                mMinuteSpinner.setMinValue(mMinDate.getMinutes());
                mMinuteSpinner.setMaxValue(mMaxDate.getMinutes());
                mMinuteSpinner.setValue(current.getMinutes());
                if (mMinDate.getMinutes() == current.getMinutes() && mMaxDate.getMinutes() == current.getMinutes()) {
                    // Both limits fall in the same minute, so seconds span exactly the limits'
                    // seconds.
                    mSecondSpinner.setMinValue(mMinDate.getSeconds());
                    mSecondSpinner.setMaxValue(mMaxDate.getSeconds());
                    mSecondSpinner.setValue(current.getSeconds());
                } else if (mMinDate.getMinutes() < current.getMinutes()
                        && mMaxDate.getMinutes() > current.getMinutes()) {
                    mSecondSpinner.setMinValue(0);
                    mSecondSpinner.setMaxValue(59);
                    mSecondSpinner.setValue(current.getSeconds());
                } else if (mMinDate.getMinutes() == current.getMinutes()) {
                    // Only the lower limit's minute matches, so seconds start at its second.
                    mSecondSpinner.setMinValue(mMinDate.getSeconds());
                    mSecondSpinner.setMaxValue(59);
                    mSecondSpinner.setValue(current.getSeconds());
                } else if (mMaxDate.getMinutes() == current.getMinutes()) {
                    mSecondSpinner.setMinValue(0);
                    mSecondSpinner.setMaxValue(mMaxDate.getSeconds());
                    mSecondSpinner.setValue(current.getSeconds());
                } else {
                    // Reached when the minute is neither a limit's minute nor strictly between
                    // them.
                    Log.e("LimitPicker", "不存在该种选择");
                    return false;
                }

                return true;
            } else if (mMinDate.getHours() < current.getHours() && mMaxDate.getHours() > current.getHours()) {
                mMinuteSpinner.setMinValue(0);
                mMinuteSpinner.setMaxValue(59);
                mMinuteSpinner.setValue(current.getMinutes());
                mSecondSpinner.setMinValue(0);
                mSecondSpinner.setMaxValue(59);
                mSecondSpinner.setValue(current.getSeconds());
                return true;
            } else if (mMinDate.getHours() == current.getHours()) {
                // Only the lower limit's hour matches, so handleMinSameHour bounds minutes and
                // seconds from below.
                return handleMinSameHour(current, mCompute);
            } else if (mMaxDate.getHours() == current.getHours()) {
                // Only the upper limit's hour matches, so handleMaxSameHour bounds minutes and
                // seconds from above.
                return handleMaxSameHour(current, mCompute);
            } else {
                Log.e("LimitPicker", "不存在该种选择");
                return false;
            }
        } else if (mMinDate.getDate() < current.getDate() && mMaxDate.getDate() > current.getDate()) {
            // The day lies strictly between the limits' days, so time columns are unrestricted.
            mHourSpinner.setMinValue(0);
            mHourSpinner.setMaxValue(23);
            mHourSpinner.setValue(current.getHours());

            mMinuteSpinner.setMinValue(0);
            mMinuteSpinner.setMaxValue(59);
            mMinuteSpinner.setValue(current.getMinutes());

            mSecondSpinner.setMinValue(0);
            mSecondSpinner.setMaxValue(59);
            mSecondSpinner.setValue(current.getSeconds());
            return true;

        } else if (mMinDate.getDate() == current.getDate()) {
            // The day equals only the lower limit's day, so hours and below are bounded from
            // below.
            return handleMinSameDay(current, mCompute);

        } else if (mMaxDate.getDate() == current.getDate()) {
            return handleMaxSameDay(current, mCompute);
        } else {
            Log.e("LimitPicker", "不存在该种选择");
            return false;
        }
    }

    //return 是否处理成功 mindate和maxdate在同一个年份时的处理，不在范围内返回false
    private boolean handleSameYear(Date current) {
        // Months are bounded on both sides by the two limits, and mCompute is set to the moment
        // for day-count lookups.
        mCompute.setTime(current);
        mMonthSpinner.setMinValue(mMinDate.getMonth());
        mMonthSpinner.setMaxValue(mMaxDate.getMonth());
        mMonthSpinner.setValue(current.getMonth());
        if (mMinDate.getMonth() == current.getMonth() && mMaxDate.getMonth() == current.getMonth()) {

            return handleSameMonth(current);

        } else if (mMinDate.getMonth() < current.getMonth() && mMaxDate.getMonth() > current.getMonth()) {
            mDaySpinner.setMinValue(1);
            mDaySpinner.setMaxValue(mCompute.getActualMaximum(Calendar.DAY_OF_MONTH));
            mDaySpinner.setValue(current.getDate());

            mHourSpinner.setMinValue(0);
            mHourSpinner.setMaxValue(23);
            mHourSpinner.setValue(current.getHours());

            mMinuteSpinner.setMinValue(0);
            mMinuteSpinner.setMaxValue(59);
            mMinuteSpinner.setValue(current.getMinutes());

            mSecondSpinner.setMinValue(0);
            mSecondSpinner.setMaxValue(59);
            mSecondSpinner.setValue(current.getSeconds());
            // When reached from initView, this gives onDateTimeChanged a moment to restore before
            // any successful change.
            this.lastSelectDate = current;
            return true;
        } else if (mMinDate.getMonth() == current.getMonth()) {
            return handleMinSameMonth(current, mCompute);
        } else if (mMaxDate.getMonth() == current.getMonth()) {
            return handleMaxSameMonth(current, mCompute);
        }
        // Reached when the month is neither a limit's month nor strictly between them.
        Log.e("LimitPicker", "不存在该种选择");
        return false;

    }

    private void initView(Context context) {
        // Both calendars are created here, after the constructor's setters, so nothing that runs
        // earlier may use them.
        mCalendar = Calendar.getInstance();
        mCompute = Calendar.getInstance();
        // Inflates the six-column layout into this FrameLayout; the findViewById lookups below
        // depend on its ids.
        inflate(context, R.layout.layout_yyyy_mm_dd_hh_mm_ss_picker, this);

        mYearSpinner = (NumberPicker) findViewById(R.id.np_year);
        mMonthSpinner = (NumberPicker) findViewById(R.id.np_month);
        mDaySpinner = (NumberPicker) findViewById(R.id.np_day);
        mHourSpinner = (NumberPicker) findViewById(R.id.np_hour);
        mMinuteSpinner = (NumberPicker) findViewById(R.id.np_minute);
        mSecondSpinner = (NumberPicker) findViewById(R.id.np_second);

        // mCalendar starts at the chosen moment, and the listeners only ever add deltas to it.
        mCalendar.setTime(mCurrentDate);

        // Guarantees both limits are non-null before updateSectionArea dereferences them, using
        // the same defaults as the setters.
        if (mMinDate == null) {
            mMinDate = new Date(0);
        }
        if (mMaxDate == null) {
            setMaxTimeData(null);
        }
        // Sizes every column and selects the start moment before any listener is attached.
        updateSectionArea(mCurrentDate);
        // set listener to change the value when update the buttons in spinners
        mYearSpinner.setOnValueChangedListener(mOnYearChangedListener);
        mMonthSpinner.setOnValueChangedListener(mOnMonthChangedListener);
        mDaySpinner.setOnValueChangedListener(mOnDayChangedListener);
        mHourSpinner.setOnValueChangedListener(mOnHourChangedListener);
        mMinuteSpinner.setOnValueChangedListener(mOnMinuteChangedListener);
        mSecondSpinner.setOnValueChangedListener(mOnSecondChangedListener);
    }

    /**
     * Validates the moment held in mCalendar by rebuilding the column ranges around it.
     */
    private void onDateTimeChanged() {
        if (mOnDateTimeChangedListener != null) {
            // Calendar.getTime returns a new Date, so lastSelectDate does not follow later changes
            // to mCalendar.
            Date date = mCalendar.getTime();
            if (updateSectionArea(date)) {
                lastSelectDate = date;
                // The month argument is Calendar.MONTH and is 0-based, so June is reported as 5.
                mOnDateTimeChangedListener.onDateTimeChanged(
                        this,
                        date,
                        mCalendar.get(Calendar.YEAR),
                        mCalendar.get(Calendar.MONTH),
                        mCalendar.get(Calendar.DAY_OF_MONTH),
                        mCalendar.get(Calendar.HOUR_OF_DAY),
                        mCalendar.get(Calendar.MINUTE),
                        mCalendar.get(Calendar.SECOND));
            } else {
                // On rejection with an earlier accepted moment, mCalendar and every column are
                // rolled back to it. With none, the rejected moment stays in mCalendar and the
                // columns are left as the failed update set them.
                if (lastSelectDate != null) {
                    mCalendar.setTime(lastSelectDate);
                    // The year column takes Date.getYear values, the same scale as its range.
                    mYearSpinner.setValue(lastSelectDate.getYear());
                    mMonthSpinner.setValue(lastSelectDate.getMonth());
                    mDaySpinner.setValue(lastSelectDate.getDate());
                    mHourSpinner.setValue(lastSelectDate.getHours());
                    mMinuteSpinner.setValue(lastSelectDate.getMinutes());
                    mSecondSpinner.setValue(lastSelectDate.getSeconds());
                }

            }

        }
    }

    /**
     * A limit that the given date falls outside is replaced by that limit's default; the date
     * itself is not clamped.
     */
    private void setCurrentDate(@Nullable final Date date) {
        if (date != null) {
            if (mMinDate != null && date.before(mMinDate)) {
                setMinTimeData(null);
            }
            if (mMaxDate != null && date.after(mMaxDate)) setMaxTimeData(null);
            this.mCurrentDate = date;
        } else {
            // With no start date, the picker opens at the upper limit and shares that Date
            // instance.
            if (mMaxDate != null) {
                this.mCurrentDate = mMaxDate;
            } else {
                this.mCurrentDate = new Date();
            }
        }
    }

    private void setMaxTimeData(@Nullable final Date maxTime) {
        // The default upper limit is built from the epoch with Date's field setters.
        if (maxTime == null) {
            mMaxDate = new Date(0);
            mMaxDate.setYear(2099);
            mMaxDate.setMonth(12);
            mMaxDate.setDate(31);
            mMaxDate.setHours(23);
            mMaxDate.setMinutes(59);
            mMaxDate.setSeconds(59);
        } else {
            mMaxDate = maxTime;
        }

    }

    private void setMinTimeData(@Nullable final Date minTime) {
        if (minTime == null) {
            // The default lower limit is the epoch.
            mMinDate = new Date(0);
        } else {
            mMinDate = minTime;
        }

    }

    // return 是否可以更新成功，如果目标时间的年份不在mindate和maxdate的年份范围内则不可以
    private boolean updateSectionArea(final Date date) {
        // The year column spans the two limits' years in Date.getYear units.
        mYearSpinner.setMinValue(mMinDate.getYear());
        mYearSpinner.setMaxValue(mMaxDate.getYear());
        mYearSpinner.setValue(date.getYear());
        // The year lies strictly inside the limits' years, so only the day column depends on the
        // moment, through mCompute's day count. Example: a February moment in a leap year gets
        // days 1..29.
        if (mMinDate.getYear() < date.getYear()
                && mMaxDate.getYear() > date.getYear()) {
            mCompute.setTime(date);
            mMonthSpinner.setMinValue(0);
            mMonthSpinner.setMaxValue(11);
            mMonthSpinner.setValue(date.getMonth());
            mDaySpinner.setMinValue(1);
            mDaySpinner.setMaxValue(mCompute.getActualMaximum(Calendar.DAY_OF_MONTH));
            mDaySpinner.setValue(date.getDate());

            mHourSpinner.setMinValue(0);
            mHourSpinner.setMaxValue(23);
            mHourSpinner.setValue(date.getHours());

            mMinuteSpinner.setMinValue(0);
            mMinuteSpinner.setMaxValue(59);
            mMinuteSpinner.setValue(date.getMinutes());

            mSecondSpinner.setMinValue(0);
            mSecondSpinner.setMaxValue(59);
            mSecondSpinner.setValue(date.getSeconds());
            return true;
        } else if (mMinDate.getYear() == date.getYear()
                && mMaxDate.getYear() == date.getYear()) {
            // The moment shares its year with both limits.
            return handleSameYear(date);
        } else if (mMinDate.getYear() == date.getYear()) {
            // Only the lower limit shares the moment's year, so columns are bounded from below.
            return handleMinSameYear(date);
        } else if (mMaxDate.getYear() == date.getYear()) {
            // Only the upper limit shares the moment's year, so columns are bounded from above.
            return handleMaxSameYear(date);
        }
        // Reached when the year lies outside the limits' years; the year value has already been
        // written to the column above.
        Log.e("LimitPicker", "不存在该种选择");
        return false;
    }

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener) {
        // Replaces any previous listener, and passing null switches off the handling in
        // onDateTimeChanged.
        this.mOnDateTimeChangedListener = listener;
    }
}
