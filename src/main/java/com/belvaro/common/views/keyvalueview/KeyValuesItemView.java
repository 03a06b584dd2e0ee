/*
 * Shows a title/content row with an optional right-hand image and a divider line, filled in either
 * from XML attributes or from a KeyValueItemBean. Every constructor inflates the row layout and
 * looks up the child views. When attributes are present, initView packs them into a bean and
 * passes it to showView, so XML and code configuration share one path. showView and most setters
 * treat 0 (or -1 for the image) as "leave unchanged", so they only ever add styling and never
 * reset it.
 */
package com.belvaro.common.views.keyvalueview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.views.viewentity.KeyValueItemBean;
import com.belvaro.commonlib.R;

public class KeyValuesItemView extends LinearLayout {

    public ImageView imageView;
    public Context context;
    public LinearLayout mainLin;
    public TextView mTitle;
    public TextView mContent;
    public View lineView;

    /**
     * Only this constructor stores the context field, and the other two leave it null.
     */
    public KeyValuesItemView(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public KeyValuesItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public KeyValuesItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_keyvalue_item, this);
        mTitle = (TextView) findViewById(R.id.titleTv);
        mContent = (TextView) findViewById(R.id.contentTv);
        imageView = (ImageView) findViewById(R.id.imageView);
        lineView = findViewById(R.id.lineView);
        mainLin = (LinearLayout) findViewById(R.id.mainLin);

        //fetching attribute variabled
        if (attrs != null) {
            // A missing color, size or padding reads as 0, and a missing image or gravity reads as
            // -1. showView treats both as "keep the layout default".
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.KeyValuesItemView);
            String kvsivTitleName = ta.getString(R.styleable.KeyValuesItemView_titleName);
            String kvsivContentValue = ta.getString(R.styleable.KeyValuesItemView_contentValue);
            String kvsivContentHint = ta.getString(R.styleable.KeyValuesItemView_contentHint);
            int kvsivImage = ta.getResourceId(R.styleable.KeyValuesItemView_image, -1);
            int kvsivTitleColor = ta.getColor(R.styleable.KeyValuesItemView_titleColor, 0);
            int kvsivContentColor = ta.getColor(R.styleable.KeyValuesItemView_contentColor, 0);
            int kvsivContentHintColor = ta.getColor(R.styleable.KeyValuesItemView_contentHintColor, 0);
            // Sizes are read as plain ints and later passed to TextView.setTextSize(float), which
            // interprets them as sp. For example, titleSize=14 gives 14sp.
            int kvsivTitleSize = ta.getInt(R.styleable.KeyValuesItemView_titleSize, 0);
            int kvsivContentSize = ta.getInt(R.styleable.KeyValuesItemView_contentSize, 0);
            int kvsivTitlePaddingLeft = ta.getInt(R.styleable.KeyValuesItemView_titlePaddingLeft, 0);
            int kvsivContentGravity = ta.getInt(R.styleable.KeyValuesItemView_contentGravity, -1);
            int kvsivContentPaddingLeft = ta.getInt(R.styleable.KeyValuesItemView_kvsivContentPaddingLeft, 0);
            // showLine is true only when the attribute equals 1, and any other value or absence
            // hides nothing and shows nothing.
            boolean kvsivShowLine = ta.getInt(R.styleable.KeyValuesItemView_showLine, -1) == 1;

            KeyValueItemBean keyValueItemBean = new KeyValueItemBean(1, kvsivTitleName, kvsivContentValue, kvsivContentHint,
                    kvsivTitleColor, kvsivContentColor, kvsivTitleSize, kvsivContentSize, kvsivImage,
                    kvsivTitlePaddingLeft, kvsivContentPaddingLeft, kvsivContentGravity, kvsivContentHintColor, kvsivShowLine);
            showView(keyValueItemBean);
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * 0 is the skip marker, so a fully transparent color (0x00000000) can never be applied through
     * this setter.
     */
    public void setContentColor(int contentColor) {
        if (contentColor == 0)
            return;
        mContent.setTextColor(contentColor);
    }

    public void setContentSingleLine(boolean singleLine) {
        mContent.setSingleLine(singleLine);
    }

    public void setContentSize(int contentSize) {
        if (contentSize == 0)
            return;
        mContent.setTextSize(contentSize);
    }

    public void setContentText(String contentText) {
        mContent.setText(contentText);
    }

    /**
     * CENTER_VERTICAL is always combined in, so callers pass only the horizontal part.
     */
    public void setContextGravity(int gravity) {
        if (gravity == 0)
            return;
        mContent.setGravity(gravity | Gravity.CENTER_VERTICAL);
    }

    /**
     * The top, right and bottom padding are set to 0, which replaces any padding from the layout.
     */
    public void setContextPaddingLeft(int paddingLeft) {
        if(paddingLeft != 0)
            mContent.setPadding(paddingLeft, 0, 0, 0);
    }

    /**
     * The cast requires mainLin's parent to be a LinearLayout. setLayoutParams is called again so
     * the new height is applied.
     */
    public void setItemheight(int height) {
        // 指定布局高度
        LinearLayout.LayoutParams layoutParams = (LayoutParams) mainLin.getLayoutParams();
        layoutParams.height = height;
        mainLin.setLayoutParams(layoutParams);
    }

    /**
     * A new params object is built from the current one and given only a left margin, then
     * reassigned to the line.
     */
    public void setLineMarginLeft(int marginLeft) {
        LinearLayout.LayoutParams llp = new LayoutParams(lineView.getLayoutParams());
        //设置左侧距离，上侧距离
        llp.setMargins(marginLeft, 0, 0, 0);
        lineView.setLayoutParams(llp);
    }

    /**
     * The skip value here is 0, while showView checks its image against -1. The image becomes
     * visible as soon as a resource is set.
     */
    public void setRightImage(int imgId) {
        if (imgId == 0)
            return;
        imageView.setVisibility(VISIBLE);
        imageView.setImageResource(imgId);
    }

    public void setTitleColor(int titleColor) {
        if (titleColor == 0)
            return;
        mTitle.setTextColor(titleColor);
    }

    public void setTitlePaddingLeft(int paddingLeft) {
        if(paddingLeft != 0)
            mTitle.setPadding(paddingLeft, 0, 0, 0);
    }

    public void setTitleSize(int titleSize) {
        if (titleSize == 0)
            return;
        mTitle.setTextSize(titleSize);
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }

    public void setTitleWidth(int width) {
        LayoutParams layoutParams = (LayoutParams) mTitle.getLayoutParams();
        layoutParams.width = width;
        mTitle.setLayoutParams(layoutParams);
    }

    /**
     * Empty or null strings are skipped, so text already in the views is kept. Every branch only
     * sets or shows something, so calling this twice layers the second bean over the first.
     */
    public void showView(KeyValueItemBean keyValueItemBean) {
        String title = keyValueItemBean.getTitle();
        String content = keyValueItemBean.getContent();
        String hint = keyValueItemBean.getHintContent();
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            setContentText(content);
        }
        if (!TextUtils.isEmpty(hint)) {
            mContent.setHint(hint);
        }
        int image = keyValueItemBean.getImageView();
        int titleColor = keyValueItemBean.getTitleColor();
        int contentColor = keyValueItemBean.getContentColor();
        int titleSize = keyValueItemBean.getTitleSize();
        int contentSize = keyValueItemBean.getContentSize();
        int contentHintColor = keyValueItemBean.getContentHintColor();
        int titlePaddingLeft = keyValueItemBean.getTitlePaddingLeft();
        int contentGravity = keyValueItemBean.getContentGravity();
        int contentPaddingLeft = keyValueItemBean.getContentPaddingLeft();
        // -1 is the getResourceId default used when no image attribute is given.
        if (image != -1) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageResource(image);
        }
        if (titleColor != 0) {
            mTitle.setTextColor(titleColor);
        }
        if (contentColor != 0) {
            setContentColor(contentColor);
        }
        if (titleSize != 0) {
            mTitle.setTextSize(titleSize);
        }
        if (contentSize != 0) {
            setContentSize(contentSize);
        }

        if (contentHintColor != 0) {
            mContent.setHintTextColor(contentHintColor);
        }

        if (titlePaddingLeft != 0) {
            setTitlePaddingLeft(titlePaddingLeft);
        }

        if (contentPaddingLeft != 0) {
            setContextPaddingLeft(contentPaddingLeft);
        }

        // 1 maps to left and 2 maps to right. Any other value leaves the content gravity as
        // inflated.
        if (contentGravity == 1) {
            setContextGravity(Gravity.LEFT);
        }
        if (contentGravity == 2) {
            setContextGravity(Gravity.RIGHT);
        }

        // The line is only ever made visible here, never hidden.
        if (keyValueItemBean.isShowLine()) {
            lineView.setVisibility(VISIBLE);
        }
        // Width, height and line margin are applied only when positive, so 0 keeps the layout's
        // values.
        if (keyValueItemBean.getTitleWidth() > 0) {
            setTitleWidth(keyValueItemBean.getTitleWidth());
        }
        if (keyValueItemBean.getItemHeight() > 0) {
            setItemheight(keyValueItemBean.getItemHeight());
        }
        if (keyValueItemBean.getLineMarginLeft() > 0) {
            setLineMarginLeft(keyValueItemBean.getLineMarginLeft());
        }

        // Unlike the other properties, single-line mode is always applied from the bean.
        setContentSingleLine(keyValueItemBean.isSingleLine());
    }

    /**
     * Sets both texts as given, with no empty check, so null or empty clears the text.
     */
    public void showView(String title, String content) {
        mTitle.setText(title);
        mContent.setText(content);
    }
}
