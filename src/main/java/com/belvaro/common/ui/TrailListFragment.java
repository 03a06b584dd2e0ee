/*
 * Fragment that shows a list of GPS points, one row per point with date, time, address and an
 * optional location icon. The owner sets the icon options and then calls updateView, which stores
 * the list and attaches a new MyAdapter. The adapter reads the fragment's gpsInfos field for its
 * count and rows.
 */
package com.belvaro.common.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaro.common.entity.GpsInfo;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.map.impl.R;

import java.util.List;

public class TrailListFragment extends Fragment {

	/**
	 * The icon options are read only when a row view is first inflated, so they must be set before
	 * updateView; recycled rows keep the state they were given then.
	 */
	public boolean locationVisible = false;
	public Integer locationImageResId;
	public List<GpsInfo> gpsInfos;
	public ListView trailListView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_trail_list, null);
		trailListView = (ListView) view.findViewById(R.id.trailList);
		initView(view);
		return view;
	}


	private void initView(View view) {

		trailListView = (ListView) view.findViewById(R.id.trailList);

	}
	public void setLocationVisible(boolean locationVisible) {
		this.locationVisible = locationVisible;
	}

	public void setLocationImageResId(Integer locationImageResId) {
		this.locationImageResId = locationImageResId;
	}


	/**
	 * Null or empty input is ignored, leaving any previous list and adapter in place;
	 * trailListView must exist, so this has to run after onCreateView.
	 */
	public void updateView(List<GpsInfo> gpsInfos){
		if(gpsInfos==null || gpsInfos.isEmpty()){
			return;
		}
		this.gpsInfos =gpsInfos;
		MyAdapter myAdapter = new MyAdapter();
		trailListView.setAdapter(myAdapter);
	}

	class MyAdapter extends BaseAdapter {

		public MyAdapter() {

		}


		@Override
		public int getCount() {
			return gpsInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return gpsInfos.get(position);
		}

		@Override
		public long getItemId(int position) {

			// The position doubles as the row id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// A row is inflated, and its child views are cached in a ViewHolder tag, only when
			// there is no recycled view to reuse.
			if (convertView == null) {
				// 定义布局信息
				convertView = LayoutInflater.from(TrailListFragment.this.getActivity()).inflate(R.layout.list_trail_item, null);
				viewHolder = new ViewHolder();

				// 初始化布局VIEW
				viewHolder.imageLocation = (ImageView) convertView
						.findViewById(R.id.img_location);
				viewHolder.monthView=(TextView) convertView
						.findViewById(R.id.month);
				viewHolder.timeView = (TextView) convertView
						.findViewById(R.id.time);
				viewHolder.addressView = (TextView) convertView
						.findViewById(R.id.address);
				viewHolder.lineView = convertView
						.findViewById(R.id.line);
				viewHolder.line2View = convertView
						.findViewById(R.id.line2);

				// 显示或者隐藏地址图标
				if (null != locationImageResId) {
					ViewUtil.setViewVisibility(viewHolder.imageLocation, locationVisible ? View.VISIBLE : View.GONE);
					ViewUtil.setImageResource(viewHolder.imageLocation, locationImageResId);
				}

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			GpsInfo itemData = gpsInfos.get(position);
			if (itemData != null) {
				// String concatenation turns a null location into the text "null".
				viewHolder.addressView.setText(itemData.getLocation() + "");
			}
			long sendTime = itemData.getSendTime();
			// The same sendTime is formatted twice: once as the date with yyyy-MM-dd and once as
			// the time with HH:mm:ss.
			String month=DateTimeUtils.formatDateTime(sendTime, "yyyy-MM-dd");
			String time=DateTimeUtils.formatDateTime(sendTime, "HH:mm:ss");
			viewHolder.monthView.setText(month+"");
			viewHolder.timeView.setText(time+"");
			// The last row shows line2View instead of lineView; e.g. with 5 points, only position
			// 4 does. Both branches set both views because a recycled row may carry the other
			// state.
			if(position==gpsInfos.size()-1){
				viewHolder.lineView.setVisibility(View.GONE);
				viewHolder.line2View.setVisibility(View.VISIBLE);
			}
			else{
				viewHolder.lineView.setVisibility(View.VISIBLE);
				viewHolder.line2View.setVisibility(View.GONE);
			}
			return convertView;
		}

		/**
		 * Holds a row's child views so that getView looks them up only once per inflated row.
		 */
		class ViewHolder {
			public ImageView imageLocation;
			public TextView monthView;
			public TextView timeView;
			public TextView addressView;
			public View lineView;
			public View line2View;

		}

	}

}
