/*
 * Wraps a key label, an editable value field, a required marker and an optional trailing label in
 * one RelativeLayout row that is configured from XML attributes. The constructor inflates the
 * layout named by getLayout(), looks up the child views by id, and then applies each attribute
 * that is present, using -1 to mean "not set" for sizes and padding. After that, callers read and
 * write the value through getValue/setValue and adjust the parts through the public setters or the
 * exposed child fields.
 */
package com.belvaro.common.views.keyvalueview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.views.edit.ClearEditText;
import com.belvaro.commonlib.R;

public class KeyValueViewEditText extends RelativeLayout {

    public RelativeLayout tvItem;
    public ClearEditText clearEditText;
    public TextView editTextKey;
    public TextView requiredTv;
    public TextView lastText;

    public KeyValueViewEditText(Context context) {
        this(context, null);
    }

    public KeyValueViewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the children directly to this view, and getLayout()
        // runs before any field is set. A subclass that overrides it must provide the same ids, or
        // the lookups return null and the attribute code below fails.
        final View view = View.inflate(context, getLayout(), this);
        tvItem = (RelativeLayout) view.findViewById(R.id.tvItem);
        editTextKey = (TextView) view.findViewById(R.id.edit_text_key);
        clearEditText = (ClearEditText) view.findViewById(R.id.clearEditText);
        requiredTv = (TextView) view.findViewById(R.id.requiredTv);
        lastText = (TextView) view.findViewById(R.id.lastText);
        // A view created from code has no attrs, so it keeps only the inflated defaults and none
        // of this styling.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.keyValueView);
            String key = typedArray.getString(R.styleable.keyValueView_kvkey);
            String kvvalue = typedArray.getString(R.styleable.keyValueView_kvvalue);
            String kvvalueHint = typedArray.getString(R.styleable.keyValueView_kvvaluehint);
            String kvlastText = typedArray.getString(R.styleable.keyValueView_kvlastText);
            int kvkeyColor = typedArray.getColor(R.styleable.keyValueView_kvkeyColor, Color.parseColor("#000000"));
            int kvvalueColor = typedArray.getColor(R.styleable.keyValueView_kvvalueColor, Color.parseColor("#000000"));
            int kvvaluehintColor = typedArray.getColor(R.styleable.keyValueView_kvvaluehintColor, Color.parseColor("#989898"));
            int rightImgId = typedArray.getResourceId(R.styleable.keyValueView_kvrightImage, -1);
            int preImgId = typedArray.getResourceId(R.styleable.keyValueView_kvtextPreImage, -1);

            // -1 is the "attribute absent" marker for every dimension read here, and a gravity of
            // 0 falls through to the left-aligned branch.
            int valueGravity = typedArray.getInt(R.styleable.keyValueView_kvvalueGravity, 0);
            int itemPadding = typedArray.getDimensionPixelSize(R.styleable.keyValueView_kvitemPadding, -1);
            int paddingLeft = typedArray.getDimensionPixelSize(R.styleable.keyValueView_kvitemPaddingLeft, -1);
            int paddingRight = typedArray.getDimensionPixelSize(R.styleable.keyValueView_kvitemPaddingRight, -1);
            int paddingTop = typedArray.getDimensionPixelSize(R.styleable.keyValueView_kvitemPaddingTop, -1);
            int paddingBottom = typedArray.getDimensionPixelSize(R.styleable.keyValueView_kvitemPaddingBottom, -1);
            int kvvalueTextSize = typedArray.getDimensionPixelSize(R.styleable.keyValueView_kvvalueTextSize, -1);
            int kvkeyTextSize = typedArray.getDimensionPixelSize(R.styleable.keyValueView_kvkeyTextSize, -1);
            boolean kvvalueSingleLine = typedArray.getBoolean(R.styleable.keyValueView_kvvalueSingleLine, true);

            boolean required = typedArray.getBoolean(R.styleable.keyValueView_kvrequired, true);
            boolean keyWrapWidth = typedArray.getBoolean(R.styleable.keyValueView_kvkeyWrapWidth, true);

            // The TypedArray is recycled only after every value has been read, because it must not
            // be used after recycling.
            typedArray.recycle();

            editTextKey.setText(key);
            clearEditText.setHint(kvvalueHint);
            clearEditText.setText(kvvalue);
            clearEditText.setTextColor(kvvalueColor);
            setLastText(kvlastText);

            // required defaults to true, so the marker shows unless the XML sets kvrequired to
            // false.
            if(required){
                requiredTv.setVisibility(View.VISIBLE);
            } else {
                requiredTv.setVisibility(View.GONE);
            }
            clearEditText.setSingleLine(kvvalueSingleLine);
            // The pixel size from the attribute is written straight into the text paint rather
            // than through TextView.setTextSize, so no sp scaling is applied.
            if(-1 != kvvalueTextSize){
                clearEditText.getPaint().setTextSize(kvvalueTextSize);
            }
            if(-1 != kvkeyTextSize){
                editTextKey.getPaint().setTextSize(kvkeyTextSize);
            }
            if (1 == valueGravity) {
                clearEditText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                clearEditText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }

            // A single kvitemPadding wins over the per-side values. Otherwise each side that is
            // absent stays -1: setting only kvitemPaddingLeft=16px calls setItemPadding(16, -1,
            // -1, -1).
            if (-1 != itemPadding) {
                setItemPadding(itemPadding);
            } else {
                if (-1 != paddingLeft || -1 != paddingTop || -1 != paddingRight || -1 != paddingBottom) {
                    setItemPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                }
            }

        }
    }

    public ClearEditText getClearEditText() {
        return clearEditText;
    }

    public TextView getEditTextKey() {
        return editTextKey;
    }

    public TextView getLastText() {
        return lastText;
    }

    public int getLayout() {
        return R.layout.view_keyvalue_edit_text;
    }

    public String getValue() {
        return clearEditText.getText().toString();
    }

    public void setClearEditText(ClearEditText clearEditText) {
        this.clearEditText = clearEditText;
    }

    /**
     * Focusability is toggled along with enabled, so a disabled field cannot take focus in touch
     * mode.
     */
    public void setEditEnable(boolean enable) {
        clearEditText.setEnabled(enable);
        clearEditText.setFocusable(enable);
        clearEditText.setFocusableInTouchMode(enable);
    }

    /**
     * Only the field reference is replaced, and the view tree is left unchanged. Later calls such
     * as setKey then act on the new view.
     */
    public void setEditTextKey(TextView editTextKey) {
        this.editTextKey = editTextKey;
    }

    /**
     * Applies margins to tvItem, not padding. The cast requires tvItem's parent to be a
     * LinearLayout, or it throws ClassCastException. Returns this so calls can be chained.
     */
    public KeyValueViewEditText setItemPadding(int padding) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tvItem.getLayoutParams();
        layoutParams.setMargins(padding, padding, padding, padding);
        return this;
    }

    public KeyValueViewEditText setItemPadding(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tvItem.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        return this;
    }

    public void setKey(String key) {
        this.editTextKey.setText(key);
    }

    /**
     * Blank input leaves the label as it was, so an already shown label is never hidden or cleared
     * here.
     */
    public void setLastText(String lastText) {
        if(StringUtils.isNotBlank(lastText)) {
            this.lastText.setVisibility(View.VISIBLE);
            this.lastText.setText(lastText);
        }
    }

    /**
     * false uses INVISIBLE, which keeps the marker's space, whereas the constructor uses GONE when
     * kvrequired is false.
     */
    public void setRequiredTv(boolean hasRequired){
        requiredTv.setVisibility(hasRequired ? View.VISIBLE : View.INVISIBLE);
    }
    public void setRequiredTv(int visiblity){
        requiredTv.setVisibility(visiblity);
    }

    public void setValue(String value) {
        this.clearEditText.setText(value);
        if ((!TextUtils.isEmpty(value)) && (!(value == null))) {

        }
    }

    public void setValueHint(String text) {
        this.clearEditText.setHint(text);
    }
}
