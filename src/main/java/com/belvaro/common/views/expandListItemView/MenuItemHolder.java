/*
 * Wraps one inflated menu item layout and its text view, with setters for background and text
 * styling.
 */
package com.belvaro.common.views.expandListItemView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.commonlib.R;

public class MenuItemHolder {

	public Context context;
	public LinearLayout contentView;

	public TextView menuText;

	public MenuItemHolder(Context context) {
		this.context = context;
		// With a null root the top element's layout_ attributes are dropped, so the parent it
		// joins supplies layout parameters.
		this.contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.menu_item_container, null);
		this.menuText = (TextView) contentView.findViewById(R.id.tv_menu_text);
	}
	public View getContentView() {
		return contentView;
	}

	public void setBackgroundColor(int color){
		contentView.setBackgroundColor(color);
	}

	public void setText(String text) {
		menuText.setText(text);
	}
	public void setTextColor(int color){
		menuText.setTextColor(color);
	}
	public void setTextSize(float size){
		// TextView treats this value as scaled pixels (sp).
		menuText.setTextSize(size);
	}
	/**
	 * The int is a string resource id, not a number to display.
	 */
	public void setText(int text){
		menuText.setText(text);
	}

}
