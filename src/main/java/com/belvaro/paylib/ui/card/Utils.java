/*
 * Decides from a remote app-config switch whether the user may bind a bank card.
 */
package com.belvaro.paylib.ui.card;

import android.app.Activity;

import com.belvaro.common.constant.QRCodeType;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.config.domain.AppConfig;
import com.belvaro.config.service.ConfigManger;

public class Utils {
    /***
     * 是否可用绑卡
     */
    public static boolean isCanBindBlankCar(CommonBaseApplication application, Activity activity){
        // Returns false when either argument is null; otherwise the answer comes from the config.
        if(null != application && null != activity)
        {
            AppConfig abConf = ConfigManger.getAppConfig(QRCodeType.CHECK_SIJI_VEHICLE.getType());
            if(null != abConf && null != abConf.getConfigValue())
            {
                // Only the value "1" defers to the application's own isCanBindBlank check; a
                // missing config, a null value or any other value allows binding.
                if ("1".equals(abConf.getConfigValue()))
                {
                    return  application.isCanBindBlank(activity);
                }else
                {
                    return true;
                }
            }else
            {
                return true;
            }
        }
        return false;
    }
}
