/*
 * Asks for a payment password in a dialog fragment whose texts come from its arguments Bundle.
 * Callers fill that Bundle through Builder or a showDialog overload. Each of these clears earlier
 * input and shows the fragment only when it is not already added. onCreateView reads the Bundle to
 * set the title, hint, amount and suffix, or shows the contract notice when the contract flag is
 * set. Entered passwords go to the input-done listener, and within this class only the close icon
 * dismisses the dialog.
 */
package com.belvaro.common.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.edit.PasswordInputView;
import com.belvaro.commonlib.R;

public class PayPasswordDialog extends DialogFragment implements View.OnClickListener {
	public ImageView closeView;
	public TextView titleView;
	public TextView useHintView;
	public TextView moneyView;
	
	public PasswordInputView passwordInput;
	public View mView;
	/**
	 * Attached to the close icon in onCreateView, so a replacement must be set before then.
	 */
	public View.OnClickListener clickListener = this;
	/**
	 * Handed to the password input only in onCreateView, so setting it after the view exists does
	 * not reach that view.
	 */
	public PasswordInputView.OnInputDoneListener inputDoneListener;


	/**
	 * Bundle keys read in onCreateView. The two visibility keys default to true when they are
	 * absent.
	 */
	public static final String DIALOG_TITLE = "title";
	public static final String CONTENT_TITLE = "useHint";
	public static final String CONTENT_TITLE_VISIBILITY = "title_visibility";
	public static final String CONTENT_TEXT = "money";
	public static final String CONTENT_TEXT_SUFFIX = "unit";
	public static final String CONTENT_TEXT_VISIBILITY = "money_visibility";

	public static Builder getBuilder() {
		return new Builder();
	}

	public static PayPasswordDialog getInstance() {
		return new PayPasswordDialog();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The back key and outside touches do not dismiss the dialog; only the close icon does.
		setCancelable(false);
		getDialog().getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		/** 去除title **/
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		/** 背景透明 **/
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

		mView = inflater.inflate(R.layout.fragment_pay_password_dialog, container);
		titleView = (TextView) mView.findViewById(R.id.tv_title);

		closeView = (ImageView) mView.findViewById(R.id.iv_close);

		useHintView = (TextView) mView.findViewById(R.id.tv_pay_use_hint);
		moneyView = (TextView) mView.findViewById(R.id.tv_pay_money);

		passwordInput = (PasswordInputView) mView.findViewById(R.id.tv_pay_password);

		closeView.setOnClickListener(clickListener);

		passwordInput.setOnInputDoneLinstener(inputDoneListener);

		String hint = "";

		// getArguments() is dereferenced without a null check, so arguments must be set, as every
		// showDialog overload does, before the view is created.
		String useHint = getArguments().getString(CONTENT_TITLE);
		String title = getArguments().getString(DIALOG_TITLE);

		String text = getArguments().getString(CONTENT_TEXT);
		String suffix = getArguments().getString(CONTENT_TEXT_SUFFIX);
		// An empty or missing suffix falls back to 元, so an amount of 10 reads 10元.
		suffix = StringUtils.isEmpty(suffix) ? "元" : suffix;


		boolean titleVisible = getArguments().getBoolean(CONTENT_TITLE_VISIBILITY, true);
		if(!titleVisible)
		{
			ViewUtil.setVisibility(useHintView,View.GONE);
		}
		boolean moneyVisible = getArguments().getBoolean(CONTENT_TEXT_VISIBILITY, true);
		if(!moneyVisible)
		{
			ViewUtil.setVisibility(moneyView,View.GONE);
		}
		boolean isContractUser = getArguments().getBoolean("isContractUse");
		// Contract mode skips the title, hint and amount texts and the focus request. The notice
		// replaces the hint and hides the amount.
		if(isContractUser){
			showContractNotice();
		} else {
			ViewUtil.setText(titleView,title);
			useHintView.setText(hint+useHint);
			moneyView.setText(text + suffix);
			passwordInput.requestFocus();
		}
		InputMethodManager inputManager = (InputMethodManager) passwordInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(passwordInput, 2);
		return mView;
	}

	private void showContractNotice() {
		SpannableString spText = new SpannableString("为确保合同生效,请使用示例通支付密码确定合同信息。\n此服务不收费！");
		// Index 26 is the first character after the newline, so the red span covers the whole
		// second line. Changing the text means updating this index.
		int start = 26;
		int end = spText.length();
		spText.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2727"))
				, start, end , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		moneyView.setVisibility(View.GONE);
		useHintView.setText(spText);
		useHintView.setTextSize(16);
	}

	/**
	 * Writes straight to a view bound in onCreateView, so it throws before the view exists; the
	 * same holds for setContent.
	 */
	public void setTitle(String title) {
		titleView.setText(title);
	}
	
	public void setOnInputDoneLinstener(PasswordInputView.OnInputDoneListener listener){
		this.inputDoneListener = listener;
	}

	public void setTitle(SpannableString spText) {
		titleView.setText(spText);
	}

	public void setContent(SpannableString spText) {
		moneyView.setText(spText);
	}

	public void setContent(String content) {
		moneyView.setText(content);
	}

	public void showDialog(FragmentManager fragmentManager, String tag, PayPasswordDialog.Builder builder) {
		// Replaces all arguments with the Builder's Bundle, which drops earlier values, including
		// the contract flag.
		if(!this.isAdded()) {
			if (passwordInput != null) {
				passwordInput.setText("");
			}
			setArguments(builder.getBundle());
			show(fragmentManager, tag);
		}
	}

	public void showDialog(FragmentManager fragmentManager, String tag,String content,String money) {
		if(!this.isAdded()) {
			// Merges into the existing arguments, so an earlier title, suffix or visibility
			// setting survives. Only the contract flag is removed, so the normal texts are shown.
			Bundle arguments = getArguments();
			if (arguments == null) {
				arguments = new Bundle();
			}
			arguments.putString(CONTENT_TEXT, money);
			arguments.putString(CONTENT_TITLE, content);
			arguments.remove("isContractUse");

			if (passwordInput != null) {
				passwordInput.setText("");
			}
			setArguments(arguments);
			show(fragmentManager, tag);
		}
	}

	public void showDialog(FragmentManager fragmentManager, String tag,String content,String money,String suffix) {
		// Overwrites any stored title with an empty one.
		showDialog(fragmentManager,tag, "", content,money,suffix);
	}

	public void showDialog(FragmentManager fragmentManager, String tag,String title,String content,String money,String suffix) {
		if(!this.isAdded()) {
			Bundle arguments = getArguments();
			if (arguments == null) {
				arguments = new Bundle();
			}
			arguments.putString(DIALOG_TITLE, title);
			arguments.putString(CONTENT_TEXT, money);
			arguments.putString(CONTENT_TITLE, content);
			// A null suffix stored here still falls back to 元 in onCreateView.
			arguments.putString(CONTENT_TEXT_SUFFIX, suffix);
			arguments.remove("isContractUse");

			if (passwordInput != null) {
				passwordInput.setText("");
			}

			setArguments(arguments);
			show(fragmentManager, tag);
		}
	}

	/**
	 * 显示协议支付密码
	 * @param fragmentManager
	 * @param contractUse
	 */
	public void showDialog(FragmentManager fragmentManager,boolean contractUse) {
		if(!this.isAdded()) {
			// Starts from a new Bundle, so every other argument is dropped, and the fixed tag
			// contract is used.
			Bundle bundle = new Bundle();
			bundle.putBoolean("isContractUse",contractUse);
			if (passwordInput != null) {
				passwordInput.setText("");
			}

			setArguments(bundle);
			show(fragmentManager, "contract");
		}
	}

	public void clearInput() {
		passwordInput.setText("");
	}

	@Override
	public void onClick(View view) {
		// Clicks that RepeatClickUtils.check flags are ignored.
		if(RepeatClickUtils.check()){
			return;
		}
		int id = view.getId();
		if (id == R.id.iv_close) {
			// This dismissal does not throw when the host has already saved its state.
			dismissAllowingStateLoss();
		}
	}

	public static class Builder {
		public final Bundle bundle;

		/**
		 * Private, so instances come from getBuilder. The outer class reads the Bundle through the
		 * private getBundle.
		 */
		private Builder() {
			bundle = new Bundle();
		}

		private Bundle getBundle() {
			return bundle;
		}
		
		/**
		 * 设置对话框的标题
		 * @param title 标题内容
		 * @return
		 */
		public Builder setTitle(String title) {
			bundle.putString(DIALOG_TITLE,title);
			return this;
		}
		
		/**
		 * 设置对话框的提示信息1的内容
		 * @param contentTitle
		 * @return
		 */
		public Builder setContentTitle(String contentTitle) {
			bundle.putString(CONTENT_TITLE,contentTitle);
			return this;
		}

		/**
		 * 设置对话框的提示信息2的内容
		 * @param contentText
		 * @return
		 */
		public Builder setContent(String contentText) {
			bundle.putString(CONTENT_TEXT,contentText);
			return this;
		}

		/**
		 * 设置对话框的提示信息2的内容的单位
		 * @param suffix
		 * @return
		 */
		public Builder setContentSuffix(String suffix) {
			bundle.putString(CONTENT_TEXT_SUFFIX,suffix);
			return this;
		}

		/**
		 * 设置提示信息1的是否显示
		 * @param isShow
		 * @return
		 */
		public Builder setContentTitleVisibility(boolean isShow) {
			bundle.putBoolean(CONTENT_TITLE_VISIBILITY,isShow);
			return this;
		}

		/**
		 * 设置提示信息2的是否显示
		 * @param isShow
		 * @return
		 */
		public Builder setContentVisibility(boolean isShow) {
			bundle.putBoolean(CONTENT_TEXT_VISIBILITY,isShow);
			return this;
		}
	}
}
