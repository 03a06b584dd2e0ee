/*
 * Wraps the six-wheel picker in an AlertDialog and keeps a separate Calendar, calendar, that
 * mirrors the moment the picker reports. The constructor seeds calendar from the given date, which
 * therefore must not be null, and wires the picker callback to copy each field into it. Pressing
 * the positive button hands calendar's milliseconds to the registered OnDateTimeSetListener.
 */
package com.belvaro.common.views.timepicker;

import android.content.DialogInterface.OnClickListener;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Calendar;
import java.util.Date;

/**
 * 全功能时间选择器，实现年月日时分秒选择
 */
public class DateYyyyMmDdHhMmSsPickerDialog extends AlertDialog implements OnClickListener {

    public Calendar calendar = null;
    public DateYyyyMmDdHhMmSsPicker picker = null;
    public OnDateTimeSetListener onDateTimeSetListener;

    public DateYyyyMmDdHhMmSsPicker getDateTimePicker() {
        return picker;
    }

    /**
     * 初始化时间选择器
     */
    public DateYyyyMmDdHhMmSsPickerDialog(Context context, Date date) {
        super(context);
        calendar = Calendar.getInstance();
        picker = new DateYyyyMmDdHhMmSsPicker(context, date);
        setView(picker);
        picker.setOnDateTimeChangedListener(new DateYyyyMmDdHhMmSsPicker.OnDateTimeChangedListener() {
            @Override
            public void onDateTimeChanged(DateYyyyMmDdHhMmSsPicker view, Date date, int year, int month, int dayOfMonth, int hourOfDay, int minute, int second) {
                // Copies the picker's fields one by one; month is already zero-based, matching
                // Calendar.MONTH, and milliseconds are zeroed so the result lands on a whole
                // second.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, second);
                calendar.set(Calendar.MILLISECOND, 0);
                showTitle(calendar.getTimeInMillis());
            }
        });
        setButton("完成", this);
        setButton2("取消", (OnClickListener) null);
        // Until a wheel moves, calendar keeps the date's exact milliseconds, including any
        // sub-second part.
        calendar.setTimeInMillis(date.getTime());
        showTitle(calendar.getTimeInMillis());
    }

    /**
     * Only the positive button is registered with this listener; the cancel button has none, so
     * cancelling reports nothing.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (onDateTimeSetListener != null) {
            onDateTimeSetListener.OnDateTimeSet(this, calendar.getTimeInMillis());
        }
    }


    public void setOnDateTimeSetListener(OnDateTimeSetListener callBack) {
        this.onDateTimeSetListener = callBack;
    }

    public interface OnDateTimeSetListener {
        void OnDateTimeSet(AlertDialog dialog, long date);
    }

    private void showTitle(long date) {
        setTitle("请选择日期时间");
    }

}
