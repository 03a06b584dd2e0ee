/*
 * Enumerates registration channels, each pairing a numeric type (1, 2, 3 or 7) with a Chinese
 * description; both fields are public and mutable.
 */
package com.belvaro.common.constants;

/**
 * 注册渠道类型
 */

public enum AppRegisterChannelType {

    APP_SIJI(1, "驾驶员APP"),
    MINI_PROGRAM_SIJI(2, "星途司机小程序"),
    // 商务端APP
    APP_BUSINESS(3,"商务端APP"),
    APP_SHIPPER(7,"星途货主注册");

    public int type;

    public String desc;

    private AppRegisterChannelType(int type, String desc){
        this.type = type;
        this.desc = desc;
    }

}
