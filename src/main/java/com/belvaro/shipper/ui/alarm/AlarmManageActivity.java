/*
 * Hosts two AlarmInfoFragment tabs that list alarms by processed status over one shared AlarmRequ,
 * and opens AlarmConditionActivity to edit that request. The title's query button sends the
 * request with code 10. A result of 20 updates the shared object and refreshes only the tab at
 * mCurrentIndex. The init methods build the fragments, and the prepare methods hand each of them
 * the same request, its status and the CAR_ID extra again.
 */
package com.belvaro.shipper.ui.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.PagerSelectActivity;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AlarmRequ;

public class AlarmManageActivity extends PagerSelectActivity<AlarmInfoFragment,AlarmInfoFragment>{

	/**
	 * The one criteria object both fragments hold; it is updated through valueOf and never
	 * reassigned, so their references stay current.
	 */
	public AlarmRequ alarmRequ = new AlarmRequ();

	public static CommonAbstractBaseActivity getCommonActivity(AlarmManageActivity module){
		return module.getActivity();
	}

	@Override
	public AlarmInfoFragment initLeftPagerFragment() {
		return AlarmInfoFragment.getInstance(2,alarmRequ);
	}

	@Override
	public AlarmInfoFragment initRightPagerFragment() {
		return AlarmInfoFragment.getInstance(1,alarmRequ);
	}


	@Override
	public void prepareForLeftFragment(AlarmInfoFragment fragment, Bundle args) {
		fragment.syncAlarmRequ(alarmRequ);
		fragment.setProcessType(2);
		// CAR_ID comes from the launching intent and is 0 when absent.
		fragment.setCarId(getIntent().getLongExtra("CAR_ID", 0));
	}


	@Override
	public void prepareForRightFragment(AlarmInfoFragment fragment, Bundle args) {
		fragment.syncAlarmRequ(alarmRequ);
		fragment.setProcessType(1);
		fragment.setCarId(getIntent().getLongExtra("CAR_ID", 0));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode){
			case 10:
				if(resultCode == 20){
					// Index 0 is the left tab and 1 the right; any other index applies nothing.
					switch (mCurrentIndex) {
						case 0:
							AlarmRequ leftAlarmRequ = (AlarmRequ) data.getSerializableExtra(AlarmConditionActivity.AlarmRequ_Bean);
							// valueOf is called on the existing object instead of assigning the
							// returned one, which keeps the instance both fragments use.
							alarmRequ.valueOf(leftAlarmRequ);
							leftFragment.refreshData();
							break;
						case 1:
							AlarmRequ rightAlarmRequ = (AlarmRequ) data.getSerializableExtra(AlarmConditionActivity.AlarmRequ_Bean);
							alarmRequ.valueOf(rightAlarmRequ);
							rightFragment.refreshData();
							break;
					}
				}
				break;
		}
	}

	@Override
	public void onTitleInflated(ViewGroup fragmentContianer) {
		View view = View.inflate(this,R.layout.frame_title_with_white_width_wrap_button,fragmentContianer);

		TemplateTitleUtil.setTitle(view, "故障预警");
		TemplateTitleUtil.registerBackEnvent(this);

		// The left tab asks for processed 2, the right one for processed 1.
		setLeftTabText("未处理");
		setRightTabText("报警解除");

		TemplateTitleUtil.setButtonText(view, "查询");
		TemplateTitleUtil.setButtonVisibility(view, View.VISIBLE);
		TemplateTitleUtil.registerButtonEnvent(this, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent();

				intent.putExtra(AlarmConditionActivity.AlarmRequ_Bean,alarmRequ);
				// getCommonActivity supplies the context for the intent from inside the click
				// listener.
				intent.setClass(getCommonActivity(AlarmManageActivity.this), AlarmConditionActivity.class);
				startActivityForResult(intent, 10);
			}
		});

	}
}
