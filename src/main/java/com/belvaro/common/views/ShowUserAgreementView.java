/*
 * Inflates an agreement layout, styles two fixed character ranges of a string resource as colored,
 * underlined, clickable links, and wires an agree button and a not-agree button. All four touch
 * targets report through one OnBtnClickListener, each with its own int code. Both constructors run
 * initView at once. Every handler calls the listener without a null check, so
 * setOnBtnClickListener must be called before the user can tap anything.
 */
package com.belvaro.common.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.commonlib.R;

public class ShowUserAgreementView extends LinearLayout {
    /**
     * Codes passed to OnBtnClickListener.onClick to tell the four touch targets apart: the two
     * text links and the two buttons.
     */
    public static final int ARGEE_TEXT_CLICK=1;
    public static final int SECRET_TEXT_CLICK=2;
    public static final int ARGEE_BTN_CLICK=3;
    public static final int NOT_ARGEE_BTN_CLICK=4;
    /**
     * Character offsets into user_arg_content. A span covers start inclusive to end exclusive, so
     * 8..14 marks characters 8 through 13. The string must be at least 21 characters long, or
     * setSpan throws IndexOutOfBoundsException.
     */
    public static final int START_AG=8;
    public static final int END_AG=14;
    public static final int START_SECRET=15;
    public static final int END_SECRET=21;
    public TextView agreeTv;
    public Context context;
    public OnBtnClickListener listener;
    public ShowUserAgreementView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public ShowUserAgreementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }


    public void initView(){
        LayoutInflater.from(context).inflate(R.layout.view_show_user_agreement,this);
        agreeTv=findViewById(R.id.userArgTv);
        String content= getResources().getString(R.string.user_arg_content);
        SpannableString span = new SpannableString(content);
        ForegroundColorSpan agColor=new ForegroundColorSpan(context.getResources().getColor(R.color.color_agree_text));
        ForegroundColorSpan secretColor=new ForegroundColorSpan(context.getResources().getColor(R.color.color_agree_text));
        UnderlineSpan agUnderline=new UnderlineSpan();
        UnderlineSpan secretUnderline=new UnderlineSpan();

        // updateDrawState is overridden without calling super, so this span only sets the color
        // and draws no link underline of its own. The underline comes from the separate
        // UnderlineSpan.
        ClickableSpan agClickable=new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(ARGEE_TEXT_CLICK);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_agree_text));
            }
        };
        ClickableSpan secretClickable=new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(SECRET_TEXT_CLICK);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_agree_text));
            }
        };
        findViewById(R.id.agreeBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(ARGEE_BTN_CLICK);
            }
        });
        findViewById(R.id.notAgreeBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(NOT_ARGEE_BTN_CLICK);
            }
        });
        span.setSpan(agColor, START_AG,END_AG, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The underline is inset by one character at each end. For 8..14 it covers characters 9
        // through 12, so the first and last characters of the range are colored and clickable but
        // not underlined.
        span.setSpan(agUnderline, START_AG+1,END_AG-1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(agClickable, START_AG,END_AG, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(secretColor, START_SECRET,END_SECRET, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(secretUnderline, START_SECRET+1,END_SECRET-1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(secretClickable, START_SECRET,END_SECRET, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // ClickableSpan.onClick is only called when the TextView has LinkMovementMethod. Without
        // this line the two text links cannot be tapped.
        agreeTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreeTv.setText(span);
        // Sets the background drawn behind a pressed link to R.color.translate, in place of the
        // default highlight.
        agreeTv.setHighlightColor(getResources().getColor(R.color.translate));

    }
    public void setOnBtnClickListener(OnBtnClickListener listener){
        this.listener=listener;
    }
    /**
     * Receives one of ARGEE_TEXT_CLICK, SECRET_TEXT_CLICK, ARGEE_BTN_CLICK or NOT_ARGEE_BTN_CLICK.
     */
    public interface OnBtnClickListener{
        void onClick(int status);
    }

}
