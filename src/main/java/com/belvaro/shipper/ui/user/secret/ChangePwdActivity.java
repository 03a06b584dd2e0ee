/*
 * Change-password screen built on the shared base activity and reachable through the
 * /app/password/modify route; its cleanup step blanks two saved login entries in the app's
 * preferences file by writing empty strings.
 */
package com.belvaro.shipper.ui.user.secret;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvaro.common.ui.updatepassword.BaseChangePwdActivity;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;

/**
 * 有关账号密码的一些操作：例如修改密码
 */
@Route(path = "/app/password/modify")
public class ChangePwdActivity extends BaseChangePwdActivity {
    @Override
    public void cleanLoginPassword(){
        //清空保存的登陆数据
        SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "b3e21fb97433f48616d1172655a2638a", "");
        SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "Kb5AW2nLhkYkRs1R", "");
    }

}
