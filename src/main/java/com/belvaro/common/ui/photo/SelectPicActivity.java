/*
 * Shows a picker dialog that returns an image path from the gallery or the camera, or ends with a
 * cancel or view-image result code. Extras on the launching intent decide which rows are visible,
 * relabel buttons and can restrict gallery files to given filename suffixes. Each button first
 * passes a repeated-click check and then a PermissionUtil permission request before the gallery or
 * camera is started for a result. onActivityResult passes successful returns to doPhoto, which
 * resolves the file path and writes it into the launching intent, and that intent is handed back
 * as the result. pictureFrom and fileName are shared between the click handlers and the result
 * path, and both are saved across recreation so a late camera result can still be matched.
 */
package com.belvaro.common.ui.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvaro.common.R;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.permission.EasyPermissions;
import com.belvaro.common.utils.AppCacheUtils;
import com.belvaro.common.utils.FkhUriFixUtils;
import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.common.utils.RealPathUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.tools.logger.Logger;
import com.tools.permission.interfaces.IPermissionCallback;

import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * [选择图片对话框]
 */
@Route(path = "/public/picture/select") //图片选择
public class SelectPicActivity extends Activity implements EasyPermissions.PermissionCallbacks
{

    /**
     * 选择图片来源为未知：用于相关判断。 来源：拍照 、选择
     */
    public static final int PICTURE_FROM_UNKNOWN = 0x00;
    /**
     * 选择图片来源为相册：用于相关判断。在onActivityResult中，根据此标记，进行判断当前图片来源。
     */
    public static final int PICTURE_FROM_PICK = 0x01;
    /**
     * 选择图片来源为拍照：用于相关判断。在onActivityResult中，根据此标记，进行判断当前图片来源。
     */
    public static final int PICTURE_FROM_TACK = 0x02;

    /**
     * 标示当前图片的来源。默认为来源为未知，使用PICTURE_FROM_XX常量定义来进行判断
     */
    public static final String PICTURE_FROM = "pictureFrom";

    /**
     * <li>{@link Activity#setResult(int, Intent)}的intent中用于存放当前选择的结果：选择图片为<u>1</u>
     */
    public final static int SELECT_PIC_BY_TACK_PHOTO = 0x01;
    /**
     * <li>{@link Activity#setResult(int, Intent)}的intent中用于存放当前选择的结果：选择图片为<u>2</u>
     */
    public final static int SELECT_PIC_BY_PICK_PHOTO = 0x02;

    public static final String TAG = "SelectPicActivity";

    /**
     * 取消个人拍照
     */
    public static final String KEY_CANCEL_PHOTO = "cancelPhoto";

    /**
     * When this boolean extra is true, onCreate hides the take-photo row; it defaults to false.
     */
    public static final String HIDE_TACK_PHOTO_MASK = "HideTackPhoto";

    /**
     * When this boolean extra is true, onCreate hides the gallery row; it defaults to false.
     */
    public static final String HIDE_PICK_PHOTO_MASK = "HidePickPhoto";

    /**
     * Boolean extra for the view-photo row; unlike the other hide flags it defaults to true, so
     * the row stays hidden unless the caller passes false.
     */
    public static final String HIDE_VIEW_PHOTO_MASK = "HIDE_VIEW_Photo";

    /**
     * Suffixes read from the SELECT_PIC_BY_EXPECT_TYPES extra; null or empty accepts any gallery
     * file. Matching is a case-sensitive endsWith, so ".jpg" matches "/x/a.jpg" but not
     * "/x/a.JPG".
     */
    public String[] expectType;
    /**
     * Result extra holding the absolute path of the chosen or captured image.
     */
    public static final String KEY_PHOTO_PATH = "photo_path";

    /**
     * Initial value only; onCreate replaces it with the app's external DCIM files directory before
     * any capture can run.
     */
    public File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/FKH/temp/");

    public static final int REQUEST_TACK_PHOTO = 1001;

    /**
     * Set to getIntent() in onCreate; every result path adds extras to it and passes it to
     * setResult, so the caller gets back its own extras plus the ones added here.
     */
    public Intent lastIntent;
    public String picPath;

    /**
     * Name of the capture file inside PHOTO_DIR, set by takePhoto to the current time in
     * milliseconds with no extension.
     */
    public String fileName;

    public View ll_take_photo;
    public View ll_pick_photo;
    public View ll_view_layout;
    public TextView btn_pick_photo;
    public Button btn_view_photo;
    public View ll_cancel_layout;
    public Uri photoUri;


    /**
     * Bundle key of the String array copied into expectType.
     */
    public static final String SELECT_PIC_BY_EXPECT_TYPES = "expect_type";





    /**
     * TO_SELECT_PHOTO is the initial selectType. RESULT_VIEW_ORG_PHOTO is both the gallery request
     * code and the "type" extra of a gallery result; its value 2 equals SELECT_PIC_BY_PICK_PHOTO,
     * which is why doPhoto's gallery branch receives that request.
     */
    public final static int TO_SELECT_PHOTO = 0x01;
    public final static int RESULT_VIEW_ORG_PHOTO = 0x02;

    /**
     * Created in onCreate with the camera and storage permissions to check; permission results are
     * forwarded to it.
     */
    public EasyPermissions.PermissionHelper mPermissionHelper = null;


    /***
     * 处理选择图片或拍照后回调
     *
     * @param requestCode
     * @param data
     */
    private void doPhoto(int requestCode, Intent data) {
        // Gallery returns arrive with request code 2, because pickPhoto starts the pick with
        // RESULT_VIEW_ORG_PHOTO.
        if (requestCode == SELECT_PIC_BY_PICK_PHOTO)// 从相册返回的数据
        {
            if (data == null) {
                Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }
            photoUri = data.getData();
            if (photoUri == null) {
                Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }
            // The path is first resolved from the URI, then passed with the URI to FkhUriFixUtils
            // for correction; a null result falls through to the "wrong file" toast below.
            picPath = RealPathUtils.getPath(this, data.getData());
            picPath = FkhUriFixUtils.fixFilePath(this, photoUri, picPath);
            Log.i(TAG, "imagePath = " + picPath);
            if (picPath != null) {
                // Example: with expectType {".jpg", ".png"}, picPath "/dcim/a.gif" matches neither
                // suffix. The joined text ".jpg|.png|" loses its last bar, the toast shows
                // "(.jpg|.png)", and the dialog stays open for another try.
                if (expectType != null && expectType.length > 0) {
                    boolean isFind = false;
                    for (String end : expectType) {
                        if (picPath.endsWith(end)) {
                            isFind = true;
                            break;
                        }
                    }
                    if (!isFind) {
                        String types = "";
                        for (String type : expectType) {
                            types += type;
                            types += "|";
                        }
                        if (types.contains("|"))
                            types = types.substring(0, types.length() - 1);
                        Toast.makeText(this, String.format("格式不正确!需要(%s)类型的文件", types), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // On gallery success the path, type 2 and the source go back with RESULT_OK.
                lastIntent.putExtra(KEY_PHOTO_PATH, picPath);
                lastIntent.putExtra("type", RESULT_VIEW_ORG_PHOTO);
                lastIntent.putExtra(PICTURE_FROM, pictureFrom);
                this.setResult(RESULT_OK, lastIntent);
                finish();
            } else
                Toast.makeText(this, "选择文件不正确!", Toast.LENGTH_LONG).show();
        }
        if (requestCode == SELECT_PIC_BY_TACK_PHOTO)// 从拍照返回
        {
            // fileName is null when no capture was started in this instance and none was restored
            // from saved state.
            if (fileName == null) {
                Toast.makeText(this, "拍照不成功!", Toast.LENGTH_LONG).show();
                return;
            }
            // Looked up in PHOTO_DIR as set by onCreate, the same directory takePhoto wrote into.
            File file = new File(PHOTO_DIR, fileName);
            if (file.exists()) {
                lastIntent.putExtra(KEY_PHOTO_PATH, file.getAbsolutePath());
                lastIntent.putExtra("type", SELECT_PIC_BY_TACK_PHOTO);
                lastIntent.putExtra(PICTURE_FROM, pictureFrom);

                this.setResult(RESULT_OK, lastIntent);
                finish();
            } else
                Toast.makeText(this, "拍照不成功!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Binds the option rows and buttons and routes each click to its handler; a tap on
     * dialog_layout goes to onFinishedClicked.
     */
    private void initViews() {

        ll_take_photo = findViewById(R.id.ll_take_photo);
        ll_pick_photo = findViewById(R.id.ll_pick_photo);
        ll_cancel_layout = findViewById(R.id.ll_cancel_layout);
        ll_view_layout = findViewById(R.id.ll_view_layout);
        btn_pick_photo = (TextView) findViewById(R.id.btn_pick_photo);
        btn_view_photo = (Button) findViewById(R.id.btn_view_photo);

        findViewById(R.id.dialog_layout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onFinishedClicked(v);
            }
        });

        findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btn_take_photo(v);
            }
        });
        findViewById(R.id.btn_pick_photo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btn_pick_photo(v);
            }
        });
        findViewById(R.id.btn_cancel_photo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btn_cancel_photo(v);
            }
        });
        findViewById(R.id.btn_view_photo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btn_view_photo(v);
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btn_cancel(v);
            }
        });
    }

    /**
     * 判断SDCard是否可用
     *
     * @return true 表示SDCard可用；false表示SDCard不可用
     */
    public static boolean isSdCardAvailable() {
        // True only when the external storage state is exactly MEDIA_MOUNTED, so a read-only mount
        // counts as unavailable.
        final String extStorage = Environment.MEDIA_MOUNTED;
        String storageStatus = Environment.getExternalStorageState();
        return extStorage.equals(storageStatus);
    }

    /**
     * 当前操作类型：1 为从相册选择，2 为拍照
     */
    public int selectType = TO_SELECT_PHOTO;

    /**
     * Asks PermissionUtil for file storage permission and opens the image gallery for a result
     * once it is granted; on refusal only a notice is shown and the dialog stays open.
     */
    private void pickPhoto() {
        selectType = TO_SELECT_PHOTO;
        PermissionUtil.applyFileStorePermission(this, new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean hasPermission, Set<String> noGrantPermissions) {
                if (hasPermission) {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, RESULT_VIEW_ORG_PHOTO);
                } else {
                    PermissionUtil.showNotFilePermissNt(SelectPicActivity.this);
                }
            }
        });

    }

    /***
     * 请求拍照
     */
    private void takePhoto() {
        // Checks that external storage is mounted, ensures PHOTO_DIR exists and creates an empty
        // file named by the current millisecond timestamp. It then starts the camera with a URI
        // for that file as EXTRA_OUTPUT. Any exception is printed, and the dialog stays open
        // without a camera.
        selectType = PICTURE_FROM_TACK;
        if (isSdCardAvailable()) {
            try {
                if (!PHOTO_DIR.exists()) {
                    boolean isSuccess = PHOTO_DIR.mkdirs();
                    Log.e("FKH", isSuccess + "");
                }
                // This timestamp name is the value onSaveInstanceState keeps and doPhoto uses to
                // find the capture.
                fileName = System.currentTimeMillis() + "";
                File file = new File(PHOTO_DIR, fileName);
                if (!file.exists())
                    file.createNewFile();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                // The camera writes into this URI, and doPhoto later checks the file by name in
                // PHOTO_DIR.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, AppCacheUtils.getUriFromFile(this, file));
                intent.putExtra("orientation", 0);
                startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Result codes of the finishing handlers: 0 here, in onFinishedClicked and in onTouchEvent; 1
     * in btn_cancel_photo; 2 in btn_view_photo. Code 0 equals Activity.RESULT_CANCELED, and none
     * of them equals RESULT_OK (-1).
     */
    public void btn_cancel(View v) {
        if (RepeatClickUtils.check())
            return;
        lastIntent.putExtra(PICTURE_FROM, pictureFrom);
        this.setResult(0, lastIntent);
        finish();
    }

    public void btn_cancel_photo(View v) {
        if (RepeatClickUtils.check())
            return;
        lastIntent.putExtra(PICTURE_FROM, pictureFrom);
        this.setResult(1, lastIntent);
        finish();
    }

    /**
     * Records the gallery as the source before the pick, so the value is in place when the result
     * arrives or state is saved.
     */
    public void btn_pick_photo(View v) {
        if (RepeatClickUtils.check())
            return;
        pictureFrom = PICTURE_FROM_PICK;
        pickPhoto();
    }

    public void btn_take_photo(View v) {
        if (RepeatClickUtils.check())
            return;

        pictureFrom = PICTURE_FROM_TACK;
        // takePhoto runs once the camera permission request reports back, and it starts the camera
        // with request code SELECT_PIC_BY_TACK_PHOTO.
        PermissionUtil.applyCameraPermission(this, new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean hasPermission, Set<String> noGrantPermissions) {
                takePhoto();
            }
        });
    }
    public static final String BTN_VIEW_PHOTO_TEXT = "btn_view_photo_text";
    public String btn_view_photo_text;

    /**
     * Result code 2 lets the caller tell a view-image request apart from a cancel (0) or a
     * cancel-photo (1).
     */
    public void btn_view_photo(View v) {
        if (RepeatClickUtils.check())
            return;
        lastIntent.putExtra(PICTURE_FROM, pictureFrom);
        this.setResult(2, lastIntent);
        finish();
    }


    /**
     * 当前图片是拍照还是从相册中选择的.
     */
    public int pictureFrom = PICTURE_FROM_UNKNOWN;
    public static final String BTN_TEXT = "查看大图";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results, such as backing out of the camera or gallery, are ignored and leave the
        // dialog open.
        if (resultCode == Activity.RESULT_OK) {
            doPhoto(requestCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_pic_layout);
        // Every capture and every camera result lookup uses this app-specific directory.
        PHOTO_DIR = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath());

        PermissionUtil.checkFileUrlPermission();

        initViews();

        boolean hideTackPhoto = getIntent().getBooleanExtra(HIDE_TACK_PHOTO_MASK, false);
        if (hideTackPhoto) {
            ll_take_photo.setVisibility(View.GONE);
        } else {
            ll_take_photo.setVisibility(View.VISIBLE);
        }

        boolean hidePickPhoto = getIntent().getBooleanExtra(HIDE_PICK_PHOTO_MASK, false);
        if (hidePickPhoto) {
            ll_pick_photo.setVisibility(View.GONE);
        } else {
            ll_pick_photo.setVisibility(View.VISIBLE);
        }

        boolean hideViewPhoto = getIntent().getBooleanExtra(HIDE_VIEW_PHOTO_MASK, true);
        if (hideViewPhoto) {
            ll_view_layout.setVisibility(View.GONE);
        } else {
            ll_view_layout.setVisibility(View.VISIBLE);
        }
        // The cancel-photo row works the opposite way: it is hidden unless this extra is true.
        boolean cancelPhoto = getIntent().getBooleanExtra(KEY_CANCEL_PHOTO, false);
        if (cancelPhoto)
            ll_cancel_layout.setVisibility(View.VISIBLE);
        else
            ll_cancel_layout.setVisibility(View.GONE);


        // READ_EXTERNAL_STORAGE is added only from API 16, the first level that defines that
        // permission.
        mPermissionHelper = EasyPermissions.createPermissionHelper(this);
        mPermissionHelper.addCheckPermission(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mPermissionHelper.addCheckPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // A failure while reading the suffix array is reported to ExceptionCollecter and treated
        // as no restriction.
        if (getIntent() != null && getIntent().getExtras() != null) {
            try {
                Bundle bundle = getIntent().getExtras();
                expectType = bundle.getStringArray(SELECT_PIC_BY_EXPECT_TYPES);
            } catch (Exception e) {
                ExceptionCollecter.collect(e);
                expectType = null;
            }
        }

        // Restores the capture file name and the source after recreation, which can happen while
        // the camera app is in front; a fresh start resets the source to unknown.
        if (savedInstanceState != null) {
            fileName = savedInstanceState.getString("fileName");
            pictureFrom = savedInstanceState.getInt(PICTURE_FROM);
        } else {
            pictureFrom = PICTURE_FROM_UNKNOWN;
        }
        // Must be set before any click handler or result runs, since all of them write extras into
        // lastIntent.
        lastIntent = getIntent();

        // An optional "pickPhotoTitle" extra replaces the gallery button label; the view button
        // label is replaced only by a non-empty extra.
        String pickPhotoTitle = getIntent().getStringExtra("pickPhotoTitle");
        if (null != pickPhotoTitle)
            btn_pick_photo.setText(pickPhotoTitle);
        btn_view_photo_text = getIntent().getStringExtra(BTN_VIEW_PHOTO_TEXT);
        if (!TextUtils.isEmpty(btn_view_photo_text))
            btn_view_photo.setText(btn_view_photo_text);
    }

    /**
     * Same outcome as btn_cancel: result 0 with the source extra.
     */
    public void onFinishedClicked(View v) {
        if (RepeatClickUtils.check())
            return;

        lastIntent.putExtra(PICTURE_FROM, pictureFrom);
        this.setResult(0, lastIntent);
        finish();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only logs. The two EasyPermissions callbacks below are empty, so the photo actions are
        // driven by the PermissionUtil callbacks instead.
        Logger.i("所有权限通过");
    }

    @Override
    public void onAllPermissionsGranted(int requestCode, Object object) {


    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults)
    {
        // The helper receives the results first, then the platform handling runs.
        mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 恢复UI状态
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads fileName again from the same bundle onCreate used, so either path leaves it set.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null)
            fileName = savedInstanceState.getString("fileName");
    }

    /**
     * 保存拍照文件名和图片来源.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // fileName is saved only after a capture has been started, while pictureFrom is always
        // saved so a restored instance returns the same source.
        super.onSaveInstanceState(outState);
        if (fileName != null)
            outState.putString("fileName", fileName);
        outState.putInt(PICTURE_FROM, pictureFrom);
    }

    /**
     * Reached for touch events that no child view consumed; any such event ends the dialog with
     * result 0.
     */
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        lastIntent.putExtra(PICTURE_FROM, pictureFrom);
        this.setResult(0, lastIntent);
        finish();
        return super.onTouchEvent(paramMotionEvent);
    }

}
