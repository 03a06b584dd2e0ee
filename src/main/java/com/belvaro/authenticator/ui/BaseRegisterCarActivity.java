/*
 * Runs the vehicle-owner registration screen, where each AuthenticationLabel row launches either
 * an OCR capture or a detail editor for one document. onActivityResult stores the returned entity
 * in a shared field, redraws that row and recomputes the confirm button. The confirm handler
 * checks the documents in a fixed order, asks for camera and storage permission, then routes to
 * face detection under request code 222. A successful face result builds an AuthOwnerReq from the
 * stored entities and posts it. Server success and server rejection both open AuthResultActivity
 * and finish this screen.
 */
package com.belvaro.authenticator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.authenticator.Constans.CarConstants;
import com.belvaro.authenticator.R;
import com.belvaro.authenticator.api.IAuthenticationService;
import com.belvaro.authenticator.domain.AuthOwnerReq;
import com.belvaro.authenticator.entity.license.DrivingLicenseEntity;
import com.belvaro.authenticator.entity.license.EnvironmentalChecklistEntity;
import com.belvaro.authenticator.entity.license.RoadTransportLicenseEntity;
import com.belvaro.authenticator.utils.AuthUtils;
import com.belvaro.authenticator.utils.CarUtils;
import com.belvaro.authenticator.widget.AuthenticationLabel;
import com.belvaro.common.entity.UIResponse;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.actUtils.IntentUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.ocrtemplate.domain.OCRRecognizeEntity;
import com.belvaro.ocrtemplate.ui.ORCLicenseRecognizeActivity;
import com.belvaro.ocrtemplate.ui.ORCTemplateRecognizeActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.logger.Logger;
import com.tools.permission.interfaces.IPermissionCallback;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.Set;

/**
 * Declares no abstract methods; subclasses adapt the flow by overriding initView(),
 * isGetCacheData() and getOcrKey().
 */
public abstract class BaseRegisterCarActivity extends CommonAbstractBaseActivity {

	@ViewResource("toolBar")
	public ToolBar toolBar;
	@ViewResource("al_car_info")
	public AuthenticationLabel al_car_info;
	@ViewResource("al_car_info_back")
	public AuthenticationLabel al_car_info_back;
	@ViewResource("al_car_business")
	public AuthenticationLabel al_car_business;
	@ViewResource("al_car_huanbao_bill")
	public AuthenticationLabel al_car_huanbao_bill;
	@ViewResource("btn_confirm")
	public Button btn_confirm;
	
	/**
	 * ID card OCR result, read by the first confirm check and by initInputData. Nothing in this
	 * class assigns it, so it stays null unless a subclass sets it.
	 */
	public OCRRecognizeEntity idCardEntity;
	
	/**
	 * Shared by the front and back rows: request codes 11 and 13 each replace the whole object
	 * with the one the child returns. It is null until the first result, which isBluePlateCar
	 * treats as not blue.
	 */
	public DrivingLicenseEntity drivingLicense;
	// 营运证
	public RoadTransportLicenseEntity roadTransportLicense;
	// 车辆环保单
	public EnvironmentalChecklistEntity environmentalChecklist = new EnvironmentalChecklistEntity();;

	/**
	 * initInputData replaces this object every time it runs, and getInputData and
	 * commitDateToServer both call it first.
	 */
	public AuthOwnerReq body = new AuthOwnerReq();;
	

	/**
	 * The row control last tapped. setSelectedView disables it so a second tap cannot launch
	 * another child screen, and onResume enables it again on return.
	 */
	public View selectedView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must run before inject so the annotated ids exist, and injection must run
		// before toolBar or any label is used below.
		setContentView(R.layout.activity_register_car);
		ViewInjector.inject(this);
		CarUtils.prepareData(this);

		toolBar.setRightFunClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Routes to the make-call page, passing the company phone string as KV_1.
				ARouter.getInstance()
						.build("/public/makeCall")
						.withString("KV_1", ResourceUtil.getString(context, R.string.company_phone))
						.navigation();

			}

		});
		// Runs the subclass hook first, then wires the row listeners.
		initView();
		registerListener();

	}

	/**
	 * Empty hook, called from onCreate after injection and the toolbar listener.
	 */
	public void initView() {

	}

	@Override
	public void onResume() {
		super.onResume();
		if (selectedView != null) {
			selectedView.setEnabled(true);
		}
		// onActivityResult runs before onResume, so a plate colour just returned under code 11
		// takes effect here. For example, a blue plate hides the road transport row.
		al_car_business.setVisibility(isBluePlateCar(drivingLicense)?View.GONE:View.VISIBLE);
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the ID card entity is saved here; the license, road transport and checklist fields
		// are not.
		outState.putSerializable("IDCardEntity", idCardEntity);
	}

	/**
	 * Sent as "ocr_key" to every OCR screen this class launches.
	 */
	public String getOcrKey(){
		return app.getUserMobile();
	}
	private void registerListener(){
		final String userId = app.getUserId_2()+"";

		// Front side of the driving license: the upload control opens OCR with type 1 and the
		// detail control opens ConfigCarInfoActiivty. Both use request 11, so either result
		// refreshes this row.
		al_car_info.setUploadClickListner(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseRegisterCarActivity.this.setSelectedView(v);
				startActivityForResult(new Intent(context,
						ORCLicenseRecognizeActivity.class)
						.putExtra("drivingLicense", drivingLicense)
						.putExtra("cacheInfo", isGetCacheData())
						.putExtra("userId", app.getUserId_2())
						.putExtra("ocr_key", getOcrKey())
						.putExtra("contentType", "general")
						.putExtra("type", 1), 11);
			}

		});
		
		al_car_info.setDescClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseRegisterCarActivity.this.setSelectedView(v);
				startActivityForResult(new Intent(context, ConfigCarInfoActiivty.class)
						.putExtra("drivingLicense", drivingLicense)
						.putExtra("cacheInfo", isGetCacheData())
						.putExtra("userId", app.getUserId_2())
						.putExtra("type", 1)
						.putExtra("drivingLicense", drivingLicense),
						11);
			}
		});
		
		// Back side: OCR type 3 or ConfirmCarInfoBackActivity, both under request 13.
		al_car_info_back.setUploadClickListner(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseRegisterCarActivity.this.setSelectedView(v);
				startActivityForResult(new Intent(context, ORCLicenseRecognizeActivity.class).
						putExtra("drivingLicense", drivingLicense).
						putExtra("cacheInfo", isGetCacheData()).
						putExtra("userId", app.getUserId_2()).
						putExtra("ocr_key", getOcrKey()).
						putExtra("contentType", "general").
						putExtra("type", 3),
						13);
			}
		});
		al_car_info_back.setDescClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseRegisterCarActivity.this.setSelectedView(v);
				startActivityForResult(new Intent(context, ConfirmCarInfoBackActivity.class)
						.putExtra("cacheInfo", isGetCacheData())
						.putExtra("drivingLicense", drivingLicense),
						13);
			}

		});
		//点击相机按钮
		al_car_business.setUploadClickListner(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The road transport row needs the front license picture first, because the plate
				// number below is copied from the driving license.
				if(drivingLicense==null || StringUtils.isEmpty(drivingLicense.getVehicleLicensePicture())){
					DialogUtils.showDefaultHintCustomDialog(getActivity(), "还未上传行驶证，请先上传行驶证信息");
					return;
				}
				// A missing object or a blank plate number is replaced by a fresh entity that
				// carries only the driving license plate. The template screen then starts with
				// that plate.
				if (roadTransportLicense == null || StringUtils.isBlank(roadTransportLicense.getOperatVehiclePlatNo())) {
					roadTransportLicense = new RoadTransportLicenseEntity();
					roadTransportLicense.setOperatVehiclePlatNo(drivingLicense.getLicensePlateNo());
				}

				BaseRegisterCarActivity.this.setSelectedView(v);
				startActivityForResult(new Intent(context, ORCTemplateRecognizeActivity.class)
						.putExtra("roadTransportLicense", roadTransportLicense)
						.putExtra("cacheInfo", isGetCacheData())
						.putExtra("userId", app.getUserId_2())
						.putExtra("ocr_key", getOcrKey())
						.putExtra("contentType", "general")
						.putExtra("template", "92cd00957bf2b18480dbe86244536bef")//道路运输证模板id
						.putExtra("title", "道路运输证"),
						12);
			}

		});

		// Opens the road transport editor with EDIT_MODE 1, sharing request 12 with the camera
		// path.
		al_car_business.setDescClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseRegisterCarActivity.this.setSelectedView(v);
				startActivityForResult(new Intent(context,
						ConfirmBussinessInfoActivity.class)
						.putExtra("cacheInfo", isGetCacheData())
						.putExtra("EDIT_MODE", 1)
						.putExtra("roadTransportLicense",
								roadTransportLicense),
						12);
			}
		});

		// The environmental checklist row sets only an upload listener: OCR type 5, request 14.
		al_car_huanbao_bill.setUploadClickListner(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseRegisterCarActivity.this.setSelectedView(v);
				startActivityForResult(new Intent(context, ORCLicenseRecognizeActivity.class).
								putExtra("cacheInfo", isGetCacheData()).
								putExtra("userId", app.getUserId_2()).
								putExtra("ocr_key", getOcrKey()).
								putExtra("contentType", "general").
								putExtra("type", 5),
						14);
			}
		});

	}

	/**
	 * 蓝牌车被选中
	 * 
	 * @param license
	 * @return
	 */
	public boolean isBluePlateCar(DrivingLicenseEntity license){
		// A null license or a null colour returns false, so those cases follow the non-blue rules.
		// Otherwise the Integer colour is unboxed and compared with the BLUE value.
		return license!=null&&license.getPlateColor()!=null&&license.getPlateColor().intValue()==CarConstants.PlateColor.BLUE.getValue();
	}

	@OnClickEvent("btn_confirm")
	public void btn_confirm(View view) {

		// Drops taps that RepeatClickUtils reports as repeated.
		if (RepeatClickUtils.check()) {
			return;
		}
		// Checks run in order: ID card, license front, license back, road transport, checklist.
		// The first missing item shows its prompt dialog and returns.
		if(!isItem1Ok(idCardEntity)){
			DialogUtils.showDefaultHintCustomDialog(this, "请拍摄二代身份证");
			return;
		}

		if (drivingLicense == null
				|| StringUtils.isEmpty(drivingLicense.getVehicleLicensePicture())) {
			DialogUtils.showDefaultHintCustomDialog(this, "请拍摄机动车行驶证主页");
			return;
		}
		if (StringUtils.isEmpty(drivingLicense.getVehicleLicensePictureBack())) {
			DialogUtils.showDefaultHintCustomDialog(this, "请拍摄机动车行驶证副页");
			return;
		}
		// The road transport picture is required only when the plate is not blue.
		if (!isBluePlateCar(drivingLicense) && StringUtils.isEmpty(roadTransportLicense.getVehicleOperatingPicture())) {
			DialogUtils.showDefaultHintCustomDialog(this, "请拍摄道路运输证");
			return;
		}

		if (StringUtils.isEmpty(environmentalChecklist.getVehicleEnvironmentalChecklist())) {
			DialogUtils.showDefaultHintCustomDialog(this, "请拍摄车辆环保清单");
			return;
		}
		// The callback sends the ID number and name read from idCardEntity to face detection. The
		// result comes back as request 222.
		PermissionUtil.applyCameraAndFileStorePermission(this, new IPermissionCallback() {
			@Override
			public void onPermissionResult(boolean isAllGranted, Set<String> needTip) {
				Bundle bundle = new Bundle();
				bundle.putString("idCardNo", idCardEntity.getWordItem("公民身份号码"));
				bundle.putString("driverName", idCardEntity.getWordItem("姓名"));

				ARouter.getInstance().build("/face/live/detect").with(bundle)
						.navigation(getActivity(), 222);
			}
		});
	}
	
	/**
	 * Passes only with a non-null entity that has a non-empty image URL.
	 */
	public boolean isItem1Ok(OCRRecognizeEntity recognizeEntity){
		return recognizeEntity!=null && !TextUtils.isEmpty(recognizeEntity.getImageUrl());
	}

	public boolean isDrivingLicenseOk(){
		return drivingLicense!=null && StringUtils.isNotEmpty(drivingLicense.getVehicleLicensePicture());
	}
	public boolean isDrivingLicenseBackOk(){
		return drivingLicense!=null && StringUtils.isNotEmpty(drivingLicense.getVehicleLicensePictureBack());
	}
	public boolean isRoadTransportLicenseOk(){
		return  roadTransportLicense!=null && StringUtils.isNotEmpty(roadTransportLicense.getVehicleOperatingPicture());
	}
	public boolean isEnvironmentalChecklistOk(){
		return  environmentalChecklist!=null && StringUtils.isNotEmpty(environmentalChecklist.getVehicleEnvironmentalChecklist());
	}

	/**
	 * Sent as "cacheInfo" to every child screen; subclasses return true to change that flag.
	 */
	public boolean isGetCacheData() {
		return false;
	}
	/**
	 * Rebuilds body from the current fields before returning it.
	 */
	public AuthOwnerReq getInputData(){
		initInputData();
		return  body;
	}

	/**
	 * Sends the same extras as the rejection branch in commitDateToServer, but with a fixed
	 * face-failure reason.
	 */
	private void showFaceRecognitionFailure(){
		Intent intent = new Intent();
		intent.setClass(context, AuthResultActivity.class);
		intent.putExtra("Template", 1);
		intent.putExtra("result", false);
		intent.putExtra("type", 1);
		intent.putExtra("reson", "人脸识别失败");
		startActivity(intent);

		// The caller gets RESULT_OK here as well, even though face recognition failed.
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Enables the previous control before disabling the new one, so at most one row control is
	 * disabled at a time.
	 */
	private void setSelectedView(View view){
		if(selectedView!=null){
			selectedView.setEnabled(true);
		}
		view.setEnabled(false);
		selectedView = view;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes: 11 front of the driving license, 13 back, 12 road transport license, 14
		// environmental checklist, 222 face detection. The upload and detail listeners of one row
		// share a code, so both paths refresh that row.
		if (11 == requestCode) {
			if (resultCode == RESULT_OK) {
				// The returned entity replaces the field whole, so the back picture is kept only
				// if the child sends it back.
				drivingLicense = (DrivingLicenseEntity) IntentUtil.getSerializable(data, "drivingLicense");
				displayImageByPath(al_car_info,drivingLicense.getVehicleLicensePicture());
				updateAuthLabelView(al_car_info, drivingLicense.getVehicleLicensePicture(), isDrivingLicenseOk());
				setConfirmBtnState();
			}
		} else if (13 == requestCode) {
			if (resultCode == RESULT_OK) {
				drivingLicense = (DrivingLicenseEntity) IntentUtil.getSerializable(data, "drivingLicense");
				displayImageByPath(al_car_info_back,drivingLicense.getVehicleLicensePictureBack());
				updateAuthLabelView(al_car_info_back, drivingLicense.getVehicleLicensePictureBack(), isDrivingLicenseBackOk());
				setConfirmBtnState();
			}
		} else if (14 == requestCode) {
			if (resultCode == RESULT_OK) {
				// The key must match the one the OCR screen writes; only the image URL is kept.
				OCRRecognizeEntity entity = (OCRRecognizeEntity) IntentUtil.getSerializable(data, "OCRRRecognizeEntity");
				environmentalChecklist.setVehicleEnvironmentalChecklist(entity.getImageUrl());
				displayImageByPath(al_car_huanbao_bill,environmentalChecklist.getVehicleEnvironmentalChecklist());
				// showDesc is false because the checklist row has no detail editor.
				updateAuthLabelView(al_car_huanbao_bill, environmentalChecklist.getVehicleEnvironmentalChecklist(), isEnvironmentalChecklistOk(), false);
				setConfirmBtnState();
			}
		} else if (12 == requestCode) {
			if (resultCode == RESULT_OK) {
				roadTransportLicense = (RoadTransportLicenseEntity) IntentUtil.getSerializable(data, "roadTransportLicense");
				displayImageByPath(al_car_business, roadTransportLicense.getVehicleOperatingPicture());
				updateAuthLabelView(al_car_business, roadTransportLicense.getVehicleOperatingPicture(), isRoadTransportLicenseOk(), true);
				setConfirmBtnState();
			}

		} else if (requestCode == 222 ) {
			if (resultCode == RESULT_OK) {
				UIResponse uiResponse = (UIResponse)IntentUtil.getSerializable(data, "SerialData");
				// Code 0 reads the "result" flag, and code 3 closes the screen without opening the
				// result page. Any other code leaves the screen open.
				if(uiResponse.getResultCode()== 0){
					boolean success = IntentUtil.getBoolean(data, "result", false);
					if(success){
						commitDateToServer(success, data.getStringExtra("faceImg"));
					}else {
						showFaceRecognitionFailure();
					}
				}else if(uiResponse.getResultCode()== 3){
					finish();
				}
			}
		}
	}

	/**
	 * Ignores the entity, so visibility depends only on the flags.
	 */
	public void updateAuthLabelView(AuthenticationLabel authenticationLabel,
									OCRRecognizeEntity recognizeEntity, boolean showAuth)
	{
		updateAuthLabelView(authenticationLabel, recognizeEntity, showAuth, true);
	}
	/**
	 * 更新标签界面
	 * 
	 * @param authenticationLabel
	 * @param showAuth
	 *            是否显示已认证到标签，
	 */
	public void updateAuthLabelView(AuthenticationLabel authenticationLabel,
			OCRRecognizeEntity recognizeEntity, boolean showAuth, boolean showDesc)
	{
		// When showAuth is true the upload layer is hidden and the description follows showDesc.
		// When it is false the upload layer is shown and the description is hidden.
		if (showAuth)
		{
			authenticationLabel.setUploadLayerVisibility(View.GONE);
			authenticationLabel.setDescVisibility(showDesc?View.VISIBLE:View.GONE);
		} else
		{
			authenticationLabel.setUploadLayerVisibility(View.VISIBLE);
			authenticationLabel.setDescVisibility(View.GONE);
		}

	}
	public void updateAuthLabelView(AuthenticationLabel authenticationLabel,
			String recognizeEntity, boolean showAuth)
	{
		updateAuthLabelView(authenticationLabel, recognizeEntity, showAuth, true);
	}
	/**
	 * Here the upload layer depends on the image, not on showAuth. For example, "a.jpg" with
	 * showAuth true and showDesc false hides both the upload layer and the description.
	 */
	public void updateAuthLabelView(AuthenticationLabel authenticationLabel,
			String image, boolean showAuth , boolean showDesc)
	{
		boolean isBlank = StringUtils.isBlank(image);
		authenticationLabel.setUploadLayerVisibility(isBlank?View.VISIBLE:View.GONE);

		if (showAuth)
		{
			authenticationLabel.setDescVisibility(showDesc?View.VISIBLE:View.GONE);
		} else
		{
			authenticationLabel.setDescVisibility(View.GONE);
		}

	}

	/**
	 * Enables confirm from the front license alone for blue plates, and from the front license
	 * plus road transport otherwise. btn_confirm still checks the remaining items on tap.
	 */
	public void setConfirmBtnState(){
		if(isBluePlateCar(drivingLicense)){
			btn_confirm.setEnabled(isDrivingLicenseOk());
		}else {
			btn_confirm.setEnabled(isDrivingLicenseOk()&& isRoadTransportLicenseOk() );
		}
	}



	public void hideRightText(){
		toolBar.setRightMode(0);
	}
	/**
	 * AuthUtils builds the request from the three document entities, then the user id is added.
	 * The ID card fields are added only when idCardEntity is present.
	 */
	public void initInputData() {
		body = AuthUtils.createAuthOwnerReq(drivingLicense, roadTransportLicense, environmentalChecklist);
		body.setSijiId(app.getUserId_2());
		if (idCardEntity != null) {
			body.setDriverName(idCardEntity.getWordItem("姓名"));
			body.setIdCardNo(idCardEntity.getWordItem("公民身份号码"));
			body.setIdCardPicture(idCardEntity.getImageUrl());
		}
	}
	/**
	 * An empty title or button text keeps the layout's default.
	 */
	public void initView(String title, String commitText){
		if(!TextUtils.isEmpty(title )){
			toolBar.setTitle(title);
		}
		if(!TextUtils.isEmpty(commitText )){
			btn_confirm.setText(commitText);
		}
	}
	/**
	 * Rebuilds body first, then sets the face image inside getHttpObservable, so the image is
	 * applied when the request observable is created.
	 */
	public  void  commitDateToServer(boolean success, final String faceImge){
		Logger.postLog("TS","commitDateToServer faceImge； "+faceImge);
		initInputData();
        HttpClient.sendRequest(this, new HttpServicesHolder<IAuthenticationService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IAuthenticationService iService) {
				body.setFaceImg(faceImge);
                return iService.vehicleOwnerAuth(body);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp baseResp) {
                // Marks the user as an authenticated owner before showing the success result.
                app.setIsAuthOwner(1);
				Intent intent = new Intent();
				intent.setClass(context, AuthResultActivity.class);
				intent.putExtra("Template", 1);
				intent.putExtra("result", true);
				intent.putExtra("type", 1);
				startActivity(intent);
				setResult(RESULT_OK);
				finish();
            }

            // Success and any other server response both open the result screen and finish with
            // RESULT_OK. Only the "result" flag and the message differ.
            @Override
            public void handleResultOtherResp(BaseResp baseResp) {
				Intent intent = new Intent();
				intent.setClass(context, AuthResultActivity.class);
				intent.putExtra("Template", 1);
				intent.putExtra("result", false);
				intent.putExtra("type", 1);
				intent.putExtra("reson", baseResp.getMessage());
				startActivity(intent);
				setResult(RESULT_OK);
				finish();
            }
        });
	}

	/**
	 * Does nothing on a null entity or an empty URL, so any image already shown stays in place.
	 */
	private void  displayImageByPath(AuthenticationLabel authenticationLabel,OCRRecognizeEntity ocrRecognizeEntity) {
		if (ocrRecognizeEntity != null && !TextUtils.isEmpty(ocrRecognizeEntity.getImageUrl())) {
			ImageLoader.getInstance().displayImage(ocrRecognizeEntity.getImageUrl(),authenticationLabel.getBackgroundImage() );
		}
	}
	/**
	 * Same rule for a plain path: an empty path leaves the current image unchanged.
	 */
	private void  displayImageByPath(AuthenticationLabel authenticationLabel,String imagePath) {
		if (!TextUtils.isEmpty(imagePath)) {
			ImageLoader.getInstance().displayImage(imagePath,authenticationLabel.getBackgroundImage() );
		}
	}
}
