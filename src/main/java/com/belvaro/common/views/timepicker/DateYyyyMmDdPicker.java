/*
 * Builds a year, month and day wheel view whose one Calendar, mDate, holds the selected date. Each
 * wheel's change listener shifts mDate by the gap between the new and old wheel value. When year
 * or month moves, it also resizes the day wheel to the new month's length. Each listener then
 * reports through onDateTimeChanged to at most one listener. Setters cap single wheels and turn
 * off wrapping, and the constructor must store the date before init, because init seeds mDate from
 * it and the wheels from mDate.
 */
package com.belvaro.common.views.timepicker;

import android.content.Context;
import android.widget.FrameLayout;

import com.belvaro.common.views.numberpicker.NumberPicker;
import com.belvaro.commonlib.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 类名称：DateYyyyMmDdPicker<br>
 * 类描述：选择年月日<br>
 */
public class DateYyyyMmDdPicker extends FrameLayout {

	public NumberPicker mYearSpinner;
	public NumberPicker mMonthSpinner;
	public NumberPicker mDaySpinner;
	
	public String[] mDateDisplayValues = new String[7];
	
	/**
	 * The selection itself; the wheel listeners change it in place, and the dialog's utilNow
	 * wrapper also reads and rewrites it.
	 */
	public Calendar mDate;
	
	public OnDateTimeChangedListener mOnDateTimeChangedListener;
	public Date date;

	public NumberPicker.OnValueChangeListener mOnYearChangedListener = new NumberPicker.OnValueChangeListener() {
		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			// Adding the difference instead of setting the year lets Calendar clamp the day: day
			// 29 of month 2 moved one year into a non-leap year becomes day 28.
			mDate.add(Calendar.YEAR, newVal - oldVal);
			// The day limit follows the new month's length, so days past its end cannot be picked.
			mDaySpinner.setMaxValue(mDate.getActualMaximum(Calendar.DAY_OF_MONTH));
			onDateTimeChanged();
		}
	};

	public NumberPicker.OnValueChangeListener mOnMonthChangedListener = new NumberPicker.OnValueChangeListener() {
		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			// A wrap from 12 to 1 gives -11, so the date goes back to month 1 of the same year and
			// matches the unchanged year wheel; day 31 plus one month becomes that month's last
			// day, such as 30.
			mDate.add(Calendar.MONTH, newVal - oldVal);
			mDaySpinner.setMaxValue(mDate.getActualMaximum(Calendar.DAY_OF_MONTH));
			onDateTimeChanged();
		}
	};
	
	public NumberPicker.OnValueChangeListener mOnDayChangedListener = new NumberPicker.OnValueChangeListener() {
		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			// A day wheel wrap from 31 to 1 adds -30, so the date stays inside the same month.
			mDate.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
			onDateTimeChanged();
		}
	};

	public DateYyyyMmDdPicker(Context context) {
		super(context);
		// The layout must be inflated before init, because init looks the wheels up by id.
		inflate(context, R.layout.layout_yyyy_mm_dd_picker, this);
		init();
	}
	
	public DateYyyyMmDdPicker(Context context, Date date) {
		super(context);
		inflate(context, R.layout.layout_yyyy_mm_dd_picker, this);
		this.date = date;
		init();
	}

	private void init() {
		mDate = Calendar.getInstance();
		// A null date, as from the one-argument constructor, leaves the current time in place.
		if(date != null)
			mDate.setTime(date);

		mYearSpinner = (NumberPicker)findViewById(R.id.np_year);
		mYearSpinner.setMinValue(1970);
		mYearSpinner.setMaxValue(2099);
		mYearSpinner.setValue(mDate.get(Calendar.YEAR));
		mYearSpinner.setOnValueChangedListener(mOnYearChangedListener);

		mMonthSpinner = (NumberPicker)findViewById(R.id.np_month);
		mMonthSpinner.setMaxValue(12);
		mMonthSpinner.setMinValue(1);
		// Calendar months run 0 to 11 while the wheel shows 1 to 12, hence the +1.
		mMonthSpinner.setValue(mDate.get(Calendar.MONTH) + 1);
		mMonthSpinner.setOnValueChangedListener(mOnMonthChangedListener);

		mDaySpinner = (NumberPicker)findViewById(R.id.np_day);
		mDaySpinner.setMinValue(1);
		mDaySpinner.setMaxValue(mDate.getActualMaximum(Calendar.DAY_OF_MONTH));
		mDaySpinner.setValue(mDate.get(Calendar.DAY_OF_MONTH));
		mDaySpinner.setOnValueChangedListener(mOnDayChangedListener);
	}
	
	public NumberPicker getMouthSpinner(){
		return mMonthSpinner;
	}
	
	public NumberPicker getYearSpinner(){
		return mYearSpinner;
	}
	
	public NumberPicker getmDaySpinner(){
		return mDaySpinner;
	}
	
	public void onDateTimeChanged() {
		if (mOnDateTimeChangedListener != null) {
			// The month is passed zero-based, as Calendar stores it, not as the wheel shows it.
			mOnDateTimeChangedListener.onDateTimeChanged(this, mDate.getTime(),
					mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH));
		}
	}

	/**
	 * 设置最大日.
	 * @param time
	 */
	public void setMaxDay(int time) {
		if(mDaySpinner != null){
			mDaySpinner.setMaxValue(time);
			// Turning off wrapping stops the wheel from scrolling past the cap back round to its
			// minimum.
			mDaySpinner.setWrapSelectorWheel(false);
		}
	}

	/**
	 * 设置最大月.
	 * @param time
	 */
	public void setMaxMouthTime(int time) {
		if(mMonthSpinner != null){
			mMonthSpinner.setMaxValue(time);
			mMonthSpinner.setWrapSelectorWheel(false);
		}
	}

	/**
	 * 设置最大年月.
	 * @param year
	 * @param month
	 */
	public void setMaxYearAndMaxMouthTime(int year, int month) {
		// These caps are fixed numbers and stay put when another wheel moves, unlike the day limit
		// that the listeners reset.
		if(mYearSpinner != null){
			mYearSpinner.setMaxValue(year);
		}
		
		if(mMonthSpinner != null){
			mMonthSpinner.setMaxValue(month);
		}
		mYearSpinner.setWrapSelectorWheel(false);
		mMonthSpinner.setWrapSelectorWheel(false);
	}
	
	/**
	 * 设置最大年月日.
	 * @param year
	 * @param month
	 * @param day
	 */
	public void setMaxYearAndMaxMouthTime(int year, int month, int day) {
		if(mYearSpinner != null){
			mYearSpinner.setMaxValue(year);
		}
		
		if(mMonthSpinner != null){
			mMonthSpinner.setMaxValue(month);
		}
		
		if(mDaySpinner != null){
			mDaySpinner.setMaxValue(day);
		}
		
		mYearSpinner.setWrapSelectorWheel(false);
		mMonthSpinner.setWrapSelectorWheel(false);
		mDaySpinner.setWrapSelectorWheel(false);
	}

	/**
	 * 设置最大年.
	 * @param year
	 */
	public void setMaxYearTime(int year) {
		if (mYearSpinner != null) {
			mYearSpinner.setMaxValue(year);
			mYearSpinner.setWrapSelectorWheel(false);
		}
	}

	public void setOnDateTimeChangedListener(OnDateTimeChangedListener
			atetimeChangedListener) {
		// Only one listener is kept; a later call replaces the earlier one.
		mOnDateTimeChangedListener = atetimeChangedListener;
	}
	
	public interface OnDateTimeChangedListener {
		void onDateTimeChanged(DateYyyyMmDdPicker view, Date date, int year, int month, int day);
	}
}
