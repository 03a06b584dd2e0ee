/*
 * DialogFragment alert with a title, a message, an ensure button and an optional cancel button,
 * built from fragment_alert_dialog. Each text setter writes its value both to a field and to the
 * arguments Bundle, and onCreateView reads the Bundle back when one exists; the click listeners
 * live only in fields. A tap on a button calls its listener if set and then dismisses, and an
 * instance recreated from saved state closes itself in onActivityCreated.
 */
package com.belvaro.common.views.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.commonlib.R;

/**
 *  Description : 自定义提示框<br>
 */
public class CommonAlertDialog extends DialogFragment {
	public String title;
	public String msg;
	public String ensureButtonString; // 确定按钮文字
	public String cancelButtonString; // 取消按钮文字
	public DialogInterface.OnClickListener enSureClickListener;
	public DialogInterface.OnClickListener cancelSureClickListener;
	public boolean hideCancelButtonFlag = false; // 隐藏取消按钮

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Non-null state means the fragment was recreated; its listeners were not stored in the
		// arguments, so the copy is dismissed rather than shown without them.
		if (savedInstanceState != null) {
			dismissAllowingStateLoss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.e("test", "onCreateView");
		// requestWindowFeature only takes effect before the dialog's content is set, which
		// DialogFragment does after onCreateView returns.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		// Bundle values overwrite the fields; a missing key yields null, or false for the flag, so
		// a field assigned directly instead of through its setter is lost once arguments exist.
		Bundle args = getArguments();
		if (null != args) {
			title = args.getString("mTitle");
			msg = args.getString("mMsg");
			cancelButtonString = args.getString("mCancelButtonString");
			ensureButtonString = args.getString("mEnSureButtonString");
			hideCancelButtonFlag = args.getBoolean("hideCancelButtonFlag");
		}
		View mainView = inflater.inflate(R.layout.fragment_alert_dialog, null);

		// Empty texts leave the layout's own title and message in place; the button labels follow
		// the same rule.
		if (StringUtils.isNotEmpty(title)) {
			TextView mTitleView = (TextView) mainView.findViewById(R.id.fragment_alert_dialog_title);
			mTitleView.setText(title);
		}

		if (StringUtils.isNotEmpty(msg)) {
			TextView mMsgView = (TextView) mainView.findViewById(R.id.fragment_alert_dialog_msg);
			mMsgView.setText(msg);
		}

		// 设置确定按钮
		Button enSureButton = (Button) mainView.findViewById(R.id.fragment_alert_dialog_button_ensure);
		if (StringUtils.isNotEmpty(ensureButtonString)) {
			enSureButton.setText(ensureButtonString);
		}
		enSureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener runs while the dialog is still showing and gets the ensure button's
				// view id as its which argument; dismissal follows either way.
				if (null != enSureClickListener) {
					enSureClickListener.onClick(getDialog(), R.id.fragment_alert_dialog_button_ensure);
				}
				dismissAllowingStateLoss();
			}
		});

		// 设置取消按钮
		Button cancelButton = (Button) mainView.findViewById(R.id.fragment_alert_dialog_button_cancel);
		if (hideCancelButtonFlag) { // 隐藏取消按钮
			cancelButton.setVisibility(View.GONE);
		} else {
			cancelButton.setVisibility(View.VISIBLE);
			if (StringUtils.isNotEmpty(cancelButtonString)) {
				cancelButton.setText(cancelButtonString);
			}
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (cancelSureClickListener != null) {
						cancelSureClickListener.onClick(getDialog(), R.id.fragment_alert_dialog_button_ensure);
					}
					dismissAllowingStateLoss();
				}
			});
		}

		return mainView;
	}

	/**
	 * Resets every field to its default and empties the arguments in place, so a reused instance
	 * shows the layout's defaults and has no listeners until they are set again.
	 */
	public void clearAll() {
		this.title = null;
		this.msg = null;
		this.ensureButtonString = null;
		this.cancelButtonString = null;
		this.enSureClickListener = null;
		this.cancelSureClickListener = null;
		this.hideCancelButtonFlag = false;

		Bundle bundle = getArguments();
		if (null != bundle) {
			bundle.clear();
			setArguments(bundle);
		}
	}

	public void setTitle(String title) {
		this.title = title;
		// Fetches or creates the arguments Bundle and stores the title under "mTitle", the key
		// onCreateView reads; the other setters follow this pattern with their own keys.
		Bundle bundle = getArguments();
		if (null == bundle) {
			bundle = new Bundle();
		}
		bundle.putString("mTitle", title);
		setArguments(bundle);
	}

	public void setMsg(String msg) {
		this.msg = msg;
		Bundle bundle = getArguments();
		if (null == bundle) {
			bundle = new Bundle();
		}
		bundle.putString("mMsg", msg);
		setArguments(bundle);
	}

	public void setEnSureButtonString(String ensureButtonString) {
		this.ensureButtonString = ensureButtonString;
		Bundle bundle = getArguments();
		if (null == bundle) {
			bundle = new Bundle();
		}
		bundle.putString("mEnSureButtonString", ensureButtonString);
		setArguments(bundle);
	}

	public void setCancelButtonString(String cancelButtonString) {
		this.cancelButtonString = cancelButtonString;
		Bundle bundle = getArguments();
		if (null == bundle) {
			bundle = new Bundle();
		}
		bundle.putString("mCancelButtonString", cancelButtonString);
		setArguments(bundle);
	}

	public void setHideCancelButtonFlag(boolean hideCancelButtonFlag) {
		this.hideCancelButtonFlag = hideCancelButtonFlag;
		Bundle bundle = getArguments();
		if (null == bundle) {
			bundle = new Bundle();
		}
		bundle.putBoolean("hideCancelButtonFlag", hideCancelButtonFlag);
		setArguments(bundle);
	}

	public void setOnEnSureClickListener(DialogInterface.OnClickListener onEnSureClickListener) {
		this.enSureClickListener = onEnSureClickListener;
	}

	public void setOnCancelSureClickListener(DialogInterface.OnClickListener onCancelSureClickListener) {
		this.cancelSureClickListener = onCancelSureClickListener;
	}
}
