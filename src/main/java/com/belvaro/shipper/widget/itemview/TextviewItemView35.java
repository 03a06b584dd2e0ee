/*
 * A title and content row inflated from view_text_item35, like TextviewItemView but without
 * content-padding attributes and with extra title setters. Each constructor stores the context and
 * runs init, which binds titleTv, contentTv and lineView. Every other method uses those fields.
 * With null attrs, from the one-argument constructor, no styling is applied beyond the layout's
 * own.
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

public class TextviewItemView35 extends LinearLayout{
    public Context context;
    public TextView titleTv;
    public TextView contentTv;
    public View lineView;

    public TextviewItemView35(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    public TextviewItemView35(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public TextviewItemView35(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    /**
     * Reads the TextviewItem styleable by fixed positional indices, the same ones TextviewItemView
     * uses, so both classes depend on that attribute order. The title padding is passed to
     * setPadding unconverted, as pixels.
     */
    public void init(AttributeSet attrs){
        LayoutInflater.from(context).inflate(R.layout.view_text_item35,this);
        titleTv = findViewById(R.id.title);
        contentTv = findViewById(R.id.content);
        lineView = findViewById(R.id.line);
        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.TextviewItem);
            String title = typedArray.getString(6);
            String content = typedArray.getString(0);
            String contentGravity = typedArray.getString(1);
            // Without a color attribute, the black color resource is used and resolved below
            // through the view's resources.
            int titleTextColor = typedArray.getResourceId(4,R.color.black);
            boolean lineVisible = typedArray.getBoolean(2,true);
            int lineMarginLft = typedArray.getInteger(3,0);
            int titlePaddingLeft = typedArray.getInteger(5, 0);
            setLineMargin(lineMarginLft);

            // Only the exact string "left" aligns the content left. A null or any other value
            // aligns it right.
            if("left".equals(contentGravity)){
                contentTv.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
            }else{
                contentTv.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
            }

            titleTv.setTextColor(getResources().getColor(titleTextColor));
            titleTv.setText(title);
            titleTv.setPadding(titlePaddingLeft, 0,0,0);
            contentTv.setText(content);
            lineView.setVisibility(lineVisible?VISIBLE:GONE);
            typedArray.recycle();
        }
    }

    /**
     * Builds new LinearLayout params from the divider's current ones, keeping its size. It sets
     * the left margin and zeroes the other three.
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
     * Also forces the content to left alignment, overriding any gravity set from XML.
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

    public void setText(String text) {
        contentTv.setText(text);
    }

    public void setTitleColor(int color){
        this.titleTv.setTextColor(color);
    }
    public void setContentColor(int color){
        this.contentTv.setTextColor(color);
    }

    /**
     * CENTER_VERTICAL is always added, so callers pass only the horizontal part: Gravity.RIGHT
     * becomes CENTER_VERTICAL|RIGHT. TextviewItemView.setContentGravity applies its argument as
     * given.
     */
    public void setContentGravity(int gravity){
        this.contentTv.setGravity(Gravity.CENTER_VERTICAL|gravity);
    }

    /**
     * The value passes through ViewUtil.dip2px. The call zeroes the title's top, right and bottom
     * padding.
     */
    public void setTitleLeftPaddingLeft(int titlePaddingLeft){
        titleTv.setPadding(ViewUtil.dip2px(titlePaddingLeft),0,0,0);
    }
    /**
     * Casts the title's existing params, so the title must be a direct child of a LinearLayout, or
     * the cast throws ClassCastException. The width is applied as given, either pixels or a
     * LayoutParams constant.
     */
    public void setTitleWith(int width) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.titleTv.getLayoutParams();
        layoutParams.width = width;
        this.titleTv.setLayoutParams(layoutParams);
    }
}
