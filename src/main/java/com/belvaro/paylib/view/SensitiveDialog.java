/*
 * Modal payment dialog that, depending on the builder's type, shows a password entry, a
 * verification-code entry with a resend countdown, or a free-text entry with a confirm button. A
 * Builder collects the texts and the type, build creates the dialog, and onCreate inflates the
 * layout, binds the annotated views and calls the matching display method. User input and the
 * cancel, resend and confirm actions go to an optional SensitiveListener. The code countdown runs
 * as delayed messages on a main-looper Handler: dismiss removes them and onStart queues them again
 * while the resend view is still disabled.
 */
package com.belvaro.paylib.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.utils.viewUtils.KeyboardUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.BaseDialog;
import com.belvaro.paylib.R;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

public class SensitiveDialog extends BaseDialog {
    @ViewResource("ivCancle")
    public View            cancelView;
    @ViewResource("tvTitle")
    public TextView        titleView;

    @ViewResource("inputPasswordLay")
    public View            passwordLayout;
    @ViewResource("tvContentMult")
    public View            multiContentView;
    @ViewResource("iv_icon")
    public ImageView       iconView;
    @ViewResource("tvContent")
    public TextView        contentView;
    @ViewResource("tvEvent")
    public TextView        eventView;
    @ViewResource("tvMonney")
    public TextView        moneyView;
    @ViewResource("tvContentSingleLine")
    public TextView        singleLineContentView;
    @ViewResource("inputPassword")
    public PayPassEditText passwordInput;

    @ViewResource("inputcodedLay")
    public View            verifyCodeLayout;
    @ViewResource("tvTip")
    public TextView        tipView;
    @ViewResource("inputIdentifyCode")
    public PayPassEditText verifyCodeInput;
    @ViewResource("tvError")
    public TextView        errorView;
    @ViewResource("tvSendIdentifyCode")
    public TextView        sendCodeView;

    @ViewResource("editModeLay")
    public View            editModeLayout;
    @ViewResource("tvEditModeTip")
    public TextView        editModeTipView;
    @ViewResource("tvEditModeTip2")
    public TextView        editModeTip2View;
    @ViewResource("etEditModeInput")
    public EditText        editModeInput;
    @ViewResource("tv_promote_lable")
    public TextView        promoteLabelView;
    @ViewResource("btnEditModeConfirm")
    public Button          editModeConfirmButton;
    @ViewResource("loading_pb")
    public View            loadingView;

    /**
     * The builder is kept after construction: onCreate reads its type and texts, and onStart reads
     * its type again.
     */
    public Context			context;
    public Builder			builder;
    /**
     * Optional: every callback site checks for null, so the dialog works without a listener, and
     * setSensitiveListener can set one at any time.
     */
    public SensitiveListener listener;
    
    /**
     * These are the three modes that onCreate chooses between. The same value comes back as the
     * type argument of onInputFinished, which tells the listener which input finished.
     */
    public static final int TYPE_PASSWORD = 1;
    public static final int TYPE_VERIFY_CODE = 2;
    public static final int TYPE_NORMAL = 3;

    /**
     * Private, so instances come only from Builder.build. No views are bound until onCreate runs.
     */
    private SensitiveDialog(Context context, Builder builder) {
        super(context, R.style.EditDialog);
        this.context = context;
        this.builder = builder;
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	
    	// An empty BitmapDrawable draws nothing, so it replaces the window's default background
    	// and only the inflated layout shows.
    	getWindow().setBackgroundDrawable(new BitmapDrawable());
		View view = View.inflate(context, R.layout.dialog_pay, null);
		
		// Runs before any annotated view field is read, since the display methods and listeners
		// below all dereference those fields.
		ViewInjector.inject(this, view);
		setContentView(view);
		
		initDialogWindow(.75f);
		
	    // Touching outside does not close the dialog, so closing goes through the cancel view,
	    // which also reports onCancel.
	    setCanceledOnTouchOutside(false);
	    
	    
	    cancelView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // dismiss runs first, so the listener gets a dialog that is already dismissed and
                // whose countdown messages are already removed.
                dismiss();
                if(listener != null){
                	listener.onCancel(SensitiveDialog.this);
                }
            }
        });

	    
	    // Any other type value calls none of the display methods, so each section keeps the
	    // visibility the layout file gives it.
	    switch (builder.type) {
		case TYPE_PASSWORD:
			displayPasswordDialog(builder);
			break;
		case TYPE_VERIFY_CODE:
			displayVerifyCodeDialog(builder);
			break;
		case TYPE_NORMAL:
			displayNormalDialog(builder);
			break;
		}
    }
    
    /**
     * Call only after onCreate, because loadingView is null until the views are bound.
     */
    public SensitiveDialog showLoading(){
    	loadingView.setVisibility(View.VISIBLE);
    	return this;
    }
    
    public SensitiveDialog hideLoading(){
    	// INVISIBLE keeps the view's space in the layout, so hiding it does not shift the other
    	// views.
    	loadingView.setVisibility(View.INVISIBLE);
    	return this;
    }

    /**
     * Message 1 is one countdown tick. Each tick lowers countdown by one. Above zero, the tick
     * relabels the disabled resend view and queues the next tick one second later. At zero, it
     * resets countdown to totalSeconds and re-enables the view. With 120 seconds, the first tick
     * shows 119 and the 120th tick re-enables the view.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                countdown--;
                if(countdown==0){
                    countdown=totalSeconds;
                    // Any tick still queued is dropped, so no extra decrement follows the reset.
                    handler.removeMessages(1);
                    sendCodeView.setEnabled(true);
                    sendCodeView.setText("重发验证码");
                }else{
                    sendCodeView.setEnabled(false);
                    sendCodeView.setText(countdown + "秒后重新发送");
                    // Queued ticks are cleared before one is added, which keeps at most one
                    // pending, so the count falls by exactly one per second.
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 1000);
                }

            }
        };
    };

    /**
     * countdown copies totalSeconds only once, at construction. A later change to totalSeconds
     * takes effect only when a countdown reaches zero and resets.
     */
    public int totalSeconds = 120;
    public int countdown = totalSeconds;

    public SensitiveDialog displayPasswordDialog(Builder builder) {
        passwordLayout.setVisibility(View.VISIBLE);
        verifyCodeLayout.setVisibility(View.GONE);
        editModeLayout.setVisibility(View.GONE);

        ViewUtil.setText(titleView, builder.title);
        // Zero means no icon resource, and the icon view is hidden.
        if (builder.iconRes != 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(builder.iconRes);
        } else {
            iconView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(builder.message)) {
            contentView.setVisibility(View.GONE);
        } else {
            ViewUtil.setText(contentView, builder.message);
        }

        if (!TextUtils.isEmpty(builder.event)) {
            eventView.setVisibility(View.VISIBLE);
            ViewUtil.setText(eventView, builder.event);

        }else{
        	eventView.setVisibility(View.GONE);
        }

        // The money view is written only when money is set. The suffix is appended after the
        // amount and is ignored when there is no amount.
        if(!TextUtils.isEmpty(builder.money)){
            ViewUtil.setText(moneyView,builder.money);
			if(!TextUtils.isEmpty(builder.moneySuffix)){
				moneyView.append(builder.moneySuffix);
			}
        }

        // multiContent goes to the single-line content view, which is shown only when that text is
        // non-empty.
        if(!TextUtils.isEmpty(builder.multiContent)){
            singleLineContentView.setVisibility(View.VISIBLE);
            singleLineContentView.setText(builder.multiContent);
        }

        passwordInput.setTextChangedListener(new PayPassEditText.TextChangedListener() {

            @Override
            public void textCompleted(CharSequence input) {
                // Fires when the password widget reports its input complete. Nothing here
                // dismisses the dialog, so the listener decides what happens next.
                if (listener != null) {
                    listener.onInputFinished(SensitiveDialog.this, input.toString(), TYPE_PASSWORD);
                }
            }

            @Override
            public void textChanged(CharSequence text) {

            }
        });
        // request focus once the view has been laid out
        passwordInput.post(new Runnable() {

            @Override
            public void run() {
                passwordInput.requestFocus();
            }
        });

        return this;
    }

    public SensitiveDialog displayVerifyCodeDialog(Builder builder) {
        passwordLayout.setVisibility(View.GONE);
        verifyCodeLayout.setVisibility(View.VISIBLE);
        editModeLayout.setVisibility(View.GONE);

        ViewUtil.setText(titleView, builder.title);
        // In this mode the builder's message becomes the tip for the code input, not the content
        // text.
        ViewUtil.setText(tipView, builder.message);
        // The error line starts out visible only when the builder has an error message. Any edit
        // in the code input hides it again.
        if (!TextUtils.isEmpty(builder.errorMessage)) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(builder.errorMessage);
        }

        // countdown
        sendCodeView.setEnabled(false);
        // The countdown starts as soon as this mode is shown, so resending stays disabled for the
        // first totalSeconds seconds. countdown is not reset here and continues from its current
        // value.
        sendCodeView.setText(countdown + "秒后重新发送");
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 1000);

        sendCodeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The view is enabled only after countdown has wrapped back to totalSeconds, so a
                // click restarts the full count (120, then 119 a second later) before asking the
                // listener to resend.
                handler.removeMessages(1);
                sendCodeView.setEnabled(false);
                sendCodeView.setText(countdown + "秒后重新发送");
                handler.sendEmptyMessageDelayed(1, 1000);

                if (listener != null) {
                    listener.onReSendIdentifyCode(SensitiveDialog.this);
                }
            }
        });

        sendCodeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        verifyCodeInput.setFocusable(true);
        verifyCodeInput.requestFocus();
        // Making the password input unfocusable keeps keyboard focus on the code input.
        passwordInput.setFocusable(false);

        verifyCodeInput.setTextChangedListener(new PayPassEditText.TextChangedListener() {

            @Override
            public void textChanged(CharSequence text) {
                // Any edit clears an error shown by setError or by the builder.
                errorView.setText("");
                errorView.setVisibility(View.GONE);
            }

            @Override
            public void textCompleted(CharSequence input) {
                if (listener != null) {
                    listener.onInputFinished(SensitiveDialog.this, input.toString(), TYPE_VERIFY_CODE);
                }
            }
        });

        return this;
    }

    public SensitiveDialog displayNormalDialog(Builder builder){
        passwordLayout.setVisibility(View.GONE);
        verifyCodeLayout.setVisibility(View.GONE);
        editModeLayout.setVisibility(View.VISIBLE);

        ViewUtil.setText(titleView, builder.title);

        // In edit mode, event fills the first tip and multiContent the second. Each tip view is
        // hidden when its text is empty.
        if(TextUtils.isEmpty(builder.event)){
            editModeTipView.setVisibility(View.GONE);
        }else{
            editModeTipView.setText(builder.event);
        }

        if(TextUtils.isEmpty(builder.multiContent)){
            editModeTip2View.setVisibility(View.GONE);
        }else{
            editModeTip2View.setText(builder.multiContent);
        }

        editModeConfirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Confirm reports the typed text, which may be empty, as a TYPE_NORMAL input
                    // and then calls onConfigClicked. It does not dismiss the dialog.
                    listener.onInputFinished(SensitiveDialog.this, editModeInput.getText().toString(), TYPE_NORMAL);
                }
                if (listener != null) {
                    listener.onConfigClicked(SensitiveDialog.this);
                }
            }
        });

        return this;
    }


    /**
     * Shows a message on the verification-code error line. The next edit in the code input hides
     * it.
     */
    public void setError(String tip) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(tip);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden using the focused view before the dialog goes away. Queued ticks
        // are removed afterwards, and countdown keeps its current value.
        KeyboardUtils.hideKeyboard(getCurrentFocus());
        super.dismiss();
        if (handler != null) {
            handler.removeMessages(1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A dialog shown again resumes a countdown that dismiss stopped.
        if (builder.type == TYPE_VERIFY_CODE && !sendCodeView.isEnabled()) {
            // A disabled resend view means the count had not reached zero, so ticking resumes from
            // the kept countdown value.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * Fires the resend callback without changing the countdown or the resend view's state.
     */
    public SensitiveDialog performSendIdentifyCode() {
        if (listener != null) {
            listener.onReSendIdentifyCode(SensitiveDialog.this);
        }
        return this;
    }

    /**
     * Writes to the promote label in the edit-mode layout, not to the error line that setError
     * uses, and nothing clears it automatically.
     */
    public SensitiveDialog setVerifyCodeError(String error){
        promoteLabelView.setText(error);
        return this;
    }

    public SensitiveDialog setSensitiveListener(SensitiveListener l) {
        this.listener = l;
        return this;
    }

    /**
     * Holds the fields that onCreate reads, and each setter returns the builder for chaining. The
     * dialog keeps a reference to this builder, so changes made before onCreate runs still show.
     */
    public static final class Builder {
        public String title;
        public String message;
        public String event;
        public String money;
        public String moneySuffix;
        public int iconRes;
        public String errorMessage;
        public String multiContent;
        /**
         * The constructor argument always replaces this default.
         */
        public int type = 1;

        public Builder(int type) {
            this.type = type;

            // These defaults suit password mode. Verify-code mode also shows both texts, and edit
            // mode shows the title, unless they are overridden.
            title = "请输入支付密码";
            message = "验证支付密码";
        }

        public SensitiveDialog build(Context context) {
            SensitiveDialog dialog = new SensitiveDialog(context, this);
            return dialog;
        }

        public Builder errorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        /**
         * Used as the title in all three modes.
         */
        public Builder passTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Shown as the event line in password mode and as the first tip in edit mode.
         */
        public Builder passEvent(String event){
        	this.event = event;
        	return this;
        }

        public Builder passMessageIcon(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder passMoney(String money){
            this.money = money;
            return this;
        }

        public Builder passMoneySuffix(String moneySuffix){
            this.moneySuffix = moneySuffix;
            return this;
        }

    }
}
