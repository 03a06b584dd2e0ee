/*
 * Reminder panel that creates its own ShowInfoDialog and shows itself inside it. initView inflates
 * the title, label, content and button into this layout, and the button dismisses that dialog.
 * Every showView overload sets the texts and ends in the four-argument form, which calls
 * showUserView.
 */
package com.belvaro.common.views.dialog;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.commonlib.R;

public class RemindDialogView extends LinearLayout{
    public ShowInfoDialog dialog;
    public Button submitBtn;
    public TextView titleTv, lableTv, contentTv;
    public RemindDialogView(Context context) {
        super(context);
        initView(context);
    }

    public RemindDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        dialog = new ShowInfoDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_remind_dialog, this);
        titleTv = view.findViewById(R.id.remindTitleTv);
        lableTv = view.findViewById(R.id.remindLableTv);
        contentTv = view.findViewById(R.id.remindContent);
        submitBtn = view.findViewById(R.id.remindBtn);
        submitBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Passes null for the title and button text, so both keep their earlier text.
     */
    public RemindDialogView showView(String lable, String content){
        lableTv.setText(lable);
        contentTv.setText(content);
        return showView(null, lable, content, null);
    }

    public RemindDialogView showView(String lable, String content, String btnText){
        lableTv.setText(lable);
        contentTv.setText(content);
        submitBtn.setText(btnText);
        return showView(null, lable, content, btnText);
    }

    public RemindDialogView showView(String title, String lable, String content, String btnTxt){
        // A null or empty title or button text leaves that view unchanged. Label and content are
        // always overwritten.
        if(!TextUtils.isEmpty(title)){
            titleTv.setText(title);
        }
        lableTv.setText(lable);
        contentTv.setText(content);
        if(!TextUtils.isEmpty(btnTxt)){
            submitBtn.setText(btnTxt);
        }
        dialog.showUserView(this);
        return this;
    }

    /**
     * The text setters only update views and do not show the dialog.
     */
    public void setTitleText(String title){
        titleTv.setText(title);
    }

    public void setLableText(String lable){
        lableTv.setText(lable);
    }

    public void setContentText(String content){
        contentTv.setText(content);
    }

    public void setBtnText(String btnText){
        submitBtn.setText(btnText);
    }
}
