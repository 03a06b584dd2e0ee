/*
 * Builds a list row whose content area, when tapped, toggles a menu area beneath it. Rows can
 * share an ItemExpandMenuContainer that records the open menu: showMenu closes the previously
 * recorded one and registers itself, while hideMenu closes itself and the recorded one and clears
 * the record. Optional hooks can veto a tap, run code around opening and observe open and close.
 * Layouts for both areas are supplied later through setItemContentView and setItemMenuView.
 */
package com.belvaro.common.views.expandListItemView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.commonlib.R;

public class ItemExpandMenu extends LinearLayout {
	
	/**
	 * Placement codes for setMenuIcon; any other value is treated like TOP.
	 */
	public static final int LEFT = 1;
	public static final int RIGHT = 2;
	public static final int TOP = 3;
	public static final int BOTTOM = 4;

	public static final int ALPHA = 120;
	
	/**
	 * Set only through the overridden setOnClickListener; while non-null, onInterceptTouchEvent
	 * takes every touch.
	 */
	public View.OnClickListener thisOnClickListener = null;
	public IMenuPrepare mIMenuPrepare = null;
	public OnMenuShowListener mOnMenuShowListener = null;
	public ItemExpandMenuContainer mItemExpandMenuContainer = null;
	public TouchEventInterceptor mEventInterceptor = null;
	
	public View ItemContentView;
	public ViewGroup ItemContentViewContainer;
	public View mItemMenuView;
	public ViewGroup mItemMenuViewContainer;
	//菜单项与内容区域布局ID
	public int ItemContentLayoutId;
	public int mItemMenuLayoutId;

	/**
	 * Read at click time, not at registration, so changing it also affects listeners already
	 * registered.
	 */
	public boolean showHideMenuAfterClickMenuItem = true;
	public ItemExpandMenu(Context context){
		this(context,null);
	}
	public ItemExpandMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(LinearLayout.VERTICAL);
		// With this as root the layout is attached directly to this vertical LinearLayout, and it
		// must contain both container ids.
		View view = View.inflate(context, R.layout.frame_menu_item_layout, this);
		
		ItemContentViewContainer = (ViewGroup) view.findViewById(R.id.item_content_container);
		mItemMenuViewContainer = (ViewGroup) view.findViewById(R.id.item_menu_container);
		ItemContentViewContainer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// One code is generated per tap and handed to both interceptor and
				// onEventIntercepted; a true result swallows the tap before any toggle.
				if (mEventInterceptor != null) {
					int code = mEventInterceptor.generalInterceptorCode();
					if (mEventInterceptor.interceptor(code)) {
						mEventInterceptor.onEventIntercepted(code);
						return;
					}
				}
				
				// The menu container's visibility is the only open state, so reset or any outside
				// visibility change alters what the next tap does.
				if(mItemMenuViewContainer.getVisibility() == View.VISIBLE){
					hideMenu();
				} else {
					// prepareDisplay and afterDisplay wrap only this tap path; calling showMenu
					// directly skips them.
					if (mIMenuPrepare != null) {
						mIMenuPrepare.prepareDisplay();
					}

					showMenu();
					
					if (mIMenuPrepare != null) {
						mIMenuPrepare.afterDisplay();
					}
				}
			}
		});
	}
	
	public View getContentView(int id) {
		return ItemContentViewContainer.findViewById(id);
	}
	
	public int getItemContentLayoutId() {
		return ItemContentLayoutId;
	}
	
	public View getItemContentView() {
		return ItemContentView;
	}
	
	public int getItemMenuLayoutId() {
		return mItemMenuLayoutId;
	}
	
	public View getItemMenuView() {
		return mItemMenuView;
	}
	
	public View getMenuView(int id) {
		return mItemMenuViewContainer.findViewById(id);
	}
	
	/**
	 * Also hides whichever menu the shared container recorded, even a different one, then clears
	 * the record.
	 */
	public void hideMenu() {
		mItemMenuViewContainer.setVisibility(View.GONE);
		if (mOnMenuShowListener != null) {
			mOnMenuShowListener.onMenuHide(this);
		}

		if (mItemExpandMenuContainer != null) {
			ItemExpandMenu temp = mItemExpandMenuContainer.getmItemExpandMenu();
			if (temp != null) {
				temp.mItemMenuViewContainer.setVisibility(View.GONE);
				if (temp.mOnMenuShowListener != null) {
					temp.mOnMenuShowListener.onMenuHide(temp);
				}
			}
			
			mItemExpandMenuContainer.setmItemExpandMenu(null);
		}
	}

	/**
	 * Returning true sends every touch to this view's own handler, so child click listeners,
	 * including the content toggle and menu items, receive nothing.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (thisOnClickListener != null) {
			return true;
		}

		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * 注册菜单内容点击事件
	 */
	public void registerMenuItemClickListener(int id, final View.OnClickListener listener) {
		// Unknown ids are ignored. A null listener clears the handler; otherwise it is wrapped so
		// the menu closes after it runs.
		View v = mItemMenuViewContainer.findViewById(id);
		if (v != null) {
			if (listener == null) {
				v.setOnClickListener(listener);
			} else {
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onClick(v);
						if(showHideMenuAfterClickMenuItem)
						hideMenu();
					}
				});
			}
		}
	}

	/**
	 * Restores the collapsed state through visibility alone, without listeners or updating the
	 * shared container.
	 */
	public void reset() {
		ItemContentViewContainer.setVisibility(View.VISIBLE);
		mItemMenuViewContainer.setVisibility(View.GONE);
	}

	public void setIMenuPrepare(IMenuPrepare mIMenuPrepare) {
		this.mIMenuPrepare = mIMenuPrepare;
	}
	
	/**
	 * Clearing first makes repeated calls replace the layout instead of stacking it. View.inflate
	 * with a non-null root returns that root, so the field holds the container.
	 */
	public void setItemContentView(int layoutId) {
		ItemContentLayoutId = layoutId;
		ItemContentViewContainer.removeAllViews();
		ItemContentView = View.inflate(getContext(),
				ItemContentLayoutId,
				ItemContentViewContainer);
	}
	
	public void setItemExpandMenuContainer(
			ItemExpandMenuContainer mItemExpandMenuContainer) {
		this.mItemExpandMenuContainer = mItemExpandMenuContainer;
	}
	
	/**
	 * Same replace-then-inflate pattern as setItemContentView.
	 */
	public void setItemMenuView(int layoutId) {
		mItemMenuLayoutId = layoutId;
		mItemMenuViewContainer.removeAllViews();
		mItemMenuView = View.inflate(getContext(),
				mItemMenuLayoutId,
				mItemMenuViewContainer);
		
	}
	
	/**
	 * 设置指定ID的菜单组及其父容器是否可用
	 */
	public void setMenuAndParentEnabled(int id, boolean enabled) {
		View v = mItemMenuViewContainer.findViewById(id);
		
		if(v != null){
			v.setEnabled(enabled);
			ViewParent vp = v.getParent();
			// A hierarchy's top view can have a non-View parent, so the cast is guarded.
			if(vp instanceof View){
				((View) vp).setEnabled(enabled);;
			}
		}
	}
	
	/**
	 * 设置指定ID的菜单组是否可用(不设置父容器是否可用)
	 */
	public void setMenuEnabled(int id, boolean enabled) {
		View v = mItemMenuViewContainer.findViewById(id);
		
		if(v != null){
			v.setEnabled(enabled);
		}
	}
	
	/**
	 * 设置指定ID的菜单组显示图标
	 */
	public void setMenuIcon(int id, int resId) {
		// 255 is full opacity in the 0 to 255 alpha range; the icon goes above the text.
		setMenuIcon(id, resId, TOP, 255);
	}
	
	/**
	 * 设置指定ID的菜单组显示图标
	 */
	public void setMenuIcon(int id, int resId, int alpha) {
		setMenuIcon(id, resId, TOP, alpha);
	}
	
	/**
	 * 设置指定ID的菜单组显示图标
	 */
	public void setMenuIcon(int id, int resId, int location, int alpha) {
		View v = mItemMenuViewContainer.findViewById(id);
		
		if(v instanceof TextView){
			TextView tv = (TextView)v;
			
			Drawable drawable = getResources().getDrawable(resId);  
			drawable.setAlpha(alpha);
			// setCompoundDrawables draws with the drawable's current bounds, so they are set to
			// its minimum size first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  
			// For example location 7 matches no case and falls to default, placing the icon on
			// top.
			switch(location) {
				case LEFT:
					tv.setCompoundDrawables(drawable, null, null, null);
					break;
				case RIGHT:
					tv.setCompoundDrawables(null, null, drawable, null);
					break;
				case TOP:
					tv.setCompoundDrawables(null, drawable, null, null);
					break;
				case BOTTOM:
					tv.setCompoundDrawables(null, null, null, drawable);
					break;
				default:
					tv.setCompoundDrawables(null, drawable, null, null);
					break;
			}
		}
	}
	
	/**
	 * 设置指定ID的菜单组显示标题
	 */
	public void setMenuText(int id, String text){
		View v = mItemMenuViewContainer.findViewById(id);
		
		if(v instanceof TextView){
			((TextView)v).setText(text);
		}
	}
	
	/**
	 * 设置指定ID的菜单组标题颜色
	 */
	public void setMenuTextColor(int id, int color){
		View v = mItemMenuViewContainer.findViewById(id);
		
		if(v instanceof TextView){
			ViewUtil.setTextViewColor(((TextView)v), color);
		}
	}
	
	/**
	 * 设置指定ID的菜单组标题颜色
	 */
	public void setMenuTextColorStateList(int id, int colorStateListResId) {
		View v = mItemMenuViewContainer.findViewById(id);
		
		if(v instanceof TextView){
			ViewUtil.setTextViewColorStateList(((TextView)v), colorStateListResId);
		}
	}
	
	public void setMenuVisibility(int id, int visibility) {
		View v = getMenuView(id);
		
		if (v != null) {
			v.setVisibility(visibility);
		}
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		thisOnClickListener = l;
		super.setOnClickListener(l);
	}

	public void setOnMenuShowListener(OnMenuShowListener mOnMenuShowListener) {
		this.mOnMenuShowListener = mOnMenuShowListener;
	}
	
	public void setTouchEventInterceptor(TouchEventInterceptor mEventInterceptor) {
		this.mEventInterceptor = mEventInterceptor;
	}
	
	public void showMenu() {
		mItemMenuViewContainer.setVisibility(View.VISIBLE);
		if (mOnMenuShowListener != null) {
			mOnMenuShowListener.onMenuShow(this);
		}
		
		if (mItemExpandMenuContainer != null) {
			ItemExpandMenu temp = mItemExpandMenuContainer.getmItemExpandMenu();
			// Showing the menu that is already recorded just renews the record without hiding
			// anything.
			if (temp != null && temp != this) {
				temp.mItemMenuViewContainer.setVisibility(View.GONE);
				if (temp.mOnMenuShowListener != null) {
					temp.mOnMenuShowListener.onMenuHide(temp);
				}
			}
			
			mItemExpandMenuContainer.setmItemExpandMenu(this);
		}
	}

	/**
	 * Holds one reference to the open menu, set by showMenu and cleared by hideMenu of any member
	 * sharing it.
	 */
	public static class ItemExpandMenuContainer {
		public ItemExpandMenu mItemExpandMenu;

		public ItemExpandMenu getmItemExpandMenu() {
			return mItemExpandMenu;
		}

		/**
		 * Delegates to the recorded menu, which closes itself and clears this record.
		 */
		public void hideMenu() {
			if (mItemExpandMenu != null) {
				mItemExpandMenu.hideMenu();
			}
		}

		public void setmItemExpandMenu(ItemExpandMenu mItemExpandMenu) {
			this.mItemExpandMenu = mItemExpandMenu;
		}
	}
	
	public interface OnMenuShowListener {
		public abstract void onMenuHide(ItemExpandMenu tiem);
		
		public abstract void onMenuShow(ItemExpandMenu tiem);
	}
	
	public interface IMenuPrepare {
		public abstract void afterDisplay();
		
		public abstract void prepareDisplay();
	}
	
	public interface TouchEventInterceptor {
		public int generalInterceptorCode();
		
		public boolean interceptor(int code);
		
		public void onEventIntercepted(int code);
	}

}
