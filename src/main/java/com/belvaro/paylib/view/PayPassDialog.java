/*
 * Bottom-anchored payment check dialog that shows a title, an amount or a single-line message, and
 * collects a password typed on an on-screen digit keypad. A Builder or one of the static factories
 * sets the display fields. onCreate binds the views and wires the cancel icon, the keypad and
 * password completion. The show methods then switch the same dialog into SMS-code mode or a plain
 * edit-box mode. Completed input goes to both the PayPassDialogListener and the
 * OnInputDoneListener when each is set, and a main-thread Handler counts the resend delay down
 * once per second.
 */
package com.belvaro.paylib.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obnotia.customkeyboard.VirtualKeyboard.VirtualKeyboardView;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.BaseAlertDialog;
import com.belvaro.paylib.R;
import com.belvaro.runtime.logger.LogEngine;

import java.text.DecimalFormat;
import java.util.HashMap;

public class PayPassDialog extends BaseAlertDialog {

	public TextView titleView;
	public TextView singleLineContent;
	public View  multiContent;
	public ImageView cancelView;
	public LinearLayout passwordLayout;
	public TextView contentView;
	public TextView moneyView;
	public TextView eventView;
	public ImageView iconView;
	public PayPassEditText passwordInput;

	public LinearLayout identifyLayout;
	public ProgressBar loadingBar;

	public TextView tipView;
	public TextView sendCodeView;
	public TextView errorView;
	public PayPassEditText identifyCodeInput;

	public String title;
	public String message;
	public String event;
	public String money;
	public String moneySuffix;
	public int messageIcon;
	public String identifyTitle;
	public String identifyMessage;
	public OnInputDoneListener inputDoneListener;
	public PayPassDialogListener listener;
	/**
	 * Free-form key/value store for callers through keepData and getData; getData returns null for
	 * a key never stored.
	 */
	public HashMap<String,String> dataMap = new HashMap<>();
	
	public VirtualKeyboardView keyboardView;
	
	//验证码倒计时
	public int totalCountdown = 120;
	/**
	 * Seconds left before resend is enabled; it is put back to totalCountdown only when a tick
	 * reaches zero, so reopening SMS mode mid-count resumes from the current value.
	 */
	public int countdown = totalCountdown;
	/**
	 * Each message with what 1 is one tick. It decrements countdown and either re-posts itself a
	 * second later showing the seconds left, or at zero restores countdown and enables the resend
	 * text. Example: from 120 the first tick shows 119 and keeps the view disabled.
	 */
	public Handler handler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			if (msg.what == 1) {
				countdown --;
				if(countdown == 0){
					countdown = totalCountdown;
					handler.removeMessages(1);
					sendCodeView.setEnabled(true);
					sendCodeView.setText("重发验证码");
				}else{
					sendCodeView.setEnabled(false);
					sendCodeView.setText(countdown+"秒后重新发送");
					// Clearing pending ticks before posting keeps a single tick pending, so the
					// count cannot run faster than once a second.
					handler.removeMessages(1);
					handler.sendEmptyMessageDelayed(1, 1000);
				}
		
			}
		}
    };
    
    //专用编辑框模式
    public View editModeLayout;
    public EditText editModeInput;
    public Button editModeConfirm;


	public String getData(String key){
		return dataMap.get(key);
	}

 	public void keepData(String key,String value){
		dataMap.put(key,value);

	}

    /**
     * Preset with a fixed review-passed message, the icon_pop_yue drawable and the amount as a
     * two-decimal string; as with the other factories, formatMoney formats the amount again in
     * onCreate.
     */
    public static Builder getReviceNtMsg(Context context, double money){
		return new PayPassDialog.Builder(context)
				.passMessage("支付复核通过")
				.passMoney(NumberUtils.getTwoBitString(money))
				.passMessageIcon(R.drawable.icon_pop_yue);

	}

    public static Builder defaultPassDialogBuilder(Context context, double money){
		return new PayPassDialog.Builder(context)
				.passMessage("请输入支付密码，以验证身份")
				.passMoney(NumberUtils.getTwoBitString(money))
				.passMessageIcon(R.drawable.icon_pop_yue);
	}

	public static Builder getPayDialogNtMsg(Context context, String title, double money){
		return new PayPassDialog.Builder(context)
				.passMessage(title)
				.passMoney(NumberUtils.getTwoBitString(money))
				.passMessageIcon(R.drawable.icon_pop_yue);

	}

	/**
	 * Copies the builder's display fields and password listener; the PayPassDialogListener can
	 * only be set later, through setPayPassDialogListener.
	 */
	private PayPassDialog(Context context, Builder builder) {
		super(context, R.style.EditDialog);
		this.title = builder.title;
		this.message = builder.message;
		this.event = builder.event;
		this.money = builder.money;
		this.moneySuffix = builder.moneySuffix;
		this.messageIcon = builder.messageIcon;
		this.identifyTitle = builder.identifyTitle;
		this.identifyMessage = builder.identifyMessage;
		this.inputDoneListener = builder.inputDoneListener;
	}

	/**
	 * Leaves every display field unset, so onCreate shows an empty title and uses the single-line
	 * layout unless fields are assigned first.
	 */
	public PayPassDialog(@NonNull Context context) {
		super(context, R.style.EditDialog);
	}

	@Override
	public void dismiss() {
		// Hides the soft keyboard for the focused text view before the window goes away; EditText
		// inputs qualify since they extend TextView.
		View v = getCurrentFocus();
		if(v != null && v instanceof TextView){
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0); 
		}
		
		super.dismiss();
		// Stops the countdown. The handler is kept, so the SMS mode still works on a dialog shown
		// again, or switched to it after a dismiss.
		if(handler != null){
			handler.removeMessages(1);  
		}
	
	}

	/** 输入密码完成监听 */
	public void setPasswordInputListener(OnInputDoneListener l){
		this.inputDoneListener = l;
	}

	public void setPayPassDialogListener(PayPassDialogListener l){
		this.listener = l;
	}

	@Override
	public int getContentViewId() {
		return R.layout.dialog_pay;
	}

	@Override
	public void initView(Bundle savedInstanceState) {

	}

	public OnInputDoneListener getOnPasswordInputDoneListener() {
		return inputDoneListener;
	}


	@Override
	public void initAnimation(){
		// Anchors the window to the bottom at full screen width and full height; touches outside
		// do not cancel it.
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setBackgroundDrawable(null);
		int width = getScreenWidth();
		getWindow().setLayout(width,  LayoutParams.MATCH_PARENT);
		
		setCanceledOnTouchOutside(false);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(new BitmapDrawable());
		setCanceledOnTouchOutside(false);

		// These views are found only here, so showLoading, setError and the show methods need
		// onCreate to have run first.
		titleView = (TextView) findViewById(R.id.tvTitle);
		cancelView = (ImageView) findViewById(R.id.ivCancle);
		passwordLayout = (LinearLayout) findViewById(R.id.inputPasswordLay);
		contentView = (TextView) findViewById(R.id.tvContent);
		moneyView = (TextView) findViewById(R.id.tvMonney);
		eventView = (TextView) findViewById(R.id.tvEvent);
		iconView = (ImageView) findViewById(R.id.iv_icon);
		passwordInput = (PayPassEditText) findViewById(R.id.inputPassword);
		
		identifyLayout = (LinearLayout) findViewById(R.id.inputcodedLay);
		tipView = (TextView) findViewById(R.id.tvTip);
		errorView = (TextView) findViewById(R.id.tvError);
		identifyCodeInput = (PayPassEditText) findViewById(R.id.inputIdentifyCode);
		sendCodeView = (TextView) findViewById(R.id.tvSendIdentifyCode);
		
		multiContent  = findViewById(R.id.tvContentMult);
		singleLineContent = findViewById(R.id.tvContentSingleLine);
		loadingBar =  findViewById(R.id.loading_pb);
		
		editModeLayout = findViewById(R.id.editModeLay);
		editModeInput  = findViewById(R.id.etEditModeInput);
		editModeConfirm = findViewById(R.id.btnEditModeConfirm);


		
		keyboardView = (VirtualKeyboardView) findViewById(R.id.virtualKeyboardView);

		titleView.setText(title);
		// With an amount or an event the multi-line block shows them; otherwise that block is
		// hidden and message goes to the single-line view.
		if(!TextUtils.isEmpty(event)||!TextUtils.isEmpty(money)){//如果金额和事件描述存在
			if(!TextUtils.isEmpty(money)){
				moneyView.setText(formatMoney(money));
			}
			if(!TextUtils.isEmpty(moneySuffix)){
				// The suffix follows the formatted amount, e.g. money "12.5" with suffix " pts"
				// shows 12.50 pts.
				moneyView.append(moneySuffix);
			}
			if(!TextUtils.isEmpty(message)){
				contentView.setText(message);
			}
			if(!TextUtils.isEmpty(event)){
				eventView.setVisibility(View.VISIBLE);
				eventView.setText(event);
			}
		}else{
			multiContent.setVisibility(View.GONE);
			singleLineContent.setVisibility(View.VISIBLE); 
			singleLineContent.setText(message);
		}
		
		if(messageIcon != 0){
			iconView.setVisibility(View.VISIBLE);
			iconView.setImageResource(messageIcon);
		}else{
			iconView.setVisibility(View.GONE);
		}

		// Dismisses first, then calls onCancle and then onCancel, each only if its listener is
		// set.
		cancelView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PayPassDialog.this.dismiss();
				if (listener != null) {
					listener.onCancle(PayPassDialog.this);
				}
				if (inputDoneListener != null) {
					inputDoneListener.onCancel(PayPassDialog.this);
				}
			}
		});

		passwordInput.setTextChangedListener(new PayPassEditText.TextChangedListener() {
			@Override
			public void textChanged(CharSequence text) {}

			@Override
			public void textCompleted(CharSequence text) {
				// When RepeatClickUtils.check returns true the completion is only logged and
				// dropped, so neither listener sees it; otherwise onPass runs before onInputDone
				// with the same text.
				if(RepeatClickUtils.check("__pay_dialog_1", 1000L, 1)){
					LogEngine.idt("__pay_dialog_1[inputPassword] >>> 快速点击");
					return;
				}
				if (listener != null) {
					listener.onPass(PayPassDialog.this, text.toString());
				}
				if (inputDoneListener != null) {
					inputDoneListener.onInputDone(PayPassDialog.this,text.toString());
				}
			}
		});
		
		// Focus is requested through post, so it runs from the view's message queue after onCreate
		// returns.
		passwordInput.post(new Runnable() {

			@Override
			public void run() {
				passwordInput.requestFocus();
			}
		});

		keyboardView.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EditText input;
				// The target is chosen by visibility. It is the password field while its layout
				// shows, otherwise the SMS code field, which is also the target in edit mode,
				// where both layouts are hidden.
				if(passwordLayout.getVisibility() == View.VISIBLE){
					//密码验证模式
					input = passwordInput;
				}else{
					//短信身份验证模式
					input = identifyCodeInput;
				}

				// Positions 0 to 8 and 10 append that cell's name value, position 11 removes the
				// last character, and position 9 or anything above 11 does nothing.
				if (position < 11 && position != 9) { //点击0~9按钮  
					String  amount = input.getText().toString();
					amount = amount + keyboardView.getValueList().get(position).get("name");

					input.setText(amount);
				}else {//退格键  
					if (position == 11) {  
						String  amount=input.getText().toString();
						if(!(TextUtils.isEmpty(amount))){  
							// A one-character text becomes empty; empty text stays empty and is
							// set again unchanged.
							if(amount.length()>1){
								amount=amount.substring(0, amount.length()-1);  
							}else {
								amount="";
							}
						}
						input.setText(amount);
					}
				}
			}
		});
	}

	/** 显示loading进度 */
	public void showLoading(){
		loadingBar.setVisibility(View.VISIBLE);
	}

	/** 隐藏loading进度 */
	public void hideLoading(){
		loadingBar.setVisibility(View.INVISIBLE);
	}
	
	public DecimalFormat format = new DecimalFormat();
	/**
	 * Parses the string and renders it with at least one integer digit, exactly two decimals and
	 * no grouping: "5" gives 5.00 and "1234.5" gives 1234.50. Unparseable text is returned
	 * unchanged.
	 */
	private String formatMoney(String money) {
		format.applyPattern("##0.00");
		double amountpay = 0.00d; 
		if(!TextUtils.isEmpty(money)){
			try {
				amountpay = DigitUtil.orgParseDouble(money);
			} catch (Exception e) {
				e.printStackTrace();
				return money; 
			}
		}
		return format.format(amountpay); 
	}

	/** 显示专用编辑框模式 */
	public void showEditDialog(final OnInputDoneListener doneListener){
		// Switches to the free-text edit box with a fixed title; confirm passes the raw text, even
		// when empty, to doneListener and leaves the dialog open.
		this.titleView.setText("小额鉴权");
		passwordLayout.setVisibility(View.GONE);
		identifyLayout.setVisibility(View.GONE);
		editModeLayout.setVisibility(View.VISIBLE);

		editModeConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(doneListener != null) {
					String pass = editModeInput.getText().toString();
					doneListener.onInputDone(PayPassDialog.this, pass);
				}
			}
		});
	}

	/** 显示短信验证 */
	public void showIdentifyDialog(){
		showIdentifyDialog(null,null);
	}

	/** 显示短信验证 */
	public void showIdentifyDialog(String message){
		showIdentifyDialog(null,message);
	}

	/** 显示短信验证 */
	public void showIdentifyDialog(String title,String message){
		// A null or empty title or message keeps the value from the builder or an earlier call,
		// and the countdown shown continues from the current countdown.
		passwordLayout.setVisibility(View.GONE);
		identifyLayout.setVisibility(View.VISIBLE);

		if(!TextUtils.isEmpty(title)){
			this.identifyTitle = title;
		}

		if(!TextUtils.isEmpty(message)){
			this.identifyMessage = message;
		}
		titleView.setText(identifyTitle);

		tipView.setText(identifyMessage);

		sendCodeView.setText("发送验证码");
		sendCodeView.setEnabled(false);

		//验证码倒计时
		sendCodeView.setText(countdown+"秒后重新发送");
		// Any pending tick is cleared first, so calling this again does not start a second chain.
		handler.removeMessages(1);  
		handler.sendEmptyMessageDelayed(1, 1000);

		sendCodeView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Restarts ticking from the current countdown, which is totalCountdown once the
				// previous run reached zero, then asks the listener to resend.
				handler.removeMessages(1);
				sendCodeView.setEnabled(false);
				sendCodeView.setText(countdown + "秒后重新发送");
				handler.sendEmptyMessageDelayed(1, 1000);

				if (listener != null) {
					listener.onReSendIdentifyCode(PayPassDialog.this);
				}
			}  
		});
		
		sendCodeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		identifyCodeInput.setFocusable(true); 
		identifyCodeInput.requestFocus(); //优先获取焦点
		// The password field stops taking focus, so focus cannot move back to it while it is
		// hidden.
		passwordInput.setFocusable(false); 
		
		identifyCodeInput.setTextChangedListener(new PayPassEditText.TextChangedListener() {
			@Override
			public void textChanged(CharSequence text) {
				// Any edit clears the error shown by setError.
				errorView.setText("");
				errorView.setVisibility(View.GONE);
			}

			@Override
			public void textCompleted(CharSequence text) {
				// The same repeat check as the password path, under its own key; a completion that
				// passes goes only to onIdentifyCode.
				if(RepeatClickUtils.check("__pay_dialog_2", 1000L, 1)){
					LogEngine.idt("__pay_dialog_2 [inputIdentifyCode] >>> 快速点击");
					return;
				}
				if (listener != null) {
					listener.onIdentifyCode(PayPassDialog.this, text.toString());
				}
			}
		});
	}

	/** 设置错误信息 */
	public void setError(String error){
		// Stays visible until the next edit in the code field hides it.
		errorView.setVisibility(View.VISIBLE);
		errorView.setText(error);
	}

	/**
	 * Collects display fields for the private constructor. Defaults fill title, message and
	 * identifyTitle, while identifyMessage, event, money and icon stay unset, and an icon of 0
	 * hides the image.
	 */
	public static final class Builder {

		public Context context;
		public String title;
		public String message;
		public String event;
		public String money;
		public String moneySuffix;
		public int messageIcon;
		public String identifyTitle;
		public String identifyMessage;
		public OnInputDoneListener inputDoneListener;

		public Builder(Context context){
			this.context = context;

			title = "请输入支付密码";
			message = "验证支付密码";
			identifyTitle = "请输入验证码";
		}
		
		public Context getContext(){
			return this.context;
		}

		public Builder passTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder identifyTitle(String title) {
			this.identifyTitle = title;
			return this;
		}

		public Builder identifyMessage(String message){
			this.identifyMessage = message;
			return this;
		}

		public Builder passMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder passEvent(String event) {
			this.event = event;
			return this;
		}

		public Builder passMoney(String money) {
			this.money = money;
			return this;
		}

		public Builder passMoneySuffix(String moneySuffix) {
			this.moneySuffix = moneySuffix;
			return this;
		}

		public Builder passMessageIcon(int iconId){
			this.messageIcon = iconId;
			return this;
		}

		public Builder setPasswordInputListener(OnInputDoneListener l) {
			this.inputDoneListener = l;
			return this;
		}

		public PayPassDialog build() {
			return new PayPassDialog(context,this);
		}

	}

	/**
	 * Receives completed password or edit-box input and taps on the cancel icon.
	 */
	public interface OnInputDoneListener{

		void onInputDone(PayPassDialog d, String input);

		void onCancel(PayPassDialog d);
	}
}
