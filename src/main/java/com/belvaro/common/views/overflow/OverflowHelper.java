/*
 * Builds and runs a popup menu: a PopupWindow holding the widget_comm_popup_menu layout, with a
 * PopupMenuListView backed by an OverflowAdapter. The helper owns the item list the adapter reads,
 * and the colours and backgrounds that setMenuStyle applies to each row. Callers fill items with
 * setOverflowItems, which refreshes the adapter and resizes the window to the list's measured
 * width, then call showAsDropDown. A row click closes the popup and hands the item to the
 * OnMenuClickedListener; key events and touches on the content also close it.
 */
package com.belvaro.common.views.overflow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class OverflowHelper implements AdapterView.OnItemClickListener {
	/**
	 * Final and only changed in place (clear, addAll), so the adapter that holds this same
	 * reference always sees the current items.
	 */
	public final List<OverflowItem> mOverflowItem;
	public PopupWindow mPopupWindow ;

	public Context mContext;

	public LinearLayout mPopupLayout;

	public LinearLayout mMenuBackground;

	public PopupMenuListView mListView;

	public OverflowAdapter mAdapter;

	/**
	 * Disabled and enabled pairs of background resource and text colour, read by setMenuStyle; the
	 * constructor sets their defaults.
	 */
	public int mDisabledBackgroundResource;

	public int mDisabledColor;

	public int mEnabledBackgroundResource;

	public int mNormalColor;

	public OnMenuClickedListener mOnMenuClickedListener;

	/**
	 * A MENU event that is not a key-down passes through unhandled. Every other key event, MENU
	 * down included, closes the popup and is consumed.
	 */
	public final View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if ((event.getKeyCode() == KeyEvent.KEYCODE_MENU)
					&& (event.getAction() != KeyEvent.ACTION_DOWN)) {
				return false;
			}
			dismiss();
			return true;
		}
	};

	/**
	 * A touch handled by the content view itself closes the popup; returning false leaves the
	 * event unconsumed.
	 */
	public final View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			dismiss();
			return false;
		}
	};

	public OverflowHelper(Context context) {
		mOverflowItem = new ArrayList<OverflowItem>();

		this.mContext = context;
		mEnabledBackgroundResource = R.drawable.common_popup_menu_item;
		mDisabledBackgroundResource = R.drawable.transparent;
		// Colours are resolved to colour values here, so setNormalColor and setDisabledColor take
		// colour values, not resource ids.
		mNormalColor = mContext.getResources().getColor(R.color.black);
		mDisabledColor = mContext.getResources().getColor(R.color.color_aaaaaa_grey);

		// With a null root, the attachToRoot flag has no effect, and the layout's own root becomes
		// the content view.
		mPopupLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.widget_comm_popup_menu, null, true);
		mMenuBackground = (LinearLayout) mPopupLayout
				.findViewById(R.id.menu_background);
		mListView = (PopupMenuListView) mPopupLayout
				.findViewById(R.id.comm_popup_list);

		// Must follow the list's creation, because the adapter grabs that list reference in its
		// constructor.
		mAdapter = new OverflowAdapter(this, context);
		mListView.setAdapter(mAdapter);
		mListView.setOnKeyListener(mOnKeyListener);
		mListView.setOnItemClickListener(this);

		// The true flag makes the window focusable, so the list can receive the key events that
		// mOnKeyListener handles.
		mPopupWindow = new PopupWindow(mPopupLayout,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, true);

		mPopupWindow.setContentView(mPopupLayout);
		// 设置popupwindow窗口外边可点击
		mPopupWindow.setOutsideTouchable(true); // 外边可触摸
		mPopupWindow.setFocusable(true); // 可获取焦点
		// Starting width in pixels; each notifyDataSetChanged replaces it with the list's measured
		// width.
		mPopupWindow.setWidth(414);

		mPopupWindow.getContentView().setOnTouchListener(mOnTouchListener);
		mPopupWindow.update();
	}

	/**
	 * Does nothing when the popup is not showing.
	 */
	public void dismiss() {
		if (!mPopupWindow.isShowing()) {
            return;
        }
		mPopupWindow.dismiss();
	}

	public int getDisabledBackgroundResource() {
		return mDisabledBackgroundResource;
	}

	public int getDisabledColor() {
		return mDisabledColor;
	}

	public int getEnabledBackgroundResource() {
		return mEnabledBackgroundResource;
	}

	public int getNormalColor() {
		return mNormalColor;
	}

	public List<OverflowItem> getOverflowItemList() {
		return mOverflowItem;
	}

	public boolean isOverflowShowing() {
		return mPopupWindow.isShowing();
	}

	public void notifyDataSetChanged() {
		mAdapter.notifyDataSetChanged();

		// measure(0, 0) passes UNSPECIFIED specs. PopupMenuListView ignores the width spec and
		// sets its width exactly from its widest row plus padding, and that value becomes the
		// window width.
		mListView.measure(0, 0);
		int width = mListView.getMeasuredWidth();
		mPopupWindow.setWidth(width);
		mPopupWindow.update();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (isOverflowShowing()) {
			dismiss();
		}

		// The popup is already closed when the listener runs. getItem gives null for a position
		// past the end of the list.
		if (mOnMenuClickedListener != null)
			mOnMenuClickedListener.onMenuClicked(mAdapter.getItem(position));
	}

	public void setDisabledBackgroundResource(int disabledBackgroundResource) {
		this.mDisabledBackgroundResource = disabledBackgroundResource;
	}

	public void setDisabledColor(int disabledColor) {
		this.mDisabledColor = disabledColor;
	}

	/**
	 * Negative heights are clamped to 0. colorRes is a colour resource id resolved here, unlike
	 * the colour values the other setters take.
	 */
	public void setDivider(int dividerHeight, @ColorRes int colorRes) {
		dividerHeight = dividerHeight < 0 ? 0 : dividerHeight;
		mListView.setDivider(new ColorDrawable(mListView.getResources().getColor(colorRes)));
		mListView.setDividerHeight(dividerHeight);
	}

	public void setEnabledBackgroundResource(int enabledBackgroundResource) {
		this.mEnabledBackgroundResource = enabledBackgroundResource;
	}

	public void setMenuBackground(@DrawableRes int resId) {
		mMenuBackground.setBackgroundResource(resId);
	}

	/**
	 * Called by OverflowAdapter.bindData for each non-null row; the background goes through
	 * setViewPadding so the row keeps its padding.
	 */
	public void setMenuStyle(OverflowItem item, OverflowAdapter.ViewHolder holder) {
		if (item.enabled) {
			holder.popup_menu_item_name.setTextColor(getNormalColor());
			holder.setViewPadding(getEnabledBackgroundResource());
		} else {
			holder.popup_menu_item_name.setTextColor(getDisabledColor());
			holder.setViewPadding(getDisabledBackgroundResource());
        }
    }

	public void setNormalColor(int normalColor) {
		this.mNormalColor = normalColor;
	}

	public void setOnMenuClickedListener(OnMenuClickedListener l) {
		this.mOnMenuClickedListener = l;
	}

	/**
	 * Null is ignored. Otherwise the list switches adapters, and notifyDataSetChanged notifies the
	 * new adapter and resizes the window.
	 */
	public void setOverflowAdapter(OverflowAdapter adapter) {
		if (adapter != null) {
            this.mAdapter = adapter;
            mListView.setAdapter(mAdapter);
            notifyDataSetChanged();
        }
    }

	/**
	 * Copies the elements into the helper's own list, so later edits to the caller's list do not
	 * show up. Null leaves the current items unchanged.
	 */
	public void setOverflowItems(List<OverflowItem> overflowItemList) {
		if (overflowItemList != null) {
            mOverflowItem.clear();
            mOverflowItem.addAll(overflowItemList);
            notifyDataSetChanged();
        }
    }

	public void showAsDropDown(View anchor, float XOffDip, float YOffDip) {

		// Both offsets are passed through ViewUtil.dip2px before reaching the PopupWindow.
		mPopupWindow.showAsDropDown(anchor, ViewUtil.dip2px(XOffDip), ViewUtil.dip2px(YOffDip));
	}
	
	public void showAsDropDown(View anchor) {

		if (mPopupWindow == null || anchor == null) {
            return;
        }

		// Default offsets are 0 across and -11 down, so the popup sits 11 units higher than a
		// plain drop-down.
		mPopupWindow.showAsDropDown(anchor, ViewUtil.dip2px(0.0F), ViewUtil.dip2px(-11.0F));
	}

	public interface OnMenuClickedListener {
		void onMenuClicked(OverflowItem item);
	}

}
