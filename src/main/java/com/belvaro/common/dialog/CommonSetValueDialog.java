/*
 * Shows a dialog with an optional title, a text field whose hint is the message, optional initial
 * text, and OK and Cancel buttons. Settings travel in the arguments Bundle under "mTitle", "mMsg",
 * "maxLength" and "text", and onCreateView reads them back. Listeners live only in fields, so a
 * new instance must have its listeners set before it is shown. OK passes the field's text to the
 * done listener, Cancel calls the cancel listener, and both then dismiss the dialog.
 */
package com.belvaro.common.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.common.R;
import com.belvaro.common.utils.stringUtils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于输入框dialog
 */

public class CommonSetValueDialog extends DialogFragment {

	public OnInputDoneListener doneListener;

	public OnInputCancelListener cancelListener;
	public onInViewFinishListener viewFinishListener;
	public String title;
	public String message;
	public String text;
	public EditText editText;

	/**
	 * Extra filters added before the view is built are applied together with the length filter
	 * from the arguments.
	 */
	public final List<InputFilter> inputFilters = new ArrayList<InputFilter>();

	public static CommonSetValueDialog createValueDialog(String mTitle,String msg,
														 int maxLength,
														 OnInputDoneListener onExitClickListener) {
		
		// Delegates with null initial text, so the field starts empty.
		return createValueDialog(mTitle, msg, null, maxLength, onExitClickListener);
	}
	public static CommonSetValueDialog createValueDialog(String mTitle,String msg,
														 String text,
														 int maxLength,
														 OnInputDoneListener onExitClickListener) {
		CommonSetValueDialog fragmentDialog = new CommonSetValueDialog();
		Bundle args = new Bundle();
		args.putString("mTitle", mTitle);
		args.putString("mMsg", msg);
		args.putInt("maxLength", maxLength);
		args.putString("text", text);
		fragmentDialog.setArguments(args);
		fragmentDialog.setOnEnSureClickListener(onExitClickListener);
		return fragmentDialog;
	}

	public static CommonSetValueDialog createValueDialog(String mTitle,String msg,
														 int maxLength,
														 OnInputDoneListener doneListener,
														 OnInputCancelListener cancelListener) {
		CommonSetValueDialog fragmentDialog = new CommonSetValueDialog();
		Bundle args = new Bundle();
		args.putString("mTitle", mTitle);
		args.putString("mMsg", msg);
		args.putInt("maxLength", maxLength);
		args.putString("text", null);
		fragmentDialog.setArguments(args);
		fragmentDialog.setOnEnSureClickListener(doneListener);
		fragmentDialog.setOnCancelClickListener(cancelListener);
		return fragmentDialog;
	}

	public static void showDialog(FragmentActivity context, String mTitle, String msg,
								  int maxLength,OnInputDoneListener onExitClickListener) {
		Bundle args = new Bundle();
		CommonSetValueDialog fragmentDialog = new CommonSetValueDialog();
		args.putString("mTitle", mTitle);
		args.putString("mMsg", msg);
		args.putInt("maxLength", maxLength);
		fragmentDialog.setArguments(args);
		fragmentDialog.setOnEnSureClickListener(onExitClickListener);
		fragmentDialog.show(context.getSupportFragmentManager(),
				CommonSetValueDialog.class.getName());
	}
	
	/**
	 * Sets only the fields, not the arguments. If arguments were set earlier, onCreateView
	 * replaces title and message with the bundled values.
	 */
	public void showDialog(FragmentActivity context, String mTitle, String msg,
			int maxLength) {
		Bundle args = new Bundle();
		title = mTitle;
		message = msg;
		show(context.getSupportFragmentManager(),
				CommonSetValueDialog.class.getName());
	}
	
	public interface OnInputDoneListener {

		void onInputDone(String text);
	}

	public interface OnInputCancelListener {
		void onInputCancel();
	}
	public interface onInViewFinishListener {
		void intViewFinish();
	}

	public void addFilter(InputFilter filter) {
		if (filter != null) {
			this.inputFilters.add(filter);
		}
	}

	public EditText getEditText() {
		return editText;
	}

	/**
	 * Bundle.getInt returns 0 for a missing key. So a dialog with no arguments or with maxLength 0
	 * gets no length limit, while maxLength 20 caps input at 20 characters. Each call appends to
	 * inputFilters, and onCreateView calls it every time the view is built.
	 */
	public void getEditTextInputFilter() {
		int maxLength = 0;

		Bundle args = getArguments();

		if (args != null) {
			maxLength = args.getInt("maxLength");
		}
		
		if (maxLength > 0) {
			this.addFilter(new InputFilter.LengthFilter(maxLength));
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// A saved state means the system recreated the dialog, and that copy has no listeners
		// because they are not in the Bundle, so it is closed at once.
		if (savedInstanceState != null) {
			dismissAllowingStateLoss();
		}
	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.e("test", "onCreateView");
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Colour 0 is fully transparent, so only the layout's own background shows.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		
		
		View view = null;
		Bundle args = getArguments();
		if (args != null) {
			title = args.getString("mTitle");
			message = args.getString("mMsg");
			text = args.getString("text");
			int maxLength = args.getInt("maxLength");
		}

		view = inflater.inflate(R.layout.fragment_set_value_dialog, null);
		editText = (EditText) view
				.findViewById(R.id.fragment_alert_dialog_edit);
		
		if(StringUtils.isNotEmpty(title)){
			((TextView) view
					.findViewById(R.id.fragment_alert_dialog_title))
					.setText(title);
		}
		
		if(StringUtils.isNotEmpty(message)){
			editText.setHint(message);
		}

		if (StringUtils.isNotEmpty(text)) {
			editText.setText(text);
			// The cursor is placed after the preset text so typing continues at its end.
			editText.setSelection(text.length());
		}
		

		getEditTextInputFilter();

		if (inputFilters != null && !inputFilters.isEmpty()) {
			// toArray with an empty array of the right type returns a correctly typed InputFilter
			// array.
			InputFilter[] filters = new InputFilter[0];
			filters = inputFilters.toArray(filters);
			
			editText.setFilters(filters);
		}

		final Button enSureButton = (Button) view
				.findViewById(R.id.fragment_alert_dialog_button_ensure);
		enSureButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (doneListener != null) {
						doneListener.onInputDone(editText.getText().toString());
				}
				dismissAllowingStateLoss();
			}
		});
		final Button cancelButton = (Button) view
				.findViewById(R.id.fragment_alert_dialog_button_cancel);
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (cancelListener != null) {
					cancelListener.onInputCancel();
				}
				dismissAllowingStateLoss();
			}
		});
		// Called after the buttons are wired, so the listener can already use getEditText.
		if(viewFinishListener != null){
			viewFinishListener.intViewFinish();
		}
		
		return view;
	}

	public void setOnEnSureClickListener(OnInputDoneListener onClickListener) {
		doneListener = onClickListener;
	}


	public void setOnInViewFinishListener(onInViewFinishListener onClickListener){
		viewFinishListener = onClickListener;
	}

	public void setOnCancelClickListener(OnInputCancelListener onClickListener) {
		cancelListener = onClickListener;
	}

}
