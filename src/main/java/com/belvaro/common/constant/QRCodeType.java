/*
 * Lists config keys, each holding a type string equal to its constant name and a description, and
 * joins all the types into one comma-separated string.
 */
package com.belvaro.common.constant;

import com.belvaro.common.utils.stringUtils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public enum  QRCodeType {

	PROMOTION_BASE_URL("PROMOTION_BASE_URL", "积分商城"),

    BELVARO_BASE_URL("BELVARO_BASE_URL", "扫码领取运单"),

    CHECK_SIJI_VEHICLE("CHECK_SIJI_VEHICLE","绑卡是否需要实名认证");

    public String type;

    /**
     * 描述信息，说明这个key的作用
     */
    public String des;

    private QRCodeType(String type, String des) {
        this.type = type;
        this.des = des;
    }

    public String getDes() {
        return des;
    }
    /**
     * Enum constants are single shared instances, so these setters change the value every caller
     * sees.
     */
    public void setDes(String des) {
        this.des = des;
    }

    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 获取所有的key，以逗号分隔
     */
    public static String getConfigKeys(){
        // Collects each constant's type in declaration order and joins them with "," through
        // StringUtils.makeStringFromList.
        List<String> keyTypes = new ArrayList<>();
        QRCodeType[] values = values();
        if (values == null) {
            return "";
        }
        for (QRCodeType type :values){
            keyTypes.add(type.getType());
        }
        return StringUtils.makeStringFromList(keyTypes,",");
    }

}
