/*
 * Routes the text of a scanned QR code to an action. The text can be a prefix-tagged unit, a URL,
 * or an encrypted payload that is tried with 3DES first and then AES. onCreate reads the intent
 * extras before calling the parent onCreate, because the parent builds the capture screen and then
 * calls processRequest, which loads configs through the presenter. The presenter, appConfigs,
 * deviceType and loginMarker are shared state that the result handlers read. When the showAddress
 * extra is true, a location request starts once permission is granted, and its result goes to both
 * the presenter and the address line of the capture view.
 */
package com.belvaro.common.ui.scan;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.common.encrypt.AESUtil;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.mapentity.LocationHolder;
import com.belvaro.common.filters.RegexConstant;
import com.belvaro.common.interfaces.IDataConvert;
import com.belvaro.common.interfaces.locationImp.ILocationResult;
import com.belvaro.common.location.BDLocationService;
import com.belvaro.common.net.NetworkService;
import com.belvaro.common.net.encrypt.TDESDigestUtils;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.CommonService;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.presenter.BrandQRScanHandlePresenter;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.service.api.IQRService;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.common.utils.QrUnitUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.CustomDialog;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.config.domain.AppConfig;
import com.belvaro.config.service.ConfigManger;
import com.tools.permission.interfaces.IPermissionCallback;
import com.yzq.zxinglibrary.view.ViewfinderView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

public class BrandQRScanHandleActivty extends QrScanActivity {

    /**
     * Static reference set in onCreate to the newest instance; checkWhetherInRoom uses it as the
     * context for navigation and for its alert.
     */
    public static BrandQRScanHandleActivty activty;
    /**
     * Starts empty, is written out in onSaveInstanceState, and is read back in onCreate only when
     * the activity is recreated.
     */
    public String configUrl = "";
    /**
     * Prefix taken from the scanLoginMarker extra; a URL starting with it opens the scan-result
     * screen, and a null or empty marker turns that branch off.
     */
    public String loginMarker;
    /**
     * Read from ConfigManger in processRequest and may be replaced later through setAppConfig;
     * passed to the presenter when a URL matches no other branch.
     */
    public List<AppConfig> appConfigs;
    public BrandQRScanHandlePresenter presenter;

    //设备类型
    public static final String DEVICE_TYPE = "DEVICE_TYPE";
    public static final int DEVICE_TYPE_DRIVER = 1;
    public static final int DEVICE_TYPE_FREIGHTDEPT = 2;
    public static final int DEVICE_TYPE_SHIPPER = 3;

    /**
     * Read from the DEVICE_TYPE extra, with DEVICE_TYPE_DRIVER as the default; only
     * DEVICE_TYPE_SHIPPER lets ponderation data through handleShipperResult.
     */
    public int deviceType = 0;

    /**
     * A payload that only AES could decrypt just closes the scanner; its decrypted text is not
     * read.
     */
    public void handleAESResultString(String daResult) {
        finish();
    }

    /**
     * Dispatches 3DES-decrypted text by prefix: text starting with roomID: leads to a room check,
     * text starting with the driver marker goes to handleShipperResult together with the raw
     * scanned number, and any other text is only logged, so the scanner stays open.
     */
    public void handleDESResultString(String destr, String number) {
        if (destr.startsWith("roomID:")) {
            String prefix = "roomID:";
            checkWhetherInRoom(prefix, destr);
        } else if (destr.startsWith("BELVARO@Driver")) {
            handleShipperResult(destr, number);
        } else {
            LogUtil.e("unknown result: " + destr);
        }
    }

    public void handleHttpUrlString(String originNumber) {
        // Each backslash becomes a forward slash before any prefix test, so a URL scanned with
        // backslash separators still matches the marker and the station prefix.
        String number = originNumber.replaceAll("\\\\", "/");
        if (!TextUtils.isEmpty(loginMarker) && number.startsWith(loginMarker)) {
            Intent intent = new Intent();
            intent.putExtra("qrContent", number);
            // The target is named by a string, so the class is resolved only when the activity is
            // launched.
            intent.setClassName(this, "com.belvaro.driver.ui.ScanQrCodeResultActivity");
            startActivity(intent);
        } else if (!TextUtils.isEmpty(number) && number.startsWith("http://apics.tyy16888.com/station/station/info")) {
            openGasStationDetail(number);
        }else{
            // Any other URL goes to the presenter together with the loaded configs, the current
            // token and the device type.
            presenter.handelQRSkip(this.appConfigs, app.getToken(), number, deviceType);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate, because the parent calls processRequest, and that
        // call needs the presenter and these fields to be set.
        loginMarker = getIntent().getStringExtra("scanLoginMarker");

        showAddress = getIntent().getBooleanExtra("showAddress", false);
        presenter = new BrandQRScanHandlePresenter(this);
        activty = this;
        if (savedInstanceState != null) {
            configUrl = savedInstanceState.getString("configUrl");
        }
        deviceType = getIntent().getIntExtra(DEVICE_TYPE, DEVICE_TYPE_DRIVER);
        super.onCreate(savedInstanceState);
        // Each onScanRun callback checks the network again, showing the notice on the capture view
        // while offline and hiding it once connected.
        mCaptureFragment.setScanLineRunner(new ViewfinderView.ScanLineRunner() {
            @Override
            public void onScanRun(Rect cropRect) {
                if (NetworkService.isNetWorkAvailable(getThisActivity(BrandQRScanHandleActivty.this))) {
                    mCaptureFragment.setNetworkCheckerVisibility(View.GONE);
                } else {
                    mCaptureFragment.setNetworkCheckerVisibility(View.VISIBLE);
                }
            }
        });
        setText(tv_comment, "将二维码对准方框，即可自动扫描");
        ViewUtil.setVisibility(btn_top_right, View.VISIBLE);
        ViewUtil.setOnClickListener(btn_top_right, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The top-right button is made visible above and, when tapped, opens the system
                // album through the capture fragment.
                mCaptureFragment.openSystemAlbum();
            }
        });
        // The placeholder address is shown first; location starts only if the permission callback
        // passes, and a refusal leaves the placeholder in place.
        if (showAddress) {
            mCaptureFragment.setLocationAddress("准备获取定位...");
            PermissionUtil.applyLocationPermission(context, new IPermissionCallback() {
                @Override
                public void onPermissionResult(boolean permissionPass, Set<String> request) {
                    if (permissionPass) {
                        startLocationOf(BrandQRScanHandleActivty.this);
                    }
                }
            });
        }
    }

    @Override
    public void processRequest() {
        // Called from the parent onCreate: the configs held by ConfigManger are used at once while
        // a new load is requested.
        appConfigs = ConfigManger.getEntitys();
        loadConfigs();
    }

    public void onError() {
        ToastUtil.showMessage("解析错误，扫码失败");
    }

    /**
     * Tries each format in order: empty text, prefix-tagged unit, URL, then decryption, and the
     * first match wins. For example, a string that fails the unit and URL checks and whose 3DES
     * output is empty is then tried with AES; if that output is also empty, the user sees the
     * unrecognised-code toast.
     */
    @Override
    public void onHandleResult(String remoteResult) {
        String number = "";
        if (null != remoteResult) {
            number = remoteResult.toString();
            LogUtil.printBigLog("扫描结果: " + number);
        }
        if (TextUtils.isEmpty(number)) {
            ToastUtil.showMessage("无法识别该二维码");
        } else if (!TextUtils.isEmpty(number) && QrUnitUtil.isMatchFkhEncrypt(number)) {
            QrUnitUtil.QrUnit unit = QrUnitUtil.getValue(number);
            // A unit that is not available is only logged; the scanner stays open and shows no
            // message.
            if (unit.isAvailable()) {
                handleQrUnit(unit, number);
            } else {
                LogUtil.e("scan_result isAvailable false : " + unit.toString());
            }
        } else if (!TextUtils.isEmpty(number) && RegexConstant.URL_RegexPattern.matcher(number).matches()) {
            handleHttpUrlString(number);
        }
        else if (!TextUtils.isEmpty(number)) {
            // 先尝试3DES解密，失败再尝试AES解密
            String destr = TDESDigestUtils.decrypt("TDES_KEY_PLACEHOLDER", number);
            // An empty 3DES output counts as failure, and that is what sends the text on to AES.
            if (!TextUtils.isEmpty(destr)) {
                handleDESResultString(destr, number);
            } else {
                String daResult = AESUtil.decrypt(this, number);
                if (!TextUtils.isEmpty(daResult)) {
                    handleAESResultString(daResult);
                } else {
                    ToastUtil.showMessage("无法识别该二维码");
                }
            }
        } else {
            ToastUtil.showMessage("无法识别该二维码");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved after the parent has written its own state, so onCreate can restore it on
        // recreation.
        outState.putString("configUrl", configUrl);
    }

    /**
     * Replaces the list read in processRequest; the next URL that falls through to the presenter
     * uses this list.
     */
    public void setAppConfig(List<AppConfig> list) {
        appConfigs = list;
    }


    /**
     * Shows the given message, then closes the scanner.
     */
    public void skipError(String msg) {
        ToastUtil.showMessage(msg);
        finish();
    }


    /**
     * The loading dialog is shown both on the first load and on every retry from getConfigFail.
     */
    private void loadConfigs() {
        showLoadingDialog();
        presenter.getConfigs();
    }

    /**
     * Only units of type ponderation are handled: their value is 3DES-decrypted and, when the
     * result is not empty, passed on with the full scanned text. Other types and failed decryption
     * are only logged.
     */
    private void handleQrUnit(QrUnitUtil.QrUnit unit, String number) {
        if ("ponderation".equals(unit.getType())) {
            String destr = TDESDigestUtils.decrypt("TDES_KEY_PLACEHOLDER", unit.getValue());
            if (!TextUtils.isEmpty(destr)) {
                handleShipperResult(destr, number);
            } else {
                LogUtil.e("decrypt fialure : " + unit.toString());
            }
        } else {
            LogUtil.e("scan_result without handle : " + unit.toString());
        }
    }

    /**
     * Ponderation data is accepted only on shipper devices; other device types get a toast and the
     * scanner stays open.
     */
    private void handleShipperResult(String result, String number) {
        if (deviceType == DEVICE_TYPE_SHIPPER) {
            presenter.handlePonderation(result, number);
        } else {
            ToastUtil.showMessage("无法识别");
        }
    }

    private void openGasStationDetail(String url){
            // Requests the scanned URL as a full path. On a raw response, it closes the scanner
            // and opens the station detail screen, passing the response body as the tuyouScanCode
            // extra.
            HttpClient.sendRequest(this, new HttpServicesHolder<CommonService, ResponseBody>() {
                @Override
                public Observable<ResponseBody> getHttpObservable(CommonService service) {
                    return service.doGetFullPath(url);
                }
            }, new BaseHttpObserver<ResponseBody>() {
                @Override
                public void handleOriginalResponse(ResponseBody originalResponse) {
                    super.handleOriginalResponse(originalResponse);
                    try {
                        BrandQRScanHandleActivty.this.finish();
                        // finish has already been called; if reading the body throws, the
                        // exception is printed, the detail screen never opens, and the user
                        // returns to the previous screen.
                        String scanResult = originalResponse.string();
                        Intent intent = new Intent();
                        intent.setClassName(BrandQRScanHandleActivty.this,"com.belvaro.driver.ui.person.oilcard.gasstation.GasStationDetailActivity");
                        intent.putExtra("tuyouScanCode", scanResult);
                        BrandQRScanHandleActivty.this.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
    }

    /**
     * Set from the showAddress extra in onCreate; when false, no location is requested and no
     * address line is set.
     */
    public boolean showAddress;


    /**
     * These static helpers let the anonymous listeners reach the base activity, location start,
     * presenter, config reload and application of a given instance.
     */
    public static CommonAbstractBaseActivity getThisActivity(BrandQRScanHandleActivty activty) {
        return activty.mThisActivity;
    }

    public static void startLocationOf(BrandQRScanHandleActivty activty) {
        activty.requestLocation();
    }

    public static BrandQRScanHandlePresenter getPresenter(BrandQRScanHandleActivty activty) {
        return activty.presenter;
    }

    public static void retryLoadConfigsOf(BrandQRScanHandleActivty activty) {
        activty.loadConfigs();
    }

    public static CommonBaseApplication getAppOf(BrandQRScanHandleActivty activty) {
        return activty.app;
    }

    /**
     * On success the coordinates go through the converter found at the router path, if one is
     * registered, and then to the presenter before the address text is built.
     */
    private void requestLocation() {
        BDLocationService.startLocation(context, new ILocationResult() {
            @Override
            public void onLocationFinished(LocationHolder locationHolder) {
                if (locationHolder.isLocationSuccess()) {
                    // When the router returns no converter, the raw coordinates are kept.
                    IDataConvert dataConvert = (IDataConvert) ARouter.getInstance().build("/lbs/location/convert").navigation();
                    if (dataConvert != null) {
                        Map<String, Object> param = new HashMap<>();
                        param.put("longitude", locationHolder.getLongitude());
                        param.put("latitude", locationHolder.getLatitude());
                        Map<String, Object> doConvert = dataConvert.convert(param);
                        // Both casts expect Double values under the same keys in the converter's
                        // output map.
                        locationHolder.setLatitude((Double) doConvert.get("latitude"));
                        locationHolder.setLongitude((Double) doConvert.get("longitude"));
                    }
                    getPresenter(BrandQRScanHandleActivty.this).setLocationHolder(locationHolder);
                    StringUtils.StringArrayBuilder builder = StringUtils.getStringArrayBuilder();
                    builder.addString(locationHolder.getCurrentProvince());
                    builder.addString(locationHolder.getCurrentCity());
                    builder.addString(locationHolder.getDistrict());
                    builder.addString(locationHolder.getStreet());
                    // Province, city, district and street are joined with an empty separator; if
                    // the joined text is empty, the full address is used instead and passed
                    // through makeNotNullString.
                    String tempAddress = builder.build("");
                    if (TextUtils.isEmpty(tempAddress)) {
                        tempAddress = locationHolder.getAddress();
                    }
                    mCaptureFragment.setLocationAddress(String.format("当前位置:%s", StringUtils.makeNotNullString(tempAddress)));
                } else {
                    mCaptureFragment.setLocationAddress(String.format("当前位置:%s", "定位失败"));
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles permission results sent with request code 100: on a full grant it runs the same
        // location flow as requestLocation, and otherwise it shows a no-permission location
        // message.
        if (100 == requestCode) {
            if (PermissionUtil.isAllPermissionPass(permissions, grantResults)) {
                BDLocationService.startLocation(context, new ILocationResult() {
                    @Override
                    public void onLocationFinished(LocationHolder locationHolder) {
                        if (locationHolder.isLocationSuccess()) {
                            IDataConvert dataConvert = (IDataConvert) ARouter.getInstance().build("/lbs/location/convert").navigation();
                            if (dataConvert != null) {
                                Map<String, Object> param = new HashMap<>();
                                param.put("longitude", locationHolder.getLongitude());
                                param.put("latitude", locationHolder.getLatitude());
                                Map<String, Object> doConvert = dataConvert.convert(param);
                                locationHolder.setLatitude((Double) doConvert.get("latitude"));
                                locationHolder.setLongitude((Double) doConvert.get("longitude"));
                            }
                            getPresenter(BrandQRScanHandleActivty.this).setLocationHolder(locationHolder);
                            StringUtils.StringArrayBuilder builder = StringUtils.getStringArrayBuilder();
                            builder.addString(locationHolder.getCurrentProvince());
                            builder.addString(locationHolder.getCurrentCity());
                            builder.addString(locationHolder.getDistrict());
                            builder.addString(locationHolder.getStreet());
                            String tempAddress = builder.build("");
                            if (TextUtils.isEmpty(tempAddress)) {
                                tempAddress = locationHolder.getAddress();
                            }
                            mCaptureFragment.setLocationAddress(String.format("当前位置:%s", StringUtils.makeNotNullString(tempAddress)));
                        } else {
                            mCaptureFragment.setLocationAddress(String.format("当前位置:%s", "定位失败"));
                        }
                    }
                });
            } else {
                mCaptureFragment.setLocationAddress(String.format("当前位置:%s", "没有权限，定位失败!"));
            }
        }
    }

    public void checkWhetherInRoom(String key, String content) {
        // Everything after the key is the room id; for example, content roomID:42 with key roomID:
        // gives 42.
        final String roomId = content.substring(key.length(), content.length());
        HttpClient.sendRequest(this, new HttpServicesHolder<IQRService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IQRService iService) {
                return iService.checkWhetherInRoom(roomId, getAppOf(BrandQRScanHandleActivty.this).getUserId_2());
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp resp) {
                Bundle bundle = new Bundle();
                bundle.putString("roomId", roomId);
                ActivityUtils.gotoModel(activty, "com.belvaro.swlib.ui.ApplyRoomActivity", bundle);
                BrandQRScanHandleActivty.this.finish();
            }


            @Override
            public void handleResultOtherResp(BaseResp resp) {
                DialogUtils.alert(activty, "提示", "你已在该房间内", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BrandQRScanHandleActivty.this.finish();
                    }
                });
            }
        });
    }

    /**
     * 获取配置失败，提示重试
     */
    public void getConfigFail() {
        // Retry calls loadConfigs again, which shows the loading dialog and asks the presenter
        // once more; Cancel closes the scanner.
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setLeftText("取消")
                .setMessage("获取配置失败，是否重试")
                .setTitle("提示")
                .setRightText("重试")
                .setOnRightListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        retryLoadConfigsOf(BrandQRScanHandleActivty.this);
                    }
                }).setOnLeftListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BrandQRScanHandleActivty.this.finish();
            }
        });
        customDialog.show();
    }
}
