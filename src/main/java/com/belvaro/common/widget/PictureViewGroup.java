/*
 * Shows a horizontal row of SinglePictureView children and passes their data and event requests
 * through to one optional PictureViewGroupListener. setChildCount builds the children, and the
 * constructors call it with the styled childCount, so four exist by default. Each child calls back
 * into this group with its own index. The group then calls the listener with itself, groupIndex
 * and that index, or returns a fixed fallback when no listener is set. onMeasure gives every child
 * the same square size. onLayout splits the inner width into placeHolderCount equal slots and
 * centres one visible child in each slot.
 */
package com.belvaro.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvaro.common.R;
import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.interfaces.INetObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片展示，默认显示4个控件
 */
public class PictureViewGroup extends ViewGroup implements SinglePictureView.PictureUrlProvider, SinglePictureView.PictureClickInterceptor
        , SinglePictureView.LocalBitmapDecoder, SinglePictureView.EmptyUrlHandler {
    /**
     * Serves as the default child count, as the column count when placeHolderCount is not
     * positive, and as the upper limit applied by setPlaceHolderCount.
     */
    public static final   int                        DEFAULT_CHILD_COUNT = 4;
    /**
     * Holds the children in the same order as the ViewGroup children, so list position equals the
     * index given to each SinglePictureView; setChildCount clears and rebuilds it.
     */
    public                List<SinglePictureView>    pictureViews        = new ArrayList<SinglePictureView>();
    /**
     * When this is null, every callback returns its fallback instead: null bitmap, no click
     * interception, VISIBLE, resource 0 and null URLs.
     */
    public                PictureViewGroupListener   listener;
    /**
     * 容纳区域占位数量
     */
    public                int                        placeHolderCount;
    /**
     * Passed as the groupIndex argument of every listener call, so one listener shared by several
     * groups can tell them apart; setGroupIndex and setIndex both write it.
     */
    public                int                        groupIndex        = 0;

    public PictureViewGroup(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PictureViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    public PictureViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public PictureViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    /**
     * Reads childCount, placeCount and groupIndex from XML, with defaults 4, 4 and 0, then builds
     * the children.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PictureViewGroup);
        int childCount = typedArray.getInt(R.styleable.PictureViewGroup_childCount, DEFAULT_CHILD_COUNT);
        placeHolderCount = typedArray.getInt(R.styleable.PictureViewGroup_placeCount, DEFAULT_CHILD_COUNT);
        groupIndex = typedArray.getInt(R.styleable.PictureViewGroup_groupIndex, 0);
        // The TypedArray is recycled only after all three values are read; setChildCount needs
        // only the saved int.
        typedArray.recycle();
        setChildCount(childCount);
    }

    /**
     * 清除某个位置的bitmap占用内存
     *
     * @param index 要显示控件的位置
     */
    public void clearnBitmapAtIndex(int index, int clearResId) {
        // Accepts only indexes inside the current child list. The range comes from
        // pictureViews.size().
        if (index>=0&&index<pictureViews.size()) {
            pictureViews.get(index).setImageResource(clearResId);
        }
    }

    /**
     * Without a listener this returns null, unlike the listener's default decodeLocalPicture,
     * which decodes an existing file.
     */
    @Override
    public Bitmap decodeLocalPicture(String filePath, int index) {
        if (null != listener) {
            return listener.decodeLocalPicture(this, groupIndex, index, filePath);
        } else {
            return null;
        }
    }

    /**
     * 显示某个位置的小图
     *
     * @param index  显示控件位置
     * @param bitamp 待显示的小图
     */
    public void displayBitmapAtIndex(int index, Bitmap bitamp) {
        // Uses the same child-list range as clearnBitmapAtIndex.
        if (index>=0&&index<pictureViews.size()) {
            pictureViews.get(index).setImageBitmap(bitamp);
        }
    }

    /**
     * An index outside the child list is ignored, just as in the other per-index methods.
     */
    public void displayLargePicture(int index) {
        if (index >= 0 && index < pictureViews.size()) {
            SinglePictureView pictureView = pictureViews.get(index);
            pictureView.displayLargePicture();
        }
    }

    /**
     * Returning false without a listener leaves the click to the SinglePictureView itself.
     */
    @Override
    public boolean interceptClickEvent(ImageView clickedView, int index) {
        if (null != listener) {
            return listener.interceptClickEvent(this, groupIndex, index, clickedView);
        } else {
            return false;
        }
    }

    /**
     * 从图片提供者重新加载图片
     */
    public void loadPictureByProvider() {
        // Reloads every current child. The one-index overload below does the same for a single
        // child.
        for (SinglePictureView pictureView : pictureViews) {
            pictureView.loadPictureByProvider();
        }
    }

    /**
     * Defaults to VISIBLE without a listener, which matches the listener's own default.
     */
    @Override
    public int mapEmptyUrlImageVisibility(int index) {
        if (null != listener) {
            return listener.mapEmptyUrlImageVisibility(this, groupIndex, index);
        } else {
            return VISIBLE;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // A placeHolderCount of zero or below falls back to 4 columns, which also guards the
        // division below. A count set from XML is not clamped, so it may be larger than 4.
        int columnCount = placeHolderCount>0?placeHolderCount:DEFAULT_CHILD_COUNT;
        int childCount = getChildCount();
        // 单个格子的宽度
        int singleWidth = (getMeasuredWidth() - paddingLeft - paddingRight) / columnCount;

        int totalHeight = getMeasuredHeight() - paddingTop - paddingBottom;

        int displayViewCount = 0;
        for (int index = 0; index < childCount; index++) {
            View childView = getChildAt(index);
            // GONE children take no slot, because displayViewCount counts only laid-out children,
            // so the visible ones pack to the left. INVISIBLE children still take a slot.
            if (childView.getVisibility() == GONE) {
                continue;
            }
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();

            // Example: measured width 500, padding 10 on each side, 4 columns gives singleWidth
            // 120. A 100 px child in the second slot starts at 10 + 120 + 10 = 140. Nothing wraps,
            // so a fifth visible child starts at 10 + 480 + 10.
            int beginLeft = paddingLeft + displayViewCount * singleWidth + (singleWidth - childWidth) / 2;
            // Each child is centred vertically in the inner height; if it is taller, beginTop
            // falls above paddingTop.
            int beginTop = paddingTop + (totalHeight - childHeight) / 2;

            childView.layout(beginLeft, beginTop, beginLeft + childWidth, beginTop + childHeight);
            displayViewCount++;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        //获取测量高度值
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The height mode decides the group's own height. AT_MOST and UNSPECIFIED give top plus
        // bottom padding plus the child dimension, while EXACTLY keeps sizeHeight. The width
        // always comes from getDefaultSize.
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        //自定义处理
        int mLength = getResources().getDimensionPixelSize(R.dimen.lenght_pix_110);
        int mWidth =  getResources().getDimensionPixelSize(R.dimen.lenght_pix_110);


        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            // The EXACTLY specs override the WRAP_CONTENT layout params given in setChildCount, so
            // a child's content never changes its size.
            childView.measure(MeasureSpec.makeMeasureSpec(mLength,MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(mWidth,MeasureSpec.EXACTLY));
        }
        //高度：如果是wrap_content设置为我们计算的值
        //否则：直接设置为父容器计算的值
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (modeHeight == MeasureSpec.AT_MOST || modeHeight == MeasureSpec.UNSPECIFIED) ? getPaddingTop() + getPaddingBottom() + mWidth : sizeHeight);

    }

    /**
     * Resource id 0 is the fallback when no listener is set.
     */
    @Override
    public int provideDefaultResId(int index) {
        if (null != listener) {
            return listener.provideDefaultResId(this, groupIndex, index);
        } else {
            return 0;
        }
    }

    /**
     * Both URL providers return null without a listener, which leaves the child with no URL to
     * load.
     */
    @Override
    public String provideOriginalUrl(int index) {
        if (null != listener) {
            return listener.provideOriginalUrl(this, groupIndex, index);
        } else {
            return null;
        }
    }

    @Override
    public String provideThumbnailUrl(int index) {
        if (null != listener) {
            return listener.provideThumbnailUrl(this, groupIndex, index);
        } else {
            return null;
        }
    }

    /**
     * 设置界面中显示的图片数目，默认4个
     *
     * @param count
     */
    public void setChildCount(int count) {
        // Removes the old children first, so repeated calls replace them rather than add more.
        // Views built here do not carry any observer passed earlier to setNetObserver.
        removeAllViews();
        pictureViews.clear();
        for (int index = 0; index < count; index++) {
            SinglePictureView singlePictureView = new SinglePictureView(getContext());
            // FIT_XY stretches each image to the square size set in onMeasure.
            singlePictureView.setScaleType(ImageView.ScaleType.FIT_XY);
            singlePictureView.setPictureUrlProvider(this);
            singlePictureView.setPictureClickInterceptor(this);
            singlePictureView.setLocalBitmapDecoder(this);
            singlePictureView.setEmptyUrlHandler(this);
            // This is the index each child passes back in its callbacks, and it equals the child's
            // position in pictureViews.
            singlePictureView.setIndex(index);
            addView(singlePictureView, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            pictureViews.add(singlePictureView);
        }
    }

    /**
     * 标记该控件的标识
     *
     * @param groupIndex
     */
    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    /**
     * 设置该控件显示位置标识
     *
     * @param index
     */
    public void setIndex(int index) {
        // Writes groupIndex, the same field setGroupIndex writes; it does not change any child's
        // index.
        this.groupIndex = index;
    }

    public void setNetObserver(INetObserver netObserver) {
        // Reaches only the children that exist now, so call it after any setChildCount.
        for (SinglePictureView singlePictureView : pictureViews) {
            singlePictureView.setNetObserver(netObserver);
        }
    }

    public void setPictureViewGroupListener(PictureViewGroupListener listener) {
        this.listener = listener;
    }

    /**
     * 设置容纳占位数量
     *
     * @param placeCount
     */
    public void setPlaceHolderCount(int placeCount) {
        this.placeHolderCount = placeCount;
        // Example: 6 or -1 becomes 4, and 0 to 4 are kept. A stored 0 still lays out as 4 columns,
        // because onLayout falls back.
        if (placeHolderCount < 0 || placeHolderCount > DEFAULT_CHILD_COUNT) {
            placeHolderCount = DEFAULT_CHILD_COUNT;
        }
        // A new count changes the slot width, so the children must be laid out again.
        requestLayout();
        invalidate();
    }

    /**
     * 加载某个位置的图片
     *
     * @param index 待显示控件位置
     */
    public void loadPictureByProvider(int index) {
        if (index >= 0 && index < pictureViews.size()) {
            pictureViews.get(index).loadPictureByProvider();
        }
    }

    /**
     * A concrete class whose methods all have defaults, so a caller overrides only the callbacks
     * it needs.
     */
    public static class PictureViewGroupListener {
        /**
         * 拦截图片的点击事件，如果为true，则交给设置者来处理，单个图片的click监听事件
         *
         * @param clickedView
         * @return
         */
        public boolean interceptClickEvent(PictureViewGroup clickParent, int groupIndex, int currentImgIndex, ImageView clickedView) {
            return false;
        }

        /**
         * 提供图片URL为空的处理，是否需要显示默认图片
         *
         * @param clickParent
         * @param groupIndex      view group index
         * @param currentImgIndex
         * @return
         */
        public int mapEmptyUrlImageVisibility(PictureViewGroup clickParent, int groupIndex, int currentImgIndex) {
            return View.VISIBLE;
        }

        /**
         * 提供图片读取失败时展示的默认图片
         *
         * @param clickParent
         * @param groupIndex      view group ndex
         * @param currentImgIndex
         * @return
         */
        public int provideDefaultResId(PictureViewGroup clickParent, int groupIndex, int currentImgIndex) {
            return 0;
        }

        /**
         * 提供原图的URL，供加载图片
         *
         * @param clickParent
         * @param groupIndex      view group index
         * @param currentImgIndex
         * @return
         */
        public String provideOriginalUrl(PictureViewGroup clickParent, int groupIndex, int currentImgIndex) {
            return null;
        }

        /**
         * 提供缩略图的URL，供加载图片
         *
         * @param clickParent
         * @param groupIndex      view group index
         * @param currentImgIndex
         * @return
         */
        public String provideThumbnailUrl(PictureViewGroup clickParent, int groupIndex, int currentImgIndex) {
            return null;
        }

        /**
         * 解析本地图片：路径不为空且文件存在时解析该文件，否则返回null
         *
         * @param clickParent
         * @param groupIndex
         * @param currentImgIndex
         * @param filePath
         * @return
         */
        public Bitmap decodeLocalPicture(PictureViewGroup clickParent, int groupIndex, int currentImgIndex, String filePath) {
            // An empty or null path, or a file that does not exist, gives null without calling
            // ImageUtils.
            if (!TextUtils.isEmpty(filePath)) {
                File filePathFile = new File(filePath);
                if (filePathFile.exists()) {
                    return ImageUtils.decodeFile(filePath);
                }
            }
            return null;
        }
    }
}
