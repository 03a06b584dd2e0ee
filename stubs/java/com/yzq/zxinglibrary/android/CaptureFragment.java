// Stand-in for zxinglibrary by yzq (not served by Maven Central; scanning needs a camera): shows the frame, the network notice and the location line; codes are read only from a
// picture picked with openSystemAlbum.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.decode.BitmapLuminanceSource;
import com.yzq.zxinglibrary.view.ViewfinderView;

import java.io.InputStream;

public class CaptureFragment extends Fragment {
    private static final int REQUEST_ALBUM = 0x5a1;
    private ZxingConfig config = new ZxingConfig();
    private ScanEventHandler eventHandler;
    private ViewfinderView.ScanLineRunner scanLineRunner;
    private ViewfinderView viewfinder;
    private TextView networkChecker;
    private TextView locationView;
    private int networkCheckerVisibility = View.GONE;
    private String locationAddress;

    public void setConfig(ZxingConfig config) {
        this.config = config;
    }

    public void setEventHandler(ScanEventHandler handler) {
        eventHandler = handler;
    }

    public void setScanLineRunner(ViewfinderView.ScanLineRunner runner) {
        scanLineRunner = runner;
    }

    public void setNetworkCheckerVisibility(int visibility) {
        networkCheckerVisibility = visibility;
        if (networkChecker != null) {
            networkChecker.setVisibility(visibility);
        }
    }

    public void setLocationAddress(String address) {
        locationAddress = address;
        if (locationView != null) {
            locationView.setText(address);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        // Only reactColor is read here; scanLineColor, frameSquare and textWrappers change
        // nothing, while the library's viewfinder draws a scan line in scanLineColor.
        int frameColor = config.reactColor != 0 ? getResources().getColor(config.reactColor) : Color.GREEN;
        viewfinder = new ViewfinderView(inflater.getContext(), frameColor);
        root.addView(viewfinder);
        networkChecker = new TextView(inflater.getContext());
        networkChecker.setText("网络不可用，请检查网络设置");
        networkChecker.setTextColor(Color.WHITE);
        networkChecker.setVisibility(networkCheckerVisibility);
        root.addView(networkChecker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        locationView = new TextView(inflater.getContext());
        locationView.setTextColor(Color.WHITE);
        locationView.setText(locationAddress);
        root.addView(locationView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scanLineRunner != null) {
            scanLineRunner.onScanRun(viewfinder.getFrame());
        }
    }

    public void openSystemAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ALBUM || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String text = null;
        try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(bitmap))));
                text = result.getText();
            }
        } catch (Exception e) {
            text = null;
        }
        if (text == null) {
            Toast.makeText(getActivity(), "未发现二维码", Toast.LENGTH_SHORT).show();
        } else if (eventHandler != null) {
            eventHandler.onHandleResult(Activity.RESULT_OK, new Intent().putExtra("codedContent", text));
        }
    }

    public interface ScanEventHandler {
        void onHandleResult(int resultCode, Intent data);

        /**
         * Neither onFinishCalled nor switchFlashImg is ever called here, as no camera or flash is
         * opened; a result comes only through onHandleResult after a picked picture decodes.
         */
        void onFinishCalled();

        void switchFlashImg(int flashState);
    }
}
