/*
 * Styling helpers for ListView: they remove dividers, set a colored divider with a height from
 * resources, and set padding and background. Each method that reads resources logs and returns
 * early when the list or the Resources is null, instead of throwing. createBaseAdapterProxy wraps
 * an adapter in a BaseAdapterProxy whose getView forwards to the proxy unchanged.
 */
package com.belvaro.shipper.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.belvaro.common.constants.Direction;
import com.belvaro.common.utils.BaseAdapterProxy;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;

public class XListStyle {

	public static BaseAdapterProxy createBaseAdapterProxy(final Context context, BaseAdapter adapter) {
		return new BaseAdapterProxy(adapter) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The override passes every call straight to BaseAdapterProxy, so rows come from
				// the wrapped adapter as is.
				return super.getView(position, convertView, parent);
			}

		};
	}

	public static void setCleanListHeight(ListView listView) {
		if (listView != null) {
			// A null divider plus a zero height removes separators. A null list is ignored without
			// logging.
			listView.setDivider(null);
			listView.setDividerHeight(0);
		}
	}

	public static void setListViewSeparateLineStyle(ListView listView, Resources resources) {
		// Defaults are the page_bg color and the lenght_pix_20 height.
		setListViewSeparateLineStyle(listView, resources, R.color.page_bg, R.dimen.lenght_pix_20);
	}

	public static void setListViewSeparateLineStyle(ListView listView, Resources resources, @ColorRes int colorRes,
			@DimenRes int dimenRes) {
		if (listView == null) {
			LogUtil.e("XListStyle", "xListView is null!");
			return;
		}
		if (resources == null) {
			LogUtil.e("XListStyle", "resources is null!");
			return;
		}
		listView.setDivider(ViewUtil.getColorDrawable(resources, colorRes));
		// The height must be set after the divider, because ListView.setDivider resets the height
		// to the drawable's intrinsic height.
		listView.setDividerHeight(ViewUtil.getIDimensionPixel(resources, dimenRes));
	}

	public static void setXListNewStyleV1(ListView listView, Resources resources) {
		if (listView == null) {
			LogUtil.e("XListStyle", "xListView is null!");
			return;
		}
		if (resources == null) {
			LogUtil.e("XListStyle", "resources is null!");
			return;
		}
		// The background and divider share page_bg, so the gaps between rows look like page
		// background. The padding takes four dimension resources.
		listView.setBackgroundColor(ViewUtil.getColor(resources, R.color.page_bg));
		ViewUtil.setPadding(listView, resources, R.dimen.lenght_pix_20, R.dimen.lenght_pix_10,
							R.dimen.lenght_pix_20, R.dimen.lenght_pix_10);
		listView.setDivider(ViewUtil.getColorDrawable(resources, R.color.page_bg));
		listView.setDividerHeight(ViewUtil.getIDimensionPixel(resources, R.dimen.lenght_pix_20));
	}

	public static void setXListNewStyleV3(ListView listView, Resources resources) {
		if (listView == null) {
			LogUtil.e("XListStyle", "xListView is null!");
			return;
		}
		if (resources == null) {
			LogUtil.e("XListStyle", "resources is null!");
			return;
		}
		// Draws a thin line_color divider with a height of lenght_pix_1.
		listView.setDivider(ViewUtil.getColorDrawable(resources, R.color.line_color));
		listView.setDividerHeight(ViewUtil.getIDimensionPixel(resources, R.dimen.lenght_pix_1));
	}


	public static void updateXListViewAttribute(XListView xListView){
		ViewUtil.updateDirectionPaddingWithId(xListView, Direction.TOP, R.dimen.lenght_pix_50);
		// With clipToPadding off, rows scroll into the top padding instead of being clipped at it.
		xListView.setClipToPadding(false);
	}

}
