/*
 * Places a phone call from an activity that exists to hold the call-permission request. makeCall
 * checks the number, requests the permission, and starts this activity with the number under KV_1.
 * onCreate reads phone_number first, else KV_1, then requests the permission again and either
 * dials or finishes. call strips a leading tel: and punctuation, fires ACTION_CALL, and finishes
 * whatever the outcome.
 */
package com.belvaro.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvaro.common.R;
import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.tools.permission.interfaces.IPermissionCallback;

import java.util.Set;

/**
 * 可快捷拨号。
 */
@Route(path = "/public/makeCall")
public class CallActivity extends FragmentActivity {
	/**
	 * Taken from the intent in onCreate, and reloaded from KV_1 in onActivityResult if it is
	 * invalid.
	 */
	public String phone;

	/**
	 * An invalid number returns at once; the activity is started from the permission callback
	 * whatever aGranted says.
	 */
	public static void makeCall(final Context context, final String phone) {
		if (!StringUtils.isStringValid(phone)) {
			return;
		}
		PermissionUtil.applyCallPhonePermission(context, new IPermissionCallback() {
			@Override
			public void onPermissionResult(boolean aGranted, Set<String> aDeniedPermissions) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("KV_1", phone);
				ActivityUtils.gotoModel(context, CallActivity.class, bundle);
			}
		});

	}

	/**
	 * Removes plus signs, ASCII and full-width parentheses, hyphens and spaces, keeping everything
	 * else; for example "+86 (010) 1234-5678" becomes "8601012345678".
	 */
	public static String parsePhoneNum(String aPhone) {
		if (aPhone.contains("+")) {
			aPhone = aPhone.replaceAll("\\+", "");
		}
		if (aPhone.contains("(")) {
			aPhone = aPhone.replaceAll("\\(", "");
		}
		if (aPhone.contains(")")) {
			aPhone = aPhone.replaceAll("\\)", "");
		}

		if (aPhone.contains("（")) {
			aPhone = aPhone.replaceAll("\\（", "");
		}

		if (aPhone.contains("）")) {
			aPhone = aPhone.replaceAll("\\）", "");
		}

		if (aPhone.contains("-")) {
			aPhone = aPhone.replaceAll("\\-", "");
		}
		if (aPhone.contains(" ")) {
			aPhone = aPhone.replaceAll(" ", "");
		}
		return aPhone;
	}

	public void call(Context context, String phone) {
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_CALL);
			// NEW_TASK lets the call start from a non-activity context as well.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Stripping an existing prefix keeps it from doubling: "tel:010-1234" dials
			// "tel:0101234".
			if(phone.startsWith("tel:")){
				phone = phone.substring(4);
			}
			intent.setData(Uri.parse("tel:" + parsePhoneNum(phone)));
			context.startActivity(intent);
		} catch (Exception e) {
			// Any failure, including a refused permission, shows a toast; finish runs either way.
			ToastUtil.showMessage("拨打电话失败，请重试！");
		}
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK ends the activity; otherwise the number is restored from
		// KV_1 if needed and dialled.
		if (Activity.RESULT_OK != resultCode) {
			finish();
			return;
		}
		if(StringUtils.isStringInvalid(phone) && null != getIntent()) {
			phone = getIntent().getStringExtra("KV_1");
		}
		call(this, phone);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (android.os.Build.VERSION.SDK_INT>26){
			setContentView(R.layout.view_page_empty);
		}
		if (null == getIntent()) {
			finish();
			return;
		}
		// phone_number takes precedence over KV_1, the key makeCall uses.
		if (null != getIntent() && getIntent().hasExtra("phone_number")) {
			phone = getIntent().getStringExtra("phone_number");
		} else {
			phone = getIntent().getStringExtra("KV_1");
		}
		if (StringUtils.isStringInvalid(phone)) {
			finish();
			return;
		}
		// The first callback dials and the second finishes; PermissionUtil decides which one
		// fires.
		PermissionUtil.applyCallPhonePermission(this, new IPermissionCallback() {
					@Override
					public void onPermissionResult(boolean aGranted, Set<String> aDeniedPermissions) {
						call(CallActivity.this,phone);
					}
				},
				new IPermissionCallback() {
					@Override
					public void onPermissionResult(boolean aGranted, Set<String> aDeniedPermissions) {
						finish();
					}
				});
	}
}
