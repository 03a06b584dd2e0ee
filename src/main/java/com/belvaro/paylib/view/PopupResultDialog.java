/*
 * Shows a payment result in a dialog built from one layout: onLayoutInflated stores the four
 * views, then renderDialog fills them from a map keyed by STATUS, TITLE and RESON. Success shows
 * the success image and title in the success color, hides the reason text, and makes the button
 * close the dialog and finish the host activity with an OK result. Failure shows the fail image, a
 * red title and the reason, and the button only closes the dialog. renderDialog uses the stored
 * views, so it expects onLayoutInflated to have run.
 */
package com.belvaro.paylib.view;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.TemplateLayoutDialog;
import com.belvaro.paylib.R;

import java.util.HashMap;

public class PopupResultDialog extends TemplateLayoutDialog {
	public ImageView resultImage;
    public TextView statusText;
    public TextView failureText;
    public Button confirmButton;
    public Activity activity;
    public static final String STATUS = "status";
    public static final String TITLE = "title";
    public static final String RESON = "reson";

    public PopupResultDialog(Activity activity) {
        super(activity, R.layout.dialog_bank_band_result,true);
        this.activity = activity;
    }

    /**
     * The first constructor is the same as this one with cancelable set to true.
     */
    public PopupResultDialog(Activity activity, boolean cancelable) {
        super(activity, R.layout.dialog_bank_band_result, cancelable);
        this.activity = activity;
    }

    @Override
    public void onLayoutInflated(View layoutView) {
		this.resultImage = layoutView.findViewById(R.id.imageViw);
        this.statusText = layoutView.findViewById(R.id.tv_status);
        this.failureText = layoutView.findViewById(R.id.tv_failure_res);
        this.confirmButton = layoutView.findViewById(R.id.btn_confirm);
    }

    @Override
    public void renderDialog(HashMap<String,Object> dataMapMap) {
        // A value under STATUS that is not a Boolean makes this cast throw a ClassCastException.
        Boolean status = (Boolean) dataMapMap.get(STATUS);

        // With no status, the views stay as laid out and the button gets no listener.
        if(status == null) return;

        if(status){
            ViewUtil.setImageResource(resultImage, R.drawable.pay_success_img);
            ViewUtil.setText(statusText,(String) dataMapMap.get(TITLE));
            ViewUtil.setVisibility(failureText,View.GONE);
            ViewUtil.setTextViewColor(statusText,R.color.color_33bd4d);
            ViewUtil.setOnClickListener(confirmButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The caller sees success, and it gets back the intent this activity was
                    // started with.
                    activity.setResult(Activity.RESULT_OK, activity.getIntent());
                    activity.finish();
                }
            });

        }else {
            ViewUtil.setImageResource(resultImage, R.drawable.pay_fail_img);
            ViewUtil.setText(statusText,(String) dataMapMap.get(TITLE));
            ViewUtil.setTextViewColor(statusText,R.color.red);
            ViewUtil.setVisibility(failureText,View.VISIBLE);
            ViewUtil.setText(failureText,(String) dataMapMap.get(RESON));
            ViewUtil.setOnClickListener(confirmButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On failure the activity stays open and no result is set, so the user can try
                    // again.
                    dismiss();
                }
            });
        }

    }
}
