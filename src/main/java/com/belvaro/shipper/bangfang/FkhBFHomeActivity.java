/*
 * Home screen that shows two pages in a NoScrollViewPager tied to a bottom tab bar. initView sets
 * up the pages, asks for file storage permission, checks device support and looks for an update.
 * onCreate registers a receiver that finishes this activity when the app's exit broadcast arrives,
 * and it stops the location upload service. sendExitBroadcast sends that same action. The Home,
 * Back and Menu keys are consumed here.
 */
package com.belvaro.shipper.bangfang;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obnotia.engine.utils.util.ToastUtils;
import com.obnotia.support.ui.activity.HomeActivity;
import com.obnotia.support.ui.widget.NoScrollViewPager;
import com.obnotia.support.ui.widget.tabbar.BottomTabsLayout;
import com.obnotia.support.ui.widget.tabbar.OnTabChangedListner;
import com.belvaro.common.service.LocationUploadService;
import com.belvaro.common.update.UpdateUtils;
import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.common.utils.ServiceUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.bangfang.fragment.IndexFragment;
import com.belvaro.shipper.bangfang.fragment.MeFragment;
import com.belvaro.shipper.bangfang.utils.SupportDeviceManager;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.utils.CompanydiffHandleHelper;
import com.tools.permission.interfaces.IPermissionCallback;

import java.util.ArrayList;
import java.util.Set;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

public class FkhBFHomeActivity extends HomeActivity {


    @BindView(R.id.viewPager)
    public NoScrollViewPager viewPager;
    @BindView(R.id.alphaIndicator)
    public BottomTabsLayout alphaIndicator;
    @BindView(R.id.tabbar)
    public LinearLayout tabbar;

    /**
     * The order in which pages are added fixes the tab indexes: 0 is indexFragment and 1 is
     * meFragment.
     */
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    public IndexFragment indexFragment;
    public MeFragment meFragment;
    public FkhApplication app;
    public ExitApp exitReceiver;//退出广播

    @Override
    public int getLayout() {
        return R.layout.activity_bf_home;
    }

    @Override
    public void initView() {

        fragments.add(indexFragment = new IndexFragment());
        fragments.add(meFragment = new MeFragment());

        bindFragement(viewPager, alphaIndicator, fragments);
        alphaIndicator.setOnTabChangedListner(new OnTabChangedListner() {
            @Override
            public boolean onTabSelected(int position, int previousPosition) {
                return false;
            }
        });

        // The permission result is ignored, so the screen goes on whether or not storage access is
        // granted.
        PermissionUtil.applyFileStorePermission(this, new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean hasPermissions, Set<String> list) {
            }
        });

        SupportDeviceManager.checkSupportDevice(this);


        UpdateUtils.checkForUpdate(this, CompanydiffHandleHelper.getAppVersionType(this), null);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (FkhApplication) getApplication();
        // app must be assigned before registerExitReceiver runs, because that method reads the
        // broadcast action name from it.
        registerExitReceiver();

        ServiceUtil.stopService(this, LocationUploadService.class);//停止上传GPS
    }


    private void registerExitReceiver() {

        // The receiver is kept in a field so that onDestroy can unregister this dynamic
        // registration when the activity ends.
        exitReceiver = new ExitApp();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(app.getExitAppBroadCastName());
        registerReceiver(exitReceiver, intentFilter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the field is checked before the call and cleared after it.
        if (exitReceiver != null) {
            unregisterReceiver(exitReceiver);
            exitReceiver = null;
        }
    }

    public long lastExitTime;


    private class ExitApp extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast that matches the exit action closes this activity.
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so Back does not leave the home screen and Menu has no
        // effect.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void selecFragment(int index) {
        // index follows the order in which the pages were added in initView.
        alphaIndicator.setTabCurrenItem(index);
    }

    /**
     * 发送广播
     */
    public void sendExitBroadcast() {

        // Uses the same action name as registerExitReceiver, so this activity's own receiver picks
        // it up and finishes it.
        Intent intent = new Intent();
        intent.setAction(app.getExitAppBroadCastName());
        sendBroadcast(intent);
    }

    /**
     * Handlers for request code 100: success needs no action, and failure only warns the user that
     * some features may not work.
     */
    @PermissionSuccess(requestCode = 100)
    public void perSucccess() {
    }

    @PermissionFail(requestCode = 100)
    public void perFail() {
        ToastUtils.showLong("缺少必要权限，应用部分功能可能无法正常使用");
    }
}
