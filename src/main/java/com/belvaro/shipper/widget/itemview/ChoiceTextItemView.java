/*
 * Form row showing a title, a star, a choice text, an arrow image, a question-mark image and a
 * divider, inflated from choice_text_item_view. init binds the views and, when XML attributes are
 * present, sets the title, text and hint and the visibility of the star, arrow, line and
 * question-mark image. The setters afterwards adjust the text, its gravity and margins, the line
 * margins and the title width, and reset restores the enabled, right-aligned look.
 */
package com.belvaro.shipper.widget.itemview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.shipper.R;

public class ChoiceTextItemView extends LinearLayout {
    public TextView titleTv,choiceTv,starsTv;
    public ImageView arrowImage;
    public Context context;
    public View lineView;
    public LinearLayout mTitleLin;
    public ImageView ntImageView; // 问号图标


    public ChoiceTextItemView(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    public ChoiceTextItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public ChoiceTextItemView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(attrs);
    }
    private void init(AttributeSet attrs){

        LayoutInflater.from(context).inflate(R.layout.choice_text_item_view,this);
        titleTv = (TextView) findViewById(R.id.title);
        choiceTv = (TextView) findViewById(R.id.content);
        starsTv = (TextView) findViewById(R.id.stars);
        arrowImage = (ImageView) findViewById(R.id.arrowImage);
        lineView = findViewById(R.id.line);
        mTitleLin = (LinearLayout) findViewById(R.id.titleLin);
        ntImageView = (ImageView) findViewById(R.id.ntImageView);


        if(attrs != null){
            TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.ChoiceTextItemView);

            String title = ta.getString(6);
            String text = ta.getString(0);
            String hint = ta.getString(1);
            int showStars = ta.getInteger(5,1);
            boolean showArrow = ta.getBoolean(2,true);
            boolean isShowLine = ta.getBoolean(3,false);
            boolean isShowQuestionMarkImg = ta.getBoolean(4,false);
            ntImageView.setVisibility(isShowQuestionMarkImg ? VISIBLE : GONE);
            // The title width is changed only when the question-mark image is shown; otherwise the
            // layout's width stays.
            if (isShowQuestionMarkImg) {
                setTitleTvWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            lineView.setVisibility(isShowLine?VISIBLE:GONE);

            // 0 removes the star, -1 keeps its space but hides it, anything else, including the
            // default 1, shows it.
            if(showStars==0){
                starsTv.setVisibility(GONE);
            }else if(showStars == -1){
                starsTv.setVisibility(INVISIBLE);
            }else{
                starsTv.setVisibility(VISIBLE);
            }
            // The arrow is shown by default; turning it off makes it INVISIBLE, so its space stays
            // reserved.
            arrowImage.setVisibility(showArrow?VISIBLE:INVISIBLE);
            titleTv.setText(title);
            choiceTv.setText(text);
            choiceTv.setHint(hint);
            ta.recycle();
        }
    }
    public String getText(){
        return choiceTv.getText().toString();
    }

    public void setText(String text){
        choiceTv.setText(text);
    }

    public void setTitleText(String text){
        titleTv.setText(text);
    }

    public void setSingleLine(boolean isSingleLine){
        choiceTv.setSingleLine(isSingleLine);
    }

    /**
     * CENTER_VERTICAL is always added, so callers pass only the horizontal part, for example
     * Gravity.LEFT.
     */
    public void setContextGravity(int gravity){
        choiceTv.setGravity(Gravity.CENTER_VERTICAL | gravity);
    }

    /**
     * Expects the content view's parent to be a RelativeLayout; the new params start from its
     * width and height only, with top and bottom margins 0.
     */
    public void setContentMargin(int marginLeft,int marginRight){
        RelativeLayout.LayoutParams paras = new RelativeLayout.LayoutParams(choiceTv.getLayoutParams());
        paras.setMargins(marginLeft,0,marginRight,0);
        choiceTv.setLayoutParams(paras);
    }

    /**
     * Undoes what the other setters change: enables the row, right-aligns the text and puts
     * search_icon_more back on it through ViewUtil.
     */
    public void reset() {
        this.setEnabled(true);
        choiceTv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        ViewUtil.setCompoundDrawables(context, choiceTv, 4, R.drawable.search_icon_more);
    }

    public void setLineMargin(int marginLeft,int marginRight){
        LinearLayout.LayoutParams paras = new LinearLayout.LayoutParams(lineView.getLayoutParams());
        paras.setMargins(marginLeft,0,marginRight,0);
        lineView.setLayoutParams(paras);
    }

    /**
     * A null listener is ignored, leaving any earlier listener attached.
     */
    public void setOnNtImageOnClickListener( OnClickListener listener){
        if(listener != null) {
            ntImageView.setOnClickListener(listener);
        }
    }
    /**
     * Casts to LinearLayout.LayoutParams, so the title must sit directly in a LinearLayout.
     */
    public void setTitleTvWidth(int width){
        LayoutParams layoutParams = (LayoutParams) titleTv.getLayoutParams();
        layoutParams.width = width;
        titleTv.setLayoutParams(layoutParams);
    }
    public void showHasNotTitleView(){
        mTitleLin.setVisibility(GONE);
        setContextGravity(Gravity.LEFT);
    }
}
