/*
 * Popup that shows a permission explanation message, with the layout and window setup handed to
 * the base alert dialog.
 */
package com.belvaro.common.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.belvaro.commonlib.R;

public class PermissionPopupDialog extends BaseAlertDialog {
	public Context context;

	public String message;

	public PermissionPopupDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public PermissionPopupDialog(Context context) {
		super(context);

		this.context = context;
	}

	@Override
	public int getContentViewId() {
		return R.layout.permission_description_popup;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		// Touches outside the popup do not dismiss it.
		this.setCanceledOnTouchOutside(false);

		((TextView) findViewById(R.id.tv_permission_description_message)).setText(message);

		initDialogWindowWrapTop();
	}

	/**
	 * The message is read only in initView, so set it before the first show. Returns this for
	 * chaining.
	 */
	public PermissionPopupDialog setMessage(String message){
		this.message = message;

		return this;
	}

	@Override
	public void initAnimation() {
	}

}
