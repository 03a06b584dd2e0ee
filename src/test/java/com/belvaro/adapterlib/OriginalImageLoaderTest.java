package com.belvaro.adapterlib;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvaro.shipper.host.AppTest;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/** The list rows' picture loader (ViewHolder.setImageByUrl): pictures from local paths, decoded on its own threads. */
public class OriginalImageLoaderTest extends AppTest {

    /**
     * The first picture asked of a new loader, before its loader thread is up, is still loaded (a new loader is asked
     * twenty times here, since the thread is up first only some of the time).
     */
    @Test
    public void firstPictureOfANewLoaderIsShown() throws Exception {
        File photo = new File(app.getCacheDir(), "row.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int i = 0; i < 20; i++) {
            ImageView row = new ImageView(app);
            row.setLayoutParams(new ViewGroup.LayoutParams(120, 90));
            new OriginalImageLoader(1, OriginalImageLoader.Type.LIFO).loadImage(photo.getPath(), row, 40, 30);
            waitFor("picture " + i, () -> row.getDrawable() != null);
        }
    }
}
