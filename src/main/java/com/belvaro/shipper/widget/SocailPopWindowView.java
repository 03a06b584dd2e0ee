/*
 * Shows a drop-down menu of five text items anchored under a given view and turns a tap into a
 * numeric code for the caller. showPopView builds the PopupWindow, stores the PopCallBack and
 * binds each item to onClick. onClick reports a code from 1 to 5, dismisses the window and calls
 * onHidden. Because the dismiss listener also calls onHidden, a tap reaches onHidden twice, while
 * a dismissal by outside touch reaches it once.
 */
package com.belvaro.shipper.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvaro.shipper.R;

public class SocailPopWindowView implements View.OnClickListener {
    public PopupWindow mPopupWindow;
    public TextView sendMsgTv, addUserTv, addGroupTv, createGroupTv, nearUserTv;
    public PopCallBack callBack;
    public interface PopCallBack {
        public void onClick(int type);

        public void onHidden();
    }

    private void bindClickListener(View v) {
        v.setOnClickListener(this);
    }
    /**
     * callBack is used without a null check; items are only bound inside showPopView, after
     * callBack has been assigned. The ids map in order: sendMsgTv 1, addUserTv 2, addGroupTv 3,
     * createGroupTv 4, nearUserTv 5. Any other id skips onClick but still dismisses.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.sendMsgTv:
                callBack.onClick(1);
                break;
            case R.id.addUserTv:
                callBack.onClick(2);
                break;
            case R.id.addGroupTv:
                callBack.onClick(3);
                break;
            case R.id.createGroupTv:
                callBack.onClick(4);
                break;
            case R.id.nearUserTv:
                callBack.onClick(5);
                break;
        }
        dismissPopup();
        callBack.onHidden();
    }
    public void showPopView(View parentView, Context context,PopCallBack callBack) {
        this.callBack=callBack;
            View view = LayoutInflater.from(context).inflate(
                    R.layout.socail_pop_add, null);
            // measure(0, 0) measures the content without constraints so that its measured height
            // can size the window, while the width fills the parent.
            view.measure(0, 0);

        mPopupWindow = new PopupWindow();
        mPopupWindow.setContentView(view);
        mPopupWindow.setHeight(view.getMeasuredHeight());
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable, together with the focusable and outside-touchable settings, lets
        // touches outside the window close it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.update();
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(parentView);
        // Views are looked up and bound after the window is shown; they belong to the same
        // inflated tree that was set as its content view.
        initViews(view);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SocailPopWindowView.this.callBack.onHidden();
            }
        });

    }

    private void initViews(View view) {
        sendMsgTv=(TextView)view.findViewById(R.id.sendMsgTv);
        addUserTv=(TextView)view.findViewById(R.id.addUserTv);
        addGroupTv=(TextView)view.findViewById(R.id.addGroupTv);
        createGroupTv=(TextView)view.findViewById(R.id.createGroupTv);
        nearUserTv=(TextView)view.findViewById(R.id.nearUserTv);
        bindClickListener(sendMsgTv);
        bindClickListener(addUserTv);
        bindClickListener(addGroupTv);
        bindClickListener(createGroupTv);
        bindClickListener(nearUserTv);
    }

    private void dismissPopup() {
        if(mPopupWindow!=null) {
            mPopupWindow.dismiss();
        }
    }
}
