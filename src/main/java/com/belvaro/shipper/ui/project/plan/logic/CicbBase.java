/*
 * Choice-list entry that pairs a numeric code with its display text; only the text is exposed to
 * the choice view.
 */
package com.belvaro.shipper.ui.project.plan.logic;

import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;

public class CicbBase implements CustomItemChoosenEntity {
    public long code;
    public String text;

    public CicbBase(long code, String text) {
        this.code = code;
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}
