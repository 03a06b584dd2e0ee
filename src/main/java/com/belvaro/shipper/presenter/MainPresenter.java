/*
 * Backs the tabbed main screen. It fetches the unread message count, picks which tab template to
 * load, starts the push service once the user has agreed, and reports the user's location to the
 * server. The constructor casts the application to FkhApplication and the context to
 * HomeTabMainActivity, so both casts must hold. Each request goes through HttpClient.sendRequest,
 * with a holder that builds the call and an observer that handles the reply.
 */
package com.belvaro.shipper.presenter;

import android.content.Context;
import android.widget.Toast;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.message.api.IMessageService;
import com.belvaro.message.domain.PushMsgCargoDetailResp;
import com.belvaro.message.service.PushMsgUtils;
import com.belvaro.shipper.request.UpdateLocationRequest;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.service.api.IUserService;
import com.belvaro.shipper.ui.HomeTabMainActivity;
import com.belvaro.shipper.utils.MainTabManger;
import com.belvaro.shipper.utils.ShipperUtils;

import io.reactivex.Observable;

public class MainPresenter {
    public HomeTabMainActivity activity;
    public Context mContext;
    public FkhApplication application;
    public MainPresenter(Context context) {
        this.mContext = context;
        application = (FkhApplication) mContext.getApplicationContext();
        this.activity = (HomeTabMainActivity)context;
    }

    public void getUnReadMsgSize(final long userId) {
        HttpClient.sendRequest(null, new HttpServicesHolder<IMessageService, PushMsgCargoDetailResp>() {
            @Override
            public Observable<PushMsgCargoDetailResp> getHttpObservable(IMessageService iMessageService) {
                return iMessageService.updateLatestMsgNum(userId);
            }
        }, new BaseHttpObserver<PushMsgCargoDetailResp>() {
            @Override
            public void handleResultOkResp(PushMsgCargoDetailResp response) {
                // A null response is ignored, so the screen keeps its previous unread count.
                if (response != null) {
                    activity.updateUnReadMsg(response);
                }
            }
        });
    }

    public void getDiscussMessage(final long userId) {
    }


    public void initMainTabData(boolean hasCart) {
        // The caller decides hasCart, which chooses between the two MainTabManger templates.
        if (hasCart) {
            MainTabManger.useControlHasCarTemplate(mContext);
        } else {
            MainTabManger.useControlTemplate(mContext);
        }
    }

    public void updateUserDeviceInfo(FkhApplication app){
        // Push starts only when ShipperUtils.isAgree returns true. Without that agreement nothing
        // starts here.
        if (ShipperUtils.isAgree(mContext)) {
            PushMsgUtils.startPushService(mContext);
        }

    }

    public void getAdFromService(){
    }

    public void updateUserLocation(FkhApplication app){
        // An empty detailed address means nothing is shown or sent. Otherwise the user sees a
        // toast with the address before the update request goes out.
        if(StringUtils.isNotEmpty(app.getCurrentDetailAddr())){
            Toast.makeText(mContext , "定位成功！你当前位于：" + app.getCurrentDetailAddr() , Toast.LENGTH_SHORT).show();
            HttpClient.sendRequest(null, new HttpServicesHolder<IUserService, BaseResp>() {
                @Override
                public Observable<BaseResp> getHttpObservable(IUserService iUserService) {
                    // The coordinates are read from app when getHttpObservable runs, and are sent
                    // against the id from app.getUserId_2().
                    UpdateLocationRequest request = new UpdateLocationRequest();
                    request.setLongitude(app.getLongitude());
                    request.setLatitude(app.getLatitude());
                    return iUserService.updateUserLocation(app.getUserId_2(),request);
                }
            }, new BaseHttpObserver<BaseResp>() {
                @Override
                public void handleResultOkResp(BaseResp response) {
                    // The reply gets only the base observer's default handling.
                    super.handleResultOkResp(response);
                }
            });
        }
    }
}
