/*
 * Main tab host for the shipper. Before the base class builds its tabs, the presenter fills
 * MainTabManger's list, using main account mode when the main account id equals the user id. Tabs
 * one to three read that list by index, tab four is the fixed user screen and tab five is unused.
 * An UPDATE_MAIN_VIEW_ACTION broadcast reruns showView; the receiver is registered in onCreate and
 * removed in onDestroy. Each resume asks the presenter for the unread count, which comes back
 * through updateUnReadMsg to the badge and the user tab.
 */
package com.belvaro.shipper.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.message.domain.PushMsgCargoDetailResp;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.MainTabDataBean;
import com.belvaro.shipper.presenter.MainPresenter;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.ui.fleet.main.MainActivity;
import com.belvaro.shipper.ui.mainactivity.BaseMainActivity;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivity;
import com.belvaro.shipper.utils.MainTabManger;

import java.util.List;

/**
 * 货主主页：前三个tab来自MainTabManger的模板（主账号有首页，子账号有待办），第四个为"我的"。
 */
public class HomeTabMainActivity extends BaseMainActivity {

    public FkhApplication app;
    public MainPresenter mPresenter;

    /**
     * 设置首页后刷新tab
     */
    public BroadcastReceiver mUpdateViewReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showView();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        app = (FkhApplication) getApplication();
        mPresenter = new MainPresenter(this);
        // The tab list must be ready before the base class builds the tabs.
        mPresenter.initMainTabData(app.getMainAccountId() == app.getUserId_2());
        super.onCreate(savedInstanceState);
        registerReceiver(mUpdateViewReceiver, new IntentFilter(MainTabManger.UPDATE_MAIN_VIEW_ACTION));
        mPresenter.updateUserDeviceInfo(app);
        mPresenter.updateUserLocation(app);
        // The weak password check runs only while the app reports that the password has not been
        // checked yet.
        if (!app.isAlreadyCheckPwd()) {
            CommonUtils.detectWeakPassword(app, this, MainActivity.getDecPWd(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getUnReadMsgSize(app.getUserId_2());
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, which pairs with the registration in onCreate.
        unregisterReceiver(mUpdateViewReceiver);
        super.onDestroy();
    }

    public void updateUnReadMsg(PushMsgCargoDetailResp resp) {
        String count = resp.getNoReadCount();
        // An empty count or a count of zero hides the badge. For example "3" shows it. The count
        // has to be numeric to be parsed.
        boolean hasUnread = StringUtils.isNotEmpty(count) && Integer.parseInt(count) > 0;
        if (mMyUnRedSize != null) {
            mMyUnRedSize.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
        }
        // "btn4" is the id that LocalActivityManager uses for the fourth tab. The instanceof check
        // also skips a null result when that tab has not been created.
        Activity userTab = getLocalActivityManager().getActivity("btn4");
        if (userTab instanceof UserFragmentActivity) {
            ((UserFragmentActivity) userTab).showUnReadMsgSize(resp);
        }
    }

    private MainTabDataBean getTab(int index) {
        List<MainTabDataBean> tabs = MainTabManger.getMainTabDataBeanList();
        // A short template list leaves the higher tabs empty. For example, with two templates
        // index 2 returns null, so tab three gets no text or icon and a null intent.
        return index < tabs.size() ? tabs.get(index) : null;
    }

    private Intent tabIntent(int index) {
        MainTabDataBean bean = getTab(index);
        return bean == null ? null : new Intent(this, bean.getaClass());
    }

    private void bindTabButton(RadioButton button, int index) {
        MainTabDataBean bean = getTab(index);
        if (bean != null) {
            button.setText(bean.getTitle());
            // Only the top drawable is set, using the template's view id as the resource.
            button.setCompoundDrawablesWithIntrinsicBounds(0, bean.getViewId(), 0, 0);
        }
    }

    @Override
    public void onCreateBtn1(RadioButton btn1) {
        bindTabButton(btn1, 0);
    }

    @Override
    public void onCreateBtn2(RadioButton btn2) {
        bindTabButton(btn2, 1);
    }

    @Override
    public void onCreateBtn3(RadioButton btn3) {
        bindTabButton(btn3, 2);
    }

    @Override
    public void onCreateBtn4(RadioButton btn4) {
        btn4.setText(getStringData(R.string.main_my));
        btn4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_my_bt_selecto, 0, 0);
    }

    @Override
    public void onCreateBtn5(RadioButton btn5) {
    }

    @Override
    public Intent OnCreateActivity1() {
        return tabIntent(0);
    }

    @Override
    public Intent OnCreateActivity2() {
        return tabIntent(1);
    }

    @Override
    public Intent OnCreateActivity3() {
        return tabIntent(2);
    }

    @Override
    public Intent OnCreateActivity4() {
        return new Intent(this, UserFragmentActivity.class);
    }

    @Override
    public Intent OnCreateActivity5() {
        // Returning null gives the fifth tab no activity. Its button is also left unset by
        // onCreateBtn5.
        return null;
    }
}
