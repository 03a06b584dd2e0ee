/*
 * Holds a title and a content string for one text row, set through either constructor or the
 * setters.
 */
package com.belvaro.shipper.entity;

public class TextItemViewBean {
    public String content;
    public String title;

    /**
     * Arguments come title first, then content, the reverse of the order the fields are declared
     * in.
     */
    public TextItemViewBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TextItemViewBean() {
    }
}
