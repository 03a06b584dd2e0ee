/*
 * Lets the user replace their profile avatar. A dialog offers a gallery pick or a camera shot.
 * Either image is sent to the system crop activity, which writes a fixed 200x200 JPEG on external
 * storage. That file is shown rounded in avatarImage and uploaded with PUT through the shared
 * HttpUploadFileHelper. Upload callbacks are turned into Messages for handler, which drives the
 * progress bar and handles the result. photoFileName and cropUri go into saved state, so results
 * still resolve if the activity is recreated while the camera or crop screen is open.
 */
package com.belvaro.shipper.ui.user.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.belvaro.common.database.CacheUtils;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.AppCacheUtils;
import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.common.utils.RealPathUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UrlUtil;
import com.belvaro.common.utils.fileUtils.FileUtils;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.upload.FileRequestInfo;
import com.belvaro.common.utils.upload.FormFile;
import com.belvaro.common.utils.upload.HttpUploadFileHelper;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.utils.CacheCleanerHelper;
import com.tools.permission.interfaces.IPermissionCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Set;

public class EditProfileActivity extends CommonAbstractBaseActivity implements HttpUploadFileHelper.OnUploadProcessListener {
    /**
     * Intent extra keys read in initViews; both values are stored and not used further here.
     */
    public static final String PARAM_MASTER_PHONE_NUMBER = "second_master_phone_number";
    public static final String PARAM_PHONE_NUMBER        = "second_phone_number";

    @ViewInject(R.id.btn_back)
    public Button        backButton;
    @ViewInject(R.id.iv_user_avatar)
    public ImageView     avatarImage;
    @ViewInject(R.id.v_edit_avatar)
    public ViewGroup     avatarContainer;
    @ViewInject(R.id.pb_user_avatar)
    public ProgressBar   avatarProgress;

    /**
     * Order matters: showAvatarDialog maps index 0 to gallery and index 1 to camera.
     */
    public String[] avatarOptions = new String[]{ "选择本地图片", "拍照" };

    public static final int              MSG_PREPARE_UPLOAD     = 1;
    public ImageDownLoader               imageDownLoader;
    public String                        userAvatar;
    public String                        masterPhoneNumber;
    public String                        phoneNumber;

    public File                          appCacheDir            = null;
    /**
     * Timestamp-based default name, replaced by the saved name in onCreate when the activity is
     * recreated.
     */
    public String                        photoFileName          = System.currentTimeMillis() + ".jpg";
    /**  使用相机拍照申请生成的文件 */
    public File                          photoFile;

    /**
     * Message codes (handler what values) and activity request codes are separate spaces, so a
     * request code equal to a message code does not clash; the camera request itself uses the
     * literal 1.
     */
    public static final int              TO_UPLOAD_FILE         = 1;
    public static final int              UPLOAD_FILE_DONE       = 2;
    public static final int              REQUEST_GALLERY        = 2;
    public static final int              REQUEST_CROP           = 3;
    public static final int              MSG_INIT_UPLOAD        = 4;
    public static final int              MSG_UPLOAD_PROCESS     = 5;
    public static final int 			 MSG_UPLOAD_INIT	    =		  4;
    public static final int              TO_SELECT_PHOTO        = 3;
    /**
     * Created with the activity, so messages posted from upload callbacks are handled on the main
     * thread, where views may be touched.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case MSG_UPLOAD_INIT:
                    setMaxProgress(msg.arg1);
                    break;
                case MSG_UPLOAD_PROCESS:
                    setUploadProgress(msg.arg1);
                    break;
                case UPLOAD_FILE_DONE: {
                    dismissLoadingDialog();
                    // arg1 carries the responseCode from onUploadDone; only 1 counts as success,
                    // and any other code shows msg.obj as the toast text.
                    if (msg.arg1 == 1) {

                        String responseJson = msg.obj.toString();
                        app.setUserAvatar(responseJson);

                        // A response such as "a######b" splits into ["a","b"], and "b" is evicted
                        // from the bitmap cache so the new avatar is fetched again; "a######"
                        // splits into ["a"] (trailing empties are dropped), so nothing is evicted.
                        if (responseJson.contains("######")) {
                            String[] userInfos = responseJson.split("######");
                            if (userInfos.length == 2) {
                                imageDownLoader.removeBitmapCache(userInfos[1]);
                            }
                        }
                        Toast.makeText(context, "上传头像成功！", Toast.LENGTH_SHORT).show();
                        // Clears the external "cache" folder and the profile cache entries keyed
                        // by the user id; any failure is ignored, so the success toast already
                        // shown stands.
                        try {
                            FileUtils.delAllFile(Environment.getExternalStorageDirectory() + File.separator + "cache");
                            CacheUtils.removeAll(CacheCleanerHelper.getProfileCacheKey(app.getUserId_2()));
                            SharePrefsFileUtils.removeAll(context, "com.belvaro.freightdept_95ce8a38a2f62aef6a044341ffced02c",
                                    CacheCleanerHelper.getProfileCacheKey(app.getUserId_2()));
                        } catch (Exception e) {
                        }
                    } else {
                        Toast.makeText(context, msg.obj + "", Toast.LENGTH_SHORT).show();
                    }

                    break;
                }

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @OnClick(R.id.btn_back)
    public void btnBackOnClickListener(View view) {
        // Ignores the click when RepeatClickUtils.check reports it.
        if(RepeatClickUtils.check()) return;
        onBackEvent();
    }

    /**
     *  使用相机拍照
     */
    public void camera() {
        // When storage is not mounted, no EXTRA_OUTPUT is set and the result handler for code 1
        // only shows a toast.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (isExternalStorageMounted()){
            photoFile = new File(appCacheDir, photoFileName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, AppCacheUtils.getUriFromFile(this, photoFile));
        }
        // 拍照请求码
        startActivityForResult(intent, 1);
    }

    public Uri cropUri;


    /**
     *  从本地选择图片
     */
    public void gallery() {
        // The picker is launched inside the callback whatever isGranted is.
        PermissionUtil.applyFileStorePermission(this, new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean isGranted, Set<String> permissions) {

                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_GALLERY);
            }
        });
    }

    @Override
    public void initUpload(int uploadSize) {
        // The total size becomes the progress bar maximum through MSG_UPLOAD_INIT.
        Message msg = Message.obtain();
        msg.what = MSG_UPLOAD_INIT;
        msg.arg1 = uploadSize;
        handler.sendMessage(msg);
    }

    @Override
    public void initViews() {
        try {
            imageDownLoader = new ImageDownLoader(context);
            userAvatar = app.getUserAvatar();
            // If the intent has no extras, getExtras() returns null, the exception is swallowed,
            // and the current avatar is not loaded.
            masterPhoneNumber = getIntent().getExtras().getString(PARAM_MASTER_PHONE_NUMBER);
            phoneNumber = getIntent().getExtras().getString(PARAM_PHONE_NUMBER);

            if (StringUtils.isNotEmpty(userAvatar))
                imageDownLoader.setImageView(avatarImage, userAvatar, R.drawable.user_avatar_square, true);
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch ignores resultCode. A cancelled pick is only caught by the null data check,
        // and a cancelled photo by the file-exists check.
        if (requestCode == REQUEST_GALLERY) {
            if (null != data) {
               Uri localUri = data.getData();

               // The picked content URI is resolved to a file path so it can be checked and
               // re-wrapped through AppCacheUtils before cropping.
               String path = RealPathUtils.getPath(context, localUri);
               if (!StringUtils.isNotBlank(path)) {
                  ToastUtil.showMessage("图片地址有误");
                  return;
               }

                File file = new File(path);
                if (!file.exists()) {
                    ToastUtil.showMessage("图片地址有误");
                    return;
                }

                cropUri = cropImage(AppCacheUtils.getUriFromFile(this,file));//裁剪
            }
        } else if (requestCode == 1) {
            if (isExternalStorageMounted()) {

                // After recreation photoFile is null, so it is rebuilt from the restored
                // photoFileName and points at the same file the camera wrote.
                if (photoFile == null) photoFile = new File(appCacheDir, photoFileName);
                Uri uri = AppCacheUtils.getUriFromFile(this, photoFile);
                if (photoFile.exists() && uri != null) {
                    cropUri =cropImage(uri);//裁剪
                }
            } else {
                Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
            }

        } else if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
            // Only a successful crop is displayed and uploaded.
            try {
                // cropUri is set by cropImage or restored from saved state. The same file is decoded
                // for display and then uploaded by its path.
                Bitmap image = BitmapFactory.decodeStream(getContentResolver().openInputStream(cropUri));
                avatarImage.setImageBitmap(ImageUtils.getRoundedCornerBitmap(image));//裁剪后设置图片显示
                // cropUri is a file URI, so getPath gives the path of the cropped JPEG that is
                // sent to the server.
                this.uploadAvatar(cropUri.getPath());//上传头像
            } catch (FileNotFoundException e) {
                LogUtil.d("eeeeeeee: "+e.toString());
                e.printStackTrace();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     *  发起裁剪请求
     * @param uri
     */
    private Uri cropImage(Uri uri) {
        // Requests a 1:1 crop scaled to 200x200 JPEG, with URI read/write grants, written to
        // EXTRA_OUTPUT.
        Intent intent = new Intent("com.android.camera.action.CROP");//开启一个裁剪Activity,设置数据源和设置类型
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");//滑动
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//授予临时权限 为裁剪结果保存uri
        intent.putExtra("aspectX", 1);//XY是裁剪图片宽高 显示比例 注释后高宽比可任意
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("outputFormat", "JPEG");//输出图片格式
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);

        // Always the same small.jpg in the external storage root, so each crop overwrites the
        // last; the returned URI is kept in cropUri for the REQUEST_CROP result.
        Uri cropUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);//MediaStore.EXTRA_OUTPUT = output 为生成的图片路径
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//生成的图片格式
        startActivityForResult(intent, REQUEST_CROP);
        return cropUri;
    }

    @Override
    public void onBackEvent() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_editprofile);
        // Must be set before camera() or the camera result builds photoFile inside it.
        appCacheDir = new File(this.getAppCacheUrl());
        app = (FkhApplication) getApplication();
        /**
         * 判断activity是否因为材料情况（如长时间没用，进程被杀）被释放后重启
         */
        if (savedInstanceState != null) {
            photoFileName = savedInstanceState.getString("PHOTO_FILE_NAME");
            cropUri = savedInstanceState.getParcelable("CROP_URI");
        }

        // Views must be injected before initViews, which loads the avatar into avatarImage.
        onInit();
        FunnyView.inject(this);
        initViews();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved so the camera and crop results can still find their files after the activity is
        // recreated.
        outState.putString("PHOTO_FILE_NAME", photoFileName);
        outState.putParcelable("CROP_URI", cropUri);
    }

    @Override
    public void onUpdateUI(Object subject, boolean isSuccess) {

    }

    @Override
    public void onUploadDone(int responseCode, String message) {
        // Forwards the result to handler, where UPLOAD_FILE_DONE dismisses the loading dialog and
        // shows success or the message.
        Message msg = Message.obtain();
        msg.what = UPLOAD_FILE_DONE;
        msg.arg1 = responseCode;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    @Override
    public void onUploadProcess(int uploadSize) {
        // Each progress report becomes the progress bar's current value on the main thread.
        Message msg = Message.obtain();
        msg.what = MSG_UPLOAD_PROCESS;
        msg.arg1 = uploadSize;
        handler.sendMessage(msg);
    }

    @OnClick(R.id.v_edit_avatar)
    public void showSelectPhotoDialog(View view) {
        if(RepeatClickUtils.check()) return;
        showAvatarDialog();
    }

    private void showAvatarDialog() {

        // Each item click and the cancel button are also guarded against repeated clicks.
        new AlertDialog.Builder(this).setTitle("设置头像")
                .setItems(avatarOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(RepeatClickUtils.check()) return;

                        switch (which) {
                            case 0:
                                gallery();
                                break;
                            case 1:
                                // camera() runs once the callback fires, whatever isGranted is.
                                PermissionUtil.applyCameraPermission(context, new IPermissionCallback() {
                                    @Override
                                    public void onPermissionResult(boolean isGranted, Set<String> permissions) {

                                        camera();
                                    }
                                });
                                break;
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(RepeatClickUtils.check()) return;
                        dialog.dismiss();
                    }
                }).show();
    }

    private void setUploadProgress(int currentProgress) {
        avatarProgress.setProgress(currentProgress);
    }

    private void setMaxProgress(int maxProgress) {
        avatarProgress.setMax(maxProgress);
    }


    /**判断SD卡是否已挂载*/
    private boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts, so read-only or removed storage returns false.
        String state = android.os.Environment.getExternalStorageState();
        //判断SD卡是否存在
        boolean sdCardExist = state.equals(android.os.Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            return true;
        }
        return false;
    }


    private void uploadAvatar(String uri) {
        try {
            showLoadingDialog();

            String userAvatarPath = uri;
            // Sends the file as form field "file" with content type image/pjpeg.
            FormFile formFile = new FormFile(new File(userAvatarPath), "file", "image/pjpeg");

            FileRequestInfo fileRequestInfo = new FileRequestInfo();
            // The upload URL is built from the user id and 17, and the request uses PUT.
            fileRequestInfo.setApiMethod(UrlUtil.getAvatarUploadUtl(app.getUserId_2(),17));
            fileRequestInfo.setFormFile(formFile);
            fileRequestInfo.setHttpMethod("PUT");

            // The helper is a shared instance; setting this activity as listener routes
            // initUpload, onUploadProcess and onUploadDone here.
            HttpUploadFileHelper fileUploadHelper = HttpUploadFileHelper.getInstance();
            fileUploadHelper.setOnUploadProcessListener(this);
            fileUploadHelper.upload(fileRequestInfo);
        } catch (Exception e) {
            // A failure while setting up the request is collected, shown as a toast, and the
            // loading dialog is closed, since no UPLOAD_FILE_DONE message will come to close it.
            ExceptionCollecter.collect(e);
            Toast.makeText(context, "上传头像失败！", Toast.LENGTH_SHORT).show();
            dismissLoadingDialog();
        }
        
    }

}
