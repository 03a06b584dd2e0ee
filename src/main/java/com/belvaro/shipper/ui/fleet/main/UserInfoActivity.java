package com.belvaro.shipper.ui.fleet.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotia.engine.utils.util.UriUtils;
import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.resp.ImageUploadResp;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.AppCacheUtils;
import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.common.utils.RealPathUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UrlUtil;
import com.belvaro.common.utils.actUtils.IntentUtil;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.upload.FormUploadUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ShipperInfoEntity;
import com.belvaro.shipper.resp.ShipperResp;
import com.belvaro.shipper.ui.fleet.presenter.UserInfoActivityPre;
import com.belvaro.viewlib.image.XCRoundRectImageView;
import com.tools.logger.Logger;
import com.tools.permission.interfaces.IPermissionCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Set;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * Shows the shipper's profile and lets the user replace the avatar, picked from the gallery or
 * taken with the camera, then cropped and uploaded.
 */
public class UserInfoActivity extends BaseTitleActivity {

	/**
	 * These request codes run 1 to 4 and must stay distinct, because onActivityResult dispatches
	 * on them.
	 */
	public static final int REQUEST_CAMERA = 0x001; // 相机
	public static final int REQUEST_PICK_IMAGE = REQUEST_CAMERA + 1; // 从相册选取照片
	public static final int REQUEST_CROP = REQUEST_CAMERA + 2; // 裁剪
	public static final int REQUEST_EXTRA = REQUEST_CAMERA + 3; // 返回

	@ViewInject(R.id.iv_user_avatar)
	public XCRoundRectImageView avatarImage; // 头像

	@ViewInject(R.id.userNameTv)
	public TextView userNameText; // 用户姓名

	@ViewInject(R.id.userPhone)
	public TextView phoneText; // 电话

	@ViewInject(R.id.userAcunt)
	public TextView accountText; // 账号

	@ViewInject(R.id.userComp)
	public TextView companyText; // 所属公司

	@ViewInject(R.id.userAddress)
	public TextView addressText; // 所属地区

	public ShipperResp shipperResp;
	public UserInfoActivityPre presenter;

	/**
	 * Replaced in onCreate by the app cache directory.
	 */
	public File appCacheDir = Environment.getExternalStorageDirectory();
	/**
	 * Fixed when the instance is created, so repeated photos in one visit reuse the same file
	 * name.
	 */
	public String photoFileName = System.currentTimeMillis() + ".jpg";

	public static final int REQUEST_CAMERA_PERMISSION = 1001;
	public File photoFile;
	public Uri cropUri; // 裁剪结果输出地址

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appCacheDir = new File(getAppCacheUrl());
		if (savedInstanceState != null) {
			// A camera or crop result that arrives after the process was killed finds its file.
			photoFileName = savedInstanceState.getString("PHOTO_FILE_NAME");
			cropUri = savedInstanceState.getParcelable("CROP_URI");
		}
		setContentView(R.layout.activity_fleet_user_info);
		FunnyView.inject(this);
		presenter = new UserInfoActivityPre(this);
		presenter.getUserInfo(app);
		loadAvatar();
		showNormTitleBar("个人信息");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("PHOTO_FILE_NAME", photoFileName);
		outState.putParcelable("CROP_URI", cropUri);
	}

	/**
	 * While the response is null, updateUser keeps ignoring avatar taps.
	 */
	public void onUpdateUI(ShipperResp shipperResp) {
		this.shipperResp = shipperResp;
		if (shipperResp == null) {
			return;
		}
		ShipperInfoEntity shipper = this.shipperResp.getShipper();
		setText(userNameText, shipper.getShipperName());
		setText(phoneText, shipper.getMobileNo() + "");
		setText(addressText, shipper.getCompanyAddr() + "");
		setText(accountText, shipper.getMobileNo() + "");
		setText(companyText, shipper.getCompanyName() + "");
	}

	@OnClick(R.id.photoImg)
	public void updateUser(View view) {
		// RepeatClickUtils suppresses rapid repeated taps, here and in each dialog button.
		if (RepeatClickUtils.check())
			return;
		if (shipperResp == null) {
			return;
		}
		String[] items = {"选择本地图片","拍照"};//创建item
		new AlertDialog.Builder(this).setTitle("设置头像").setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (RepeatClickUtils.check()) {
					return;
				}
				// The index follows the items array: 0 is the gallery, 1 is the camera.
				switch (which) {
				case 0: // 相册
					Intent intent = new Intent(Intent.ACTION_PICK, null);
					intent.setType("image/*");
					startActivityForResult(intent, REQUEST_PICK_IMAGE);
					break;
				case 1: // 拍照
					PermissionUtil.applyCameraPermission(mThisActivity, new IPermissionCallback() {
						@Override
						public void onPermissionResult(boolean allPermission, Set<String> acceptedPermissions) {
							handleSuccess();
						}
					});
					break;
				}
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				if (RepeatClickUtils.check()) {
					return;
				}
				dialog.dismiss();
			}
		}).show();
	}

	@PermissionFail(requestCode = REQUEST_CAMERA_PERMISSION)
	public void handleFailure() {
		Logger.postLog("common", "handleFailure()");
		ToastUtil.showMessage("没有照相机权限");
	}

	@PermissionSuccess(requestCode = REQUEST_CAMERA_PERMISSION)
	public void handleSuccess() {
		Logger.postLog("common", "handleSuccess()");
		Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Photos are only written when external storage is mounted. photoFile is kept in a field
		// for onActivityResult.
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) { //判断SD卡是否已挂载
			photoFile = new File(appCacheDir, photoFileName);
			imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, AppCacheUtils.getUriFromFile(this,photoFile));
			startActivityForResult(imageCaptureIntent, REQUEST_CAMERA);
		} else {
			ToastUtil.showMessage("未找到存储卡，无法存储照片！");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CAMERA: {
			// If the field is null, the path is rebuilt from appCacheDir and photoFileName.
			// Cropping starts only when the file actually exists.
			if(photoFile == null) {
				photoFile = new File(appCacheDir, photoFileName);
			}
			Uri uri = UriUtils.file2Uri(photoFile);
			if (photoFile.exists() && uri != null) {
				startCrop(uri);
			}
		}
			break;
		case REQUEST_PICK_IMAGE: {
			if (data != null) {
				Uri sourceUri = data.getData();
				String path = RealPathUtils.getPath(context, sourceUri);
				if(StringUtils.isNotBlank(path)){
					File imgFile = new File(path);
					if (imgFile.exists()) {
						Uri imgUri = UriUtils.file2Uri(imgFile);
						startCrop(imgUri);
						// Leaves the switch so the error toast shows only for a blank or missing
						// path. A null intent shows nothing.
						break;
					}
				}
				ToastUtil.showMessage("图片地址有误");
			}
		}
			break;
		case REQUEST_EXTRA:
			break;
		case REQUEST_CROP: {
			if (resultCode != Activity.RESULT_OK) {
				break;
			}
			try {
				// Reads the crop output from cropUri, the location set in startCrop. A missing
				// file is only logged, and then no upload happens.
				Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(cropUri));
				avatarImage.setImageBitmap(ImageUtils.getRoundedCornerBitmap(bitmap));
				uploadAvatar(cropUri.getPath());
			} catch (FileNotFoundException e) {
				LogUtil.d("eeeeeeee: " + e.toString());
				e.printStackTrace();
			}
		}
			break;
		}
	}

	/**
	 * Every crop writes to the same small.jpg in the external storage root, so each new avatar
	 * overwrites the previous one.
	 */
	private void startCrop(Uri pathImg) {
		cropUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
		IntentUtil.crop(mThisActivity, REQUEST_CROP, pathImg, cropUri);
	}

	private void loadAvatar() {
		ImageUtils.showImage(avatarImage, app.getUserAvatar(), ImageUtils.getOptions(10, R.drawable.fleet_def_touxiang));
	}

	private void uploadAvatar(String path) {
		// On success the new URL is stored in the app first, so that loadAvatar here and
		// MainActivity's onResume show the new image.
		FormUploadUtil.uploadPhoto(new File(path), UrlUtil.getAvatarUploadUtl(app.getUserId_2(), 17), new BaseHttpObserver<ImageUploadResp>() {
			@Override public void handleResultOkResp(ImageUploadResp imageUploadResp) {
				app.setUserAvatar(imageUploadResp.getImageUrl());
				loadAvatar();
				Toast.makeText(context, "上传头像成功！", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
