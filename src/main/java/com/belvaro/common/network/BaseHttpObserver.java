/*
 * Base RxJava observer for HTTP responses. It sorts each result into a handler hook and turns
 * failures into user messages. onNext dispatches a BaseResp or NameMapResp by result code to the
 * ok, no-data or other-code hook, and passes any other type to handleOriginalResponse.
 * onError(Throwable) maps the exception to a prompt shown through the INetObserver or a toast. It
 * then always runs onComplete, which marks the observer completed and asks the INetObserver to
 * dismiss the loading dialog. Dismissing that dialog calls cancel(), which reaches onCancel only
 * before completion.
 */
package com.belvaro.common.network;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;

import com.belvaro.common.entity.NameMapResp;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.network.restful.ResponseException;
import com.belvaro.common.utils.PromptInfoUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.runtime.context.ContextEngine;
import com.google.gson.JsonSyntaxException;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class BaseHttpObserver<T> extends ObserverImpl<T> {
	public static final String TAG = "BaseHttpObserver";
	public static final int Relogin_Faild_Code = -999;

	/**
	 * 判断是否下拉刷新请求, 用于区别上拉加载下一页
	 */
	public boolean isRefresh = false;
	/**
	 * Set by onComplete, which also runs after onError(Throwable). Once it is true, cancel() no
	 * longer calls onCancel.
	 */
	public boolean completedFlag = false;
	/**
	 * When false, onError(String) shows nothing. It is true by default and can be changed with
	 * chaining via setAutoErrorToast or autoErrorToast.
	 */
	public boolean autoErrorToastEnabled = true;
	public INetObserver netObserver = null ;
	public Dialog loadingDialog = null ;
	public Disposable subscription = null ;


	public void setRefresh(boolean isRefresh) {
		this.isRefresh = isRefresh;
	}

	public void setNetObserver(INetObserver netObserver) {
		this.netObserver = netObserver;
	}

	public static Disposable getSubscriptionFrom(BaseHttpObserver baseHttpObserver){
		return baseHttpObserver.subscription;
	}

	public void setSubscription(Disposable subscription) {
		this.subscription = subscription;
	}

	/**
	 * 在此处实现需要复写的错误处理
	 * @param errMsg 错误信息
	 */
	public void onError(String errMsg){
		// The message goes to the INetObserver when one is attached, otherwise to a global toast.
		// Both paths are skipped when autoErrorToastEnabled is false.
		if (netObserver != null){
			if (autoErrorToastEnabled){
				netObserver.showApiMessage(errMsg);
			}
		}else{
			if (autoErrorToastEnabled){
				ToastUtil.showApiMessage(errMsg);
			}
		}
	}

	/**
	 * 在此处实现需要重写的请求取消处理
	 */
	public void onCancel(){

	}


	/**
	 * 用于需要把消息委托给上级处理的情况
	 * */
	public void handleErrorBaseResp(BaseResp baseResp){
		onError(baseResp.getMessage());
	}

	/**
	 * 在此处实现从服务器返回的没有业务数据的响应数据的处理
	 */
	public void handleResultNoDataResp(T entity){
		// Only BaseResp and NameMapResp carry a message, so an entity of any other type is
		// silently ignored. handleResultOtherResp follows the same rule.
		if (entity instanceof BaseResp){
			onError(((BaseResp) entity).getMessage());
		}else if ( entity instanceof NameMapResp){
			onError(((NameMapResp) entity).getMessage());
		}
	}

	/**
	 * 在此处实现从服务器返回的其他结果码的响应数据的处理
	 */
	public void handleResultOtherResp(T entity){
		if (entity instanceof BaseResp){
			onError(((BaseResp) entity).getMessage());
		}else if ( entity instanceof NameMapResp){
			onError(((NameMapResp) entity).getMessage());
		}
	}

	/**
	 * 在此处实现从服务器返回的成功并有业务数据的响应数据的处理
	 */
	public void handleResultOkResp(T entity){
		//不做实现由子类扩展
	}

	public void handleOriginalResponse(T entity){
		//不做实现由子类扩展
	}

	@Override
	public void onError(Throwable e) {
		// Stack traces are printed and logged only while ContextEngine._Debug is set.
		if (ContextEngine._Debug) {
			if (e!=null) {
				e.printStackTrace();
			}
			LogUtil.d(TAG + " onError: " + Log.getStackTraceString(e));
		}
		try {
		// A ResponseException already carries the server's BaseResp, so its message is shown
		// directly and nothing is mapped or collected. A null BaseResp shows nothing.
		if (e instanceof ResponseException){
			BaseResp baseResp = ((ResponseException) e).getBaseResp();
			if (baseResp != null){
				handleErrorBaseResp(baseResp);
			}
		}else{
			// errCode stays 0 for a null throwable or any type not matched below. An HttpException
			// contributes its HTTP status; for example, a 404 response passes 404 to
			// getDefaultErrorPrompt.
			int errCode = 0 ;
			if (e != null){
				if (e instanceof HttpException){
					HttpException httpException = (HttpException) e;//可能是服务器错误
					errCode = httpException.code();
				}
				if(e instanceof ConnectException||e instanceof SocketTimeoutException||e instanceof UnknownHostException){//服务器连接不上时,对体统一给一个提示性错误码
					errCode = 1009;
				}
				if (e instanceof JsonSyntaxException) {
					errCode = 501 ;
				}
			}
			if (errCode == Relogin_Faild_Code) {
				//				重新登录失败时, 弹出重新登录对话框
				ReloginUtilHolder.getReloginUtils().postShowReloginDialog();
			}else{
				// Example: a SocketTimeoutException gives 1009. getDefaultErrorPrompt(1009)
				// supplies the text, and onError(String) shows it unless auto toasts are off.
				String errMsg = PromptInfoUtils.getDefaultErrorPrompt(errCode);
				onError(errMsg);
			}

			ExceptionCollecter.collect(e);
		}
		} catch (Throwable e1) {
			ExceptionCollecter.collect(e1);
		}finally {
			onComplete();
		}
	}

	@Override
	public void onNext(T t) {
		try {
			// rescode is compared with ResultCode.PASS_OK and then NO_DATA. Any other code goes to
			// handleResultOtherResp.
			if (t instanceof BaseResp){
				BaseResp baseResp = (BaseResp)t  ;
				if (baseResp.getRescode() == ResultCode.PASS_OK.getId()){
					handleResultOkResp(t);
				}else  if (baseResp.getRescode() == ResultCode.NO_DATA.getId()){
					handleResultNoDataResp(t);
				}else{
				     handleResultOtherResp(t);
				}
			}else if (t instanceof NameMapResp){//该条是之前没有继承自BaseResp返回实体,用于兼容
				 NameMapResp entity = (NameMapResp) t ;
				if (entity.getRescode() == ResultCode.PASS_OK.getId()){
					handleResultOkResp(t);
				}else  if (entity.getRescode() == ResultCode.NO_DATA.getId()){
					handleResultNoDataResp(t);
				}else{
					handleResultOtherResp(t);
				}
			}else{
				handleOriginalResponse(t);
			}
		}catch (Throwable e) {
			ExceptionCollecter.collect(e);
			ToastUtil.showMessage(e.getMessage());
			LogUtil.d("fkh", Log.getStackTraceString(e));
		}
	}

	@Override
	public void onComplete() {
		super.onComplete();
		// The flag is set before the loading dialog is dismissed. A dismiss listener that calls
		// cancel() therefore sees the request as finished and skips onCancel.
		completedFlag = true ;
		if (netObserver != null){
			netObserver.dismissLoadingDialog();
		}

	}

	public void cancel() {
		if(!completedFlag) {
			onCancel();
		}
	}

	public BaseHttpObserver<T> autoErrorToast(boolean enabled) {
		return setAutoErrorToast(enabled);
	}

	public BaseHttpObserver<T> setAutoErrorToast(boolean enabled) {
		this.autoErrorToastEnabled = enabled;
		return this ;
	}

	/**
	 * 显示等待Dialog
	 */
	public Dialog showLoadingDialog() {
		// With no INetObserver, no dialog is shown and null is returned. HttpClient.sendRequest
		// sets the INetObserver before calling this.
		if (netObserver != null) {
			loadingDialog = netObserver.showLoadingDialog();
			if (loadingDialog != null) {
				// Dismissing the dialog counts as cancelling the request: cancel() calls onCancel
				// unless the observer has already completed.
				loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						BaseHttpObserver<T> baseHttpObserver = BaseHttpObserver.this;
						getSubscriptionFrom(baseHttpObserver);
						baseHttpObserver.cancel();
					}
				});
			}
		}
		return loadingDialog;
	}


	public Disposable getSubscription() {
		return subscription;
	}
}
