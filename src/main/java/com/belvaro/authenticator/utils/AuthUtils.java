/*
 * Helpers for the authentication flows. They assemble request and registration entities from
 * licence records, and they map numeric authentication statuses to pass checks, view style tags,
 * data types and labels. They also route users to a web page for renewing expired documents in two
 * steps. First a Pre method collects the documents with status 3 and either jumps straight to the
 * matching page or lets the user pick one. Then the jump method fetches the target URL from app
 * config and opens CommonWebActivity for a result under REQUEST_CODE_UPDATE_LICENSE.
 */
package com.belvaro.authenticator.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.obnotia.support.ui.utils.UiUtils;
import com.belvaro.authenticator.domain.AuthOwnerReq;
import com.belvaro.authenticator.entity.license.DriverLicenseEntity;
import com.belvaro.authenticator.entity.license.DrivingLicenseEntity;
import com.belvaro.authenticator.entity.license.EnvironmentalChecklistEntity;
import com.belvaro.authenticator.entity.license.QualificationLicenseEntity;
import com.belvaro.authenticator.entity.license.RegisterCarBaseEntity;
import com.belvaro.authenticator.entity.license.RegisterDriverBaseEntity;
import com.belvaro.authenticator.entity.license.RoadTransportLicenseEntity;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.constant.AppCfgConstant;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.ui.CommonWebActivity;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.config.api.IConfigService;
import com.belvaro.config.domain.SingleAppConfigResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static; callers match the request code below in onActivityResult after either
 * expire-auth jump.
 */
public class AuthUtils {
    /**
     * 更新证件
     */
    public static final int REQUEST_CODE_UPDATE_LICENSE = 5001;

    /**
     * Builds the owner-auth request by copying each same-named field from the driving licence
     * through this package's Gson-based BeanUtils. The road transport fields and the environmental
     * checklist are overlaid only when those records are given. fixPlateNo runs last so it applies
     * to the final copied values.
     */
    public static AuthOwnerReq createAuthOwnerReq(DrivingLicenseEntity model, RoadTransportLicenseEntity roadTransportLicenseEntity, EnvironmentalChecklistEntity environmentalChecklistEntity) {
        AuthOwnerReq authOwnerReq = BeanUtils.copy(model, AuthOwnerReq.class);

        if (roadTransportLicenseEntity != null) {
            authOwnerReq.setVehicleOperatingNo(roadTransportLicenseEntity.getVehicleOperatingNo());
            authOwnerReq.setVehicleOperatingPicture(roadTransportLicenseEntity.getVehicleOperatingPicture());
            authOwnerReq.setRoadTransportCertificateNo(roadTransportLicenseEntity.getRoadTransportCertificateNo());
            authOwnerReq.setOperatEstablishmentName(roadTransportLicenseEntity.getOperatEstablishmentName());
            authOwnerReq.setOperatVehiclePlatNo(roadTransportLicenseEntity.getOperatVehiclePlatNo());
            authOwnerReq.setVehicleBusinessPermitNo(roadTransportLicenseEntity.getVehicleBusinessPermitNo());
            authOwnerReq.setVehicleOperatingType(roadTransportLicenseEntity.getVehicleOperatingType());

        }

        if (environmentalChecklistEntity != null) {
            authOwnerReq.setVehicleEnvironmentalChecklist(environmentalChecklistEntity.getVehicleEnvironmentalChecklist());
        }
        authOwnerReq.fixPlateNo();
        return authOwnerReq;
    }

    /**
     * Same field mapping as createAuthOwnerReq but into a RegisterCarBaseEntity; when a road
     * transport field is added, both methods need it.
     */
    public static RegisterCarBaseEntity createRegisterCarBase(DrivingLicenseEntity model, RoadTransportLicenseEntity roadTransportLicenseEntity, EnvironmentalChecklistEntity environmentalChecklistEntity) {
        RegisterCarBaseEntity authOwnerReq = BeanUtils.copy(model, RegisterCarBaseEntity.class);

        if (roadTransportLicenseEntity != null) {
            authOwnerReq.setVehicleOperatingNo(roadTransportLicenseEntity.getVehicleOperatingNo());
            authOwnerReq.setVehicleOperatingPicture(roadTransportLicenseEntity.getVehicleOperatingPicture());
            authOwnerReq.setRoadTransportCertificateNo(roadTransportLicenseEntity.getRoadTransportCertificateNo());
            authOwnerReq.setOperatEstablishmentName(roadTransportLicenseEntity.getOperatEstablishmentName());
            authOwnerReq.setOperatVehiclePlatNo(roadTransportLicenseEntity.getOperatVehiclePlatNo());
            authOwnerReq.setVehicleBusinessPermitNo(roadTransportLicenseEntity.getVehicleBusinessPermitNo());
            authOwnerReq.setVehicleOperatingType(roadTransportLicenseEntity.getVehicleOperatingType());

        }

        if (environmentalChecklistEntity != null) {
            authOwnerReq.setVehicleEnvironmentalChecklist(environmentalChecklistEntity.getVehicleEnvironmentalChecklist());
        }
        authOwnerReq.fixPlateNo();
        return authOwnerReq;
    }

    /**
     * Copies the driver licence into a registration entity and, when a qualification certificate
     * is given, overlays its number, picture, name, ID number, issuer, dates and licence fields;
     * fixTime runs after the overlay so the copied start and end times are included.
     */
    public static RegisterDriverBaseEntity createRegisterDriverBase(DriverLicenseEntity model, QualificationLicenseEntity qualificationLicenseEntity) {
        RegisterDriverBaseEntity authOwnerReq = BeanUtils.copy(model, RegisterDriverBaseEntity.class);

        if (qualificationLicenseEntity != null) {
            authOwnerReq.setQualificationNO(qualificationLicenseEntity.getQualificationNO());
            authOwnerReq.setQualificationPicture(qualificationLicenseEntity.getQualificationPicture());
            authOwnerReq.setQualificationName(qualificationLicenseEntity.getQualificationName());
            authOwnerReq.setQualificationIdCardNo(qualificationLicenseEntity.getQualificationIdCardNo());
            authOwnerReq.setIssueDartp(qualificationLicenseEntity.getIssueDartp());
            authOwnerReq.setFirstFetch(qualificationLicenseEntity.getFirstFetch());
            authOwnerReq.setStartTime(qualificationLicenseEntity.getStartTime());
            authOwnerReq.setEndTime(qualificationLicenseEntity.getEndTime());
            authOwnerReq.setLicenceo(qualificationLicenseEntity.getLicenceo());
        }

        authOwnerReq.fixTime();
        return authOwnerReq;
    }

    /**
     * True only for statuses 2, 3 and 10; null and every other value give false. For example,
     * status 5 returns false even though getAuthDataType treats it as data.
     */
    public static boolean isCheckPass(Integer status) {
        return status != null && (status == 2 || status == 3 || status == 10);
    }

    /**
     * A null status becomes -1 and falls into the final branch, so it gets the warning tag like 0,
     * 1 and 4; 3, 5 and 11 get error, 2 gets success and 10 gets primary. A null view returns
     * before any tag is set.
     */
    public static void setAuthTextViewTag(TextView textView, Integer authStatus) {
        int tempTag;
        if (authStatus == null) {
            tempTag = -1;
        } else {
            tempTag = authStatus;
        }
        if (textView == null) {
            return;
        }

        if (tempTag == 0 || tempTag == 1 || tempTag == 4) {
            UiUtils.setTag("warning", textView);
        } else if (tempTag == 3 || tempTag == 5 || tempTag == 11) {
            UiUtils.setTag("error", textView);
        } else if (tempTag == 2) {
            UiUtils.setTag("success", textView);
        } else if (tempTag == 10) {
            UiUtils.setTag("primary", textView);
        } else {
            UiUtils.setTag("warning", textView);
        }
    }

    /**
     * 按证件过期跳转认证
     */
    public static void toDriverExpireAuth(final Activity activity, final int expireType, final long driverId, final String driverName, final String idCardNo, final String licenceNo, final int channelType) {
        // The page URL is read from the app config key TO_DRIVER_EXPIRE_AUTH_URL on every call, so
        // the jump happens asynchronously and only after that request succeeds.
        HttpClient.sendRequest(HttpClient.createService(IConfigService.class).getAppConfigValue("TO_DRIVER_EXPIRE_AUTH_URL"), new BaseHttpObserver<SingleAppConfigResp>() {
            @Override
            public void handleResultOkResp(SingleAppConfigResp singleAppConfigResp) {
                super.handleResultOkResp(singleAppConfigResp);
                String url = singleAppConfigResp.getAppConfig().getConfigValue();

                // driverName and the session token go through AppCfgConstant.encode while idCardNo
                // and licenceNo are passed raw; channelType is added only when
                // NumberUtils.isNotZero accepts it.
                Map<String, String> param = new HashMap<>();
                param.put("expireType", String.valueOf(expireType));
                param.put("driverId", String.valueOf(driverId));
                param.put("idCardNo", idCardNo);
                if (NumberUtils.isNotZero(channelType)) {
                    param.put("channelType", String.valueOf(channelType));
                }
                param.put("licenceo", licenceNo);
                param.put("driverName", AppCfgConstant.encode(driverName));
                param.put("token", AppCfgConstant.encode(FkhApplicationHolder.getFkhApplication().getToken()));

                // CommonWebActivity receives the parameter map under key_param and the address
                // under key_url; showTitle and clearCache are set the same way on every jump.
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_param", (Serializable) param);
                bundle.putString("key_url", url);
                bundle.putBoolean("showTitle",true);
                bundle.putString("clearCache", "1");
                Intent intent = new Intent(activity, CommonWebActivity.class);
                intent.putExtras(bundle);

                activity.startActivityForResult(intent, REQUEST_CODE_UPDATE_LICENSE);
            }
        });
    }

    /**
     * 跳转前检查
     */
    public static void toDriverExpireAuthPre(final Activity activity, final Integer dlStatus, final Integer zgzStatus, final Integer zjStatus, final long driverId, final String driverName, final String idCardNo, final String licenceNo, final int channelType) {
        // Adds a label for each document whose status is 3, with null counted as 0. Example:
        // zjStatus=3, dlStatus=null and zgzStatus=2 give one label, so the code below jumps
        // straight to expireType 1.
        final List<String> dataList = new ArrayList<>();
        if (NumberUtils.null2ZeroOrSelf(zjStatus) == 3) {
            dataList.add("身份证");
        }
        if (NumberUtils.null2ZeroOrSelf(dlStatus) == 3) {
            dataList.add("驾驶证");
        }
        if (NumberUtils.null2ZeroOrSelf(zgzStatus) == 3) {
            dataList.add("从业资格证");
        }

        // With exactly one label, only one of the three checks below can match, so exactly one
        // jump is made; expireType 1, 2 and 3 go with the ID card, driving licence and
        // qualification certificate labels.
        if (dataList.size() == 1) {
            if (NumberUtils.null2ZeroOrSelf(zjStatus) == 3) {
                toDriverExpireAuth(activity, 1, driverId, driverName, idCardNo, licenceNo, channelType);
            }
            if (NumberUtils.null2ZeroOrSelf(dlStatus) == 3) {
                toDriverExpireAuth(activity, 2, driverId, driverName, idCardNo, licenceNo, channelType);
            }
            if (NumberUtils.null2ZeroOrSelf(zgzStatus) == 3) {
                toDriverExpireAuth(activity, 3, driverId, driverName, idCardNo, licenceNo, channelType);
            }
        } else {
            // Any other count, including zero, shows a picker over the collected labels. The
            // choice is mapped back to an expireType by comparing it with the same label strings,
            // so these must match the ones added above. The title is set after show().
            ItemSelectDialog<String> itemSelectDialog = new ItemSelectDialog<>(activity, dataList, true, new ItemSelectDialog.OnItemSelectListener<String>() {
                @Override
                public void onSelect(String item) {
                    if ("身份证".equals(item)) {
                        toDriverExpireAuth(activity, 1, driverId, driverName, idCardNo, licenceNo, channelType);
                    } else if ("驾驶证".equals(item)) {
                        toDriverExpireAuth(activity, 2, driverId, driverName, idCardNo, licenceNo, channelType);
                    } else if ("从业资格证".equals(item)) {
                        toDriverExpireAuth(activity, 3, driverId, driverName, idCardNo, licenceNo, channelType);
                    }
                }
            });
            itemSelectDialog.show();
            itemSelectDialog.setTitle("请选择证件");
        }
    }

    /**
     * 车辆按证件过期跳转认证
     */
    public static void toVehicleExpireAuth(final Activity activity, final int expireType, final long vehicleId, final String licensePlateNo, final String vehicleOperatingNo, final int channelType) {
        // Same flow as toDriverExpireAuth but read from TO_VEHICLE_EXPIRE_AUTH_URL; here the plate
        // and operating numbers are also passed through AppCfgConstant.encode.
        HttpClient.sendRequest(HttpClient.createService(IConfigService.class).getAppConfigValue("TO_VEHICLE_EXPIRE_AUTH_URL"), new BaseHttpObserver<SingleAppConfigResp>() {
            @Override
            public void handleResultOkResp(SingleAppConfigResp singleAppConfigResp) {
                super.handleResultOkResp(singleAppConfigResp);
                String url = singleAppConfigResp.getAppConfig().getConfigValue();

                Map<String, String> param = new HashMap<>();
                param.put("expireType", String.valueOf(expireType));
                param.put("vehicleId", String.valueOf(vehicleId));
                param.put("licensePlateNo", AppCfgConstant.encode(licensePlateNo));
                param.put("vehicleOperatingNo", AppCfgConstant.encode(vehicleOperatingNo));
                if (NumberUtils.isNotZero(channelType)) {
                    param.put("channelType", String.valueOf(channelType));
                }
                param.put("token", AppCfgConstant.encode(FkhApplicationHolder.getFkhApplication().getToken()));

                Bundle bundle = new Bundle();
                bundle.putSerializable("key_param", (Serializable) param);
                bundle.putString("key_url", url);
                bundle.putBoolean("showTitle",true);
                bundle.putString("clearCache", "1");
                Intent intent = new Intent(activity, CommonWebActivity.class);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, REQUEST_CODE_UPDATE_LICENSE);
            }
        });
    }

    /**
     * 跳转前检查
     */
    public static void toVehicleExpireAuthPre(final Activity activity, final Integer xsStatus, final Integer dlysStatus, final long vehicleId, final String licensePlateNo, final String vehicleOperatingNo, final int channelType) {
        // Two documents can be flagged: the driving licence label, which leads to expireType 1,
        // and the road transport permit label, which leads to expireType 2; null status counts as
        // 0.
        final List<String> dataList = new ArrayList<>();
        if (NumberUtils.null2ZeroOrSelf(xsStatus) == 3) {
            dataList.add("行驶证");
        }
        if (NumberUtils.null2ZeroOrSelf(dlysStatus) == 3) {
            dataList.add("道路运输许可证");
        }

        // A single flagged document jumps directly; else-if is enough because only one of the two
        // statuses can be 3 here.
        if (dataList.size() == 1) {
            if (NumberUtils.null2ZeroOrSelf(xsStatus) == 3) {
                toVehicleExpireAuth(activity, 1, vehicleId, licensePlateNo, vehicleOperatingNo, channelType);
            } else if (NumberUtils.null2ZeroOrSelf(dlysStatus) == 3) {
                toVehicleExpireAuth(activity, 2, vehicleId, licensePlateNo, vehicleOperatingNo, channelType);
            }
        } else {
            ItemSelectDialog<String> itemSelectDialog = new ItemSelectDialog<>(activity, dataList, true, new ItemSelectDialog.OnItemSelectListener<String>() {
                @Override
                public void onSelect(String item) {
                    // Any item other than the driving licence label maps to expireType 2.
                    toVehicleExpireAuth(activity, "行驶证".equals(item) ? 1 : 2, vehicleId, licensePlateNo, vehicleOperatingNo, channelType);
                }
            });
            itemSelectDialog.show();
            itemSelectDialog.setTitle("请选择证件");
        }
    }

    /**
     * Statuses 2, 3, 5, 10 and 11 give "data"; every other value, including 0, 1, 4 and unknown
     * ones, gives "audit".
     */
    public static String getAuthDataType(int authStatus) {
        if (authStatus == 2
                || authStatus == 3
                || authStatus == 5
                || authStatus == 10
                || authStatus == 11
                ) {
            return "data";
        } else {
            return "audit";
        }
    }


    /**
     * Statuses without a case, such as -1 or 6, keep the default label; 1 and 4 share a label, and
     * so do 3 and 5.
     */
    public static String getAuthString(int status) {
        String tem = "未认证";

        switch (status) {
            case 0:
                tem = "待审核";
                break;
            case 1:
                tem = "认证中";
                break;
            case 2:
                tem = "认证通过";
                break;
            case 3:
                tem = "认证不通过";
                break;
            case 4:
                tem = "认证中";
                break;
            case 5:
                tem = "认证不通过";
                break;
            case 10:
                tem = "审核通过";
                break;
            case 11:
                tem = "审核不通过";
                break;
        }
        return tem;
    }
}
