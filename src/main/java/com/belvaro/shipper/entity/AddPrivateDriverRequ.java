/*
 * Request model for a driver record. Its check method validates the fields in a fixed order and
 * throws an Exception carrying a user-facing message at the first rule that fails. Fields map to
 * JSON keys through @SerializedName and are filled through plain setters before check is called.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.validateUtils.ValidateUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class AddPrivateDriverRequ {

    @SerializedName("id")
    public long id;
    @SerializedName("driverName")
    public String driverName;
    @SerializedName("mobileNo")
    public String mobileNo;
    @SerializedName("driverCarNo")
    public String driverCarNo;
    @SerializedName("driverCarDate")
    public String driverCarDate;
    @SerializedName("driverCarApproveDate")
    public String driverCarApproveDate;


    /**
     * The rules run in this order: name, mobile number, licence number, the optional approval
     * date, then the required expiry date. Because the first failure throws, a form with several
     * bad fields reports only the earliest one, so reordering these blocks changes which message
     * the user sees.
     */
    public void check() throws Exception {

        if (StringUtils.isBlank(getDriverName()))
            throw new Exception("请填写2-20字的中文姓名");
        else {
            // Length is counted after trimming, so "  ab  " counts as 2 and passes, while 1
            // character or 21 characters fails; the bounds 2 and 20 are both inclusive.
            int length = getDriverName().trim().length();
            if (length < 2 || length > 20)
                throw new Exception("请填写2-20字的中文姓名");
        }

        if (StringUtils.isBlank(getMobileNo()) || !CommonUtils.validateIsMobileNum(getMobileNo()))
            throw new Exception("请填写正确的司机手机号码");

        if (StringUtils.isBlank(getDriverCarNo()) || !ValidateUtils.validateIsIdCard(getDriverCarNo()))
            throw new Exception("请填写正确的驾驶证号码");

        // The approval date is optional: a blank value skips this check, while a filled one is
        // parsed as yyyy-MM-dd and must fall before today.
        if (!StringUtils.isBlank(getDriverCarApproveDate())) {
            Date formatDateStr = DateTimeUtils.formatDateTime(getDriverCarApproveDate(), "yyyy-MM-dd");
            if (!DateTimeUtils.beforeToday(formatDateStr))
                throw new Exception("驾驶证认证日期必须在今天之前");
        }


        // The expiry date is required and, once parsed as yyyy-MM-dd, must fall after today.
        if (StringUtils.isBlank(getDriverCarDate()))
            throw new Exception("请选择正确的驾驶证到期日期");
        else {
            Date formatDateStr = DateTimeUtils.formatDateTime(getDriverCarDate(), "yyyy-MM-dd");
            if (!DateTimeUtils.afterToday(formatDateStr))
                throw new Exception("驾驶证到期日期必须在今天之后");
        }
    }

    public String getDriverCarApproveDate() {
        return driverCarApproveDate;
    }

    public String getDriverCarDate() {
        return driverCarDate;
    }

    public String getDriverCarNo() {
        return driverCarNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public long getId() {
        return id;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setDriverCarApproveDate(String driverCarApproveDate) {
        this.driverCarApproveDate = driverCarApproveDate;
    }

    public void setDriverCarDate(String driverCarDate) {
        this.driverCarDate = driverCarDate;
    }

    public void setDriverCarNo(String driverCarNo) {
        this.driverCarNo = driverCarNo;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

}
