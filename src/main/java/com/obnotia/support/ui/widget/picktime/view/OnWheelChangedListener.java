package com.obnotia.support.ui.widget.picktime.view;

/**
 * 滚轮变化监听
 *
 */
public interface OnWheelChangedListener {
	/**
	 * 
	 * @param wheel
	 * @param oldValue 旧值
	 * @param newValue 新值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
