/*
 * A single tab made of an icon and a label, inflated from getLayout into this FrameLayout. The
 * icons, label text and colors come from BottomTabView XML attributes. setSelected swaps the icon
 * and the text color between the normal and selected values.
 */
package com.obnotia.support.ui.widget.tabbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotia.support.ui.R;

/**
 * 用于底部功能按钮
 *
 */

public class TabView extends FrameLayout {
    public Context mContext;
    public ImageView tabIcon;
    public TextView tabName;
    public String mText;
    public int mIconNormal;
    public int mIconSelected;
    public int mTextColorNormal = 0xff999999;
    public int mTextColorSelected = 0xff46c01b;
    public int mTextSize = 12;


    public int getLayout() {
        return R.layout.view_tab_view;
    }

    public TabView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setSelected(boolean selected) {
        tabIcon.setImageResource(selected?mIconSelected:mIconNormal);
        tabName.setTextColor(selected?mTextColorSelected:mTextColorNormal);
    }

    public TabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // getLayout can be overridden and is called here, so a subclass such as TabViewH chooses
        // the inflated layout; that layout must contain the tabIcon and tabName ids.
        View.inflate(context,getLayout(), this);
        tabIcon = (ImageView) findViewById(R.id.tabIcon);
        tabName = (TextView) findViewById(R.id.tabName);

        mContext = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BottomTabView);
        int icNormal = ta.getResourceId(R.styleable.BottomTabView_tabIconNormal,-1);
        // The -1 default means the attribute is absent, which leaves the field at 0.
        if (-1 != icNormal){ //保存icNormal的id
            mIconNormal = icNormal;
        }
        int icSelected = ta.getResourceId(R.styleable.BottomTabView_tabIconSelected,-1);
        if (-1 != icSelected){
            mIconSelected = icSelected;
        }

        //如果有一个为0则置另一个为相同图标
        if (0 != mIconNormal){
            // Example: if only tabIconNormal is given, mIconSelected is 0 and takes the normal
            // icon; if neither is given, both stay 0.
            mIconSelected = 0 != mIconSelected?mIconSelected:mIconNormal;
        }else {
            mIconNormal = 0 != mIconSelected?mIconSelected:mIconNormal;
        }

        mText = ta.getString(R.styleable.BottomTabView_tabText);
        // The size is read in pixels, and the default of 12 is treated as pixels when the
        // attribute is absent.
        mTextSize = ta.getDimensionPixelSize(R.styleable.BottomTabView_tabTextSize,mTextSize);
        mTextColorNormal = ta.getColor(R.styleable.BottomTabView_textColorNormal,mTextColorNormal);
        mTextColorSelected = ta.getColor(R.styleable.BottomTabView_textColorSelected,mTextColorSelected);
        // Recycled only after every attribute has been read; the TypedArray must not be used after
        // this.
        ta.recycle();

        tabName.setText(mText);
        // Shows the unselected look until BottomTabsLayout selects a tab.
        setSelected(false);
    }
}
