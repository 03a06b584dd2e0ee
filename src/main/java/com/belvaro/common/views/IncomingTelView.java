/*
 * Shows a panel from view_incoming_tel as a separate window added straight to the WindowManager,
 * either at once or after a delay. The panel is removed when its close button is tapped or
 * hiddenView is called. viewShowing records whether the panel is attached, and pendingShow records
 * whether a delayed show is still wanted. hiddenView clears both flags, so a hide before the delay
 * runs cancels that show. The constructor must run first, since it creates the window manager,
 * handler and views the other methods use.
 */
package com.belvaro.common.views;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvaro.common.entity.VerifyMobileNoEntity;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.commonlib.R;

public class IncomingTelView implements  View.OnClickListener{

    public WindowManager windowManager;
    public TextView closeButton;
    public ImageDownLoader imageDownLoader;
    public View contentView;
    public Context context;
    public boolean viewShowing = false;
    public boolean pendingShow = false;
    public Handler handler;
    public IncomingTelView(Context context,ViewGroup parent){
        this.context = context;
        initViews(parent);
    }

    public View getView() {
        return contentView;
    }

    public void hiddenView(){
        // removeView is only called while the panel is attached, so calling hiddenView twice or
        // before any show only resets the flags.
        if (windowManager != null && viewShowing) {
            this.windowManager.removeView(contentView);
        }
        viewShowing = false;
        pendingShow = false;
    }
    @Override
    public void onClick(View view) {
        hiddenView();
    }

    public void showView(final String operatorName, final VerifyMobileNoEntity verifyMobileNoEntity,long showDelayMillis) {
        pendingShow = true;
        // The runnable checks pendingShow when it fires instead of being removed from the handler,
        // so cancelling relies on hiddenView clearing that flag.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(pendingShow)
                    showView(operatorName,verifyMobileNoEntity);
            }
        }, showDelayMillis);
    }
    private void initViews(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.view_incoming_tel, parent, false);
        closeButton = (TextView) contentView.findViewById(R.id.tv_incoming_close);

        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        imageDownLoader = new ImageDownLoader(context);
        closeButton.setOnClickListener(this);
        // new Handler() binds to the looper of the constructing thread, which is where delayed
        // shows run.
        handler = new Handler();
    }

    public static boolean isPendingShow(IncomingTelView incomingTelView){
        return incomingTelView.pendingShow;
    }

    public  void showView(String operatorName,final VerifyMobileNoEntity verifyMobileNoEntity) {
        // A null entity returns before pendingShow is cleared.
        if(verifyMobileNoEntity == null) return;
        try {
            // A second show while attached is skipped, so the same view is never added to the
            // window manager twice.
            if (!viewShowing) {
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.type = 0x7da;
                lp.flags = 40;
                lp.gravity = Gravity.TOP | Gravity.LEFT;
                lp.alpha =0.5f;

                DisplayMetrics displayMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                int width =  WindowManager.LayoutParams.MATCH_PARENT;
                lp.width = width;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                windowManager.addView(contentView, lp);
                viewShowing = true;
            }
        } catch (Exception e) {
            // If addView fails, the exception is printed, viewShowing stays false and pendingShow
            // is still cleared below.
            e.printStackTrace();
        }
        pendingShow = false;
    }
}
