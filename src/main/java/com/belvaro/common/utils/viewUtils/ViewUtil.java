/*
 * A stateless set of static helpers that wrap common Android view operations: text, hints,
 * colours, visibility, alpha, padding and margins, compound drawables, window dimming, inflation
 * and unit conversion. Most helpers return quietly when the target view, context or activity is
 * null, so callers can pass views that may be missing. Resource-based variants resolve ids through
 * the view's own context or the given Resources before calling the platform setter. Margin helpers
 * share getOrCreateMarginLayoutParams and dp2px. Their changes only take effect once
 * setLayoutParams is called with the result.
 */
package com.belvaro.common.utils.viewUtils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.belvaro.common.constants.Direction;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;

public class ViewUtil
{
	/**
	 * Position codes read by setCompoundDrawables and setRadioButtonDrable; any other value leaves
	 * the TextView's drawables unchanged.
	 */
	public static final int POS_LEFT = 1;
	public static final int POS_TOP = 2;
	public static final int POS_BUTTOM = 3;
	public static final int POS_RIGHT = 4;

	public static boolean isViewEnabled(View view) {
		if (view == null) {
			return false;
		}
		return view.isEnabled();
	}

	/**
	 * Returns 0 when resources is null; otherwise getDimensionPixelOffset truncates the dimension
	 * to whole pixels.
	 */
	public static int getIDimensionPixel(Resources resources, int id) {
		if (resources == null) {
			return 0;
		}
		return resources.getDimensionPixelOffset(id);
	}

	public static ColorDrawable getColorDrawable(Resources resources, int colorID) {
		return new ColorDrawable(getColor(resources, colorID));
	}

	/**
	 * A null Resources or a zero id is logged and falls back to Color.WHITE instead of throwing,
	 * so getColorDrawable and setDividerColor also produce white in that case.
	 */
	public static int getColor(Resources resources, int colorID) {
		if (resources == null || colorID == 0) {
			LogUtil.e("return default ColorDrawable resources : " + resources + ", colorId: " + colorID);
			return Color.WHITE;
		}
		return resources.getColor(colorID);
	}

	public static void setBackground(View view, Drawable drawable) {
		if (view == null) {
			return;
		}
		// View.setBackground only exists from API 16, so older devices use the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackground(drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * Each padding argument is a dimension resource id, not a pixel value; every id is resolved
	 * through getIDimensionPixel.
	 */
	public static void setPadding(View view, Resources resources, int paddingLeft, int paddingTop, int paddingRight,
			int paddingBottom) {
		if (view == null || resources == null) {
			return;
		}
		view.setPadding(getIDimensionPixel(resources, paddingLeft), getIDimensionPixel(resources, paddingTop),
				getIDimensionPixel(resources, paddingRight), getIDimensionPixel(resources, paddingBottom));
	}

	/**
	 * The arguments come in the order left, right, top, bottom, but View.setPadding wants left,
	 * top, right, bottom, so the call below reorders them; with isDp false the values are used as
	 * raw pixels.
	 */
	public static void setPadding(View view, boolean isDp, int left, int right, int top, int bottom) {
		if (view != null) {
			Context context = view.getContext();
			view.setPadding(dp2px(context, isDp, left), dp2px(context, isDp, top), dp2px(context, isDp, right),
					dp2px(context, isDp, bottom));
		}
	}

	public static void setText(View view, int resId, CharSequence value) {
		// A resId of -1 is treated as "no view". The id must name a TextView, because the lookup
		// result is cast without a check.
		if (view == null || resId == -1) {
			return;
		}

		TextView valueTv = (TextView) view.findViewById(resId);
		setText(valueTv, value);
	}
	
	public static void setTextHint(View view, int resId, CharSequence value){
		if (view == null || resId == -1) {
			return;
		}
		
		TextView valueTv = (TextView) view.findViewById(resId);
		setHint(valueTv, value);
	}

	public static void setTextHint(TextView view, CharSequence value) {
		if (view != null) {
			setHint(view, value);
		}
	}

	public static void setTextUnderLine(TextView textview) {
		TextPaint tp = textview.getPaint();
		// Keeps the paint's existing flags and adds underline and anti-alias, unlike
		// setTextviewLine, which replaces all flags.
		textview.getPaint().setFlags(textview.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		tp.setAntiAlias(true);
	}

	public static void setTextviewLine(TextView textview) {
		// Overwrites every paint flag with just underline and anti-alias, so flags set earlier,
		// such as strike-through, are dropped.
		textview.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		textview.getPaint().setAntiAlias(true);
	}

	public static void clearnTextviewLine(TextView textview) {
		// Setting the flags to 0 removes underline and every other flag; anti-alias is then turned
		// back on.
		textview.getPaint().setFlags(0);
		textview.getPaint().setAntiAlias(true);
	}

	public static void setText(TextView view, int resId) {
		setText(view, resId, true);
	}

	public static void setText(TextView view, int resId, boolean clearNull) {
		if (view == null) {
			return;
		}
		// A zero resource id counts as "no text". It clears the view only when clearNull is true;
		// otherwise the old text stays.
		if (resId != 0) {
			view.setText(resId);
		} else if (clearNull) {
			view.setText("");
		}
	}
	public static void setText(TextView view, SpannableString text) {
		if (view == null || text == null) {
			return;
		}
		view.setText(text);
	}

	public static void setText2(TextView view, String value) {
		if (view == null) {
			return;
		}
		// Treats the literal string "null" the same as an empty value, so a serialized null never
		// shows on screen.
		if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
			view.setText(value);
		} else {
			view.setText("");
		}
	}

	public static void setText(TextView view, CharSequence value) {
		setText(view, value, true);
	}

	public static void setText(Activity activity, int id, CharSequence value) {
		if (activity == null) {
			return;
		}

		View targetView = activity.findViewById(id);
		if (targetView instanceof TextView) {
			TextView target = (TextView) targetView;
			setText(target, value);
		}
	}

	
	/**
	 * 当text发生改变时也会触发EditText的textchage监听（如果需要单纯的改变本次text值且不再触发监听的话，
	 * 就得先将监听remove掉）
	 */
	public static void setText(TextView view, String value, ValueBindHelper helper) {
		if (view == null) {
			return;
		}
		// An empty or null value is normalised to "" before the helper sees it. When a helper is
		// present, the text is only written if bindValue returns true; a false result leaves the
		// view untouched.
		if (TextUtils.isEmpty(value)) {
			value = "";
		}
		if (helper != null && helper.bindValue(value)) {
			setText(view, value);
		} else if (helper == null) {
			setText(view, value);
		}

	}
	
	/**
	 * Callback that decides whether a value may be bound; setText(TextView, String,
	 * ValueBindHelper) passes it the value after null has been normalised to "".
	 */
	public interface ValueBindHelper {
		boolean bindValue(String value);
	}

	public static void setText(TextView view, CharSequence value, boolean clearNull) {

		
		if (view == null) {
			return;
		}
		// When clearNull is false, an empty value leaves the previous text in place rather than
		// blanking it.
		if (!TextUtils.isEmpty(value)) {
			view.setText(value);
		} else if (clearNull) {
			view.setText("");
		}
	}

	public static void setTextAndNotShowEmpty(TextView view, String value) {
		if (view != null) {
			view.setText(value);
			// Visibility follows StringUtils.isEmpty: an empty value sets the (possibly empty)
			// text and hides the view with GONE, so it takes no layout space.
			if (StringUtils.isEmpty(value)) {
				view.setVisibility(View.GONE);
			} else {
				view.setVisibility(View.VISIBLE);
			}
		}
	}

	public static String getText(TextView view) {
		return getText(view, "");
	}

	public static String getText(TextView view, String defaultValue) {
		if (view != null) {
			String value = view.getText().toString();
			// Empty text is reported as defaultValue; for example getText(view) on an empty field
			// returns "" through the one-argument overload.
			if ("".equals(value)) {
				return defaultValue;
			}
			return value;
		}
		return defaultValue;

	}
	public static void setTextViewColor(Context context, TextView textView, int colorId) {
		if (context != null && textView != null) {
			// colorId is a colour resource id resolved through the given context, not a packed
			// ARGB value.
			int color = context.getResources().getColor(colorId);
			textView.setTextColor(color);
		}
	}
	public static void setTextColor(View view, int id, @ColorRes int colorId) {
		if (view == null || id == -1) {
			return;
		}

		// Passes a resource id to setTextViewColor(TextView, int), which resolves it. A packed
		// colour here would be looked up as an id.
		TextView target = (TextView) view.findViewById(id);
		setTextViewColor(target, colorId);
	}

	public static void setTextColor(TextView view, int color) {
		if (view != null) {
			// Unlike setTextViewColor, this takes an already resolved ARGB colour.
			view.setTextColor(color);
		}
	}

	public static void setTextViewColor(TextView tv, int color) {
		if (tv == null) {
			return;
		}
		Context mContext = tv.getContext();
		if (mContext == null) {
			return;
		}

		tv.setTextColor(mContext.getResources().getColor(color));

	}

	public static void setTextViewColorStateList(TextView tv, int colorStateListResId) {
		if (tv == null) {
			return;
		}
		Context mContext = tv.getContext();
		if (mContext == null) {
			return;
		}

		tv.setTextColor(mContext.getResources().getColorStateList(colorStateListResId));

	}

	public static void setTextViewTypeface(TextView view, int style) {
		// Only the four Typeface style constants are accepted; any other int is ignored rather
		// than passed on.
		if (view != null && (style == Typeface.NORMAL || style == Typeface.BOLD || style == Typeface.ITALIC
				|| style == Typeface.BOLD_ITALIC)) {
			setTextViewTypeface(view, Typeface.defaultFromStyle(style));
		}
	}

	public static void setTextViewTypeface(TextView view, Typeface typeface) {
		if (view != null) {
			view.setTypeface(typeface);
		}
	}

	public static void setEnableAndHalfAlpha(View view, boolean enable) {
		// A disabled view is drawn at 40% opacity and an enabled one at full opacity; alpha and
		// enabled state are always changed together.
		float halfAlpha = 0.4f;
		setViewAlpha(view, enable ? 1f : halfAlpha);
		enableView(view, enable);
	}

	public static void enableView(View view, boolean enable) {
		if (view == null) {
			return;
		}
		view.setEnabled(enable);
	}

	public static void setViewAlpha(View view, float alpha) {
		// Expects a non-null view, since there is no guard here.
		view.setAlpha(alpha);
	}

	public static void setViewAlpha(View view) {
		float halfAlpha = 0.4f;
		view.setAlpha(halfAlpha);
	}

	public static void setHint(TextView view, CharSequence text) {
		if (view == null) {
			return;
		}
		// A null hint becomes "" so the view's hint is always explicitly replaced.
		if (TextUtils.isEmpty(text)) {
			text = "";
		}
		view.setHint(text);
	}

	public static int getVisibility(View view) {
		// A null view is reported as GONE, so callers treat a missing view as hidden.
		if (view == null) {
			return View.GONE;
		}
		return view.getVisibility();
	}

	public static void setViewClickable(View view, boolean folg) {
		if (view == null) {
			return;
		}
		// Focus and click flags are switched together so a disabled field can neither be tapped
		// nor focused by touch. For an EditText the input type also switches between plain text
		// and TYPE_NULL, which stops text input.
		view.setFocusable(folg);
		view.setFocusableInTouchMode(folg);

		view.setClickable(folg);
		view.setLongClickable(folg);
		if (view instanceof EditText) {
			((EditText) view).setInputType(folg ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL);
		}
	}

	public static void setOnClickListener(View view, View.OnClickListener listener) {
		if (view == null) {
			return;
		}
		view.setOnClickListener(listener);
	}

	public static void setBackgroundResource(View view, int resId) {
		if (view == null || view.getContext() == null) {
			return;
		}
		view.setBackgroundResource(resId);
	}

	public static void setBackgroundColor(View view, int color) {
		if (view != null) {
			Context context = view.getContext();
			if (context != null) {
				view.setBackgroundColor(context.getResources().getColor(color));
			}
		}
	}

	/**
	 * Defaults forceTranlucent to false, in which case only the existing window attributes are
	 * re-applied and alpha is not changed.
	 */
	public static void seWindowBackgroundAlpha(Activity activity, float alpha) {
		seWindowBackgroundAlpha(activity, alpha, false);
	}

	public static void seWindowBackgroundAlpha(Activity activity, float alpha, boolean forceTranlucent) {
		if (activity == null) {
			return;
		}
		Window aWindow = activity.getWindow();
		if (aWindow == null) {
			return;
		}
		WindowManager.LayoutParams windowParams = aWindow.getAttributes();
		if (windowParams != null) {
			// The window background is made transparent before alpha is applied. Full opacity
			// (exactly 1f) clears the dim-behind flag; any other alpha turns dimming on.
			if (forceTranlucent) {
				aWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				windowParams.alpha = alpha;
				if (alpha == 1f) {
					activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				} else {
					activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				}
			}
			aWindow.setAttributes(windowParams);
		}
	}

	public static void setVisibility(View view, boolean visibility) {
		if (view == null) {
			return;
		}

		if (visibility) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	/** 只接受VISIBLE、INVISIBLE、GONE */
	public static void setVisibility(View view, int visibility) {
		// Any value other than VISIBLE, INVISIBLE or GONE is ignored rather than passed to the
		// platform.
		if (view != null && (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE)) {
			view.setVisibility(visibility);
		}
	}

	public static void setViewVisibility(View view, int visibility) {
		setVisibility(view, visibility);
	}

	public static void switchViewVisible(View view) {
		toggleViewVisible(view, null);
	}

	/** 在VISIBLE和GONE之间切换，并回调切换后是否可见 */
	public static void toggleViewVisible(View view, IResultListener<Boolean> listener) {
		if (view == null) {
			return;
		}
		// Only VISIBLE counts as shown: a view that is INVISIBLE or GONE becomes VISIBLE and the
		// listener receives true.
		if (view.getVisibility() == View.VISIBLE) {
			view.setVisibility(View.GONE);
			if (listener != null) {
				listener.onResult(false);
			}
		} else {
			view.setVisibility(View.VISIBLE);
			if (listener != null) {
				listener.onResult(true);
			}
		}
	}

	public static void setActivityAlpha(Activity activity, float alpha) {
		// Changes only the window alpha and, unlike setWindowAlpha, does not touch the dim-behind
		// flag; activity and its window must be non-null.
		WindowManager.LayoutParams windowParams = activity.getWindow().getAttributes();
		windowParams.alpha = alpha;
		activity.getWindow().setAttributes(windowParams);
	}

	public static boolean isViewVisible(View view) {
		if (view == null) {
			return false;
		}
		return View.VISIBLE == view.getVisibility();
	}

	public static void setAlpha(View view, float alpha) {
		if (view == null) {
			return;
		}
		// View.setAlpha exists only from API 11, so on older devices this call does nothing.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			view.setAlpha(alpha);
		}
	}

	public static void setImageResource(ImageView view, int resId) {
		// A zero resource id is skipped, leaving the current image in place.
		if (view == null || resId == 0) {
			return;
		}
		view.setImageResource(resId);
	}
	public static void setImageBitmap(ImageView view, Bitmap bitmap) {
		// Recycled bitmaps are skipped, because drawing a recycled bitmap throws at draw time.
		if (view == null || bitmap == null || bitmap.isRecycled()) {
			return;
		}
		view.setImageBitmap(bitmap);
	}

	public static void setVisibility(Activity activity, int id, int visibility) {
		if (activity == null) {
			return;
		}

		View targetView = activity.findViewById(id);
		// Unlike setVisibility(View, int), the visibility value is passed through without checking
		// it.
		if (targetView != null) {
			targetView.setVisibility(visibility);
		}
	}

	public static void setFilters(EditText view, InputFilter[] inputFilters) {
		if (view == null || inputFilters == null) {
			return;
		}

		view.setFilters(inputFilters);
	}

	/**
	 * 设置显示最大行数（获取子项数量，然后动态设置GirdView的高，每行高度固定）
	 * 
	 * @param gridView
	 * @param numColumns
	 *            列数
	 * @param maxRowCount
	 *            最大显示行数,小于等于0时显示所有
	 */
	public static void setGridViewHeightBasedOnChildren(GridView gridView, int numColumns, int maxRowCount) {
		// 获取GridView对应的Adapter
		ListAdapter listAdapter = gridView.getAdapter();
		if (listAdapter == null || listAdapter.getCount() == 0) {
			return;
		}
		int rows;
		int totalHeight = 0;
		int count = listAdapter.getCount();
		// Only the first item is measured; every row is assumed to be as tall as that item plus 1
		// pixel.
		View listItem = listAdapter.getView(0, null, gridView);
		listItem.measure(0, 0); // 计算子项View 的宽高
		totalHeight += listItem.getMeasuredHeight() + 1; // 单个子项的高度

		// With count <= numColumns the height stays one row. Example: 7 items, 3 columns gives 7/3
		// = 2 rows plus 1 for the remainder, so 3 rows; with maxRowCount 2 it is capped at 2, and
		// the height is (itemHeight + 1) * 2.
		if (count > numColumns) {
			rows = (int) (count / numColumns);
			if (count % numColumns != 0) {
				rows++;
			}

			if (maxRowCount > 0 && rows > maxRowCount) // 最大显示行数
			{
				rows = maxRowCount;
			}
			totalHeight = totalHeight * rows;
		}

		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = totalHeight;
		gridView.setLayoutParams(params);
	}

	/**
	 * 查找视图控件
	 */
	@SuppressWarnings("unchecked")
	public static <T extends View> T getTypeView(Activity activity, int id) {
		if (activity == null) {
			return null;
		}

		// The cast is unchecked, so asking for the wrong view type fails with ClassCastException
		// at the caller's assignment, not here.
		return (T) activity.findViewById(id);
	}

	public static TabHost.TabSpec getTabSpec(TabHost host, String tag) {
		// The tag doubles as the indicator label shown on the tab.
		return host.newTabSpec(tag).setIndicator(tag);
	}

	/** 测量并布局视图后生成其位图 */
	public static Bitmap getViewBitmap(View view) {
		// The view is measured with UNSPECIFIED specs and laid out at its natural size, so a view
		// that is not attached to a window still has content in its drawing cache. The cache stays
		// enabled afterwards.
		view.setDrawingCacheEnabled(true);
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		return Bitmap.createBitmap(view.getDrawingCache());
	}

	public static View inflate(Context context, int layoutId) {
		return inflate(context, layoutId, null);
	}

	public static View inflate(Context context, int layoutId, boolean attachToRoot) {
		return inflate(context, layoutId, null, attachToRoot);
	}

	public static View inflate(Context context, int layoutId, ViewGroup root) {
		// Attaches exactly when a root is given; in that case LayoutInflater returns the root, not
		// the inflated child.
		return inflate(context, layoutId, root, root != null);
	}

	public static View inflate(Context context, int layoutId, ViewGroup root, boolean attachToRoot) {
		return LayoutInflater.from(context).inflate(layoutId, root, attachToRoot);
	}

	
	public static boolean isViewClickable(View view) {
		if (null == view)
			return false;
		return view.isClickable();
	}
	
	public static void setCompoundDrawables(Context context,TextView textview, int pos, Drawable drawable) {
		if (context == null) {
			return;
		}
		try {
			if (null != drawable) {
				// setCompoundDrawables draws using the drawable's existing bounds, so they are set
				// to its minimum size first; without this the icon would not be drawn.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			}
			switch (pos) {
			case POS_LEFT:
				textview.setCompoundDrawables(drawable, null, null, null);
				break;
			case POS_TOP:
				textview.setCompoundDrawables(null, drawable, null, null);
				break;
			case POS_BUTTOM:
				// setCompoundDrawables takes left, top, right, bottom, so the bottom slot is the
				// fourth argument and right is the third.
				textview.setCompoundDrawables(null, null, null, drawable);
				break;
			case POS_RIGHT:
				textview.setCompoundDrawables(null, null, drawable, null);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public static void setCompoundDrawables(Context context,TextView textview, int pos, int id) {
		try {
			if(context ==null){
				return;
			}
			// Resource lookup failures, such as a missing drawable id, are caught below and only
			// printed.
			Drawable drawable = context.getResources().getDrawable(id);
			setCompoundDrawables(context,textview, pos, drawable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void setDrawableLeft(Context context, TextView textview, int drawableId){
		// Unlike setCompoundDrawables, this has no null or exception guard, and it replaces every
		// other compound drawable with null.
		Drawable drawable = context.getResources().getDrawable(drawableId);
		if(null != drawable){
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			textview.setCompoundDrawables(drawable, null, null, null);
		}
	}
	
	public static void setDrawableBottom(Context context, TextView textview, int drawableId){
		Drawable drawable = context.getResources().getDrawable(drawableId);
		if(null != drawable){
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			textview.setCompoundDrawables(null, null, null, drawable);
		}
	}
	
	public static void setDrawableLeft(Context context, TextView textview, Drawable drawable){
		if(null != drawable){
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			textview.setCompoundDrawables(drawable, null, null, null);
		}
	}
	
	/**
	 * key is one of the POS_* codes; the drawable id is resolved and handed to
	 * setCompoundDrawables, which sets its bounds.
	 */
	public static void setRadioButtonDrable(TextView textview, int key, int enAbleDrawableId, Context mContext) {
		try {
			Drawable drawable = mContext.getResources().getDrawable(enAbleDrawableId);
			setCompoundDrawables(mContext,textview, key, drawable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void cleanDrawable(TextView textview) {
		if (textview != null) {
			textview.setCompoundDrawables(null, null, null, null);
		}
	}
	public static void clearnDrawables(TextView tv){
		tv.setCompoundDrawables(null, null, null, null);
	}
	
	/**
	 * A null context yields 0 px; otherwise the dimension is truncated to whole pixels.
	 */
	public static int getPxFromDimensionRes(Context context, int resId){
	     int px = 0;
	     if(context !=null){
	    	 px = context.getResources().getDimensionPixelOffset(resId);
	     }
	     return px;
	}
	
	public static void updateDirectionMarginWithId(View view, Direction direction, int dimenId){
		if(view !=null){
			// A null result here means the view uses AbsListView.LayoutParams, and the margin is
			// then skipped entirely.
			LayoutParams layoutParams = getOrCreateMarginLayoutParams(view);
			if(layoutParams !=null){
				int pxFromDimensionRes = getPxFromDimensionRes(view.getContext(), dimenId);
				// The cast is valid because getOrCreateMarginLayoutParams only returns
				// MarginLayoutParams; setLayoutParams must follow, since a newly created params
				// object is not yet attached to the view.
				updateMarginLayoutParams((MarginLayoutParams) layoutParams, direction, pxFromDimensionRes);
				view.setLayoutParams(layoutParams);
			}
		}
	}

    public static void updateDirectionPaddingWithId(View view, Direction direction, int dimenId){
        if(view !=null){
            Context context = view.getContext();
            if(context !=null){
                int pxFromDimensionRes = getPxFromDimensionRes(context, dimenId);
                switch (direction){
                case LEFT:
                    // Each case sets padding on one side and resets the other three to 0; ALL puts
                    // the same value on all four sides.
                    view.setPadding(pxFromDimensionRes, 0, 0, 0);
                    break;
                case TOP:
                    view.setPadding(0, pxFromDimensionRes, 0, 0);
                    break;
                case RIGHT:
                    view.setPadding(0, 0, pxFromDimensionRes, 0);
                    break;
                case BOTTOM:
                    view.setPadding(0, 0, 0, pxFromDimensionRes);
                    break;
                case ALL:
                    view.setPadding(pxFromDimensionRes, pxFromDimensionRes, pxFromDimensionRes, pxFromDimensionRes);
                default:
                    break;
                }
            }
        }
    }
	
	public static void updateDirectionMargin(View view, boolean isDp, Direction direction, int margin){
		if(view !=null){
			LayoutParams layoutParams = getOrCreateMarginLayoutParams(view);
			if(layoutParams !=null){
				// Converted through dp2px(Context, int), which truncates; with isDp false the
				// margin is used as raw pixels.
				margin = dp2px(view.getContext(), isDp, margin);
				updateMarginLayoutParams((MarginLayoutParams) layoutParams, direction, margin);
				view.setLayoutParams(layoutParams);
			}
		}
	}
	
	public static void updateMarginLayoutParams(MarginLayoutParams layoutParam, Direction direction, int margin) {
		if (layoutParam != null) {
			// Only LEFT, TOP, RIGHT and BOTTOM change a margin; any other Direction, such as ALL,
			// leaves the params unchanged.
			switch (direction) {
			case LEFT:
				layoutParam.leftMargin = margin;
				break;
			case TOP:
				layoutParam.topMargin = margin;
				break;
			case RIGHT:
				layoutParam.rightMargin = margin;
				break;
			case BOTTOM:
				layoutParam.bottomMargin = margin;
				break;
			default:
				break;
			}
		}
	}
	
	public static void setEditTextInputType(TextView view, int type) {
		if (view == null) {
			return;
		}
		// setRawInputType changes the content type without the key-listener and transformation
		// updates that setInputType would also make.
		view.setRawInputType(type);
	}
	
	public static void setKeyboardTypeToEmpty(EditText editText, int inputType) {
		// Always applies TYPE_NULL; the inputType argument is not read.
		setKeyboardType(editText, InputType.TYPE_NULL);
	}
	
	public static void setKeyboardTypeToNumber(EditText tv) {
		setKeyboardType(tv, InputType.TYPE_CLASS_NUMBER);
	}
	
	public static void setKeyboardTypeToText(EditText tv) {
		setKeyboardType(tv, InputType.TYPE_CLASS_TEXT);
	}

	public static void setKeyboardType(EditText tv, int inputType) {
		if (tv != null) {
			tv.setInputType(inputType);
		}
	}
	
	/**
	 * 对View设定margin值
	 */
	public static LayoutParams setMargin(View view, boolean isDp, int left, int right, int top, int bottom) {
		if (view == null) {
			return null;
		}
		// Margins go into the view's existing MarginLayoutParams or a new copy. As with
		// setPadding, the argument order is left, right, top, bottom and it is reordered for
		// setMargins. Returns null for a null view or AbsListView params.
		MarginLayoutParams layoutParam = getOrCreateMarginLayoutParams(view);
		if (layoutParam != null) {
			Context context = view.getContext();
			layoutParam.setMargins(dp2px(context, isDp, left), dp2px(context, isDp, top), dp2px(
					context, isDp, right), dp2px(context, isDp, bottom));
			view.setLayoutParams(layoutParam);
		}
		return layoutParam;
	}
	public static int dp2px(Context context, boolean isDp, int value) {
		// This calls the int overload dp2px(Context, int), which truncates. Without a context, or
		// with isDp false, the value is returned unchanged as pixels.
		if (context !=null && isDp) {
			value = dp2px(context, value);
		}
		return value;
	}
	
	
	
	/** 可能是LayoutParams或者自动创建一个默认的LayoutParams */
	public static MarginLayoutParams getOrCreateMarginLayoutParams(View view) {
		if(view ==null){
			return null;
		}
		MarginLayoutParams layoutParam = null;
		LayoutParams layoutParams = view.getLayoutParams();
		// Existing MarginLayoutParams are returned as the same instance, so edits apply directly.
		// Other params are wrapped in a new MarginLayoutParams that copies width and height. A
		// view with no params gets a WRAP_CONTENT pair.
		if (layoutParams instanceof MarginLayoutParams) {
			layoutParam = (MarginLayoutParams) layoutParams;
		} else if (layoutParams instanceof AbsListView.LayoutParams) {
			// AbsListView.LayoutParams不转换为MarginLayoutParams，返回null
		} else if (layoutParams != null) {
			layoutParam = new MarginLayoutParams(layoutParams);
		} else {
			layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParam = new MarginLayoutParams(layoutParams);
		}
		return layoutParam;
	}

    public static int dip2px(float dpValue) {
        // Uses the system display density rather than an app context. For example, at density 2.0,
        // 10.3 dp gives 20.6 + 0.5 = 21.1, truncated to 21 px; the + 0.5 rounds to the nearest
        // pixel.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, int dpValue) {
        // applyDimension's float result is truncated rather than rounded: at density 1.5, 5 dp
        // gives 7.5 and becomes 7 px, while the float overload would give 8.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
	
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of the float dp2px with the same rounding: at density 3.0, 50 px gives 16.67 +
        // 0.5, which becomes 17 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /** sp与px转换 */
    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font-size preference, so the same sp value maps to
        // more pixels when system text is enlarged.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
    
    /**
     * Returns a fixed label string that callers use as a dialog or toast title.
     */
    public static String getPrompt(){
    	return "提示";
    }
    
    public static int getDimensionPixelOffset(Context context, int resId) {
    	if (context == null) {
    		return 0;
		} 
    	return getIDimensionPixel(context.getResources(), resId);
    }
    
    /**
     * 在右侧显示图标，resId为空或不大于0时清除图标
     */
    public static void setRightImageResource(Context context, TextView textview, Integer resId) {
    	// Null, zero or negative ids clear every compound drawable. A valid id replaces the other
    	// three slots with null, sizes the icon by its intrinsic bounds and sets a 10 dp gap.
    	if(resId !=null && resId >0){
    		textview.setCompoundDrawablesWithIntrinsicBounds(null, null,  context.getResources().getDrawable(resId), null);
    		textview.setCompoundDrawablePadding(dp2px(context, 10));
    	}else {
			hideTextDrawble(textview);
		}
    }
    
    /**
     * 在左侧显示图标，resId为空或不大于0时清除图标
     */
    public static void setLeftImageResource(Context context, TextView textview, Integer resId) {
    	if(resId !=null && resId >0){
    		textview.setCompoundDrawablesWithIntrinsicBounds( context.getResources().getDrawable(resId), null,
    				null, null);
    		textview.setCompoundDrawablePadding(dp2px(context, 10));
    	}else {
    		hideTextDrawble(textview);
    	}
    }
    
    
    
    public static void hideTextDrawble(TextView textview) {
    	if(textview !=null){
    		textview.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    	}
    }
    
    
    
    // ==================== 输入模式util ====================//

	public static void setTextAndDisableNotEmpty(EditText tv, String inferredId, int distextcolor) {
		if(tv !=null){
			// A non-empty value locks the field and applies a raw ARGB colour. An empty value only
			// sets the text and does not re-enable a field locked earlier.
			tv.setText(inferredId);
			if (StringUtils.isNotEmpty(inferredId)) {
				tv.setEnabled(false);
				tv.setTextColor(distextcolor);
			}
		}
		
	}
	
	public static void bindAndEnableEmptyFiled(TextView vehicleTv, String inferredId) {

		ViewUtil.setText(vehicleTv, inferredId);
		// The view is editable only when the value is empty, so a prefilled value is read-only;
		// the text goes through setText with clearNull true.
		ViewUtil.enableView(vehicleTv, TextUtils.isEmpty(inferredId));
	}
	
	public static void setTextSize(View view, int resId, @DimenRes int dimenId) {
		if(view == null || resId == -1){
			return;
		}
		TextView textView = (TextView) view.findViewById(resId);
		setTextSize(textView, dimenId);
	}

	/**  设置textView的TextSize */
	public static void setTextSize(TextView textView, @DimenRes int dimenId) {
		if(textView !=null){
			// getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
			// avoid scaling it a second time; the fraction is truncated first.
			int dimension = (int) textView.getResources().getDimension(dimenId);
			ViewUtil.setTextSizeValue(textView, dimension);
		}
	}
	
	public static void setTextSizeValue(TextView textView,float value) {
		if(textView !=null){
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
		}
	}
	
	public static void setWindowAlpha(Activity context, float alpha) {
		if(context!=null){
			Window window = context.getWindow();
			if(window !=null){
				WindowManager.LayoutParams attributes = window.getAttributes();
				if (attributes != null) {
					attributes.alpha = alpha;
					// Dim-behind is always switched on here, even for alpha 1f; use
					// seWindowBackgroundAlpha with forceTranlucent true if dimming should be
					// removed at full opacity.
					window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
					window.setAttributes(attributes);
				}
			}
		}
		
		
		
	}
	/**
     * 自定义进度条样式
     */
    public static Drawable makeProgressDrawable(Context context, int bgColor, int foregroundcolor){
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setCornerRadius(ViewUtil.dp2px(context, 1));
        // Colour arguments are passed to ResourceUtil.getColor together with the context; both
        // layers get a 1 dp corner radius.
        bgDrawable.setColor(ResourceUtil.getColor(context, bgColor));
        
        GradientDrawable progressDrawable = new GradientDrawable();
        progressDrawable.setColor(ResourceUtil.getColor(context, foregroundcolor));
        progressDrawable.setCornerRadius(ViewUtil.dp2px(context, 1));
        
        Drawable[] layers = new Drawable[2];
        layers[0] = bgDrawable;
        // The foreground is wrapped in a ClipDrawable anchored left, so its drawing level reveals
        // it horizontally from the left edge while the background layer stays fully drawn.
        layers[1] = new ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        
        return new LayerDrawable(layers);
    }
    
    /** 设置进度条样式 */
    public static void setProgressDrawable(Context context, ProgressBar progress, int bgColor, int foregroundcolor)
    {
        if (progress != null)
        {
            Drawable progressBg = makeProgressDrawable(context, bgColor, foregroundcolor);
            // Copying the old drawable's bounds lets the replacement draw in the same area
            // straight away, before the next layout pass sizes it.
            copyDrawableBound(progress.getProgressDrawable(), progressBg);
            progress.setProgressDrawable(progressBg);
        }
    }
    
    public static void copyDrawableBound(Drawable from, Drawable target)
    {
        if (from == null || target == null)
        {
            return;
        }
        // target keeps from's bounds at the moment of the call; later changes to from do not carry
        // over.
        target.setBounds(from.getBounds());
    }
    
    /**
     * 创建带饱和度的Drawable
     * @param context
     * @param drawableId
     * @param saturation 饱和度，0为灰度
     */
    public static Drawable createSaturationDrawable(Context context, int drawableId, float saturation){
    	if(context ==null){
    		return null;
    	}
    	Drawable draawable = null;
    	try {
			draawable = context.getResources().getDrawable(drawableId);
			// mutate gives this drawable its own state, so the colour filter does not spread to
			// other drawables loaded from the same resource.
			draawable.mutate();
			ColorMatrix cMatrix = new ColorMatrix();
			 
			 //以下是调整饱合度的代码
			 cMatrix.setSaturation(saturation);
			 draawable.setColorFilter(new ColorMatrixColorFilter(cMatrix));
		} catch (Exception e) {
			// Any failure, including a missing resource id, returns null instead of throwing, so
			// callers must null-check the result.
			return null;
		}
    	return draawable;
    }
    
   public static void setImageViewSaturation(ImageView imageView, float saturation){
    	if(imageView ==null){
    		return;
    	}
		// Saturation is clamped to 0..1: for example -0.2 becomes 0 (grey scale) and 1.5 becomes 1
		// (original colours).
		if(saturation <0 ){
			saturation = 0f;
		}else if(saturation >1f){
			saturation =1f;
		}
    	ColorMatrix cMatrix = new ColorMatrix();
		 
		 //以下是调整饱合度的代码
		 cMatrix.setSaturation(saturation);
		 imageView.setColorFilter(new ColorMatrixColorFilter(cMatrix));
    }
   public static void setDividerColor(ListView listView, int color){
	   if (null != listView) {
		   Context context = listView.getContext();
		   if(context !=null){
			   // color is a colour resource id; through getColorDrawable an id of 0 falls back to
			   // a white divider.
			   listView.setDivider(ViewUtil.getColorDrawable(context.getResources(), color));
		   }
	   }
   }
   
   public static String convertEnptyWithDefault(String value, String defaultValue){
	   // Both null and "" return defaultValue; any other string, including whitespace, is returned
	   // as is.
	   return !"".equals(value) && value !=null ? value : defaultValue;
   }
   
   public static void setWidth(View view, int width, boolean isDp){
	   if(view !=null){
		   LayoutParams layoutParam = view.getLayoutParams();
		   // Views without layout params are left unchanged, since no default params are created
		   // here; a dp width is converted with the truncating dp2px(Context, int).
		   if(layoutParam !=null){
			   if(isDp){
				   width = ViewUtil.dp2px(view.getContext(), width);
			   }
			   layoutParam.width = width;
			   view.setLayoutParams(layoutParam);
		   }
	   }
   }
   
   public static void setNestedScrollingEnabled(RecyclerView recyclerView) {
	   if(recyclerView !=null){
		   // Always disables nested scrolling, so the RecyclerView no longer passes scroll events
		   // to an enclosing nested-scrolling parent.
		   recyclerView.setNestedScrollingEnabled(false);
	   }
   }
    
      
}
