/*
 * Plain data for one swipe menu entry: title, icon, background, colors, size, width, an id and a
 * visibility status. The resource-id setters resolve their drawable or string through the stored
 * context at call time, so that context must be non-null before they are used.
 */
package com.belvaro.common.views.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * MenuItem ，
 * MenuItem 作为 MenuLayout 的子项数据对象。
 */
public class SwipeMenuItem {

	public enum MenuItemStatus {
		VISIBLE, GONE
	}

	/**
	 * Defaults to 0, which SwipeMenu does not index by id.
	 */
	public int id;
	public Context context;
	public String title;
	public Drawable icon;
	public View contentView;
	public Drawable background;
	public int titleColor;
	public int titleSize;
	/**
	 * New items start visible.
	 */
	public MenuItemStatus menuItemStatus = MenuItemStatus.VISIBLE;
	public int width;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public Drawable getBackground() {
		return background;
	}

	public View getContentView() {
		return contentView;
	}

	public Drawable getIcon() {
		return icon;
	}

	public int getId() {
		return id;
	}

	public MenuItemStatus getMenuItemStatus() {
		return menuItemStatus;
	}

	public String getTitle() {
		return title;
	}

	public int getTitleColor() {
		return titleColor;
	}

	public int getTitleSize() {
		return titleSize;
	}

	public int getWidth() {
		return width;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setBackground(int resId) {
		// Resolves the drawable once here and stores it; the id itself is not kept.
		this.background = context.getResources().getDrawable(resId);
	}

	public void setContentView(View contentView) {
		this.contentView = contentView;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setIcon(int resId) {
		// Same eager lookup as setBackground(int).
		this.icon = context.getResources().getDrawable(resId);
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMenuItemStatus(MenuItemStatus menuItemStatus) {
		this.menuItemStatus = menuItemStatus;
	}

	public void setTitle(int resId) {
		// Looks up the string now and stores only the text.
		setTitle(context.getString(resId));
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public void setWidth(int width) {
		this.width = width;
	}

}
