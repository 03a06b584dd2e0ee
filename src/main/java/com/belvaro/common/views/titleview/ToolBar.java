/*
 * Builds a title bar with left, middle and right regions by inflating bar_tool into this
 * LinearLayout, then reads ToolBar XML attributes to pick each region's mode and fill its text,
 * image and background. Modes are plain ints: setLeftMode and setRightMode show one child of a
 * region or hide the whole region, and setTitleMode switches the title between a TextView and an
 * EditText. setTitle and setTitleHint write to whichever title view is active, so the title mode
 * must be set before the title text. Clicks reach caller listeners through one wrapper per region,
 * which drops repeat clicks. Setters return this for chaining.
 */
package com.belvaro.common.views.titleview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.commonlib.R;

public class ToolBar extends LinearLayout {
	
	/**
	 * Shared by the left and right regions: values 1 to 3 each show exactly one child of the
	 * region, while 0 or any value not listed hides the whole region container.
	 */
	public static final int MODE_NONE = 0;
	public static final int MODE_IMAGE = 1;
	public static final int MODE_TEXT = 2;
	public static final int MODE_BUTTON = 3;

	//标题类型：
    /**输入框标题类型  */
	public static final int MODE_EDIT = 4;
	/**tool_bar模式*/
	public static final int BAR_MODE_NORMAL = 0;
    /**
     * Assigned in the constructor before initToolBar runs; the default left click handler and
     * loadFromLayout read it.
     */
    public Context mContext;
    
 	public View function_left;
 	public View function_middle;
 	public View function_right;

 	public ImageView image_view_left;
 	public TextView text_view_left;
 	public Button toolbar_btn_left;
 	
 	public TextView tv_title;
 	public EditText et_search;
 	
 	public ImageView image_view_right;
 	public TextView text_view_right;
 	public Button toolbar_btn_right;
 	
 	/**
 	 * These defaults only last until the constructor calls the mode setters with the attribute
 	 * values; the left and right defaults match the fallbacks used there.
 	 */
 	public int barMode = BAR_MODE_NORMAL;
 	public int titleMode = MODE_TEXT;
 	public int leftMode = MODE_IMAGE;
 	public int rightMode = MODE_NONE;

 	
 	public ToolBar(Context context) {
		this(context, null);
	}

 	/**
 	 * One wrapper per region is registered on its views once, in initView, so replacing the inner
 	 * listener changes what a click does without touching the views. A click is dropped when
 	 * RepeatClickUtils.check() returns true or when no listener is set.
 	 */
 	private class ClickListerWrapper implements OnClickListener {
 		public View.OnClickListener listener;
 		
 		public void setListener(OnClickListener listener) {
 			this.listener = listener;
 		}
 		
		@Override
		public void onClick(View v) {

			if(RepeatClickUtils.check()) {
				return;
			}
			
			if ( listener != null) {
				listener.onClick(v);
			}
			
		}
		
	}
 	/**
 	 * Field initializers run after super() and before the constructor body, so these wrappers
 	 * already exist when initView registers them.
 	 */
 	public final ClickListerWrapper leftClickListener = new ClickListerWrapper();
 	public final ClickListerWrapper middleClickListener = new ClickListerWrapper();
 	public final ClickListerWrapper rightClickListener = new ClickListerWrapper();
 	
 	private void initToolBar(Context context) {
		// Passing this as the root attaches the inflated children directly to the ToolBar, so
		// initView can find them on this.
		View.inflate(context, R.layout.bar_tool, this);
		initView(this);
 	}

 	
 	private void initView(View root) {
 		function_left = root.findViewById(R.id.function_left);
 		image_view_left = (ImageView) root.findViewById(R.id.image_view_left);
 		text_view_left = (TextView) root.findViewById(R.id.text_view_left);
 		toolbar_btn_left = (Button) root.findViewById(R.id.toolbar_btn_left);
 		
 		function_middle = root.findViewById(R.id.function_middle);
 		tv_title = (TextView) root.findViewById(R.id.tv_title);
 		et_search = (EditText) root.findViewById(R.id.et_search);
 		
 		function_right = root.findViewById(R.id.function_right);
 		image_view_right = (ImageView) root.findViewById(R.id.image_view_right);
 		text_view_right = (TextView) root.findViewById(R.id.text_view_right);
 		toolbar_btn_right = (Button) root.findViewById(R.id.toolbar_btn_right);
 		
 		// The left button shares the region's wrapper, so tapping either one runs the same
 		// listener; the right side is wired the same way, and the middle region has no button.
 		function_left.setOnClickListener(leftClickListener);
 		toolbar_btn_left.setOnClickListener(leftClickListener);
 		
 		function_middle.setOnClickListener(middleClickListener);
 		
 		function_right.setOnClickListener(rightClickListener);
 		toolbar_btn_right.setOnClickListener(rightClickListener);
 		
 		// 默认设置左侧点击事件
 		leftClickListener.setListener(new OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 				// The default left action calls onBackPressed when the context is an Activity, or
 				// forwards the click when the context implements OnClickListener; in any other
 				// case it does nothing. setLeftFunClickListener replaces it.
 				if(mContext instanceof Activity) {
 					((Activity)mContext).onBackPressed();
 				} else if(mContext instanceof OnClickListener) {
 					((OnClickListener)mContext).onClick(v);
 				}
 			}
 		});
 	}
 	

	// 不设置的话 XML 总默认有 ""
	private void setTextResId(TextView view, int resid) {
		// A resid of 0 clears the text instead of being looked up, because TextView.setText(int)
		// throws Resources.NotFoundException for id 0.
		if(resid == 0) {
			view.setText("");
		} else {
			view.setText(resid);
		}
	}


	public int getLeftMode() {
		return leftMode;
	}
	
	public View getRightFunArea() {
		return function_right;
	}
	
	public int getRightMode() {
		return rightMode;
	}

	public int getTitleMode() {
		return titleMode;
	}

	// 获得tv_title
	public TextView getTitleView() {
		return tv_title;
	}

 	public int getToolBarMode() {
		return barMode;
	}
 	
 	/**
 	 * Hides only the image child; the left region stays visible and leftMode is unchanged.
 	 */
 	public void hidenLeftImage(){
 		image_view_left.setVisibility(View.GONE);
 	}


	/**
	 * Removes every child, including the inflated bar, and inflates the given layout in its place;
	 * no click listeners are wired for the new views.
	 */
	public void loadFromLayout(int layoutId) {
		this.removeAllViews();
		View.inflate(mContext, layoutId, this);
	}
 	
 	/** 
 	 * 点击左边的功能区
 	 */
 	public ToolBar performLeftClick() {
 		// The click goes through the left wrapper, so it passes the same RepeatClickUtils.check
 		// gate as a real tap.
 		function_left.performClick();
 		return this;
 	}
 	
 	/** 
 	 * 点击右边的功能区
 	 */
 	public ToolBar performRightClick() {
 		function_right.performClick();
 		return this;
 	}

	@Override
	public void setBackgroundResource(int resid) {
		// The title_layout found in the current children gets the same background as the ToolBar
		// itself; when it is absent, only the ToolBar changes.
		View titleLayout = findViewById(R.id.title_layout);
		if(titleLayout != null) {
			titleLayout.setBackgroundResource(resid);
		}
		super.setBackgroundResource(resid);
	}

	public ToolBar setLeftButton(CharSequence text) {
		toolbar_btn_left.setText(text == null? "" : text);
		return this;
	}
 
	public ToolBar setLeftButton(int resid) {
		setTextResId(toolbar_btn_left, resid);
		return this;
	}

	public ToolBar setLeftButtonColor(@ColorRes int resId) {

		// Resolving the colour as a state list keeps pressed and disabled text colours if the
		// resource defines them.
		toolbar_btn_left.setTextColor(getResources().getColorStateList(resId));
		
		return this;
	}
	
	public ToolBar setLeftButtonResource(@DrawableRes int resId) {
		toolbar_btn_left.setBackgroundResource(resId);
		return this;
	}
	
	public ToolBar setLeftFunClickListener(View.OnClickListener listener) {
		leftClickListener.setListener(listener);
		return this;
	}

	public ToolBar setLeftImageDrawable(Drawable drawable) {
		image_view_left.setImageDrawable(drawable);
		return this;
	}
	
	public ToolBar setLeftImageRes(int resid) {
		image_view_left.setImageResource(resid);
		return this;
	}
	
	/**
	 * Stores the mode before updating visibility. For example, MODE_TEXT shows the region and
	 * text_view_left and hides the image and button. MODE_NONE hides only the container, so a
	 * later mode call sets every child again.
	 */
	public ToolBar setLeftMode(int fun) {
		leftMode = fun;
		switch (fun) {
		case MODE_IMAGE:
			function_left.setVisibility(VISIBLE);
			image_view_left.setVisibility(VISIBLE);
			text_view_left.setVisibility(GONE);
			toolbar_btn_left.setVisibility(GONE);
			break;
		case MODE_TEXT:
			function_left.setVisibility(VISIBLE);
			image_view_left.setVisibility(GONE);
			text_view_left.setVisibility(VISIBLE);
			toolbar_btn_left.setVisibility(GONE);
			break;
		case MODE_BUTTON:
			function_left.setVisibility(VISIBLE);
			image_view_left.setVisibility(GONE);
			text_view_left.setVisibility(GONE);
			toolbar_btn_left.setVisibility(VISIBLE);
			break;
		case MODE_NONE:
		default:
			function_left.setVisibility(GONE);
			break;
		}
		return this;
	}

	public ToolBar setLeftText(CharSequence text) {
		text_view_left.setText(text == null? "" : text);
		return this;
	}
	
	public ToolBar setLeftText(int resid) {
		setTextResId(text_view_left, resid);
		return this;
	}


	public ToolBar setMiddleFunClickListener(View.OnClickListener listener) {
		middleClickListener.setListener(listener);
		return this;
	}
 
	/**
	 * Changes the button directly without updating rightMode, so getRightMode can disagree with
	 * what is shown.
	 */
	public void setRightBtnVisibility(int visibility){
		toolbar_btn_right.setVisibility(visibility);
	}
	
	public ToolBar setRightButton(CharSequence text) {
		toolbar_btn_right.setText(text == null? "" : text);
		return this;
	}

	public ToolBar setRightButton(int resid) {
		setTextResId(toolbar_btn_right, resid);
		return this;
	}

	public ToolBar setRightButtonColor(@ColorRes int resId) {

		toolbar_btn_right.setTextColor(getResources().getColorStateList(resId));
		
		return this;
	}

	public ToolBar setRightButtonResource(@DrawableRes int resId) {
		toolbar_btn_right.setBackgroundResource(resId);
		return this;
	}
	
	public ToolBar setRightFunClickListener(View.OnClickListener listener) {
		rightClickListener.setListener(listener);
		return this;
	}

	public ToolBar setRightImageDrawable(Drawable drawable) {
		image_view_right.setImageDrawable(drawable);
		return this;
	}
	
	public ToolBar setRightImageRes(int resid) {
		image_view_right.setImageResource(resid);
		return this;
	}
	
	public ToolBar setRightMode(int fun) {
		rightMode = fun;
		switch (fun) {
		case MODE_IMAGE:
			function_right.setVisibility(VISIBLE);
			image_view_right.setVisibility(VISIBLE);
			text_view_right.setVisibility(GONE);
			toolbar_btn_right.setVisibility(GONE);
			break;
		case MODE_TEXT:
			function_right.setVisibility(VISIBLE);
			image_view_right.setVisibility(GONE);
			text_view_right.setVisibility(VISIBLE);
			toolbar_btn_right.setVisibility(GONE);
			break;
		case MODE_BUTTON:
			function_right.setVisibility(VISIBLE);
			image_view_right.setVisibility(GONE);
			text_view_right.setVisibility(GONE);
			toolbar_btn_right.setVisibility(VISIBLE);
			break;
		case MODE_NONE:
		default:
			function_right.setVisibility(GONE);
			break;
		}
		return this;
	}

	public ToolBar setRightText(CharSequence text) {
		text_view_right.setText(text == null? "" : text);
		return this;
	}
	
	public ToolBar setRightText(int resid) {
		setTextResId(text_view_right, resid);
		return this;
	}
	
	public void setRightTextViewVisibility(int visibility){
		text_view_right.setVisibility(visibility);
	}

	public ToolBar setTitle(CharSequence text) {
		// Which view gets the text depends on the current titleMode. For example, text set before
		// setTitleMode(MODE_EDIT) lands in tv_title, which that call then hides.
		if(titleMode != MODE_EDIT){
			tv_title.setText(text == null? "" : text);	
		}else{
			et_search.setText(text == null? "" : text);
		}
		return this;
	}
	
	public ToolBar setTitle(int resid) {
		if(titleMode != MODE_EDIT){
			setTextResId(tv_title, resid);
		}else{
			setTextResId(et_search, resid);
		}
		return this;
	}
	
	public ToolBar setTitleHint(CharSequence text) {
		if(titleMode != MODE_EDIT){
			tv_title.setHint(text == null ? "" : text);
		}else{
			et_search.setHint(text == null ? "" : text);
		}
		return this;
	}

	public ToolBar setTitleHint(int hintId) {
		if(titleMode != MODE_EDIT){
			// hintId goes straight to setHint without the zero check that setTitle(int) uses, so
			// it must be a valid string resource id.
			tv_title.setHint(hintId);
		}else{
			et_search.setHint(hintId);
		}
		return this;
	}

	public ToolBar setTitleMode(int titleMode) {
		this.titleMode = titleMode;
		
		// Any value other than MODE_EDIT shows tv_title, so unknown modes act like MODE_TEXT.
		if(titleMode == MODE_EDIT){
			et_search.setVisibility(View.VISIBLE);
			tv_title.setVisibility(View.GONE);
		}else{
			et_search.setVisibility(View.GONE);
			tv_title.setVisibility(View.VISIBLE);
		}
		return this;
	}
	/**
	 * 设置各种模式
	 * @param barMode	bar的显示模式
	 * @param leftMode	左边图标的显示模式
	 * @param rightMode	右边图标的显示模式
	 * @return
	 */
	public ToolBar setToolBarMode(int barMode, int leftMode, int rightMode) {
		// Unlike the one-argument overload, this applies the left and right modes to the views.
		this.barMode = barMode;
		setLeftMode(leftMode);
		setRightMode(rightMode);
		return this;
	}
	
	public ToolBar setToolBarMode(int barMode) {
		this.barMode = barMode;
		return this;
	}


    public ToolBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        // The layout must be inflated before the attributes are read, because every setter below
        // reaches into the inflated child views.
        initToolBar(context);
   	 	TypedArray attrTypedArray = context.obtainStyledAttributes(
   	 			attrs, R.styleable.ToolBar);
   	 	if (attrTypedArray != null) {
   	 		
			View titleLayout = findViewById(R.id.title_layout);
   	 		Drawable titleBackground = 
   	 				attrTypedArray.getDrawable(R.styleable.ToolBar_titleBackground);
			if(titleLayout != null && titleBackground != null) {
				// The title background is applied only when the layout has a title_layout and the
				// attribute is set; otherwise the inflated background stays.
				titleLayout.setBackgroundDrawable(titleBackground);
			}
   	 		
   	 		setLeftMode(attrTypedArray.getInteger(
   	 				R.styleable.ToolBar_leftFunMode, MODE_IMAGE));
   	 		// getText returns null for a missing attribute, and the setter turns that into empty
   	 		// text.
   	 		setLeftButton(attrTypedArray.getText(R.styleable.ToolBar_leftButtonText));
   	 		setLeftText(attrTypedArray.getText(R.styleable.ToolBar_leftText));
   	 		Drawable imageDrawable = attrTypedArray.getDrawable(R.styleable.ToolBar_leftImageSrc);
   	 		if (imageDrawable != null) {
   	 			setLeftImageDrawable(imageDrawable);
   	 		} else {
   	 			// Without leftImageSrc, the left image falls back to topbar_btn_back; the right
   	 			// image has no such fallback.
   	 			setLeftImageRes(R.drawable.topbar_btn_back);
   	 		}
   	 		
   	 		// The title mode is applied before the title and hint are set, so both land in the
   	 		// view that is shown.
   	 		setTitleMode(attrTypedArray.getInteger(R.styleable.ToolBar_titleMode, MODE_TEXT));
   	 		setTitle(attrTypedArray.getText(R.styleable.ToolBar_title));
   	 		setTitleHint(attrTypedArray.getText(R.styleable.ToolBar_leftText));
   	 		
   	 		setRightMode(attrTypedArray.getInteger(
   						R.styleable.ToolBar_rightFunMode, MODE_NONE));
   	 		setRightButton(attrTypedArray.getText(R.styleable.ToolBar_rightButtonText));
   	 		setRightText(attrTypedArray.getText(R.styleable.ToolBar_rightText));
   	 		imageDrawable = attrTypedArray.getDrawable(R.styleable.ToolBar_rightImageSrc);
   	 		if (imageDrawable != null) {
   	 			setRightImageDrawable(imageDrawable);
   	 		}
   	 		// Recycled after the last read, because a recycled TypedArray must not be read again.
   	 		attrTypedArray.recycle();
 	 }

	}
}
