// Stand-in for ImageSelector by yuyh (not served by Maven Central): shows one picture of the list.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
