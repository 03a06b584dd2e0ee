/*
 * Builds an authentication card view with a title label, an auth-state row, an uploadable picture,
 * an optional check or description area and a failure-message row. Each constructor routes to
 * init. init inflates the layout into this LinearLayout, binds the child views to public fields
 * and applies XML attributes for the titles, the picture and visibility. Callers then drive the
 * card through setters and the show*State methods, which change the text, icon and color of the
 * shared state row. resetView returns the card to its upload state.
 */
package com.belvaro.authenticator.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.authenticator.R;

public class AuthenticationLabel extends LinearLayout {
    /**
     * Kept so the show*State methods can resolve colors through its resources.
     */
    public Context context;
    public ImageView lableAuthStateImage;  //显示标签状态的图标
    public TextView lableStateTv; //  显示标签状态的文字
    public TextView uploadTv;
    public ImageView uploadIconImg;
    public TextView authTitleTv; //显示标签后面的文字
    public ImageView contentImage;     //显示上传照片
    public TextView lableTitleTv;  //显示标签的标题
    public TextView checkInfoTv;   //显示需要查看的信息
    public TextView failMessageTv;   //显示失败原因
    public View auth_titleLay;
    public View check_fl;
    public View uploadLin;
    public View failMsgLin;
    public View authStateLin;
    public View uploadImageStateLin;
    public View lalbleView;
    /**
     * Every constructor passes its style arguments to init; zeros mean no default style.
     */
    public AuthenticationLabel(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public static final int DEFAULT_FONT_SIZE = 30;

    public AuthenticationLabel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public AuthenticationLabel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument super constructor exists only from Lollipop on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AuthenticationLabel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        this.context = context;
        // Inflating with this view as root attaches the layout as children and returns the root,
        // so the lookups below search this view's own children.
        View layout = View.inflate(context, R.layout.view_authentication_label, this);
        lalbleView = layout.findViewById(R.id.labelAuthItem);
        lableTitleTv = (TextView) layout.findViewById(R.id.lable_title);
        lableStateTv = (TextView) layout.findViewById(R.id.lable_auth_state);
        lableAuthStateImage = (ImageView) layout.findViewById(R.id.lable_auth_img);
        authTitleTv = (TextView) layout.findViewById(R.id.auth_title);
        auth_titleLay = layout.findViewById(R.id.auth_titleLay);
        contentImage = (ImageView) layout.findViewById(R.id.img_background);
        uploadIconImg = (ImageView) layout.findViewById(R.id.img_upload_icon);
        uploadTv = (TextView) layout.findViewById(R.id.tv_upload_text);
        check_fl = layout.findViewById(R.id.check_fl);
        checkInfoTv = (TextView) layout.findViewById(R.id.check_desc);
        uploadLin = layout.findViewById(R.id.uploadLin);
        failMessageTv = (TextView) layout.findViewById(R.id.failMessageTv);
        failMsgLin = layout.findViewById(R.id.failMessagelin);
        authStateLin = layout.findViewById(R.id.labelAuthStateLin);
        uploadImageStateLin = layout.findViewById(R.id.uploadImageStateLin);
        // Attributes are resolved from the XML, then defStyleAttr, then defStyleRes. The
        // TypedArray must be recycled once all reads are done, which is why recycle comes last.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AuthenticationItem, defStyleAttr, defStyleRes);
        String lableTitle = a.getString(R.styleable.AuthenticationItem_labelTitle);
        String authTitle = a.getString(R.styleable.AuthenticationItem_authTitle);

        int labelState = a.getInt(R.styleable.AuthenticationItem_labelVisibility, View.VISIBLE);
        // A missing showVisibility yields -1, which the branches below map to INVISIBLE, not
        // VISIBLE.
        int labelCheckState = a.getInt(R.styleable.AuthenticationItem_showVisibility, -1);
        // A result of 0 means no contentImage attribute was given, so the layout's own picture is
        // kept.
        final int bg = a.getResourceId(R.styleable.AuthenticationItem_contentImage, 0);
        a.getBoolean(R.styleable.AuthenticationItem_showUploadLayBottom,false);

        if (bg != 0){
            contentImage.setImageResource(bg);
        }
        if (!TextUtils.isEmpty(lableTitle)){
            lableTitleTv.setText(lableTitle);
        }
        // Without an authTitle, the whole title row is removed instead of showing empty text.
        if (!TextUtils.isEmpty(authTitle)) {
            authTitleTv.setText(authTitle);
        } else {
            auth_titleLay.setVisibility(View.GONE);
        }

        // Only VISIBLE and GONE are matched exactly; any other value, INVISIBLE included, ends as
        // INVISIBLE.
        if (labelState == View.VISIBLE) {
            lalbleView.setVisibility(View.VISIBLE);
        } else if (labelState == View.GONE) {
            lalbleView.setVisibility(View.GONE);
        } else {
            lalbleView.setVisibility(View.INVISIBLE);
        }

        // For example, when the attribute is absent, -1 matches neither VISIBLE nor GONE, so
        // check_fl becomes INVISIBLE and still takes up space.
        if (labelCheckState == View.VISIBLE) {
            check_fl.setVisibility(View.VISIBLE);
        } else if (labelCheckState == View.GONE) {
            check_fl.setVisibility(View.GONE);
        } else {
            check_fl.setVisibility(View.INVISIBLE);
        }
        a.recycle();
    }



    public ImageView getBackgroundImage(){
      return contentImage;
    }

    public void hidCheckFl() {
        check_fl.setVisibility(GONE);
    }

    /**
     * Hides both the text and its container, the reverse of setFailMessageTv.
     */
    public void hidFailMessageTv() {
        failMessageTv.setVisibility(View.GONE);
        failMsgLin.setVisibility(View.GONE);
    }

    public void hidLabelAuthItem() {
        lalbleView.setVisibility(GONE);
    }

    /**
     * Puts the card back into its initial upload state. The description and status rows are
     * hidden, the upload layer is shown and the picture is set from drawableResId. The failure
     * message is hidden, clicks are enabled and the card itself is made visible.
     */
    public void resetView(int drawableResId) {
        setDescVisibility(GONE);
        setUploadLayerVisibility(VISIBLE);
        setBackgroundImage(drawableResId);
        setAuthStatusVisibility(GONE);
        setImageUploadStateVisibility(GONE);
        setAuthStatusVisibility(View.GONE);
        hidFailMessageTv();
        setViewEnable(true);
        setVisibility(View.VISIBLE);
    }

    public void setAuthStatusVisibility(int visibility) {
        authStateLin.setVisibility(visibility);
    }

    public void setBackgroundImage(Drawable drawable) {
        contentImage.setImageDrawable(drawable);
    }

    public void setDescClickListener(OnClickListener onClickListener) {
        check_fl.setOnClickListener(onClickListener);
    }

    public void setDescText(CharSequence charSequence) {
        checkInfoTv.setText(charSequence);
    }

    public void setDescVisibility(int visibility) {
        check_fl.setVisibility(visibility);
    }

    public void setFailMessageTv(String text) {
        failMessageTv.setVisibility(View.VISIBLE);
        failMsgLin.setVisibility(View.VISIBLE);
        failMessageTv.setText(text);
    }
    public void setIBackgroundResource(int resId) {
        contentImage.setImageResource(resId);
    }
    public void setImageUploadStateVisibility(int visibility) {
        uploadImageStateLin.setVisibility(visibility);
    }

    /**
     * Makes the state row visible itself, so callers need not call setAuthStatusVisibility first.
     */
    public void setLabelAuthStateContent(String text, int drawableResId) {
        setAuthStatusVisibility(View.VISIBLE);
        lableStateTv.setText(text);
        lableAuthStateImage.setImageResource(drawableResId);
    }


    public void setLableTitle(String lableTitle) {
        lableTitleTv.setText(lableTitle);
    }


    public void setStatusText(CharSequence charSequence) {
        lableStateTv.setText(charSequence);
    }

    public void setStatusTextColor(int color) {
        lableStateTv.setTextColor(color);
    }

    /**
     * The listener goes on the picture, so setViewEnable(false) also stops it from firing.
     */
    public void setUploadClickListner(OnClickListener onClickListener) {
        contentImage.setOnClickListener(onClickListener);
    }







    public void setUploadImage(Drawable drawable) {
        uploadIconImg.setImageDrawable(drawable);
    }

    public void setUploadLayerVisibility(int visibility) {
        uploadLin.setVisibility(visibility);
    }

    public void setUploadText(CharSequence charSequence) {
        uploadTv.setText(charSequence);
    }


    /**
     * Both this view and the picture must be disabled, because the upload listener sits on the
     * picture and a disabled view does not run its click listener.
     */
    public void setViewEnable(boolean enabled) {
        setEnabled(enabled);
        getBackgroundImage().setEnabled(enabled);
    }

    /**
     * Each show*State method sets the visibility, text, icon and color of the same row, so the
     * last call decides what is shown.
     */
    public void showAuthingState(){
        authStateLin.setVisibility(View.VISIBLE);
        lableStateTv.setText("认证中");
        lableAuthStateImage.setImageResource(R.drawable.auth_icon_note);
        lableStateTv.setTextColor(context.getResources().getColor(R.color.color_FF5A00));
    }

    public void showFailState(){
        authStateLin.setVisibility(View.VISIBLE);
        lableStateTv.setText("资格认证失败");
        lableStateTv.setTextColor(context.getResources().getColor(R.color.red));
        lableAuthStateImage.setImageResource(R.drawable.auth_fail);
    }

    public void showLabelAuthItem() {
        lalbleView.setVisibility(VISIBLE);
    }

    public void showNutAuth(){
        authStateLin.setVisibility(View.VISIBLE);
        lableStateTv.setText("未认证");
        lableAuthStateImage.setImageResource(R.drawable.auth_icon_note);
        lableStateTv.setTextColor(context.getResources().getColor(R.color.color_FF5A00));
    }

    public void showSuccessState(){
        authStateLin.setVisibility(View.VISIBLE);
        lableStateTv.setText("资格认证成功");
        lableAuthStateImage.setImageResource(R.drawable.auth_ok);
        lableStateTv.setTextColor(context.getResources().getColor(R.color.color_1AAD19));
    }

    public void setBackgroundImage(Bitmap bitmap) {
        contentImage.setImageBitmap(bitmap);
    }

    /**
     * A String argument picks this overload over the CharSequence one, because Java chooses the
     * most specific overload; both set the same text.
     */
    public void setUploadText(String text){
        uploadTv.setText(text);
    }
    /**
     * Does the same as setIBackgroundResource.
     */
    public void setBackgroundImage(int resId){
        contentImage.setImageResource(resId);
    }

}
