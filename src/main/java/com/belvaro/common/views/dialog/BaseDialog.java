/*
 * Plain Dialog base that keeps its context and sizes its window as a fraction of the screen width,
 * recording the display size in mScreenPoint; the Activity constructor applies the ClassicDialog
 * style.
 */
package com.belvaro.common.views.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.belvaro.commonlib.R;

public class BaseDialog extends Dialog {
	/**
	 * Display size in pixels from the last initDialogWindow call; (0, 0) before the first call.
	 */
	public Point mScreenPoint = new Point();
	public Context context;

	public BaseDialog(@NonNull Activity context) {
		super(context, R.style.ClassicDialog);
		this.context = context;
	}

	public BaseDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
	}

	/**
	 * Centered shortcut for the two-argument form.
	 */
	public void initDialogWindow(float widthRatio){
		initDialogWindow(Gravity.CENTER, widthRatio);
	}

	/**
	 * Sets the window width to the screen width times widthRatio, for example 1080 px × 0.8 = 864 px. Only
	 * the width is changed here, and mScreenPoint is refreshed on every call.
	 */
	@SuppressLint("NewApi")
	public void initDialogWindow(int gravity, float widthRatio) {
		Window dialogWindow = this.getWindow();
		dialogWindow.setGravity(gravity);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float scale = metrics.density;
		mScreenPoint.x = metrics.widthPixels;
		mScreenPoint.y = metrics.heightPixels;
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The cast truncates, so 1079 px × 0.5 = 539.5 gives 539; a ratio above 1 asks for a
		// window wider than the screen.
		lp.width = (int) (mScreenPoint.x * widthRatio);
		dialogWindow.setAttributes(lp);
	}

	public interface OnCommitListener {
		void onCommitListener();
	}
}
