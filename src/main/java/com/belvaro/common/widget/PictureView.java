/*
 * Shows a titled block of up to four picture slots with an empty-text area, a divider and a popup
 * preview on tap. Each slot pairs a NewImageView with an UploadImageEntity and a click listener.
 * Server URLs come in through setServerPicture or setCommasServerPictures and load through
 * ImagePopupShowHelper. A slot with no URL gets a placeholder or is hidden, depending on the
 * display mode. State is written to and read from a caller-supplied Bundle under keys prefixed by
 * viewFlag, so call setViewFlag before saving or restoring.
 */
package com.belvaro.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.R;
import com.belvaro.common.entity.UploadImageEntity;
import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.utils.ImagePopupShowHelper;
import com.belvaro.common.utils.StringHelper;
import com.belvaro.common.utils.UrlUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.imageviews.NewImageView;

import java.util.List;

public class PictureView extends LinearLayout{
	/**
	 * Root returned by inflating picture_select_layout into this view; every child lookup goes
	 * through it.
	 */
	public View mContentView;

	/**
	 * Shared by all four slots; it loads server images into them and opens the popup when one is
	 * tapped.
	 */
	public ImagePopupShowHelper mImagePopupShowHelper;


	//图片展示容器，容纳所有子组件
	public LinearLayout bodyContainer;
	//标题：比如整车耐久、底盘维护
	public LinearLayout titleContainer;
	public TextView titleTextView;

	//空白文字提示区域
	public LinearLayout emptyTextContainer;
	public TextView tv_empty_text;

	/**
	 * Slots 1 to 4. The number matches the imageType used by getNewImageView and
	 * getUploadImageEntity, the listener index and the Handler message what.
	 */
	public NewImageView      newImageView_1;
	public NewImageView      newImageView_2;
	public NewImageView      newImageView_3;
	public NewImageView      newImageView_4;
	/**
	 * Per-slot URL holders. They are replaced by new objects on restore, so the listeners must be
	 * rebound afterwards.
	 */
	public UploadImageEntity uploadImageEntity_1;
	public UploadImageEntity uploadImageEntity_2;
	public UploadImageEntity uploadImageEntity_3;
	public UploadImageEntity uploadImageEntity_4;

	public NewImageViewClickedListener newImageViewClickedListener1;
	public NewImageViewClickedListener newImageViewClickedListener2;
	public NewImageViewClickedListener newImageViewClickedListener3;
	public NewImageViewClickedListener newImageViewClickedListener4;

	/**
	 * Divider view, toggled only through setLineVisible.
	 */
	public View mLine;

	/**
	 * 0 makes an empty slot INVISIBLE, so it keeps its layout space, and lets updateContentArea
	 * swap in the empty text; 1 shows the add placeholder; 2 shows default_picture_id when it is
	 * above zero.
	 */
	public static final int Mode_Edit_HideEmptyPicture = 0;
	public static final int Mode_Edit_ShowAddPicture = 1;
	public static final int Mode_Edit_ShowExtraPicture = 2;

	/**
	 * Prefix for every Bundle key, so views with different flags can share one Bundle without
	 * overwriting each other.
	 */
	public String viewFlag = "PictureSelectView";

	/**
	 * Only carried through save and restore here; nothing else in this view reads it.
	 */
	public int currentProcIndex = 0;

	public PictureView(Context context) {
		this(context, null);
	}
	public PictureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(context, attrs, 0);
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public PictureView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.initView(context, attrs, defStyleAttr);
	}


	/**
	 * The inflated layout must provide every id looked up below. The casts fail at once if an id
	 * maps to another view type.
	 */
	private void initView(Context context, AttributeSet attrs, int defStyle) {
		mImagePopupShowHelper = new ImagePopupShowHelper(context);
		mContentView = View.inflate(context, R.layout.picture_select_layout, this);

		bodyContainer = (LinearLayout) mContentView.findViewById(R.id.ll_body_container);

		//为一面无图片时的区域提供ui支持
		emptyTextContainer = (LinearLayout) mContentView.findViewById(R.id.ll_empty_text_container);
		tv_empty_text = (TextView) mContentView.findViewById(R.id.tv_empty_text);

		//为标题栏区域提供支持
		titleContainer = (LinearLayout) mContentView.findViewById(R.id.ll_title_container);
		titleTextView = (TextView) mContentView.findViewById(R.id.tv_title_pro);


		newImageView_1 = (NewImageView)mContentView.findViewById(R.id.iv_photo1);
		newImageView_2 = (NewImageView)mContentView.findViewById(R.id.iv_photo2);
		newImageView_3 = (NewImageView)mContentView.findViewById(R.id.iv_photo3);
		newImageView_4 = (NewImageView)mContentView.findViewById(R.id.iv_photo4);
		mLine = mContentView.findViewById(R.id.line);
		uploadImageEntity_1 = new UploadImageEntity();
		uploadImageEntity_2 = new UploadImageEntity();
		uploadImageEntity_3 = new UploadImageEntity();
		uploadImageEntity_4 = new UploadImageEntity();

		// The number given to each listener is its slot, 1 to 4.
		newImageViewClickedListener1 = new NewImageViewClickedListener(1);
		newImageViewClickedListener2 = new NewImageViewClickedListener(2);
		newImageViewClickedListener3 = new NewImageViewClickedListener(3);
		newImageViewClickedListener4 = new NewImageViewClickedListener(4);

		newImageView_1.setOnClickListener(newImageViewClickedListener1);
		newImageView_2.setOnClickListener(newImageViewClickedListener2);
		newImageView_3.setOnClickListener(newImageViewClickedListener3);
		newImageView_4.setOnClickListener(newImageViewClickedListener4);

		// Listeners keep their own references to the entity and the view, so this binding must be
		// repeated whenever an entity field is reassigned.
		bindDataToListener(newImageViewClickedListener1, uploadImageEntity_1, newImageView_1);
		bindDataToListener(newImageViewClickedListener2, uploadImageEntity_2, newImageView_2);
		bindDataToListener(newImageViewClickedListener3, uploadImageEntity_3, newImageView_3);
		bindDataToListener(newImageViewClickedListener4, uploadImageEntity_4, newImageView_4);
	}

	/**
	 * A null listener is skipped rather than failing.
	 */
	private void bindDataToListener(NewImageViewClickedListener listener, UploadImageEntity entity, NewImageView imageView){
		if(listener != null){
			listener.uploadImageEntity  = entity;
			listener.newImageView = imageView;
		}
	}

	/**
	 * Any value outside 1 to 4 returns null, and callers check for that.
	 */
	private NewImageView getNewImageView(int imageType){
		NewImageView imageView = null;
		switch(imageType){
			case 1:
				imageView = newImageView_1;
				break;
			case 2:
				imageView = newImageView_2;
				break;
			case 3:
				imageView = newImageView_3;
				break;
			case 4:
				imageView = newImageView_4;
				break;
			default:
				break;
		}

		return imageView;
	}

	private UploadImageEntity getUploadImageEntity(int imageType){
		UploadImageEntity entity = null;
		switch(imageType){
			case 1:
				entity = uploadImageEntity_1;
				break;
			case 2:
				entity = uploadImageEntity_2;
				break;
			case 3:
				entity = uploadImageEntity_3;
				break;
			case 4:
				entity = uploadImageEntity_4;
				break;
			default:
				break;
		}

		return entity;
	}

	/**
	 * Stores the mode and image first, because refreshNewImageBackground reads those fields. It
	 * then refreshes all four slots and updates the container swap.
	 */
	public void setNewImageBackground(int default_picture_status, int default_image_id){
		default_picture_id = default_image_id;
		default_picture_show_status = default_picture_status;

		//设置默认图片背景
		refreshNewImageBackground(1);
		refreshNewImageBackground(2);
		refreshNewImageBackground(3);
		refreshNewImageBackground(4);

		updateContentArea();
	}

	/**
	 * Only slots whose server and local URLs are both blank are changed; slots holding a picture
	 * are left as they are.
	 */
	private void refreshNewImageBackground(int imageType){
		NewImageView imageView = getNewImageView(imageType);
		if(imageView == null) return;

		UploadImageEntity uploadImageEntity = getUploadImageEntity(imageType);
		if(uploadImageEntity == null) return;

		if(!StringUtils.isNotBlank(uploadImageEntity.getServerUrl()) &&
				!StringUtils.isNotBlank(uploadImageEntity.getLocalUrl())){
			switch(default_picture_show_status){
				case Mode_Edit_HideEmptyPicture:
					imageView.setVisibility(View.INVISIBLE);
					break;
				case Mode_Edit_ShowAddPicture:
					// This mode also resets default_picture_id to the placeholder, so the id
					// passed to setNewImageBackground is replaced and a later save stores the
					// placeholder.
					default_picture_id = R.drawable.refund_upfile_unselected;
					imageView.setImageResource(default_picture_id);
					break;

				case Mode_Edit_ShowExtraPicture:
					if(default_picture_id > 0) {
						imageView.setImageResource(default_picture_id);
					}else{
						imageView.setImageResource(R.drawable.refund_upfile_unselected);
					}
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Takes a 0-based index: index 2 becomes imageType 3 and fills slot 3. Index 4 becomes 5,
	 * matches no case and changes nothing.
	 */
	public void setServerPicture(int index, String url){
		int imageType = index+1;
		switch(imageType){
			case 1:
				uploadImageEntity_1.setServerUrl(url);
				mImagePopupShowHelper.setmImageBitmap(newImageView_1, url, imageType);
				break;
			case 2:
				uploadImageEntity_2.setServerUrl(url);
				mImagePopupShowHelper.setmImageBitmap(newImageView_2, url, imageType);
				break;
			case 3:
				uploadImageEntity_3.setServerUrl(url);
				mImagePopupShowHelper.setmImageBitmap(newImageView_3, url, imageType);
				break;
			case 4:
				uploadImageEntity_4.setServerUrl(url);
				mImagePopupShowHelper.setmImageBitmap(newImageView_4, url, imageType);
				break;
			default:
				break;
		}
		NewImageView imageView = getNewImageView(imageType);
		// A slot becomes visible only for a non-blank URL. It is never hidden here, and the
		// content area is not updated here.
		if(imageView != null && StringUtils.isNotBlank(url)) imageView.setVisibility(View.VISIBLE);
	}


	/**
	 * Entries past the fourth fall out of range in setServerPicture and are dropped. Each URL is
	 * set in list order, and the body or empty text is chosen once at the end.
	 */
	public void setCommasServerPictures(String pictures, String comma){
		List<String> pictureList = StringHelper.decodeList(pictures, comma);

		for(int i=0; i<pictureList.size(); i++){
			String url = pictureList.get(i);
			setServerPicture(i, url);
		}

		updateContentArea();
	}

	/**
	 * 设置标题
	 * @param resId
	 */
	public void setTitle(int resId){
		// Zero or negative ids are ignored, so the current title stays.
		if(resId > 0) {
			titleTextView.setText(resId);
		}
	}

	public void setTitle(String title){
		// A null title clears the text instead of being passed to the TextView.
		if(title == null) title = "";
		titleTextView.setText(title);
	}

	/**
	 * 设置标题的颜色
	 * @param colorId
	 */
	public void setTitleColor(int colorId){
		ViewUtil.setTextViewColor(titleTextView, colorId);

	}

	/**
	 * 设置空纹内容区域的文字
	 * @param emptyBodyText
	 */
	public void setEmptyBodyText(String emptyBodyText){
		tv_empty_text.setText(emptyBodyText);
	}

	/**
	 * 设置标题的容器的背景
	 * @param resid
	 */
	public void setTitleContainerBackgroundResource(int resid){
		if(titleContainer != null){
			titleContainer.setBackgroundResource(resid);
		}
	}

	public void setLineVisible(int visibility){
		mLine.setVisibility(visibility);
	}

	/**
	 * Defaults used until setNewImageBackground or restore runs: the add placeholder in
	 * ShowAddPicture mode.
	 */
	public int default_picture_id = R.drawable.refund_upfile_unselected;
	public int default_picture_show_status = Mode_Edit_ShowAddPicture;

	public void setViewFlag(String flag){
		if(flag == null){
			flag = "";
		}

		viewFlag = flag;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	/**
	 * imageIndex is fixed at creation. The entity and view are set later by bindDataToListener.
	 */
	private class NewImageViewClickedListener implements OnClickListener{
		public final int imageIndex;

		public NewImageViewClickedListener(int imageIndex) {
			this.imageIndex = imageIndex;
		}
		public UploadImageEntity uploadImageEntity;

		public NewImageView newImageView;
		@Override
		public void onClick(View v) {
			// The mapper rewrites each URL through UrlUtil.findWaybillUrlBy before display.
			// Returning null means no bitmap is supplied for a view without an id.
			mImagePopupShowHelper.onImageViewClick(newImageView, new ImagePopupShowHelper.BitmapMapper() {

				@Override
				public String replaceBitmapUrl(int position, String url) {
					return UrlUtil.findWaybillUrlBy(url);
				}

				@Override
				public Bitmap getBitmapToImageViewWithoutId(ImageView imageView,
						SparseArray<ImagePopupShowHelper.BitmapHolder> bitmapHolderSparseArray) {
					return null;
				}
			});
		}
	}

	/**
	 * Created with the no-argument Handler, so it runs on the Looper of the thread that builds
	 * this view. That lets background decodes update the ImageViews on that thread.
	 */
	public Handler mImageHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bitmap bitmap = (Bitmap) msg.obj;
			// Null or recycled bitmaps are dropped. what picks the slot, 1 to 4, and any other
			// value is ignored.
			if(bitmap != null && !bitmap.isRecycled()){
				switch(msg.what){
					case 1:
						newImageView_1.setImageBitmap(bitmap);
						break;
					case 2:
						newImageView_2.setImageBitmap(bitmap);
						break;
					case 3:
						newImageView_3.setImageBitmap(bitmap);
						break;
					case 4:
						newImageView_4.setImageBitmap(bitmap);
						break;
					default:
						break;
				}
			}
		}
	};

	/**
	 * In other modes the body and empty-text containers keep whatever visibility they have. One
	 * visible slot out of four is enough to show the body.
	 */
	private void updateContentArea(){
		//仅在隐藏空图片模式下，根据图片是否可见切换图片区域与空白文字区域
		if(default_picture_show_status == Mode_Edit_HideEmptyPicture) {
			if ((newImageView_1.getVisibility() == View.VISIBLE)
					|| (newImageView_2.getVisibility() == View.VISIBLE)
					|| (newImageView_3.getVisibility() == View.VISIBLE)
					|| (newImageView_4.getVisibility() == View.VISIBLE)
					) {
				//当有图片时，显示身体, 隐藏空白文字区域
				bodyContainer.setVisibility(View.VISIBLE);
				emptyTextContainer.setVisibility(View.GONE);
			} else {
				//当无图片时，显示空白文字区域，隐藏身体
				bodyContainer.setVisibility(View.GONE);
				emptyTextContainer.setVisibility(View.VISIBLE);

			}
		}//end if
	}

	//在后台线程解码本地图片，再交给 mImageHandler 显示
	private void initOneImage(final String imagePath, final int what){
		// A new thread per image. A decode that returns null or throws sends no message, so the
		// slot keeps its placeholder.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					Bitmap bm = ImageUtils.decodeFile(imagePath, 50);
					if(bm != null){
						Message msg = new Message();
						msg.what = what;
						msg.obj = bm;
						mImageHandler.sendMessage(msg);
					}
				}catch(Exception e){
				}
			}
		});

		t.start();
	}

	/**
	 * A plain method taking a Bundle, not the framework's View state callback, so the host must
	 * call it with the Bundle filled by onSaveInstanceState under the same viewFlag.
	 */
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		if (null == savedInstanceState) {
			return;
		}
		int visitiblity;
		// A missing int key reads as 0, which equals View.VISIBLE, so an absent entry makes the
		// view visible.
		visitiblity = savedInstanceState.getInt(viewFlag + "self_visiblity");
		setViewVisibility(this, visitiblity);

		visitiblity = savedInstanceState.getInt(viewFlag + "image1_visiblity");
		setViewVisibility(newImageView_1, visitiblity);

		visitiblity = savedInstanceState.getInt(viewFlag + "image2_visiblity");
		setViewVisibility(newImageView_2, visitiblity);

		visitiblity = savedInstanceState.getInt(viewFlag + "image3_visiblity");
		setViewVisibility(newImageView_3, visitiblity);


		visitiblity = savedInstanceState.getInt(viewFlag + "image4_visiblity");
		setViewVisibility(newImageView_4, visitiblity);

		// When the key is missing, the placeholder drawable is used instead of 0.
		default_picture_id = savedInstanceState.getInt(viewFlag + "default_picture_id", R.drawable.refund_upfile_unselected);
		default_picture_show_status = savedInstanceState.getInt(viewFlag + "default_picture_show_status", R.drawable.refund_upfile_unselected);
		String title = savedInstanceState.getString(viewFlag + "title_xxxxx_tv");
		if(title == null) title = "";
		this.titleTextView.setText(title);

		currentProcIndex = savedInstanceState.getInt(viewFlag + "currentProcIndex");
		// The four entities are replaced by the deserialized objects, so the listeners below are
		// rebound to them.
		uploadImageEntity_1 = (UploadImageEntity)savedInstanceState.getSerializable(viewFlag + "uploadImageEntity_1");
		uploadImageEntity_2 = (UploadImageEntity)savedInstanceState.getSerializable(viewFlag + "uploadImageEntity_2");
		uploadImageEntity_3 = (UploadImageEntity)savedInstanceState.getSerializable(viewFlag + "uploadImageEntity_3");
		uploadImageEntity_4 = (UploadImageEntity)savedInstanceState.getSerializable(viewFlag + "uploadImageEntity_4");

		bindDataToListener(newImageViewClickedListener1, uploadImageEntity_1, newImageView_1);
		bindDataToListener(newImageViewClickedListener2, uploadImageEntity_2, newImageView_2);
		bindDataToListener(newImageViewClickedListener3, uploadImageEntity_3, newImageView_3);
		bindDataToListener(newImageViewClickedListener4, uploadImageEntity_4, newImageView_4);

		// Runs after the entities are restored because it reads their URLs. In HideEmptyPicture
		// mode it can override the visibilities restored above.
		setNewImageBackground(default_picture_show_status, default_picture_id);
		// A local file takes priority: it is decoded in the background and posted as message 1.
		// Otherwise the server URL goes through the helper.
		if(StringUtils.isNotBlank(uploadImageEntity_1.getLocalUrl())){
			initOneImage(uploadImageEntity_1.getLocalUrl(), 1);
		}else{
			mImagePopupShowHelper.setmImageBitmap(newImageView_1, uploadImageEntity_1.getServerUrl(), 1);
		}



		if(StringUtils.isNotBlank(uploadImageEntity_2.getLocalUrl())){
			initOneImage(uploadImageEntity_2.getLocalUrl(), 2);
		}else{
			mImagePopupShowHelper.setmImageBitmap(newImageView_2, uploadImageEntity_2.getServerUrl(), 2);
		}


		if(StringUtils.isNotBlank(uploadImageEntity_3.getLocalUrl())){
			initOneImage(uploadImageEntity_3.getLocalUrl(), 3);
		}else{
			mImagePopupShowHelper.setmImageBitmap(newImageView_3, uploadImageEntity_3.getServerUrl(), 3);
		}

		if(StringUtils.isNotBlank(uploadImageEntity_4.getLocalUrl())){
			initOneImage(uploadImageEntity_4.getLocalUrl(), 4);
		}else{
			mImagePopupShowHelper.setmImageBitmap(newImageView_4, uploadImageEntity_4.getServerUrl(), 4);
		}
	}

	/**
	 * Returns quietly on a null Bundle. Each value is stored under viewFlag plus a fixed suffix
	 * that onRestoreInstanceState reads back.
	 */
	public void onSaveInstanceState(Bundle outState) {
		if(null == outState){
			return;
		}

		// The raw visibility constants are stored, so setViewVisibility can check them on the way
		// back.
		int visible = getVisibility();
		outState.putInt(viewFlag + "self_visiblity", visible);
		visible = newImageView_1.getVisibility();
		outState.putInt(viewFlag + "image1_visiblity",visible);
		visible = newImageView_2.getVisibility();
		outState.putInt(viewFlag + "image2_visiblity",visible);
		visible = newImageView_3.getVisibility();
		outState.putInt(viewFlag + "image3_visiblity",visible);

		visible = newImageView_4.getVisibility();
		outState.putInt(viewFlag + "image4_visiblity",visible);

		outState.putInt(viewFlag + "default_picture_id", default_picture_id);
		outState.putInt(viewFlag + "default_picture_show_status", default_picture_show_status);

		outState.putInt(viewFlag + "currentProcIndex", currentProcIndex);

		//针对保存title文本
		outState.putString(viewFlag + "title_xxxxx_tv", this.titleTextView.getText().toString());

		// Null entities are skipped, leaving their keys absent in the Bundle.
		if(uploadImageEntity_1 != null)
			outState.putSerializable(viewFlag + "uploadImageEntity_1",uploadImageEntity_1);
		if(uploadImageEntity_2 != null)
			outState.putSerializable(viewFlag + "uploadImageEntity_2",uploadImageEntity_2);
		if(uploadImageEntity_3 != null)
			outState.putSerializable(viewFlag + "uploadImageEntity_3",uploadImageEntity_3);
		if(uploadImageEntity_4 != null)
			outState.putSerializable(viewFlag + "uploadImageEntity_4",uploadImageEntity_4);
	}

	/**
	 * Values other than VISIBLE, INVISIBLE or GONE are ignored, and so is a null view.
	 */
	private void setViewVisibility(View view, int state){
		if(view == null){
			return;
		}

		if(state != View.VISIBLE && state != View.INVISIBLE && state != View.GONE){
			return;
		}

		view.setVisibility(state);
	}

}
