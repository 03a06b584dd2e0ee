/*
 * Fetches home-page statistics for a user through HomeCountModel, passes them to HomeActivity, and
 * then signals that loading has ended. The constructor casts the context, so it must be a
 * HomeActivity.
 */
package com.belvaro.shipper.presenter;

import android.content.Context;

import com.belvaro.shipper.entity.HomeCountBean;
import com.belvaro.shipper.model.HomeCountModel;
import com.belvaro.shipper.ui.mainactivity.HomeActivity;

public class HomePresenter {
    public Context mContext;
    public HomeCountModel model;
    public HomeActivity activity;

    public HomePresenter(Context context) {
        this.mContext = context;
        model = new HomeCountModel();
        activity = (HomeActivity) context;
    }

    public void getHomeStatisticsData(long userId) {
        model.getHomeCount(userId, new HomeCountModel.onGetDataListener<HomeCountBean>() {
            @Override
            public void getDataFinish(HomeCountBean response) {
                activity.updateHomeCount(response);
            }

            @Override
            public void onCompleted() {
                // The screen's getDataFinish is tied to the model's onCompleted, while the model's
                // getDataFinish delivers the data.
                activity.getDataFinish();
            }
        });
    }
}
