/*
 * One tab of the alarm list, paged and refreshed by RefreshListRetrofitFragment. Each instance
 * filters by its processType, kept in the arguments and restored in onCreateView, and by AlarmRequ
 * criteria it shares with its host. Before each page request it writes processType into that
 * request, then asks the service for alarms by car id, page and criteria. A row opens
 * AlarmInfoActivity with request code 10, and returning from it reloads page 1.
 */
package com.belvaro.shipper.ui.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.Alarm;
import com.belvaro.shipper.entity.AlarmRequ;
import com.belvaro.shipper.entity.AlarmResp;
import com.belvaro.shipper.service.api.IAlarmService;

import io.reactivex.Observable;

import java.util.List;

public class AlarmInfoFragment extends RefreshListRetrofitFragment<XListView,Alarm,AlarmResp>
		implements XListView.IXListViewListener{

	public AlarmRequ alarmRequ;

	public int processType;

	public long carId;

	/**
	 * processType goes into the arguments so it survives fragment recreation; alarmRequ is only
	 * held in a field, so the host supplies it again through syncAlarmRequ.
	 */
	public static AlarmInfoFragment getInstance(int processType,AlarmRequ alarmRequ) {
		Bundle bundle = new Bundle();
		bundle.putInt("processType", processType);
		AlarmInfoFragment fragment = new AlarmInfoFragment();
		fragment.setArguments(bundle);
		fragment.alarmRequ = alarmRequ;
		return fragment;
	}

	/**
	 * Swaps the criteria object only; no reload is started here.
	 */
	public void syncAlarmRequ(AlarmRequ alarmRequ){
		this.alarmRequ = alarmRequ;

	}

	@Override
	public BaseAdapter createTempBaseAdapter() {

		return new CommonAdapter<Alarm>(getActivity(), mDatas, R.layout.list_alarm_manage_item) {
			@Override
			public void convert(final ViewHolder holder, final Alarm alarm) {
				holder.setText(R.id.tv_car_id,alarm.getPlateNo());
				// Processed 0 shows the unhandled label and any other value the cleared label; a
				// null status sets no text.
				if(alarm.getProcessed() != null){
					holder.setText(R.id.tv_process_status,alarm.getProcessed() == 0 ? "未处理":"报警解除");
				}
				holder.setText(R.id.tv_alarm_type,alarm.getAlarmTypeName());
				holder.setText(R.id.tv_alarm_source,alarm.getAlarmSourceName());
				if(alarm.getAlarmTime() != null){
					holder.setText(R.id.tv_alarm_date,DateTimeUtils.formatDateTime(alarm.getAlarmTime().longValue(),"yyyy-MM-dd HH:mm"));
				}

				holder.getConvertView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();

						intent.setClass(AlarmInfoFragment.this.getActivity(),AlarmInfoActivity.class);
						// These keys match AlarmInfoActivity's PARAM_ALARM_ID and
						// PARAM_ALARM_STATUS.
						intent.putExtra("alarm_id",alarm.getId());
						intent.putExtra("alarm_status",alarm.getProcessed());

						AlarmInfoFragment.this.startActivityForResult(intent,10);
					}
				});
			}
		};

	}

	public int getProcessType() {
		return processType;
	}

	public void setProcessType(int processType) {
		this.processType = processType;
	}


	public void setCarId(long carId) {
		this.carId = carId;
	}

	public long getCarId() {
		return carId;
	}



	public AlarmRequ getRequ() {
		return alarmRequ;
	}

	@Override
	public HttpServicesHolder<?, AlarmResp> getHttpServicesHolder(final long pageId) {
		return new HttpServicesHolder<IAlarmService, AlarmResp>() {
			@Override
			public Observable<AlarmResp> getHttpObservable(IAlarmService iAlarmService) {
				// Both tabs can hold the same AlarmRequ, so the status is written just before each
				// call; the left tab thus sends 2 and the right tab 1 even though they share the
				// object.
				alarmRequ.setProcessed(processType);
				return iAlarmService.getAlarms(carId,pageId,alarmRequ);
			}
		};
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from the detail screen, including a plain back press, reloads the first page
		// so changes made there appear.
		if(requestCode == 10){
			requestPageData(1);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Bundle args = getArguments();

		// The arguments are set by getInstance, and processType must be read before the base class
		// builds the list.
		processType = args.getInt("processType");

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void renderListDatas(List<Alarm> datas, AlarmResp data) {

		// Appends this page's alarms to the adapter's list; a null list adds nothing.
		List<Alarm> alarms = data.getAlarms();
		if(alarms != null)
			datas.addAll(alarms);
	}
}
