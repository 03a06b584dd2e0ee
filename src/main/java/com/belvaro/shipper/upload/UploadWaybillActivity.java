/*
 * Lets a shipper attach up to four proof photos to a waybill and then submit them to the server.
 * Each photo slot follows the same path: picker activity, result in onActivityResult, compression,
 * upload through CertificatesLogic, progress and outcome messages on UploadHandler, and finally
 * the returned URL stored in refundReason. The slot being handled is kept in refundReason's photo
 * type and mirrored in photoPosition and currentPhotoView, and the uploading flag keeps that slot
 * fixed until the upload ends. On commit, the collected URLs are joined and sent after a confirm
 * dialog, and a successful reply is handed back to the caller through setResult.
 */
package com.belvaro.shipper.upload;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotia.engine.utils.util.GsonUtils;
import com.obnotia.engine.utils.util.TimeUtils;
import com.obnotia.support.ui.widget.picktime.utils.TimePickUtils;
import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.logic.upload.CertificatesLogic;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.photo.SelectPicActivity;
import com.belvaro.common.utils.PhotoUploadHelper;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UrlUtil;
import com.belvaro.common.utils.fileUtils.FileUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.imageviews.NewImageView;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.widget.ShowBigImagePopWindow;
import com.belvaro.shipper.R;
import com.belvaro.shipper.bangfang.entity.req.BFUploadReceiveInvoiceEntity;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.entity.BillData;
import com.belvaro.shipper.widget.CarView;
import com.tendcloud.tenddata.TCAgent;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.io.File;

/**
 * 运单上传照片页面
 */
public class UploadWaybillActivity extends CommonAbstractBaseActivity {
    /**
     * Action codes passed to DialogClickListener; SEND_INVOICE and RECV_INVOICE are also used as
     * result codes in handleSubmitResult.
     */
    public final static int FREIGHTDEPT_RECV = 1;
    public final static int SEND_INVOICE = 2;
    public final static int RECV_INVOICE = 3;

    public static final int UPLOAD_PHOTO_4 = 4;

    /**
     * Result code for a successful submit of any invoice type other than RecvInvoice and
     * SendInvoice.
     */
    public final static int RESULT_FREIGHTDEPT_RECV = 5;

    @ViewResource("et_license_plate_num")
    private TextView licensePlateView;

    @ViewResource("et_user_name")
    private TextView userNameView;

    @ViewResource("tv_title")
    public TextView tv_title;

    /**
     * 凭证照片
     */
    @ViewResource("iv_reason_photo1")
    private NewImageView photoView1;
    @ViewResource("iv_reason_photo2")
    private NewImageView photoView2;
    @ViewResource("iv_reason_photo3")
    private NewImageView photoView3;
    @ViewResource("iv_reason_photo4")
    private NewImageView photoView4;

    @ViewResource("btn_get_coupon_immeditily")
    private Button commitButton;

    /**
     * App cache folder built in onCreate; it is passed to PhotoUploadHelper.compress and wiped by
     * FileUtils.syncCleanFolder after a camera result or a successful upload.
     */
    private File cacheFile = null;

    /**
     * Target of upload progress messages; set by a slot click or restored from photoPosition, and
     * read by UploadHandler.
     */
    private NewImageView currentPhotoView;
    /**
     * Set by message 10 and cleared by messages 12 and 13; while true, slot clicks are ignored so
     * the slot cannot change before the upload result arrives.
     */
    private boolean uploading = false;
    /**
     * Total size reported by message 14; setUploadProgress uses it as the denominator.
     */
    private int uploadTotal;

    @ViewResource("carView")
    private CarView carView;

    @ViewResource("waybillTimeLay")
    private View waybillTimeLayout;
    @ViewResource("selectWaybillTime")
    private KeyValueView waybillTimeView;

    /**
     * Both ids come from the launch intent and are overwritten from saved state when the activity
     * is recreated.
     */
    private long waybillCarId = 0;
    private long waybillId = 0;
    private InvoiceType invoiceType = InvoiceType.FreightdeptRecv;

    /**
     * Holds each slot's local file path and uploaded URL, plus the slot currently in use; it is
     * saved and restored as a Serializable.
     */
    private UploadRefundReasonEntity refundReason;

    private long userId;

    /**
     * Slot index 0 to 3 that was last opened; it survives recreation and decides which view
     * getCurrentPhotoView returns.
     */
    private int photoPosition;

    public Bill mCurrentBill;
    /**
     * When true and the picker reports type 1, the picked original and its compressed copy are
     * deleted after a successful upload.
     */
    public boolean deleteUploadFile = false;
    public String deleteUploadFilePath = null, deleteCompressFilePath = null;

    /**
     * Receives the upload status messages sent by CertificatesLogic.
     */
    public UploadHandler handler = new UploadHandler();
    /**
     * Lets loadPhotoAsync's worker thread hand decoded bitmaps back to the views.
     */
    private ImageHandler imageHandler = new ImageHandler();
    private ShowBigImagePopWindow bigImagePopWindow;
    /**
     * Read from the launch intent; controls whether the time row is shown and whether its value
     * goes into the request.
     */
    private boolean showUploadTime;

    /**
     * Prints the JSON form of a BFUploadReceiveInvoiceEntity built from a fixed id.
     */
    public static void main(String []args){
        BFUploadReceiveInvoiceEntity entity = new BFUploadReceiveInvoiceEntity("111111111");
        System.out.println(GsonUtils.toJson(entity));
    }

    public void alert(String message) {
        DialogUtils.showDefaultHintCustomDialog(context, message);
    }

    /**
     * Builds the submit body from the comma-joined URLs. The chosen time is added only when the
     * time row is shown and has a value, so an old value on a hidden row is not sent.
     */
    public UploadInvoiceEntity getUploadInvoice(String urls) {
        UploadInvoiceEntity invoice = new UploadInvoiceEntity(urls);
        if(StringUtils.isNotEmpty(waybillTimeView.getValueText())&&showUploadTime) {
            invoice.setSaveBillsTime(waybillTimeView.getValueText());
        }
        return  invoice;
    }

    @Override
    public void onUpdateUI(Object uiData, boolean success) {

    }

    @Override
    public void initViews() {
        // 100 is the finished progress value, so all four slots start without a progress
        // indicator. Message 1 resets the value to 0 when an upload begins.
        photoView1.setLoadingProgress(100);
        photoView2.setLoadingProgress(100);
        photoView3.setLoadingProgress(100);
        photoView4.setLoadingProgress(100);

        // A slot is redrawn only when it has both a local file and an uploaded URL. On a fresh
        // start refundReason is empty, so in practice this only restores a recreated screen.
        // Decoding runs off the main thread.
        if(StringUtils.isNotEmpty(refundReason.getPhoto1LocalUrl()))
            if (StringUtils.isNotEmpty(refundReason.getPhoto1Url()))
                loadPhotoAsync(refundReason.getPhoto1LocalUrl(), 0);

        if(StringUtils.isNotEmpty(refundReason.getPhoto2LocalUrl()))
            if (StringUtils.isNotEmpty(refundReason.getPhoto2Url()))
                loadPhotoAsync(refundReason.getPhoto2LocalUrl(), 1);

        if(StringUtils.isNotEmpty(refundReason.getPhoto3LocalUrl()))
            if (StringUtils.isNotEmpty(refundReason.getPhoto3Url()))
                loadPhotoAsync(refundReason.getPhoto3LocalUrl(), 2);

        if(StringUtils.isNotEmpty(refundReason.getPhoto4LocalUrl()))
            if (StringUtils.isNotEmpty(refundReason.getPhoto4Url()))
                loadPhotoAsync(refundReason.getPhoto4LocalUrl(), 3);

        // SendInvoice keeps the layout's default label; the other two types relabel the time row
        // for the receipt time.
        waybillTimeLayout.setVisibility(showUploadTime?View.VISIBLE:View.GONE);
        switch (invoiceType) {
            case SendInvoice:

                break;
            case RecvInvoice:
            case FreightdeptRecv:
                waybillTimeView.setKey("收货时间");
                waybillTimeView.getValue().setHint("请选择收货时间");
                break;
        }
    }

    public int getLayout() {
        return R.layout.activity_upload_waybill;
    }


    /**
     * Request 100 is the camera, and request 3 is SelectPicActivity. With request 3, RESULT_OK
     * means a photo was picked, result code 1 clears the slot, and result code 2 (any request)
     * views the current photo full size.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 100) {// 去拍照
            FileUtils.syncCleanFolder(cacheFile);
        } else if (resultCode == RESULT_OK && requestCode == 3) {// 从相册选择了照片
            // Clears the slot and deletes its earlier local file before the new picture replaces
            // it.
            clearPhotoAt(refundReason.getPhotoType());

            String picPath = data.getStringExtra("photo_path");
            // The picked original is marked for deletion only when the picker reports type 1 and
            // deletion is turned on. It is removed after the upload succeeds.
            if(1 == data.getIntExtra("type", -1) && deleteUploadFile)
                deleteUploadFilePath = picPath;

            if (StringUtils.isNotEmpty(picPath)) {
                // compress writes a smaller copy into cacheFile and calls back with its bitmap and
                // path. A null bitmap means failure, and in that case filePath holds the message
                // shown to the user.
                PhotoUploadHelper.compress(cacheFile, picPath, new PhotoUploadHelper.PictureSelectListener() {
                    @Override
                    public void onPictureIsSelected(Bitmap bitmap, String filePath) {
                        if (bitmap == null) {
                            ToastUtil.showMessage(filePath);
                            return;
                        }
                        switch (refundReason.getPhotoType()) {//0,1,2,3
                        case 0: {
                            photoView1.setImageBitmap(bitmap);
                            refundReason.setPhoto1LocalUrl(filePath);
                        }
                        break;
                        case 1: {
                            photoView2.setImageBitmap(bitmap);
                            refundReason.setPhoto2LocalUrl(filePath);
                        }
                        break;
                        case 2: {
                            photoView3.setImageBitmap(bitmap);
                            refundReason.setPhoto3LocalUrl(filePath);
                        }
                        break;
                        case 3: {
                            photoView4.setImageBitmap(bitmap);
                            refundReason.setPhoto4LocalUrl(filePath);
                        }
                        break;
                        }
                        // Kept so the compressed copy can be deleted once the upload succeeds. The
                        // upload then starts for the same slot.
                        deleteCompressFilePath = filePath;
                        uploadCertificate(refundReason.getPhotoType(), filePath);
                    }

                    // Returning false leaves the picked original alone here; any deletion happens
                    // in the upload success branch.
                    @Override
                    public boolean deleteOrgPicture() {
                        return false;
                    }
                });
            } else {
                Log.e("FKH", ">>> picPath is empty!!!");
            }
        } else if (resultCode == 1 && requestCode == 3) {
            // The picker asked to cancel the photo: the local file is deleted, the placeholder is
            // restored, and both the path and the URL are cleared, so this slot drops out of the
            // committed URL list.
            clearPhotoAt(refundReason.getPhotoType());
            switch (refundReason.getPhotoType()) {//0,1,2,3
                case 0:
                    photoView1.setImageResource(R.drawable.refund_upfile_unselected);
                    refundReason.setPhoto1LocalUrl(null);
                    refundReason.setPhoto1Url(null);
                    break;
                case 1:
                    photoView2.setImageResource(R.drawable.refund_upfile_unselected);
                    refundReason.setPhoto2LocalUrl(null);
                    refundReason.setPhoto2Url(null);
                    break;
                case 2:
                    photoView3.setImageResource(R.drawable.refund_upfile_unselected);
                    refundReason.setPhoto3LocalUrl(null);
                    refundReason.setPhoto3Url(null);
                    break;
                case 3:
                    photoView4.setImageResource(R.drawable.refund_upfile_unselected);
                    refundReason.setPhoto4LocalUrl(null);
                    refundReason.setPhoto4Url(null);
                    break;
            }
        } else if (resultCode == 2) {// 查看大图
            showBigImage(data.getStringExtra("URL"));
        }
        // The superclass is called for every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClickEvent("btn_back")
    public void onBackClicked(final View view) {
        onBackEvent();
    }

    @Override
    public void onBackEvent() {
        // Any result must be set before this call, because the method deletes the local copies and
        // finishes at once.
        deleteLocalPhotos(refundReason);
        finish();
    }

    @OnClickEvent("btn_get_coupon_immeditily")
    public void onCommitClicked(View view) {
        // Gathers the four uploaded URLs in slot order and joins them with commas. The result is
        // sent as-is to the matching service.
        StringUtils.StringArrayBuilder stringArrayBuilder = StringUtils.getStringArrayBuilder();
        stringArrayBuilder.addString(refundReason.getPhoto1Url());
        stringArrayBuilder.addString(refundReason.getPhoto2Url());
        stringArrayBuilder.addString(refundReason.getPhoto3Url());
        stringArrayBuilder.addString(refundReason.getPhoto4Url());
        final String urlString = stringArrayBuilder.build(",");

        // Only FreightdeptRecv may be submitted without a photo; the other types stop here with a
        // prompt when no URL was collected.
        if (invoiceType != InvoiceType.FreightdeptRecv && StringUtils.isBlank(urlString)) {
            alert("请至少上传一张凭证");
            return;
        }
        if(!checkInputData()) {
            return;
        }
        // Each type opens a confirm dialog whose listener carries the matching action code and the
        // URL string captured now. Later photo changes do not alter a dialog that is already open.
        switch (invoiceType) {
            case SendInvoice:
                DialogUtils.alert(this, true, ViewUtil.getPrompt(), getResources().getString(R.string.submit_send_bill_tip), "确定", "取消", new DialogClickListener(UploadWaybillActivity.SEND_INVOICE, urlString), null);
                break;
            case RecvInvoice:
                DialogUtils.alert(this, true, ViewUtil.getPrompt(), getResources().getString(R.string.submit_receive_bill_tip), "确定", "取消", new DialogClickListener(UploadWaybillActivity.RECV_INVOICE, urlString), null);
                break;
            case FreightdeptRecv:
                DialogUtils.alert(this, true, ViewUtil.getPrompt(), "您是否确认已完成运输任务？", "确定", "取消", new DialogClickListener(UploadWaybillActivity.FREIGHTDEPT_RECV, urlString), null);
                break;
        }
    }

    /**
     * Extra validation point before the confirm dialog; it currently always passes.
     */
    public boolean checkInputData() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ViewInjector binds the annotated fields, and the bound
        // views must exist before commitButton or tv_title is touched.
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        mCurrentBill = (Bill) getIntent().getSerializableExtra("currentBill");
        showUploadTime = getIntent().getBooleanExtra("showUploadTime", false) ;
        ViewInjector.inject(this);
        userId = app.getUserId_2();
        cacheFile = new File(getAppCacheUrl());
        commitButton.setText("提交");

        waybillCarId = getIntent().getExtras().getLong("waybillCarId");
        waybillId = getIntent().getExtras().getLong("waybillId");

        // The int extra is converted through InvoiceType.valueOf. That value picks the title here
        // and the layout in initViews.
        invoiceType = InvoiceType.valueOf(getIntent().getExtras().getInt("invoiceType"));

        switch (invoiceType) {
            case SendInvoice:
                tv_title.setText(getResources().getString(R.string.submit_send_bill));
                break;
            case RecvInvoice:
            case FreightdeptRecv:
                tv_title.setText(getResources().getString(R.string.submit_receive_bill));
                break;
        }

        // On recreation, the saved entity and ids replace the new ones, and currentPhotoView is
        // rebuilt from the saved slot. This lets a picker result that arrives after recreation
        // update the right view.
        if (savedInstanceState != null) {
            refundReason = (UploadRefundReasonEntity) savedInstanceState.getSerializable("refundReason");
            waybillCarId = savedInstanceState.getLong("waybillCarId");
            waybillId = savedInstanceState.getLong("waybillId");
            this.photoPosition = savedInstanceState.getInt("mCurrentImageViewPosition");
            switch (photoPosition) {
                case 0:
                    currentPhotoView = photoView1;
                    break;
                case 1:
                    currentPhotoView = photoView2;
                    break;
                case 2:
                    currentPhotoView = photoView3;
                    break;
                case 3:
                    currentPhotoView = photoView4;
                    break;
            }

        } else {
            refundReason = new UploadRefundReasonEntity();
            refundReason.setUserId(userId);
        }

        // refundReason must already be set here, because initViews reads it directly.
        initViews();
        initCarView();
    }

    @OnClickEvent("iv_reason_photo1")
    public void onPhoto1Clicked(View view) {
        // Ignored while an upload is running, so the slot recorded in refundReason cannot change
        // before message 13 uses it.
        if (uploading)
            return;
        currentPhotoView = photoView1;
        selectPhotoToUpload(0);
    }

    @OnClickEvent("iv_reason_photo2")
    public void onPhoto2Clicked(View view) {
        if (uploading)
            return;
        currentPhotoView = photoView2;
        selectPhotoToUpload(1);
    }

    @OnClickEvent("iv_reason_photo3")
    public void onPhoto3Clicked(View view) {
        if (uploading)
            return;
        currentPhotoView = photoView3;
        selectPhotoToUpload(2);
    }

    @OnClickEvent("iv_reason_photo4")
    public void onPhoto4Clicked(View view) {
        if (uploading)
            return;
        currentPhotoView = photoView4;
        selectPhotoToUpload(3);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores the state that onCreate reads back under the same keys.
        outState.putSerializable("refundReason", refundReason);
        outState.putLong("waybillCarId", waybillCarId);
        outState.putLong("waybillId", waybillId);
        outState.putInt("mCurrentImageViewPosition", this.photoPosition);

    }

    /**
     * Records the slot in both refundReason and photoPosition, then opens the picker with request
     * code 3 for images only.
     */
    public void selectPhotoToUpload(int photoType) {
        refundReason.setPhotoType(photoType);
        this.photoPosition = photoType; // 保存当前点击的图片的位置

        Intent intent = new Intent(this, SelectPicActivity.class);
        intent.putExtra("HidePickPhoto", false);
        intent.putExtra("expect_type", new String[]{".jpg", ".png", ".jpeg"});
        // When the slot already holds an uploaded photo, the picker also offers to cancel or view
        // it and gets the URL. These choices come back as result codes 1 and 2.
        if (StringUtils.isNotEmpty(refundReason.getPhotoLocalUrl(photoType))
            && StringUtils.isNotEmpty(refundReason.getPhotoUrl(photoType))) {
            intent.putExtra("cancelPhoto", true);
            intent.putExtra("HIDE_VIEW_Photo", false);
            intent.putExtra("URL", refundReason.getPhotoUrl(photoType));
        }
        startActivityForResult(intent, 3);
    }

    @OnClickEvent("selectWaybillTime")
    public void selectWaybillTime(View view){
        // Shows a picker that starts at the current text and writes the chosen date back as
        // formatted text. getUploadInvoice later reads that text.
        TimePickUtils.pickTimeAll(this, waybillTimeView.getValueText(), date -> {
            waybillTimeView.setValue(TimeUtils.date2String(date));
        });
    }

    // 显示当前位置照片的大图
    private void showBigImage(String url) {
        // Shows nothing if the URL is empty or photoPosition is outside 0 to 3. Otherwise it maps
        // the stored URL through UrlUtil.findWaybillUrlBy and shows the image anchored to the
        // slot's view.
        NewImageView photoView = getCurrentPhotoView();
        if (!TextUtils.isEmpty(url) && photoView != null) {
            bigImagePopWindow = new ShowBigImagePopWindow(this);
            String bigImageUrl = UrlUtil.findWaybillUrlBy(url);
            bigImagePopWindow.showImage(bigImageUrl, photoView);
        }
    }

    /**
     * Maps slot index to view; any value other than 0 to 3 gives null.
     */
    private NewImageView getCurrentPhotoView() {
        switch (photoPosition) {
            case 0:
                return photoView1;
            case 1:
                return photoView2;
            case 2:
                return photoView3;
            case 3:
                return photoView4;
            default:
                return null;
        }
    }

    //上传文件
    void uploadCertificate(int type, String filePath) {
        // 开始正式上传照片
        CertificatesLogic.getInstance().uploadCertificates(UploadWaybillActivity.this, handler, 1, new File(filePath));
    }

    // 上传失败时显示失败图片
    private void showPhotoFailure(int photoType) {
        // Shows the failure image on the given slot. Any other value leaves every view unchanged.
        if (photoType == 0) {
            photoView1.setImageResource(R.drawable.refund_upfile_failure);
        } else if (photoType == 1) {
            photoView2.setImageResource(R.drawable.refund_upfile_failure);
        } else if (photoType == 2) {
            photoView3.setImageResource(R.drawable.refund_upfile_failure);
        } else if (photoType == 3) {
            photoView4.setImageResource(R.drawable.refund_upfile_failure);
        }
    }

    /**
     * Saves the uploaded URL into the slot's field and loads it from the network into that slot's
     * view. The view is enabled again afterwards.
     */
    private void setPhotoUrl(int type, String url) {
        String photoUrl = url;
        // Defaults to the first view, so a slot outside 0 to 3 loads into photoView1 and stores no
        // URL.
        ImageView currPhotoView = this.photoView1;
        switch (type) {
            case 0: {
                currPhotoView = this.photoView1;
                if (refundReason != null) {
                    refundReason.setPhoto1Url(photoUrl);
                }
            }
            break;
            case 1: {
                currPhotoView = photoView2;
                if (refundReason != null) {
                    refundReason.setPhoto2Url(photoUrl);
                }
            }
            break;
            case 2: {
                currPhotoView = photoView3;
                if (refundReason != null) {
                    refundReason.setPhoto3Url(photoUrl);
                }
            }
            break;
            case 3: {
                currPhotoView = photoView4;
                if (refundReason != null) {
                    refundReason.setPhoto4Url(photoUrl);
                }
            }
            break;
        }
        loadImage(currPhotoView, photoUrl);
        currPhotoView.setEnabled(true);
    }

    private void loadImage(ImageView iv, String photoUrl) {
        if (iv != null) {
            // Nothing is loaded when the view is null.
            ImageUtils.showImage(iv, photoUrl, ImageUtils.getOptions(5, 0));
        }
    }

    /**
     * 在后台线程解码本地图片，再通过imageHandler显示到对应位置
     */
    private void loadPhotoAsync(final String photoPath, final int type) {
        // Decoding runs on a new thread. The bitmap goes back through imageHandler with the slot
        // in arg1, so views are touched only on the handler's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = ImageUtils.decodeFile(photoPath, 50);
                    // A null result or any exception means no message is sent, and the slot keeps
                    // its current image.
                    if (bitmap != null) {
                        Message message = new Message();
                        message.arg1 = type;
                        message.obj = bitmap;
                        imageHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    // 如果报异常，则直接过滤掉就可以了；
                }
            }
        }).start();
    }

    /**
     * Clears the slot's image and deletes its local file, if one is recorded. Failed deletes are
     * ignored. Values other than 0 to 3 only skip the delete.
     */
    private void clearPhotoAt(int photoType) {
        String path;
        switch (photoType) {
            case 0: {
                photoView1.setImageBitmap(null);
                path = refundReason.getPhoto1LocalUrl();
            }
            break;
            case 1: {
                photoView2.setImageBitmap(null);
                path = refundReason.getPhoto2LocalUrl();
            }
            break;
            case 2: {
                photoView3.setImageBitmap(null);
                path = refundReason.getPhoto3LocalUrl();
            }
            break;
            case 3: {
                photoView4.setImageBitmap(null);
                path = refundReason.getPhoto4LocalUrl();
            }
            break;
            default:
                path = "";
                break;
        }
        try {
            if (StringUtils.isNotEmpty(path)) {
                FileUtils.delFile(path);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Deletes each of the four local files on its own, so one failed delete does not stop the
     * rest. A null entity is a no-op.
     */
    private void deleteLocalPhotos(UploadRefundReasonEntity refundReason) {
        if (refundReason == null) {
            return;
        }
        try {
            String path = refundReason.getPhoto1LocalUrl();
            if (StringUtils.isNotEmpty(path)) {
                FileUtils.delFile(path);
            }
        } catch (Exception e) {

        }
        try {
            String path = refundReason.getPhoto2LocalUrl();
            if (StringUtils.isNotEmpty(path)) {
                FileUtils.delFile(path);
            }
        } catch (Exception e) {

        }
        try {
            String path = refundReason.getPhoto3LocalUrl();
            if (StringUtils.isNotEmpty(path)) {
                FileUtils.delFile(path);
            }
        } catch (Exception e) {

        }
        try {
            String path = refundReason.getPhoto4LocalUrl();
            if (StringUtils.isNotEmpty(path)) {
                FileUtils.delFile(path);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 自定义UploadHandler
     */
    class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Message order during an upload: 10, 1, 14, a series of 15, then 13, with 12 possibly
            // hiding the dialog. Messages without a case go to the default Handler.
            switch (msg.what) {
                case 10: // 显示加载框
                    showLoadingDialog();
                    uploading = true;
                    break;
                case 12: // 隐藏加载框
                    dismissLoadingDialog();
                    uploading = false;
                    break;

                case 1: // 开始上传
                    currentPhotoView.setLoadingProgress(0);
                    break;
                case 14: // 上传文件总大小
                    UploadWaybillActivity.this.uploadTotal = msg.arg1;
                    break;
                case 15: // 上传进度
                    setUploadProgress(msg.arg1);
                    break;
                case 13: // 上传结束
                    // Both the flag and the dialog are reset before the result is shown, so slot
                    // clicks work again.
                    uploading = false;

                    UploadWaybillActivity.this.dismissLoadingDialog();

                    currentPhotoView.setLoadingProgress(100);
                    // arg1 of 1 means success, and obj holds the uploaded URL for the slot in
                    // refundReason. Any other value is a failure, and obj is the text shown in the
                    // toast.
                    if (msg.arg1 == 1) {//成功

                        Toast.makeText(context, "上传成功！", Toast.LENGTH_SHORT).show();
                        setPhotoUrl(refundReason.getPhotoType(), msg.obj.toString());
                        // Cleanup runs only when a picked original was marked for deletion. Then
                        // the original, the compressed copy and the cache folder are removed.
                        if (deleteUploadFile) {
                            if (StringUtils.isNotEmpty(deleteUploadFilePath)) {
                                FileUtils.delFile(deleteUploadFilePath);
                                deleteUploadFilePath = null;

                                FileUtils.delFile(deleteCompressFilePath);
                                deleteCompressFilePath = null;

                                FileUtils.syncCleanFolder(cacheFile);
                            }
                        }
                    } else {//失败
                        showPhotoFailure(refundReason.getPhotoType());
                        Toast.makeText(context, "" + msg.obj, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * Runs on the thread that built it with the activity, and places decoded bitmaps into the slot
     * in arg1. Slots outside 0 to 3 are dropped.
     */
    class ImageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int type = msg.arg1;
            Bitmap bitmap = (Bitmap) msg.obj;
            if (type == 0) {
                UploadWaybillActivity.this.photoView1.setImageBitmap(bitmap);
            } else if (type == 1) {
                photoView2.setImageBitmap(bitmap);
            } else if (type == 2) {
                photoView3.setImageBitmap(bitmap);
            } else if (type == 3) {
                photoView4.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Turns bytes sent into a percent. For example, 512 of a 2048 total gives 512 / 2048 * 100 =
     * 25. If the total was never reported, uploadTotal is 0 and the progress stays at 0.
     */
    private void setUploadProgress(int progress) {
        int po = 0;
        if (uploadTotal != 0) {
            po = (int) ((float) progress / uploadTotal * 100);
        }
        if (currentPhotoView != null) {
            currentPhotoView.setLoadingProgress(po);
        }
    }

    // 处理提交结果
    private void handleSubmitResult(BillData billData) {
        // A null reply shows a generic failure, and a rescode other than 1200 shows the server
        // message. Only 1200 returns a result and closes the screen.
        if (billData != null) {
            if (billData.getRescode() == 1200) {
                // 提交货单成功后，返回当前货单数据
                Intent intent = getIntent();
                // The launching intent is reused as the result, so its extras go back too, plus
                // status 4, the car id, and the new and old bills.
                if (intent == null) {
                    intent = new Intent();
                }
                Bundle extras = intent.getExtras();
                if (extras == null) {
                    extras = new Bundle();
                }
                extras.putInt("waybillStatus", 4);
                extras.putLong("waybillCarId", waybillCarId);
                intent.putExtra("newBill", billData.getBill());
                intent.putExtra("oldBill", mCurrentBill);
                intent.putExtras(extras);

                // RecvInvoice and SendInvoice return their action codes; every other type returns
                // RESULT_FREIGHTDEPT_RECV.
                if (invoiceType == InvoiceType.RecvInvoice) {
                    setResult(RECV_INVOICE, intent);
                } else if (invoiceType == InvoiceType.SendInvoice) {
                    setResult(SEND_INVOICE, intent);
                } else {
                    setResult(RESULT_FREIGHTDEPT_RECV, intent);
                }

                // Local photo copies are deleted and the screen finishes after the result is set.
                onBackEvent();
                toast("提交成功");
            } else {
                Toast.makeText(context, billData.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "修改运单车辆状态失败！", Toast.LENGTH_SHORT).show();
        }
    }

    // 初始化车辆信息
    private void initCarView() {
        // Fills the car widget from the launch extras. carInfoId and PROJECT_ID default to 0 when
        // absent, and the user id comes from the app's main account.
        String licensePlate = getIntent().getStringExtra("licensePlate");
        String userName = getIntent().getStringExtra("userName");

        CarView.CarInfo carInfoEntity = carView.new CarInfo();
        carInfoEntity.setCarNumber(licensePlate);
        carInfoEntity.setUserName(userName);
        carInfoEntity.setCarInfoId(getIntent().getLongExtra("carInfoId", 0));
        carInfoEntity.setUserId(app.getMainAccountId());
        carInfoEntity.setProjectId(getIntent().getLongExtra("PROJECT_ID", 0));

        carView.init(carInfoEntity);
    }

    /**
     * 收发票点击事件的监听器
     */
    class DialogClickListener implements DialogInterface.OnClickListener {
        /**
         * Copies of the activity's action codes; submitInvoice compares against the activity
         * constants.
         */
        public final static int FREIGHTDEPT_RECV = 1;
        public final static int SEND_INVOICE = 2;
        public final static int RECV_INVOICE = 3;
        private int actionType;
        private String photoUrls;

        /**
         * Keeps the action code and the URL string from the moment commit was pressed.
         */
        DialogClickListener(int actionType, String photoUrls) {
            this.actionType = actionType;
            this.photoUrls = photoUrls;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The button value which is not checked, so any click that reaches this listener
            // submits.
            submitInvoice();
        }

        /**
         * Builds a service call for the action code, records an analytics event, and sends it
         * through HttpClient. Each reply goes to handleSubmitResult.
         */
        private void submitInvoice() { // 提交发票的公共方法
            HttpServicesHolder holder = null;
            switch (actionType) {
                case UploadWaybillActivity.SEND_INVOICE:
                    TCAgent.onEvent(UploadWaybillActivity.this, "确认装货");
                    holder = new HttpServicesHolder<UploadSenderInvoiceServices, BillData>() {
                        @Override
                        public Observable<BillData> getHttpObservable(UploadSenderInvoiceServices uploadSenderInvoiceServices) {
                            return uploadSenderInvoiceServices.uploadConsigneeInvoice(userId, waybillCarId, getUploadInvoice(photoUrls).toMap());
                        }
                    };
                    break;
                case UploadWaybillActivity.RECV_INVOICE:
                    TCAgent.onEvent(UploadWaybillActivity.this, "确认运达");
                    holder = new HttpServicesHolder<UploadConsigneeInvoiceServices, BillData>() {
                        @Override
                        public Observable<BillData> getHttpObservable(UploadConsigneeInvoiceServices uploadConsigneeInvoiceServices) {
                            return uploadConsigneeInvoiceServices.uploadConsigneeInvoice(userId, waybillCarId, getUploadInvoice(photoUrls).toMap());
                        }
                    };
                    break;
            }
            // Only SEND_INVOICE and RECV_INVOICE build a request. FREIGHTDEPT_RECV and any other
            // code leave holder null and return here without sending anything.
            if (holder == null) return;

            // Each service call sends userId, waybillCarId, and the body from getUploadInvoice.
            // The body is built when the request is made, so the time value read is the current
            // one.
            HttpClient.sendRequest(UploadWaybillActivity.this, holder, new BaseHttpObserver<BillData>() {
                @Override
                public void onNext(BillData billData) {
                    handleSubmitResult(billData);
                }
            });
        }
    }
}
