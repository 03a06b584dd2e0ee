/*
 * Callback interface whose onSure receives the chosen Date once a time picker is confirmed.
 */
package com.obnotia.support.ui.widget.picktime;

import java.util.Date;

/**
 * 时间选择框点“确定”（或“长期”）后回调选中的时间。
 */
public interface OnSureLisener {
    void onSure(Date date);
}
