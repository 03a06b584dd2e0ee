/*
 * Display settings for one key-value row: title, content and hint text, colors, sizes, paddings,
 * content gravity, an image, a divider flag, title width, row height and divider margin.
 * Everything is a public field. The long constructor sets all but the last four fields, which have
 * only getters, so they stay 0 or false unless assigned directly.
 */
package com.belvaro.common.views.viewentity;

/**
 * 键值行的显示属性; 颜色/尺寸为 0、图片为 -1 表示不设置
 */
public class KeyValueItemBean {
    public int type;
    public String title;
    public String content;
    public String hintContent;
    public int titleColor;
    public int contentColor;
    public int titleSize;
    public int contentSize;
    /**
     * -1 marks no image; the no-arg constructor keeps it, while every other int setting starts at
     * 0.
     */
    public int imageView = -1;
    public int titlePaddingLeft;
    public int contentPaddingLeft;
    public int contentGravity;
    public int contentHintColor;
    public boolean showLine;
    /**
     * titleWidth, itemHeight, lineMarginLeft and singleLine are set by neither constructor and
     * have no setters; only direct field assignment changes them.
     */
    public int titleWidth;
    public int itemHeight;
    public int lineMarginLeft;
    public boolean singleLine;

    public KeyValueItemBean() {
    }

    /**
     * imageView is passed explicitly, so a caller wanting no image must pass -1 itself.
     */
    public KeyValueItemBean(int type, String title, String content, String hintContent, int titleColor,
                            int contentColor, int titleSize, int contentSize, int imageView,
                            int titlePaddingLeft, int contentPaddingLeft, int contentGravity,
                            int contentHintColor, boolean showLine) {
        this.type = type;
        this.title = title;
        this.content = content;
        this.hintContent = hintContent;
        this.titleColor = titleColor;
        this.contentColor = contentColor;
        this.titleSize = titleSize;
        this.contentSize = contentSize;
        this.imageView = imageView;
        this.titlePaddingLeft = titlePaddingLeft;
        this.contentPaddingLeft = contentPaddingLeft;
        this.contentGravity = contentGravity;
        this.contentHintColor = contentHintColor;
        this.showLine = showLine;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHintContent() {
        return hintContent;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getContentColor() {
        return contentColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public int getContentSize() {
        return contentSize;
    }

    public int getImageView() {
        return imageView;
    }

    public int getTitlePaddingLeft() {
        return titlePaddingLeft;
    }

    public int getContentPaddingLeft() {
        return contentPaddingLeft;
    }

    public int getContentGravity() {
        return contentGravity;
    }

    public int getContentHintColor() {
        return contentHintColor;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public int getTitleWidth() {
        return titleWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public int getLineMarginLeft() {
        return lineMarginLeft;
    }

    public boolean isSingleLine() {
        return singleLine;
    }
}
