/*
 * Lets a shipper fill in and submit a weighing (pound) bill for the current project, with up to
 * four uploaded bill photos. When gross and tare change, net weight is recalculated from the two
 * values. Photo upload runs as a chain: a click records the slot index, storage permission leads
 * to the image picker, and onActivityResult compresses the picked file. The compressed file is
 * then uploaded, and the returned URL is stored in uploadImagesHolder at that index. Submit
 * validates input and posts a PoundBillEntity through bfPoundBillService, finishing with RESULT_OK
 * on success.
 */
package com.belvaro.shipper.bangfang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnotia.engine.utils.util.TimeUtils;
import com.obnotia.engine.utils.util.ToastUtils;
import com.obnotia.support.ui.activity.BaseActivity;
import com.obnotia.support.ui.utils.ImagePickUtils;
import com.obnotia.support.ui.widget.picktime.OnSureLisener;
import com.obnotia.support.ui.widget.picktime.utils.TimePickUtils;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.ResponseOkListener;
import com.belvaro.common.resp.ImageUploadResp;
import com.belvaro.common.utils.BillUtils;
import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.common.utils.PhotoUploadHelper;
import com.belvaro.common.utils.Result;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.fileUtils.FileUtils;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.upload.IFileUploadService;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.common.views.imageviews.NewImageView;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.keyvalueview.KeyValueViewEditText;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.common.widget.InputCarNumberView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.bangfang.entity.PoundBillEntity;
import com.belvaro.shipper.bangfang.service.BFPoundBillService;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.ui.certificates.documents.compent.IOnEditTextDataChange;
import com.belvaro.shipper.upload.UploadRefundReasonEntity;
import com.belvaro.shipper.utils.PlanUtils;
import com.belvaro.shipper.utils.RetrofitHelperUtils;
import com.tools.permission.interfaces.IPermissionCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BFBoundBillUploadActivity extends BaseActivity
{
    @BindView(R.id.mTitleBar)
    public TitleBar       mTitleBar;
    @BindView(R.id.carLable)
    public TextView       carLable;
    @BindView(R.id.et_license_plate)
    public InputCarNumberView etLicensePlate;
    @BindView(R.id.billPicLable)
    public TextView billPicLable;
    @BindView(R.id.iv_reason_photo1)
    public NewImageView ivReasonPhoto1;
    @BindView(R.id.iv_reason_photo2)
    public NewImageView ivReasonPhoto2;
    @BindView(R.id.iv_reason_photo3)
    public NewImageView ivReasonPhoto3;
    @BindView(R.id.iv_reason_photo4)
    public NewImageView ivReasonPhoto4;
    @BindView(R.id.pandNo)
    public KeyValueViewEditText pandNo;
    @BindView(R.id.pandTime)
    public KeyValueView         pandTime;
    @BindView(R.id.maozhongBf)
    public KeyValueViewEditText maozhongBf;
    @BindView(R.id.pizhongBf)
    public KeyValueViewEditText pizhongBf;
    @BindView(R.id.jingzhongBf)
    public KeyValueViewEditText jingzhongBf;
    @BindView(R.id.calReason)
    public KeyValueViewEditText calReason;
    @BindView(R.id.planSelect)
    public KeyValueView         planSelect;
    @BindView(R.id.submit)
    public Button               submit;
    @BindView(R.id.v_btn_container)
    public LinearLayout vBtnContainer;
    @BindView(R.id.billLable)
    public TextView     billLable;
    @BindView(R.id.remark)
    public KeyValueViewEditText remark;
    @BindView(R.id.billInfosLay)
    public LinearLayout         billInfosLay;
    @BindView(R.id.maozhongBfLine)
    public View                 maozhongBfLine;
    @BindView(R.id.pizhongBfLine)
    public View                 pizhongBfLine;

    /**
     * Read from ProjectStore in initView; every later step relies on it being non-null, because
     * the activity finishes before setting up views when it is null.
     */
    public Projectline        project;
    /**
     * The chosen plan, set only through setPlanData; checkInputData rejects submission while it is
     * null, and submit reads its id.
     */
    public ProgramListBean    plan;
    /**
     * Mirrors plan.getId(), and is reset to null together with plan.
     */
    public Long               planId      = null;
    public String             picturePath = null;

    /**
     * 只需要填写净重：1 是，其他 否
     */
    public int                   netWeightOnly          = 0;
    /**
     * 需要上传图片控件
     */
    public List<NewImageView> uploadImageViews      = new ArrayList<>();
    /**
     * 临时文件目录
     */
    public String                       tmpFilesDir = "";
    //上传凭证截图实体类
    public UploadRefundReasonEntity  uploadImagesHolder = new UploadRefundReasonEntity();
    /**
     * Both services are created when the field is initialized, before initView runs;
     * fileUploadService handles photo uploads and bfPoundBillService the bill submission.
     */
    public IFileUploadService fileUploadService   = HttpClient.createService(IFileUploadService.class);
    public BFPoundBillService bfPoundBillService = HttpClient.createService(BFPoundBillService.class);
    /**
     * 当前上传凭证截图图片的索引
     */
    public int         uploadIndex    = 0;

    /**
     * Wraps a TextWatcher so that the listener receives the whole new text on every change, from
     * onTextChanged, rather than only the edited span.
     */
    public void addEditTextChangedListener(EditText editText, final IOnEditTextDataChange listener)
    {
        editText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                String data = s.toString();
                listener.getData(data);
            }
        });
    }

    /**
     * 过磅数据自动计算的逻辑
     *
     * @param maozhongTag
     * @param pizhongTag
     * @param jingzhong
     */
    public void autoComputeNetWeight(KeyValueViewEditText maozhongTag, KeyValueViewEditText pizhongTag, KeyValueViewEditText jingzhong)
    {
        // Each listener pairs the field that just changed with the current value of the other
        // field, so editing either gross or tare recomputes net weight. For example, typing in
        // gross passes the new gross text plus the tare field's value.
        addEditTextChangedListener(maozhongTag.getClearEditText(), new IOnEditTextDataChange()
        {
            @Override
            public void getData(String data)
            {
                String pizhong = pizhongTag.getValue();

                calcNetWeightInto(data, pizhong, jingzhong);
            }
        });
        addEditTextChangedListener(pizhongTag.getClearEditText(), new IOnEditTextDataChange()
        {
            @Override
            public void getData(String data)
            {
                String maozhong = maozhongTag.getValue();

                calcNetWeightInto(maozhong, data, jingzhong);
            }
        });
    }

    /**
     * Returns false, so onViewClicked handles every click; a subclass can override it to suppress
     * clicks.
     */
    public boolean preventClickEvent()
    {
        return false;
    }

    /**
     * Checks input in order and stops at the first failure with a toast: plate number, plan,
     * material name (held in the remark field), then the weight data via BillUtils. Returns true
     * only when all checks pass.
     */
    public boolean checkInputData()
    {
    	String licensePlateNo = getLicensePlate();
        if (com.belvaro.common.utils.stringUtils.StringUtils.isEmpty(licensePlateNo))
        {
            ToastUtil.showMessage("请输入车牌号");
            return false;
        }

        if (plan == null)
        {
            ToastUtil.showMessage("请选择计划");
            return false;
        }
        if (StringUtils.isEmpty(remark.getClearEditText().getText().toString()))
        {
            ToastUtil.showMessage("请输入物资名称");
            return false;
        }

        String maozhongVal = maozhongBf.getValue();
        String pizhongVal = pizhongBf.getValue();
        String jingzhongVal = jingzhongBf.getValue();
        // pandTimeVal actually holds the pound-number field and pandTimeNoVal the weighing-time
        // text; they are passed to BillUtils in that order.
        String pandTimeVal = pandNo.getValue();
        String pandTimeNoVal = pandTime.getValueText();

        // In net-only mode gross and tare are hidden, so only net weight, pound number and time
        // are checked; otherwise tare, gross and net are checked as well. A non-zero result code
        // means failure, and its message is shown.
        if (netWeightOnly == 1)
        {

            Result<String> result = BillUtils.checkBillDatas(jingzhongVal, pandTimeVal,
                    pandTimeNoVal);
            if (result.getCode() != 0)
            {
                ToastUtil.showMessage(result.getMessage());
                return false;
            }
        }
        else
        {
            Result<String> result = BillUtils.checkBillDatas(pizhongVal, maozhongVal,
                    jingzhongVal, pandTimeVal,
                    pandTimeNoVal);
            if (result.getCode() != 0)
            {
                ToastUtil.showMessage(result.getMessage());
                return false;
            }

        }
        return true;
    }

    @Override
    public void initView()
    {
        // Without a project the activity cannot build a bill, so it finishes and returns before
        // the views are set up.
        project = ProjectStore.getProjectline(this);

        if (project == null)
        {
            ToastUtil.showMessage("请先选择项目");
            finish();
            return;
        }
        // Fixes the mode for the activity's lifetime; it drives field visibility, validation and
        // the weights sent on submit.
        netWeightOnly = project.getNetWeightOnly();

        // Compressed images are written under this cache subdirectory, which is emptied after each
        // successful upload.
        tmpFilesDir = getCacheDir() + File.separator + "tmpFiles";
        etLicensePlate.init(this);
        initViewsEx();
    }

    public void initViewsEx()
    {
        // Limits the material name (remark field) to 30 characters.
        remark.getClearEditText().setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(30)});

        // The list order must match the indices 0 to 3 used in onViewClicked, because uploadImage
        // shows the result at uploadImageViews.get(index).
        uploadImageViews.add(ivReasonPhoto1);
        uploadImageViews.add(ivReasonPhoto2);
        uploadImageViews.add(ivReasonPhoto3);
        uploadImageViews.add(ivReasonPhoto4);

        maozhongBf.getClearEditText().setFilters(RegexFilters.SInputFilter_number_value_1);
        pizhongBf.getClearEditText().setFilters(RegexFilters.SInputFilter_number_value_1);
        jingzhongBf.getClearEditText().setFilters(RegexFilters.SInputFilter_number_value_1);

        // Listeners are attached even in net-only mode; the hidden gross and tare fields then
        // simply stay empty.
        autoComputeNetWeight(maozhongBf, pizhongBf, jingzhongBf);
        // Sets the weighing time to now, in the same yyyy-MM-dd HH:mm:ss format that the time
        // picker later writes.
        pandTime.setValue(TimeUtils.date2String(new Date(), TimeUtils.getFormat("yyyy-MM-dd HH:mm:ss")));

        if (netWeightOnly == 1)
        {
            maozhongBf.setVisibility(View.GONE);
            pizhongBf.setVisibility(View.GONE);
            maozhongBfLine.setVisibility(View.GONE);
            pizhongBfLine.setVisibility(View.GONE);
        }

        // The deduction-reason field is display-only and filled by setPlanData.
        calReason.setEditEnable(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 200 returns a ProgramListBean serialized under the "Projectline" extra. A
        // picked image is recorded locally at uploadIndex, which pickImageAt set before the picker
        // opened, and then compressed and uploaded.
        if(requestCode == 200 && resultCode == RESULT_OK)
        {
            ProgramListBean programListBean = (ProgramListBean) data.getSerializableExtra("Projectline");
            setPlanData(programListBean);
        }
        else if (requestCode == ImagePickUtils.REQUEST_IMAGE_CODE && resultCode == RESULT_OK)
        {
            if (null != data)
            {
                String path = ImagePickUtils.getPickImageOne(data);

                uploadImagesHolder.setPhotoLocalUrl(uploadIndex, path);

                compressAndUpload(uploadIndex, path);
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Deletes the files at the camera capture path held by ImagePickUtils, if one is set.
        if (com.belvaro.common.utils.stringUtils.StringUtils.isNotEmpty(ImagePickUtils.getCameraFilePath()))
        {
            FileUtils.delAllFile(ImagePickUtils.getCameraFilePath());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Forwards the result to PermissionGen, which dispatches to the @PermissionSuccess or
        // @PermissionFail method for request code 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnClick({R.id.pandTime, R.id.planSelect, R.id.submit, R.id.iv_reason_photo1, R.id.iv_reason_photo2, R.id.iv_reason_photo3, R.id.iv_reason_photo4})
    public void onViewClicked(View view)
    {
        if (preventClickEvent())
        {
            return;
        }

        switch (view.getId())
        {
            case R.id.planSelect:
                // Each action first hides the custom plate keyboard so that it does not stay over
                // the next screen or dialog.
                hideLicensePlateKeyboard();
                // 选择计划
                PlanUtils.boundBillUploadselectPlan(this);
                break;
            case R.id.submit:
                hideLicensePlateKeyboard();
                if (checkInputData())
                {
                    PoundBillEntity poundBillEntity = new PoundBillEntity();
                    // In net-only mode gross and tare are sent as "0" and only the net field value
                    // is used.
                    if (netWeightOnly == 1)
                    {
                        poundBillEntity.setGrossWeight(String.valueOf(0));
                        poundBillEntity.setTareWeight(String.valueOf(0));
                        poundBillEntity.setNetWeight(jingzhongBf.getValue());
                    }
                    else
                    {
                        poundBillEntity.setGrossWeight(maozhongBf.getValue());
                        poundBillEntity.setTareWeight(pizhongBf.getValue());
                        poundBillEntity.setNetWeight(jingzhongBf.getValue());
                    }
                    // Photos come from uploadImagesHolder, so only slots whose upload succeeded
                    // carry server paths.
                    poundBillEntity.setInvoice(uploadImagesHolder.getPhotos());
                    poundBillEntity.setPlateNo(getLicensePlate());
                    poundBillEntity.setProjectId(project.getId());
                    poundBillEntity.setProgramId(plan.getId());
                    poundBillEntity.setMaterialName(remark.getValue());
                    poundBillEntity.setThirdNo(pandNo.getValue());
                    poundBillEntity.setWeighingTime(pandTime.getValueText());
                    // Runs the onPoundBillSubmit hook before the request is built; since the same
                    // entity object is then sent, anything the hook changes goes out with it.
                    onPoundBillSubmit(poundBillEntity);
                    RetrofitHelperUtils.sendRequest(this, bfPoundBillService.poundDataUpload(poundBillEntity), new ResponseOkListener<BaseResp>()
                    {
                        @Override
                        public void onResponse(BaseResp resp)
                        {
                            // On success the server message is shown, and RESULT_OK tells the
                            // caller to refresh before this screen closes.
                            ToastUtil.showMessage(resp.getMessage());
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
                break;
            case R.id.pandTime:
                hideLicensePlateKeyboard();
                // The picked date overwrites the weighing time in the same format as the default
                // set in initViewsEx.
                TimePickUtils.pickTime(this, new OnSureLisener()
                {
                    @Override
                    public void onSure(Date date)
                    {
                        pandTime.setValue(TimeUtils.date2String(date, TimeUtils.getFormat("yyyy-MM-dd HH:mm:ss")));
                    }
                });
                break;

            case R.id.iv_reason_photo1:
                // Photo slots map to indices 0 to 3, matching the order of uploadImageViews and
                // the photo slots in uploadImagesHolder.
                pickImageAt(0);
                break;
            case R.id.iv_reason_photo2:
                pickImageAt(1);
                break;
            case R.id.iv_reason_photo3:
                pickImageAt(2);
                break;
            case R.id.iv_reason_photo4:
                pickImageAt(3);
                break;
        }
    }

    /**
     * 提交磅单
     * @param poundBillEntity
     */
    public void onPoundBillSubmit(PoundBillEntity poundBillEntity){

    }

    /**
     * A non-null plan is stored and shown. A pound value of "-1" or "-2" sets the deduction text
     * and relabels the bill section as loading or unloading info; any other value leaves both as
     * they were. Passing null clears plan, planId and the shown name, but not calReason.
     */
    public void setPlanData(ProgramListBean plan)
    {
        if(plan != null)
        {
            this.plan = plan;
            planId = this.plan.getId();
            planSelect.setValue(plan.getProgramName());

            if ("-1".equals(plan.getPoundValue()))
            {
                calReason.setValue("不扣磅差，以发货方过磅信息为准");
                billLable.setText("装货信息");
            }
            else if ("-2".equals(plan.getPoundValue()))
            {
                calReason.setValue("不扣磅差，以收货方过磅信息为准");
                billLable.setText("卸货信息");
            }
        }
        else
        {
            this.plan = null;
            planId = null;
            planSelect.setValue("");
        }
    }

    /**
     * 更新重量信息
     * @param maozhong
     * @param pizhong
     * @param jingzhong
     */
    private void updateNetWeight(String maozhong,String pizhong , KeyValueViewEditText jingzhong){

        // Net is gross minus tare only when both are present and both are positive; otherwise the
        // net field is cleared. For example, gross 30.5 and tare 12.25 give 18.25, which is passed
        // through NumberUtils.getFourFloatData; gross 30.5 with tare 0 clears net.
        if (TextUtils.isEmpty(maozhong) || TextUtils.isEmpty(pizhong))
        {
            jingzhong.setValue("");

        }
        else
        {
            double maozhongVal = Double.parseDouble(maozhong);
            double pizhongVal = Double.parseDouble(pizhong);
            if (maozhongVal > 0 && pizhongVal >0)
            {
                jingzhong.setValue(NumberUtils.getFourFloatData(NumberUtils.subDouble(maozhongVal, pizhongVal)) + "");
            }
            else
            {
                jingzhong.setValue("");
            }
        }
    }

    /**
     * 计算重量值的逻辑
     * @param maozhong
     * @param pizhong
     * @param jingzhong
     */
    private void calcNetWeightInto(String maozhong, String pizhong, KeyValueViewEditText jingzhong)
    {
        // Single entry point used by both text listeners to recompute net weight.
        updateNetWeight(maozhong,pizhong,jingzhong);
    }

    /**
     * Opens the picker for one image; the result comes back through onActivityResult with
     * ImagePickUtils.REQUEST_IMAGE_CODE.
     */
    @PermissionSuccess(requestCode = 100)
    public void perSucccess()
    {
        ImagePickUtils.pickOneImage(this);
    }

    @PermissionFail(requestCode = 100)
    public void perFail()
    {
        ToastUtils.showLong("缺少必要权限，无法上传图片");
    }

    /**
     * Path of the latest compressed image, set in compressAndUpload and deleted after a successful
     * upload.
     */
    public String deleteCompressFilePath = null;
    /**
     * 是否正在上传...
     */
    public boolean uploading = false;
    private void pickImageAt(int index)
    {
        if(uploading)
            return;
        // Stored in a field because the picker result arrives later in onActivityResult, which
        // reads this index to know which slot to fill.
        uploadIndex = index;

        pickImage(uploadIndex);
    }

    public void pickImage(final int index)
    {
        // A slot that already has an uploaded path offers a choice between uploading a replacement
        // and viewing the full image; an empty slot goes straight to the permission request and
        // picker.
        if (com.belvaro.common.utils.stringUtils.StringUtils.isNotEmpty(uploadImagesHolder.getPhotoUrl(index)))
        {
            List<String> selectList = new ArrayList<>();
            selectList.add("上传图片");
            selectList.add("查看原图");
            new ItemSelectDialog<String>(this, selectList, true, new ItemSelectDialog.OnItemSelectListener<String>()
            {
                @Override
                public void onSelect(String select)
                {
                    if ("上传图片".equals(select))
                    {
                        // 获取存储权限
                        PermissionUtil.applyFileStorePermission(BFBoundBillUploadActivity.this, new IPermissionCallback()
                        {
                            @Override
                            public void onPermissionResult(boolean isSuccess, Set<String> permissions)
                            {
                                perSucccess();
                            }
                        });
                    }
                    else
                    {
                        // The full URL is rebuilt from the shared prefix stored at the last upload
                        // and this slot's stored path.
                        String url = com.belvaro.common.utils.stringUtils.StringUtils.fullUrl(uploadImagesHolder.getImageUrlPrefix(), uploadImagesHolder.getPhotoUrl(index));
                        showBigImage(BFBoundBillUploadActivity.this, url);
                    }
                }
            }).show();
        }
        else
        {
            // The permission callback opens the picker through perSucccess whatever isSuccess
            // reports.
            PermissionUtil.applyFileStorePermission(BFBoundBillUploadActivity.this, new IPermissionCallback()
            {
                @Override
                public void onPermissionResult(boolean isSuccess, Set<String> permissions)
                {
                    perSucccess();
                }
            });
        }
    }

    /**
     * 显示大图片
     * @param shipperBFBoundBillUploadActivity
     * @param url
     */
    private static void showBigImage(BFBoundBillUploadActivity shipperBFBoundBillUploadActivity, String url)
    {
        // Static wrapper that forwards to the given activity's instance viewer.
        shipperBFBoundBillUploadActivity.showBigImageView(url);
    }

    private void showBigImageView(String path)
    {
        com.belvaro.common.utils.ImageUtils.showBigImageView(this, path);
    }

    /**
     * 开始上传
     * @param shipperBFBoundBillUploadActivity
     * @param index
     * @param fileUrl
     */
    private static void startUpload(BFBoundBillUploadActivity shipperBFBoundBillUploadActivity, int index, String fileUrl)
    {
        // Static wrapper so the compression callback can start the upload on the given activity.
        shipperBFBoundBillUploadActivity.uploadImage(index,fileUrl);
    }

    /**
     * 上传图片文件
     */
    @SuppressWarnings("deprecation")
    private void uploadImage(final int index, String fileUrl)
    {
        // Shows the loading dialog and sets the busy flag before the request is sent; onComplete
        // undoes both.
        LoadingDialog.show(this);
        uploading = true;
        // Sends the compressed file as the raw request body with media type image/pjpeg.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/pjpeg"), new File(fileUrl));
        HttpClient.sendRequest(fileUploadService.uploadImageByBinary(1, requestBody), new BaseHttpObserver<ImageUploadResp>()
        {
            @Override
            public void handleResultOkResp(ImageUploadResp imageUploadResp)
            {
                super.handleResultOkResp(imageUploadResp);
                ToastUtil.showMessage("上传成功！");
                // The suffix is what gets stored and later sent with the bill, while the view
                // shows the full URL built from prefix plus getImageUrl.
                String filePath = imageUploadResp.getImageUrlSuffix();

                String picture =
                        com.belvaro.common.utils.stringUtils.StringUtils.fullUrl(imageUploadResp.getImageUrlPrefix(),
                                imageUploadResp.getImageUrl());

                ImageUtils.showImage(uploadImageViews.get(index), picture);
                // Only one prefix is kept for all slots, so each upload overwrites it.
                uploadImagesHolder.setImageUrlPrefix(imageUploadResp.getImageUrlPrefix());

                uploadImagesHolder.setPhotoUrl(index, filePath);
                // Once uploaded, the compressed copy is deleted, the path is cleared, and the
                // whole temp directory is emptied so compressed files do not pile up.
                if (com.belvaro.common.utils.stringUtils.StringUtils.isNotEmpty(deleteCompressFilePath))
                {
                    FileUtils.delFile(deleteCompressFilePath);

                    deleteCompressFilePath = null;
                    com.obnotia.engine.utils.util.FileUtils.deleteAllInDir(tmpFilesDir);
                }
            }

            /**
             * 上传完成
             */
            @Override
            public void onComplete()
            {
                super.onComplete();
                // Resets the busy flag and hides the loading dialog here, so a new photo can be
                // picked after the request finishes.
                uploading = false;

                LoadingDialog.hide();
            }

            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
            }
        });
    }

    @Override
    public int getLayout()
    {
        return R.layout.activity_upload_pound_bill;
    }

    private String getLicensePlate() {
        // The plate view's raw text is normalized by StringUtils.getLicensePlateNo before it is
        // checked and submitted.
        return StringUtils.getLicensePlateNo(etLicensePlate.getText().toString());
    }

    private void hideLicensePlateKeyboard(){
        // Null check so the keyboard is hidden only if the plate view was bound.
        if(etLicensePlate != null){
            etLicensePlate.hideKeyboardView(BFBoundBillUploadActivity.this);
        }
    }

    /**
     * 压缩图片，并上传
     * @param index
     * @param pictureFilePath
     */
    private void compressAndUpload(int index, String pictureFilePath)
    {
        // An empty path does nothing, so no upload starts for a failed pick.
        if (com.belvaro.common.utils.stringUtils.StringUtils.isNotEmpty(pictureFilePath))
        {
            PhotoUploadHelper.compress(new File(tmpFilesDir), pictureFilePath, new PhotoUploadHelper.PictureSelectListener()
            {
                @Override
                public boolean deleteOrgPicture()
                {
                    // Returning false keeps the original picked file; only the compressed copy in
                    // tmpFilesDir is deleted after upload.
                    return false;
                }

                @Override
                public void onPictureIsSelected(Bitmap bitmap, String compressFilePath)
                {
                    // A non-null bitmap together with a path means compression worked; the path is
                    // saved for cleanup and uploaded into the same slot. Otherwise
                    // compressFilePath is shown as the toast text.
                    if (bitmap != null && !com.belvaro.common.utils.stringUtils.StringUtils.isEmpty(compressFilePath))
                    {
                        // 获取相册图片，调用上传图片
                        deleteCompressFilePath = compressFilePath;
                        startUpload(BFBoundBillUploadActivity.this, index, deleteCompressFilePath);

                    }
                    else
                    {
                        ToastUtil.showMessage(compressFilePath);
                    }
                }
            });
        }
    }
}
