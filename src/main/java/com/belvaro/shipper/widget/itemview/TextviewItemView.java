/*
 * A title and content row inflated from view_text_item, styled either from XML attributes at
 * construction or through setters afterwards. Every constructor stores the context and then runs
 * init, which binds titleTv, contentTv and lineView. All later methods use those fields, so they
 * depend on init having run first. The single-argument constructor passes null attrs, so such rows
 * keep the layout's own styling until showView or the setters change it.
 */
package com.belvaro.shipper.widget.itemview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.TextItemViewBean;

public class TextviewItemView extends LinearLayout{
    public Context context;
    public TextView titleTv;
    public TextView contentTv;
    public View lineView;

    public TextviewItemView(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    public TextviewItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public TextviewItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    /**
     * Inflates the layout into this view itself, then reads the TextviewItem styleable by fixed
     * positional indices. If that styleable's attributes were reordered, each local would receive
     * a different value. Integer padding values go to setPadding unconverted, so they act as
     * pixels.
     */
    public void init(AttributeSet attrs){
        LayoutInflater.from(context).inflate(R.layout.view_text_item,this);
        titleTv = findViewById(R.id.title);
        contentTv = findViewById(R.id.content);
        lineView = findViewById(R.id.line);
        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.TextviewItem);
            String title = typedArray.getString(6);
            String content = typedArray.getString(0);
            String contentGravity = typedArray.getString(1);
            // When no color is given, the black color resource is used, and it is resolved to an
            // actual color below.
            int titleTextColor = typedArray.getResourceId(4,R.color.black);
            boolean lineVisible = typedArray.getBoolean(2,true);
            int lineMarginLft = typedArray.getInteger(3,0);
            // -1 means "not given". The checks below skip only that value, so an explicit 0 still
            // resets the padding.
            int contentPaddingLeft = typedArray.getInteger(7,-1);
            int contentPaddingRight = typedArray.getInteger(8,-1);
            int titlePaddingLeft = typedArray.getInteger(5, 0);

            setLineMargin(lineMarginLft);

            // Only the exact string "left" aligns the content left. A null or any other value
            // aligns it right.
            if("left".equals(contentGravity)){
                contentTv.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
            }else{
                contentTv.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
            }

            titleTv.setTextColor(context.getResources().getColor(titleTextColor));
            titleTv.setText(title);
            titleTv.setPadding(titlePaddingLeft, 0, 0, 0);
            contentTv.setText(content);
            lineView.setVisibility(lineVisible?VISIBLE:GONE);
            if(contentPaddingLeft > -1)
                contentTv.setPadding(contentPaddingLeft,0,0,0);
            if(contentPaddingRight > -1)
                contentTv.setPadding(0,0,contentPaddingRight,0);
            typedArray.recycle();
        }
    }

    /**
     * Copies the divider's current params into new LinearLayout params, so the divider keeps its
     * width and height. The left margin takes the given value and the other three margins become
     * 0.
     */
    public void setLineMargin(int lineMarginLeft) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.lineView.getLayoutParams());
        layoutParams.setMargins(lineMarginLeft, 0, 0, 0);
        this.lineView.setLayoutParams(layoutParams);
    }


    public void showView(String title,String content){
        titleTv.setText(title);
        contentTv.setText(content);
    }
    /**
     * A null bean leaves both texts unchanged.
     */
    public void showView(TextItemViewBean textItemViewBean){
        if(textItemViewBean != null){
            titleTv.setText(textItemViewBean.getTitle());
            contentTv.setText(textItemViewBean.getContent());
        }
    }

    /**
     * Works like showView, but also forces the content to left alignment, overriding any gravity
     * from XML.
     */
    public void showLeftView(TextItemViewBean textItemViewBean){
        if(textItemViewBean != null){
            titleTv.setText(textItemViewBean.getTitle());
            contentTv.setText(textItemViewBean.getContent());
            contentTv.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        }
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    public void setText(CharSequence text) {
        contentTv.setText(text);
    }

    public void setTitleColor(int color){
        this.titleTv.setTextColor(color);
    }
    public void setContentColor(int color){
        this.contentTv.setTextColor(color);
    }

    public void setContentGravity(int gravity){
        this.contentTv.setGravity(gravity);
    }

    /**
     * The value passes through ViewUtil.dip2px first. The call also resets the content's top,
     * right and bottom padding to 0.
     */
    public void setContentPaddingLeft(int contentPaddingLeft){
        contentTv.setPadding(ViewUtil.dip2px(contentPaddingLeft),0,0,0);
    }

    /**
     * Returns the content text, not the title, converted to a String.
     */
    public String getText() {
        return this.contentTv.getText().toString();
    }
}
