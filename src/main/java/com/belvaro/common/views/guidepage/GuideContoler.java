/*
 * Builds a swipeable guide sequence. init collects the page views, binds them through
 * GuideViewPagerAdapter to the ViewPager found in the hosting Activity, and creates one indicator
 * View per page inside the indicator LinearLayout. Indicator size and drawables come from
 * shapeType, indicatorWidth and indicatorHeight, so their setters must run before init. After
 * setup, pageChangeListener repaints the indicators on each page change and shows or hides their
 * container on the last page.
 */
package com.belvaro.common.views.guidepage;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvaro.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制指示器的显示以及和ViewPager的绑定，以及展示内容
 *@ClassName GuideContoler
 *@PackageName com.belvaro.common.views.guidepage
 *
 */
public class GuideContoler {
    /**
     * ViewPager
     */
    public ViewPager viewPager;
    /**
     * Looked up from the Activity by id in setUpIndicators and null until then, which is why
     * showIndicator and hiddenIndicator check it.
     */
    public LinearLayout indicatorContainer;

    public GuideViewPagerAdapter adapter;
    /**
     * rect
     */
    public static final int RECT_DEFAULT_WIDTH=40;
    /**
     * Defaults in pixels, passed straight to LayoutParams, used only when the matching size field
     * is still 0.
     */
    public static final int RECT_DEFAULT_HEIGHT=5;
    /**
     * oval
     */
    public static final int OVAL_DEFAULT_WIDTH=25;
    public static final int OVAL_DEFAULT_HEIGHT=25;
    /**
     * if "true" show indicator in the last page,otherwise not show.
     */
    public boolean showIndicatorInLastPage;
    /**
     * indicator view shape
     */
    public static enum ShapeType {
        RECT,OVAL
    }
    /**
     * Drawable resource ids that applyShapeType overwrites during init on every path, so assigning
     * them directly before init has no effect.
     */
    public int selectedDrawable;//rect=R.drawable.shape_indicator_selected_rect,oval=R.drawable.shape_indicator_selected_oval
    public int unselectedDrawable;//rect=R.drawable.shape_indicator_unselected_rect,oval=R.drawable.shape_indicator_unselected_oval
    public ShapeType shapeType;//ShapeType.RECT||ShapeType.OVAL
    /**
     * must set indicatorWidth&indicatorHeight's value or not.if not,default value used.
     */
    public int indicatorWidth;
    /**
     * 0 means unset, and applyShapeType then substitutes the shape's default; for example RECT
     * with width 0 and height 8 gives a 40 by 8 indicator.
     */
    public int indicatorHeight;

    /**
     * Must be an Activity, because setUp casts it to look up the pager and the indicator container
     * by id.
     */
    public Context context;
    /**
     * 引导页面列表
     */
    public List<View> pages;
    /**
     * 指示器显示列表
     */
    public View[] indicators;

    public GuideContoler(Context context) {
        this.context=context;
    }
    /**
     * 初始化
     * @param pageIds 引导页面id
     * @param lastPageView 最后一个展示页面
     */
    public void init(int[] pageIds,View lastPageView){
        // Pages are one ImageView per resource id, stretched with FIT_XY, followed by
        // lastPageView; for example 3 ids give 4 pages and 4 indicators, with index 3 as the last
        // page.
        pages=new ArrayList<>();
        ImageView page;
        for(int i=0;i<pageIds.length;i++){
            page=new ImageView(context);
            page.setImageResource(pageIds[i]);
            page.setScaleType(ImageView.ScaleType.FIT_XY);
            pages.add(page);
        }
        pages.add(lastPageView);
        setUp();
    }
    /**
     * 初始化
     * @param pageViews 引导页面列表
     */
    public void init(List<View> pageViews){
        // The given list itself is stored and handed to the adapter, so later changes to it are
        // seen by the pager.
        this.pages=pageViews;
        setUp();
    }

    public void showIndicator(){
        if (indicatorContainer != null) {
            indicatorContainer.setVisibility(View.VISIBLE);
        }
    }
    public void hiddenIndicator(){
        if(indicatorContainer!=null){
            indicatorContainer.setVisibility(View.GONE);
        }
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrollStateChanged(int state) {}
        public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {}
        @Override
        public void onPageSelected(int index) {
            // Each call repaints every indicator: the one at index gets selectedDrawable and all
            // others get unselectedDrawable. Container visibility changes only for the selected
            // index. It is hidden on the last page unless showIndicatorInLastPage is true and
            // shown on any other page, so swiping back from the last page shows it again.
            for(int i=0;i<indicators.length;i++) {
                if(i==index) {
                    if(i==indicators.length-1){
                        if(showIndicatorInLastPage){
                            showIndicator();
                        }else{
                            hiddenIndicator();
                        }
                    }else{
                        showIndicator();
                    }
                    indicators[i].setBackgroundResource(selectedDrawable);
                } else {
                    indicators[i].setBackgroundResource(unselectedDrawable);
                }
            }
        }
    };

    public void isShowIndicatorInLastPage(boolean showIndicatorInLastPage) {
        this.showIndicatorInLastPage = showIndicatorInLastPage;
    }

    public void setShapeType(ShapeType type) {
        this.shapeType = type;
    }

    public void setIndicatorWidth(int width) {
        this.indicatorWidth = width;
    }

    public void setIndicatorHeight(int height) {
        this.indicatorHeight = height;
    }

    private void setUp() {
        setUpViewPager();
        setUpIndicators();
    }

    private void setUpViewPager() {
        // Both ids must exist in the Activity's current content view; the pager receives the
        // adapter and this class's listener.
        viewPager = (ViewPager)((Activity)context).findViewById(R.id.viewPager_lib);
        adapter = new GuideViewPagerAdapter(pages);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    private void setUpIndicators() {
        // Runs first so indicatorWidth, indicatorHeight and both drawables are settled before the
        // LayoutParams and backgrounds below use them.
        applyShapeType(shapeType);
        indicatorContainer = (LinearLayout)((Activity)context).findViewById(R.id.v_grp_indicator);
        indicators = new View[pages.size()];
        // One LayoutParams instance is shared by all indicators, each with a 15 pixel right
        // margin.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(indicatorWidth,indicatorHeight);
        lp.setMargins(0, 0, 15, 0);
        for (int i = 0; i < indicators.length; i++) {
            indicators[i] = new View(context);
            // 第一页默认选中
            if(i==0){
                indicators[i].setBackgroundResource(selectedDrawable);
            }else{
                indicators[i].setBackgroundResource(unselectedDrawable);
            }
            indicators[i].setLayoutParams(lp);
            indicatorContainer.addView(indicators[i]);
        }
    }

    private void applyShapeType(ShapeType type) {
        // A null shape falls through to the oval settings, so OVAL is the effective default.
        if(null!=type){
            if(type==ShapeType.OVAL){
                indicatorWidth=indicatorWidth==0?OVAL_DEFAULT_WIDTH:indicatorWidth;
                indicatorHeight=indicatorHeight==0?OVAL_DEFAULT_HEIGHT:indicatorHeight;
                selectedDrawable=R.drawable.shape_indicator_selected_oval;
                unselectedDrawable=R.drawable.shape_indicator_unselected_oval;
            }else if(type==ShapeType.RECT){
                indicatorWidth=indicatorWidth==0?RECT_DEFAULT_WIDTH:indicatorWidth;
                indicatorHeight=indicatorHeight==0?RECT_DEFAULT_HEIGHT:indicatorHeight;
                selectedDrawable=R.drawable.shape_indicator_selected_rect;
                unselectedDrawable=R.drawable.shape_indicator_unselected_rect;
            }
        }else{
            indicatorWidth=indicatorWidth==0?OVAL_DEFAULT_WIDTH:indicatorWidth;
            indicatorHeight=indicatorHeight==0?OVAL_DEFAULT_HEIGHT:indicatorHeight;
            selectedDrawable=R.drawable.shape_indicator_selected_oval;
            unselectedDrawable=R.drawable.shape_indicator_unselected_oval;
        }
    }
}
