/*
 * Shows device identifiers as ordered key/value rows: the Android ID, the combined ID from
 * DeviceUtils.getUniqueId, and a push client id read from shared preferences.
 */
package com.belvaro.shipper.ui.user;

import butterknife.BindView;

import com.obnotia.engine.utils.util.DeviceUtils;
import com.obnotia.support.ui.activity.BaseActivity;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.common.views.keyvalueview.KeyValueListView;
import com.belvaro.shipper.R;

import java.util.LinkedHashMap;

public class DeviceInfosActivity extends BaseActivity {

    @BindView(R.id.keyValueListView)
    public KeyValueListView keyValueListView;

    @Override
    public int getLayout() {
        return R.layout.activity_device_infos;
    }

    @Override
    public void initView() {
        // LinkedHashMap keeps insertion order, so the rows appear in the order they are put.
        LinkedHashMap<String, String> keyValues = new LinkedHashMap<>();
        keyValues.put("ANDROID_ID", DeviceUtils.getAndroidID());
        keyValues.put("ANDROID_ID+Build.SERIAL", DeviceUtils.getUniqueId(this));
        // Read from a named shared-preferences file under the key GETUI_CLIENT_ID.
        keyValues.put("个推设备id", SharePrefsFileUtils.getSharePrefsFileValue(this, "com.belvaro.marketing_d53c8a9d5848124e4b3cf8ef8da22a1e", "GETUI_CLIENT_ID"));
        keyValueListView.setKeyValues(keyValues);
    }
}
