/*
 * Contract for showing an image by URL, with an optional local path, starting from a source view.
 */
package com.belvaro.common.interfac;

import android.content.Context;
import android.view.View;

public interface IBigPictureProvider {

    void showImage(Context context, String url, View fromView);

    void showImage(Context context, String url, String local, View fromView);
}
