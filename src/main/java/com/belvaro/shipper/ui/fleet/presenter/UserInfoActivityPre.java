/*
 * Loads the current user's profile into UserInfoActivity. getUserInfo opens the activity's loading
 * dialog, then sends a user-service request keyed by the application's user id. A success response
 * goes to onUpdateUI, while other responses and error messages are shown as toasts. onCompleted
 * closes the dialog.
 */
package com.belvaro.shipper.ui.fleet.presenter;

import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.shipper.resp.ShipperResp;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.shipper.service.api.IUserService;
import com.belvaro.shipper.ui.fleet.main.UserInfoActivity;

import io.reactivex.Observable;

/**
 * 个人信息：加载当前用户资料
 */
public class UserInfoActivityPre {

    /**
     * Set once by the constructor; every callback below reaches back into this activity to update
     * its UI.
     */
    public UserInfoActivity activity;

    public UserInfoActivityPre(UserInfoActivity activity) {
        this.activity = activity;
    }

    public void getUserInfo(final CommonBaseApplication app) {
        activity.showLoadingDialog();
        HttpClient.sendRequest(null, new HttpServicesHolder<IUserService, ShipperResp>() {
            @Override
            public Observable<ShipperResp> getHttpObservable(IUserService iUserService) {
                return iUserService.getUserInfo(app.getUserId_2());
            }
        }, new BaseHttpObserver<ShipperResp>() {
            @Override
            public void handleResultOkResp(ShipperResp resp) {
                activity.onUpdateUI(resp);
            }

            @Override
            public void handleResultOtherResp(ShipperResp resp) {
                // A non-OK response can arrive as null, so the toast is skipped rather than
                // reading a message from it.
                if (resp != null) {
                    ToastUtil.showMessage(resp.getMessage());
                }
            }

            @Override
            public void onCompleted() {
                activity.dismissLoadingDialog();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showMessage(msg);
            }
        });
    }
}
