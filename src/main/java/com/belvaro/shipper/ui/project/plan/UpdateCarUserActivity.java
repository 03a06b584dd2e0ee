/*
 * Lets the user pick a driver for one vehicle and hand the choice back to the calling screen.
 * onCreate reads the vehicle, plan id, already-checked driver ids, list position and a send-car
 * flag from the intent, then seeds selectedDriver from the vehicle's current driver name and
 * installs a DriverListFragment. Tapping an unchecked driver sends one of two server checks,
 * chosen by sendCar, and a PASS_OK reply copies that driver into selectedDriver and marks it in
 * the fragment. Submit returns the choice with result code 201 only when it has a positive user
 * id. In the send-car check, one reply code instead offers to confirm waybills automatically and
 * then reloads the list.
 */
package com.belvaro.shipper.ui.project.plan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResultCode;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.CarDriver;
import com.belvaro.shipper.entity.TransportBean;
import com.belvaro.shipper.entity.TransportData;
import com.belvaro.shipper.entity.VehicleBean;
import com.belvaro.shipper.service.api.IBillService;
import com.belvaro.shipper.service.api.IDriverService;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.List;

public class UpdateCarUserActivity extends CommonAbstractBaseActivity {
	public static final String  CHECK_DRIVER = "check_driver";
	public static final String  PLAN_ID = "plan_id";
	
	/**
	 * Result code given to setResult by returnSelectedDriver; the calling screen must compare
	 * against this value to read the choice.
	 */
	public static final int UPDATE_CAR_USER_OK = 201;
	//选择车主实体
	public CarDriver selectedDriver = new CarDriver();
	
	@ViewResource("title")
	public TitleBar titleBar;
	
	@ViewResource("inputLicensePlateNo")
	public EditText plateNoEditText;
	
	@ViewResource("driverName")
	public TextView driverNameView;
	
	@ViewResource("carNumber")
	public TextView carNumberView;
	
	@ViewResource("titleLin")
	public View titleLinView;
	
	@ViewResource("lable1")
	public View lable1View;
	
	public DriverListFragment driverListFragment ;
	
	public VehicleBean vehicleBean;
	
	@ViewResource("submit")
	public Button submitButton;
	
	public int projectType;
	
	/**
	 * Needs vehicleBean loaded and views injected, which is why onCreate calls it last. For
	 * project type 1 it hides the title row and label and replaces the "更换司机" title that onCreate
	 * set just before.
	 */
	private void initView(){
		carNumberView.setText(vehicleBean.getLicensePlateNo());
		if(projectType==1){
			titleLinView.setVisibility(View.GONE);
			lable1View.setVisibility(View.GONE);
			titleBar.setCenterContentText("选择司机");
		}
	}
	
	public int position;
	public List<String> checkDrivers;
	public long planId;
	
	/**
	 * 是否为发车操作
	 */
	public boolean sendCar = true;//默认为发车操作
	
	public DriverListFragment getFragment(){
		return new DriverListFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_car_user);
		// A missing "IsSendCar" extra falls back to true, the same as the field's default.
		sendCar = getIntent().getBooleanExtra("IsSendCar", true);
		checkDrivers = getIntent().getStringArrayListExtra(CHECK_DRIVER);
		planId = getIntent().getLongExtra(PLAN_ID, 0);
		// Injection must run before titleBar or any other injected view is touched further down in
		// onCreate.
		ViewInjector.inject(this);
		// The intent must carry a VehicleBean under "data"; the next lines and initView read it
		// without a null check.
		vehicleBean = (VehicleBean) getIntent().getSerializableExtra("data");
		int type = getIntent().getIntExtra(ProjectStore.KEY_PROJECT_TYPE, 0);
		projectType = type;
		position = getIntent().getIntExtra("pos",0);

		// Only the name and checked flag are copied, not a user id; a user id is set only when a
		// check succeeds in applyDriverResult.
		if(!TextUtils.isEmpty(vehicleBean.getDriverName())){
			selectedDriver.setDriverName(vehicleBean.getDriverName());
			selectedDriver.setChecked(true);
		}

		titleBar.showNormTitleBar();
		titleBar.setCenterContentText("更换司机");
		// bindDriverList also stores the fragment in driverListFragment, which searchDriver,
		// applyDriverResult and confirmAutoWaybill rely on.
		bindDriverList(getFragment());
		initView();
	}
	
	@OnClickEvent("searchDriver")
	public void searchDriver(View view) {
		// The text is read before the filter is installed, so the filter only affects what is
		// typed after the first search.
		String search = plateNoEditText.getText().toString();
		plateNoEditText.setFilters(RegexFilters.CHINA_AND_NUMBER);
		driverListFragment.searchDriver(search);
	}
	
	@OnClickEvent("submit")
	public void submit(View view) {
		// Three outcomes: nothing checked shows a toast; checked with a user id above 0 returns
		// the result; checked without one, such as the name preloaded from the vehicle, closes
		// without setting a result.
		if(selectedDriver.isChecked()){
			if(selectedDriver.getUserId()>0){
				returnSelectedDriver();
			}else{
				finish();
			}
		}else{
			ToastUtil.showMessage("请选择一个司机");
		}
	}
	
	private void returnSelectedDriver(){
		Intent data = new Intent();
		data.putExtra("ChoiceDriver", selectedDriver);
		// Echoes the position received in the intent so the caller knows which of its rows the
		// driver belongs to.
		data.putExtra("pos",position);
		setResult(UPDATE_CAR_USER_OK, data);
		finish();
	}


	/**
	 * The fragment is configured with the checked ids, the vehicle and the click listener before
	 * replace attaches it to driver_list. commitAllowingStateLoss lets the commit go through even
	 * after the activity state has been saved.
	 */
	private void bindDriverList(DriverListFragment fragment){
		fragment.refreshDataDelayed();
		driverListFragment = fragment;
		fragment.setCheckDrivers(checkDrivers);
		fragment.setVehicleBean(vehicleBean);
		fragment.setOnItemClickListener(new OnItemListener());
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.driver_list, fragment);
		transaction.commitAllowingStateLoss();
	}

	class OnItemListener implements DriverListFragment.OnItemClickListener{

		public OnItemListener() {
		}

		@Override
		public void onItemClick(CarDriver driver) {
			// Tapping a driver that is already checked sends no request.
			if(driver.isChecked()){
				return ;
			}else{
				// Both checks send the tapped driver's user id and planId; they differ only in the
				// service call and in reply handling.
				if (sendCar) 
					checkDriverCanUse(driver.getUserId(), driver);
				else 
					checkAutoDriverCanUse(driver.getUserId(), driver);
			}
		}
		
	}

	/**
	 * 判断司机是否能够使用
	 * @param driverId
	 * @param driver
	 */
	private void checkDriverCanUse(final long driverId, final CarDriver driver){
		// The loading dialog opened here is closed in onCompleted.
		showLoadingDialog();
		HttpClient.sendRequest(null, new HttpServicesHolder<IDriverService,TransportData>() {
			
			@Override
			public Observable<TransportData> getHttpObservable(IDriverService service) {
				return service.driverCanUse(driverId,planId);
			}
		}, new BaseHttpObserver<TransportData>() {

			@Override
			public void handleResultOtherResp(TransportData resp) {
				// For rescode 20702 a dialog shows the server's message, and confirming it calls
				// confirmAutoWaybill; every other non-OK code goes to the default handling.
				if(resp.getRescode() == 20702){
					DialogUtils.alert(getActivity(), true, "提示", resp.getMessage(), "确认完结", "取消", (dialog, which) -> confirmAutoWaybill(), null);
				}else{
					super.handleResultOtherResp(resp);
				}
			}

			@Override
			public void onNext(TransportData result) {
				// Every reply that reaches onNext goes to applyDriverResult, which checks the
				// result code itself.
				applyDriverResult(result, driver);
			}
			
			@Override
			public void onCompleted() {
				dismissLoadingDialog();
			}
			
			@Override
			public void onError(String ex) {
				ToastUtil.showApiMessage(ex);
			}
			
		});
	}

	public IBillService billService = HttpClient.createService(IBillService.class);

	/**
	 * Sends the current user id and the stored project id to autoConfirmWaybill. On an OK reply it
	 * shows the server message and reloads the driver list so the new driver states appear, and
	 * the loading dialog opened here is hidden in onComplete.
	 */
	public void confirmAutoWaybill(){
		LoadingDialog.show(this);
		Long projectId = ProjectStore.getProjectId(this);
		Observable<BaseResp> observable = billService.autoConfirmWaybill(Long.valueOf(getAttachedApp().getUserId_2()),projectId);
		HttpClient.sendRequest(observable,new BaseHttpObserver<BaseResp>(){
			@Override
			public void handleResultOkResp(BaseResp resp) {
				super.handleResultOkResp(resp);
				ToastUtil.showMessage(resp.getMessage());
				driverListFragment.refreshData();
			}

			@Override
			public void onComplete() {
				super.onComplete();
				LoadingDialog.hide();
			}
		});
	}
	/**
	 * 判断司机是否能够使用
	 * @param driverId
	 * @param driver
	 */
	private void checkAutoDriverCanUse(final long driverId, final CarDriver driver){
		// Same request flow as checkDriverCanUse but through isAutoDriverCanUse, with no special
		// reply code and no own error handling.
		showLoadingDialog();
		HttpClient.sendRequest(null, new HttpServicesHolder<IDriverService,TransportData>() {
			
			@Override
			public Observable<TransportData> getHttpObservable(IDriverService service) {
				return service.isAutoDriverCanUse(driverId,planId);
			}
		}, new BaseHttpObserver<TransportData>() {
			@Override
			public void onNext(TransportData result) {
				
				applyDriverResult(result, driver);
			}
			
			@Override
			public void onCompleted() {
				dismissLoadingDialog();
			}
		});
	}
	/**
	 * A null result shows a server-data error and a non-PASS_OK code shows the server message; in
	 * both cases selectedDriver is unchanged. On PASS_OK the tapped driver is marked in the
	 * fragment and its user id, name, mobile number and id are copied into selectedDriver.
	 */
	private void applyDriverResult(TransportData result, CarDriver driver){
		
		if(result != null){ 
			if(result.getRescode() == ResultCode.PASS_OK.getId()){
				TransportBean transportBean = result.getTransportBean();
				driverListFragment.updateCarDatas(driver);
				selectedDriver.setChecked(true);
				selectedDriver.setUserId(driver.getUserId());
				selectedDriver.setDriverName(driver.getDriverName());
				selectedDriver.setMobileNo(driver.getMobileNo());
				selectedDriver.setId(driver.getId());
				// Without a transport bean the driver-sign flag keeps whatever value
				// selectedDriver already had.
				if(transportBean != null){
					selectedDriver.setHasDriverSign(transportBean.isHasDriverSign());
				}
			}else{
				ToastUtil.showMessage(result.getMessage());
			}
			
		}else{
			ToastUtil.showServerDataError();
		}
	
	}
}
