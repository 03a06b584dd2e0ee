/*
 * Shows one image full screen in a PopupWindow with a PhotoView and a dimmed background. Tapping
 * the background or the image dismisses it. Each showImage overload clears or replaces the image,
 * loads it through ImageUtils and shows the popup at the bottom of an anchor. An empty URL leaves
 * the popup unshown.
 */
package com.belvaro.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.belvaro.common.R;
import com.belvaro.common.image.ImageUtils;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图片PopupWindows
 *
 */
public class ShowBigImagePopWindow
{
    public PopupWindow popupWindow;
    public PhotoView  mPopupWinImage;
    public Button showBigImage;
    public ShowBigImagePopWindow(Context mContext)
    {
        initView(mContext);
    }

    private void initView(Context mContext)
    {
        // Inflated with no parent, so the PopupWindow alone sizes the content, full screen in both
        // directions.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.show_big_image_view, null,false);
        showBigImage = (Button) contentView.findViewById(R.id.showBigImage);
        popupWindow = new PopupWindow(mContext);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        mPopupWinImage = (PhotoView) contentView.findViewById(R.id.imageView);
        // Sets the three PhotoView zoom steps: minimum, medium and maximum scale.
        mPopupWinImage.setScaleLevels(0.5f,1.5f,5f);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // ColorDrawable reads the literal as ARGB, so the window background is partly transparent
        // black.
        ColorDrawable cd = new ColorDrawable(0x90000000);
        popupWindow.setBackgroundDrawable(cd);
        contentView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                if(null!=popupWindow)
                {
                    popupWindow.dismiss();
                }
            }
        });
        mPopupWinImage.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener()
        {
            @Override
            public void onViewTap(View v, float x, float y) {
                if(null!=popupWindow)
                {
                    popupWindow.dismiss();
                }
            }
        });
    }

    public void showBtn(boolean show){
        // Only changes visibility; this class sets no click handler on the button.
        showBigImage.setVisibility(show?View.VISIBLE:View.GONE);
    }


    public void showImage(String serverPage,View layout)
    {
        // Clears the old image so it does not flash. Unlike the next two overloads, this one does
        // not dismiss an open popup first.
        mPopupWinImage.setImageResource(0);
        if(!TextUtils.isEmpty(serverPage))
        {
            ImageUtils.showImage(mPopupWinImage,serverPage,ImageUtils.getOptions());
            popupWindow.showAtLocation(layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /** 显示大图 */
    public void showImage(View view, String imageUrl) {
        mPopupWinImage.setImageResource(0);// 先清空图片,防止图片错乱
        // Dismissing first lets the popup be shown again at this anchor. With an empty URL it
        // stays closed and the image stays cleared.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageUtils.showImage(mPopupWinImage, imageUrl, ImageUtils.getOptions());
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }

    }
    /** 显示大图 */
    public void showImage(Activity activity, String imageUrl) {
        mPopupWinImage.setImageResource(0);// 先清空图片,防止图片错乱
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageUtils.showImage(mPopupWinImage, imageUrl, ImageUtils.getOptions());
            // The decor view is used as the anchor, so the activity needs a window.
            popupWindow.showAtLocation(activity.getWindow().getDecorView(),Gravity.BOTTOM,0,0);
        }

    }

    public void showImage(String imageThumbnailUrl,String imageUrl,View layout)
    {
        // The thumbnail loads first and the full URL then loads into the same view. The image is
        // not cleared first, and with an empty full URL the thumbnail is loaded but the popup is
        // not shown.
        ImageUtils.showImage(mPopupWinImage,imageThumbnailUrl,ImageUtils.getOptions());
        if(!TextUtils.isEmpty(imageUrl))
        {
            ImageUtils.showImage(mPopupWinImage,imageUrl,ImageUtils.getOptions());
            popupWindow.showAtLocation(layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
