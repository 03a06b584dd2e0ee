/*
 * Static entry point that starts the CSJ ad SDK and then every registered ad module with the same
 * application, account id, app name and texture-view flag; unInit clears only the CSJ dislike
 * records and does not call the registered modules.
 */
package com.obnotia.support.ad;

import android.app.Application;

import com.obnotia.support.ad.csj.FkhCsjAd;
import com.obnotia.support.ad.utils.FkhAdModulesListener;

import java.util.ArrayList;
import java.util.List;

public class FkhAd {
    public static List<FkhAdModulesListener> modulesListeners = new ArrayList<>();


    public static void init(Application application, String accountId, String appName, boolean isOpenUseTextureView){
        FkhCsjAd.getInstance().init(application, appName, accountId, isOpenUseTextureView);
        //如果有其他的也需要初始化的渠道sdk， 也在下面写
        for(FkhAdModulesListener listener : modulesListeners){
            // Only modules registered before init is called get initialized; a module added later
            // is never called back by this loop.
            listener.init(application, accountId, appName, isOpenUseTextureView);
        }
    }

    /**
     *
     * 注册 广告实现方
     *
     */
    public static void registerFkhAdModule(FkhAdModulesListener listener){
        modulesListeners.add(listener);
    }

    public static void unInit(){
        FkhCsjAd.getInstance().clearDisLike();
        //如果有其他的也需要清除数据的渠道sdk， 也在下面写
    }

}
