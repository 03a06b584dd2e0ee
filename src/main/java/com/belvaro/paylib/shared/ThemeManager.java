/*
 * Resolves the main theme color for the current userType, which defaults to DRIVER; every branch
 * of the switch reads the same color resource, so the result does not vary with the type.
 */
package com.belvaro.paylib.shared;

import android.content.Context;

import com.belvaro.paylib.R;

/**
 * 主题色彩管理类
 */
public class ThemeManager {
	
	public static final int DRIVER = 0;
	public static final int SHIPPER = 1;
	
	public int userType = 0;
	
	public int getThemeMainColor(Context context){
		int resourceId;
		switch (userType) {
		case DRIVER:
			resourceId = context.getResources().getColor(R.color.topbar_bg_color);
			break;
		case SHIPPER:
			resourceId = context.getResources().getColor(R.color.topbar_bg_color);
			break;

		default:
			resourceId = context.getResources().getColor(R.color.topbar_bg_color);
			break;
		}
		return resourceId;
	}

}
