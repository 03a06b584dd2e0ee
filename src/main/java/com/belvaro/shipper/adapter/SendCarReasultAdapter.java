/*
 * List adapter that shows one row per dispatch result. Each row has the plate number and either a
 * green success line or a red failure line.
 */
package com.belvaro.shipper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.SendCarReasultData;

import java.util.List;

/**
 * 派车结果列表：车牌号与派车成功或失败原因
 */
public class SendCarReasultAdapter extends BaseAdapter {
	public List<SendCarReasultData> resultList;
	public Context mContext;

	public SendCarReasultAdapter(List<SendCarReasultData> resultList, Context context) {
		this.resultList = resultList;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// A null list is shown as an empty list.
		return resultList == null ? 0 : resultList.size();
	}

	@Override
	public Object getItem(int position) {
		return resultList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row view is inflated only when no recycled view is passed in. The child views are
		// looked up again on every bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_send_car_result, parent, false);
		}
		SendCarReasultData data = resultList.get(position);
		TextView plateNoText = (TextView) convertView.findViewById(R.id.tv_plate_no);
		TextView resultText = (TextView) convertView.findViewById(R.id.tv_send_result);
		plateNoText.setText(data.getPlateNo());
		if (data.isSendOk()) {
			resultText.setText("派车成功");
			resultText.setTextColor(mContext.getResources().getColor(R.color.color_00B350_green));
		} else {
			// A null error message shows only the failure text. Otherwise the message follows the
			// colon, as in 派车失败：plus the message.
			resultText.setText(data.getErrorMsg() == null ? "派车失败" : "派车失败：" + data.getErrorMsg());
			resultText.setTextColor(mContext.getResources().getColor(R.color.red));
		}
		return convertView;
	}
}
