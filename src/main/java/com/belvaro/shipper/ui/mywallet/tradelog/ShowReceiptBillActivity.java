/*
 * Shows an electronic receipt as a zoomable image. onCreate reads the receipt URL, asks for file
 * storage permission and, in the callback, calls loadReceiptFile whatever the result.
 * loadReceiptFile turns the URL into an image path, downloads it into a cache folder on an IO
 * thread unless a file of that name is already there, and hands the file to the photo view on the
 * main thread.
 */
package com.belvaro.shipper.ui.mywallet.tradelog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.belvaro.common.network.FileDownloader;
import com.belvaro.common.network.ObserverImpl;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.AppCacheUtils;
import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.utils.fileUtils.FileUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;
import com.phoenix.xphotoview.XPhotoView;
import com.tools.permission.interfaces.IPermissionCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Set;

public class ShowReceiptBillActivity extends CommonAbstractBaseActivity {
    public TitleBar titleBar;
    public XPhotoView photoView;
    /**
     * Receipt link from the url extra; it is read before the permission request so loadReceiptFile
     * can use it.
     */
    public String receiptUrl;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_show_contract);
        titleBar = findViewById(R.id.title);
        titleBar.showNormTitleBar();
        titleBar.setCenterContentText("电子回单");
        photoView = findViewById(R.id.photoView);
        receiptUrl = getIntent().getStringExtra("url");
        PermissionUtil.applyFileStorePermission(this, new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean b, Set<String> set) {
                // Neither the grant flag nor the set is read, so loading is tried even when
                // permission was refused.
                loadReceiptFile();
            }
        });

    }
    /**
     * Offers to open this app's page in the system settings; both buttons close the screen
     * afterwards.
     */
    private void showPermissionSettingsDialog() {
        DialogUtils.alert(context, true, "提示", "该功能缺少文件读写权限，请在权限管理中打开",
                "去设置", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                        ShowReceiptBillActivity.this.finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ShowReceiptBillActivity.this.finish();
                    }
                });
    }

    private void loadReceiptFile(){
        showLoadingDialog();
        // Receipts are cached under a fixed subfolder of the app's external files directory,
        // created here before any download.
        final File receiptDir = new File(AppCacheUtils.getExternalFileDir(this), "FKH/file/");
        FileUtils.makeFolderExists(receiptDir);

        // getImagePathFromPDF runs on the current thread, when the argument to just is evaluated;
        // only the flatMap body runs on the IO scheduler.
        Observable.just(SystemUtils.getImagePathFromPDF(receiptUrl)).flatMap(new Function<String, ObservableSource<File>>() {
            @Override
            public ObservableSource<File> apply(String s) throws Exception {
                String fileName = s.replaceAll("[^\\w]", "");
                File file = new File(receiptDir, fileName);
                // An existing file is reused as it is, so a receipt with a given name is
                // downloaded once.
                if (!file.exists()) {
                    FileDownloader.downloadFile(s, file);
                }
                return Observable.just(file);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverImpl<File>() {
            @Override
            public void onNext(File file) {
                // If the file is still missing after the download step, a toast is shown instead
                // of an image.
                if (file.exists()) {
                    photoView.setImage(file);
                } else {
                    ToastUtil.showMessage("合同加载失败！");
                }
            }
            @Override
            public void onComplete() {
                // Closes the loading dialog opened at the start of loadReceiptFile, once the
                // single file has been delivered.
                dismissLoadingDialog();
                super.onComplete();
            }
        });
    }
}
