/*
 * Shows a transport contract as an image downloaded from the URL in the "url" extra. onCreate asks
 * for file-storage permission, and the callback starts loadContract. loadContract maps the URL
 * through SystemUtils.getImagePathFromPDF, downloads the file into a cache folder on an IO thread
 * unless it is already cached, and hands it to the XPhotoView on the main thread. A loading dialog
 * is shown for the whole load and closed when the stream completes.
 */
package com.belvaro.shipper.ui.job;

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

public class ShowContractActivity extends CommonAbstractBaseActivity {

    public TitleBar titleBar;
    public XPhotoView photoView;
    /**
     * Read from the "url" extra and converted by SystemUtils.getImagePathFromPDF before any
     * download.
     */
    public String contractUrl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_contract);
        titleBar = (TitleBar) findViewById(R.id.title);
        titleBar.showNormTitleBar();
        titleBar.setCenterContentText("运输合同");

        photoView = (XPhotoView) findViewById(R.id.photoView);
        contractUrl = getIntent().getStringExtra("url");
        // loadContract runs whatever isGranted says, so a denied permission still leads to a load
        // attempt.
        PermissionUtil.applyFileStorePermission(this, new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean isGranted, Set<String> deniedPermissions) {
                loadContract();
            }
        });
    }
    /**
     * "去设置" opens this app's system details page through a "package:" URI; both buttons finish the
     * activity.
     */
    private void showPermissionDialog() {
        DialogUtils.alert(context, true, "提示", "该功能缺少文件读写权限，请在权限管理中打开", "去设置", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
                finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    private void loadContract() {
        // Dismissed in onComplete below.
        showLoadingDialog();

        // The cache folder lives under the app's external files directory and is created if
        // missing.
        final File folder = new File(AppCacheUtils.getExternalFileDir(this), "FKH/file/");
        FileUtils.makeFolderExists(folder);

        // Observable.just evaluates getImagePathFromPDF right away on the calling thread;
        // subscribeOn only moves the flatMap body, with its download, to the IO scheduler.
        Observable.just(SystemUtils.getImagePathFromPDF(contractUrl))
                .flatMap(new Function<String, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(String netPath) throws Exception {
                        // cache file name is the path with all non-word characters stripped
                        String fileName = netPath.replaceAll("[^\\w]", "");

                        File file = new File(folder, fileName);
                        // An existing file is reused as-is, so a contract is downloaded at most
                        // once per cache name.
                        if (!file.exists()) {
                            FileDownloader.downloadFile(netPath, file);
                        }
                        return Observable.just(file);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImpl<File>() {
                    @Override
                    public void onNext(File file) {
                        // The file may still be missing after the download call, so existence
                        // decides between showing it and a failure toast.
                        if (file.exists()) {
                            photoView.setImage(file);
                        } else {
                            ToastUtil.showMessage("合同加载失败！");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The loading dialog is closed before the base onComplete runs.
                        dismissLoadingDialog();
                        super.onComplete();
                    }
                });
    }
}
