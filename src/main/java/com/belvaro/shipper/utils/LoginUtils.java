/*
 * Sends the logout request through the shared HTTP client while a loading dialog covers the
 * activity, and passes an OK response to the caller's listener.
 */
package com.belvaro.shipper.utils;

import android.app.Activity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.ResponseOkListener;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.shipper.service.api.IUserService;

public class LoginUtils
{
	
	public static void loginout(final Activity
			                            activity,
	                            final ResponseOkListener<BaseResp> listener)
	{
		LoadingDialog.show(activity);
		HttpClient.sendRequest(HttpClient.createService(IUserService.class).loginOut(), new BaseHttpObserver<BaseResp>()
		{
			@Override
			public void handleResultOkResp(BaseResp br)
			{
				super.handleResultOkResp(br);
				listener.onResponse(br);
			}
			
			@Override
			public void onComplete()
			{
				super.onComplete();
				// Hides the dialog opened before the request once the observer completes; the
				// listener itself is called only from the OK-result handler.
				LoadingDialog.hide();
			}
		});
	}
	
}
