/*
 * Lets the user edit a driver record passed in by the launching intent: it shows existing values
 * read-only, picks and uploads document photos, chooses dates, and submits the form through the
 * presenter. Picking a photo is a round trip. A click handler stores the slot in pickType and
 * opens the picker with request code 1. onActivityResult then shows the chosen bitmap and keeps
 * its local file, and uploadImage sends it and saves the returned URL in that slot's field. Each
 * later step reads pickType, so it must not change until the upload finishes or fails.
 */
package com.belvaro.shipper.ui.driver.drivermanger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.obnotia.engine.utils.util.TimeUtils;
import com.obnotia.support.ui.widget.picktime.OnSureLisener;
import com.obnotia.support.ui.widget.picktime.utils.TimePickUtils;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.network.ObserverImpl;
import com.belvaro.common.network.ResultCode;
import com.belvaro.common.resp.ImageUploadResp;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.ui.photo.SelectPicActivity;
import com.belvaro.common.utils.AppCacheUtils;
import com.belvaro.common.utils.PhotoUploadHelper;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UrlUtil;
import com.belvaro.common.utils.fileUtils.FileUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.upload.FormUploadUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.widget.ShowBigImagePopWindow;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.Siji;
import com.belvaro.shipper.ui.certificates.documents.ViewUtil;
import com.belvaro.shipper.utils.ShipperViewUtil;
import com.belvaro.shipper.widget.itemview.ChoiceCustomItemView;
import com.belvaro.shipper.widget.itemview.EditTextItemView;

import java.io.File;
import java.util.Date;

public class UpdateDriverInfoActivity extends BaseTitleActivity {
    /**
     * Slot identifiers stored in pickType; they choose the image view, the upload type and the URL
     * field. They are never used as request codes, since the picker always uses request code 1.
     * Any value other than the four listed here, including PICK_CERTIFICATE, falls through to the
     * licence slot.
     */
    public static final int PICK_ID_FRONT = 1;
    public static final int PICK_ID_BACK = 11;
    public static final int PICK_CAR_FRONT = 2;
    public static final int PICK_CAR_BACK = 21;
    /**
     * Result codes given to setResult by updateSuccess and updateSuccessV2; only the V2 code comes
     * with an intent holding the modified driver and its list position.
     */
    public static final int UPDATE_DRIVER_SUCCESS = 10;
    public static final int UPDATE_DRIVER_SUCCESS_V2 = 11;
    public static final int PICK_CERTIFICATE = 3;

    public UpdateDriverInfoActPre presenter;

    /**
     * Text colour for every field shown read-only; it is read at the start of initView, before any
     * binding helper receives it.
     */
    public int disableColor;

    @ViewInject(R.id.driverPhone)
    public EditTextItemView phoneView;

    @ViewInject(R.id.driverName)
    public EditTextItemView nameView;

    @ViewInject(R.id.driverIdc)
    public EditTextItemView idCardView;

    @ViewInject(R.id.carType)
    public ChoiceCustomItemView carTypeView;

    @ViewInject(R.id.takeIdImage)
    public ImageView idImageView;

    @ViewInject(R.id.takeIdImageBack)
    public ImageView idImageBackView;

    @ViewInject(R.id.driverCarPicture)
    public ImageView driverCarImageView;

    @ViewInject(R.id.driverCarPictureBack)
    public ImageView driverCarBackImageView;

    @ViewInject(R.id.licenceoPicture)
    public ImageView licenceImageView;

    /**
     * Driver record read from the intent extra "data"; it supplies the initial field values and
     * the primary and user ids sent on submit.
     */
    public Siji siji;

    @ViewInject(R.id.llBirth)
    public ChoiceCustomItemView birthView;
    @ViewInject(R.id.tv_driver_book_start_time)
    public ChoiceCustomItemView startTimeView;
    @ViewInject(R.id.tv_driver_book_end_time)
    public ChoiceCustomItemView endTimeView;
    @ViewInject(R.id.tvSendGroup)
    public EditTextItemView idSignOrgView;
    @ViewInject(R.id.driverCardSend)
    public EditTextItemView driverSignOrgView;
    @ViewInject(R.id.tv_congye_zige_no)
    public EditTextItemView licenceNoView;

    @ViewInject(R.id.llIdValidDate)
    public ChoiceCustomItemView idValidDateView;

    @ViewInject(R.id.llCongyeValidDate)
    public ChoiceCustomItemView licenceValidDateView;


    /**
     * Needs FunnyView.inject to have run, since it reads every injected view. Values already on
     * the driver are bound through the ShipperViewUtil and ViewUtil helpers with disableColor. The
     * ID card input filter is added only when the driver has no card number. Dates are stored as
     * longs and shown in the yyyy-MM-dd pattern that subMit parses back.
     */
    private void initView() {
        disableColor = getResources().getColor(R.color.color_8b8b8b);
        siji = (Siji) getIntent().getSerializableExtra("data");
        bindEditText(phoneView, siji.getMobileNo());
        bindEditText(nameView, siji.getDriverName());
        String idCardNo = siji.getIdCardNo();
        bindEditText(idCardView, idCardNo);
        if (TextUtils.isEmpty(idCardNo)) {
            idCardView.setFilters(RegexFilters.IDCardInputFilter);
        }
        ShipperViewUtil.setDisableChoiceCustomItemView(carTypeView, siji.getLicenseType(), disableColor);
        // showPicture disables an image view that already has a picture, so that view stops
        // responding to clicks and its picker handler cannot be reached.
        showPicture(siji.getIdCardPicture(), idImageView);
        showPicture(siji.getIdCardPictureBack(), idImageBackView);
        showPicture(siji.getDriverCarPicture(), driverCarImageView);
        showPicture(siji.getDriverCarPictureBack(), driverCarBackImageView);
        showPicture(siji.getLicenceoPicture(), licenceImageView);
        ShipperViewUtil.setDisableChoiceCustomItemView(birthView, TimeUtils.long2YmdIdString(siji.getBirthday(), "yyyy-MM-dd"), disableColor);
        ShipperViewUtil.setDisableChoiceCustomItemView(startTimeView, TimeUtils.long2YmdIdString(siji.getEffectiveStartDate(), "yyyy-MM-dd"), disableColor);
        ShipperViewUtil.setDisableChoiceCustomItemView(endTimeView, TimeUtils.long2YmdIdString(siji.getEffectiveEndDate(), "yyyy-MM-dd"), disableColor);
        ShipperViewUtil.setDisableChoiceCustomItemView(idValidDateView, TimeUtils.long2YmdIdString(siji.getIdCardEndDate(), "yyyy-MM-dd"), disableColor);
        ShipperViewUtil.setDisableChoiceCustomItemView(licenceValidDateView, TimeUtils.long2YmdIdString(siji.getEndTime(), "yyyy-MM-dd"), disableColor);
        ViewUtil.setTextAndDisableNotEmpty(idSignOrgView, siji.getIdCardSignOrganization(), disableColor);
        ViewUtil.setTextAndDisableNotEmpty(driverSignOrgView, siji.getDriverSignOrganization(), disableColor);
        ViewUtil.setTextAndDisableNotEmpty(licenceNoView, siji.getLicenceo(), disableColor);
        // Taps on each date row's content text are forwarded to onViewClicked with the row itself,
        // so the row's id selects the switch case.
        birthView.contentTv.setCustomOnClickListener(v -> onViewClicked(birthView));
        startTimeView.contentTv.setCustomOnClickListener(v -> onViewClicked(startTimeView));
        endTimeView.contentTv.setCustomOnClickListener(v -> onViewClicked(endTimeView));
        idValidDateView.contentTv.setCustomOnClickListener(v -> onViewClicked(idValidDateView));
        licenceValidDateView.contentTv.setCustomOnClickListener(v -> onViewClicked(licenceValidDateView));

    }

    /**
     * Slot chosen by the last picture click; shared by openPicker, onActivityResult, uploadImage,
     * getCurrentImage and clearCurrentPicture.
     */
    public int pickType;

    /**
     * The type in the upload URL follows pickType: ID front 4, ID back 3, both car pictures 25,
     * anything else 103, so PICK_CERTIFICATE (3) uploads with type 103. A network error or a
     * result code other than PASS_OK clears the slot and deletes its local file. A success shows
     * the returned URL and stores it in the slot's field, which subMit sends.
     */
    private void uploadImage(final String path) {
        showLoadingDialog(false);
        int type = 25;
        if (pickType == PICK_ID_FRONT) {
            type = 4;
        } else if (pickType == PICK_ID_BACK) {
            type = 3;
        } else if (pickType == PICK_CAR_FRONT || pickType == PICK_CAR_BACK) {
            type = 25;
        } else {
            type = 103;
        }
        FormUploadUtil.uploadPhoto(new File(path), UrlUtil.getBillsUploadUrl(type), new ObserverImpl<ImageUploadResp>() {
            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                ToastUtil.showMessage("网络异常上传失败: ");
                clearCurrentPicture();
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onNext(ImageUploadResp response) {
                if (response.getRescode() != ResultCode.PASS_OK.getId()) {
                    clearCurrentPicture();
                } else {
                    if (response != null) {
                        // The returned URL replaces the local bitmap in the view that
                        // getCurrentImage picks for the same slot.
                        showPickedImage(response.getImageUrl());
                    }
                    if (pickType == PICK_ID_FRONT) {
                        idCardPicture = response.getImageUrl();
                    } else if (pickType == PICK_ID_BACK) {
                        idCardPictureBack = response.getImageUrl();
                    } else if (pickType == PICK_CAR_FRONT) {
                        driverCarPicture = response.getImageUrl();
                    } else if (pickType == PICK_CAR_BACK) {
                        driverCarPictureBack = response.getImageUrl();
                    } else {
                        licencePicture = response.getImageUrl();
                    }
                    ToastUtil.showMessage(response.getMessage());
                }
            }
        });
    }
    public ShowBigImagePopWindow picturePopWindow;

    /**
     * Maps pickType to its image view; the licence view is returned for PICK_CERTIFICATE and for
     * any unknown value.
     */
    public ImageView getCurrentImage() {
        if (pickType == PICK_ID_FRONT) {
            return idImageView;
        }
        if (pickType == PICK_ID_BACK) {
            return idImageBackView;
        }
        if (pickType == PICK_CAR_FRONT) {
            return driverCarImageView;
        }
        if (pickType == PICK_CAR_BACK) {
            return driverCarBackImageView;
        }
        return licenceImageView;
    }

    /**
     * Working folder for picked pictures, built in onCreate from the external files dir and the
     * user id; it is given to PhotoUploadHelper and emptied when request 100 returns OK.
     */
    public File cacheDir = null;

    /**
     * Request code 1 is the picker opened by openPicker. On OK, PhotoUploadHelper turns the choice
     * into a bitmap and a local file, which are shown in the slot's view and uploaded at once. A
     * result code of 1 for the same request clears the slot instead. Request code 100 with OK only
     * empties cacheDir.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            FileUtils.syncCleanFolder(cacheDir);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            PhotoUploadHelper.handleActivityResult(this, data, cacheDir, new PhotoUploadHelper.PictureSelectListener() {
                @Override
                public void onPictureIsSelected(Bitmap resultBitmap, String localFilePath) {
                    if (pickType == PICK_ID_FRONT) {
                        idImageView.setImageBitmap(resultBitmap);
                        idCardLocalPath = localFilePath;
                    } else if (pickType == PICK_ID_BACK) {
                        idImageBackView.setImageBitmap(resultBitmap);
                        idCardBackLocalPath = localFilePath;
                    } else if (pickType == PICK_CAR_FRONT) {
                        driverCarImageView.setImageBitmap(resultBitmap);
                        driverCarLocalPath = localFilePath;
                    } else if (pickType == PICK_CAR_BACK) {
                        driverCarBackImageView.setImageBitmap(resultBitmap);
                        driverCarBackLocalPath = localFilePath;
                    } else {
                        licenceImageView.setImageBitmap(resultBitmap);
                        licenceLocalPath = localFilePath;
                    }
                    uploadImage(localFilePath);
                }

                @Override
                public boolean deleteOrgPicture() {
                    return false;
                }
            });
        } else if (resultCode == 1 && requestCode == 1) {
            clearCurrentPicture();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Local files of the picked pictures, deleted again when the picture is cleared
    public String idCardLocalPath;
    public String idCardBackLocalPath;
    public String driverCarLocalPath;
    public String driverCarBackLocalPath;
    public String licenceLocalPath;
    /**
     * Uploaded URLs per slot, sent by subMit. They start null, are set only by a successful
     * upload, and become empty strings when the slot is cleared.
     */
    public String idCardPictureBack;
    public String licencePicture;
    public String driverCarPictureBack;
    public String driverCarPicture;
    public String idCardPicture;

    /**
     * inject must run before initFilters and initView, which use the injected views; cacheDir is
     * built here so it exists before any picker result arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_driver);
        showNormTitleBar("编辑司机");
        presenter = new UpdateDriverInfoActPre(this);
        cacheDir = new File(AppCacheUtils.getExternalFileDir(this) + "/FKH/NewUsers/" + app.getUserId_2() + "/catch/");
        FunnyView.inject(this);
        initFilters();
        initView();
    }

    @OnClick({R.id.llBirth, R.id.tv_driver_book_start_time, R.id.tv_driver_book_end_time
            , R.id.llIdValidDate, R.id.llCongyeValidDate})
    public void onViewClicked(View view) {
        // The birth date and both validity dates ignore repeated taps through RepeatClickUtils;
        // the two driving-book dates skip that check. Each chosen date is written as yyyy-MM-dd so
        // that subMit can parse it.
        switch (view.getId()) {
            case R.id.llBirth:
                if (RepeatClickUtils.check()) {
                    return;
                }
                TimePickUtils.pickTimeYMDID(this, birthView.getText(), new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        birthView.setContext(TimeUtils.date2String(date, TimeUtils.getFormat("yyyy-MM-dd")));
                    }
                });
                break;
            case R.id.tv_driver_book_start_time:
                TimePickUtils.pickTimeYMD(this,
                        com.belvaro.common.utils.viewUtils.ViewUtil.getText(startTimeView.titleTv)
                        , new OnSureLisener() {
                            @Override
                            public void onSure(Date date) {
                                startTimeView.setContext(TimeUtils.date2String(date, TimeUtils.getFormat("yyyy-MM-dd")));
                            }
                        });
                break;
            case R.id.tv_driver_book_end_time:
                TimePickUtils.pickTimeYMD(this, com.belvaro.common.utils.viewUtils.ViewUtil.getText(endTimeView.titleTv), new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        endTimeView.setContext(TimeUtils.date2YmdIdString(date, "yyyy-MM-dd"));
                    }
                }).supportLong(true);
                break;
            case R.id.llIdValidDate:
                if (RepeatClickUtils.check()) {
                    return;
                }
                TimePickUtils.pickTimeYMDID(this, idValidDateView.getText(), new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        idValidDateView.setContext(TimeUtils.date2YmdIdString(date, "yyyy-MM-dd"));
                    }
                }).supportLong(true);
                break;

            case R.id.llCongyeValidDate:
                if (RepeatClickUtils.check()) {
                    return;
                }
                TimePickUtils.pickTimeYMDID(this, licenceValidDateView.getText(), new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        licenceValidDateView.setContext(TimeUtils.date2String(date, TimeUtils.getFormat("yyyy-MM-dd")));
                    }
                });
                break;
        }
    }

    @OnClick(R.id.buttonLogin)
    public void subMit(final View view) {
        // The button is disabled before the request is built, and the same view is handed to the
        // presenter with the parameters. Dates go back to longs through ymdIdString2Long. The ids
        // come from the original record. Each picture field sends whatever the upload step left:
        // null if no upload succeeded for that slot here, or an empty string if the slot was
        // cleared.
        view.setEnabled(false);
        UpdateDriverParmter paramter = new UpdateDriverParmter();
        paramter.setMobileNo(phoneView.getText());

        paramter.setDriverName(nameView.getText());

        paramter.setIdCardNo(idCardView.getText());

        paramter.setLicenseType(carTypeView.getText());

        paramter.setIdCardPicture(idCardPicture);

        paramter.setDriverCarPicture(driverCarPicture);

        paramter.setLicenceoPicture(licencePicture);

        paramter.setSijiPrimaryId(siji.getSijiPrimaryId());
        paramter.setSijiUserId(siji.getSijiUserId());

        paramter.setBirthday(TimeUtils.ymdIdString2Long(birthView.getText()));
        paramter.setEffectiveStartDate(TimeUtils.ymdIdString2Long(startTimeView.getText()));
        paramter.setEffectiveEndDate(TimeUtils.ymdIdString2Long(endTimeView.getText()));
        paramter.setEndTime(TimeUtils.ymdIdString2Long(licenceValidDateView.getText()));
        paramter.setIdCardEndDate(TimeUtils.ymdIdString2Long(idValidDateView.getText()));
        paramter.setIdCardSignOrganization(ViewUtil.getText(idSignOrgView));
        paramter.setDriverSignOrganization(ViewUtil.getText(driverSignOrgView));
        paramter.setLicenceo(ViewUtil.getText(licenceNoView));
        paramter.setIdCardPictureBack(idCardPictureBack);
        paramter.setDriverCarPictureBack(driverCarPictureBack);
        presenter.updateDriverV2(paramter, view);
    }

    /**
     * Each picture click sets pickType before opening the picker and passes the slot's current
     * URL, so the picker is told whether a picture already exists.
     */
    @OnClick(R.id.takeIdImage)
    public void takeidImage(View v) {
        pickType = PICK_ID_FRONT;
        openPicker(idCardPicture);
    }

    @OnClick(R.id.takeIdImageBack)
    public void takeIdImageBack(View v) {
        pickType = PICK_ID_BACK;
        openPicker(idCardPictureBack);
    }

    @OnClick(R.id.driverCarPicture)
    public void driverCarPicture(View v) {
        pickType = PICK_CAR_FRONT;
        openPicker(driverCarPicture);
    }


    @OnClick(R.id.driverCarPictureBack)
    public void driverCarPictureBack(View v) {
        pickType = PICK_CAR_BACK;
        openPicker(driverCarPictureBack);
    }

    @OnClick(R.id.licenceoPicture)
    public void takecertificateImage(View v) {
        pickType = PICK_CERTIFICATE;
        openPicker(licencePicture);
    }

    /**
     * Shows the message and closes the screen with UPDATE_DRIVER_SUCCESS and no result data.
     */
    public void updateSuccess(String msg){
        dismissLoadingDialog();
        ToastUtil.showMessage(msg);
        setResult(UPDATE_DRIVER_SUCCESS);
        finish();
    }

    /**
     * Closes with UPDATE_DRIVER_SUCCESS_V2 and returns the modified driver together with the
     * position the launcher passed in, or -1 when none was given.
     */
    public void updateSuccessV2(String msg, Siji sijiModify) {
        dismissLoadingDialog();
        ToastUtil.showMessage(msg);
        Intent intent = new Intent();
        intent.putExtra("sijiModify", sijiModify);
        intent.putExtra("position", getIntent().getIntExtra("position", -1));

        setResult(UPDATE_DRIVER_SUCCESS_V2, intent);
        finish();
    }

    /**
     * Restricts phone and name input with the regex filters; it runs before initView, which may
     * add the ID card filter.
     */
    private void initFilters() {
        phoneView.setFilters(RegexFilters.phoneInputFilter);
        nameView.setFilters(RegexFilters.ChinesWordAndDot);
    }

    private void bindEditText(EditTextItemView editText, String text) {
        ShipperViewUtil.setDisableEditTextItemView(editText, text, disableColor);
    }

    /**
     * Only a non-empty URL loads an image and disables the view. With no URL the view stays
     * enabled with its layout image, so the user can still pick a picture.
     */
    private void showPicture(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            imageView.setEnabled(false);
            ImageUtils.showImage(imageView, url, ImageUtils.getOptions(5, R.drawable.refund_upfile_unselected));
        }
    }

    /**
     * Shows the uploaded URL in the view of the current slot.
     */
    private void showPickedImage(final String imageUrl) {
        ViewUtil.showImage(getCurrentImage(), imageUrl);
    }


    /**
     * Starts the picker with request code 1, the code onActivityResult handles, and asks only for
     * jpg, png and jpeg files. When the slot already has a URL, the cancelPhoto and
     * HIDE_VIEW_Photo extras are also set.
     */
    private void openPicker(String path) {
        Intent intent = new Intent(this, SelectPicActivity.class);
        intent.putExtra("HidePickPhoto", false);
        String[] type = {".jpg", ".png", ".jpeg"};
        intent.putExtra("expect_type", type);
        if (StringUtils.isNotEmpty(path)) {
            intent.putExtra("cancelPhoto", true);
            intent.putExtra("HIDE_VIEW_Photo", true);
        }
        startActivityForResult(intent, 1);
    }

    /**
     * Restores the unselected drawable, the same one passed to the image options in showPicture.
     */
    private void clearImage(ImageView imageView) {
        imageView.setImageResource(R.drawable.refund_upfile_unselected);
    }

    /**
     * Resets the current slot's view, URL and local path, then deletes the local file whose path
     * was saved before the reset. An empty path skips the delete, and any exception from the
     * delete is ignored. The URL field is set to an empty string, not null.
     */
    private void clearCurrentPicture() {
        String pictureToDelete = "";
        if (pickType == PICK_ID_FRONT) {
            pictureToDelete = idCardLocalPath;
            clearImage(idImageView);
            idCardPicture = "";
            idCardLocalPath = "";
        } else if (pickType == PICK_ID_BACK) {
            pictureToDelete = idCardBackLocalPath;
            clearImage(idImageBackView);
            idCardPictureBack = "";
            idCardBackLocalPath = "";
        } else if (pickType == PICK_CAR_FRONT) {
            pictureToDelete = driverCarLocalPath;
            clearImage(driverCarImageView);
            driverCarPicture = "";
            driverCarLocalPath = "";
        } else if (pickType == PICK_CAR_BACK) {
            pictureToDelete = driverCarBackLocalPath;
            clearImage(driverCarBackImageView);
            driverCarPictureBack = "";
            driverCarBackLocalPath = "";
        } else {
            pictureToDelete = licenceLocalPath;
            clearImage(licenceImageView);
            licencePicture = "";
            licenceLocalPath = "";
        }
        try {
            if (StringUtils.isNotEmpty(pictureToDelete)) {
                FileUtils.delFile(pictureToDelete);
            }
        } catch (Exception ignored) {
            // a local file that cannot be deleted is left behind
        }
    }
}
