/*
 * Builds its whole layout in code as a white vertical column: title, unit line, single-line input,
 * hidden image and submit button, set as the dialog content at 300dp wide. Chained setters style
 * the title, hint and button. getEditorContent reads the trimmed input. showBillImage reveals the
 * image and loads the URL through ImageUtils. Submit behaviour comes only from the listener given
 * to setOnSubMitBtnListener.
 */
package com.belvaro.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.utils.ImageUtils;

/**
 * 单输入框对话框:标题、说明(单位/单号)、输入框、可选的单据图片、提交按钮。
 * 提交按钮的动作由 setOnSubMitBtnListener 决定(对话框不会自己关闭)。
 */
public class EditorCustomDialog extends Dialog {

    public TextView titleText;
    public TextView unitText;
    public EditText editText;
    public ImageView billImage;
    public TextView subMitBtn;

    public EditorCustomDialog(Context context, boolean cancelable) {
        super(context);
        // Window features must be requested before content is set, and setContentView runs at the
        // end of this constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        // White title text on a white root relies on setTitleBg to supply a background.
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setPadding(0, dp(12), 0, dp(12));
        root.addView(titleText, matchWrap(0));

        unitText = new TextView(context);
        unitText.setTextColor(Color.parseColor("#666666"));
        root.addView(unitText, matchWrap(dp(15)));

        editText = new EditText(context);
        editText.setSingleLine(true);
        root.addView(editText, matchWrap(dp(15)));

        billImage = new ImageView(context);
        billImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // GONE takes no space, so the layout has no image slot until showBillImage.
        billImage.setVisibility(View.GONE);
        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(120));
        // 120dp tall image with 15dp side margins and a 10dp gap above.
        imageLp.setMargins(dp(15), dp(10), dp(15), 0);
        root.addView(billImage, imageLp);

        subMitBtn = new TextView(context);
        subMitBtn.setGravity(Gravity.CENTER);
        subMitBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        subMitBtn.setPadding(0, dp(10), 0, dp(10));
        LinearLayout.LayoutParams btnLp = matchWrap(dp(15));
        // Only the button has a bottom margin, so the column ends 15dp below it.
        btnLp.bottomMargin = dp(15);
        root.addView(subMitBtn, btnLp);

        // Width is fixed at 300dp; the height wraps the column.
        setContentView(root, new ViewGroup.LayoutParams(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Full width, wrap height, and the same margin on the left, top and right with none at the
     * bottom, so stacked views are separated only by their top margins; matchWrap(0) puts the
     * title flush with the top and sides.
     */
    private LinearLayout.LayoutParams matchWrap(int margin) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(margin, margin, margin, 0);
        return lp;
    }

    /**
     * Converts dp to pixels for the current display and truncates; at density 2.0, dp(15) is 30.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    /**
     * Replaces the whole filter array on the input, including any filters set earlier.
     */
    public void setFilters(InputFilter[] filters) {
        editText.setFilters(filters);
    }

    public EditText getEditText() {
        return editText;
    }

    public String getEditorContent() {
        // Whitespace-only input comes back as an empty string.
        return editText.getText().toString().trim();
    }

    public void setUnitText(String text) {
        unitText.setText(text);
    }

    /**
     * The styling setters return this for chaining; setUnitText and setOnSubMitBtnListener return
     * void and so end a chain.
     */
    public EditorCustomDialog setTitleText(String text) {
        titleText.setText(text);
        return this;
    }

    public EditorCustomDialog setTitleBg(int resId) {
        titleText.setBackgroundResource(resId);
        return this;
    }

    public EditorCustomDialog setEditTextHint(String hint) {
        editText.setHint(hint);
        return this;
    }

    public EditorCustomDialog setSubMitBtnText(String text) {
        subMitBtn.setText(text);
        return this;
    }

    public EditorCustomDialog setSubMitBtnTextColor(int color) {
        subMitBtn.setTextColor(color);
        return this;
    }

    public EditorCustomDialog setSubMitBtnBg(int resId) {
        subMitBtn.setBackgroundResource(resId);
        return this;
    }

    public void setOnSubMitBtnListener(View.OnClickListener listener) {
        subMitBtn.setOnClickListener(listener);
    }

    /** 显示单据图片(网络地址) */
    public void showBillImage(String url) {
        // Shown before loading, so the 120dp slot appears even while the load is pending.
        billImage.setVisibility(View.VISIBLE);
        ImageUtils.loadBigImage(billImage, url);
    }

    public ImageView getBillImage() {
        return billImage;
    }
}
