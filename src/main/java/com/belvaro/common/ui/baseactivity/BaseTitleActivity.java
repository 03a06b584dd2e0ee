/*
 * Adds null-guarded helpers for the title bar's right-hand button to BaseFragmentActivity, and
 * replaces the parent's double-press back handling with an immediate finish.
 */
package com.belvaro.common.ui.baseactivity;

import android.view.KeyEvent;
import android.view.View;

import com.belvaro.common.views.titleview.TitleBar;

public class BaseTitleActivity  extends BaseFragmentActivity{
	
	/**
	 * 设置titleBar 的右边按钮监听 ,务必在调用了setContentView后，调用此方法
	 * 
	 * @param listener
	 */
	public void setRightBtnClickListener(View.OnClickListener listener) {
		if (mTitleBar != null)
			mTitleBar.setRightBtnClickListener(listener);
	}
	public TitleBar setTitleRightBtnText(String text ){
		if (mTitleBar != null)
			mTitleBar.setRightBtnText(text);;
		// Returns the bar itself so calls can be chained; it is null before setContentView.
		return mTitleBar;
	}
	public void hideRightBtn(){
		if (mTitleBar != null) {
			mTitleBar.hiddenRightView();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes only this screen, skipping the parent's exit broadcast and HTTP client
		// reset.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
