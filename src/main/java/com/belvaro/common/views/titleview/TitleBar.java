/*
 * Builds a title bar from an inflated layout with three parts. The left side is a back image or a
 * left image and text area. The center has a title and an optional arrow that toggles a drop-down
 * grid menu. The right side is a text button or an image inside a shared container. XML attributes
 * pick one of three starting layouts and then override single parts. The right container is shown
 * only while its button or image is visible, and updateRightVisibility keeps it that way. For the
 * menu, setMenuItemBeen filters items, showMenu opens the grid, and a tap marks one item checked
 * and reports it to OnTitleMenuItemClickListener.
 */
package com.belvaro.common.views.titleview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.views.searchview.SearchTitleBarManager;
import com.belvaro.common.views.searchview.SearchView;
import com.belvaro.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class TitleBar extends LinearLayout {
	/**
	 * In HIDE mode a tap on the center area is ignored; in EXTEND mode it toggles the drop-down
	 * menu.
	 */
	public static final int TITLE_STYLE_MODEL_HIDE = 1;
	public static final int TITLE_STYLE_MODEL_EXTEND = 2;
	
	public Context mContext;
	public LinearLayout mTitleLay;
	public ImageView mTitleBackImg;
	public LinearLayout mTitleCenterLay;
	public TextView mTitleCenterText;
	public ImageView mTitleCenterImg;
	public TextView mTitleRightBtn;
	public ImageView mTitleRightImg;
	public ImageView mTitleRightImg2;
	public FrameLayout mTitleMenuContent;
	public GridView mTitleGridView;
	public View mTitleMaskingView;
	public MyGridViewAdapter mMyGridViewAdapter;
	public TitleMenuItemBean mCurrentMenuItemBean;
	/**
	 * Holds only the available items, so grid positions index this list; it stays null until
	 * setMenuItemBeen receives a non-null list.
	 */
	public List<TitleMenuItemBean> mCanUserData;
	/**
	 * The unfiltered list; showMenu does nothing while it is null.
	 */
	public List<TitleMenuItemBean> mMenuItemBeen;

	/**
	 * Each show*TitleBar layout overwrites this through makeStyleTitleArea*, so the default only
	 * matters if none of them runs.
	 */
	public int mTitleStyleModel = TITLE_STYLE_MODEL_EXTEND;
	public LinearLayout mTitleLeftLay;
	public ImageView mTitleLeftImg;
	public TextView mTitleLeftTv;
	public View mTitleSearchLay;
	/**
	 * Called by the RightClickListener wrapper before the listener passed to a setter; no setter
	 * for this field appears here.
	 */
	public View.OnClickListener mRightOnClickListener;
	/**
	 * Called by the LeftClickListener wrapper before the listener passed to a setter.
	 */
	public View.OnClickListener mLeftOnClickListener;

	public  interface OnTitleMenuItemClickListener{
		void getItemData(TitleMenuItemBean dataBean);
	}

	public OnTitleMenuItemClickListener listener;

	public void setOnTitleMenuItemClickListener(OnTitleMenuItemClickListener listener) {
		this.listener = listener;
	}
	public TitleBar(Context context) {
		super(context);
		mContext=context;
		// init has to run first because every setter below uses the child views it looks up.
		init(context);

	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext=context;
		init(context);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
		String titleText =a.getString(R.styleable.TitleBar_titleText);
		String rightText =a.getString(R.styleable.TitleBar_title_rightText);
		String leftText =a.getString(R.styleable.TitleBar_title_leftText);
		
		
		// A value of -1 means no right image; the left image instead falls back to the back-arrow
		// drawable when the attribute is absent.
		int rightImg = a.getResourceId(R.styleable.TitleBar_rightImg, -1);
		int leftImg = a.getResourceId(R.styleable.TitleBar_leftImg, R.drawable.topbar_btn_back);
		
		// showType 0 is normal, 1 is text-only and 2 is menu; any other value keeps the inflated
		// layout's own visibilities.
		int type = a.getInt(R.styleable.TitleBar_showType, 0);
		a.recycle();

		if (type == 0){
			showNormTitleBar();
		}else if (1 == type){
			showOnlyTitleBar();
		}else if (2 == type){
			showMenuTitleBar();
		}
		
		// Left text makes the back image visible and writes into the left label; whether the left
		// area itself shows still depends on the chosen layout.
		if (!TextUtils.isEmpty(leftText)){
			setLeftBackImgVisibility(View.VISIBLE);
			setLeftTvText(leftText);
		}
		
		if (!TextUtils.isEmpty(rightText)){
			setRightBtnVisibility(View.VISIBLE);
			setRightBtnText(rightText);
		}
		
		if (!TextUtils.isEmpty(titleText)){
			setCenterContentText(titleText);
		}

		// This runs after the right-text step, so the image wins: with both rightText and rightImg
		// set, the button ends up GONE and only the image shows.
		if (-1 != rightImg){
			setRightBtnVisibility(View.GONE);
			setRightImgVisibility(View.VISIBLE);
			setRightImg(rightImg);
		}

		// Only the normal layout gets the custom back image; with no leftImg attribute it shows
		// the default back-arrow drawable.
		if (-1 != leftImg && type == 0){
			setLeftLayVisibility(View.GONE);
			setLeftBackImgVisibility(View.VISIBLE);
			mTitleBackImg.setImageResource(leftImg);
		}
	}
	
	private void init(final Context context){
		// Inflating with this as the root attaches the layout's children directly to this
		// LinearLayout.
		LayoutInflater.from(context).inflate(R.layout.title_menu_bar, this);
		mTitleLay = (LinearLayout)findViewById(R.id.title);
		//左
		mTitleBackImg = (ImageView)findViewById(R.id.titleBack);
		//左
		mTitleLeftLay = (LinearLayout)findViewById(R.id.titleLeftLay);
		mTitleLeftImg = (ImageView)findViewById(R.id.titleLeftImg);
		mTitleLeftTv = (TextView) findViewById(R.id.titleLeftTv);
		
		mTitleCenterLay = (LinearLayout)findViewById(R.id.titleCenterLay);
		mTitleCenterText = (TextView)findViewById(R.id.titleCenterText);
		mTitleCenterImg = (ImageView)findViewById(R.id.titleCenterImg);
		mTitleSearchLay = findViewById(R.id.titleSearchLay);
		mTitleRightBtn = (TextView)findViewById(R.id.btn_top_right);
		mTitleMenuContent = (FrameLayout)findViewById(R.id.titleMenuContent);
        // The menu starts closed; the center-tap listener uses this visibility to decide whether
        // to open or close it.
        mTitleMenuContent.setVisibility(View.GONE);
		
		mTitleGridView = (GridView) findViewById(R.id.titleGridView);
		mTitleMaskingView = findViewById(R.id.titleMaskingView);    //标题下面的模糊层
		//设置图片在最右边
		mTitleRightImg = (ImageView) findViewById(R.id.titleRightImg);
		mTitleRightImg2 = (ImageView) findViewById(R.id.titleRightImg2);
		// setListener puts a finish() listener on the back image, and the listener installed just
		// below then replaces it, so the back image calls onBackPressed instead.
		setListener();

		mTitleBackImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// For a context that is not an Activity, the back tap does nothing.
				if(context instanceof Activity) {
					((Activity) context).onBackPressed();
				}
			}
		});
	}


    public void setMaskingViewVisibility(int visibility) {
        mTitleMaskingView.setVisibility(visibility);
    }

	public TextView getTitleRightBtn() {
		return mTitleRightBtn;
	}


	public ImageView getRightImg() {
		return mTitleRightImg;
	}

	/**
	 * Returns the container that wraps both the right button and the right image, which is where
	 * right-side click listeners go.
	 */
	public View getRightView() {
		return mTitleSearchLay;
	}

	private void makeStyleTitleAreaShowAll(){
		mTitleStyleModel = TITLE_STYLE_MODEL_EXTEND;
		mTitleCenterLay.setVisibility(View.VISIBLE);
		mTitleCenterImg.setVisibility(View.VISIBLE);
	}
	
	private void makeStyleTitleAreaShowOnlyText(){
		mTitleStyleModel = TITLE_STYLE_MODEL_HIDE;
		mTitleCenterLay.setVisibility(View.VISIBLE);
		mTitleCenterImg.setVisibility(View.GONE);
	}
	
	/**
	 * INVISIBLE, unlike GONE, keeps the back image's space, so the center area does not shift
	 * sideways.
	 */
	public void showMenuTitleBar(){	//展开式标题栏
		mTitleBackImg.setVisibility(View.INVISIBLE);	//左
		mTitleLeftLay.setVisibility(View.VISIBLE);
		makeStyleTitleAreaShowAll();
		showImageRightView();
		mTitleGridView.setVisibility(View.INVISIBLE);
	}
	
	public void showNormTitleBar(){	//普通式标题栏
		mTitleBackImg.setVisibility(View.VISIBLE);
		mTitleLeftLay.setVisibility(View.INVISIBLE);
		makeStyleTitleAreaShowOnlyText();
		
		// The mask and grid stay hidden until showMenu, and the center-tap listener never opens
		// them here because makeStyleTitleAreaShowOnlyText switched to HIDE mode.
		mTitleMaskingView.setVisibility(View.INVISIBLE);
		mTitleGridView.setVisibility(View.INVISIBLE);
		mTitleGridView.setVisibility(View.INVISIBLE);
		
		mTitleRightImg.setVisibility(View.INVISIBLE);
		hiddenRightView();
	}
	
	public void showOnlyTitleBar(){	//文本框式标题栏
		mTitleLeftLay.setVisibility(View.INVISIBLE);
		makeStyleTitleAreaShowOnlyText();
		mTitleMaskingView.setVisibility(View.INVISIBLE);
        mTitleBackImg.setVisibility(View.INVISIBLE);
        hiddenRightView();
        mTitleGridView.setVisibility(View.INVISIBLE);
	}

	public void showTitle() {
		setVisibility(View.VISIBLE);
	}
	
	public void setListener(){
		// Tapping the dimmed area below the bar closes the menu and turns the arrow back down.
		mTitleMaskingView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setTitleCenterImg(R.drawable.arrow_buttom);
				hiddenMenu();
			}
		});
		setCenterLayOnClickListener(new OnClickListener() { //图片加文字
			@Override
			public void onClick(View view) {
				if(mTitleStyleModel == TITLE_STYLE_MODEL_HIDE) return;
				// The open or closed state is read from the menu container; the arrow points up
				// while the menu is open.
				if(mTitleMenuContent.getVisibility() == View.VISIBLE){
					setTitleCenterImg(R.drawable.arrow_buttom);
					hiddenMenu();
				}
				else{
					setTitleCenterImg(R.drawable.arrow_top);
					showMenu();
				}
			}
		});
		// On the back image this listener is replaced at the end of init, but a later
		// setLeftBtnClickListener call replaces that one again.
		setLeftBtnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				((Activity) mContext).finish();
			}
		});
	}



	/**
	 * Setting the text also switches the right side to button mode, which hides the right image.
	 */
	public void setRightBtnText(String text) {	//改变显示的文字
		mTitleRightBtn.setText(text);
		showButtonRightView();
	}
	public void setRightBtnVisibility(int visibility) {
		mTitleRightBtn.setVisibility(visibility);
		updateRightVisibility();
	}
	public void setRightImg(int imgResource) {	//加载一个图片
		setRightImgVisibility(View.VISIBLE);
		mTitleRightImg.setImageResource(imgResource);
		updateRightVisibility();
	}

	/**
	 * The listener goes on the right container rather than on the image, and each call replaces
	 * the wrapper set before.
	 */
	public void setRightImgOnClickListener(View.OnClickListener rightOnClickListener){
		mTitleSearchLay.setOnClickListener(new RightClickListener(rightOnClickListener));
	}
	
	public void setRightBtnClickListener(View.OnClickListener rightOnClickListener){
		mTitleSearchLay.setOnClickListener(new RightClickListener(rightOnClickListener));
	}
	/**
	 * Runs the bar-wide mRightOnClickListener first, then the listener given when the wrapper was
	 * made; either one may be null.
	 */
	private class RightClickListener implements OnClickListener{
		public OnClickListener listener;
		public RightClickListener(OnClickListener listener) {
			this.listener = listener;
		}

		@Override
		public void onClick(View v) {
			if (TitleBar.this.mRightOnClickListener != null){
				TitleBar.this.mRightOnClickListener.onClick(v);
			}
			if (null != listener){
				listener.onClick(v);
			}
		}
	}
	
	private class LeftClickListener implements OnClickListener{
		public OnClickListener listener;
		
		public LeftClickListener(OnClickListener listener) {
			this.listener = listener;
		}

		@Override
		public void onClick(View v) {
			if (TitleBar.this.mLeftOnClickListener != null){
				TitleBar.this.mLeftOnClickListener.onClick(v);
			}
			if (null != listener){
				listener.onClick(v);
			}
		}
	}
	
	public void setSearchImgOnClickListener(View.OnClickListener rightOnClickListener){
		setRightImgOnClickListener(rightOnClickListener);
	}
	
	public void setRightTextBackgroundTransparent(){	//将设置透明
		// Aligns the text to the right edge and vertical center so it stays on that side once the
		// background is transparent.
		mTitleRightBtn.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		mTitleRightBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
	}

	/**
	 * Switches the left side to the left area with only its image, hiding both the back image and
	 * the left label.
	 */
	public void setLeftImg(int imgResource){
		setLeftLayVisibility(View.VISIBLE);
		setLeftBackImgVisibility(View.GONE);
		mTitleLeftTv.setVisibility(View.GONE);
		mTitleLeftImg.setImageResource(imgResource);
	}
	
	public void setLeftImageVisibility(int visibility){
		mTitleLeftImg.setVisibility(visibility);
	}
	
	public void setLeftTvSize(int size){
		mTitleLeftTv.setTextSize(size);
	}
	
	public void setLeftTvText(String text){
		mTitleLeftTv.setText(text);
	}
	
	public void setLeftTvColor(int color){
		mTitleLeftTv.setTextColor(color);
	}
	
	public void setLeftLayVisibility(int visibility){
		mTitleLeftLay.setVisibility(visibility);
	}
	
	public void setLeftLayOnClickListener(OnClickListener onClickListener){
		mTitleLeftLay.setOnClickListener(new LeftClickListener(onClickListener));
	}
	
	public void setLeftBackImgVisibility(int visibility){
		mTitleBackImg.setVisibility(visibility);
	}
	
	public void setBackGroundColor(int color){
		mTitleLay.setBackgroundColor(color);
	}
	
	public void setCenterLayOnClickListener(OnClickListener listener){	
		mTitleCenterLay.setOnClickListener(listener);
	}

	public void setTitleCenterImg(int imgRes) {
		mTitleCenterImg.setVisibility(View.VISIBLE);
		mTitleCenterImg.setImageResource(imgRes);
	}
	
	/**
	 * With no menu list set, the menu never opens and the arrow change made by the caller stays as
	 * it is.
	 */
	public void showMenu(){
		if (null == mMenuItemBeen){
			return;
		}
		// The adapter is created once and reused; the item-click listener is installed again on
		// each open.
		if (mMyGridViewAdapter == null) {
			mMyGridViewAdapter = new MyGridViewAdapter();
			mTitleGridView.setAdapter(mMyGridViewAdapter);
		}
		mTitleMenuContent.setVisibility(View.VISIBLE);
		mTitleGridView.setVisibility(View.VISIBLE);
		mTitleMaskingView.setVisibility(View.VISIBLE);  //展开下面模糊下拉框
		mTitleGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() { //下拉列表点击事件
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					                int position, long id) {
				mTitleGridView.setVisibility(View.GONE);
				mTitleMenuContent.setVisibility(View.GONE);
				setMaskingViewVisibility(View.GONE);
                setTitleCenterImg(R.drawable.arrow_buttom);
				// Positions map onto mCanUserData because the adapter draws from that filtered
				// list.
				TitleMenuItemBean dataBean = mCanUserData.get(position);
				mCurrentMenuItemBean = dataBean;
				if (listener != null){
					listener.getItemData(dataBean);
				}

				if (mMyGridViewAdapter!=null){
					updateData(position);
					mMyGridViewAdapter.notifyDataSetChanged();
				}
			}
		});

		// Redraws the grid so changes to checked flags or to the list since the last open show up.
		mMyGridViewAdapter.notifyDataSetChanged();
	}

	/**
	 * Single selection: every item is cleared and then one is marked. Example: after a tap on
	 * position 2 when 0 was checked, only item 2 is checked and draws in the highlight color.
	 */
	private void updateData(int position) {
		if (null == mCanUserData){
			return;
		}
		for (TitleMenuItemBean titleMenuItemBean : mCanUserData) {
			titleMenuItemBean.setChecked(false);
		}
		mCanUserData.get(position).setChecked(true);
	}

	/**
	 * The grid's own visibility and the arrow are left unchanged; callers set the arrow
	 * themselves.
	 */
	public void hiddenMenu(){
		mTitleMenuContent.setVisibility(View.GONE);
		mTitleMaskingView.setVisibility(View.GONE);
	}

	public void setCenterContentText(String text) {
		mTitleCenterText.setText(text);
	}

	public void setCenterContentText(int textResId) {
		mTitleCenterText.setText(textResId);
	}

	public void setCenterTvText(String text) {
		mTitleCenterText.setText(text);
	}

	public void showButtonRightView() {
		mTitleRightImg.setVisibility(View.GONE);
		mTitleRightBtn.setVisibility(View.VISIBLE);
		updateRightVisibility();
	}
	
	/**
	 * Example: button GONE and image VISIBLE makes the container VISIBLE; with both GONE or
	 * INVISIBLE the container becomes GONE.
	 */
	private void updateRightVisibility() {
		final boolean rtv = mTitleRightBtn.getVisibility() == View.VISIBLE || mTitleRightImg.getVisibility() == View.VISIBLE;
		mTitleSearchLay.setVisibility(rtv ? View.VISIBLE : View.GONE);
	}

	public void showButtonRightView(String text) {
		showButtonRightView();
		// A null text becomes an empty string, so the button is shown blank.
		if(text == null){
			text = "";
		}
		setRightBtnText(text);
	}

	public void showImageRightView() {
		mTitleRightImg.setVisibility(View.VISIBLE);
		mTitleRightBtn.setVisibility(View.GONE);
		updateRightVisibility();
	}

	public void setRightImgVisibility(int visibility) {
		mTitleRightImg.setVisibility(visibility);
		updateRightVisibility();
	}
	
	public void setTitleRightImg2Visibility(int visibility) {
		mTitleRightImg2.setVisibility(visibility);
	}

	public void setTitleRightImg2Image(int resId){
		mTitleRightImg2.setImageResource(resId);
	}

	/**
	 * Setting the listener also makes the second right image visible.
	 */
	public void setTitleRightImg2Listener(OnClickListener listener){
		mTitleRightImg2.setVisibility(View.VISIBLE);
		mTitleRightImg2.setOnClickListener(listener);
	}
	
	public void setTitleText(String titleText) {
		setCenterTvText(titleText);
	}
	
	public void hiddenRightView() {
		mTitleRightImg.setVisibility(View.GONE);
		mTitleRightBtn.setVisibility(View.GONE);
		updateRightVisibility();
	}
	
	/**
	 * Reads mCanUserData on each call, so notifyDataSetChanged after setMenuItemBeen shows the new
	 * filtered list.
	 */
	class MyGridViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mCanUserData.size();
		}

		@Override
		public Object getItem(int position) {
			return mCanUserData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			ViewHolder vh;
			// A new row is inflated only when none is recycled; recycled rows reuse the holder
			// kept in their tag.
			if (view == null) {
                view = LayoutInflater.from(mContext).inflate(
                        R.layout.item_title_gridview, null);
                vh = new ViewHolder();
                vh.label = (TextView) view.findViewById(R.id.menuName);
                view.setTag(vh);
			} else {
				vh = (ViewHolder) view.getTag();
			}
			TitleMenuItemBean titleMenuItemBean = mCanUserData.get(position);
			vh.label.setText(titleMenuItemBean.getName());
			// Checked items draw in the highlight color, and all others in the normal text color.
			if (titleMenuItemBean.isChecked()){
				vh.label.setTextColor(mContext.getResources().getColor(R.color.color_2975f2));
			}else{
				vh.label.setTextColor(mContext.getResources().getColor(R.color.color_2f2f2f));
			}
			return view;
		}

		class ViewHolder {
			public TextView label;
		}
	}

	public void applyKeySearchSupport(ViewGroup layout, SearchView.OnSearchBtnListener onSearchBtnListener){
		applySearchSupport(layout, "请输入搜索关键字", onSearchBtnListener);
	}

    public void applySearchSupport(final ViewGroup layout, final String hintText, final SearchView.OnSearchBtnListener onSearchBtnListener){
        // post defers the setup to the UI thread's message queue, so the center title is read when
        // the runnable runs, not when this method is called.
        this.post(new Runnable() {
            @Override
            public void run() {
                final SearchTitleBarManager searchTitleBarManager = new SearchTitleBarManager();
                searchTitleBarManager.mgrTitleBar(TitleBar.this);

                final String titleText = mTitleCenterText.getText().toString();
                searchTitleBarManager.applyStyleBackAndSearchImg(TitleBar.this, titleText);
                searchTitleBarManager.applyStyleVisibility(getContext(), layout, View.GONE, hintText);
                searchTitleBarManager.setOnSearchBtnListener(onSearchBtnListener);
            }
        });

    }

	public List<TitleMenuItemBean> getMenuItemBeen() {
		return mMenuItemBeen;
	}

	/**
	 * Example: items A, B (unavailable) and C give mCanUserData [A, C], so grid position 1 is C. A
	 * null list leaves the previous filtered list in place.
	 */
	public void setMenuItemBeen(List<TitleMenuItemBean> menu) {
		this.mMenuItemBeen = menu;
		if (null != menu ){
			mCanUserData = new ArrayList<>();
			for (TitleMenuItemBean titleMenuItemBean : menu) {
				if (titleMenuItemBean.isAvailable()){
					mCanUserData.add(titleMenuItemBean);
				}
			}
		}
	}


	public void setLeftBtnClickListener(final View.OnClickListener backImgOnClickListener) {
		// Replaces any earlier back-image listener; the new one runs after mLeftOnClickListener.
		mTitleBackImg.setOnClickListener(new LeftClickListener(backImgOnClickListener));
	}
	
	public void setBackImgOnClickListener(final View.OnClickListener backImgOnClickListener) {
		setLeftBtnClickListener(backImgOnClickListener);
	}

}
