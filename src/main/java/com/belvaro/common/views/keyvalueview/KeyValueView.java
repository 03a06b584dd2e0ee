/*
 * Builds its whole row in code: a horizontal itemLayout holding the key and a weighted layValue
 * group (an optional leading icon, the value text, a loading spinner and a right icon), followed
 * by a 1 px divider that starts hidden. Built-in defaults are set first, and XML attributes, when
 * present, override them. Each setter changes a single child view; the ones that return this can
 * be chained.
 */
package com.belvaro.common.views.keyvalueview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvaro.commonlib.R;

/**
 * 一行"键 : 值":左边键,右边值(可带加载圈与右侧图标),下方可显示一条分隔线。
 * XML 属性用 keyValueView 样式(与 KeyValueViewEditText 相同)。
 */
public class KeyValueView extends LinearLayout {

    /**
     * Sets only the horizontal alignment of the value text; it always stays vertically centred.
     */
    public enum ValueGravity {
        LEFT, RIGHT
    }

    /**
     * The padded container for the row; setItemPadding changes its padding, not this view's
     * padding.
     */
    public LinearLayout itemLayout;
    public TextView keyView;
    /**
     * The click target of setLayValueClickListener, covering the value, spinner and icons but not
     * the key.
     */
    public LinearLayout layValue;
    public ImageView preIcon;
    public TextView valueView;
    public ProgressBar loadingView;
    public ImageView rightImage;
    /**
     * 1 px tall whatever the screen density.
     */
    public View lineView;

    public KeyValueView(Context context) {
        // The code path has no attributes, so only the built-in defaults apply.
        this(context, null);
    }

    public KeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        itemLayout = new LinearLayout(context);
        itemLayout.setGravity(Gravity.CENTER_VERTICAL);
        // 15dp at the sides and 12dp above and below; at density 2 that is 30 px and 24 px.
        itemLayout.setPadding(dp(15), dp(12), dp(15), dp(12));
        addView(itemLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        keyView = new TextView(context);
        keyView.setTextColor(Color.parseColor("#666666"));
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Leaves a 10dp gap between the key and the value.
        keyView.setPadding(0, 0, dp(10), 0);
        itemLayout.addView(keyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        layValue = new LinearLayout(context);
        layValue.setGravity(Gravity.CENTER_VERTICAL);
        // Zero width with weight 1, so layValue takes all the width left after the key.
        itemLayout.addView(layValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        preIcon = new ImageView(context);
        preIcon.setVisibility(GONE);
        preIcon.setPadding(0, 0, dp(5), 0);
        layValue.addView(preIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        valueView = new TextView(context);
        valueView.setTextColor(Color.parseColor("#333333"));
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        valueView.setSingleLine(true);
        // Weighted inside layValue as well, so the spinner and right icon stay pinned at the right
        // end while the text takes the rest.
        layValue.addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        loadingView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        loadingView.setVisibility(GONE);
        // A fixed 18dp square for the small spinner.
        layValue.addView(loadingView, new LayoutParams(dp(18), dp(18)));

        rightImage = new ImageView(context);
        rightImage.setVisibility(GONE);
        rightImage.setPadding(dp(5), 0, 0, 0);
        layValue.addView(rightImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        lineView = new View(context);
        lineView.setBackgroundColor(Color.parseColor("#e5e5e5"));
        lineView.setVisibility(GONE);
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.keyValueView);
            // A missing attribute gives null, which leaves the text empty.
            keyView.setText(a.getString(R.styleable.keyValueView_kvkey));
            valueView.setText(a.getString(R.styleable.keyValueView_kvvalue));
            valueView.setHint(a.getString(R.styleable.keyValueView_kvvaluehint));
            // Falls back to the colour set just above, so the built-in colour stays when the
            // attribute is absent.
            keyView.setTextColor(a.getColor(R.styleable.keyValueView_kvkeyColor, keyView.getCurrentTextColor()));
            valueView.setTextColor(a.getColor(R.styleable.keyValueView_kvvalueColor, valueView.getCurrentTextColor()));
            // The hint colour has its own fallback because none was set earlier.
            valueView.setHintTextColor(a.getColor(R.styleable.keyValueView_kvvaluehintColor, Color.parseColor("#989898")));
            // A default of -1 hides the right icon, matching the rule in setRightImageResource.
            setRightImageResource(a.getResourceId(R.styleable.keyValueView_kvrightImage, -1));
            // A default of 0 keeps the leading icon hidden.
            setPreIcon(a.getResourceId(R.styleable.keyValueView_kvtextPreImage, 0));
            // Only 1 selects right; 0 or any other value keeps left alignment.
            setValueGravity(a.getInt(R.styleable.keyValueView_kvvalueGravity, 0) == 1 ? ValueGravity.RIGHT : ValueGravity.LEFT);
            setValueSingleLine(a.getBoolean(R.styleable.keyValueView_kvvalueSingleLine, true));
            // -1 marks the size as not set; getDimensionPixelSize returns pixels, so PX is used
            // here rather than sp.
            int keySize = a.getDimensionPixelSize(R.styleable.keyValueView_kvkeyTextSize, -1);
            if (keySize > 0) {
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, keySize);
            }
            int valueSize = a.getDimensionPixelSize(R.styleable.keyValueView_kvvalueTextSize, -1);
            if (valueSize > 0) {
                valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize);
            }
            int padding = a.getDimensionPixelSize(R.styleable.keyValueView_kvitemPadding, -1);
            // Unlike the text sizes, 0 is accepted here; the one value is applied to all four
            // sides.
            if (padding >= 0) {
                setItemPadding(padding, padding, padding, padding);
            }
            // Hands the TypedArray back, so it must not be read after this line.
            a.recycle();
        }
    }

    private int dp(float value) {
        // The cast truncates; at density 1.5, dp(15) is 22.5 and becomes 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setKey(CharSequence key) {
        keyView.setText(key);
    }

    /**
     * Returns this for chaining, unlike setKey.
     */
    public KeyValueView setValue(CharSequence value) {
        valueView.setText(value);
        return this;
    }

    /** 值前面的小图标,resId 为 0 时隐藏 */
    public void setPreIcon(int resId) {
        if (resId == 0) {
            preIcon.setVisibility(GONE);
        } else {
            preIcon.setImageResource(resId);
            preIcon.setVisibility(VISIBLE);
        }
    }

    /** 值控件 */
    public TextView getValue() {
        // Returns the TextView itself; getValueText returns its string.
        return valueView;
    }

    public String getValueText() {
        return valueView.getText().toString();
    }

    public void setKeyTextColor(int color) {
        keyView.setTextColor(color);
    }

    public void setValueTextColor(int color) {
        valueView.setTextColor(color);
    }

    /** 键的宽度(像素) */
    public void setKeyWidth(int width) {
        // The cast holds because keyView sits in itemLayout with LinearLayout params; the key
        // keeps weight 0, so layValue gets whatever width is left.
        LayoutParams lp = (LayoutParams) keyView.getLayoutParams();
        lp.width = width;
        keyView.setLayoutParams(lp);
    }

    /** 字号单位为 sp */
    public KeyValueView setKeyTextSize(int size) {
        // Uses sp like the constructor defaults, whereas the XML size attributes are applied in
        // px.
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public KeyValueView setValueTextSize(int size) {
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public KeyValueView setValueGravity(ValueGravity gravity) {
        valueView.setGravity((gravity == ValueGravity.RIGHT ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        return this;
    }

    public KeyValueView setValueSingleLine(boolean singleLine) {
        valueView.setSingleLine(singleLine);
        return this;
    }

    public void setSingleLine(boolean singleLine) {
        // Affects only the value; the key's line setting is left as it is.
        setValueSingleLine(singleLine);
    }

    public KeyValueView setItemPadding(int left, int top, int right, int bottom) {
        itemLayout.setPadding(left, top, right, bottom);
        return this;
    }

    /** resId 为 -1 时隐藏右侧图标 */
    public void setRightImageResource(int resId) {
        // Only -1 hides the icon; any other value, 0 included, is passed to setImageResource and
        // the icon is shown.
        if (resId == -1) {
            rightImage.setVisibility(GONE);
        } else {
            rightImage.setImageResource(resId);
            rightImage.setVisibility(VISIBLE);
        }
    }

    public void setRightImageVisibility(int visibility) {
        // Changes visibility only and keeps the image that is already set.
        rightImage.setVisibility(visibility);
    }

    /** 点击值区域(值、加载圈、右侧图标) */
    public void setLayValueClickListener(OnClickListener listener) {
        layValue.setOnClickListener(listener);
    }

    /** 显示底部分隔线,左边缩进 marginLeft 像素 */
    public void showLineView(int marginLeft) {
        LayoutParams lp = (LayoutParams) lineView.getLayoutParams();
        // lineView sits in this vertical LinearLayout, so leftMargin indents it from the left
        // edge.
        lp.leftMargin = marginLeft;
        lineView.setLayoutParams(lp);
        lineView.setVisibility(VISIBLE);
    }

    public void showLoading() {
        // The spinner appears after the value text, which stays visible while loading.
        loadingView.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    public boolean isLoadingShow() {
        return loadingView.getVisibility() == VISIBLE;
    }
}
