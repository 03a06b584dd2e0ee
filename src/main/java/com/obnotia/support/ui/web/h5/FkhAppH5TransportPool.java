/*
 * Opens the transport H5 pages for registering, editing, viewing and reviewing cars and drivers.
 * Each method builds a string map of query parameters and hands it to WebViewUtils with a title
 * and one of the prebuilt page URLs. Most methods also attach a right menu, usually an
 * operation-history link. Methods that take a request code open the page for a result, and the
 * others just open it.
 */
package com.obnotia.support.ui.web.h5;

import android.app.Activity;
import android.content.Context;

import com.obnotia.engine.utils.util.ActivityUtils;
import com.obnotia.engine.utils.util.StringUtils;
import com.obnotia.support.ui.web.RightMenu;
import com.obnotia.support.ui.web.WebViewUtils;
import com.belvaro.common.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class FkhAppH5TransportPool extends FkhAppH5 {

    /**
     * These URLs are filled once, while the object is built, so the token and skin current at that
     * moment stay in them. create() returns a new instance on every call, which rebuilds them.
     * getH5Prefix may run this early because it reads only static state.
     */
    public final String EDIT_CAR_URL = fillUrl("pages/edit/editCar");
    public final String REGISTER_CAR_URL = fillUrl("pages/driver/registCar");
    public final String LOOK_CAR_URL = fillUrl("pages/look/lookCar");
    public final String HISTORY_URL = fillUrl("pages/history/history");
    public final String REVIEW_CAR_URL = fillUrl("pages/review/reviewCar");
    public final String EDIT_DRIVER_URL = fillUrl("pages/edit/editDriver");
    public final String REGISTER_DRIVER_URL = fillUrl("pages/driver/registDriver");
    public final String SHIPPER_REGISTER_DRIVER_URL = fillUrl("pages/shipper/registerDriver");
    public final String LOOK_DRIVER_URL = fillUrl("pages/look/lookDriver");
    public final String REVIEW_DRIVER_URL = fillUrl("pages/review/reviewDriver");

    public static FkhAppH5TransportPool create() {
        return new FkhAppH5TransportPool();
    }

    @Override
    public String getH5Prefix() {
        // When the shared prefix is empty, a toast is shown, but the method still returns the
        // prefix joined with the transport suffix.
        if (StringUtils.isEmpty(WebViewUtils.h5Prefix)) {
            ToastUtil.showMessage("h5Prefix为空");
        }
        return WebViewUtils.h5Prefix + FkhAppH5Constance.TRANSPORT_POOL;
    }

    /**
     * 去编辑车辆
     * @param activity
     * @param requestCode
     * @param ocrKey
     * @param vehicleId
     * @param channelType
     */
    public void goEditCar(Activity activity, int requestCode, String ocrKey, Long vehicleId, int channelType) {
        // The same map goes to the page and to the history menu, so history receives vehicleId,
        // ocrKey and channelType. A null vehicleId becomes the string "null" through
        // String.valueOf.
        HashMap<String, String> params = new HashMap<>();
        params.put("vehicleId", String.valueOf(vehicleId));
        params.put("ocrKey", ocrKey);
        params.put("channelType", String.valueOf(channelType));
        WebViewUtils.goWebForResult(activity, requestCode, "编辑车辆", EDIT_CAR_URL, params, new RightMenu("操作历史", HISTORY_URL, params));
    }

    /**
     * 去查看车辆
     */
    public void goLookCar(Context context, Long vehicleId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("vehicleId", String.valueOf(vehicleId));
        WebViewUtils.goWeb(context, "查看车辆", LOOK_CAR_URL, params, new RightMenu("操作历史", HISTORY_URL, params));
    }

    /**
     * 去编辑司机
     */
    public void goEditDriver(String ocrKey, Long userId, int channelType) {
        // Uses the top activity and the fixed request code 100, and delegates with ocrBid as null.
        goEditDriver(ActivityUtils.getTopActivity(), 100, ocrKey, null, userId, channelType);
    }


    /**
     * 去认证司机
     * @param context
     * @param ocrKey
     * @param userId
     * @param channelType
     */
    public void goAuthDriver(Context context, String ocrKey, Long userId, int channelType) {
        // Unlike the register methods, ocrKey is put even when it is empty. The page opens without
        // a result and without a right menu.
        HashMap<String, String> params = new HashMap<>();
        params.put("channelType", String.valueOf(channelType));
        params.put("ocrKey", ocrKey);
        params.put("userId", String.valueOf(userId));
        WebViewUtils.goWeb(context, "认证司机", REGISTER_DRIVER_URL, params);
    }

    /**
     * 去查看司机
     */
    public void goLookDriver(Context context, Long userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        WebViewUtils.goWeb(context, "查看司机", LOOK_DRIVER_URL, params, new RightMenu("操作历史", HISTORY_URL, params));
    }

    /**
     * 去查看司机
     */
    public void goLookDriver(Context context, Long userId, RightMenu rightMenu) {
        // Same page as the overload above, but the caller supplies the menu in place of the
        // history link.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        WebViewUtils.goWeb(context, "查看司机", LOOK_DRIVER_URL, params, rightMenu);
    }

    /**
     * 去查看并编辑司机
     */
    public void goLookAndEditDriver(Context context, Long userId, String ocrKey, String ocrBid, int channelType) {
        // Uses two separate maps: the view page gets only userId, while the edit menu also carries
        // the OCR fields and channelType.
        HashMap<String, String> lookParams = new HashMap<>();
        lookParams.put("userId", String.valueOf(userId));

        HashMap<String, String> editParams = new HashMap<>();
        editParams.put("userId", String.valueOf(userId));
        editParams.put("ocrKey", ocrKey);
        editParams.put("ocrBid", ocrBid);
        editParams.put("channelType", String.valueOf(channelType));
        WebViewUtils.goWeb(context, "查看司机", LOOK_DRIVER_URL, lookParams, new RightMenu("编辑司机", EDIT_DRIVER_URL, editParams));
    }

    /**
     * 去注册车辆
     */
    public void goRegisterCar(Activity activity, int requestCode, int plateColor, String ocrKey, int channelType) {
        // Delegates with ocrBid as null, and the full overload then leaves that parameter out.
        goRegisterCar(activity, requestCode, plateColor, ocrKey, null, channelType);
    }

    /**
     * 去注册车辆
     */
    public void goRegisterCar(Activity activity, int requestCode, int plateColor, String ocrKey, String ocrBid, int channelType) {
        // plateColor and channelType are always sent. The OCR fields are added only when
        // non-empty, so the page sees them absent rather than blank.
        HashMap<String, String> params = new HashMap<>();
        params.put("plateColor", String.valueOf(plateColor));
        params.put("channelType", String.valueOf(channelType));
        if (StringUtils.isNotEmpty(ocrKey)) {
            params.put("ocrKey", ocrKey);
        }
        if (StringUtils.isNotEmpty(ocrBid)) {
            params.put("ocrBid", ocrBid);
        }
        WebViewUtils.goWebForResult(activity, requestCode, "注册车辆", REGISTER_CAR_URL, params);
    }

    /**
     * 去注册司机
     */
    public void goRegisterDriver(Activity activity, int requestCode, int channelType) {
        // Overloads chain: no ocrKey gives null, then no ocrBid gives null, ending in the
        // five-argument version.
        goRegisterDriver(activity, requestCode, null, channelType);
    }

    /**
     * 去注册司机
     */
    public void goRegisterDriver(Activity activity, int requestCode, String ocrKey, int channelType) {
        goRegisterDriver(activity, requestCode, ocrKey, null, channelType);
    }


    /**
     * 去注册司机
     */
    public void goRegisterDriver(Activity activity, int requestCode, String ocrKey, String ocrBid, int channelType) {
        // Opens the shipper registration page, not the driver registration URL used by
        // goAuthDriver.
        HashMap<String, String> params = new HashMap<>();
        params.put("channelType", String.valueOf(channelType));
        if (StringUtils.isNotEmpty(ocrKey)) {
            params.put("ocrKey", ocrKey);
        }
        if (StringUtils.isNotEmpty(ocrBid)) {
            params.put("ocrBid", ocrBid);
        }
        WebViewUtils.goWebForResult(activity, requestCode, "注册司机", SHIPPER_REGISTER_DRIVER_URL, params);
    }

    /**
     * 去编辑司机
     */
    public void goEditDriver(Activity activity, int requestCode, String id, Long userId, int channelType) {
        // The argument named id is passed on as ocrKey.
        goEditDriver(activity, requestCode, id, null, userId, channelType);
    }

    public void goEditDriver(Activity activity, int requestCode, String ocrKey, String ocrBid, Long userId, int channelType) {
        HashMap<String, String> params = new HashMap<>();
        // The history menu below shares this map, so it also receives any OCR fields and
        // channelType.
        params.put("userId", String.valueOf(userId));
        if (StringUtils.isNotEmpty(ocrKey)) {
            params.put("ocrKey", ocrKey);
        }
        if (StringUtils.isNotEmpty(ocrBid)) {
            params.put("ocrBid", ocrBid);
        }
        params.put("channelType", String.valueOf(channelType));
        WebViewUtils.goWebForResult(activity, requestCode, "编辑司机", EDIT_DRIVER_URL, params, new RightMenu("操作历史", HISTORY_URL, params));
    }

    /**
     * 去审核车辆
     */
    public void goReviewCar(Activity activity, int requestCode, Long vehicleId) {
        // vehicleId is the only parameter, and the history menu receives it too.
        HashMap<String, String> params = new HashMap<>();
        params.put("vehicleId", String.valueOf(vehicleId));
        WebViewUtils.goWebForResult(activity, requestCode, "审核车辆", REVIEW_CAR_URL, params, new RightMenu("操作历史", HISTORY_URL, params));
    }

    /**
     * 去审核司机
     */
    public void goReviewDriver(Activity activity, int requestCode, Long userId) {
        // userId is the only parameter, and the history menu receives it too.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        WebViewUtils.goWebForResult(activity, requestCode, "审核司机", REVIEW_DRIVER_URL, params, new RightMenu("操作历史", HISTORY_URL, params));
    }
}
