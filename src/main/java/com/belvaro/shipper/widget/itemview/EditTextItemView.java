/*
 * Form row pairing a title with an EditText, plus a star, a delete button, a question-mark image
 * and a divider, inflated from edittext_item_view. init reads the XML attributes into text, hint,
 * colours, paddings, title width, gravity and visibility, attaches the delete-button logic only
 * when that attribute is set, and finishes with setEditorEnable. The enable field is shared
 * between setEditorEnable and the text watcher, which shows the delete button only while the row
 * is enabled and the text is non-empty. setEnabled is routed through setEditorEnable, so both
 * calls update the star and delete button the same way.
 */
package com.belvaro.shipper.widget.itemview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.shipper.R;

public class EditTextItemView extends LinearLayout {
    public TextView titleTv;
    public View starsView;
    public EditText editText;
    public Context context;
    public View lineView;
    /**
     * Read by the text watcher; written by setEditorEnable.
     */
    public boolean enable = true;
    public boolean isShowDeleteBtn; // 是否显示删除按钮

    /**
     * Kept from the XML attribute so setEditorEnable can restore the star; it stays 0 when the
     * view is built without attributes.
     */
    public int showStars;

    public ImageView deleteImage,ntImageView;


    public EditTextItemView(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    public EditTextItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public EditTextItemView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(attrs);
    }
    private void init(AttributeSet attrs){

        LayoutInflater.from(context).inflate(R.layout.edittext_item_view,this);
        titleTv = (TextView) findViewById(R.id.title);
        starsView = findViewById(R.id.startView);
        editText = (EditText) findViewById(R.id.content);
        deleteImage = (ImageView) findViewById(R.id.deleteImage);
        lineView = findViewById(R.id.line);
        ntImageView = (ImageView) findViewById(R.id.ntImageView);


        if(attrs != null){
            TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.EditTextItemView);

            String title = ta.getString(16);
            isShowDeleteBtn = ta.getBoolean(9,false);
            String text = ta.getString(2);
            String hint = ta.getString(7);
            // Resource ids with defaults; the colour id is resolved through getColor further down.
            int backgroud = ta.getResourceId(4,R.color.white);
            int textcolor = ta.getResourceId(0, R.color.black);
            int paddingLeft = ta.getInteger(15, -1);
            boolean isShowLine = ta.getBoolean(10,false);
            boolean isEnable = ta.getBoolean(8,true);
            boolean isSingleLine = ta.getBoolean(12,true);
            int textSize = ta.getInteger(3, -1);
            int keyWidth = ta.getDimensionPixelSize(5, -1);

            lineView.setVisibility(isShowLine?VISIBLE:GONE);
            int paddingRight = ta.getInteger(1, -1);
            boolean isShowQuestionMarkImg = ta.getBoolean(11,false);
            ntImageView.setVisibility(isShowQuestionMarkImg ? VISIBLE : GONE);

            // A right padding of 0 is applied but a left padding of 0 is not; setPadding here also
            // sets the EditText's other paddings to 0.
            if(paddingRight > -1){
                editText.setPadding(0,0,paddingRight, 0);
            }
            if(paddingLeft > 0){
                titleTv.setPadding(paddingLeft,0,0,0);
            }
            // Positive pixel values fix the title width, values below -1 make it wrap its content,
            // and 0 or -1 (the default) leave the layout width.
            if(keyWidth > 0){
                setKeyWidth(titleTv,keyWidth);
            }else if(keyWidth != -1 && keyWidth < -1){
                setKeyWidthWrap(titleTv);
            }

            String gravity = ta.getString(6);
            if("left".equals(gravity)){
                editText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            }else{
                editText.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            }
            showStars = ta.getInteger(14,1);
            if(showStars==0){
                starsView.setVisibility(GONE);
            }else if(showStars == -1){
                starsView.setVisibility(INVISIBLE);
            }else{
                starsView.setVisibility(VISIBLE);
            }
            // setTextSize(float) takes scaled pixels, so 14 gives 14sp.
            if(textSize > -1){
                editText.setTextSize(textSize);
            }

            editText.setBackgroundResource(backgroud);
            titleTv.setText(title);
            editText.setText(text);
            editText.setHint(hint);
            editText.setTextColor(context.getResources().getColor(textcolor));
            ta.recycle();
            // Without the delete attribute no watcher is attached, so the leading-zero trimming
            // below is off as well.
            if(isShowDeleteBtn){
                setListener();
            }else{
                deleteImage.setVisibility(GONE);
            }
            editText.setSingleLine(isSingleLine);

            // Applied last so a disabled row hides the star and delete button whatever the
            // attributes above chose.
            setEditorEnable(isEnable);
        }
    }


    private void setListener() {
        deleteImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text also runs the watcher, which then hides the delete button.
                setText("");
            }
        });

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String contentStr = editable.toString();
                // The button shows only for non-empty text while the row is enabled.
                if (!TextUtils.isEmpty(contentStr) && isShowDeleteBtn && enable) {
                    deleteImage.setVisibility(VISIBLE);
                } else {
                    deleteImage.setVisibility(GONE);
                }
                // 去掉开头多余的 0（"0." 除外）
                if (!TextUtils.isEmpty(contentStr) && contentStr.startsWith("0") && contentStr.length() >= 2 && !".".equals(String.valueOf(contentStr.charAt(1)))) {
                    // Removes one character per pass; setText runs this watcher again, so "005"
                    // becomes "05" then "5", while "0" and "0.5" are left, and the cursor goes to
                    // the end.
                    contentStr = contentStr.substring(1, contentStr.length());
                    editText.setText(contentStr);
                    editText.setSelection(contentStr.length());
                }

            }
        });
    }


    public String getText(){
        return editText.getText().toString();
    }

    public void hidenStar(){
        starsView.setVisibility(GONE);
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public EditText getEditText(){
        return editText;
    }

    public void setStartVisibility(int visibility){
        starsView.setVisibility(visibility);
    }

    public void setText(String text){
        editText.setText(text);
    }

    public EditTextItemView setHint(String hint){
        editText.setHint(hint);
        return this;
    }
    public void setContextColor(int  color){
        editText.setTextColor(color);
    }
    public void setTitle(String text){
        titleTv.setText(text);
    }

    public void showStart(){
        starsView.setVisibility(VISIBLE);
    }

    public void setFilters(InputFilter[] filters){
        editText.setFilters(filters);
    }

    public void setInputType(int inputType){
        editText.setInputType(inputType);
    }

    /**
     * Disabling hides the star and delete button; enabling shows the star again only when
     * showStars is 1 and leaves the delete button hidden until the text next changes.
     */
    public void setEditorEnable(boolean enable) {
        this.enable = enable;
        editText.setEnabled(enable);
        editText.setClickable(enable);
        editText.setFocusableInTouchMode(enable);

        if(!enable){
            starsView.setVisibility(GONE);
            deleteImage.setVisibility(GONE);
        }
        else if(showStars == 1){
            starsView.setVisibility(VISIBLE);
        }
    }

    /**
     * Routes the view's enabled state to the editor; the row's own LinearLayout enabled flag is
     * not changed here.
     */
    @Override
    public void setEnabled(boolean enabled) {
        setEditorEnable(enabled);
    }



    /**
     * Writes the width into the existing params and sets them back so the view is laid out again.
     */
    public void setKeyWidth(TextView tv,int width){
        ViewGroup.LayoutParams params = tv.getLayoutParams();
        params.width = width;
        tv.setLayoutParams(params);
    }
    public void setKeyWidthWrap(TextView tv){
        ViewGroup.LayoutParams params = tv.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tv.setLayoutParams(params);
    }
    public void setOnNtImageOnClickListener(OnClickListener listener){
        if(listener != null) {
            ntImageView.setOnClickListener(listener);
        }
    }

    /**
     * Casts to LinearLayout.LayoutParams, so the title must sit directly in a LinearLayout.
     */
    public void setTitleTvWidth(int width){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleTv.getLayoutParams();
        layoutParams.width = width;
        titleTv.setLayoutParams(layoutParams);
    }
}
