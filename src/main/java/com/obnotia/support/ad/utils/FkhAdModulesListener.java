/*
 * Contract to initialise an ad module with app details, and undo it.
 */
package com.obnotia.support.ad.utils;

import android.app.Application;

public interface FkhAdModulesListener {
    void init(Application context, String fkhAppId,
              String appName, boolean isDebug);

    void unInit();
}
