/*
 * Shows images full screen in a zoomable popup. setmImageBitmap loads a url into a thumbnail
 * ImageView and stores a BitmapHolder keyed by the view's id, or by a supplied id when the view
 * has none. onImageViewClick finds that holder and can resolve a replacement url through
 * BitmapMapper; it loads that url if it is not cached and passes the result to showInPopup. A tap
 * on the popup image dismisses it.
 */
package com.belvaro.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belvaro.common.R;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePopupShowHelper {
    /**
     * Keyed by view id. A click on a view that has an id shows nothing until setmImageBitmap has
     * registered that id.
     */
    public SparseArray<BitmapHolder> bitmapHolders;
    public ImageDownLoader imageLoader;
    public ImageView popupImageView;
    public PhotoViewAttacher photoAttacher;
    public PopupWindow popupWindow;

    public ImagePopupShowHelper(Context context){
        imageLoader = new ImageDownLoader(context);
        bitmapHolders = new SparseArray<>();

        View contentView = LayoutInflater.from(context).inflate(R.layout.regist_image_examples_popupwin, null,false);

        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(contentView);

        popupWindow.setOutsideTouchable(false);
        // 设置弹出窗体可点击
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupImageView = (ImageView)contentView.findViewById(R.id.im_regist_popup_image);
        photoAttacher = new PhotoViewAttacher(popupImageView);

        // Full-screen popup over a translucent black backdrop (alpha 0x90). Touches outside are
        // not used to dismiss it.
        ColorDrawable cd = new ColorDrawable(0x90000000);
        popupWindow.setBackgroundDrawable(cd);

        photoAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View v, float x, float y) {
                // Returns without dismissing when RepeatClickUtils.check() reports true.
                if(RepeatClickUtils.check()){
                    return;
                }
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        });

    }

    public void onImageViewClick(final ImageView imageView,BitmapMapper bitmapMapper){
        int imageID = imageView.getId();
        // For views without an id, the mapper picks the bitmap from the holders. With no mapper
        // the bitmap stays null, and showInPopup ignores it.
        if(imageID == View.NO_ID){
            Bitmap bitmapToShow = null;
            if(bitmapMapper != null){
                bitmapToShow = bitmapMapper.getBitmapToImageViewWithoutId(imageView,bitmapHolders);
            }
            showInPopup(imageView,bitmapToShow);
        }
        else{
            if (bitmapMapper == null) {
                // Without a mapper the stored bitmap is used directly; it is still null if the
                // thumbnail load has not finished or failed.
                BitmapHolder bitmapHolder = bitmapHolders.get(imageView.getId(), null);
                if(bitmapHolder != null){
                    showInPopup(imageView,bitmapHolder.getBitmap());
                }
            }else{
                // Nothing is shown until a holder is registered for this id through setmImageBitmap.
                final BitmapHolder bitmapHolder = bitmapHolders.get(imageView.getId());
                if(bitmapHolder == null){
                    return;
                }
                // The replacement url is asked for only while it is empty (initially ""). A null
                // answer is stored but counts as empty, so the mapper is asked again on the next
                // click.
                if(TextUtils.isEmpty(bitmapHolder.getReplaceUrl())){
                    bitmapHolder.setReplaceUrl(bitmapMapper.replaceBitmapUrl(imageView.getId(), bitmapHolder.getUrl()));
                }
                Bitmap holderBitmap = imageLoader.getBitmapCache(bitmapHolder.getReplaceUrl());
                if(holderBitmap != null){
                    showInPopup(imageView,holderBitmap);
                }else{
                    final String imageUrl = bitmapHolder.getUrl();
                    if(StringUtils.isNotBlank(bitmapHolder.getReplaceUrl())){
                        // Loads the replacement at 1280x720. On success the holder's bitmap is
                        // replaced by the larger image; on failure the cached original is shown,
                        // if any.
                        imageLoader.loadImage(bitmapHolder.getReplaceUrl(), 1280, 720, new ImageDownLoader.AsyncImageLoaderListener() {
                            @Override
                            public void onImageLoader(Bitmap bitmap) {
                                if (bitmap != null) {
                                    BitmapHolder holdertemp = bitmapHolders.get(imageView.getId());
                                    holdertemp.setBitmap(bitmap);
                                    showInPopup(imageView, bitmap);
                                } else {
                                    showInPopup(imageView, imageLoader.getBitmapCache(imageUrl));
                                }
                            }
                        });
                    }else{
                        // A blank replacement url falls back to whatever is cached for the
                        // original url.
                        showInPopup(imageView, imageLoader.getBitmapCache(imageUrl));
                    }
                }
            }
        }
    }

    /*
        set图片路径
     */
    public void setmImageBitmap(final ImageView pic,final String url,int targetViewId) {
        pic.setVisibility(View.VISIBLE);
        // The view's own id takes priority, and targetViewId is only used for views without one.
        if (pic.getId()!= View.NO_ID)
            targetViewId = pic.getId();
        Bitmap bitmap = imageLoader.getBitmapCache(url);
        // The holder is stored before loading starts, so a click can find it while the bitmap is
        // still null. Registering the same id again replaces the holder and resets its replacement
        // url.
        bitmapHolders.put(targetViewId, new ImagePopupShowHelper.BitmapHolder(bitmap, url));

        if (bitmap != null)
            pic.setImageBitmap(bitmap);
        else {
            final int finalTargetViewId = targetViewId;
            imageLoader.loadImage(url, 1280, 720, new ImageDownLoader.AsyncImageLoaderListener() {
                @Override
                public void onImageLoader(Bitmap bitmap) {

                    if (bitmap != null) {
                        BitmapHolder bitmapHolder = bitmapHolders.get(finalTargetViewId);
                        bitmapHolder.setBitmap(bitmap);
                        pic.setImageBitmap(bitmap);
                    } else {
                        // On a failed load the default picture is shown while the holder's bitmap
                        // stays null.
                        pic.setImageResource(R.drawable.pic_upload_default);
                    }
                }
            });
        }
    }

    private void showInPopup(ImageView imageView, Bitmap bitmapToShow) {
        if(bitmapToShow == null)
            return;

        popupImageView.setImageBitmap(bitmapToShow);
        //重新将popupImageView传给PhotoViewAttacher
        photoAttacher.update();

        // Acts as a toggle: if the popup is already open, for example when an async load finishes,
        // this call closes it instead. It only opens when the anchor view is attached to a window.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else if(imageView.getWindowToken()!=null){
            popupWindow.showAtLocation(imageView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Lets callers map views without ids to a bitmap, and map a view id and original url to a
     * replacement url used for the popup.
     */
    public interface BitmapMapper{
        Bitmap getBitmapToImageViewWithoutId(ImageView imageView,SparseArray<BitmapHolder> bitmapHolders);
        String replaceBitmapUrl(int viewId,String originUrl);
    }

    /**
     * An inner, non-static class, so each holder is tied to a helper instance. An empty replaceUrl
     * means no replacement has been resolved yet.
     */
    public class BitmapHolder{
        public Bitmap bitmap;
        public String url;
        public String replaceUrl = "";

        public BitmapHolder(Bitmap bitmap, String url) {
            this.bitmap = bitmap;
            this.url = url;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getReplaceUrl() {
            return replaceUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public void setReplaceUrl(String replaceUrl) {
            this.replaceUrl = replaceUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
