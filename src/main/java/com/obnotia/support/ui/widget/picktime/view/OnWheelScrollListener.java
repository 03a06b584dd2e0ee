package com.obnotia.support.ui.widget.picktime.view;

/**
 * 
  * @ClassName: OnWheelScrollListener 
  * @Description: 滚轮控制时的监听
  *
 */
public interface OnWheelScrollListener {
	/**
	 * 滚轮开始滚动时调用
	 * @param wheel
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 滚轮停止滚动后调用
	 * @param wheel
	 */
	void onScrollingFinished(WheelView wheel);
}
