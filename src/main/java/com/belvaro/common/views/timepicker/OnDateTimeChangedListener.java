/*
 * Reports a LimitDatePicker's new selection as a Date plus separate fields.
 */
package com.belvaro.common.views.timepicker;

import java.util.Date;

public interface OnDateTimeChangedListener {
	void onDateTimeChanged(LimitDatePicker datePicker,
			Date selectedDate,
			int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute, int second);
}
