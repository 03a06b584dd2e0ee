/*
 * Shows a waybill image in a ShowBigImagePopWindow with a button that swaps in a larger version
 * loaded through Universal Image Loader. Both showBigImageView overloads map the given URL with
 * UrlUtil.findWaybillUrlBy, show the popup and reveal the button. On click they derive the
 * big-image URL from the mapped one, hide the button and hand off to loadBigImage.
 */
package com.belvaro.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.widget.ShowBigImagePopWindow;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageUtils {

    /**
     * Loads url without binding it to a view and sets the result on imageView only on success, so
     * on failure or cancel the image already shown stays; an empty url does nothing.
     */
    public static void loadBigImage(final ImageView imageView, final String url){
        if(TextUtils.isEmpty( url )){
            return;
        }
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Failures are only logged with the URI and reason; the caller gets no signal.
                LogUtil.d("onLoadingFailed: "+imageUri+": "+failReason.toString());
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                imageView.setImageBitmap(loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Anchors the popup at view; the click handler reuses the already mapped waybill URL and hides
     * the button so the big image is requested once per click path.
     */
    public static void showBigImageView(Context context,View view,final String url) {
        final String waybillUrl= UrlUtil.findWaybillUrlBy(url);
        final ShowBigImagePopWindow popWindow=new ShowBigImagePopWindow( context );
        popWindow.showImage(view,waybillUrl);
        popWindow.showBtn( true );
        popWindow.showBigImage.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bigImageUrl= UrlUtil.findWayBillBigImageUrl(waybillUrl);
                popWindow.showBtn( false );
                loadBigImage(popWindow.mPopupWinImage,bigImageUrl);
            }
        } );
    }

    /**
     * Same flow as the view overload, but the popup is shown against the activity instead of an
     * anchor view.
     */
    public static void showBigImageView(Activity activity,final String url) {
        final String waybillUrl= UrlUtil.findWaybillUrlBy(url);
        final ShowBigImagePopWindow popWindow=new ShowBigImagePopWindow( activity );
        popWindow.showImage(activity,waybillUrl);
        popWindow.showBtn( true );
        popWindow.showBigImage.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bigImageUrl= UrlUtil.findWayBillBigImageUrl(waybillUrl);
                popWindow.showBtn( false );
                loadBigImage(popWindow.mPopupWinImage,bigImageUrl);
            }
        } );
    }
}
