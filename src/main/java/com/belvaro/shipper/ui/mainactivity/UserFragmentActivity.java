/*
 * Shows the user's profile page with an ad banner: name, phone, company and avatar, plus entries
 * that open the profile, settings, messages, backlog, wallet, statistics and QR-scanner screens.
 * onCreate inflates and injects the views and fills the text through initView. updateView then
 * shows the statistics and wallet entries only when the user's function bits include the matching
 * functions. onResume reloads the avatar and company name, and showUnReadMsgSize updates the
 * unread badge on the message entry. Click handlers are bound by the names in their @OnClickEvent
 * annotations.
 */
package com.belvaro.shipper.ui.mainactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotia.support.ad.activity.FkhCSJAdBannerFragmentActivity;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.CommonDynamicUrlWebActivity;
import com.belvaro.common.ui.scan.BrandQRScanHandleActivty;
import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.BadgeView;
import com.belvaro.message.domain.PushMsgCargoDetailResp;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.FunctionModel;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.ui.message.ShowMessageActivity;
import com.belvaro.shipper.ui.mywallet.MyWalletActivity;
import com.belvaro.shipper.ui.user.BacklogActivity;
import com.belvaro.shipper.ui.user.SettingActivity;
import com.belvaro.shipper.ui.user.ShowUserFragmentActivity;
import com.belvaro.shipper.utils.FunctionUtils;
import com.tools.permission.interfaces.IPermissionCallback;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

public class UserFragmentActivity extends FkhCSJAdBannerFragmentActivity
{

    @ViewResource("userTouxiang")
    public ImageView touXiangImageView;
    @ViewResource("userName")
    public TextView nameTextView;
    @ViewResource("userMyMoneyFL")
    public FrameLayout userMyMoneyFrameLayout;
    @ViewResource("userMyMoneyFL_line")
    public View myMoneyFL_lineView;
    @ViewResource("userCompany")
    public TextView companyTextView;
    @ViewResource("userPhone")
    public TextView phoneTextView;
    @ViewResource("userMessageFL")
    public FrameLayout userMessageFrameLayout;
    @ViewResource("userDoThingsFL")
    public FrameLayout userDoThingsFrameLayout;
    @ViewResource("userTongJiFL")
    public FrameLayout userTongJiFrameLayout;
    @ViewResource("userYunYingFL")
    public FrameLayout userYunYingFrameLayout;
    @ViewResource("userCarJianKongFL")
    public FrameLayout userCarJianKongFrameLayout;
    @ViewResource("backlogSize")
    public ImageView backlogSizeImageView;
    @ViewResource("msgSizeTv")
    public TextView msgSizeText;
    @ViewResource("lin1")
    public View lin1View;

    @ViewResource("userTjLine")
    public View tjlineView;

    /**
     * Badge attached to msgSizeText; initView creates it and showUnReadMsgSize shows or hides it.
     */
    public BadgeView badgeView;

    /**
     * app and appContext hold the same application object. initView sets app, and onCreate sets
     * appContext right after initView returns.
     */
    public FkhApplication app;
    public FkhApplication appContext;

    @ViewResource("adContainer")
    public FrameLayout fl_ad_container;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_user, false);
        // Must run before initView, which writes to the injected views.
        ViewInjector.inject(this);
        initView();
        // Must be set before updateView, which reads the function bits from appContext.
        appContext = (FkhApplication) getApplication();
        updateView();
        loadAd();
    }

    private void updateView()
    {
        BigInteger functionInt = appContext.getFunctionInt();
        // The statistics entry and its divider follow STATISTIC_MGMT. The wallet entry shows when
        // either FINANCIAL_MGMT or FINANCIAL_REVIEW is held.
        if (FunctionUtils.hasFunction(functionInt, FunctionModel.STATISTIC_MGMT))
        {
            userTongJiFrameLayout.setVisibility(View.VISIBLE);
            tjlineView.setVisibility(View.VISIBLE);
        } else
        {
            userTongJiFrameLayout.setVisibility(View.GONE);
            tjlineView.setVisibility(View.GONE);
        }
        if (FunctionUtils.hasFunction(functionInt, FunctionModel.FINANCIAL_MGMT) || FunctionUtils.hasFunction(functionInt, FunctionModel.FINANCIAL_REVIEW))
        {
            setFinanceVisibility(View.VISIBLE);
        } else
        {
            setFinanceVisibility(View.GONE);
        }

    }

    private void initView()
    {
        myMoneyFL_lineView = findViewById(R.id.userMyMoneyFL_line);
        badgeView = new BadgeView(this, msgSizeText);
        // Set here before showCompanyName and the text lines below read from it.
        app = (FkhApplication) getApplication();
        showCompanyName();
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // failing.
        nameTextView.setText("" + app.getUserName());
        phoneTextView.setText("" + app.getUserMobile());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Avatar and company name refresh on each resume, while name and phone are set only once
        // in onCreate.
        loadAvatar();
        showCompanyName();
    }


    private void setFinanceVisibility(int visibility)
    {
        ViewUtil.setVisibility(userMyMoneyFrameLayout, visibility);
        ViewUtil.setVisibility(myMoneyFL_lineView, visibility);
    }

    /**
     * Returns the inherited mThisActivity so the anonymous listener in showFinancialView can start
     * an activity from it.
     */
    public static CommonAbstractBaseActivity activityOf(UserFragmentActivity activity)
    {
        return activity.mThisActivity;
    }

    private void showCompanyName()
    {
        companyTextView.setText("" + app.getCompanyName());
    }

    private void loadAvatar()
    {
        ImageDownLoader mImageDownLoader = new ImageDownLoader(this);
        mImageDownLoader.setImageView(touXiangImageView, app.getUserAvatar(), R.drawable.common_user_avatar_circle, false);
    }

    /**
     * 显示用户信息
     *
     * @param view
     */
    @OnClickEvent("showUserLay")
    public void showUser(View view)
    {
        startActivity(new Intent(this, ShowUserFragmentActivity.class));
    }

    /**
     * 显示设置
     *
     * @param view
     */
    @OnClickEvent("user_setting")
    public void showSeetingActivity(View view)
    {
        startActivity(new Intent(this, SettingActivity.class));
    }

    /**
     * 展示消息
     *
     * @param view
     */
    @OnClickEvent("userMessageFL")
    public void showMessageView(View view)
    {
        startActivity(new Intent(this, ShowMessageActivity.class));
    }

    /**
     * 显示待办事项
     *
     * @param view
     */
    @OnClickEvent("userDoThingsFL")
    public void showBacklogView(View view)
    {
        LogUtil.d("showDoThingsView");
        startActivity(new Intent(this, BacklogActivity.class));
    }


    /**
     * 展示我的钱包
     *
     * @param view
     */
    @OnClickEvent("userMyMoneyFL")
    public void showFinancialView(View view)
    {
        // The wallet opens only if the account-opening check reports true. The user id is read
        // from the superclass's app field, not from this class's own app.
        PayUtils.handleClickToOpenAccount(this, super.app.getUserId_2(), new IResultListener<Boolean>()
        {
            @Override
            public void onResult(Boolean isOpened)
            {
                if (isOpened)
                {
                    startActivity(new Intent(activityOf(UserFragmentActivity.this), MyWalletActivity.class));
                }
            }
        });
    }

    /**
     * 显示统计
     *
     * @param view
     */
    @OnClickEvent("userTongJiFL")
    public void showCommonDynamic(View view)
    {
        LogUtil.d("showTongJi");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("key_title", "统计");
        bundle.putString("KV_2", "STATISTICS_INDEX_URL");
        HashMap<String, Object> param = new HashMap<>();
        // The token is URL-encoded before it goes into the parameter map passed to the web screen.
        String token = URLEncoder.encode(FkhApplication.instance.getToken());
        param.put("token", token);
        bundle.putSerializable("key_param", param);
        bundle.putBoolean("KV_3", false);
        bundle.putBoolean("close_button_mask", true);
        bundle.putBoolean("is_show_dialog", true);
        intent.putExtras(bundle);
        intent.setClass(this, CommonDynamicUrlWebActivity.class);
        startActivity(intent);


    }

    /**
     * 显示扫一扫
     *
     * @param v
     */
    @OnClickEvent("scanFlay")
    public void showScanFlay(View v)
    {
        PermissionUtil.applyCameraPermission(this, new IPermissionCallback()
        {
            @Override
            public void onPermissionResult(boolean permissionGranted, Set<String> deniedPermissions)
            {
                // The scanner screen is started from the permission callback, with the title and
                // device-type extras it reads.
                Intent intent = new Intent();
                intent.putExtra("DEVICE_TYPE", 3);
                intent.setClass(UserFragmentActivity.this, BrandQRScanHandleActivty.class);
                intent.putExtra("title_text", "扫一扫");
                startActivity(intent);
            }
        });
    }

    public void showUnReadMsgSize(PushMsgCargoDetailResp resp)
    {
        int unReadMsgSize = 0;
        // A null response leaves the badge as it was.
        if (resp != null)
        {
            String noReadCount = resp.getNoReadCount();
            if (StringUtils.isEmpty(noReadCount))
            {
                unReadMsgSize = 0;
            } else
            {
                // parseInt throws NumberFormatException for a non-numeric count.
                unReadMsgSize = Integer.parseInt(noReadCount);
            }

            if (unReadMsgSize > 0)
            {
                badgeView.setBadgePosition(5);
                // Counts of 99 or more show as "99+", so 99 itself shows "99+" while 98 shows
                // "98".
                String unReadSize = unReadMsgSize >= 99 ? "99+" : (unReadMsgSize + "");
                badgeView.setText(unReadSize);
                badgeView.show();
            } else
            {
                badgeView.hide();
            }
        }
    }


    @Override
    public ViewGroup getAdContainer()
    {
        // Supplies the adContainer frame to the banner base class.
        return fl_ad_container;
    }

    @Override
    public String getAdCodeId() {
        return "AD_CODE_ID_PLACEHOLDER";
    }
}
