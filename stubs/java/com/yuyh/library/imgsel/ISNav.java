// Stand-in for ImageSelector by yuyh (not served by Maven Central): opens the picture list (ui.ISListActivity, which the manifest must declare); the result
// intent carries the chosen paths under "result". The camera is a device's: toCameraActivity hands
// the shot to the system camera app.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

public class ISNav {
    private static final ISNav INSTANCE = new ISNav();
    private ImageLoader imageLoader;
    private ISListConfig listConfig;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoader loader) {
        imageLoader = loader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public ISListConfig getIsListConfig() {
        return listConfig;
    }

    public void toListActivity(Activity activity, ISListConfig config, int requestCode) {
        listConfig = config;
        activity.startActivityForResult(new Intent(activity, ISListActivity.class), requestCode);
    }

    /**
     * Ignores config, so nothing is cropped, and starts nothing when no app takes the intent; the
     * library crops when needCrop is set.
     */
    public void toCameraActivity(Activity activity, ISCameraConfig config, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
