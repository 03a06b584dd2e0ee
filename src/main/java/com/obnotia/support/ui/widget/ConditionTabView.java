/*
 * Tab item for ConditionTabLayout that inflates a layout holding one CheckedTextView and takes its
 * initial text from the cv_text attribute. The parent reads checkedTextView directly to restyle
 * it.
 */
package com.obnotia.support.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.obnotia.support.ui.R;

/**
 * 筛选的TabView
 */
public class ConditionTabView extends LinearLayout {
    public CheckedTextView checkedTextView;

    /**
     * This constructor neither inflates nor binds, so checkedTextView stays null and setText would
     * fail.
     */
    public ConditionTabView(Context context) {
        super(context);
    }

    public ConditionTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View v = View.inflate(context, getLayout(), this);
        init(v);
        //获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConditionTabView);
        // A missing cv_text gives null, which leaves the text empty.
        String text = typedArray.getString(R.styleable.ConditionTabView_cv_text);
        checkedTextView.setText(text);

        typedArray.recycle();

        setGravity(Gravity.CENTER);
    }

    public int getLayout(){
        return R.layout.view_condition;
    }

    public void init(View v){
        checkedTextView = (CheckedTextView) v.findViewById(R.id.checkedTextView);
    }

    public void setText(String text) {
        checkedTextView.setText(text);
    }

    public CheckedTextView getCheckedTextView() {
        return checkedTextView;
    }


}
