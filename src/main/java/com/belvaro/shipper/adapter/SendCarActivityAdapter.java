/*
 * Shows vehicles for selection, each with its plate, a status icon and an optional arrow. Clicks
 * on the icon area or text area go to an OnItemClickListener set through setOnItemClickListener.
 * Rows are recycled through a ViewHolder, and the clickable views are tagged with the bound
 * VehicleBean. Both update methods change the checked flags on the adapter's own beans, matching
 * by vehicleId, and then refresh the list.
 */
package com.belvaro.shipper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.VehicleBean;

import java.util.List;

/**
 * 配置选择车辆一级页面列表
 */
public class SendCarActivityAdapter extends BaseAdapter {
	public Context mContext;
	public List<VehicleBean> vehicleBeens;
	/**
	 * Must be set before any row is clicked, since the handlers call it unchecked.
	 */
	public OnItemClickListener listener;
	public boolean mIsShowMoreImag;//是否显示左边箭头图标  true:显示
	public boolean 	mIsSendCar;//true:发车界面


	public interface OnItemClickListener {
		void onChoiceCarClick(VehicleBean carBean);
		void onUpdateCarClick(VehicleBean carBean,int pos);

	}



	public SendCarActivityAdapter(Context context,boolean isShowMoreImag,boolean isSendCar,List<VehicleBean> vehicleBeens) {
		super();
		mContext	=	context;
		this.vehicleBeens	=	vehicleBeens;
		mIsShowMoreImag		=	isShowMoreImag;
		mIsSendCar			=	isSendCar;
	}



	class ViewHolder {
		public TextView sendCarName;
		public ImageView sendCarImg;

		public LinearLayout choiceCar;
		public RelativeLayout sendCarUpdateUser;

		public ImageView moreImage;
		public ImageView carType;
	}




	@Override
	public int getCount() {
		return vehicleBeens.size();
	}

	@Override
	public Object getItem(int position) {
		return vehicleBeens.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_send_car, null);
			holder = new ViewHolder();
			holder.sendCarName = (TextView) convertView.findViewById(R.id.sendCarName);
			holder.sendCarImg = (ImageView) convertView.findViewById(R.id.sendCarImg);
			holder.choiceCar = (LinearLayout) convertView.findViewById(R.id.choiceCar);
			holder.sendCarUpdateUser = (RelativeLayout) convertView.findViewById(R.id.sendCarUpdateUser);
			holder.moreImage = (ImageView) convertView.findViewById(R.id.moreImage);
			holder.carType = (ImageView) convertView.findViewById(R.id.carType);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final VehicleBean vehicleBean = vehicleBeens.get(position);
		holder.sendCarName.setText("" + vehicleBean.getLicensePlateNo());
		//运单状态(0:没运单，1：有运单)
		if (mIsShowMoreImag) {
			// The arrow shows only when mIsShowMoreImag is true and runWaybill is not 1. For
			// example, runWaybill 0 shows it and runWaybill 1 hides it.
			holder.moreImage.setVisibility(View.VISIBLE);
			if (vehicleBean.getRunWaybill() == 1) {//有运单
				holder.moreImage.setVisibility(View.GONE);
			}

		} else {
			holder.moreImage.setVisibility(View.GONE);
		}


		//各个图标的显示
		updateView(vehicleBean, holder.sendCarImg);



		// Re-tagged on every bind so recycled rows report their current vehicle.
		holder.sendCarImg.setTag(vehicleBean);
		holder.choiceCar.setTag(vehicleBean);
		holder.sendCarUpdateUser.setTag(vehicleBean);

		// The position is captured per bind and sent with the update click. The choice click sends
		// only the bean.
		setListener(holder,position);

		return convertView;
	}

	private void setListener(ViewHolder holder,final int position) {

		//点击图标监听
		holder.choiceCar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//用户点击图标
				VehicleBean carBean	=	(VehicleBean) view.getTag();

				listener.onChoiceCarClick(carBean);
			}
		});

		//点击文字监听
		holder.sendCarUpdateUser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//用户点击文字
				listener.onUpdateCarClick((VehicleBean) view.getTag(),position);
			}
		});


	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener	=	listener;
	}


	//点击ListView子项，更新页面显示
	private void updateView(VehicleBean vehicleBean, ImageView imageView) {
		// Checked wins over running. Any nonzero runWaybill shows the running icon, and only 0
		// shows the normal one.
		if (vehicleBean.ismIsChecked()) {
			imageView.setImageResource(R.drawable.send_car_checked);
		} else {
			if (vehicleBean.getRunWaybill() != 0) {
				imageView.setImageResource(R.drawable.car_runing_img);
			}else {
				imageView.setImageResource(R.drawable.send_car_norm);
			}

		}

	}

	// 点击已选项 更新选项状态
	public void update(VehicleBean vehicleBean) {
		// A null argument returns without a refresh.
		if (vehicleBean == null) {
			return;
		}
		for (VehicleBean runVehicleBean : vehicleBeens) {
			// Every bean with a matching id takes the given checked state, so duplicate ids all
			// change together.
			if (runVehicleBean.getVehicleId() == vehicleBean.getVehicleId()) {
				runVehicleBean.setmIsChecked(vehicleBean.ismIsChecked());
			}
		}
		notifyDataSetChanged();
	}


	// 返回选中之后 全部更新
	public void update(List<VehicleBean> vehicleBeans) {
		// Every row is first unchecked, then checked again if any checked entry in the given list
		// has its id. Rows with ids 1, 2 and 3 and a list of [2 checked, 3 unchecked] leave only 2
		// checked.
		if (vehicleBeans != null && vehicleBeans != null) {
			for (VehicleBean runVehicleBean : vehicleBeens) {
				runVehicleBean.setmIsChecked(false);
				for (VehicleBean vehicleBean : vehicleBeans) {
					if (runVehicleBean.getVehicleId() == vehicleBean.getVehicleId() && vehicleBean.ismIsChecked()) {
						runVehicleBean.setmIsChecked(true);
					}
				}
			}
		}
		// Refresh also runs when the list is null, and in that case no flags change.
		notifyDataSetChanged();
	}




}
