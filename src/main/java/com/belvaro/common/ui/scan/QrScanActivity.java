/*
 * Hosts the camera capture fragment and turns its decoded text into an activity result. onCreate
 * sets the layout and title, configures the fragment's colours, frame shape and text wrappers from
 * intent extras, asks for camera permission on a first start, and then calls processRequest, an
 * empty hook for subclasses. Decoded text comes in through the fragment's event handler and goes
 * to onHandleResult. By default that method returns the text under RESULT_TEXT and finishes;
 * subclasses override it to act on the text themselves.
 */
package com.belvaro.common.ui.scan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvaro.common.R;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.PermissionUtil;
import com.tools.permission.interfaces.IPermissionCallback;
import com.yzq.zxinglibrary.android.CaptureFragment;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.Set;

public class QrScanActivity extends CommonAbstractBaseActivity {
    public CaptureFragment mCaptureFragment;

    public static final String PARAM_TITLE = "title_text";
    public static final String TextWrapper="TextWrapper";

    public static final String RESULT_TEXT = "result_text";

    public static final int REQUEST_CODE_SCAN = 9001;

    public TextView textView;

    public TextView tv_comment;
    public TextView btn_top_right;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result for REQUEST_CODE_SCAN closes the scanner; other request codes pass
        // through untouched.
        if (requestCode == REQUEST_CODE_SCAN && RESULT_OK != resultCode) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan_qr);

        String title = getIntent().getStringExtra(PARAM_TITLE);
        textView = (TextView) findViewById(R.id.tv_title);

        // A null or empty title falls back to the default scan title.
        if (title != null && !"".equals(title)) {
            textView.setText(title);
        } else {
            textView.setText("扫二维码");
        }

        mCaptureFragment = (CaptureFragment) findFragmentById(R.id.capture_fragment);
        // 扫描线的颜色
        ZxingConfig config = new ZxingConfig();
        config.setScanLineColor(R.color.green_09bb07);
        config.setReactColor(R.color.green_09bb07);
        // The Square extra defaults to true when it is absent.
        config.setFrameSquare(getIntent().getBooleanExtra("Square",true));

        config.setTextWrappers(getIntent().getParcelableArrayListExtra(TextWrapper));
        mCaptureFragment.setConfig(config);
        mCaptureFragment.setEventHandler(new CaptureFragment.ScanEventHandler() {
            @Override
            public void onFinishCalled() {

            }

            @Override
            public void switchFlashImg(int flashState) {

            }

            @Override
            public void onHandleResult(int resultCode, Intent data) {
                // Only the codedContent extra is passed on; a null Intent is ignored, so nothing
                // happens for that scan.
                if (data != null) {
                    QrScanActivity.this.onHandleResult(data.getStringExtra("codedContent"));
                }
            }
        });

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QrScanActivity.this.onBackEvent();
            }
        });
        tv_comment=(TextView) findViewById(R.id.tv_comment);
        btn_top_right=(TextView)findViewById(R.id.btn_top_right);

        // Permission is asked for only on first creation, not after recreation; the first callback
        // does nothing and the second closes the activity.
        if (null == savedInstanceState) {
            PermissionUtil.applyCameraPermission(this, new IPermissionCallback() {
                @Override
                public void onPermissionResult(boolean permissionPass, Set<String> request) {
                }
            }, new IPermissionCallback() {
                @Override
                public void onPermissionResult(boolean permissionPass, Set<String> request) {
                    QrScanActivity.this.finish();
                }
            });
        }
        // Called last, after the fragment and views are set up, so overrides can use them.
        processRequest();
    }

    public void processRequest() {

    }

    /**
     * 处理二维码扫描结果
     */
    public void onHandleResult(String result) {
        // result must not be null, because toString is called on it.
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_TEXT, result.toString());
        resultIntent.putExtras(bundle);

        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
