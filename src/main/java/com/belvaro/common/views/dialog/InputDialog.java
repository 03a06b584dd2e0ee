/*
 * A configurable text-input dialog with a title, a single filtered EditText, an optional red hint
 * and cancel and submit buttons. The constructor inflates the layout and installs the default
 * input filters. The init* setters and the three-argument showDialog store their values, and
 * showDialog() pushes title and hint into the views, wires both buttons and shows the dialog. On
 * submit, the typed text and the dialog itself go to OnSubMitBtnClickListener.
 */
package com.belvaro.common.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

import com.belvaro.common.filters.InputFilterEmoji;
import com.belvaro.common.filters.RegexInputFilter;
import com.belvaro.commonlib.R;

@SuppressWarnings("ALL")
public class InputDialog extends Dialog {
    /**
     * These views are assigned in initView during construction, so they are non-null for the
     * dialog's whole life.
     */
    public TextView               titleTv, leftTv, rightTv, redHintTv;
    public String                 title;
    public String                 hintText;
    public String                 redHintText;
    public EditText               inputEd;
    public Context                context;
    /**
     * This value is only stored; the limit is enforced by the LengthFilter that
     * initMaxInputDataSize adds.
     */
    public int                    maxInputDataSize;
    public OnSubMitBtnClickListener onSubMitClickListener;
    public boolean showRedHint    = false;
    public boolean dismissOnBtnClick = true;

    /**
     * The dialog is passed along with the text so the listener can dismiss it itself when
     * dismissOnBtnClick is false.
     */
    public interface OnSubMitBtnClickListener {
        /**
         * 提交按钮点击事件回调
         */
        void onSubMitBtnClick(String inputStr, InputDialog inputDialog);
    }

    private void initView() {
        setContentView(R.layout.input_dialog);

        leftTv = (TextView) findViewById(R.id.leftTv);
        rightTv = (TextView) findViewById(R.id.rightTv);
        titleTv = (TextView) findViewById(R.id.input_dialog_title);
        inputEd = (EditText) findViewById(R.id.input_data_ed);
        redHintTv = (TextView) findViewById(R.id.reHintNt);
        // The default filters are installed here, so input is restricted even if a caller never
        // calls setEdInputFilter.
        setEdInputFilter(null);
    }

    public InputDialog(Context context) {
        this(context, true);
    }

    /**
     * The cancelable flag only controls dismissal by touching outside the dialog.
     */
    public InputDialog(Context context, boolean cancelable) {
        super(context, R.style.alert_dialog);
        this.context = context;
        setCanceledOnTouchOutside(cancelable);
        initView();
    }
    /**
     * 配置输入过滤规则, 为 null 时默认: 不可输入表情和空格, 不可换行
     */
    public InputDialog setEdInputFilter(InputFilter[] filters) {
        if (null == filters) {
            filters = new InputFilter[]{new InputFilterEmoji(),
                    new RegexInputFilter(" ", false),
                    new RegexInputFilter("(.*((\\r+)|(\\n+)|(\\r\\n)+|(\\n\\r)+).*)", false)};
        }
        // setFilters replaces the whole array, so any length limit added earlier by
        // initMaxInputDataSize is dropped.
        inputEd.setFilters(filters);

        return this;
    }

    public String getInputData() {
        return inputEd.getText().toString();
    }

    /**
     * The init methods store a value and return this for chaining; title and hint reach the
     * views when showDialog runs, while initMaxInputDataSize adds its length limit at once.
     */
    public InputDialog initHintText(String hintText) {
        this.hintText = hintText;
        return this;
    }

    public InputDialog initIsOnBtnClickDialog(boolean isOnBtnClickDialog) {
        this.dismissOnBtnClick = isOnBtnClickDialog;
        return this;
    }

    public InputDialog initIsShowRedNt(boolean isShowRedNt) {
        this.showRedHint = isShowRedNt;
        return this;
    }

    /**
     * Each call appends one more filter to the current array. With the three defaults the array
     * grows to four; a second call adds another LengthFilter, and both limits then apply. Calling
     * setEdInputFilter later discards the limit.
     */
    public InputDialog initMaxInputDataSize(int maxInputDataSize) {
        this.maxInputDataSize = maxInputDataSize;
        InputFilter[] filters = inputEd.getFilters();
        InputFilter[] withMax = Arrays.copyOf(filters, filters.length + 1);
        withMax[filters.length] = new InputFilter.LengthFilter(maxInputDataSize);
        inputEd.setFilters(withMax);
        return this;
    }

    public InputDialog initOnSubMitClickListener(OnSubMitBtnClickListener onSubMitClickListener) {
        this.onSubMitClickListener = onSubMitClickListener;
        return this;
    }

    public InputDialog initRedHintNt(String redHintNt) {
        this.redHintText = redHintNt;
        return this;
    }

    public InputDialog initTitle(String title) {
        this.title = title;
        return this;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        inputEd.setText(hintText);
    }

    /**
     * Unlike initTitle, this writes to the view at once, so it also works after the dialog is
     * showing.
     */
    public void setTitle(String title) {
        this.title = title;
        titleTv.setText(title);
    }

    /**
     * The click listeners are reassigned on every call, so a listener changed between calls takes
     * effect on the next show.
     */
    public void showDialog() {
        this.titleTv.setText(title);
        this.inputEd.setHint(hintText);

        this.leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputDialog.this.dismiss();
            }
        });
        this.rightTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dismiss happens before the callback, but the text is still read from the
                // field afterwards.
                if(dismissOnBtnClick){
                    InputDialog.this.dismiss();
                }
                if(onSubMitClickListener != null){
                    onSubMitClickListener.onSubMitBtnClick(getInputData(), InputDialog.this);
                }
            }
        });
        show();
    }

    /**
     * Overwrites any earlier initTitle, initHintText or listener values before showing.
     */
    public void showDialog(String title, String hintText, OnSubMitBtnClickListener onSubMitClickListener) {
        this.title = title;
        this.hintText = hintText;
        this.onSubMitClickListener = onSubMitClickListener;
        showDialog();
    }
}
