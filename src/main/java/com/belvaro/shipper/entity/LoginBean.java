/*
 * Builds the login payload with two static builders. Each copies its arguments onto a new
 * LoginBean, whose device, client and location setters come from LoginInfo, and adds the SIM
 * operator code that SystemUtils reports at build time. buildLoginBean returns the object, while
 * buildLoginJson serializes it through JsonBuilder and returns the text. Only userId and
 * userMobileNo are declared in this class.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.LoginInfo;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.shipper.builder.JsonBuilder;
import com.google.gson.annotations.SerializedName;

public class LoginBean extends LoginInfo {

    /**
     * Long rather than long, so it stays null until it is set instead of defaulting to 0.
     */
    @SerializedName("userId")
    public Long userId;

    @SerializedName("userMobileNo")
    public String userMobileNo;

    /**
     * serialNumber is stored as the device id. The SIM operator code is read at call time rather
     * than passed in, so two calls made on different networks can differ.
     */
    public static LoginBean buildLoginBean(String userMobileNo, String userPassword, String serialNumber,
                                           String clientVersion, String apiVersion, String clientName, String locality,
                                           String networkType, String platformType, Double longitude, Double latitude)
    {
        LoginBean loginBean = new LoginBean();
        loginBean.setUserMobileNo(userMobileNo);
        loginBean.setUserPassword(userPassword);
        loginBean.setDeviceId(serialNumber);

        loginBean.setClientVersion(clientVersion);
        loginBean.setApiVersion(apiVersion);
        loginBean.setClientName(clientName);
        loginBean.setLatitude(latitude);
        loginBean.setLocality(locality);
        loginBean.setLongitude(longitude);

        loginBean.setNetworkType(networkType);
        loginBean.setPlatformType(platformType);
        loginBean.setSimOperatorCode(SystemUtils.getNetworkCode());
        return loginBean;
    }

    /**
     * Repeats the field setup of buildLoginBean, so a new field has to be added to both builders.
     * Any exception thrown while building or serializing goes to ExceptionCollecter.collect, and
     * the method then returns null, so callers must check for null before sending.
     */
    public static String buildLoginJson(String userMobileNo, String userPassword, String serialNumber,
                                        String clientVersion, String apiVersion, String clientName, String locality,
                                        String networkType, String platformType, Double longitude, Double latitude)
    {
        try
        {
            LoginBean loginBean = new LoginBean();
            loginBean.setUserMobileNo(userMobileNo);
            loginBean.setUserPassword(userPassword);
            loginBean.setDeviceId(serialNumber);

            loginBean.setClientVersion(clientVersion);
            loginBean.setApiVersion(apiVersion);
            loginBean.setClientName(clientName);
            loginBean.setLatitude(latitude);
            loginBean.setLocality(locality);
            loginBean.setLongitude(longitude);

            loginBean.setNetworkType(networkType);
            loginBean.setPlatformType(platformType);
            loginBean.setSimOperatorCode(SystemUtils.getNetworkCode());
            return JsonBuilder.getLJson(loginBean);
        }catch (Exception ex){
            ExceptionCollecter.collect(ex);
            return null;
        }
    }

    public String getUserMobileNo() {
        return userMobileNo;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserMobileNo(String userMobileNo) {
        this.userMobileNo = userMobileNo;
    }
}
