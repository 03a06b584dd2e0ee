package com.belvaro.common.views.swipemenulistview;

/**
 * Menu对于触发和数据的管理
 * 作为adapter提供菜单数据，触发的时候可以使用
 */
public interface SwipeMenuManager {

	/**
	 * 根据 menu 的viewType 创建menu item
	 * 
	 * @param menu
	 */
	void create(SwipeMenu menu);

	/**
	 * 根据 swipe menu 更新 menu item
	 * 
	 * @param menu
	 */
	void update(SwipeMenu menu);

}
