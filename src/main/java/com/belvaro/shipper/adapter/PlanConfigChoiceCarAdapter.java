/*
 * Lists the vehicles chosen for a plan. Position 0 is always an add-vehicle tile, so the list's
 * first element is never shown as a vehicle. Each other row shows the plate split into two parts,
 * the driver name shortened past four characters, and edit-owner and delete buttons. All clicks go
 * to the listener passed to the constructor. Rows are inflated fresh on each call, and convertView
 * is not reused.
 */
package com.belvaro.shipper.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.VehicleBean;

import java.util.List;

/**
 * 配置选择车辆一级页面列表
 */
public class PlanConfigChoiceCarAdapter extends BaseAdapter {
	/**
	 * Called unchecked by every click handler, so the constructor must receive a non-null
	 * listener.
	 */
	public OnItemClickListener listener;
	public Context mContext;
	public List<VehicleBean> vehicleBeens;


	public PlanConfigChoiceCarAdapter(Context context,List<VehicleBean> vehicleBeens,PlanConfigChoiceCarAdapter.OnItemClickListener listener) {
		super();
		mContext	=	context;
		this.vehicleBeens	=	vehicleBeens;
		this.listener		=	listener;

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

		// Position 0 gets the add tile whatever element 0 holds. The first vehicle row is position
		// 1, and that index is what reaches the listener.
		if (position == 0) {//添加车辆
			View layout = LayoutInflater.from(mContext).inflate(R.layout.plan_config_choice_car_image_view, null);
			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.onAddCar();
				}
			});
			return layout;
		} else {
			final VehicleBean vehicleBean = vehicleBeens.get(position);
			View layout;

			layout = LayoutInflater.from(mContext).inflate(R.layout.plan_config_add_car_item, null);
			TextView carType			=	(TextView) layout.findViewById(R.id.carNumber1);
			TextView carNumber 			= 	(TextView) layout.findViewById(R.id.carNumber2);
			TextView carDriverNameTv	=	(TextView) layout.findViewById(R.id.carDriverName);
			TextView updateCarUserTv	=	(TextView) layout.findViewById(R.id.updateCarUserTv);
			String licensePlateNo		=	vehicleBean.getLicensePlateNo();
			String carDriverNameStr		=	vehicleBean.getDriverName();

			//点击修改车主
			layout.findViewById(R.id.updateDriver).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.onUpdateCarUserClick(vehicleBean, position);

				}
			});

			//点击删除车辆
			layout.findViewById(R.id.deleteCar).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.onChoiceDeleteCarClick(position);
				}
			});

			//车辆司机最多显示四个字
			StringBuffer updateCarUserSb=	new StringBuffer();
			// A name over four characters keeps its first three and gets "..." appended, so a
			// five-character name becomes three characters plus "...". A name of four or fewer is
			// shown unchanged.
			if (!TextUtils.isEmpty(carDriverNameStr) && carDriverNameStr.length() > 4) {
				updateCarUserSb.append(carDriverNameStr.substring(0,3));
				updateCarUserSb.append("...");
				carDriverNameStr	=	updateCarUserSb.toString();
			}
			carDriverNameTv.setText(carDriverNameStr);

			//车牌号
			if (licensePlateNo != null) {
				// The plate splits on "-", so "AB-123" puts "AB" in the first view and "123" in
				// the second. With no dash, only the first view is set.
				String[] split 	= licensePlateNo.split("-");
				carType.setText(split[0]);
				if (split.length > 1) {
					carNumber.setText(split[1]);
				}


			} else {
				// A null plate shows 未知 in the number view and leaves the first view as inflated.
				carNumber.setText("未知");
			}
			showCanUpdateCarUserView(updateCarUserTv,vehicleBean.getSpecialcarType(),vehicleBean.getRunWaybill());

			return layout;
		}
	}

	/**
	 * Both branches give the same result. The owner-edit text is INVISIBLE, keeping its space,
	 * when runWayBill is nonzero, and VISIBLE otherwise, whatever specialType is.
	 */
	private void showCanUpdateCarUserView(TextView updateCarUserView,int specialType,int runWayBill) {
		//单挂车根据运单状态显示修改车主
		if (1 == specialType) {
			if (runWayBill != 0) {
				updateCarUserView.setVisibility(View.INVISIBLE);
			} else {
				updateCarUserView.setVisibility(View.VISIBLE);
			}
		} else {
			//整车或者其他类型 有运单时 不能修改车主信息
			if (runWayBill != 0) {
				updateCarUserView.setVisibility(View.INVISIBLE);
			} else {
				updateCarUserView.setVisibility(View.VISIBLE);
			}

		}

	}

	public interface OnItemClickListener {
		void onAddCar();
		void onChoiceDeleteCarClick(int position);
		void onUpdateCarUserClick(VehicleBean entity,int position);

	}
}
