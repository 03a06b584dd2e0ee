/*
 * Provides a cancelable loading dialog with a text label and an animated image. Every constructor
 * chains to the base one, which inflates the layout and sets the default loading text. The others
 * then override the text and/or attach an AsyncTask. Backing out of the dialog cancels that task,
 * show starts the animation, and dismiss stops it.
 */
package com.belvaro.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.belvaro.fkhcommonui.R;

public class ECProgressDialog extends Dialog {
    public TextView textView;
    public AsyncTask task = null;
    public View animationView;
    //点击返回按钮取消请求
    public final OnCancelListener cancelListener = new OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            if (task != null)
                task.cancel(true);
        };
    };
	public ECProgressDialog(Context context) {
		super(context,R.style.Theme_Light_CustomDialog_Blue);
	    this.setCancelable(true);
	    setContentView(R.layout.common_loading_diloag);
	    textView = (TextView)this.findViewById(R.id.textview);
	    textView.setText(R.string.loading);
	    animationView = this.findViewById(R.id.imageview);
	    setOnCancelListener(cancelListener);
	}
	
		public ECProgressDialog(Context context, int stringId) {
			this(context);
		    // This runs after this(context) has found textView, so it replaces the default loading
		    // text.
		    textView.setText(stringId);
		}
		
		public ECProgressDialog(Context context, CharSequence pressText) {
			this(context);
		    textView.setText(pressText);
		}
		
		public ECProgressDialog(Context context, AsyncTask task) {
			this(context);
			this.task = task;
		}
		
		public ECProgressDialog(Context context, CharSequence pressText, AsyncTask task) {
			this(context,pressText);
			this.task = task;
		}
	    public final void setPressText(CharSequence s) {
	        textView.setText(s);
	    }
	@Override
    public final void dismiss() {
        super.dismiss();
        // Clearing the animation keeps the looping animation from running on the now hidden view.
        animationView.clearAnimation();
    }
	
	@Override
	public final void show() {
	    super.show();
	    // The animation is reloaded and started on each show, so it restarts after every dismiss.
	    Animation mAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.loading);
	    animationView.startAnimation(mAnimation);
	}

}
