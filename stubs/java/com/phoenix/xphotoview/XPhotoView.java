// Stand-in for XPhotoView (not served by Maven Central): shows a picture file, fitted to the view.
package com.phoenix.xphotoview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;

public class XPhotoView extends ImageView {
    public XPhotoView(Context context) {
        super(context);
    }

    public XPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * The whole file is decoded at once here, with no zooming.
     */
    public void setImage(File file) {
        setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
    }
}
