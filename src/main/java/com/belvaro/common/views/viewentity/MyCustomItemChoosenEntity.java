/*
 * Choice option carrying a long id next to the text that getText returns for display.
 */
package com.belvaro.common.views.viewentity;

import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;

/**
 * 带 long id 的选项
 */
public class MyCustomItemChoosenEntity implements CustomItemChoosenEntity {
    public long id;
    public String text;

    public MyCustomItemChoosenEntity(long id, String text) {
        this.id = id;
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}
