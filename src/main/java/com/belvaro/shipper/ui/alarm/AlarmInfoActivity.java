/*
 * Shows the details of one alarm and lets the user clear it. The alarm id and processed status
 * come as intent extras; if either is missing, a toast is shown and the screen is left without
 * views bound or data loaded. The details are fetched by id on open. The clear button appears
 * unless the status is 1, sends a disable request with the current user id and hides itself on
 * success.
 */
package com.belvaro.shipper.ui.alarm;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.Alarm;
import com.belvaro.shipper.entity.AlarmDetailResp;
import com.belvaro.shipper.service.api.IAlarmService;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;

public class AlarmInfoActivity extends CommonAbstractBaseActivity {

	/**
	 * AlarmInfoFragment sends these extras with literal keys equal to these two constants.
	 */
	public static final String PARAM_ALARM_STATUS = "alarm_status";
	public static final String PARAM_ALARM_ID = "alarm_id";

	@ViewInject(R.id.tv_title)
	public TextView titleView;

	@ViewInject(R.id.tv_car_id)
	public TextView carIdView;

	@ViewInject(R.id.tv_dpart_belong)
	public TextView deptView;

	@ViewInject(R.id.tv_alarm_type)
	public TextView alarmTypeView;

	@ViewInject(R.id.tv_alarm_source)
	public TextView alarmSourceView;

	@ViewInject(R.id.tv_alarm_sim_no)
	public TextView simNoView;

	@ViewInject(R.id.tv_alarm_date)
	public TextView alarmDateView;

	@ViewInject(R.id.tv_alarm_location)
	public TextView locationView;

	@ViewInject(R.id.btn_step)
	public Button stepButton;

	public String alarmId;

	/**
	 * -1 when the extra is absent; 1 hides the clear button.
	 */
	public int alarmStatus;

	/**
	 * Lets the anonymous request holder reach the activity's app field, from which the current
	 * user id is read.
	 */
	public static CommonBaseApplication getCommonApp(AlarmInfoActivity activity){
		return activity.app;
	}

	@OnClick(R.id.title_back_btn)
	public void onBackCLicked(View view){
		onBackEvent();
	}

	@OnClick(R.id.btn_step)
	public void onCleanAlarmCLicked(View view){

        // Records an analytics event before the request is sent.
        TCAgent.onEvent(FkhApplicationHolder.getFkhApplication().getContext(), "处理预警");

		HttpClient.sendRequest(this, new HttpServicesHolder<IAlarmService, BaseResp>() {
			@Override
			public Observable<BaseResp> getHttpObservable(IAlarmService iAlarmService) {
				return iAlarmService.disableAlarm(getCommonApp(AlarmInfoActivity.this).getUserId_2(),alarmId);
			}
		}, new BaseHttpObserver<BaseResp>() {
			@Override
			public void handleResultOkResp(BaseResp data) {
				// Hiding the button stops a second clear from this screen; the list catches up
				// because AlarmInfoFragment reloads when this activity returns.
				stepButton.setVisibility(View.GONE);
				ToastUtil.showMessage("解除警报成功");
			}
		});

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm_info);
		alarmStatus = getIntent().getIntExtra(PARAM_ALARM_STATUS,-1);
		alarmId = getIntent().getStringExtra(PARAM_ALARM_ID);

		// Both checks return before FunnyView.inject, so no views are bound and no request is sent
		// when a parameter is missing.
		if(alarmStatus == -1){
			ToastUtil.showMessage("没有参数值");
			return;
		}
		if(alarmId == null || "".equals(alarmId)){
			ToastUtil.showMessage("没有参数值");
			return;
		}

		FunnyView.inject(this);

		titleView.setText("报警信息");

		stepButton.setText("解除警报");

		if(alarmStatus == 1){
			stepButton.setVisibility(View.GONE);
		}else{
			stepButton.setVisibility(View.VISIBLE);
		}

		//查询服务

		HttpClient.sendRequest(this, new HttpServicesHolder<IAlarmService, AlarmDetailResp>() {
			@Override
			public Observable<AlarmDetailResp> getHttpObservable(IAlarmService iAlarmService) {
				return iAlarmService.getAlarmDetail(alarmId);
			}
		}, new BaseHttpObserver<AlarmDetailResp>() {
			@Override
			public void handleResultOkResp(AlarmDetailResp data) {
				Alarm alarm = data.getAlarm();

				// A response with no alarm leaves every field empty.
				if(alarm != null){
					carIdView.setText(alarm.getPlateNo());
					deptView.setText(alarm.getDeptName());
					alarmTypeView.setText(alarm.getAlarmTypeName());
					alarmSourceView.setText(alarm.getAlarmSourceName());
					simNoView.setText(alarm.getSimNo());
					// The alarm time is shown as year-month-day hour:minute.
					alarmDateView.setText(DateTimeUtils.formatDateTime(alarm.getAlarmTime().longValue(),"yyyy-MM-dd HH:mm"));
					locationView.setText(alarm.getLocation());
				}


			}
		});

	}
}
