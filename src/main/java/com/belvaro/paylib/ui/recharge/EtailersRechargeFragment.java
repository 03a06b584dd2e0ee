/*
 * One page per channel account, showing the bank, the owner and either the account number or a
 * prompt to open the account. The account comes in through setChannelAccountEntity, which stores
 * it in the fragment arguments, and onCreateView reads it from there to fill the views and pick
 * the label of the action button. That button either copies the number to the clipboard or, when
 * the account has no number, asks the balance service to open one. The clipboard listener added in
 * onCreateView is removed in onDestroyView, and a toast confirms when the clipboard matches the
 * shown number.
 */
package com.belvaro.paylib.ui.recharge;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseFragment;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.appUtils.AndroidUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.TemplateLayoutDialog;
import com.belvaro.paylib.R;
import com.belvaro.paylib.entity.response.mybank.ChannelAccountEntity;
import com.belvaro.paylib.service.api.IBalanceService;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

/**
 * 电商商家充值
 */
public class EtailersRechargeFragment extends CommonAbstractBaseFragment
        implements ClipboardManager.OnPrimaryClipChangedListener {

    /**
     * 银行名称
     */
    @ViewResource("tv_bank")
    public TextView bankView;

    /**
     * 银行账号所有者
     */
    @ViewResource("tv_bank_owner")
    public TextView bankOwnerView;

    /**
     * 银行账号
     */
    @ViewResource("tv_bank_account")
    public TextView bankAccountView;

    /**
     * Action button: its label and its click behaviour both depend on whether the account has a
     * number.
     */
    @ViewResource("tv_copy")
    public TextView copyView;

    /**
     * Set through setChannelAccountEntity, which also keeps it in the arguments. onCreateView reads
     * it back from there, so a fragment the system re-creates (rotation) has it too.
     */
    public ChannelAccountEntity channelAccount;

    /**
     * Set in onCreateView, so onPrimaryClipChanged and tv_copy only work once the view exists.
     */
    public ClipboardManager clipboardManager;

    /**
     * Starts EtailersRechargeActivity, not a host for this fragment, with isShipper set to true.
     */
    public static void start(Context context) {
        context.startActivity(
                new Intent(context, EtailersRechargeActivity.class)
                        .putExtra("isShipper", true));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_etailers_recharge, container, false);
        ViewInjector.inject(this, view);
        clipboardManager = AndroidUtil.getClipboardManager(getContext());
        AndroidUtil.setClipChangedListener(clipboardManager, this);

        // Needs setChannelAccountEntity to have run before the view is created, because the
        // arguments are read without a null check.
        channelAccount = (ChannelAccountEntity) getArguments().getSerializable("channelAccount");
        bankOwnerView.setText(channelAccount.getAccountName());
        bankView.setText(channelAccount.getAccountBank());
        copyView.setVisibility(View.VISIBLE);
        // A CEB_BANK account with an empty number shows the opening label and a placeholder
        // number. Any other account, including another type with an empty number, shows the copy
        // label and its number, which may be empty.
        if (TextUtils.equals("CEB_BANK", channelAccount.getAccountType()) && TextUtils.isEmpty(channelAccount.getAccountNumber())) {
            copyView.setText("开户");
            bankAccountView.setText("未开通");
        } else {
            copyView.setText("复制");
            bankAccountView.setText(channelAccount.getAccountNumber());
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onCreateView; the listener follows the view's lifetime,
        // not the fragment's.
        AndroidUtil.removeClipChangedListener(clipboardManager, this);
    }

    @Override
    public void onPrimaryClipChanged() {
        CharSequence paste = AndroidUtil.clipboardContent(clipboardManager);
        String text = ViewUtil.getText(bankAccountView);

        // The non-empty check stops an empty account view from matching an empty clipboard.
        if (!TextUtils.isEmpty(text) && TextUtils.equals(text, paste)) {
            ToastUtil.showMessage("复制成功");
        }
    }

    /**
     * Returns this so it can be chained right after the constructor, as
     * EtailersRechargeMultActivity does. Calling it again replaces the stored arguments with a new
     * bundle.
     */
    public EtailersRechargeFragment setChannelAccountEntity(ChannelAccountEntity channelAccount) {
        this.channelAccount = channelAccount;
        Bundle bundle = new Bundle();
        bundle.putSerializable("channelAccount", channelAccount);
        setArguments(bundle);
        return this;
    }

    @OnClickEvent("tv_copy")
    public void tv_copy(View view) {
        // The branch follows the entity, not the button label. For example, a non-CEB_BANK account
        // with an empty number is labelled as copy but still sends an openAccount request.
        if (TextUtils.isEmpty(channelAccount.getAccountNumber())) {
            // When RepeatClickUtils.check reports true for copyView, the click is dropped and no
            // request is sent.
            if (RepeatClickUtils.check(copyView)) {
                return;
            }
            HttpClient.sendRequest(this, new HttpServicesHolder<IBalanceService, BaseResp>() {
                        @Override
                        public Observable<BaseResp> getHttpObservable(IBalanceService iBalanceService) {
                            // Uses the owner and company ids of this page's account; the success
                            // toast shows the server's message text as it is.
                            return iBalanceService.openAccount(channelAccount.getOwnerId(), channelAccount.getCompanyId());
                        }
                    }, new BaseHttpObserver<BaseResp>() {
                        @Override
                        public void handleResultOkResp(BaseResp resp) {
                            ToastUtil.showMessage(resp.getMessage());
                        }
                    }
            );
        } else {
            // Copies the displayed text, which is the account number in this branch.
            AndroidUtil.clipboardCopy(clipboardManager, ViewUtil.getText(bankAccountView));
        }
    }

    @OnClickEvent("tv_display_operator")
    public void tv_display_operator(View view) {
        new PopupIndexDialog(getContext()).show();
    }


    /**
     * Same dialog as in EtailersRechargeActivity: dialog_etaile_recharge, scaled 0.9 by 0.83,
     * closed through close_window.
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
