/*
 * To-do screen that hosts BacklogMainFragment and keeps it current through a broadcast: every
 * UPDATE_TASK_UI intent received while the activity is alive calls updateUI on the fragment.
 * Intent extras choose the title style (is_show_back) and the starting page ("pos", default 0).
 * The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.belvaro.shipper.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.user.fragment.BacklogMainFragment;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

/**
 * 待办事项页面
 *
 */
public class BacklogActivity extends CommonAbstractBaseActivity {
    @ViewResource("title")
    public TitleBar titleBar;
    public BacklogMainFragment mainFragment;
    public boolean showBack;
    public static final String IS_SHOW_BACK = "is_show_back";
    public MyRegisterReceiver receiver;
    /**
     * Action that senders broadcast to mark the task lists stale.
     */
    public static final String UPDATE_TASK_UI = "UPDATE_TASK_UI";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backlog);
        ViewInjector.inject(this);

        receiver = new MyRegisterReceiver();
        // The receiver is created first because this same instance is unregistered in onDestroy.
        registerTaskReceiver();

        showBack = getIntent().getBooleanExtra(IS_SHOW_BACK, false);
        initTitle();
        initData();
        int pos = getIntent().getIntExtra("pos", 0);
        // initData creates mainFragment, so this call must come after it or the field is still
        // null.
        mainFragment.setCurrentItem(pos);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    private void registerTaskReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(UPDATE_TASK_UI);
        registerReceiver(receiver, filter);
    }

    private void initTitle() {
        // With a back button the normal bar is shown with its right button hidden; otherwise only
        // the title bar is shown.
        if (showBack) {
            titleBar.showNormTitleBar();
            titleBar.setRightBtnVisibility(View.GONE);
            titleBar.setCenterContentText("待办事项");
        } else {
            titleBar.showOnlyTitleBar();
            titleBar.setCenterContentText("待办事项");
        }
    }

    private void initData() {
        mainFragment = new BacklogMainFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, mainFragment);
        // commitAllowingStateLoss lets the commit proceed even after state was saved, at the cost
        // that this transaction may not be restored.
        transaction.commitAllowingStateLoss();
    }

    class MyRegisterReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Forwards every matching broadcast to the fragment, whatever extras the intent
            // carries.
            mainFragment.updateUI();
        }
    }
}
