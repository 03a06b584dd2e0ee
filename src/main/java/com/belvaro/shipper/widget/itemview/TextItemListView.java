/*
 * Turns a list of TextItemViewBean entries into child TextviewItemView rows, appending one row per
 * entry in list order. Neither method removes existing children, so calling one twice shows every
 * entry twice, and a null list throws at the loop.
 */
package com.belvaro.shipper.widget.itemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.belvaro.shipper.entity.TextItemViewBean;

import java.util.List;

public class TextItemListView extends LinearLayout {

    public Context context;

    public TextItemListView(Context context) {
        super(context);
        this.context = context;
    }

    public TextItemListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TextItemListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Each row only gets the bean's title and content; the row keeps its layout's own alignment
     * and styling because no attributes are passed.
     */
    public void showView(List<TextItemViewBean> textItemViewBeanList){
        for(TextItemViewBean textItemViewBean : textItemViewBeanList){
            TextviewItemView textviewItemView=new TextviewItemView(context);
            textviewItemView.showView(textItemViewBean);
            addView(textviewItemView);
        }
    }

    public void showLeftView(List<TextItemViewBean> textItemViewBeanList){
        for(TextItemViewBean textItemViewBean : textItemViewBeanList){
            TextviewItemView textviewItemView=new TextviewItemView(context);
            textviewItemView.showLeftView(textItemViewBean);
            // Runs after showLeftView and replaces the content padding with the left value from
            // ViewUtil.dip2px(14); top, right and bottom padding become 0.
            textviewItemView.setContentPaddingLeft(14);
            addView(textviewItemView);
        }
    }
}
