/*
 * Looks up a vehicle by licence plate and lets the user add it as a special car. Closing the
 * plate-entry popup calls onDismiss, which runs an exact search. displayServerDate fills the
 * fields from the response, and showCarInfo switches between the vehicle panel and the not-found
 * prompt. The confirm button is shown only for a car whose account status is 1; it posts that
 * car's id with addSpecialCar and finishes with RESULT_OK.
 */
package com.belvaro.shipper.ui.car;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.SpecialCarQueryResp;
import com.belvaro.shipper.entity.Vehicle;
import com.belvaro.shipper.request.SpecialDriverRequ;
import com.belvaro.shipper.service.api.ISpecialCarService;
import com.belvaro.shipper.widget.CallView;
import com.belvaro.shipper.widget.CarLicensePlateNoHelper;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

/**
 * 新增专车：按车牌号查询车辆并添加为专车
 * 
 */
public class SpecialCarActivity extends CommonAbstractBaseActivity implements PopupWindow.OnDismissListener {

	@ViewResource(value = "sp_car_axle")
	public TextView sp_car_axle;
	@ViewResource(value = "sp_cargo_car_type")
	public TextView sp_cargo_car_type;
	@ViewResource(value = "sp_car_length")
	public TextView sp_car_length;
	@ViewResource(value = "tv_car_cargo_tonnage")
	public TextView tv_car_cargo_tonnage;
	@ViewResource(value = "tv_car_brand")
	public TextView tv_car_brand;
	@ViewResource(value = "tv_fuelType")
	public TextView tv_fuelType;
	@ViewResource(value = "carState")
	public TextView carState;
	@ViewResource(value = "carOwer")
	public TextView carOwer;
	@ViewResource(value = "addCarInfoLine")
	public View addCarInfoLine;
	@ViewResource(value = "notCar")
	public CallView callView;
	@ViewResource(value = "btn_confirm")
	public Button btn_confirm;
	@ViewResource(value = "tv_title_lab")
	public TextView tv_title;
	public CarLicensePlateNoHelper licensePlateNoHelper;
	/**
	 * Holds the car from the last search response; it is null before any search, or after a search
	 * that found no car, and is read by showCarInfo and onConfigClicked.
	 */
	public Vehicle mCarInfo;

	public SpecialCarQueryResp mSpecialCarQueryResp;

	public String noCarMessage = "查无此车，请先在平台注册!\n";

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_special_car);
		ViewInjector.inject(this);

		// The helper is bound to the plate-entry views and reports popup dismissal to this
		// activity's onDismiss, which is what triggers a search.
		licensePlateNoHelper = new CarLicensePlateNoHelper();
		licensePlateNoHelper.injectView(findViewById(R.id.ll_car_license_plate_root));
		licensePlateNoHelper.setLicensePlateWindowDismissListener(this);

		TemplateTitleUtil.setTitle(this, "新增专车");
		TemplateTitleUtil.registerBackEnvent(this);

		callView.setBgColor(getResources().getColor(R.color.white));

	}

	/**
	 * A response without car info switches to the not-found prompt. The owner name is written
	 * when an owner is returned, and otherwise it is cleared.
	 */
	private void displayServerDate(SpecialCarQueryResp mSpecialCarQueryResp) {
		mCarInfo = mSpecialCarQueryResp.getCarInfo();
		if (mCarInfo != null) {
			sp_car_axle.setText(mCarInfo.getAxleNum());
			sp_cargo_car_type.setText(mCarInfo.getCarType());
			sp_car_length.setText(mCarInfo.getCarLength());
			tv_car_cargo_tonnage.setText(mCarInfo.getCargoTonnage());
			tv_car_brand.setText(mCarInfo.getCarBrand());
			tv_fuelType.setText(mCarInfo.getFuelTypeString());
			// setCarState writes the status label and colour; showCarInfo then hides the confirm
			// button unless the status is 1.
			setCarState(mCarInfo.getAccountStatus(), carState);
			if (mSpecialCarQueryResp.getVehicleOwner() != null && mSpecialCarQueryResp.getVehicleOwner() != null) {
				ViewUtil.setText(carOwer, mSpecialCarQueryResp.getVehicleOwner().getOwnerName());
			} else {
				carOwer.setText("");
			}
			showCarInfo(true);
		} else
			showCarInfo(false);

	}

	/**
	 * isFuzzy is passed straight to the query; onDismiss always calls this with false, so the
	 * search is an exact match.
	 */
	private void doSearch(String licensePlateNo, final boolean isFuzzy) {
		HttpClient.sendRequest(this, new HttpServicesHolder<ISpecialCarService, SpecialCarQueryResp>() {
			@Override
			public Observable<SpecialCarQueryResp> getHttpObservable(ISpecialCarService mService) {
				return mService.querySpecialCars(app.getUserId_2(), licensePlateNo, isFuzzy);
			}
		}, new BaseHttpObserver<SpecialCarQueryResp>() {

			@Override
			public void handleResultOkResp(SpecialCarQueryResp result) {
				// The response is kept in a field before display; displayServerDate dereferences
				// it directly.
				mSpecialCarQueryResp = result;
				displayServerDate(mSpecialCarQueryResp);
			}
		});
	}

	/**
	 * When isQuery is true, mCarInfo must be non-null; displayServerDate passes true only after
	 * checking this.
	 */
	private void showCarInfo(boolean isQuery) {
		if (isQuery) {
			tv_title.setText("车辆信息");
			btn_confirm.setVisibility(View.VISIBLE);
			callView.setVisibility(View.GONE);
			addCarInfoLine.setVisibility(View.VISIBLE);

			// Only status 1 can be added; for 0, 2, 9 or any other value, the details stay visible
			// but the confirm button is hidden.
			if (mCarInfo.getAccountStatus() != 1) {
				btn_confirm.setVisibility(View.GONE);
			}
		} else {

			// In the not-found state, the vehicle panel and confirm button are hidden and the call
			// view is shown instead.
			tv_title.setText("请精确输入车牌号");
			btn_confirm.setVisibility(View.GONE);
			callView.setVisibility(View.VISIBLE);
			addCarInfoLine.setVisibility(View.GONE);
		}
	}

	@OnClickEvent(value = "btn_confirm")
	public void onConfigClicked(View view) {
		if (RepeatClickUtils.check()) {
			return;
		}

		// Uses mCarInfo from the last successful search; only showCarInfo(true) makes this button
		// visible, and it runs only once mCarInfo is set.
		final SpecialDriverRequ request = new SpecialDriverRequ();
		request.setId(mCarInfo.getId());

		HttpClient.sendRequest(this, new HttpServicesHolder<ISpecialCarService, BaseResp>() {
			@Override
			public Observable<BaseResp> getHttpObservable(ISpecialCarService api) {
				return api.addSpecialCar(app.getUserId_2(), request);
			}
		}, new BaseHttpObserver<BaseResp>() {

			@Override
			public void handleResultOkResp(BaseResp result) {
				// Shows the server's message, returns RESULT_OK to the caller and closes this
				// screen.
				ToastUtil.showMessage(result.getMessage());
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	@Override
	public void onDismiss() {
		// With no plate entered, no search runs and the panel keeps its current state.
		if (TextUtils.isEmpty(licensePlateNoHelper.getlicensePlate())) {

			return;
		}
		// Building the full plate can throw when the plate is incomplete; in that case the
		// exception is logged and the not-found prompt replaces any previous result.
		try {
			doSearch(licensePlateNoHelper.getLicensePlateNo(true), false);
		} catch (Exception e) {
			LogUtil.e("车牌号不完整");
			showCarInfo(false);
		}

	}

	/**
	 * Codes 0, 1, 2 and 9 each get their own label, and any other code gets a generic one; only
	 * code 1 is drawn in black.
	 */
	public void setCarState(int state, TextView text) {
		String status = "";
		// Red is set first as the default, so only case 1 needs to change the colour.
		text.setTextColor(getResources().getColor(R.color.red));
		switch (state) {
			case 0:
				status = "审核中";
				break;
			case 1:
				status = "正常";
				text.setTextColor(getResources().getColor(R.color.black));
				break;
			case 2:
				status = "不通过";
				break;
			case 9:
				status = "已停用";
				break;
			default:
				status = "未知";
		}
		text.setText(status);
	}
}
