/*
 * Compound view with an agreement checkbox and two text links that open the user agreement and the
 * privacy policy pages. Callers use checkAgree to block an action until the box is ticked.
 */
package com.obnotia.support.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obnotia.support.ui.R;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.appUtils.AndroidUtil;

/**
 * 同意用户协议和隐私条款
 */
public class AgreementPrivacyView extends FrameLayout implements View.OnClickListener{
    public CheckBox agreeCheck;
    public TextView agreeCheckTv, showUserAgreement, privateRules;

    /**
     * Only the attribute constructor inflates the layout; built this way, all child fields stay
     * null until init is called.
     */
    public AgreementPrivacyView(@NonNull Context context) {
        super(context);
    }

    public AgreementPrivacyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
        init(context,attrs);
    }

    /**
     * Subclasses may return another layout, but it must hold the four view ids bound in
     * initBinder.
     */
    public int getLayout(){
        return R.layout.view_agreement_privacy;
    }

    public void init(Context context , AttributeSet attrs){
        View.inflate(context, getLayout(), this);
        initBinder();
    }

    private void initBinder(){
        agreeCheck = (CheckBox) findViewById(R.id.agreeCheck);
        agreeCheckTv = (TextView) findViewById(R.id.agreeCheckTv);
        showUserAgreement = (TextView) findViewById(R.id.showUserAgreement);
        privateRules = (TextView) findViewById(R.id.privateRules);
        showUserAgreement.setOnClickListener(this);
        privateRules.setOnClickListener(this);
    }

    public boolean isAgree(){
        return agreeCheck.isChecked();
    }

    /**
     * Shows the privacy tip toast and returns false when the box is unticked, so a caller can
     * simply return on false.
     */
    public boolean checkAgree(){
        if (isAgree()){
            return true;
        }else {
            ToastUtil.showMessage(getResources().getString(R.string.privacy_agreement_tips));
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id because both links share this listener; the URLs come from string
        // resources.
        if(v.getId() == R.id.showUserAgreement){
            AndroidUtil.showHtml(getContext(),getResources().getString(R.string.user_agreement_url));
        }else if(v.getId() == R.id.privateRules){
            AndroidUtil.showHtml(getContext(),getResources().getString(R.string.privacy_url));
        }
    }
}
