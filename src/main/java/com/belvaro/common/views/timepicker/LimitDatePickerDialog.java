/*
 * Hosts a LimitDatePicker inside an AlertDialog and keeps the shared calendar field in step with
 * each change the picker reports. When the positive button is pressed, the calendar's epoch
 * milliseconds, with the millisecond field zeroed, go to the registered OnDateTimeSetListener. The
 * calendar starts from defaultDate, or from the current time when defaultDate is null, and the
 * picker's min and max limits are passed through unchanged.
 */
package com.belvaro.common.views.timepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;

import java.util.Calendar;
import java.util.Date;

public class LimitDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener
{
	public OnDateTimeSetListener listener = null;
	/**
	 * Shared by the picker callback, which writes it, and onClick, which reads it, so the value
	 * reported is the last one the picker sent.
	 */
	public Calendar calendar = Calendar.getInstance();
	
	public LimitDatePickerDialog(Context context, @Nullable Date limitMinDate, @Nullable Date limitMaxDate,@Nullable Date defaultDate) {
		super(context);
		if(defaultDate == null){
			defaultDate = new Date();
		}
		final LimitDatePicker limitDateRangePicker = new LimitDatePicker(context, limitMinDate, limitMaxDate, defaultDate);
		
		setView(limitDateRangePicker);
		
		limitDateRangePicker.setOnDateTimeChangedListener(new OnDateTimeChangedListener() {

			@Override
			public void onDateTimeChanged(LimitDatePicker datePicker,
					Date selectedDate,
					int year, int monthOfYear, int dayOfMonth,
					int hourOfDay, int minute, int second) {
				// Each field is set on its own; MILLISECOND is not touched here and keeps whatever
				// the default date carried.
				calendar.set(Calendar.YEAR, year);
				calendar.set(Calendar.MONTH, monthOfYear);
				calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
				calendar.set(Calendar.MINUTE, minute);
				calendar.set(Calendar.SECOND, second);
				updateTime(LimitDatePickerDialog.this, calendar.getTimeInMillis());
			}
		});
		
		
		// Only this button routes to onClick below.
		setButton("完成", this);
		// A null listener means Cancel just dismisses the dialog and never reaches onClick.
		setButton2("取消", (OnClickListener)null);

		calendar.setTimeInMillis(defaultDate.getTime());
		updateTitle(calendar.getTimeInMillis());
		
	}

	public static Calendar getCalendar(LimitDatePickerDialog dialog)
	{
		return dialog.calendar;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// With no listener set, pressing Done only closes the dialog.
		if (listener != null)
		{
			// Example: a default of 10:15:30.742 that the user never changes is reported as
			// 10:15:30.000.
			calendar.set(Calendar.MILLISECOND, 0);
			listener.OnDateTimeSet(LimitDatePickerDialog.this, calendar.getTimeInMillis());
		}
	}

	public void setOnDateTimeSetListener(OnDateTimeSetListener listener)
	{
		this.listener = listener;
	}


	public static void updateTime(LimitDatePickerDialog dialog, long date)
	{
		
		dialog.updateTitle(date);

	}

	private void updateTitle(long date)
	{
		setTitle("请选择日期时间");
	}

}
