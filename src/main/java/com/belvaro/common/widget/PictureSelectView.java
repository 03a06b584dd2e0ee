/*
 * A four-slot picture widget that inflates a layout with a title, four NewImageView slots and an
 * empty-text area, and keeps one UploadImageEntity per slot holding a local path and a server URL.
 * A slot click stores its 1-based index in currentProcIndex and gives the registered listener an
 * Intent aimed at SelectPicActivity. The afterResult methods, the upload handler and the progress
 * code all act on whichever slot currentProcIndex names, so they rely on a click having set it
 * first. A chosen photo is compressed, shown and sent through CertificatesLogic, whose messages
 * come back to UploadHandler and update that slot's progress, flags and server URL. Slot state
 * survives recreation only if the host forwards onSaveInstanceState and onRestoreInstanceState.
 */
package com.belvaro.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvaro.common.R;
import com.belvaro.common.entity.UploadImageEntity;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.logic.upload.CertificatesLogic;
import com.belvaro.common.ui.photo.SelectPicActivity;
import com.belvaro.common.utils.PhotoUploadHelper;
import com.belvaro.common.utils.StringHelper;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.views.imageviews.NewImageView;

import java.io.File;
import java.util.List;

/**
 * 描述：图片选择展示控件(可以上传图像)
 *
 */
public class PictureSelectView extends LinearLayout {

    /**
     * Display modes for slots that hold neither a server nor a local URL, applied in
     * refreshNewImageBackground: 0 hides the slot, 1 shows the unselected drawable, 2 shows
     * default_picture_id when it is positive, and 3 falls to the default case and leaves the slot
     * as it is.
     */
    public final static int Mode_Edit_HideEmptyPicture = 0;
    public final static int Mode_Edit_ShowAddPicture = 1;
    public final static int Mode_Edit_ShowExtraPicture = 2;
    public final static int Mode_Edit_ShowOther = 3;

    /**
     * Prefix for every Bundle key written and read by the save and restore methods, so two
     * instances on one screen need different flags or their saved state collides.
     */
    public String viewFlag = "PictureSelectView";

    /**
     * Total upload size, set by message 14 and used as the divisor in initProgress; while it is 0
     * the computed progress stays 0.
     */
    public int maxFileSize;
    /**
     * 1-based slot index set by a click; 0 means no slot is selected, and every switch on it
     * ignores values outside 1..4.
     */
    public int currentProcIndex = 0;               //表示当前处理的是哪一张图片(1~4)

    public ImageDownLoader mImageDownLoader;
    /**
     * Passed to CertificatesLogic.uploadCertificates so upload progress and results arrive on this
     * view's UploadHandler.
     */
    public UploadHandler mUploadHandler = new UploadHandler();
    /**
     * Optional host handler; UploadHandler sends it empty messages 1 on upload start, 2 on end or
     * result, and 3 on a successful upload.
     */
    public Handler mUiHandler = null;
    public OnPictureItemClickedListener onPictureItemClickedListener = null;
    /**
     * True from message 10 until message 12 or 13; while it is set, every slot click is ignored.
     */
    public boolean mHaveSomePhotoUploadding = false;           //是否有照片正在上传
    /**
     * Change flags: isEdited is set by a delete or a successful upload, isAdded when the upload
     * fills a slot with no previous server URL, isModified when it replaces one, isDeleted on
     * delete; only onRestoreInstanceState ever sets them back to false.
     */
    public boolean isEdited = false;
    public boolean isAdded = false;
    public boolean isModified = false;
    public boolean isDeleted = false;
    /**
     * Drawable shown in empty slots in mode 2; mode 1 overwrites it with the unselected drawable
     * each time an empty slot is refreshed.
     */
    public int default_picture_id = R.drawable.refund_upfile_unselected;                         //默认的图像
    public int default_picture_show_status = Mode_Edit_ShowAddPicture;                //默认图像的展示方式


    public View mContentView;
    public LinearLayout bodyContainer;
    public LinearLayout emptyTextContainer;
    public TextView tv_empty_text;
    public LinearLayout titleContainer;
    public TextView titleTextView;
    /**
     * The slots are matched by suffix: newImageView_n, uploadImageEntity_n and
     * newImageViewClickedListenern all belong to slot n.
     */
    public NewImageView newImageView_1, newImageView_2, newImageView_3, newImageView_4;

    public UploadImageEntity uploadImageEntity_1, uploadImageEntity_2, uploadImageEntity_3, uploadImageEntity_4;

    public NewImageViewClickedListener newImageViewClickedListener1, newImageViewClickedListener2, newImageViewClickedListener3, newImageViewClickedListener4;
    /**
     * Shared builder that buildServerString resets on each call so earlier results don't pile up.
     */
    public StringUtils.StringArrayBuilder helper = StringUtils.getStringArrayBuilder();


    /**
     * Receives bitmaps decoded on worker threads by initOneImage, with msg.what carrying the
     * 1-based slot; the no-argument Handler binds to the Looper of the thread that built this
     * view, so setImageBitmap runs there.
     */
    public Handler mImageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bitmap bitmap = (Bitmap) msg.obj;
            // A recycled bitmap can no longer be drawn, so it is dropped along with a null one.
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }

            // A slot number outside 1..4 matches no case and the bitmap is discarded.
            switch (msg.what) {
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
            }
        }
    };


    /**
     * Passes null attributes on to the two-argument constructor, which calls initView.
     */
    public PictureSelectView(Context context) {
        this(context, null);
    }

    /**
     * Each constructor calls initView, so the views, entities, listeners and downloader always
     * exist once construction returns.
     */
    public PictureSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs, 0);
    }

    /**
     * Same setup as the two-argument constructor, forwarding the style attribute as well.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PictureSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView(context, attrs, defStyle);
    }


    /**
     * 当当前界面被销毁时
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the downloader's tasks when the view leaves the window; mImageDownLoader is never
        // null here because initView creates it in every constructor.
        this.mImageDownLoader.cancelTasks();
    }


    /**
     * 执行onResutl中 删除 照片返回的逻辑
     */
    public void afterResultProcCancelPicture() {
        // Clears the slot named by currentProcIndex: calls cleanUrl on its entity, shows the
        // unselected drawable and marks isDeleted and isEdited; with an index of 0 nothing
        // changes, and default_picture_show_status is not consulted.
        switch (this.currentProcIndex) {
            case 1:
                this.isDeleted = true;
                this.isEdited = true;
                this.uploadImageEntity_1.cleanUrl();
                this.newImageView_1.setImageResource(R.drawable.refund_upfile_unselected);
                break;
            case 2:
                this.isDeleted = true;
                this.isEdited = true;
                this.uploadImageEntity_2.cleanUrl();
                this.newImageView_2.setImageResource(R.drawable.refund_upfile_unselected);
                break;
            case 3:
                this.isDeleted = true;
                this.isEdited = true;
                this.uploadImageEntity_3.cleanUrl();
                this.newImageView_3.setImageResource(R.drawable.refund_upfile_unselected);
                break;
            case 4:
                this.isDeleted = true;
                this.isEdited = true;
                this.uploadImageEntity_4.cleanUrl();
                this.newImageView_4.setImageResource(R.drawable.refund_upfile_unselected);
                break;
        }
    }

    /**
     * 执行onResutl中 选择上传照片返回的逻辑
     */
    public void afterResultUploadSelectPicture(Intent data, File billFolder, final int certificateType) {
        // Each missing argument produces an on-screen message and returns before anything is
        // compressed or uploaded.
        if (data == null) {
            ToastUtil.showMessage("procActivityResult[参数错误:data->null]");
            return;
        }
        if (billFolder == null) {
            ToastUtil.showMessage("procActivityResult[参数错误:billFolder->null]");
            return;
        }

        // The chosen picture's path is read from the "photo_path" extra; an empty path is only
        // logged.
        String photo_path = data.getStringExtra("photo_path");
        if (StringUtils.isNotEmpty(photo_path)) {
            // Compresses into billFolder and reports through the callback; a null bitmap means
            // picPath carries a message, which is shown as a toast, and no upload starts.
            PhotoUploadHelper.compress(billFolder, photo_path, new PhotoUploadHelper.PictureSelectListener() {
                @Override
                public void onPictureIsSelected(Bitmap bp, String picPath) {
                    if (bp == null) {
                        ToastUtil.showMessage(picPath);
                        return;
                    }

                    // currentProcIndex is read when the callback runs, not when compression began,
                    // and the bitmap and local path go to that slot.
                    switch (currentProcIndex) {
                        case 1:
                            newImageView_1.setImageBitmap(bp);
                            uploadImageEntity_1.setLocalUrl(picPath);
                            break;
                        case 2:
                            newImageView_2.setImageBitmap(bp);
                            uploadImageEntity_2.setLocalUrl(picPath);
                            break;
                        case 3:
                            newImageView_3.setImageBitmap(bp);
                            uploadImageEntity_3.setLocalUrl(picPath);
                            break;
                        case 4:
                            newImageView_4.setImageBitmap(bp);
                            uploadImageEntity_4.setLocalUrl(picPath);
                            break;
                    }

                    // Uploads the compressed file with mUploadHandler as the receiver, so messages
                    // 10 to 15 drive this view's progress and flags; the upload starts even if
                    // currentProcIndex is outside 1..4.
                    CertificatesLogic.getInstance().uploadCertificates(getContext(), mUploadHandler, certificateType, new File(picPath));
                }

                @Override
                public boolean deleteOrgPicture() {
                    return false;
                }
            });
        } else {
            Log.e("FKH", ">>> picPath is empty!!!");
        }
    }


    /**
     * Joins the four server URLs in slot order 1 to 4 with the given separator, after resetting
     * the shared builder.
     */
    public String buildServerString(String separator) {
        this.helper.reset();
        this.helper.addString(this.uploadImageEntity_1.getServerUrl());
        this.helper.addString(this.uploadImageEntity_2.getServerUrl());
        this.helper.addString(this.uploadImageEntity_3.getServerUrl());
        this.helper.addString(this.uploadImageEntity_4.getServerUrl());
        return this.helper.build(separator);
    }


    public boolean isAdded() {
        return isAdded;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public boolean isModified() {
        return isModified;
    }

    /**
     * Mirrors onSaveInstanceState key by key under the same viewFlag prefix; a null bundle leaves
     * the view unchanged.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // Bundle.getInt returns 0 for a missing key, and 0 is View.VISIBLE, so a missing
        // visibility entry makes the view visible; values other than the three visibility
        // constants are ignored by setViewVisibility.
        this.setViewVisibility(this, savedInstanceState.getInt(this.viewFlag + "self_visiblity"));
        this.setViewVisibility(this.newImageView_1, savedInstanceState.getInt(this.viewFlag + "image1_visiblity"));
        this.setViewVisibility(this.newImageView_2, savedInstanceState.getInt(this.viewFlag + "image2_visiblity"));
        this.setViewVisibility(this.newImageView_3, savedInstanceState.getInt(this.viewFlag + "image3_visiblity"));
        this.setViewVisibility(this.newImageView_4, savedInstanceState.getInt(this.viewFlag + "image4_visiblity"));

        this.default_picture_id = savedInstanceState.getInt(this.viewFlag + "default_picture_id", R.drawable.refund_upfile_unselected);
        this.default_picture_show_status = savedInstanceState.getInt(this.viewFlag + "default_picture_show_status", R.drawable.refund_upfile_unselected);
        this.isEdited = savedInstanceState.getBoolean(this.viewFlag + "isEdited", false);
        this.isAdded = savedInstanceState.getBoolean(this.viewFlag + "isAdded", false);
        this.isModified = savedInstanceState.getBoolean(this.viewFlag + "isModified", false);
        this.isDeleted = savedInstanceState.getBoolean(this.viewFlag + "isDeleted", false);

        String title = savedInstanceState.getString(this.viewFlag + "title_xxxxx_tv");
        if (title == null) {
            title = "";
        }
        this.titleTextView.setText(title);

        // A missing key yields 0, which leaves no slot selected.
        this.currentProcIndex = savedInstanceState.getInt(this.viewFlag + "currentProcIndex");

        // These replace the entity objects made in initView, so the click listeners still point at
        // the old objects until they are re-bound below.
        this.uploadImageEntity_1 = (UploadImageEntity) savedInstanceState.getSerializable(this.viewFlag + "uploadImageEntity_1");
        this.uploadImageEntity_2 = (UploadImageEntity) savedInstanceState.getSerializable(this.viewFlag + "uploadImageEntity_2");
        this.uploadImageEntity_3 = (UploadImageEntity) savedInstanceState.getSerializable(this.viewFlag + "uploadImageEntity_3");
        this.uploadImageEntity_4 = (UploadImageEntity) savedInstanceState.getSerializable(this.viewFlag + "uploadImageEntity_4");

        // Re-binding makes a later click hand the listener the restored entity rather than the one
        // created at construction.
        this.bindDataToListener(this.newImageViewClickedListener1, this.uploadImageEntity_1);
        this.bindDataToListener(this.newImageViewClickedListener2, this.uploadImageEntity_2);
        this.bindDataToListener(this.newImageViewClickedListener3, this.uploadImageEntity_3);
        this.bindDataToListener(this.newImageViewClickedListener4, this.uploadImageEntity_4);

        // Must follow the entity restore because it reads each slot's URLs to decide which empty
        // slots to hide or redraw.
        this.setNewImageBackground(this.default_picture_show_status, this.default_picture_id);

        // A local path takes priority and is decoded from disk off the main thread; otherwise the
        // server URL is loaded with the unselected drawable as the placeholder.
        if (StringUtils.isNotBlank(uploadImageEntity_1.getLocalUrl()))
            this.initOneImage(uploadImageEntity_1.getLocalUrl(), 1);
        else
            this.mImageDownLoader.setImageView(this.newImageView_1, uploadImageEntity_1.getServerUrl(), R.drawable.refund_upfile_unselected, false);

        if (StringUtils.isNotBlank(uploadImageEntity_2.getLocalUrl()))
            this.initOneImage(uploadImageEntity_2.getLocalUrl(), 2);
        else
            this.mImageDownLoader.setImageView(this.newImageView_2, uploadImageEntity_2.getServerUrl(), R.drawable.refund_upfile_unselected, false);

        if (StringUtils.isNotBlank(uploadImageEntity_3.getLocalUrl()))
            this.initOneImage(uploadImageEntity_3.getLocalUrl(), 3);
        else
            this.mImageDownLoader.setImageView(this.newImageView_3, uploadImageEntity_3.getServerUrl(), R.drawable.refund_upfile_unselected, false);

        if (StringUtils.isNotBlank(uploadImageEntity_4.getLocalUrl()))
            this.initOneImage(uploadImageEntity_4.getLocalUrl(), 4);
        else
            this.mImageDownLoader.setImageView(this.newImageView_4, uploadImageEntity_4.getServerUrl(), R.drawable.refund_upfile_unselected, false);
    }

    /**
     * Writes visibilities, mode, drawable id, change flags, selected slot, title and the four
     * entities under viewFlag-prefixed keys; entities are stored as Serializable values.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            return;
        }
        outState.putInt(this.viewFlag + "self_visiblity", this.getVisibility());

        outState.putInt(this.viewFlag + "image1_visiblity", this.newImageView_1.getVisibility());
        outState.putInt(this.viewFlag + "image2_visiblity", this.newImageView_2.getVisibility());
        outState.putInt(this.viewFlag + "image3_visiblity", this.newImageView_3.getVisibility());
        outState.putInt(this.viewFlag + "image4_visiblity", this.newImageView_4.getVisibility());

        outState.putInt(this.viewFlag + "default_picture_id", this.default_picture_id);
        outState.putInt(this.viewFlag + "default_picture_show_status", this.default_picture_show_status);
        outState.putBoolean(this.viewFlag + "isEdited", this.isEdited);
        outState.putBoolean(this.viewFlag + "isAdded", this.isAdded);
        outState.putBoolean(this.viewFlag + "isModified", this.isModified);
        outState.putBoolean(this.viewFlag + "isDeleted", this.isDeleted);

        outState.putInt(this.viewFlag + "currentProcIndex", this.currentProcIndex);
        // Only the title's text is kept, so styling is not restored.
        outState.putString(this.viewFlag + "title_xxxxx_tv", this.titleTextView.getText().toString());

        // A null entity is skipped, leaving its key absent from the bundle.
        if (this.uploadImageEntity_1 != null)
            outState.putSerializable(this.viewFlag + "uploadImageEntity_1", this.uploadImageEntity_1);

        if (this.uploadImageEntity_2 != null)
            outState.putSerializable(this.viewFlag + "uploadImageEntity_2", this.uploadImageEntity_2);

        if (this.uploadImageEntity_3 != null)
            outState.putSerializable(this.viewFlag + "uploadImageEntity_3", this.uploadImageEntity_3);

        if (this.uploadImageEntity_4 != null)
            outState.putSerializable(this.viewFlag + "uploadImageEntity_4", this.uploadImageEntity_4);
    }

    /**
     * Splits the string and gives element i to slot i+1 through setServerPicture; for example
     * "a,b" with "," fills slots 1 and 2 and leaves 3 and 4 alone, and any entries after the
     * fourth match no case and are ignored.
     */
    public void setCommasServerPictures(String url, String separator) {
        List<String> urls = StringHelper.decodeList(url, separator);
        int procIndex = 0, size = urls.size();
        String item;
        while (procIndex < size) {
            item = urls.get(procIndex);
            this.setServerPicture(procIndex, item);
            procIndex++;
        }
    }

    public void setEmptyBodyText(String text) {
        this.tv_empty_text.setText(text);
    }

    /**
     * Takes a 0-based index and converts it to the 1-based slot, so 0 means slot 1; an index
     * outside 0..3 stores nothing, and mImageHandler drops the decoded bitmap.
     */
    public void setLocalPicture(int procIndex, String picLocalPath) {
        procIndex = procIndex + 1;

        switch (procIndex) {
            case 1:
                this.uploadImageEntity_1.setLocalUrl(picLocalPath);
                break;
            case 2:
                this.uploadImageEntity_2.setLocalUrl(picLocalPath);
                break;
            case 3:
                this.uploadImageEntity_3.setLocalUrl(picLocalPath);
                break;
            case 4:
                this.uploadImageEntity_4.setLocalUrl(picLocalPath);
                break;
        }

        // Decoding runs on its own thread, so the image appears later, once mImageHandler receives
        // it.
        this.initOneImage(picLocalPath, procIndex);
    }


    /**
     * Stores the mode and drawable, redraws every empty slot and, in hide mode, swaps to the
     * empty-text container when no slot is visible.
     */
    public void setNewImageBackground(int picture_show_status, int picture_id) {
        this.default_picture_id = picture_id;
        this.default_picture_show_status = picture_show_status;

        this.refreshNewImageBackground(1);
        this.refreshNewImageBackground(2);
        this.refreshNewImageBackground(3);
        this.refreshNewImageBackground(4);

        // Only mode 0 toggles the containers; other modes leave both containers' visibility as it
        // was.
        if (this.default_picture_show_status == Mode_Edit_HideEmptyPicture) {
            // refreshNewImageBackground only hides empty slots and never makes a slot visible, so
            // a slot hidden earlier counts as not visible here even if it now holds a URL.
            if (this.newImageView_1.getVisibility() != View.VISIBLE && this.newImageView_2.getVisibility() != View.VISIBLE && this.newImageView_3.getVisibility() != View.VISIBLE && this.newImageView_4.getVisibility() != View.VISIBLE) {
                this.bodyContainer.setVisibility(View.GONE);
                this.emptyTextContainer.setVisibility(View.VISIBLE);
            } else {
                this.bodyContainer.setVisibility(View.VISIBLE);
                this.emptyTextContainer.setVisibility(View.GONE);
            }
        }
    }

    public void setOnPictureItemClickedListener(OnPictureItemClickedListener listener) {
        this.onPictureItemClickedListener = listener;
    }

    /**
     * Takes a 0-based index like setLocalPicture; stores the URL and starts a download with the
     * unselected drawable as placeholder; an index outside 0..3 does nothing.
     */
    public void setServerPicture(int procIndex, String picServerPath) {
        switch (procIndex + 1) {
            case 1:
                this.uploadImageEntity_1.setServerUrl(picServerPath);
                this.mImageDownLoader.setImageView(this.newImageView_1, uploadImageEntity_1.getServerUrl(), R.drawable.refund_upfile_unselected, false);
                break;
            case 2:
                this.uploadImageEntity_2.setServerUrl(picServerPath);
                this.mImageDownLoader.setImageView(this.newImageView_2, uploadImageEntity_2.getServerUrl(), R.drawable.refund_upfile_unselected, false);
                break;
            case 3:
                this.uploadImageEntity_3.setServerUrl(picServerPath);
                this.mImageDownLoader.setImageView(this.newImageView_3, uploadImageEntity_3.getServerUrl(), R.drawable.refund_upfile_unselected, false);
                break;
            case 4:
                this.uploadImageEntity_4.setServerUrl(picServerPath);
                this.mImageDownLoader.setImageView(this.newImageView_4, uploadImageEntity_4.getServerUrl(), R.drawable.refund_upfile_unselected, false);
                break;
        }
    }

    public void setTitle(String title) {
        // A null title becomes empty text, the same handling onRestoreInstanceState uses.
        if (title == null) {
            title = "";
        }
        this.titleTextView.setText(title);
    }

    public void setTitle(int resId) {
        // Only positive resource ids are applied; 0 or below leaves the current title.
        if (resId > 0) {
            this.titleTextView.setText(resId);
        }
    }

    public void setTitleContainerBackgroundResource(int resId) {
        if (this.titleContainer != null) {
            this.titleContainer.setBackgroundResource(resId);
        }
    }

    public void setUiHandler(Handler uiHandler) {
        this.mUiHandler = uiHandler;
    }

    public void setViewFlag(String viewFlag) {
        // A null flag becomes empty, so the keys become the bare names such as "isEdited".
        if (viewFlag == null) {
            viewFlag = "";
        }
        this.viewFlag = viewFlag;
    }

    /**
     * The listener keeps a reference to the entity so a click passes the slot's current data; this
     * must be repeated whenever an entity object is replaced.
     */
    private void bindDataToListener(NewImageViewClickedListener listener, UploadImageEntity imageEntity) {
        if (listener != null) {
            listener.uploadImageEntity = imageEntity;
        }
    }

    /**
     * Maps a 1-based slot to its view and returns null for any other value; callers check for
     * null.
     */
    private NewImageView getNewImageView(int procIndex) {
        switch (procIndex) {
            case 1:
                return this.newImageView_1;
            case 2:
                return this.newImageView_2;
            case 3:
                return this.newImageView_3;
            case 4:
                return this.newImageView_4;
        }
        return null;
    }

    /**
     * Maps a 1-based slot to its entity and returns null for any other value.
     */
    private UploadImageEntity getUploadImageEntity(int procIndex) {
        switch (procIndex) {
            case 1:
                return this.uploadImageEntity_1;
            case 2:
                return this.uploadImageEntity_2;
            case 3:
                return this.uploadImageEntity_3;
            case 4:
                return this.uploadImageEntity_4;
        }
        return null;
    }

    /**
     * Decodes the file on a new thread with ImageUtils.decodeFile and posts the bitmap to
     * mImageHandler tagged with the slot; a null result or any exception sends nothing, so the
     * slot keeps its previous image.
     */
    private void initOneImage(final String localPath, final int procIndex) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    Bitmap decodeFile = ImageUtils.decodeFile(localPath, 50);
                    if (decodeFile != null) {
                        Message msg = new Message();
                        msg.what = procIndex;
                        msg.obj = decodeFile;
                        mImageHandler.sendMessage(msg);
                    }
                } catch (Exception e) {

                }
            }
        }).start();
    }

    /**
     * Converts bytes sent into a whole percent for the selected slot: 300 of 1200 gives 0.25 × 100
     * = 25, and the cast truncates any fraction; with maxFileSize 0 the result is 0.
     */
    private void initProgress(int currentFileSize) {
        int process = 0;
        if (this.maxFileSize != 0) {
            process = (int) (((float) currentFileSize) / ((float) this.maxFileSize) * 100.0f);
        }
        switch (this.currentProcIndex) {
            case 1:
                this.newImageView_1.setLoadingProgress(process);
                return;
            case 2:
                this.newImageView_2.setLoadingProgress(process);
                return;
            case 3:
                this.newImageView_3.setLoadingProgress(process);
                return;
            case 4:
                this.newImageView_4.setLoadingProgress(process);
                return;
            default:
                return;
        }
    }

    /**
     * Inflates the layout into this view, then looks up the child views, creates the entities
     * before binding them to listeners, and creates the downloader last.
     */
    private void initView(Context context, AttributeSet attrs, int defStyle) {
        this.mContentView = View.inflate(context, R.layout.picture_select_layout, this);

        this.bodyContainer = (LinearLayout) mContentView.findViewById(R.id.ll_body_container);

        this.emptyTextContainer = (LinearLayout) mContentView.findViewById(R.id.ll_empty_text_container);
        this.tv_empty_text = (TextView) mContentView.findViewById(R.id.tv_empty_text);

        this.titleContainer = (LinearLayout) mContentView.findViewById(R.id.ll_title_container);
        this.titleTextView = (TextView) mContentView.findViewById(R.id.tv_title_pro);
        this.newImageView_1 = (NewImageView) mContentView.findViewById(R.id.iv_photo1);
        this.newImageView_2 = (NewImageView) mContentView.findViewById(R.id.iv_photo2);
        this.newImageView_3 = (NewImageView) mContentView.findViewById(R.id.iv_photo3);
        this.newImageView_4 = (NewImageView) mContentView.findViewById(R.id.iv_photo4);

        this.uploadImageEntity_1 = new UploadImageEntity();
        this.uploadImageEntity_2 = new UploadImageEntity();
        this.uploadImageEntity_3 = new UploadImageEntity();
        this.uploadImageEntity_4 = new UploadImageEntity();

        // Each listener's slot index is fixed here, so a click always reports the slot it was
        // attached to.
        this.newImageViewClickedListener1 = new NewImageViewClickedListener(1);
        this.newImageViewClickedListener2 = new NewImageViewClickedListener(2);
        this.newImageViewClickedListener3 = new NewImageViewClickedListener(3);
        this.newImageViewClickedListener4 = new NewImageViewClickedListener(4);

        this.newImageView_1.setOnClickListener(this.newImageViewClickedListener1);
        this.newImageView_2.setOnClickListener(this.newImageViewClickedListener2);
        this.newImageView_3.setOnClickListener(this.newImageViewClickedListener3);
        this.newImageView_4.setOnClickListener(this.newImageViewClickedListener4);

        this.bindDataToListener(this.newImageViewClickedListener1, this.uploadImageEntity_1);
        this.bindDataToListener(this.newImageViewClickedListener2, this.uploadImageEntity_2);
        this.bindDataToListener(this.newImageViewClickedListener3, this.uploadImageEntity_3);
        this.bindDataToListener(this.newImageViewClickedListener4, this.uploadImageEntity_4);


        this.mImageDownLoader = new ImageDownLoader(this.getContext());
    }

    /**
     * True when the slot has a non-blank server URL or a non-blank local URL; false for an index
     * outside 1..4.
     */
    private boolean isUploadImageEntityContainUrl(int procIndex) {
        UploadImageEntity uploadImageEntity = this.getUploadImageEntity(procIndex);
        if (uploadImageEntity == null) {
            return false;
        }
        return StringUtils.isNotBlank(uploadImageEntity.getServerUrl()) || StringUtils.isNotBlank(uploadImageEntity.getLocalUrl());
    }

    /**
     * Changes only slots with no server URL and no local URL; a slot that holds either keeps its
     * current image and visibility.
     */
    private void refreshNewImageBackground(int procIndex) {
        ImageView imageView = this.getNewImageView(procIndex);
        if (imageView == null) {
            return;
        }
        UploadImageEntity uploadImageEntity = this.getUploadImageEntity(procIndex);
        if (uploadImageEntity == null) {
            return;
        }
        if (!StringUtils.isNotBlank(uploadImageEntity.getServerUrl()) && !StringUtils.isNotBlank(uploadImageEntity.getLocalUrl())) {
            switch (this.default_picture_show_status) {
                case Mode_Edit_HideEmptyPicture:
                    imageView.setVisibility(View.INVISIBLE);
                    return;
                case Mode_Edit_ShowAddPicture:
                    // Mode 1 also resets default_picture_id to the unselected drawable, and that
                    // value is stored and saved afterwards.
                    this.default_picture_id = R.drawable.refund_upfile_unselected;
                    imageView.setImageResource(this.default_picture_id);
                    return;
                case Mode_Edit_ShowExtraPicture:
                    // A resource id of 0 or below falls back to the unselected drawable.
                    if (this.default_picture_id > 0) {
                        imageView.setImageResource(this.default_picture_id);
                        return;
                    } else {
                        imageView.setImageResource(R.drawable.refund_upfile_unselected);
                        return;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Applies only VISIBLE, INVISIBLE or GONE and ignores other values, such as a bad saved
     * integer; a null view is skipped.
     */
    private void setViewVisibility(View view, int visibility) {
        if (view == null) {
            return;
        }
        switch (visibility) {
            case View.VISIBLE:
            case View.INVISIBLE:
            case View.GONE:
                view.setVisibility(visibility);
                return;
            default:
                return;
        }
    }

    /**
     * 图片选择监听类
     */
    public interface OnPictureItemClickedListener {
        void onPictureItemClicked(PictureSelectView view, int procIndex, UploadImageEntity uploadImageEntity,
                                  Intent intentData);
    }

    /**
     * Per-slot click handler bound to one slot index and, via bindDataToListener, to that slot's
     * entity.
     */
    private class NewImageViewClickedListener implements View.OnClickListener {
        public final int procIndex;
        public UploadImageEntity uploadImageEntity;

        public NewImageViewClickedListener(int procIndex) {
            this.procIndex = procIndex;
        }

        public void onClick(View view) {
            // Clicks are ignored while an upload is running, so currentProcIndex cannot move to
            // another slot until the result arrives.
            if (mHaveSomePhotoUploadding) {
                return;
            }

            Intent intent = new Intent();
            // The slot is recorded only when a listener is registered; without one a click has no
            // effect.
            if (onPictureItemClickedListener != null) {
                currentProcIndex = this.procIndex;
                intent.setClass(getContext(), SelectPicActivity.class);
                onPictureItemClickedListener.onPictureItemClicked(PictureSelectView.this, this.procIndex, this.uploadImageEntity, intent);
            }

        }
    }

    /**
     * Message codes from CertificatesLogic: 10 upload start, 12 upload end, 13 result, 14 total
     * size, 15 progress; every code acts on the slot in currentProcIndex.
     */
    private class UploadHandler extends Handler {
        private UploadHandler() {
        }

        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Notifies the host, blocks further clicks and resets the selected slot's progress
                // to 0.
                case 10://开始上传
                    if (mUiHandler != null) {
                        mUiHandler.sendEmptyMessage(1);
                    }
                    mHaveSomePhotoUploadding = true;

                    initProgress(0);
                    break;
                case 12://结束上传
                    if (mUiHandler != null) {
                        mUiHandler.sendEmptyMessage(2);
                    }
                    mHaveSomePhotoUploadding = false;

                    break;
                // Releases the click block, notifies the host and fills the progress bar;
                // initProgress(maxFileSize) gives 100 when the size is known.
                case 13://上传结果(arg1 == 1 表示成功)
                    mHaveSomePhotoUploadding = false;
                    if (mUiHandler != null) {
                        mUiHandler.sendEmptyMessage(2);
                    }


                    initProgress(maxFileSize);
                    // On success msg.obj holds the server URL; a slot that already had a URL
                    // counts as modified, an empty one as added, and the early return skips the
                    // failure steps and keeps the local path.
                    if (msg.arg1 == 1) {
                        isEdited = true;
                        if (mUiHandler != null) {
                            mUiHandler.sendEmptyMessage(3);
                        }
                        String picServerUrl = msg.obj.toString();
                        switch (currentProcIndex) {
                            case 1:
                                if (StringUtils.isNotBlank(uploadImageEntity_1.getServerUrl())) {
                                    isModified = true;
                                } else {
                                    isAdded = true;
                                }
                                uploadImageEntity_1.setServerUrl(picServerUrl);
                                return;
                            case 2:
                                if (StringUtils.isNotBlank(uploadImageEntity_2.getServerUrl())) {
                                    isModified = true;
                                } else {
                                    isAdded = true;
                                }
                                uploadImageEntity_2.setServerUrl(picServerUrl);
                                return;
                            case 3:
                                if (StringUtils.isNotBlank(uploadImageEntity_3.getServerUrl())) {
                                    isModified = true;
                                } else {
                                    isAdded = true;
                                }
                                uploadImageEntity_3.setServerUrl(picServerUrl);
                                return;
                            case 4:
                                if (StringUtils.isNotBlank(uploadImageEntity_4.getServerUrl())) {
                                    isModified = true;
                                } else {
                                    isAdded = true;
                                }
                                uploadImageEntity_4.setServerUrl(picServerUrl);
                                return;
                            default:
                                return;
                        }
                    }
                    // On failure the local path is cleared; the slot shows its previous server
                    // image, using the failure drawable as placeholder, or just the failure
                    // drawable if it has none.
                    switch (currentProcIndex) {
                        case 1:
                            uploadImageEntity_1.setLocalUrl("");
                            if (StringUtils.isNotBlank(uploadImageEntity_1.getServerUrl())) {
                                mImageDownLoader.setImageView(newImageView_1, uploadImageEntity_1.getServerUrl(), R.drawable.refund_upfile_failure, false);
                            } else {
                                newImageView_1.setImageResource(R.drawable.refund_upfile_failure);
                            }
                            break;
                        case 2:
                            uploadImageEntity_2.setLocalUrl("");
                            if (StringUtils.isNotBlank(uploadImageEntity_2.getServerUrl())) {
                                mImageDownLoader.setImageView(newImageView_2, uploadImageEntity_2.getServerUrl(), R.drawable.refund_upfile_failure, false);
                            } else {
                                newImageView_2.setImageResource(R.drawable.refund_upfile_failure);
                            }
                            break;
                        case 3:
                            uploadImageEntity_3.setLocalUrl("");
                            if (StringUtils.isNotBlank(uploadImageEntity_3.getServerUrl())) {
                                mImageDownLoader.setImageView(newImageView_3, uploadImageEntity_3.getServerUrl(), R.drawable.refund_upfile_failure, false);
                            } else {
                                newImageView_3.setImageResource(R.drawable.refund_upfile_failure);
                            }
                            break;
                        case 4:
                            uploadImageEntity_4.setLocalUrl("");
                            if (StringUtils.isNotBlank(uploadImageEntity_4.getServerUrl())) {
                                mImageDownLoader.setImageView(newImageView_4, uploadImageEntity_4.getServerUrl(), R.drawable.refund_upfile_failure, false);
                            } else {
                                newImageView_4.setImageResource(R.drawable.refund_upfile_failure);
                            }
                            break;
                    }

                    // Shows msg.obj as text; string concatenation turns a null obj into "null"
                    // instead of throwing.
                    Toast.makeText(getContext(), "" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                // msg.arg1 carries the total size that later progress values are measured against.
                case 14://设置进度条的最大长度
                    maxFileSize = msg.arg1;
                    break;
                // msg.arg1 carries the amount sent so far, turned into a percent by initProgress.
                case 15://更新上传进度条
                    initProgress(msg.arg1);
                    break;
                default:
                    // Unknown codes go to the base Handler.
                    super.handleMessage(msg);
                    break;
            }
        }
    }
}
