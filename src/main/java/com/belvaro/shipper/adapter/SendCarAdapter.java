/*
 * Lists vehicles for sending. Position 0 is an add-vehicle tile, so the list's first element is
 * never shown as a vehicle. Each other row shows the plate, the driver and an account line. Its
 * buttons for editing the owner, deleting and changing the payee go to the listener given to the
 * constructor. The account line follows one of two display rules chosen by mIsPlanConfig. In
 * plan-config mode, rendering also writes vehicleType back into each bean. Rows are inflated fresh
 * on each call, and convertView is not reused.
 */
package com.belvaro.shipper.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.VehicleBean;

import java.util.List;

/**
 * 配置选择车辆一级页面列表
 */
public class SendCarAdapter extends BaseAdapter {
	public Context mContext;
	public List<VehicleBean> vehicleBeens;
	public OnItemClickListener listener;
	/**
	 * Defaults to false. Set it through setIsPlanConfig before the list draws, because getView
	 * reads it on each row.
	 */
	public boolean mIsPlanConfig;


	public interface OnItemClickListener {
		void onAddCar();

		void onUpdateCarUserClick(VehicleBean entity,int position);

		void onChoiceDeleteCarClick(int position);
		
		void onUpdateReviceUserMoney(VehicleBean entity,int position);
	}

	
	public SendCarAdapter(Context context,List<VehicleBean> vehicleBeens,SendCarAdapter.OnItemClickListener listener) {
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

		// Position 0 is always the add tile, so vehicle rows start at position 1. That index is
		// what the listener receives.
		if (position == 0) {//添加车辆
			View layout = LayoutInflater.from(mContext).inflate(R.layout.image_view, null);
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

			layout = LayoutInflater.from(mContext).inflate(R.layout.car_name_item, null);
			TextView carNumber 			= 	(TextView) layout.findViewById(R.id.carNumber);
			TextView carDriverNameTv	=	(TextView) layout.findViewById(R.id.carDriverName);
			final TextView driverBlankTv=	(TextView) layout.findViewById(R.id.driverBlank);
			TextView updateCarUserTv=	(TextView) layout.findViewById(R.id.updateCarUserTv);
			final String carDriverNameStr		=	vehicleBean.getDriverName();

			//点击修改车主
			layout.findViewById(R.id.updateCarUserTv).setOnClickListener(new View.OnClickListener() {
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
			layout.findViewById(R.id.updateUserRevMoneyUser).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Fills tempLogisticId once, using logisticId if it is nonzero and
					// fleetLogisticId otherwise. With logisticId 0 and fleetLogisticId 7, it
					// becomes 7. Once set to a nonzero value, later clicks keep it.
					if (vehicleBean.getTempLogisticId() == 0) {
						vehicleBean.setTempLogisticId(vehicleBean.getLogisticId() != 0 ? vehicleBean.getLogisticId() : vehicleBean.getFleetLogisticId());
					}
					listener.onUpdateReviceUserMoney(vehicleBean, position);
				}
			});

			//车牌号
			carNumber.setText(vehicleBean.getLicensePlateNo());

			//驾驶员
			carDriverNameTv.setText(carDriverNameStr);

			//账户显示
			if (mIsPlanConfig) {
				// The plan-config rule can change the bean's vehicleType during display. The other
				// rule only reads it.
				showPlanConfigCarInfoView(vehicleBean,driverBlankTv);
			} else {
				showCarInfoView(vehicleBean, driverBlankTv);
			}
			// The owner-edit text is INVISIBLE while runWaybill is nonzero and VISIBLE otherwise.
			// specialType does not change the result.
			showCanUpdateCarUserView(updateCarUserTv,vehicleBean.getSpecialcarType(),vehicleBean.getRunWaybill());



			return layout;
		}
	}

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


	public void setIsPlanConfig(boolean isPlanConfig) {
		mIsPlanConfig	=	isPlanConfig;
	}

	//发车界面用户信息显示
	private void showCarInfoView(VehicleBean vehicleBean,TextView textView) {
		// No bank and no company name shows 个人账户. This case alone also sets the underline flag on
		// the paint.
		if (vehicleBean.getBankId() == 0 && TextUtils.isEmpty(vehicleBean.getCompanyName())) {
			textView.setText("个人账户");
			textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
			ViewUtil.setTextviewLine(textView);
			return;
		}
		// A personal vehicle type of 1 shows 个人账户. Otherwise the line shows the company name when
		// bankId is 0, or the bank name and the account number from NumberUtils on a second line.
		if (vehicleBean.getVehicleType() == 1) {
			textView.setText("个人账户");
			ViewUtil.setTextviewLine(textView);
		}else {
			ViewUtil.setTextviewLine(textView);

			if (vehicleBean.getBankId() == 0) {
				textView.setText(vehicleBean.getCompanyName());
			} else {
				String bankName	=	vehicleBean.getBankName();
				String bankAccountNo	=	vehicleBean.getBankAccountNo();
				bankAccountNo	=	NumberUtils.getHindBlankNumberString(bankAccountNo, 4);
				textView.setText(bankName + "\n" + bankAccountNo);
			}
		}
	}

	//配置默认车次用户信息显示
	private void showPlanConfigCarInfoView(VehicleBean vehicleBean,TextView textView) {
		// Same first rule as showCarInfoView, but it also records the bean as personal by setting
		// type 1.
		if (vehicleBean.getBankId() == 0 && TextUtils.isEmpty(vehicleBean.getCompanyName())) {
			textView.setText("个人账户");
			vehicleBean.setVehicleType(1);
			ViewUtil.setTextviewLine(textView);
			return;
		} 
		// Also treated as personal when logisticId is 0 and fleetLogisticId is positive. A type-2
		// bean with logisticId 0 and fleetLogisticId 5 is shown as 个人账户 and rewritten to type 1.
		// Any other bean is set to type 2.
		if (vehicleBean.getVehicleType() == 1 ||
				(vehicleBean.getLogisticId() == 0 && vehicleBean.getFleetLogisticId() > 0)){
			textView.setText("个人账户");
			vehicleBean.setVehicleType(1);
			ViewUtil.setTextviewLine(textView);
		}else {
			vehicleBean.setVehicleType(2);
			if (vehicleBean.getBankId() == 0) {
				textView.setText(vehicleBean.getCompanyName());
				ViewUtil.setTextviewLine(textView);
			} else {
				String bankName	=	vehicleBean.getBankName();
				String bankAccountNo	=	vehicleBean.getBankAccountNo();
				bankAccountNo	=	NumberUtils.getHindBlankNumberString(bankAccountNo, 4);
				textView.setText(bankName + "\n" + bankAccountNo);
				ViewUtil.setTextviewLine(textView);
			}
		}
	}

	private void changeTextColor(TextView textView,int colorId) {
		int color			=	mContext.getResources().getColor(colorId);
		textView.setTextColor(color);
	}

	
}
