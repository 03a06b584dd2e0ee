/*
 * Wraps the wheel view in an AlertDialog with Done and Cancel buttons and keeps its own Calendar
 * in step with the wheels. The wheel listener copies year, month and day into calendar at
 * midnight. Pressing Done zeroes the time again and hands calendar's millis to an optional
 * OnDateTimeSetListener. utilNow, called after construction, puts a listener in front of the
 * existing one that caps the wheels at today.
 */
package com.belvaro.common.views.timepicker;

import android.content.DialogInterface.OnClickListener;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 类名称：DateYyyyMmDdPickerDialog<br>
 * 类描述：选择年月日对话框<br>
 */

public class DateYyyyMmDdPickerDialog extends AlertDialog implements OnClickListener {
	
	/**
	 * Holds the result reported on Done; only the constructor and the wheel listener write it.
	 */
	public Calendar calendar = Calendar.getInstance();
	
	public DateYyyyMmDdPicker dateTimePicker;
	public OnDateTimeSetListener dateTimeSetListener;

	
	/**
	 * date must not be null, since its time seeds calendar. That time of day stays until a wheel
	 * moves, utilNow is called or Done is pressed.
	 */
	public DateYyyyMmDdPickerDialog(Context context, Date date) {
		super(context);
		
		dateTimePicker =new DateYyyyMmDdPicker(context, date);
		setView(dateTimePicker);
		dateTimePicker.setOnDateTimeChangedListener(new DateYyyyMmDdPicker.OnDateTimeChangedListener() {
			public void onDateTimeChanged(DateYyyyMmDdPicker view, Date d, int year, int month, int day) {
				calendar.set(Calendar.YEAR, year);
				// The month arrives zero-based, which is what Calendar.set expects.
				calendar.set(Calendar.MONTH, month);
				calendar.set(Calendar.DAY_OF_MONTH, day);
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				updateTitle(calendar.getTimeInMillis()); //更新Title
			}
		});
		// Only the positive button is routed to onClick; Cancel has no listener, so it reports
		// nothing.
		this.setButton("完成", this);
		this.setButton2("取消", (OnClickListener)null);
		
		calendar.setTimeInMillis(date.getTime());
		updateTitle(calendar.getTimeInMillis());//更新Title

	}
	
	public DateYyyyMmDdPicker getDateTimePicker(){
		return dateTimePicker;
	}

	/**
	 * 
	 * 功能: 更新Title.
	 * 
	 * @param timeInMillis
	 */
	private void updateTitle(long timeInMillis) {
		// The argument is ignored and the title is always this fixed text.
		setTitle("请选择日期时间");
	}

	public void onClick(DialogInterface dialog, int which) {
		if (dateTimeSetListener != null) {
			// The time is zeroed here too, because until a wheel moves calendar still holds the
			// seed's time of day.
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			
			LogUtil.d("获取时间: "+ DateTimeUtils.formatDateTime(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"));
			
			// The reported value is the millis of local midnight on the selected day.
			dateTimeSetListener.OnDateTimeSet(this, calendar.getTimeInMillis());
		}
	}

	public void setOnDateTimeSetListener(OnDateTimeSetListener callBack) {
	   this.dateTimeSetListener = callBack;
	}

	public interface OnDateTimeSetListener {
	   void OnDateTimeSet(AlertDialog dialog, long date);
	}

	/**
	 * 设置最大时间. The month wheel is capped at today's month only in the current year, and the day
	 * wheel at today's day only in the current month; a date after today is moved back to today.
	 */
	public DateYyyyMmDdPickerDialog utilNow(){
		final Calendar mCalendar = Calendar.getInstance();
		final DateYyyyMmDdPicker picker = getDateTimePicker();
		// The current listener is captured before it is replaced, so the wrapper can still forward
		// to it and keep calendar in step.
		final DateYyyyMmDdPicker.OnDateTimeChangedListener listener = picker.mOnDateTimeChangedListener;
		//设置最大年
		picker.setMaxYearTime(mCalendar.get(Calendar.YEAR));
		picker.setOnDateTimeChangedListener(new DateYyyyMmDdPicker.OnDateTimeChangedListener() {
			public void onDateTimeChanged(DateYyyyMmDdPicker view, Date d, int year, int month, int day) {
				Calendar date = view.mDate;
				// The comparison includes the time of day, so a later date is pulled back to this
				// exact moment.
				if (date.after(mCalendar)) {
					date.setTimeInMillis(mCalendar.getTimeInMillis());
				}
				boolean thisYear = date.get(Calendar.YEAR) == mCalendar.get(Calendar.YEAR);
				// If today is in month 5, choosing the current year caps the month wheel at 5,
				// while an earlier year allows 12.
				view.setMaxMouthTime(thisYear ? mCalendar.get(Calendar.MONTH) + 1 : 12);
				// Today's day is the cap only in the current month of the current year; elsewhere
				// the cap is that month's real length, such as 30 for month 4.
				view.setMaxDay(thisYear && date.get(Calendar.MONTH) == mCalendar.get(Calendar.MONTH)
						? mCalendar.get(Calendar.DAY_OF_MONTH) : date.getActualMaximum(Calendar.DAY_OF_MONTH));
				// The clamped values are written back into the wheels so they show the date that
				// mDate actually holds.
				view.mYearSpinner.setValue(date.get(Calendar.YEAR));
				view.mMonthSpinner.setValue(date.get(Calendar.MONTH) + 1);
				view.mDaySpinner.setValue(date.get(Calendar.DAY_OF_MONTH));
				listener.onDateTimeChanged(view, date.getTime(), date.get(Calendar.YEAR),
						date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
			}
		});
		// Running the wrapper once right away clamps the seed date and applies the caps before any
		// wheel is touched.
		picker.onDateTimeChanged();
		return this;
	}
}
