/*
 * Full-screen zoomable image viewer. start puts either a drawable resource id or an image URL
 * string under the same "url" extra, plus an optional title, and initView loads whichever one is
 * present into the PhotoView with Glide.
 */
package com.obnotia.support.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.obnotia.support.ui.R;
import com.belvaro.common.views.titleview.ToolBar;
import com.github.chrisbanes.photoview.PhotoView;

public class PhotoViewActivity extends BaseActivity {
    public PhotoView photoView;
    public View scanLayout;
    public ToolBar toolBar;


    /**
     * A url that is neither an Integer nor a String is not put in the intent, and the title extra
     * is only set when it is non-empty.
     */
    public static void start(Context context, String title, Object url) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        if (url instanceof Integer) {
            intent.putExtra("url", (Integer) url);
        } else if (url instanceof String) {
            intent.putExtra("url", (String) url);
        }
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_photo_viewer;
    }

    @Override
    public void initView() {
        photoView = findViewById(R.id.image);
        scanLayout = findViewById(R.id.scan_lay);
        toolBar = findViewById(R.id.mTiTle);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            toolBar.setTitle(title);
        }

        // An int extra yields null from getStringExtra, so an empty result means the resource id
        // is read instead, with -1 when the extra is absent.
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            Integer resId = getIntent().getIntExtra("url", -1);
            if (resId == -1) {
                finish();
            }
            Glide.with(PhotoViewActivity.this).load(resId).into(photoView);
        } else {
            Glide.with(this).load(url).into(photoView);
        }


    }


}
