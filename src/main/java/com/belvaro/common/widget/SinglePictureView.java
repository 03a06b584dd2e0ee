/*
 * Shows one picture of a group as a thumbnail and, on click, opens it large in a full-screen popup
 * that can be zoomed. Helper objects are attached through setGroupHandler, which checks which of
 * the nested interfaces (and INetObserver) one object implements. loadPictureByProvider shows the
 * thumbnail in this view. A network URL goes to ImageDownLoader, a local path is decoded on a
 * background task, and an empty one shows a default resource. A click goes first to the
 * interceptor; if that does not consume it, handlePreviewEvent tries the original URL, then the
 * thumbnail, then the default resource, and shows the popup with the first that works. Decoded
 * local bitmaps are stored in the downloader's cache, so a later preview of the same path is read
 * from the cache.
 */
package com.belvaro.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belvaro.common.R;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 可以提供照片铺展功能的专属控件<br>
 * 支持本地图片、特殊图片容错
 */
public class SinglePictureView extends ImageView implements View.OnClickListener {

    /**
     * When provideOriginalUrl returns exactly this string, handlePreviewEvent returns at once, so
     * no preview opens and the provider's owner handles the click itself.
     */
    public static final String IS_CONSUMER_HANDLE = "is_consumer_handle";

    /**
     * 图片加载器
     */
    public ImageDownLoader imageDownloader;

    /**
     * 待显示的图片的组内索引（如有）
     */
    public int index = 0;

    /**
     * 拦截控件的点击事件
     */
    public PictureClickInterceptor mPictureClickInterceptor;

    /**
     * 控件所需的缩略图和显示大图的提供者，可提供2个URL的结果
     */
    public PictureUrlProvider mPictureUrlProvider;

    /**
     * 本地图片解码器，当给出的URL不是可下载的网络路径时，将使用此解码
     */
    public LocalBitmapDecoder mLocalBitmapDecoder;

    /**
     * 设置空URL的情况需要处理显示与可见状态时的处理器
     */
    public EmptyUrlHandler mEmptyUrlHandler;

    // 以下为大图预览弹窗所使用的对象
    public PhotoViewAttacher mPhotoViewAttacher;
    /**
     * The popup is built once in init and reused for every preview. mPopupWinImage is its content
     * image, and mPhotoViewAttacher gives that image its zoom and tap handling.
     */
    public PopupWindow mPopupWindow;
    public ImageView mPopupWinImage;

    /**
     * 支持的点击事件时的网络等待提示
     */
    public INetObserver mNetObserver;

    public SinglePictureView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public SinglePictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public SinglePictureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {

        // In the layout editor nothing below runs, so the downloader, popup and click listener
        // stay unset there.
        if (isInEditMode()) {
            return;
        }

        // The view is its own click listener, so every click goes through onClick and the
        // interceptor check.
        setOnClickListener(this);

        imageDownloader = new ImageDownLoader(context);
        // The layout is inflated with no parent, so its root layout params are not applied; the
        // popup size is therefore set to MATCH_PARENT in code below.
        View contentView =
                LayoutInflater.from(context).inflate(R.layout.regist_image_examples_popupwin, null, false);
        mPopupWindow = new PopupWindow(context);
        // 设置弹出窗体的宽
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        mPopupWindow.setContentView(contentView);
        // 不可以外边关闭
        mPopupWindow.setOutsideTouchable(false);
        // A focusable popup takes key input, so the back key can close it as well as a tap on the
        // picture.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 0x90000000 is ARGB with alpha 0x90 (144 of 255) over black, so the page behind stays
        // dimly visible.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        mPopupWinImage = (ImageView) contentView.findViewById(R.id.im_regist_popup_image);
        // The attacher wraps the popup image; after each new image, update() must be called so the
        // zoom matrix fits the new size.
        mPhotoViewAttacher = new PhotoViewAttacher(mPopupWinImage);
        // 点击大图时关闭预览弹窗
        mPhotoViewAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View v, float x, float y) {
                // When RepeatClickUtils.check() returns true, the tap is ignored and the popup
                // stays open.
                if (RepeatClickUtils.check()) {
                    return;
                }
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });

    }

    /**
     * @param groupPost  同组的编号，不设置则为0
     * @param groupTaget 同组的窗口<br> 可实现以下各项：<br>
     *                   （1）{@link PictureClickInterceptor}时，使用自定义的点击事件处理 <br>
     *                   （2）{@link PictureUrlProvider}时，使用默认的点击事件进行预览处理<br>
     *                   （3）{@link LocalBitmapDecoder}时，使用本地文件解码图片 <br>
     *                   （4）{@link INetObserver}时，使用网络等待处理<br>
     *                   （5）{@link EmptyUrlHandler}时，处理空URL时的显示与可见状态
     */
    public void setGroupHandler(Integer groupPost, Object groupTaget) {

        // A null position leaves the current index unchanged, which is what the one-argument
        // overload relies on.
        if (groupPost != null) {
            setIndex(groupPost);
        }

        // Each check is separate, so one object that implements several interfaces fills several
        // slots. An object that implements none changes nothing and keeps the handlers already
        // set.
        if (groupTaget instanceof PictureUrlProvider) {
            setPictureUrlProvider((PictureUrlProvider) groupTaget);
        }

        if (groupTaget instanceof PictureClickInterceptor) {
            setPictureClickInterceptor((PictureClickInterceptor) groupTaget);
        }

        if (groupTaget instanceof LocalBitmapDecoder) {
            setLocalBitmapDecoder((LocalBitmapDecoder) groupTaget);
        }

        if (groupTaget instanceof INetObserver) {
            setNetObserver((INetObserver) groupTaget);
        }

        if (groupTaget instanceof EmptyUrlHandler) {
            setEmptyUrlHandler((EmptyUrlHandler) groupTaget);
        }

    }


    /**
     * @param groupTaget 同组的窗口
     * @see #setGroupHandler(Integer, Object)
     */
    public void setGroupHandler(Object groupTaget) {
        setGroupHandler(null, groupTaget);
    }

    /**
     * 为组内显示链接配置时提供额外参数
     *
     * @param index       当前查看图片的组内标识
     * @param urlProvider 为组内显示链接提供链接
     */
    public void setPreviewParam(int index, PictureUrlProvider urlProvider) {
        this.index = index;
        this.mPictureUrlProvider = urlProvider;
    }

    /**
     * 设置组内索引
     *
     * @param index 当前查看图片的组内标识
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setPictureUrlProvider(PictureUrlProvider urlProvider) {
        this.mPictureUrlProvider = urlProvider;
    }

    public void setPictureClickInterceptor(PictureClickInterceptor clickInterceptor) {
        this.mPictureClickInterceptor = clickInterceptor;
    }

    public void setLocalBitmapDecoder(LocalBitmapDecoder localBitmapDecoder) {
        this.mLocalBitmapDecoder = localBitmapDecoder;
    }

    public void setNetObserver(INetObserver netObserver) {
        this.mNetObserver = netObserver;
    }

    public void setEmptyUrlHandler(EmptyUrlHandler emptyHandler) {
        this.mEmptyUrlHandler = emptyHandler;
    }

    /**
     * 按提供者给出的当前索引的缩略图进行显示
     */
    public void loadPictureByProvider() {
        // Without a provider this does nothing. Index and provider must both be set before the
        // call, because they pick which URL and default resource are used.
        if (mPictureUrlProvider != null) {
            final String thumbnailUrl = mPictureUrlProvider.provideThumbnailUrl(index);
            final int resId = mPictureUrlProvider.provideDefaultResId(index);
            if (StringUtils.isEmpty(thumbnailUrl)) {
                if (mEmptyUrlHandler != null) {
                    // Only VISIBLE, INVISIBLE and GONE are acted on. Any other return value leaves
                    // both visibility and image as they are, and only VISIBLE also sets the
                    // default image.
                    int handleState = mEmptyUrlHandler.mapEmptyUrlImageVisibility(index);
                    switch (handleState) {
                        case INVISIBLE:
                        case GONE:
                            setVisibility(handleState);
                            break;
                        case VISIBLE:
                            setVisibility(handleState);
                            setImageResource(makePicNoneZero(resId));
                            break;
                    }
                } else {
                    setImageResource(makePicNoneZero(resId));
                }
            } else if (thumbnailUrl.startsWith("http://") || thumbnailUrl.startsWith("https://")) {
                imageDownloader.setImageView(this, thumbnailUrl, makePicNoneZero(resId), false);
            } else {
                // With no decoder, a local path leaves whatever image the view already shows.
                if (mLocalBitmapDecoder != null) {
                    // This anonymous subclass replaces onPostExecute so the result lands in this
                    // view and not in the popup. Its listener is only the failure path, which
                    // shows the default resource. execute() gets no arguments because
                    // doInBackground reads the imageUrl field.
                    new PictureDecodeTask(thumbnailUrl, new IResultListener<Void>() {
                        @Override
                        public void onResult(Void result) {
                            setImageResource(makePicNoneZero(resId));
                        }
                    }) {
                        @Override
                        public void onPostExecute(Bitmap result) {
                            if (result != null && !result.isRecycled()) {
                                // Caching under the local path means a later preview of the same
                                // thumbnail finds it at the cache lookup in loadPictureByUrl and
                                // skips decoding.
                                imageDownloader.putBitmapToCache(imageUrl, result);
                                setImageBitmap(result);
                            } else {
                                resultListener.onResult(null);
                            }
                        }
                    }.execute();
                }
            }
        }
    }

    /**
     * 确保提供的图片资源为非零，用于避免因出现图片0，而导致图片控件不能点击但空白的情况
     */
    private int makePicNoneZero(int resId) {
        // A provider that returns 0, meaning no resource, gets pic_upload_default in its place,
        // and an error is logged; e.g. 0 becomes pic_upload_default, while any other id passes
        // through unchanged.
        if (resId == 0) {
            resId = R.drawable.pic_upload_default;
            LogUtil.e("没有提供默认的加载失败图片");
        }
        return resId;
    }

    /**
     * 显示放大图像
     */
    public void displayLargePicture() {
        if (mPictureUrlProvider != null) {
            handlePreviewEvent();
        }
    }

    @Override
    public void onClick(View view) {
        // Preview runs only when there is no interceptor or the interceptor returns false; when it
        // returns true, the click does nothing more here.
        if (!(mPictureClickInterceptor != null && mPictureClickInterceptor.interceptClickEvent(this,
                index))) {
            if (mPictureUrlProvider != null) {
                handlePreviewEvent();
            }
        }
    }

    /**
     * 点击事件处理
     */
    private void handlePreviewEvent() {
        // This needs a non-null provider; both callers check it first. Both URLs are read now, at
        // click time, so the fallbacks use the index as it was at the click.
        final String originalUrl = mPictureUrlProvider.provideOriginalUrl(index);
        final String thumbnailUrl = mPictureUrlProvider.provideThumbnailUrl(index);
        if (!TextUtils.isEmpty(originalUrl) && IS_CONSUMER_HANDLE.equals(originalUrl)) {
            // 使用者处理自身的事件时，
            return;
        } else {
            // 默认加载放大的图
            // （1）原始图非空优先找网络
            // （2）原始图片失败则使用缩略图
            // （3）缩略图非空找网络
            // （4）缩略图失败则找默认图
            if (StringUtils.isNotBlank(originalUrl)) {
                // The loading dialog is shown before any load. It is dismissed by either display
                // method, or by the no-decoder branch of loadPictureByUrl.
                if (mNetObserver != null) {
                    mNetObserver.showLoadingDialog();
                }
                // Fallback chain: if the original fails, the thumbnail is tried; if that also
                // fails or is blank, the default resource is shown. E.g. a dead original plus a
                // blank thumbnail calls the inner listener at once, and the default resource opens
                // in the popup.
                loadPictureByUrl(originalUrl, new IResultListener<Void>() {
                    @Override
                    public void onResult(Void result) {
                        loadPictureByUrl(thumbnailUrl, new IResultListener<Void>() {
                            @Override
                            public void onResult(Void result) {
                                showDefaultResourceImage(mPictureUrlProvider.provideDefaultResId(index));
                            }
                        });
                    }
                });
            } else {
                // When both URLs are blank, nothing opens and no loading dialog is shown.
                if (StringUtils.isNotBlank(thumbnailUrl)) {
                    if (mNetObserver != null) {
                        mNetObserver.showLoadingDialog();
                    }
                    loadPictureByUrl(thumbnailUrl, new IResultListener<Void>() {
                        @Override
                        public void onResult(Void result) {
                            showDefaultResourceImage(mPictureUrlProvider.provideDefaultResId(index));
                        }
                    });
                }
            }
        }
    }

    /**
     * 从URL中获得图片
     *
     * @param url 链接、本地文件名
     */
    private void loadPictureByUrl(String url, final IResultListener<Void> resultListener) {
        // A blank URL counts as a failure straight away, which moves the caller on to its next
        // fallback.
        if (StringUtils.isBlank(url)) {
            resultListener.onResult(null);
            return;
        }
        // The cache is checked first for both network and local paths, so a recycled bitmap falls
        // through to a fresh load.
        final Bitmap cachedBitmap = imageDownloader.getBitmapCache(url);
        // 本地+网络请求已在缓存内的，则直接展示
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            showBitmapResourceImage(cachedBitmap);
        } else if (url.startsWith("http://") || url.startsWith("https://")) { // 图片网络请求
            // A null bitmap from the loader counts as a failure and moves on to the listener's
            // fallback.
            imageDownloader.loadImage(url, 1280, 720, new ImageDownLoader.AsyncImageLoaderListener() {

                @Override
                public void onImageLoader(Bitmap bitmap) {
                    if (bitmap != null) {
                        showBitmapResourceImage(bitmap);
                    } else {
                        resultListener.onResult(null);
                    }
                }
            });
        } else {
            if (mLocalBitmapDecoder != null) { // 解码本地图片
                // The argument passed to execute is not read; the task uses the URL given to its
                // constructor. Its default onPostExecute opens the popup on success and calls the
                // listener on failure.
                new PictureDecodeTask(url, resultListener).execute(url);
            } else {
                // Here the dialog is dismissed but the listener is not called, so no fallback
                // image follows and no popup opens.
                if (mNetObserver != null) {
                    mNetObserver.dismissLoadingDialog();
                }
            }
        }
    }

    /**
     * Dismisses the loading dialog first, so a null or recycled bitmap closes the dialog without
     * opening the popup.
     */
    private void showBitmapResourceImage(Bitmap cachedBitmap) {
        if (mNetObserver != null) {
            mNetObserver.dismissLoadingDialog();
        }
        if (!(cachedBitmap == null || cachedBitmap.isRecycled())) {
            mPopupWinImage.setImageBitmap(cachedBitmap);
            mPhotoViewAttacher.update();
            // showAtLocation needs a window token, which is null while this view is not attached;
            // in that case the image is set but no popup opens.
            if (getWindowToken() != null) {
                mPopupWindow.showAtLocation(this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    private void showDefaultResourceImage(int defaultDrawableResId) {
        if (mNetObserver != null) {
            mNetObserver.dismissLoadingDialog();
        }
        // A resource id of 0 means no resource, so the dialog closes and nothing is shown.
        if (0 == defaultDrawableResId) { // 未提供默认图片资源则不显示；
            return;
        }
        mPopupWinImage.setImageResource(defaultDrawableResId);
        mPhotoViewAttacher.update();
        if (getWindowToken() != null) {
            mPopupWindow.showAtLocation(this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 控件所需的原始图、缩略图与默认图的提供者；<br>
     * 当前大图预览采用弹窗的方式放布局，使用默认进行大图预览
     */
    public interface PictureUrlProvider {
        /**
         * @param index 多张图片中的给组内索引
         * @return 该组内该索引对应的原始图片网络地址
         */
        String provideOriginalUrl(int index);

        /**
         * @param index 多张图片中的给组内索引
         * @return 该组内该索引对应的缩略图网络地址
         */
        String provideThumbnailUrl(int index);

        /**
         * @param index 多张图片中的给组内索引
         * @return 该组内该索引对应的默认显示图片资源
         */
        int provideDefaultResId(int index);
    }

    /**
     * 拦截点击事件，不再使用默认展示大图的处理
     */
    public interface PictureClickInterceptor {
        /**
         * @param pictureView 当前触发点击事件的控件
         * @param index       当前控件多张图片中的给组内索引
         * @return 点击事件是否被拦截
         */
        boolean interceptClickEvent(ImageView pictureView, int index);
    }

    /**
     * 本地图片解码器
     * 若非本地图片，则直接使用{@link ImageDownLoader}处理
     */
    public interface LocalBitmapDecoder {
        /**
         * @param imageUrl 本地的文件名
         * @param index    图片所在组内的位置
         * @return 解码失败则需要返回null
         */
        Bitmap decodeLocalPicture(String imageUrl, int index);
    }

    /**
     * 设置空URL的情况需要处理显示与可见状态时的处理器
     */
    public interface EmptyUrlHandler {

        /**
         * @param index 图片所在组内的位置
         * @return 为提供图片URL情况下的显示与可见性
         * @see android.view.View#VISIBLE
         * @see android.view.View#INVISIBLE
         * @see android.view.View#GONE
         */
        int mapEmptyUrlImageVisibility(int index);
    }

    /**
     * As an inner class it reads the outer mLocalBitmapDecoder and index only when doInBackground
     * runs, so an index changed between execute and the background run picks that new picture.
     */
    class PictureDecodeTask extends AsyncTask<String, Void, Bitmap> {
        public String imageUrl;
        public IResultListener<Void> resultListener;

        public PictureDecodeTask(String imageUrl, IResultListener<Void> resultListener) {
            this.imageUrl = imageUrl;
            this.resultListener = resultListener;
        }

        @Override
        public Bitmap doInBackground(String... params) {
            // Decoding runs on the AsyncTask background thread; the result comes back on the main
            // thread in onPostExecute.
            if (mLocalBitmapDecoder != null) {
                return mLocalBitmapDecoder.decodeLocalPicture(imageUrl, SinglePictureView.this.index);
            }
            return null;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            // On success the bitmap is cached under its path and shown in the popup; a null or
            // recycled result goes to the listener as a failure.
            if (result != null && !result.isRecycled()) {
                imageDownloader.putBitmapToCache(imageUrl, result);
                showBitmapResourceImage(result);
            } else {
                resultListener.onResult(null);
            }
        }
    }
}
