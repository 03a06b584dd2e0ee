/*
 * Runs an ad banner carousel: one page and one indicator dot per ad entity, with automatic paging.
 * initUI inflates the layout into this frame, builds the page views and dots, and sets the adapter
 * and the page listener. The adapter gives each page its ad's bitmap when ViewPager creates that
 * page. startPlay schedules a task on a background thread that moves currentItem forward every
 * three seconds and posts to the handler, which changes the page on the thread that built this
 * view. startPlay needs initUI to have run with a non-empty list first, because the task locks on
 * viewPager and divides by the page count. hideView recycles the ad bitmaps and empties
 * everything.
 */
package com.belvaro.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvaro.ad.R;
import com.belvaro.common.ad.AdEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Pager控件
 */
public class SlideShowView extends FrameLayout {

    /**
     * imageViewsList, dotViewsList and adList stay the same length, with equal positions referring
     * to the same ad; initUI fills all three together and clear paths empty them.
     */
    public Context context;
    public List<ImageView> imageViewsList;
    public List<View> dotViewsList;
    public ViewPager viewPager;

    //当前轮播页
    public int currentItem = 0;
    //定时任务
    public ScheduledExecutorService scheduledExecutorService;
    //广告图片资源列表
    public List<AdEntity> adList;
    /**
     * True after a successful initUI and false after hideView.
     */
    public boolean showFlag;
    public View mChildView;

    public interface AdClickListener {
        void onAdClick(String id, String url, String source);

        void onAdClose();
    }

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initData();
    }

    /**
     * Recycles every ad bitmap, so the AdEntity objects passed to initUI cannot be drawn again. It
     * removes the inflated layout, and a later initUI must be given fresh bitmaps.
     */
    public void hideView() {
        setVisibility(GONE);
        destoryBitmaps();
        for (int i = 0; i < adList.size(); i++) {
            Bitmap bitmap = adList.get(i).getBitmap();
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        adList.clear();
        removeAllViews();
        showFlag = false;
    }

    public void initUI(Context context, List<AdEntity> list, final AdClickListener listener) {
        initUI(context, list, null, listener);
    }

    public void initUI(Context context, List<AdEntity> list,String source, AdClickListener listener) {
        // A null or empty list returns early and leaves the current pages, visibility and listener
        // as they were.
        if (list == null || list.size() == 0) return;

        setVisibility(VISIBLE);

        // Old pages, dots, ads and child views are cleared before the new list is copied in, so
        // calling initUI again replaces the carousel rather than adding to it.
        destoryBitmaps();
        adList.clear();
        adList.addAll(list);
        removeAllViews();

        // attachToRoot is true, so the layout is added to this frame, and the findViewById calls
        // below search inside it.
        mChildView = LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this, true);
        final AdClickListener listenerFinal = listener;
        final LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
        View ivClose = findViewById(R.id.iv_ad_close);
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listenerFinal != null)
                    listenerFinal.onAdClose();
                hideView();
            }
        });

        dotLayout.removeAllViews();

        // 每张广告图片对应一个指示点
        for (int i = 0; i < adList.size(); i++) {

            ImageView view = new ImageView(context);
            // Only the first page gets a placeholder background; the ad bitmap set in
            // instantiateItem is drawn over it.
            if (i == 0)//给一个默认图片
                view.setBackgroundResource(R.drawable.appmain_subject_1);
            view.setScaleType(ImageView.ScaleType.FIT_XY);

            // Values are copied per ad into finals so each page's click handler keeps its own ad.
            // The click is forwarded only when redirect is allowed and a listener was given.
            final boolean allowRedirect = adList.get(i).isAllowRedirect();
            final String linkUrl = adList.get(i).getLinkUrl();
            final String adId = adList.get(i).getAdid();
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (allowRedirect && listenerFinal != null) {
                        listenerFinal.onAdClick(adId, linkUrl, source);
                    }
                }
            });

            imageViewsList.add(view);

            ImageView dotView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // Margins are raw pixels, not dp, so the gap between dots changes with screen density.
            params.leftMargin = 4;
            params.rightMargin = 4;

            dotLayout.addView(dotView, params);
            dotViewsList.add(dotView);
        }

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setFocusable(true);

        // A new adapter is set on every initUI, so ViewPager rebuilds its pages from the new
        // lists.
        viewPager.setAdapter(new MyPagerAdapter());
        viewPager.setOnPageChangeListener(new MyPageChangeListener());

        showFlag = true;
    }

    /**
     * Detaches drawable callbacks from the page views before the lists are cleared; it does not
     * recycle bitmaps, which hideView does.
     */
    private void destoryBitmaps() {

        for (int i = 0; i < imageViewsList.size(); i++) {
            Drawable d = imageViewsList.get(i).getDrawable();
            if (d != null)
                d.setCallback(null);
        }
        imageViewsList.clear();
        dotViewsList.clear();

    }

    private void initData() {

        imageViewsList = new ArrayList<ImageView>();
        dotViewsList = new ArrayList<View>();
        adList = new ArrayList<AdEntity>();
    }

    public void startPlay() {
        // The first step comes three seconds after the call and then one every three seconds. Each
        // call creates a new executor, which stopPlay shuts down.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 3, 3,
                TimeUnit.SECONDS);
    }

    public void stopPlay() {
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }

    }

    private class SlideShowTask implements Runnable {

        @Override
        public void run() {
            // Runs on the executor thread. It moves the index forward with wrap-around (e.g. 3
            // pages: 0, 1, 2, then 0) and sends a message so the page change happens on the
            // handler's thread.
            synchronized (viewPager) {
                currentItem = (currentItem + 1) % imageViewsList.size();
                handler.obtainMessage().sendToTarget();
            }
        }

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this view, since the
     * field is set during construction.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            viewPager.setCurrentItem(currentItem);
        }

    };

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * True once ViewPager is settling after a fling or an automatic move, and reset when the
         * user starts dragging.
         */
        public boolean settling = false;

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                // 正在拖动的状态
                case ViewPager.SCROLL_STATE_DRAGGING:
                    settling = false;
                    break;
                // 拖动结束后自动滑向目标页的状态
                case ViewPager.SCROLL_STATE_SETTLING:
                    settling = true;
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    // 未经自动滑动而停在首尾页时，跳到另一端
                    if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !settling) {
                        viewPager.setCurrentItem(0);
                    } else if (viewPager.getCurrentItem() == 0 && !settling) {
                        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
                    }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int index) {

            // Keeps the auto-play index in line with pages the user picks, so the next timer step
            // continues from the page on screen.
            currentItem = index;

            // Exactly one dot, the one at the selected position, gets the focus drawable, and the
            // rest get the blurred one.
            for (int i = 0; i < dotViewsList.size(); i++) {
                if (i == index) {
                    dotViewsList.get(index).setBackgroundResource(
                            R.drawable.dot_focus);
                } else {
                    dotViewsList.get(i).setBackgroundResource(R.drawable.dot_blur);
                }
            }

        }

    }

    private class MyPagerAdapter extends PagerAdapter {

        /**
         * The page view is only detached; it stays in imageViewsList so instantiateItem can add it
         * again later.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(imageViewsList.get(position));

        }

        @Override
        public int getCount() {
            return imageViewsList.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // The ad bitmap is set again each time the page is created, and the same ImageView per
            // position is reused rather than a new one made.
            imageViewsList.get(position).setImageBitmap(adList.get(position).getBitmap());
            ((ViewPager) container).addView(imageViewsList.get(position));
            return imageViewsList.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are returned as their own keys from instantiateItem, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }
    }

}
