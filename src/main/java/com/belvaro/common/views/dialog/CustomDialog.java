/*
 * Two-button Dialog inflated from custom_dialog_layout, with a title, a message area, an optional
 * center image and an optional labelled input row. initViews looks up every view and then, only
 * when a CustomDialogBuilder was passed, copies its texts and flags onto them; the other
 * constructors leave builder null and rely on chained setters. Button taps go through onClick,
 * which may first pass the text of contentTv to an OnSureListener, then dismisses and finally
 * calls the left or right listener.
 */
package com.belvaro.common.views.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.StringRes;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.commonlib.R;

@SuppressWarnings("RtlHardcoded")
public class CustomDialog extends Dialog implements android.view.View.OnClickListener {

    /**
     * Passed as the which argument to leftListener and rightListener respectively.
     */
    public static final int BUTTON_LEFT = 0;

    public static final int BUTTON_RIGHT = 1;

    public TextView titleTv;
    public TextView contentTv;
    public TextView leftTv, rightTv;
    public LinearLayout contentLayout;
    public ImageView centerImg;
    public TextView imgBottomTv;
    public OnClickListener leftListener;
    public OnClickListener rightListener;
    public View line1;
    public View line2;
    public View btnSpliteLine;
    public CustomDialogBuilder builder;
    public View inputLayout;
    public TextView inputLabelTv;
    public EditText inputContentEdit;
    public TextView errorTipTv;

    public OnSureListener sureListener;

    /**
     * Delegates to the two-argument constructor, so the dialog uses the alert_dialog style and is
     * cancelable.
     */
    public CustomDialog(Context context) {
        this(context, true);
    }

    public CustomDialog(Context context, boolean cancelable) {
        super(context, R.style.alert_dialog);

        initViews();
        setCancelable(cancelable);
    }

    /**
     * builder must be assigned before initViews runs, since initViews reads it to fill the views;
     * this constructor keeps the default dialog theme and leaves cancelability unchanged.
     */
    public CustomDialog(Context context, CustomDialogBuilder builder) {
        super(context);
        this.builder = builder;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.custom_dialog_layout);

        titleTv = (TextView) findViewById(R.id.dTitle);
        contentTv = (TextView) findViewById(R.id.dContent);
        leftTv = (TextView) findViewById(R.id.leftTv);
        rightTv = (TextView) findViewById(R.id.rightTv);
        contentLayout = (LinearLayout) findViewById(R.id.dContentView);
        centerImg = (ImageView) findViewById(R.id.dCenterImg);
        imgBottomTv = (TextView) findViewById(R.id.dImgButtomTv);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        btnSpliteLine = findViewById(R.id.btn_splite_line);
        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        // Outside taps close the dialog by default; setCancelEnable changes this together with
        // back-key cancelling.
        setCanceledOnTouchOutside(true);

        inputLayout = findViewById(R.id.inputLay);
        inputLabelTv = (TextView) findViewById(R.id.inputLabel);
        inputContentEdit = (EditText)findViewById(R.id.inputContent);
        errorTipTv = (TextView) findViewById(R.id.errorTip);

        // In this path null texts clear the title and button labels, while setMessage skips empty
        // or "null" content, and showCancel false hides the right button together with the split
        // line.
        if (this.builder != null){
            this.setTitle(builder.title);
            this.setRightText(builder.rightText);
            this.setLeftText(builder.leftText);
            this.setMessage(builder.content);
            if (!builder.showCancel){
                this.hideRightBtn();
            }
            if (builder.showInput){
                inputLayout.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(builder.inputLabel)){
                    inputLabelTv.setText(builder.inputLabel);
                }
            }else {
                inputLayout.setVisibility(View.GONE);
            }
        }
    }

    public TextView getTitleText() {
        return titleTv;
    }

    public String getInputContent(){
        return contentTv.getText().toString();
    }

    public EditText getInputContentEditText() {
        return inputContentEdit;
    }

    public View getContentView() {
        // Returns the first child of contentLayout, normally the view placed by
        // setMessageContentView, or null when the layout has no children.
        return contentLayout.getChildAt(0);
    }

    public CustomDialog setTitle(String title) {
        this.titleTv.setText(title);
        return this;
    }

    @Override
    @SuppressLint("ResourceType")
    public void setTitle(@StringRes int titleId) {
        // Ids of 0 or below are ignored and the current title stays; the int setters for the
        // buttons and the message use the same check.
        if (titleId > 0)
            this.titleTv.setText(titleId);
    }

    public void setTitleTextColor(@ColorInt int color) {
        titleTv.setTextColor(color);
    }

    public CustomDialog setTitleVisibility(int visibility) {
        titleTv.setVisibility(visibility);
        return this;
    }

    public void setTitleTextSize(int dp) {
        // TextView.setTextSize(float) treats the value as scaled pixels, so 16 gives 16 sp despite
        // the parameter name; setRightButtonSize behaves the same.
        titleTv.setTextSize(dp);
    }

    public TextView getTitleTV() {
        return titleTv;
    }

    public CustomDialog setTitleGravity(int gravity) {
        titleTv.setGravity(gravity);
        return this;
    }

    /**
     * Fake bold thickens the strokes of the current typeface instead of switching to a bold font.
     */
    public CustomDialog setTitleBold(boolean enSureBold) {
        titleTv.getPaint().setFakeBoldText(enSureBold);
        return this;
    }

    public CustomDialog setLeftText(String left) {
        leftTv.setText(left);
        return this;
    }

    /**
     * 设置左边按钮的文字
     *
     * @param left
     */
    public CustomDialog setLeftText(@StringRes int left) {
        if (left > 0)
            this.leftTv.setText(left);
        return this;
    }

    public CustomDialog setLeftButtonBgColor(int color) {
        leftTv.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置右边按钮的文字
     *
     * @param right
     */
    public CustomDialog setRightText(String right) {
        rightTv.setText(right);
        return this;
    }

    /**
     * 右边按钮的字体颜色
     */
    public CustomDialog setRightButtonTextColor(@ColorInt int color) {
        rightTv.setTextColor(color);
        return this;
    }

    /**
     * 左边按钮的字体颜色
     */
    public CustomDialog setLeftButtonTextColor(@ColorInt int color) {
        leftTv.setTextColor(color);
        return this;
    }

    public CustomDialog setRightText(@StringRes int right) {
        if (right > 0)
            this.rightTv.setText(right);
        return this;
    }

    public TextView getRightTV() {
        return rightTv;
    }

    /**
     * 设置主要显示内容
     */
    public CustomDialog setMessage(String msg){
        /* 忽略空串和字符串"null" */
        if (!TextUtils.isEmpty(msg) && !"null".equals(msg))
        this.contentTv.setText(msg);
        return this;
    }

    public void hiddenCenterMsg(){
        contentTv.setVisibility(View.GONE);
    }

    public CustomDialog setMessage(@StringRes int msg) {
        if (msg > 0)
            this.contentTv.setText(msg);
        return this;
    }

    public CustomDialog setMessageContentView(int contentViewId) {
        // Clearing first keeps exactly one custom view in contentLayout, which getContentView then
        // returns.
        contentLayout.removeAllViews();
        View v = View.inflate(getContext(), contentViewId, null);
        contentLayout.addView(v);
        return this;
    }

    public CustomDialog setMessageContentView(View contentView) {
        contentLayout.removeAllViews();
        contentLayout.addView(contentView);
        return this;
    }

    public CustomDialog setContentEnable(boolean enable) {
        contentTv.setEnabled(enable);
        return this;
    }

    public CustomDialog setContentFilters(InputFilter filters[]) {
        contentTv.setFilters(filters);
        return this;
    }

    public CustomDialog setContentHint(String hint) {
        contentTv.setHint(hint);
        return this;
    }

    public CustomDialog setContentGravity(int gravity) {
        contentTv.setGravity(gravity);
        return this;
    }

    /**
     * Hides line1 only; hiddenTitle and hideContentArea also hide it along with their own views.
     */
    public CustomDialog hiddenLine() {
        line1.setVisibility(View.GONE);
        return this;
    }

    public CustomDialog hiddenTitle() {
        titleTv.setVisibility(View.GONE);
        line1.setVisibility(View.GONE);
        return this;
    }

    /**
     * The split line between the buttons goes with either button, because no divider is needed
     * once one of them is gone.
     */
    public CustomDialog hideLeftBtn() {
        leftTv.setVisibility(View.GONE);
        btnSpliteLine.setVisibility(View.GONE);
        return this;
    }

    public CustomDialog hideContentArea() {
        line1.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);

        return this;
    }

    public CustomDialog hideRightBtn() {
        rightTv.setVisibility(View.GONE);
        btnSpliteLine.setVisibility(View.GONE);
        return this;
    }

    public CustomDialog setOnLeftListener(OnClickListener listener) {
        this.leftListener = listener;

        return this;
    }

    public CustomDialog setOnRightListener(OnClickListener listener) {
        this.rightListener = listener;

        return this;
    }

    public CustomDialog setOnSureListener(OnSureListener listener){
        this.sureListener = listener;
        if (listener != null){
            // The focus request on contentTv is posted to run 1000 ms later rather than during
            // this call; a null listener skips it.
            contentTv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    contentTv.requestFocus();
                }
            }, 1000);
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        // Only a right-button tap with a sure listener set passes the content text on, and that
        // happens before the dialog is dismissed.
        if (v.getId() == R.id.rightTv && sureListener != null) {
            getInputContent();
            sureListener.onSure(getInputContent());
        }

        // The dialog is dismissed before the left or right listener runs, so those listeners are
        // called after it has closed, with which set to BUTTON_LEFT (0) or BUTTON_RIGHT (1).
        dismiss();
        int id = v.getId();
        if (id == R.id.leftTv) {
            if (leftListener != null) {
                leftListener.onClick(this, BUTTON_LEFT);
            }
        } else if (id == R.id.rightTv) {
            if (rightListener != null) {
                rightListener.onClick(this, BUTTON_RIGHT);
            }
        }
    }

    public CustomDialog showCenterImg() {
        centerImg.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomDialog setCancelEnable(boolean enable) {
        this.setCancelable(enable);
        this.setCanceledOnTouchOutside(enable);
        return this;
    }

    public CustomDialog setImageButtomTv(String msg) {
        this.imgBottomTv.setText(msg);
        return this;
    }

    public CustomDialog setImageButtomTv(int strId) {
        this.imgBottomTv.setText(strId);
        return this;
    }

    /**
     * Setting an image also makes centerImg visible, so showCenterImg is not needed afterwards.
     */
    public CustomDialog setCenterImg(int resId) {
        centerImg.setImageResource(resId);
        centerImg.setVisibility(View.VISIBLE);
        return this;
    }

    public void setRightButtonSize(int size) {
        rightTv.setTextSize(size);
    }

    public CustomDialog setLeftButtonBgResource(int resId){
        leftTv.setBackgroundResource(resId);
        return this;
    }

    public interface OnSureListener{
        /**
         * Receives the text of contentTv at the moment the right button is tapped.
         */
        public void onSure(String value);
    }

    /**
     * Plain holder read once in initViews; changes made after the dialog is built do not reach it.
     * showCancel defaults to true and showInput to false, so without setters both buttons show and
     * the input row is hidden.
     */
    public static class CustomDialogBuilder{
        public String leftText;
        public String title;
        public String rightText;
        public String content;
        public String inputLabel;
        public boolean showCancel = true;
        public boolean showInput = false;

        public String getInputLabel() {
            return inputLabel;
        }

        public boolean isShowCancle() {
            return showCancel;
        }

        public CustomDialogBuilder setContent(String content){
            this.content = content;
            return this;
        }

        public CustomDialogBuilder setInputLabel(String inputLabel) {
            this.inputLabel = inputLabel;
            return this;
        }

        public CustomDialogBuilder setLeftText(String leftText){
            this.leftText = leftText;
            return this;
        }

        public CustomDialogBuilder setRightText(String rightText){
            this.rightText = rightText;
            return this;
        }

        public CustomDialogBuilder setShowCancle(boolean showCancel){
            this.showCancel = showCancel;
            return this;
        }

        public CustomDialogBuilder setShowInput(boolean showInput) {
            this.showInput = showInput;
            return this;
        }

        public CustomDialogBuilder setTitle(String title){
            this.title = title;
            return this;
        }
    }

}
