/*
 * Wraps the shared year-month-day picker dialog so that no date later than the moment of
 * construction can be picked. The constructor snapshots today's year, month and day as the upper
 * limit. showDialog hides the day spinner and caps only the month, while showDialog2 keeps the day
 * spinner and caps the day as well. Each show method installs spinner listeners that shift the
 * picker's mDate and recompute the caps on every change, then forwards the final selection to the
 * listener given to the constructor.
 */
package com.belvaro.shipper.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.belvaro.common.views.numberpicker.NumberPicker;
import com.belvaro.common.views.timepicker.DateYyyyMmDdPicker;
import com.belvaro.common.views.timepicker.DateYyyyMmDdPickerDialog;

import java.util.Calendar;
import java.util.Date;

public class DateYYMMPickerDialog extends DateYyyyMmDdPickerDialog {

    public Calendar           calendar2;
    /**
     * Year, month and day at construction time, used as the latest selectable date; pickedMonth is
     * 1-based because the listeners compare it with spinner values.
     */
    public int                pickedYear;
    public int                pickedMonth;
    public int                pickedDay;
    /**
     * Caller's listener; each show method registers its own listener on the parent dialog that
     * forwards to this one.
     */
    public OnDateTimeSetListener dateTimeSetListener2;

    public DateYYMMPickerDialog(Context context, Date date, OnDateTimeSetListener dateTimeSetListener) {
        super(context, date);
        this.dateTimeSetListener2 = dateTimeSetListener;
        calendar2 = Calendar.getInstance();
        pickedYear = calendar2.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so the +1 stores March as 3; code that writes back into a
        // Calendar subtracts 1 again.
        pickedMonth = calendar2.get(Calendar.MONTH) + 1;
        pickedDay = calendar2.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * A pickedTimes of 0 means no preset and falls back to the current time. The preset only
     * decides the initial month cap: pickedMonth in the snapshot year, 12 in any other year.
     */
    public void showDialog(long pickedTimes) {
        Calendar calendar = Calendar.getInstance();
        if (pickedTimes != 0) {
            calendar.setTimeInMillis(pickedTimes);
        }
        final DateYyyyMmDdPicker dateTimePicker = getDateTimePicker();
        // With the day spinner gone only year and month can be changed; the day part of mDate is
        // left as it is.
        dateTimePicker.getmDaySpinner().setVisibility(View.GONE);
        if (calendar.get(Calendar.YEAR) == pickedYear) {
            dateTimePicker.setMaxYearAndMaxMouthTime(pickedYear, pickedMonth);
        } else {
            dateTimePicker.setMaxYearAndMaxMouthTime(pickedYear, 12);
        }

        dateTimePicker.getYearSpinner().setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Shifts mDate by the same number of years the spinner moved, so mDate stays in
                // step with the spinner.
                dateTimePicker.mDate.add(Calendar.YEAR, newVal - oldVal);
                if (newVal == pickedYear) {
                    dateTimePicker.setMaxYearAndMaxMouthTime(pickedYear, pickedMonth);

                    // Moving into the snapshot year can leave mDate past the cap. For example,
                    // with snapshot month 3 and month 7 selected, MONTH 6 is greater than 2, so it
                    // is pulled back to index 2, which is month 3.
                    if (dateTimePicker.mDate.get(Calendar.MONTH) > pickedMonth - 1) {
                        dateTimePicker.mDate.set(Calendar.MONTH, pickedMonth - 1);
                    }
                } else {
                    dateTimePicker.setMaxYearAndMaxMouthTime(pickedYear, 12);
                }

                // Runs after all adjustments so the picker reacts to the final mDate.
                dateTimePicker.onDateTimeChanged();

            }
        });

        // Wrapping the field instead of passing it directly means it is read when the date is set,
        // so reassigning dateTimeSetListener2 after showDialog still takes effect.
        setOnDateTimeSetListener(new OnDateTimeSetListener() {

            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                dateTimeSetListener2.OnDateTimeSet(dialog, date);

            }
        });
        show();

    }

    /**
     * Same flow as showDialog, but the day spinner stays visible, so the day is capped too: at
     * pickedDay in the snapshot year and month, otherwise at the real length of the month.
     */
    public void showDialog2(long pickedTimes) {
        Calendar calendar = Calendar.getInstance();
        if (pickedTimes != 0) {
            calendar.setTimeInMillis(pickedTimes);
        }
        final DateYyyyMmDdPicker dateTimePicker = getDateTimePicker();
        if (calendar.get(Calendar.YEAR) == pickedYear) {
            dateTimePicker.setMaxYearAndMaxMouthTime(pickedYear, pickedMonth);
        } else {
            dateTimePicker.setMaxYearAndMaxMouthTime(pickedYear, 12);
        }
        // The initial day limit is pickedDay in the snapshot month and the length of the preset's
        // month otherwise.
        if(calendar.get(Calendar.YEAR)==pickedYear && calendar.get(Calendar.MONTH)+1==pickedMonth){
            dateTimePicker.setMaxDay(pickedDay);
        }else{
            dateTimePicker.setMaxDay(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }


        dateTimePicker.getYearSpinner().setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                dateTimePicker.mDate.add(Calendar.YEAR, newVal - oldVal);
                if (newVal == pickedYear) {
                    dateTimePicker.setMaxYearAndMaxMouthTime(pickedYear, pickedMonth);
                    // Entering the snapshot year always moves mDate to the snapshot month, not
                    // only when the current month lies beyond it.
                    dateTimePicker.mDate.set(Calendar.MONTH, pickedMonth-1);
                } else {
                    dateTimePicker.setMaxYearAndMaxMouthTime(pickedYear, 12);
                }
                if (newVal == pickedYear){
                    if (dateTimePicker.mDate.get(Calendar.MONTH) == pickedMonth - 1) {
                        dateTimePicker.setMaxDay(pickedDay);
                    }else{
                        // getActualMaximum gives the length of mDate's month, for example 29 for
                        // February of a leap year and 28 otherwise.
                        int max = dateTimePicker.mDate.getActualMaximum(Calendar.DAY_OF_MONTH);
                        dateTimePicker.setMaxDay(max);
                    }
                }else{
                    int max = dateTimePicker.mDate.getActualMaximum(Calendar.DAY_OF_MONTH);
                    dateTimePicker.setMaxDay(max);
                }
                dateTimePicker.onDateTimeChanged();

            }
        });

        dateTimePicker.getMouthSpinner().setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Applies the month delta to mDate. newVal is compared with the 1-based
                // pickedMonth, so with snapshot month 3 and day 15, picking month 3 in the
                // snapshot year caps the day at 15, while month 2 caps it at 28 or 29.
                dateTimePicker.mDate.add(Calendar.MONTH, newVal - oldVal);
                if(newVal == pickedMonth && dateTimePicker.mDate.get(Calendar.YEAR) == pickedYear){
                    dateTimePicker.setMaxDay(pickedDay);
                }else{
                    int max = dateTimePicker.mDate.getActualMaximum(Calendar.DAY_OF_MONTH);
                    dateTimePicker.setMaxDay(max);
                }
                dateTimePicker.onDateTimeChanged();
            }
        });

        setOnDateTimeSetListener(new OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                dateTimeSetListener2.OnDateTimeSet(dialog, date);

            }
        });
        show();

    }


}
