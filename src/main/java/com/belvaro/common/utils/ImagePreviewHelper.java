/*
 * Shows an image full-screen in a popup window with pinch-zoom from PhotoViewAttacher, and closes
 * it on tap. showImage clears the view, opens the popup, shows any bitmap the downloader has
 * cached for the URL, then picks a source. Non-http sources go through imageLoader. http(s) URLs
 * with a mapper are swapped for a replacement URL, which is downloaded and remembered in the
 * holders map. Otherwise a bitmap stored earlier is reused. Every result lands through updateView,
 * which only draws while the popup is showing.
 */
package com.belvaro.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belvaro.adapterlib.ImageLoader;
import com.belvaro.common.R;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;

import java.util.HashMap;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePreviewHelper {

    public PopupWindow popupWindow;
    public ImageView imageView;
    public PhotoViewAttacher photoAttacher;
    public ImageDownLoader downloader;
    public ImageLoader imageLoader;

    /**
     * Keyed by the original URL given to showImage; each BitmapHolder keeps the mapper's
     * replacement URL and the bitmap downloaded from it, for as long as this helper lives.
     */
    public HashMap<String, BitmapHolder> holders;
    /**
     * Static accessor used inside the download callback; it returns the raw map, so callers cast
     * entries back to BitmapHolder.
     */
    public static HashMap getHolderMap(ImagePreviewHelper helper) {
        return helper.holders;
    }

    public ImagePreviewHelper(Context context) {
        downloader = new ImageDownLoader(context);

        // Loader for sources that are not http(s) URLs; its bitmaps reach the popup only through
        // updateView.
        imageLoader = ImageLoader.getInstance(1, ImageLoader.Type.LIFO);
        holders = new HashMap<>();

        // 使用自定义的布局文件作为 PopupWindow 的内容
        View view = LayoutInflater.from(context).inflate(R.layout
                .regist_image_examples_popupwin, null, false);
        popupWindow = new PopupWindow(context);
        // 设置宽、高
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup covers the whole parent window.
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置ImageView
        imageView = (ImageView) view.findViewById(R.id.im_regist_popup_image);

        // Attachs ImageView
        photoAttacher = new PhotoViewAttacher(imageView);

        // 设置半透明背景
        ColorDrawable dw = new ColorDrawable(0x90000000);
        // The translucent dark drawable fills the whole MATCH_PARENT popup, dimming the screen
        // behind the image.
        popupWindow.setBackgroundDrawable(dw);
        // 点击图片弹窗消失
        photoAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // Taps that RepeatClickUtils.check() reports return early, so they do not dismiss
                // the popup.
                if (RepeatClickUtils.check()) {
                    return;
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    public ImageDownLoader getImageDownloader() {
        return downloader;
    }

    public void showImage(final View view, final String url, BitmapMapper mapper) {
        if(!StringUtils.isEmpty(url) && !StringUtils.isBlank(url)){
            showImage(view,url, R.drawable.pic_upload_default,mapper);
        }
    }

    // 设置PopupWindow弹框触发按钮
    public void showPopupWindow(final View view) {
        // A view not yet attached has no window token, and showAtLocation cannot work without one;
        // then nothing is shown and later updateView calls do nothing because isShowing stays
        // false.
        if (view.getWindowToken() != null) {
            popupWindow.showAtLocation(view,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Ignores null and does nothing while the popup is hidden, so a download finishing after the
     * preview was dismissed is dropped; update() makes the attacher re-fit zoom to the new
     * drawable.
     */
    public void updateView(final Bitmap bitmap) {
        if (bitmap != null) {
            // 更新imageView
            if (popupWindow.isShowing()) {
                imageView.setImageBitmap(bitmap);
                // Need to call update method
                photoAttacher.update();
            }
        }
    }

    /**
     * Returns the holder for url, creating and storing an empty one on first use, so later calls
     * for the same URL share its replacement URL and bitmap.
     */
    @NonNull
    private BitmapHolder getOrCreateHolder(String url) {
        BitmapHolder holder = holders.get(url);
        if (holder == null) {
            holder = new BitmapHolder(null, url);
            holders.put(url, holder);
        }
        return holder;
    }

    /**
     * Same visibility rule as the bitmap overload; ids of 0 or below are ignored, which is why
     * showImage clears the view with setImageResource(0) directly.
     */
    public void updateView(final int resId) {
        if (resId > 0) {
            // 更新imageView
            if (popupWindow.isShowing()) {
                imageView.setImageResource(resId);
                // Need to call update method
                photoAttacher.update();
            }
            }
        }

    private void updateBitmapPopup(View view, Bitmap bitmap) {
        if (bitmap != null) {
            // 更新imageView
            if (popupWindow.isShowing()) {
                imageView.setImageBitmap(bitmap);
                // Need to call update method
                photoAttacher.update();
            }
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                // 判断窗口是否已附加
                if (view.getWindowToken() != null) {
                    popupWindow.showAtLocation(view,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        }
    }


    /**
     * Order matters: the view is cleared and the popup shown before any bitmap is applied, since
     * updateView skips work while the popup is hidden.
     */
    public void showImage(final View view, final String url, final int defaultResId, BitmapMapper mapper) {
        if(imageView != null){
            imageView.setImageResource(0);
        }
        showPopupWindow(view);
        // Shows at once any bitmap the downloader already cached for the original URL, before a
        // better source is chosen.
        updateView(downloader.getBitmapCache(url));

        // A source starting with neither http: nor https:, such as a local file path, goes through
        // imageLoader; http(s) URLs use the mapper or a stored holder.
        if ((TextUtils.isEmpty(url) || !url.startsWith("http:")) &&  !url.startsWith("https:")) {
            if (!TextUtils.isEmpty(url)){
                imageLoader.loadImage(url, imageView, new ImageLoader.AsyncImageLoaderListener() {
                    @Override
                    public void onImageLoader(Bitmap bitmap) {
                        updateView(bitmap);
                    }
                });
            }else {
                updateView(defaultResId);
            }

        } else if (mapper != null) {
            BitmapHolder holder = getOrCreateHolder(url);
            // The mapper is asked only while no replacement is stored, so after a non-empty answer
            // it is not called again for this URL.
            if (TextUtils.isEmpty(holder.getReplaceUrl())) {
                holder.setReplaceUrl(mapper.replaceBitmapUrl(view.getId(), holder.getUrl()));
            }
            Bitmap bitmapFromImageView = downloader.getBitmapCache(holder.getReplaceUrl());
            if (bitmapFromImageView != null) {
                updateView(bitmapFromImageView);
            } else {
                final String originalUrl = holder.getUrl();
                if (StringUtils.isNotBlank(holder.getReplaceUrl())) {
                    // Downloads the replacement bounded to 1280 by 720; on success the bitmap is
                    // kept on the holder for later calls that pass no mapper.
                    downloader.loadImage(holder.getReplaceUrl(), 1280, 720, new ImageDownLoader.AsyncImageLoaderListener() {
                        @Override
                        public void onImageLoader(final Bitmap bitmap) {
                            if (bitmap != null) {
                                // 图片下载正常
                                ((BitmapHolder) getHolderMap(ImagePreviewHelper.this).get(url)).setBitmap(bitmap);
                                updateView(bitmap);
                            } else if (downloader.getBitmapCache(originalUrl) == null) {
                                // 图片下载没有图片
                                updateView(defaultResId);
                            } else {
                                // 图片下载异常 显示小图
                                updateView(downloader.getBitmapCache(originalUrl));
                            }
                        }
                    });
                } else {
                    // A blank replacement means nothing to download, so only the original's cached
                    // bitmap is shown.
                    updateView(downloader.getBitmapCache(originalUrl));
                }
            }

        } else {
            // Without a mapper only a bitmap stored by an earlier replacement download can be
            // shown; if none exists the view keeps what the cache step set.
            BitmapHolder holder = holders.get(url);
            if (holder != null) {
                updateView(holder.getBitmap());
            }
        }

    }

    /**
     * Lets callers swap an http(s) URL for another one to preview; replaceBitmapUrl receives the
     * anchor view's id and the original URL.
     */
    public interface BitmapMapper {
        String replaceBitmapUrl(final int resId, final String url);

        Bitmap getBitmapToImageViewWithoutId(final View view, SparseArray<BitmapHolder> resId);
    }

    /**
     * Entry in holders for one original URL; replaceUrl starts empty so showImage asks the mapper
     * on first use, and bitmap is filled only by a successful replacement download.
     */
    public class BitmapHolder {
        /**
         * 图片资源
         */
        public Bitmap bitmap;

        /**
         * 图片的URL 真实的访问路径
         */
        public String url;

        /**
         * 替换查看的URL 修改过的访问路径
         */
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
