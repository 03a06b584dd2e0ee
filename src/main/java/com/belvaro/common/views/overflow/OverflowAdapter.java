/*
 * Turns the helper's list of OverflowItem into popup menu rows. It holds the same list object that
 * OverflowHelper.getOverflowItemList returns, so items the helper sets show up here after a
 * notifyDataSetChanged. A non-null item gets a row inflated from widget_comm_popup_menu_item and
 * tagged with a ViewHolder. The row is filled with the title and icon, then styled by the helper's
 * setMenuStyle. A null item gets a hidden, empty View instead.
 */
package com.belvaro.common.views.overflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.commonlib.R;

import java.util.HashMap;
import java.util.List;

public class OverflowAdapter extends CommAdapter {

	/**
	 * The helper's own list instance, not a copy: the helper edits it in place and this adapter
	 * reads the changes.
	 */
	public final List<OverflowItem> mOverflowItem;
	public Context mContext;
	public LayoutInflater mLayoutInflater;
	public OverflowHelper mHelper;

	public OverflowAdapter(OverflowHelper helper, Context context) {
		this.mHelper = helper;
		this.mContext = context;
		this.mOverflowItem = helper.getOverflowItemList();
		mLayoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Placeholder for a null item; GONE means it takes up no space in the list.
	 */
	private View createView() {
		View sh = new View(mContext);
		sh.setVisibility(View.GONE);
		return sh;
	}

	/**
	 * True for a null view or any LinearLayout, whatever its tag.
	 */
	private boolean isNullorLinearLayout(View view) {
		if (view == null || view instanceof LinearLayout)
			return true;
		return false;
	}

	private boolean isPositionNullData(int position) {
		if (mOverflowItem.get(position) == null)
			return true;
		return false;
	}

	@Override
	public int getCount() {
		if (mOverflowItem == null) {
			return 0;
		}
        return mOverflowItem.size();
	}

	@Override
	public OverflowItem getItem(int position) {
		// A position past the end gives null instead of throwing.
		if (mOverflowItem == null || mOverflowItem.size() <= position) {
            return null;
        }
        return mOverflowItem.get(position);
	}

	@Override
	public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// For a non-null item, a null or LinearLayout convertView, or one without a ViewHolder, is
		// dropped, so such items are always inflated afresh.
		if ((isNullorLinearLayout(convertView) || !(convertView.getTag() instanceof ViewHolder))
				&& !isPositionNullData(position)) {
            convertView = null;
        }
		// Null items bypass CommAdapter.getView, so they get neither a ViewHolder nor bindData.
		if (!isPositionNullData(position)) {
            return super.getView(position, convertView, parent);
        }
        return createView();
	}

	@Override
	public void bindData(View convertView, int position, int viewType) {
		OverflowItem item = mOverflowItem.get(position);
		if (item == null) {
            return;
        }
		// A view without a ViewHolder tag is left unbound.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if (holder == null) {
            return;
        }

		holder.popup_menu_item_name.setText(item.getTitle());
		// Only positive resource ids are applied; an icon of 0 leaves the ImageView unchanged.
		if (item.getIcon() > 0) {
			holder.popup_menu_item_left_image.setImageResource(item.getIcon());
		}
		// Text colour and background are chosen by the helper from the item's enabled flag, after
		// the title and icon are set.
		mHelper.setMenuStyle(item, holder);
	}

	@Override
	public View buildViewByType(int position, ViewGroup parent, int viewType) {
		// The parent supplies layout params, but the view is not attached, since the AdapterView
		// adds rows itself.
		View view = mLayoutInflater.inflate(
				R.layout.widget_comm_popup_menu_item, parent, false);
		findViewId(view);
		return view;
	}

	/**
	 * Looks up the three row views once and stores them as the view's tag, which getView and
	 * bindData then check for.
	 */
	public void findViewId(View view) {
		ViewHolder holder = new ViewHolder();
		holder.root = (ViewGroup) view.findViewById(R.id.popup_container);
		holder.popup_menu_item_left_image = (ImageView) view.findViewById(R.id.popup_menu_item_left_image);
		holder.popup_menu_item_name = (TextView) view.findViewById(R.id.popup_menu_item_name);
		view.setTag(holder);
	}

	/**
	 * Per-row cache of child views; root is popup_container, whose background setMenuStyle swaps.
	 */
	public class ViewHolder {

		public ImageView popup_menu_item_left_image = null;

		public TextView popup_menu_item_name = null;

		public ViewGroup root = null;

		public final HashMap<String, Object> extData = new HashMap<String, Object>();

		// 更换背景后保留原有的内边距
		public void setViewPadding(int resId) {

			// Padding is read before setBackgroundResource, because a new background can replace
			// it with the drawable's own padding; it is put back right after.
			int padding[] = { root.getPaddingLeft(), root.getPaddingTop(),
					root.getPaddingRight(), root.getPaddingBottom() };

			root.setBackgroundResource(resId);
			root.setPadding(padding[0], padding[1], padding[2], padding[3]);
		}
	}
}
