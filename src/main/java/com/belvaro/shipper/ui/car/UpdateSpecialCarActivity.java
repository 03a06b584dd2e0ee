/*
 * Screen for editing an existing special vehicle record that arrives as a serialized
 * VehicleDetailEntity in the "data" extra. onCreate injects the views, binds the inherited
 * pickers, copies the stored picture URLs, sets input filters and fills every field, showing
 * stored values in the disabled colour. Four picture slots share one flow: a click records the
 * slot in imageType and opens SelectPicActivity; onActivityResult shows the chosen bitmap;
 * uploadImage sends the file and keeps the returned URL, or resets the slot on failure. The
 * confirm button copies every field and URL into an UpdateSpecialCarParmter for
 * UpdateSpecialCarActPre, and updateCarSuccessV2 returns the result to the caller.
 */
package com.belvaro.shipper.ui.car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotia.engine.utils.util.TimeUtils;
import com.belvaro.authenticator.ui.CarEditSupportBaseTitleActivity;
import com.belvaro.authenticator.utils.CarUtils;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.network.ObserverImpl;
import com.belvaro.common.network.ResultCode;
import com.belvaro.common.resp.ImageUploadResp;
import com.belvaro.common.ui.photo.SelectPicActivity;
import com.belvaro.common.utils.AppCacheUtils;
import com.belvaro.common.utils.EnumUtils;
import com.belvaro.common.utils.PhotoUploadHelper;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UrlUtil;
import com.belvaro.common.utils.fileUtils.FileUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.upload.FormUploadUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.viewentity.CustomItemButtonBean;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.VehicleDetailEntity;
import com.belvaro.shipper.entity.VehicleEx;
import com.belvaro.shipper.presenter.UpdateSpecialCarActPre;
import com.belvaro.shipper.ui.car.entity.UpdateSpecialCarParmter;
import com.belvaro.shipper.ui.car.utils.SpecialCarUtils;
import com.belvaro.shipper.utils.ShipperViewUtil;
import com.belvaro.shipper.widget.itemview.ChoiceCustomItemView;
import com.belvaro.shipper.widget.itemview.EditTextItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpdateSpecialCarActivity extends CarEditSupportBaseTitleActivity {
    @ViewInject(R.id.sp_car_type)
    ChoiceCustomItemView            carTypeChoiceItem;
    @ViewInject(R.id.choiceFuel)
    ChoiceCustomItemView            fuelItem;
    @ViewInject(R.id.sp_car_length)
    ChoiceCustomItemView            carLengthItem;
    @ViewInject(R.id.et_car_tonnage)
    EditText                        cargoTonnageEdit;
    @ViewInject(R.id.et_car_tonnage_total)
    EditText                        totalTonnageEdit;
    @ViewInject(R.id.tv_car_owner_name)
    EditTextItemView                ownerNameItem;
    @ViewInject(R.id.tv_car_PlateNo)
    EditTextItemView                plateNoItem;
    @ViewInject(R.id.sp_car_axle_num)
    ChoiceCustomItemView            axleNumItem;
    @ViewInject(R.id.et_car_strength_code)
    EditTextItemView                strengthCodeItem;
    @ViewInject(R.id.et_engin_code)
    EditTextItemView                engineNumberItem;
    @ViewInject(R.id.roadTransportPermitNo)
    EditTextItemView                operatingNoItem;
    @ViewInject(R.id.tv_car_status)
    TextView                        statusText;
    @ViewInject(R.id.takeLicenseImage)
    ImageView                       licenseImageView;
    @ViewInject(R.id.takeLicenseImageBack)
    ImageView                       licenseBackImageView;
    @ViewInject(R.id.takeYunYingPicter)
    ImageView                       operatingImageView;

    @ViewInject(R.id.car_huanbao_bill)
    ImageView                environmentalChecklistImage;

    /**
     * Per-user cache folder under the app's external files directory, built in onCreate from
     * app.getUserId_2(). PhotoUploadHelper writes picked images here, and a RESULT_OK for request
     * code 100 empties it.
     */
    private File                    cacheDir            = null;
    /**
     * Remote picture URLs that btn_confirm submits. initData seeds them from the vehicle; a
     * successful upload replaces one, and clearSelectedImage sets one to "".
     */
    private String licenseImageUrl;
    private String licenseBackImageUrl;
    private String operatingImageUrl;
    private String environmentalChecklistUrl;

    /**
     * Local cache paths of the latest picked images. clearSelectedImage deletes the file behind a
     * non-empty path when its slot is reset.
     */
    private String licenseImageTemp;
    private String licenseBackImageTemp;
    private String operatingImageTemp;
    private String environmentalImageTemp;

    /**
     * Picture slot that the pending pick and upload belong to: 1 licenseImageView, 11
     * licenseBackImageView, 2 operatingImageView, 3 environmentalChecklistImage. The click
     * handlers set it, and onActivityResult, the upload callback, getCurrentImage and
     * clearSelectedImage read it, so it must still name the same slot when those callbacks run.
     */
    private int                           imageType;
    /**
     * Request body reused across submissions. initData sets only its four picture fields, and
     * btn_confirm overwrites every field before sending.
     */
    private UpdateSpecialCarParmter updateParameter = new UpdateSpecialCarParmter();
    /* 车 */


    private VehicleDetailEntity vehicle;
    /**
     * Grey read from R.color.color_8b8b8b at the start of initView. All the disable helpers pass
     * it on, so it has to be set before any of them runs.
     */
    int disabledTextColor;
    @ViewInject(R.id.plateColor)
    ChoiceCustomItemView plateColorItem;
    @ViewInject(R.id.carType)
    ChoiceCustomItemView carTypeItem;
    @ViewInject(R.id.useFor)
    ChoiceCustomItemView useForItem;
    @ViewInject(R.id.drivingLicenseDate1)
    ChoiceCustomItemView drivingLicenseRegisterDateItem;
    @ViewInject(R.id.drivingLicenseDate2)
    ChoiceCustomItemView drivingLicenseFirstGetDateItem;
    @ViewInject(R.id.drivingCheckValidDate)
    ChoiceCustomItemView drivingCheckValidDateItem;
    @ViewInject(R.id.roadTransportCheckValidDate)
    ChoiceCustomItemView roadTransportCheckValidDateItem;
    @ViewInject(R.id.operatEstablishmentName)
    EditTextItemView operatEstablishmentNameItem;
    @ViewInject(R.id.roadTransportCertificateNo)
    EditTextItemView roadTransportCertificateNoItem;
    @ViewInject(R.id.creditCode)
    EditTextItemView creditCodeItem;
    @ViewInject(R.id.drivingLicenseSend)
    EditTextItemView        drivingLicenseSendItem;
    @ViewInject(R.id.tvRoadTransportZhengType)
    ChoiceCustomItemView roadTransportLicenseTypeItem;
    @ViewInject(R.id.roadTransportZhengLay)
    View roadTransportZhengLayout;
    @ViewInject(R.id.roadTransportInfoLay)
    View roadTransportInfoLayout;


    /**
     * Fuel code sent on submit: 1 or 2 for the fuel/LNG list, 3 for the new-energy list, 0 for no
     * stored type. applyFuelType sets it, and the chooser listener replaces it with the tapped
     * item's code.
     */
    private int                      fuelType;

    /**
     * Copies the four stored picture URLs into both the slot fields and updateParameter. If the
     * user never touches a slot, submit then sends the original URL. It dereferences vehicle, so
     * it must run after the extra is read in onCreate.
     */
    private void initData() {
        licenseImageUrl = vehicle.getVehicleLicensePicture();
        licenseBackImageUrl = vehicle.getVehicleLicensePictureBack();
        environmentalChecklistUrl = vehicle.getVehicleEnvironmentalChecklist();
        operatingImageUrl = vehicle.getVehicleOperatingPicture();
        updateParameter.setVehicleLicensePicture(vehicle.getVehicleLicensePicture());
        updateParameter.setVehicleLicensePictureBack(vehicle.getVehicleLicensePictureBack());
        updateParameter.setVehicleOperatingPicture(vehicle.getVehicleOperatingPicture());
        updateParameter.setVehicleEnvironmentalChecklist(vehicle.getVehicleEnvironmentalChecklist());
    }

    /**
     * Fills every view from the vehicle and puts stored values in the disabled colour. With no
     * vehicle it only loads the colour and leaves the form empty.
     */
    private void initView() {
        disabledTextColor = getResources().getColor(R.color.color_8b8b8b);
        if (null == vehicle ) {
            return;
        }
        disableEditTextItem(plateNoItem, vehicle.getPlateNo());

        disableEditTextItem(ownerNameItem,vehicle.getHolderName());

        disableChoiceItem(carTypeChoiceItem, vehicle.getCarType());

        disableChoiceItem(carLengthItem,  vehicle.getCarLength());

        disableChoiceItem(axleNumItem,  vehicle.getAxleNum());

        disableChoiceItem(axleNumItem,  vehicle.getAxleNum());
        // Fuel has its own path because its choice list depends on the stored code and, for code
        // 0, on the plate length.
        applyFuelType(vehicle.getFuelType());

        // The tonnage texts pass through stripInvalidChars first, so a value such as "30吨" shows
        // as "30". The ViewUtil helper is then given the disabled colour.
        ViewUtil.setTextAndDisableNotEmpty(cargoTonnageEdit,stripInvalidChars(vehicle.getCargoTonnage()),disabledTextColor);

        ViewUtil.setTextAndDisableNotEmpty(totalTonnageEdit,stripInvalidChars(vehicle.getTotalQuality()),disabledTextColor);

        disableEditTextItem(strengthCodeItem,  vehicle.getVehicleIdentityCode());

        disableEditTextItem(engineNumberItem,  vehicle.getEngineNumber());

        disableEditTextItem(operatingNoItem,   vehicle.getVehicleOperatingNo());

        // The status text is display-only: it is never read back into updateParameter.
        statusText.setText(SpecialCarUtils.getRegisterDriverState(vehicle.getAuthentication()));
        statusText.setTextColor(disabledTextColor);
        // Only slots with a stored URL load an image and become disabled. Empty slots keep their
        // placeholder and stay enabled for picking.
        loadImageInto(vehicle.getVehicleLicensePicture(), licenseImageView);
        loadImageInto(vehicle.getVehicleLicensePictureBack(), licenseBackImageView);
        loadImageInto(vehicle.getVehicleOperatingPicture(), operatingImageView);
        loadImageInto(vehicle.getVehicleEnvironmentalChecklist(), environmentalChecklistImage);
        setPlateColor(vehicle.getPlateColor());
        setCarType(vehicle.getVehicleTypeDesc());
        setUserFor(vehicle.getUsingNature());
        // The plate colour is held as an int on the vehicle. CarUtils turns it into display text
        // here, and getPlateColorInt converts it back on submit.
        disableChoiceItem(plateColorItem, CarUtils.getPlateColorString(vehicle.getPlateColor()));
        disableChoiceItem(carTypeItem, vehicle.getVehicleTypeDesc());
        disableChoiceItem(useForItem, vehicle.getUsingNature());
        // Dates are stored as epoch millis and shown as yyyyMMdd text, e.g. "20230105".
        // btn_confirm parses the same text back with TimeUtils.ymdIdString2Long, so the display
        // format and the parser have to agree.
        disableChoiceItem(drivingLicenseRegisterDateItem, TimeUtils.millis2String(vehicle.getLicenceRegistrationDate(), TimeUtils.getFormat("yyyyMMdd")));
        disableChoiceItem(drivingLicenseFirstGetDateItem, TimeUtils.millis2String(vehicle.getLicenseFirstGetDate(), TimeUtils.getFormat("yyyyMMdd")));
        disableChoiceItem(drivingCheckValidDateItem, TimeUtils.millis2String(vehicle.getCheckValidityDate(), TimeUtils.getFormat("yyyyMMdd")));
        disableChoiceItem(roadTransportCheckValidDateItem, TimeUtils.millis2String(vehicle.getOperatingExpireTime(), TimeUtils.getFormat("yyyyMMdd")));
        // The operating type is stored as a code. EnumUtils.findKey looks up its display text in
        // CarUtils.getOperatingTypeList(), and getRoadTransportLicenseTypeInt maps it back on
        // submit.
        disableChoiceItem(roadTransportLicenseTypeItem, EnumUtils.findKey(vehicle.getVehicleOperatingType(), CarUtils.getOperatingTypeList()));
        disableEditTextItem(roadTransportCertificateNoItem, vehicle.getRoadTransportCertificateNo());
        disableEditTextItem(creditCodeItem, vehicle.getVehicleBusinessPermitNo());
        disableEditTextItem(drivingLicenseSendItem  , vehicle.getLicenceIssuingAuthority());
        disableEditTextItem(operatEstablishmentNameItem, vehicle.getOperatEstablishmentName());
        disableEditTextItem(drivingLicenseSendItem  , vehicle.getLicenceIssuingAuthority());

    }

    /**
     * Opens the editor without asking for a result. updateCarSuccessV2 then reports position -1,
     * because no "position" extra is set.
     */
    public static void start(Context context, VehicleDetailEntity vehicle){
        Intent intent = new Intent(context,UpdateSpecialCarActivity.class);
        intent.putExtra("data", vehicle);
        context.startActivity(intent);
    }

    /**
     * Opens the editor for a result. The list position goes back unchanged in the result intent,
     * so the caller can replace that row with the returned VehicleEx.
     */
    public static void startForResult(Activity context, int reqCode, int position, VehicleDetailEntity vehicle){
        Intent intent = new Intent(context,UpdateSpecialCarActivity.class);
        intent.putExtra("data", vehicle);
        intent.putExtra("position", position);
        context.startActivityForResult(intent, reqCode);
    }

    /**
     * Hands each field's inner content view or EditText to the inherited binder for its picker or
     * validation. The plate colour binder also receives the two road-transport layouts. It reads
     * injected fields, so it must run after FunnyView.inject.
     */
    public void bindSupport() {
        bindSelectPlateColor(plateColorItem.contentTv, roadTransportZhengLayout, roadTransportInfoLayout );
        bindSelectCarType(carTypeItem.contentTv);
        bindSelectUseFor(useForItem.contentTv);
        bindDrivingLicenseRegisterDate(drivingLicenseRegisterDateItem.contentTv);
        bindDrivingLicenseFirstGetDate(drivingLicenseFirstGetDateItem.contentTv);
        bindRoadTransportCheckValidDate(roadTransportCheckValidDateItem.contentTv);
        bindDrivingLicenseCheckValidDate(drivingCheckValidDateItem.contentTv);
        bindDrivingLicenseSend(drivingLicenseSendItem.editText);
        bindTotalQuality(totalTonnageEdit);
        bindCreditCode(creditCodeItem.editText);
        bindRoadTransportLicenseType(roadTransportLicenseTypeItem.contentTv);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_special_car);
        showNormTitleBar("编辑车辆");
        // Injection fills every @ViewInject field and wires the @OnClick methods; all later steps
        // in onCreate use those fields.
        FunnyView.inject(this);
        bindSupport();
        // The cache path uses the user id, so each account keeps its picked images in its own
        // folder.
        cacheDir = new File(AppCacheUtils.getExternalFileDir(this) + "/FKH/NewUsers/" + app.getUserId_2() + "/catch/");

        // The steps below depend on their order: vehicle must be read before initData and
        // applyInputFilters dereference it. Filters are set before initView writes the stored
        // text.
        vehicle = (VehicleDetailEntity) getIntent().getSerializableExtra("data");
        initData();
        applyInputFilters();
        initView();
    }

    /**
     * Each picture click stores its slot code before opening the picker, because the shared result
     * and upload paths pick the view and URL field from imageType alone.
     */
    @OnClick({R.id.takeLicenseImage} )
    public void takeLicenseImage(View view){
        imageType = 1;
        selectPicture(licenseImageUrl);
    }

    @OnClick({R.id.takeLicenseImageBack} )
    public void takeLicenseImageBack(View view){
        imageType = 11;
        selectPicture(licenseBackImageUrl);
    }

    @OnClick({R.id.takeYunYingPicter} )
    public void takeYunYingImage(View view){
        imageType = 2;
        selectPicture(operatingImageUrl);
    }

    @OnClick(R.id.car_huanbao_bill)
    public void car_huanbao_bill(View view){
        imageType = 3;
        selectPicture(environmentalChecklistUrl);
    }

    /**
     * Submits the form. A repeat-click check and submitCheck() can both stop it before anything
     * changes.
     */
    @OnClick(R.id.btn_confirm)
    public void btn_confirm(View view) {
        if(RepeatClickUtils.check())
            return;
        if (!submitCheck()) return;
        // The button is disabled before the request is built. It is also passed to the presenter
        // with the request.
        view.setEnabled(false);
        updateParameter.setVehicleId(vehicle.getId());
        updateParameter.setCarType(carTypeChoiceItem.getText());
        updateParameter.setCarLength(carLengthItem.getText());
        updateParameter.setCargoTonnage(cargoTonnageEdit.getText().toString());
        updateParameter.setHolderName(ownerNameItem.getText());
        updateParameter.setAxleNum(axleNumItem.getText());
        updateParameter.setFuelType(fuelType);
        updateParameter.setVehicleIdentityCode(strengthCodeItem.getText());
        updateParameter.setEngineNumber(engineNumberItem.getText());
        String text = operatingNoItem.getText();
        updateParameter.setVehicleOperatingNo(text);
        // These are the remote URLs rather than local cache paths. A slot whose upload failed or
        // was cancelled sends "".
        updateParameter.setVehicleLicensePicture(licenseImageUrl);
        updateParameter.setVehicleLicensePictureBack(licenseBackImageUrl);
        updateParameter.setVehicleOperatingPicture(operatingImageUrl);
        updateParameter.setVehicleEnvironmentalChecklist(environmentalChecklistUrl);
        // The plate colour and operating type are sent as ints converted from their display text;
        // the date fields are converted from yyyyMMdd text to millis.
        updateParameter.setPlateColor(getPlateColorInt());
        updateParameter.setVehicleTypeDesc(ViewUtil.getText(carTypeItem.contentTv));
        updateParameter.setUsingNature(ViewUtil.getText(useForItem.contentTv));
        updateParameter.setLicenceRegistrationDate(TimeUtils.ymdIdString2Long(ViewUtil.getText(drivingLicenseRegisterDateItem.contentTv)));
        updateParameter.setLicenseFirstGetDate(TimeUtils.ymdIdString2Long(ViewUtil.getText(drivingLicenseFirstGetDateItem.contentTv)));
        updateParameter.setCheckValidityDate(TimeUtils.ymdIdString2Long(ViewUtil.getText(drivingCheckValidDateItem.contentTv)));
        updateParameter.setOperatingExpireTime(TimeUtils.ymdIdString2Long(ViewUtil.getText(roadTransportCheckValidDateItem.contentTv)));
        updateParameter.setLicenceIssuingAuthority(ViewUtil.getText(drivingLicenseSendItem.editText));
        updateParameter.setRoadTransportCertificateNo(roadTransportCertificateNoItem.getText());
        updateParameter.setOperatEstablishmentName(operatEstablishmentNameItem.getText());
        updateParameter.setTotalQuality(ViewUtil.getText(totalTonnageEdit));
        updateParameter.setVehicleOperatingType(getRoadTransportLicenseTypeInt());
        updateParameter.setVehicleBusinessPermitNo(ViewUtil.getText(creditCodeItem.editText));
        // A new presenter is created for each submit and given this activity. On success it is
        // expected to call updateCarSuccessV2.
        new UpdateSpecialCarActPre(UpdateSpecialCarActivity.this).updateCarV2(updateParameter, view);
    }

    /**
     * Returns the ImageView for the current imageType. Any other value, including the initial 0,
     * falls back to operatingImageView.
     */
    public ImageView  getCurrentImage(){
        if (imageType == 1){
            return licenseImageView;
        }else if (imageType == 11){
            return licenseBackImageView;
        }else if (imageType == 3){
            return environmentalChecklistImage;
        }else if (imageType == 2){
            return operatingImageView;
        }
        return operatingImageView;
    }

    /**
     * Request code 1 is the picture picker started by selectPicture. RESULT_OK shows and uploads
     * the picked image; a result code of 1 clears the current slot. A RESULT_OK for request code
     * 100 only empties cacheDir.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 100) {
            FileUtils.syncCleanFolder(cacheDir);
        }else if (resultCode == RESULT_OK && requestCode == 1){
            // PhotoUploadHelper decodes the picked image into cacheDir and calls back with the
            // bitmap and its cache path. The bitmap appears in the slot before any upload starts.
            PhotoUploadHelper.handleActivityResult(UpdateSpecialCarActivity.this, data,cacheDir, new PhotoUploadHelper.PictureSelectListener() {
                @Override
                public void onPictureIsSelected(Bitmap bitmap, String cacheImagePath) {
                    if (imageType == 1){
                        licenseImageView.setImageBitmap(bitmap);
                        licenseImageTemp = cacheImagePath;
                    } else if (imageType == 11){
                        licenseBackImageView.setImageBitmap(bitmap);
                        licenseBackImageTemp = cacheImagePath;
                    }else if (imageType == 3){
                        environmentalChecklistImage.setImageBitmap(bitmap);
                        environmentalImageTemp = cacheImagePath;
                    }else if (imageType == 2){
                        operatingImageView.setImageBitmap(bitmap);
                        operatingImageTemp = cacheImagePath;
                    }
                    // Every selection is uploaded straight away, so the slot's remote URL changes
                    // only once the server answers.
                    uploadImage(cacheImagePath);
                }
                // Returning false means the original picture chosen by the user is kept; only the
                // cached copy in cacheDir is managed here.
                @Override
                public boolean deleteOrgPicture() {
                    return false;
                }
            });
        } else if (resultCode == 1 && requestCode == 1){
            // The slot is reset even if it held a stored URL, so submit would then send "" for
            // that picture.
            clearSelectedImage();
        }
        // The base class still receives every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads one cached image to the bills endpoint and stores the returned URL in the slot named
     * by imageType. The loading dialog opened here closes in onCompleted.
     */
    private void uploadImage(String cacheImagePath) {
        showLoadingDialog(false);
        // Upload kind sent to UrlUtil.getBillsUploadUrl: slots 1 and 11 use 14, slot 2 uses 101
        // and slot 3 uses 106. Any other slot keeps the default 14.
        int intType = 14;
        if (imageType == 1 || imageType == 11){
            intType = 14;
        }else  if (imageType == 2){
            intType = 101;
        }else if (imageType == 3){
            intType = 106;
        }
        // FormUploadUtil posts the file and reports through the ObserverImpl callbacks below.
        FormUploadUtil.uploadPhoto(new File(cacheImagePath), UrlUtil.getBillsUploadUrl(intType), new ObserverImpl<ImageUploadResp>(){
            @Override
            public void onNext(ImageUploadResp resp) {
                String imageUrl = "";
                // Only a rescode equal to ResultCode.PASS_OK counts as success. Any other code
                // resets the slot and deletes the cached file, just like a network error.
                if (resp.getRescode() == ResultCode.PASS_OK.getId()) {
                    if (null != resp) {
                        ToastUtil.showMessage(resp.getMessage());
                        imageUrl = resp.getImageUrl();
                    }
                    // The URL goes into the field chosen by imageType when the response arrives,
                    // not when the upload was started.
                    if (imageType == 1) {
                        licenseImageUrl = imageUrl;
                    } else if (imageType == 11) {
                        licenseBackImageUrl = imageUrl;
                    } else if (imageType == 2) {
                        operatingImageUrl = imageUrl;
                    } else if (imageType == 3) {
                        environmentalChecklistUrl = imageUrl;
                    }
                    // The view is redrawn from the remote URL, replacing the local bitmap shown
                    // earlier.
                    com.belvaro.shipper.ui.certificates.documents.ViewUtil.showImage(getCurrentImage(), imageUrl);
                } else{
                    clearSelectedImage();
                }
            }
            // The dialog is dismissed here, so it closes only through this callback.
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }
            // A network failure shows a toast and resets the current slot, so a failed upload
            // never keeps a stale URL.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showMessage("网络异常上传失败: ");
                clearSelectedImage();
            }
        });
    }


    /**
     * Filters are added only to fields whose stored value is empty. Fields that already have a
     * value get no filter, so their stored text is shown unchanged.
     */
    private void applyInputFilters() {
        if (TextUtils.isEmpty(vehicle.getCargoTonnage())) {
            cargoTonnageEdit.setFilters(RegexFilters.TonnageInputFilter);
        }
        if (TextUtils.isEmpty(vehicle.getTotalQuality())) {
            totalTonnageEdit.setFilters(RegexFilters.TonnageInputFilter);
        }

        if (TextUtils.isEmpty(vehicle.getVehicleIdentityCode())) {
            strengthCodeItem.setFilters(RegexFilters.CodeInputFilter);
        }

        if (TextUtils.isEmpty(vehicle.getEngineNumber())){
            engineNumberItem.setFilters(RegexFilters.Car_engineInputFilter);
        }

        if (TextUtils.isEmpty(vehicle.getVehicleOperatingNo())){
            operatingNoItem.setFilters(RegexFilters.TransportNumber);
        }


        if (TextUtils.isEmpty(vehicle.getHolderName())){
            ownerNameItem.setFilters(RegexFilters.ChinesWordAndDot);
        }


    }

    /**
     * Locks the fuel chooser once a fuel code is stored: its content view is disabled, its
     * drawable removed and its text greyed.
     */
    private void disableFuelField() {
        fuelItem.contentTv.setEnabled(false);
        ViewUtil.cleanDrawable(fuelItem.contentTv);
        fuelItem.contentTv.setTextColor(disabledTextColor);
    }

    /**
     * Both disable helpers pass the shared grey to ShipperViewUtil together with the text to show.
     */
    private void disableEditTextItem(EditTextItemView itemView, String text) {
        ShipperViewUtil.setDisableEditTextItemView(itemView, text, disabledTextColor);
    }

    private void disableChoiceItem(ChoiceCustomItemView itemView, String text) {
        ShipperViewUtil.setDisableChoiceCustomItemView(itemView, text, disabledTextColor);
    }

    /**
     * Builds the fuel choices from the stored code. For example, code 2 builds [1 燃油, 2 LNG],
     * selects position 1 (code 2) and locks the field. Codes 1 and 3 are locked the same way, and
     * 0 stays editable. Any other value is stored but builds no list.
     */
    private void applyFuelType(int fuelType) {
        this.fuelType = fuelType;
        switch (fuelType){
            // Code 3 offers only the 新能源 item, code 3.
            case 3:
                setupFuelChoices(true,0);
                disableFuelField();
                break;
            // Code 1 selects position 0 of the fuel/LNG list, which is code 1.
            case 1:
                setupFuelChoices(false,0);
                disableFuelField();
                break;
            case 2:
                setupFuelChoices(false,1);
                disableFuelField();
                break;
            // No stored fuel type: the list depends on getLicensePlateNo() (not getPlateNo), and
            // the field stays enabled so the user can pick.
            case 0:
                String plateNo = vehicle.getLicensePlateNo();
                // a 9-character plate only offers the new-energy option
                if (!TextUtils.isEmpty(plateNo) && plateNo.length() == 9) {
                    setupFuelChoices(true, 0);
                    this.fuelType = 0;
                    fuelItem.setContext("");
                }else {
                    setupFuelChoices(false, 0);
                    fuelItem.setContext("");
                    this.fuelType = 0;
                }
                break;
        }
    }

    /**
     * Removes every 吨 character so the tonnage fields hold only the number. Null or empty input
     * returns "", not null.
     */
    private String stripInvalidChars(String text) {
        if (TextUtils.isEmpty(text)) return  "";
        return text.replaceAll("吨","");
    }

    /**
     * Null or empty URLs are skipped, so the slot keeps its layout placeholder and stays enabled.
     */
    private void loadImageInto(String imageUrl, ImageView imageView) {
        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.setEnabled(false);
            ImageUtils.showImage(imageView, imageUrl, ImageUtils.getOptions(5,R.drawable.refund_upfile_unselected));
        }
    }

    /**
     * Plain success exit: it sets RESULT_OK with no data, so the caller gets no updated vehicle or
     * position.
     */
    public void updateCarSuccess() {
        setResult(RESULT_OK);
        finish();
    }
    // 修改成功
    public void updateCarSuccessV2(VehicleEx vehicle) {
        // Returns the modified vehicle under "vechicleModify" and the position from the start
        // intent, or -1 if none was given.
        Intent intent = new Intent();
        intent.putExtra("vechicleModify", vehicle);
        intent.putExtra("position", getIntent().getIntExtra("position", -1));
        setResult(RESULT_OK, intent);
        finish();
    }
    /**
     * Replaces the fuel chooser's items and selects defaultPosition. onlyNewEnergy gives one item
     * (code 3); otherwise two items (codes 1 and 2). The click listener is set again each time,
     * and every tap overwrites fuelType with the tapped item's code.
     */
    private void setupFuelChoices(boolean onlyNewEnergy, int defaultPosition) {
        List customItems = new ArrayList<>();
        if (onlyNewEnergy) {
            customItems.add(new CustomItemButtonBean(Integer.valueOf(3), "新能源"));
        } else {
            customItems.add(new CustomItemButtonBean(Integer.valueOf(1), "燃油"));
            customItems.add(new CustomItemButtonBean(Integer.valueOf(2), "LNG"));
        }
        fuelItem.setCustomItemList(customItems);
        // Selecting a position here does not go through the listener's path, so fuelType keeps the
        // value applyFuelType set.
        fuelItem.choicePosition(defaultPosition);
        fuelItem.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton view, int position, CustomItemChoosenEntity data) {
                CustomItemButtonBean itemData = (CustomItemButtonBean) data;
                fuelType = itemData.code;

            }});
    }

    /**
     * Opens SelectPicActivity under request code 1 and limits it to jpg, png and jpeg files. When
     * the slot already has a URL, it also sets the cancelPhoto and HIDE_VIEW_Photo extras.
     */
    private void selectPicture(String imagePath) {
        Intent intent = new Intent(this, SelectPicActivity.class);
        intent.putExtra("HidePickPhoto", false);
        intent.putExtra("expect_type", new String[]{".jpg", ".png", ".jpeg"});
        if (StringUtils.isNotEmpty(imagePath)) {
            intent.putExtra("cancelPhoto", true);
            intent.putExtra("HIDE_VIEW_Photo", true);
        }
        startActivityForResult(intent, 1);
    }

    /**
     * Resets the slot named by imageType: the placeholder is shown, and the URL and temp path
     * become "". The cached file is then deleted if a path was recorded. With imageType 0 nothing
     * is reset and nothing is deleted.
     */
    private void clearSelectedImage() {
        String tempImageUrl = null;
        if (imageType == 1) {
            tempImageUrl = licenseImageTemp;
            licenseImageView.setImageResource(R.drawable.refund_upfile_unselected);
            licenseImageUrl = "";
            licenseImageTemp = "";
        } else if (imageType == 11) {
            tempImageUrl = licenseBackImageTemp;
            licenseBackImageView.setImageResource(R.drawable.refund_upfile_unselected);
            licenseBackImageUrl = "";
            licenseBackImageTemp = "";
        }else if (imageType == 3) {
            tempImageUrl = environmentalImageTemp;
            environmentalChecklistImage.setImageResource(R.drawable.refund_upfile_unselected);
            environmentalChecklistUrl = "";
            environmentalImageTemp = "";
        } else if (imageType == 2) {
            tempImageUrl = operatingImageTemp;
            operatingImageView.setImageResource(R.drawable.refund_upfile_unselected);
            operatingImageUrl = "";
            operatingImageTemp = "";
        }
        // A failed delete is only printed, so the slot is reset even when the cached file stays on
        // disk.
        try {
            if (StringUtils.isNotEmpty(tempImageUrl)) {
                FileUtils.delFile(tempImageUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
