/*
 * Shows a list of ads as ViewPager pages with a row of dot indicators, and rotates through them
 * automatically. showAd rebuilds pages and dots, installs an adapter, and starts rotation when
 * there is more than one ad. The handler then posts message 0 to itself every ROTATION_TIME.
 * onPageSelected and the handler share mCurrentShowPos, so a manual swipe changes which page the
 * next tick shows. Attaching to a window restarts the timer, and detaching stops it.
 */
package com.belvaro.common.views.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.utils.appUtils.AndroidUtil;
import com.belvaro.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdView extends LinearLayout{

	/**
	 * The adapter keeps this same list, so clearing it in showAd also empties the adapter that is
	 * already installed.
	 */
	public List<View> adViews = new ArrayList<>();

	public ViewPager mViewPager;
	public Context mContext;
	/**
	 * Running index while showAd builds pages; it becomes each page's position and dot key.
	 */
	public int pos = 0;
	public LinearLayout mPinDotsViewLin;
	public HashMap<Integer, ImageView> mPinDotViews = new HashMap<Integer, ImageView>();
	public int mCurrentShowPos;

	public AdView(Context context) {
		super(context);
		initView(context);
	}

	public AdView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public AdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}


	/**
	 * Delay in milliseconds between automatic page changes.
	 */
	public int ROTATION_TIME = 3000;


	private void initPinDotView(int key) {
		ImageView pinDotView = new ImageView(mContext);
		pinDotView.setImageResource(R.drawable.page_0);
		mPinDotsViewLin.addView(pinDotView);
		mPinDotViews.put(key, pinDotView);
	}
	private void initView(Context context) {
		mContext=context;
		LayoutInflater.from(context).inflate(R.layout.view_adview,this);
		mViewPager=findViewById(R.id.adMainVP);
		mPinDotsViewLin = (LinearLayout) findViewById(R.id.pinDotsViewLin);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int pos) {
				mCurrentShowPos=pos;
				showPinDotView(pos);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * Each tick shows mCurrentShowPos, then advances it with wraparound: with 3 ads the pages go
	 * 0, 1, 2, 0. The no-argument Handler binds to the looper of the thread that constructs the
	 * view.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mViewPager.setCurrentItem(mCurrentShowPos);// 切换当前显示的图片
			showPinDotView(mCurrentShowPos);
			mCurrentShowPos++;
			if (mCurrentShowPos >= adViews.size()) {
				mCurrentShowPos = 0;
			}
			handler.sendEmptyMessageDelayed(0, ROTATION_TIME);
		}
	};


	private void showAdContent(String contentPath) {
		AndroidUtil.showHtml(mContext, contentPath);
	}

	/**
	 * 展示广告，并且可注册接口监听广告点击
     * @param adList  广告列表
     * @param adClickListener  广告点击监听，可空
	 */
	public void showAd(List<AdBean> adList, IAdClickListener adClickListener) {
		// A null or empty list leaves the current pages, timer and visibility unchanged.
		if(adList == null || adList.isEmpty()){
			return;
		}

		adViews.clear();
		pos = 0;
		mPinDotsViewLin.removeAllViews();
		mPinDotViews.clear();
		for (final AdBean obj : adList) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.ad_iamge_view, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.adImage);
			ImageUtils.showImage(imageView, obj.getImagePath(), ImageUtils.getOptions());
			adViews.add(imageView);
			// The index is copied into a final local so each click reports its own page, since pos
			// keeps changing.
			final int position = pos;
			imageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// With no listener, the tap opens the ad's content path through
					// AndroidUtil.showHtml.
					if(adClickListener != null){
						adClickListener.onAdClick(obj, position);//由外部监听处理
					}else{
						showAdContent(obj.getContentPath());
					}
				}
			});
			// 小圆点处理
			if (adList.size() > 1) {
				initPinDotView(pos);
			}
			pos++;
		}

		mViewPager.setAdapter(new AdViewPageAdpter(adViews));
		showPinDotView(0);
		// Pending ticks are removed first so that two rotation chains never run at once. The
		// direct handleMessage call runs the first tick right away and schedules the next.
		handler.removeMessages(0);
		if (adList.size() > 1) {
			handler.handleMessage(null);
		}
		this.setVisibility(VISIBLE);
	}

	public void setViewPagerHeight() {
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		handler.removeMessages(0);
		// A pending tick is scheduled only when there is more than one page, matching showAd.
		if (adViews.size() > 1) {
			handler.sendEmptyMessageDelayed(0, ROTATION_TIME);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Clears every pending tick so the handler stops driving a detached view.
		handler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}

	public void showPinDotView(int showPos) {
		for (Integer key : mPinDotViews.keySet()) {
			ImageView pinDotVIew = mPinDotViews.get(key);
			if (key == showPos) {
				pinDotVIew.setImageResource(R.drawable.page_1);
			} else {
				pinDotVIew.setImageResource(R.drawable.page_0);
			}
		}
	}




}
