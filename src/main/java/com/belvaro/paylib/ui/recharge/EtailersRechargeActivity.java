/*
 * Shows the bank name, account owner and account number that the recharge service returns for the
 * current user, and lets the user copy the account number. onCreate binds the views, registers
 * this activity as a clipboard listener and then calls getData. A successful response fills the
 * three text views and reveals the copy button. Each clipboard change is compared with the shown
 * account number to confirm a copy with a toast, and onDestroy unregisters the listener that
 * onCreate added.
 */
package com.belvaro.paylib.ui.recharge;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvaro.common.constant.NameSpace;
import com.belvaro.common.entity.MapEntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.appUtils.AndroidUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.TemplateLayoutDialog;
import com.belvaro.paylib.R;
import com.belvaro.paylib.service.api.IRechargeService;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

/**
 * 电商商家充值
 */
public class EtailersRechargeActivity extends CommonAbstractBaseActivity
        implements ClipboardManager.OnPrimaryClipChangedListener {

    /**
     * 银行名称
     */
    @ViewResource("tv_bank")
    public TextView tv_bank;

    /**
     * 银行账号所有者
     */
    @ViewResource("tv_bank_owner")
    public TextView tv_bank_owner;

    /**
     * 银行账号
     */
    @ViewResource("tv_bank_account")
    public TextView tv_bank_account;

    /**
     * Copy button; getData makes it visible only after the account data has arrived, so nothing
     * can be copied before then.
     */
    @ViewResource("tv_copy")
    public TextView tv_copy;

    /**
     * Obtained in onCreate and shared by the copy action, the clipboard listener and its removal
     * in onDestroy.
     */
    public ClipboardManager mClipboardManager;

    /**
     * Launches this screen with the extra isShipper set to true.
     */
    public static void start(Context context) {
        context.startActivity(
                new Intent(context, EtailersRechargeActivity.class)
                        .putExtra("isShipper", true));
    }

    /**
     * Requests the account for app.getUserId_2(); only the OK callback is handled here, so on any
     * other result the views keep their layout contents and the copy button stays in its layout
     * state.
     */
    public void getData() {
        HttpClient.sendRequest(this,
                new HttpServicesHolder<IRechargeService, MapEntityResp>() {

                    @Override
                    public Observable<MapEntityResp> getHttpObservable(IRechargeService iRechargeService) {
                        return iRechargeService.getMybankThirdAccountMix(app.getUserId_2());
                    }
                },
                new BaseHttpObserver<MapEntityResp>() {

                    @Override
                    public void handleResultOkResp(MapEntityResp resp) {
                        tv_bank_owner.setText(resp.getValue(NameSpace.accAccountName));
                        tv_bank_account.setText(resp.getValue(NameSpace.mybankAccount));
                        tv_bank.setText(resp.getValue(NameSpace.accBankName));
                        tv_copy.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Copies whatever the account view currently shows; confirmation comes from
     * onPrimaryClipChanged, not from this method.
     */
    public void onCopyTV() {
        AndroidUtil.clipboardCopy(mClipboardManager, ViewUtil.getText(tv_bank_account));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etailers_recharge);
        ViewInjector.inject(this);
        mClipboardManager = AndroidUtil.getClipboardManager(this);
        // Registered after mClipboardManager is set and before getData, so a copy made as soon as
        // the data appears is already observed.
        AndroidUtil.setClipChangedListener(mClipboardManager, this);
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the activity is not called back after it is
        // destroyed.
        AndroidUtil.removeClipChangedListener(mClipboardManager, this);
    }

    /**
     * Runs on every clipboard change, including changes made outside this screen. If the account
     * view shows "123" and the clipboard now holds "123", the toast appears; if the view is still
     * empty, no toast is shown even when the clipboard is also empty.
     */
    @Override
    public void onPrimaryClipChanged() {
        CharSequence paste = AndroidUtil.clipboardContent(mClipboardManager);
        String text = ViewUtil.getText(tv_bank_account);

        if (!TextUtils.isEmpty(text) && TextUtils.equals(text, paste)) {
            ToastUtil.showMessage("复制成功");
        }
    }

    @OnClickEvent("tv_copy")
    public void tv_copy(View view) {
        onCopyTV();
    }


    @OnClickEvent("tv_display_operator")
    public void tv_display_operator(View view) {
        new PopupIndexDialog(this).show();
    }


    /**
     * Dialog using the dialog_etaile_recharge layout, sized to 0.9 of the width and 0.83 of the
     * height scale, closed by its close_window view.
     */
    class PopupIndexDialog extends TemplateLayoutDialog {

        public PopupIndexDialog(Context context) {
            super(context, R.layout.dialog_etaile_recharge, true);
        }

        @Override
        public void onLayoutInflated(View v) {
            super.onLayoutInflated(v);
            v.findViewById(R.id.close_window).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        @Override
        public float getXScaleSize() {
            return 0.9f;
        }

        @Override
        public float getYScaleSize() {
            return 0.83f;
        }
    }
}
