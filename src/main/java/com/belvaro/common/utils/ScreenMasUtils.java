/*
 * Shows and hides a translucent gray overlay that covers an Activity's whole window. The overlay
 * is a FrameLayout found on the decor view by a fixed id. It is created on first use and
 * afterwards only switched between VISIBLE and GONE.
 */
package com.belvaro.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belvaro.fkhcommonui.R;

/**
 * Android屏幕遮罩的工具类
 */
public class ScreenMasUtils {

    /**
     * 在页面最上层添加一个半透明遮罩，完全遮挡住底下的页面，
     * 可通过 cancleScreenMask 隐藏
     */
    public static void addScreenMask(Activity act){
        View decorView = act.getWindow().getDecorView();
        View maskLayer = decorView.findViewById(R.id.__page_mask_layer__);

        //如果之前没有这个图层，则 new 出来
        if(maskLayer == null){
            // If the decor view is not a ViewGroup, no overlay is added and the call has no
            // effect.
            if(decorView instanceof ViewGroup){
                maskLayer = new FrameLayout(act);

                //设置图层属性
                maskLayer.setId(R.id.__page_mask_layer__);
                // An alpha of 204/255 is about 80% opacity over gray (153, 153, 153). Being added
                // last to the decor view puts the overlay above the existing content.
                maskLayer.setBackgroundColor(Color.argb(204, 153, 153, 153));

                //添加到页面上
                FrameLayout.LayoutParams lytParam = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                ((ViewGroup) decorView).addView(maskLayer, lytParam);
            }

        }else{
            //如果之前有，则直接显示出来
            maskLayer.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 隐藏页面最上层的半透明遮罩
     */
    public static void cancleScreenMask(Activity act){
        View decorView = act.getWindow().getDecorView();
        View maskLayer = decorView.findViewById(R.id.__page_mask_layer__);

        //如果有这个图层，则将其隐藏
        if(maskLayer != null){
            maskLayer.setVisibility(View.GONE);
        }
    }
}
