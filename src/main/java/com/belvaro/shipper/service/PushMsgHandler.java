/*
 * Push provider registered with ARouter at /app/push/provider. It binds and unbinds the device
 * with the message service and turns incoming push messages into navigation, sounds or
 * notifications. bindPush and unBindPush send the same device update request, differing in device
 * id (the client serial versus an empty string), service call and observers. handleMessageContent
 * picks a target by message type: feedback detail through ARouter, agency detail, or the push
 * message screen, with a sound for some types unless the user turned sounds off. Types 0 and 1
 * open the message screen directly; every other type ends in a system notification.
 */
package com.belvaro.shipper.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.common.application.FKHEngine;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.constant.NameSpace;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ObserverImpl;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.service.music.LocalMusicPlayService;
import com.belvaro.common.service.music.holder.AssertMusicDataSourceHolder;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.message.api.IMessageService;
import com.belvaro.message.domain.PushTransmissionMsg;
import com.belvaro.message.domain.UpdateDeviceInfoRequest;
import com.belvaro.message.service.IPushBinder;
import com.belvaro.message.service.IPushMessageHandler;
import com.belvaro.shipper.entity.ProjectTaskEntity;
import com.belvaro.shipper.ui.agency.AgencyDetailsActivity;
import com.belvaro.shipper.ui.message.ShowPushMsgActivity;
import com.belvaro.shipper.utils.CommonUtils;
import com.igexin.sdk.message.GTNotificationMessage;
import com.tools.logger.Logger;

import io.reactivex.Observable;

import java.util.HashMap;

@Route(path = "/app/push/provider")
public class PushMsgHandler implements IPushMessageHandler, IPushBinder {

	/**
	 * Client type 0 and recipient type 3 are fixed for both bind and unbind; only the user id and
	 * device id vary.
	 */
	private UpdateDeviceInfoRequest buildUpdateDeviceInfoRequest(long userId, String clientSerial) {
		UpdateDeviceInfoRequest request = new UpdateDeviceInfoRequest();
		request.setUserId(userId);
		request.setDeviceId(clientSerial);
		request.setClientType(0);
		request.setRecipientType(3);
		return request;
	}

	@Override
	public void bindPush(final long userId, final String clientSerial) {
		Logger.postLog("push", "绑定个推设备");
		HttpClient.sendRequest(null,
				new HttpServicesHolder<IMessageService, BaseResp>() {
					@Override
					public Observable<BaseResp> getHttpObservable(IMessageService service) {
						// The request is built inside getHttpObservable, so it is created only
						// when HttpClient asks for the observable.
						return service.updatePushInfo(userId, buildUpdateDeviceInfoRequest(userId, clientSerial));
					}
				},
				new BaseHttpObserver<BaseResp>() {
					@Override
					public void handleResultOkResp(BaseResp resp) {
						Logger.postLog("push", "绑定个推设备成功");
					}
				});
	}


	@Override
	public void init(Context ctx) {
	}


	@Override
	public void unBindPush(INetObserver observer, final HashMap<String, Object> headers, final long userId, final ObserverImpl<BaseResp> baseRespObserverImpl) {
		Logger.postLog("push", "解绑个推设备");
		HttpClient.sendRequest(observer,
				new HttpServicesHolder<IMessageService, BaseResp>() {
					@Override
					public Observable<BaseResp> getHttpObservable(IMessageService service) {
						return service.updatePushInfoV2(headers, userId, buildUpdateDeviceInfoRequest(userId, ""));
					}
				},
				new BaseHttpObserver<BaseResp>() {
					@Override
					public void handleResultOkResp(BaseResp resp) {
						Logger.postLog("push", "解绑个推设备成功");
					}

					@Override
					public void onComplete() {
						// super.onComplete runs first, then the caller's observer is notified if
						// one was given.
						super.onComplete();
						if (baseRespObserverImpl != null) {
							baseRespObserverImpl.onComplete();
						}
					}

					@Override
					public void onError(String errorMessage) {
						// Errors only go to the push log; baseRespObserverImpl gets no callback
						// for them.
						Logger.postLog("push", errorMessage);
					}
				},
				false);
	}

	@Override
	public void handleReceiveServerMessage(Context applicationContext) {
	}

	@Override
	public String getMsgTicker(int msgType, String defaultBody) {
		// No per-type ticker text: the given default body is returned for every msgType.
		return defaultBody;
	}

	@Override
	public void handleMessageContent(Context applicationContext, CommonBaseApplication application, PushTransmissionMsg pushTransmissionMsg) {
		// This intent collects the target chosen by the branches below and is used for the
		// notification at the end.
		Intent intent = new Intent();
		int msgType = pushTransmissionMsg.getMsgType();
		// Type 140 opens the feedback detail page directly through ARouter, carrying the push id
		// and feedback id in a Bundle.
		if (msgType == 140) {
			Bundle bundle = new Bundle();
			bundle.putLong(NameSpace.pushId, pushTransmissionMsg.getPushId());
			bundle.putLong(NameSpace.feedbackId, pushTransmissionMsg.getFeedbackId());
			ARouter.getInstance().build("/feedback/detail")
					.with(bundle)
					.navigation();
		}else if (msgType == 71) {
			// Type 71 targets AgencyDetailsActivity with a ProjectTaskEntity whose id is the push
			// id.
			ProjectTaskEntity projectTaskEntity = new ProjectTaskEntity();
			projectTaskEntity.setId(pushTransmissionMsg.getPushId());
			intent.setClass(FKHEngine.mContext, AgencyDetailsActivity.class);
			intent.putExtra("data", projectTaskEntity);
		}else if(msgType == 60){ //货运通知打款
			if (hasVoice()) {
				LocalMusicPlayService.playSound(FkhApplicationHolder.getFkhApplication().getContext(), AssertMusicDataSourceHolder.FkhVoiceNotifyType.ReceiveDriverPay);
			}
			appendMessageDetailUIParam(intent, pushTransmissionMsg);
		}else if(msgType == 14){//货运通知 司机已签到
			if (hasVoice()) {
				LocalMusicPlayService.playSound(FkhApplicationHolder.getFkhApplication().getContext(), AssertMusicDataSourceHolder.FkhVoiceNotifyType.DriverQCargo);
			}
			appendMessageDetailUIParam(intent, pushTransmissionMsg);
		}
		else if(msgType >= 85 && msgType <= 92){ // 电子围栏
			if (hasVoice()) {
				LocalMusicPlayService.playSound(applicationContext, AssertMusicDataSourceHolder.FkhVoiceNotifyType.ReceiveElectricFence);
			}
			appendMessageDetailUIParam(intent, pushTransmissionMsg);
		} else {
			// Any other type only points the intent at the push message screen.
			appendMessageDetailUIParam(intent, pushTransmissionMsg);
		}
		// showType is the same msgType value read again, so types 0 and 1 skip the notification
		// and open the message screen, after the branch above has already run.
		int showType = pushTransmissionMsg.getMsgType();
		if (showType == 0 || showType == 1) {
			startShowSystemMsgActivity(pushTransmissionMsg);
			return;
		}
		String notifyTitle = pushTransmissionMsg.getTitle();
		String notifyMsg = pushTransmissionMsg.getMessage();
		// FLAG_ACTIVITY_NEW_TASK lets the intent start an activity from a context outside an
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The push id is narrowed from long to int for the notification id, keeping only its
			// low 32 bits; the title fills two arguments.
			CommonUtils.showNotify(FKHEngine.mContext, (int) pushTransmissionMsg.getPushId(), notifyTitle, notifyTitle, notifyMsg, intent, true);
	}

	@Override
	public void handleNotificationMessageArrived(Context applicationContext, GTNotificationMessage notificationMessage) {
		// Every notification-type push uses the fixed id 100 and no intent.
		CommonUtils.showNotify(FKHEngine.mContext, 100, notificationMessage.getTitle(), notificationMessage.getTitle(), notificationMessage.getContent(), null, true);
	}

	private boolean hasVoice(){
        // Reads the voice flag from a named shared-preferences file; sound plays unless the stored
        // value is exactly 1.
        String stringFlag = SharePrefsFileUtils.getSharePrefsFileValue(FkhApplicationHolder.getFkhApplication().getContext(), "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "Is_Forbid_Receive_Voice");
        if(StringUtils.isNotEmpty(stringFlag)){//非空
            // A non-numeric stored value makes Integer.parseInt throw NumberFormatException out of
            // this method.
            if(Integer.parseInt(stringFlag) == 1){// 是否禁止收到声音
                return false;
            }
        }
        return true;
	}

	private void startShowSystemMsgActivity(PushTransmissionMsg pushTransmissionMsg) {
		Intent intent = new Intent();
		appendMessageDetailUIParam(intent, pushTransmissionMsg);
		// When FKHEngine.mContext is null the activity is not started and the message is dropped.
		if (FKHEngine.mContext != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			FKHEngine.mContext.startActivity(intent);
		}
	}

	/**
	 * Stores the message type, numeric push id and string push id under the keys msgType, msgId
	 * and strId; setClass replaces any target set on the intent earlier.
	 */
	private void appendMessageDetailUIParam(Intent intent, PushTransmissionMsg pushTransmissionMsg) {
		intent.putExtra("msgType",pushTransmissionMsg.getMsgType());
		intent.putExtra("msgId",pushTransmissionMsg.getPushId());
		intent.putExtra("strId",pushTransmissionMsg.getPushStrId());
		intent.setClass(FKHEngine.mContext, ShowPushMsgActivity.class);

	}
}
