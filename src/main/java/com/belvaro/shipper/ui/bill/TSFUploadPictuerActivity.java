/*
 * Lets the user view, or add to, the up to four bill photos stored for one waybill, either the
 * send bill or the receive bill. onCreate injects the views and reads the intent extras in
 * initData. initTitleBar turns `type` into `billType` and the title, then getData fetches the bill
 * detail. parsePhotoUrls splits its invoice string into `refundReason`, and showRefundPhotos fills
 * the four image slots. Tapping a slot either shows the large image or opens SelectPicActivity.
 * The picked picture is uploaded into slot `photoIndex`. Saving posts the uploaded URLs and
 * returns the updated `bill` and `pos` to the caller.
 */
package com.belvaro.shipper.ui.bill;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ObserverImpl;
import com.belvaro.common.resp.ImageUploadResp;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.ui.photo.SelectPicActivity;
import com.belvaro.common.utils.AppCacheUtils;
import com.belvaro.common.utils.PhotoUploadHelper;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.UrlUtil;
import com.belvaro.common.utils.fileUtils.FileUtils;
import com.belvaro.common.utils.logUtils.LoggerCapture;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.upload.FormUploadUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.imageviews.NewImageView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.entity.AgreeBillResp;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.entity.UploadReBillRsp;
import com.belvaro.shipper.entity.UploadRefundReasonEntity;
import com.belvaro.shipper.entity.UploadTSFPicterBean;
import com.belvaro.shipper.model.PublicModel;
import com.belvaro.shipper.service.api.IBillService;
import com.belvaro.shipper.ui.certificates.documents.Utils;
import com.belvaro.shipper.ui.certificates.documents.ViewUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TSFUploadPictuerActivity extends BaseTitleActivity {

    /**
     * Label text is set to the send or receive bill string in initTitleBar.
     */
    @ViewInject(R.id.lableTv)
    public TextView labelTv;
    /**
     * ========================初始化标志begin===============================
     */

    @ViewInject(R.id.saveBtn)
    public Button saveBtn;
    /**
     * Intent extra keys; both ids are read with a default of 0 when the extra is missing.
     */
    public static final String WAYBILLID = "waybillId";
    public static final String WAYBILLCARID = "waybillCarId";
    /**
     * Used as both the label text and the view-only title in initTitleBar.
     */
    public static final String REVICE_WAYBILL = "收货单据";
    public static final String SEND_WAYBILL = "发货单据";
    //仅查看发货单据
    public static final int ONLY_SHOW_SEND = 1;
    //仅查看收货单据
    public static final int ONLY_SHOW_REVICE = 2;
    //补传发货单据
    public static final int REPAIR_SEND = 3;
    //补传收货单据
    public static final int REPAIR_REVICE = 4;
    public long waybillCarId;
    public long waybillId;
    /**
     * Read from the "type" extra; expected to be one of ONLY_SHOW_SEND, ONLY_SHOW_REVICE,
     * REPAIR_SEND or REPAIR_REVICE.
     */
    public int type;
    /**
     * Derived from `type` in initTitleBar: 1 means send bill, 2 means receive bill. It stays 0 for
     * any other type. It is sent both in the detail request and in the commit body.
     */
    public int billType;
    /**
     * ========================初始化标志end===============================
     */

    /**
     * ========================数据填充显示相关begin===============================
     */

    @ViewInject(R.id.emptyView)
    public TextView emptyView;//空数据提示
    @ViewInject(R.id.contentView)
    public View contentView;
    /**
     * ========================数据填充显示相关end===============================
     */


    /**
     * ========================图片加载相关begin===============================
     */

    public static final int REQUEST_CAPTURE_PHOTO = 100;
    /**
     * Request code for the SelectPicActivity launched from onImageClick.
     */
    public static final int REQUEST_UPLOAD_PHOTO = 101;
    public PhotoUploadHelper photoUploadHelper = null;
    /**
     * Per-user picture cache folder built in initData; it is emptied after a camera result.
     */
    public File cacheDir;

    @ViewInject(R.id.image1)
    public NewImageView image1;
    @ViewInject(R.id.image2)
    public NewImageView image2;
    @ViewInject(R.id.image3)
    public NewImageView image3;
    @ViewInject(R.id.image4)
    public NewImageView image4;


    /**
     * One flag per slot index 0–3. true means the slot is empty in repair mode, so a tap opens the
     * picker. false means a tap only shows the large image. Only showRefundPhotos sets them to
     * true, and only in repair mode, so in view-only modes every tap shows the large image.
     */
    public Map<Integer, Boolean> photoEmptyFlags = new HashMap<>();
    /**
     * Slot being edited. It is set in onImageClick just before the picker opens and read by every
     * later result and upload callback.
     */
    public int photoIndex;
    /**
     * ========================图片加载相关end===============================
     */
    public Bill bill;
    /**
     * Position passed in by the caller and handed back unchanged in the result intent.
     */
    public int pos;
    /**
     * Holds, per slot, both the remote URL and the local file path.
     */
    public UploadRefundReasonEntity refundReason;//服务器上的对象

    public AgreeBill agreeBill;//服务器上的bill对象

    /**
     * Dispatches picker results. RESULT_OK carries a camera or gallery result. Result code 2 asks
     * for the large image and 1 asks to delete the slot. Codes 1 and 2 are handled whatever the
     * requestCode is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAPTURE_PHOTO://回调拍照事件
                    // A camera result only empties the cache folder; no photo is shown or uploaded
                    // on this path.
                    FileUtils.syncCleanFolder(cacheDir);
                    break;
                case REQUEST_UPLOAD_PHOTO://回调从图库选择图片事件
                    photoUploadHelper.afterResultUploadSelectPicture(this, data, cacheDir, new PhotoUploadHelper.PictureSelectListener() {
                        //当图片被选中
                        @Override
                        public void onPictureIsSelected(Bitmap bitmap, String imagePath) {
                            // The local bitmap is shown at once. uploadPhoto then either replaces
                            // it with the server image or resets the slot on failure.
                            showLocalBitmap(bitmap, imagePath);
                            uploadPhoto(imagePath);
                        }

                        @Override
                        public boolean deleteOrgPicture() {
                            // Returning false leaves the chosen original file in place.
                            return false;
                        }
                    });
                    break;
            }
        } else if (resultCode == 2) {//查看大图
            // "URL" is the same key onImageClick puts into the picker bundle.
            String bigImagePath = data.getStringExtra("URL");
            showBigImageOfCurrent(bigImagePath);
        } else if (resultCode == 1) {//删除

            // Deleting clears both the local path and the uploaded URL of the current slot.
            refundReason.setPhotoLocalUrl(photoIndex, "");
            refundReason.setPhotoUrl(photoIndex, "");

            ImageView imageView = getCurrentImageView();
            if (imageView != null) {
                imageView.setImageResource(R.drawable.refund_upfile_unselected);
            }
        }
    }

    /**
     * 在当前位置显示本地选择的图片，并记录本地路径
     */

    private void showLocalBitmap(Bitmap bitmap, String imagePath) {
        ImageView imageView = getCurrentImageView();
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
        refundReason.setPhotoLocalUrl(photoIndex, imagePath);
    }

    /**
     * 以当前图片的View显示大图
     *
     * @param imagePath
     */
    private void showBigImageOfCurrent(String imagePath) {
        showBigImageView(getCurrentImageView(), imagePath);
    }

    /**
     * 获取当前图片的View
     *
     * @return
     */
    private NewImageView getCurrentImageView() {
        // Maps photoIndex 0–3 to image1–image4. Any other value falls back to image1, so the
        // result is never null.
        NewImageView imageView;
        switch (photoIndex) {
            case 0:
                imageView = image1;
                break;
            case 1:
                imageView = image2;
                break;
            case 2:
                imageView = image3;
                break;
            case 3:
                imageView = image4;
                break;
            default:
                imageView = image1;
                break;
        }
        return imageView;
    }

    //根据url加载图片
    public void showImage(ImageView imageView, String url) {
        ViewUtil.showImage(imageView, url);
    }

    //显示大图
    public void showBigImageView(View view, String url) {
        // An empty or null URL returns without opening the viewer. This is what makes taps on
        // empty slots in view-only mode do nothing.
        if (TextUtils.isEmpty(url)) return;
        ViewUtil.showBigImageView(this, view, url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tsf_upload_picter);
        // Views must be injected before initTitleBar, which writes to labelTv and saveBtn.
        // initTitleBar must run before getData because it sets the billType the request uses.
        FunnyView.inject(this);
        initData();
        initTitleBar();
        getData();
    }

    /**
     * Loads the bill detail. Only the OK response is handled here: its invoice string is parsed
     * into refundReason and the slots are redrawn.
     */
    private void getData() {
        HttpClient.sendRequest(this, new HttpServicesHolder<IBillService, AgreeBillResp>() {

            @Override
            public Observable<AgreeBillResp> getHttpObservable(IBillService service) {
                return service.getBillDetailTSF(0L, billType, waybillId);
            }
        }, new BaseHttpObserver<AgreeBillResp>() {
            @Override
            public void handleResultOkResp(AgreeBillResp response) {
                agreeBill = response.getBill();
                parsePhotoUrls(agreeBill.getInvoice(), refundReason);
                showRefundPhotos(refundReason);
            }
        });
    }

    //初始数据
    private void initData() {
        // Example: the external file dir followed by "/FKH/image_path/<userId>/catch/".
        cacheDir = new File(AppCacheUtils.getExternalFileDir(this)
                + "/FKH/image_path/" + app.getUserId_2() + "/catch/");

        waybillCarId = getIntent().getLongExtra(WAYBILLCARID, 0);
        waybillId = getIntent().getLongExtra(WAYBILLID, 0);
        type = getIntent().getIntExtra("type", 0);
        photoUploadHelper = new PhotoUploadHelper();
        bill = (Bill) getIntent().getSerializableExtra("data");//要修改的当前全局对象
        pos = getIntent().getIntExtra("pos", 0);//当前的pos值
        // The entity is created only when none exists yet; getData and the click handlers rely on
        // it being non-null.
        if (refundReason == null) {
            refundReason = new UploadRefundReasonEntity();
        }
        // All slots start as "not empty" until the detail arrives. Taps made before then only try
        // to show a large image.
        photoEmptyFlags.put(0, false);
        photoEmptyFlags.put(1, false);
        photoEmptyFlags.put(2, false);
        photoEmptyFlags.put(3, false);
    }

    //提交补传的单据图片
    @OnClick(R.id.saveBtn)
    public void onCommitClicked(View v) {
        // A repeated tap within the guard's window is ignored.
        if (RepeatClickUtils.check()) return;
        // The slot URLs are joined by the helper; an empty result stops the commit with a prompt.
        String invoices = Utils.getAllImagePath(refundReason);
        if (TextUtils.isEmpty(invoices)) {
            ToastUtil.showMessage("请先上传图片");
            return;
        }
        UploadTSFPicterBean uploadTSFPicterBean = new UploadTSFPicterBean();
        uploadTSFPicterBean.setBillType(billType);
        uploadTSFPicterBean.setWaybillId(waybillId);
        // billType 1 fills the send invoice. Any other value, including 0, fills the receive
        // invoice.
        if (billType == 1) {
            uploadTSFPicterBean.setSendInvoice(invoices);
        } else {
            uploadTSFPicterBean.setReceiveInvoice(invoices);
        }

        showLoadingDialog();
        // On success, the two re-upload flags are copied onto `bill` when both are non-null.
        // `bill` and `pos` are then returned with RESULT_OK and the screen closes. On failure only
        // a toast is shown and the screen stays open. onCompleted hides the loading dialog in
        // either case.
        PublicModel.uploadReShipperBill(app.getUserId_2(), uploadTSFPicterBean, new ICallBack<EntityResp<UploadReBillRsp>> () {
            @Override
            public void onSuccess(EntityResp<UploadReBillRsp> entity) {
                UploadReBillRsp data = entity.getData();
                if (data != null && bill != null) {
                    bill.setOPenReUploadReceiveBill(data.isOPenReUploadReceiveBill());
                    bill.setOPenReUploadSendBill(data.isOPenReUploadSendBill());
                }
                ToastUtil.showMessage(entity.getMessage());
                Intent intent = new Intent();
                intent.putExtra("data", bill);
                intent.putExtra("pos", pos);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showMessage(msg);
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }
        });
    }

    //初始化标题
    private void initTitleBar() {
        String title = "";
        // Types 1 and 2 are view-only. Types 3 and 4 are repair modes and also show the save
        // button. An unlisted type leaves billType 0 and the title empty, and keeps the layout's
        // save button visibility.
        switch (type) {

            case 1:
                billType = 1;
                labelTv.setText(SEND_WAYBILL);
                title = SEND_WAYBILL;
                break;
            case 2:
                billType = 2;
                labelTv.setText(REVICE_WAYBILL);
                title = REVICE_WAYBILL;
                break;

            case 3:
                billType = 1;
                labelTv.setText(SEND_WAYBILL);
                title = "补传发货单据";
                saveBtn.setVisibility(View.VISIBLE);
                break;

            case 4:
                billType = 2;
                labelTv.setText(REVICE_WAYBILL);
                title = "补传收货单据";
                saveBtn.setVisibility(View.VISIBLE);
                break;
        }

        showNormTitleBar(title);
    }

    //上传图片
    @OnClick({R.id.image1, R.id.image2, R.id.image3, R.id.image4})
    public void onImageClick(View view) {
        // Each slot either shows its large image and returns, or, when its empty flag is true,
        // opens the picker. Example in repair mode with two stored URLs: the flags are {0:false,
        // 1:false, 2:true, 3:true}. Tapping image3 sets photoIndex 2 and opens the picker. Flags
        // are not updated after an upload, so a filled slot still opens the picker. Its URL is
        // passed along so the picker can offer the large image view.
        if (RepeatClickUtils.check()) return;
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.image1:
                String photo1Url = refundReason.getPhoto1Url();
                if (photoEmptyFlags.get(0)) {
                    if (StringUtils.isNotBlank(refundReason.getPhoto1Url())) {
                        bundle.putBoolean("HIDE_VIEW_Photo", false);
                        bundle.putString("URL", refundReason.getPhoto1Url());
                    }
                } else {
                    showBigImageView(view, photo1Url);
                    return;
                }
                // photoIndex changes only when the picker opens, so a large-image tap never
                // retargets later results.
                photoIndex = 0;
                break;
            case R.id.image2:
                String photo2Url = refundReason.getPhoto2Url();
                if (photoEmptyFlags.get(1)) {
                    if (StringUtils.isNotBlank(refundReason.getPhoto2Url())) {
                        bundle.putBoolean("HIDE_VIEW_Photo", false);
                        bundle.putString("URL", refundReason.getPhoto2Url());
                    }
                } else {
                    showBigImageView(view, photo2Url);
                    return;
                }
                photoIndex = 1;
                break;
            case R.id.image3:
                String photo3Url = refundReason.getPhoto3Url();
                if (photoEmptyFlags.get(2)) {
                    if (StringUtils.isNotBlank(refundReason.getPhoto3Url())) {
                        bundle.putBoolean("HIDE_VIEW_Photo", false);
                        bundle.putString("URL", refundReason.getPhoto3Url());
                    }
                } else {
                    showBigImageView(view, photo3Url);
                    return;
                }
                photoIndex = 2;
                break;
            case R.id.image4:
                String photo4Url = refundReason.getPhoto4Url();
                if (photoEmptyFlags.get(3)) {
                    if (StringUtils.isNotBlank(refundReason.getPhoto4Url())) {
                        bundle.putBoolean("HIDE_VIEW_Photo", false);
                        bundle.putString("URL", refundReason.getPhoto4Url());
                    }
                } else {
                    showBigImageView(view, photo4Url);
                    return;
                }
                photoIndex = 3;
                break;
        }

        bundle.putString("btn_view_photo_text", "查看大图");
        UIHelper.startActivityForResult(this, REQUEST_UPLOAD_PHOTO, SelectPicActivity.class, bundle);
    }

    //每次上传图片
    private void uploadPhoto(String path) {
        LoadingDialog.show(this);
        FormUploadUtil.uploadPhoto(new File(path), UrlUtil.getBillsUploadUrl(1), new ObserverImpl<ImageUploadResp>() {
            @Override
            public void onNext(ImageUploadResp tResp) {
                if (tResp.getRescode() != 1200) {
                    resetCurrentPhoto(tResp.getMessage());
                } else {
                    // On success, the server URL is stored in the slot and the image is reloaded
                    // from it.
                    refundReason.setPhotoUrl(photoIndex, tResp.getImageUrl());
                    showImage(getCurrentImageView(), tResp.getImageUrl());
                }
            }

            @Override
            public void onCompleted() {

                LoadingDialog.hide();
            }

            @Override
            public void onError(Throwable e) {
                // A null throwable falls back to a fixed network-failure message.
                String errorMsg = e != null ? e.getMessage() : "网络异常,上传失败";
                resetCurrentPhoto(errorMsg);
            }
        });
    }

    /**
     * 将图片显示到相应的位置
     *
     * @param refundReason
     */
    private void showRefundPhotos(UploadRefundReasonEntity refundReason) {
        // View-only modes hide slots without a URL, or show only the empty hint when there are
        // none. Repair modes show every slot and record which slots are empty.
        if (refundReason == null) return;
        /**
         *  1.仅查看状态（发货单/收货单）下如果图片为空隐藏图片区域，显示暂无图片
         *  2.仅查看状态下拥有图片后显示对应的图片，其余的隐藏
         *  3.补传状态下显示已有图片，并记录每个位置是否为空
         */
        if (type == 1 || type == 2) {
            // The empty flag is set by parsePhotoUrls when the invoice string is blank.
            if (refundReason.isImageEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                return;
            }

            contentView.setVisibility(View.VISIBLE);
            //根据对应的显示对应的图像，将其他的图像设置为GONE
            if (StringUtils.isNotBlank(refundReason.getPhoto1Url())) {
                showImage(image1, refundReason.getPhoto1Url());
            } else {
                image1.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(refundReason.getPhoto2Url())) {
                showImage(image2, refundReason.getPhoto2Url());
            } else {
                image2.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(refundReason.getPhoto3Url())) {
                showImage(image3, refundReason.getPhoto3Url());
            } else {
                image3.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(refundReason.getPhoto4Url())) {
                showImage(image4, refundReason.getPhoto4Url());
            } else {
                image4.setVisibility(View.GONE);
            }
        } else {

            // Reached for types 3 and 4, and also for any unlisted type.
            contentView.setVisibility(View.VISIBLE);
            if (StringUtils.isNotBlank(refundReason.getPhoto1Url())) {
                showImage(image1, refundReason.getPhoto1Url());
                photoEmptyFlags.put(0, false);
            } else {
                photoEmptyFlags.put(0, true);
            }

            if (StringUtils.isNotBlank(refundReason.getPhoto2Url())) {
                showImage(image2, refundReason.getPhoto2Url());
                photoEmptyFlags.put(1, false);
            } else {
                photoEmptyFlags.put(1, true);
            }

            if (StringUtils.isNotBlank(refundReason.getPhoto3Url())) {
                showImage(image3, refundReason.getPhoto3Url());
                photoEmptyFlags.put(2, false);
            } else {
                photoEmptyFlags.put(2, true);
            }

            if (StringUtils.isNotBlank(refundReason.getPhoto4Url())) {
                showImage(image4, refundReason.getPhoto4Url());
                photoEmptyFlags.put(3, false);
            } else {
                photoEmptyFlags.put(3, true);
            }
        }
    }

    /**
     * 根据服务器返回的图片地址（逗号分隔，最多四张）填充到本地的数据结构
     *
     * @param path
     * @param refundReason
     */
    private void parsePhotoUrls(String path, UploadRefundReasonEntity refundReason) {
        // A blank string marks the entity as empty and leaves the URLs untouched.
        if (StringUtils.isBlank(path)) {
            refundReason.setImageEmpty(true);
            return;
        }

        if (path.contains(",")) {
            // Example: "a,b,c" gives 3 parts, so slots 1–3 get a, b and c. String.split drops
            // trailing empty parts, so "a," yields 1 part. More than four parts only logs and
            // fills no slot.
            String[] photoUrls = path.split(",");
            int photoCount = photoUrls.length;
            //根据图片数量依次填充
            switch (photoCount) {
                case 1:
                    refundReason.setPhoto1Url(photoUrls[0]);
                    break;
                case 2:
                    refundReason.setPhoto1Url(photoUrls[0]);
                    refundReason.setPhoto2Url(photoUrls[1]);
                    break;
                case 3:
                    refundReason.setPhoto1Url(photoUrls[0]);
                    refundReason.setPhoto2Url(photoUrls[1]);
                    refundReason.setPhoto3Url(photoUrls[2]);
                    break;
                case 4:
                    refundReason.setPhoto1Url(photoUrls[0]);
                    refundReason.setPhoto2Url(photoUrls[1]);
                    refundReason.setPhoto3Url(photoUrls[2]);
                    refundReason.setPhoto4Url(photoUrls[3]);
                    break;
                default:
                    LoggerCapture.log("目前不存在该类型的");
                    break;
            }
        } else {
            // With no comma, the whole string is the first photo.
            refundReason.setPhoto1Url(path);
        }
    }

    //上传失败时重置当前图片
    private void resetCurrentPhoto(String msg) {
        // Shows the message, puts back the add placeholder and clears both the local path and the
        // URL, so the failed picture is not committed.
        ToastUtil.showMessage(msg);
        getCurrentImageView().setImageResource(R.drawable.add_default_imag);
        refundReason.setPhotoLocalUrl(photoIndex, "");
        refundReason.setPhotoUrl(photoIndex, "");
    }
}
