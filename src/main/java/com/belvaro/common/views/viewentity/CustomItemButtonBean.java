/*
 * Choice option pairing a nullable Integer code with the text that getText returns for display.
 */
package com.belvaro.common.views.viewentity;

import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;

/**
 * 带代码的选项, code 可为 null (如 "全部")
 */
public class CustomItemButtonBean implements CustomItemChoosenEntity {
    public Integer code;
    public String text;

    public CustomItemButtonBean(Integer code, String text) {
        this.code = code;
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}
