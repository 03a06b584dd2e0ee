/*
 * Turns JSON response strings into this app's response entity classes, with each static method
 * passing its input and a target class to the inherited getTemplateResult. Only buildUserLoginInfo
 * adds logic: it replaces a null result with an empty UserLoginInfo. Every other method returns
 * whatever getTemplateResult yields, null included.
 */
package com.belvaro.shipper.builder;

import com.belvaro.common.builder.BaseEntityBuilder;
import com.belvaro.common.entity.PagedGpsInfoListResp;
import com.belvaro.shipper.entity.AgreeBillResp;
import com.belvaro.shipper.entity.CompanyListResp;
import com.belvaro.shipper.entity.EmployeeDetailResp;
import com.belvaro.shipper.entity.ScanConfirmResp;
import com.belvaro.shipper.entity.ShipperLoginResp;
import com.belvaro.shipper.entity.UserLoginInfo;
import com.belvaro.shipper.entity.WaybillResp;
import com.belvaro.shipper.resp.GetDepartmentStaffResp;
import com.belvaro.shipper.resp.ShipperResp;
import com.belvaro.shipper.resp.StatisticsResp;

public class EntityBuilder extends BaseEntityBuilder {
    /**
     * Returns getTemplateResult's output as is, so a null from it reaches the caller; the getters
     * below behave the same way.
     */
    public static AgreeBillResp getAgreeBillResp(String entityJson) {
        return getTemplateResult(entityJson, AgreeBillResp.class);
    }

    public static CompanyListResp getCompanyListResp(String entityJson) {
        return getTemplateResult(entityJson, CompanyListResp.class);
    }

    public static EmployeeDetailResp getEmployeeDetailResp(String entityJson) {
        return getTemplateResult(entityJson, EmployeeDetailResp.class);
    }

    public static GetDepartmentStaffResp getGetDepartmentStaffResp(String entityJson) {
        return getTemplateResult(entityJson, GetDepartmentStaffResp.class);
    }

    public static ScanConfirmResp getScanConfirmResp(String entityJson) {
        return getTemplateResult(entityJson, ScanConfirmResp.class);
    }

    public static ShipperLoginResp getShipperLoginResp(String json) {
        return getTemplateResult(json, ShipperLoginResp.class);
    }

    public static ShipperResp getShipperResp(String json) {
        return getTemplateResult(json, ShipperResp.class);
    }

    public static StatisticsResp getStatisticsResp(String data) {
        return getTemplateResult(data, StatisticsResp.class);
    }

    public static UserLoginInfo buildUserLoginInfo(String json) {
        // Falls back to a new default-constructed UserLoginInfo, so callers of this method never
        // receive null.
        UserLoginInfo loginInfo = getTemplateResult(json, UserLoginInfo.class);
        return loginInfo != null ? loginInfo : new UserLoginInfo();
    }

    public static WaybillResp getWaybillResp(String data) {
        return getTemplateResult(data, WaybillResp.class);
    }

    /**
     * Despite the vehicle-track name, it parses into the shared paged GPS info list type from the
     * common module.
     */
    public static PagedGpsInfoListResp getVehicleTrackResp(String json) {
        return getTemplateResult(json, PagedGpsInfoListResp.class);
    }
}
