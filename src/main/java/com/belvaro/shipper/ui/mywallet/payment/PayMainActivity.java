/*
 * Hosts the two-tab payment statistics screen and keeps track of the chosen month. onCreate reads
 * the starting tab from the intent, then initData puts a PayMainFragment on that tab and wires the
 * title bar's right button to a year-month picker. A picked time is stored in currentTime and
 * shown as yyyy-MM. The fragment then reloads its visible tab, whose PaymentFragment reads
 * currentTime back through getCurrentTime to build its date range.
 */
package com.belvaro.shipper.ui.mywallet.payment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.views.timepicker.DateYyyyMmDdPickerDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.widget.DateYYMMPickerDialog;
import com.elmeno.ViewInjector;

import java.util.Date;

public class PayMainActivity extends BaseTitleActivity {
	public int currentItem=0;
	public PayMainFragment fragment;

	public static final String CURRENT_ITEM = "currentItem";
	/**
	 * Milliseconds of the picked month; it stays 0 until a pick is made, and PaymentFragment reads
	 * 0 as no month chosen.
	 */
	public long currentTime;

	
	private void initData() {
		showNormTitleBar();
		mTitleBar.setCenterContentText("支付统计");
		updateRightBtn(""+DateTimeUtils.getYearAndMouth());
		
		fragment=new PayMainFragment();
		// Set before the commit so the fragment opens on the tab requested through CURRENT_ITEM.
		fragment.setCurrentItem(currentItem);
		FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.content, fragment);
		fragmentTransaction.commitAllowingStateLoss();
		
		mTitleBar.setRightBtnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showMonthPicker();
			}
		});
	}

	public long getCurrentTime() {
		return currentTime;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_count);
		ViewInjector.inject(this);
		currentItem=getIntent().getIntExtra(CURRENT_ITEM, currentItem);
		initData();
	}

	public void updateRightBtn(String month) {
		mTitleBar.setRightBtnText(month);
	}

	private void showMonthPicker() {
		Date date = new Date();
		if (currentTime != 0) {
			date.setTime(currentTime);
		}
		new DateYYMMPickerDialog(PayMainActivity.this, date, new DateYyyyMmDdPickerDialog.OnDateTimeSetListener() {

			@Override
			public void OnDateTimeSet(AlertDialog dialog, long date) {
				// Stores the time before search so the reload builds its range from the newly
				// picked month.
				updateRightBtn(date);
				fragment.search();
			}
		}).showDialog(currentTime);
	}

	/**
	 * 参数为毫秒
	 * 
	 * @param toTime
	 */
	public void updateRightBtn(long toTime) {
		if (toTime <= 0)
			toTime = System.currentTimeMillis();
		currentTime = toTime;
		updateRightBtn(DateTimeUtils.formatDateTime(currentTime, "yyyy-MM"));
	}
}
