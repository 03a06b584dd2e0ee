/*
 * Drives the vehicle-dispatch screen by casting the given context to the dispatch activity and
 * calling back into it. A text watcher makes the activity recompute its send-button state after
 * every edit. buildSendCarParameter flattens the selected vehicles into comma-joined fields of a
 * SendCarParameter, the same type senCar posts to the dispatch service. Request results come back
 * through activity callbacks, and the loading dialog is hidden and the button re-enabled in the
 * completion callback. The class also launches the payee-edit screen for one vehicle and sends an
 * auto-confirm request for waybills.
 */
package com.belvaro.shipper.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResponseOkListener;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.shipper.entity.SendCarParameter;
import com.belvaro.shipper.entity.SendCarReasultBean;
import com.belvaro.shipper.entity.VehicleBean;
import com.belvaro.shipper.service.api.IBillService;
import com.belvaro.shipper.service.api.ISendCarService;
import com.belvaro.shipper.ui.car.SendCarActivity;
import com.belvaro.shipper.ui.project.plan.UpdateReviceMoneyUserActivity;

import io.reactivex.Observable;

import java.util.List;

public class SendCarPresenter {
	/**
	 * Obtained by casting the constructor's context; every response callback reaches the screen
	 * through it.
	 */
	public SendCarActivity activity;
	public IBillService billService;   
	/**
	 * Request code attached to the payee-edit launch, so that screen's result can be told apart
	 * from other activity results.
	 */
	public static final int UPEATE_REVICE_MONEY_USER = 109;
	
	/**
	 * Static accessor the anonymous observers use to reach the activity through the outer
	 * presenter instance.
	 */
	public static SendCarActivity getActivity(SendCarPresenter presenter) {
		return presenter.activity;
	}

	public SendCarPresenter(Context context){
		// Throws ClassCastException if the context is not a SendCarActivity.
		this.activity = (SendCarActivity) context;
		this.billService = HttpClient.createService(IBillService.class);
	}
	
	/**
	 * Only afterTextChanged acts, so the button state is recomputed once per change, including
	 * changes made by setText.
	 */
	public void addInputListener(EditText editText){
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				getActivity(SendCarPresenter.this).updateSendCarBtnState();
			}
		});
	}
	
	/**
	 * The view passed in is re-enabled only in onCompleted, next to dismissing the loading dialog;
	 * a non-OK result shows the server message as a toast only when the body is non-null.
	 */
	public void senCar(final long planId,final SendCarParameter parameter,final View view){
		HttpClient.sendRequest(null, new HttpServicesHolder<ISendCarService, SendCarReasultBean>() {
			@Override
			public Observable<SendCarReasultBean> getHttpObservable(ISendCarService api) {
				return api.sendCarVehicle(planId, parameter);
			}
		}, new BaseHttpObserver<SendCarReasultBean>() {
			
			@Override
			public void handleResultOkResp(SendCarReasultBean t) {
				getActivity(SendCarPresenter.this).showSendCarSuccess(t);
			}
			
			@Override
			public void handleResultOtherResp(SendCarReasultBean t) {
				if(t!=null){
					ToastUtil.showMessage(t.getMessage());
				}
			}
			
			@Override
			public void onCompleted() {
				getActivity(SendCarPresenter.this).dismissLoadingDialog();
				view.setEnabled(true);
				super.onCompleted();
			}
		});
				
	}
	/**
	 * Builds parallel comma-separated lists with one entry per vehicle in list order, so the n-th
	 * entry of each field describes the same vehicle; an empty list sets every field to "".
	 */
	public void buildSendCarParameter(SendCarParameter parameter, double countGoods, String unit, List<VehicleBean> beans){
		
		String payeeInfos = "";
		String plateNos = "";
		String sijiNames = "";
		String sijiMobileNos = "";
		String cargoNum = "";
		String sijiIds = "";
		String ids = "";
		String vehicleIds = "";
		String logisticIdStr = "";
		for (VehicleBean vehicleBean : beans) {
			// Every vehicle gets the same countGoods. For the three listed units the double text
			// is kept, so 12.0 with "吨" gives "12.0吨". Any other unit truncates to long, so 3.0
			// becomes "3" followed by the unit.
			if ("吨".equals(unit) || "方".equals(unit) || "立方米".equals(unit)) {
				cargoNum = cargoNum.equals("") ? countGoods + unit : cargoNum + "," + countGoods + unit;
			}else {
				cargoNum = cargoNum.equals("") ? (long)countGoods + unit : cargoNum + "," + (long)countGoods + unit;
			}
			
			sijiIds = sijiIds.equals("") ? vehicleBean.getSijiId() + "" : sijiIds + "," + vehicleBean.getSijiId();
			
			ids = "".equals(ids)? vehicleBean.getId() + "" : ids + "," + vehicleBean.getId();
			
			vehicleIds = vehicleIds.equals("") ? vehicleBean.getVehicleId() + "" : vehicleIds + "," + vehicleBean.getVehicleId();
		
			
			// A vehicle of type 1 contributes 0 instead of its logistic id; types [1, 2] with
			// logistic id 7 on the second vehicle give "0,7".
			logisticIdStr = logisticIdStr.equals("") ? (vehicleBean.getVehicleType() == 1 ? 0+"":vehicleBean.getLogisticId()+"") : (vehicleBean.getVehicleType() == 1 ? logisticIdStr+","+0 : logisticIdStr +","+vehicleBean.getLogisticId());
			
			sijiNames = sijiNames.equals("") ? vehicleBean.getDriverName() :sijiNames + "," + vehicleBean.getDriverName();
			sijiMobileNos = sijiMobileNos.equals("") ? vehicleBean.getMobileNo() : sijiMobileNos + "," + vehicleBean.getMobileNo();
			plateNos = plateNos.equals("") ? vehicleBean.getLicensePlateNo() :  plateNos + "," + vehicleBean.getLicensePlateNo();
			String payeeInfo = "";
			// Payee entry: type 1 gets a fixed label, a bankId of 0 uses the company name, and
			// otherwise bank name and account number are joined by a newline inside the one
			// comma-separated entry.
			if(vehicleBean.getVehicleType() == 1){
				payeeInfo = "个人账户";
			}else{
				if(vehicleBean.getBankId() == 0){
					payeeInfo = vehicleBean.getCompanyName();
				}else{
					String bankName = vehicleBean.getBankName();
					String bankAccountNo = vehicleBean.getBankAccountNo();
					NumberUtils.getHindBlankNumberString(bankAccountNo,4);
					payeeInfo = bankName+"\n"+bankAccountNo;
				}
			}
			payeeInfos = payeeInfos.equals("")? payeeInfo : payeeInfos + "," + payeeInfo;
		}
		
		// All nine fields are overwritten, so values already in the parameter do not survive.
		parameter.setPayeeInfos(payeeInfos);
		parameter.setPlateNos(plateNos);
		parameter.setSijiNames(sijiNames);
		parameter.setSijiMobileNos(sijiMobileNos);
		parameter.setCargoNum(cargoNum);
		parameter.setSijiIds(sijiIds);
		parameter.setIds(ids);
		parameter.setVehicleIds(vehicleIds);
		parameter.setLogisticIdStr(logisticIdStr);
	}
	
	//修改承运方
	public void onUpdateReviceUser(Activity activity,VehicleBean vehicleBean,int pos) {
		// The vehicle, its list position and enter_type 1 travel as extras, so the edit screen
		// receives both the row data and its index.
		Intent intent = new Intent();
		intent.putExtra("data", vehicleBean);
		intent.putExtra("pos", pos);
		intent.putExtra("enter_type", 1);
		intent.setClass(activity, UpdateReviceMoneyUserActivity.class);
		activity.startActivityForResult(intent,UPEATE_REVICE_MONEY_USER);
	}
	
	public void autoFinishWaybill(final ResponseOkListener<BaseResp> listener) {
		// The dialog is shown before the request and hidden in onComplete; on success the server
		// message is toasted before the listener gets the response.
		LoadingDialog.show(activity);
		Long projectId = ProjectStore.getProjectId(activity) ;
		// The user id comes from the attached app and the project id from ProjectStore for this
		// activity.
		HttpClient.sendRequest(billService.autoConfirmWaybill(activity.getAttachedApp().getUserId_2(),projectId), new BaseHttpObserver<BaseResp>() {
			
			@Override
			public void handleResultOkResp(BaseResp t) {
				super.handleResultOkResp(t);
				ToastUtil.showMessage(t.getMessage());
				listener.onResponse(t);
			}
			
			@Override
			public void onComplete() {
				super.onComplete();
				LoadingDialog.hide();
			}
		});
	}
	
}
