/*
 * Builds JSON request bodies by hand for department edits, login and usage logging, writing fields
 * in a fixed order into a StringBuilder through the inherited addParameter. Each method opens a
 * brace and adds its fields. It then cuts the last character the final addParameter call left and
 * closes the brace, so at least one field must be written before the trim. Only
 * getUpdateDepartmentJson omits null ids; the other methods pass values on without null checks.
 */
package com.belvaro.shipper.builder;

import com.belvaro.common.builder.BaseJsonBuilder;
import com.belvaro.common.entity.LogVistPageRequest;
import com.belvaro.shipper.entity.DepartmentEntity;
import com.belvaro.shipper.entity.DepartmentMember;
import com.belvaro.shipper.entity.LoginBean;
import com.belvaro.shipper.entity.ShipperInfoEntity;
import com.belvaro.shipper.request.LogOnLineTimeRequest;
import com.belvaro.shipper.resp.LogAdClickRequest;

import java.util.List;

public class JsonBuilder extends BaseJsonBuilder {

    /**
     * Splits members by runtime type into department ids and staff ids, skipping nulls and any
     * other DepartmentMember kind, and sends each group as one comma-joined string. Example:
     * department 3, staff 7 and department 5 give deptIds "3,5" and userIds "7". A group with no
     * entries is left out entirely.
     */
    public static String getDeleteDepartmentMemberJson(List<DepartmentMember> members) {
        StringBuilder sbDeptIds = new StringBuilder();
        StringBuilder sbShipperIds = new StringBuilder();

        for (DepartmentMember m : members) {
            if (m != null && m instanceof DepartmentEntity) { // 部门
                sbDeptIds.append(m.getId());
                sbDeptIds.append(",");
            } else if (m != null && m instanceof ShipperInfoEntity) { // 员工
                sbShipperIds.append(m.getId());
                sbShipperIds.append(",");
            }
        }

        StringBuilder sb = new StringBuilder();
        sb.append("{");
        if (sbDeptIds.length() > 0) {
            // Drops the comma after the last id before the group is added.
            sbDeptIds.setLength(sbDeptIds.length() - 1);
            addParameter(sb, "deptIds", sbDeptIds.toString());
        }
        if (sbShipperIds.length() > 0) {
            sbShipperIds.setLength(sbShipperIds.length() - 1);
            addParameter(sb, "userIds", sbShipperIds.toString());
        }
        // Removes the last character written by the final addParameter call, which relies on at
        // least one group having been added.
        sb.setLength(sb.length() - 1);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Writes all twelve login fields in a fixed order, passing each value to addParameter as it
     * comes from the bean.
     */
    public static String getLJson(LoginBean loginBean) {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        addParameter(sb, "userMobileNo", loginBean.getUserMobileNo());
        addParameter(sb, "userPassword", loginBean.getUserPassword());
        // The device id is sent under the key bindingNo.
        addParameter(sb, "bindingNo", loginBean.getDeviceId());
        addParameter(sb, "clientVersion", loginBean.getClientVersion());
        addParameter(sb, "apiVersion", loginBean.getApiVersion());
        addParameter(sb, "clientName", loginBean.getClientName());
        addParameter(sb, "locality", loginBean.getLocality());
        addParameter(sb, "networkType", loginBean.getNetworkType());
        addParameter(sb, "platformType", loginBean.getPlatformType());
        addParameter(sb, "longitude", loginBean.getLongitude());
        addParameter(sb, "latitude", loginBean.getLatitude());
        addParameter(sb, "simOperatorCode", loginBean.getSimOperatorCode());
        sb.setLength(sb.length() - 1);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Writes thirteen ad click fields with the same open, append, trim and close steps as the
     * login body.
     */
    public static String getLogAdClickJson(LogAdClickRequest logAdClickRequest) {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        addParameter(sb, "adLocationId", logAdClickRequest.getAdLocationId());
        addParameter(sb, "adid", logAdClickRequest.getAdid());
        addParameter(sb, "adEvent", logAdClickRequest.getAdEvent());
        addParameter(sb, "createTime", logAdClickRequest.getCreateTime());
        addParameter(sb, "userId", logAdClickRequest.getUserId());
        addParameter(sb, "userType", logAdClickRequest.getUserType());
        addParameter(sb, "os", logAdClickRequest.getOs());
        addParameter(sb, "clientName", logAdClickRequest.getClientName());
        addParameter(sb, "clientVersion", logAdClickRequest.getClientVersion());
        addParameter(sb, "longitude", logAdClickRequest.getLongitude());
        addParameter(sb, "latitude", logAdClickRequest.getLatitude());
        addParameter(sb, "locality", logAdClickRequest.getLocality());
        addParameter(sb, "networkType", logAdClickRequest.getNetworkType());
        sb.setLength(sb.length() - 1);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Writes the five online-time fields; none of them is optional.
     */
    public static String getLogOnLineTimeJson(LogOnLineTimeRequest logOnLineTimeRequest) {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        addParameter(sb, "userId", logOnLineTimeRequest.getUserId());
        addParameter(sb, "os", logOnLineTimeRequest.getOs());
        addParameter(sb, "onlineTotalTime", logOnLineTimeRequest.getOnlineTotalTime());
        addParameter(sb, "userType", logOnLineTimeRequest.getUserType());
        addParameter(sb, "createTime", logOnLineTimeRequest.getCreateTime());
        sb.setLength(sb.length() - 1);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Writes six page-visit fields, including both the page name and its URL.
     */
    public static String getLogVistPageJson(LogVistPageRequest logVistPageRequest) {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        addParameter(sb, "userId", logVistPageRequest.getUserId());
        addParameter(sb, "os", logVistPageRequest.getOs());
        addParameter(sb, "pageName", logVistPageRequest.getPageName());
        addParameter(sb, "pageUrl", logVistPageRequest.getPageUrl());
        addParameter(sb, "userType", logVistPageRequest.getUserType());
        addParameter(sb, "createTime", logVistPageRequest.getCreateTime());
        sb.setLength(sb.length() - 1);
        sb.append("}");
        return sb.toString();
    }

    /**
     * deptId and fatherId are optional and left out when null, and name is written as both dmName
     * and dmDesc. Example: deptId null, name "Sales" and fatherId 2 give only dmName, dmDesc and
     * parentId.
     */
    public static String getUpdateDepartmentJson(Long deptId, String name, Long fatherId) {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        if (deptId != null)
            addParameter(sb, "deptId", deptId);
        addParameter(sb, "dmName", name);
        addParameter(sb, "dmDesc", name);
        if (fatherId != null)
            addParameter(sb, "parentId", fatherId);
        sb.setLength(sb.length() - 1);
        sb.append("}");
        return sb.toString();
    }
}
