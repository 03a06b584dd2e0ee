package com.obnotia.support.ui.widget.picktime.view;

/**
 * 
  * @ClassName: OnWheelClickedListener 
  * @Description: 点击监听
  *
 */
public interface OnWheelClickedListener {
    /**
     * @param wheel  滚轮
     * @param itemIndex 点击的index
     */
    void onItemClicked(WheelView wheel, int itemIndex);

}
