/*
 * Builds one form row from an inflated layout: a required-mark label, a title, a content text and
 * an arrow image, all styled from StandardTextView XML attributes. Every constructor runs init
 * once, which inflates the layout into this LinearLayout, reads each attribute group through
 * bindBasicInfo, bindPadding, bindMargin and bindViewVisibility, and then recycles the TypedArray.
 * Container margins are also kept in pendingContainerMargin and written into the layout params the
 * view receives later through setLayoutParams. Public setters change one child at a time after
 * construction and return this so calls can be chained.
 */
package com.belvaro.common.views.textviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.commonlib.R;

/**
 * 标准输入框文字内容view
 *
 */

public class StandardTextView extends LinearLayout {
    /**
     * Public so callers can reach the children directly; init fills all four from the inflated
     * layout.
     */
    public TextView standard_star;                     //必填符号
    public TextView standard_title;                    //输入框标题
    public TextView standard_content;                 //输入框内容
    public ImageView standard_more;                   //箭头图片
    /**
     * Order is left, top, right, bottom. Set only when a container margin attribute exists, and
     * nulled once setLayoutParams has applied it.
     */
    private int[] pendingContainerMargin;             //容器外边距，应用到父布局提供的布局参数

    public StandardTextView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public StandardTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public StandardTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public StandardTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // View.inflate attaches the layout to this view and returns this view, so 'view' below and
        // its findViewById lookups refer to the StandardTextView itself.
        View view = View.inflate(context, R.layout.difnetion_standard_textview, this);

        //1.加载控件
        standard_star = view.findViewById(R.id.standard_star);
        standard_title = view.findViewById(R.id.standard_title);
        standard_content = view.findViewById(R.id.standard_content);
        standard_more = view.findViewById(R.id.standard_more);

        //2.加载自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StandardTextView);

        // 设置布局inflate进来的内容容器的样式
        bindPadding(view,
                typedArray.getDimensionPixelSize(R.styleable.StandardTextView_container_PaddingLeft, 0),
                typedArray.getDimensionPixelSize(R.styleable.StandardTextView_container_PaddingTop, 0),
                typedArray.getDimensionPixelSize(R.styleable.StandardTextView_container_PaddingRight, 0),
                typedArray.getDimensionPixelSize(R.styleable.StandardTextView_container_PaddingBottom, 0)
        );

        // Because view is this StandardTextView, the padding above and these margins apply to the
        // whole row. bindMargin calls setLayoutParams while pendingContainerMargin is still null,
        // so the override passes these params through untouched.
        bindMargin(view,
                typedArray.getDimensionPixelSize(R.styleable.StandardTextView_container_MarginLeft, 0),
                typedArray.getDimensionPixelSize(R.styleable.StandardTextView_container_MarginTop, 0),
                typedArray.getDimensionPixelSize(R.styleable.StandardTextView_container_MarginRight, 0),
                typedArray.getDimensionPixelSize(R.styleable.StandardTextView_container_MarginBottom, 0)
        );
        // Margins set on the row during construction can be replaced by params handed over later.
        // So when any container margin attribute is present, all four values are kept for
        // setLayoutParams to reapply, with absent ones stored as 0.
        if (typedArray.hasValue(R.styleable.StandardTextView_container_MarginLeft)
                || typedArray.hasValue(R.styleable.StandardTextView_container_MarginTop)
                || typedArray.hasValue(R.styleable.StandardTextView_container_MarginRight)
                || typedArray.hasValue(R.styleable.StandardTextView_container_MarginBottom)) {
            pendingContainerMargin = new int[]{
                    typedArray.getDimensionPixelSize(R.styleable.StandardTextView_container_MarginLeft, 0),
                    typedArray.getDimensionPixelSize(R.styleable.StandardTextView_container_MarginTop, 0),
                    typedArray.getDimensionPixelSize(R.styleable.StandardTextView_container_MarginRight, 0),
                    typedArray.getDimensionPixelSize(R.styleable.StandardTextView_container_MarginBottom, 0)};
        }

        //2.1 设置*号必填项
        bindViewVisibility(standard_star, typedArray.getInt(R.styleable.StandardTextView_stars_Visibility, View.VISIBLE));
        // Missing or empty stars_Text falls back to "*"; the color defaults to red and the size to
        // 28, applied as raw pixels.
        String starText= typedArray.getString(R.styleable.StandardTextView_stars_Text);
        if (TextUtils.isEmpty(starText)) {
            starText = "*";
        }
        standard_star.setText(starText);
        standard_star.setTextColor(typedArray.getColor(R.styleable.StandardTextView_stars_Color, Color.RED));
        standard_star.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelOffset(R.styleable.StandardTextView_stars_Size, 28));

        //2.2 设置标题
        bindBasicInfo(standard_title,
                typedArray.getInt(R.styleable.StandardTextView_title_Gravity, 1),
                typedArray.getDimensionPixelOffset(R.styleable.StandardTextView_title_MinWidth, 50),
                typedArray.getDimensionPixelOffset(R.styleable.StandardTextView_title_MinHeight, 0),
                typedArray.getString(R.styleable.StandardTextView_title_Text),
                typedArray.getColor(R.styleable.StandardTextView_title_Color, Color.BLACK),
                typedArray.getDimensionPixelSize(R.styleable.StandardTextView_title_Size, 28)
        );

        // Title attributes absent from XML fall back to left gravity, a min width of 50 px, a min
        // height of 0, no text, black and 28 px. The title size uses getDimensionPixelSize, while
        // the content size uses getDimensionPixelOffset.
        bindPadding(standard_title,
                typedArray.getDimensionPixelSize(R.styleable.StandardTextView_title_PaddingLeft, 0),
                typedArray.getDimensionPixelSize(R.styleable.StandardTextView_title_PaddingTop, 0),
                typedArray.getDimensionPixelSize(R.styleable.StandardTextView_title_PaddingRight, 0),
                typedArray.getDimensionPixelSize(R.styleable.StandardTextView_title_PaddingBottom, 0)
        );
        bindMargin(standard_title,
                typedArray.getDimensionPixelSize(R.styleable.StandardTextView_title_MarginLeft, 0),
                typedArray.getDimensionPixelSize(R.styleable.StandardTextView_title_MarginTop, 0),
                typedArray.getDimensionPixelSize(R.styleable.StandardTextView_title_MarginRight, 0),
                typedArray.getDimensionPixelSize(R.styleable.StandardTextView_title_MarginBottom, 0)
        );
        bindViewVisibility(standard_title, typedArray.getInt(R.styleable.StandardTextView_title_Visibility, View.VISIBLE));


        //2.3 设置输入框
        bindBasicInfo(standard_content,
                typedArray.getInt(R.styleable.StandardTextView_content_Gravity, 1),
                typedArray.getDimensionPixelOffset(R.styleable.StandardTextView_content_MinWidth, 50),
                typedArray.getDimensionPixelOffset(R.styleable.StandardTextView_content_MinHeight, 0),
                typedArray.getString(R.styleable.StandardTextView_content_Text),
                typedArray.getColor(R.styleable.StandardTextView_content_Color, Color.BLACK),
                typedArray.getDimensionPixelOffset(R.styleable.StandardTextView_content_Size, 28)
        );

        // Only in the layout editor preview, content_Holder replaces the text just set from
        // content_Text; when that attribute is absent, the text is cleared.
        if (isInEditMode()) {
            standard_content.setText(typedArray.getString(R.styleable.StandardTextView_content_Holder)); // 构建器提示不存在的文本信息
        }
        bindPadding(standard_content,
                typedArray.getDimensionPixelSize(R.styleable.StandardTextView_content_PaddingLeft, 0),
                typedArray.getDimensionPixelSize(R.styleable.StandardTextView_content_PaddingTop, 0),
                typedArray.getDimensionPixelSize(R.styleable.StandardTextView_content_PaddingRight, 0),
                typedArray.getDimensionPixelSize(R.styleable.StandardTextView_content_PaddingBottom, 0)
        );
        bindMargin(standard_content,
                typedArray.getDimensionPixelSize(R.styleable.StandardTextView_content_MarginLeft, 0),
                typedArray.getDimensionPixelSize(R.styleable.StandardTextView_content_MarginTop, 0),
                typedArray.getDimensionPixelSize(R.styleable.StandardTextView_content_MarginRight, 0),
                typedArray.getDimensionPixelSize(R.styleable.StandardTextView_content_MarginBottom, 0)
        );
        bindViewVisibility(standard_content, typedArray.getInt(R.styleable.StandardTextView_content_Visibility, View.VISIBLE));


        //2.4 箭头部分
        bindViewVisibility(standard_more,
                typedArray.getInt(R.styleable.StandardTextView_more_Visibility, View.VISIBLE));

        // A null drawable leaves whatever image the inflated layout gave the arrow.
        Drawable drawable = typedArray.getDrawable(R.styleable.StandardTextView_more_Src);
        if (drawable != null)
            standard_more.setImageDrawable(drawable);


        // Recycled only after the last read; the TypedArray must not be touched after this.
        typedArray.recycle();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Applies the stored margins once, to the first MarginLayoutParams that arrives after
        // init, then clears them so margins a caller sets later are not overwritten. Params of any
        // other type leave the margins pending.
        if (pendingContainerMargin != null && params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).setMargins(pendingContainerMargin[0], pendingContainerMargin[1],
                    pendingContainerMargin[2], pendingContainerMargin[3]);
            pendingContainerMargin = null;
        }
        super.setLayoutParams(params);
    }

    /**
     * 是否显示某项
     *
     * @param view       要控制的控件
     * @param visibility 显示状态
     */
    private void bindViewVisibility(View view, int visibility) {
        // Only the three View visibility constants pass through; any other value, for example 5,
        // shows the view.
        if (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE) {
            view.setVisibility(visibility);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置基本属性
     *
     * @param tv           标题输入框样式
     * @param gravity      对齐方式，2为靠右，其余为靠左
     * @param minWidth     最小的宽度
     * @param minHeight    最小的高度
     * @param title        改变的标题
     * @param titleColor   文本颜色
     * @param titleSize    文本尺寸（像素）
     */
    private void bindBasicInfo(TextView tv, int gravity, int minWidth, int minHeight,
                               String title, int titleColor, int titleSize) {
        // Only 2 aligns right; the attribute default of 1 and every other value align left.
        if (gravity != 2) {
            tv.setGravity(Gravity.LEFT);
        } else {
            tv.setGravity(Gravity.RIGHT);
        }
        tv.setMinWidth(minWidth);
        tv.setMinHeight(minHeight);
        tv.setText(title);
        tv.setTextColor(titleColor);
        // titleSize is in pixels here, unlike the public setTitleSize and setContentSize, which go
        // through TextView.setTextSize(float) in scaled units.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
    }


    /**
     * 设置内边距
     *
     * @param view   需要设置的view
     * @param paddingLeft
     * @param paddingTop
     * @param paddingRight
     * @param paddingBottom
     */
    private void bindPadding(View view, int paddingLeft,
                             int paddingTop, int paddingRight, int paddingBottom) {
        view.setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom);
    }

    /**
     * 设置外边距
     *  @param view
     * @param marginLeft
     * @param marginTop
     * @param marginRight
     * @param marginBottom
     */
    private void bindMargin(View view, int marginLeft, int marginTop,
                            int marginRight, int marginBottom) {
        // The params are reassigned rather than only edited so that a newly created object gets
        // attached; this relies on a non-null result.
        MarginLayoutParams layoutParams = getOrCreateMarginLayoutParams(view);
        layoutParams.leftMargin = marginLeft;
        layoutParams.topMargin = marginTop;
        layoutParams.rightMargin = marginRight;
        layoutParams.bottomMargin = marginBottom;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Returns the view's own params when they already support margins, a copy carrying their width
     * and height when they do not, and new wrap-content params when there are none. A null view or
     * AbsListView.LayoutParams gives null.
     */
    public static MarginLayoutParams getOrCreateMarginLayoutParams(View view) {
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                return (MarginLayoutParams) lp;
            } else if (lp instanceof AbsListView.LayoutParams) {
                return null;
            } else if (lp != null) {
                return new MarginLayoutParams(lp);
            } else {
                return new MarginLayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        ));
            }
        } else
            return null;
    }

    /**
     * 设置标题样式
     *
     * @param id 颜色id
     * @return StandardTextView
     */
    public StandardTextView setTitleColor(@ColorRes int id) {
        // Takes a color resource id, not a color value; it is resolved through this view's
        // resources.
        standard_title.setTextColor(getResources().getColor(id));
        return this;
    }

    /**
     * 设置标题样式
     *
     * @param size 文字大小
     * @return StandardTextView
     */
    public StandardTextView setTitleSize(float size) {
        // Size is in scaled pixels through TextView.setTextSize(float), not the raw pixels init
        // uses.
        standard_title.setTextSize(size);
        return this;
    }

    /**
     * 设置标题内容
     *
     * @param text CharSequence
     * @return StandardTextView
     */
    public StandardTextView setTitleText(CharSequence text) {
        // Replaces any text that came from title_Text.
        standard_title.setText(text);
        return this;
    }


    /**
     * 设置内容样式
     *
     * @param id 颜色id
     * @return StandardTextView
     */
    public StandardTextView setContentColor(@ColorRes int id) {
        // Same resource-id contract as setTitleColor.
        standard_content.setTextColor(getResources().getColor(id));
        return this;
    }

    /**
     * 设置内容样式
     *
     * @param size 文字大小
     * @return StandardTextView
     */
    public StandardTextView setContentSize(float size) {
        // Scaled pixels, as in setTitleSize.
        standard_content.setTextSize(size);
        return this;
    }

    /**
     * 设置内容
     *
     * @param text CharSequence
     * @return StandardTextView
     */
    public StandardTextView setContentText(CharSequence text) {
        // Replaces any text that came from content_Text or the preview placeholder.
        standard_content.setText(text);
        return this;
    }

    /**
     * 设置箭头图片显示状态
     *
     * @param visibility 状态
     * @return StandardTextView
     */
    public StandardTextView setMoreVisibility(int visibility) {
        // Goes through bindViewVisibility, so any value other than VISIBLE, INVISIBLE or GONE
        // shows the arrow.
        bindViewVisibility(standard_more, visibility);
        return this;
    }

    /**
     * 设置箭头资源
     *
     * @param resId 资源id
     * @return StandardTextView
     */
    public StandardTextView setMoreImageResource(@DrawableRes int resId) {
        // Replaces the image from more_Src or from the layout.
        standard_more.setImageResource(resId);
        return this;
    }

    /**
     * 设置箭头资源
     *
     * @param drawable drawable
     * @return StandardTextView
     */
    public StandardTextView setMoreDrawable(Drawable drawable) {
        // A null drawable clears the arrow image.
        standard_more.setImageDrawable(drawable);
        return this;
    }
}
