/*
 * Checks a payment password with the server and reports the result through
 * PayUtils.VerifyPayPassListener. The password is wrapped in SIGN_SALT on both sides and
 * MD5-encoded by DigestUtils. Only that signature is sent, together with the user id, and on
 * success the same signature is handed to onSuccess. Non-OK results branch on the response code
 * into a not-set path, a code-2059 path and a generic failure path. Each of these, like onError,
 * ends in exactly one listener call.
 */
package com.belvaro.shipper.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.net.encrypt.DigestUtils;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.pay.api.ISecurityService;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.paylib.view.PayPassDialog;

import io.reactivex.Observable;

public class PayManger
{
	public static final String SIGN_SALT        = "SIGN_SALT_PLACEHOLDER";
	/**
	 * 校验支付密码
	 *
	 * @param showToast 是否显示msg
	 */
	public static void verifyPayPass(Context context, long userId, String password, boolean showToast,
	                                 PayPassDialog payPassDialog, PayUtils.VerifyPayPassListener payPassListener)
	{
		
		// For a password p the hashed text is SIGN_SALT, then p, then SIGN_SALT again.
		String rawSign = SIGN_SALT + password + SIGN_SALT;
		String signature = DigestUtils.encode(rawSign, DigestUtils.ALGORITHM.MD5);
		// The first argument is null; the request is built by the HttpServicesHolder, which calls
		// verifyPassword with userId and the signature.
		HttpClient.sendRequest(null, new HttpServicesHolder<ISecurityService, BaseResp>()
				               {
					               @Override
					               public Observable<BaseResp> getHttpObservable(ISecurityService
							                                                             httpService)
					               {
						               return httpService.verifyPassword(userId, signature);
					               }
				               },
				new BaseHttpObserver<BaseResp>()
				{
					
					@Override
					public void handleResultOkResp(BaseResp br)
					{
						payPassListener.onSuccess(signature);
					}
					
					@Override
					public void handleResultOtherResp(BaseResp br)
					{
                        // Code 2055 leads to the not-set path. The settings dialog appears only
                        // when context is an Activity, but onNotSetPass is called either way.
                        if (br.getRescode() ==2055)
                        {
                            if(context instanceof Activity)
                            {
                                PayUtils.displayJumpSettingPasswordDialog((Activity) context);
                            }
                            payPassListener.onNotSetPass();
                        }
                        
                        else if (2059==br.getRescode())
                        {
                            // Falls back to a default text when the response message is empty;
                            // this value is what onFail receives.
                            String message = br.getMessage();
                            if (TextUtils.isEmpty(message))
                            {
                                message="密码错误";
                            }
                            // On this path the caller's dialog is already dismissed when onFail
                            // runs.
                            if (null != payPassDialog)
                            {
                                payPassDialog.dismiss();
                            }
                            if (showToast)
                            {
                                PayUtils.showForgetPasswdDialog(context,br.getMessage());
                            }
                            payPassListener.onFail(message);
                            
                        }
                        else
                        {
                            // showToast only decides whether the user sees the message; onFail is
                            // called in every case.
                            if (showToast)
                            {
                                ToastUtil.showMessage(br.getMessage());
                            }
                            payPassListener.onFail(br.getMessage());
                        }
					}
					
					@Override
					public void onError(String message)
					{
						super.onError(message);
						payPassListener.onFail(message);
					}
				}.setAutoErrorToast(false));
	}
}
