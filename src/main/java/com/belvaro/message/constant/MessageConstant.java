/*
 * Maps an app type to the segment naming its push-message list, two app types per segment.
 */
package com.belvaro.message.constant;

import com.belvaro.common.constant.AppType;

/**
 * 消息常量
 */

public class MessageConstant {

    public static final String getPushMsgListUrl(int appType) {
        if (appType == AppType.Driver.getType() || appType == AppType.DriverSpec.getType()) {
            return "driver";
        } else if (appType == AppType.Freightdept.getType() || appType == AppType.FreightdeptSpec.getType()) {
            return "freight";
        } else if (appType == AppType.ShipperDriver.getType() || appType == AppType.Shipper.getType()) {
            return "shipper";
        } else {
            // Any other app type yields null, which a caller must handle before building a path.
            return null;
        }
    }

}
