/*
 * Compound LinearLayout that shows a vehicle's plate number and driver name. showCarInfo builds a
 * CarInfo from an AgreeBill and the application's main account id, and init then requests a remark
 * through ISpecialCarService.getCarRemark. The text views are set only in handleResultOkResp.
 * Until an OK response arrives they keep whatever the layout holds.
 */
package com.belvaro.shipper.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.resp.RemarkResp;
import com.belvaro.shipper.service.api.ISpecialCarService;

import io.reactivex.Observable;

public class CarView extends LinearLayout{
	public TextView et_license_plate_num;
	public TextView et_user_name;
	public TextView tv_car_title;

	public CarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void getCarInfo(final CarInfo carInfo){
		HttpClient.sendRequest(null,
		new HttpServicesHolder<ISpecialCarService, RemarkResp>() {
			@Override
			public Observable<RemarkResp> getHttpObservable(ISpecialCarService iSpecialCarService) {
				return iSpecialCarService.getCarRemark(carInfo.getUserId(), carInfo.getProjectId(),carInfo.getCarInfoId());
			}
		}, new BaseHttpObserver<RemarkResp>() {
			@Override
			public void handleResultOkResp(RemarkResp resp) {
				String carNumber=carInfo.getCarNumber();
				String remark=resp.getRemark();
				// A non-empty remark is added in parentheses, so "京A12345" with the remark "备用"
				// shows "京A12345(备用)".
				if(!TextUtils.isEmpty(remark)){
					carNumber=carNumber+"("+remark+")";
				}
				et_license_plate_num.setText(carNumber);
				et_user_name.setText(carInfo.getUserName());
			}
		});
	}

	private void initView(Context context) {
		LayoutInflater inflater=LayoutInflater.from(context);
		inflater.inflate(R.layout.frame_carinfo_layout, this);
		tv_car_title=(TextView)findViewById(R.id.tv_car_title);
		et_license_plate_num=(TextView)findViewById(R.id.et_license_plate_num);
		et_user_name=(TextView)findViewById(R.id.et_user_name);
	}

	public TextView getTitleTextView(){
		return tv_car_title;
	}

	public void init(CarInfo carInfo){
		// A null carInfo sends no request.
		if(carInfo!=null){
			getCarInfo(carInfo);
		}
	}

	/**
	 * 显示车辆信息
	 */
	public void showCarInfo(AgreeBill agreeBill,CommonBaseApplication application) {
		final CarInfo carInfo = new CarInfo();
		carInfo.setUserId(application.getMainAccountId());
		carInfo.setCarInfoId(agreeBill.getCarInfoId());
		carInfo.setUserName(agreeBill.getDriverName());
		carInfo.setCarNumber(agreeBill.getLicensePlateNo());
		carInfo.setProjectId(agreeBill.getProjectId());
		init(carInfo);
	}

	public CarView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * An inner, non-static class, so each instance needs an enclosing CarView. It only carries the
	 * ids and texts passed to the request and its callback.
	 */
	public class CarInfo{
		public long userId;
		public long carInfoId;//车辆ID
		public long projectId;//项目ID
		public String userName;
		public String carNumber;//车牌号


		public long getCarInfoId() {
			return carInfoId;
		}

		public String getCarNumber() {
			return carNumber;
		}

		public long getProjectId() {
			return projectId;
		}

		public long getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}

		public void setCarInfoId(long carInfoId) {
			this.carInfoId = carInfoId;
		}

		public void setCarNumber(String carNumber) {
			this.carNumber = carNumber;
		}

		public void setProjectId(long projectId) {
			this.projectId = projectId;
		}

		public void setUserId(long userId) {
			this.userId = userId;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}
	}
}
