/*
 * Single-method callback whose onSelect receives a DateType and a DateBean from the picker.
 */
package com.obnotia.support.ui.widget.picktime.listener;

import com.obnotia.support.ui.widget.picktime.bean.DateBean;
import com.obnotia.support.ui.widget.picktime.bean.DateType;

/*
 * [描述] 接滚动控件 滚动控件移动滚轮后的监听
 * 
 */
public interface WheelPickerListener {

	void onSelect(DateType type, DateBean dateBean);

}
