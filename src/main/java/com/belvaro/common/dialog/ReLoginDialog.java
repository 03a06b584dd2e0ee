/*
 * Tells the user, in an activity drawn as a dialog, that their login has timed out. The activity
 * to open next is named by class in the "KV_1" extra; if it is missing or cannot be loaded, the
 * screen finishes at once. Pressing OK sends the application's exit broadcast, then starts the
 * named activity in a fresh task that clears the old one. Views are injected in onCreate before
 * initViews uses them.
 */
package com.belvaro.common.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.R;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.interfaces.LoginActivityInterface;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

public class ReLoginDialog extends CommonAbstractBaseActivity {

    @ViewResource("fragment_alert_dialog_title")
    public TextView titleView;
    @ViewResource("fragment_alert_dialog_msg")
    public TextView messageView;
    @ViewResource("fragment_alert_dialog_button_cancel")
    public Button cancelButton;
    @ViewResource("fragment_alert_dialog_button_ensure")
    public Button ensureButton;

    public String targetClassName;
    public Class targetClass;
    @Override
    public void onStart() {
        // This reads the activity recorded as shown before super.onStart runs. If a login screen
        // is already up, this prompt finishes, but the rest of onStart still runs.
        Activity activity = FkhApplicationHolder.getFkhApplication().getShownActivity();
        if(activity instanceof LoginActivityInterface){
            finish();
        }
        super.onStart();
        // Puts back the activity recorded before super.onStart, so it stays the recorded one.
        FkhApplicationHolder.getFkhApplication().setShownActivity(activity);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void initViews() {
        if(getIntent() != null){
            targetClassName = getIntent().getStringExtra("KV_1");
        }
        if(targetClassName != null){
            try {
                // If the named class cannot be found, targetClass is null and the branch below
                // finishes the screen.
                targetClass = Class.forName(targetClassName);
            } catch (ClassNotFoundException e) {
                targetClass = null;
            }
        }
        if(targetClass == null){
            finish();
            return;
        }else{
            // Only OK is offered, so the user cannot dismiss the prompt without going to the
            // target screen. The title reads "login error" and the message asks the user to log in
            // again after a timeout.
            cancelButton.setVisibility(View.GONE);
            titleView.setText("登录错误");
            messageView.setText("登录已经超时，请重新登录！");

            ensureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    FkhApplicationHolder.FkhApplicationInterface application = FkhApplicationHolder.getFkhApplication();
                    intent.setAction(application.getExitAppBroadCastName());
                    application.getContext().sendBroadcast(intent);
                    intent = new Intent();
                    // NEW_TASK is needed because the start uses the application context rather
                    // than an activity. CLEAR_TASK removes the activities left in the old task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setClass(application.getContext(), targetClass);
                    application.getContext().startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_alert_dialog);
        // Injection has to come before initViews, which uses the injected buttons and text views.
        ViewInjector.inject(this);
        // WRAP_CONTENT sizes the window to the dialog layout instead of filling the screen.
        getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    /**
     * Left empty, so this screen adds no back-key handling of its own.
     */
    @Override
    public void onBackEvent() {

    }

    @Override
    public void onUpdateUI(Object result, boolean hasMore) {

    }
}
