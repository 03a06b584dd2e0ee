/*
 * Sets up a screen whose title bar shows an add image and sends right-button clicks to
 * onAddClicked. loadLatestMsgNum asks the message service, through HttpClient, for the latest
 * message count of the current user. It reaches the application through appOf from inside the
 * anonymous service holder.
 */
package com.belvaro.shipper.ui.mainactivity;

import android.os.Bundle;
import android.view.View;

import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.ui.baseactivity.BaseFragmentActivity;
import com.belvaro.message.api.IMessageService;
import com.belvaro.message.domain.PushMsgCargoDetailResp;
import com.belvaro.shipper.R;

import io.reactivex.Observable;

public class SocailFragmentActivity extends BaseFragmentActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_socail);

        mTitleBar.setRightImg(R.drawable.social_add);

        mTitleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddClicked(v);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void onAddClicked(View v) {

    }

    private void loadLatestMsgNum(){
        HttpClient.sendRequest(null, new HttpServicesHolder<IMessageService, PushMsgCargoDetailResp>() {
            @Override
            public Observable<PushMsgCargoDetailResp> getHttpObservable(IMessageService retrofitAPIManager) {
                // The user id comes from the application that the base activity holds.
                return retrofitAPIManager.updateLatestMsgNum(appOf(SocailFragmentActivity.this).getUserId_2());
            }
        }, new BaseHttpObserver<PushMsgCargoDetailResp>() {
            @Override
            public void handleResultOkResp(PushMsgCargoDetailResp entity) {

            }
        });
    }

    /**
     * Static accessor for the app field inherited from the base activity.
     */
    public static CommonBaseApplication appOf(SocailFragmentActivity activityFragmentActivity) {
        return activityFragmentActivity.app;
    }
}
