/*
 * Shows the alarm types fetched from the server and returns the one the user taps. The adapter is
 * bound to the alarmConfigs list before the request is sent; the response appends to that same
 * list and notifies the adapter. A tap finishes with result code 20 and the chosen AlarmConfig
 * under KV_1, while going back sets 21, which AlarmConditionActivity ignores.
 */
package com.belvaro.shipper.ui.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AlarmConfig;
import com.belvaro.shipper.entity.AlarmConfigResp;
import com.belvaro.shipper.service.api.IAlarmService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class AlarmConfigActivity extends CommonAbstractBaseActivity {

	@ViewInject(R.id.tv_title)
	public TextView titleView;

	@ViewInject(R.id.lv_listView)
	public ListView listView;

	public BaseAdapter adapter = null;

	/**
	 * Backing list shared with the adapter; it has to be changed in place, not replaced, for
	 * notifyDataSetChanged to show new items.
	 */
	public List<AlarmConfig> alarmConfigs = new ArrayList<>();

	@OnClick(R.id.title_back_btn)
	public void onBackClicked(View view){
		// 21 means nothing was chosen; the caller acts only on 20.
		setResult(21);
		onBackEvent();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm_config);

		FunnyView.inject(this);

		titleView.setText("报警类型");

		adapter = new CommonAdapter<AlarmConfig>(this,alarmConfigs,R.layout.list_role_item) {
			@Override
			public void convert(ViewHolder helper, final AlarmConfig item) {
				helper.setText(R.id.tv_name,item.getName());
				helper.getConvertView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						Intent intent = new Intent();

						AlarmConfigActivity.this.setResult(20,intent);

						// KV_1 is the key AlarmConditionActivity reads the chosen type from.
						intent.putExtra("KV_1",item);
						AlarmConfigActivity.this.finish();
					}
				});
			}
		};

		listView.setAdapter(adapter);

		HttpClient.sendRequest(this, new HttpServicesHolder<IAlarmService, AlarmConfigResp>() {
			@Override
			public Observable<AlarmConfigResp> getHttpObservable(IAlarmService iAlarmService) {
				return iAlarmService.getAlarmConfig();
			}
		}, new BaseHttpObserver<AlarmConfigResp>() {
			@Override
			public void handleResultOkResp(AlarmConfigResp data) {
				List<AlarmConfig> datas = data.getConfigs();

				// A null list leaves the list empty, but the adapter is still notified.
				if(datas != null){
					alarmConfigs.addAll(datas);
				}

				adapter.notifyDataSetChanged();
			}
		});

	}
}
