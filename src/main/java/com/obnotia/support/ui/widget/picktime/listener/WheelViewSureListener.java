package com.obnotia.support.ui.widget.picktime.listener;

/**
 * 
 * [描述] 接滚动控件 确定的监听
 * 
 */
public interface WheelViewSureListener {
	
	/**
	 * Called without arguments when the picker's confirm action is taken.
	 */
	void onSure();

}
