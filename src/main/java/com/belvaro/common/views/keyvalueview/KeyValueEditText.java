/*
 * Builds a form row that inflates a layout holding a key label (a TextView) and an editable value
 * (a ClearEditText) inside this RelativeLayout, then styles both from XML attributes. The
 * two-argument constructor does the inflation and reads the attributes. The one-argument
 * constructor passes null attributes to it, so the children still exist but keep the layout file's
 * own styling. Nearly every setter writes straight through to one of the two children and returns
 * this, so calls can be chained. Gravity for either child goes through buildGravity, which turns
 * the attribute's bit flags into android.view.Gravity constants.
 */
package com.belvaro.common.views.keyvalueview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvaro.common.views.edit.ClearEditText;
import com.belvaro.commonlib.R;

public class KeyValueEditText extends RelativeLayout {

    /**
     * Key label found in the inflated layout by id; it is public, so callers may restyle it
     * directly as well as through getTextView.
     */
    public TextView edit_text_key;
    /**
     * Value editor found in the inflated layout; the value, hint, clear-icon and click-listener
     * methods all act on this view.
     */
    public ClearEditText clearEditText;

    public KeyValueEditText(Context context) {
        this(context, null);
    }

    public ClearEditText getEditText() {
        return clearEditText;
    }

    public TextView getTextView() {
        return edit_text_key;
    }

    /**
     * Shows or hides the clear icon of the value field; the constructor defaults it to hidden when
     * the attribute is absent.
     */
    public KeyValueEditText setCleanVisibility(boolean visible) {
        clearEditText.setClearIconVisible(visible);
        return this;
    }

    public KeyValueEditText setHintTextColor(int color) {
        clearEditText.setHintTextColor(color);
        return this;
    }

    public KeyValueEditText setKey(String key) {
        // A null key is shown as an empty label, so a missing key_name attribute leaves the label
        // blank.
        if (key == null) {
            edit_text_key.setText("");
        } else {
            edit_text_key.setText(key);
        }
        return this;
    }

    public KeyValueEditText setKeyGravity(int flag) {
        // The flag is a bit set from the custom attributes, not a raw Gravity constant, so
        // buildGravity translates it first.
        edit_text_key.setGravity(buildGravity(flag));
        return this;
    }

    public KeyValueEditText setKeyMargin(int left, int top, int right, int bottom) {
        // Reuses the child's existing params when they already carry margins, so only the four
        // margin fields change; otherwise it wraps them in a new MarginLayoutParams that copies
        // their width and height.
        ViewGroup.LayoutParams oldLayoutParams = edit_text_key.getLayoutParams();

        MarginLayoutParams layoutParams;
        if (oldLayoutParams instanceof MarginLayoutParams) {
            layoutParams = (MarginLayoutParams) edit_text_key.getLayoutParams();
        } else {
            layoutParams = new MarginLayoutParams(oldLayoutParams);
        }
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        layoutParams.rightMargin = right;
        layoutParams.bottomMargin = bottom;
        edit_text_key.setLayoutParams(layoutParams);
        return this;
    }

    public KeyValueEditText setKeyMinWidth(int width) {
        edit_text_key.setMinWidth(width);
        return this;
    }

    public KeyValueEditText setKeyPadding(int left, int top, int right, int bottom) {
        edit_text_key.setPadding(left, top, right, bottom);
        return this;
    }

    public KeyValueEditText setKeyTextColor(int color) {
        edit_text_key.setTextColor(color);
        return this;
    }

    public KeyValueEditText setKeyTextSize(int size) {
        // This overload takes the size in scaled pixels (sp); the constructor instead uses the
        // unit overload with PX, because getDimensionPixelSize has already converted the
        // attribute.
        return setKeyTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public KeyValueEditText setKeyWidth(int width) {
        // Mutates the current params in place and sets them again so a new layout pass is
        // requested; width is in pixels or a LayoutParams constant such as MATCH_PARENT.
        ViewGroup.LayoutParams layoutParams = edit_text_key.getLayoutParams();
        layoutParams.width = width;
        edit_text_key.setLayoutParams(layoutParams);
        return this;
    }

    public void setLayValueClickListener(OnClickListener listener) {
        // Unlike the other setters this returns nothing, so it cannot sit in a call chain; the
        // listener goes on the value editor, not on the whole row.
        clearEditText.setOnClickListener(listener);
    }

    public KeyValueEditText setValue(String value) {
        clearEditText.setText(value);
        return this;
    }

    public KeyValueEditText setValueGravity(int flag) {
        clearEditText.setGravity(buildGravity(flag));
        return this;
    }

    public KeyValueEditText setValueHint(String hint) {
        clearEditText.setHint(hint);
        return this;
    }

    public KeyValueEditText setValueMargin(int left, int top, int right, int bottom) {
        // Same margin handling as setKeyMargin, applied to the value editor.
        ViewGroup.LayoutParams oldLayoutParams = clearEditText.getLayoutParams();

        MarginLayoutParams layoutParams;
        if (oldLayoutParams instanceof MarginLayoutParams) {
            layoutParams = (MarginLayoutParams) clearEditText.getLayoutParams();
        } else {
            layoutParams = new MarginLayoutParams(oldLayoutParams);
        }
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        layoutParams.rightMargin = right;
        layoutParams.bottomMargin = bottom;
        clearEditText.setLayoutParams(layoutParams);
        return this;
    }

    public KeyValueEditText setValuePadding(int padding) {
        // Applies one pixel value to all four sides; the four-argument overload sets each side
        // separately.
        clearEditText.setPadding(padding, padding, padding, padding);
        return this;
    }

    public KeyValueEditText setValueTextColor(int color) {
        clearEditText.setTextColor(color);
        return this;
    }

    public KeyValueEditText setValueTextSize(int size) {
        return setValueTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public KeyValueEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout as children of this view and returns
        // this, so the lookups below search only this row.
        View view = View.inflate(context, R.layout.edittext_keyvalue, this);
        edit_text_key = (TextView) view.findViewById(R.id.edit_text_key);
        clearEditText = (ClearEditText) view.findViewById(R.id.clearEditText);
        // With null attrs no styling is read and both views keep what the layout file gives them.
        if (attrs != null) {
            TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.KeyValueEditText);

            String keyValue = typeArray.getString(R.styleable.KeyValueEditText_key_name);
            setKey(keyValue);
            // Fallbacks are raw pixels: a 32px text size, a 35px minimum key width, and zero key
            // margins and padding when the attributes are missing.
            setKeyTextSize(TypedValue.COMPLEX_UNIT_PX, typeArray.getDimensionPixelSize(R.styleable.KeyValueEditText_key_size, 32));
            setKeyTextColor(typeArray.getColor(R.styleable.KeyValueEditText_key_color, Color.parseColor("#000000")));
            setKeyMinWidth(typeArray.getDimensionPixelSize(R.styleable.KeyValueEditText_key_minWidth, 35));
            setKeyMargin(typeArray.getDimensionPixelSize(R.styleable.KeyValueEditText_key_marginLeft, 0),
                    typeArray.getDimensionPixelSize(R.styleable.KeyValueEditText_key_marginTop, 0),
                    typeArray.getDimensionPixelSize(R.styleable.KeyValueEditText_key_marginRight, 0),
                    typeArray.getDimensionPixelSize(R.styleable.KeyValueEditText_key_marginBottom, 0));
            setKeyPadding(typeArray.getDimensionPixelSize(R.styleable.KeyValueEditText_key_paddingLeft, 0),
                    typeArray.getDimensionPixelSize(R.styleable.KeyValueEditText_key_paddingTop, 0),
                    typeArray.getDimensionPixelSize(R.styleable.KeyValueEditText_key_paddingRight, 0),
                    typeArray.getDimensionPixelSize(R.styleable.KeyValueEditText_key_paddingBottom, 0));
            // The gravity attribute is read as an int bit set and decoded by setKeyGravity through
            // buildGravity; 10 is the fallback flag set.
            setKeyGravity(typeArray.getInt(R.styleable.KeyValueEditText_key_Gravity, 10));

            // A missing value_hint or value_content attribute yields null, which is passed on
            // unchanged to setHint and setText.
            String value_hint = typeArray.getString(R.styleable.KeyValueEditText_value_hint);
            setValueHint(value_hint);
            setHintTextColor(typeArray.getColor(R.styleable.KeyValueEditText_value_hintColor, Color.parseColor("#000000")));

            String valueContent = typeArray.getString(R.styleable.KeyValueEditText_value_content);
            setValue(valueContent);
            setValueTextSize(TypedValue.COMPLEX_UNIT_PX, typeArray.getDimensionPixelSize(R.styleable.KeyValueEditText_value_size, 32));
            setValueTextColor(typeArray.getColor(R.styleable.KeyValueEditText_value_color, Color.parseColor("#000000")));
            // Unlike the key, the value editor falls back to margins of 20px left and right and
            // 10px top and bottom.
            setValueMargin(typeArray.getDimensionPixelSize(R.styleable.KeyValueEditText_value_marginLeft, 20),
                    typeArray.getDimensionPixelSize(R.styleable.KeyValueEditText_value_marginTop, 10),
                    typeArray.getDimensionPixelSize(R.styleable.KeyValueEditText_value_marginRight, 20),
                    typeArray.getDimensionPixelSize(R.styleable.KeyValueEditText_value_marginBottom, 10));
            setValuePadding(typeArray.getDimensionPixelSize(R.styleable.KeyValueEditText_value_paddingLeft, 0),
                    typeArray.getDimensionPixelSize(R.styleable.KeyValueEditText_value_paddingTop, 0),
                    typeArray.getDimensionPixelSize(R.styleable.KeyValueEditText_value_paddingRight, 0),
                    typeArray.getDimensionPixelSize(R.styleable.KeyValueEditText_value_paddingBottom, 0));
            setCleanVisibility(typeArray.getBoolean(R.styleable.KeyValueEditText_value_clearVisibility, false));

            setValueGravity(typeArray.getInt(R.styleable.KeyValueEditText_value_Gravity, 10));

            // Recycle only after every attribute has been read, since the array must not be read
            // afterwards.
            typeArray.recycle();
        }

    }

    public KeyValueEditText setKeyTextSize(int unit, int size) {
        // unit is a TypedValue.COMPLEX_UNIT_* constant; for example, COMPLEX_UNIT_PX with 32 gives
        // 32 physical pixels at any screen density.
        edit_text_key.setTextSize(unit, size);
        return this;
    }

    public KeyValueEditText setValuePadding(int left, int top, int right, int bottom) {
        clearEditText.setPadding(left, top, right, bottom);
        return this;
    }

    public KeyValueEditText setValueTextSize(int unit, int size) {
        clearEditText.setTextSize(unit, size);
        return this;
    }

    // Maps the custom attribute flags to android.view.Gravity values
    private int buildGravity(int gravity) {
        // Each bit is tested on its own and OR-ed in, so flags combine: 0x14 (4 | 0x10) gives
        // Gravity.RIGHT | Gravity.TOP.
        int value = 0;
        if ((gravity & 1) != 0) {
            value = Gravity.CENTER_HORIZONTAL;
        }
        if ((gravity & 2) != 0) {
            value |= Gravity.CENTER_VERTICAL;
        }
        if ((gravity & 3) != 0) {
            value |= Gravity.CENTER;
        }
        if ((gravity & 4) != 0) {
            value |= Gravity.RIGHT;
        }
        if ((gravity & 8) != 0) {
            value |= Gravity.LEFT;
        }
        if ((gravity & 0x10) != 0) {
            value |= Gravity.TOP;
        }
        if ((gravity & 0x20) != 0) {
            value |= Gravity.BOTTOM;
        }
        return value;
    }

    private int dp2px(float values) {
        // Uses the system display metrics rather than this view's context; adding 0.5 before the
        // int cast rounds to nearest, e.g. 3dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (values * scale + 0.5f);
    }
    private float getFontWidth( Paint fontPaint, String str)
    {
        // Returns the width in pixels that str would take when drawn with fontPaint's current text
        // size and typeface.
        return fontPaint.measureText( str);

    }

}
