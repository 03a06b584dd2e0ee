/*
 * Backs the auto-delivery configuration screen by loading a program's configuration for a group,
 * caching it and pushing it to the activity, and saving edits back. It also converts config car
 * entries into VehicleBeans and validates form input. Each validator returns "" when the input
 * passes or the first failing message, which the caller can show. checkOpenInputData requires
 * every field. checkCloseInputData requires only the name and checks the other fields only when
 * they are filled.
 */
package com.belvaro.shipper.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.ValueHelper;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.entity.PlanConfigBean;
import com.belvaro.shipper.entity.PlanConfigCarInfo;
import com.belvaro.shipper.entity.VehicleBean;
import com.belvaro.shipper.request.CarRequest;
import com.belvaro.shipper.request.PlanConfigReq;
import com.belvaro.shipper.service.api.IPlanConfigService;
import com.belvaro.shipper.ui.car.utils.SendCarUtil;
import com.belvaro.shipper.ui.project.plan.SendGoodConfigActivity;
import com.belvaro.shipper.ui.project.plan.util.PlanUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SendGoodConfigPresenter {

	/**
	 * Null until a load succeeds, then set through setPlanConfig from inside the observer.
	 */
	public PlanConfigBean planConfig;
	public SendGoodConfigActivity activity;
	public Context context;
	public SendGoodConfigPresenter(Context context) {
		this.context = context;
		// Throws ClassCastException if the context is not a SendGoodConfigActivity.
		this.activity = (SendGoodConfigActivity) context;
	}
	
	public static SendGoodConfigActivity getActivity(SendGoodConfigPresenter sendGoodConfigPresenter) {
		return sendGoodConfigPresenter.activity;
	}

	/**
	 * On success the response is cached before updateView, so later getCurrentTimestamp calls see
	 * it; onComplete shows the config name and dismisses the dialog.
	 */
	public void getPlanConfigData(final long programId, final long groupId) {  	
		activity.showLoadingDialog();
		HttpClient.sendRequest(null, new HttpServicesHolder<IPlanConfigService, PlanConfigBean>() {
			@Override
			public Observable<PlanConfigBean> getHttpObservable(
					IPlanConfigService api) {
				return api.getProgramAutoDelivery(programId, groupId);
			}
		}, new BaseHttpObserver<PlanConfigBean>() {
			@Override
			public void handleResultOkResp(PlanConfigBean t) {
				setPlanConfig(SendGoodConfigPresenter.this, t);
				getActivity(SendGoodConfigPresenter.this).updateView(t);
			}

			@Override
			public void handleResultOtherResp(PlanConfigBean t) {
				if(null != t){
					ToastUtil.showMessage(t.getMessage()) ;
				}
			}

			@Override
			public void onComplete() {
				getActivity(SendGoodConfigPresenter.this).showConfigName() ;
				getActivity(SendGoodConfigPresenter.this).dismissLoadingDialog() ;
			}
		});
	}
	
	/**
	 * A success toasts the message, sets RESULT_OK and finishes, so the launching screen can
	 * detect the save. The view is re-enabled in onCompleted.
	 */
	public void savePlanConfig(final long programId,final PlanConfigReq planConfigReq, final View v) {
		activity.showLoadingDialog();
		HttpClient.sendRequest(null, new HttpServicesHolder<IPlanConfigService, BaseResp>() {
			@Override
			public Observable<BaseResp> getHttpObservable(
					IPlanConfigService api) {
				return api.saveProgramAutoDelivery(programId, planConfigReq);
			}
		}, new BaseHttpObserver<BaseResp>() {
			@Override
			public void handleResultOkResp(BaseResp t) {
				ToastUtil.showMessage(t.getMessage()) ;
				getActivity(SendGoodConfigPresenter.this).setResult(Activity.RESULT_OK);
				getActivity(SendGoodConfigPresenter.this).finish();
			}

			@Override
			public void handleResultOtherResp(BaseResp t) {
				// Rescode 1903 is shown in a dialog and returns early, so no toast is added for
				// it.
				if(t != null && t.getRescode() == 1903){
					DialogUtils.showDefaultHintCustomDialog(getActivity(SendGoodConfigPresenter.this),t.getMessage());
					return;
				}
				if(null != t){
					ToastUtil.showMessage(t.getMessage()) ;
				}
			}

			@Override
			public void onCompleted() {
				super.onCompleted();
				getActivity(SendGoodConfigPresenter.this).dismissLoadingDialog();
				v.setEnabled(true);
			}
		});
	}
	
	/**
	 * Converts each entry in order through toVehicleBean, so indexes match the input list.
	 */
	public List<VehicleBean> getVehicleBeens(List<PlanConfigCarInfo> result){
		List<VehicleBean> vehicleBeans = new ArrayList<VehicleBean>();
		for (PlanConfigCarInfo planConfigCarInfo : result) {
			vehicleBeans.add(planConfigCarInfo.toVehicleBean());
		}
		return vehicleBeans;
	}
	/**
	 * Checks run in a fixed order and the first failure wins: name, begin, end, cargo amount,
	 * driver ids, car-driver assignment, end in the future, end after begin.
	 */
	public String checkOpenInputData(PlanConfigReq req,String unit,List<VehicleBean> vehicleBeans) {
		if (TextUtils.isEmpty(req.getGroupName())) {
			return "请输入配置名称";
		}
		long beginTime = req.getBeginTime();
		if (beginTime <= 0) {
			return "请选择开始时间";
		}
		long endTime = req.getEndTime();
		if (endTime <= 0) {
			return "请选择结束时间";
		}
		String cargoNum = req.getCargoNum();
		if (TextUtils.isEmpty(cargoNum)) {
			return "请填写每趟载重数量";
		}
		
		// The four listed units accept decimal amounts up to 9999.999, so 10000 is rejected. Any
		// other unit parses a whole number up to 99999.
		switch (unit) {
		case "吨":
		case "立方米":
		case "方":
		case "车次":
			double doubleSize = ValueHelper.convertDouble(NumberUtils.getStringToNum(req.getCargoNum()), 3);
			if (doubleSize <= 0 || doubleSize > 9999.999) 
				return SendCarUtil.getDunGoodSizeErrorMsg();
			break;
		default:
			double dInputNumber = Long.parseLong(NumberUtils.getStringToNum(req.getCargoNum()));
			if (dInputNumber <= 0 || dInputNumber > 99999) 
				return SendCarUtil.getCountGoodSizeErrorMsg() ;
			break;
		}
		
		// 人车列表是否为空
		if (TextUtils.isEmpty(req.getSijiIds())) {
			return "请选择指派\u2ecb辆";
		}
		
		// 分配车辆、司机
		String choiceCarDriverErrMsg = PlanUtil.isChoiceCarDriverOk(vehicleBeans);
		if(!TextUtils.isEmpty(choiceCarDriverErrMsg)){
			return choiceCarDriverErrMsg  ;
		}
		
		// Compares against the device clock, not the server timestamp.
		if (endTime < System.currentTimeMillis()) {
			return "结束时间必须大于当前时间";
		}
		// The code requires only that end is strictly greater than begin.
		if (endTime <= beginTime) {
			return "结束时间请晚于开始时间至少一个小时";
		}
		return "";
	}
	
	/**
	 * Name is required. Times are optional, but an end time needs an explicit begin time. Cargo is
	 * checked only when present and not "0", and vehicles only when the list is non-empty.
	 */
	public String checkCloseInputData(PlanConfigReq req,String unit,List<VehicleBean> vehicleBeans) {
		if (TextUtils.isEmpty(req.getGroupName())) {
			return "请输入配置名称";
		}
		long beginTime = req.getBeginTime();
		if (beginTime <= 0) {
			beginTime = getCurrentTimestamp();
		}
		long endTime = req.getEndTime();
		if (endTime > 0) {
			if (req.getBeginTime() <= 0) 
				return "请选择开始时间";
			else {
				if (endTime < System.currentTimeMillis()) {
					return "结束时间必须大于当前时间";
				} else if (endTime <= beginTime) 
					return "结束时间请晚于开始时间至少一个小时";
			}
		}
		String cargoNum = req.getCargoNum();
		if (!(TextUtils.isEmpty(cargoNum)) && !"0".equals(StringUtils.getNumber(cargoNum))) {
			switch(unit) {
			case "吨":
			case "立方米":
			case "方":
			case "车次":
				double doubleSize = ValueHelper.convertDouble(NumberUtils.getStringToNum(req.getCargoNum()), 3);
				if (doubleSize <= 0 || doubleSize > 9999.999) 
					return SendCarUtil.getDunGoodSizeErrorMsg();
				break;
			default:
				double dInputNumber = Long.parseLong(NumberUtils.getStringToNum(req.getCargoNum()));
				if (dInputNumber <= 0 || dInputNumber > 99999) 
					return SendCarUtil.getCountGoodSizeErrorMsg() ;
				break;
			}
		}
		if (vehicleBeans != null && !vehicleBeans.isEmpty()) {
			// 分配车辆、司机
			String choiceCarDriverErrMsg = PlanUtil.isChoiceCarDriverOk(vehicleBeans);
			if(!TextUtils.isEmpty(choiceCarDriverErrMsg)){
				return choiceCarDriverErrMsg  ;
			}
		}
		return "";
	}
	
	/**
	 * Checks only that both times are positive; ordering is not compared.
	 */
	public String checkCarRequest(CarRequest carRequest) {
		if (carRequest.getBeginTime() <= 0) {
			return "请选择开始时间";
		}
		if (carRequest.getEndTime() <= 0) {
			return "请选择结束时间";
		}
		return "";
	}
	
	/**
	 * 获取服务器当前时间
	 */
	private long getCurrentTimestamp() {
		// Falls back to the device clock when no configuration has loaded; otherwise uses the
		// timestamp carried in the loaded config.
		long currentTimestamp = System.currentTimeMillis();
		if (planConfig != null) {
			currentTimestamp = planConfig.getTimestamp();
		}
		return currentTimestamp;
	}
	
	/**
	 * Static setter so the anonymous observer can store the response on the presenter; it returns
	 * the same object.
	 */
	public static PlanConfigBean setPlanConfig(SendGoodConfigPresenter presenter, PlanConfigBean t) {
		presenter.planConfig = t ;
		return t ;
	}
}
