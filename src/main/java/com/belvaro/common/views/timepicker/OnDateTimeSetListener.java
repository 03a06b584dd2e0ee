/*
 * Receives the dialog and the confirmed selection as epoch milliseconds.
 */
package com.belvaro.common.views.timepicker;

import android.app.AlertDialog;

public interface OnDateTimeSetListener 
{
	void OnDateTimeSet(AlertDialog dialog, long date);
}
