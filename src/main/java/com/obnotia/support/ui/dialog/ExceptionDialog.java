/*
 * Builds a configurable error dialog on the view_app_exception layout. Callers chain setters that
 * only store values in public fields, then call show. Show first runs super.show() and then copies
 * those values onto the views found by initViews, so changes made after show stay unseen until
 * show runs again. Button taps dismiss the dialog and report to a single
 * DialogInterface.OnClickListener, with 1 for the left button and 2 for the right. The close icon
 * dismisses without a callback, and the link text starts a phone call.
 */
package com.obnotia.support.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.engine.utils.util.StringUtils;
import com.obnotia.support.ui.R;
import com.belvaro.common.ui.CallActivity;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.BaseAlertDialog;

/**
 * description:异常对话框
 */
public class ExceptionDialog extends BaseAlertDialog implements View.OnClickListener {

    /**
     * View references filled by initViews; they are null until then, and show dereferences them
     * without checking.
     */
    public ImageView closeImage;
    public View headBgView;
    public ImageView headIconImage;
    public TextView  titleText;
    public LinearLayout infoLayout;
    public TextView  contentText;
    public TextView  remarkText;
    public TextView  kfLinkText;
    public Button    leftButton;
    public Button    rightButton;
    public View      tipInfoLayout;
    public View      tipWaitingLayout;

    /**
     * Pending texts applied by show; a value that StringUtils.isNotEmpty rejects leaves the
     * layout's own text and visibility in place.
     */
    public CharSequence content;
    public CharSequence remark;
    public String rightButtonText;
    public String titleString;

    /**
     * Display flags read by show, which only ever sets views VISIBLE for showKf and GONE for the
     * hide flags, never the reverse. On a reused dialog, setting hideRightButton back to false
     * after one show leaves the right button hidden.
     */
    public boolean                          showKf   = false;
    public boolean                          showWaiting     = false;
    public boolean                          hideRightButton = false;
    public boolean                          hideLeftButton  = false;
    public DialogInterface.OnClickListener clickListener;
    /**
     * Drawable resource ids; null means show leaves the layout's default image.
     */
    public Integer                         headBgImage    = null;
    public Integer                         headIconImageId = null;

    public ExceptionDialog(Context context) {
        super(context, R.style.transparent_dialog);
    }

    private void initViews() {
        closeImage = (ImageView) findViewById(R.id.close);
        headBgView = findViewById(R.id.head_bg);
        headIconImage = (ImageView) findViewById(R.id.iconIv);
        titleText = (TextView) findViewById(R.id.title1);
        infoLayout = (LinearLayout) findViewById(R.id.infoLay);
        contentText = (TextView) findViewById(R.id.contentTv);
        remarkText = (TextView) findViewById(R.id.remarkTv);
        kfLinkText = (TextView) findViewById(R.id.linkKf);
        leftButton = (Button) findViewById(R.id.leftBtn);
        rightButton = (Button) findViewById(R.id.rightBtn);
        tipInfoLayout = findViewById(R.id.tipInfoLay);
        tipWaitingLayout = findViewById(R.id.tipWaitingLay);
        closeImage.setOnClickListener(this);
        kfLinkText.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.view_app_exception;
    }

    public TextView getRemarkTv() {
        return remarkText;
    }

    @Override
    public void initAnimation() {
        initDialogWindowWrap();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Window setup runs before the views are looked up; initViews also registers this class as
        // the click handler for the close icon, the link text and both buttons.
        initDialogWindowWrap();
        initViews();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close) {
            dismiss();
        } else if (id == R.id.linkKf) {
            // When RepeatClickUtils.check() returns true the tap is ignored and no call is
            // started.
            if (RepeatClickUtils.check()) {
                return;
            }
            CallActivity.makeCall(getContext(), "tel:4000000000");
        } else if (id == R.id.leftBtn) {
            // Dismissing first means the listener runs with the dialog already closing; which is 1
            // here and 2 for the right button, not the DialogInterface.BUTTON_* constants.
            dismiss();
            if (clickListener != null) {
                clickListener.onClick(this, 1);
            }
        } else if (id == R.id.rightBtn) {
            dismiss();
            if (clickListener != null) {
                clickListener.onClick(this, 2);
            }
        }
    }

    public ExceptionDialog setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public ExceptionDialog setHeadBgImage(Integer headBgImage) {
        this.headBgImage = headBgImage;
        return this;
    }

    public ExceptionDialog setHeadIconImage(Integer imageId) {
        this.headIconImageId = imageId;
        return this;
    }

    public ExceptionDialog setHideLeftBtn(boolean hideLeftBtn) {
        this.hideLeftButton = hideLeftBtn;
        return this;
    }

    public ExceptionDialog setHideRightBtn(boolean hideRightBtn) {
        this.hideRightButton = hideRightBtn;
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it must end a chain or be called on its own;
     * only one listener is held, and a later call replaces it.
     */
    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        this.clickListener = listener;
    }

    public ExceptionDialog setRemark(CharSequence remark) {
        this.remark = remark;
        return this;
    }

    public ExceptionDialog setRightBtnText(String text) {
        this.rightButtonText = text;
        return this;
    }

    public ExceptionDialog setShowKf(boolean show) {
        this.showKf = show;
        return this;
    }

    public ExceptionDialog setShowWaiting(boolean show) {
        this.showWaiting = show;
        return this;
    }

    public ExceptionDialog setTitleText1(String text) {
        this.titleString = text;
        return this;
    }

    @Override
    public void show() {
        // super.show() comes first, and every view update below runs after it.
        super.show();
        if (headBgImage != null) {
            headBgView.setBackgroundResource(headBgImage);
        }
        if (headIconImageId != null) {
            headIconImage.setImageResource(headIconImageId);
        }
        if (StringUtils.isNotEmpty(titleString)) {
            titleText.setText(titleString);
        }
        // Content and remark are made visible only when non-empty, so a dialog without them keeps
        // whatever visibility the layout gives those views.
        if (StringUtils.isNotEmpty(content)) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(content);
        }
        if (StringUtils.isNotEmpty(rightButtonText)) {
            rightButton.setText(rightButtonText);
        }
        if (StringUtils.isNotEmpty(remark)) {
            remarkText.setVisibility(View.VISIBLE);
            remarkText.setText(remark);
        }
        if (showKf) {
            kfLinkText.setVisibility(View.VISIBLE);
        }
        // The waiting and info areas exclude each other: true shows the waiting layout and hides
        // the info layout, false does the opposite, and unlike the other flags both branches set
        // both views.
        if (showWaiting) {
            tipWaitingLayout.setVisibility(View.VISIBLE);
            tipInfoLayout.setVisibility(View.GONE);
        } else {
            tipWaitingLayout.setVisibility(View.GONE);
            tipInfoLayout.setVisibility(View.VISIBLE);
        }
        if (hideRightButton) {
            rightButton.setVisibility(View.GONE);
        }
        if (hideLeftButton) {
            leftButton.setVisibility(View.GONE);
        }
    }
}
