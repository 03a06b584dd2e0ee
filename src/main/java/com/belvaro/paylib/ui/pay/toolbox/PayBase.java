/*
 * Shared base for payment flows that keeps the order, the calling context, the user id and an
 * optional preset password. pay() either runs the password step supplied by a subclass
 * (reqCheckPayPass) or, when a password is already set, goes straight to onBalancePwd. Subclasses
 * send their request with balancePayResult as the observer, which routes responses through
 * doCallSuccess to the external listener and then to the subclass's onSucess. The INetObserver
 * methods tie network calls to the shared loading dialog and toasts for this context.
 */
package com.belvaro.paylib.ui.pay.toolbox;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.paylib.R;
import com.belvaro.paylib.view.PayPassDialog;

/**
 * 统一支付生命周期的一些处理
 * @param <T> 支付返回的实体
 * @See {@link BlancePay}
 */
public abstract class PayBase<T> implements Ipay, INetObserver {

	public Context context;
	public PayOrder orderBean;
	public IResultListener<Object> resultListener;

	public PayBase(Context content, PayOrder orderBean) {
		this.context = content;
		this.orderBean = orderBean;
        // The application context must be a CommonBaseApplication, otherwise this cast throws
        // ClassCastException during construction.
        this.uid = ((CommonBaseApplication) content.getApplicationContext()).getUserId_2();
	}

    public long uid;
    public String balancePwd;

    public abstract void onBalancePwd(String balancePwd);

    public PayPassDialog.Builder getPassDialogBuilder(){
        return defaultPassDialogBuilder();
    }

    public PayPassDialog.Builder defaultPassDialogBuilder(){
        return new PayPassDialog.Builder(context)
                .passMessage("请输入支付密码，以验证身份")
                .passMoney(NumberUtils.getTwoBitString(orderBean.amount))
                .passMessageIcon(R.drawable.icon_pop_yue);
    }

	/**
	 * Shared observer for payment requests; both OK and other responses can end in doCallSuccess,
	 * so callers must inspect the response themselves.
	 */
	public BaseHttpObserver<T> balancePayResult = new BaseHttpObserver<T>() {
		@Override
		public void handleResultOkResp(T payResp) {
			doCallSuccess(payResp);
		}

		@Override
		public void handleResultOtherResp(T payResp) {
            if (payResp instanceof BaseResp) {
                // A non-OK BaseResp is passed to the listener only when the forgot-password helper
                // returns false; when it returns true, neither the listener nor onSucess runs for
                // this response.
                if(!CommonUtils.handleForgetPayPassword(context, (BaseResp) payResp))
                    doCallSuccess(payResp);
            } else {
                doCallSuccess(payResp);
            }
		}

		@Override
		public void onError(String message) {
			super.onError(message);
			// Runs after the base error handling so the loading dialog opened for the request is
			// closed.
			hideLoading();
		}
	};

	public void setCallResult(IResultListener<Object> resultListener){
		this.resultListener = resultListener;
	}

    public void hideLoading(){
        LoadingDialog.hide();
    }

	/**
	 * The external listener is notified before the subclass hook onSucess, and it gets the raw
	 * response object whether or not it was an OK result.
	 */
	public void doCallSuccess(T payResp) {

		if (resultListener != null) {
			resultListener.onResult(payResp);
		}

		onSucess(payResp);
	}

	/**
	 * 交易成功的回调方法
	 *
	 * @param payResp 交易成功实体
	 */
	public abstract void onSucess(T payResp);


    @Override
	public void showToast(String msg) {
		ToastUtil.showMessage(msg);
	}

	@Override
	public void dismissLoadingDialog() {
		hideLoading();
	}


    @Override
    public Dialog showLoadingDialog() {
        return LoadingDialog.show(context);
    }

    @Override
    public Context getContent() {
        return context;
    }
    /**
     * An empty string counts as no password, so a preset password skips the password dialog only
     * when it is non-empty.
     */
    @Override
    public void pay() {
        // 没有支付密码时先弹框获取，否则直接支付
        if(TextUtils.isEmpty(balancePwd))
            reqCheckPayPass();
        else
            onBalancePwd(balancePwd);
    }

    /**
     * 在{@link PayFactory#payWithBalancePwd(Context, PayOrder, QuickPayBankEntity, String, IResultListener, boolean)}的方法时，
     * 可以设置这里
     * @param balancePwd 支付密码
     */
    public void setBalancePwd(String balancePwd){
        this.balancePwd = balancePwd;
    }

	@Override
	public void showApiMessage(String errorMsg) {
		ToastUtil.showApiMessage(errorMsg);
	}
}
